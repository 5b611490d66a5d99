package quanolio.defi.wallet.activity.guardian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.walletconnect.AccountUtils;
import com.walletconnect.GuardianManager;
import com.walletconnect.QuanolioApiConfig;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.Screens;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;
import stubs.backend.BackendState;
import stubs.backend.GuardianRoutes;
import stubs.backend.StubBackend;

/** The guardian screens as the hub opens them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuardianJobsTest {
    static final String KEY = "0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    static final String WALLET = "0x1111111111111111111111111111111111111111";
    static final String FRIEND = "0x2222222222222222222222222222222222222222";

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
        // A wallet as the import keeps it, with the smart wallet's address the creation stores.
        AccountUtils.verifyAndSaveWallet(app, KEY,
                WalletInfo.builder().smartWallet(false).networkType(WalletNetWorkType.Ethereum).keyType(1).build());
        AccountUtils.setContractWallet(app, WALLET);
        // Each test is a fresh start of the app: no tap of an earlier test counts as the last one.
        com.walletconnect.DoubleTapGuard.lastTime = Long.MIN_VALUE / 2;
        GuardianManager.instance = null; // nor a guardian an earlier test's app held
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        quanolio.defi.wallet.DexRun.waitUntil(done);
    }

    /** A tap a while after the last one (the app drops taps that come within a second of each other). */
    static void tap(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Screens.tap(view);
    }

    /** The hub's "guardians" row opens my guardians; a guardian waiting to be added shows the status the server gives. */
    @Test
    public void hubOpensMyGuardiansWithTheServersStatus() throws Exception {
        Guardian bob = new Guardian();
        bob.guardian = FRIEND;
        bob.ens = "bob.quanolio.eth";
        bob.guardianStatus = GuardianStatus.addGuardianWaitingConfirm.ordinal();
        GuardianManager.getInstance(app).addContact(bob);
        backend.guardians.putGuardian(WALLET, FRIEND, "bob.quanolio.eth", "IS_GUARDIAN");
        // Carol confirmed at the server, added from elsewhere: the app holds no record of her
        backend.guardians.putGuardian(WALLET, "0x3333333333333333333333333333333333333333", "carol.quanolio.eth", "IS_GUARDIAN");

        GuardianManagerActivity hub = Robolectric.buildActivity(GuardianManagerActivity.class).setup().get();
        Screens.show(hub, "guardian-hub");
        tap(hub.binding.guardiansItem);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GuardiansActivity.class.getName(), next.getComponent().getClassName());

        GuardiansActivity page = Robolectric.buildActivity(GuardiansActivity.class, next).setup().get();
        Guardian kept = GuardianManager.getInstance(app).getGuardianByAddress(FRIEND);
        waitFor(() -> kept.guardianStatus == GuardianStatus.isGuardian.ordinal());
        waitFor(() -> page.listFragment.guardianList.stream().filter(row -> row.a == 1).count() == 2);
        List<String> texts = Screens.show(page, "guardians");
        assertEquals(GuardianStatus.isGuardian.ordinal(), (int) kept.guardianStatus);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.toUpperCase().startsWith("B")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.toUpperCase().startsWith("CAROL")));
    }

    /** My wallet's requests that wait for its guardians are listed on the pending screen, and one is withdrawn from there. */
    @Test
    public void pendingApprovalsListTheWalletsOpenRequests() throws Exception {
        GuardianRoutes.Approval request = backend.guardians.openApproval(WALLET, 16, "123456");

        GuardianManagerActivity hub = Robolectric.buildActivity(GuardianManagerActivity.class).setup().get();
        tap(hub.binding.approvePendingItem);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GuardianApprovePendingActivity.class.getName(), next.getComponent().getClassName());

        GuardianApprovePendingActivity page = Robolectric.buildActivity(GuardianApprovePendingActivity.class, next).setup().get();
        waitFor(() -> page.listItems != null && !page.listItems.isEmpty());
        List<String> texts = Screens.show(page, "guardian-pending");
        assertTrue(texts.toString(), !texts.contains(app.getString(2131887786))); // its row, not the empty message
        assertEquals(1, page.listItems.size());

        // A tap on the request opens its approval page with the request's number.
        androidx.recyclerview.widget.RecyclerView list = page.binding.recyclerView;
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(GuardianApproveActivity.class.getName(), detail.getComponent().getClassName());
        GuardianApproveActivity approve = Robolectric.buildActivity(GuardianApproveActivity.class, detail).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.show(approve, "guardian-approve");
        assertEquals("123456", approve.approveRequest.getSecurityNumber());
        quanolio.defi.wallet.fragment.guardian.GuardianApproveFragment approval =
                (quanolio.defi.wallet.fragment.guardian.GuardianApproveFragment) approve.fragmentStack.get(0);
        tap(approval.binding.frameLayoutOne); // cancel
        waitFor(() -> approval.finished);
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), GuardianRoutes.CANCELLED, request.status);
    }

    /** Wallets I guard: a friend's request waiting for my signature is listed, and a tap asks for its security code. */
    @Test
    public void protectListShowsAFriendsRequestToSign() throws Exception {
        backend.guardians.putGuardian(FRIEND, WALLET, "", "IS_GUARDIAN");
        backend.guardians.openApproval(FRIEND, 16, "123456");

        GuardianManagerActivity hub = Robolectric.buildActivity(GuardianManagerActivity.class).setup().get();
        tap(hub.binding.protectItem);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GuardianMeProtectActivity.class.getName(), next.getComponent().getClassName());

        GuardianMeProtectActivity page = Robolectric.buildActivity(GuardianMeProtectActivity.class, next).setup().get();
        waitFor(() -> !page.listFragment.protectList.isEmpty());
        Screens.show(page, "guardian-protects");
        assertEquals(1, page.listFragment.protectList.size());
        assertEquals(FRIEND, page.listFragment.protectList.get(0).b.wallet);
        page.listFragment.onItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** An address's activity records open in their own page (the detail's "records" link). */
    @Test
    public void guardianRecordsPageOpens() throws Exception {
        Intent intent = new Intent(app, GuardianDetailRecordActivity.class).putExtra("address", FRIEND).putExtra("from", 0);
        GuardianDetailRecordActivity page = Robolectric.buildActivity(GuardianDetailRecordActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.show(page, "guardian-records");
        assertTrue(page.getSupportFragmentManager().findFragmentById(quanolio.defi.wallet.R.id.fragment_container).isAdded());
    }

    /** My guardians' add button leads (search, then the address picked) to naming it, the password and the
     * (free) fee step, which sends the signed addition; the list shows it waiting, then refused, and the user drops it. */
    @Test
    public void addGuardianSendsTheAdditionToTheServer() throws Exception {
        AccountUtils.storePassword(app, "", "135790");
        AccountUtils.setContractWalletApiKey(app, backend.state.walletApiKey(WALLET));
        backend.guardians.freeMetaTxs.put(WALLET, 1);
        // The start fetches the app config, and the wallet's client reads its module addresses from it (MainActivity).
        com.walletconnect.ContractRegistry.getInstance(app).fetchConfig(true);
        com.walletconnect.BackendApiClient.sharedClient(app).a().H0();
        GuardiansActivity page = Robolectric.buildActivity(GuardiansActivity.class).setup().get();
        tap(page.binding.addButton);
        Intent search = shadowOf(app).getNextStartedActivity();
        assertEquals("guardian", search.getStringExtra("from"));
        // The search hands the picked address over as ContactListSearchActivity.onQuickAddContactAddress does.
        Intent intent = new Intent(app, AddGuardianActivity.class).putExtra("address", FRIEND).putExtra("ens", "").putExtra("from", "guardian");
        AddGuardianActivity add = Robolectric.buildActivity(AddGuardianActivity.class, intent).setup().get();
        add.binding.nameInput.setText("Bob");
        Screens.show(add, "guardian-add");
        tap(add.binding.confirmButton);
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(((com.walletconnect.BaseDialog) confirm).findViewById(quanolio.defi.wallet.R.id.btn_confirm));
        com.walletconnect.PasswordInputDialog pwd = (com.walletconnect.PasswordInputDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = pwd.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == android.view.View.VISIBLE ? field.etEasyPwd : field.etPwd).setText("135790");
        tap(pwd.binding.tvConfirm);
        Intent feeIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(AddGuardianFeeActivity.class.getName(), feeIntent.getComponent().getClassName());
        AddGuardianFeeActivity fee = Robolectric.buildActivity(AddGuardianFeeActivity.class, feeIntent).setup().get();
        Screens.show(fee, "guardian-add-fee");
        tap(fee.binding.confirmButton);
        pwd = (com.walletconnect.PasswordInputDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        field = pwd.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == android.view.View.VISIBLE ? field.etEasyPwd : field.etPwd).setText("135790");
        tap(pwd.binding.tvConfirm);
        waitFor(() -> !backend.guardians.guardians.isEmpty());
        assertEquals(1, backend.guardians.guardians.size());
        assertEquals(FRIEND, backend.guardians.guardians.get(0).guardian);
        assertEquals(WALLET, backend.guardians.guardians.get(0).wallet);
        assertEquals("WAITING_CONFIRM", backend.guardians.guardians.get(0).status);
        // the free addition is used up: the stand-in counts it after storing the guardian, in the same request
        waitFor(() -> Integer.valueOf(0).equals(backend.guardians.freeMetaTxs.get(WALLET)));

        // Back on my guardians, Bob waits for his confirmation; he refuses, the list shows it, and the user drops him.
        waitFor(() -> fee.confirmDialog != null && fee.confirmDialog.isShowing()); // its success note: the app keeps him, the reply in
        GuardiansActivity added = Robolectric.buildActivity(GuardiansActivity.class).setup().get();
        waitFor(() -> quanolio.defi.wallet.DexRun.shows(added, "Bob"));
        assertTrue(Screens.show(added, "guardians-added").contains("Bob"));
        backend.guardians.putGuardian(WALLET, FRIEND, "", "REJECT_ADD");
        GuardiansActivity list = Robolectric.buildActivity(GuardiansActivity.class).setup().get();
        Guardian bob = GuardianManager.getInstance(app).getGuardianByAddress(FRIEND);
        waitFor(() -> bob.guardianStatus == GuardianStatus.addRejected.ordinal());
        int row = list.listFragment.guardianList.size() - 1;
        list.listFragment.onItemClick(row);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog retry = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(((com.walletconnect.AlertDialogBuilder) retry).leftButton);
        Screens.show(list, "guardians-dropped");
        // Dropped: the refused addition is being cancelled, no longer offered again.
        assertEquals(GuardianStatus.cancelGuardianAdditionCommitting.ordinal(), (int) bob.guardianStatus);
    }

    /**
     * Risk reminders: with one confirmed guardian the security notices (after the home page's
     * refresh) show the guardian reminder, which opens my guardians; the risk notice page does too.
     */
    @Test
    public void riskRemindersLeadToMyGuardians() throws Exception {
        AccountUtils.setContractWalletApiKey(app, backend.state.walletApiKey(WALLET)); // an activated wallet
        AccountUtils.storePassword(app, "", "135790"); // with its password
        Guardian bob = new Guardian();
        bob.guardian = FRIEND;
        bob.guardianStatus = GuardianStatus.isGuardian.ordinal();
        GuardianManager.getInstance(app).addContact(bob);
        GuardianManagerActivity hub = Robolectric.buildActivity(GuardianManagerActivity.class).setup().get();
        com.walletconnect.NotificationBadges.get(app).o(hub); // as the home page refreshes its notices
        assertTrue(com.walletconnect.NotificationBadges.get(app).i());

        quanolio.defi.wallet.activity.setting.SystemNoticeActivity notices =
                Robolectric.buildActivity(quanolio.defi.wallet.activity.setting.SystemNoticeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        quanolio.defi.wallet.fragment.setting.RiskReminderFragment reminders = (quanolio.defi.wallet.fragment.setting.RiskReminderFragment)
                notices.getSupportFragmentManager().findFragmentById(quanolio.defi.wallet.R.id.container);
        assertTrue(Screens.show(notices, "risk-reminders").contains("Set up guardians"));
        assertEquals(android.view.View.VISIBLE, reminders.binding.guardianAltView.getVisibility());
        assertEquals(android.view.View.GONE, reminders.binding.emptyView.getVisibility());
        shadowOf(app).clearNextStartedActivities();
        tap(reminders.binding.guardianAltView);
        assertEquals(GuardiansActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        GuardianRiskActivity risk = Robolectric.buildActivity(GuardianRiskActivity.class).setup().get();
        assertTrue(Screens.show(risk, "guardian-risk").contains("Guardians"));
        tap(risk.binding.guardiansButton);
        assertEquals(GuardiansActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(risk.isFinishing());

        RiskReminderActivity reminder = Robolectric.buildActivity(RiskReminderActivity.class,
                new Intent(app, RiskReminderActivity.class).putExtra("show2Fa", true)).setup().get();
        assertTrue(Screens.show(reminder, "risk-reminder-2fa").contains("Turn on 2FA"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Screens.tap(quanolio.defi.wallet.DexRun.find(reminder.getWindow().getDecorView(), "Turn on 2FA"));
        assertEquals(quanolio.defi.wallet.activity.wallet.Hebao2faOpenNoticeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    static <V extends android.view.View> V find(android.view.View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * As a friend's guardian I approve his request: his security code and my password sign it, the
     * server counts my approval (the only guardian: the request is approved), and his approval card
     * then shows it approved.
     */
    @Test
    public void approveAFriendsRequestEndToEnd() throws Exception {
        AccountUtils.storePassword(app, "", "135790");
        backend.guardians.putGuardian(FRIEND, WALLET, "", "IS_GUARDIAN");
        GuardianRoutes.Approval request = backend.guardians.openApproval(FRIEND, 16, "123456");

        GuardianMeProtectActivity page = Robolectric.buildActivity(GuardianMeProtectActivity.class).setup().get();
        waitFor(() -> !page.listFragment.protectList.isEmpty());
        page.listFragment.onItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog codeDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.view.View content = codeDialog.getWindow().getDecorView();
        find(content, quanolio.defi.wallet.views.EditCodeText.class).getEditText().setText("123456");
        android.widget.TextView approve = null;
        for (android.view.View v : new java.util.ArrayList<android.view.View>() {{
            content.findViewsWithText(this, app.getString(quanolio.defi.wallet.R.string.confirm), android.view.View.FIND_VIEWS_WITH_TEXT);
        }}) {
            approve = (android.widget.TextView) v;
        }
        assertTrue(approve.isSelected()); // the whole code is there
        tap(approve);
        com.walletconnect.PasswordInputDialog pwd = (com.walletconnect.PasswordInputDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = pwd.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == android.view.View.VISIBLE ? field.etEasyPwd : field.etPwd).setText("135790");
        tap(pwd.binding.tvConfirm);
        waitFor(() -> request.status == GuardianRoutes.APPROVED);
        assertEquals(GuardianRoutes.APPROVED, request.status);
        assertEquals(Integer.valueOf(1), request.answers.get(WALLET));

        // The friend's approval card (as his pending list opens it) sees the request approved.
        quanolio.defi.walletsdk.model.ApproveRequestData data = new quanolio.defi.walletsdk.model.ApproveRequestData();
        data.setApproveId(request.id);
        data.setMetaTxType(16);
        data.setSecurityNumber("123456");
        data.setSigners(WALLET);
        GuardianApproveActivity card = Robolectric.buildActivity(GuardianApproveActivity.class,
                new Intent(app, GuardianApproveActivity.class).putExtra("data", data)).setup().get();
        quanolio.defi.wallet.fragment.guardian.GuardianApproveFragment approval =
                (quanolio.defi.wallet.fragment.guardian.GuardianApproveFragment) card.fragmentStack.get(0);
        waitFor(() -> approval.finished);
        Screens.show(card, "guardian-approved");
        assertEquals(android.view.View.VISIBLE, approval.binding.layoutTwo.getVisibility());
        assertEquals(app.getString(quanolio.defi.wallet.R.string.approve_success), approval.answerText(WALLET));
    }

    /**
     * A confirmed guardian is removed: from my guardians its page, then its edit page (the detail's
     * edit and remove both open it), whose remove button, after the warning and the password, sends
     * the signed removal; the stand-in's wallet loses the guardian and my guardians no longer list it.
     */
    @Test
    public void removeAConfirmedGuardian() throws Exception {
        AccountUtils.storePassword(app, "", "135790");
        AccountUtils.setContractWalletApiKey(app, backend.state.walletApiKey(WALLET));
        backend.guardians.freeMetaTxs.put(WALLET, 1);
        com.walletconnect.ContractRegistry.getInstance(app).fetchConfig(true);
        com.walletconnect.BackendApiClient.sharedClient(app).a().H0();
        Guardian bob = new Guardian();
        bob.guardian = FRIEND;
        bob.name = "Bob";
        bob.guardianStatus = GuardianStatus.isGuardian.ordinal();
        GuardianManager.getInstance(app).addContact(bob);
        backend.guardians.putGuardian(WALLET, FRIEND, "", "IS_GUARDIAN");

        GuardiansActivity page = Robolectric.buildActivity(GuardiansActivity.class).setup().get();
        page.listFragment.onItemClick(page.listFragment.guardianList.size() - 1);
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        GuardianDetailActivity detail = Robolectric.buildActivity(GuardianDetailActivity.class, detailIntent).setup().get();
        Screens.show(detail, "guardian-detail");
        tap(detail.binding.editButton);
        Intent editIntent = shadowOf(app).getNextStartedActivity();
        assertEquals("contact", editIntent.getStringExtra("from"));
        AddGuardianActivity edit = Robolectric.buildActivity(AddGuardianActivity.class, editIntent).setup().get();
        Screens.show(edit, "guardian-edit");
        assertEquals(android.view.View.VISIBLE, edit.binding.removeButton.getVisibility());
        tap(edit.binding.removeButton);
        android.app.Dialog warning = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(((com.walletconnect.BaseDialog) warning).findViewById(quanolio.defi.wallet.R.id.btn_confirm));
        com.walletconnect.PasswordInputDialog pwd = (com.walletconnect.PasswordInputDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = pwd.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == android.view.View.VISIBLE ? field.etEasyPwd : field.etPwd).setText("135790");
        tap(pwd.binding.tvConfirm);
        waitFor(edit::isFinishing);
        assertTrue(backend.guardians.guardians.isEmpty());
        assertEquals(5, backend.guardians.metaTxs.get(0).get("metaTxType"));

        GuardiansActivity list = Robolectric.buildActivity(GuardiansActivity.class).setup().get();
        waitFor(() -> bob.guardianStatus == GuardianStatus.notGuardian.ordinal());
        List<String> texts = Screens.show(list, "guardians-removed");
        assertEquals(0, list.listFragment.guardianList.stream().filter(row -> row.a == 1).count());
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.contains("Bob")));
    }

    /** A friend asked me to guard his wallet: the wallets-I-guard list offers it, I accept with my password, the server counts me in. */
    @Test
    public void acceptToGuardAFriendsWallet() throws Exception {
        AccountUtils.storePassword(app, "", "135790");
        AccountUtils.setContractWalletApiKey(app, backend.state.walletApiKey(WALLET));
        backend.guardians.putGuardian(FRIEND, WALLET, "", "WAITING_CONFIRM");
        Guardian friend = new Guardian();
        friend.guardian = FRIEND;
        friend.protectStatus = GuardianStatus.waitingConfirm.ordinal();
        GuardianManager.getInstance(app).addContact(friend);

        GuardianMeProtectActivity page = Robolectric.buildActivity(GuardianMeProtectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.show(page, "guardian-invited");
        int row = page.listFragment.protectList.size() - 1;
        assertEquals(FRIEND, page.listFragment.protectList.get(row).c.guardian);
        page.listFragment.onItemClick(row);
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(((com.walletconnect.BaseDialog) ask).findViewById(quanolio.defi.wallet.R.id.btn_confirm));
        com.walletconnect.PasswordInputDialog pwd = (com.walletconnect.PasswordInputDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = pwd.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == android.view.View.VISIBLE ? field.etEasyPwd : field.etPwd).setText("135790");
        tap(pwd.binding.tvConfirm);
        Guardian kept = GuardianManager.getInstance(app).getGuardianByAddress(FRIEND);
        waitFor(() -> kept.protectStatus == GuardianStatus.confirmGuardianAdditionCommitting.ordinal());
        assertEquals("IS_GUARDIAN", backend.guardians.guardians.get(0).status);
        assertEquals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), GuardianStatus.confirmGuardianAdditionCommitting.ordinal(), (int) kept.protectStatus);
        Screens.show(page, "guardian-accepted");
    }

    /** The hub's approval records list the wallet's guardian transactions as the server has them. */
    @Test
    public void approvalRecordsListTheWalletsGuardianTransactions() throws Exception {
        AccountUtils.setContractWalletApiKey(app, backend.state.walletApiKey(WALLET));
        java.util.Map<String, Object> sent = new java.util.HashMap<>();
        sent.put("metaTxType", 2); // an addition of a guardian the wallet sent
        sent.put("from", WALLET);
        sent.put("createdAt", System.currentTimeMillis());
        backend.guardians.metaTxs.add(sent);

        GuardianManagerActivity hub = Robolectric.buildActivity(GuardianManagerActivity.class).setup().get();
        tap(hub.binding.approveRecordItem);
        Intent next = shadowOf(app).getNextStartedActivity();
        quanolio.defi.wallet.activity.setting.ApproveRecordActivity records =
                Robolectric.buildActivity(quanolio.defi.wallet.activity.setting.ApproveRecordActivity.class, next).setup().get();
        waitFor(() -> !records.groupTitles.isEmpty());
        List<String> texts = Screens.show(records, "approval-records");
        assertTrue(texts.toString(), texts.stream().noneMatch(t -> t.startsWith("No records yet")));
        assertEquals(1, records.groupedItems.get(0).size());
        assertEquals(2, records.groupedItems.get(0).get(0).hebaoTxType);
    }

    /** A deposit that needs co-signers: the chooser offers my confirmed guardian, I pick him, and the signers (him and me) go back to the transfer. */
    @Test
    public void chooseGuardiansToCoSign() throws Exception {
        AccountUtils.setContractWalletApiKey(app, backend.state.walletApiKey(WALLET));
        Guardian bob = new Guardian();
        bob.guardian = FRIEND;
        bob.name = "Bob";
        bob.guardianStatus = GuardianStatus.isGuardian.ordinal();
        GuardianManager.getInstance(app).addContact(bob);
        backend.guardians.putGuardian(WALLET, FRIEND, "", "IS_GUARDIAN");

        // As TransferConfirmFragment opens it for a deposit (type 2020), for a result.
        ChooseGuardianActivity chooser = Robolectric.buildActivity(ChooseGuardianActivity.class,
                new Intent(app, ChooseGuardianActivity.class).putExtra("type", 2020)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        quanolio.defi.wallet.fragment.guardian.ChooseGuardianFragment picker = chooser.chooseGuardianFragment;
        Screens.show(chooser, "choose-guardians");
        assertEquals(1, picker.guardians.size());
        picker.toggleGuardian(picker.adapter, null, 0);
        tap(picker.binding.buttonConfirm);
        waitFor(chooser::isFinishing);
        assertEquals(ChooseGuardianActivity.resultCode, shadowOf(chooser).getResultCode());
        String signers = shadowOf(chooser).getResultIntent().getStringExtra("signers");
        assertTrue(signers, signers.toLowerCase().contains(FRIEND.substring(2)));
        assertEquals(2, signers.split(",").length);
    }
}
