package com.walletconnect;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import quanolio.defi.wallet.walletconnect.zxing.activity.QrCodeGenerator;

/**
 * A QR code of a text, drawn into an image view: ek7.a(text).a(background).b(foreground)
 * .c(size).d(imageView). The drawing is QrCodeGenerator's.
 */
public class ek7 {

    public final String content;
    public int backColor = Color.WHITE;
    public int foreColor = Color.BLACK;
    public int size = 600;

    public ek7(String content) {
        this.content = content;
    }

    public static ek7 a(String content) {
        return new ek7(content);
    }

    /** The background colour. */
    public ek7 a(int color) {
        backColor = color;
        return this;
    }

    /** The colour of the code's modules. */
    public ek7 b(int color) {
        foreColor = color;
        return this;
    }

    /** Width and height in pixels. */
    public ek7 c(int pixels) {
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
