package quanolio.defi.wallet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import org.junit.Assert;
import org.robolectric.Shadows;

/** What a screen shows: its visible texts, printed, and a PNG of it under target/screens. */
public final class Screens {

    private Screens() {
    }

    public static List<String> show(Activity activity, String name) throws Exception {
        return show(activity.getWindow().getDecorView(), name, activity.getClass().getSimpleName());
    }

    /** A dialog's window, as show gives an activity's. */
    public static List<String> show(android.app.Dialog dialog, String name) throws Exception {
        return show(dialog.getWindow().getDecorView(), name, dialog.getClass().getSimpleName());
    }

    static List<String> show(View root, String name, String what) throws Exception {
        unmasked(root);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name + " (" + what + "): " + String.join(" | ", texts));
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return texts;
    }

    /**
     * A finger's tap: a touch down and up at the view's centre, sent to its window as the screen sends it, so that a
     * control hidden under another view, or laid out with no size, is not reached.
     */
    public static void tap(View view) {
        Assert.assertTrue("a loading mask still lies over " + view, unmasked(view.getRootView()));
        Assert.assertTrue("not on screen: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        Assert.assertTrue("off the screen (scroll to it first): " + view, x < root.getWidth() && y < root.getHeight() && x >= 0 && y >= 0);
        tap(root, x, y);
    }

    /** A view's left and right edges in its window. */
    public static int[] span(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[] {at[0], at[0] + view.getWidth()};
    }

    /** Whether the home's network guide dims the activity's screen: it then takes the next touch (and closes). */
    public static boolean guideDims(Activity activity) {
        return com.walletconnect.AppResources.overlay != null && com.walletconnect.AppResources.overlay.getParent() == activity.getWindow().getDecorView();
    }

    /** The view scrolled onto the screen, as a person scrolls to it (its scrolling parents move; others stay). */
    public static View scrolledTo(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    /** A touch just below the view's top edge: where a view that lies behind another still shows. */
    public static void tapTop(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tap(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + 10);
    }

    /** A touch at (x, y) of root's window, as a finger gives it. */
    public static void tap(View root, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper, in real time up to 10 s, until no loading mask (BaseActivity's overlay, BaseFragment's
     * loading view: their removal waits on a timer) lies over root's content; true once none does.
     */
    static boolean unmasked(View root) {
        ViewGroup content = root.findViewById(android.R.id.content);
        for (long end = System.currentTimeMillis() + 10_000; ; LockSupport.parkNanos(20_000_000L)) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            boolean masked = false;
            for (int i = 0; content != null && i < content.getChildCount(); i++) {
                int id = content.getChildAt(i).getId();
                masked |= id == R.id.overlay || id == R.id.divider_six;
            }
            if (!masked || System.currentTimeMillis() > end) return !masked;
        }
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
