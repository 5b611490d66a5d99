package com.walletconnect;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A spinner with a line of text that cannot be dismissed by the user; the caller closes it. */
public class BlockingProgressDialog extends BaseDialog {

    public final TextView messageView;

    public BlockingProgressDialog(Context context) {
        super(context);
        int pad = DensityUtil.dp2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.setBackground(AppResources.createRoundedDrawable(Color.WHITE, DensityUtil.dp2px(context, 12)));
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, pad / 2, 0, 0);
        root.addView(messageView);
        setContentView(root);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /** The line of text under the spinner. */
    public BlockingProgressDialog a(String message) {
        messageView.setText(message);
        return this;
    }
}
