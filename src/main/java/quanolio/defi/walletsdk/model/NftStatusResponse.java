/*
 * Plain holder with public fields for a status string, an update timestamp and metadata.
 */
package quanolio.defi.walletsdk.model;

import quanolio.defi.walletsdk.model.response.relay.NftMetaData;

public class NftStatusResponse {
    public String status;
    public long updatedAt;
    public NftMetaData metadata;

}
