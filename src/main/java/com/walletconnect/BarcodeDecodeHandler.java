/*
 * Finds barcodes in camera frames on the thread whose looper runs this handler, and reports each
 * result to the fragment's handler. A frame arrives in a message, is rotated a quarter turn
 * clockwise and then built into a luminance source by CameraManager. That source is binarized with
 * a global histogram and passed to a MultiFormatReader, which is set up once with the hints given
 * to the constructor. Every frame produces exactly one reply: a message carrying the result and a
 * bitmap, or a bare failure message.
 */
package com.walletconnect;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;

import java.util.Hashtable;

import quanolio.defi.wallet.walletconnect.zxing.activity.CaptureFragment;

public final class BarcodeDecodeHandler extends Handler {
    public static final String TAG = "nx0";

    public final CaptureFragment fragment;
    public final MultiFormatReader reader;

    public BarcodeDecodeHandler(CaptureFragment activity, Hashtable<DecodeHintType, Object> hints) {
        reader = new MultiFormatReader();
        reader.setHints(hints);
        this.fragment = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Messages with this code carry a frame, with the bytes in obj, the width in arg1 and
            // the height in arg2.
            case 2131296608:
                decodeFrame((byte[]) message.obj, message.arg1, message.arg2);

                break;
            case 2131297755:
                // Quits the looper of the current thread, which ends this handler's message loop,
                // so no later messages are handled.
                Looper.myLooper().quit();
                break;
        }
    }

    public final void decodeFrame(byte[] frameBytes, int frameWidth, int frameHeight) {
        long start = System.currentTimeMillis();

        // Pixel (x, y) moves to row x, column height-1-y of an image that is height pixels wide,
        // which is a clockwise rotation. For width 2 and height 3, pixel (0,0) lands at index 2,
        // the top right. Only the first width*height bytes are written; any extra bytes in the
        // array stay zero.
        byte[] rotatedData = new byte[frameBytes.length];
        for (int y = 0; y < frameHeight; y++) {
            for (int x = 0; x < frameWidth; x++) {
                rotatedData[x * frameHeight + frameHeight - y - 1] = frameBytes[x + y * frameWidth];
            }
        }
        int tmp = frameWidth; // the rotated frame swaps width and height
        frameWidth = frameHeight;
        frameHeight = tmp;

        FrameLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData, frameWidth, frameHeight);
        BinaryBitmap bitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
        com.google.zxing.Result rawResult = null;
        try {
            // A ReaderException means no barcode was found and leaves rawResult null; reset runs
            // in either case, so each frame starts from a clean reader.
            rawResult = reader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // continue
        } finally {
            reader.reset();
        }

        if (rawResult != null) {
            long end = System.currentTimeMillis();
            Log.d(TAG, "Found barcode (" + (end - start) + " ms):\n" + rawResult.toString());
            Message message = Message.obtain(fragment.getHandler(), 2131296610, rawResult);
            Bundle bundle = new Bundle();
            // The reply carries the decoded Result as obj and the rotated frame's bitmap under
            // "barcode_bitmap".
            bundle.putParcelable("barcode_bitmap", source.toBitmap());
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message message = Message.obtain(fragment.getHandler(), 2131296609);
            message.sendToTarget();
        }
    }
}
