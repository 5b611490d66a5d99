/*
 * Tests BannerView's page content and the life of its timer thread. In the first test a single
 * item with a title and no image URL is set. Page 0 is built straight from the banner's adapter
 * into a throwaway container, and its title text and image resource are read back. The second test
 * puts a banner into a running activity's layout and finds the thread it starts. It then removes
 * the banner and waits for that thread to end.
 */
package quanolio.defi.wallet.views.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.walletconnect.ZeroApplication;

/** A banner page shows its titled item, and Glide puts the dapp picture in when the item has no image URL. */
@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    @Test
    public void pageShowsTitleAndFallbackImage() {
        Application context = RuntimeEnvironment.getApplication();
        // The application instance is set before the banner is built.
        ZeroApplication.setInstance(context);
        BannerView banner = new BannerView(context);
        banner.setList(Collections.singletonList(new BannerView.BannerItem("Swap", null)));

        // Calling instantiateItem directly builds the page without a real pager.
        View page = (View) banner.adapter.instantiateItem(new FrameLayout(context), 0);

        assertEquals("Swap", ((TextView) page.findViewById(R.id.banner_title)).getText().toString());
        ImageView image = page.findViewById(R.id.banner_image);
        assertEquals(R.drawable.dapp_default, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    /** A banner taken off its screen ends the timer thread it started. */
    @Test
    public void aBannerOffItsScreenEndsItsTimerThread() throws Exception {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(root);
        // The live threads are recorded first. The banner's thread is then the one that is new and
        // carries the Timer- prefix java.util.Timer gives its threads. If none is found,
        // findFirst().get() throws and the test fails.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        root.addView(new BannerView(root.getContext()));
        Thread timer = Thread.getAllStackTraces().keySet().stream().filter(t -> !before.contains(t) && t.getName().startsWith("Timer-")).findFirst().get();
        root.removeAllViews();
        // Waiting at most 2000 ms keeps a thread that never stops from hanging the test; isAlive
        // then tells whether it ended.
        timer.join(2000);
        assertFalse(timer.isAlive());
    }
}
