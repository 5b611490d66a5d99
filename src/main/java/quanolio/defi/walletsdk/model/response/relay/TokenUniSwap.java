/*
 * Describes a token that is both read from JSON by Gson and stored as a Room table row keyed by
 * its address. Lombok's @Data supplies the getters, setters, equals and hashCode that Room and
 * callers use.
 */
package quanolio.defi.walletsdk.model.response.relay;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Entity
@lombok.NoArgsConstructor
@Data
public class TokenUniSwap {

    /**
     * Room requires the primary key to be non-null, so every stored row needs an address.
     */
    @SerializedName("address")
    @Expose
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "address")
    private String address;
    @SerializedName("name")
    @Expose
    @ColumnInfo(name = "name")
    private String name;
    @SerializedName("symbol")
    @Expose
    @ColumnInfo(name = "symbol")
    private String symbol;
    @SerializedName("decimals")
    @Expose
    @ColumnInfo(name = "decomals")
    private int decimals;
    @SerializedName("logoURI")
    @Expose
    @ColumnInfo(name = "logoURI")
    private String logo;
    @SerializedName("chainId")
    @Expose
    @ColumnInfo(name = "chainId")
    private long chainId;
    private String balance = "";
    @ColumnInfo(name = "isMainfest")
    private boolean isManifest = false;

    /**
     * Lombok's generated equals calls this on the other object, so only TokenUniSwap instances can
     * compare equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof TokenUniSwap;
    }
}
