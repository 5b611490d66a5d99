package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;

/** The address book seen from the screens: the name a contact is saved under, and saving one. */
public class ContactNames {

    /** The saved contact name of an address; when there is none, the address if fallback, else "". */
    public static String savedName(Context context, String address, boolean fallback) {
        Guardian contact = address == null ? null : GuardianManager.getInstance(context).getGuardianByAddress(address);
        if (contact != null && TextChecks.isNotEmpty(contact.name)) {
            return contact.name;
        }
        return fallback && address != null ? address : "";
    }

    /** What a recipient is shown as: its ENS name, else its contact name, else its address (short if asked). */
    public static String displayName(String ens, String address, boolean shortAddress) {
        if (TextChecks.isNotEmpty(ens)) {
            return ens;
        }
        String name = savedName(APP.getInstance(), address, false);
        if (TextChecks.isNotEmpty(name)) {
            return name;
        }
        if (address == null) {
            return "";
        }
        return shortAddress ? Amounts.shortenAddress(address) : address;
    }

    /** Saves address as a contact of the current wallet (name, when empty, comes from the ENS or the address). */
    public static void saveContact(Context context, String address, int addressType, String name, String network, String ens) {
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
