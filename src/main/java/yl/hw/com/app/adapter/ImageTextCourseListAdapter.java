/*
 * Backs a lesson list: each row shows a lesson's theme, and its isChange flag picks the text 已完成
 * in the app colour or 未完成 in gray. Rows are inflated from course_list_item only when no recycled
 * view is supplied. The adapter keeps the caller's list itself, not a copy, so changes to that
 * list show once notifyDataSetChanged is called.
 */
package yl.hw.com.app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import yl.hw.com.app.R;
import yl.hw.com.app.bean.ImageTextCourseListBean;

/**
 * 课程列表：每个课时的主题和是否已完成
 */
public class ImageTextCourseListAdapter extends BaseAdapter {
    private List<ImageTextCourseListBean> mList;
    private Activity mActivity;

    public ImageTextCourseListAdapter(List<ImageTextCourseListBean> list, Activity activity) {
        mList = list;
        mActivity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent without attaching it, because the list view adds the row
            // itself.
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.course_list_item, parent, false);
        }
        ImageTextCourseListBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_theme)).setText(bean.getTheme());
        TextView state = (TextView) convertView.findViewById(R.id.tv_state);
        // Text and colour are both set on every bind, so a recycled row never keeps the state of a
        // lesson it showed earlier.
        state.setText(bean.isChange() ? "已完成" : "未完成");
        state.setTextColor(mActivity.getResources().getColor(bean.isChange() ? R.color.appcolor : R.color.gray));
        return convertView;
    }
}
