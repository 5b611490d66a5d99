/*
 * Serves both as a Gson model for NFT metadata and as a Room table row. The composite primary key
 * nftId plus nftTokenAddress keeps equal ids under different addresses as separate rows. Both key
 * fields must be non-null for Room. nftUri and attributes are marked @Ignore, so Room does not
 * store them.
 */
package quanolio.defi.walletsdk.model.response;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@Entity(primaryKeys = {"nftId", "nftTokenAddress"})
public class IpfsResponse {
    @Expose
    @SerializedName("nftId")
    @ColumnInfo(name = "nftId")
    @NonNull
    public String nftId;

    @Expose
    @SerializedName("nftTokenAddress")
    @ColumnInfo(name = "nftTokenAddress")
    @NonNull
    public String nftTokenAddress;

    @Expose
    @SerializedName("description")
    @ColumnInfo(name = "description")
    public String description;
    @Expose
    @SerializedName("external_url")
    @ColumnInfo(name = "external_url")
    public String external_url;
    @Expose
    @SerializedName("image")
    @ColumnInfo(name = "image")
    public String image;
    @Expose
    @SerializedName("name")
    @ColumnInfo(name = "name")
    public String name;

    @Ignore
    public String nftUri;
    // Lacks @Expose, so Gson skips it when configured to require that annotation. Its items
    // likewise carry no annotations.
    @Ignore
    public List<IpfsResponseAttributes> attributes;


    public class IpfsResponseAttributes {
        public String value;
        public String trait_type;
    }
}
