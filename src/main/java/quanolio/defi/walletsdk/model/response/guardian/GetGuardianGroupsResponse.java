/*
 * Maps the reply listing guardian groups: a ResultInfo status block plus a data wrapper holding a
 * list of groups, each with an index and a name, and Lombok generates accessors and value methods.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
public class GetGuardianGroupsResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public GuardianGroupsData data;


    @AllArgsConstructor
    @Builder
    @Data
    public static class GuardianGroupsData {
        @Expose
        @SerializedName("groups")
        public java.util.List<GuardianGroup> guardians;
    }

    @AllArgsConstructor
    @Builder
    @Data
    public static class GuardianGroup {
        @Expose
        @SerializedName("index")
        public Integer index;
        @Expose
        @SerializedName("name")
        public String name;
    }
}
