/*
 * Drives CustomCaptureFragment inside a Robolectric host activity without a camera. The hint is
 * set before the fragment is attached, and two scans are fed straight to onScanned. The test
 * checks that the hint reached the view, that the text scan reached onResult and that the empty
 * scan only raised the onNoResult count.
 */
package quanolio.defi.wallet.walletconnect.zxing.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;

/**
 * Scan QR: the camera scanner screen shows the hint its host gave before the views existed, hands
 * a read code to the host's callback and tells it when a code carries no text.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomCaptureFragmentTest {

    @Test
    public void readCodeGoesToTheHostAndAnEmptyOneToNoResult() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomCaptureFragment scanner = new CustomCaptureFragment();
        // Set before the fragment is committed, so the fragment has to carry the hint into its
        // view once that view is created.
        scanner.setHint("Scan the code shown on your old phone");
        // commitNow runs the transaction at once, so getView() already returns the created view
        // when the assertions run.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, scanner).commitNow();

        List<String> read = new ArrayList<>();
        // A one-element array lets the anonymous listener raise a counter, since a captured local
        // int would have to be effectively final.
        int[] empty = {0};
        scanner.setCallback(new QrCodeGenerator.ResultListener() {
            @Override
            public void onResult(String result) {
                read.add(result);
            }

            @Override
            public void onNoResult() {
                empty[0]++;
            }
        });
        scanner.onScanned("wc:7f6e504b@2?relay-protocol=irn&symKey=587d54");
        // An empty scan must go to onNoResult and not to onResult with "", so read keeps one
        // element and empty[0] ends at 1.
        scanner.onScanned("");

        assertEquals("Scan the code shown on your old phone",
                ((TextView) scanner.getView().findViewById(R.id.hint)).getText().toString());
        assertEquals(List.of("wc:7f6e504b@2?relay-protocol=irn&symKey=587d54"), read);
        assertEquals(1, empty[0]);
    }
}
