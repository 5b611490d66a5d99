/*
 * Contact-creation request built through a hand-written fluent builder. builder() starts an empty
 * builder and builder(request) copies an existing request so a few fields can be changed. Because
 * Data adds setters, an instance can still be changed after build().
 */
package quanolio.defi.walletsdk.model.request.contact;

import lombok.Data;

@Data
public class AddContactRequest {
    public String wallet;
    public String contact;
    public String name;
    public String ens;
    public boolean eoa;
    public String network;
    public int addressType;

    /**
     * The constructor is private, so the builder is the only way to create an instance. Each field
     * is copied from the builder at the moment build() runs.
     */
    private AddContactRequest(Builder builder) {
        wallet = builder.wallet;
        contact = builder.contact;
        name = builder.name;
        ens = builder.ens;
        eoa = builder.eoa;
        network = builder.network;
        addressType = builder.addressType;
    }

    public static Builder builder() {
        return new Builder();
    }

    // Starts a builder pre-filled with the values of an existing request
    public static Builder builder(AddContactRequest request) {
        // Values are read through the Lombok getters. A null request throws NullPointerException
        // here, and the String fields end up shared with the source request.
        Builder builder = new Builder();
        builder.wallet = request.getWallet();
        builder.contact = request.getContact();
        builder.name = request.getName();
        builder.ens = request.getEns();
        builder.eoa = request.isEoa();
        builder.network = request.getNetwork();
        builder.addressType = request.getAddressType();
        return builder;
    }

    /**
     * Fields that are never set keep Java defaults: null for strings, false for eoa and 0 for
     * addressType.
     */
    public static final class Builder {
        private String wallet;
        private String contact;
        private String name;
        private String ens;
        private boolean eoa;
        private String network;
        private int addressType;

        private Builder() {}

        public Builder wallet(String wallet) {
            this.wallet = wallet;
            return this;
        }

        public Builder contact(String contact) {
            this.contact = contact;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder ens(String ens) {
            this.ens = ens;
            return this;
        }

        public Builder eoa(boolean eoa) {
            this.eoa = eoa;
            return this;
        }

        public Builder network(String network) {
            this.network = network;
            return this;
        }

        public Builder addressType(int addressType) {
            this.addressType = addressType;
            return this;
        }

        /**
         * Each call returns a new request from the builder's current values, so one builder can
         * produce several requests that differ only in later setter calls.
         */
        public AddContactRequest build() {
            return new AddContactRequest(this);
        }
    }
}
