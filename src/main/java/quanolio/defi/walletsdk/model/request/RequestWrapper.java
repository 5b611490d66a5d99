/*
 * JSON-RPC 2.0 request envelope. It holds a method name, positional params and an id, and the id
 * is taken from the time of construction.
 */
package quanolio.defi.walletsdk.model.request;

import java.util.Arrays;

import lombok.Data;

@Data
public class RequestWrapper {

    private String jsonrpc;

    private String method;

    private Object[] params;

    private long id;

    public RequestWrapper(String methodName, Object... params) {
        this.jsonrpc = "2.0";
        this.method = methodName;
        // When no params are passed, the varargs array is empty rather than null.
        this.params = params;
        // The id is the wall-clock time in milliseconds when the request was built.
        this.id = System.currentTimeMillis();
    }
}
