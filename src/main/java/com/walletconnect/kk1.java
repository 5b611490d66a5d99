package com.walletconnect;

import android.content.Context;

/**
 * The address-origin dialog (which wallet or exchange an address belongs to) under the short name
 * the send screen uses: y sets the listener, z preselects an origin.
 */
public class kk1 extends AddressOriginDialog {

    public interface b extends OnSelectListener {
        void a(String name);

        @Override
        default void onSelected(String wallet) {
            a(wallet);
        }
    }

    public kk1(Context context) {
        super(context);
    }

    public kk1 y(b listener) {
        setListener(listener);
        return this;
    }

    public kk1 z(String origin) {
        setSelectedWallet(origin);
        return this;
    }
}
