package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.dapp.DAppWebActivity;
import quanolio.defi.wallet.activity.wallet.ContactListSearchActivity;
import quanolio.defi.wallet.activity.wallet.TextOnlyActivity;
import quanolio.defi.wallet.fragment.wallet.WithWallet;

/** The send/receive route menu's sub-dialogs, each opened from its row of the menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferRouteDialogsTest extends WithWallet {
    static final String CONFIG = "{\"switch_config\":\"{\\\"layerswap\\\":\\\"true\\\"}\",\"bridgeUrlA6\":\"https://bridge.example/\"}";

    TextOnlyActivity host;

    TransferOptionsDialog menu(String layer, int mode) throws Exception {
        backend.state.staticConfigs.put("common", CONFIG);
        account = backend.state.openAccount(WALLET);
        importWallet();
        await(() -> !WalletManager2.getInstance(app).getBridgeUrl().isEmpty()); // the common config is in
        host = Robolectric.buildActivity(TextOnlyActivity.class).setup().get();
        TransferOptionsDialog menu = new TransferOptionsDialog(host, layer, mode).setActivity(host);
        menu.show();
        idle(100);
        return menu;
    }

    /** The dialog of this type shown last (the home's own prompts may come up meanwhile). */
    static <T> T shown(Class<T> type) {
        java.util.List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) return type.cast(dialogs.get(i));
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The dialog of this type confirmed; returns the screen it started, if any. */
    Intent confirm(Class<? extends AlertDialogBuilder> type) {
        tap(shown(type).rightButton);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void ethereumMenusOpenLayerswapBanxaAndOrbiter() throws Exception {
        TransferOptionsDialog receive = menu("L2", 1);
        // from an exchange: Layerswap's notice, then its page, locked to this wallet
        assertEquals(android.view.View.VISIBLE, receive.binding.menuItemA.getRoot().getVisibility());
        tap(receive.binding.menuItemA.getRoot());
        Intent layerswap = confirm(LayerSwapDialog.class);
        assertEquals(DAppWebActivity.class.getName(), layerswap.getComponent().getClassName());
        assertTrue(layerswap.getStringExtra("url"), layerswap.getStringExtra("url").contains("layerswap.io/?destNetwork=quanolio_mainnet&destAddress=" + WALLET));
        // buy with a card (the menu opened again): the providers, Banxa's page for this wallet
        receive = new TransferOptionsDialog(host, "L2", 1).setActivity(host);
        receive.show();
        assertEquals(android.view.View.VISIBLE, receive.binding.menuItemF.getRoot().getVisibility());
        tap(receive.binding.menuItemF.getRoot());
        PurchaseChooserDialog chooser = shown(PurchaseChooserDialog.class);
        tap(chooser.itemsLayout.getChildAt(1)); // under the title: Banxa, then Ramp
        Intent banxa = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultWebViewActivity.class.getName(), banxa.getComponent().getClassName());
        assertTrue(banxa.getStringExtra("url"), banxa.getStringExtra("url").endsWith("walletAddress=" + WALLET));
        // send to another network: Orbiter's notice, then its page
        TransferOptionsDialog send = new TransferOptionsDialog(host, "L2", 2).setActivity(host);
        send.show();
        assertEquals(android.view.View.VISIBLE, send.binding.menuItemD.getRoot().getVisibility());
        tap(send.binding.menuItemD.getRoot());
        Intent orbiter = confirm(OrbiterDialog.class);
        assertEquals(DAppWebActivity.class.getName(), orbiter.getComponent().getClassName());
        assertEquals("Orbiter", orbiter.getStringExtra("title"));
    }

    @Test
    public void taikoMenusExplainTheNetworkThenCopyOrPickARecipient() throws Exception {
        network = "Taiko";
        TransferOptionsDialog receive = menu("L1", 1);
        // receive from another L1 address: the note on Taiko deposits, then the address copied
        assertEquals(android.view.View.VISIBLE, receive.binding.menuItemB.getRoot().getVisibility());
        tap(receive.binding.menuItemB.getRoot());
        TaikoReceiveDialog note = shown(TaikoReceiveDialog.class);
        assertTrue(note.messageView.getText().toString(), note.messageView.getText().toString().contains(WALLET));
        confirm(TaikoReceiveDialog.class);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(WALLET, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // send to an exchange: the note, then the recipient to pick for a plain L1 send
        TransferOptionsDialog send = new TransferOptionsDialog(host, "L1", 2).setActivity(host);
        send.show();
        assertEquals(android.view.View.VISIBLE, send.binding.menuItemA.getRoot().getVisibility());
        tap(send.binding.menuItemA.getRoot());
        Intent pick = confirm(TaikoSendDialog.class);
        assertEquals(ContactListSearchActivity.class.getName(), pick.getComponent().getClassName());
    }
}
