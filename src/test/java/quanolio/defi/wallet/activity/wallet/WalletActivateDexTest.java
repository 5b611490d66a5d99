package quanolio.defi.wallet.activity.wallet;


import com.walletconnect.AccountUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.WalletJobs;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateIKnowConfirmFragment;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;

/** Opening the DEX (layer-2) account: the notice's four points acknowledged lead to the account screen. */
@RunWith(RobolectricTestRunner.class)
public class WalletActivateDexTest extends WalletJobs {
    static final String KEY = "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";

    @Test
    public void acknowledgingTheNoticeLeadsToTheAccountScreen() throws Exception {
        AccountUtils.verifyAndSaveWallet(app, KEY,
                WalletInfo.builder().smartWallet(false).networkType(WalletNetWorkType.Ethereum).keyType(1).build());
        WalletActivateDexIKnowActivity notice = Robolectric.buildActivity(WalletActivateDexIKnowActivity.class).setup().get();
        idle(1100);
        WalletCreateIKnowConfirmFragment card = fragment(notice.getSupportFragmentManager(), WalletCreateIKnowConfirmFragment.class);
        Screens.show(notice, "activate-dex-notice");
        for (android.view.View item : new android.view.View[] {card.binding.llItem1, card.binding.llItem2, card.binding.llItem3, card.binding.llItem4}) {
            idle(1100);
            item.performClick();
        }
        idle(1100);
        card.binding.btnNext.performClick();
        await(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        android.content.Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        org.junit.Assert.assertEquals(WalletActivateDexActivity.class.getName(), next.getComponent().getClassName());
    }
}
