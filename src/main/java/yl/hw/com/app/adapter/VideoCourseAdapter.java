/*
 * Shows video course categories as title rows. On a tap it passes the category to the video course
 * activity given at construction, or starts the video list activity when none was given. It reuses
 * the row layout and holder pattern of the image-text adapter, keeping the holder in each recycled
 * row's tag.
 */
package yl.hw.com.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import yl.hw.com.app.R;
import yl.hw.com.app.activity.VideoCourseActivity;
import yl.hw.com.app.activity.VideoCourseListActivity;
import yl.hw.com.app.bean.ImageTextCourseBean;
import yl.hw.com.app.fragment.VideoFragment;
import yl.hw.com.app.utils.MyLog;

public class VideoCourseAdapter extends BaseAdapter {
    /**
     * Held by reference and may be null, in which case getCount reports no rows.
     */
    private List<ImageTextCourseBean> mList;
    /**
     * Set only by the first constructor. A non-null value sends clicks to this activity instead of
     * starting a new one.
     */
    private VideoCourseActivity mVideoCourseActivity;
    VideoFragment fragment;
    Activity mActivity;

    public VideoCourseAdapter(List<ImageTextCourseBean> list, VideoCourseActivity mVideoCourseActivity) {
        this.mVideoCourseActivity = mVideoCourseActivity;
        mList = list;
    }
    public VideoCourseAdapter(List<ImageTextCourseBean> list, Activity activity) {
        this.mActivity = activity;
        mList = list;
    }

    public VideoCourseAdapter(List<ImageTextCourseBean> list, VideoFragment fragment) {
        this.fragment = fragment;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so an id names a slot, not a particular category.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a freshly inflated row does the id lookups. A recycled row brings its holder in the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photocourse_item, null);
            MyLog.e("===加载item布局photocourse_item");
            viewHolder = new ViewHolder();
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.courseLayout = (RelativeLayout) convertView.findViewById(R.id.courseLayout);
            convertView.setTag(viewHolder);
            MyLog.e("===成功setTag");
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //赋值
        viewHolder.tvTitle.setText(mList.get(position).getCategory());
        // Registered again on every bind, so a click on a recycled row reads the item at the
        // position this call shows, not the one the row showed before.
        viewHolder.courseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the id combined with the category name, then the id alone. Built without
                // the course activity, the row opens the list itself.
                if (mVideoCourseActivity != null) {
                    mVideoCourseActivity.getCategory_type_id(mList.get(position).getId()+mList.get(position).getCategory(), mList.get(position).getId());
                } else {
                    v.getContext().startActivity(new Intent(v.getContext(), VideoCourseListActivity.class)
                            .putExtra("key", mList.get(position).getId()+mList.get(position).getCategory())
                            .putExtra("id", mList.get(position).getId()));
                }
            }
        });
        // The same view object is returned whether it was inflated or recycled.
        return convertView;
    }

    static class ViewHolder {

        private TextView tvTitle;
        private RelativeLayout courseLayout;

    }
}
