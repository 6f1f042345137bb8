/*
 * Shows a grid of video courses fetched over the network, with a loading dialog while the request
 * runs. When the network flag is off, the request fails or the reply can't be parsed, a
 * tap-to-retry text view replaces the grid. onCreate shows the dialog and calls getData, which
 * either queues a tagged GET request or shows the retry view. A successful reply is parsed into
 * beans and handed to a new adapter, and the dialog is dismissed. A retry tap goes through the
 * handler, which re-creates the dialog and calls getData again.
 */
package yl.hw.com.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.adapter.VideoCourseAdapter;
import yl.hw.com.app.bean.ImageTextCourseBean;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.utils.CustormDialog;
import yl.hw.com.app.utils.CustormLoading;
import yl.hw.com.app.utils.DialogCallBack;
import yl.hw.com.app.utils.GsonTools;
import yl.hw.com.app.utils.MyLog;
import yl.hw.com.app.utils.NetWorkReceiver;

public class VideoCourseActivity extends Activity implements AdapterView.OnItemClickListener {
	@Bind(R.id.double_click)
	TextView mDoubleClick;
	/**
	 * Created on the main thread with the activity, so retries run there; only the 0X123 code sent
	 * by doubleClickRequest is acted on.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0X123:
				// A new dialog is needed because every exit path from a load dismisses the old one
				// and sets dialog to null.
				dialog = CustormLoading.createLoadingDialog(
						VideoCourseActivity.this, "加载中请稍候");
				dialog.show();
				// Hides the retry view and restores the grid before loading again.
				mGridMain.setVisibility(View.VISIBLE);
				mDoubleClick.setVisibility(View.GONE);
				getData();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}

	};
	@Bind(R.id.grid_main)
	GridView mGridMain;
	private List<ImageTextCourseBean> mList;
	private VideoCourseAdapter mAdapter;
	private Dialog dialog;
	private CustormDialog mDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photocourse);
		ButterKnife.bind(this);

		try {

			// Any exception during setup is mailed through LogHelper instead of ending the
			// activity.
			TApplication.getInstance().addActivity(this);
			mGridMain.setOnItemClickListener(this);
			dialog = CustormLoading.createLoadingDialog(this, "加载中请稍候");
			dialog.show();
			getData();
		} catch (Exception e) {
			new LogHelper().sendMail("engineers@mail.example", "示例应用", e);
		}
	}

	private void getData() {
		// When the static flag is false, no request is sent; the user gets the retry view and a
		// warning dialog instead.
		if (NetWorkReceiver.isNetWorkOk) {
			doNetWork();
		} else {
			dialog.dismiss();
			dialog = null;
			mGridMain.setVisibility(View.GONE);
			mDoubleClick.setVisibility(View.VISIBLE);
			// Each failure path re-sets the same retry listener, which replaces any earlier one.
			mDoubleClick.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					doubleClickRequest();
				}
			});
			mDialog = new CustormDialog(this, "温馨提示", "您的网络出问题啦!",
					R.style.CustomDialog_1, "确定", "取消", new DialogCallBack() {

						@Override
						public void OkDown() {
							mDialog.dismiss();
							mDialog = null;
						}

						@Override
						public void CancleDown() {
							mDialog.dismiss();
							mDialog = null;
						}
					}, 1);
			// Touching outside does not close it, so one of the two buttons must be pressed.
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.show();
		}
	}

	private void doNetWork() {
		try {
			// The query carries a fixed JSON filter with category_type_id 2 inside the URL.
			StringRequest request = new StringRequest(
					Request.Method.GET,
					"http://www.api.example/f_x/ApiCoursewares/typeinfo?json={\"category_type_id\":\"2\"}",

					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							try {
								MyLog.e("视频课程===" + response);
								JSONObject jsonObject = new JSONObject(response);

								// An empty data array gives an empty grid.
								parseJson(jsonObject.getJSONArray("data")
										.toString());
							} catch (JSONException e) {
								// A reply that is not JSON or has no data array ends here and gets
								// the same retry view as a network error.
								dialog.dismiss();
								dialog = null;
								mGridMain.setVisibility(View.GONE);
								mDoubleClick.setVisibility(View.VISIBLE);
								mDoubleClick
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												doubleClickRequest();
											}
										});
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							dialog.dismiss();
							dialog = null;
							mGridMain.setVisibility(View.GONE);
							mDoubleClick.setVisibility(View.VISIBLE);
							mDoubleClick
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											doubleClickRequest();
										}
									});
						}
					});
			// onDestroy cancels pending requests by this same tag.
			TApplication.app.addToRequestQueue(request, "video_train_request");
		} catch (Exception e) {
			new LogHelper().sendMail("engineers@mail.example", "示例应用", e);
		}
	}

	/**
	 * The message is posted rather than handled directly, so the retry runs after the click
	 * handler returns.
	 */
	private void doubleClickRequest() {
		Message msg = Message.obtain();
		msg.what = 0X123;
		myHandler.sendMessage(msg);
	}

	private void parseJson(String json) {
		// Gson maps each array element to one bean; a data array of three objects gives mList
		// three entries.
		mList = GsonTools.parserJsonToArrayBeans(json,
				ImageTextCourseBean.class);
		setAdapter();
	}

	private void setAdapter() {
		mAdapter = new VideoCourseAdapter(mList, this);
		// A successful load dismisses the loading dialog here and leaves dialog null.
		dialog.dismiss();
		dialog = null;
		mGridMain.setAdapter(mAdapter);
		if (mAdapter != null)
			mAdapter.notifyDataSetChanged();
	}

	// 进入视频课程列表界面
	public void getCategory_type_id(String key, String id) {
		Intent intent = new Intent(getApplicationContext(),
				VideoCourseListActivity.class);
		// The target activity receives the two values as extras named key and id.
		intent.putExtra("key", key);
		intent.putExtra("id", id);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Both dialogs are null once dismissed, so these checks skip any that are already closed.
		if (dialog != null) {
			dialog.dismiss();
		}
		if (mDialog != null) {
			mDialog.dismiss();
		}
		ButterKnife.unbind(this);
		TApplication.app.cancelPendingRequests("video_train_request");
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
