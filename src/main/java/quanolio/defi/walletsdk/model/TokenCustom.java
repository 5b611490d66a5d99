package quanolio.defi.walletsdk.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A token the user or the app settings add by hand. Room keys rows on symbol plus address.
 */
@Entity(primaryKeys = {"symbol", "address"})
public class TokenCustom {
    @NonNull
    @SerializedName("symbol")
    @Expose
    public String symbol;
    @SerializedName("decimals")
    @Expose
    public Integer decimals;
    @NonNull
    @SerializedName("address")
    @Expose
    public String address;
}
