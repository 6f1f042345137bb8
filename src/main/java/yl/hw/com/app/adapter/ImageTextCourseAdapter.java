/*
 * Shows a list of course categories, one title row each, from a list of beans held by reference.
 * Tapping a row either hands the category to the course activity given at construction or, when
 * none was given, starts the list activity with the category in the extras. Rows are recycled
 * through a ViewHolder kept in the view's tag, so the lookups by id run only when a row is first
 * inflated.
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
import yl.hw.com.app.activity.ImageTextCourseActivity;
import yl.hw.com.app.activity.ImageTextCourseListActivity;
import yl.hw.com.app.bean.ImageTextCourseBean;
import yl.hw.com.app.fragment.ImageTextFragment;
import yl.hw.com.app.utils.MyLog;

public class ImageTextCourseAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so changes to it show after notifyDataSetChanged. It may be
     * null, which getCount reports as zero rows.
     */
    private List<ImageTextCourseBean> mList;

    /**
     * Clicks go to this activity instead of starting a new screen only when this is non-null. The
     * two other constructors leave it null.
     */
    private ImageTextCourseActivity mImageTextCourseActivity; //图文课程
    ImageTextFragment mFragment;
    Activity activity;

    public ImageTextCourseAdapter(List<ImageTextCourseBean> list, ImageTextCourseActivity mImageTextCourseActivity) {
        this.mImageTextCourseActivity = mImageTextCourseActivity;
        mList = list;
    }

    public ImageTextCourseAdapter(List<ImageTextCourseBean> list, Activity activity) {
        this.activity = activity;
        mList = list;
    }

    public ImageTextCourseAdapter(List<ImageTextCourseBean> list, ImageTextFragment fragment) {
        this.mFragment = fragment;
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
        // The row position doubles as the id, so an id stands for a slot in the list, not for a
        // particular category.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so one is inflated and its holder
        // is stored in the tag. Otherwise the holder is read back from the tag.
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
            MyLog.e("===成功getTag");
        }

        //赋值

        viewHolder.tvTitle.setText(mList.get(position).getCategory());
        // The listener is set again on each call because a recycled row may now show a different
        // position. The position it captures is the one this call binds.
        viewHolder.courseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the id combined with the category name, then the id alone, both read from
                // the row's current item. Built without the course activity, the row opens the list
                // itself.
                if (mImageTextCourseActivity != null) {
                    mImageTextCourseActivity.getCategory_type_id(mList.get(position).getId()+mList.get(position).getCategory(),mList.get(position).getId());
                } else {
                    v.getContext().startActivity(new Intent(v.getContext(), ImageTextCourseListActivity.class)
                            .putExtra("key", mList.get(position).getId()+mList.get(position).getCategory())
                            .putExtra("id", mList.get(position).getId()));
                }
            }
        });


        MyLog.e("===返回视图");

        return convertView;
    }

    static class ViewHolder {

        private TextView tvTitle;
        private RelativeLayout courseLayout;

    }
}
