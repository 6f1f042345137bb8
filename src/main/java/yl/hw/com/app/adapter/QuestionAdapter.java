/*
 * Lists the answer options of one question and draws each row's marker from the option's status:
 * normal, checked, correct or wrong. Callers change one status through changeStaus or reset them
 * all with clearStatus, and both redraw the list. setData only stores the list, so its rows appear
 * on the next redraw.
 */
package yl.hw.com.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import yl.hw.com.app.R;
import yl.hw.com.app.bean.ExamItem;
import yl.hw.com.app.utils.MyLog;

public class QuestionAdapter extends BaseAdapter {


    /**
     * Status codes stored on each ExamItem, matched in getView to choose the marker drawable.
     */
    public static final int NORMAL = 0;
    public static final int CHCEKED = 1;
    public static final int CORRECT = 2;
    public static final int ERROR = 3;

    private List<ExamItem> data_list;

    public void setData(List<ExamItem> examItem) {
        this.data_list = examItem;
    }

    /**
     * @param status 要修改成的状态
     */
    public void changeStaus(int position, int status) {
        // The position must lie within the list. The item is changed in place, so the caller's own
        // list object changes too.
        this.data_list.get(position).setStatus(status);
        MyLog.e("===正确的选项状态:" + data_list.get(position).getStatus());
        this.notifyDataSetChanged();
    }

    public int getStatus(int position) {
        return data_list.get(position).getStatus();
    }

    /**
     * 清除所有选项选中状态
     */
    public void clearStatus() {
        // Needs a non-null list from setData. Every option goes back to NORMAL. An empty list
        // changes nothing but still redraws.
        for (ExamItem i : data_list) {
            i.setStatus(NORMAL);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data_list != null ? data_list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder binds its views once in its constructor and travels in the tag, so recycled
        // rows skip the lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_exam_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ExamItem mExamItem = data_list.get(position);
        // For example, an item with status 2 (CORRECT) shows the okchecked drawable.
        switch (mExamItem.getStatus()) {
            case NORMAL:
                holder.examItemStatus.setImageResource(R.drawable.circle_normal);
                break;
            case CHCEKED:
                holder.examItemStatus.setImageResource(R.drawable.selectgreen);
                break;
            case CORRECT:
                holder.examItemStatus.setImageResource(R.drawable.okchecked);
                break;
            case ERROR:
                holder.examItemStatus.setImageResource(R.drawable.nochecked);
                break;
        }
        holder.examItemTitle.setText(mExamItem.getTitle());
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.exam_item_status)
        ImageView examItemStatus;
        @Bind(R.id.exam_item_title)
        TextView examItemTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
