/*
 * Groups a target, call data, signatures and business data into one mutable request, with equality
 * and hash code covering all four fields.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Builder
@ToString
@Getter
@Setter
@EqualsAndHashCode
public class SendQuanolioDexRequest {
    public String to;
    public String data;
    public String sinatures;
    public String businessdata;

    /**
     * Lombok's builder relies on this all-field constructor, so its parameter order must follow
     * the field order.
     */
    public SendQuanolioDexRequest(String to, String data, String sinatures, String businessdata) {
        this.to = to;
        this.data = data;
        this.sinatures = sinatures;
        this.businessdata = businessdata;
    }
}
