package quanolio.defi.wallet.fragment.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigInteger;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketTargetListActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RpTargetAlertActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import stubs.backend.BackendState;

/** Exclusive red packets aimed at the wallet: the home's alert, the list of them, and claiming one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedPacketTargetsJobTest extends WithWallet {

    @Test
    public void packetsAimedAtTheWalletAreAnnouncedOnTheHomeAndClaimedFromTheirList() throws Exception {
        BackendState s = backend.state;
        account = s.openAccount(WALLET);
        BackendState.AccountInfo friend = s.openAccount("0x2222222222222222222222222222222222222222");
        BackendState.LuckyToken[] packets = new BackendState.LuckyToken[2];
        for (int i = 0; i < 2; i++) { // two exclusive packets of a friend, this wallet among their recipients, told by a window
            packets[i] = s.addLuckyToken(friend, 0, new BigInteger("100000000000000000"), 2, 1, "For you " + i);
            packets[i].scope = 2;
            packets[i].targets.add(WALLET);
            packets[i].notifyType = 1;
        }
        s.luckyTokenBalances.put(account.accountId, new java.util.concurrent.ConcurrentHashMap<>(java.util.Map.of(32769, BigInteger.TWO))); // won NFT units
        importWallet();
        // its L2 key too (as the wallet's tests keep it), so the app doesn't derive one and drop the API key meanwhile
        com.walletconnect.AccountStore.saveAccount(app, quanolio.defi.walletsdk.model.Account.builder().accountId(account.accountId)
                .address(WALLET).apiKey(account.apiKey).privateKey("0x1234567890abcdef").build());
        MainActivity main = home();
        MainPageRedPacketFragment panel = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class).controlFragment.redPacketFragment;
        await(() -> panel.hasRedPackets);
        await(() -> panel.binding.tvOpened.getText().toString().startsWith("2 ")); // the won NFTs (nftBalances)
        assertTrue(Screens.show(main, "home-redpacket-targets").toString().contains("2"));

        RpTargetAlertActivity alert = next(RpTargetAlertActivity.class); // the home's alert, once
        assertEquals(2, alert.targetCount);
        Screens.show(alert, "defi-redpacket-target-alert");
        tap(alert.binding.actionButton);
        RedPacketTargetListActivity list = next(RedPacketTargetListActivity.class);
        await(() -> list.redPackets.size() == 2);
        Screens.show(list, "defi-redpacket-target-list");
        tap(list.binding.listView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.right_arrow)); // the older packet
        await(() -> ShadowDialog.getLatestDialog() instanceof com.walletconnect.RedPacketDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_text_2)); // Open
        await(() -> packets[0].claims.containsKey(account.accountId));
        assertEquals(new BigInteger("50000000000000000"), packets[0].claims.get(account.accountId));
        await(() -> list.redPackets.size() == 1); // claimed, it leaves the list
        assertEquals(packets[1].hash, list.redPackets.get(0).hash);
    }
}
