/*
 * Loads the video courses of one category into a pull-to-refresh list and tracks which ones are
 * completed. onCreate reads key and id from the intent and turns the id into a JSON query. getData
 * then shows a loading dialog and sends a Volley GET. A good reply is parsed into mList and shown
 * through a new adapter, then completion flags saved under "video"/key are applied and counted.
 * With no network, a bad reply or a request error, the list is hidden, zero counts and a retry
 * view are shown, and the retry goes back into getData through myHandler. Returning from a course
 * with result 201 recounts the flags and saves them again.
 */
package yl.hw.com.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.adapter.VideoCourseListAdapter;
import yl.hw.com.app.bean.ImageTextCourseListBean;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.utils.CommonToast;
import yl.hw.com.app.utils.CustormDialog;
import yl.hw.com.app.utils.CustormLoading;
import yl.hw.com.app.utils.DialogCallBack;
import yl.hw.com.app.utils.GsonTools;
import yl.hw.com.app.utils.MyLog;
import yl.hw.com.app.utils.NetWorkReceiver;
import yl.hw.com.app.utils.PreferenceHelper;

/**
 * 视频课程
 */
public class VideoCourseListActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_image)
    SimpleDraweeView mIvImage;
    @Bind(R.id.totalcount)
    TextView mTotalcount;
    @Bind(R.id.completedcount)
    TextView mCompletedcount;
    @Bind(R.id.surpluscount)
    TextView mSurpluscount;
    @Bind(R.id.pullListView)
    PullToRefreshListView mPullListView;
    private VideoCourseListAdapter mAdapter;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.rel_back)
    RelativeLayout mRelBack;
    @Bind(R.id.double_click)
    TextView mDoubleClick;
    /**
     * Replaced by parseJson on each load and handed to a new adapter, so the adapter and the
     * counting loops always work on the same list object.
     */
    private List<ImageTextCourseListBean> mList;
    private int completed_state_number = 0;//已完成的次数
    private int total_number = 0;//课程总数
    private int uncompleted_state_number = 0;//未完成的次数
    String item_id;//二级页面的id
    private String jsonString;//传递给服务器端的json
    private CustormDialog mDialog;
    private Dialog dialog;//显示加载动画
    private String id;
    private String key;//标识符
    /**
     * Completion flags by position: index i belongs to mList index i. It is filled by reading or
     * counting, then cleared after each use, so the next recount starts empty.
     */
    private List<Boolean> mBooleanList;


    /**
     * Order matters here. bind must come before mTitle is used, getKey must fill item_id before
     * parseBeanToJson reads it, and jsonString must exist before getData builds the URL. Any
     * exception thrown in this block is passed to LogHelper.sendMail instead of ending the
     * activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.commonquestion);

        try {

            ButterKnife.bind(this);
            TApplication.getInstance().addActivity(this);
            mTitle.setText("视频课程");
            getKey();
            parseBeanToJson();
            getData();
            mRelBack.setOnClickListener(this);

        } catch (Exception e) {
            new LogHelper().sendMail("dev@mail.example", "示例分销", e);
        }
    }

    /**
     * 获取二级id传递过来的key标识符
     */
    private void getKey() {
        key = getIntent().getStringExtra("key");
        item_id = getIntent().getStringExtra("id");

        MyLog.e("===item_id:" + item_id);
    }

    /**
     * 封装json
     */

    private void parseBeanToJson() {
        //封装bean
        ImageTextCourseListBean bean = new ImageTextCourseListBean();
        // Only category_id is set, taken from the intent's id extra.
        bean.setCategory_id(item_id);
        jsonString = GsonTools.toJsonString(bean);
        MyLog.e("jsonString:" + jsonString);
    }

    private void getID() {
        id = getIntent().getStringExtra("id");
    }

    /**
     * 获取网络数据
     */
    private void getData() {
        // A new loading dialog is made on every load, including pull-down refresh and retry. Each
        // outcome dismisses it and sets it to null: setAdapter on success, or the fallback code on
        // no network, a JSON error or a Volley error.
        dialog = CustormLoading.createLoadingDialog(this, "加载中请稍候");
        dialog.show();
        // Reads the static flag NetWorkReceiver.isNetWorkOk. When it is false, no request is sent
        // at all.
        if (NetWorkReceiver.isNetWorkOk) {
            doNetWork();
        } else {
            dialog.dismiss();
            dialog = null;
            // Same fallback as the two failure callbacks below: end any refresh, hide the list,
            // show the retry text and show zero counts.
            mPullListView.onRefreshComplete();
            mPullListView.setVisibility(View.GONE);
            mDoubleClick.setVisibility(View.VISIBLE);
            String url = "http://img0.imgtn.bdimg.com/it/u=1792042705,4212943593&fm=206&gp=0.jpg";
            mIvImage.setImageURI(Uri.parse(url));
            mTotalcount.setText("图文课程共计0课时");
            mCompletedcount.setText("已完成0课时");
            mSurpluscount.setText("未完成0课");
            mDoubleClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doubleClickRequest();
                }
            });
            // Both buttons only close the alert. The retry itself comes from tapping mDoubleClick.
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


    //点击重新请求网络
    private void doubleClickRequest() {

        // The retry goes through myHandler with what 801 instead of calling getData directly. The
        // handler first brings the list back and hides the retry view.
        Message msg = Message.obtain();
        msg.what = 801;
        myHandler.sendMessage(msg);
    }

    /**
     * 消息处理的类
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 801:
                    mPullListView.setVisibility(View.VISIBLE);
                    mDoubleClick.setVisibility(View.GONE);
                    getData();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };


    private void doNetWork() {
        try {

            // jsonString from parseBeanToJson is sent as the json query parameter.
            StringRequest request = new StringRequest(Request.Method.GET,
                    "http://www.api.example/f_x/ApiCoursewares/categoryinfo?json=" + jsonString,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            try {
                                MyLog.e("视频课程列表===" + s);
                                JSONObject jsonObject = new JSONObject(s);
                                // An empty data.list gives an empty list.
                                mPullListView.onRefreshComplete();
                                // Reads data.list. A missing data or list key throws JSONException
                                // and lands in the fallback below. parseJson must run before
                                // getSharedPreferencesData, because restoring flags loops over
                                // mList.
                                parseJson(jsonObject.getJSONObject("data").getJSONArray("list").toString());
                                getSharedPreferencesData();
                            } catch (JSONException e1) {
                                // The reply was unreadable as expected. This shows the same retry
                                // view as the no-network case, but without the alert dialog.
                                mPullListView.onRefreshComplete();
                                mPullListView.setVisibility(View.GONE);
                                mDoubleClick.setVisibility(View.VISIBLE);
                                String url = "http://img0.imgtn.bdimg.com/it/u=1792042705,4212943593&fm=206&gp=0.jpg";
                                mIvImage.setImageURI(Uri.parse(url));
                                mTotalcount.setText("图文课程共计0课时");
                                mCompletedcount.setText("已完成0课时");
                                mSurpluscount.setText("未完成0课");
                                mDoubleClick.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        doubleClickRequest();
                                    }
                                });
                                dialog.dismiss();
                                dialog = null;
                                mPullListView.onRefreshComplete();

                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Called by Volley when the request fails, for example on a timeout or an
                    // error status. The retry view is shown as in the JSON failure branch.
                    mPullListView.onRefreshComplete();
                    mPullListView.setVisibility(View.GONE);
                    mDoubleClick.setVisibility(View.VISIBLE);
                    String url = "http://img0.imgtn.bdimg.com/it/u=1792042705,4212943593&fm=206&gp=0.jpg";
                    mIvImage.setImageURI(Uri.parse(url));
                    mTotalcount.setText("图文课程共计0课时");
                    mCompletedcount.setText("已完成0课时");
                    mSurpluscount.setText("未完成0课");
                    mDoubleClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doubleClickRequest();
                        }
                    });
                    dialog.dismiss();
                    dialog = null;
                    mPullListView.onRefreshComplete();
                }
            });
            // The tag "video_list_request" lets onDestroy cancel this request.
            TApplication.app.addToRequestQueue(request, "video_list_request");
        } catch (Exception e) {
            new LogHelper().sendMail("dev@mail.example", "示例分销", e);
        }
    }

    /**
     * Sets the course count and the not-completed count to the full list size. Saved flags are
     * applied afterwards by getSharedPreferencesData, which lowers the not-completed count when
     * some courses are done.
     */
    private void parseJson(String jsonStr) {
        mList = GsonTools.parserJsonToArrayBeans(jsonStr, ImageTextCourseListBean.class);
        String url = "http://img0.imgtn.bdimg.com/it/u=1792042705,4212943593&fm=206&gp=0.jpg";
        mIvImage.setImageURI(Uri.parse(url));
        total_number = mList.size();
        mTotalcount.setText("视频课程共计" + mList.size() + "课时");
        mSurpluscount.setText("未完成" + mList.size() + "课");
        setAdapter();
    }

    /**
     * Runs once per successful load, so a new adapter is set and the refresh, last-item and click
     * listeners are registered again each time.
     */
    private void setAdapter() {
        mAdapter = new VideoCourseListAdapter(mList, this);
        //去掉加载动画
        dialog.dismiss();
        dialog = null;
        mPullListView.setAdapter(mAdapter);
        mPullListView.setScrollingWhileRefreshingEnabled(true);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Empties the current list in place and redraws it before reloading, so rows stay
                // empty until the new reply. The reply then replaces mList and the adapter.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                // Builds a "last updated" label from the current time, with date and time
                // abbreviated, and shows it in the pull header.
                String label = DateUtils.formatDateTime(
                        getApplicationContext(),
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy()
                        .setLastUpdatedLabel(label);
                getData();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Pull-up does not load more pages; it only shows a short toast.
                CommonToast.showShortToast(
                        getApplicationContext(),
                        "暂无数据");
            }
        });

        mPullListView
                .setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

                    @Override
                    public void onLastItemVisible() {
                        Toast.makeText(VideoCourseListActivity.this,
                                "数据加载完毕!", Toast.LENGTH_SHORT).show();
                    }
                });


        mPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //每次点击哪一项与自身进行匹配
                mList.get(position - 1).setChange(true);
                // The click position is one ahead of the mList index: tapping the first course
                // gives position 1, which is index 0. The item is marked done in memory before the
                // detail page opens, but it is only counted and saved when that page returns
                // result 201 for request 102.
                Intent intent = new Intent(getApplicationContext(), TrainCourseWebActivity.class);
                intent.putExtra("id", mList.get(position - 1).getCategory_id());
                intent.putExtra("theme", mList.get(position - 1).getTheme());
                startActivityForResult(intent, 102);
                mList.get(position - 1).setChange(true);

            }
        });


        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            // Ends a pull-down refresh that is still showing its spinner.
            mPullListView.onRefreshComplete();
        }
    }


    /**
     * 从详情页返回后更新完成状态
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The counters are reset before every recount. For other request or result codes they stay
        // at zero, and the labels keep their old text.
        completed_state_number = 0;
        uncompleted_state_number = 0;
        if (requestCode == 102 && resultCode == 201) {
            //更新布局
            mAdapter.notifyDataSetChanged();
            //任何id得到成功的标记，就将完成是数加1，计算已完成课时
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isChange()) {
                    completed_state_number = completed_state_number + 1;
                    mBooleanList.add(true);
                } else {
                    mBooleanList.add(false);
                    uncompleted_state_number = uncompleted_state_number + 1;
                }
            }
            // Saved under the name "video" with the intent's key, so each key keeps its own flag
            // list. getSharedPreferencesData reads it back with the same pair.
            PreferenceHelper.saveObject(this.getApplicationContext(),
                    mBooleanList, 1, "video", key);
            mCompletedcount.setText("已完成" + completed_state_number + "课");
            mSurpluscount.setText("未完成" + uncompleted_state_number + "课");
            // Cleared so the next recount does not append after old flags.
            mBooleanList.clear();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Restores the saved flags onto the items loaded just before this call. When nothing is saved,
     * it starts an empty flag list and leaves the labels from parseJson. For example, saved flags
     * [true, false] with 3 courses mark index 0 done and indexes 1 and 2 not done, giving "已完成1课"
     * and "未完成2课".
     */
    private void getSharedPreferencesData() {
        completed_state_number = 0;
        uncompleted_state_number = 0;
        mBooleanList = (List<Boolean>) PreferenceHelper
                .readObject(this.getApplicationContext(),
                        "video", key, 1);
        if (mBooleanList == null) {
            mBooleanList = new ArrayList<Boolean>();
        } else {
            //将保存的状态设置到mlist的状态中
            //任何id得到成功的标记，就将完成是数加1，计算已完成课时
            for (int i = 0; i < mList.size(); i++) {
                //保存的状态可能少于当前课程数，新增的课程按未完成处理
                if (i < mBooleanList.size() && mBooleanList.get(i)) {
                    mList.get(i).setChange(true);
                    completed_state_number = completed_state_number + 1;
                } else {
                    mList.get(i).setChange(false);
                    uncompleted_state_number = uncompleted_state_number + 1;
                }
            }
            mCompletedcount.setText("已完成" + completed_state_number + "课");
            mSurpluscount.setText("未完成" + uncompleted_state_number + "课");
            mBooleanList.clear();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener, in onCreate, and it closes the
        // activity.
        switch (v.getId()) {
            case R.id.rel_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the view fields. Cancelling the tagged request keeps Volley from
        // delivering a late reply to this activity.
        super.onDestroy();
        ButterKnife.unbind(this);
        TApplication.app.cancelPendingRequests("video_list_request");
    }


}
