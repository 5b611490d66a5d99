package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.CountryCodeList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import quanolio.defi.wallet.Screens;
import stubs.backend.BackendState;
import stubs.backend.StubBackend;
import com.walletconnect.AccountUtils;

/** The 2FA and verification screens of the security area, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecurityJobsTest {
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
        com.walletconnect.DoubleTapGuard.lastTime = Long.MIN_VALUE / 2;
        com.walletconnect.SecurityManager.instance = null; // no 2FA status or pending request of an earlier test
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The phone input fetches the served country codes, then the picker lists them, filters by name and returns the code picked. */
    @Test
    public void areaCodePickerFiltersAndReturnsTheCodePicked() throws Exception {
        backend.guardians.putCountry("US", "United States", "1", true);
        backend.guardians.putCountry("FR", "France", "33", true);
        backend.guardians.putCountry("DE", "Germany", "49", true);
        int[] answer = {-1};
        CountryCodeList.getInstance(app).k(true, r -> answer[0] = r);
        assertEquals(0, answer[0]);

        PhoneAreaCodeChooseActivity picker = Robolectric.buildActivity(PhoneAreaCodeChooseActivity.class,
                new Intent(app, PhoneAreaCodeChooseActivity.class)).setup().get();
        assertEquals(3, picker.filteredCountryCodes.size());
        picker.binding.searchEditText.setText("  fra");
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = Screens.show(picker, "area-code-picker");
        assertEquals(1, picker.filteredCountryCodes.size());

        RecyclerView list = picker.binding.areaRecyclerView;
        // Row 0 is the spacer under the search header; row 1 is France.
        Screens.tap(list.findViewHolderForAdapterPosition(1).itemView);
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(1, shadow.getResultCode());
        assertEquals("33", shadow.getResultIntent().getStringExtra("areacode"));
    }

    static final String KEY = "0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";
    static final String WALLET = "0x1111111111111111111111111111111111111111";

    /** A wallet as the import keeps it, with its smart wallet's address and API key. */
    void importWallet() throws Exception {
        com.walletconnect.AccountUtils.verifyAndSaveWallet(app, KEY, quanolio.defi.walletsdk.model.WalletInfo.builder()
                .smartWallet(false).networkType(quanolio.defi.walletsdk.model.WalletNetWorkType.Ethereum).keyType(1).build());
        com.walletconnect.AccountUtils.setContractWallet(app, WALLET);
        com.walletconnect.AccountUtils.setContractWalletApiKey(app, backend.state.walletApiKey(WALLET));
        // kept in the wallet list as the current wallet, as the import ends (its own settings file)
        quanolio.defi.walletsdk.model.WalletEntity w = com.walletconnect.AccountUtils.currentWallet;
        w.walletAddress = WALLET;
        w.walletFileName = "wallet-1";
        com.walletconnect.AccountUtils.saveWallet(app, w);
        com.walletconnect.AccountUtils.storePassword(app, "", "135790");
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        quanolio.defi.wallet.DexRun.waitUntil(done);
    }

    static void tap(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Screens.tap(view);
    }

    /**
     * Forgot password on a wallet without two-factor verification: the one-factor check asks for the
     * wallet's email, the risk check sends it a code, and the code given back verifies the user, who
     * then sets a new password.
     */
    @Test
    public void forgotPasswordVerifiesTheEmailCodeThenAsksForANewPassword() throws Exception {
        importWallet();
        com.walletconnect.AccountUtils.setEmailAddress(app, "alice@example.com"); // the email the wallet was created with
        backend.guardians.security.accounts.put(com.walletconnect.CurrentWalletState.getCurrentWalletAddress(app).toLowerCase(), "alice@example.com"); // the address the app sends as the wallet

        quanolio.defi.wallet.activity.guardian.SecurityOldActivity security =
                Robolectric.buildActivity(quanolio.defi.wallet.activity.guardian.SecurityOldActivity.class).setup().get();
        tap(security.binding.resetRow);
        android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(notice.findViewById(quanolio.defi.wallet.R.id.confirm_button));
        Intent[] next = {null};
        waitFor(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null); // taken once: a second look finds none
        assertEquals(Hebao1faActivity.class.getName(), next[0].getComponent().getClassName());

        Hebao1faActivity page = Robolectric.buildActivity(Hebao1faActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        quanolio.defi.wallet.fragment.hebao2fa.Hebao1faVerificationFragment card =
                (quanolio.defi.wallet.fragment.hebao2fa.Hebao1faVerificationFragment) page.fragments.get(0);
        Screens.show(page, "1fa-verify");
        card.binding.a.setText("alice@example.com");
        tap(card.binding.h); // send the code
        waitFor(() -> card.securityResult != null);
        assertEquals("Verification code sent", String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("RESET_PASSWORD", backend.guardians.security.riskChecks.get(0)[1]);
        card.binding.b.setText("000000".equals(backend.guardians.security.outbox.get("alice@example.com")) ? "111111" : "000000");
        tap(card.binding.i); // a wrong code is refused
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertEquals(1, page.fragments.size());
        card.binding.b.setText(backend.guardians.security.outbox.get("alice@example.com"));
        tap(card.binding.i);
        waitFor(() -> page.fragments.size() == 2);
        Screens.show(page, "1fa-set-password");
        assertTrue(page.fragments.get(1) instanceof quanolio.defi.wallet.fragment.walletoperation.WalletCreateSetPwdFragment);
    }

    /** A one-factor flow whose steps are already done (verified, password set) closes with success at once. */
    @Test
    public void oneFactorFlowWithNothingLeftClosesWithSuccess() {
        quanolio.defi.walletsdk.model.Hebao2FaData data = new quanolio.defi.walletsdk.model.Hebao2FaData(app);
        data.isVerifyed = true;
        data.isSetPwd = true;
        Hebao1faActivity page = Robolectric.buildActivity(Hebao1faActivity.class,
                new Intent(app, Hebao1faActivity.class).putExtra("data", data)).setup().get();
        assertTrue(page.isFinishing());
        assertEquals(1, shadowOf(page).getResultCode());
    }

    /** A card that reports its step verified while the server still asks for the second factor leaves the flow open on that card. */
    @Test
    public void verifiedStepWithTheSecondFactorStillAskedKeepsTheCard() {
        quanolio.defi.walletsdk.model.Hebao2FaData data = new quanolio.defi.walletsdk.model.Hebao2FaData(app);
        Hebao2FaActivity flow = Robolectric.buildActivity(Hebao2FaActivity.class,
                new Intent(app, Hebao2FaActivity.class).putExtra("data", data)).setup().get();
        data = flow.hebao2FaData;
        data.nowVerifyOption = quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption.builder().build();
        data.verifyOptions = new java.util.ArrayList<>(List.of(data.nowVerifyOption));
        data.isVerifyed = true;
        data.vetifyStatus = quanolio.defi.walletsdk.model.Hebao2FaData.Status_TO_VERIFY_2FA;
        data.actionResult = "CHALLENGE";
        flow.onItemChanged(data);
        assertEquals(1, flow.fragments.size());
        assertTrue(!flow.isFinishing());
    }

    /**
     * Two-factor settings of a wallet with an email in force: adding a phone asks for the code sent
     * to the email, then for the code sent to the new phone; the server then keeps the phone and the
     * settings screen shows it.
     */
    @Test
    public void twoFactorSettingsAddAPhoneAfterBothCodes() throws Exception {
        importWallet();
        backend.guardians.security.enable(WALLET, "alice@example.com");
        quanolio.defi.wallet.activity.setting.WalletSetting2faActivity settings =
                Robolectric.buildActivity(quanolio.defi.wallet.activity.setting.WalletSetting2faActivity.class).setup().get();
        waitFor(() -> com.walletconnect.AccountManager2.getInstance(app).isHebao2FaOpened());
        Screens.show(settings, "2fa-settings");
        tap(settings.findViewById(quanolio.defi.wallet.R.id.step_layout_three)); // phone
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Hebao2FaActivity.class.getName(), next.getComponent().getClassName());

        Hebao2FaActivity flow = Robolectric.buildActivity(Hebao2FaActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        quanolio.defi.wallet.fragment.hebao2fa.Hebao2FaInputFragment input =
                (quanolio.defi.wallet.fragment.hebao2fa.Hebao2FaInputFragment) flow.fragments.get(0);
        input.binding.editText.setText("5551234567");
        Screens.show(flow, "2fa-phone");
        tap(input.binding.e);
        waitFor(() -> flow.fragments.size() == 2);
        quanolio.defi.wallet.fragment.hebao2fa.Hebao2FaVerificationFragment email =
                (quanolio.defi.wallet.fragment.hebao2fa.Hebao2FaVerificationFragment) flow.fragments.get(1);
        Screens.show(flow, "2fa-verify-email");
        tap(email.binding.p); // send the code to the email
        waitFor(() -> backend.guardians.security.outbox.containsKey("alice@example.com"));
        ((android.widget.TextView) email.binding.a).setText(backend.guardians.security.outbox.get("alice@example.com"));
        tap(email.binding.s);
        waitFor(() -> flow.fragments.size() == 3);
        quanolio.defi.wallet.fragment.hebao2fa.Hebao2FaVerificationNewOptionFragment phone =
                (quanolio.defi.wallet.fragment.hebao2fa.Hebao2FaVerificationNewOptionFragment) flow.fragments.get(2);
        Screens.show(flow, "2fa-verify-phone");
        tap(phone.binding.resendButton);
        String sentTo = input.binding.d.getText().toString().replace("+", "").trim() + "5551234567";
        waitFor(() -> backend.guardians.security.outbox.containsKey(sentTo));
        phone.binding.editText.setText(backend.guardians.security.outbox.get(sentTo));
        tap(phone.binding.confirmButton);
        waitFor(() -> backend.guardians.security.options.get(WALLET).size() == 2);
        assertEquals("phone", backend.guardians.security.options.get(WALLET).get(1).kind);
        waitFor(flow::isFinishing);
        assertTrue(flow.isFinishing());
        waitFor(() -> com.walletconnect.AccountUtils.getPhoneNumber2fa(app).length() > 0);
        assertTrue(com.walletconnect.AccountUtils.getPhoneNumber2fa(app).endsWith("67"));
        Screens.show(settings, "2fa-settings-phone");
    }

    /** Verifying one's identity to reset the password: the account must be the wallet's email; its code (risk check) leads to the new password screen. */
    @Test
    public void verifyIdentityByEmailCodeOpensPasswordReset() throws Exception {
        importWallet();
        com.walletconnect.AccountUtils.setEmailAddress(app, "alice@example.com");
        backend.guardians.security.accounts.put(com.walletconnect.CurrentWalletState.getCurrentWalletAddress(app).toLowerCase(), "alice@example.com"); // the address the app sends as the wallet
        Intent intent = new Intent(app, VerifyIdentityActivity.class).putExtra("type", WalletCreateActivity.WalletAction.RESET_PASSWORD.ordinal());
        VerifyIdentityActivity page = Robolectric.buildActivity(VerifyIdentityActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        quanolio.defi.wallet.databinding.FragmentWalletCreateAmountBinding card = page.amountFragment.binding;
        Screens.show(page, "verify-identity");
        card.b.setText("bob@example.com"); // not the wallet's: refused, nothing sent
        tap(card.k);
        assertTrue(backend.guardians.security.outbox.isEmpty());
        card.b.setText("alice@example.com");
        tap(card.k);
        waitFor(() -> page.amountFragment.securityResult != null); // the code is on its way
        card.a.getEditText().setText(backend.guardians.security.outbox.get("alice@example.com"));
        Intent[] next = {null};
        waitFor(() -> next[0] != null || (next[0] = shadowOf(app).getNextStartedActivity()) != null); // taken once: a second look finds none
        assertEquals(SetPasswordActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(SetPasswordActivity.PasswordMode.RESET_PASSWORD.ordinal(), next[0].getIntExtra("from", -1));
    }

    /** The emergency lock's approval (meta transaction 36): its code card names the wallet's own email. */
    @Test
    public void lockApprovalCardAsksForTheWalletsEmailCode() throws Exception {
        importWallet();
        com.walletconnect.AccountUtils.setEmailAddress(app, "alice@example.com");
        quanolio.defi.walletsdk.model.ApproveRequestData lock = new quanolio.defi.walletsdk.model.ApproveRequestData();
        lock.setMetaTxType(36);
        quanolio.defi.wallet.activity.guardian.GuardianApproveActivity2 page = Robolectric.buildActivity(
                quanolio.defi.wallet.activity.guardian.GuardianApproveActivity2.class,
                new Intent(app, quanolio.defi.wallet.activity.guardian.GuardianApproveActivity2.class).putExtra("data", lock)).setup().get();
        page.showAmountFragment(); // as the wallet's status answer opens it
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.amountFragment.binding.s.getText().toString().contains("alice@example.com"));
    }

    /**
     * 2FA not yet on: the settings' phone option opens the opt-in notice, whose cards (the new-wallet
     * notice, the wallet password, the risk notice) lead back to the 2FA settings to pick a way.
     */
    @Test
    public void twoFactorOptInNoticeLeadsToTheSettings() throws Exception {
        importWallet();
        quanolio.defi.wallet.activity.setting.WalletSetting2faActivity settings =
                Robolectric.buildActivity(quanolio.defi.wallet.activity.setting.WalletSetting2faActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tap(settings.findViewById(quanolio.defi.wallet.R.id.step_layout_three)); // phone
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Hebao2faOpenNoticeActivity.class.getName(), next.getComponent().getClassName());

        Hebao2faOpenNoticeActivity notice = Robolectric.buildActivity(Hebao2faOpenNoticeActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.show(notice, "2fa-notice");
        tap(((quanolio.defi.wallet.fragment.hebao2fa.Hebao2faNewWalletNoticeFragment) notice.fragments.get(0)).binding.confirmButton);
        shadowOf(Looper.getMainLooper()).idle();
        quanolio.defi.wallet.fragment.walletoperation.InputPasswordFragment pwd =
                (quanolio.defi.wallet.fragment.walletoperation.InputPasswordFragment) notice.fragments.get(1);
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = ((quanolio.defi.wallet.views.PasswordView)
                pwd.getView().findViewById(quanolio.defi.wallet.R.id.password_view)).binding;
        Screens.show(notice, "2fa-notice-password");
        (field.llEasyPwd.getVisibility() == android.view.View.VISIBLE ? field.etEasyPwd : field.etPwd).setText("135790");
        waitFor(() -> notice.fragments.size() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        quanolio.defi.wallet.fragment.hebao2fa.Hebao2faRiskNoticeFragment risk =
                (quanolio.defi.wallet.fragment.hebao2fa.Hebao2faRiskNoticeFragment) notice.fragments.get(2);
        Screens.show(notice, "2fa-notice-risk");
        tap(risk.binding.confirmButton);
        assertEquals(quanolio.defi.wallet.activity.setting.WalletSetting2faActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Account details list the wallet's 2FA ways as the server has them; resetting 2FA asks for the
     * typed AGREE, then the server's verification ways, and opens the 2FA verification for the reset.
     */
    @Test
    public void accountDetailsShowTheWaysAndStartA2faReset() throws Exception {
        importWallet();
        backend.guardians.security.enable(WALLET, "alice@example.com");
        Robolectric.buildActivity(quanolio.defi.wallet.activity.setting.WalletSetting2faActivity.class).setup(); // syncs the 2FA status
        waitFor(() -> com.walletconnect.AccountManager2.getInstance(app).isHebao2FaOpened());
        quanolio.defi.wallet.activity.setting.AccountDetailsActivity details =
                Robolectric.buildActivity(quanolio.defi.wallet.activity.setting.AccountDetailsActivity.class).setup().get();
        List<String> texts = Screens.show(details, "account-details");
        assertTrue(texts.toString(), !details.binding.emailText.getText().toString().equals("--"));
        assertEquals("--", details.binding.phoneText.getText().toString());

        tap(details.binding.securityLayout);
        com.walletconnect.TwoFactorNoticeDialog notice = (com.walletconnect.TwoFactorNoticeDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(notice.binding.confirmButton);
        android.app.Dialog agree = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.EditText input = agree.findViewById(quanolio.defi.wallet.R.id.input);
        input.setText("AGREE");
        tap(agree.findViewById(quanolio.defi.wallet.R.id.confirm_button));
        waitFor(() -> shadowOf(details).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(Hebao2FaActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(411, ((quanolio.defi.walletsdk.model.Hebao2FaData) next.intent.getSerializableExtra("data")).actionType);
    }
}
