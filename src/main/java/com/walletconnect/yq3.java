package com.walletconnect;

import android.content.Context;

import com.king.camera.scan.manager.BeepManager;

/**
 * The beep and vibration after a scan, under the short name its callers use; camera-scan's
 * BeepManager (final) plays them: b plays, c releases the player.
 */
public class yq3 {
    public final BeepManager beepManager;

    public yq3(Context context) {
        beepManager = new BeepManager(context);
    }

    public void b() {
        beepManager.playBeepSoundAndVibrate();
    }

    public void c() {
        beepManager.close();
    }
}
