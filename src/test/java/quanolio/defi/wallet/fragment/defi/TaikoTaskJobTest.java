package quanolio.defi.wallet.fragment.defi;

import static org.junit.Assert.assertEquals;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import com.walletconnect.AppAlertDialog;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.defi.TaikoTaskBindWalletActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.fragment.wallet.WithWallet;
import quanolio.defi.walletsdk.model.eventbusData.EventBusStringBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

/** The Taiko task of the trade tab on L1: a reward address bound to the wallet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaikoTaskJobTest extends WithWallet {
    static final String REWARD = "0x4444444444444444444444444444444444444444";

    @Test
    public void aRewardAddressIsBoundToTheWallet() throws Exception {
        network = "Taiko";
        account = backend.state.openAccount(WALLET);
        backend.state.walletApiKey(REWARD); // a smart wallet the backend knows on Ethereum
        backend.state.staticConfigs.put("common", "{\"switch_config\":\"{\\\"taiko_task\\\":\\\"true\\\"}\"}"); // the network offers the task
        MainActivity main = importWallet();
        await(() -> com.walletconnect.RemoteSettings.get(app).T0());
        // the home card's swap to layer 1 posts this
        EventBus.getDefault().post(new EventBusStringBase(EventBusType.ChangeShowLayer, MainActivity.layer1Tag));
        await(main.binding.panelFour::isShown); // the task's tab
        tap(main.binding.panelFour);
        TaikoTaskFragment task = (TaikoTaskFragment) main.getSupportFragmentManager().findFragmentByTag("TAG3");
        Screens.show(main, "taiko-task");
        tap(task.binding.bindWalletButton);
        TaikoTaskBindWalletActivity bind = next(TaikoTaskBindWalletActivity.class);
        bind.binding.addressInput.setText(REWARD);
        tap(bind.binding.confirmButton);
        await(() -> ShadowDialog.getLatestDialog() instanceof AppAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Screens.show(bind, "taiko-bind");
        Screens.tap(((AppAlertDialog) ShadowDialog.getLatestDialog()).rightButton); // the version check passed: confirm the binding
        await(() -> REWARD.equals(backend.state.taikoBindings.get(WALLET)));
        await(() -> REWARD.equals(bind.bindAddress));
        assertEquals(REWARD, bind.bindAddress); // the screen shows the bound address now
    }
}
