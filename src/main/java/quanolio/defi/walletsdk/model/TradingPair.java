package quanolio.defi.walletsdk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A market of the DEX: base and quote token symbols and the market's name (description), such as
 * "LRC-USDT"; isAmm marks an AMM pool's market.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class TradingPair implements Serializable {
    @SerializedName("baseSymbol")
    @Expose
    private String baseSymbol;
    @SerializedName("quoteSymbol")
    @Expose
    private String quoteSymbol;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("isAmm")
    @Expose
    private boolean isAmm;

    public TradingPair(String baseSymbol, String quoteSymbol, String description) {
        this.baseSymbol = baseSymbol;
        this.quoteSymbol = quoteSymbol;
        this.description = description;
    }
}
