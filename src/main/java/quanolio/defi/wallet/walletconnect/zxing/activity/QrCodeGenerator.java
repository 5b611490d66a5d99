/*
 * Draws QR code bitmaps with an optional logo in the center. encodeWithLogo encodes the text with
 * ZXing at the exact pixel size, scales the logo through scaleLogo, then fills a pixel array in
 * which the logo covers the center box and fully transparent logo pixels let the QR modules show
 * through. encode2 and createQrCode use black on the app's QR background color. ResultListener is
 * the callback type CustomCaptureFragment uses to report scan results.
 */
package quanolio.defi.wallet.walletconnect.zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.walletconnect.AppResources;

import java.util.Hashtable;

import quanolio.defi.wallet.R;

public class QrCodeGenerator {

    public static Bitmap encode2(String content, int widthPix, int heightPix, Bitmap logoBm) {
        return encodeWithLogo(content, widthPix, heightPix, logoBm, Color.BLACK, AppResources.getColor(R.color.qrcode_background_color));
    }

    /** The receive screen's name for encode2. */
    public static Bitmap createQrCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        return encode2(content, widthPix, heightPix, logoBm);
    }

    /**
     * Returns null for null or empty content, or when ZXing throws WriterException.
     */
    public static Bitmap encodeWithLogo(String content, int widthPix, int heightPix, Bitmap logoBm, int foreColor, int backColor) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        try {
            logoBm = scaleLogo(logoBm, widthPix, heightPix);
            int halfW = widthPix / 2;
            int halfH = heightPix / 2;
            int logoWidth = 0;
            int logoHeight = 0;
            if (logoBm != null) {
                logoWidth = logoBm.getWidth();
                logoHeight = logoBm.getHeight();
                // Centers the logo: for a 600x600 code with a scaled 100x50 logo, halfW =
                // (600-100)/2 = 250 and halfH = (600-50)/2 = 275.
                halfW = (widthPix - logoWidth) / 2;
                halfH = (heightPix - logoHeight) / 2;
            }
            Hashtable<EncodeHintType, Object> hashtable = new Hashtable<EncodeHintType, Object>();
            hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Highest error correction, so the code can still be read with its center covered by
            // the logo; a margin of 0 draws no quiet zone.
            hashtable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hashtable.put(EncodeHintType.MARGIN, 0);
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = null;
            bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hashtable);
                int[] pixels = new int[widthPix * heightPix];
                int pxColor = 0;
                for (int y = 0; y < heightPix; y++) {
                    for (int x = 0; x < widthPix; x++) {
                        // Logo box: in the example above, x from 250 to 349 and y from 275 to 324.
                        if (x >= halfW && x < halfW + logoWidth && y >= halfH && y < halfH + logoHeight) {
                            pxColor = logoBm.getPixel(x - halfW, y - halfH);
                            // A logo pixel of 0 (transparent black) falls back to the QR module at
                            // that spot.
                            if (pxColor == 0) {
                                pxColor = bitMatrix.get(x, y) ? foreColor : backColor;
                            }
                        } else {
                            pxColor = bitMatrix.get(x, y) ? foreColor : backColor;
                        }
                        // The array is row-major, so index y * widthPix + x matches setPixels with
                        // stride widthPix.
                        pixels[y * widthPix + x] = pxColor;
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
                return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap scaleLogo(Bitmap logoBm, int widthPix, int heightPix) {
        if (logoBm == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // The logo is scaled by one factor, preserving its shape, to fit a box one sixth of the
        // code's size: 600x600 with a 200x100 logo gives sx = 100/200 = 0.5, sy = 100/100 = 1.0,
        // so 0.5, which yields 100x50; smaller logos are enlarged.
        float sx = widthPix * 1.0F / 6.0F / logoBm.getWidth();
        float sy = heightPix * 1.0F / 6.0F / logoBm.getHeight();
        sx = Math.min(sx, sy);
        matrix.postScale(sx, sx);
        return Bitmap.createBitmap(logoBm, 0, 0,logoBm.getWidth(), logoBm.getHeight(), matrix,true);
    }

    /**
     * onResult receives non-empty scan text, and onNoResult is called when the text is null or
     * empty.
     */
    public interface ResultListener {
        void onResult(String result);

        void onNoResult();
    }
}
