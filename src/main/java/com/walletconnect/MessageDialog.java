/*
 * Shows a single text message in a dialog styled with CustomDialog and sized to 80% of the screen
 * width. setMessage returns the dialog, so calls can be chained as new
 * MessageDialog(ctx).setMessage(text).show().
 */
package com.walletconnect;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class MessageDialog extends Dialog {

    public TextView messageView;

    public MessageDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
        setContentView(R.layout.layout_message_dialog);
        messageView = (TextView) findViewById(R.id.txtContent);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // On a display 1080 pixels wide this gives 864 pixels.
        lp.width = (int) (d.widthPixels * 0.8f);
        dialogWindow.setAttributes(lp);
    }

    /**
     * This constructor only applies the theme and sets no layout, so messageView stays null when
     * the dialog is built this way.
     */
    public MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public MessageDialog setMessage(String msg) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to setText.
        messageView.setText("" + msg);
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

}
