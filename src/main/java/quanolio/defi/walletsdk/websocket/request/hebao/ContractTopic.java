/*
 * Holds one topic string, set through the Lombok builder, with accessors and equality on that
 * string.
 */
package quanolio.defi.walletsdk.websocket.request.hebao;

import lombok.Builder;
import lombok.Data;

@Data
public class ContractTopic {

    public String topic;

    @Builder
    public ContractTopic(String topic) {
        this.topic = topic;
    }


}
