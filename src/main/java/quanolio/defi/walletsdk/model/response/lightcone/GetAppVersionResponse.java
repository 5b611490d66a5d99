/*
 * Maps the app version reply: resultInfo plus a VersionMsg with the version string, a force flag,
 * update text, a url and an update time.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
public class GetAppVersionResponse {

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    @Expose
    @SerializedName("data")
    public VersionMsg data;

    @Data
    @Builder
    @AllArgsConstructor
    public static class VersionMsg {
        @Expose
        @SerializedName("version")
        public String version;

        @Expose
        @SerializedName("force")
        public boolean force;

        @Expose
        @SerializedName("updateContent")
        public String updateContent;

        @Expose
        @SerializedName("url")
        public String url;

        @Expose
        @SerializedName("updateAt")
        public long updateAt;


    }
}
