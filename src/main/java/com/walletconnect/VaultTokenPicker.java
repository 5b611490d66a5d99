package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.TokenVault;

/**
 * BottomListDialog's pick-one list at the bottom, of the vault's tokens (by symbol), as TextPicker is of texts:
 * tapping a row closes the list and tells the listener the token picked.
 */
public class VaultTokenPicker extends BottomListDialog {

    public interface a {
        void a(TokenVault token);
    }

    public final List<TokenVault> tokens = new ArrayList<>();

    public VaultTokenPicker(Context context) {
        super(context);
    }

    /** Lays the picker out at the bottom of the screen. */
    public void k() {
        setBottomStyle();
    }

    public void r(List<TokenVault> list) {
        tokens.clear();
        List<String> symbols = new ArrayList<>();
        if (list != null) {
            tokens.addAll(list);
            for (TokenVault token : list) {
                symbols.add(token.tokenSymbol);
            }
        }
        p(symbols);
    }

    public void setOnItemClickListener(a listener) {
        setOnItemClickListener((BottomListDialog.a) position -> listener.a(tokens.get(position)));
    }
}
