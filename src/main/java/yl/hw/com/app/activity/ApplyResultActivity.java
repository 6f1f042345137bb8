/*
 * Shows the result screen after registration and logs the user in when they tap the
 * learn-distribution button, using the phone, password and username from the starting intent. The
 * click goes to sendData, which reads the network flag and either shows a notice dialog or calls
 * doNetWork. doNetWork posts a Volley request whose body parseBeanToJson builds from those values.
 * On a response whose data id parses above zero, the user fields go into the shared
 * TApplication.sUserBean and are saved to the "userinfo" preferences by setLocalData. A
 * "login_Success" event is then posted, MainActivity opens and this screen finishes.
 */
package yl.hw.com.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import yl.hw.com.app.MainActivity;
import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.bean.LoginBean;
import yl.hw.com.app.bean.UserBean;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.param.LoginParam;
import yl.hw.com.app.utils.CommonToast;
import yl.hw.com.app.utils.CustormDialog;
import yl.hw.com.app.utils.DialogCallBack;
import yl.hw.com.app.utils.GsonTools;
import yl.hw.com.app.utils.MyLog;
import yl.hw.com.app.utils.NetWorkReceiver;

/**
 * 从注册页面过来的，
 */
public class ApplyResultActivity extends BaseActivity {
    @Bind(R.id.base_title)
    TextView mBaseTitle;

    /**
     * Name from the registration intent and sent as user_name in the login request; the separate
     * user_name field holds the server's value instead.
     */
    private String username;

    @Bind(R.id.learn_distribution)
    Button mLearnDistribution;
    private String tag;
    private String id;
    /**
     * These fields take the values from a successful login response before they are copied into
     * TApplication.sUserBean.
     */
    private String user_name;
    private String password;
    private String phone;
    private String province;
    private String city;
    private String token;
    private String verify_state;
    private String avatar;
    private String acpt;
    /**
     * Opened in onCreate; setLocalData writes to it, so it must be set before any login response
     * is handled.
     */
    private SharedPreferences dataPreferences;
    private String account;
    private String pswd;
    private String code;
    /**
     * Kept in a field so the dialog callbacks can dismiss this same instance.
     */
    private CustormDialog mDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any setup exception is reported through LogHelper.sendMail instead of being thrown
        // further.
        try {


            setContentView(R.layout.activity_apply_result);
            ButterKnife.bind(this);
            TApplication.getInstance().addActivity(this);
            dataPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            mBaseTitle.setText(R.string.apply_result);
            phone = getIntent().getStringExtra("phone");
            // password and phone keep these intent values only until a successful response
            // overwrites them in doNetWork.
            password = getIntent().getStringExtra("password");
            username = getIntent().getStringExtra("username");
            MyLog.e("===4.注册一路传递下来的电话号码:" + phone);
            MyLog.e("===4.注册一路传递下来的用户名:" + username);
        } catch (Exception e) {
            new LogHelper().sendMail("dev@mail.example", "示例分销", e);
        }
    }

    /**
     * 击中学习分销
     */
    @OnClick(R.id.learn_distribution)
    public void goToLearnDistribution() {
        try {
            //执行登陆
            sendData();

        } catch (Exception e) {
            new LogHelper().sendMail("dev@mail.example", "示例分销", e);
        }
    }

    private void sendData() {
        // isNetWorkOk is a static flag read at click time; when it is false, no request is made
        // and only the dialog appears.
        if (NetWorkReceiver.isNetWorkOk) {
            doNetWork();
        } else {
            // Both buttons only dismiss the dialog, so the user has to tap the learn button again
            // to retry.
            mDialog = new CustormDialog(ApplyResultActivity.this, "温馨提示",
                    "您的网络出问题啦!", R.style.CustomDialog_1, "确定", "取消",
                    new DialogCallBack() {
                        @Override
                        public void OkDown() {
                            mDialog.dismiss();
                        }

                        @Override
                        public void CancleDown() {
                            mDialog.dismiss();
                        }
                    }, 1);
            // Touching outside the dialog does not close it.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }
    }

    /**
     * 执行登陆网络请求
     */
    private void doNetWork() {
        // The credentials go in a form field named json, which getParams supplies, and not in the
        // URL.
        StringRequest mLoginRequest = new StringRequest(Request.Method.POST,
                "http://api.example/f_x/ApiUsers/login?",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The msg text is shown as a toast for every parsed response, whether
                            // the login succeeded or failed. If msg is missing, getString throws
                            // and the catch below skips the rest.
                            JSONObject obj = new JSONObject(response);
                            String error = obj.getString("msg");
                            //提示服务器返回的消息
                            CommonToast.showShortToast(getApplicationContext(), error);
                            // The same response is parsed again into LoginBean to read the user
                            // data.
                            LoginBean mLoginBean = GsonTools.parserJsonToArrayBean(response, LoginBean.class);
                            if (null != mLoginBean) {
                                // A positive id counts as success: for example, id "12" passes,
                                // while "0" gets only the toast. A non-numeric id throws
                                // NumberFormatException, which the catch reports.
                                if (Integer.parseInt(mLoginBean.getData().getId()) > 0) {
                                    //登录成功
                                    id = mLoginBean.getData().getId();
                                    user_name = mLoginBean.getData().getUser_name();
                                    password = mLoginBean.getData().getPassword();
                                    phone = mLoginBean.getData().getPhone();
                                    province = mLoginBean.getData().getProvince();
                                    city = mLoginBean.getData().getCity();
                                    token = mLoginBean.getData().getToken();
                                    verify_state = mLoginBean.getData().getVerify_state();
                                    avatar = mLoginBean.getData().getAvatar();
                                    acpt = mLoginBean.getData().getAcpt();
                                    // A new UserBean replaces any earlier one. setLocalData reads
                                    // from it, so it has to run after every setter, including
                                    // setLoginState(true).
                                    TApplication.sUserBean = new UserBean();
                                    //保存信息到TApplication的UserBean中
                                    TApplication.sUserBean.setId(id);
                                    TApplication.sUserBean.setUser_name(user_name);
                                    TApplication.sUserBean.setPassword(password);
                                    TApplication.sUserBean.setPhone(phone);
                                    TApplication.sUserBean.setProvince(province);
                                    TApplication.sUserBean.setCity(city);
                                    TApplication.sUserBean.setToken(token);
                                    TApplication.sUserBean.setVerify_state(verify_state);
                                    TApplication.sUserBean.setAvatar(avatar);
                                    TApplication.sUserBean.setAcpt(acpt);
                                    TApplication.sUserBean.setLoginState(true);
                                    //把用户数据保存到本地
                                    setLocalData();
                                    //登录成功之后，直接进入首页
                                    MyLog.e("===进入改变菜单的title");
                                    EventBus.getDefault().post("login_Success");
                                    MyLog.e("===转到首页");
                                    Intent mIntent = new Intent(getApplicationContext(), MainActivity.class);
                                    mIntent.putExtra("position", 1);//在改变菜单的title时，需要传当前点击过来的页面，1表示首页
                                    startActivity(mIntent);
                                    //结束当前页面
                                    ApplyResultActivity.this.finish();
                                }
                            }
                        } catch (Exception e) {
                            new LogHelper().sendMail("dev@mail.example", "示例分销", e);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Every Volley error shows this timeout message, whatever its cause, and
                        // no retry is made here.
                        CommonToast.showLongToast(getApplicationContext(), "响应服务器超时");
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so parseBeanToJson reads
                // the fields at that moment and not when doNetWork ran.
                Map<String, String> methodParams = new HashMap<>();
                methodParams.put("json", parseBeanToJson());
                return methodParams;
            }
        };

        // The "login" tag lets onDestroy cancel this request with cancelPendingRequests.
        TApplication.app.addToRequestQueue(mLoginRequest, "login");
    }


    /**
     * 把参数bean转换成json串儿
     */
    private String parseBeanToJson() {
        // username always comes from the intent. password and phone hold the intent values unless
        // a successful response has already replaced them.
        LoginParam mLoginParam = new LoginParam();
        mLoginParam.setPassword(password);
        mLoginParam.setPhone(phone);
        mLoginParam.setUser_name(username);
        return GsonTools.toJsonString(mLoginParam);
    }

    /**
     * 保存用户数据到本地
     */
    private void setLocalData() {
        try {
            // Every value is read back from sUserBean, so this must only run after that bean has
            // been filled.
            SharedPreferences.Editor edit = dataPreferences.edit();
            edit.putString("id", TApplication.sUserBean.getId());
            edit.putString("user_name", TApplication.sUserBean.getUser_name());
            edit.putString("password", TApplication.sUserBean.getPassword());
            edit.putString("phone", TApplication.sUserBean.getPhone());
            edit.putString("province", TApplication.sUserBean.getProvince());
            edit.putString("city", TApplication.sUserBean.getCity());
            edit.putString("token", TApplication.sUserBean.getToken());
            edit.putString("verify_state", TApplication.sUserBean.getVerify_state());
            edit.putString("avatar", TApplication.sUserBean.getAvatar());
            edit.putString("acpt", TApplication.sUserBean.getAcpt());
            edit.putBoolean("login_state", TApplication.sUserBean.isLoginState());
            // commit writes synchronously before returning, so the data is stored before
            // MainActivity is started.
            edit.commit();
        } catch (Exception e) {
            new LogHelper().sendMail("dev@mail.example", "示例分销", e);
        }
    }


    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // A cancelled Volley request delivers no response, so a late reply cannot start
        // MainActivity after this screen is gone.
        TApplication.app.cancelPendingRequests("login");
        super.onDestroy();
    }
}
