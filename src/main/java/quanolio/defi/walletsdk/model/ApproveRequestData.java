/*
 * Serializable holder for one approval request: its destination, token, amount, hashes, guardian
 * and meta-transaction types, and the two-factor options offered and chosen. Most fields are
 * private with plain getters and setters. The rest are public and are read or written directly,
 * some with no accessor at all. No method does more than read or store one field.
 */
package quanolio.defi.walletsdk.model;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.CreateWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;

/**
 * Java serialization writes every non-transient field, so SecurityResult, Hebao2FaVeriFyOptionData
 * and the list's runtime class must be serializable when non-null, or writing throws
 * NotSerializableException.
 */
public class ApproveRequestData extends BaseData implements Serializable {

  /**
   * Written only through setSent and read through getIsSent; the two names differ.
   */
  private boolean isSent;
  private String securityId;
  private String securityNumber;
  /**
   * Public and also wrapped by getMasterCopy and setMasterCopy, so writes can bypass the setter.
   */
  public String masterCopy;
  private String destAddress;
  private String destEns;
  private String destName;
  private String tokenAddress;
  private String txAwareHash;
  private String txHash;
  private String amount;
  private String time;
  /**
   * guardianType and metaTxType default to 0 until set.
   */
  private int guardianType;
  private int metaTxType;

  private String requestId;
  /**
   * walletConnectId and approveId are primitive longs, so an unset id reads as 0, not null.
   */
  private long walletConnectId;
  private long approveId;

  private String signers;

  /**
   * Starts true, unlike the other booleans, which start false.
   */
  public boolean is2Fa = true;
  public boolean preCheckRequired;
  /**
   * Null until assigned; no accessor touches it.
   */
  public BigInteger validUntil;
  public String userOpHash;

  /**
   * These public fields have no accessors and are read or written directly.
   */
  public CreateWalletResponse.SecurityResult securityResult;
  public String to;

  public Hebao2FaVeriFyOptionData twoFactorChoose;
  public List<Hebao2FaVeriFyOptionData> twoFactors;

  public String getAmount() {
    return amount;
  }

  public long getApproveId() {
    return approveId;
  }

  public String getDestAddress() {
    return destAddress;
  }

  public String getDestEns() {
    return destEns;
  }

  public String getDestName() {
    return destName;
  }

  public int getGuardianType() {
    return guardianType;
  }

  public boolean getIsSent() {
    return isSent;
  }

  public String getMasterCopy() {
    return masterCopy;
  }

  public int getMetaTxType() {
    return metaTxType;
  }

  public String getRequestId() {
    return requestId;
  }

  public String getSecurityId() {
    return securityId;
  }

  public String getSecurityNumber() {
    return securityNumber;
  }

  public String getSigners() {
    return signers;
  }

  public String getTime() {
    return time;
  }

  public String getTokenAddress() {
    return tokenAddress;
  }

  public String getTxAwareHash() {
    return txAwareHash;
  }

  public String getTxHash() {
    return txHash;
  }

  public long getWalletConnectId() {
    return walletConnectId;
  }

  public void setAmount(String amount) {
    this.amount = amount;
  }

  public void setApproveId(long approveId) {
    this.approveId = approveId;
  }

  public void setDestAddress(String destAddress) {
    this.destAddress = destAddress;
  }

  public void setDestEns(String destEns) {
    this.destEns = destEns;
  }

  public void setDestName(String destName) {
    this.destName = destName;
  }

  public void setGuardianType(int guardianType) {
    this.guardianType = guardianType;
  }

  public void setMasterCopy(String masterCopy) {
    this.masterCopy = masterCopy;
  }

  public void setMetaTxType(int metaTxType) {
    this.metaTxType = metaTxType;
  }

  public void setRequestId(String requestId) {
    this.requestId = requestId;
  }

  public void setSecurityId(String securityId) {
    this.securityId = securityId;
  }

  public void setSecurityNumber(String securityNumber) {
    this.securityNumber = securityNumber;
  }

  /**
   * Stores into isSent; the matching reader is getIsSent.
   */
  public void setSent(boolean sent) {
    isSent = sent;
  }

  public void setSigners(String signers) {
    this.signers = signers;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public void setTokenAddress(String tokenAddress) {
    this.tokenAddress = tokenAddress;
  }

  public void setTxAwareHash(String txAwareHash) {
    this.txAwareHash = txAwareHash;
  }

  public void setTxHash(String txHash) {
    this.txHash = txHash;
  }

  public void setWalletConnectId(long walletConnectId) {
    this.walletConnectId = walletConnectId;
  }
}
