package com.walletconnect;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import quanolio.defi.walletsdk.model.response.relay.NftMetaData;

/**
 * LrcDataBase's type converters: an NFT's metadata is stored as its JSON text. Null stays null
 * both ways, so a NULL column reads back as no metadata.
 */
public class RoomTypeConverters {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String toMetadataString(NftMetaData metadata) {
        return metadata == null ? null : GSON.toJson(metadata);
    }

    @TypeConverter
    public static NftMetaData fromMetadataString(String json) {
        return json == null ? null : GSON.fromJson(json, NftMetaData.class);
    }
}
