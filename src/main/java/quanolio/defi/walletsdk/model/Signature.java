package quanolio.defi.walletsdk.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An ECDSA signature as hex strings without 0x: r in rx, s in ry and v in s.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Signature {
    private String rx;
    private String ry;
    private String s;
}
