/*
 * Holds market, level and limit for a depth query; reordering the fields reorders the parameters
 * of Lombok's all-arguments constructor.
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
public class GetDepthsRequest {
    private String market;
    private Integer level;
    private Integer limit;
}
