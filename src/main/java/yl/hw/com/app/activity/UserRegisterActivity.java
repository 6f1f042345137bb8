/*
 * Collects a username, phone number and password for registration, checks them locally, then posts
 * them as JSON to a registration endpoint. A click on the next button hides the keyboard and runs
 * the checks. If they pass, a confirmation dialog shows the number, and its CancleDown callback
 * starts the send. On a result of "1" the entered values are passed as extras to
 * UserRegistrerBindActivity. The pending request carries the tag "register_one", which onDestroy
 * uses to cancel it.
 */
package yl.hw.com.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 * 注册一1.填写用户手机号码
 * 
 */
public class UserRegisterActivity extends Activity implements OnClickListener {
	@Bind(R.id.phone)
	EditText mPhone;
	@Bind(R.id.pswd)
	EditText mPswd;
	@Bind(R.id.check)
	CheckBox mCheck;
	@Bind(R.id.next)
	Button mNext;
	@Bind(R.id.username)
	EditText mUsername;
	@Bind (R.id.tiao)
	TextView mTiao;
	/**
	 * 用户名
	 */
	private String username;
	/**
	 * 密码
	 */
	private String password;
	/**
	 * 手机号
	 */
	private String phone;
	/**
	 * SharedPreferences
	 */
	SharedPreferences preference;
	SharedPreferences.Editor mEditor;
	private String jsonString;
	/**
	 * 输入管理器
	 */
	InputMethodManager manager;
	/**
	 * 弹窗
	 */
	private CustormDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before any content is set, so this call has to come
		// before setContentView.
		requestWindowFeature (Window.FEATURE_NO_TITLE);
		setContentView(R.layout.register);
		try {
			TApplication.getInstance().addActivity(this);
			manager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			// Binding has to come before init, because init registers the click listener on mNext.
			ButterKnife.bind(this);
			init();
		} catch (Exception e) {
			new LogHelper().sendMail("engineers@mail.example", "示例分销", e);
		}
	}

	private void init() {
		preference = getSharedPreferences("login_username", MODE_PRIVATE);
		mNext.setOnClickListener(this);
	}

	/**
	 * The mDialog field is replaced before the callbacks run, and they dismiss whatever dialog the
	 * field holds at that moment.
	 */
	private void showPhoneDialog() {
		mDialog = new CustormDialog(this, "确认手机", "我们将发送验证码到手机:\r\n   +86"
				+ mPhone.getText().toString().trim(), R.style.CustomDialog_1,
				"取消", "确认", new DialogCallBack() {

					@Override
					public void OkDown() {
						mDialog.dismiss();
					}

					@Override
					public void CancleDown() {
						mDialog.dismiss();
						sendData();
					}
				}, 2);
		mDialog.setCanceledOnTouchOutside(false); 
		mDialog.show();
	}

	private void sendData() {
		// Uses a static network flag; when it is false, a notice dialog is shown whose two
		// callbacks both only dismiss it.
		if (NetWorkReceiver.isNetWorkOk) {
			doNetWork();
		} else {
			mDialog = new CustormDialog(this, "温馨提示", "您的网络出问题啦!",
					R.style.CustomDialog_1, "确定",
					"取消", new DialogCallBack() {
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
	 * 访问网络
	 */
	private void doNetWork() {
		// The request body is built only when Volley calls getParams, so the JSON reflects the
		// field text at send time.
		StringRequest request = new StringRequest(Method.POST,
				"http://www.shop.example/f_x/ApiUsers/regist?", new Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							MyLog.e("===response:" + response);
							JSONObject jsonObject = new JSONObject(response);
							String msg = jsonObject.getString("msg");
							String result = jsonObject.getString("result");
							// Any result other than "1" or "0" is ignored silently; JSON parsing
							// errors are mailed through LogHelper.
							if (result.equals("1")) {
								CommonToast.showLongToast(
										getApplicationContext(), "请稍候...");
								Intent intent = new Intent(
										getApplicationContext(),
										UserRegistrerBindActivity.class);
								// phone, username and password were set by parseBeanToJson while
								// the request body was being built.
								intent.putExtra("phone", phone);
								intent.putExtra("username", username);
								intent.putExtra("password", password);
								MyLog.e("===1.注册电话号码:" + phone);
								MyLog.e("===1.注册用户名:" + username);
								startActivity(intent);
							} else if (result.equals("0")) {
								MyLog.e("===已注册已验证----提示登录");
								CommonToast.showLongToast(
										getApplicationContext(), msg);
							}
						} catch (Exception e) {
							new LogHelper().sendMail("engineers@mail.example", "示例分销", e);
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Every VolleyError shows this same timeout message, whatever its cause.
						CommonToast.showLongToast(getApplicationContext(),
								"响应服务器超时");
					};
				}) {
			@Override
			protected Map<String, String> getParams() {
				// The whole user record is sent as one form field named "json".
				Map<String, String> map = new HashMap<String, String>();
				map.put("json", parseBeanToJson());
				return map;
			};
		};
		TApplication.app.addToRequestQueue(request, "register_one");
	}

	/**
	 * 将用户信息转为json
	 * 
	 */
	private String parseBeanToJson() {
		try {
			UserBean userBean= new UserBean();
			// Reading the fields again here overwrites the values stored by checkInfo with the
			// current text.
			phone = mPhone.getText().toString().trim();
			username = mUsername.getText().toString().trim();
			password = mPswd.getText().toString().trim();
			userBean.setPhone(phone);
			userBean.setPassword(password);
			userBean.setUser_name(username);
			return GsonTools.toJsonString(userBean);
			} catch (Exception e) {
				new LogHelper().sendMail("engineers@mail.example", "示例分销", e);
				// On failure the form value is null.
				return null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
			if (checkInfo()) {
				showPhoneDialog();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 检查用户名、电话与密码
	 * 
	 */
	private boolean checkInfo() {
		phone = mPhone.getText().toString().trim();
		password = mPswd.getText().toString().trim();
		username = mUsername.getText().toString().trim();
		// Requires exactly 11 digits, starting with 1 and then a digit from 3 to 9; for example,
		// 13812345678 passes and 12012345678 fails on its second digit.
		Pattern phonePattern = Pattern.compile("^[1][3-9][0-9]{9}$");

		Matcher phoneMatcher = phonePattern.matcher(phone);
		password = mPswd.getText().toString().trim();
		// Requires 4 to 8 ASCII letters or digits, not all digits and not all letters; for
		// example, abc123 passes, while 123456 and abcd fail.
		String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{4,8}$";  
		boolean flag = password.matches(regex);
		
		// Checks run in order and stop at the first failure, showing one toast: username, phone
		// and password must be non-empty, then the password format is checked, then the phone
		// format, then the terms checkbox.
		if (TextUtils.isEmpty(username)) {
			CommonToast.showShortToast(getApplicationContext(), "请输入用户名");
		} else if (TextUtils.isEmpty(phone)) {
			CommonToast.showShortToast(getApplicationContext(), "请输入手机号码");
		} else if (TextUtils.isEmpty(password)) {
			CommonToast.showShortToast(getApplicationContext(), "请输入密码");
		}else if(!flag){
			CommonToast.showShortToast(getApplicationContext(), "密码为4到8位\n字母加数字组成");
		} else if (!phoneMatcher.matches()) {
			CommonToast.showShortToast(getApplicationContext(), "你输入的不是手机号码");
		} else if (!mCheck.isChecked()) {
			CommonToast.showShortToast(getApplicationContext(), "请同意条款和条件");
		} else {
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		ButterKnife.unbind(this);
		// Cancels any registration request still queued under the tag used in doNetWork, so its
		// response handler no longer runs after the activity is gone.
		TApplication.app.cancelPendingRequests("register_one");
		super.onDestroy();
	}
}
