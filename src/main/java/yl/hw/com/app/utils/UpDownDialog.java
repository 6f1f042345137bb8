/*
 * Builds a centered tip dialog from the updowndialog layout that closes when touched outside.
 * createDialog keeps the new dialog in a static field. setMessage writes to that stored dialog
 * rather than to this, so it always targets whichever dialog createDialog made last.
 */
package yl.hw.com.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import yl.hw.com.app.R;

public class UpDownDialog extends Dialog {

    private static UpDownDialog sUpDownDialog = null;

    public UpDownDialog(Context context, int theme) {
        super(context, theme);
    }

    public static UpDownDialog createDialog(Context context) {
        sUpDownDialog = new UpDownDialog(context, R.style.updown_dialog);
        sUpDownDialog.setContentView(R.layout.updowndialog);
        sUpDownDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        sUpDownDialog.setCanceledOnTouchOutside(true);
        return sUpDownDialog;
    }

    public UpDownDialog setMessage(String strMessage) {
        // This relies on createDialog having set the content view. If tipMsg is not found, the
        // message is skipped silently.
        TextView tvMsg = (TextView) sUpDownDialog.findViewById(R.id.tipMsg);
        if (tvMsg != null){
            tvMsg.setText(strMessage);
        }
        return sUpDownDialog;
    }
}
