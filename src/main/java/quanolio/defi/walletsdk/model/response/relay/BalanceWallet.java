/*
 * Room entity row and Gson model for one token balance of one wallet, keyed by symbol, token
 * address, network and owner. Gson fills the annotated fields from JSON keys that partly differ
 * from the column names. The later columns carry no JSON annotations and are only persisted.
 * Lombok supplies the no-args constructor and the accessors, except the getters written out below.
 */
package quanolio.defi.walletsdk.model.response.relay;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@lombok.NoArgsConstructor
@lombok.Data
@Entity(primaryKeys={"symbol","tokenAddress","network","owner"})
public class BalanceWallet {

    // The JSON key is "walletAddress" but the column is "owner", and the primary key uses the
    // column name.
    @NonNull
    @ColumnInfo(name = "owner")
    @Expose
    @SerializedName("walletAddress")
    public String walletAddress;

    @Expose
    @NonNull
    @ColumnInfo(name = "symbol")
    @SerializedName("tokenSymbol")
    public String symbol;

    // Private, so Room reaches it through the Lombok getter and setter.
    @Expose
    @NonNull
    @ColumnInfo(name = "network")
    @SerializedName("network")
    private String network;

    @ColumnInfo(name = "tokenConfig")
    @Expose
    @SerializedName("tokenConfig")
    public String tokenConfig;

    @NonNull
    @ColumnInfo(name = "decimals")
    @Expose
    @SerializedName("decimals")
    public int decimals;

    @Expose
    @NonNull
    @ColumnInfo(name = "tokenAddress")
    @SerializedName("tokenAddress")
    public String tokenAddress;

    @ColumnInfo(name = "valueString")
    @Expose
    @SerializedName("value")
    public String valueString;

    @ColumnInfo(name = "updateAtHeight")
    @Expose
    @SerializedName("updateAtHeight")
    public long updateAtHeight;

    // Balance through precision have no Expose or SerializedName, so they are stored columns
    // outside the JSON mapping.
    @ColumnInfo(name = "balance")
    private String balance;
    @ColumnInfo(name = "allowance")
    private String allowance;
    @ColumnInfo(name = "doubleValue")
    private double doubleValue;
    @ColumnInfo(name = "valueShown")
    private String valueShown;
    @ColumnInfo(name = "legalValue")
    private double legalValue;
    @ColumnInfo(name = "legalShown")
    private String legalShown;
    // Starts at 8 for objects built with the no-args constructor.
    @ColumnInfo(name = "precision")
    private int precision = 8;

    // Ignore keeps id out of the table, so Room neither writes nor reads it.
    @Ignore
    public int id;

    // Because this getter and the two below are declared here, Lombok's Data does not generate
    // them.
    public String getBalance() {

        return this.balance;

    }

    public String getAllowance() {

        return this.allowance;

    }

    @NonNull
    public String getSymbol() {

        return this.symbol;

    }



}
