/*
 * Holds the parsed reply of an exchange status query: a result info block, a numeric status, from
 * and to strings, and per-language description text nested two levels deep.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class GetExchangeStatusResponse {


    public class GetExchangeStatusResponseCommentP {
        @SerializedName("en")
        @Expose
        public GetExchangeStatusResponseComment commentsEn;

        @SerializedName("zh")
        @Expose
        public GetExchangeStatusResponseComment commentsZh;
    }

    public class GetExchangeStatusResponseComment {
        @SerializedName("comments")
        @Expose
        public String comments;
    }

    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;

    /**
     * Primitive int, so a reply without a status key leaves this at 0.
     */
    @SerializedName("status")
    @Expose
    public int status;

    @SerializedName("from")
    @Expose
    public String from;

    @SerializedName("to")
    @Expose
    public String to;

    /**
     * JSON key descriptions fills this field; its en and zh entries each wrap one comments string.
     */
    @SerializedName("descriptions")
    @Expose
    public GetExchangeStatusResponseCommentP message;
}
