/*
 * Generic form of the socket reply, where the caller picks topic type T and data type R; here ts
 * is a primitive long that reads 0 when absent.
 */
package quanolio.defi.walletsdk.websocket.response;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor
@Builder
/***
 * data type depends on <R>
 * topic type depends on <T>
 */
public class ServerResponse2<T,R> {
    public String op;
    public String apiKey;
    public boolean unsubscribeAll;
    public List<Object> topics;
    public ServerResult result;
    public T topic;
    public long ts;
    public int startVersion;
    public int endVersion;
    public R data;
}
