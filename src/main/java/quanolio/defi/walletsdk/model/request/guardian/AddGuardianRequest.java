/*
 * Holds the parameters of a request to add a guardian, assembled through a fluent builder and then
 * read or changed through Lombok-generated accessors. A caller gets a Builder from builder(),
 * chains any of its setters and calls build(), which passes the builder to the private
 * constructor. That constructor copies each of the eighteen fields through the generated setters.
 * No field is validated or defaulted, so any field left unset stays null.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all eighteen fields.
 * Because the class declares its own constructor, Lombok adds no other constructor, so outside
 * this class instances come only from the builder.
 */
@Data
@ToString
@EqualsAndHashCode
public class AddGuardianRequest {
    /**
     * The fields are public as well as having setters, so a built instance can still be changed
     * either way after build().
     */
    public String guardianAddress;
    public Long groupId;
    public String ens;
    public String guardianName;
    public String guardian;
    public String network;
    public String signatures;
    public String wallet;
    public String module;
    /**
     * The value, nonce and gas amounts use BigInteger, so integers of any size are carried without
     * overflow or rounding.
     */
    public BigInteger value;
    public String data;
    public BigInteger nonce;
    public String gasToken;
    public BigInteger gasPrice;
    public BigInteger gasLimit;
    public BigInteger gasOverhead;
    public String feeRecipient;
    public String guardianType;

    /**
     * Builder state is copied by reference. String, Long and BigInteger are immutable, so later
     * builder calls do not alter an instance that was already built.
     */
    private AddGuardianRequest(Builder builder) {
        setGuardianAddress(builder.guardianAddress);
        setGroupId(builder.groupId);
        setEns(builder.ens);
        setGuardianName(builder.guardianName);
        setGuardian(builder.guardian);
        setNetwork(builder.network);
        setSignatures(builder.signatures);
        setWallet(builder.wallet);
        setModule(builder.module);
        setValue(builder.value);
        setData(builder.data);
        setNonce(builder.nonce);
        setGasToken(builder.gasToken);
        setGasPrice(builder.gasPrice);
        setGasLimit(builder.gasLimit);
        setGasOverhead(builder.gasOverhead);
        setFeeRecipient(builder.feeRecipient);
        setGuardianType(builder.guardianType);
    }

    public static Builder builder() {
        return new Builder();
    }


    /**
     * Each setter stores its argument, null included, and returns the same builder so calls can
     * chain. Calling a setter twice keeps the last value.
     */
    public static final class Builder {
        private String guardianAddress;
        private Long groupId;
        private String ens;
        private String guardianName;
        private String guardian;
        private String network;
        private String signatures;
        private String wallet;
        private String module;
        private BigInteger value;
        private String data;
        private BigInteger nonce;
        private String gasToken;
        private BigInteger gasPrice;
        private BigInteger gasLimit;
        private BigInteger gasOverhead;
        private String feeRecipient;
        private String guardianType;

        private Builder() {
        }

        public Builder guardianAddress(String val) {
            guardianAddress = val;
            return this;
        }

        public Builder groupId(Long val) {
            groupId = val;
            return this;
        }

        public Builder ens(String val) {
            ens = val;
            return this;
        }

        public Builder guardianName(String val) {
            guardianName = val;
            return this;
        }

        public Builder guardian(String val) {
            guardian = val;
            return this;
        }

        public Builder network(String val) {
            network = val;
            return this;
        }

        public Builder signatures(String val) {
            signatures = val;
            return this;
        }

        public Builder wallet(String val) {
            wallet = val;
            return this;
        }

        public Builder module(String val) {
            module = val;
            return this;
        }

        public Builder value(BigInteger val) {
            value = val;
            return this;
        }

        public Builder data(String val) {
            data = val;
            return this;
        }

        public Builder nonce(BigInteger val) {
            nonce = val;
            return this;
        }

        public Builder gasToken(String val) {
            gasToken = val;
            return this;
        }

        public Builder gasPrice(BigInteger val) {
            gasPrice = val;
            return this;
        }

        public Builder gasLimit(BigInteger val) {
            gasLimit = val;
            return this;
        }

        public Builder gasOverhead(BigInteger val) {
            gasOverhead = val;
            return this;
        }

        public Builder feeRecipient(String val) {
            feeRecipient = val;
            return this;
        }

        public Builder guardianType(String val) {
            guardianType = val;
            return this;
        }

        /**
         * The builder can be reused, since every call returns a new instance from the current
         * builder state. For example, build(), then nonce(BigInteger.ONE), then build() again
         * gives two requests that differ only in nonce.
         */
        public AddGuardianRequest build() {
            return new AddGuardianRequest(this);
        }
    }
}
