/*
 * Shows a titled confirmation dialog from dg_custormdialog whose buttons report back through a
 * DialogCallBack. The constructor only stores the texts and the index. They are applied in
 * onCreate, so they take effect when the dialog is first shown. An index of 1 shows a single
 * neutral button labelled with the ok text. Any other value shows separate ok and cancel buttons.
 * Every button dismisses the dialog before invoking the callback.
 */
package yl.hw.com.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import yl.hw.com.app.R;

public class CustormDialog extends Dialog implements DialogInterface{
    private String title;
    private String content;
    private DialogCallBack callback;
    private String ok_text;
    private String cancel_text;
    /**
     * 1 selects the single neutral-button layout; every other value selects the ok/cancel pair.
     */
    private int index ;

    /**
     * dialogcallback must be non-null, because each button handler calls it without a check.
     */
    public CustormDialog(Context context, String title, String content, int themeResId,String okText, String cancelText, DialogCallBack dialogcallback,int index) {
        super(context, themeResId);
        this.title = title;
        this.content = content;
        this.callback = dialogcallback;
        this.ok_text = okText;
        this.cancel_text = cancelText;
        this.index = index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dg_custormdialog);
        TextView titleView = (TextView) findViewById(R.id.title);
        TextView contentView = (TextView) findViewById(R.id.tv_content);
        Button okBtn = (Button) findViewById(R.id.sure);
        Button cancelBtn = (Button) findViewById(R.id.cancel);
        Button neutral = (Button) findViewById(R.id.neutral);

        titleView.setText(title);
        contentView.setText(content);
        okBtn.setText(ok_text);
        cancelBtn.setText(cancel_text);
        // The neutral button reuses ok_text because in single-button mode it triggers OkDown, the
        // same action as the ok button.
        neutral.setText(ok_text);
        if(index == 1){
            okBtn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            neutral.setVisibility(View.VISIBLE);
            neutral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs, so the callback sees it
                    // already closing.
                    dismiss();
                    callback.OkDown();
                }
            });
        }else{
            okBtn.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.VISIBLE);
            neutral.setVisibility(View.GONE);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    callback.CancleDown();
                }
            });
        }

        // This is set outside the branch. In single-button mode the ok button is GONE, so this
        // listener only matters in the two-button layout.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.OkDown();
            }
        });

    }
}
