/*
 * Loads the picture-and-text course categories from a web API and shows them in a grid. onCreate
 * shows a loading dialog and calls getData. When NetWorkReceiver reports a connection, getData
 * sends a Volley GET through the application's request queue. Otherwise it hides the grid and
 * shows a retry text and a notice dialog. A successful response has its "data" array turned into
 * beans and placed in a new adapter. A malformed response or a request error shows the same retry
 * text. Tapping that text posts message 291 to myHandler, which reopens the loading dialog and
 * calls getData again. Every path nulls the shared loading dialog after dismissing it, so each
 * load must create a new one first.
 */
package yl.hw.com.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.adapter.ImageTextCourseAdapter;
import yl.hw.com.app.bean.ImageTextCourseBean;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.utils.CustormDialog;
import yl.hw.com.app.utils.CustormLoading;
import yl.hw.com.app.utils.DialogCallBack;
import yl.hw.com.app.utils.GsonTools;
import yl.hw.com.app.utils.MyLog;
import yl.hw.com.app.utils.NetWorkReceiver;

public class ImageTextCourseActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private GridView grid_main;
	/**
	 * Holds the parsed categories; each successful load replaces it.
	 */
	private List<ImageTextCourseBean> mList;
	private ImageTextCourseAdapter mAdapter;
	/**
	 * The loading dialog, created in onCreate and in the retry handler. It is dismissed and nulled
	 * on success, on failure and when there is no network.
	 */
	private Dialog dialog;
	/**
	 * The no-network notice. Both of its callbacks dismiss it and null this field.
	 */
	private CustormDialog mDialog;

	/**
	 * Retry text, shown in place of the grid after any failed load.
	 */
	@Bind(R.id.double_click)
	TextView mDoubleClick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.photocourse);
		try {
		ButterKnife.bind(this);
		TApplication.getInstance().addActivity(this);
		grid_main = (GridView) findViewById(R.id.grid_main);
		grid_main.setOnItemClickListener(this);
		dialog = CustormLoading.createLoadingDialog(this, "加载中请稍候");
		dialog.show();
		getData();
		}catch(Exception e){
			new LogHelper().sendMail("engineers@vendor.example", "示例分销",e);
		}
	}



	private void getData() {
		// The network check reads a static flag on NetWorkReceiver rather than querying
		// connectivity here.
		if (NetWorkReceiver.isNetWorkOk) {
			doNetWork();
		} else {
			dialog.dismiss();
			// Nulling the dialog here means the retry path has to create a new one before calling
			// getData again.
			dialog = null;

			grid_main.setVisibility(View.GONE);
			mDoubleClick.setVisibility(View.VISIBLE);
			mDoubleClick.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					doubleClickRequest();
				}
			});
			// Both buttons only close the notice; retrying is left to the retry text.
			mDialog = new CustormDialog(this, "温馨提示",
					"您的网络出问题啦!", R.style.CustomDialog_1,"确定", "取消",
					new DialogCallBack() {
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
					},1);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.show();

		}

	}


	/**
	 * Rather than reloading directly, this posts a message that myHandler handles on its looper.
	 */
	private void doubleClickRequest() {
		Message message=Message.obtain();
		// This value must match the single case that myHandler handles.
		message.what=291;
		myHandler.sendMessage(message);
	}

	/**
	 * Created with the no-argument constructor while the activity is built on the main thread, so
	 * it handles messages on the main looper and may touch views.
	 */
	Handler myHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 291:
					//再次加载
					dialog = CustormLoading.createLoadingDialog(ImageTextCourseActivity.this, "加载中请稍候");
					dialog.show();
					grid_main.setVisibility(View.VISIBLE);
					mDoubleClick.setVisibility(View.GONE);
					getData();
					MyLog.e("===再次加载");
					break;

			}
			// Any other what value falls through to the default Handler handling and does nothing
			// here.
			super.handleMessage(msg);
		}
	};


	private void doNetWork() {

		// GET request whose json query parameter holds a JSON object with category_type_id "1".
		StringRequest mStringRequest = new StringRequest(
				com.android.volley.Request.Method.GET,
				"http://www.api.example/f_x/ApiCoursewares/typeinfo?json={\"category_type_id\":\"1\"}",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						// Volley delivers this callback on the main thread, so it can update views
						// directly.
						try {
							MyLog.e("图文课程===" + s);
							JSONObject jsonObject = new JSONObject(s);
							// An empty "data" array gives an empty grid.
							parseJson(jsonObject.getJSONArray("data")
									.toString());
						} catch (JSONException e) {
							// Reached when the body is not JSON or has no "data" array, and
							// handled like a network error.
							dialog.dismiss();
							dialog = null;
							grid_main.setVisibility(View.GONE);
							mDoubleClick.setVisibility(View.VISIBLE);
							mDoubleClick.setOnClickListener(new View.OnClickListener() {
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
				// Called for timeouts, connection failures and HTTP error statuses.
				dialog.dismiss();
				dialog = null;
				grid_main.setVisibility(View.GONE);
				mDoubleClick.setVisibility(View.VISIBLE);
				mDoubleClick.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						doubleClickRequest();
					}
				});

			}
		});
		// The tag lets onDestroy cancel this request if it is still pending.
		TApplication.app.addToRequestQueue(mStringRequest,
				"imageText_train_request");
	}

	/**
	 * 解析json
	 *
	 * @param jsonStr
	 */
	private void parseJson(String jsonStr) {
		// Converts the JSON array text into one ImageTextCourseBean per element, then shows the
		// result.
		mList = GsonTools.parserJsonToArrayBeans(jsonStr,
				ImageTextCourseBean.class);
		setAdapter();
	}

	private void setAdapter() {

		// A new adapter is built for every load, not refilled.
		mAdapter = new ImageTextCourseAdapter(mList, this);
		// Relies on the loading dialog having been created before the request. Both onCreate and
		// the retry handler do this before calling getData.
		dialog.dismiss();
		dialog = null;
		grid_main.setAdapter(mAdapter);
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Opens ImageTextCourseListActivity with the given key and id as extras. This screen stays in
	 * the back stack.
	 */
	public void getCategory_type_id(String key, String id) {

		Intent intent = new Intent(getApplicationContext(),
				ImageTextCourseListActivity.class);
		intent.putExtra("key", key);
		intent.putExtra("id", id);
		startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	public class MyTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling by the shared tag stops Volley from delivering a late response to this
		// destroyed activity.
		ButterKnife.unbind(this);
		TApplication.app.cancelPendingRequests("imageText_train_request");
		super.onDestroy();
	}
}
