/*
 * Holds the opened amount as a String; Lombok generates the builder, the all-args constructor and
 * the accessors.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class OpenRedPacketResponse {
    public String amount;
}
