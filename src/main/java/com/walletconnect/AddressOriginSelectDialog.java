package com.walletconnect;

import android.content.Context;

/**
 * The address-origin dialog (which wallet or exchange an address belongs to) under the short name
 * the send screen uses: y sets the listener, z preselects an origin.
 */
public class AddressOriginSelectDialog extends AddressOriginDialog {

    public interface b extends OnSelectListener {
        void a(String name);

        @Override
        default void onSelected(String wallet) {
            a(wallet);
        }
    }

    public AddressOriginSelectDialog(Context context) {
        super(context);
    }

    public AddressOriginSelectDialog y(b listener) {
        setListener(listener);
        return this;
    }

    public AddressOriginSelectDialog z(String origin) {
        setSelectedWallet(origin);
        return this;
    }
}
