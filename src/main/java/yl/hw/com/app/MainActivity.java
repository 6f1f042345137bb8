/*
 * Main screen: a side menu drawer wraps a three-tab bottom bar, and each tab click swaps a new
 * fragment into show_layout. The saved exam status ("1" or otherwise) decides whether sale and
 * distribution fragments get keySign 2 through changeFragment or the intent's "sign" value through
 * showFragment. String events from EventBus update the menu title and rebind those two tabs.
 * onCreate also posts a version check and opens an update dialog when the server version differs.
 * onCreate must run initMenu before init before initView, because the drawer owns the content view
 * and the tab views only exist after init.
 */
package yl.hw.com.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.umeng.update.UmengUpdateAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import yl.hw.com.app.activity.MyDataInfoActivity;
import yl.hw.com.app.activity.UserLoginActivity;
import yl.hw.com.app.adapter.MenuAdapter;
import yl.hw.com.app.bean.CheckUpdateBean;
import yl.hw.com.app.bean.MenuItem;
import yl.hw.com.app.fragment.MainDistributionFragment;
import yl.hw.com.app.fragment.MainSaleFragment;
import yl.hw.com.app.fragment.MainTrainFragment;
import yl.hw.com.app.intef.OnFragmentInteractionListener;
import yl.hw.com.app.param.CheckUpdateParam;
import yl.hw.com.app.utils.CommonToast;
import yl.hw.com.app.utils.CustormDialog;
import yl.hw.com.app.utils.DialogCallBack;
import yl.hw.com.app.utils.GsonTools;
import yl.hw.com.app.utils.MyLog;
import yl.hw.com.app.utils.TDevice;

public class MainActivity extends FragmentActivity implements MenuAdapter.MenuListener, OnFragmentInteractionListener {

    /**
     * Index 0 is train, 1 is sale and 2 is distribution in both arrays; init fills them and
     * delTabBackground resets all three before one is highlighted.
     */
    private ImageView[] tabiv = new ImageView[3];
    private TextView[] tabtv = new TextView[3];
    private RelativeLayout main_tab_train, main_tab_sale;
    private RelativeLayout main_tab_distribution;
    private MainTrainFragment mTrainFragment;
    private MainSaleFragment mSaleFragment;
    private MainDistributionFragment mDistributionFragment;
    private SharedPreferences preferences;

    /**
     * Set to 1, 2 or 3 by the tab handlers after their fragment is shown; it stays 0 only until
     * initView runs.
     */
    private int currentFragment = 0;  //当前Fragment的序号
    /**
     * showFragment and changeFragment copy currentFragment here before the handler updates it, so
     * it holds the previously shown tab number.
     */
    private int currentFragmenttemp = 0;

    /**
     * Selected menu row; init restores it from the saved state, onSaveInstanceState stores it, and
     * it is passed to setActiveView.
     */
    private int mActivePosition = 0;
    private static final String STATE_ACTIVE_POSITION = "yl.hw.com.app.activePosition";

    private MenuDrawer mMenuDrawer;//菜单组件
    private MenuAdapter mMenuAdapter;
    private TextView mMenuTitle;
    private ListView mMenuList;
    private ImageView mMenuImage;

    private String tag = MainActivity.class.getSimpleName();

    public static final int REQUEST_TAG_CHECKUPDATE = 1;

    /**
     * Read once in onCreate from the "state" preferences, defaulting to "0"; only the value "1"
     * routes tabs through changeFragment.
     */
    String status;
    /**
     * Intent extra "sign", -1 when absent; showFragment forwards it to each fragment as "keySign".
     */
    private int tagText;
    private CustormDialog mDialog;
    private StringRequest mCheckUpdateRequest;

    /**
     * Parallel to the menu_list_text string array: initMenuList indexes this by the text index, so
     * that array may hold at most four entries.
     */
    private int[] menu_list_icon = {R.drawable.mine, R.drawable.service, R.drawable.performance, R.drawable.credit};

    /**
     * Builds the Volley success callback for one request tag. An empty body shows a toast, and
     * only REQUEST_TAG_CHECKUPDATE is handled; other tags fall through the switch and do nothing.
     */
    private Response.Listener<String> createReqSuccessListener(final int requestTag) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d(tag, "onResponse:" + response);
                if (TextUtils.isEmpty(response))
                    CommonToast.showShortToast(getApplicationContext(), R.string.data_empty);
                else {
                    switch (requestTag) {
                        case REQUEST_TAG_CHECKUPDATE:
                            // getData() is dereferenced directly, so the body must parse into a
                            // bean whose data part is present.
                            CheckUpdateBean checkUpdateBean = GsonTools.parserJsonToArrayBean(response,
                                    CheckUpdateBean.class);
                            String serverVersion = checkUpdateBean.getData().getVersion();
                            String installedVersion = TDevice.getVersionName();
                            Log.d(tag, "serverVersion:" + serverVersion);
                            Log.d(tag, "installedVersion:" + installedVersion);
                            // The server answers with its version only when it is newer than the
                            // one sent; the installed version name opens no dialog either.
                            if (!TextUtils.isEmpty(serverVersion) && !serverVersion.equals(installedVersion)) {
                                Log.d(tag, "REQUEST_TAG_CHECKUPDATE");
                                createUpdateDialog();
                            }
                            break;
                    }
                }
            }
        };
    }

    /**
     * A failed version check is only logged; no toast or dialog is shown.
     */
    private Response.ErrorListener createReqErrorListener(final int requestTAG) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(tag, "error:" + error.getMessage());
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any content view is installed, which is why it precedes initMenu, where
        // MenuDrawer.attach takes over the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //不限于WiFi下检查更新
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);

        // Later changes to the stored status are not reread here; the "pageState" event rebinds
        // the tab listeners instead.
        preferences = getSharedPreferences("state", Context.MODE_PRIVATE);
        status = preferences.getString("status", "0");
        MyLog.e("===主页显示的考试状态:" + status);
        initMenu();
        init(savedInstanceState);
        initView();
        // Extras 1, 2 or 3 click the matching tab after initView has shown the train tab; -1 or
        // any other value leaves the train tab.
        int position = getIntent().getIntExtra("position", -1);
        MyLog.e("===接收值position:" + position);
        tagText = getIntent().getIntExtra("sign", -1);
        MyLog.e("===接收值tag:" + tagText);
        if (position == 1) {
            main_tab_train.performClick();
        }
        if (position == 2) {
            main_tab_sale.performClick();
        }
        if (position == 3) {
            main_tab_distribution.performClick();
        }

        // Registered after the views exist because the event handler writes to mMenuTitle and the
        // tab layouts; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        checkAppUpdate();
    }

    private void checkAppUpdate() {
        // Volley calls getParams only when it builds the POST body, so the installed version is
        // read at send time.
        mCheckUpdateRequest = new StringRequest(Request.Method.POST, "http://www.appserver.example/f_x/ApiVersions/version",
                createReqSuccessListener(REQUEST_TAG_CHECKUPDATE),
                createReqErrorListener(REQUEST_TAG_CHECKUPDATE)) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return getCheckUpdateVolleyParams();
            }
        };
        // The request is kept in a field so onDestroy can cancel it before a late response tries
        // to open a dialog.
        TApplication.app.addToRequestQueue(mCheckUpdateRequest, "1");
    }

    /**
     * The body has one form field, "json", holding the Gson text of a CheckUpdateParam that
     * carries the installed version name.
     */
    private Map<String, String> getCheckUpdateVolleyParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("json", getCheckRealParam());
        return params;
    }

    private String getCheckRealParam() {
        CheckUpdateParam param = new CheckUpdateParam();
        param.setVersion(TDevice.getVersionName());
        return GsonTools.toJsonString(param);
    }

    /**
     * Both callbacks dismiss the dialog; OK additionally shows an "upgrading" toast.
     */
    private void createUpdateDialog() {
        mDialog = new CustormDialog(this, getString(R.string.alert), getString(R.string.app_update),
                R.style.CustomDialog_1, getString(R.string.sure), getString(R.string.cancel),
                new DialogCallBack() {
                    @Override
                    public void OkDown() {
                        mDialog.dismiss();
                        CommonToast.showShortToast(getApplicationContext(), "软件升级中");
                    }


                    @Override
                    public void CancleDown() {
                        mDialog.dismiss();
                    }
                }, 2);
        // Outside touches cannot close it, so the user has to choose one of the two buttons.
        mDialog.setCanceledOnTouchOutside(false);

        Window window = mDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Alpha 1.0 makes the dialog window fully opaque.
        lp.alpha = 1.0f;
        window.setAttributes(lp);
        mDialog.show();
    }

    private void initMenu() {
        // The drawer slides in behind the content from the start edge and drags the content with
        // it; from here on the activity content must be set through mMenuDrawer.setContentView.
        mMenuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, getDrawerPosition(), getDragMode());

        //初始化菜单视图
        View menuView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_menu, null);
        mMenuImage = (ImageView) menuView.findViewById(R.id.menu_image);
        mMenuTitle = (TextView) menuView.findViewById(R.id.menu_title);
        // The user name is shown only when logged in; otherwise the title keeps the layout's text.
        if (TApplication.sUserBean.isLoginState()) {
            mMenuTitle.setText(TApplication.sUserBean.getUser_name());
        }
        mMenuList = (ListView) menuView.findViewById(R.id.menu_list);
        //菜单初始化
        mMenuAdapter = new MenuAdapter();
        mMenuAdapter.setmMenuItems(initMenuList());
        mMenuAdapter.setListener(this);
        mMenuList.setAdapter(mMenuAdapter);
        mMenuList.setOnItemClickListener(new MenuItemClickListenert());
        //设置Drawer的菜单视图
        mMenuDrawer.setMenuView(menuView);
    }

    //监听
    public void onEventMainThread(String isSuccess) {
        if (isSuccess.equals("exit_Success")) {
            MyLog.e("===EventBus退出调用成功");
            mMenuTitle.setText("用户名");
            returnView();
        }
        if (isSuccess.equals("login_Success")) {
            MyLog.e("===EventBus登录调用成功");
            mMenuTitle.setText(TApplication.sUserBean.getUser_name());
        }
        if (isSuccess.equals("pageState")) {
            MyLog.e("===EventBus改变状态调用成功");
            changeView();
        }
    }

    //初始化菜单项
    private List<MenuItem> initMenuList() {
        // One MenuItem is made per string in menu_list_text, and its icon comes from
        // menu_list_icon at the same index.
        List<MenuItem> mMenuItems = new ArrayList<MenuItem>();
        String[] menu_list_text = getResources().getStringArray(R.array.menu_list_text);
        for (int index = 0; index < menu_list_text.length; index++) {
            MenuItem mMenuItem = new MenuItem();
            mMenuItem.setMenu_name(menu_list_text[index]);
            mMenuItem.setMenu_icon(menu_list_icon[index]);
            mMenuItems.add(mMenuItem);
        }
        return mMenuItems;
    }

    /**
     * Adapter callback; it re-marks the active view with the stored row rather than a row from the
     * adapter.
     */
    @Override
    public void onActiveViewChanged(View v) {
        mMenuDrawer.setActiveView(v, mActivePosition);
    }

    @Override
    public void onFragmentInteraction() {
        mMenuDrawer.toggleMenu();
    }


    protected int getDragMode() {
        return MenuDrawer.MENU_DRAG_CONTENT;
    }

    //菜单项点击事件
    class MenuItemClickListenert implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mActivePosition = position;
            mMenuDrawer.setActiveView(view, position);
            mMenuAdapter.setActivePosition(position);
            onMenuItemClicked(position, (MenuItem) mMenuAdapter.getItem(position));
        }
    }

    /**
     * Only row 0 does anything beyond closing the drawer. It opens the profile screen when logged
     * in, and otherwise opens the login screen with tag "2".
     */
    protected void onMenuItemClicked(int position, MenuItem item) {
        mMenuDrawer.closeMenu();
        if (position == 0) {
            if (TApplication.sUserBean.isLoginState()) {
                startActivity(new Intent(getApplicationContext(), MyDataInfoActivity.class));
            } else {
                Intent intent = new Intent(getApplicationContext(), UserLoginActivity.class);
                intent.putExtra("tag", "2");
                startActivity(intent);
            }
        }
    }

    protected Position getDrawerPosition() {
        return Position.START;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_ACTIVE_POSITION, mActivePosition);
    }

    @Override
    protected void onDestroy() {
        // The request field is set in onCreate, so cancel always has a request; cancelling stops a
        // late response from building a dialog on a destroyed activity.
        EventBus.getDefault().unregister(this);
        mCheckUpdateRequest.cancel();
        super.onDestroy();
    }

    public void init(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mActivePosition = savedInstanceState.getInt(STATE_ACTIVE_POSITION);
        }
        // The layout goes into the drawer's content area, so the findViewById calls below only
        // work after this line.
        mMenuDrawer.setContentView(R.layout.activity_main);
        mMenuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
        mMenuDrawer.setDrawerIndicatorEnabled(true);

        // Returning true for a ConvenientBanner lets the banner keep its own horizontal swipes;
        // drags on any other view can open the drawer.
        mMenuDrawer.setOnInterceptMoveEventListener(new MenuDrawer.OnInterceptMoveEventListener() {
            @Override
            public boolean isViewDraggable(View v, int dx, int x, int y) {
                return v instanceof ConvenientBanner;
            }
        });
        /**************** 按钮部分 ****************/
        tabiv[0] = (ImageView) findViewById(R.id.main_tab_train_image);
        tabiv[1] = (ImageView) findViewById(R.id.main_tab_sale_image);
        tabiv[2] = (ImageView) findViewById(R.id.main_tab_dis_image);

        tabtv[0] = (TextView) findViewById(R.id.train);
        tabtv[1] = (TextView) findViewById(R.id.sale);
        tabtv[2] = (TextView) findViewById(R.id.dis);

        /**************** Tab 按钮 ****************/
        main_tab_train = (RelativeLayout) findViewById(R.id.main_tab_train);
        main_tab_sale = (RelativeLayout) findViewById(R.id.main_tab_sale);
        main_tab_distribution = (RelativeLayout) findViewById(R.id.main_tab_dis);

        // The train tab always uses showFragment, whatever the status.
        main_tab_train.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更新按钮图片
                delTabBackground();
                tabiv[0].setImageResource(R.drawable.train_select);
                tabtv[0].setTextColor(getResources().getColor(R.color.appcolor));
                showFragment(new MainTrainFragment());
                currentFragment = 1;
            }
        });
        main_tab_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换到销售
                //更新按钮图片
                delTabBackground();
                tabiv[1].setImageResource(R.drawable.sale_select);
                tabtv[1].setTextColor(getResources().getColor(R.color.appcolor));
                // With status "1", the fragment gets keySign 2; otherwise it gets tagText, for
                // example -1 when no "sign" extra was sent.
                if (status.equals("1")) {
                    changeFragment(new MainSaleFragment());
                } else {
                    showFragment(new MainSaleFragment());
                }
                currentFragment = 2;
            }
        });
        // Delegates to toDis, which applies the same status check as the sale tab.
        main_tab_distribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分销
                toDis();
            }
        });
    }

    /**
     * Highlights the distribution tab and shows a new MainDistributionFragment, choosing
     * changeFragment or showFragment by status exactly as the sale tab does.
     */
    public void toDis() {
        //更新按钮图片
        delTabBackground();
        tabiv[2].setImageResource(R.drawable.dis_select);
        tabtv[2].setTextColor(getResources().getColor(R.color.appcolor));
        if (status.equals("1")) {
            changeFragment(new MainDistributionFragment());
        } else {
            showFragment(new MainDistributionFragment());
        }
        currentFragment = 3;
    }

    /**************** 清空底部导航按钮的背景 ****************/
    public void delTabBackground() {
        tabiv[0].setImageResource(R.drawable.train);
        tabiv[1].setImageResource(R.drawable.sale);
        tabiv[2].setImageResource(R.drawable.dis);

        tabtv[0].setTextColor(getResources().getColor(R.color.white));
        tabtv[1].setTextColor(getResources().getColor(R.color.white));
        tabtv[2].setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Default selection on creation: the train tab is highlighted and its fragment shown before
     * any intent extra is applied.
     */
    public void initView() {
        tabiv[0].setImageResource(R.drawable.train_select);
        tabtv[0].setTextColor(getResources().getColor(R.color.appcolor));
        showFragment(new MainTrainFragment());
        currentFragment = 1;
    }

    /**
     * 改变底部导航
     */
    public void changeView() {
        main_tab_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换到销售
                //更新按钮图片
                delTabBackground();
                tabiv[1].setImageResource(R.drawable.sale_select);
                tabtv[1].setTextColor(getResources().getColor(R.color.appcolor));
                changeFragment(new MainSaleFragment());
                currentFragment = 2;
            }
        });
        main_tab_distribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换到分销
                //更新按钮图片
                delTabBackground();
                tabiv[2].setImageResource(R.drawable.dis_select);
                tabtv[2].setTextColor(getResources().getColor(R.color.appcolor));
                changeFragment(new MainDistributionFragment());
                currentFragment = 3;
            }
        });
    }

    /**
     * 恢复底部导航
     */
    public void returnView() {
        main_tab_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换到销售
                //更新按钮图片
                delTabBackground();
                tabiv[1].setImageResource(R.drawable.sale_select);
                tabtv[1].setTextColor(getResources().getColor(R.color.appcolor));
                showFragment(new MainSaleFragment());
                currentFragment = 2;
            }
        });
        main_tab_distribution.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换到分销
                //更新按钮图片
                delTabBackground();
                tabiv[2].setImageResource(R.drawable.dis_select);
                tabtv[2].setTextColor(getResources().getColor(R.color.appcolor));
                showFragment(new MainDistributionFragment());
                currentFragment = 3;
            }
        });
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * toast.
     */
    private long exitTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // An open or opening drawer consumes the back press and closes instead of counting
            // toward exit.
            int drawerState = mMenuDrawer.getDrawerState();
            if (drawerState == MenuDrawer.STATE_OPEN || drawerState == MenuDrawer.STATE_OPENING) {
                mMenuDrawer.closeMenu();
                return true;
            }
            // Example: a press at time t stores t; a second press at t+1500 exits, while a second
            // press at t+2500 shows the toast again and stores t+2500.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                //如果两次按键时间间隔大于2秒，则不退出。
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                //将系统当前时间赋值给exitTime
                exitTime = System.currentTimeMillis();
            } else {
                //否则退出程序
                TApplication.getInstance().exit();
            }
            return true;

        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Each call installs the given new instance, replacing whatever is in show_layout.
     * commitAllowingStateLoss avoids an exception when this runs after state is saved, at the cost
     * of possibly losing this change.
     */
    public void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        currentFragmenttemp = currentFragment;
        Bundle bd = new Bundle();
        bd.putInt("keySign", tagText);
        fragment.setArguments(bd);
        ft.replace(R.id.show_layout, fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Same as showFragment, except that keySign is always 2 instead of the intent's "sign" value.
     */
    public void changeFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        currentFragmenttemp = currentFragment;
        Bundle bd = new Bundle();
        bd.putInt("keySign", 2);
        fragment.setArguments(bd);
        ft.replace(R.id.show_layout, fragment);
        ft.commitAllowingStateLoss();
    }

}
