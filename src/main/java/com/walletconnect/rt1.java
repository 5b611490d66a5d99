package com.walletconnect;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.TokenVault;

/**
 * al1's pick-one list at the bottom, of the vault's tokens (by symbol), as lm1 is of texts:
 * tapping a row closes the list and tells the listener the token picked.
 */
public class rt1 extends al1 {

    public interface a {
        void a(TokenVault token);
    }

    public final List<TokenVault> tokens = new ArrayList<>();

    public rt1(Context context) {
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
        setOnItemClickListener((al1.a) position -> listener.a(tokens.get(position)));
    }
}
