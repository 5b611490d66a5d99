/*
 * Error part of a reply, holding a numeric code and its message.
 */
package quanolio.defi.walletsdk.model.userOp.response;

public class UserOpResponseError {
    public int code;
    public String message;
}
