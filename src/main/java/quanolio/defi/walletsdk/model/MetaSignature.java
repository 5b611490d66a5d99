/*
 * Holds four strings, rx, ry, s and type, with Lombok accessors, a builder and an all-args
 * constructor.
 */
package quanolio.defi.walletsdk.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class MetaSignature {
    private String rx;
    private String ry;
    private String s;
    private String type;

}
