/*
 * Shows one course's detail page in a WebView after a delayed reachability check. onCreate
 * configures the WebView, reads the "id" and "theme" extras, serializes them into a JSON query
 * value, wires the back and progress-layout listeners, then schedules getData on the main thread
 * about three seconds later. getData sends a Volley GET only while NetWorkReceiver reports the
 * network up. On success the same URL is loaded into the WebView and the progress layout switches
 * to content; on failure it shows a retry message. Leaving returns result code 201, and onDestroy
 * cancels the pending delay and the tagged request.
 */
package yl.hw.com.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.github.androidprogresslayout.ProgressLayout;

import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.bean.ImageTextCourseListBean;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.utils.GsonTools;
import yl.hw.com.app.utils.MyLog;
import yl.hw.com.app.utils.NetWorkReceiver;

/**
 * 培训课程详情界面
 */
public class TrainCourseWebActivity extends BaseActivity implements GestureDetector.OnGestureListener {
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.webview)
    WebView mWebview;
    @Bind(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    /**
     * JSON built from the intent's id and theme; both the Volley request and the WebView load read
     * it.
     */
    String jsonString;
    String id;
    String theme;
    /**
     * Created with the activity on the main thread, so runnables posted to it run there even when
     * they are posted from MyThread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除系统默认标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.traincourse);
        ButterKnife.bind(this);
        try {
            TApplication.getInstance().addActivity(this);
            init();  //初始化
            // Must run before parseBeanToJson, which copies id and theme into the request bean;
            // swapping the two calls would build the JSON before those values are set.
            getID();
            parseBeanToJson();
            setListener();
            mProgressLayout = (ProgressLayout) findViewById(R.id.progress_layout);
            // 延迟拉取网络数据
            new MyThread().start();
        } catch (Exception e) {
            new LogHelper().sendMail("devteam@app.example","示例应用",e);
        }
    }

    /**
     * 设置点击事件
     */
    private void setListener() {
        //返回按钮的点击事件
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //加载失败后的点击
        mProgressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mProgressLayout.isError()) {
                    MyLog.e("加载失败");
                }
            }
        });
    }

    /**
     * bean转换成Json
     */
    private void parseBeanToJson() {
        ImageTextCourseListBean imageTextCourseListBean = new ImageTextCourseListBean();
        imageTextCourseListBean.setCategory_id(id);
        imageTextCourseListBean.setTheme(theme);
        jsonString = GsonTools.toJsonString(imageTextCourseListBean);//参数
    }

    private void getData() {
        // When the flag is false, nothing is sent and the progress layout is left as it was.
        if(NetWorkReceiver.isNetWorkOk){
            doNetWork();
        }
    }

    /**
     * 数据请求
     */
    private void doNetWork() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                "http://www.shop.example/f_x/ApiCoursewares/coursewareinfo?json=" + jsonString,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The response body is not read. A successful reply only signals that
                            // the endpoint answers, after which the WebView fetches the same URL
                            // itself.
                            mProgressLayout.showContent();
                            mWebview.loadUrl("http://www.shop.example/f_x/ApiCoursewares/coursewareinfo?json=" + jsonString);
                        } catch (Exception e) {
                            mProgressLayout.showErrorText("加载失败，点击重试");
                            new LogHelper().sendMail("devteam@app.example","示例应用",e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mProgressLayout.showErrorText("加载失败，点击重试");
            }
        });
        // The tag ties this request to the cancelPendingRequests call in onDestroy.
        TApplication.app.addToRequestQueue(stringRequest,
                "imageText_course_webView");
    }

    private void getID() {
        id = getIntent().getStringExtra("id");
        theme = getIntent().getStringExtra("theme");
        mTitle.setText(theme);
    }

    /**
     * 初始化webview
     */
    private void init() {
        mWebview.setWebViewClient(new WebViewClient());
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setSupportZoom(true);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebview.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
        // This later call replaces the NARROW_COLUMNS value set above, so SINGLE_COLUMN is the
        // algorithm in effect.
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        // 100 sets the initial zoom to 100 percent.
        mWebview.setInitialScale(100);
        mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * The gesture callbacks consume nothing: each boolean one returns false, and the void ones do
     * nothing.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * 延迟3秒后拉取数据的线程
     */
    public class MyThread extends Thread {
        @Override
        public void run() {
            // The thread only posts the task. The 3000 ms delay elapses on the main looper, and
            // getData runs on the main thread.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    /**
                     * 进入界面拉取网络数据
                     */
                    getData();
                }
            }, 3000);
        }
    }

    @Override
    public void finish() {
        // Set on every finish call, including the back button's, so the caller always sees result
        // code 201.
        setResult(201);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed getData if the screen closes within three seconds, and the cancel
        // below stops an in-flight request, so neither callback touches views after destroy.
        mHandler.removeCallbacksAndMessages(null);
        TApplication.app.cancelPendingRequests("imageText_course_webView");
        mWebview=null;
        ButterKnife.unbind(this);
    }
}
