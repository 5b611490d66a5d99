/*
 * Room row and Gson model holding one string value for each pair of type number and cacheKey, so
 * the same key string can carry separate values under different types.
 */
package quanolio.defi.walletsdk.model.response.relay;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Both key columns are non-null, so cacheKey must be set before a row is stored; cacheValue may be
 * null.
 */
@Entity(primaryKeys = {"type", "cacheKey"})
public class KeyValueCache {
    public static final int TYPE_NFT_ANIMATIONURL_CONTENTTYPE = 1;

    @NonNull
    @ColumnInfo(name = "type")
    @SerializedName("type")
    @Expose
    public Integer type;

    @NonNull
    @ColumnInfo(name = "cacheKey")
    @SerializedName("cacheKey")
    @Expose
    public String cacheKey;

    @ColumnInfo(name = "cacheValue")
    @SerializedName("cacheValue")
    @Expose
    public String cacheValue;

    public KeyValueCache(int type, String cacheKey, String cacheValue) {
        this.type = type;
        this.cacheKey = cacheKey;
        this.cacheValue = cacheValue;
    }
}
