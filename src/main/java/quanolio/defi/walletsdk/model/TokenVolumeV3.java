package quanolio.defi.walletsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A token and a volume of it, the volume in the token's smallest unit as a whole-number string,
 * as the DEX requests (fee claims, staking, vault loans) carry it.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TokenVolumeV3 {
    @Expose
    @SerializedName("tokenId")
    public int tokenId;

    @Expose
    @SerializedName("volume")
    public String volume;
}
