/*
 * Carries the wallet, address, address type, name, network and ens values of a request. Instances
 * come only through the nested Builder: its setters chain by returning the builder, and build()
 * copies every field into a new request.
 */
package quanolio.defi.walletsdk.model.request.contact;

import lombok.Data;

@Data
public class UpdateUserNameRequest {
    public String wallet;
    public String address;
    public int addressType;
    public String name;
    public String network;
    public String ens;

    /**
     * The constructor is private, so Builder.build() is the only way to create a request. The
     * fields are copied over, so setting them again on the builder doesn't change a request that
     * is already built.
     */
    private UpdateUserNameRequest(Builder builder) {
        wallet = builder.wallet;
        address = builder.address;
        addressType = builder.addressType;
        name = builder.name;
        network = builder.network;
        ens = builder.ens;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Fields that are never set stay null, and addressType stays 0. Calling build() again gives a
     * separate request from the current settings.
     */
    public static final class Builder {
        private String address;
        private int addressType;
        private String ens;
        private String name;
        private String network;
        private String wallet;

        /**
         * The constructor is private, so builder() is the only way to get a builder.
         */
        private Builder() {}

        public Builder address(String address) {
            this.address = address;
            return this;
        }

        public Builder addressType(int addressType) {
            this.addressType = addressType;
            return this;
        }

        public UpdateUserNameRequest build() {
            return new UpdateUserNameRequest(this);
        }

        public Builder ens(String ens) {
            this.ens = ens;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder network(String network) {
            this.network = network;
            return this;
        }

        public Builder wallet(String wallet) {
            this.wallet = wallet;
            return this;
        }
    }
}
