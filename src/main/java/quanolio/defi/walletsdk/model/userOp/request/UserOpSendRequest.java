/*
 * JSON-RPC request whose params list can mix types, such as objects and strings.
 */
package quanolio.defi.walletsdk.model.userOp.request;

import java.util.List;

public class UserOpSendRequest extends UserOpRequest {
    public List<Object> params;

}
