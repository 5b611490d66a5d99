/*
 * Holds the fields of a wallet-creation request with no logic; Lombok gives the outer class
 * accessors, equals, hashCode, toString, an all-arguments constructor and a builder, while the
 * three nested classes are bare public-field holders.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaRequestInfo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

/**
 * With an all-arguments constructor declared, Lombok adds no no-argument constructor, so instances
 * come from the builder or the full constructor.
 */
@AllArgsConstructor
@Data
@ToString
@Builder
public class CreateWalletRequest {
    public String owner;
    public String from;
    public String to;
    public String nonce;
    public String txAwareHash;
    public String data;
    public String gasToken;
    public String gasPrice;
    public String gasLimit;
    public String signature;
    public String ens;
    public String countryCode;
    public String phoneNumber;
    public String email;
    public String requestId;
    public String securityId;
    public String value;
    public String gasOverhead;
    /**
     * Primitive, so a builder that never sets it yields 0, whereas the Boolean ensRegisterReverse
     * stays null.
     */
    public int walletType;
    public String metxHash;
    public Boolean ensRegisterReverse;
    public String innerHash;
    public String salt;
    public String inviteCode;
    public String feeRecipient;
    public String network;
    public String maxFeeAmount;
    /**
     * Lombok strips the "is" prefix here, generating isWaitDeposit() and setWaitDeposit().
     */
    public boolean isWaitDeposit;
    public boolean continueCreate;
    public String layer2FeeReceipt;
    public ExtraData extra;
    public String walletFactory;
    public CreateWalletAuthentication authentication;

    /**
     * Unannotated, so it has only the implicit no-argument constructor and no generated toString.
     */
    public static class  ExtraData {
        public String captchaId;
        public String captchaOutput;
        public String genTime;
        public String lotNumber;
        public String passToken;
        public String layer2Transfer;
        public Integer feeCostType;
        public Hebao2FaRequestInfo twoFactorRequest;

    }

    public static class  CreateWalletAuthentication {
        public int createType;
        public String email;
        public String phoneNumber;
        public String countryCode;
        public int createGuardianMode;
        public Hebao2FaRequestInfo twoFactorRequest;
        public CreateWalletAuthenticationFrom fromWallet;

    }
    public static class  CreateWalletAuthenticationFrom {
        public String address;
        public String network;

    }
}
