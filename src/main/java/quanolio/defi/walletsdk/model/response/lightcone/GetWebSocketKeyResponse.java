/*
 * Carries the single "key" value of a JSON response in the field wsKey; equality, hashing and
 * toString all rest on that one field.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetWebSocketKeyResponse {
    /**
     * The Java name wsKey differs from the JSON key "key", so the field can be renamed freely, but
     * changing the annotation string changes which JSON key is read.
     */
    @Expose
    @SerializedName("key")
    public String wsKey;

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GetWebSocketKeyResponse)) return false;
        final GetWebSocketKeyResponse other = (GetWebSocketKeyResponse) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$wsKey = this.getWsKey();
        final Object other$wsKey = other.getWsKey();
        if (this$wsKey == null ? other$wsKey != null : !this$wsKey.equals(other$wsKey)) return false;
        return true;
    }

    public boolean canEqual(final Object other) {
        return other instanceof GetWebSocketKeyResponse;
    }

    @Override
    public int hashCode() {
        // With a null key the hash is 1*59+43 = 102, so every empty instance shares that hash, as
        // equals also treats them as equal.
        final int PRIME = 59;
        int result = 1;
        final Object $wsKey = this.getWsKey();
        result = result * PRIME + ($wsKey == null ? 43 : $wsKey.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "GetWebSocketKeyResponse(wsKey=" + this.getWsKey() + ")";
    }

    public GetWebSocketKeyResponse() {
    }

    public String getWsKey() {
        return this.wsKey;
    }

    public void setWsKey(final String wsKey) {
        this.wsKey = wsKey;
    }

}
