/*
 * Holds one page of TransactionW results with its index, size and total count.
 */
package quanolio.defi.walletsdk.model.response.relay;

import java.util.List;

@lombok.Data
public class EthTransactionPageWrapper {
    public List<TransactionW> data;
    private int pageIndex;
    private int pageSize;
    private int total;
}
