/*
 * Gson model for a guardian-status reply: a ResultInfo envelope plus a StatusData payload
 * describing one wallet by name, ENS, group and contact flag, with several integer status codes.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
public class GuardianStatusResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;

    @SerializedName("data")
    @Expose
    public StatusData data;

    /**
     * Besides the Lombok accessors, StatusData gets a builder and an all-args constructor so code
     * can build it directly.
     */
    @Data
    @Builder
    @AllArgsConstructor
    public static class StatusData {
        @SerializedName("name")
        @Expose
        public String name;

        @SerializedName("ens")
        @Expose
        public String ens;

        @SerializedName("wallet")
        @Expose
        public String wallet;

        /**
         * groupIndex is a String here, while GuardianServer holds its group as an Integer groupId.
         */
        @SerializedName("groupIndex")
        @Expose
        public String groupIndex;

        @SerializedName("groupName")
        @Expose
        public String groupName;

        @SerializedName("isContact")
        @Expose
        public Boolean isContact;

        /**
         * These status codes are boxed Integers, so a field absent from the JSON stays null rather
         * than 0.
         */
        @SerializedName("guardianStatus")
        @Expose
        public Integer guardianStatus;

        @SerializedName("protectStatus")
        @Expose
        public Integer protectStatus;

        @SerializedName("trustStatus")
        @Expose
        public Integer trustStatus;

        @SerializedName("lockStatus")
        @Expose
        public Integer lockStatus;

        @SerializedName("from")
        @Expose
        public Long from;

    }
}
