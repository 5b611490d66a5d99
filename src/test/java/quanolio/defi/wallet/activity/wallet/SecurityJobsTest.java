package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.lq0;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import quanolio.defi.wallet.Screens;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

/** The 2FA and verification screens of the security area, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecurityJobsTest {
    StubBackend backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        backend = new StubBackend(new BackendState()).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
        // Each test is a fresh start of the app: its client is built for this test's stand-in.
        com.walletconnect.ApiClient.reset();
        com.walletconnect.ww.lastTime = Long.MIN_VALUE / 2;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The phone input fetches the served country codes, then the picker lists them, filters by name and returns the code picked. */
    @Test
    public void areaCodePickerFiltersAndReturnsTheCodePicked() throws Exception {
        backend.guardians.putCountry("US", "United States", "1", true);
        backend.guardians.putCountry("FR", "France", "33", true);
        backend.guardians.putCountry("DE", "Germany", "49", true);
        int[] answer = {-1};
        lq0.f(app).k(true, r -> answer[0] = r);
        assertEquals(0, answer[0]);

        PhoneAreaCodeChooseActivity picker = Robolectric.buildActivity(PhoneAreaCodeChooseActivity.class,
                new Intent(app, PhoneAreaCodeChooseActivity.class)).setup().get();
        assertEquals(3, picker.filteredCountryCodes.size());
        picker.binding.searchEditText.setText("  fra");
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = Screens.show(picker, "area-code-picker");
        assertEquals(1, picker.filteredCountryCodes.size());

        RecyclerView list = picker.binding.areaRecyclerView;
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Row 0 is the spacer under the search header; row 1 is France.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(1, shadow.getResultCode());
        assertEquals("33", shadow.getResultIntent().getStringExtra("areacode"));
    }
}
