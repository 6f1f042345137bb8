/*
 * Sets up process-wide services when the app starts and hands them out through static fields and
 * accessors. onCreate installs itself as the default crash handler and configures the Fresco image
 * pipeline with a 100 MB disk cache and heap-tiered memory caches. It then loads province and city
 * data, restores the saved user from the "userinfo" preferences into the static sUserBean, and
 * registers a connectivity receiver. It also tracks live activities so exit() can close them, and
 * it lazily owns one Volley request queue that screens feed through addToRequestQueue. The static
 * fields app, instance and _context are assigned only in onCreate, so code that reads them expects
 * the application to have been created already.
 */
package yl.hw.com.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import yl.hw.com.app.bean.UserBean;
import yl.hw.com.app.utils.AreaUtil;
import yl.hw.com.app.utils.MyLog;
import yl.hw.com.app.utils.NetWorkReceiver;

public class TApplication extends Application implements Thread.UncaughtExceptionHandler {

    /**
     * Assigned in onCreate; screens read TApplication.app to reach the area data and the request
     * queue, so it is null until then.
     */
    public static TApplication app = null;
    public static boolean state = false;
    ////////////////请求和下载框架/////////////////////////////////////////////////////////////
    public RequestQueue mRequestQueue;

    /**
     * 地址变量
     */
    private AreaUtil mAreaUtil;

    /**
     * 单例实例
     */
    private static TApplication instance;

    static Context _context;  //系统上下文

    /**
     * Returns whatever onCreate stored in _context, cast to TApplication; it is null if called
     * before onCreate.
     */
    public static synchronized TApplication context() {
        return (TApplication) _context;
    }

    /**
     * These fields are filled by getLocalData from the "userinfo" preferences; any missing key
     * becomes an empty string, and login_state becomes false.
     */
    private String id;
    private String user_name;
    private String password;
    private String phone;
    private String province;
    private String city;
    private String token;
    private String verify_state;
    private String avatar;
    private String acpt;
    private boolean login_state = false;

    public boolean isLogin_state() {
        return login_state;
    }

    /**
     * Rebuilt by every getLocalData call; it stays at its previous value, null on the first run,
     * if reading the preferences throws before the bean is created.
     */
    public static UserBean sUserBean;
    public AreaUtil getmAreaUtil() {
        return mAreaUtil;
    }

    /**
     * Activity列表
     */
    private List<Activity> mList = new LinkedList<Activity>();

    /**
     * Kept as a field so uncaughtException can unregister the same instance that onCreate
     * registered.
     */
    private BroadcastReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        instance = this;
        // Installed before the remaining setup, so an exception thrown during Fresco, area or user
        // loading already reaches uncaughtException.
        Thread.setDefaultUncaughtExceptionHandler(this);
        _context=getApplicationContext();
        // Fresco must be initialized before any screen inflates a Drawee view, which is why this
        // runs first in startup.
        initFresco();
        // Must finish before any screen calls getmAreaUtil, because ApplyAreaActivity builds both
        // of its spinners from this data.
        initAreas();
        getUserData();
        receiver = new NetWorkReceiver();
        // The receiver is called on every connectivity change broadcast until uncaughtException
        // unregisters it.
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
    }

    /**
     * 单例模式中获取唯一的TApplication实例
     *
     * @return
     */
    public static synchronized TApplication getInstance() {
        // Normally returns the object that onCreate stored; ApplyAreaActivity uses it to register
        // itself for exit().
        if (null == instance) {
            instance = new TApplication();
        }
        return instance;
    }

    /**
     * 添加Activity到容器中
     *
     * @param activity
     */
    public void addActivity(Activity activity) {
        // Before each add, activities whose isDestroyed() is true are pruned so the list does not
        // keep finished screens. isDestroyed needs API level 17 or higher. Adding the same
        // activity twice stores it twice.
        for (Iterator<Activity> it = mList.iterator(); it.hasNext(); ) {
            if (it.next().isDestroyed()) {
                it.remove();
            }
        }
        mList.add(activity);
    }

    //遍历所有Activity并finish
    public void exit() {
        // Each tracked activity is finished, and System.exit(0) in finally ends the process even
        // if a finish call throws.
        try {
            for (Activity activity : mList) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            System.exit(0);
        }
    }

    // 内存紧张时
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc(); // 提醒系统及时回收
    }

    /**
     * 获取用户数据
     */
    private void getUserData() {
        /**
         * 获取当前登录用户的数据
         */
        getLocalData();
        // Copies the fields loaded by getLocalData onto the bean a second time; the null check
        // covers the case where getLocalData threw before creating it.
        if (sUserBean != null) {
            sUserBean.setId(id);
            sUserBean.setUser_name(user_name);
            sUserBean.setPassword(password);
            sUserBean.setPhone(phone);
            sUserBean.setProvince(province);
            sUserBean.setCity(city);
            sUserBean.setToken(token);
            sUserBean.setVerify_state(verify_state);
            sUserBean.setAvatar(avatar);
            sUserBean.setAcpt(acpt);
            sUserBean.setLoginState(login_state);
        }
    }

    /**
     * 得到本地用户数据
     *
     * @return
     */
    private UserBean getLocalData() {
        try {
            // On a first launch every key is absent, so the result is a bean with empty strings
            // and a logged-out state.
            SharedPreferences dataPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            id = dataPreferences.getString("id", "");
            user_name = dataPreferences.getString("user_name", "");
            MyLog.e("===application获取登录用户名:" + user_name);
            password = dataPreferences.getString("password", "");
            phone = dataPreferences.getString("phone", "");
            province = dataPreferences.getString("province", "");
            city = dataPreferences.getString("city", "");
            token = dataPreferences.getString("token", "");
            verify_state = dataPreferences.getString("verify_state", "");
            avatar = dataPreferences.getString("avatar", "");
            acpt = dataPreferences.getString("acpt", "");
            login_state = dataPreferences.getBoolean("login_state", false);
            MyLog.e("===application获取登录状态:" + login_state);
            sUserBean = new UserBean();
            sUserBean.setId(id);
            sUserBean.setUser_name(user_name);
            sUserBean.setPassword(password);
            sUserBean.setPhone(phone);
            sUserBean.setProvince(province);
            sUserBean.setCity(city);
            sUserBean.setToken(token);
            sUserBean.setVerify_state(verify_state);
            sUserBean.setAvatar(avatar);
            sUserBean.setAcpt(acpt);
            sUserBean.setLoginState(login_state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getUserData ignores this return value and reads the static field directly.
        return sUserBean;
    }


    /*** 初始化地址 */
    private void initAreas() {
        // initProvinceDatas receives the application context, so the loaded data is not tied to
        // any activity.
        mAreaUtil = new AreaUtil();
        mAreaUtil.initProvinceDatas(TApplication.this);
    }

    /*** 设置Fresco */
    private void initFresco() {
        // The disk cache lives in the app's cache directory under a "FrescoCache" folder and is
        // capped at 100 MB.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder()
                .setBaseDirectoryPath(getCacheDir())
                .setBaseDirectoryName("FrescoCache")
                .setMaxCacheSize(100 * ByteConstants.MB)
                .build();
        // The two suppliers and the registry are instance-field initializers, so they already
        // exist when onCreate calls this method.
        ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig.newBuilder(this)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setBitmapMemoryCacheParamsSupplier(mBitmapMemoryCacheParamsSupplier)
                .setEncodedMemoryCacheParamsSupplier(mEncodedMemoryCacheParamsSupplier)
                .setMemoryTrimmableRegistry(mMemoryTrimmableRegistry)
                .build();

        Fresco.initialize(this, imagePipelineConfig);
    }

    // ********************* Fresco缓存 ********************* //
    private MemoryTrimmableRegistry mMemoryTrimmableRegistry = new MemoryTrimmableRegistry() {
        // Each trimmable is trimmed with OnAppBackgrounded as soon as it registers, and no
        // reference is kept; unregistering does nothing, so no later trim signal reaches it
        // through this registry.
        @Override
        public void registerMemoryTrimmable(MemoryTrimmable memoryTrimmable) {
            memoryTrimmable.trim(MemoryTrimType.OnAppBackgrounded);
        }

        @Override
        public void unregisterMemoryTrimmable(MemoryTrimmable memoryTrimmable) {
        }
    };
    /**
     * Encoded-image memory cache: its size comes from the heap tier, and entry counts are
     * unbounded. The eviction queue may be as large as the cache, and one entry may use at most an
     * eighth of it; for example, 4 MB gives a 512 KB limit per image.
     */
    private Supplier<MemoryCacheParams> mEncodedMemoryCacheParamsSupplier = new Supplier<MemoryCacheParams>() {
        private static final int MAX_CACHE_ENTRIES = Integer.MAX_VALUE;
        private static final int MAX_EVICTION_QUEUE_ENTRIES = Integer.MAX_VALUE;

        @Override
        public MemoryCacheParams get() {
            int maxCacheSize = getMaxCacheSize();
            // Integer division, so the log shows whole megabytes, for example 1, 2 or 4.
            MyLog.e("mEncodedMemoryCacheParamsSupplier: maxCacheSize: " + maxCacheSize / ByteConstants.MB);

            return new MemoryCacheParams(
                    maxCacheSize,          // 最大缓存
                    MAX_CACHE_ENTRIES,     // 最多缓存个数
                    maxCacheSize,          // 驱逐队列的总大小
                    MAX_EVICTION_QUEUE_ENTRIES,
                    maxCacheSize / 8       // 设置一个图片可被缓存的最大值
            );
        }

        // 根据不同内存等级 设置不同缓存
        private int getMaxCacheSize() {
            // The heap limit is clamped to int. Below 16 MB the result is 1 MB, below 32 MB it is
            // 2 MB, and otherwise it is 4 MB; for example, a 24 MB heap gives 2 MB.
            final int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
            if (maxMemory < 16 * ByteConstants.MB) {
                return 1 * ByteConstants.MB;
            } else if (maxMemory < 32 * ByteConstants.MB) {
                return 2 * ByteConstants.MB;
            } else {
                return 4 * ByteConstants.MB;
            }
        }
    };
    /**
     * Decoded-bitmap memory cache: its size comes from the device memory class, it holds at most
     * 256 entries, and the eviction queue and the size of a single entry are unbounded.
     */
    private Supplier<MemoryCacheParams> mBitmapMemoryCacheParamsSupplier = new Supplier<MemoryCacheParams>() {
        private static final int MAX_CACHE_ENTRIES = 256;
        private static final int MAX_EVICTION_QUEUE_ENTRIES = Integer.MAX_VALUE;
        private static final int MAX_EVICTION_QUEUE_SIZE = Integer.MAX_VALUE;
        private static final int MAX_CACHE_ENTRY_SIZE = Integer.MAX_VALUE;

        @Override
        public MemoryCacheParams get() {
            int maxSize = getMaxCacheSize();
            MyLog.e("mBitmapMemoryCacheParamsSupplier: maxSize = " + maxSize / ByteConstants.MB);
            return new MemoryCacheParams(
                    maxSize,                  // 最大缓存
                    MAX_CACHE_ENTRIES,        // 最多缓存个数
                    MAX_EVICTION_QUEUE_SIZE,  // 驱逐队列的总大小
                    MAX_EVICTION_QUEUE_ENTRIES,
                    MAX_CACHE_ENTRY_SIZE
            );
        }

        // 根据内存等级 设置缓存
        private int getMaxCacheSize() {
            final ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // getMemoryClass is in megabytes, so it is converted to bytes before the tier
            // comparisons below.
            final int memoryClassBytes = am.getMemoryClass() * ByteConstants.MB;
            final int maxMemory = Math.min(memoryClassBytes, Integer.MAX_VALUE);
            // Tiers: under 32 MB gives 4 MB, under 64 MB gives 6 MB, and otherwise a quarter of
            // the class. For example, memory class 192 gives 48 MB and class 48 gives 6 MB.
            if (maxMemory < 32 * ByteConstants.MB) {
                return 4 * ByteConstants.MB;
            } else if (maxMemory < 64 * ByteConstants.MB) {
                return 6 * ByteConstants.MB;
            } else { // 存储为ARGB类型位图时 为网络和硬盘图像分配最多8MB缓存
                // Large-memory devices on Gingerbread or older get a fixed 8 MB instead of a
                // quarter of the memory class.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
                    return 8 * ByteConstants.MB;
                } else {
                    return maxMemory / 4;
                }
            }
        }
    };

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logs the throwable, unregisters the connectivity receiver and then blocks the failing
        // thread for 1500 ms; it calls neither exit() nor a previously installed handler.
        MyLog.e("Application抛出的异常:" + ex.toString(), ex);
        if (null != receiver) {
            TApplication.this.unregisterReceiver(receiver);
        }
        SystemClock.sleep(1500);
    }

    //////////下载及请求框架////////
    private static final Object TAG = "VolleyPatterns";

    /**
     * Created on first use with app, so the first call must come after onCreate.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(app);
        }
        return mRequestQueue;
    }

    /**
     * A null or empty tag falls back to the shared default tag, and cancelPendingRequests uses the
     * same tag value to cancel these requests.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

        // 20000 ms timeout with one retry; with a backoff multiplier of 1, Volley doubles the
        // retry's timeout to 40000 ms, so a request gets at most two attempts.
        req.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1F));
        req.setShouldCache(true);
        getRequestQueue().add(req);
    }

    /**
     * This overload always uses the default tag and keeps Volley's default retry policy and
     * caching setting.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Does nothing if the queue was never created, since then no request can be pending.
     */
    public void cancelPendingRequests(Object tag) {
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
