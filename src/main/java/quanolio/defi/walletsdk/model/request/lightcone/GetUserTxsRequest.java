/*
 * Request holder for listing an account's transactions; Lombok generates a builder, all-args
 * constructor, accessors and toString.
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
public class GetUserTxsRequest {

    /**
     * Boxed types let each filter stay null when the builder omits it.
     */
    private Integer accountId;

    private String[] statuses;

    private String[] types;

    private Long start;

    private Long end;

    private String fromHash;

    private Integer limit;

    private Integer offset;

}
