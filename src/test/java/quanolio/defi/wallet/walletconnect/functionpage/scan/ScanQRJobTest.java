/*
 * Tests the scan flow in both directions: text read from the camera goes back to the DApp page,
 * and a QR picture picked from the album is decoded. The first test taps the scan button on the
 * DApp fragment and expects ScanQRActivity to be started for a result. It then builds that
 * activity from the recorded intent and checks that the album button asks for a picture. The
 * scanner's result is fed back to the fragment, which must open the DApp search with the text as
 * its URL. The second test makes a real QR image with the app's generator, delivers it as the
 * picked picture and waits for the scanner to finish with the decoded text.
 */
package quanolio.defi.wallet.walletconnect.functionpage.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.dapp.DAppSearchActivity;
import quanolio.defi.wallet.activity.dapp.DappMainActivity;
import quanolio.defi.wallet.fragment.defi.DappFragment;

/** Scan QR: the DApp page's scan button, the album offered, the read text back to the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanQRJobTest {

    @Test
    public void scannedTextGoesBackAndOpensTheDappSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DappMainActivity main = Robolectric.buildActivity(DappMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found by the tag "1"; if it is missing or of another type, the cast or
        // the next line fails the test.
        DappFragment dapps = (DappFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        Screens.tap(dapps.binding.addIcon);
        // Robolectric records the request for a result without running it, so the scanner is built
        // by hand from this intent.
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanQRActivity.class.getName(), scan.getComponent().getClassName());

        ScanQRActivity scanner = Robolectric.buildActivity(ScanQRActivity.class, scan).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.show(scanner, "scan-qr");
        Screens.tap(scanner.findViewById(quanolio.defi.wallet.R.id.album_view));
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The camera's decoder hands the text it read to the host screen (CustomCaptureFragment's callback).
        scanner.n("https://app.uniswap.org");
        // The scanner is expected to set RESULT_OK with the text in the "result" extra.
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("https://app.uniswap.org", result.getStringExtra("result"));

        // The scanner's result intent is handed straight to the fragment with request code 1, as
        // the activity would deliver it.
        dapps.onActivityResult(1, Activity.RESULT_OK, result);
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(DAppSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("https://app.uniswap.org", search.getStringExtra("url"));
    }

    /** MediaStore.Images.Media.getBitmap as the platform runs it (Robolectric's own gives a blank picture): the picture's bytes, decoded. */
    @org.robolectric.annotation.Implements(android.provider.MediaStore.Images.Media.class)
    public static class PlatformGetBitmap {
        /**
         * Used only in tests that list this class among their shadows; it replaces the static
         * method for those tests. try-with-resources closes the stream even when decoding throws.
         */
        @org.robolectric.annotation.Implementation
        protected static android.graphics.Bitmap getBitmap(android.content.ContentResolver cr, android.net.Uri url) throws java.io.IOException {
            try (java.io.InputStream in = cr.openInputStream(url)) {
                return android.graphics.BitmapFactory.decodeStream(in);
            }
        }
    }

    /** A QR picture chosen from the album (the app's own generator made it) is decoded and its text handed back. */
    @Test
    @org.robolectric.annotation.Config(shadows = PlatformGetBitmap.class)
    public void albumPictureIsDecoded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String text = "wc:7f6e504bfad60b485450578e05678ed3e8e8c4751d3c6160be17160d63ec90f9@2?relay-protocol=irn";
        // Makes a 400 by 400 QR picture of the text with the app's generator; the last argument is
        // passed as null.
        android.graphics.Bitmap qr = quanolio.defi.wallet.walletconnect.zxing.activity.QrCodeGenerator.createQrCode(text, 400, 400, null);
        java.io.File picture = new java.io.File(app.getCacheDir(), "qr.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            // PNG is lossless, so the quality value 100 is ignored and the saved picture keeps
            // every module of the code.
            qr.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ScanQRActivity scanner = Robolectric.buildActivity(ScanQRActivity.class).setup().get();
        Screens.tap(scanner.findViewById(quanolio.defi.wallet.R.id.album_view));
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        // Delivers the file's Uri as the picker's result, as if the user had chosen the saved
        // picture.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // Polls for up to 600 × 50 ms = 30 s, sleeping in real time and idling the main looper so
        // that posted work can run. The loop stops as soon as the scanner is finishing; if it
        // never finishes, the checks below fail.
        for (int i = 0; i < 600 && !scanner.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(text, shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }
}
