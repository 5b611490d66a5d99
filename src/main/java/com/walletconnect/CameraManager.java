package com.walletconnect;

/**
 * The camera frames' scan area for the frame decoder (BarcodeDecodeHandler): the camera itself
 * runs through camera-scan, so the area is the whole frame.
 */
public final class CameraManager {
    public static final CameraManager INSTANCE = new CameraManager();

    public static CameraManager get() {
        return INSTANCE;
    }

    public FrameLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new FrameLuminanceSource(data, width, height, 0, 0, width, height);
    }
}
