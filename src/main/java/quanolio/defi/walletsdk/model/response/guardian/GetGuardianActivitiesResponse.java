/*
 * Holds the Gson-mapped reply to a guardian activity query: a ResultInfo status block and a data
 * wrapper whose activities list holds one Activity per recorded event. The outer class has
 * hand-written accessors, equals, hashCode and toString that compare and print both fields. The
 * two nested classes get theirs, plus an all-arguments constructor and a builder, from Lombok.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

public class GetGuardianActivitiesResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public ActivitiesData data;


    @Override
    public String toString() {
        return "GetGuardianActivitiesResponse(resultInfo=" + this.getResultInfo() + ", data=" + this.getData() + ")";
    }

    public boolean canEqual(final Object other) {
        return other instanceof GetGuardianActivitiesResponse;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GetGuardianActivitiesResponse)) return false;
        final GetGuardianActivitiesResponse other = (GetGuardianActivitiesResponse) o;
        // Asking the other object as well keeps equality symmetric if a subclass overrides
        // canEqual to reject plain instances.
        if (!other.canEqual((Object) this)) return false;
        final Object this$resultInfo = this.getResultInfo();
        final Object other$resultInfo = other.getResultInfo();
        // Two null fields count as equal, while a null on only one side makes the objects unequal.
        if (this$resultInfo == null ? other$resultInfo != null : !this$resultInfo.equals(other$resultInfo))
            return false;
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field folds into the hash as result*59 plus its hash, with 43 used for null; with
        // both fields null this gives (1*59+43)*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $resultInfo = this.getResultInfo();
        result = result * PRIME + ($resultInfo == null ? 43 : $resultInfo.hashCode());
        final Object $data = this.getData();
        result = result * PRIME + ($data == null ? 43 : $data.hashCode());
        return result;
    }

    public ResultInfo getResultInfo() {
        return this.resultInfo;
    }

    public void setResultInfo(final ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    public ActivitiesData getData() {
        return this.data;
    }

    public void setData(final ActivitiesData data) {
        this.data = data;
    }


    @AllArgsConstructor
    @Builder
    @Data
    public static class ActivitiesData {
        @Expose
        @SerializedName("activities")
        public java.util.List<Activity> activities;
    }

    @AllArgsConstructor
    @Builder
    @Data
    public static class Activity {
        @Expose
        @SerializedName("wallet")
        public String wallet;
        @Expose
        @SerializedName("guardian")
        public String guardian;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("ens")
        public String ens;
        /**
         * Boxed types leave timestamp and action null when the JSON omits them, instead of
         * defaulting to zero.
         */
        @Expose
        @SerializedName("timestamp")
        public Long timestamp;
        @Expose
        @SerializedName("action")
        public Integer action;

        @Expose
        @SerializedName("msg")
        public String msg;
    }
}
