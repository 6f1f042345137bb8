/*
 * Drives the first step of password recovery: the user enters a phone number, asks for an SMS
 * code, then submits that code to be checked. onClick validates the input, and only when the
 * static network flag is set does it post a form field named json to the server through the
 * application's Volley queue; otherwise it shows a dialog. A 120-second countdown locks the code
 * button after each request and is reset when the code check answers. A result of "1" opens the
 * password-update screen with the phone number and closes this one.
 */
package yl.hw.com.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

public class UserForgetPswdActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * These fields are set by ButterKnife.bind in onCreate through the generated binder, and they
	 * go back to null in onDestroy.
	 */
	@Bind(R.id.re_top)
	RelativeLayout mReTop;
	@Bind(R.id.phone)
	EditText mPhone;
	@Bind(R.id.code)
	EditText mCode;
	@Bind(R.id.getcode)
	Button mGetcode;
	@Bind(R.id.next)
	Button mNext;
	/**
	 * Holds the trimmed phone text from the last time a request body was built, and is passed on
	 * to the next screen on success.
	 */
	private String phone;
	private String code;
	private String jsonString;
	/**
	 * Created once per activity and started on each valid code request; it runs for 120000 ms and
	 * ticks every 1000 ms.
	 */
	private TimeCount time;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_forget_password);
		// Must run before setListener, because the button fields are null until they are bound.
		ButterKnife.bind(this);
		time = new TimeCount(120000, 1000);
		TApplication.getInstance().addActivity(this);
		
		setListener();
	}

	private void setListener() {
		mNext.setOnClickListener(this);
		mGetcode.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			if (checkCodeInfo()) {
				// 上传数据到服务器
				sendCodeToServer();
			}
			break;
		case R.id.getcode:
			if (checkInfo()) {
				// The countdown starts before any network check, so the button stays locked even
				// when the no-network dialog appears or the request fails.
				time.start();
				CommonToast.showShortToast(getApplicationContext(), "请查看短信");
				// 向服务器发送获取验证码请求
				getCodeData();
			}
			break;

		default:
			break;
		}
	}

	private CustormDialog mDialog;
	/**
	 * 下一步提交数据到服务器
	 */
	private void sendCodeToServer() {
		// Reads NetWorkReceiver's static flag at click time; no request is queued while it is
		// false.
		if (NetWorkReceiver.isNetWorkOk) {
			// 提交数据
			sendCodeNetWork();
		} else {
			// The dialog is kept in a field so that both callbacks can dismiss it, and either
			// button only closes it.
			mDialog = new CustormDialog(this, "温馨提示", "您的网络出问题啦!",
					R.style.CustomDialog_1, "确定", "取消", new DialogCallBack() {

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

	private void sendCodeNetWork() {
		try {
			// Volley calls getParams for the body when it sends the request, not when the request
			// is built here.
			StringRequest sr = new StringRequest(Request.Method.POST,
					"http://shop.example/f_x/ApiUsers/check_code?",
					new Response.Listener<String>() {

						@Override
						public void onResponse(String res) {
							try {
								// Calling onFinish by hand cancels the timer and restores the
								// button, so a new code can be requested after any answer, whether
								// it passes or fails.
								time.onFinish();
								MyLog.e("===忘记密码验证验证码:" + res);
								// Expects a JSON object with string keys msg and result. A missing
								// key throws, the exception is caught and mailed, and nothing
								// further happens.
								JSONObject obj = new JSONObject(res);
								String msg = obj.getString("msg");
								CommonToast.showShortToast(
										getApplicationContext(), msg);
								MyLog.e("===result:" + obj.getString("result"));
								// The result is compared as a string. On success the phone number
								// and a tag of "1" go to UserUpdatePswdActivity, and this activity
								// finishes so that going back skips it.
								if (obj.getString("result").equals("1")) {
									Intent intent=new Intent(getApplicationContext(),UserUpdatePswdActivity.class);
									intent.putExtra("phone", phone);
									intent.putExtra("tag", "1");
									startActivity(intent);
									finish();
								}
							} catch (Exception e) {
								new LogHelper().sendMail("engineers@dev.example",
										"示例分销", e);
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError arg0) {
							CommonToast.showLongToast(getApplicationContext(),
									"响应服务器超时");
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("json", checkCodeParam());
					MyLog.e("===忘记密码下一步jsonString:"+checkCodeParam());
					return params;
				}

			};
			// The tag lets onDestroy cancel the request if it is still pending.
			TApplication.app.addToRequestQueue(sr, "sendCode_request");
		} catch (Exception e) {
			new LogHelper().sendMail("engineers@dev.example", "示例分销", e);
		}

	}

	/**
	 * 获取验证码Param
	 */
	private String getCodeParam() {
		// Sets only the phone number on the parameter object; the code field stays unset for this
		// request.
		UpdatePswdParam param = new UpdatePswdParam();
		phone = mPhone.getText().toString().trim();
		param.setPhone(phone);
		return GsonTools.toJsonString(param);
	}

	/**
	 * check验证码Param
	 */
	private String checkCodeParam() {
		// Returns null if building or serializing the parameters throws.
		String content = null;
		try {
			UpdatePswdParam param = new UpdatePswdParam();
			phone = mPhone.getText().toString().trim();
			param.setPhone(phone);
			code = mCode.getText().toString().trim();
			param.setCode(code);
			content = GsonTools.toJsonString(param);
		} catch (Exception e) {
			new LogHelper().sendMail("engineers@dev.example", "示例分销", e);
		}
		return content;

	}

	/**
	 * 验证码数据校验
	 */
	private boolean checkCodeInfo() {
		boolean pass = true;
		// The text is trimmed first, so input that is only spaces counts as empty. This is the
		// only check on the code.
		if (TextUtils.isEmpty(mCode.getText().toString().trim())) {
			pass = false;
			CommonToast.showShortToast(getApplicationContext(), "请输入验证码");
		}
		return pass;
	}

	/**
	 * 忘记密码第一步，手机号获取验证码数据校验
	 */
	private boolean checkInfo() {
		boolean pass = false;
		String realName = mPhone.getText().toString().trim();
		// Accepts 11 digits that start with 1 and have 3 to 9 as the second digit. For example,
		// "13912345678" passes, "12912345678" fails on its second digit, and "1391234567" fails
		// because it is one digit short. The empty case is tested first so the user sees the more
		// specific message.
		Pattern p = Pattern.compile("^[1][3-9][0-9]{9}$");
		Matcher m = p.matcher(realName);
		if (TextUtils.isEmpty(realName)) {
			CommonToast.showShortToast(getApplicationContext(), "请输入手机号码");
		} else if (!m.matches()) {
			CommonToast.showShortToast(getApplicationContext(), "你输入的不是手机号码");
		} else {
			pass = true;
		}
		return pass;
	}

	/**
	 * 获取验证码，向服务器发送请求
	 */
	private void getCodeData() {
		if (NetWorkReceiver.isNetWorkOk) {
			// 提交数据
			getCodeNetWork();
		} else {
			mDialog = new CustormDialog(this, "温馨提示", "您的网络出问题啦!",
					R.style.CustomDialog_1, "确定", "取消", new DialogCallBack() {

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

	private void getCodeNetWork() {
		try {
			StringRequest sr = new StringRequest(Request.Method.POST,
					"http://shop.example/f_x/ApiUsers/forget_password?",
					new Response.Listener<String>() {

						@Override
						public void onResponse(String res) {
							try {
								MyLog.e("===忘记密码获取验证码:" + res);
								JSONObject obj = new JSONObject(res);
								// Only failure gets its own toast, because the click already told
								// the user to check their SMS.
								if (!obj.getString("result").equals("1")) {
									CommonToast.showShortToast(
											getApplicationContext(), "不存在该用户");
								}
							} catch (Exception e) {
								new LogHelper().sendMail("engineers@dev.example",
										"示例分销", e);
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError arg0) {
							CommonToast.showLongToast(getApplicationContext(),
									"响应服务器超时");
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("json", getCodeParam());
					MyLog.e("===获取验证码jsonString:" + getCodeParam());
					return params;
				}

			};
			TApplication.app.addToRequestQueue(sr, "getCode_request");
		} catch (Exception e) {
			new LogHelper().sendMail("engineers@dev.example", "示例分销", e);
		}

	}

	/**
	 * An inner class, so its callbacks reach the outer activity's button and its time field.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			try {
				mGetcode.setText("获取验证码");
				// Stops the timer when onFinish is called by hand in the middle of a countdown. If
				// the countdown has already ended, this does nothing.
				time.cancel();
				mGetcode.setEnabled(true);
				mGetcode.setBackgroundColor(getResources().getColor(
						R.color.appcolor));
			} catch (Exception e) {
				new LogHelper().sendMail("engineers@dev.example",
						"示例分销", e);
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			try {
				// Each tick disables and greys the button again and shows whole seconds left. For
				// example, 45300 ms left gives 45300 / 1000 = 45.
				mGetcode.setEnabled(false);
				mGetcode.setBackgroundColor(getResources()
						.getColor(R.color.gray));
				mGetcode.setText("请稍候  ("
						+ (millisUntilFinished / 1000) + ")");
			} catch (Exception e) {
				new LogHelper().sendMail("engineers@dev.example",
						"示例分销", e);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat count of 0 means holding Back acts only once. The countdown is cancelled
		// before finishing so no later tick touches the views.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			time.cancel();
			MyLog.e("===你按下了返回键");
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Resets the button and cancels the timer while the views are still bound, before unbind
		// sets them to null.
		time.onFinish();
		ButterKnife.unbind(this);
		// 取消尚未完成的网络请求
		TApplication.app.cancelPendingRequests("getCode_request");
		TApplication.app.cancelPendingRequests("sendCode_request");
		super.onDestroy();
	}
}
