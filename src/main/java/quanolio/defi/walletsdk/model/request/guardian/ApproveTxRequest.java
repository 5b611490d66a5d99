/*
 * Carries the values of a transaction-approval request: transaction and gas fields, signatures,
 * guardian contact details, fee options, contract version and a nested extra for two-factor data.
 * Lombok generates accessors, equals, hashCode, toString and a builder.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.io.Serializable;
import java.math.BigInteger;

import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaRequestInfo;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * With no no-argument constructor, instances come from the builder or the all-args constructor,
 * whose parameters follow field declaration order.
 */
@Builder
@Data
@AllArgsConstructor
public class ApproveTxRequest implements Serializable {
    public Long approveId;
    public String owner;
    public String from;
    public String to;
    public String data;
    public String nonce;
    public String txAwareHash;
    public String gasToken;
    public String gasPrice;
    public String maxPriorityFeePerGas;
    public String maxGasPrice;
    public String gasLimit;
    public String callGasLimit;
    public String gasOverhead;
    public String preVerificationGas;

    public String gas;
    public String signers;
    public String signature;
    public BigInteger validUntil;
    public Integer metaTxType;

    public String requestId;
    public String securityId;
    public String ens;
    public String countryCode;
    public String phoneNumber;
    public String email;
    public String memo;
    public String logdata;
    public String hash;

    public String transferTo;
    /**
     * Primitive fields like this default to 0 or false when the builder leaves them unset, while
     * object fields stay null.
     */
    public int approveType;
    public long walletConnectId;
    public boolean usePoint;
    public String userGasPrice;
    public String layer2Transfer;
    public int feeCostType;
    public String phone;
    public String feeCost;

    public String[] signersInData;
    public String token;
    public String amount;
    public String signatures;
    public String value;
    public String feeRecipient;
    public String[] guardians;


    public int networkType;
    public String newMasterCopy;
    /**
     * Lombok names this getter isContractV20, without adding a second is prefix.
     */
    public boolean isContractV20;
    public String contractVersion;
    public ApproveTxRequestExtra extra;
    public String exChangeAddress;
    public String originData;

    /**
     * Implements Serializable so the extra field can be serialized along with the outer request.
     */
    public static class ApproveTxRequestExtra implements Serializable {
        public Hebao2FaRequestInfo twoFactorRequest;
    }

}
