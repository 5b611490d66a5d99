/*
 * Stand-in for the wallet and DEX backend (not the real service): the REST routes of the address
 * book (each wallet's contacts: list, add or rename, delete) and of deleting a wallet's account
 * (the wallet is marked deleted; asking again answers the same).
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.StubBackend.ApiError;
import stubs.backend.StubBackend.Request;

import static stubs.backend.StartRoutes.map;

public class ContactRoutes {

    static final int CODE_BAD_REQUEST = 100001;
    static final int CODE_NO_CONTACT = 100404;

    /** One contact of a wallet's address book. */
    public static class Contact {
        public final String address;
        public String name;
        public String ens;
        public boolean eoa;
        public String network;
        public int addressType;
        public final long createdAt = System.currentTimeMillis();
        public long updatedAt = createdAt;

        public Contact(String address) {
            this.address = address;
        }
    }

    /** wallet address (lower case) -> its contacts, in the order they were added */
    public final Map<String, List<Contact>> contacts = new ConcurrentHashMap<>();
    /** wallet addresses (lower case) whose account was deleted */
    public final Set<String> deletedWallets = ConcurrentHashMap.newKeySet();

    static ContactRoutes register(StubBackend b) {
        ContactRoutes c = new ContactRoutes();
        b.route("GET", "api/wallet/v3/getContacts", r -> c.list(r, b.state));
        b.route("POST", "api/wallet/v3/addContact", c::add);
        b.route("POST", "api/wallet/v3/deleteContact", c::delete);
        b.route("DELETE", "api/wallet/v3/wallet", c::deleteWallet);
        b.route("POST", "api/wallet/v3/importContacts", c::importContacts);
        return c;
    }

    static String required(JsonObject body, String name) {
        if (!body.has(name) || body.get(name).isJsonNull() || body.get(name).getAsString().isEmpty()) {
            throw new ApiError(CODE_BAD_REQUEST, name + " is required");
        }
        return body.get(name).getAsString();
    }

    public List<Contact> book(String wallet) {
        return contacts.computeIfAbsent(wallet.toLowerCase(), k -> new CopyOnWriteArrayList<>());
    }

    public Contact find(String wallet, String address) {
        for (Contact c : book(wallet)) {
            if (c.address.equalsIgnoreCase(address)) return c;
        }
        return null;
    }

    /** The book of the wallet asked for (by its owner, the app asks for its current wallet's). */
    Object list(Request r, BackendState s) {
        String wallet = s.namedWallet(r.q("wallet"), r.header("X-API-KEY"));
        if (wallet == null || wallet.isEmpty()) throw new ApiError(CODE_BAD_REQUEST, "wallet is required");
        List<Object> out = new ArrayList<>();
        for (Contact c : book(wallet)) {
            out.add(map("guardianName", c.name, "guardianAddress", c.address, "guardianEns", c.ens,
                    "ownerAddress", wallet, "status", "NORMAL", "createdAt", c.createdAt,
                    "updatedAt", c.updatedAt, "eoa", c.eoa, "addressType", c.addressType,
                    "guardianType", "COMMON", "network", c.network, "confirmAfter", 0L, "txUpdatedAt", 0L));
        }
        return out;
    }

    /** Adds the contact, or renames it when the wallet has it already. */
    Object add(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String wallet = required(body, "wallet");
        String address = required(body, "contact");
        Contact c = find(wallet, address);
        if (c == null) {
            c = new Contact(address);
            book(wallet).add(c);
        }
        c.name = body.has("name") && !body.get("name").isJsonNull() ? body.get("name").getAsString() : "";
        c.ens = body.has("ens") && !body.get("ens").isJsonNull() ? body.get("ens").getAsString() : "";
        c.eoa = body.has("eoa") && body.get("eoa").getAsBoolean();
        c.network = body.has("network") && !body.get("network").isJsonNull() ? body.get("network").getAsString() : "";
        c.addressType = body.has("addressType") ? body.get("addressType").getAsInt() : 0;
        c.updatedAt = System.currentTimeMillis();
        return address;
    }

    Object delete(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String wallet = required(body, "wallet");
        String address = required(body, "contact");
        Contact c = find(wallet, address);
        if (c == null) throw new ApiError(CODE_NO_CONTACT, "no such contact");
        book(wallet).remove(c);
        return address;
    }

    /** Copies the contacts of one wallet into another's book (those it has already are kept as they are). */
    Object importContacts(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String from = required(body, "fromWallet");
        String to = required(body, "toWallet");
        int imported = 0;
        for (Contact c : book(from)) {
            if (c.address.equalsIgnoreCase(to) || find(to, c.address) != null) continue;
            Contact copy = new Contact(c.address);
            copy.name = c.name;
            copy.ens = c.ens;
            copy.eoa = c.eoa;
            copy.network = c.network;
            copy.addressType = c.addressType;
            book(to).add(copy);
            imported++;
        }
        return map("importedNum", imported, "condition", "entire");
    }

    /** The answer's data is itself a result with its own resultInfo, as the app's call declares. */
    Object deleteWallet(Request r) {
        JsonObject body = r.json().getAsJsonObject();
        String wallet = required(body, "wallet");
        deletedWallets.add(wallet.toLowerCase());
        contacts.remove(wallet.toLowerCase());
        return map("resultInfo", map("code", 0, "message", "SUCCESS"),
                "data", map("actionResult", "PASS"));
    }
}
