/*
 * Five integer error-code constants, 115008 through 115012, that let a reply code be checked by
 * name rather than by raw number.
 */
package quanolio.defi.walletsdk.model.response.guardian;

public class DexResponseCode {

  public static final int ERR_DEFI_UNAVAILABLE_SERVICE = 115008;
  public static final int ERR_DEFI_QUOTA_NOT_ENOUGH = 115009;

  public static final int ERR_DEFI_NOT_MAPPING_NFT = 115010;
  public static final int ERR_DEFI_INVALID_VAULT_TOKEN_AMOUNT = 115011;
  public static final int ERR_DEFI_ILLEGAL_VAULT_BALANCE = 115012;


}
