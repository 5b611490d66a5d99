/*
 * Drives SmartRefreshLayout with synthetic touch drags and checks its listeners and state fields.
 * Each test gets a layout hosted in an activity, sized 480 by 800 and holding one content view
 * that cannot scroll. Two counters record the refresh and load-more listener calls. A drag sends
 * down, a halfway move, the final move and up, 10 ms apart at x=100. The tests compare listener
 * counts, the refreshing and loading flags, and spinner after each drag.
 */
package quanolio.defi.wallet.views.smartRefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Pull-to-refresh and load-more of the lists: the listeners run once per pull and the layout closes when told. */
@RunWith(RobolectricTestRunner.class)
public class SmartRefreshLayoutTest {
    private SmartRefreshLayout layout;
    /**
     * JUnit builds a new test instance for each test, so both counters start at zero every time.
     */
    private final AtomicInteger refreshes = new AtomicInteger();
    private final AtomicInteger loads = new AtomicInteger();

    @Before
    public void setUp() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new SmartRefreshLayout(screen);
        // A content that cannot scroll: it is at its top and at its bottom.
        layout.addView(new View(screen), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.S(l -> refreshes.incrementAndGet());
        layout.R(l -> loads.incrementAndGet());
        screen.setContentView(layout, new ViewGroup.LayoutParams(480, 800));
        // Measuring and laying out by hand gives the layout its 480 by 800 size at once, without
        // waiting for a window layout pass.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
    }

    /**
     * The halfway move makes the layout see the motion in two steps rather than one jump to the
     * end point.
     */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, toY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void pullDownPastTheHeaderRefreshesOnceUntilFinished() {
        // A 30-pixel pull, from 100 to 130, is expected to fall short of the refresh point, so
        // spinner returns to 0 with no listener call.
        drag(100, 130);
        assertEquals("a short pull springs back", 0, refreshes.get());
        assertEquals(0, layout.spinner);

        // A 400-pixel pull down, from 100 to 500, is expected to start one refresh and keep the
        // header open (spinner above 0).
        drag(100, 500);
        assertEquals(1, refreshes.get());
        assertTrue(layout.refreshing);
        assertTrue("the header stays open while refreshing", layout.spinner > 0);
        drag(100, 500);
        assertEquals("no second refresh while one runs", 1, refreshes.get());

        layout.x();
        assertFalse(layout.refreshing);
        assertEquals(0, layout.spinner);

        layout.j(false);
        drag(100, 500);
        assertFalse("refresh off", layout.r());
        assertEquals(1, refreshes.get());
    }

    @Test
    public void pullUpAtTheBottomLoadsMoreUntilNoMoreData() {
        // The drag starts at 700, near the bottom of the 800-pixel layout, and moves 400 pixels
        // up; the content cannot scroll, so it already counts as at its bottom.
        drag(700, 300);
        assertEquals(1, loads.get());
        assertTrue(layout.loading);
        layout.h();
        assertFalse(layout.loading);
        assertEquals(0, layout.spinner);

        layout.a(true);
        drag(700, 300);
        assertEquals("no more data stops load-more", 1, loads.get());
        layout.a(false);
        layout.e(false);
        drag(700, 300);
        assertEquals("load-more off", 1, loads.get());
    }
}
