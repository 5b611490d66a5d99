/*
 * Serializable reply for an L1/L2 condition check. It holds a status code, a lock time block, and
 * create-wallet data whose type is reused from WalletActiviteLockL1L2GasResponse. Every type here
 * implements Serializable, so the whole reply can be serialized as one object.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckL1L2ConditionResponse implements Serializable {
    public static class CheckL1L2ConditionResponseData implements Serializable{
        @Expose
        @SerializedName("status")
        public int status;
        @Expose
        @SerializedName("lockTime")
        public WalletActiviteL1L2LockTime lockTime;
        @Expose
        @SerializedName("createWalletData")
        public WalletActiviteLockL1L2GasResponse.WalletActiviteLockL1L2CreateData createWalletData;
    }
    /**
     * Four long timestamps marking the enqueue deadline, order deadline, start and release. The
     * code gives no unit for them. A missing key leaves its value at 0.
     */
    public static class WalletActiviteL1L2LockTime implements Serializable {
        @Expose
        @SerializedName("enqueueOverdueAt")
        public long enqueueOverdueAt;
        @Expose
        @SerializedName("orderOverdueAt")
        public long orderOverdueAt;
        @Expose
        @SerializedName("from")
        public long from;
        @Expose
        @SerializedName("releaseAt")
        public long releaseAt;
    }
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public CheckL1L2ConditionResponseData data;
}
