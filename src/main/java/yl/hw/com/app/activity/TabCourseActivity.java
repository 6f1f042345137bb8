/*
 * Hosts two tabs inside a TabActivity, each showing a course activity (image-text and video), and
 * restyles the tab indicators by hand. onCreate binds the back button, gets the TabHost and its
 * TabWidget, builds the tabs through initTab, trims the host padding and hides dividers. Every
 * later tab change runs updateTab again, so only the current indicator is highlighted. Exceptions
 * in setup are logged and mailed rather than thrown, which can leave the screen partly built.
 */
package yl.hw.com.app.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import yl.hw.com.app.R;
import yl.hw.com.app.TApplication;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.utils.MyLog;

/**
 * 课程Activity
 */
public class TabCourseActivity extends TabActivity {
    @Bind(R.id.rel_back)
    RelativeLayout mRelBack;
    private TabHost tabHost = null;
    private TabWidget tabWidget = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.tabcourseactivity);
            ButterKnife.bind(this);
            TApplication.getInstance().addActivity(this);
            tabHost = getTabHost(); // 标签
            tabWidget = tabHost.getTabWidget();
            tabWidget.setStripEnabled(false);
            initTab(); //初始化Tab
            int paddingLeft = tabHost.getPaddingLeft();
            int paddingRight = tabHost.getPaddingRight();
            int paddingBottom = tabHost.getPaddingBottom();
            int paddingTop = tabHost.getPaddingTop();
            // Shrinks only the bottom padding, by 4 pixels; for example, a bottom padding of 10
            // becomes 6. The other three sides are passed back unchanged.
            tabHost.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom - 4);
            tabHost.getTabWidget().setDividerDrawable(R.color.transparent);
            mRelBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (Exception e) {
            MyLog.e("===抓取异常:" + e);
            new LogHelper().sendMail("devteam@app.example","示例应用",e);
        }
    }

    /**
     * 初始化tab标签
     */
    private void initTab() {
        try {
            // The listener is attached before any tab is added, so it is already in place when the
            // tabs are created and selected.
            tabHost.setOnTabChangedListener(new OnTabChangedListener());
            // 动态设置每个tab选项的长宽
            for (int i = 0; i < tabWidget.getChildCount(); i++) {
                tabWidget.getChildAt(i).getLayoutParams().height = 40;
                tabWidget.getChildAt(i).getLayoutParams().width = 280;
            }
            // 图文课程
            Intent imageText_Intent = new Intent(this, ImageTextCourseActivity.class);
            // Each tab's content is a whole activity started from its Intent; the tags "tab1" and
            // "tab2" are what onTabChanged receives.
            TabHost.TabSpec imageText_Spec = tabHost.newTabSpec("tab1").setIndicator("图文课程").setContent(imageText_Intent);
            tabHost.addTab(imageText_Spec);
            // 视频课程
            Intent video_Intent = new Intent(this, VideoCourseActivity.class);
            TabHost.TabSpec video_Spec = tabHost.newTabSpec("tab2").setIndicator("视频课程").setContent(video_Intent);
            tabHost.addTab(video_Spec);
            // 标签文字居中显示
            for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
                // Assumes each indicator's title sits in a RelativeLayout. A value of 0 removes
                // the bottom-alignment rule, and the centering rule then places the text in the
                // middle. A different parent type throws ClassCastException, which the catch below
                // handles.
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                rl.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            }
            // 默认选择第一个
            tabHost.setCurrentTab(0);
            // Styles both indicators once they exist, so the first one starts highlighted.
            updateTab(tabHost);
        } catch (Exception e) {
            new LogHelper().sendMail("devteam@app.example","示例应用",e);
        }
    }

    /**
     * 监听Tab切换事件
     */
    class OnTabChangedListener implements TabHost.OnTabChangeListener {
        @Override
        public void onTabChanged(String tabId) {
            tabHost.setCurrentTabByTag(tabId);
            updateTab(tabHost);

        }
    }

    /**
     * 设置点亮或变暗
     */
    private void updateTab(TabHost tabHost) {
        // Walks every indicator. With two tabs and tab 0 current, indicator 0 gets the app color
        // with white text, and indicator 1 gets a white background with dark gray text. Size 14 is
        // in scaled pixels, and the serif italic face is reapplied on every call.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View view = tabHost.getTabWidget().getChildAt(i);
            TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setTextSize(14);
            tv.setTypeface(Typeface.SERIF, Typeface.ITALIC);
            if (tabHost.getCurrentTab() == i) { // 判断当前是否为选中的tab
                view.setBackgroundColor(getResources().getColor(R.color.appcolor)); //点亮
                tv.setTextColor(this.getResources().getColorStateList(android.R.color.white)); //这是变化字体的颜色

            } else {
                view.setBackgroundColor(getResources().getColor(R.color.white)); //变暗
                tv.setTextColor(this.getResources().getColorStateList(android.R.color.darker_gray)); //这是变化字体的颜色
            }

        }
    }
}
