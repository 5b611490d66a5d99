/*
 * Holds an invitation details reply: a result info block and one data record with id, inviter,
 * invite code, limit and used values.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Builder;
import lombok.Data;

@Data
public class GetInvitationDetailsResponse {

    @Data
    @Builder
    public static class GetInvitationDetailsResponseData {

        /**
         * Stores each argument as given with no checks; id may be null, while limit, a primitive
         * int, cannot.
         */
        public GetInvitationDetailsResponseData(Long id, String iniviter, String inviteCode, int limit, String used) {
            this.id = id;
            this.iniviter = iniviter;
            this.inviteCode = inviteCode;
            this.limit = limit;
            this.used = used;
        }

        @SerializedName("id")
        @Expose
        public Long id;
        /**
         * JSON key inviter fills the field iniviter.
         */
        @SerializedName("inviter")
        @Expose
        public String iniviter;
        @SerializedName("inviteCode")
        @Expose
        public String inviteCode;
        @SerializedName("limit")
        @Expose
        public int limit;
        @SerializedName("used")
        @Expose
        public String used;


    }


    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;

    @SerializedName("data")
    @Expose
    public GetInvitationDetailsResponseData data ;
}
