/*
 * Mutable holder for the settings of a red packet to send; Lombok adds a builder, accessors and an
 * all-args constructor, and the public fields can also be set directly.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

import quanolio.defi.walletsdk.model.request.lightcone.Transfer3d6RequestV2;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Builder
@Data
@AllArgsConstructor
public class SendRedPacketRequest {
    public RedPacketType type;
    public int numbers;
    public int giftNumbers;
    public long validSince;
    public long validUntil;
    public String memo;
    public boolean signerFlag;
    public int templateId;
    public String nftData;
    /**
     * The nested transfer request is stored as given; nothing here checks it.
     */
    public Transfer3d6RequestV2 luckyToken;
}
