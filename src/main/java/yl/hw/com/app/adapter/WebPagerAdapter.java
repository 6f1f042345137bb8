/*
 * Pages through a list of image-text course entries and creates a course fragment for each one
 * from its category id and theme.
 */
package yl.hw.com.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import yl.hw.com.app.bean.ImageTextCourseListBean;
import yl.hw.com.app.fragment.ImageTextCourseFragment;

public class WebPagerAdapter extends FragmentStatePagerAdapter {

    private List<ImageTextCourseListBean> mList;

    /**
     * Must be given a non-null list before the pager first asks for the count or a page.
     */
    public void setmList(List<ImageTextCourseListBean> list) {
        this.mList = list;
    }

    public WebPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        ImageTextCourseListBean mImageTextCourseListBean = mList.get(position);
        return ImageTextCourseFragment.newInstance(mImageTextCourseListBean.getCategory_id(), mImageTextCourseListBean.getTheme());
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
