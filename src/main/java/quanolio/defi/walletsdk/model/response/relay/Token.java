/*
 * Describes a token both as a Room row keyed by uid and network and as a Gson model of a relay
 * response. The stored columns are the flat fields. The nested order, gas and lucky-amount objects
 * are @Ignore, so they exist only on freshly parsed instances. getToken fills a Token from a
 * TokenWallet with fixed defaults. getDecimal turns decimals into a power-of-ten scale and writes
 * a default back when decimals is missing. Equality follows symbol and address only.
 */
package quanolio.defi.walletsdk.model.response.relay;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.walletconnect.TokenManager;

import java.math.BigDecimal;
import java.util.Objects;

import quanolio.defi.walletsdk.model.response.TokenWallet;

/**
 * A tokenId may repeat across networks because the key pairs it with network. equals and hashCode
 * use neither column, so two rows that Room keeps apart can still be equal objects, and the
 * reverse can also happen.
 */
@Entity(primaryKeys = {"uid", "network"})
public class Token {
    // tokenId
    @NonNull
    @ColumnInfo(name = "uid")
    @SerializedName("tokenId")
    @Expose
    private Integer id = -1;

    @ColumnInfo(name = "address")
    @SerializedName("address")
    @Expose
    private String address;

    @ColumnInfo(name = "symbol")
    @SerializedName("symbol")
    @Expose
    private String symbol;

    @ColumnInfo(name = "name")
    @SerializedName("name")
    @Expose
    private String name;

    @ColumnInfo(name = "type")
    @SerializedName("type")
    @Expose
    private String type;

    @ColumnInfo(name = "unit")
    @SerializedName("unit")
    @Expose
    private String unit;

    @ColumnInfo(name = "decimals")
    @SerializedName("decimals")
    @Expose
    private Integer decimals;

    @ColumnInfo(name = "precision")
    @SerializedName("precision")
    @Expose
    private Integer precision;

    @ColumnInfo(name = "precisionForOrder")
    @SerializedName("precisionForOrder")
    @Expose
    private Integer precisionForOrder;

    @ColumnInfo(name = "minOrderAmount")
    @SerializedName("minOrderAmount")
    @Expose
    private String minOrderAmount;

    @ColumnInfo(name = "maxOrderAmount")
    @SerializedName("maxOrderAmount")
    @Expose
    private String maxOrderAmount;

    // Neither this field nor minLuckyTokenAmount has @Expose, so a Gson built with
    // excludeFieldsWithoutExposeAnnotation leaves both null and omits them. A default Gson still
    // maps them.
    @ColumnInfo(name = "maxLuckyTokenAmount")
    @SerializedName("maxLuckyTokenAmount")
    private String maxLuckyTokenAmount;

    @ColumnInfo(name = "minLuckyTokenAmount")
    @SerializedName("minLuckyTokenAmount")
    private String minLuckyTokenAmount;

    @ColumnInfo(name = "dustOrderAmount")
    @SerializedName("dustOrderAmount")
    @Expose
    private String dustOrderAmount;

    @ColumnInfo(name = "enabled")
    @SerializedName("enabled")
    @Expose
    private Boolean enabled;

    // Must be set before insert, because a null key column fails the row. Neither the default
    // constructor nor getToken fills it.
    @NonNull
    @ColumnInfo(name = "network")
    @SerializedName("network")
    @Expose
    private String network;

    // Ignored by Room and lacking @Expose, so it lives only on instances parsed by a Gson that
    // maps unexposed fields.
    @Ignore
    @SerializedName("fastWithdrawLimit")
    private String fastWithdrawLimit;

    // Unannotated, so Room stores it as a column and a default Gson also maps it; getToken copies
    // it from the TokenWallet.
    private int imageResId;

    // This field and the two below are @Ignore, so Room neither stores nor restores them, and a
    // Token read from the database has them null.
    @Ignore
    @SerializedName("orderAmounts")
    private TokenOrderAmount orderAmount;

    @Ignore
    @SerializedName("gasAmounts")
    private TokenGasAmount gasAmount;

    @Ignore
    @SerializedName("luckyTokenAmounts")
    private TokenOrderAmount luckyTokenAmounts;

    // Holds one triple of amounts and is used for both orderAmounts and luckyTokenAmounts. The
    // amounts stay strings as parsed, with no numeric check.
    public static class TokenOrderAmount {
        @Ignore
        @SerializedName("dust")
        public String dust;
        @Ignore
        @SerializedName("minimum")
        public String minimum;
        @Ignore
        @SerializedName("maximum")
        public String maximum;
    }

    public static class TokenGasAmount {
        @Ignore
        @SerializedName("deposit")
        public String deposit;
        @Ignore
        @SerializedName("distribution")
        public String distribution;
    }

    // A null wallet yields a bare Token with id -1 and every other field unset. Otherwise a null
    // symbol throws at toLowerCase, and the name becomes the lowercased symbol, so "USDT" becomes
    // "usdt". network stays null, so the result must be given one before it is stored.
    public static Token getToken(TokenWallet tw) {
        Token token = new Token();
        if (tw == null) return token;
        token.setSymbol(tw.getSymbol());
        token.setDecimals(tw.getDecimals());
        token.setName(tw.getSymbol().toLowerCase());
        token.setAddress(tw.getAddress());
        // These are fixed defaults, not read from the wallet: unit ERC20, id 0, zero dust, min and
        // max amounts, and disabled. precision, type and the lucky amounts stay null.
        token.setUnit("ERC20");
        token.setId(0);
        token.setDustOrderAmount("0");

        token.setMaxOrderAmount("0");
        token.setMinOrderAmount("0");

        token.setEnabled(false);
        token.setImageResId(tw.getImageResId());
        return token;
    }

    // The getClass comparison means a subclass instance is never equal to a Token. Only symbol and
    // address count, so the same token on two networks, or with different ids or decimals,
    // compares equal.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Token token = (Token) o;
        return Objects.equals(symbol, token.symbol) && Objects.equals(address, token.address);
    }

    // Hashes symbol alone, which keeps equal tokens hashing alike since they share a symbol;
    // tokens that differ only in address collide. A null symbol hashes to 31, because Objects.hash
    // wraps it in a one-element array.
    @Override
    public int hashCode() {
        return Objects.hash(symbol);
    }

    // Returns -1 until set; getToken sets it to 0.
    @NonNull
    public Integer getId() {
        return id;
    }

    public void setId(@NonNull Integer id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public Integer getDecimals() {
        return decimals;
    }

    public void setDecimals(Integer decimals) {
        this.decimals = decimals;
    }

    public Integer getPrecision() {
        return precision;
    }

    public void setPrecision(Integer precision) {
        this.precision = precision;
    }

    public Integer getPrecisionForOrder() {
        return precisionForOrder;
    }

    public void setPrecisionForOrder(Integer precisionForOrder) {
        this.precisionForOrder = precisionForOrder;
    }

    // A null decimals defaults to 6 for USDT and 18 otherwise, and that default is written back
    // into the field. A null symbol then throws. The result is 10^decimals, e.g. 6 gives 1000000.
    // The value is exact for any non-negative decimals. A negative decimals gives 1.
    public BigDecimal getDecimal() {
        if (decimals == null) {
            // toUpperCase makes the match case-insensitive, so "usdt" also gets 6.
            if ("USDT".equals(symbol.toUpperCase())) {
                decimals = 6;
            } else {
                decimals = 18;
            }
        }
        return TokenManager.pow10(decimals);
    }

    public String getMinOrderAmount() {
        return minOrderAmount;
    }

    public void setMinOrderAmount(String minOrderAmount) {
        this.minOrderAmount = minOrderAmount;
    }

    public String getMaxOrderAmount() {
        return maxOrderAmount;
    }

    public void setMaxOrderAmount(String maxOrderAmount) {
        this.maxOrderAmount = maxOrderAmount;
    }

    public String getDustOrderAmount() {
        return dustOrderAmount;
    }

    public void setDustOrderAmount(String dustOrderAmount) {
        this.dustOrderAmount = dustOrderAmount;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    // Can return null despite @NonNull when the instance came from getToken or the default
    // constructor and no network was set.
    @NonNull
    public String getNetwork() {
        return network;
    }

    public void setNetwork(@NonNull String network) {
        this.network = network;
    }

    public String getFastWithdrawLimit() {
        return fastWithdrawLimit;
    }

    public void setFastWithdrawLimit(String fastWithdrawLimit) {
        this.fastWithdrawLimit = fastWithdrawLimit;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public TokenOrderAmount getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(TokenOrderAmount orderAmount) {
        this.orderAmount = orderAmount;
    }

    public TokenGasAmount getGasAmount() {
        return gasAmount;
    }

    public void setGasAmount(TokenGasAmount gasAmount) {
        this.gasAmount = gasAmount;
    }

    // Has the same TokenOrderAmount shape as getOrderAmount and is filled only from
    // luckyTokenAmounts in parsed JSON. The flat min and max lucky columns are separate fields and
    // are not derived from it.
    public TokenOrderAmount getLuckyTokenAmounts() {
        return luckyTokenAmounts;
    }

    public void setLuckyTokenAmounts(TokenOrderAmount luckyTokenAmounts) {
        this.luckyTokenAmounts = luckyTokenAmounts;
    }

    public String getMaxLuckyTokenAmount() {
        return maxLuckyTokenAmount;
    }

    public void setMaxLuckyTokenAmount(String maxLuckyTokenAmount) {
        this.maxLuckyTokenAmount = maxLuckyTokenAmount;
    }

    public String getMinLuckyTokenAmount() {
        return minLuckyTokenAmount;
    }

    public void setMinLuckyTokenAmount(String minLuckyTokenAmount) {
        this.minLuckyTokenAmount = minLuckyTokenAmount;
    }

    @Override
    public String toString() {
        // TokenOrderAmount and TokenGasAmount do not override toString, so they print as class
        // name plus hash code, or as null.
        return "Token(id=" + this.getId() + ", address=" + this.getAddress() + ", symbol=" + this.getSymbol() + ", name=" + this.getName() + ", type=" + this.getType() + ", unit=" + this.getUnit() + ", decimals=" + this.getDecimals() + ", precision=" + this.getPrecision() + ", precisionForOrder=" + this.getPrecisionForOrder() + ", minOrderAmount=" + this.getMinOrderAmount() + ", maxOrderAmount=" + this.getMaxOrderAmount() + ", maxLuckyTokenAmount=" + this.getMaxLuckyTokenAmount() + ", minLuckyTokenAmount=" + this.getMinLuckyTokenAmount() + ", dustOrderAmount=" + this.getDustOrderAmount() + ", enabled=" + this.getEnabled() + ", network=" + this.getNetwork() + ", fastWithdrawLimit=" + this.getFastWithdrawLimit() + ", imageResId=" + this.getImageResId() + ", orderAmount=" + this.getOrderAmount() + ", gasAmount=" + this.getGasAmount() + ", luckyTokenAmounts=" + this.getLuckyTokenAmounts() + ")";
    }
}
