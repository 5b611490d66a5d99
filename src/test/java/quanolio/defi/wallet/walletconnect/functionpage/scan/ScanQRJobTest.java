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

/** Scan QR (JOBS.md section 1): the DApp page's scan button, the album offered, the read text back to the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanQRJobTest {

    @Test
    public void scannedTextGoesBackAndOpensTheDappSearch() throws Exception {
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

        // The camera's decoder hands the text it read to the host screen (CustomCaptureFragment's callback).
        scanner.n("https://app.uniswap.org");
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("https://app.uniswap.org", result.getStringExtra("result"));

        dapps.onActivityResult(1, Activity.RESULT_OK, result);
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals(DAppSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("https://app.uniswap.org", search.getStringExtra("url"));
    }
}
