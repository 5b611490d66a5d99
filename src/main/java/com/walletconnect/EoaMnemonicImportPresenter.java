/*
 * Imports an externally owned Ethereum wallet from either a mnemonic or a private key, then
 * registers it with the server. Each import method shows a progress dialog on the caller's thread
 * and then starts a new Thread that saves the wallet through AccountUtils.verifyAndSaveWallet.
 * Only after the save succeeds does it call registerEoaWallet, passing this presenter's success
 * and error methods as callbacks. Both success callbacks refresh the nonce and the component
 * registry, then call completeImport, which records the wallet, opens the password screen and
 * finishes this activity. Any failure dismisses the progress dialog and shows an error toast.
 */
package com.walletconnect;

import android.content.Context;
import android.util.Log;

import quanolio.defi.wallet.activity.eoa.EoaImportWalletActivity;
import quanolio.defi.wallet.activity.wallet.SetPasswordActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.RegisterEOAWalletResponse;

import org.greenrobot.eventbus.EventBus;

public class EoaMnemonicImportPresenter extends BasePresenter<EoaImportWalletActivity> {

    public EoaMnemonicImportPresenter(EoaImportWalletActivity view, Context context) {
        super(view, context);
    }

    /**
     * import mnemonic
     */
    public void importMnemonicWallet(String data) {
        // The dialog is shown here, on the calling thread, before the work moves off it; every
        // exit path below dismisses it.
        view.showProgress(context.getResources().getString(R.string.importing));
        // Each call starts a fresh unpooled thread, so two quick taps run two imports side by
        // side.
        new Thread(() -> importMnemonic(data)).start();
    }

    /**
     * import private key
     */
    public void importPrivateKeyWallet(String data) {
        view.showProgress(context.getResources().getString(R.string.importing));
        new Thread(() -> importPrivateKey(data)).start();
    }

    public final void completeImport() {
        String contract = "0x0000000000000000000000000000000000000000";
        AccountUtils.setContractWalletApiKey(APP.getInstance(), contract);
        GuardianStore.clearWalletCache(APP.getInstance());
        // The imported key's wallet is its own address (the one registerEoaWallet registered): stored and made
        // current as every finished import is, so the wallet's checks and its DEX account find it.
        quanolio.defi.walletsdk.model.WalletEntity wallet = AccountUtils.getCurrentWallet(APP.getInstance());
        // The file name is built from the current wallet's owner and network and set before
        // finishWalletCreation, so the wallet carries it when creation is finished.
        wallet.setWalletFileName(AccountUtils.buildWalletFileName(APP.getInstance(), wallet.owner, wallet.network.toString()));
        WalletBootstrap.finishWalletCreation(wallet.owner, wallet.network, AccountUtils.WalletState.EMPTY, null); // posts WalletChange

        // The mode is passed as an ordinal int, so it depends on the declaration order of
        // SetPasswordActivity.PasswordMode.
        view.getRouter().putExtra("from", SetPasswordActivity.PasswordMode.IMPORT_EOA_WALLET.ordinal());
        view.getRouter().startActivity(SetPasswordActivity.class);
        // Finishing here drops the import screen, so going back from the password screen does not
        // return to it.
        view.finish();
    }

    /**
     * Runs once the server accepts the registration; completeImport comes last so that the nonce
     * fetch and registry reload are already started when the wallet is recorded.
     */
    public final void onMnemonicRegisterSuccess(RegisterEOAWalletResponse result) {
        ToastUtils.showSuccess(ResourceUtils.getString(R.string.register_eoa_successed));
        view.dismissProgressDialog();
        NonceManager.getInstance(APP.getInstance()).fetchNonce();
        ComponentRegistry.getInstance().reload();
        completeImport();
    }

    /**
     * Leaves the wallet saved by verifyAndSaveWallet in place and keeps the user on the import
     * screen.
     */
    public final void onMnemonicRegisterError(Throwable e) {
        view.dismissProgressDialog();
        ToastUtils.showError(ResourceUtils.getString(R.string.import_failed));
    }

    /**
     * import wallet by mnemonic
     */
    public final void importMnemonic(final String data) {
        try {
            WalletInfo walletInfo = WalletInfo.builder()
                    .smartWallet(false)
                    .networkType(WalletNetWorkType.Ethereum)
                    .build();
            // Throws before any network call on a bad mnemonic or keystore failure, so
            // registration starts only after a successful save.
            AccountUtils.verifyAndSaveWallet(context, data, walletInfo);
            ApiClient.b(APP.getInstance())
                    .getApi()
                    .registerEoaWallet()
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(this::onMnemonicRegisterSuccess, this::onMnemonicRegisterError);
        } catch (InvalidMnemonicException | KeystoreException e) {
            // The dialog is dismissed straight from the worker thread, while the toast is posted
            // to the UI thread.
            view.dismissProgressDialog();
            view.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showError(ResourceUtils.getString(R.string.importMnemonicFailed));
                }
            });
            e.printStackTrace();
        } catch (Exception e) {
            Log.i("mnemonic", "error = " + e.getMessage());
            view.dismissProgressDialog();
            view.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showError(ResourceUtils.getString(R.string.import_failed));
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Performs exactly the same steps as onMnemonicRegisterSuccess.
     */
    public final void onPrivateKeyRegisterSuccess(RegisterEOAWalletResponse result) {
        ToastUtils.showSuccess(ResourceUtils.getString(R.string.register_eoa_successed));
        view.dismissProgressDialog();
        NonceManager.getInstance(APP.getInstance()).fetchNonce();
        ComponentRegistry.getInstance().reload();
        completeImport();
    }

    public final void onPrivateKeyRegisterError(Throwable e) {
        view.dismissProgressDialog();
        ToastUtils.showError(ResourceUtils.getString(R.string.import_failed));
    }

    /**
     * import wallet by private key
     */
    public final void importPrivateKey(String data) {
        try {
            WalletInfo walletInfo = WalletInfo.builder()
                    .smartWallet(false)
                    .networkType(WalletNetWorkType.Ethereum)
                    .keyType(1)
                    .build();
            AccountUtils.verifyAndSaveWallet(context, data, walletInfo);
            ApiClient.b(APP.getInstance())
                    .getApi()
                    .registerEoaWallet()
                    .I(IoScheduler.io())
                    .v(SchedulerProvider.getScheduler())
                    .E(this::onPrivateKeyRegisterSuccess, this::onPrivateKeyRegisterError);
        } catch (KeystoreException te) {
            view.dismissProgressDialog();
            view.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showError(ResourceUtils.getString(R.string.privatekey_import_failed));
                }
            });
            te.printStackTrace();
        } catch (Exception e) {
            view.dismissProgressDialog();
            view.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showError(ResourceUtils.getString(R.string.import_failed));
                }
            });
            e.printStackTrace();
        }
    }
}
