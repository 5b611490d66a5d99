package com.walletconnect;

import android.content.Context;

import java.util.List;

import quanolio.defi.wallet.adapter.wallet.TransferTokenChooseAdapter.TokenItem;

/**
 * The imported-tokens dialog under the short name the token chooser uses: p sets the tokens, q
 * the listener, whose a, b, c and d hear clear-all, remove, the explorer action and a pick.
 */
public class ImportedTokensDialog extends TokenChooseDialog {

    public interface e extends TokenSelectListener {
        void a();

        void b(TokenItem tokenItem);

        void c(TokenItem tokenItem);

        void d(TokenItem tokenItem);

        @Override
        default void onClearAll() {
            a();
        }

        @Override
        default void onItemRemoved(TokenItem tokenItem) {
            b(tokenItem);
        }

        @Override
        default void onItemAction(TokenItem tokenItem) {
            c(tokenItem);
        }

        @Override
        default void onItemSelected(TokenItem tokenItem) {
            d(tokenItem);
        }
    }

    public ImportedTokensDialog(Context context) {
        super(context);
    }

    public ImportedTokensDialog p(List<TokenItem> tokens) {
        setTokens(tokens);
        return this;
    }

    public ImportedTokensDialog q(e listener) {
        setListener(listener);
        return this;
    }
}
