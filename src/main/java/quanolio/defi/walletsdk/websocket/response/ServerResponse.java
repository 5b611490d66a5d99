/*
 * Socket reply holding op, topics, result, a version range and untyped data; Lombok adds
 * accessors, builder and constructor.
 */
package quanolio.defi.walletsdk.websocket.response;

import java.util.List;

import quanolio.defi.walletsdk.websocket.request.dex.OrderTopic;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor
@Builder
public class ServerResponse {
   public String op;
   public String apiKey;
   public boolean unsubscribeAll;
   public List<Object> topics;
   public ServerResult result;
   public OrderTopic topic;
   /**
    * Boxed, so it can be null, while the int version bounds default to 0.
    */
   public Long ts;
   public int startVersion;
   public int endVersion;
   public Object data;
}
