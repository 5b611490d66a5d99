package quanolio.defi.wallet.fragment.defi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.defi.compound.CompoundMainActivity;
import quanolio.defi.wallet.activity.defi.lrcStaking.LrcStakingMainActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.fragment.wallet.WithWallet;
import quanolio.defi.walletsdk.model.eventbusData.EventBusStringBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

/** The DeFi menu on L1: its tiles open their screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DefiMenuJobTest extends WithWallet {

    @Test
    public void l1EarnTilesOpenTheirScreens() throws Exception {
        account = backend.state.openAccount(WALLET);
        backend.state.walletOwners.put(WALLET.toLowerCase(), OWNER); // the seed phrase's first address
        importWallet();
        MainActivity main = home(); // with the wallet: its home page
        // the wallet's status: the tiles' checks read it
        await(() -> com.walletconnect.AccountManager.getInstance(app).getWalletStatus() != null);
        // the home card's swap to layer 1 posts this
        EventBus.getDefault().post(new EventBusStringBase(EventBusType.ChangeShowLayer, MainActivity.layer1Tag));
        // the earn tab is hidden on L1 (updateTabVisibility): home's utility button opens the L1 menu
        tap(fragment(main.getSupportFragmentManager(), quanolio.defi.wallet.fragment.wallet.MainPageNewFragment.class).binding.utilityButton);
        quanolio.defi.wallet.activity.dapp.UtilityActivity utility = next(quanolio.defi.wallet.activity.dapp.UtilityActivity.class);
        DefiLayer1Fragment menu = fragment(utility.getSupportFragmentManager(), DefiLayer1Fragment.class);
        List<String> tiles = Screens.show(utility, "defi-l1-menu");
        assertTrue(tiles.toString(), tiles.contains("LRC staking") && tiles.contains("Compound"));
        tap(menu.binding.lrcStakingLayout);
        next(LrcStakingMainActivity.class);
        tap(menu.binding.compoundLayout);
        assertEquals(CompoundMainActivity.class.getName(), org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
