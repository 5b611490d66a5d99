/*
 * Tests the project's own views one at a time, each built with the application or an activity from
 * Robolectric. The helpers give every view a fixed size by measuring it exactly and laying it out
 * at the origin. They also send it a plain down-and-up tap. Each test then drives one behaviour:
 * touch, title clicks, carousel paging, text sizing, corner clipping, draw calls and list spacing.
 * It checks the result through the view's state, its pixels or its layout positions.
 */
package quanolio.defi.wallet.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.views.clipview.RadiusLinearLayout;
import quanolio.defi.wallet.views.module.QuanolioTitleView;
import quanolio.defi.wallet.views.other.ClearEditText;
import quanolio.defi.wallet.views.other.LoopLunbo2;

/** The rules of the project's own views that screens rely on. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * Wraps the context in a light AppCompat theme, so that views reading AppCompat theme
     * attributes find them; the base context itself is left as it is.
     */
    private static Context themed(Context base) {
        return new ContextThemeWrapper(base, androidx.appcompat.R.style.Theme_AppCompat_Light);
    }

    /**
     * Without measure and layout a view has zero size, and taps or draws would not land where the
     * numbers say. Exact specs make getWidth() and getHeight() equal width and height.
     */
    private static void layout(View view, int width, int height) {
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Down and up go to the same point 50 ms apart with no meta state, which reads as a single
     * click rather than a drag or a long press.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void clearEditTextShowsItsControlWithTextAndEmptiesOnlyWhenTheControlIsTapped() {
        // With no text the clear control starts hidden; setting text shows it.
        ClearEditText input = new ClearEditText(themed(RuntimeEnvironment.getApplication()));
        assertFalse(input.isClearShown());
        input.setText("0.5");
        assertTrue(input.isClearShown());
        layout(input, 400, 100);

        // The tap at x=20 is near the left of the 400-pixel view. The tap at x=395 falls in the
        // last 5 pixels at the right end, where the test expects the control.
        tap(input, 20, 50);
        assertEquals("a tap on the text keeps it", "0.5", input.getText().toString());

        tap(input, 395, 50);
        assertEquals("", input.getText().toString());
        assertFalse(input.isClearShown());
    }

    @Test
    public void titleBackFinishesItsActivityUnlessABackListenerIsSet() {
        // Two activities are needed. The first tap must finish the one hosting the title; after
        // bindActivity, the same tap must finish the bound one.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Activity bound = Robolectric.buildActivity(Activity.class).setup().get();
        QuanolioTitleView title = new QuanolioTitleView(themed(screen));
        screen.setContentView(title);
        Screens.tap(title.backImage);
        assertTrue("the screen it is shown in", screen.isFinishing());
        title.bindActivity(new WeakReference<>(bound));
        Screens.tap(title.backImage);
        assertTrue(bound.isFinishing());

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger backs = new AtomicInteger();
        // Here the left button listener takes over the back click: one call is counted and the
        // activity given to setNavigationIcon is left running.
        TitleView setupTitle = new TitleView(themed(other));
        setupTitle.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material, new WeakReference<>(other));
        setupTitle.setLeftButton(v -> backs.incrementAndGet());
        other.setContentView(setupTitle);
        Screens.tap(setupTitle.backImage);
        assertEquals(1, backs.get());
        assertFalse(other.isFinishing());
    }

    @Test
    public void titleCloseStaysWhenTheRightAreaIsHidden() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        QuanolioTitleView title = new QuanolioTitleView(themed(screen));
        AtomicInteger closes = new AtomicInteger();
        // The right area is hidden before the listener is set, so the checks below show that
        // hiding it does not hide or shrink the close image.
        title.setRightVisibility(View.GONE);
        title.setOnCloseClickListener(v -> closes.incrementAndGet());
        screen.setContentView(title);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); // the window lays it out
        assertTrue(title.closeImage.isShown());
        assertTrue(title.closeImage.getWidth() > 0);
        Screens.tap(title.closeImage);
        assertEquals(1, closes.get());
    }

    @Test
    public void noticeCarouselShowsItsSlides() {
        LoopLunbo2 notices = new LoopLunbo2(themed(RuntimeEnvironment.getApplication()));
        notices.setImagesInfo(Arrays.asList(new LoopLunbo2.SlideItem(1L, "Add a guardian", "Protect the wallet"),
                new LoopLunbo2.SlideItem(2L, "Pending", "2 requests")));
        ViewPager pager = notices.findViewById(quanolio.defi.wallet.R.id.vPager);
        assertEquals("two slides and a mirror page at each end", 4, pager.getAdapter().getCount());
        // Index 0 is the mirror page, so with two slides the pages are 0 to 3 and the pager starts
        // on 1, the first real slide.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void lineBreakTextKeepsItsTextSizeAfterShrinkingToFit() {
        TextViewLineBreakOk text = new TextViewLineBreakOk(themed(RuntimeEnvironment.getApplication()));
        // One line in a view 5 pixels wide cannot hold the text, which forces the shrink. The size
        // is read before layout, and the delta of 0 demands the exact same float after drawing.
        text.setMaxLines(1);
        text.setText("1,234.5678 USDT");
        float size = text.getPaint().getTextSize();
        layout(text, 5, 100);
        text.draw(new Canvas(Bitmap.createBitmap(5, 100, Bitmap.Config.ARGB_8888)));
        assertEquals("the next draw starts from the same size", size, text.getPaint().getTextSize(), 0f);
    }

    /**
     * Native graphics mode makes draw() write real pixels into the bitmap, so the pixel checks
     * below can see the clipping.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void radiusLayoutClipsItsCornersToTheLayoutRadius() {
        // The radius is 20px, so the top-left corner arc is centred at (20,20). Pixel (1,1) lies
        // about 26.9 pixels from that centre (the square root of 19²+19²), outside the arc, and is
        // expected transparent. (50,1) sits on the top edge between the corners and stays red.
        RadiusLinearLayout layout = new RadiusLinearLayout(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.radius, "20px").build());
        layout.setBackgroundColor(Color.RED);
        layout(layout, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        assertEquals(Color.RED, bitmap.getPixel(50, 1));
    }

    @Test
    public void tiltedLayoutWithoutABackgroundStillDrawsItsTilt() {
        AtomicInteger tiltDraws = new AtomicInteger();
        // The anonymous subclass counts onDraw calls. A ViewGroup with no background normally
        // skips onDraw, so a count of one shows the tilted layout still reaches it.
        ZRelativeLayout tilted = new ZRelativeLayout(RuntimeEnvironment.getApplication()) {
            @Override
            public void onDraw(Canvas canvas) {
                tiltDraws.incrementAndGet();
                super.onDraw(canvas);
            }
        };
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(tilted);
        layout(parent, 100, 100);
        parent.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // The test Camera turns nothing, so this checks that the tilt's onDraw is reached.
        assertEquals(1, tiltDraws.get());
    }

    @Test
    public void dividerGoesBelowEveryItemButTheLast() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Three plain items, each 40 pixels tall; nothing is bound because only their positions
        // matter.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Colour 0 with a height of 12; the setters return the decoration, so they chain.
        DividerItemDecoration divider = new DividerItemDecoration(context).setColor(0).setHeight(12);
        list.addItemDecoration(divider);
        layout(list, 300, 500);

        Rect offsets = new Rect();
        // The same Rect is passed to both calls, so the second check reads the bottom offset as
        // written for the last item.
        divider.getItemOffsets(offsets, list.getChildAt(0), list, new RecyclerView.State());
        assertEquals(12, offsets.bottom);
        divider.getItemOffsets(offsets, list.getChildAt(2), list, new RecyclerView.State());
        assertEquals(0, offsets.bottom);
        // The first item ends at 40 and is followed by its 12-pixel offset, so the second item's
        // top is 40 + 12 = 52.
        assertEquals("items stand 12px apart", 52, list.getChildAt(1).getTop());
    }
}
