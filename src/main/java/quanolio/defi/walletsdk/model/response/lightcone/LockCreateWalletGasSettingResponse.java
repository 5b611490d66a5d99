/*
 * Gson model for a response with a resultInfo status and a data payload of gas and fee settings.
 * Gson fills the nested types through the data field: ResponseData holds a
 * LockCreateWalletGasSettingBase and reuses GetWalletResponse.ContractData. Prices, limits and
 * totals are kept as strings, so any numeric work is left to callers.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.Map;

import lombok.Data;

@Data
public class LockCreateWalletGasSettingResponse {

    @Expose
    @SerializedName(value = "resultInfo")
    public ResultInfo resultInfo;

    @Expose
    @SerializedName(value="data")
    public ResponseData data;



    public class LockCreateWalletGasSettingItem {

        @Expose
        @SerializedName("gasPrices")
        public Map<String, String> gasPrices;

        @Expose
        @SerializedName("priceInFiat")
        public String priceInFiat;

    }

    /**
     * Payload under the data key, where the gas totals and deposit amounts arrive as string maps
     * keyed by string.
     */
    public class ResponseData {
        @Expose
        @SerializedName(value = "recommendedGasPrice")
        public String recommendedGasPrice;

        @Expose
        @SerializedName("base")
        public LockCreateWalletGasSettingBase baseSetting;

        @Expose
        @SerializedName("contractData")
        public GetWalletResponse.ContractData contractData;

        @Expose
        @SerializedName("inviteCode")
        public String inviteCode;

        @Expose
        @SerializedName("layer2FeeReceipt")
        public String layer2FeeReceipt;


        @Expose
        @SerializedName(value = "total")
        public Map<String, String> totalGasItem;

        /**
         * Primitive int, so a missing or null conditionType reads as 0 rather than null.
         */
        @Expose
        @SerializedName("conditionType")
        public int conditionType;


        /**
         * Declared as Gson's LinkedTreeMap, which keeps the deposit entries in the order they
         * appear in the JSON.
         */
        @Expose
        @SerializedName(value = "deposit")
        public LinkedTreeMap<String, String> requireDeposit;


    }

    /**
     * Read from the base key; discountPercentage is a primitive int that stays 0 when absent,
     * while the string fields stay null.
     */
    public class LockCreateWalletGasSettingBase {

        @Expose
        @SerializedName(value = "gasPrices")
        public Map<String, String> gasPrices;
        @Expose
        @SerializedName(value = "gasLimit")
        public String gasLimit;
        @Expose
        @SerializedName(value = "originalPriceInUsd")
        public String originalPriceInUsd;
        @Expose
        @SerializedName(value = "actualPriceInUsd")
        public String actualPriceInUsd;
        @Expose
        @SerializedName(value = "discountPercentage")
        public int discountPercentage;
    }
}
