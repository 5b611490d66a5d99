/*
 * Runs two DEX request and settings models through a default Gson, checking the JSON field names
 * and value equality after a write and read. The second test parses settings JSON into
 * AppSettingResponseData and copies its lists into AppSettingConfigData before round-tripping
 * that. This only works if both classes use the same element types for markets and custom tokens.
 */
package quanolio.defi.walletsdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.util.Collections;
import org.junit.Test;
import quanolio.defi.walletsdk.model.request.defi.DexFeeClaimRequest;
import quanolio.defi.walletsdk.model.response.lightcone.AppSettingConfigData;
import quanolio.defi.walletsdk.model.response.lightcone.AppSettingResponse;

/** The DEX requests and the synced app settings cross the wire as Gson writes and reads them. */
public class ModelsJsonTest {
    /**
     * A default Gson with no adapters, so only the models' own fields and any annotations on them
     * decide the JSON shape.
     */
    private final Gson gson = new Gson();

    @Test
    public void feeClaimSendsTheTokenAndItsVolumeInSmallestUnits() {
        DexFeeClaimRequest sent = DexFeeClaimRequest.builder().accountId(10005)
                .token(TokenVolumeV3.builder().tokenId(1).volume("2500000000000000000").build())
                .build();
        JsonObject json = gson.toJsonTree(sent).getAsJsonObject();
        assertEquals(1, json.getAsJsonObject("token").get("tokenId").getAsInt());
        // The volume stays a JSON string, read back with getAsString, not a number.
        assertEquals("2500000000000000000", json.getAsJsonObject("token").get("volume").getAsString());
        // Equality after the round trip relies on DexFeeClaimRequest and its nested TokenVolumeV3
        // comparing by value.
        assertEquals(sent, gson.fromJson(json, DexFeeClaimRequest.class));
    }

    @Test
    public void appSettingsKeepFavouriteMarketsAndCustomTokens() {
        String data = "{\"language\":\"en\",\"currency\":\"USD\","
                + "\"favMarkets\":[{\"baseSymbol\":\"LRC\",\"quoteSymbol\":\"USDT\",\"description\":\"LRC-USDT\",\"isAmm\":true}],"
                + "\"customToken\":[{\"symbol\":\"ABC\",\"decimals\":8,\"address\":\"0xabc\"}]}";
        AppSettingResponse.AppSettingResponseData read = gson.fromJson(data, AppSettingResponse.AppSettingResponseData.class);
        TradingPair pair = read.favMarkets.get(0);
        assertEquals("LRC-USDT", pair.getDescription());
        assertTrue(pair.isAmm());
        assertEquals(8, (int) read.customToken.get(0).decimals);

        AppSettingConfigData config = new AppSettingConfigData();
        config.setFavMarkets(read.favMarkets);
        config.setCustomToken(read.customToken);
        // Written with toJson and read back as a stored copy would be; the list equality below
        // needs TradingPair to compare by value.
        AppSettingConfigData stored = gson.fromJson(gson.toJson(config), AppSettingConfigData.class);
        assertEquals(Collections.singletonList(pair), stored.getFavMarkets());
        assertEquals("0xabc", stored.getCustomToken().get(0).address);
    }
}
