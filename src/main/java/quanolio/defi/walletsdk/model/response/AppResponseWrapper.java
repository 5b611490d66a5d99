/*
 * Generic envelope that pairs a Boolean success flag with a payload of type T, and Lombok
 * generates its accessors.
 */
package quanolio.defi.walletsdk.model.response;

import lombok.Data;

@Data
public class AppResponseWrapper<T> {
    private Boolean success;
    private T message;
}
