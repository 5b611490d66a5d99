/*
 * Base JSON-RPC envelope that subclasses extend with params, where id defaults to 1 and version to
 * 2.0.
 */
package quanolio.defi.walletsdk.model.userOp.request;

public class UserOpRequest {
    public int id = 1;
    public String jsonrpc = "2.0";
    public String method;
}
