package quanolio.defi.wallet.rn.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.walletconnect.CustomHostPackage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import quanolio.defi.wallet.activity.RNContainerActivity;

/** The React Native host: an RN screen opened as the app opens one, and a module called as the bridge calls it. */
@RunWith(RobolectricTestRunner.class)
public class RNHostJobsTest {

    /** launch() hands the screen name and the host's props to RNContainerActivity, which shows its React root (no bundle ships, so no JS runs). */
    @Test
    public void rnScreenOpensWithItsNameAndProps() {
        Application app = RuntimeEnvironment.getApplication();
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        RNContainerActivity.launch(caller, "GeneralSetting", null);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(RNContainerActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("GeneralSetting", screen.getStringExtra("name"));
        RNContainerActivity rn = Robolectric.buildActivity(RNContainerActivity.class, screen).setup().get();
        assertSame(rn.reactRootView, ((android.view.ViewGroup) rn.findViewById(android.R.id.content)).getChildAt(0));
        // the React context is made off the main thread; with no JS engine that fails quietly, not through the
        // app's crash handler (which would start the launcher again)
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("create_react_context")) {
                try {
                    t.join(5000);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** NativeStorage from the package APP registers: setItem then getItem gives the value back through the Promise. */
    @Test
    public void nativeStorageKeepsAnItem() {
        SpModule storage = null;
        for (NativeModule m : new CustomHostPackage().createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication()))) {
            if ("NativeStorage".equals(m.getName())) {
                storage = (SpModule) m;
            }
        }
        Object[] got = new Object[1];
        storage.setItem("theme", "dark", new PromiseImpl(args -> got[0] = "set", args -> got[0] = "rejected"));
        assertEquals("set", got[0]);
        storage.getItem("theme", new PromiseImpl(args -> got[0] = args[0], args -> got[0] = "rejected"));
        assertEquals("dark", got[0]);
    }
}
