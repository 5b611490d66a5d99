/*
 * Holds the fields of a request to execute a meta-transaction, which covers gas and fee settings,
 * signatures, contact details and the target network. Lombok's @Data generates accessors, equals,
 * hashCode and toString, and @Builder lets callers assemble an instance field by field. The
 * builder's build method passes every value to the all-args constructor below. The fields are
 * public, so code can also read and write them directly without the generated setters.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;

import quanolio.defi.walletsdk.model.WalletNetWorkType;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@Builder
@ToString
public class ExecuteMetaTxRequest {

    public ExecuteMetaTxRequest(String owner, String from, String to, String nonce, String txAwareHash, String data, String gasToken, String gasPrice, String maxPriorityFeePerGas, String maxGasPrice, String gasLimit, String callGasLimit, String signature, String ens, String countryCode, String phone, String email, String requestId, String securityId, String value, String gasOverhead, String preVerificationGas, String approval, String metxHash, String signers, String signatures, String wallet, String module, BigInteger validUntil, String feeRecipient, Integer metaTxType, String guardianType, String memo, String version, String userGasPrice, boolean usePoint, String layer2Transfer, int feeCostType, String feeCost, String gasLevel, WalletNetWorkType networkType) {
        this.owner = owner;
        this.from = from;
        this.to = to;
        this.nonce = nonce;
        this.txAwareHash = txAwareHash;
        this.data = data;
        this.gasToken = gasToken;
        this.gasPrice = gasPrice;
        this.maxPriorityFeePerGas = maxPriorityFeePerGas;
        this.maxGasPrice = maxGasPrice;
        this.gasLimit = gasLimit;
        this.callGasLimit = callGasLimit;
        this.signature = signature;
        this.ens = ens;
        this.countryCode = countryCode;
        this.phone = phone;
        this.email = email;
        this.requestId = requestId;
        this.securityId = securityId;
        this.value = value;
        this.gasOverhead = gasOverhead;
        this.preVerificationGas = preVerificationGas;
        this.approval = approval;
        this.metxHash = metxHash;
        this.signers = signers;
        this.signatures = signatures;
        this.wallet = wallet;
        this.module = module;
        this.validUntil = validUntil;
        this.feeRecipient = feeRecipient;
        this.metaTxType = metaTxType;
        this.guardianType = guardianType;
        this.memo = memo;
        this.version = version;
        this.userGasPrice = userGasPrice;
        this.usePoint = usePoint;
        this.layer2Transfer = layer2Transfer;
        this.feeCostType = feeCostType;
        this.feeCost = feeCost;
        this.gasLevel = gasLevel;
        this.networkType = networkType;
    }

    public String owner;
    public String from;
    public String to;
    public String nonce;
    public String txAwareHash;
    public String data;
    public String gasToken;
    /**
     * Gas and fee amounts are kept as strings, so this class does no numeric parsing or range
     * checking.
     */
    public String gasPrice;
    public String maxPriorityFeePerGas;
    public String maxGasPrice;
    public String gasLimit;
    public String callGasLimit;
    public String signature;
    public String ens;
    public String countryCode;
    public String phone;
    public String email;
    public String requestId;
    public String securityId;
    public String value;
    public String gasOverhead;
    public String preVerificationGas;
    public String approval;
    public String metxHash;
    public String signers;
    public String signatures;
    public String wallet;
    public String module;
    /**
     * This is the only numeric value held as a BigInteger rather than text.
     */
    public BigInteger validUntil;
    public String feeRecipient;
    /**
     * metaTxType is boxed and stays null if the builder never sets it. By contrast, usePoint and
     * feeCostType are primitives and default to false and 0.
     */
    public Integer metaTxType;
    public String guardianType;
    public String memo;
    public String version;
    public String userGasPrice;
    public boolean usePoint;
    public String layer2Transfer;
    public int feeCostType;
    public String feeCost;
    public String gasLevel;
    public WalletNetWorkType networkType;
}
