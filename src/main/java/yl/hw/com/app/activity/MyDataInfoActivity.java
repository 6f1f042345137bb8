/*
 * Shows the logged-in user's profile and offers logout and a jump to the password-change screen.
 * onCreate binds views, registers the activity with TApplication, wires clicks, then fills the
 * text views from the in-memory TApplication.sUserBean. If any step throws, the exception is
 * mailed through LogHelper and the screen stays open as far as setup got. Logout is confirmed
 * through a CustormDialog, then clears the login flag and the "userinfo" preferences and posts
 * "exit_Success" on the default EventBus before closing.
 */
package yl.hw.com.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.utils.CustormDialog;
import yl.hw.com.app.utils.DialogCallBack;

/**
 * 我的资料信息界面
 */
public class MyDataInfoActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.rel_back)
    RelativeLayout mRelBack;
    @Bind(R.id.username)
    TextView mUsername;
    @Bind(R.id.iv_image)
    SimpleDraweeView mIvImage;
    @Bind(R.id.phone)
    TextView mPhone;
    @Bind(R.id.password)
    TextView mPassword;
    @Bind(R.id.province)
    TextView mProvince;
    @Bind(R.id.city)
    TextView mCity;
    @Bind(R.id.exitBtn)
    Button mExitBtn;
    @Bind(R.id.updatePswd)
    RelativeLayout mUpdatePswd;
    /**
     * Kept as a field because the dialog's own callbacks must reach it to dismiss it; it is
     * replaced on each tap of the exit button.
     */
    private CustormDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去除系统默认标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature request just above has to come before setContentView, because the
        // platform rejects window feature requests once content is set.
        setContentView(R.layout.mydatainfo);
        try{
            ButterKnife.bind(this);
            TApplication.getInstance().addActivity(this);
            setListener();
            getLocalData();
        }catch (Exception e)
        {
            new LogHelper().sendMail("devteam@app.example","示例应用",e);
        }

    }

    /**
     * 设置点击事件
     */
    private void setListener() {
        mRelBack.setOnClickListener(this);
        mExitBtn.setOnClickListener(this);
        mUpdatePswd.setOnClickListener(this);
    }

    /**
     * 获取存在本地的用户信息
     */
    private void getLocalData() {
        // Nothing is filled when the bean reports logged out, so the views keep their layout
        // defaults. Province and city fall back to placeholder text when empty or null; for
        // example, a null province shows the placeholder instead of a blank line.
        if(TApplication.sUserBean.isLoginState()){
            mUsername.setText(TApplication.sUserBean.getUser_name());
            mPassword.setText(TApplication.sUserBean.getPassword());
            mPhone.setText(TApplication.sUserBean.getPhone());
            if(TextUtils.isEmpty(TApplication.sUserBean.getProvince())){
                mProvince.setText("暂无");
            }
            else{
                mProvince.setText(TApplication.sUserBean.getProvince());
            }
            if(TextUtils.isEmpty(TApplication.sUserBean.getCity())){
                mCity.setText("暂无");
            }
            else{
                mCity.setText(TApplication.sUserBean.getCity());
            }
        }
    }

    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.rel_back:
                finish();
                break;
            case R.id.exitBtn:   //退出登录
                try{
                    mDialog = new CustormDialog(MyDataInfoActivity.this, "温馨提示", "是否确认退出",
                            R.style.CustomDialog_1, "取消", "确定",
                            new DialogCallBack() {

                                @Override
                                public void OkDown() {
                                    // OkDown only closes the dialog; the logout itself is done in
                                    // CancleDown.
                                    mDialog.dismiss();
                                }

                                @Override
                                public void CancleDown() {
                                    mDialog.dismiss();
                                    //设置登录状态为false
                                    TApplication.sUserBean.setLoginState(false);
                                    //清空数据
                                    SharedPreferences sp=getSharedPreferences("userinfo",Activity.MODE_PRIVATE);
                                    // commit writes synchronously, so the cleared "userinfo" store
                                    // and the false login flag are both in place before the event
                                    // below is posted and before the activity finishes.
                                    SharedPreferences.Editor editor=sp.edit();
                                    editor.clear();
                                    editor.commit();
                                    //通知退出登录
                                    EventBus.getDefault().post("exit_Success");
                                    finish();   //结束当前界面
                                }
                            }, 2);
                    // Touches outside the dialog do not dismiss it. Any exception while building
                    // or showing the dialog is mailed, and the click is otherwise ignored.
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.show();
                    break;
                }catch (Exception e)
                {
                    new LogHelper().sendMail("devteam@app.example","示例应用",e);
                }
                break;
            case R.id.updatePswd:
                /**
                 * 进入修改密码界面
                 */
                Intent intent=new Intent(getApplicationContext(),UserUpdatePswdActivity.class);
                // Passes the phone number as displayed, trimmed, plus a tag of "2". If the profile
                // was never filled, this is whatever text the view held from the layout.
                intent.putExtra("phone",mPhone.getText().toString().trim());
                intent.putExtra("tag","2");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the bound view fields so the finished activity does not keep them.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
