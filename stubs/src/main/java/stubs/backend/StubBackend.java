/*
 * Stand-in for the wallet and DEX backend (not the real service): one small server on 127.0.0.1
 * for the REST API (api/v3, api/wallet/v3, api/wallet, api/risk/v2, api/notifier/v3, api/v2),
 * the Ethereum JSON-RPC (/rpc), the ERC-4337 bundler JSON-RPC (/bundler) and, on a second port,
 * both websockets (DEX at /v3/ws, wallet at /v2/ws). It answers from BackendState.
 *
 * Start (README): mvn -B -o -q test-compile dependency:build-classpath -Dmdep.includeScope=test
 *   -Dmdep.outputFile=target/test-classpath.txt && java -cp target/test-classes:target/classes:$(cat
 *   target/test-classpath.txt) stubs.backend.StubBackend [httpPort wsPort]
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubBackend {

    /** One request as a route sees it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final String body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String q(String name) {
            return query.get(name);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public JsonElement json() {
            return JsonParser.parseString(body.isEmpty() ? "{}" : body);
        }
    }

    /** A route answers with the object written as the reply's JSON body. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** A reply written as it is, without the resultInfo envelope. */
    public static class Raw {
        public final Object body;

        public Raw(Object body) {
            this.body = body;
        }
    }

    /** A failed reply: resultInfo with a non-zero code. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final BackendState state;
    public final Map<String, Route> routes = new ConcurrentHashMap<>();
    public TransferRoutes transfers;
    public ContactRoutes contacts;
    public GuardianRoutes guardians;
    HttpServer http;
    PushServer ws;

    public StubBackend(BackendState state) {
        this.state = state;
        StartRoutes.register(this);
        JsonRpcRoutes.register(this);
        DexRoutes.register(this);
        DexMarketRoutes.register(this);
        transfers = TransferRoutes.register(this);
        TransferRoutes.registerForceWithdraw(this);
        ConfigRoutes.register(this);
        contacts = ContactRoutes.register(this);
        DappRoutes.register(this);
        guardians = GuardianRoutes.register(this);
        SettingsRoutes.register(this);
        DefiRoutes.register(this);
        DefiSubmitRoutes.register(this);
        WalletRoutes.register(this);
        NotificationRoutes.register(this);
        DefiOrderRoutes.register(this);
        BtradeRoutes.register(this);
        VaultRoutes.register(this);
        SwapMiningRoutes.register(this);
        UserOpRoutes.register(this);
        TransferRoutes.registerSend(this); // after GuardianRoutes: runs the meta transactions it relays
        CompoundRoutes.register(this); // after JsonRpcRoutes: the Compound market's reads
        DexAccountRoutes.register(this);
        DefiRoutes.registerExclusive(this);
        VaultRoutes.registerExit(this);
        DefiRoutes.registerMisc(this);
        LanguageRoutes.register(this);
    }

    /** Adds a route: method "GET"/"POST", path without the leading "/", e.g. "api/v3/exchange/info". */
    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** Starts both listeners on 127.0.0.1; a port of 0 takes a free one. */
    public StubBackend start(int httpPort, int wsPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        ws = new PushServer(new InetSocketAddress("127.0.0.1", wsPort), state);
        ws.startAndWait();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (ws != null) ws.shutdown();
    }

    /** Whether a connection to the socket ("dex" or "wallet") has subscribed to the topic a push carries. */
    public boolean subscribed(String socket, Map<String, Object> topic) {
        return ws.hasSubscriber(socket, topic);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public String dexWsUrl() {
        return "ws://127.0.0.1:" + ws.getPort() + "/v3/ws";
    }

    public String walletWsUrl() {
        return "ws://127.0.0.1:" + ws.getPort() + "/v2/ws";
    }

    public String rpcUrl() {
        return baseUrl() + "rpc";
    }

    public String bundlerUrl() {
        return baseUrl() + "bundler";
    }

    void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+$", "");
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        Map<String, String> headers = new HashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        BackendState.AccountInfo keyed = state.accountByApiKey(headers.get("x-api-key"));
        if (keyed != null) state.keyedOwner = keyed.owner; // who asks the requests that name no one (the swap-mining ranking)
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Route route = routes.get(ex.getRequestMethod() + " " + path);
        int status = 200;
        Object reply;
        if (route == null) {
            status = 404;
            System.out.println("backend stand-in: no route " + ex.getRequestMethod() + " " + path);
            reply = envelope(404, "no route " + ex.getRequestMethod() + " " + path, null);
        } else {
            try {
                Object result = route.handle(new Request(ex.getRequestMethod(), path, query, headers, body));
                reply = result instanceof Raw ? ((Raw) result).body : envelope(0, "SUCCESS", result);
            } catch (ApiError e) {
                reply = envelope(e.code, e.getMessage(), null);
            } catch (Exception e) {
                status = 500;
                System.out.println("backend stand-in: " + path + " failed: " + e);
                reply = envelope(500, String.valueOf(e), null);
            }
        }
        byte[] bytes = reply instanceof byte[] ? (byte[]) reply : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8); // a file
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> resultInfo = new LinkedHashMap<>();
        resultInfo.put("code", code);
        resultInfo.put("message", message);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("resultInfo", resultInfo);
        reply.put("data", data);
        return reply;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return query;
    }

    /** Runs the stand-in until the process is stopped; args: [httpPort [wsPort]]. */
    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : 8081;
        StubBackend backend = new StubBackend(new BackendState()).start(httpPort, wsPort);
        System.out.println("backend stand-in: REST " + backend.baseUrl() + ", DEX ws " + backend.dexWsUrl()
                + ", wallet ws " + backend.walletWsUrl() + ", RPC " + backend.rpcUrl() + ", bundler " + backend.bundlerUrl());
        Thread.currentThread().join();
    }
}
