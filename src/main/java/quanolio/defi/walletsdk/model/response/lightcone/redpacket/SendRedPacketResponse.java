/*
 * Result of a send; Lombok generates its builder, accessors and an all-args constructor.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Builder
@Data
@AllArgsConstructor
public class SendRedPacketResponse {
   public String hash;
   public String status;
   public boolean isIdempotent;
}
