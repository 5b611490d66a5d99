/*
 * Groups the status, time range, hash, side and paging filters of an orders query; Lombok supplies
 * a builder, accessors, equality and an all-argument constructor in field order.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@AllArgsConstructor
@Builder
@Data
@ToString
public class GetOrdersRequest {
     private Integer accountId;
     private String[] statuses;
     private Long start;
     private Long end;
     private String fromHash;
     private Integer limit;
     private Long offset;
     private String side;
}
