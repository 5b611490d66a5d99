/*
 * Holds an address, the two public key coordinates and a referrer; Lombok supplies accessors, a
 * builder and an all-arguments constructor.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@Builder
@AllArgsConstructor
@ToString
public class SetRefererRequest {

    public String address;
    public String publicKeyX;
    public String publicKeyY;
    /**
     * Boxed Long, so the referrer can be left null.
     */
    public Long referrer;


}
