/*
 * Turns Handler messages into WheelView actions chosen by msg.what; messages with any code other
 * than the three handled are ignored.
 */
package com.walletconnect;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelMessageHandler extends Handler {
    public final WheelView wheelView;

    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread, so this must
     * be constructed on a thread that has one, normally the UI thread that owns wheelView.
     */
    public WheelMessageHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000: // redraw
                wheelView.invalidate();
                break;
            case 2000: // smooth scroll
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            case 3000: // item selected
                wheelView.onItemSelected();
                break;
        }
    }
}
