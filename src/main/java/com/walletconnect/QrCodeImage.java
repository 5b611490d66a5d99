package com.walletconnect;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import quanolio.defi.wallet.walletconnect.zxing.activity.QrCodeGenerator;

/**
 * A QR code of a text, drawn into an image view: QrCodeImage.a(text).a(background).b(foreground)
 * .c(size).d(imageView). The drawing is QrCodeGenerator's.
 */
public class QrCodeImage {

    public final String content;
    public int backColor = Color.WHITE;
    public int foreColor = Color.BLACK;
    public int size = 600;

    public QrCodeImage(String content) {
        this.content = content;
    }

    public static QrCodeImage a(String content) {
        return new QrCodeImage(content);
    }

    /** The background colour. */
    public QrCodeImage a(int color) {
        backColor = color;
        return this;
    }

    /** The colour of the code's modules. */
    public QrCodeImage b(int color) {
        foreColor = color;
        return this;
    }

    /** Width and height in pixels. */
    public QrCodeImage c(int pixels) {
        size = pixels;
        return this;
    }

    /** Draws the code into the view; empty text leaves the view as it is. */
    public Bitmap d(ImageView imageView) {
        Bitmap bitmap = QrCodeGenerator.encodeWithLogo(content, size, size, null, foreColor, backColor);
        if (bitmap != null && imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
        return bitmap;
    }
}
