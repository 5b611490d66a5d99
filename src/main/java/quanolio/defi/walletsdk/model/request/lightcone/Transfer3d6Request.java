/*
 * Gathers a transfer between a payer and a payee, with the token and maximum fee, storage id,
 * expiry, memo, hashes, signatures and counterfactual info, into one object. Lombok supplies the
 * all-argument constructor, accessors, equals, hashCode and toString, and the fluent builder
 * collects values before build passes them on.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

@AllArgsConstructor
@Data
@ToString
public class Transfer3d6Request {
        @Setter
        @Accessors(fluent = true, chain = true)
        @ToString
        public static class Transfer3d6RequestBuilder {
                private String exchange;
                private long payerId;
                private String payerAddr;
                private long payeeId;
                private String payeeAddr;
                /**
                 * The builder stores the TokenNet references it is given, so every request it
                 * builds shares those objects. TokenNet does not override equals, so request
                 * equality compares these two fields by identity.
                 */
                private TokenNet token;
                private TokenNet maxFee;
                private long storageId;
                private long validUntil;
                private boolean payPayeeUpdateAccount;
                private String memo;
                private String ecdsaHash;
                private String eddsaHash;
                private String ecdsaSignature;
                private String eddsaSignature;
                private String hashApproved;
                private CounterFactualInfo counterFactualInfo;

                public Transfer3d6Request build() {
                        // Arguments follow field declaration order because the Lombok constructor
                        // takes fields in that order; since many neighbours share the String or
                        // long type, reordering either list would silently swap values without a
                        // compile error.
                        return new Transfer3d6Request(exchange, payerId, payerAddr, payeeId, payeeAddr, token, maxFee,
                                        storageId, validUntil, payPayeeUpdateAccount, memo, ecdsaHash, eddsaHash,
                                        ecdsaSignature, eddsaSignature, hashApproved, counterFactualInfo);
                }
        }

        public String exchange;
        public long payerId;
        public String payerAddr;
        public long payeeId;
        public String payeeAddr;
        public TokenNet token;
        public TokenNet maxFee;
        public long storageId;
        public long validUntil;
        public boolean payPayeeUpdateAccount;
        public String memo;
        public String ecdsaHash;
        public String eddsaHash;
        public String ecdsaSignature;
        public String eddsaSignature;
        public String hashApproved;

        public CounterFactualInfo counterFactualInfo;

        public static Transfer3d6RequestBuilder builder() {
                return new Transfer3d6RequestBuilder();
        }

        public boolean canEqual(Object o) {
                return o instanceof Transfer3d6Request;
        }

}
