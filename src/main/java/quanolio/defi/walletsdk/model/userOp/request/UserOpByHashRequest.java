/*
 * JSON-RPC request whose params are plain strings, inheriting id, version and method.
 */
package quanolio.defi.walletsdk.model.userOp.request;

import java.util.List;

public class UserOpByHashRequest extends UserOpRequest {
    public List<String> params;
}
