package quanolio.defi.wallet.walletconnect.functionpage.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.io.File;
import java.io.FileOutputStream;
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

/** Scan QR (JOBS.md section 1): the DApp page's scan button, a QR picture picked from the album, its text back to the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanQRJobTest {

    @Test
    public void albumPictureIsDecodedAndOpensTheDappSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DappMainActivity main = Robolectric.buildActivity(DappMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DappFragment dapps = (DappFragment) main.getSupportFragmentManager().findFragmentByTag("1");
        dapps.binding.addIcon.performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanQRActivity.class.getName(), scan.getComponent().getClassName());

        ScanQRActivity scanner = Robolectric.buildActivity(ScanQRActivity.class, scan).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.show(scanner, "scan-qr");
        scanner.findViewById(quanolio.defi.wallet.R.id.album_view).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        BitMatrix m = new QRCodeWriter().encode("https://app.uniswap.org", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) picture.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
        File png = File.createTempFile("qr", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        for (int i = 0; i < 100 && !scanner.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("https://app.uniswap.org", result.getStringExtra("result"));

        dapps.onActivityResult(1, Activity.RESULT_OK, result);
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(DAppSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("https://app.uniswap.org", search.getStringExtra("url"));
    }
}
