// Stand-in for the app's backend (https://api.app.example/), which can't be had here: a small
// localhost server that serves the paths the app calls and keeps its state in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Answers POST {path} with the app's envelope {"code":200,"data":...,"message":"Success"}.
 * Errors keep HTTP 200 and carry their own code (440 = token missing or expired, as the app reads it).
 * Also takes the PUT of a presigned upload (/upload/{key}) and serves the stored file (/files/{key}).
 */
public final class BackendServer {

    interface Handler { Object handle(Req r); }

    /** An error answer: code and message go into the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String message) { super(message); this.code = code; }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store = new Store();
    final Map<String, Handler> routes = new LinkedHashMap<>();
    /** Paths answered as a server-sent event stream: the handler's text, a word an event, then [END]. */
    final Map<String, Handler> streams = new LinkedHashMap<>();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        UserHandlers.register(this);
        PostHandlers.register(this);
        OrderHandlers.register(this);
        LiveHandlers.register(this);
        RaffleHandlers.register(this);
        MiscHandlers.register(this);
        HealerHandlers.register(this);
        AstroHandlers.register(this);
        AstroHandlers.registerChat(this);
        AstroHandlers.registerPartners(this);
        AlleriaHandlers.register(this);
        TarotHandlers.register(this);
        ChartHandlers.register(this);
        AlleriaOrderHandlers.register(this);
    }

    /**
     * The ports that servers of this process have had. A start on port 0 takes a new one: the app keeps its Retrofit
     * under the base URL, in ApiClient.retrofits, and a URL put there again keeps its old place, so an earlier
     * server's client would stay the one the app uses.
     */
    private static final Set<Integer> usedPorts = new HashSet<>();

    public static synchronized BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            while (port == 0 && !usedPorts.add(s.port())) {
                s.http.stop(0);
                s = new BackendServer(0);
            }
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot listen on port " + port, e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { http.stop(0); }

    /** The last SMS code "sent" to a phone (the server has no SMS gateway; it also prints it). */
    public String sentSmsCode(String countryCode, String cellphone) {
        synchronized (store) { return store.smsCodes.get(countryCode + " " + cellphone); }
    }

    /**
     * A pop-up notice the server holds for a user (its operators' side, no app path) until the app reports it shown
     * (notification/operate-popup with its msg_type); the app reads it from notification/popup.
     */
    public void addPopup(String guid, int msgType, String title) {
        synchronized (store) {
            store.popups.computeIfAbsent(guid, k -> new java.util.ArrayList<>()).add(Store.m("msg_type", msgType, "msg_body", Store.m("title", title)));
        }
    }

    /** Puts a banner on the community tab (its operators' side, no app path): its image's URL; app/community-banner serves it. */
    public void addCommunityBanner(String image) {
        synchronized (store) { store.communityBanners.add(Store.m("img", image, "link_type", 0)); }
    }

    /** The IM messages the server delivered to a user (it has no IM server: user/push-im and the IM log keep them here). */
    public java.util.List<Map<String, Object>> imMessagesTo(String userId) {
        synchronized (store) {
            return store.imMessages.stream().filter(x -> userId.equals(x.get("to"))).collect(java.util.stream.Collectors.toList());
        }
    }

    /** The reports the server received (report/operate, a live room's report), as its operators read them. */
    public java.util.List<Map<String, Object>> reports() {
        synchronized (store) { return new java.util.ArrayList<>(store.reports); }
    }

    /** Ends a running lucky draw now, as if its time were up (a draw runs ten minutes). */
    public void endRaffle(int raffleId) {
        synchronized (store) { RaffleHandlers.endNow(store, raffleId); }
    }

    /** The paths this server answers. */
    public java.util.Set<String> paths() { return new TreeSet<>(routes.keySet()); }

    void on(String path, Handler h) { routes.put(path, h); }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/upload/") && method.equals("PUT")) {
                synchronized (store) { store.files.put(path.substring(8), raw); }
                send(ex, 200, "text/plain", new byte[0]);
                return;
            }
            if (path.startsWith("/files/") && method.equals("GET")) {
                byte[] file;
                synchronized (store) { file = store.files.get(path.substring(7)); }
                if (file == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/octet-stream", file);
                return;
            }
            String key = path.startsWith("/") ? path.substring(1) : path;
            if (streams.containsKey(key) && method.equals("POST")) {
                String text;
                synchronized (store) {
                    text = (String) streams.get(key).handle(new Req(this, ex.getRequestHeaders(), ex.getRequestHeaders().getFirst("Content-Type"), raw));
                }
                StringBuilder events = new StringBuilder();
                for (String line : text.split("\n", -1)) {
                    if (events.length() > 0) events.append("\n\n");
                    for (String word : line.split("(?<= )")) if (!word.isEmpty()) events.append("data:").append(word).append("\n\n");
                }
                events.append("data:[END]\n\n");
                send(ex, 200, "text/event-stream", events.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Handler h = routes.get(key);
            Map<String, Object> env = new LinkedHashMap<>();
            if (h == null || !method.equals("POST")) {
                System.err.println("backend: no handler for " + method + " " + path);
                env.put("code", 404);
                env.put("data", null);
                env.put("message", "Unknown path: " + path);
            } else {
                try {
                    Object data;
                    synchronized (store) {
                        Req r = new Req(this, ex.getRequestHeaders(), ex.getRequestHeaders().getFirst("Content-Type"), raw);
                        data = h.handle(r);
                    }
                    env.put("code", 200);
                    env.put("data", data);
                    env.put("message", "Success");
                } catch (ApiError e) {
                    env.put("code", e.code);
                    env.put("data", null);
                    env.put("message", e.getMessage());
                } catch (RuntimeException e) {
                    System.err.println("backend: " + path + " failed: " + e);
                    env.put("code", 500);
                    env.put("data", null);
                    env.put("message", "Server error: " + e.getMessage());
                }
            }
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer s = start(port);
        System.out.println("Backend stand-in listening on " + s.url());
    }
}
