/*
 * Stand-in for the Google Drive v3 REST service (not the real service): one small server on
 * 127.0.0.1 holding files in memory. It serves what the app's GoogleDriveService calls: files
 * create, list (spaces, and a q of "mimeType = '...'" or "mimeType != '...'"), get (metadata, or
 * the content with alt=media, also under download/), delete, and update of metadata and content through
 * /upload/drive/v3/files/{id} (uploadType multipart, or resumable: start, then PUT the content).
 * The app reaches it when the system property "drive.rootUrl" holds rootUrl().
 */
package stubs.drive;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StubDrive {

    /** One stored file. */
    public static class DriveFile {
        public String id;
        public String name;
        public String mimeType;
        public List<String> parents = new ArrayList<>();
        public String space;
        public transient String content = "";
    }

    static final Gson GSON = new Gson();

    public final Map<String, DriveFile> files = new LinkedHashMap<>();
    final AtomicInteger nextId = new AtomicInteger(1);
    HttpServer http;

    public StubDrive start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            try {
                serve(ex);
            } catch (RuntimeException e) {
                send(ex, 500, "application/json", "{\"error\":{\"code\":500,\"message\":\"" + e + "\"}}");
            }
        });
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public String rootUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    synchronized void serve(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (override != null) method = override;
        // Media downloads come under download/drive/v3/files/{id}.
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+$", "").replaceFirst("^download/", "");
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(body)).readAllBytes();
        }
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");

        if (path.equals("drive/v3/files") && method.equals("POST")) {
            DriveFile file = new DriveFile();
            // Ids are "f" plus a counter that starts at 1 for each instance ("f1", "f2", ...),
            // unlike Drive, which assigns long opaque ids.
            file.id = "f" + nextId.getAndIncrement();
            applyMetadata(file, new String(body, StandardCharsets.UTF_8));
            file.space = file.parents.contains("appDataFolder") ? "appDataFolder" : "drive";
            files.put(file.id, file);
            sendJson(ex, file);
        } else if (path.equals("drive/v3/files") && method.equals("GET")) {
            String spaces = query.getOrDefault("spaces", "drive");
            String q = query.get("q");
            List<DriveFile> found = new ArrayList<>();
            for (DriveFile file : files.values()) {
                if (spaces.contains(file.space) && matches(file, q)) found.add(file);
            }
            Map<String, Object> reply = new HashMap<>();
            // Every match goes back in one reply with no nextPageToken, and pageSize is ignored,
            // unlike Drive, which pages the results.
            reply.put("files", found);
            sendJson(ex, reply);
        } else if (path.startsWith("drive/v3/files/")) {
            DriveFile file = files.get(path.substring("drive/v3/files/".length()));
            if (file == null) {
                send(ex, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"File not found\"}}");
            } else if (method.equals("DELETE")) {
                files.remove(file.id);
                ex.sendResponseHeaders(204, -1);
                ex.close();
            } else if ("media".equals(query.get("alt"))) {
                // The content is always sent as text/plain, whatever the file's mimeType, unlike
                // Drive, which serves it with its stored type.
                send(ex, 200, "text/plain", file.content);
            } else {
                // The "fields" parameter is ignored and every field is returned, unlike Drive,
                // which returns only the requested fields.
                sendJson(ex, file);
            }
        } else if (path.startsWith("upload/drive/v3/files/")) {
            DriveFile file = files.get(path.substring("upload/drive/v3/files/".length()));
            if (file == null) {
                send(ex, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"File not found\"}}");
            } else if ("resumable".equals(query.get("uploadType")) && query.get("upload_id") == null) {
                applyMetadata(file, new String(body, StandardCharsets.UTF_8));
                ex.getResponseHeaders().set("Location", rootUrl() + path + "?uploadType=resumable&upload_id=" + file.id);
                ex.sendResponseHeaders(200, -1);
                ex.close();
            } else if ("resumable".equals(query.get("uploadType"))) {
                // Each PUT replaces the whole content and Content-Range is ignored, unlike Drive,
                // which joins chunked uploads.
                file.content = new String(body, StandardCharsets.UTF_8);
                sendJson(ex, file);
            } else {
                multipart(file, contentType, new String(body, StandardCharsets.UTF_8));
                sendJson(ex, file);
            }
        } else {
            send(ex, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"no route " + method + " " + path + "\"}}");
        }
    }

    static void applyMetadata(DriveFile file, String json) {
        if (json.trim().isEmpty()) return;
        JsonObject meta = JsonParser.parseString(json).getAsJsonObject();
        if (meta.has("name")) file.name = meta.get("name").getAsString();
        if (meta.has("mimeType")) file.mimeType = meta.get("mimeType").getAsString();
        if (meta.has("parents")) {
            file.parents.clear();
            meta.getAsJsonArray("parents").forEach(p -> file.parents.add(p.getAsString()));
        }
    }

    /** multipart/related: the first part is the metadata JSON, the second the content. */
    static void multipart(DriveFile file, String contentType, String body) {
        String boundary = contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String[] parts = body.split("--" + java.util.regex.Pattern.quote(boundary));
        List<String> contents = new ArrayList<>();
        for (String part : parts) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            contents.add(content);
        }
        if (contents.size() > 0) applyMetadata(file, contents.get(0));
        if (contents.size() > 1) file.content = contents.get(1);
    }

    static boolean matches(DriveFile file, String q) {
        if (q == null || q.isEmpty()) return true;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("mimeType\\s*(!=|=)\\s*'([^']*)'").matcher(q);
        // A q without a mimeType term matches every file, and any terms after the first mimeType
        // one are ignored, unlike Drive, which applies the whole query.
        if (!m.find()) return true;
        boolean same = m.group(2).equals(file.mimeType);
        return m.group(1).equals("=") == same;
    }

    void sendJson(HttpExchange ex, Object reply) throws IOException {
        send(ex, 200, "application/json", GSON.toJson(reply));
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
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
}
