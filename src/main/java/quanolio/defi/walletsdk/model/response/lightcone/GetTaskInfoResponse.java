/*
 * Gson model for a task-status reply: the shared ResultInfo plus a data block with a list of
 * per-task records and one info record. Task records tie to templates through templateId and carry
 * a numeric status and creation time. The info record adds a wallet, chain ID, status and a bind
 * block naming a wallet on a network.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTaskInfoResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;

    @SerializedName("data")
    @Expose
    public GetTaskInfoData data;

    public static class GetTaskInfoData {
        /**
         * The JSON key is details while the field is named data.
         */
        @SerializedName("details")
        @Expose
        public List<TaskDetailResponseData> data;
        @SerializedName("info")
        @Expose
        public TaskInfoResponseData info;
    }

    public static class TaskDetailResponseData {
        /**
         * Primitive ints and longs here decode to 0 when their key is absent, while String and
         * object fields stay null.
         */
        @SerializedName("infoId")
        @Expose
        public int infoId;
        @SerializedName("id")
        @Expose
        public int id;
        @SerializedName("status")
        @Expose
        public int status;
        @SerializedName("templateId")
        @Expose
        public String templateId;
        @SerializedName("createAt")
        @Expose
        public long createAt;
    }

    public static class TaskInfoResponseData {
        /**
         * The JSON key is bind; its block holds a network name and a wallet.
         */
        @SerializedName("bind")
        @Expose
        public TaskInfoResponseDataBind bindWallet;
        @SerializedName("wallet")
        @Expose
        public String walelt;
        @SerializedName("createAt")
        @Expose
        public long createAt;
        @SerializedName("chainId")
        @Expose
        public int chaninId;
        @SerializedName("status")
        @Expose
        public int status;
        @SerializedName("id")
        @Expose
        public int id;
    }

    public static class TaskInfoResponseDataBind {
        @SerializedName("network")
        @Expose
        public String network;
        @SerializedName("wallet")
        @Expose
        public String walelt;
    }
}
