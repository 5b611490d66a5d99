/*
 * Transaction status values that Gson maps from lowercase wire names; each one also carries a
 * capitalised description.
 */
package quanolio.defi.walletsdk.model;

import com.google.gson.annotations.SerializedName;

public enum DexTxStatus {
    @SerializedName(value = "processing")
    PROCESSING("Processing"),
    @SerializedName(value = "processed")
    PROCESSED("Processed"),
    @SerializedName(value = "failed")
    FAILED("Failed"),
    @SerializedName(value = "received")
    RECEIVED("Received"),
    @SerializedName(value = "unknown")
    OTHER("Other");


    private String description;

    DexTxStatus(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Matches the description ignoring case, so both Processing and processing give PROCESSING.
     * Null, unknown or any unmatched input falls back to OTHER.
     */
    public static DexTxStatus getByDescription(String description) {
        for (DexTxStatus value : DexTxStatus.values()) {
            if (value.description.equalsIgnoreCase(description)) {
                return value;
            }
        }
        return DexTxStatus.OTHER;
    }
}
