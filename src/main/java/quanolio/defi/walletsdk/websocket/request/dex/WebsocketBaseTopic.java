/*
 * Base subscription topic holding the topic string, market and unsubscribe-all flag; equality and
 * hashing use only the topic string and the exact runtime class.
 */
package quanolio.defi.walletsdk.websocket.request.dex;

import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

public class WebsocketBaseTopic {

    /**
     * Defaults to false and gets no generated accessors, unlike the annotated fields below.
     */
    public boolean v3 = false;
    @Getter
    @Setter
    public String topic;
    @Getter
    @Setter
    public String market;
    @Getter
    @Setter
    public boolean unsubscribeAll;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check means a subclass instance is never equal to a base instance or one
        // of another subclass.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final WebsocketBaseTopic that = (WebsocketBaseTopic) o;
        return Objects.equals(topic, that.topic);
    }

    @Override
    public int hashCode() {
        // Hashing only the topic keeps subclasses that compare more fields consistent with equals.
        return Objects.hashCode(topic);
    }
}
