/*
 * Code and message pair; Lombok adds accessors, a builder and an all-arguments constructor.
 */
package quanolio.defi.walletsdk.websocket.response;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class ServerError {
    public Integer code;

    public String message;
}
