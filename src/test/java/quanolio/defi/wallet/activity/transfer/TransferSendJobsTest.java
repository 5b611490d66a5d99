package quanolio.defi.wallet.activity.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import com.walletconnect.AddressOriginDialog;
import com.walletconnect.PasswordInputDialog;
import com.walletconnect.TransferOptionsDialog;
import java.math.BigInteger;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.DexRun;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.wallet.ContactListSearchActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.NftDetailsActivaty;
import quanolio.defi.wallet.fragment.wallet.MainPageNewControlFragment;
import quanolio.defi.wallet.fragment.wallet.MainPageNewFragment;
import quanolio.defi.wallet.fragment.wallet.MainPageNftFragment;
import quanolio.defi.wallet.fragment.wallet.TransferConfirmFragment;
import quanolio.defi.wallet.fragment.wallet.TransferSetCountFragment;
import quanolio.defi.wallet.fragment.wallet.WithWallet;
import stubs.backend.BackendState;
import stubs.backend.TransferRoutes;
import com.walletconnect.FeeCache;

/** Sends from the wallet's home: an NFT on L2, a token on L1, a deposit from L1 to L2. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w320dp-h640dp") // a phone's height: the home header holds the balance cards
public class TransferSendJobsTest extends WithWallet {
    static final String FRIEND = "0x2222222222222222222222222222222222222222";
    static final BigInteger ETH = new BigInteger("1000000000000000000");

    /** The wallet in the stand-in, listed under its seed's owner (else the app flags it WALLET_NO_CREATE), with L2 ETH for fees. */
    void walletInTheStandIn() {
        account = backend.state.openAccount(WALLET);
        backend.state.walletOwners.put(WALLET, OWNER);
        backend.state.creditDex(account.accountId, 0, ETH.divide(BigInteger.valueOf(100)));
    }

    /** The wallet imported from its seed, then the home as the app opens it, its L2 account known. */
    MainActivity homeWithWallet() throws Exception {
        importWallet();
        DexRun.saveDexAccount(account);
        MainActivity main = home();
        com.walletconnect.DexAccountManager.getInstance(app).checkAccountCreated(app, true); // as TransferJobsTest does
        await(() -> com.walletconnect.AccountUtils.isV2OrLaterWallet(app)); // its version, asked a moment after the start
        return main;
    }

    /** The payee typed into the recipient search the send menu opened, then picked: the transfer page opens. */
    TransferActivity pickPayee(String payee) throws Exception {
        await(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        ContactListSearchActivity search = next(ContactListSearchActivity.class);
        search.binding.searchInput.setText(payee);
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> !search.waitForQRResult);
        tap(search.binding.contactRecycler.getLayoutManager().findViewByPosition(1));
        return next(TransferActivity.class);
    }

    /** The transfer page from the amount on: amount, payee kind when asked, confirmation, password. */
    static void amountConfirmAndPassword(TransferActivity a, String amount, String name) throws Exception {
        idle(1000);
        int pages = a.fragments.size(); // the amount page last (after the Send-to page on a contact's send)
        TransferSetCountFragment setCount = (TransferSetCountFragment) a.fragments.get(pages - 1);
        Screens.show(a, name + "-1-amount");
        // "Available:" and its balance on one line (an L1 send fills one pair, an L2 send the other)
        boolean l1 = "L1".equalsIgnoreCase(setCount.transferData.fromType);
        android.widget.TextView available = l1 ? setCount.binding.unitText : setCount.binding.rateText,
                balance = l1 ? setCount.binding.priceText : setCount.binding.valueText;
        int[] at = new int[2], balanceAt = new int[2];
        available.getLocationInWindow(at);
        balance.getLocationInWindow(balanceAt);
        assertEquals("Available:", available.getText().toString().trim());
        assertTrue(available.getHeight() > 0 && balance.getHeight() > 0 && balance.length() > 0 && at[1] == balanceAt[1]);
        setCount.binding.amountInput.setText(amount);
        idle(500);
        if (setCount.binding.summaryLayout.getVisibility() == View.VISIBLE) { // a payee the backend does not know
            tap(setCount.binding.summaryLayout);
            if (ShadowDialog.getLatestDialog() instanceof AddressOriginDialog) {
                tap(((AddressOriginDialog) ShadowDialog.getLatestDialog()).binding.itemFourth.getRoot()); // the app's pick (Quanolio): the unpicked items hide
            }
        }
        tap(setCount.binding.nextButton);
        await(() -> a.fragments.size() > pages); // the fee is asked first
        TransferConfirmFragment confirm = (TransferConfirmFragment) a.fragments.get(a.fragments.size() - 1);
        View agree = confirm.binding.agreeContainer;
        if ("L1".equalsIgnoreCase(confirm.transferData.fromType)) { // an L1 send's gas check answers after the page opens: it hides the agreement when it passes
            await(() -> confirm.binding.feeLayout.feeSpinner.getVisibility() != View.VISIBLE);
        }
        Screens.show(a, name + "-2-confirm");
        if (agree.isShown()) { // shown until the L1 gas check passes; an L2 send's fee keeps it
            await(() -> agree.getHeight() > 0); // laid out by the frame after the fee check showed it
            Screens.scrolledTo(agree);
            tap(agree);
        }
        tap(confirm.binding.confirmButton);
        PasswordInputDialog pwd = (PasswordInputDialog) ShadowDialog.getLatestDialog();
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = pwd.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == View.VISIBLE ? field.etEasyPwd : field.etPwd).setText("123456");
        tap(pwd.binding.tvConfirm);
    }

    @Test
    public void sendAnNftOnL2FromItsDetailPage() throws Exception {
        walletInTheStandIn();
        TransferRoutes.Nft art = backend.transfers.creditNft(new TransferRoutes.Nft(account.accountId, 32769,
                "0x0a1b2c3d4e5f60718293a4b5c6d7e8f9000000000000000000000000000000ab", "0x01",
                "0x4444444444444444444444444444444444444444", "Blue Fox", "ERC1155", 7, "Foxes", BigInteger.ZERO),
                account.accountId, BigInteger.valueOf(3));
        MainActivity main = homeWithWallet();
        MainPageNewControlFragment tabs = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class).controlFragment;
        tap(tabs.binding.textOne);
        MainPageNftFragment gallery = (MainPageNftFragment) tabs.fragments.get(tabs.getCurrentTab());
        await(() -> gallery.collectionAdapter.getData().size() > 0);
        Screens.show(main, "nft-send-gallery"); // drawn, the pager's scroll to the tab ends
        tap(gallery.binding.recyclerView.getLayoutManager().findViewByPosition(0));
        gallery.binding.recyclerView.scrollToPosition(1); // the NFT's row opens below the fold
        await(() -> gallery.binding.recyclerView.getLayoutManager().findViewByPosition(1) != null);
        tap(gallery.binding.recyclerView.getLayoutManager().findViewByPosition(1));
        NftDetailsActivaty detail = next(NftDetailsActivaty.class);

        // its send menu, "another L2 address", the payee typed in the search
        tap(detail.binding.transferButton);
        TransferOptionsDialog menu = (TransferOptionsDialog) ShadowDialog.getLatestDialog();
        tap(menu.binding.menuItemC.getRoot());
        TransferActivity a = pickPayee(FRIEND);
        amountConfirmAndPassword(a, "1", "nft-send");
        await(() -> backend.transfers.nft(account.accountId, art.nftData).total.intValue() == 2);
        Screens.show(a, "nft-send-3-sent");
        assertEquals(2, backend.transfers.nft(account.accountId, art.nftData).total.intValue());
        assertEquals(1, backend.transfers.nft(backend.state.account(FRIEND).accountId, art.nftData).total.intValue());
    }

    /** Mila's page's Send on L2 (a saved contact; L2 picked on the Send-to page): her name is the payee. */
    @Test
    public void aContactsSendNamesHerAsThePayee() throws Exception {
        walletInTheStandIn();
        MainActivity main = homeWithWallet();
        com.walletconnect.ContactNames.saveContact(app, FRIEND, com.walletconnect.GuardianManager.nameToTypeCode("Quanolio"), "Mila", // as the save page's first type
                com.walletconnect.WalletManager.getNetworkTypeName(app), null);
        quanolio.defi.walletsdk.model.TransferData data = new quanolio.defi.walletsdk.model.TransferData(); // as her page builds it
        data.from = WALLET;
        data.to = FRIEND;
        data.fromType = "L2";
        com.walletconnect.FeeCache.openTransfer(main, data);
        TransferActivity a = next(TransferActivity.class);
        quanolio.defi.wallet.fragment.wallet.TransferChooseToFragment sendTo =
                (quanolio.defi.wallet.fragment.wallet.TransferChooseToFragment) a.fragments.get(0);
        tap(sendTo.binding.l2Option);
        Screens.show(a, "contact-send-0-to");
        tap(sendTo.binding.nextButton);
        amountConfirmAndPassword(a, "0.001", "contact-send");
        TransferConfirmFragment confirm = (TransferConfirmFragment) a.fragments.stream()
                .filter(TransferConfirmFragment.class::isInstance).findFirst().get();
        assertEquals("Mila/L2", confirm.binding.receiverLayout.routeText.getText().toString());
        await(() -> backend.state.account(FRIEND) != null && backend.state.dexBalance(backend.state.account(FRIEND).accountId, 0).signum() > 0); // sent
        // as the process ends: her contact is not the next test's (the database outlives a test; Room refuses the main thread)
        Thread forget = new Thread(() -> quanolio.defi.walletsdk.room.LrcDataBase.getInstance(app).guardianDao().deleteAll());
        forget.start();
        forget.join();
        com.walletconnect.GuardianManager.getInstance(app).reset(app);
    }

    /** 1 ETH in the wallet on L1, the home's L1 card, its send menu. */
    TransferOptionsDialog l1SendMenu() throws Exception {
        walletInTheStandIn();
        backend.state.creditWallet(WALLET, BackendState.ETH, ETH);
        MainActivity main = homeWithWallet();
        Thread.sleep(1100); // the balances' refresh drops calls a second after the last
        com.walletconnect.BalanceDataManager.getInstance(app).refreshAll(); // the home pulled down
        await(() -> com.walletconnect.BalanceDataManager.getInstance(app).getWalletBalance(BackendState.ETH) != null);
        MainPageNewFragment page = fragment(main.getSupportFragmentManager(), MainPageNewFragment.class);
        Screens.tapTop(page.cardBinding.cardCover); // the L1 card, behind the other: its top edge shows
        tap(page.binding.sendButton);
        Screens.show(main, "l1-home");
        return (TransferOptionsDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void sendEthOnL1FromTheL1Card() throws Exception {
        tap(l1SendMenu().binding.menuItemB.getRoot()); // to another L1 address
        TransferActivity a = pickPayee(FRIEND);
        BigInteger held = backend.state.walletBalance(WALLET, BackendState.ETH), sent = ETH.divide(BigInteger.valueOf(4));
        amountConfirmAndPassword(a, "0.25", "l1-send");
        await(() -> backend.state.walletBalance(FRIEND, BackendState.ETH).signum() > 0);
        Screens.show(a, "l1-send-3-sent");
        assertEquals(sent, backend.state.walletBalance(FRIEND, BackendState.ETH));
        assertEquals(held.subtract(sent), backend.state.walletBalance(WALLET, BackendState.ETH));
    }

    /** A transfer received on L2 reads the same in the history and in its detail: 6 LRC in. */
    @Test
    public void receivedL2TransferShowsItsSignInTheDetail() throws Exception {
        walletInTheStandIn();
        TransferJobsTest.sentEarlier(backend, backend.state.openAccount(FRIEND), WALLET, new BigInteger("6000000000000000000"));
        homeWithWallet();
        // the user has notifications on (the history screen asks for them otherwise)
        org.robolectric.Shadows.shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .setImportance(android.app.NotificationManager.IMPORTANCE_DEFAULT);
        quanolio.defi.wallet.activity.wallet.MainPageActivityActivity history = org.robolectric.Robolectric.buildActivity(
                quanolio.defi.wallet.activity.wallet.MainPageActivityActivity.class).setup().get();
        await(() -> DexRun.shows(history, "+6 LRC"));
        android.widget.ExpandableListView list = TransferJobsTest.find(history.getWindow().getDecorView(), android.widget.ExpandableListView.class);
        tap(list.getChildAt(1));
        List<String> detail = TransferJobsTest.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), new java.util.ArrayList<>());
        assertTrue(detail.toString(), detail.contains("+6 LRC"));
    }

    /** Deposit: the L1 send menu's "to my L2", 0.25 ETH from the wallet on L1 into its L2 account. */
    @Test
    public void depositEthFromL1ToMyL2() throws Exception {
        tap(l1SendMenu().binding.menuItemG.getRoot());
        await(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        TransferActivity a = next(TransferActivity.class);
        BigInteger before = backend.state.dexBalance(account.accountId, 0), sent = ETH.divide(BigInteger.valueOf(4));
        BigInteger held = backend.state.walletBalance(WALLET, BackendState.ETH);
        amountConfirmAndPassword(a, "0.25", "deposit");
        await(() -> backend.state.dexBalance(account.accountId, 0).compareTo(before) > 0);
        Screens.show(a, "deposit-3-sent");
        quanolio.defi.wallet.fragment.wallet.TransferResultFragment result =
                (quanolio.defi.wallet.fragment.wallet.TransferResultFragment) a.fragments.get(a.fragments.size() - 1);
        assertEquals("Ethereum", result.binding.titleText.getText().toString()); // from the wallet's L1
        assertEquals("Quanolio L2", result.binding.amountText.getText().toString()); // to its L2
        assertEquals(before.add(sent), backend.state.dexBalance(account.accountId, 0));
        assertEquals(held.subtract(sent), backend.state.walletBalance(WALLET, BackendState.ETH));
    }

    /** Deposit of a token: the L1 card's "to my L2", USDT picked, 16 of the wallet's 40 USDT; the exchange is approved first. */
    @Test
    public void depositUsdtFromL1ToMyL2AfterItsApproval() throws Exception {
        String usdt = backend.state.token(2).address;
        backend.state.creditWallet(WALLET, usdt, new BigInteger("40000000"));
        tap(l1SendMenu().binding.menuItemG.getRoot());
        await(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        TransferActivity a = next(TransferActivity.class);
        TransferSetCountFragment amount = (TransferSetCountFragment) a.fragments.get(0);
        tap(amount.binding.detailLayout); // the token row opens the picker
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        TransferChooseTokenActivity picker = org.robolectric.Robolectric.buildActivity(TransferChooseTokenActivity.class, pick).setup().get();
        await(() -> DexRun.shows(picker, "USDT"));
        DexRun.click(picker, "USDT");
        org.robolectric.Shadows.shadowOf(a).receiveResult(pick, org.robolectric.Shadows.shadowOf(picker).getResultCode(),
                org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        amount.binding.amountInput.setText("16"); // the exchange may take none of the wallet's USDT yet: its approval is offered
        await(() -> amount.binding.confirmButton.isShown());
        Screens.show(a, "deposit-usdt-amount");
        tap(Screens.scrolledTo(amount.binding.confirmButton));
        await(() -> a.fragments.get(a.fragments.size() - 1) instanceof quanolio.defi.wallet.fragment.wallet.TransferAllowanceFragment);
        Screens.show(a, "deposit-usdt-approve");
        quanolio.defi.wallet.fragment.wallet.TransferAllowanceFragment approve =
                (quanolio.defi.wallet.fragment.wallet.TransferAllowanceFragment) a.fragments.get(a.fragments.size() - 1);
        await(() -> approve.binding.btnConfirm.isSelected());
        // the L1 ETH covers the 0.006 ETH fee: the check passes, no gas warning
        assertEquals("Check passed: keep enough gas for the fee", approve.binding.tvStatus.getText().toString());
        tap(approve.binding.btnConfirm);
        PasswordInputDialog pwd = (PasswordInputDialog) ShadowDialog.getLatestDialog();
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = pwd.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == View.VISIBLE ? field.etEasyPwd : field.etPwd).setText("123456");
        tap(pwd.binding.tvConfirm);
        await(() -> backend.state.allowances.containsKey((usdt + "|" + WALLET + "|" + backend.state.exchangeAddress).toLowerCase()));
        await(() -> a.fragments.size() == 1 && amount.binding.nextButton.isShown()); // back on the amount page
        amountConfirmAndPassword(a, "16", "deposit-usdt");
        await(() -> backend.state.dexBalance(account.accountId, 2).signum() > 0);
        Screens.show(a, "deposit-usdt-sent");
        assertEquals(new BigInteger("16000000"), backend.state.dexBalance(account.accountId, 2));
        assertEquals(new BigInteger("24000000"), backend.state.walletBalance(WALLET, usdt));
    }

    /** A transfer received on L1 (26.5 USDT from a friend): the L1 card's history lists it on its token page and opens its detail. */
    @Test
    public void receivedL1TransferOpensItsDetailFromTheL1History() throws Exception {
        walletInTheStandIn();
        backend.state.creditWallet(WALLET, backend.state.token(2).address, new BigInteger("26500000"), FRIEND);
        homeWithWallet();
        org.robolectric.Shadows.shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .setImportance(android.app.NotificationManager.IMPORTANCE_DEFAULT); // notifications on, as in the L2 one
        quanolio.defi.wallet.activity.wallet.MainPageActivityActivity history = org.robolectric.Robolectric.buildActivity(
                quanolio.defi.wallet.activity.wallet.MainPageActivityActivity.class, new android.content.Intent(app,
                        quanolio.defi.wallet.activity.wallet.MainPageActivityActivity.class).putExtra("showIndex", 1)).setup().get(); // L1's "Transaction"
        quanolio.defi.wallet.fragment.wallet.TransactionTokenFragment tokens = fragment(history.getSupportFragmentManager(),
                quanolio.defi.wallet.fragment.wallet.MainPageActivityControlFragment.class).tokenFragment;
        await(() -> DexRun.find(tokens.binding.listView, "+26.5 USDT") != null);
        Screens.show(history, "l1-history");
        tap(DexRun.find(tokens.binding.listView, "+26.5 USDT")); // its row
        List<String> detail = TransferJobsTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new java.util.ArrayList<>());
        assertTrue(detail.toString(), detail.contains("+26.5 USDT"));
    }
}
