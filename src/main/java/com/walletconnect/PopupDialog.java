package com.walletconnect;

import android.content.Context;

/**
 * An info sheet whose content the caller sets; applyStyle lays it out at the bottom of the screen.
 */
public class PopupDialog extends BaseDialog {

    public PopupDialog(Context context) {
        super(context);
    }

    public void applyStyle() {
        setBottomStyle();
    }
}
