/*
 * Gson-mapped shape of a socket message that pairs an actionType name with a data payload, while
 * ActionData lists fields such a payload may hold; Lombok @Data supplies accessors, equals,
 * hashCode and toString.
 */
package quanolio.defi.walletsdk.websocket.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.Data;

@Data
public class HebaoSocketResponse {

    @SerializedName("actionType") @Expose
    public String actionType;

    /**
     * Typed as Object, so Gson yields generic maps, lists or primitives here rather than an
     * ActionData.
     */
    @SerializedName("data") @Expose
    public Object actionData;

    /**
     * Non-static inner class, so creating one with new needs an enclosing HebaoSocketResponse
     * instance.
     */
    public class ActionData {

        @SerializedName("wallet") @Expose
        public String wallet;

        /**
         * Boxed Long stays null when the JSON lacks the key, unlike a primitive, which would read
         * as 0.
         */
        @SerializedName("confirmAfter") @Expose
        public Long confirmAfter;

        @SerializedName("guardian") @Expose
        public String guardian;

        @SerializedName("currentStatus") @Expose
        public String currentStatus;

        @SerializedName("txUpdatedAt") @Expose
        public Long txUpdatedAt;

        @SerializedName("res") @Expose
        public ResultInfo resultInfo;

        @SerializedName("token") @Expose
        public String token;

        @SerializedName("address") @Expose
        public String address;

        @SerializedName("balance") @Expose
        public String balance;

        @SerializedName("trustAddress") @Expose
        public String trustAddress;

        @SerializedName("protectAddress") @Expose
        public String protectAddress;

    }
}
