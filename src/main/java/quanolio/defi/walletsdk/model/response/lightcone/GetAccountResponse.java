/*
 * Gson model of an account lookup: id, frozen flag, public key coordinates, tags and nonce.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;

import lombok.Data;

@Data
public class GetAccountResponse {
    @Expose
    @SerializedName("accountId")
    public Integer accountId;
    /**
     * Gson binds this field by the annotation string, so renaming the Java field keeps the
     * mapping, but changing "frozen" breaks it.
     */
    @Expose
    @SerializedName("frozen")
    public Boolean isFreeze;
    @Expose
    @SerializedName("publicKey")
    public GetAccountResponsePublicKey publicKey;
    @Expose
    @SerializedName("tags")
    public String tags;
    /**
     * BigInteger holds nonces beyond the long range without overflow.
     */
    @Expose
    @SerializedName("nonce")
    public BigInteger accountNonce;

    public static class GetAccountResponsePublicKey {
        @Expose
        @SerializedName("x")
        public String x;
        @Expose
        @SerializedName("y")
        public String y;

    }
}
