/*
 * Carries the details of one transfer, token or NFT, as a single mutable Serializable object:
 * sender and recipient with their types, amounts, fees, approval and allowance flags, nonce and
 * expiry, hashes, memo and the chosen 2FA option. Every method is a plain getter or setter over
 * one field. Each field is also public, so direct field access and the accessors read and write
 * the same value. The transfer kind is held in dataType, which starts as TYPE_Token. Java
 * serialization writes every non-static field, including the referenced response and 2FA objects.
 */
package quanolio.defi.walletsdk.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.CreateWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;

public class TransferData  extends BaseData implements Serializable {
   //转账类型，分为 erc20 token 和 nft 两种类型
    public static String TYPE_Nft = "TYPE_Nft";
    public static String TYPE_Token = "type_token";

    public boolean isActivateL2=false;
    /**
     * Takes the value of TYPE_Token when the object is built. setDataType replaces it. There is no
     * getter, so readers use the public field.
     */
    public String dataType = TYPE_Token;

    public String from;
    public String fromType;
    public String to;
    public String toType;
    public String preToType;
    public String count;//用来Nft的数量
    /**
     * count and count2 are kept as Strings, so any numeric parsing and validation is left to the
     * code that reads them.
     */
    public String count2;
    /**
     * The layer labels are plain strings, and Layer_L1_L2 is the literal text "L1+L2", not
     * something built from the other two constants.
     */
    public static String Layer_L1 = "L1";
    public static String Layer_L2 = "L2";
    public static String Layer_L1_L2 = "L1+L2";

    public boolean getNeedApprove() {
        return needApprove;
    }

    public void setNeedApprove(boolean needApprove) {
        this.needApprove = needApprove;
    }

    /**
     * Read through getNeedApprove, not an is-style getter; false until set.
     */
    public boolean needApprove;

    /**
     * approveToken has a setter but no getter, so readers take the public field directly.
     */
    public boolean approveToken;

    public BigDecimal getRemainQuota() {
        return remainQuota;
    }

    public void setRemainQuota(BigDecimal remainQuota) {
        this.remainQuota = remainQuota;
    }

    /**
     * Starts at a fixed large value rather than zero or null, so getRemainQuota returns that value
     * until setRemainQuota replaces it.
     */
    public BigDecimal remainQuota = new BigDecimal("50000000000000000000");

    public boolean preCheckRequired;

    public void setApproveToken(boolean approveToken) {
        this.approveToken = approveToken;
    }

    /**
     * Read through getIsSent and written through setSent; there is no isSent() method despite the
     * field name.
     */
    public boolean isSent;

    public int metaTxType;

    public String exChangeAddress;

    public String getApproveValue() {
        return approveValue;
    }

    public void setApproveValue(String approveValue) {
        this.approveValue = approveValue;
    }

    public String approveValue;

    public String getOldApproveValue() {
        return oldApproveValue;
    }

    public void setOldApproveValue(String oldApproveValue) {
        this.oldApproveValue = oldApproveValue;
    }

    public String oldApproveValue;

    public String getRawTo() {
        return rawTo;
    }

    public void setRawTo(String rawTo) {
        this.rawTo = rawTo;
    }

    public String rawTo;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String requestId;
    public String securityNumber;//安全等级
    public int officialApprove;
    public String errorString;
    public String tokenAddress;

    public String getTokenAddress() {
        return tokenAddress;
    }

    public void setTokenAddress(String tokenAddress) {
        this.tokenAddress = tokenAddress;
    }

    public boolean getIsSent() {
        return isSent;

    }


    public void setSent(boolean sent) {
        isSent = sent;
    }

    public int getMetaTxType() {
        return metaTxType;
    }

    public void setMetaTxType(int metaTxType) {
        this.metaTxType = metaTxType;
    }

    /**
     * Returns the boolean rawTx flag, not transaction data; the string forms are held by rawValue
     * and rawTo.
     */
    public boolean getRawTx() {
        return rawTx;
    }

    public void setRawTx(boolean rawTx) {
        this.rawTx = rawTx;
    }

    public boolean rawTx;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCount2() {
        return count2;
    }

    public void setCount2(String count2) {
        this.count2 = count2;
    }



    public String getSecurityNumber() {
        return securityNumber;
    }

    public void setSecurityNumber(String securityNumber) {
        this.securityNumber = securityNumber;
    }

    public String getSecurityId() {
        return securityId;
    }

    public void setSecurityId(String securityId) {
        this.securityId = securityId;
    }

    public String securityId;


    public boolean getSetAllowance() {
        return setAllowance;
    }

    public void setSetAllowance(boolean setAllowance) {
        this.setAllowance = setAllowance;

    }

    public boolean setAllowance;


    public boolean getNeedAllowance() {
        return needAllowance;
    }

    public void setNeedAllowance(boolean needAllowance) {
        this.needAllowance = needAllowance;
    }

    public boolean needAllowance;

    public boolean noParseInfo;

    public int titleType;

    public long getApproveId() {
        return approveId;
    }

    public void setApproveId(long approveId) {
        this.approveId = approveId;
    }

    public long approveId;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Starts as an empty string, so getMemo returns non-null unless setMemo(null) is called.
     */
    public String memo = "";

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    /**
     * tokenId starts at -1L rather than Java's default 0 and is read and written only as a public
     * field.
     */
    public long tokenId = -1L;

    /**
     * The accessor shares its name with the field, and the matching setter is setSetAmount.
     */
    public boolean isSetAmount() {
        return isSetAmount;
    }

    public void setSetAmount(boolean setAmount) {
        isSetAmount = setAmount;
    }

    public boolean isSetAmount = false;


    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public String getToType() {
        return toType;
    }

    public void setToType(String toType) {
        this.toType = toType;
    }



    public String getTxAwareHash() {
        return txAwareHash;
    }

    public void setTxAwareHash(String txAwareHash) {
        this.txAwareHash = txAwareHash;
    }

    public String getTxHash() {
        return txHash;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public long getWalletConnectId() {
        return walletConnectId;
    }

    public void setWalletConnectId(long walletConnectId) {
        this.walletConnectId = walletConnectId;
    }

    /**
     * Stored as a long that stays 0 until setWalletConnectId is called.
     */
    public long walletConnectId;//是否自walletConnect转账

    public String getRawValue() {
        return rawValue;
    }

    public void setRawValue(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue;
    public String txAwareHash;
    public String txHash;

    public String getSigners() {
        return signers;
    }

    public void setSigners(String signers) {
        this.signers = signers;
    }

    public String signers;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String data;

    public boolean approveInSetCount;

    public String extra;

    public String getFeeProtocolSymbol() {
        return feeProtocolSymbol;
    }

    public void setFeeProtocolSymbol(String feeProtocolSymbol) {
        this.feeProtocolSymbol = feeProtocolSymbol;
    }

    public String getFeeProtocolInWei() {
        return feeProtocolInWei;
    }

    public void setFeeProtocolInWei(String feeProtocolInWei) {
        this.feeProtocolInWei = feeProtocolInWei;
    }

    public double getFeeProtocol() {
        return feeProtocol;
    }

    public void setFeeProtocol(double feeProtocol) {
        this.feeProtocol = feeProtocol;
    }

    /**
     * feeProtocol is a double, while feeProtocolInWei is a String. Only the string keeps an exact
     * decimal amount, because a double rounds most decimal fractions.
     */
    public double feeProtocol;
    public String feeProtocolInWei;
    public String feeProtocolSymbol;

    public String getFeeSymbol() {
        return feeSymbol;
    }

    public void setFeeSymbol(String feeSymbol) {
        this.feeSymbol = feeSymbol;
    }

    public String feeSymbol;

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String nonce;

    /**
     * validUntil is null until assigned and has no accessor.
     */
    public BigInteger validUntil;

    public String nftId;
    public String nftData;
    public String fee;
    public String fastWithdrawalFee;
    public String fastWithdrawalFeeEther;
    /**
     * The only boolean here that defaults to true; every other flag starts false.
     */
    public boolean is2Fa = true;//是否需要2FA

    /**
     * twoFactorChoose is one option and twoFactors the full list. Nothing here checks that the
     * chosen option is in the list.
     */
    public Hebao2FaVeriFyOptionData twoFactorChoose;
    public List<Hebao2FaVeriFyOptionData> twoFactors;
    public boolean layer2Enable;

    public String fixedAmount;
    public String feeShowing;

   public long time;  // 时间

   /**
    * amount and amountTotal are separate strings; nothing in this class derives one from the
    * other.
    */
   public String amount;
   public String amountTotal;
    public String token;// 代币
    public boolean isFixed;// 是否有fix
    public long feeTokenId;
    public int feeLayer;
    public String toEns;

    public String addressType;
    public String approveTo;
    public boolean useFastWithdrawal;
    public String value;
    /**
     * Serializing an instance also writes securityResult, twoFactorChoose and twoFactors. Whatever
     * is assigned there must itself be Serializable, or writeObject throws
     * NotSerializableException.
     */
    public CreateWalletResponse.SecurityResult securityResult;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getToEns() {
        return toEns;
    }

    public void setToEns(String toEns) {
        this.toEns = toEns;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public int getOfficialApprove() {
        return officialApprove;
    }

    public void setOfficialApprove(int officialApprove) {
        this.officialApprove = officialApprove;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
