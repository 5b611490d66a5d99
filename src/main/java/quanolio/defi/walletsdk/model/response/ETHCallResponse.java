/*
 * Holds a call's result string together with an error object of type UserOpResponseError.
 */
package quanolio.defi.walletsdk.model.response;

import quanolio.defi.walletsdk.model.userOp.response.UserOpResponseError;

public class ETHCallResponse {
    public String result;
    public UserOpResponseError error;
}
