/*
 * Carries one websocket subscription message: an operation string, an API key, an unsubscribe-all
 * flag and a topic list, built through the Lombok builder on the constructor, with equality over
 * all four fields.
 */
package quanolio.defi.walletsdk.websocket.request;

import java.util.List;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class SubScribeRequest {

    public String op;
    public String apiKey;
    public boolean unsubscribeAll;
    /**
     * The list is raw, so topic objects of any class can go in it without a cast.
     */
    public List topics;


    @Builder
    public SubScribeRequest(String op, String apiKey, boolean unsubscribeAll, List topics) {
        this.op = op;
        this.apiKey = apiKey;
        this.unsubscribeAll = unsubscribeAll;
        this.topics = topics;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getOp() {
        return op;
    }

    public List getTopics() {
        return topics;
    }

    public boolean isUnsubscribeAll() {
        return unsubscribeAll;
    }


}
