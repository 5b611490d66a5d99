package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.eoa.EoaImportWalletActivity;

/** The EOA import presenter under its short names; see EoaMnemonicImportPresenter. */
public class EoaImportPresenter extends EoaMnemonicImportPresenter {

    public EoaImportPresenter(EoaImportWalletActivity view, Context context) {
        super(view, context);
    }

    /** Imports from a mnemonic. */
    public void j(String mnemonic) {
        importMnemonicWallet(mnemonic);
    }

    /** Imports from a private key. */
    public void k(String privateKey) {
        importPrivateKeyWallet(privateKey);
    }
}
