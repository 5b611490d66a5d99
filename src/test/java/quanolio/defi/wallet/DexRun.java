package quanolio.defi.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.walletconnect.QuanolioApiConfig;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.SplashActivity;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** Runs the DEX jobs' tests as AppStartTest runs the app: the stand-in started, the launcher, waits and clicks. */
public final class DexRun {

    private DexRun() {
    }

    public static StubBackend startBackend(BackendState state) throws Exception {
        StubBackend backend = new StubBackend(state).start(0, 0);
        Application app = RuntimeEnvironment.getApplication();
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
        return backend;
    }

    /** The launcher, then the main screen it hands over to. */
    public static MainActivity openMain() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Lets the main looper and the app's background calls run until done holds (at most about 8 s). */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 120 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static boolean shows(android.app.Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** Clicks the view showing the text, or the nearest clickable view holding it. */
    public static void click(android.app.Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
