/*
 * Field holder for a contact import reply: a ResultInfo, the count imported and a condition string
 * meant to match CONDITION_PARTIAL or CONDITION_ENTIRE.
 */
package quanolio.defi.walletsdk.model.response.contact;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class ImportContactsResponse {

    public static final String CONDITION_PARTIAL = "partial";
    public static final String CONDITION_ENTIRE = "entire";


    public ResultInfo resultInfo;
    public ImportContactsData data;

    /**
     * Lacking SerializedName, these fields map to JSON keys of the same name unless Gson sets a
     * naming policy.
     */
    public static class ImportContactsData {
        public int importedNum;
        public String condition;
    }

}
