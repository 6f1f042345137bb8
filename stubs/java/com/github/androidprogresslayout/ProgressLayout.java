package com.github.androidprogresslayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stand-in for the ProgressLayout library (not served by any registry): shows a progress
 * indicator instead of its content until showContent(), or an error text after showErrorText().
 */
public class ProgressLayout extends FrameLayout {
    private ProgressBar progress;
    private TextView errorText;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setContentVisibility(View.GONE);
        progress = new ProgressBar(getContext());
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorText = new TextView(getContext());
        errorText.setVisibility(View.GONE);
        addView(errorText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showContent() {
        progress.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        setContentVisibility(View.VISIBLE);
    }

    public void showErrorText(String text) {
        progress.setVisibility(View.GONE);
        setContentVisibility(View.GONE);
        errorText.setText(text);
        errorText.setVisibility(View.VISIBLE);
    }

    public boolean isError() {
        return errorText.getVisibility() == View.VISIBLE;
    }

    private void setContentVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != progress && child != errorText) {
                child.setVisibility(visibility);
            }
        }
    }
}
