package com.walletconnect;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

import quanolio.defi.wallet.walletconnect.functionpage.scan.ScanQRActivity;

/**
 * Reads a code from a picture (one picked from the album) with zxing and the scan screen's
 * hints.
 */
public final class PictureCodeReader {

    private PictureCodeReader() {
    }

    /** The text of the code in the picture; NotFoundException when there is none. */
    public static String decode(Bitmap bitmap) throws NotFoundException {
        return decode(bitmap, ScanQRActivity.decodeHints);
    }

    public static String decode(Bitmap bitmap, Map<DecodeHintType, Object> hints) throws NotFoundException {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        return reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
    }
}
