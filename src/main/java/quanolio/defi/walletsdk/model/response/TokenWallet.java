/*
 * Holds a token's symbol, contract address, decimals, logo and an optional description, read from
 * JSON by Gson and stored as a Room entity keyed on symbol plus address together. description and
 * id are marked Ignore, so they come only from JSON and get no table column. getDecimal supplies a
 * default when decimals is missing and hands the count to TokenManager.pow10.
 */
package quanolio.defi.walletsdk.model.response;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.walletconnect.TokenManager;

import java.math.BigDecimal;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
@Entity(primaryKeys = {"symbol", "address"})
public class TokenWallet {
    @NonNull
    @SerializedName("symbol")
    @Expose
    public String symbol;
    @SerializedName("decimals")
    @Expose
    public Integer decimals;
    @SerializedName("desc")
    @Expose
    @Ignore
    public String description;
    @Ignore
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("logo")
    @Expose
    public String logo;
    @NonNull
    @Expose
    @SerializedName("address")
    public String address;
    private int imageResId;
    /**
     * 根据 decimal导出精确的decimal值
     */
    public BigDecimal getDecimal() {
        // A missing decimals is written back to the field, so later calls and equals see it: USDT
        // in any case gets 6, every other symbol, or a null symbol, gets 18; e.g. "usdt" stores 6.
        if (decimals == null) {
            if ("USDT".equalsIgnoreCase(symbol)) {
                decimals = 6;
            } else {
                decimals = 18;
            }
        }
        return TokenManager.pow10(decimals);
    }

}
