/*
 * Forwards a camera auto-focus result to an Android Handler as a message that carries the
 * configured what code and the success flag as obj. A callback that arrives with no handler set is
 * only logged.
 */
package com.walletconnect;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class AutoFocusHandler implements Camera.AutoFocusCallback {
	public static final String logTag = "vk";
	public Handler handler;
	public int what;

	/**
	 * Call this again before each focus request, because a delivered result clears handler.
	 */
	public void configure(Handler handler, int what) {
		this.handler = handler;
		this.what = what;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (handler != null) {
			Message message = handler.obtainMessage(what, success);
			// Deliver the focus result to the handler after a delay, then drop the handler.
			handler.sendMessageDelayed(message, 1500L);
			handler = null;
		} else {
			Log.d(logTag, "Got auto-focus callback, but no handler for it");
		}
	}

}
