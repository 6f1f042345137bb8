/*
 * Second step of registration: shows the phone number passed in, lets the user ask for the SMS
 * code again and submit the code they typed, and on success opens ApplyAreaActivity carrying
 * username, password and phone. Both requests are Volley POSTs whose single "json" form parameter
 * is built from a UserBean through the shared jsonString field. A 120-second TimeCount disables
 * the send button and shows the seconds left; it is reset when a verify response arrives or the
 * screen is destroyed. Each request first checks NetWorkReceiver.isNetWorkOk and shows a dialog
 * instead when it is off.
 */
package yl.hw.com.app.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.bean.UserBean;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.utils.CommonToast;
import yl.hw.com.app.utils.CustormDialog;
import yl.hw.com.app.utils.DialogCallBack;
import yl.hw.com.app.utils.GsonTools;
import yl.hw.com.app.utils.MyLog;
import yl.hw.com.app.utils.NetWorkReceiver;

/**
 * 用来注册时候绑定手机号码
 */
public class UserRegistrerBindActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.rel_back)
    RelativeLayout mRelBack;
    @Bind(R.id.re_top)
    RelativeLayout mReTop;
    @Bind(R.id.account)
    TextView mAccount;
    @Bind(R.id.code)
    EditText mCode;
    @Bind(R.id.sendcode)
    Button mSendcode;
    @Bind(R.id.next)
    Button mNext;
    /**
     * JSON body shared by both requests; it holds only the phone after onCreate, and phone plus
     * code once a verify request has built its parameters.
     */
    private String jsonString;
    /**
     * Countdown for the send button, created once in onCreate and reused for every resend.
     */
    private TimeCount time;
    private CustormDialog mDialog;
    private String phone;
    private String username;
    private String password;
    private SharedPreferences preference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bindingmoneyaccount);
        ButterKnife.bind(this);
        // 120000 ms total in 1000 ms steps: the send button stays locked for two minutes and its
        // label updates about once a second.
        time = new TimeCount(120000, 1000);
        TApplication.getInstance().addActivity(this);
        // getData must run before parseBeanToJson, which reads the phone it stores.
        getData();
        parseBeanToJson();
        setListener();
    }

    private void setListener() {
        mSendcode.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mRelBack.setOnClickListener(this);
    }

    private void getData() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        mAccount.setText("我们已经将验证码发送至手机:" + phone + ",请按提示操作。");
        username = getIntent().getStringExtra("username");
    }

    private void parseBeanToJson() {
        UserBean bean = new UserBean();
        bean.setPhone(phone);
        jsonString = GsonTools.toJsonString(bean);
    }

    private void parseCodeBeanToJson() {
        UserBean bean = new UserBean();
        bean.setPhone(phone);
        bean.setCode(mCode.getText().toString().trim());
        jsonString = GsonTools.toJsonString(bean);
    }

    /**
     * Asks the server to send the SMS code again. The server's msg field is toasted whatever the
     * result; a body that is not JSON or lacks msg is reported through LogHelper instead.
     */
    private void doNetWork() {
        MyLog.e("===再次获取验证码1:");
        StringRequest request = new StringRequest(Request.Method.POST, "http://www.shop.example/f_x/ApiUsers/sendagain_code?", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    MyLog.e("===再次获取验证码2:" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    String msg = jsonObject.getString("msg");
                    CommonToast.showShortToast(getApplicationContext(), msg);
                } catch (Exception e) {
                    new LogHelper().sendMail("dev@mail.example", "示例应用", e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CommonToast.showLongToast(getApplicationContext(), "响应服务器超时");
            }
        }) {
            // Volley calls getParams when it builds the body, so this sends whatever jsonString
            // holds at that moment, not at the time the request was created.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                MyLog.e("===再次发送短信的参数:" + jsonString);
                params.put("json", jsonString);
                return params;
            }
        };
        // The tag lets onDestroy cancel this request if the screen closes first.
        TApplication.app.addToRequestQueue(request, "getCode_request");
    }

    /**
     * Only checks that the trimmed code is non-empty; no length or digit check is made here.
     */
    private boolean checkInfo() {
        boolean isOk = true;
        if (TextUtils.isEmpty(mCode.getText().toString().trim())) {
            CommonToast.showShortToast(getApplicationContext(), "请输入验证码");
            isOk = false;
        }
        return isOk;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back:
                // Cancels the countdown so it stops updating the button once the screen is
                // closing.
                finish();
                time.cancel();
                break;
            case R.id.sendcode:
                sendData();
                break;
            case R.id.next:
                if (checkInfo()) {
                    sendCode();
                }
                break;
        }

    }

    /**
     * Verifies only when the network flag is on; otherwise nothing is sent and a dialog appears
     * whose two buttons both just dismiss it.
     */
    private void sendCode() {
        if (NetWorkReceiver.isNetWorkOk) {
            sendCodeToServer();
        } else {
            mDialog = new CustormDialog(this, "温馨提示", "您的网络出问题啦!", R.style
                    .CustomDialog_1, "确定", "取消", new DialogCallBack() {
                @Override
                public void OkDown() {
                    mDialog.dismiss();
                }

                @Override
                public void CancleDown() {
                    mDialog.dismiss();
                }
            }, 1);
            // Touching outside does not close the dialog, so one of its buttons must be used.
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        }
    }

    private void sendCodeToServer() {
        StringRequest request = new StringRequest(Request.Method.POST,
                "http://www.shop.example/f_x/ApiUsers/check_code?", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Calling onFinish directly cancels the countdown and restores the send button
                    // as soon as any response arrives, whether or not the code was accepted.
                    time.onFinish();
                    MyLog.e("===验证验证码:" + response);
                    JSONObject jsonobject = new JSONObject(response);
                    String msg = jsonobject.getString("msg");
                    CommonToast.showShortToast(getApplicationContext(), msg);
                    // Only a result of exactly "1" moves on; any other value leaves the user here
                    // with the server's message. This activity is not finished here.
                    if (jsonobject.getString("result").equals("1")) {
                        Intent intent = new Intent(getApplicationContext(), ApplyAreaActivity.class);
                        intent.putExtra("username", username);
                        intent.putExtra("password", password);
                        intent.putExtra("phone", phone);
                        MyLog.e("===2.注册电话号码:" + phone);
                        MyLog.e("===2.注册用户名:" + username);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    new LogHelper().sendMail("dev@mail.example", "示例应用", e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                CommonToast.showLongToast(getApplicationContext(), "响应服务器超时");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                // Rebuilds jsonString from the current text of the code box, so the code sent is
                // what is typed when Volley asks for parameters. This also replaces the phone-only
                // JSON that a later resend reads.
                parseCodeBeanToJson();
                MyLog.e("===jsonString:" + jsonString);
                map.put("json", jsonString);
                return map;
            }
        };
        TApplication.app.addToRequestQueue(request, "checkCode_request");
    }

    /**
     * Starts the countdown before sending, so the button is locked even if the request then fails.
     * With no network neither happens and the dialog appears.
     */
    private void sendData() {
        if (NetWorkReceiver.isNetWorkOk) {
            time.start();
            doNetWork();
        } else {
            mDialog = new CustormDialog(this, "温馨提示", "您的网络出问题啦!", R.style
                    .CustomDialog_1, "确定", "取消", new DialogCallBack() {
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
     * Drives the send button's label and enabled state. Because onFinish also cancels the timer,
     * the activity calls it directly to reset the button early.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔

        }

        @Override
        public void onFinish() {// 计时完毕时触发
            try {
                mSendcode.setText("获取验证码");
                time.cancel();
                mSendcode.setEnabled(true);
                mSendcode.setBackgroundColor(getResources().getColor(R.color.appcolor));
                mSendcode.setClickable(true);
            } catch (Exception e) {
                new LogHelper().sendMail("dev@mail.example", "示例应用", e);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            try {
                // Disabled and unclickable on every tick, so repeated taps cannot start another
                // send while the count runs.
                mSendcode.setClickable(false);
                mSendcode.setEnabled(false);
                mSendcode.setBackgroundColor(getResources().getColor(R.color.gray));
                // Shows whole seconds left; for example 45300 ms remaining displays 45.
                mSendcode.setText("请稍候  (" + millisUntilFinished / 1000 + ")");
            } catch (Exception e) {
                new LogHelper().sendMail("dev@mail.example", "示例应用", e);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled: it cancels the countdown, closes the screen
        // and returns true to stop the default back handling. Repeated events fall through to
        // super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            time.cancel();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Runs before ButterKnife.unbind because onFinish writes to mSendcode, which unbind sets
        // to null; it also cancels the countdown.
        time.onFinish();
        ButterKnife.unbind(this);
        // Cancelling both tags keeps Volley from delivering responses that would touch this
        // destroyed activity.
        TApplication.app.cancelPendingRequests("getCode_request");
        TApplication.app.cancelPendingRequests("checkCode_request");
        super.onDestroy();
    }
}
