package com.walletconnect;

import org.java_websocket.handshake.ServerHandshake;

/**
 * What WebSocketManager reports of its socket: open, each text message, close and error.
 */
public interface SocketEventListener {
    void onOpen(ServerHandshake handshake);

    void onMessage(String message);

    void onClose(int code, String reason, boolean remote);

    void onError(Exception e);
}
