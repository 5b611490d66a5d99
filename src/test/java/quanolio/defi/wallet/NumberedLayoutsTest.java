/*
 * Checks with Robolectric that layouts and views the screens reach by literal numbers hold what
 * those screens look up, then drives several screens through them. Before each test, the inherited
 * WalletJobs setup points the API config at the local backend. Tests that need an account call
 * importWallet first. Touches go through Screens.tap, which waits out loading masks and dispatches
 * real touch events, and idle advances the main looper so posted work runs before the asserts.
 */
package quanolio.defi.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.walletconnect.PopupBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import quanolio.defi.wallet.activity.defi.redpacket.RedPacketExclusiveRecipientsActivity;
import quanolio.defi.wallet.activity.wallet.MainPageActivityActivity;
import quanolio.defi.wallet.activity.wallet.NftDetailsActivaty;
import quanolio.defi.walletsdk.model.response.relay.NftMetaData;

/** Screens whose code inflates a layout by its number (R ids written as literals) get the layout it means. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NumberedLayoutsTest extends WalletJobs {

    /** Each number the code inflates holds the views its code looks up there. */
    @Test
    public void numberedLayoutsHoldTheirViews() {
        // Each row pairs a layout number with the view ids its screen code finds in it; some ids
        // are literal numbers too, so the failure message names them through their resource entry.
        Object[][] uses = {
                {0x7f0c0039, new int[]{R.id.tv_fragment, R.id.iv_fragment}},
                {0x7f0c00a7, new int[]{R.id.btnAccept, R.id.titleView, R.id.tipImg}},
                {0x7f0c00e3, new int[]{2131296732}},
                {0x7f0c010c, new int[]{R.id.small_margin_bottom, R.id.progress_percent, R.id.reason}},
                {0x7f0c010d, new int[]{R.id.no_data_image, R.id.no_data_text}},
                {0x7f0c0191, new int[]{2131298273, R.id.content, 2131296580, 2131296531}},
                {0x7f0c01af, new int[]{R.id.title, R.id.content, R.id.left_text, R.id.right_text, R.id.cancel, R.id.confirm,
                        R.id.subtitle, R.id.submitBtn, R.id.cancelBtn, R.id.tx_icon, R.id.tx_cancel, R.id.tx_button, R.id.empty_tx_icon_holder}},
                {0x7f0c01b0, new int[]{R.id.title, R.id.left_text, R.id.right_text, R.id.ll_check, R.id.iv_check}},
                {0x7f0c026c, new int[]{2131298486, 2131299040, 2131297303, 2131299619, 2131299611}},
                {0x7f0c0275, new int[]{R.id.item_network, R.id.item_address}},
                {0x7f0c0291, new int[]{2131298674, 2131298323, 2131298291, 2131298499, 2131298908, 2131298671}},
                {0x7f0c0298, new int[]{R.id.textN, R.id.textP}},
        };
        // Inflating through AppTheme lets theme attributes referenced by these layouts resolve.
        LayoutInflater inflater = LayoutInflater.from(new android.view.ContextThemeWrapper(app, R.style.AppTheme));
        for (Object[] use : uses) {
            // Inflated with no parent, because only the presence of views is checked.
            View root = inflater.inflate((Integer) use[0], null);
            for (int id : (int[]) use[1]) {
                // A failure reads like "7f0c0298 lacks textN"; an id with no resource entry makes
                // getResourceEntryName throw, which also fails the test.
                assertNotNull(Integer.toHexString((Integer) use[0]) + " lacks " + app.getResources().getResourceEntryName(id), root.findViewById(id));
            }
        }
    }

    /** The notice screen shows the text it is given; its close icon ends it. */
    @Test
    public void testNoticeShowsItsTextAndCloses() throws Exception {
        quanolio.defi.wallet.activity.TestNoticeActivity notice = org.robolectric.Robolectric.buildActivity(quanolio.defi.wallet.activity.TestNoticeActivity.class,
                new android.content.Intent(app, quanolio.defi.wallet.activity.TestNoticeActivity.class).putExtra("text", "Maintenance at noon")).setup().get();
        // Screens.show waits for loading masks to clear before collecting texts, and writes
        // test-notice.png.
        assertTrue(Screens.show(notice, "test-notice").contains("Maintenance at noon"));
        // tap first asserts the icon is shown and has a size, so a zero-size icon fails here.
        Screens.tap(notice.findViewById(R.id.iv_fragment));
        assertTrue(notice.isFinishing());
    }

    /** Notifications off: the home's history screen asks to turn them on (DialogHelper's prompt). */
    @Test
    public void mainPageAsksForNotificationsWhenOff() {
        importWallet();
        // IMPORTANCE_NONE makes notifications report as disabled, the condition for the prompt.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setImportance(NotificationManager.IMPORTANCE_NONE);
        Robolectric.buildActivity(MainPageActivityActivity.class).setup();
        // Half a second of looper time lets the posted prompt appear before PopupBuilder.current
        // is read.
        idle(500);
        Dialog prompt = PopupBuilder.current;
        assertNotNull(prompt);
        assertEquals(app.getString(R.string.open_notification), ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        // The only check after this tap is that the prompt no longer shows.
        Screens.tap(prompt.findViewById(R.id.right_text));
        assertTrue(!prompt.isShowing());
    }

    /** Exclusive red packet: a list with a bad address brings up the terms dialog naming it; agreeing goes on. */
    @Test
    public void exclusiveRecipientsListInvalidAddressInTermsDialog() {
        importWallet();
        Intent intent = new Intent(app, RedPacketExclusiveRecipientsActivity.class).putExtra("max", 5).putExtra("title", "Exclusive");
        RedPacketExclusiveRecipientsActivity screen = Robolectric.buildActivity(RedPacketExclusiveRecipientsActivity.class, intent).setup().get();
        // The trailing separator is expected to be stripped: the dialog must show "not-an-address"
        // alone.
        screen.binding.addressInput.setText("not-an-address;");
        idle(100);
        Screens.tap(screen.binding.nextButton);
        idle(100);
        // getLatestDialog returns the most recently created dialog, which must be the one
        // nextButton opened.
        Dialog terms = ShadowDialog.getLatestDialog();
        assertNotNull(terms);
        // This id and the one tapped below are listed for layout 0x7f0c0191 in the first test,
        // which guards their presence.
        assertEquals("not-an-address", ((TextView) terms.findViewById(2131298273)).getText().toString());
        Screens.tap(terms.findViewById(2131296580));
        assertTrue(!terms.isShowing());
    }

    /** NFT detail: the metadata's properties show as name/value chips. */
    @Test
    public void nftDetailShowsProperties() throws Exception {
        importWallet();
        Intent intent = new Intent(app, NftDetailsActivaty.class).putExtra("nftId", "0x1").putExtra("type", "wallet")
                .putExtra("nftTokenAddress", "0x2222222222222222222222222222222222222222");
        NftDetailsActivaty screen = Robolectric.buildActivity(NftDetailsActivaty.class, intent).setup().get();
        // Lets the screen's startup work run before metadata is bound.
        idle(500);
        NftMetaData meta = new NftMetaData();
        meta.base = new NftMetaData.NftMetaDatabase();
        // One JSON pair is expected to give one chip: name Color, value Red.
        meta.base.properties = "{\"Color\":\"Red\"}";
        // Binding directly supplies the metadata without waiting on a backend reply.
        screen.bindMetadata(meta);
        idle(100);
        List<String> texts = Screens.show(screen, "nft detail");
        // The message lists every collected text when either one is missing.
        assertTrue(texts.toString(), texts.contains("Color") && texts.contains("Red"));
    }

    /**
     * Saves an Ethereum, non-smart wallet with key type 1 from the given hex key, so screens find
     * a current account.
     */
    void importWallet() {
        try {
            com.walletconnect.AccountUtils.verifyAndSaveWallet(app, "4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318",
                    quanolio.defi.walletsdk.model.WalletInfo.builder().smartWallet(false)
                            .networkType(quanolio.defi.walletsdk.model.WalletNetWorkType.Ethereum).keyType(1).build());
        } catch (Exception e) {
            // Checked failures are rethrown unchecked, keeping the cause for the failing test.
            throw new RuntimeException(e);
        }
    }
}
