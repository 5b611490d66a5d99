package quanolio.defi.wallet.fragment.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.setting.UserAggrementActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.TextOnlyActivity;
import quanolio.defi.wallet.walletconnect.functionpage.scan.ScanQRActivity;

/** The utility screens: the text page (a scanned QR that is no payment) and the web page (a document). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilityPagesTest extends WithWallet {
    @Test
    public void scannedTextAndDocumentsOpenTheirPages() throws Exception {
        account = backend.state.openAccount(WALLET);
        backend.state.walletOwners.put(WALLET, OWNER); // listed under its seed's owner
        importWallet();
        quanolio.defi.wallet.DexRun.saveDexAccount(account); // its L2 account known, as TransferSendJobsTest has it
        MainActivity main = home(); // the app checks the L2 account itself as it starts
        MainPageNewFragment page = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class);
        tap(page.binding.scanButton);
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanQRActivity.class.getName(), scan.getComponent().getClassName());
        String note = "0x note: lunch paid, thanks";
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", note));
        TextOnlyActivity text = next(TextOnlyActivity.class);
        assertTrue(Screens.show(text, "text-page").contains(note));
        // home's utility button opens the layer's tools
        idle(2000);
        Screens.tap(page.binding.utilityButton);
        quanolio.defi.wallet.activity.dapp.UtilityActivity utility = next(quanolio.defi.wallet.activity.dapp.UtilityActivity.class);
        assertTrue(utility.getSupportFragmentManager().findFragmentById(quanolio.defi.wallet.R.id.container) != null);
        Screens.show(utility, "home-utility");
        // its rows open the DApp browser and the red packets
        quanolio.defi.wallet.fragment.defi.DefiLayer2Fragment tools = fragment(utility.getSupportFragmentManager(), quanolio.defi.wallet.fragment.defi.DefiLayer2Fragment.class);
        tap(tools.binding.dappLayout);
        next(quanolio.defi.wallet.activity.dapp.DappActivity.class);
        tap(tools.binding.redPacketLayout);
        next(quanolio.defi.wallet.activity.defi.redpacket.RedPacketActivity.class);

        // the terms of use, as About's user agreement row opens them
        UserAggrementActivity agreement = Robolectric.buildActivity(UserAggrementActivity.class).setup().get();
        tap(agreement.binding.termsItem);
        DefaultWebViewActivity web = next(DefaultWebViewActivity.class);
        Screens.show(web, "web-page-terms");
        String url = shadowOf(web.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("/#/document/terms"));
    }
}
