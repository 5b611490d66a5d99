/*
 * Models the reply to a gas-settings request as Gson-mapped objects, with a result block and a
 * data block that holds lists of per-token gas options, free-use counters and layer-2 options.
 * GetGasSettingResponse wraps one GasSettings, which groups GasSetting entries into regular,
 * point, layer-2 and gas-tank lists. Only fields marked @Expose carry JSON names, so a Gson
 * instance that requires that annotation fills just those, and every other field keeps its default
 * until set through a builder, a setter or direct field access. GasItem is a separate three-field
 * holder that no other type here refers to.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok adds accessors, equals/hashCode, toString, a builder and an all-fields constructor only
 * for this outer class; the nested classes get none of these, so their fields are read directly.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
@Builder
@AllArgsConstructor
public class GetGasSettingResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    /**
     * The JSON key "data" is bound to a field with a different Java name, so searching the code
     * for "data" will not find where it is used.
     */
    @Expose
    @SerializedName("data")
    public GasSettings gasSetting;

    /**
     * 需要付GAS
     */
    public boolean needPay;

    /**
     * GAS余额足够
     */
    public boolean balanceEnough;

    /**
     * Layer2余额足够
     */
    public boolean layer2Enough;

    /**
     * 使用Layer2
     */
    public boolean usingLayer2;

    /**
     * 是否允许使用Layer2
     */
    public boolean enabledLayer2;

    public int feeIndex;

    public String gasPrice;

    public String maxPriorityFeePerGas;

    public String avgGasPrice;

    public String maxGasPrice;

    public boolean showLayerOne;


    /**
     * Has no no-argument constructor, so Gson builds it without running the builder constructor,
     * and keys missing from JSON leave nulls for lists and 0 for the counters.
     */
    public static class GasSettings {
        @Expose
        @SerializedName("gasSettings")
        public List<GasSetting> gasSettings;

        /**
         * 剩余免费次数
         */
        @Expose
        @SerializedName(value = "remainCount")
        public int remainCount;

        /**
         * 剩余积分
         */
        @Expose
        @SerializedName(value = "remainPoint")
        public int remainPoint;

        /**
         * A single entry rather than a list, unlike the sibling settings; a null here means the
         * key was absent.
         */
        @Expose
        @SerializedName("pointSetting")
        public GasSetting pointSetting;

        @Expose
        @SerializedName("layer2Settings")
        public List<GasSetting> layer2Settings;

        /**
         * Also present on each GasSetting, so the two values can differ and nothing here keeps
         * them in sync.
         */
        @Expose
        @SerializedName("layer2Broker")
        public String layer2Broker;

        /**
         * 膨胀因子
         */
        public String pointFactor;

        /**
         * gas罐设置
         */
        public List<GasSetting> gasTankSettings;

        /**
         * Assigns each argument straight to its field with no checks or copies, so the builder
         * stores the caller's lists themselves and accepts nulls.
         */
        @Builder
        public GasSettings(
                List<GasSetting> gasSettings,
                int remainCount,
                int remainPoint,
                GasSetting pointSetting,
                List<GasSetting> layer2Settings,
                String layer2Broker,
                String pointFactor,
                List<GasSetting> gasTankSettings) {
            this.gasSettings = gasSettings;
            this.remainCount = remainCount;
            this.remainPoint = remainPoint;
            this.pointSetting = pointSetting;
            this.layer2Settings = layer2Settings;
            this.layer2Broker = layer2Broker;
            this.pointFactor = pointFactor;
            this.gasTankSettings = gasTankSettings;
        }
    }

    /**
     * Has no equals or hashCode override, so the outer class's Lombok equals compares these
     * entries by reference, and two settings with equal values still count as different.
     */
    public static class GasSetting {
        @Expose
        @SerializedName("gasToken")
        public String gasToken;

        @Expose
        @SerializedName("gasPrice")
        public String gasPrice;

        @Expose
        @SerializedName("gasLimit")
        public String gasLimit;

        @Expose
        @SerializedName("maxGasLimit")
        public String maxGasLimit;

        @Expose
        @SerializedName("gasOverhead")
        public String gasOverhead;

        /**
         * 平均值
         */
        @Expose
        @SerializedName("avgGasPrice")
        public String avgGasPrice;

        /**
         * 最大值
         */
        @Expose
        @SerializedName("maxGasPrice")
        public String maxGasPrice;

        /**
         * 最大值
         */
        public String maxPriorityFeePerGas;

        public List<String> maxPriorityFeePerGasList;

        /**
         * Layer2交换地址
         */
        @Expose
        @SerializedName("layer2Broker")
        public String layer2Broker;

        /**
         * GAS余额
         */
        @Expose
        @SerializedName("balance")
        public String balance;

        public String balanceShown;

        public String symbol;

        /**
         * The three fee values are BigDecimal and not exposed, unlike the exposed String amounts,
         * so any arithmetic has to parse those strings first.
         */
        public BigDecimal feeInWei;

        public BigDecimal feeInEther;

        public BigDecimal feeShown;

        public String feeShownLayer;

        public String feeShownFormat;

        public boolean balanceEnough;

        /**
         * User overrides use BigDecimal, while the server-supplied gasPrice and gasLimit above are
         * Strings.
         */
        public BigDecimal userSetGasPrice;

        public BigDecimal userSetGasLimit;

        /**
         * A primitive long, so an unset id reads as 0 and cannot be told apart from a real id of
         * 0.
         */
        public long tokenId;

        /**
         * 手续费显示的层级
         */
        public int feeType;

        public boolean fast;

        /**
         * 88折但是之类
         */
        public String discount;

        public String callGasLimit;

        /**
         * userOp
         */
        public String preVerificationGas;

        /**
         * userOp
         */
        public String paymasterAndData;

        /**
         * userOp
         */
        public String paymasterAndDataValidUntil;

        /**
         * Takes all twenty-nine fields in declaration order, and the builder passes them by name;
         * adding a field means extending this list and the assignments together.
         */
        @Builder
        public GasSetting(
                String gasToken,
                String gasPrice,
                String gasLimit,
                String maxGasLimit,
                String gasOverhead,
                String avgGasPrice,
                String maxGasPrice,
                String maxPriorityFeePerGas,
                List<String> maxPriorityFeePerGasList,
                String layer2Broker,
                String balance,
                String balanceShown,
                String symbol,
                BigDecimal feeInWei,
                BigDecimal feeInEther,
                BigDecimal feeShown,
                String feeShownLayer,
                String feeShownFormat,
                boolean balanceEnough,
                BigDecimal userSetGasPrice,
                BigDecimal userSetGasLimit,
                long tokenId,
                int feeType,
                boolean fast,
                String discount,
                String callGasLimit,
                String preVerificationGas,
                String paymasterAndData,
                String paymasterAndDataValidUntil) {
            this.gasToken = gasToken;
            this.gasPrice = gasPrice;
            this.gasLimit = gasLimit;
            this.maxGasLimit = maxGasLimit;
            this.gasOverhead = gasOverhead;
            this.avgGasPrice = avgGasPrice;
            this.maxGasPrice = maxGasPrice;
            this.maxPriorityFeePerGas = maxPriorityFeePerGas;
            this.maxPriorityFeePerGasList = maxPriorityFeePerGasList;
            this.layer2Broker = layer2Broker;
            this.balance = balance;
            this.balanceShown = balanceShown;
            this.symbol = symbol;
            this.feeInWei = feeInWei;
            this.feeInEther = feeInEther;
            this.feeShown = feeShown;
            this.feeShownLayer = feeShownLayer;
            this.feeShownFormat = feeShownFormat;
            this.balanceEnough = balanceEnough;
            this.userSetGasPrice = userSetGasPrice;
            this.userSetGasLimit = userSetGasLimit;
            this.tokenId = tokenId;
            this.feeType = feeType;
            this.fast = fast;
            this.discount = discount;
            this.callGasLimit = callGasLimit;
            this.preVerificationGas = preVerificationGas;
            this.paymasterAndData = paymasterAndData;
            this.paymasterAndDataValidUntil = paymasterAndDataValidUntil;
        }
    }


    /**
     * Relies on the implicit default constructor, so every new instance starts unselected, not
     * fast, and with a null gasPrice.
     */
    public static class GasItem {
        public boolean selected;

        public boolean fast;

        public String gasPrice;
    }

}
