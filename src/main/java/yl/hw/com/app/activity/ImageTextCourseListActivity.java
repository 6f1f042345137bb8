/*
 * Shows the image-text lessons of one category. It reads a key and a category id from the
 * launching Intent, turns a bean holding that id into JSON, and sends it as a query parameter in a
 * Volley GET request. The response's data.list array becomes mList, which backs the
 * pull-to-refresh list, and completion flags stored under key are laid over it to fill the
 * completed and remaining counters. No network, a request error or a JSON error hides the list and
 * shows a tap-to-retry view that replays getKey, parseBeanToJson and getData through myHandler.
 */
package yl.hw.com.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.adapter.ImageTextCourseListAdapter;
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
 * 图文课程列表页面
 */
public class ImageTextCourseListActivity extends Activity implements View.OnClickListener {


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
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.rel_back)
    RelativeLayout mRelBack;
    @Bind(R.id.double_click)
    TextView mDoubleClick;
    @Bind(R.id.back)
    ImageView mBack;
    @Bind(R.id.re_top)
    RelativeLayout mReTop;
    /**
     * Category id from the Intent extra "id". It goes into the request bean and is passed to the
     * detail screen as "list_id".
     */
    String item_id;
    private List<ImageTextCourseListBean> mList;
    private ImageTextCourseListAdapter mAdapter;
    private Dialog dialog;
    private CustormDialog mDialog;
    private Handler mHandler = new Handler();
    /**
     * The completed and remaining counters are reset to zero before every recount, so they always
     * describe only the latest pass over mList.
     */
    private int completed_state_number = 0;
    private int uncompleted_state_number = 0;
    private int total_number = 0;
    private SharedPreferences dataPreferences;
    /**
     * Preferences key from the Intent extra "key". The per-lesson completion flags are read and
     * saved under it.
     */
    private String key;
    /**
     * Scratch list of completion flags whose index i matches mList index i. It is filled while
     * reading or saving and cleared afterward.
     */
    private List<Boolean> mBooleanList;
    private String number;
    /**
     * Written by parseBeanToJson and read by doNetWork, so parseBeanToJson must run before every
     * getData call.
     */
    String jsonString;//转换为json的语句
    StringRequest request;


    /**
     * The order of steps matters. Views must be bound before mTitle is set, getKey must supply
     * item_id before parseBeanToJson, and parseBeanToJson must set jsonString before getData
     * builds the URL. Any exception here goes to LogHelper.sendMail instead of ending the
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
            dataPreferences = getSharedPreferences("course", MODE_PRIVATE);
            mTitle.setText("图文课程");
            getKey();
            // Registration lets onEventMainThread receive lesson positions. onDestroy undoes it.
            EventBus.getDefault().register(this);//添加EventBus
            parseBeanToJson();
            getData();
            mRelBack.setOnClickListener(this);
        } catch (Exception e) {
            new LogHelper().sendMail("engineers@mail.example", "示例分销", e);
        }

    }


    /**
     * The bean carries only the category id. Its JSON form is the whole request payload.
     */
    private void parseBeanToJson() {
        //用分类id构建bean对象,并转换为json
        ImageTextCourseListBean bean = new ImageTextCourseListBean();
        bean.setCategory_id(item_id);
        jsonString = GsonTools.toJsonString(bean);
        MyLog.e("jsonString:" + jsonString);
    }


    /**
     * The loading dialog is shown before the network check. When online, the response callbacks or
     * setAdapter dismiss it. When offline, it is dismissed at once and the retry view plus an
     * alert dialog are shown instead.
     */
    private void getData() {
        dialog = CustormLoading.createLoadingDialog(ImageTextCourseListActivity.this, "加载中请稍候");
        dialog.show();
        if (NetWorkReceiver.isNetWorkOk) {
            doNetWork();
        } else {
            dialog.dismiss();
            dialog = null;
            mPullListView.onRefreshComplete();
            mPullListView.setVisibility(View.GONE);
            mDoubleClick.setVisibility(View.VISIBLE);
            // The counters are reset to zero so no figures from an earlier load remain while the
            // list is hidden.
            mTotalcount.setText("图文课程共计0课时");
            mCompletedcount.setText("已完成0课时");
            mSurpluscount.setText("未完成0课");
            // Setting a new listener replaces any earlier one, so repeated failures leave a single
            // retry action on mDoubleClick.
            mDoubleClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doubleClickRequest();
                }
            });
            // Both buttons only close the alert. Retrying is done by tapping mDoubleClick.
            mDialog = new CustormDialog(ImageTextCourseListActivity.this, "温馨提示", "您的网络出问题啦!", R.style.CustomDialog_1, "确定", "取消", new DialogCallBack() {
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
     * The reload is posted to myHandler as message 801 instead of being called directly, so it
     * runs in a later pass of the main thread's message loop.
     */
    private void doubleClickRequest() {
        Message msg = Message.obtain();
        msg.what = 801;
        myHandler.sendMessage(msg);
    }

    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Restores the list view and reruns the full load sequence in the same order that
                // onCreate uses.
                case 801:
                    mPullListView.setVisibility(View.VISIBLE);
                    mDoubleClick.setVisibility(View.GONE);
                    getKey();
                    parseBeanToJson();
                    getData();
                    break;

            }
            super.handleMessage(msg);
        }
    };

    private void doNetWork() {
        try {
            // The category JSON travels as the json query parameter of a GET request.
            request = new StringRequest(
                    Request.Method.GET,
                    "http://www.courses.example/f_x/ApiCoursewares/categoryinfo?json=" + jsonString,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                MyLog.e("图文课程列表===" + response);
                                // DefaultRetryPolicy takes a 20000 ms timeout, one retry and a
                                // backoff multiplier of 1.0.
                                request.setRetryPolicy(new DefaultRetryPolicy(
                                        20000,
                                        1,
                                        1.0f));
                                final JSONObject jsonObject = new JSONObject(response);
                                // An empty data.list gives an empty list. A missing "data" or
                                // "list" throws JSONException and lands in the retry view below.
                                parseJson(jsonObject.getJSONObject("data").getJSONArray("list").toString());
                                // This must follow parseJson, because it indexes into the mList
                                // that parseJson has just built.
                                getSharedPreferencesData();
                            } catch (JSONException jsonException) {
                                // Same zeroed retry view as the offline path. The loading dialog
                                // is dismissed here because setAdapter, which normally dismisses
                                // it, never ran.
                                mPullListView.onRefreshComplete();
                                mPullListView.setVisibility(View.GONE);
                                mDoubleClick.setVisibility(View.VISIBLE);
                                mTotalcount.setText("图文课程共计0课时");
                                mCompletedcount.setText("已完成0课时");
                                mSurpluscount.setText("未完成0课");
                                mDoubleClick.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        doubleClickRequest();
                                    }
                                });
                                mPullListView.onRefreshComplete();
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A Volley failure, such as a timeout or no connection, leads to the
                            // same retry view and dialog cleanup as a JSON error.
                            mPullListView.onRefreshComplete();
                            mPullListView.setVisibility(View.GONE);
                            mDoubleClick.setVisibility(View.VISIBLE);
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
            );
            // The tag lets onDestroy cancel this request if it is still pending.
            TApplication.app.addToRequestQueue(request, "imageText_list_request");
        } catch (Exception e) {
            new LogHelper().sendMail("engineers@mail.example", "示例分销", e);
        }
    }

    /**
     * Every lesson is first counted as remaining. For example, 8 parsed items give a total of 8
     * and 8 remaining. getSharedPreferencesData then corrects the split from the saved flags.
     */
    private void parseJson(String json) {
        try {
            mList = GsonTools.parserJsonToArrayBeans(json, ImageTextCourseListBean.class);
            total_number = mList.size();
            mTotalcount.setText("图文课程共计" + mList.size() + "课时");
            mSurpluscount.setText("未完成" + mList.size() + "课");
            setAdapter();
        } catch (Exception e) {
            new LogHelper().sendMail("engineers@mail.example", "示例分销", e);
        }
    }

    /**
     * Runs on every successful load. It builds a new adapter over the new mList and sets all list
     * listeners again.
     */
    private void setAdapter() {
        mAdapter = new ImageTextCourseListAdapter(mList, ImageTextCourseListActivity.this);
        dialog.dismiss();
        dialog = null;
        mPullListView.setAdapter(mAdapter);
        //实现下拉加载
        mPullListView.setScrollingWhileRefreshingEnabled(true);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // The old list is emptied before getData, which replaces mList once the response
                // has been parsed.
                mList.clear();
                mAdapter.notifyDataSetChanged();
                // The label shows the current date and time in abbreviated form as the
                // last-updated text.
                int flags = DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL;
                String label = DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), flags);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                getData();                //下拉刷新
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // Pull-up loads nothing and only shows a toast, because the whole list arrives in
                // one response.
                CommonToast.showShortToast(getApplicationContext(), "加载完毕");

            }
        });
        // 自定义滑动到底部时的监听
        mPullListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                Toast.makeText(ImageTextCourseListActivity.this, "数据加载完毕!",
                        Toast.LENGTH_SHORT).show();
            }
        });
        mPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The code treats list positions as one ahead of mList indices. A click at
                // position 3 marks and opens mList item 2.
                mList.get(position - 1).setChange(true);
                Intent intent = new Intent(getApplicationContext(), ImageTextCourseDetailActivity.class);
                intent.putExtra("list_id", item_id);
                // The cast requires mList's runtime class to implement Serializable. The detail
                // screen receives the whole list plus the clicked index.
                intent.putExtra("web_lists", (Serializable) mList);
                intent.putExtra("web_position", position - 1);

                // Request code 102 is the one onActivityResult checks for.
                ImageTextCourseListActivity.this.startActivityForResult(intent, 102);
                mList.get(position - 1).setChange(true);
            }
        });
        //调用notify..方法去刷新数据
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mPullListView.onRefreshComplete();
        }

    }


    /**
     * Only a result of 201 for request 102 triggers a recount. For example, with 4 lessons where
     * items 0 and 3 are marked, the labels show 2 completed and 2 remaining, and the flags saved
     * are true, false, false, true. mBooleanList must already exist here, which
     * getSharedPreferencesData guarantees after a successful load.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            completed_state_number = 0;
            uncompleted_state_number = 0;
            if (requestCode == 102 && resultCode == 201) {//代表逻辑状态啦已经改变啦
                mAdapter.notifyDataSetChanged();
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isChange()) {//课时已完成时,已完成的课时数量增多
                        completed_state_number++;
                        mBooleanList.add(true);
                    } else {
                        mBooleanList.add(false);
                        uncompleted_state_number++;
                    }
                }
                // The arguments mirror the readObject call in getSharedPreferencesData, with name
                // "imagetext", key and mode 1, so the next load restores these flags.
                PreferenceHelper.saveObject(getApplicationContext(), mBooleanList, 1, "imagetext", key);//保存数据

                mCompletedcount.setText("已完成" + completed_state_number + "课");
                mSurpluscount.setText("未完成" + uncompleted_state_number + "课");
                // Emptied so the next recount starts from index 0 and its indices line up with
                // mList again.
                mBooleanList.clear();
            }
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            new LogHelper().sendMail("engineers@mail.example", "示例分销", e);
        }
    }

    //读取完成记录
    private void getSharedPreferencesData() {
        try {
            completed_state_number = 0;
            uncompleted_state_number = 0;

            mBooleanList = (List<Boolean>) PreferenceHelper.readObject(getApplicationContext(), "imagetext", key, 1);
            if (mBooleanList == null) {//判断,如果是空，则创建
                mBooleanList = new ArrayList<>();
            } else {
                for (int i = 0; i < mList.size(); i++) {//按保存的记录恢复每个课时的完成状态
                    if (i < mBooleanList.size() && mBooleanList.get(i)) {//课时已完成时,已完成的课时数量增多
                        mList.get(i).setChange(true);
                        completed_state_number++;
                    } else {
                        mList.get(i).setChange(false);
                        uncompleted_state_number++;
                    }
                }
                mCompletedcount.setText("已完成" + completed_state_number + "课");
                mSurpluscount.setText("未完成" + uncompleted_state_number + "课");
                mBooleanList.clear();
            }
        } catch (Exception e) {
            new LogHelper().sendMail("engineers@mail.example", "示例分销", e);
        }

    }

    /**
     * Both extras come from the launching Intent, so rerunning this on retry yields the same
     * values.
     */
    private void getKey() {
        key = getIntent().getStringExtra("key");
        item_id = getIntent().getStringExtra("id");
        MyLog.e("===item_id:" + item_id);
    }

    /**
     * Unregistering pairs with the registration in onCreate. Cancelling by tag stops Volley from
     * delivering a late response to views that unbind has already nulled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(ImageTextCourseListActivity.this);
        TApplication.app.cancelPendingRequests("imageText_list_request");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_back:
                finish();
                break;
        }
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread for each posted String.
     * The string is parsed as an mList index, so "3" marks mList item 3 completed. The counters
     * are not updated here.
     */
    public void onEventMainThread(String postion) {//EventBus监听的方法
        MyLog.e("===接收滑动标识:" + postion);
        mList.get(Integer.parseInt(postion)).setChange(true);
    }





}
