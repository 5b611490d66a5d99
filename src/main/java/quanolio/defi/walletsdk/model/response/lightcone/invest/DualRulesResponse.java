/*
 * Holds one page of trading rules as Gson maps them from JSON. Each DualRule has base, quote and
 * currency names, two precisions, minimum and maximum amounts kept as strings, a granulation and a
 * baseProfitStep. Every field except baseProfitStep is returned exactly as stored. baseProfitStep
 * is stored as raw text and converted to an int, with 4 as the fallback, on every read. equals,
 * hashCode and toString all use that converted int, so two rules can match even when their raw
 * baseProfitStep strings differ. For example, a rule holding "4" and one holding text that
 * Amounts.toIntOrNull returns null for both read as 4, compare equal, hash alike and print alike.
 */
package quanolio.defi.walletsdk.model.response.lightcone.invest;

import com.google.gson.annotations.SerializedName;
import com.walletconnect.Amounts;

import java.util.List;

/**
 * Pairs a count with the rule list; the count is stored as received and is never compared with the
 * size of infos.
 */
public class DualRulesResponse {
    public boolean canEqual(final Object other) {
        return other instanceof DualRulesResponse;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DualRulesResponse)) return false;
        final DualRulesResponse other = (DualRulesResponse) o;
        // Consulting the other object's canEqual keeps equality symmetric when a subclass
        // overrides canEqual to refuse matches.
        if (!other.canEqual((Object) this)) return false;
        if (this.getTotalNum() != other.getTotalNum()) return false;
        final java.util.List<DualRule> this$infos = this.getInfos();
        final java.util.List<DualRule> other$infos = other.getInfos();
        // A null list matches only a null list; otherwise List.equals walks both lists in order
        // and calls DualRule.equals on each pair.
        if (this$infos == null ? other$infos != null : !this$infos.equals(other$infos)) return false;
        return true;
    }

    public java.util.List<DualRule> getInfos() {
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
        final java.util.List<DualRule> $infos = this.getInfos();
        // 43 marks a null list, while an empty list contributes 1 through List.hashCode, so null
        // and empty hash differently, consistent with equals.
        result = result * PRIME + ($infos == null ? 43 : $infos.hashCode());
        return result;
    }

    public void setInfos(final java.util.List<DualRule> infos) {
        this.infos = infos;
    }

    public void setTotalNum(final int totalNum) {
        this.totalNum = totalNum;
    }

    public String toString() {
        return "DualRulesResponse(totalNum=" + this.getTotalNum() + ", infos=" + this.getInfos() + ")";
    }

    /**
     * A primitive int, so a response without this key leaves it at 0 rather than null.
     */
    @SerializedName("totalNum")
    public int totalNum;
    @SerializedName("infos")
    public List<DualRule> infos;

    /**
     * Gson fills the public fields directly. The int fields stay 0 when their keys are missing,
     * and the string amounts stay null and are never parsed in this class.
     */
    public static class DualRule {
        /**
         * Converts the stored string through Amounts.toIntOrNull and falls back to 4 when that returns null. A
         * field that was never set and one that Amounts.toIntOrNull rejects both read as 4. The raw string has
         * no getter.
         */
        public int getBaseProfitStep() {
            // The result is a boxed Integer and is checked for null before it is returned, because
            // unboxing null would throw NullPointerException.
            final Integer toNumber = Amounts.toIntOrNull(baseProfitStep);
            if (toNumber != null) {
                return toNumber;
            } else {
                return 4;
            }
        }

        public boolean canEqual(final Object other) {
            return other instanceof DualRule;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof DualRule)) return false;
            final DualRule other = (DualRule) o;
            if (!other.canEqual((Object) this)) return false;
            // The three int fields compare by value first and the strings follow. The step is
            // compared last through its getter, so every full comparison runs the string
            // conversion on both rules.
            if (this.getBasePrecision() != other.getBasePrecision()) return false;
            if (this.getCurrencyPrecision() != other.getCurrencyPrecision()) return false;
            if (this.getGranulation() != other.getGranulation()) return false;
            final Object this$base = this.getBase();
            final Object other$base = other.getBase();
            if (this$base == null ? other$base != null : !this$base.equals(other$base)) return false;
            final Object this$quote = this.getQuote();
            final Object other$quote = other.getQuote();
            if (this$quote == null ? other$quote != null : !this$quote.equals(other$quote)) return false;
            final Object this$currency = this.getCurrency();
            final Object other$currency = other.getCurrency();
            if (this$currency == null ? other$currency != null : !this$currency.equals(other$currency)) return false;
            final Object this$baseMin = this.getBaseMin();
            final Object other$baseMin = other.getBaseMin();
            if (this$baseMin == null ? other$baseMin != null : !this$baseMin.equals(other$baseMin)) return false;
            final Object this$currencyMin = this.getCurrencyMin();
            final Object other$currencyMin = other.getCurrencyMin();
            if (this$currencyMin == null ? other$currencyMin != null : !this$currencyMin.equals(other$currencyMin))
                return false;
            final Object this$baseMax = this.getBaseMax();
            final Object other$baseMax = other.getBaseMax();
            if (this$baseMax == null ? other$baseMax != null : !this$baseMax.equals(other$baseMax)) return false;
            final Object this$currencyMax = this.getCurrencyMax();
            final Object other$currencyMax = other.getCurrencyMax();
            if (this$currencyMax == null ? other$currencyMax != null : !this$currencyMax.equals(other$currencyMax))
                return false;
            // Compares converted ints, not raw text. A rule storing "4" and one storing text that
            // toIntOrNull turns into null both yield 4, so this check passes between them.
            if (this.getBaseProfitStep() != other.getBaseProfitStep()) return false;
            return true;
        }

        public String getBase() {
            return this.base;
        }

        public String getBaseMax() {
            return this.baseMax;
        }

        public String getBaseMin() {
            return this.baseMin;
        }

        public int getBasePrecision() {
            return this.basePrecision;
        }

        public String getCurrency() {
            return this.currency;
        }

        public String getCurrencyMax() {
            return this.currencyMax;
        }

        public String getCurrencyMin() {
            return this.currencyMin;
        }

        public int getCurrencyPrecision() {
            return this.currencyPrecision;
        }

        public int getGranulation() {
            return this.granulation;
        }

        public String getQuote() {
            return this.quote;
        }

        /**
         * Covers the same fields as equals, including the converted baseProfitStep, so hash and
         * equals agree. Each call runs Amounts.toIntOrNull again.
         */
        @Override
        public int hashCode() {
            int PRIME = 59;
            int result = 1;
            // Each step multiplies by 59 and adds the next field. Overflow wraps under Java int
            // arithmetic instead of throwing, so large precision or granulation values are still
            // accepted.
            result = result * PRIME + this.getBasePrecision();
            result = result * PRIME + this.getCurrencyPrecision();
            result = result * PRIME + this.getGranulation();
            final Object $base = this.getBase();
            result = result * PRIME + ($base == null ? 43 : $base.hashCode());
            final Object $quote = this.getQuote();
            result = result * PRIME + ($quote == null ? 43 : $quote.hashCode());
            final Object $currency = this.getCurrency();
            result = result * PRIME + ($currency == null ? 43 : $currency.hashCode());
            final Object $baseMin = this.getBaseMin();
            result = result * PRIME + ($baseMin == null ? 43 : $baseMin.hashCode());
            final Object $currencyMin = this.getCurrencyMin();
            result = result * PRIME + ($currencyMin == null ? 43 : $currencyMin.hashCode());
            final Object $baseMax = this.getBaseMax();
            result = result * PRIME + ($baseMax == null ? 43 : $baseMax.hashCode());
            final Object $currencyMax = this.getCurrencyMax();
            result = result * PRIME + ($currencyMax == null ? 43 : $currencyMax.hashCode());
            // This uses the same converted step that equals compares, so two rules that equals
            // accepts through the fallback of 4 also share this term.
            result = result * PRIME + this.getBaseProfitStep();
            return result;
        }

        public void setBase(final String base) {
            this.base = base;
        }

        public void setBaseMax(final String baseMax) {
            this.baseMax = baseMax;
        }

        public void setBaseMin(final String baseMin) {
            this.baseMin = baseMin;
        }

        public void setBasePrecision(final int basePrecision) {
            this.basePrecision = basePrecision;
        }

        /**
         * Takes the raw string while the getter returns an int. A value for which Amounts.toIntOrNull returns
         * null reads back as 4.
         */
        public void setBaseProfitStep(final String baseProfitStep) {
            this.baseProfitStep = baseProfitStep;
        }

        public void setCurrency(final String currency) {
            this.currency = currency;
        }

        public void setCurrencyMax(final String currencyMax) {
            this.currencyMax = currencyMax;
        }

        public void setCurrencyMin(final String currencyMin) {
            this.currencyMin = currencyMin;
        }

        public void setCurrencyPrecision(final int currencyPrecision) {
            this.currencyPrecision = currencyPrecision;
        }

        public void setGranulation(final int granulation) {
            this.granulation = granulation;
        }

        public void setQuote(final String quote) {
            this.quote = quote;
        }

        public String toString() {
            // Prints the converted step rather than the raw string, so a value the conversion
            // rejected shows up as 4 in logs.
            return "DualRulesResponse.DualRule(base=" + this.getBase() + ", quote=" + this.getQuote() + ", currency=" + this.getCurrency() + ", basePrecision=" + this.getBasePrecision() + ", currencyPrecision=" + this.getCurrencyPrecision() + ", baseMin=" + this.getBaseMin() + ", currencyMin=" + this.getCurrencyMin() + ", baseMax=" + this.getBaseMax() + ", currencyMax=" + this.getCurrencyMax() + ", granulation=" + this.getGranulation() + ", baseProfitStep=" + this.getBaseProfitStep() + ")";
        }

        @SerializedName("base")
        public String base;
        @SerializedName("quote")
        public String quote;
        @SerializedName("currency")
        public String currency;
        /**
         * basePrecision and currencyPrecision are primitive ints, so a missing key reads as 0 with
         * no fallback, unlike baseProfitStep.
         */
        @SerializedName("basePrecision")
        public int basePrecision;
        @SerializedName("currencyPrecision")
        public int currencyPrecision;
        @SerializedName("baseMin")
        public String baseMin;
        @SerializedName("currencyMin")
        public String currencyMin;
        @SerializedName("baseMax")
        public String baseMax;
        @SerializedName("currencyMax")
        public String currencyMax;
        /**
         * A primitive int that defaults to 0 when absent; no code in this class reads or checks it
         * apart from equals, hashCode and toString.
         */
        @SerializedName("granulation")
        public int granulation;
        /**
         * Public and raw, so Gson writes the JSON text here unchanged, and code that reads the
         * field directly sees the unconverted string instead of the getter's int.
         */
        @SerializedName("baseProfitStep")
        public String baseProfitStep;
    }
}
