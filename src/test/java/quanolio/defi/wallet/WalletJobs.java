package quanolio.defi.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.DoubleTapGuard;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.SplashActivity;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** What the wallet jobs' tests share: the stand-in, the app's start, and moving from screen to screen. */
public abstract class WalletJobs {
    /** One stand-in for a class: the app's API clients live as long as the process and keep its address. */
    protected static StubBackend backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) backend = new StubBackend(new BackendState()).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
        // a fresh process: the double-tap guard remembers no earlier tap
        DoubleTapGuard.lastKey = DoubleTapGuard.ANY_KEY;
        DoubleTapGuard.lastTime = Long.MIN_VALUE / 2;
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        backend = null;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits (main looper and wall clock) until cond holds, up to 60 s; fails there if it never does. */
    protected static void await(BooleanSupplier cond) throws InterruptedException {
        await(cond, 60);
    }

    /** As await(cond), for a condition the app may reach only after a longer period (a check it repeats each minute). */
    protected static void await(BooleanSupplier cond, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10 && !cond.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle(100);
        }
        if (!cond.getAsBoolean()) {
            StackTraceElement caller = java.util.Arrays.stream(new Throwable().getStackTrace())
                    .filter(frame -> !frame.getMethodName().equals("await")).findFirst().get();
            throw new AssertionError("waited " + seconds + " s in vain at " + caller);
        }
    }

    /** Opens the screen the app started last, as the app asked for it; it must be of type. */
    protected <T extends Activity> T next(Class<T> type) throws InterruptedException {
        await(() -> shadowOf(app).peekNextStartedActivity() != null); // it may start it once a stand-in reply is in
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(1100);
        return activity;
    }

    /** The launcher, then the main screen it hands over to. */
    protected MainActivity home() throws InterruptedException {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        return next(MainActivity.class); // once the update check has come back from the stand-in
    }

    /** The first view under root whose text is text, touched. */
    protected static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("no view shows " + text, !found.isEmpty());
        Screens.tap(found.get(0));
    }

    protected static <F> F fragment(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            F inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
