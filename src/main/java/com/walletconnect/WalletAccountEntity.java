package com.walletconnect;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import lombok.Getter;
import lombok.Setter;

/**
 * A row of the DexTransactionData table: a DEX transaction the wallet sent, by hash, start time,
 * symbol, amount and type. A uid of 0 lets the table assign the next one.
 */
@Getter
@Setter
@Entity(tableName = "DexTransactionData")
public class WalletAccountEntity {
    @PrimaryKey(autoGenerate = true)
    public long uid;
    public String hash;
    @ColumnInfo(name = "start_time")
    public long startTime;
    public String symbol;
    public String amount;
    public String type;
}
