/*
 * Wraps a nested owner and tag pair in its single field.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@AllArgsConstructor
@Data
@Builder
@ToString
public class GetLastNonceRequest {
    public Request req;

    /**
     * Carries no Lombok annotations, so its fields are set directly, and the outer toString prints
     * Object's default text for it.
     */
    public static class Request {
        public String owner;
        public String tag;
    }
}
