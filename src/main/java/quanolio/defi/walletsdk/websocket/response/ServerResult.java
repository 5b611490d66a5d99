package quanolio.defi.walletsdk.websocket.response;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * The server's answer to a sub or unsub request: status "OK" or "failed", with the error when it
 * failed.
 */
@Data
@Builder
@AllArgsConstructor
public class ServerResult {
    public String status;
    public ServerError error;
}
