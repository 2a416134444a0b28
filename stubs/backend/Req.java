// Stand-in for the app's backend (https://api.app.example/), which can't be had here: one request,
// its body read from JSON, form-encoded or multipart, and the caller found by its Token header.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class Req {
    /** A file part of a multipart body. */
    record Upload(String field, String fileName, String type, byte[] bytes) {}

    final BackendServer server;
    final Store store;
    final Headers headers;
    final JsonObject body = new JsonObject();
    final List<Upload> uploads = new ArrayList<>();

    Req(BackendServer server, Headers headers, String contentType, byte[] raw) {
        this.server = server;
        this.store = server.store;
        this.headers = headers;
        String ct = contentType == null ? "" : contentType.toLowerCase();
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        if (ct.startsWith("multipart/")) {
            readMultipart(contentType, raw);
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                body.addProperty(k, v);
            }
        } else if (!text.isBlank()) {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> body.add(en.getKey(), en.getValue()));
        }
    }

    private void readMultipart(String contentType, byte[] raw) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(head, "name"), fileName = attr(head, "filename"), type = "application/octet-stream";
            for (String line : head.split("\r\n"))
                if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) uploads.add(new Upload(name, fileName, type, bytes));
            else if (name != null) body.addProperty(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** The first of the keys present with a value, as text (arrays joined by commas). */
    String str(String... keys) {
        for (String k : keys) {
            JsonElement e = body.get(k);
            if (e == null || e.isJsonNull()) continue;
            if (e.isJsonArray()) {
                List<String> parts = new ArrayList<>();
                e.getAsJsonArray().forEach(x -> parts.add(x.isJsonPrimitive() ? x.getAsString() : x.toString()));
                return String.join(",", parts);
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    /** Like str, but an absent or empty value is an error answer. */
    String need(String... keys) {
        String v = str(keys);
        if (v == null || v.isEmpty()) throw new BackendServer.ApiError(400, keys[0] + " is required");
        return v;
    }

    String strOr(String def, String... keys) {
        String v = str(keys);
        return v == null ? def : v;
    }

    int integer(int def, String... keys) {
        String v = str(keys);
        if (v == null || v.isEmpty()) return def;
        if (v.equals("true")) return 1;
        if (v.equals("false")) return 0;
        try { return (int) Double.parseDouble(v); } catch (NumberFormatException e) { throw new BackendServer.ApiError(400, keys[0] + " must be a number"); }
    }

    /** A list given as a JSON array or as comma-separated text. */
    List<String> strings(String... keys) {
        for (String k : keys) {
            JsonElement e = body.get(k);
            if (e == null || e.isJsonNull()) continue;
            List<String> out = new ArrayList<>();
            if (e.isJsonArray()) {
                for (JsonElement x : (JsonArray) e) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            } else {
                for (String s : e.getAsString().split(",")) if (!s.isBlank()) out.add(s.trim());
            }
            return out;
        }
        return new ArrayList<>();
    }

    JsonElement raw(String key) { return body.get(key); }

    String header(String name) { return headers.getFirst(name); }

    /** The caller, or null when the request carries no valid token. */
    Map<String, Object> userOrNull() {
        String token = header("Token");
        if (token == null || token.isEmpty()) return null;
        String uid = store.tokens.get(token);
        return uid == null ? null : store.users.get(uid);
    }

    /** The caller; without a valid token the answer is code 440, which the app reads as an expired token. */
    Map<String, Object> user() {
        Map<String, Object> u = userOrNull();
        if (u == null) throw new BackendServer.ApiError(440, "Please log in again");
        return u;
    }

    String uid() { return (String) user().get("guid"); }

    String viewer() {
        Map<String, Object> u = userOrNull();
        return u == null ? null : (String) u.get("guid");
    }

    String baseUrl() { return server.url(); }

    static List<String> list(String... xs) { return new ArrayList<>(Arrays.asList(xs)); }
}
