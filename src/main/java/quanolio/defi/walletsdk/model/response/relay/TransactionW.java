/*
 * Records a token transaction as a Room row keyed by its hash, and implements Serializable so
 * whole objects can be passed in serialized form. Lombok's @Data generates its accessors, equals
 * and hashCode. Fields marked @Ignore are kept only in memory and get no table column.
 */
package quanolio.defi.walletsdk.model.response.relay;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;

import lombok.Data;

@Entity
@lombok.NoArgsConstructor
@Data
public class TransactionW implements Serializable {
    @ColumnInfo(name = "from")
    public String from;
    @ColumnInfo(name = "to")
    public String to;
    @ColumnInfo(name = "owner")
    public String owner;

    @ColumnInfo(name = "createTime")
    public long createTime;
    @ColumnInfo(name = "updateTime")
    public long updateTime;
    /**
     * The hash must be non-null for Room's primary key; inserting two rows with one hash collides
     * on this key.
     */
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "txHash")
    public String txHash;
    /**
     * Stored under the column named symbol, so queries must use that name to reach the token
     * address.
     */
    @ColumnInfo(name = "symbol")
    public String tokenAddress;
    @ColumnInfo(name = "blockNumber")
    public long blockNumber;
    @ColumnInfo(name = "value")
    public String value;

    @ColumnInfo(name = "type")
    public int type;

    @ColumnInfo(name = "status")
    public int status;
    @ColumnInfo(name = "gas_price")
    public String gasPrice;
    @ColumnInfo(name = "gas_limit")
    public String gasLimit;
    @ColumnInfo(name = "gas_used")
    public String gasUsed;
    /**
     * These fields are not written to the table, so they are empty again after a row is read back.
     */
    @Ignore
    public String gasOverHead;
    @Ignore
    public int txType;
    @Ignore
    public int metaTxWallet;
    @Ignore
    public int metaTxNonce;
    @Ignore
    public String memo;
    @Ignore
    public long confirmAt;

    /**
     * Lombok's generated equals uses this check, so only TransactionW objects can compare equal.
     */
    public boolean canEqual(Object o) {
        return o instanceof TransactionW;
    }

}
