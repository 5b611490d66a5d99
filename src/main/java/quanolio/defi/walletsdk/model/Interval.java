/*
 * Chart intervals that Gson maps by wire name, each with a description that getInterval uses for a
 * case-insensitive lookup.
 */
package quanolio.defi.walletsdk.model;

import com.google.gson.annotations.SerializedName;

public enum Interval {
    @SerializedName(value = "1min")
    ONE_MIN("1min"),
    @SerializedName(value = "5min")
    FIVE_MIN("5min"),
    @SerializedName(value = "15min")
    FIFTEEN_MIN("15min"),
    @SerializedName(value = "30min")
    THIRTY_MIN("30min"),
    @SerializedName(value = "1hr")
    ONE_HOUR("1hr"),
    @SerializedName(value = "2hr")
    TWO_HOURS("2hr"),
    @SerializedName(value = "4hr")
    FOUR_HOURS("4hr"),
    @SerializedName(value = "12hr")
    TWELVE_HOURS("12hr"),
    @SerializedName(value = "1d")
    ONE_DAY("1d"),
    @SerializedName(value = "1w")
    ONE_WEEK("1w"),
    /**
     * LINE reuses 1min as its description, and ONE_MIN comes first, so getInterval never returns
     * LINE; only Gson's line name yields it.
     */
    @SerializedName(value = "line")
    LINE("1min");


    private String description;

    Interval(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the first constant whose description matches ignoring case, else ONE_DAY. For
     * example, 1HR gives ONE_HOUR, while 2d or null gives ONE_DAY.
     */
    public static Interval getInterval(String interval) {
        Interval value = Interval.ONE_DAY;
        for (Interval s : Interval.values()) {
            if (s.getDescription().equalsIgnoreCase(interval)) {
                value = s;
                break;
            }
        }
        return value;
    }
}
