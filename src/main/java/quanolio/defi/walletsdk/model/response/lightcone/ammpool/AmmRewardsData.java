/*
 * Holds one pool reward entry: a token id and raw volume read by Gson, plus volumeShown and
 * symbol, which carry no JSON annotations.
 */
package quanolio.defi.walletsdk.model.response.lightcone.ammpool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Data;

@Data
public class AmmRewardsData {

    @Expose
    @SerializedName("tokenId")
    public long tokenId;

    @Expose
    @SerializedName("volume")
    public String volume;

    public String volumeShown;

    public String symbol;

    @Builder
    public AmmRewardsData(long tokenId, String volume, String volumeShown, String symbol) {
        this.tokenId = tokenId;
        this.volume = volume;
        this.volumeShown = volumeShown;
        this.symbol = symbol;
    }
}
