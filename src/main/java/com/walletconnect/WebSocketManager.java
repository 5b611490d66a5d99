/*
 * Holds one Java-WebSocket client and relays its events to a single SocketEventListener. connect2
 * builds a client with an Origin header and starts connecting. The client passes open, close and
 * error to whichever listener is current when each callback runs. Text messages go through
 * handleMessage, which answers "ping" with "pong" and forwards everything else. Logging depends on
 * isLogEnabled, which returns false here, so every Log call is skipped unless a subclass overrides
 * it.
 */
package com.walletconnect;

import android.content.Context;
import android.util.Log;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import javax.net.ssl.SSLParameters;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketManager {
    public WebSocketClient webSocket;
    public SocketEventListener listener;
    public Context context;
    /**
     * Only close touches the timer, cancelling it when set.
     */
    public Timer timer;

    public WebSocketManager(Context context) {
        this.context = context;
    }

    /**
     * Forwards to the private handleMessage so the anonymous client can reach it.
     */
    public static void dispatchMessage(WebSocketManager manager, String message) {
        manager.handleMessage(message);
    }

    public boolean isLogEnabled() {
        return false;
    }

    /**
     * The client is closed and cleared whenever one exists. The timer is cancelled either way.
     */
    public void close() {
        if (webSocket != null) {
            webSocket.close();
            // Clearing the field lets the next connect2 build a new client instead of returning
            // early.
            webSocket = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void connect2(String baseUrl, String origin, SocketEventListener listener) {
        // Only an open client makes this return; a missing, connecting or closed one leads to a
        // new client.
        if (webSocket != null && webSocket.isOpen()) {
            return;
        }
        if (isLogEnabled()) {
            Log.i("WebSocket", "connecting " + baseUrl);
        }
        // Set before the client exists, so callbacks from any earlier client also reach this
        // listener.
        this.listener = listener;

        try {
            URI uri = new URI(baseUrl);
            Map<String, String> headers = new HashMap<>();
            // The Origin header takes the caller's value as given.
            headers.put("Origin", origin);

            webSocket = new WebSocketClient(uri, new Draft_6455(), headers) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    if (isLogEnabled()) {
                        Log.i("WebSocket", "onOpen  " + WebSocketManager.this.listener);
                    }
                    // The listener is read once so the null check and the call use the same
                    // reference.
                    SocketEventListener current = WebSocketManager.this.listener;
                    if (current != null) {
                        current.onOpen(handshakedata);
                    }
                }

                @Override
                public void onMessage(String message) {
                    dispatchMessage(WebSocketManager.this, message);

                }

                @Override
                public void onClose(int codes, String reason, boolean remote) {
                    if (isLogEnabled()) {
                        Log.i("WebSocket", "onClose.." + reason);
                    }
                    SocketEventListener current = WebSocketManager.this.listener;
                    if (current != null) {
                        current.onClose(codes, reason, remote);
                    }
                }

                @Override
                public void onError(Exception ex) {
                    if (isLogEnabled()) {
                        Log.i("WebSocket", "onError");
                    }
                    SocketEventListener current = WebSocketManager.this.listener;
                    if (current != null) {
                        current.onError(ex);
                    }
                }

                @Override
                public void onWebsocketPong(WebSocket conn, Framedata f) {
                    super.onWebsocketPong(conn, f);
                }

                @Override
                public void onSetSSLParameters(SSLParameters sslParameters) {
                    super.onSetSSLParameters(sslParameters);
                }
            };
            // Java-WebSocket's connect returns without waiting for the handshake. A timeout of 0
            // turns off the library's lost-connection check.
            webSocket.connect();

            webSocket.setConnectionLostTimeout(0);
        } catch (Exception e) {
            e.printStackTrace();
            SocketEventListener current = this.listener;
            if (current != null) {
                current.onError(e);
            }
        }
    }

    private void handleMessage(String message) {
        // An exact, case-sensitive match. The "pong" reply goes out only while a listener is set,
        // because send checks for one.
        if (message.compareTo("ping") == 0) {
            send("pong");
        } else if (listener != null) {
            listener.onMessage(message);
        }
    }

    public void send(String data) {
        if (isLogEnabled()) {
            Log.i("WebSocketdex", "sendMessage  -- " + data);
        }
        // Data is sent only while a listener is set; any exception, including one thrown when no
        // client exists, is printed and swallowed.
        try {
            if (listener != null) {
                webSocket.send(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
