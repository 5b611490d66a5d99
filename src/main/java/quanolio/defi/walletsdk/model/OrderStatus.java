/*
 * Order states, each pairing an Android string resource for display with a lowercase wire name.
 * @SerializedName lets Gson map the same JSON strings straight onto constants. getByDescription
 * parses names case-insensitively, all() lists the wire names, and getText turns a constant into a
 * localized label through a Context.
 */
package quanolio.defi.walletsdk.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.R;

public enum OrderStatus implements Serializable {
    @SerializedName("waiting")
    WAITING(R.string.order_waiting, "waiting"),
    @SerializedName("processing")
    PROCESSING(R.string.order_processing, "processing"),
    @SerializedName("processed")
    PROCESSED(R.string.order_processed, "processed"),
    @SerializedName("cancelled")
    CANCELLED(R.string.order_cancelled, "cancelled"),
    @SerializedName("expired")
    EXPIRED(R.string.order_expired, "expired"),
    @SerializedName("cancelling")
    CANCELLING(R.string.order_cancelling, "cancelling"),
    @SerializedName("unknown")
    UNKNOWN(R.string.order_unknown, "unknown");

    private int resourceId;
    private String description;

    OrderStatus(int resourceId, String description) {
        this.resourceId = resourceId;
        this.description = description;
    }

    /**
     * Returns the seven wire names in declaration order, from "waiting" to "unknown".
     */
    public static String[] all() {
        List<String> list = new ArrayList<>();
        for (OrderStatus status : OrderStatus.values()) {
            list.add(status.description);
        }
        return list.toArray(new String[]{});
    }

    /**
     * Resolves the resource against the Context, so the label follows that Context's current
     * locale.
     */
    public String getText(Context context) {
        return context.getString(resourceId);
    }


    /**
     * Matches ignoring case, so "Cancelled" yields CANCELLED. A null or unmatched value yields
     * UNKNOWN, because equalsIgnoreCase returns false for null.
     */
    public static OrderStatus getByDescription(String desciption) {
        OrderStatus status = UNKNOWN;
        for (OrderStatus s : OrderStatus.values()) {
            if (s.description.equalsIgnoreCase(desciption)) {
                status = s;
                break;
            }
        }
        return status;
    }
}
