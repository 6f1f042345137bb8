/*
 * Drives the login screen. On start it binds the views, pre-fills the account and password from
 * the "logininfo" preferences and reads a "tag" extra from the launching intent. Tapping login
 * validates both fields, shows a loading dialog, and saves or clears the remembered credentials
 * according to the checkbox. It then POSTs the credentials as one JSON form parameter, queued
 * under the tag "login". A successful response fills TApplication.sUserBean, copies it into the
 * "userinfo" preferences, posts "login_Success" on EventBus, may open a follow-up screen chosen by
 * the tag, and finishes. The loading dialog field is shared between onClick and the request
 * callbacks, which dismiss it and set it to null.
 */
package yl.hw.com.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.pkmmte.view.CircularImageView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.bean.LoginBean;
import yl.hw.com.app.bean.UserBean;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.param.LoginParam;
import yl.hw.com.app.utils.CommonToast;
import yl.hw.com.app.utils.CustormDialog;
import yl.hw.com.app.utils.CustormLoading;
import yl.hw.com.app.utils.DialogCallBack;
import yl.hw.com.app.utils.GsonTools;
import yl.hw.com.app.utils.MyLog;
import yl.hw.com.app.utils.NetWorkReceiver;

public class UserLoginActivity extends Activity implements View.OnClickListener {
    /**
     * These hold the trimmed field text stored by checkInfo, or the remembered values read by
     * init.
     */
    private String account;
    private String pswd;
    private SharedPreferences preferences;
    /**
     * zdLoginPreferences ("logininfo") keeps the remembered account and password. dataPreferences
     * ("userinfo") keeps the profile written by setLocalData.
     */
    private SharedPreferences zdLoginPreferences;
    private SharedPreferences dataPreferences;
    /**
     * id through acpt are copied out of the parsed response before being put into
     * TApplication.sUserBean.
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
    private String code;
    private String username;
    private String tag;
    /**
     * mDialog is the network-error dialog. dialog is the loading dialog created in onClick and
     * dismissed by sendData or the response callbacks.
     */
    private CustormDialog mDialog;
    private Dialog dialog;
    private String acpt;

    InputMethodManager manager;
    @Bind(R.id.headImge)
    CircularImageView mHeadImge;
    @Bind(R.id.account)
    EditText mAccount;
    @Bind(R.id.pswd)
    EditText mPswd;
    @Bind(R.id.forget_pswd)
    TextView mForgetPswd;
    @Bind(R.id.zidonglogin)
    CheckBox mZidonglogin;
    @Bind(R.id.login)
    Button mLogin;
    @Bind(R.id.register)
    Button mRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.user_login);

        try {
            manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            //个人数据信息
            dataPreferences = getSharedPreferences("userinfo", MODE_PRIVATE);
            //登录信息
            zdLoginPreferences = getSharedPreferences("logininfo", MODE_PRIVATE);
            // Binding must come before setListener and init because both use the bound views. Any
            // exception in this block is handed to LogHelper instead of ending the activity.
            ButterKnife.bind(this);
            setListener();
            init();
            getTag();
        } catch (Exception e) {
            new LogHelper().sendMail("support@mail.example","示例应用",e);
        }
    }

    /**
     * 获取跳转的标记
     */
    private void getTag() {
        // tag is null when the intent carries no "tag" extra; in that case onResponse opens no
        // follow-up screen.
        tag = getIntent().getStringExtra("tag");

    }

    /**
     * 读取自动登录的信息
     */
    private void init() {
        try {
            // Both reads default to "", so on a first launch the fields show hints and the
            // checkbox stays unchecked.
            pswd = zdLoginPreferences.getString("pswd", "");
            account = zdLoginPreferences.getString("account", "");

            // The box is ticked only when both values are stored, which matches onClick writing
            // both or clearing both. For example, a stored account with an empty password leaves
            // it unchecked.
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pswd)) {
                mZidonglogin.setChecked(true);
            } else {
                mZidonglogin.setChecked(false);
            }

            if (!TextUtils.isEmpty(account)) {
                mAccount.setText(account);
            } else {
                mAccount.setHint("请输入登录账号");
            }

            if (!TextUtils.isEmpty(pswd)) {
                mPswd.setText(pswd);
            } else {
                mPswd.setHint("请输入登录密码");
            }
        } catch (Exception e) {
            new LogHelper().sendMail("support@mail.example","示例应用",e);
        }

    }

    /**
     * The checkbox gets no listener; its state is only read when login is tapped.
     */
    private void setListener() {
        mLogin.setOnClickListener(this);
        mForgetPswd.setOnClickListener(this);
        mRegister.setOnClickListener(this);
    }

    /**
     * 第一步：发送数据到服务器
     */
    private void sendData() {
        // isNetWorkOk is a static flag read at call time; when it is false no request is built.
        if (NetWorkReceiver.isNetWorkOk) {
            doNetWork();
        } else {
            // The loading dialog from onClick is closed before the error dialog opens. Both
            // buttons of the error dialog simply dismiss it.
            dialog.dismiss();
            dialog = null;
            mDialog = new CustormDialog(UserLoginActivity.this, "温馨提示", "您的网络出问题啦!", R.style.CustomDialog_1, "确定", "取消", new DialogCallBack() {
                @Override
                public void OkDown() {
                    mDialog.dismiss();
                }

                @Override
                public void CancleDown() {
                    mDialog.dismiss();
                }
            }, 1);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }
    }

    /**
     * The same account text fills both phone and user_name. These read the raw field text, not the
     * trimmed values that checkInfo stored.
     */
    private String parseBeanToJson() {
        LoginParam param = new LoginParam();
        param.setPassword(mPswd.getText().toString());
        param.setPhone(mAccount.getText().toString());
        param.setUser_name(mAccount.getText().toString());

        return GsonTools.toJsonString(param);
    }

    private void doNetWork() {
        // Volley delivers onResponse and onErrorResponse on the main thread, so both can touch
        // views and dialogs directly.
        StringRequest request = new StringRequest(Request.Method.POST, "http://www.shop.example/f_x/ApiUsers/login?", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    dialog.dismiss();
                    dialog = null;
                    // result "1" marks success. In that case data.acpt is saved as "status" in the
                    // "state" preferences, and an acpt of "1" also posts "pageState". msg is shown
                    // as a toast whatever the result.
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.getString("msg");
                    if (jsonObject.getString("result").equals("1")) {
                        JSONObject obj = jsonObject.getJSONObject("data");
                        String status = obj.getString("acpt");
                        MyLog.e("===acpt:" + status);
                        if (status.equals("1")) {
                            EventBus.getDefault().post("pageState");
                        }
                        preferences = getSharedPreferences("state", MODE_PRIVATE);
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.putString("status", status);
                        edit.commit();
                    }
                    CommonToast.showShortToast(getApplicationContext(),msg);
                    phone = mAccount.getText().toString().trim();
                    // The same response is parsed a second time into LoginBean, and a null bean
                    // stops here. Only an id above zero counts as logged in; for example, id "0"
                    // leaves the user on this screen. A non-numeric id throws and ends in the
                    // catch.
                    LoginBean mLoginBean = GsonTools.parserJsonToArrayBean(response,LoginBean.class);
                    if (mLoginBean == null)
                        return;
                    if (Integer.parseInt(mLoginBean.getData().getId()) > 0) {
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

                        // A new UserBean replaces any earlier one and is marked as logged in.
                        TApplication.sUserBean = new UserBean();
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

                        // setLocalData reads back from sUserBean, so it must run after the setters
                        // above.
                        setLocalData();
                        EventBus.getDefault().post("login_Success");
                        MyLog.e("===登录TAG：" + tag);
                        // tag "1" opens AuthFirstPageActivity and "2" opens MyDataInfoActivity;
                        // any other value opens nothing. finish runs in all three cases.
                        if ("1".equals(tag)) {
                            startActivity(new Intent(getApplicationContext(), AuthFirstPageActivity.class));
                        }else if ("2".equals(tag)) {
                            startActivity(new Intent(getApplicationContext(), MyDataInfoActivity.class));
                        }
                        finish();
                    }
                } catch (Exception e) {
                    new LogHelper().sendMail("support@mail.example","示例应用",e);
                } finally {
                    // The password field is cleared on every path, including the early return for
                    // a null bean and the exception path.
                    mPswd.setText("");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error, such as a timeout, a failed connection or an HTTP error
                // status, closes the loading dialog and shows a long toast.
                dialog.dismiss();
                dialog = null;
                CommonToast.showLongToast(getApplicationContext(),"响应服务器超时");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("json", parseBeanToJson());
                return map;
            }
        };
        // The "login" tag is what lets onDestroy cancel this request.
        TApplication.app.addToRequestQueue(request, "login");
    }

    /**
     * 第二步：保存本地数据
     */
    private void setLocalData() {
        // Every profile value plus login_state goes to "userinfo". commit writes the values
        // synchronously before returning.
        try {
            SharedPreferences.Editor edit = dataPreferences.edit();
            edit.putString("id", TApplication.sUserBean.getId());
            edit.putString("user_name", TApplication.sUserBean.getUser_name());
            edit.putString("password",TApplication.sUserBean.getPassword());
            edit.putString("phone",TApplication.sUserBean.getPhone());
            edit.putString("province",TApplication.sUserBean.getProvince());
            edit.putString("city",TApplication.sUserBean.getCity());
            edit.putString("token",TApplication.sUserBean.getToken());
            edit.putString("verify_state",TApplication.sUserBean.getVerify_state());
            edit.putString("avatar",TApplication.sUserBean.getAvatar());
            edit.putString("acpt",TApplication.sUserBean.getAcpt());
            edit.putBoolean("login_state",TApplication.sUserBean.isLoginState());
            edit.commit();
        } catch (Exception e) {
            new LogHelper().sendMail("support@mail.example","示例应用",e);
        }
    }

    /**
     * Returns true only when both trimmed values are non-empty. The account is checked first, so
     * only one toast appears; for example, an account of spaces trims to empty and gives the
     * account message.
     */
    private boolean checkInfo() {
        boolean flag = false;
        account = mAccount.getText().toString().trim();
        pswd = mPswd.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            CommonToast.showLongToast(getApplicationContext(),"账号不能为空");
        } else if (TextUtils.isEmpty(pswd)) {
            CommonToast.showLongToast(getApplicationContext(),"密码不能为空");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                try {
                    if (checkInfo()) {
                        // The dialog must exist before sendData runs, because sendData and the
                        // callbacks dismiss it.
                        dialog = CustormLoading.createLoadingDialog(this, "登录中请稍候");
                        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();//dialog参数设置
                        // An alpha of 0.7 makes the dialog window partly transparent.
                        lp.alpha = 0.7f; //透明度
                        dialog.getWindow().setAttributes(lp);//dialog参数设置
                        dialog.show();//显示
                        // When checked, the trimmed account and password are stored. When
                        // unchecked, the whole "logininfo" file is cleared, so init shows empty
                        // fields next time.
                        if (mZidonglogin.isChecked()) {
                            SharedPreferences.Editor edit = zdLoginPreferences.edit();
                            edit.putString("account",account);
                            edit.putString("pswd",pswd);
                            edit.commit();
                        } else {
                            SharedPreferences.Editor edit = zdLoginPreferences.edit();
                            edit.clear();
                            edit.commit();
                        }
                        sendData();
                    }
                } catch (Exception e) {
                    new LogHelper().sendMail("support@mail.example","示例应用",e);
                    // Any exception thrown while handling the login tap is reported and then opens
                    // the forgot-password screen.
                    startActivity(new Intent(getApplicationContext(), UserForgetPswdActivity.class));
                }
                break;
            case R.id.register:
                startActivity(new Intent(getApplicationContext(), UserRegisterActivity.class));
                // Register finishes this screen, while forget_pswd leaves it on the back stack.
                finish();
                break;
            case R.id.forget_pswd:
                startActivity(new Intent(getApplicationContext(), UserForgetPswdActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Cancelling the "login" request stops Volley from delivering a late response to this
        // destroyed activity.
        TApplication.app.cancelPendingRequests("login");
        super.onDestroy();
    }
}
