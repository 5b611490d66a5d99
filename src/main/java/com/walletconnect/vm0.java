package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;

/** The address book seen from the screens: the name a contact is saved under, and saving one. */
public class vm0 {

    /** The saved contact name of an address; when there is none, the address if fallback, else "". */
    public static String c(Context context, String address, boolean fallback) {
        Guardian contact = address == null ? null : GuardianManager.getInstance(context).getGuardianByAddress(address);
        if (contact != null && qf8.d(contact.name)) {
            return contact.name;
        }
        return fallback && address != null ? address : "";
    }

    /** What a recipient is shown as: its ENS name, else its contact name, else its address (short if asked). */
    public static String d(String ens, String address, boolean shortAddress) {
        if (qf8.d(ens)) {
            return ens;
        }
        String name = c(APP.getInstance(), address, false);
        if (qf8.d(name)) {
            return name;
        }
        if (address == null) {
            return "";
        }
        return shortAddress ? gu5.i(address) : address;
    }

    /** Saves address as a contact of the current wallet (name, when empty, comes from the ENS or the address). */
    public static void g(Context context, String address, int addressType, String name, String network, String ens) {
        Guardian contact = new Guardian();
        contact.guardian = address;
        contact.addressType = addressType;
        contact.name = name;
        contact.network = network;
        contact.ens = ens;
        contact.contact = true;
        GuardianManager.getInstance(context).addContact(contact);
    }
}
