package quanolio.defi.wallet.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.walletconnect.EnsRegisterConfirmDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.wallet.WalletSetEnsActivity;
import quanolio.defi.wallet.fragment.wallet.WalletSetEnsFragment;
import quanolio.defi.wallet.fragment.wallet.WithWallet;

/** Settings jobs: ENS registration, referrals and invites. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EnsReferralJobsTest extends WithWallet {

    /** The main screen's check of the wallet against the backend (3 s after it opens), which knows its owner. */
    void checkedByTheBackend() throws Exception {
        backend.state.walletOwners.put(WALLET, com.walletconnect.CurrentWalletState.getOwnerKeyAddress(app).toLowerCase());
        idle(2000);
        await(() -> !com.walletconnect.AccountUtils.getWalletContractVersion(app).isEmpty());
        // the L2 account with its key, as importWallet stores it: an account check racing the import may have
        // stored it without its key (the stand-in has no account registration route). The main screen's migration
        // check runs LayerChecker.checkAccountCreated on a thread of its own; one that found no account before the
        // import stored it stores a keyless one when the backend answers, which under load came after this store.
        // The check holds the checker's lock throughout: storing under it waits for a check in flight to end,
        // and a later check reads the account with its key.
        synchronized (com.walletconnect.LayerChecker.getInstance(app)) {
            com.walletconnect.AccountStore.saveAccount(app, quanolio.defi.walletsdk.model.Account.builder()
                    .accountId(account.accountId).address(WALLET).apiKey(account.apiKey).build());
        }
    }

    /** From the settings hub's ENS line: a name, its fee, the confirmation and the password; the stand-in then holds it. */
    @Test
    public void ensNameIsRegisteredFromTheWalletInfo() throws Exception {
        account = backend.state.openAccount(WALLET);
        importWallet();
        checkedByTheBackend();
        // the wallet info's ENS row is hidden (initOther's last line): the settings hub's ENS line, as the profile opens it
        WalletSettingActivity hub = Robolectric.buildActivity(WalletSettingActivity.class).setup().get();
        tap(fragment(hub.getSupportFragmentManager(), quanolio.defi.wallet.fragment.setting.SettingFragment.class).binding.balanceText);
        WalletSetEnsActivity screen = next(WalletSetEnsActivity.class);
        WalletSetEnsFragment ens = fragment(screen.getSupportFragmentManager(), WalletSetEnsFragment.class);
        ens.ensInput.setText("alice");
        Screens.show(screen, "settings-ens");
        tap(ens.registerButton);
        await(() -> ShadowDialog.getLatestDialog() instanceof EnsRegisterConfirmDialog);
        EnsRegisterConfirmDialog confirm = (EnsRegisterConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.nameView.getText().toString().endsWith("alice"));
        tap(confirm.confirmView);
        SecuritySettingsTest.enterPassword("123456");
        await(screen::isFinishing);
        assertEquals(WALLET, backend.state.ensNames.get("alice"));
    }

    /** The referral page: the referral code, the rewards the stand-in holds, the list of referees; the points page's invite. */
    @Test
    public void referralsShowTheCodeRewardsAndReferees() throws Exception {
        account = backend.state.openAccount(WALLET);
        long day = 86_400_000L, now = System.currentTimeMillis();
        backend.state.referrals.add(new stubs.backend.BackendState.Referral(account.accountId,
                "0x4444444444444444444444444444444444444444", "3000000000000000000", now - 2 * day, now - day));
        backend.state.referrals.add(new stubs.backend.BackendState.Referral(account.accountId,
                "0x5555555555555555555555555555555555555555", "1500000000000000000", now - day, now));
        importWallet();
        checkedByTheBackend();
        ReferralActivity referral = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        await(() -> "2".contentEquals(referral.binding.tvReferralCount.getText()));
        java.util.List<String> shown = Screens.show(referral, "settings-referral");
        assertTrue(shown.toString(), shown.contains(String.valueOf(account.accountId)) && shown.contains("4.5 LRC"));
        tap(referral.binding.layoutMyReferrals);
        MyReferralsActivity list = next(MyReferralsActivity.class);
        await(() -> list.referrals.size() >= 4); // two days, one referee each
        shown = Screens.show(list, "settings-my-referrals");
        assertTrue(shown.toString(), shown.toString().contains("0x5555"));
        quanolio.defi.wallet.activity.wallet.PointsActivity points =
                Robolectric.buildActivity(quanolio.defi.wallet.activity.wallet.PointsActivity.class).setup().get();
        tap(points.binding.thirdCard);
        InvitePeopleActivity invite = next(InvitePeopleActivity.class);
        Screens.show(invite, "settings-invite");
        assertEquals("0x3333", "" + invite.binding.codeText1.getText() + invite.binding.codeText2.getText()
                + invite.binding.codeText3.getText() + invite.binding.codeText4.getText() + invite.binding.codeText5.getText()
                + invite.binding.codeText6.getText());
    }

    /** As a referee: the refunds the stand-in keeps for the wallet are listed with their LRC amounts. */
    @Test
    public void refereeRefundsListTheWalletsRefunds() throws Exception {
        account = backend.state.openAccount(WALLET);
        long now = System.currentTimeMillis();
        backend.state.referrals.add(new stubs.backend.BackendState.Referral(backend.state.openAccount(
                "0x4444444444444444444444444444444444444444").accountId, WALLET, "1230000000000000000", now - 86_400_000L, now));
        importWallet();
        checkedByTheBackend();
        ReferralActivity referral = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        tap(referral.binding.layoutRefereeRefunds);
        RefereeRefundsActivity refunds = next(RefereeRefundsActivity.class);
        await(() -> !refunds.referrals.isEmpty());
        java.util.List<String> shown = Screens.show(refunds, "settings-referee-refunds");
        assertTrue(shown.toString(), shown.contains("1.230000 LRC"));
    }

    /** The referral page's share: the static site's banners (the stand-in's, through the server type), each with the code. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the share sheet reads the saved picture back (BitmapFactory.decodeFile)
    public void shareShowsTheBannersWithTheReferralCode() throws Exception {
        account = backend.state.openAccount(WALLET);
        backend.state.referralBanners.put("en", java.util.List.of(backend.baseUrl() + "events/referral/banner-1.png"));
        importWallet();
        ReferralActivity referral = Robolectric.buildActivity(ReferralActivity.class).setup().get();
        tap(referral.binding.btnShare);
        ReferralsShareActivity share = next(ReferralsShareActivity.class);
        await(() -> share.binding.bannerView.getChildCount() > 0);
        java.util.List<String> shown = Screens.show(share, "settings-referral-share");
        assertTrue(shown.toString(), shown.toString().contains(String.valueOf(account.accountId)));
        // shared as a picture once the storage permission is granted: the system's share chooser gets it
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(share.binding.rightIcon);
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertTrue(send.hasExtra(android.content.Intent.EXTRA_STREAM));
    }

    /** A banner file whose default position gives no colour (four items): the banners still show. */
    @Test
    public void shareShowsTheBannersWhenTheDefaultPositionHasNoColour() throws Exception {
        account = backend.state.openAccount(WALLET);
        backend.state.referralBanners.put("en", java.util.List.of(backend.baseUrl() + "events/referral/banner-1.png"));
        backend.state.referralCodePositions.put("default", java.util.List.of(0, 0, 0, 14));
        importWallet();
        ReferralsShareActivity share = Robolectric.buildActivity(ReferralsShareActivity.class).setup().get();
        await(() -> share.binding.bannerView.getChildCount() > 0);
    }
}
