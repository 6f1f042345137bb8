/*
 * Shows a countdown as remaining-time text, ticking once per second by posting itself as a
 * Runnable on its own view. setTimes loads the counts, and beginRun sets the run flag and runs the
 * first tick immediately. Each tick decrements the time, updates the text and reposts itself after
 * 1000 ms. Ticking stops when stopRun clears the flag and removes the pending callback, or when
 * the time reaches zero. A listener is told when exactly 30 minutes remain and when time runs out.
 * setTimeUpListener must be called before ticking, because ComputeTime calls the listener without
 * a null check.
 */
package yl.hw.com.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import yl.hw.com.app.R;

public class TimerTextView extends TextView implements Runnable {
    private boolean run = false;
    private long mmin, msecond, mhour, mday = 0l;
    private Context mContext;
    TimeUpListener mTimeUpListener;

    public TimerTextView(Context context) {
        super(context);
        mContext = context;
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * times needs at least four entries, in the order day, hour, minute, second.
     */
    public void setTimes(long[] times) {
        mday = times[0]; //天
        mhour = times[1]; //时
        mmin = times[2]; //分
        msecond = times[3]; //秒
    }

    public void setTimeUpListener(TimeUpListener mTimeUpListener) {
        this.mTimeUpListener = mTimeUpListener;
    }

    public boolean isTimeUp() {
        return  mday == 0l && mhour == 0l && mmin == 0l && msecond == 0l;
    }

    /**
     * Borrows across units: starting from 0d 1h 0m 0s, one tick gives 0d 0h 59m 59s, with seconds
     * and minutes wrapping to 59 and hours to 23.
     */
    private void ComputeTime() {
        msecond--;
        if (msecond < 0l) {
            mmin--;
            msecond = 59l;
            if (mmin < 0l) {
                mmin = 59l;
                mhour--;
                if (mhour < 0l) {
                    mhour = 23l;
                    mday--;
                }
            }
        }

        // This is an exact match, so the alert fires once, on the tick that lands on 0:30:00. It
        // never fires if the countdown starts below 30 minutes.
        if (mday == 0l && mhour == 0l && mmin == 30l && msecond == 0l){
            mTimeUpListener.isTimeAlertMethod();
        }

        if (isTimeUp()) {
            mTimeUpListener.isTimeUpMethod();
        }
    }

    public void cancelCompute() {
    }

    public boolean isRun() {
        return run;
    }

    public void beginRun() {
        run = true;
        run();
    }

    public void stopRun() {
        run = false;
        removeCallbacks(this);

    }

    @Override
    public void run() {
        // When a tick reaches zero it still reposts once. The next run fails this check, writes
        // 0:00 and stops the loop.
        if (run && !isTimeUp()) {
            ComputeTime();
            // Only minutes and seconds are shown, and seconds are not zero-padded, so 5 minutes 7
            // seconds shows as 5:7.
            String strTime = mmin + ":" + msecond;
            setText(mContext.getString(R.string.time_remain) + strTime);
            TimerTextView.this.postDelayed(this, 1000);
        } else {
            setText(mContext.getString(R.string.time_remain) + "0:00");
            TimerTextView.this.removeCallbacks(this);
        }
    }

    public interface TimeUpListener {
        /**
         * 时间到触发此事件
         */
        boolean isTimeUpMethod();

        /**
         * 交卷前半个小时时间提醒
         */
        boolean isTimeAlertMethod();
    }
}
