/*
 * Shows video courses in a grid, loaded over the network when the fragment's view is created.
 * onCreateView inflates the layout, binds the views and calls getData. If the shared network flag
 * is set, getData sends a Volley GET; if not, it hides the grid and shows the fallback text. A
 * reply with a non-empty data array goes through parseJson to a fresh adapter in setAdapter, while
 * a parse or network error switches to the same fallback view. The request is tagged so
 * onDestroyView can cancel it before the bound views are released.
 */
package yl.hw.com.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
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
import yl.hw.com.app.utils.GsonTools;
import yl.hw.com.app.utils.MyLog;
import yl.hw.com.app.utils.NetWorkReceiver;

public class VideoFragment extends Fragment {

	@Bind(R.id.grid_main)
	GridView mGridMain;
	@Bind(R.id.double_click)
	TextView mDoubleClick;
	@Bind(R.id.grid_relative)
	RelativeLayout mGridRelative;

	View view;

	private VideoCourseAdapter mAdapter;
	private List<ImageTextCourseBean> mList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.photocourse, container, false);
		// Binding must come before getData, because both getData and the request callbacks use
		// mGridMain and mDoubleClick.
		ButterKnife.bind(this, view);
		getData();
		return view;
	}

	private void getData() {
		// The static flag is read only here, once per view creation, and is not checked again
		// later.
		if (NetWorkReceiver.isNetWorkOk) {
			doNetWork();
		} else {
			mGridMain.setVisibility(View.GONE);
			mDoubleClick.setVisibility(View.VISIBLE);
			mDoubleClick.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

				}

			});
		}
	}

	private void parseJson(String jsonStr) {

		// Turns the JSON array text into ImageTextCourseBean items and replaces any earlier list.
		mList = GsonTools.parserJsonToArrayBeans(jsonStr,
				ImageTextCourseBean.class);

		setAdapter();
	}

	private void setAdapter() {

		// A new adapter is built for each parsed list and receives the fragment itself.
		mAdapter = new VideoCourseAdapter(mList, this);

		mGridMain.setAdapter(mAdapter);

		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	private void doNetWork() {
		// 请求视频课程数据
		String url = "http://www.app-host.example/f_x/ApiCoursewares/typeinfo?json={\"category_type_id\":\"2\"}";
		StringRequest sr = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						JSONObject resultJson;
						try {
							MyLog.e("视频课程===" + response);
							resultJson = new JSONObject(response);
							// An empty data array leaves the grid without an adapter and shows no
							// fallback. A missing data key or malformed reply throws JSONException
							// and goes to the catch.
							if (resultJson.getJSONArray("data").length() > 0) {
								String result = resultJson.getJSONArray("data")
										.toString();
								parseJson(result);
							}
						} catch (JSONException e) {
							mGridMain.setVisibility(View.GONE);
							mDoubleClick.setVisibility(View.VISIBLE);
							mDoubleClick.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

								}

							});
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						mGridMain.setVisibility(View.GONE);
						mDoubleClick.setVisibility(View.VISIBLE);
						mDoubleClick.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

							}

						});
					}
				});
		// This tag must match the one cancelled in onDestroyView.
		TApplication.app.addToRequestQueue(sr, "video_train_request");
	}

		
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Volley does not deliver replies for requests cancelled on the main thread, so the
		// callbacks can no longer reach the fields that unbind nulls next.
		TApplication.app.cancelPendingRequests("video_train_request");
        ButterKnife.unbind(this);
	}
}
