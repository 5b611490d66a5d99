package com.walletconnect;

import android.content.Context;

import com.king.camera.scan.manager.BeepManager;

/**
 * The beep and vibration after a scan, under the short name its callers use; camera-scan's
 * BeepManager (final) plays them: b plays, c releases the player.
 */
public class ScanBeeper {
    public final BeepManager beepManager;

    public ScanBeeper(Context context) {
        beepManager = new BeepManager(context);
    }

    public void b() {
        beepManager.playBeepSoundAndVibrate();
    }

    public void c() {
        beepManager.close();
    }
}
