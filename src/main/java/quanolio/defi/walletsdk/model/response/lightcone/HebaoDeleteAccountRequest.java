/*
 * Describes a request to delete an account, made up of a two-factor request, the owner and wallet,
 * a client request id, a security id and a network. Lombok generates the getters, setters,
 * toString, equals, hashCode and a six-argument constructor. The builder collects values one at a
 * time and passes them all to that constructor in build().
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaRequestInfo;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@AllArgsConstructor
public class HebaoDeleteAccountRequest {
    /**
     * The constructor's parameters follow the order of these field declarations; five of them are
     * String, so reordering the fields would make build() put values into the wrong fields with no
     * compile error.
     */
    public Hebao2FaRequestInfo twoFactorRequest;
    public String owner;
    public String wallet;
    public String clientRequestId;
    public String securityId;
    public String network;

    public static HebaoDeleteAccountRequestBuilder builder() {
        return new HebaoDeleteAccountRequestBuilder();
    }

    public boolean canEqual(Object other) {
        return other instanceof HebaoDeleteAccountRequest;
    }

    @NoArgsConstructor
    @ToString
    public static class HebaoDeleteAccountRequestBuilder {
        private Hebao2FaRequestInfo twoFactorRequest;
        private String owner;
        private String wallet;
        private String clientRequestId;
        private String securityId;
        private String network;

        public HebaoDeleteAccountRequestBuilder twoFactorRequest(Hebao2FaRequestInfo twoFactorRequest) {
            this.twoFactorRequest = twoFactorRequest;
            return this;
        }

        public HebaoDeleteAccountRequestBuilder owner(String owner) {
            this.owner = owner;
            return this;
        }

        public HebaoDeleteAccountRequestBuilder wallet(String wallet) {
            this.wallet = wallet;
            return this;
        }

        public HebaoDeleteAccountRequestBuilder clientRequestId(String clientRequestId) {
            this.clientRequestId = clientRequestId;
            return this;
        }

        public HebaoDeleteAccountRequestBuilder securityId(String securityId) {
            this.securityId = securityId;
            return this;
        }

        public HebaoDeleteAccountRequestBuilder network(String network) {
            this.network = network;
            return this;
        }

        public HebaoDeleteAccountRequest build() {
            // Arguments are listed in field declaration order, as the generated all-arguments
            // constructor requires.
            return new HebaoDeleteAccountRequest(twoFactorRequest, owner, wallet, clientRequestId, securityId, network);
        }
    }
}
