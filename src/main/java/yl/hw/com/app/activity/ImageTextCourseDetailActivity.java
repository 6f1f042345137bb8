/*
 * Shows a swipeable pager of image-text course pages, opens it at the item chosen on the previous
 * screen, and keeps the title in step with the visible page. onCreate binds the views and shows a
 * loading dialog, then reads the intent, fills the pager and attaches the back listener. An
 * exception anywhere in that sequence is sent through LogHelper instead of propagating. Each page
 * change posts its index on the default EventBus. Leaving by the back button or the back key sets
 * result code 201.
 */
package yl.hw.com.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.adapter.WebPagerAdapter;
import yl.hw.com.app.bean.ImageTextCourseListBean;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.utils.CustormLoading;
import yl.hw.com.app.utils.MyLog;
import yl.hw.com.app.utils.UpDownDialog;

/**
 * 图文课程详细页
 */
public class ImageTextCourseDetailActivity extends FragmentActivity {

    /**
     * Read from the intent and written to the log; nothing else here reads it.
     */
    private String list_id;
    private List<ImageTextCourseListBean> mList;
    private int position;
    private ImageTextCourseListActivity mActivity;
    private WebPagerAdapter mWebPagerAdapter;

    private Dialog mDialog;
    private UpDownDialog mUpDownDialog;

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.web_pager)
    ViewPager mWebPager;
    @Bind(R.id.rel_back)
    RelativeLayout mRelBack;
    private SharedPreferences dataPreferences;
    private Handler myHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_pager);
        ButterKnife.bind(this);
        try {
            // 将当前activity添加到application中进行管理
            TApplication.getInstance().addActivity(this);

            // Must be created before initView runs, because initView dismisses this dialog and
            // clears the field.
            mDialog = CustormLoading.createLoadingDialog(this, "加载中请稍候");
            mDialog.show();

            // Order matters: initView dereferences mDialog and the bound views, and setListener
            // needs mRelBack, so binding and dialog creation come first.
            getID();
            initView();
            setListener();

        } catch (Exception e) {
            new LogHelper().sendMail("engineers@mail.example", "好哇分销", e);
        }

    }

    /**
     * 获取上一页面传递过来的数据
     */
    private void getID() {
        Intent intent = getIntent();
        list_id = intent.getStringExtra("list_id");
        MyLog.e("===list_id:" + list_id);
    }


    private void setListener() {
        mRelBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageTextCourseDetailActivity.this.setResult(201);
                ImageTextCourseDetailActivity.this.finish();
            }
        });
    }


    private void initView() {
        Intent intent = getIntent();
        // A missing list, or a position outside it, throws here; onCreate's catch then reports it.
        // The position defaults to 0 when absent.
        mList = (List<ImageTextCourseListBean>) intent.getSerializableExtra("web_lists");
        position = intent.getIntExtra("web_position", 0);
        mTitle.setText(mList.get(position).getTheme());

        mWebPagerAdapter = new WebPagerAdapter(getSupportFragmentManager());

        mWebPagerAdapter.setmList(mList);

        // The adapter is set before setCurrentItem so the pager has pages to jump to, e.g.
        // position 3 opens the fourth course directly.
        mWebPager.setAdapter(mWebPagerAdapter);
        mWebPager.setCurrentItem(position);
        mWebPager.setOnPageChangeListener(new WebOnPagerChangeListenr());

        // 数据加载成功后关闭dialog
        mDialog.dismiss();
        mDialog = null;

        // 弹出上划下划
        openUpDownDialog();

        // After 5000 ms the task dismisses the swipe hint, drops its reference and cancels the
        // timer so the timer thread ends.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                mUpDownDialog.dismiss();
                mUpDownDialog = null;
                timer.cancel();
            }
        };
        timer.schedule(task, 5000);
    }

    /**
     * 上划下滑dialog
     */
    private void openUpDownDialog() {
        // Reuses an existing dialog rather than creating a second one.
        if (mUpDownDialog == null) {
            mUpDownDialog = UpDownDialog.createDialog(this);
            mUpDownDialog.setMessage("切换培训课题");
        }
        mUpDownDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isFlag = true;
        // The back key is handled here, so it returns false instead of the superclass result;
        // every other key defers to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(201);
            finish();
            isFlag = false;
        } else {
            isFlag = super.onKeyDown(keyCode, event);
        }
        return isFlag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    class WebOnPagerChangeListenr implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            mTitle.setText(mList.get(position).getTheme());
            // Subscribers receive the index as a String, e.g. selecting the third page posts "2".
            EventBus.getDefault().post("" + position);
            MyLog.e("===滑动标识:" + position);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
