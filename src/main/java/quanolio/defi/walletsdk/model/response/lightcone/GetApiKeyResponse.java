/*
 * Gson model for a single private apiKey string, read through Lombok's getter and built via the
 * builder or all-args constructor.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor
@Builder
public class GetApiKeyResponse {
    @Expose
    @SerializedName("apiKey")
    private String apiKey;
}
