/*
 * Holds the values sent with a guardian-addition confirmation: guardian, group, accept flag, call
 * fields and gas-payment fields, all boxed so any may stay null. @Builder fills them through the
 * explicit constructor, and @Data adds accessors, equals, hashCode and toString.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ConfirmGuardianAdditionRequest {
  public String guardian;
  public Long group;
  public Boolean accept;
  public String protectAddress;
  public String guardianAddress;
  public String signatures;
  public String wallet;
  public String module;
  public BigInteger value;
  public String data;
  public BigInteger nonce;
  public String gasToken;
  public BigInteger gasPrice;
  public BigInteger gasLimit;
  public BigInteger gasOverhead;
  public String feeRecipient;

  /**
   * The builder calls this constructor with its values in field-declaration order, so swapping two
   * same-typed parameters would compile but route builder values into the wrong fields.
   */
  public ConfirmGuardianAdditionRequest(
      String guardian,
      Long group,
      Boolean accept,
      String protectAddress,
      String guardianAddress,
      String signatures,
      String wallet,
      String module,
      BigInteger value,
      String data,
      BigInteger nonce,
      String gasToken,
      BigInteger gasPrice,
      BigInteger gasLimit,
      BigInteger gasOverhead,
      String feeRecipient) {
    this.guardian = guardian;
    this.group = group;
    this.accept = accept;
    this.protectAddress = protectAddress;
    this.guardianAddress = guardianAddress;
    this.signatures = signatures;
    this.wallet = wallet;
    this.module = module;
    this.value = value;
    this.data = data;
    this.nonce = nonce;
    this.gasToken = gasToken;
    this.gasPrice = gasPrice;
    this.gasLimit = gasLimit;
    this.gasOverhead = gasOverhead;
    this.feeRecipient = feeRecipient;
  }

  /**
   * Lombok's equals calls this on the other object, so both must be instances of this class.
   */
  public boolean canEqual(Object o) {
    return o instanceof ConfirmGuardianAdditionRequest;
  }
}
