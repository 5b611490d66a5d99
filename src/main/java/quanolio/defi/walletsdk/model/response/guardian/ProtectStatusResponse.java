/*
 * Holds a guardian protect-status reply that Gson deserializes: a shared ResultInfo plus a nested
 * StatusData record. Its boxed fields stay null when a key is absent from the payload.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
public class ProtectStatusResponse {

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;


    @Expose
    @SerializedName("data")
    public StatusData data;


    /**
     * StatusData can also be built in code, through the Lombok builder or the all-args
     * constructor, whose arguments follow field declaration order from name to from.
     */
    @AllArgsConstructor
    @Data
    @Builder
    public static class StatusData {
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("ens")
        public String ens;
        @Expose
        @SerializedName("wallet")
        public String wallet;
        @Expose
        @SerializedName("isContact")
        public Boolean isContact;
        @Expose
        @SerializedName("guardianStatus")
        public Integer guardianStatus;
        @Expose
        @SerializedName("protectStatus")
        public Integer protectStatus;
        @Expose
        @SerializedName("trustStatus")
        public Integer trustStatus;
        @Expose
        @SerializedName("lockStatus")
        public Integer lockStatus;
        @Expose
        @SerializedName("from")
        public Long from;
    }

}
