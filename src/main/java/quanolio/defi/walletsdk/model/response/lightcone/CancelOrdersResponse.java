/*
 * Outcome of one order in a batch cancel: the client order id, whether cancelling worked, and an
 * error code and message.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor
@Builder
public class CancelOrdersResponse {
    public class Error {
        @Expose
        @SerializedName("code")
        public int code;
        @Expose
        @SerializedName("message")
        public String message;
    }


    @Expose
    @SerializedName("clientOrderId")
    public String clientOrderId;

    @Expose
    @SerializedName("result")
    public boolean result;

    /**
     * Error is a non-static inner class, so creating one in code needs an enclosing
     * CancelOrdersResponse instance.
     */
    @Expose
    @SerializedName("error")
    public Error error;
}
