/*
 * Holds the lockRecord list, where each entry gives a locked amount as a string together with the
 * account and token ids it applies to. Gson maps the JSON names, and Lombok adds accessors.
 */
package quanolio.defi.walletsdk.model.response.lightcone.defi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class DualLockedResponse {
    @Data
    public static class LockRecordData {
        @SerializedName("amount")
        public String amount;
        @SerializedName("accountId")
        public int accountId;
        @SerializedName("tokenId")
        public int tokenId;
    }

    @SerializedName("lockRecord")
    public List<LockRecordData> lockRecord;
}
