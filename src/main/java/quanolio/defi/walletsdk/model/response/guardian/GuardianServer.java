/*
 * Gson-mapped model of one guardian record returned by the server, linking a guardian address to
 * an owner with status, type, network and timestamps. Lombok generates accessors, equals, hashCode
 * and toString. The nested extra object carries a safety-status flag that isInterdependent reads,
 * treating any missing level as false.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class GuardianServer {

    @SerializedName("guardianName")
    @Expose
    public String guardianName;

    @SerializedName("guardianAddress")
    @Expose
    public String guardianAddress;

    @SerializedName("guardianEns")
    @Expose
    public String guardianEns;

    @SerializedName("ownerAddress")
    @Expose
    public String ownerAddress;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("groupId")
    @Expose
    public Integer groupId;

    @SerializedName("createdAt")
    @Expose
    public Long createdAt;

    @SerializedName("updatedAt")
    @Expose
    public Long updatedAt;

    @SerializedName("txUpdatedAt")
    @Expose
    public Long txUpdatedAt;

    /**
     * eoa and addressType are primitives, so a field absent from the JSON leaves them false and 0,
     * while the boxed fields stay null.
     */
    @SerializedName("eoa")
    @Expose
    public boolean eoa;

    @SerializedName("guardianType")
    @Expose
    public String guardianType;

    @SerializedName("officialType")
    @Expose
    public String officialType;

    @SerializedName("confirmAfter")
    @Expose
    public Long confirmAfter;

    @SerializedName("level")
    @Expose
    public String level;

    @SerializedName("network")
    @Expose
    public String network;

    @SerializedName("addressType")
    @Expose
    public int addressType;

    /// extra  -- guardianSafetyStatus: 守护者安全状态 : isInterdependent 是否是依赖关系
    @SerializedName("extra")
    @Expose
    public ExtraData extra;

    public boolean isInterdependent(){
        // Each link is null-checked so a response lacking extra, its status object or the flag
        // returns false instead of throwing when the Boolean is unboxed.
        if(extra != null && extra.guardianSafetyStatus != null && extra.guardianSafetyStatus.isInterdependent != null){
            return extra.guardianSafetyStatus.isInterdependent;
        }else{
            return false;
        }
    }

    /**
     * Nested classes are static so Gson can create them without an enclosing GuardianServer
     * instance.
     */
    public static class ExtraData {

        @SerializedName("guardianSafetyStatus")
        public GuardianSafetyStatusData guardianSafetyStatus;

    }

    public static class GuardianSafetyStatusData {

        @SerializedName("isInterdependent")
        public Boolean isInterdependent;

    }
}
