/*
 * Lombok-generated value object for one account: its id, address, public key halves, private and
 * API keys, freeze flag, nonce and timestamp. @Builder builds it through the explicit constructor.
 * The hand-written getters exist to carry JsonName annotations, and Lombok skips any accessor that
 * is already written.
 */
package quanolio.defi.walletsdk.model;

import com.walletconnect.JsonName;

import java.math.BigInteger;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class Account {

  public Integer accountId;
  public String address;
  public String publicKeyX;
  public String publicKeyY;
  public String privateKey;
  public String apiKey;
  public Boolean isFreeze;
  public BigInteger accountNonce;
  /**
   * Primitive long, so a builder that never sets it yields 0, while every other field is left
   * null.
   */
  public long timeStamp;

  public Account(
      Integer accountId,
      String address,
      String publicKeyX,
      String publicKeyY,
      String privateKey,
      String apiKey,
      Boolean isFreeze,
      BigInteger accountNonce,
      long timeStamp) {
    this.accountId = accountId;
    this.address = address;
    this.publicKeyX = publicKeyX;
    this.publicKeyY = publicKeyY;
    this.privateKey = privateKey;
    this.apiKey = apiKey;
    this.isFreeze = isFreeze;
    this.accountNonce = accountNonce;
    this.timeStamp = timeStamp;
  }

  public boolean canEqual(Object o) {
    return o instanceof Account;
  }

  @JsonName(name = "accountId")
  public Integer getAccountId() {
    return accountId;
  }

  @JsonName(name = "accountNonce")
  public BigInteger getAccountNonce() {
    return accountNonce;
  }

  @JsonName(name = "address")
  public String getAddress() {
    return address;
  }

  @JsonName(name = "apiKey")
  public String getApiKey() {
    return apiKey;
  }

  @JsonName(name = "isFreeze")
  public Boolean getIsFreeze() {
    return isFreeze;
  }

  @JsonName(name = "privateKey")
  public String getPrivateKey() {
    return privateKey;
  }

  @JsonName(name = "publicKeyX")
  public String getPublicKeyX() {
    return publicKeyX;
  }

  @JsonName(name = "publicKeyY")
  public String getPublicKeyY() {
    return publicKeyY;
  }

  @JsonName(name = "timeStamp")
  public long getTimeStamp() {
    return timeStamp;
  }
}
