/*
 * Supplies one page per question from the exam data. For the list entry at each position it builds
 * either a question page or an auth page, depending on the mode set through setNum.
 */
package yl.hw.com.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import yl.hw.com.app.bean.ExamListEntity;
import yl.hw.com.app.bean.ExamingDataEntity;
import yl.hw.com.app.fragment.AuthFragment;
import yl.hw.com.app.fragment.QuestionFragment;

public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The page count as the caller gives it, used as is. setNum must run before the pager asks for
     * pages, and num must not exceed the entries in the data list, since getItem indexes that list
     * by position.
     */
    private int num;
    private ExamingDataEntity mDataEntity;
    public static final int MODE_EXAM = 1;
    public static final int MODE_AUTH = 2;
    private int type;

    public QuestionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setNum(int type, int num, ExamingDataEntity mDataEntity) {
        this.num = num;
        this.mDataEntity = mDataEntity;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        ExamListEntity mListEntity = mDataEntity.getList().get(position);
        Fragment fragment = null;
        switch (type) {
            case MODE_EXAM:
                fragment = QuestionFragment.newInstance(mListEntity);
                break;
            case MODE_AUTH:
                fragment = AuthFragment.newInstance(mListEntity);
                break;
        }
        return fragment;

    }

    @Override
    public int getCount() {
        return num;
    }
}
