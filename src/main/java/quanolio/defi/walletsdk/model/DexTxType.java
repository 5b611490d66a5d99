/*
 * Transaction kinds that Gson maps from wire names, each with a display description used for
 * reverse lookup.
 */
package quanolio.defi.walletsdk.model;

import com.google.gson.annotations.SerializedName;

public enum DexTxType {

    @SerializedName(value = "transfer")
    TRANSFER("Transfer"),
    @SerializedName(value = "deposit")
    DEPOSIT("Deposit"),
    @SerializedName(value = "onchainWithdrawal")
    ONCHAIN_WITHDRAWAL("Withdraw"),
    @SerializedName(value = "offchainWithdrawal")
    OFFCHAIN_WITHDRAWAL("Withdraw"),
    @SerializedName(value = "unknown")
    OTHER("Other");


    private String description;

    DexTxType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the first constant whose description matches ignoring case, else OTHER.
     * ONCHAIN_WITHDRAWAL and OFFCHAIN_WITHDRAWAL share Withdraw, so withdraw always returns
     * ONCHAIN_WITHDRAWAL because it is declared first.
     */
    public static DexTxType getByDescription(String description) {
        for (DexTxType value : DexTxType.values()) {
            if (value.description.equalsIgnoreCase(description)) {
                return value;
            }
        }
        return DexTxType.OTHER;
    }
}
