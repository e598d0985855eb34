/*
 * Stand-in for the app's back end, which can't be had here: a small HTTP server on this machine
 * that does the back end's work for the calls the app makes, from the data it holds (server-data.json
 * and each area's JSON file beside it), its state (ServerState: accounts, sessions, carts, orders,
 * balances) and the request, in the envelope the app parses: {"code":0,"msg":"","traceId":"...","data":...}.
 * Each area's routes are a class of their own (StartRoutes, HomeRoutes, LoginRoutes, ...), registered
 * here. Wrong input gets an error code in the same envelope (ApiException). A path it does not serve
 * answers HTTP 404 with code 404.
 *
 * Run on its own: java localserver.LocalServer [PORT] (0 or none: a free port; Gson on the class path);
 * it prints its base address. A run in the app's process starts it with LocalServer.start(0) and
 * hands its address to the app as -Dbuildconfig.BASE_URL_V2 (see PropertiesBuildConfigHook).
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocalServer implements Closeable {

    /** The data the server holds, read from the classpath. */
    public static final String DATA = "server-data.json";

    private final HttpServer server;
    /** The port the app talks to (see relay). */
    private final ServerSocket front;
    private final ServerState state;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, RawRoute> rawRoutes = new LinkedHashMap<>();
    /** Every request received, in order: "path status". */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private LocalServer(HttpServer server, ServerSocket front, ServerState state) {
        this.server = server;
        this.front = front;
        this.state = state;
        new StartRoutes(state).register(this);
        new HomeRoutes(state).register(this);
        new LoginRoutes(state).register(this);
        new RestaurantRoutes(state).register(this);
        new CartRoutes(state).register(this);
        new PayRoutes(state).register(this);
        new OrderRoutes(state).register(this);
        new AddressRoutes(state).register(this);
        new CouponRoutes(state).register(this);
        new MessageRoutes(state).register(this);
        new WebRoutes(state).register(this);
        new ErrandRoutes(state).register(this);
        new RedPacketRoutes(state).register(this);
        server.createContext("/", this::handle);
    }

    /** Starts the server on this machine's loopback address; port 0 takes a free port. */
    public static LocalServer start(int port) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        ServerSocket front = new ServerSocket(port, 50, loopback);
        LocalServer localServer = new LocalServer(server, front, new ServerState(ServerState.load(DATA)));
        localServer.state.baseUrl(localServer.baseUrl());
        ExecutorService threads = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "local-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(threads);
        server.start();
        threads.execute(() -> {
            while (!front.isClosed()) {
                try {
                    Socket client = front.accept();
                    threads.execute(() -> relay(client, server.getAddress()));
                } catch (IOException e) {
                    // closed
                }
            }
        });
        return localServer;
    }

    /**
     * Hands one request of the app's connection to the HTTP server, and its answer back. The app's
     * older pages put JSON in the query as it is (orders?pageinfo={"limit":30}), which the HTTP server
     * refuses (400) before any route: here the request line's braces are percent-encoded. One request
     * a connection (both sides told "Connection: close").
     */
    private static void relay(Socket client, InetSocketAddress backend) {
        try (client; Socket server = new Socket(backend.getAddress(), backend.getPort())) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = server.getOutputStream();
            String line = line(in);
            if (line.isEmpty()) {
                return;
            }
            StringBuilder head = new StringBuilder(line.replace("{", "%7B").replace("}", "%7D")).append("\r\n");
            long length = 0;
            boolean chunked = false;
            while (!(line = line(in)).isEmpty()) {
                String name = line.substring(0, Math.max(0, line.indexOf(':'))).trim();
                String value = line.substring(line.indexOf(':') + 1).trim();
                if (name.equalsIgnoreCase("Connection")) {
                    continue;
                }
                if (name.equalsIgnoreCase("Content-Length")) {
                    length = Long.parseLong(value);
                }
                chunked |= name.equalsIgnoreCase("Transfer-Encoding") && value.equalsIgnoreCase("chunked");
                head.append(line).append("\r\n");
            }
            out.write(head.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            if (chunked) {
                // each chunk: its size line, its bytes and CRLF; a 0 size, then the trailer, ends
                for (long size = -1; size != 0; ) {
                    line = line(in);
                    size = Long.parseLong(line.split(";")[0].trim(), 16);
                    out.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    if (size > 0) {
                        out.write(in.readNBytes((int) size));
                        line(in);
                        out.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    }
                }
                do {
                    line = line(in);
                    out.write((line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                } while (!line.isEmpty());
            } else {
                out.write(in.readNBytes((int) length));
            }
            out.flush();
            InputStream answer = new BufferedInputStream(server.getInputStream());
            OutputStream back = client.getOutputStream();
            StringBuilder answerHead = new StringBuilder();
            while (!(line = line(answer)).isEmpty()) {
                answerHead.append(line).append("\r\n");
            }
            back.write(answerHead.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            answer.transferTo(back);
        } catch (IOException | RuntimeException e) {
            // the app closed the connection
        }
    }

    /** One header line without its CRLF; empty at the end of the headers or of the stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    /**
     * Serves path with route; a path ending in "/*" serves every path under it (the longest such
     * prefix wins). A path served twice is a mistake: it fails at the start.
     */
    public void route(String path, Route route) {
        if (routes.containsKey(path) || rawRoutes.containsKey(path)) {
            throw new IllegalStateException("served twice: " + path);
        }
        routes.put(path, route);
    }

    /** Serves path with an answer that is not the envelope (a web page, an image); "/*" as for route. */
    public void page(String path, RawRoute route) {
        if (routes.containsKey(path) || rawRoutes.containsKey(path)) {
            throw new IllegalStateException("served twice: " + path);
        }
        rawRoutes.put(path, route);
    }

    /** The address to give the app, ending in a slash. */
    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + front.getLocalPort() + "/";
    }

    /** The requests received so far, each as "path status" (200 served, 404 not served). */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The lines the server logged so far (the codes it sent, ...). */
    public List<String> log() {
        return state.log();
    }

    @Override
    public void close() {
        try {
            front.close();
        } catch (IOException e) {
            // already closed
        }
        server.stop(0);
    }

    private <T> T find(Map<String, T> table, String path) {
        T exact = table.get(path);
        if (exact != null) {
            return exact;
        }
        String best = null;
        for (String key : table.keySet()) {
            if (key.endsWith("/*") && path.startsWith(key.substring(0, key.length() - 1))
                    && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : table.get(best);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        // The app sends the user's place as the headers lat/lng and its region in the "meta" JSON
        // (wechatId); a query parameter of the same name comes first.
        for (String header : new String[]{"lat", "lng", "meta"}) {
            String value = exchange.getRequestHeaders().getFirst(header);
            if (value != null && !params.containsKey(header)) {
                params.put(header, value);
            }
        }
        byte[] bodyBytes = exchange.getRequestBody().readAllBytes();
        String raw = new String(bodyBytes, StandardCharsets.UTF_8);
        JsonObject body = new JsonObject();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            query(raw).forEach(params::putIfAbsent);
        } else if (!raw.isEmpty()) {
            try {
                JsonElement parsed = JsonParser.parseString(raw);
                if (parsed.isJsonObject()) {
                    body = parsed.getAsJsonObject();
                }
            } catch (JsonParseException e) {
                // not JSON: an empty body
            }
        }
        Request request = new Request(path, exchange.getRequestMethod(), params, body, exchange.getRequestHeaders(), bodyBytes);
        int status;
        String contentType = "application/json; charset=utf-8";
        byte[] bytes;
        RawRoute rawRoute = find(rawRoutes, path);
        Route route = rawRoute == null ? find(routes, path) : null;
        JsonObject envelope = new JsonObject();
        if (rawRoute != null) {
            RawRoute.Raw answer = rawRoute.answer(request);
            status = answer.status;
            contentType = answer.contentType;
            bytes = answer.body;
        } else {
            if (route == null) {
                status = 404;
                envelope.addProperty("code", 404);
                envelope.addProperty("msg", "not served: " + path);
            } else {
                status = 200;
                try {
                    JsonElement answer = route.answer(request);
                    envelope.addProperty("code", 0);
                    envelope.addProperty("msg", "");
                    envelope.add("data", answer == null ? JsonNull.INSTANCE : answer);
                } catch (ApiException e) {
                    envelope.addProperty("code", e.code);
                    envelope.addProperty("msg", e.getMessage());
                    envelope.add("data", e.data == null ? JsonNull.INSTANCE : e.data);
                } catch (RuntimeException e) {
                    status = 500;
                    envelope = new JsonObject();
                    envelope.addProperty("code", 500);
                    envelope.addProperty("msg", "server error: " + e);
                    state.log("500 " + path + ": " + e);
                    e.printStackTrace();
                }
            }
            envelope.addProperty("traceId", UUID.randomUUID().toString());
            bytes = new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8);
        }
        requests.add(path + " " + status);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return params;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
        return params;
    }

    public static void main(String[] args) throws Exception {
        LocalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }
}
