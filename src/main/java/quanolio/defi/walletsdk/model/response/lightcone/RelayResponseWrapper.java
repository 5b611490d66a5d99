/*
 * Generic holder pairing a typed result with its ResultInfo; its fields carry no Gson annotations.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class RelayResponseWrapper<T> {
    private T result;
    private ResultInfo resultInfo;
}
