/*
 * Holds a boxed Integer account id, left null when unset, plus X and Y public-key strings.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 *  Get apiKey API request.
 */
@Data
@Builder
@AllArgsConstructor
public class GetApiKeyRequest {
    public Integer accountId;
    public String publicKeyX;
    public String publicKeyY;
}
