/*
 * Shows the list of image-text courses in a grid. onCreateView binds the views and calls getData,
 * which sends one Volley GET for category type 1 when the network flag is up and shows the retry
 * text view otherwise. A response whose data array is not empty becomes a list of
 * ImageTextCourseBean objects, which a new ImageTextCourseAdapter puts in the grid. Parse failures
 * and request errors show the retry view instead.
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
import yl.hw.com.app.adapter.ImageTextCourseAdapter;
import yl.hw.com.app.bean.ImageTextCourseBean;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.utils.GsonTools;
import yl.hw.com.app.utils.MyLog;
import yl.hw.com.app.utils.NetWorkReceiver;

/**
 * 图文课程
 */
public class ImageTextFragment extends Fragment {

    @Bind(R.id.grid_main)
    GridView mGridMain;
    @Bind(R.id.double_click)
    TextView mDoubleClick;
    @Bind(R.id.grid_relative)
    RelativeLayout mGridRelative;

    /**
     * Replaced on each successful parse and null until the first one.
     */
    private List<ImageTextCourseBean> mList;
    private ImageTextCourseAdapter mAdapter;

    /**
     * Root of the inflated layout, kept after onCreateView returns.
     */
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.photocourse, container, false);
        ButterKnife.bind(this, view);
        getData();
        return view;
    }

    private void getData() {
        // The static network flag is read at call time; when it is false, no request is made and
        // only the retry view is shown.
        if (NetWorkReceiver.isNetWorkOk) {
            doNetWork();
        } else {
            mDoubleClick.setVisibility(View.VISIBLE);
            mDoubleClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }

    }


    private void doNetWork() {
        try {
            // The query carries a fixed JSON object selecting category_type_id 1, written into the
            // URL as is.
            StringRequest request = new StringRequest(Request.Method.GET, "http://www.courses.example/f_x/ApiCoursewares/typeinfo?json={\"category_type_id\":\"1\"}",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                MyLog.e("图文课程11===" + response);

                                JSONObject jsonObject = new JSONObject(response);

                                // An empty data array leaves the grid unchanged; a missing data
                                // key throws JSONException and shows the retry view.
                                if (jsonObject.getJSONArray("data").length() > 0) {

                                    MyLog.e("===" + jsonObject.getJSONArray("data").length());
                                    parseJson(jsonObject.getJSONArray("data").toString());
                                }
                            } catch (JSONException e) {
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
                public void onErrorResponse(VolleyError volleyError) {
                    mDoubleClick.setVisibility(View.VISIBLE);
                    mDoubleClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            });
            // Tagged so onDestroyView can cancel it.
            TApplication.app.addToRequestQueue(request, "imageText_train_request");
        } catch (Exception e) {
            new LogHelper().sendMail("errors@mail.example", "示例分销", e);
        }
    }

    private void parseJson(String jsonStr) {
        // GsonTools converts the text of the data array into a bean list, and its size is logged.
        mList = GsonTools.parserJsonToArrayBeans(jsonStr, ImageTextCourseBean.class);
        MyLog.e("===mList的长度:" + mList.size());
        setAdapter();
    }


    private void setAdapter() {
        // A new adapter wraps the new list and this fragment each time data arrives.
        mAdapter = new ImageTextCourseAdapter(mList, this);
        mGridMain.setAdapter(mAdapter);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            MyLog.e("===刷新");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbinding keeps pending listeners from touching views that are about
        // to be cleared.
        TApplication.app.cancelPendingRequests("imageText_train_request");
        ButterKnife.unbind(this);
    }
}
