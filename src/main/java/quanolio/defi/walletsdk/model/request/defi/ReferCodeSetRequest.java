package quanolio.defi.walletsdk.model.request.defi;

/**
 * No constructor is declared, so the default no-argument one applies and fields are assigned
 * directly.
 */
public class ReferCodeSetRequest {
    public String address; //string;//eth 地址
    public String promotionCode; //string; //验证过的邀请码
    public long referrer; //number; // 邀请人 AccountId
}
