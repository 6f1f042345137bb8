/*
 * Change-password screen: reads the phone and a tag from the starting intent, checks the new
 * password and its confirmation locally, then POSTs the phone and new password as JSON. On a
 * result of "1" it opens UserLoginActivity with the same tag and closes itself; other results only
 * show the server's message. checkInfo must succeed before the request, because it stores the
 * trimmed password that updatePswdParam later serializes.
 */
package yl.hw.com.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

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
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.param.UpdatePswdParam;
import yl.hw.com.app.utils.CommonToast;
import yl.hw.com.app.utils.CustormDialog;
import yl.hw.com.app.utils.DialogCallBack;
import yl.hw.com.app.utils.GsonTools;
import yl.hw.com.app.utils.MyLog;
import yl.hw.com.app.utils.NetWorkReceiver;

/**
 * 个人资料中修改密码页面
 */
public class UserUpdatePswdActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rel_back)
    RelativeLayout mRelBack;
    @Bind(R.id.newpswd)
    EditText mNewpswd;
    @Bind(R.id.surepswd)
    EditText mSurepswd;
    @Bind(R.id.next)
    Button mNext;
    private String phone;
    /**
     * Set by checkInfo and read when the request body is built; null until the first tap on
     * submit.
     */
    private String newpassword;
    private String jsonString;
    private CustormDialog mDialog;
    /**
     * Passed unchanged to UserLoginActivity after a successful change.
     */
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.updatepassword);
        ButterKnife.bind(this);
        // Any exception during setup is reported through LogHelper rather than crashing. If an
        // earlier step throws, phone is never read and stays null.
        try {
            TApplication.getInstance().addActivity(this);
            setListener();
            getTag();
            Intent intent = getIntent();
            phone = intent.getStringExtra("phone");
        } catch (Exception e) {
            new LogHelper().sendMail("dev@mail.example", "示例应用", e);
        }
    }

    private void getTag() {
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
    }

    private void setListener() {
        mRelBack.setOnClickListener(this);
        mNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back:
                finish();
                break;
            case R.id.next:
                if (checkInfo()) {
                    updatePswdToServer();
                }
                break;
        }
    }

    private void updatePswdToServer() {
        // With the network flag off, no request is made and a dialog is shown instead; both of its
        // buttons only dismiss it.
        if (NetWorkReceiver.isNetWorkOk) {
            updatePswdNetWork();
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

    private void updatePswdNetWork() {
        StringRequest request = new StringRequest(Request.Method.POST,
                "http://www.shop.example/f_x/ApiUsers/change_pwd?", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    MyLog.e("===修改密码:" + response);
                    JSONObject jsonobject = new JSONObject(response);
                    String msg = jsonobject.getString("msg");
                    CommonToast.showShortToast(getApplicationContext(), msg);
                    // finish() after startActivity takes this screen off the back stack, so going
                    // back from the login page does not return here.
                    if (jsonobject.getString("result").equals("1")) {
                        Intent intent = new Intent(getApplicationContext(), UserLoginActivity.class);
                        intent.putExtra("tag", tag);
                        startActivity(intent);
                        MyLog.e("===个人资料中修改密码的tag:" + tag);
                        finish();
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
            // The JSON is built when Volley asks for parameters, from the newpassword that
            // checkInfo stored.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("json", updatePswdParam());
                return params;
            }
        };
        TApplication.app.addToRequestQueue(request, "updatePswd_request");
    }

    private String updatePswdParam() {
        UpdatePswdParam updatePswdParam = new UpdatePswdParam();
        updatePswdParam.setPhone(phone);
        updatePswdParam.setNew_pwd(newpassword);
        return GsonTools.toJsonString(updatePswdParam);
    }

    /**
     * Checks run in a fixed order and only the first failure is toasted: empty new password, empty
     * confirmation, format, then mismatch. Returns true only if all of them pass.
     */
    private boolean checkInfo() {
        newpassword = mNewpswd.getText().toString().trim();
        // 4 to 8 letters or digits, not all digits and not all letters. For example, ab12 passes;
        // 1234 and abcd fail; ab12cd34e fails on length.
        String pwdRegex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{4,8}$";
        // Evaluated even when the field is empty; an empty string fails the match, but the empty
        // check reports it first.
        boolean pmatches = newpassword.matches(pwdRegex);
        boolean isOk = false;
        if (TextUtils.isEmpty(newpassword)) {
            CommonToast.showShortToast(getApplicationContext(), "请输入新密码");
        } else {
            if (TextUtils.isEmpty(mSurepswd.getText().toString().trim())) {
                CommonToast.showShortToast(getApplicationContext(), "请输入确认密码");
            } else {
                if (!pmatches) {
                    CommonToast.showShortToast(getApplicationContext(), "密码为4到8位\n字母加数字组成");
                } else {
                    // The confirmation is trimmed before comparing, so spaces around either entry
                    // do not cause a mismatch.
                    if (!(mSurepswd.getText()).toString().trim().equals(newpassword)) {
                        CommonToast.showShortToast(getApplicationContext(), "两次密码不一致");
                    } else {
                        isOk = true;
                    }
                }
            }
        }
        return isOk;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request so its callback cannot open the login page from a destroyed
        // screen.
        TApplication.app.cancelPendingRequests("updatePswd_request");
        ButterKnife.unbind(this);
    }
}
