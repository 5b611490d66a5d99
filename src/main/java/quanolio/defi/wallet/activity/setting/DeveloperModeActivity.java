/*
 * Developer-mode screen of a wallet app that wires three rows of its data-bound layout: one shows
 * a diagnostic dialog, one passes ImportLanguageActivity to the router, and one wipes two local
 * database tables. The clear runs inside a BaseObservable whose results go to the static
 * onClearDataSuccess and onClearDataError callbacks, which each show a toast. showDebugDialog
 * gathers wallet records, Android keystore aliases, stored preferences, account and service state
 * into one compact string of short markers and separators, and shows it in a dialog that back
 * presses and outside taps cannot close. initView and initData dereference binding, so they depend
 * on bindLayout having run first.
 */
package quanolio.defi.wallet.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.SharedNftCache;
import com.walletconnect.SecretDecryptor;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AccountServices;
import com.walletconnect.OrderSignatures;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.ServerClock;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.RxSubscriber;
import com.walletconnect.BaseObservable;
import com.walletconnect.GoogleDriveBackup;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.util.Enumeration;
import java.util.List;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.databinding.ActivityDeveloperModeBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.room.LrcDataBase;

import org.web3j.crypto.Credentials;
import org.web3j.utils.Numeric;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.SchedulerProvider;

public class DeveloperModeActivity extends BaseActivity {
    /**
     * Assigned in bindLayout from DataBindingUtil.setContentView and null until then.
     */
    public ActivityDeveloperModeBinding binding;


    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_developer_mode);
    }

    @Override
    public void initView() {
        // finishActivity is handed to binding.wallet.e as a View callback; the method itself does
        // nothing but call finish().
        binding.wallet.e(this::finishActivity);
    }

    @Override
    public void initData() {
        // Each handler is a method reference taking the View that OnClickListener passes; none of
        // them reads that view.
        binding.thirdLayout.setOnClickListener(this::onDebugInfoClick);
        binding.secondLayout.setOnClickListener(this::openImportLanguage);
        binding.firstLayout.setOnClickListener(this::clearLocalData);
    }

    private void finishActivity(View view) {
        finish();
    }


    private void onDebugInfoClick(View view) {
        showDebugDialog();
    }


    private void openImportLanguage(View view) {
        getRouter().i(ImportLanguageActivity.class);
    }


    /**
     * Being static, this reference captures no activity instance. The Void argument is always null
     * because the emitter sends only null. After the toast it calls k0 and then g0 on the shared
     * SharedNftCache, both times with the application instance.
     */
    public static void onClearDataSuccess(Void aVoid) {
        AppToast.showSuccess(AppResources.getString(R.string.cleared));
        SharedNftCache.getShared(APP.getInstance()).k0(APP.getInstance());
        SharedNftCache.getShared(APP.getInstance()).g0();
    }

    /**
     * The throwable is neither inspected nor logged, so every failure shows the same clear_failed
     * toast.
     */
    public static void onClearDataError(Throwable throwable) {
        AppToast.showError(AppResources.getString(R.string.clear_failed));
    }


    /**
     * Clicks are ignored while ww.a() is true. Both DAO clears run on IoScheduler.io(), and onNext is
     * emitted only after both return; the result callbacks run on wb.b().
     */
    private void clearLocalData(View view) {
        // A tap flagged by DoubleTapGuard returns before the observable is built, so that tap
        // starts no second pair of clears.
        if (DoubleTapGuard.isFastClick()) return;
        BaseObservable.create(new BaseObservable.a<Void>() {
            @Override
            public void call(RxSubscriber<? super Void> subscriber) {
                LrcDataBase.getInstance(APP.getInstance()).tokenDao().a();
                LrcDataBase.getInstance(APP.getInstance()).keyValueCacheDao().a();
                // Void has no instances, so null is the only value that can be emitted, and the
                // success callback never reads it. If either DAO call throws, this line is not
                // reached.
                subscriber.onNext(null);
            }
        }).I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(DeveloperModeActivity::onClearDataSuccess, DeveloperModeActivity::onClearDataError);


    }

    /**
     * The unused View parameter lets a click-listener lambda call this directly; a null dialog is
     * skipped.
     */
    public static void dismissDialog(AlertDialog dialog, View view) {
        if (dialog != null)
            dialog.dismiss();

    }


    /**
     * Static and set outside this screen; showDebugDialog appends it only when TextChecks.isNotEmpty(lockInfo)
     * holds.
     */
    public static String lockInfo;


    public final void openErrorLog(View view) {
        // Uses the 1L variant of the guard, unlike the no-argument call in clearLocalData.
        if (DoubleTapGuard.isFastClick(1L)) return;
        getRouter().i(ErrorLogActivity.class);
    }

    public final void showDebugDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) getActivityRef().get(), R.style.WarmDialog);
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View myLayout = inflater.inflate(R.layout.debug_view, null);

        builder.setView(myLayout);
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();


        TextView debugInfo = myLayout.findViewById(R.id.debug_info);
        Button confirm = myLayout.findViewById(R.id.confirm);
        // The dialog is created before this listener is set so the lambda can capture it; this is
        // the only button in the layout that dismisses it.
        confirm.setOnClickListener(view -> DeveloperModeActivity.dismissDialog(dialog, view));


        // Opening the error log leaves this dialog showing.
        myLayout.findViewById(R.id.open_log).setOnClickListener(view -> openErrorLog(view));

        // These defaults are what the dialog shows when there is no current wallet: status
        // "false", mnemonic "3", iv "4", an empty key, and null aliases and credentials.
        String status = "false";
        Credentials credentials = null;
        String adminAddress = "";
        String mnemonic = "3";
        String iv = "4";
        String key = "";
        Enumeration<String> aliases = null;
        WalletEntity wallet = AccountUtils.getCurrentWallet(getApplicationContext());
        if (wallet != null) {


            // each failure is reported as "false" followed by a short code
            try {

                // An unloaded KeyStore throws KeyStoreException from aliases(), which would be
                // reported as c3, so load(null) must come first. Aliases are read before
                // decryption, so a later failure in this block still leaves them for the "!!"
                // field.
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                aliases = keyStore.aliases();

                // Any non-empty result here sets alias to "44" below; an empty one makes alias
                // start with status.
                key = SecretDecryptor.getInstance(getApplicationContext())
                        .e(wallet.getMnemonic(), wallet.getIv());

                String seedCode = "";
                credentials = CurrentWalletState.loadCredentialsOrBackup(this, seedCode);
                Log.i(seedCode, seedCode);
            } catch (UnrecoverableEntryException e) {
                status += "c1";
            } catch (NoSuchAlgorithmException e) {
                status += "c2";
            } catch (KeyStoreException e) {
                status += "c3";
            } catch (NoSuchPaddingException e) {
                status += "c4";
            } catch (NoSuchProviderException e) {
                status += "c5";
            } catch (IOException e) {
                status += "c6";
            } catch (NullPointerException e) {
                status += "c7";
            } catch (InvalidKeyException e) {
                status += "c8";
            } catch (IllegalBlockSizeException e) {
                status += "c9";
            } catch (AEADBadTagException e) {
                // AEADBadTagException is a subclass of BadPaddingException, so its catch must stay
                // above BadPaddingException's, or the compiler rejects it as unreachable.
                status += "c12";
            } catch (BadPaddingException e) {
                status += "c10";
            } catch (InvalidAlgorithmParameterException e) {
                status += "c11";
            } catch (Exception e) {
                // Unmatched exceptions append their localized message instead of a code; a null
                // message appends the text "null".
                status += e.getLocalizedMessage();
            }

            // These are assigned after the try block, so the stored values are shown even when the
            // keystore step or decryption failed.
            mnemonic = wallet.getMnemonic();
            iv = wallet.getIv();
        }

        // Worked cases: with no wallet, key is "" and credentials null, so alias is "false" twice,
        // giving "falsefalse". A keystore failure gives "falsec3falsec3". A decrypted key with
        // matching credentials gives "44", then "44", then "-true", ending as "4444-true".
        String alias = TextChecks.isEmpty(key) ? status : "44";


        if (credentials != null) {
            alias += "44";
            // The comparison ignores case so that checksummed and lowercase hex forms of one
            // address match. On a mismatch, substring(2, 8) prints the six characters after the
            // "0x" prefix, e.g. "-false-abcdef" for an address starting "0xabcdef".
            if (credentials.getAddress().equalsIgnoreCase(CurrentWalletState.getOwnerKeyAddress(this)))
                alias += "-true";
            else
                alias += "-false-" + credentials.getAddress().substring(2, 8);
        } else {
            alias += "" + status;
        }

        String privateKey = "";

        {
            // privateKey is the empty literal and adminAddress is set to the literal "5" just
            // below, with no wallet data involved, so both markers come out the same on every
            // call.
            if (TextChecks.isEmpty(privateKey)) {
                privateKey = "false";
            } else {
                privateKey = "55";
            }

            adminAddress = "5";
            if (TextChecks.isEmpty(adminAddress)) {
                adminAddress = "false";
            } else {
                adminAddress = "66";
            }
        }


        // The value decrypted above only affects alias at the TextChecks.isEmpty(key) check; from here on key
        // holds a fixed marker.
        key = "6";
        if (TextChecks.isEmpty(key)) {
            key = "false";
        } else {
            key = "77";
        }
        Account account = AccountStore.getAccount(getApplicationContext());

        List<WalletEntity> wallets = AccountUtils.getValidWallets(getApplicationContext());


        // Fields are joined by "," and newlines plus markers such as "---", ",|" and ",!!!", so
        // the order of terms here fixes where each value lands in the text. The string starts with
        // the fixed "3.7.8!" and the server clock in milliseconds, and it includes the stored
        // mnemonic and iv strings as read from the wallet record. The last term prints 1 both for
        // a null wallet list and for a list of one.
        String info = "3.7.8!" + ServerClock.currentTimeMillis() + "\n" + WalletPrefsStore.a_4 + "," + "\n" + AccountUtils.getNetworkTypeName(APP.getInstance()) + "-" + "-" + WalletPrefsStore.readValue(APP.getInstance(), "quanolio:NET_WORK_CHAINID", 0L) + "---"
                + WalletPrefsStore.readValue(APP.getInstance(), "quanolio:NET_WORK_TYPE", "null") + AccountUtils.getContractWalletEns(this.getApplicationContext()) + "," + "\n"
                + CurrentWalletState.getOwnerKeyAddress(this.getApplicationContext()) + "," + "\n" + CurrentWalletState.getCurrentWalletAddress(this.getApplicationContext()) + "," + "\n"
                + AccountUtils.getEmailAddress(this.getApplicationContext()) + AccountUtils.getPhoneNumber(this.getApplicationContext()) + ",\n" + mnemonic + "," + "\n" + iv + "," + "\n" + adminAddress + "," + "---" + key + ",|" + alias
                + ",---" + privateKey + ",|" + AccountUtils.getCreateWalletSource(this.getApplicationContext()) + ",---" + AccountUtils.getCreateWalletStep(this.getApplicationContext()) + ",|"
                + AccountUtils.isWalletCreatedOrFinished(this.getApplicationContext()) + ",!!!" + AccountUtils.isDexWalletReady(this.getApplicationContext()) + "," + AccountUtils.isCanCreateDex(getApplicationContext())
                + ",dex-" + DexAccountChecker.getInstance(getApplicationContext()).N(getApplicationContext(), true)
                + ",,type:" + DexAccountChecker.getInstance(getApplicationContext()).f0()
                + ",\n" + MainActivity.getDebugInfo()
                + ",\n" + (wallets == null ? 1 : wallets.size());


        // With no account, nothing is appended. An account whose accountNonce is null takes the
        // else branch, where concatenation prints "!null".
        if (account != null && account.accountNonce != null) {
            // Only the TextChecks.isEmpty result for the private key is shown, as true or false, never the key
            // itself.
            boolean signKey = TextChecks.isEmpty(account.privateKey);
            info = info + ",!" + account.accountNonce.toString() + ",!" + (signKey ? "true" : "false") + ",!" + account.apiKey + ",!" + String.valueOf(account.timeStamp);
        } else if (account != null) {
            info = info + "!" + account.accountNonce;
        }

        // This is appended whether or not an account exists; f0() is read again here after already
        // being printed in the ",,type:" field.
        info += "--t" + DexAccountChecker.getInstance(APP.getInstance()).f0()
                + "+" + CurrentWalletState.getEnsBindPrompted(APP.getInstance())
                + "!" + AccountUtils.isWalletCounterFactual(APP.getInstance())
                + "!" + DexAccountChecker.n
                + "!" + OrderSignatures.c_3;
        wallet = AccountUtils.getCurrentWallet(DeveloperModeActivity.this);
        // Only the first alias of the enumeration is shown. aliases stays null when there is no
        // wallet or when the keystore step threw before aliases() returned.
        if (aliases != null && aliases.hasMoreElements())
            info = info + "!!" + aliases.nextElement();
        else
            info = info + "!!false";


        // Prints the decoded byte lengths of the mnemonic and iv hex strings next to lengths and
        // counts stored in preferences; for example, 64 hex characters decode to 32 bytes.
        info += "\nl!" + Numeric.hexStringToByteArray(mnemonic).length + "!" + WalletPrefsStore.readValue(DeveloperModeActivity.this, "quanolio:MnemonicLength", "") + "!" + Numeric.hexStringToByteArray(iv).length
                + "!" + WalletPrefsStore.readValue(DeveloperModeActivity.this, "quanolio:MnemonicIvLength", "")
                + "!" + WalletPrefsStore.readValue(DeveloperModeActivity.this, "quanolio:MnemonicEncryptionCount", 0)
                + "!" + AccountUtils.getContractWalletApiKey(APP.getInstance()) + "!";
        // A stored value that is not a String would throw ClassCastException at these casts. Only
        // whether each value is empty is printed, as "null" or "true", never the value itself.
        String MnemonicEncryptionLength = (String) WalletPrefsStore.readValue(DeveloperModeActivity.this, "quanolio:MnemonicEncryptionLength", "");
        String MnemonicEncryptioni = (String) WalletPrefsStore.readValue(DeveloperModeActivity.this, "quanolio:MnemonicEncryptioni", "");
        info += "\n!" + WalletPrefsStore.readValue(DeveloperModeActivity.this, "APPOPENNUM", 0) + "!" + (TextChecks.isEmpty(MnemonicEncryptionLength) ? "null" : "true") + "!" + (TextChecks.isEmpty(MnemonicEncryptioni) ? "null" : "true")
                + "--" + WalletPrefsStore.readValue(DeveloperModeActivity.this, "quanolio:MnemonicEncryptionLocalCount", 0);


        // AccountServices.getInstance(...).h() is dereferenced without a null check; braces are stripped and key names
        // shortened to save space.
        info += "\n" + AccountServices.getInstance(APP.getInstance()).h().replace("{", "").replace("}", "")
                .replace("wallet=", "w:")
                .replace("phone=", "p:")
                .replace("email=", "e:");


        // j() is fetched again for toString, and the replacements run in order: "enable=" is
        // stripped before "true" becomes "t", so "enable=true" ends up as "t".
        if (AccountServices.getInstance(APP.getInstance()).j() != null) {
            info += "---" + AccountServices.getInstance(APP.getInstance()).j().toString().replace("register", "r")
                    .replace("order", "o")
                    .replace("joinAmm", "j")
                    .replace("dAppTrade", "dt")
                    .replace("legal", "l")
                    .replace("defiInvest", "di")
                    .replace("enable=", "")
                    .replace("show=", "")
                    .replace("reason=", "")
                    .replace("true", "t")
                    .replace("false", "f")
                    .replace("{", "")
                    .replace("}", "");
        }


        // The static field keeps the shortened text after this call, so a later dialog shortens it
        // again. Quotes and braces are removed first, so {"owner":...} becomes o:...; the
        // replacements also change any value text that contains these words.
        if (TextChecks.isNotEmpty(lockInfo)) {
            lockInfo = lockInfo.replace("{", "").replace("}", "")
                    .replace("\"", "")
                    .replace("owner", "o")
                    .replace("requestId", "r")
                    .replace("salt", "s")
                    .replace("wallet", "w")
                    .replace("inviteCode", "i")
                    .replace("phoneNumber", "p")
                    .replace("countryCode", "c")
                    .replace("email", "e")
                    .replace("isWaitDeposit", "wd")
                    .replace("securityId", "si");

            info += "\nlock=" + lockInfo;
        }


        info += "\ngc = " + GoogleDriveBackup.lastErrorCode;

        // The DEX host preference key is the network type name plus "DEX_HOST_CHOOSE", with an
        // empty default; " $ end" marks the end of the text.
        debugInfo.setText(info + "\ndomain-" + RemoteSettings.getDocumentSite(this) + " $ " +
                WalletPrefsStore.readValue(this, AccountUtils.getNetworkTypeName(this) + "DEX_HOST_CHOOSE", "") + " $ " +
                QuanolioApiConfig.getApiUrl() + " $ end");


        // The single-argument setTextSize uses scaled pixels, so this is 8sp.
        debugInfo.setTextSize(8);
        builder.setCancelable(false);
        // The dialog was already created from the builder, so these calls on the dialog itself set
        // its behaviour: back presses and outside taps leave it open, and only confirm dismisses
        // it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

}
