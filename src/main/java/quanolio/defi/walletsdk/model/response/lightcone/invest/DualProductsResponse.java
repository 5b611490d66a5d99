/*
 * Holds one page of products as Gson maps them from JSON, with totalNum and infos filled from the
 * keys of the same names. Each DualProduct keeps its amounts as strings next to a double ratio,
 * and derives a private settleRatio from profit and ratio through Amounts.plainAmount. That value
 * is set in one of two ways: eagerly by setProfit, which first copies the price fields from a
 * DualPricesResponse.DualPrice, or lazily the first time getSettleRatio finds it empty. equals,
 * hashCode and toString all read settleRatio through that getter, so any of them can compute and
 * store it. On a product whose settleRatio is still empty, profit must therefore be numeric text
 * before any of them runs.
 */
package quanolio.defi.walletsdk.model.response.lightcone.invest;

import com.google.gson.annotations.SerializedName;
import com.walletconnect.Amounts;
import com.walletconnect.TextChecks;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Pairs a count with the product list; the count is kept as received and is never checked against
 * the size of infos.
 */
public class DualProductsResponse {
    public boolean canEqual(final Object other) {
        return other instanceof DualProductsResponse;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DualProductsResponse)) return false;
        final DualProductsResponse other = (DualProductsResponse) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality
        // from either side, which keeps equals symmetric.
        if (!other.canEqual((Object) this)) return false;
        if (this.getTotalNum() != other.getTotalNum()) return false;
        final java.util.List<DualProduct> this$infos = this.getInfos();
        final java.util.List<DualProduct> other$infos = other.getInfos();
        // A null list equals only another null list; otherwise List.equals compares the elements
        // in order, each through DualProduct.equals.
        if (this$infos == null ? other$infos != null : !this$infos.equals(other$infos)) return false;
        return true;
    }

    public java.util.List<DualProduct> getInfos() {
        return this.infos;
    }

    public int getTotalNum() {
        return this.totalNum;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getTotalNum();
        final java.util.List<DualProduct> $infos = this.getInfos();
        // A null infos adds 43 while an empty list adds 1 from List.hashCode, so the two hash
        // apart just as equals keeps them apart.
        result = result * PRIME + ($infos == null ? 43 : $infos.hashCode());
        return result;
    }

    public void setInfos(final java.util.List<DualProduct> infos) {
        this.infos = infos;
    }

    public void setTotalNum(final int totalNum) {
        this.totalNum = totalNum;
    }

    public String toString() {
        return "DualProductsResponse(totalNum=" + this.getTotalNum() + ", infos=" + this.getInfos() + ")";
    }

    /**
     * A primitive, so a response without this key leaves it at 0 rather than null.
     */
    @SerializedName("totalNum")
    public int totalNum;
    @SerializedName("infos")
    public List<DualProduct> infos;

    /**
     * settleRatio is not transient, so Java serialization writes it along with the public fields,
     * and a restored copy keeps any value that was already computed.
     */
    public static class DualProduct implements Serializable {
        /**
         * Overwrites settleRatio with profit times ratio, passed to Amounts.plainAmount with 6. Example: profit
         * "0.05" and ratio 2.0 give the product string "0.100". ratio goes through
         * BigDecimal.valueOf, which takes its shortest decimal form, so 0.1 enters as 0.1. A null
         * profit throws NullPointerException, and non-numeric text throws NumberFormatException.
         */
        public void initSettleRatio() {
            this.settleRatio =
                    Amounts.plainAmount(new BigDecimal(profit).multiply(BigDecimal.valueOf(ratio)).toString(), 6);
        }

        /**
         * The three fields are copied before the recomputation; reversing the order would derive
         * settleRatio from the old profit and ratio. The recomputation also replaces any value
         * given earlier through setSettleRatio, and a null dualPrice throws NullPointerException
         * before any field changes.
         */
        public void setProfit(final DualPricesResponse.DualPrice dualPrice) {
            this.profit = dualPrice.profit;
            this.ratio = dualPrice.ratio;
            this.baseSize = dualPrice.baseSize;
            initSettleRatio();
        }

        /**
         * Computes settleRatio on demand when TextChecks.isEmpty accepts the cached value. A plain read can
         * therefore write the field, and it can throw just as initSettleRatio does.
         */
        public String getSettleRatio() {
            if (TextChecks.isEmpty(settleRatio)) {
                initSettleRatio();
            }
            return settleRatio;
        }

        public boolean canEqual(final Object other) {
            return other instanceof DualProduct;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof DualProduct)) return false;
            final DualProduct other = (DualProduct) o;
            if (!other.canEqual(this)) return false;
            // The longs and the boolean compare by value, but ratio goes through Double.compare,
            // so two NaN ratios count as equal and 0.0 differs from -0.0, matching the
            // doubleToLongBits hash below.
            if (this.getCreateTime() != other.getCreateTime()) return false;
            if (this.getExpireTime() != other.getExpireTime()) return false;
            if (this.isExpired() != other.isExpired()) return false;
            if (Double.compare(this.getRatio(), other.getRatio()) != 0) return false;
            final Object this$productId = this.getProductId();
            final Object other$productId = other.getProductId();
            if (this$productId == null ? other$productId != null : !this$productId.equals(other$productId))
                return false;
            final Object this$base = this.getBase();
            final Object other$base = other.getBase();
            if (this$base == null ? other$base != null : !this$base.equals(other$base)) return false;
            final Object this$quote = this.getQuote();
            final Object other$quote = other.getQuote();
            if (this$quote == null ? other$quote != null : !this$quote.equals(other$quote)) return false;
            final Object this$currency = this.getCurrency();
            final Object other$currency = other.getCurrency();
            if (this$currency == null ? other$currency != null : !this$currency.equals(other$currency)) return false;
            final Object this$strike = this.getStrike();
            final Object other$strike = other.getStrike();
            if (this$strike == null ? other$strike != null : !this$strike.equals(other$strike)) return false;
            final Object this$dualType = this.getDualType();
            final Object other$dualType = other.getDualType();
            if (this$dualType == null ? other$dualType != null : !this$dualType.equals(other$dualType)) return false;
            final Object this$profit = this.getProfit();
            final Object other$profit = other.getProfit();
            if (this$profit == null ? other$profit != null : !this$profit.equals(other$profit)) return false;
            final Object this$baseSize = this.getBaseSize();
            final Object other$baseSize = other.getBaseSize();
            if (this$baseSize == null ? other$baseSize != null : !this$baseSize.equals(other$baseSize)) return false;
            // Reading through the getter can fill settleRatio on either object, so equals may
            // change both. It throws if an empty value has to be computed from a null or
            // non-numeric profit.
            final Object this$settleRatio = this.getSettleRatio();
            final Object other$settleRatio = other.getSettleRatio();
            if (this$settleRatio == null ? other$settleRatio != null : !this$settleRatio.equals(other$settleRatio))
                return false;
            return true;
        }

        public String getBase() {
            return this.base;
        }

        public String getBaseSize() {
            return this.baseSize;
        }

        public long getCreateTime() {
            return this.createTime;
        }

        public String getCurrency() {
            return this.currency;
        }

        public String getDualType() {
            return this.dualType;
        }

        public long getExpireTime() {
            return this.expireTime;
        }

        public String getProductId() {
            return this.productId;
        }

        public String getProfit() {
            return this.profit;
        }

        public String getQuote() {
            return this.quote;
        }

        public double getRatio() {
            return this.ratio;
        }

        public String getStrike() {
            return this.strike;
        }

        @Override
        public int hashCode() {
            int PRIME = 59;
            int result = 1;
            final long $createTime = this.getCreateTime();
            // Each long is folded into an int by XORing its high and low halves. Example:
            // createTime 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, and the int cast keeps
            // 3.
            result = result * PRIME + (int) ($createTime >>> 32 ^ $createTime);
            final long $expireTime = this.getExpireTime();
            result = result * PRIME + (int) ($expireTime >>> 32 ^ $expireTime);
            // 79 and 97 are the fixed contributions for true and false.
            result = result * PRIME + (this.isExpired() ? 79 : 97);
            // doubleToLongBits maps every NaN to one bit pattern, so the hash agrees with the
            // Double.compare test in equals.
            final long $ratio = Double.doubleToLongBits(this.getRatio());
            result = result * PRIME + (int) ($ratio >>> 32 ^ $ratio);
            final Object $productId = this.getProductId();
            result = result * PRIME + ($productId == null ? 43 : $productId.hashCode());
            final Object $base = this.getBase();
            result = result * PRIME + ($base == null ? 43 : $base.hashCode());
            final Object $quote = this.getQuote();
            result = result * PRIME + ($quote == null ? 43 : $quote.hashCode());
            final Object $currency = this.getCurrency();
            result = result * PRIME + ($currency == null ? 43 : $currency.hashCode());
            final Object $strike = this.getStrike();
            result = result * PRIME + ($strike == null ? 43 : $strike.hashCode());
            final Object $dualType = this.getDualType();
            result = result * PRIME + ($dualType == null ? 43 : $dualType.hashCode());
            final Object $profit = this.getProfit();
            result = result * PRIME + ($profit == null ? 43 : $profit.hashCode());
            final Object $baseSize = this.getBaseSize();
            result = result * PRIME + ($baseSize == null ? 43 : $baseSize.hashCode());
            // The same getter as in equals, so hashing can also compute and store settleRatio.
            // Because the hash is taken after that step, later calls return the same value until a
            // setter changes a field.
            final Object $settleRatio = this.getSettleRatio();
            result = result * PRIME + ($settleRatio == null ? 43 : $settleRatio.hashCode());
            return result;
        }

        public boolean isExpired() {
            return this.expired;
        }

        public void setBase(final String base) {
            this.base = base;
        }

        public void setBaseSize(final String baseSize) {
            this.baseSize = baseSize;
        }

        public void setCreateTime(final long createTime) {
            this.createTime = createTime;
        }

        public void setCurrency(final String currency) {
            this.currency = currency;
        }

        public void setDualType(final String dualType) {
            this.dualType = dualType;
        }

        public void setExpireTime(final long expireTime) {
            this.expireTime = expireTime;
        }

        public void setExpired(final boolean expired) {
            this.expired = expired;
        }

        public void setProductId(final String productId) {
            this.productId = productId;
        }

        public void setQuote(final String quote) {
            this.quote = quote;
        }

        public void setRatio(final double ratio) {
            this.ratio = ratio;
        }

        /**
         * Stores the value as given; getSettleRatio may still replace it if TextChecks.isEmpty accepts it.
         */
        public void setSettleRatio(final String settleRatio) {
            this.settleRatio = settleRatio;
        }

        public void setStrike(final String strike) {
            this.strike = strike;
        }

        /**
         * The string also goes through getSettleRatio, so printing or logging a product can
         * compute settleRatio or throw.
         */
        public String toString() {
            return "DualProductsResponse.DualProduct(productId=" + this.getProductId() + ", base=" + this.getBase() + ", quote=" + this.getQuote() + ", currency=" + this.getCurrency() + ", createTime=" + this.getCreateTime() + ", expireTime=" + this.getExpireTime() + ", strike=" + this.getStrike() + ", expired=" + this.isExpired() + ", dualType=" + this.getDualType() + ", ratio=" + this.getRatio() + ", profit=" + this.getProfit() + ", baseSize=" + this.getBaseSize() + ", settleRatio=" + this.getSettleRatio() + ")";
        }

        @SerializedName("productId")
        public String productId;
        @SerializedName("base")
        public String base;
        @SerializedName("quote")
        public String quote;
        @SerializedName("currency")
        public String currency;
        /**
         * createTime and expireTime are primitive longs, so a missing key leaves 0.
         */
        @SerializedName("createTime")
        public long createTime;
        @SerializedName("expireTime")
        public long expireTime;
        @SerializedName("strike")
        public String strike;
        @SerializedName("expired")
        public boolean expired;
        @SerializedName("dualType")
        public String dualType;
        @SerializedName("ratio")
        public double ratio;
        @SerializedName("profit")
        public String profit;
        @SerializedName("baseSize")
        public String baseSize;
        /**
         * No getter-free access exists for this field. It is written by initSettleRatio and
         * setSettleRatio, and read only through getSettleRatio, which fills it when empty.
         */
        private String settleRatio;
    }
}
