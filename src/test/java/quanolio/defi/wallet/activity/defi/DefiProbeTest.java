package quanolio.defi.wallet.activity.defi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.walletconnect.QuanolioApiConfig;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import quanolio.defi.wallet.Screens;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class DefiProbeTest {
    StubBackend backend;
    Application app;

    @Before
    public void setUp() throws Exception {
        backend = new StubBackend(new BackendState()).start(0, 0);
        app = RuntimeEnvironment.getApplication();
        QuanolioApiConfig.putServer("local", backend.baseUrl(), backend.dexWsUrl(), backend.walletWsUrl());
        QuanolioApiConfig.saveServerType(app, "local");
    }

    @After
    public void tearDown() { backend.stop(); }

    void probe(Class<? extends Activity> c) {
        try {
            Activity a = Robolectric.buildActivity(c, new Intent(app, c)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            Screens.show(a, "probe-" + c.getSimpleName());
        } catch (Throwable t) {
            System.out.println("== PROBE FAIL " + c.getSimpleName() + ": " + t);
            Throwable r = t; while (r.getCause() != null) r = r.getCause();
            System.out.println("   root: " + r);
            for (StackTraceElement e : r.getStackTrace()) {
                if (e.getClassName().startsWith("quanolio") || e.getClassName().startsWith("com.walletconnect")) System.out.println("   at " + e);
            }
        }
    }

    @Test
    public void probeAll() {
        probe(quanolio.defi.wallet.activity.dex.AmmActivity.class);
        probe(quanolio.defi.wallet.activity.defi.redpacket.RedPacketActivity.class);
        probe(quanolio.defi.wallet.activity.defi.uniswap.UniSwapActivity.class);
        probe(quanolio.defi.wallet.activity.defi.compound.CompoundMainActivity.class);
        probe(quanolio.defi.wallet.activity.defi.veth.VETHStakeActivity.class);
        probe(quanolio.defi.wallet.activity.defi.dual.DualInvestmentActivity.class);
        probe(quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingActivity.class);
        probe(quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingMainActivity.class);
        probe(quanolio.defi.wallet.activity.defi.LidoTradeActivity.class);
        probe(quanolio.defi.wallet.activity.defi.vault.VaultTradeActivity.class);
        probe(quanolio.defi.wallet.activity.defi.vault.VaultLoanActivity.class);
        probe(quanolio.defi.wallet.activity.defi.redpacket.RedPacketChooseTypeActivity.class);
        probe(quanolio.defi.wallet.activity.defi.redpacket.RedPacketMineActivity.class);
    }
}
