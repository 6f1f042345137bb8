/*
 * An activity built on FragmentActivity that shows an image-text course page and a video course
 * page in a ViewPager, with one clickable tab label for each. Clicking a label moves the pager to
 * its page. Each page change scrolls MyScrollView back to the top, sizes the pager to the selected
 * child's measured height and swaps the tab colours. The back container finishes the activity.
 */
package yl.hw.com.app.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import yl.hw.com.app.R;
import yl.hw.com.app.adapter.ViewPagerFragmentAdapter;
import yl.hw.com.app.mail.LogHelper;
import yl.hw.com.app.utils.MyLog;
import yl.hw.com.app.utils.MyScrollView;

public class CourseFragment extends FragmentActivity {

    @Bind(R.id.imageTextCourse)
    TextView mImageTextCourse;//图文课程
    @Bind(R.id.videoCourse)
    TextView mVideoCourse;//视频课程
    @Bind(R.id.linearLayout1)
    LinearLayout mLinearLayout1;
    @Bind(R.id.vPager)
    ViewPager mVPager;
    @Bind(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @Bind(R.id.scrollView)
    MyScrollView mScrollView;
    @Bind(R.id.rel_back)
    RelativeLayout mRelBack;

    private ViewPagerFragmentAdapter adapter;

    /**
     * This instance is registered first, then replaced by a new MyOnPageChangeListener at the end
     * of InitViewPager; both behave the same.
     */
    private MyOnPageChangeListener listener = new MyOnPageChangeListener();
    //当前Fragment
    private int currIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.course_fragment);
        // Binding must follow setContentView, because setListener and InitViewPager use the bound
        // views.
        ButterKnife.bind(this);
        setListener();
        InitViewPager();

    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        // Indexes 0 and 1 match the order the fragments are added to the adapter.
        mImageTextCourse.setOnClickListener(new MyOnClickListener(0));
        mVideoCourse.setOnClickListener(new MyOnClickListener(1));
        mRelBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void InitViewPager() {
        try {
            adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager());
            adapter.addFragment(new ImageTextFragment());//图文课程
            adapter.addFragment(new VideoFragment());//视频课程
            // With only two pages, a limit of 1 keeps the page not on screen alive as well.
            mVPager.setOffscreenPageLimit(1);
            mVPager.setCurrentItem(0);
            mVPager.setOnPageChangeListener(listener);
            mVPager.setAdapter(adapter);
            // Applies the same first-tab styling that onPageSelected uses for position 0, matching
            // the initial page.
            mImageTextCourse.setTextColor(getResources().getColor(R.color.white));
            mImageTextCourse.setBackgroundColor(getResources().getColor(R.color.appcolor));
            mVPager.setOnPageChangeListener(new MyOnPageChangeListener());
        }catch (Exception e){
            new LogHelper().sendMail("support@example.com","示例应用",e);
        }

    }

    /**
     * 设置控件点击事件监听
     */
    private class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        /**
         * The page index is fixed when the listener is created.
         */
        public MyOnClickListener(int position) {
            MyLog.e("===点击的是:" + position);
            index = position;
        }

        @Override
        public void onClick(View v) {
            mVPager.setCurrentItem(index);
        }
    }

    /**
     * 监听页面变换
     */
    public class MyOnPageChangeListener implements
            ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {

            // Each page starts scrolled to the top.
            mScrollView.scrollTo(0, 0);
            resetViewPagerHeight(position);
            currIndex = position;
            // Only positions 0 and 1 are styled; any other position leaves the colours unchanged.
            if (currIndex == 0) {
                mImageTextCourse.setTextColor(getResources().getColor(R.color.white));
                mImageTextCourse.setBackgroundColor(getResources().getColor(R.color.appcolor));
                mVideoCourse.setTextColor(getResources().getColor(R.color.black));
                mVideoCourse.setBackgroundColor(getResources().getColor(R.color.white));
            }
            if (currIndex == 1) {

                mImageTextCourse.setTextColor(getResources().getColor(R.color.black));
                mImageTextCourse
                        .setBackgroundColor(getResources().getColor(R.color.white));
                mVideoCourse.setTextColor(getResources().getColor(R.color.white));
                mVideoCourse.setBackgroundColor(getResources().getColor(
                        R.color.appcolor));

            }

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {


        }

    }

    /**
     * 设置ViewPager高度
     *
     * @param place 当前页面选择
     */
    public void resetViewPagerHeight(int place) {
        // Takes the pager's child view at index place; if there is none, the height stays as it
        // is.
        View child = mVPager.getChildAt(place);
        if (child != null) {
            // A measure spec of 0 is UNSPECIFIED, so the child reports the full height it wants.
            child.measure(0, 0);
            int h = child.getMeasuredHeight();
            // This cast requires the pager's parent to be a LinearLayout, or it throws
            // ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mVPager
                    .getLayoutParams();
            params.height = h;
            mVPager.setLayoutParams(params);
        }
    }

}
