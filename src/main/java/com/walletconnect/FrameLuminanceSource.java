package com.walletconnect;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * The luma of one camera frame as zxing reads it (zxing's PlanarYUVLuminanceSource, which is
 * final, does the work), and the same area as a grey picture for the decoded result.
 */
public final class FrameLuminanceSource extends LuminanceSource {
    public final PlanarYUVLuminanceSource source;

    public FrameLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        source = new PlanarYUVLuminanceSource(data, dataWidth, dataHeight, left, top, width, height, false);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }

    /** The area in grey, one pixel for each luma sample. */
    public Bitmap toBitmap() {
        int width = getWidth();
        int height = getHeight();
        byte[] luma = getMatrix();
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int grey = luma[i] & 0xff;
            pixels[i] = 0xFF000000 | (grey * 0x00010101);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
