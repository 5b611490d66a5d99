/*
 * Price row that Gson fills from JSON and Room stores, keyed by token address plus network so one
 * token can hold a separate price per network.
 */
package quanolio.defi.walletsdk.model.roomdata;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@lombok.NoArgsConstructor
@Data
@Entity(primaryKeys = {"tokenaddress", "network"})
public class Price {

    @SerializedName("symbol")
    @Expose
    @ColumnInfo(name = "symbol")
    @NonNull
    public String symbol;
    @SerializedName("price")
    @Expose
    @ColumnInfo(name = "price")
    public String price;



    @SerializedName("token")
    @Expose
    @ColumnInfo(name = "tokenaddress")
    @NonNull
    public String tokenAddress;
    @SerializedName("timestamp")
    @Expose
    @ColumnInfo(name = "timestamp")
    public Integer timestamp;

    // Unlike the JSON-backed fields, this has no Expose or SerializedName annotation, but Room
    // still persists it in column priceValue.
    @ColumnInfo(name = "priceValue")
    private Double priceValue;
    // Stored in column refresh; as a primitive int it defaults to 0 rather than null.
    @ColumnInfo(name = "refresh")
    private int isDexRefresh;

    @SerializedName("network")
    @Expose
    @ColumnInfo(name = "network")
    @NonNull
    public String network;

}
