/*
 * Holds a tokens string with offset and limit paging values, exposed through Lombok accessors and
 * a builder.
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
public class GetHebaoTxsRequest {
    private String tokens;
    private Long offset;
    private Long limit;
}
