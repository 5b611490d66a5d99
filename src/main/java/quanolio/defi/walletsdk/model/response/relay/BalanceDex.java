/*
 * Represents one token balance for an account on a network, read from JSON by Gson and stored as a
 * row by Room. Account and token ids, total, locked, pending and network come from JSON. Symbol,
 * token address, the shown values, legal amounts and precision have no @Expose and are set through
 * setters. Room keys each row on symbol, token address, network and account id and leaves out the
 * pending balance. equals and hashCode cover every field, not only that key, and follow the same
 * field order.
 */
package quanolio.defi.walletsdk.model.response.relay;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Entity(primaryKeys = {"symbol", "tokenAddress","network","accountid"})
public class BalanceDex implements Serializable {
    // Stored as column accountid, the name the primary key list uses, so a rename must change both
    // places.
    @Expose
    @SerializedName("accountId")
    @NonNull
    @ColumnInfo(name = "accountid")
    public Integer accountId;

    @Expose
    @SerializedName("tokenId")
    @ColumnInfo(name = "tokenid")
    public Integer tokenId;

    // Gson reads JSON total into this field and Room stores it as totalamount. It stays a string,
    // so no rounding happens.
    @Expose
    @SerializedName("total")
    @ColumnInfo(name = "totalamount")
    public String balance;

    // Read from JSON locked and stored as amountlocked.
    @Expose
    @SerializedName("locked")
    @ColumnInfo(name = "amountlocked")
    public String frozenAmount;

    // @Ignore keeps it out of the table, so a balance loaded by Room has a null pending balance
    // until it is set again.
    @Ignore
    @SerializedName("pending")
    public PendingBalance pendingBalance;

    @NonNull

    @ColumnInfo(name = "tokenAddress")
    public String tokenAddress;

    // Room uses this exact spelling, feozenamountshown, as the column name, so editing it renames
    // the column in the schema.
    @ColumnInfo(name = "feozenamountshown")
    private double frozenAmountShown;

    @NonNull
    @ColumnInfo(name = "symbol")
    public String symbol;

    @ColumnInfo(name = "value")
    private double value;

    @ColumnInfo(name = "valueShown")
    private String valueShown;

    @ColumnInfo(name = "legal")
    private double legal;

    @ColumnInfo(name = "legalShown")
    private String legalShown;

    @ColumnInfo(name = "precision")
    private Integer precision;

    // This is the only key field Gson reads. Symbol and token address need values before an
    // insert, because their columns are non-null.
    @NonNull
    @Expose
    @SerializedName("network")
    @ColumnInfo(name = "network")
    private String network;

    // equals calls this on the other object, so a subclass that narrows it can refuse equality in
    // both directions.
    public boolean canEqual(Object o) {
        return o instanceof BalanceDex;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BalanceDex)) {
            return false;
        }
        BalanceDex other = (BalanceDex) o;
        if (!other.canEqual(this)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        // This matches hashCode, which hashes the raw bits.
        if (Double.compare(getFrozenAmountShown(), other.getFrozenAmountShown()) != 0) {
            return false;
        }
        if (Double.compare(getValue(), other.getValue()) != 0) {
            return false;
        }
        if (Double.compare(getLegal(), other.getLegal()) != 0) {
            return false;
        }
        // Each object field matches when both sides are null or equals returns true. A null on
        // only one side makes the objects differ.
        if (getAccountId() == null ? other.getAccountId() != null : !getAccountId().equals(other.getAccountId())) {
            return false;
        }
        if (getTokenId() == null ? other.getTokenId() != null : !getTokenId().equals(other.getTokenId())) {
            return false;
        }
        if (getPrecision() == null ? other.getPrecision() != null : !getPrecision().equals(other.getPrecision())) {
            return false;
        }
        if (getBalance() == null ? other.getBalance() != null : !getBalance().equals(other.getBalance())) {
            return false;
        }
        if (getFrozenAmount() == null ? other.getFrozenAmount() != null
                : !getFrozenAmount().equals(other.getFrozenAmount())) {
            return false;
        }
        if (getTokenAddress() == null ? other.getTokenAddress() != null
                : !getTokenAddress().equals(other.getTokenAddress())) {
            return false;
        }
        if (getSymbol() == null ? other.getSymbol() != null : !getSymbol().equals(other.getSymbol())) {
            return false;
        }
        if (getValueShown() == null ? other.getValueShown() != null
                : !getValueShown().equals(other.getValueShown())) {
            return false;
        }
        if (getLegalShown() == null ? other.getLegalShown() != null
                : !getLegalShown().equals(other.getLegalShown())) {
            return false;
        }
        // PendingBalance keeps Object.equals, so this matches only when both sides are the same
        // instance or both are null.
        if (getPendingBalance() == null ? other.getPendingBalance() != null
                : !getPendingBalance().equals(other.getPendingBalance())) {
            return false;
        }
        if (getNetwork() == null ? other.getNetwork() != null : !getNetwork().equals(other.getNetwork())) {
            return false;
        }
        return true;
    }

    // Getters return the fields directly. equals, hashCode and toString read through them, so a
    // subclass that overrides a getter changes all three.
    @NonNull
    public Integer getAccountId() {
        return accountId;
    }

    public String getBalance() {
        return balance;
    }

    public String getFrozenAmount() {
        return frozenAmount;
    }

    public double getFrozenAmountShown() {
        return frozenAmountShown;
    }

    public double getLegal() {
        return legal;
    }

    public String getLegalShown() {
        return legalShown;
    }

    @NonNull
    public String getNetwork() {
        return network;
    }

    public PendingBalance getPendingBalance() {
        return pendingBalance;
    }

    public Integer getPrecision() {
        return precision;
    }

    @NonNull
    public String getSymbol() {
        return symbol;
    }

    @NonNull
    public String getTokenAddress() {
        return tokenAddress;
    }

    public Integer getTokenId() {
        return tokenId;
    }

    public double getValue() {
        return value;
    }

    public String getValueShown() {
        return valueShown;
    }

    // Mixes every field that equals compares, using 59 as the multiplier and 43 for null. With all
    // three doubles at 0.0 the result goes 1, 59, 3481, 205379. A null accountId then gives 205379
    // × 59 + 43 = 12117404.
    @Override
    public int hashCode() {
        int result = 1;
        long frozenAmountShownBits = Double.doubleToLongBits(getFrozenAmountShown());
        // Folds the 64-bit pattern into an int by XOR of its high and low halves.
        result = result * 59 + (int) (frozenAmountShownBits ^ frozenAmountShownBits >>> 32);
        long valueBits = Double.doubleToLongBits(getValue());
        result = result * 59 + (int) (valueBits ^ valueBits >>> 32);
        long legalBits = Double.doubleToLongBits(getLegal());
        result = result * 59 + (int) (legalBits ^ legalBits >>> 32);
        result = result * 59 + (getAccountId() == null ? 43 : getAccountId().hashCode());
        result = result * 59 + (getTokenId() == null ? 43 : getTokenId().hashCode());
        result = result * 59 + (getPrecision() == null ? 43 : getPrecision().hashCode());
        result = result * 59 + (getBalance() == null ? 43 : getBalance().hashCode());
        result = result * 59 + (getFrozenAmount() == null ? 43 : getFrozenAmount().hashCode());
        result = result * 59 + (getTokenAddress() == null ? 43 : getTokenAddress().hashCode());
        result = result * 59 + (getSymbol() == null ? 43 : getSymbol().hashCode());
        result = result * 59 + (getValueShown() == null ? 43 : getValueShown().hashCode());
        result = result * 59 + (getLegalShown() == null ? 43 : getLegalShown().hashCode());
        // Uses the identity hash of PendingBalance, so two separately built pending objects with
        // the same strings usually hash differently.
        result = result * 59 + (getPendingBalance() == null ? 43 : getPendingBalance().hashCode());
        result = result * 59 + (getNetwork() == null ? 43 : getNetwork().hashCode());
        return result;
    }

    // Setters assign without checks. The @NonNull marks on the key setters are annotations only
    // and do not reject null at run time.
    public void setAccountId(@NonNull Integer accountId) {
        this.accountId = accountId;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setFrozenAmount(String frozenAmount) {
        this.frozenAmount = frozenAmount;
    }

    public void setFrozenAmountShown(double frozenAmountShown) {
        this.frozenAmountShown = frozenAmountShown;
    }

    public void setLegal(double legal) {
        this.legal = legal;
    }

    public void setLegalShown(String legalShown) {
        this.legalShown = legalShown;
    }

    public void setNetwork(@NonNull String network) {
        this.network = network;
    }

    public void setPendingBalance(PendingBalance pendingBalance) {
        this.pendingBalance = pendingBalance;
    }

    public void setPrecision(Integer precision) {
        this.precision = precision;
    }

    public void setSymbol(@NonNull String symbol) {
        this.symbol = symbol;
    }

    public void setTokenAddress(@NonNull String tokenAddress) {
        this.tokenAddress = tokenAddress;
    }

    public void setTokenId(Integer tokenId) {
        this.tokenId = tokenId;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setValueShown(String valueShown) {
        this.valueShown = valueShown;
    }

    // Prints every field. pendingBalance appears in the default Object form, since PendingBalance
    // has no toString.
    @Override
    public String toString() {
        return "BalanceDex(accountId=" + getAccountId() + ", tokenId=" + getTokenId() + ", balance=" + getBalance()
                + ", frozenAmount=" + getFrozenAmount() + ", tokenAddress=" + getTokenAddress() + ", frozenAmountShown="
                + getFrozenAmountShown() + ", symbol=" + getSymbol() + ", value=" + getValue() + ", valueShown="
                + getValueShown() + ", legal=" + getLegal() + ", legalShown=" + getLegalShown() + ", pendingBalance="
                + getPendingBalance() + ", precision=" + getPrecision() + ", network=" + getNetwork() + ")";
    }

    // Serializable like its owner, so Java serialization of a BalanceDex that carries a pending
    // balance does not fail on this field. Both amounts stay strings, as read from the JSON keys
    // deposit and withdraw.
    public static class PendingBalance implements Serializable{
        @SerializedName("deposit")
        public String deposit;
        @SerializedName("withdraw")
        public String withdraw;
    }
}
