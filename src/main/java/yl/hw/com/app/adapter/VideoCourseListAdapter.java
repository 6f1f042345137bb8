/*
 * Reuses the image-text lesson adapter as it is, so video lesson rows show the same theme and done
 * state.
 */
package yl.hw.com.app.adapter;

import android.app.Activity;

import java.util.List;

import yl.hw.com.app.bean.ImageTextCourseListBean;

/**
 * 视频课程列表，行与图文课程列表相同
 */
public class VideoCourseListAdapter extends ImageTextCourseListAdapter {

    public VideoCourseListAdapter(List<ImageTextCourseListBean> list, Activity activity) {
        super(list, activity);
    }
}
