/*
 * Favourite DApp record that Room stores under url, wallet, network and type together, and that
 * also supports Java serialization. One constructor fills it from an in-memory Bitmap icon
 * (dappType 0), the other from a remote iconUrl with a description (dappType 1). Serialization
 * writes the listed fields and then the icon as PNG bytes, and reading takes them back in the same
 * order.
 */
package quanolio.defi.walletsdk.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamField;
import java.io.Serializable;

@Entity(primaryKeys = {"url", "wallet", "network", "type"})
public class DappFav implements Serializable {
    @ColumnInfo(name = "title")
    @SerializedName(value = "title")
    public String title;
    // When Gson is built to exclude fields without @Expose, only the marked fields take part;
    // title and icon carry no @Expose.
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

    // icon is left out of the default serial form and written as PNG bytes in writeObject.
    private static final ObjectStreamField[] serialPersistentFields = {
            new ObjectStreamField("title", String.class),
            new ObjectStreamField("url", String.class),
            new ObjectStreamField("network", String.class),
            new ObjectStreamField("wallet", String.class),
            new ObjectStreamField("type", int.class),
            new ObjectStreamField("desc", String.class),
            new ObjectStreamField("dappType", int.class),
            new ObjectStreamField("iconUrl", String.class),
    };


    // No-argument constructor for Room; the two other constructors are marked @Ignore so Room does
    // not choose them.
    public DappFav() {
    }

    @Ignore
    public DappFav(int type, String title, @NonNull String url, Bitmap icon) {
        this.type = type;
        this.title = title;
        this.url = url;
        this.icon = icon;
        this.dappType = 0;
    }

    @Ignore
    public DappFav(int type, String title, @NonNull String url, String iconUrl, String desc) {
        this.type = type;
        this.title = title;
        this.url = url;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.dappType = 1;
    }

    // Writes the default fields, then one extra object: the PNG bytes of icon, or null when there
    // is no icon. readObject must read it back at the same point. PNG is lossless, so the quality
    // of 100 has no effect on the output.
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        byte[] png = null;
        if (icon != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            png = bytes.toByteArray();
        }
        out.writeObject(png);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Reads in the order writeObject wrote. A null array gives a null icon, and bytes that
        // BitmapFactory cannot decode also give null.
        in.defaultReadObject();
        byte[] png = (byte[]) in.readObject();
        icon = png == null ? null : BitmapFactory.decodeByteArray(png, 0, png.length);
    }

}
