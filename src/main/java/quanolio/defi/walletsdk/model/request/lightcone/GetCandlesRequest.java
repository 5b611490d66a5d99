/*
 * Holds a candles query's market, interval, start and limit; Lombok supplies accessors, a builder
 * and a constructor taking the fields in declaration order.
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
public class GetCandlesRequest {
    private String market;
    private String interval;
    private Long start;
    private Integer limit;

}
