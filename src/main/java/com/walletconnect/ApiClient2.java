/*
 * Declares a client that fetches responses by Ipv4Address request or key plus account index,
 * fetches query or batch results by item ids or defaults, and can be toggled and closed.
 */
package com.walletconnect;

import java.util.List;
import java.util.concurrent.TimeoutException;

public interface ApiClient2 {
    FetchResponse fetchByRequest(Ipv4Address request, int accountIndex) throws InterruptedException, TimeoutException, ClientException;

    FetchResponse fetchByKey(String key, int accountIndex) throws InterruptedException, TimeoutException, ClientException;

    QueryResult fetchByIds(List<ItemIdentifier> ids) throws ClientException;

    BatchResponse fetchListByIds(List<ItemIdentifier> ids) throws ClientException;

    QueryResult fetchDefault() throws ClientException;

    void setEnabled(boolean enabled);

    void close();
}
