/*
 * Generic JSON-RPC reply with an error object and a result of type T, either possibly null.
 */
package quanolio.defi.walletsdk.model.userOp.response;

import com.google.gson.annotations.Expose;

public class UserOpResponse<T> {
    @Expose
    public UserOpResponseError error;
    @Expose
    public T result;

}
