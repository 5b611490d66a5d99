package com.walletconnect;

import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.FrameMetadata;

/**
 * camera-scan's AnalyzeResult under the short name the QR scanner's callback receives; a() is the
 * decoded result.
 */
public class QrAnalyzeResult<T> extends AnalyzeResult<T> {

    public QrAnalyzeResult(byte[] imageData, int imageFormat, FrameMetadata frameMetadata, T result) {
        super(imageData, imageFormat, frameMetadata, result);
    }

    public T a() {
        return getResult();
    }
}
