/*
 * Builds, but does not show, a small dialog with a spinner and a message; the caller shows and
 * dismisses it.
 */
package yl.hw.com.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import yl.hw.com.app.R;

/**
 * 加载中对话框
 */
public class CustormLoading {

    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        // setPadding takes pixels, so the spacing does not scale with screen density.
        layout.setPadding(32, 32, 32, 32);
        layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(context.getResources().getColor(R.color.black));
        text.setPadding(16, 16, 16, 16);
        layout.addView(text);
        // The CustomDialog_1 style sets the dialog's frame, and the content is only this
        // code-built layout of a white background, a progress bar and black text.
        Dialog dialog = new Dialog(context, R.style.CustomDialog_1);
        dialog.setContentView(layout);
        return dialog;
    }
}
