package quanolio.defi.walletsdk.model;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row per url, wallet, network and type, so the same url can be stored once for each wallet,
 * network and type.
 */
@Entity(primaryKeys = {"url", "wallet", "network", "type"})
public class DappFav implements Serializable {
    // title and icon carry no @Expose, so a Gson set to require @Expose leaves them out.
    @ColumnInfo(name = "title")
    @SerializedName(value = "title")
    public String title;
    @Expose
    @NonNull
    @ColumnInfo(name = "url")
    @SerializedName(value = "url")
    public String url;
    @Expose
    @NonNull
    @ColumnInfo(name = "network")
    @SerializedName(value = "network")
    public String network;
    @Expose
    @NonNull
    @ColumnInfo(name = "wallet")
    @SerializedName(value = "wallet")
    public String wallet;
    @Expose
    @NonNull
    @ColumnInfo(name = "type")
    @SerializedName(value = "type")
    public int type;

    @ColumnInfo(name = "icon")
    @SerializedName(value = "icon")
    public Bitmap icon;
    @Expose
    @ColumnInfo(name = "desc")
    @SerializedName(value = "desc")
    public String desc;

    @Expose
    @NonNull
    @ColumnInfo(name = "dappType")
    @SerializedName(value = "dappType")
    public int dappType;

    @Expose
    @ColumnInfo(name = "iconUrl")
    @SerializedName(value = "iconUrl")
    public String iconUrl;


    // Room builds rows through this constructor; the two below are marked @Ignore.
    public DappFav() {
    }

    // dappType 0 marks a Bitmap icon; wallet and network stay null here and must be set before
    // insert, as they are non-null key columns.
    @Ignore
    public DappFav(int type, String title, @NonNull String url, Bitmap icon) {
        this.type = type;
        this.title = title;
        this.url = url;
        this.icon = icon;
        this.dappType = 0;
    }

    // dappType 1 marks an iconUrl with desc instead of a Bitmap.
    @Ignore
    public DappFav(int type, String title, @NonNull String url, String iconUrl, String desc) {
        this.type = type;
        this.title = title;
        this.url = url;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.dappType = 1;
    }

}
