/*
 * Stand-in for the app's back end, which can't be had here: a small HTTP server on this machine
 * that answers the requests of the start (the app's config, the splash and the home page's first
 * calls) from the data it holds (server-data.json beside this file) and the request's parameters,
 * in the envelope the app parses: {"code":0,"msg":"","traceId":"...","data":...}. A path it does
 * not serve answers HTTP 404 with code 404 in the same envelope.
 *
 * Run on its own: java localserver.LocalServer [PORT] (0 or none: a free port; Gson on the class path);
 * it prints its base address. A run in the app's process starts it with LocalServer.start(0) and
 * hands its address to the app as -Dbuildconfig.BASE_URL_V2 (see PropertiesBuildConfigHook).
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;

public final class LocalServer implements Closeable {

    /** The data the server holds, read from the classpath. */
    public static final String DATA = "/localserver/server-data.json";

    private static final double EARTH_RADIUS_KM = 6371.0;

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Function<Map<String, String>, JsonElement>> routes = new LinkedHashMap<>();

    private LocalServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        routes.put("/api/search/config/v3", this::searchConfig);
        routes.put("/api/search/config/ext", this::extConfig);
        routes.put("/api/search/hotConfig", this::hotConfig);
        routes.put("/api/search/config/findImageUrl", this::loadingAdImage);
        routes.put("/api/search/config/versionCheck", params -> data.get("release"));
        routes.put("/api/common/cities/hot", params -> citiesByCountry(true));
        routes.put("/api/common/cities/list", params -> cityList());
        server.createContext("/", this::handle);
    }

    /** Starts the server on this machine's loopback address; port 0 takes a free port. */
    public static LocalServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        LocalServer localServer = new LocalServer(server, loadData());
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "local-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return localServer;
    }

    /** The address to give the app, ending in a slash. */
    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static JsonObject loadData() throws IOException {
        try (InputStream in = LocalServer.class.getResourceAsStream(DATA)) {
            if (in == null) {
                throw new IOException("missing " + DATA);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        Function<Map<String, String>, JsonElement> route = routes.get(path);
        JsonObject envelope = new JsonObject();
        int status;
        if (route == null) {
            status = 404;
            envelope.addProperty("code", 404);
            envelope.addProperty("msg", "not served: " + path);
        } else {
            status = 200;
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "");
            JsonElement body = route.apply(params);
            envelope.add("data", body == null ? JsonNull.INSTANCE : body);
        }
        envelope.addProperty("traceId", UUID.randomUUID().toString());
        byte[] bytes = new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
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

    /**
     * The config of the place asked for: the city named by cityId or cityName, else the served city
     * whose area holds lat/lng. Outside every city (or with no place at all) inCity is false.
     */
    private JsonElement searchConfig(Map<String, String> params) {
        Double lat = number(params.get("lat"));
        Double lng = number(params.get("lng"));
        JsonObject city = findCity(params.get("cityId"), params.get("cityName"), lat, lng);
        JsonObject config = new JsonObject();
        config.addProperty("timestamp", System.currentTimeMillis() / 1000);
        config.addProperty("domain", baseUrl());
        config.addProperty("userCenterDomain", baseUrl());
        config.addProperty("gatewayUrl", baseUrl());
        if (params.containsKey("locationState")) {
            config.addProperty("queryLocationState", number(params.get("locationState")).intValue());
        }
        JsonObject address = new JsonObject();
        if (city == null) {
            config.addProperty("inCity", false);
            config.addProperty("wechatId", 0);
            if (lat != null && lng != null) {
                address.addProperty("lat", lat);
                address.addProperty("lng", lng);
                config.add("address", address);
            }
            return config;
        }
        String nation = city.get("country_code").getAsString();
        config.addProperty("inCity", true);
        config.addProperty("wechatId", city.get("wechat_id").getAsInt());
        config.addProperty("nation", nation);
        config.addProperty("countryCode", nation);
        config.addProperty("cityProvince", city.get("state").getAsString());
        config.addProperty("zone", city.get("zone").getAsInt());
        config.addProperty("zoneName", city.get("zoneName").getAsString());
        config.add("nationSettings", data.getAsJsonObject("nations").get(nation));
        address.addProperty("lat", lat != null ? lat : city.get("lat").getAsDouble());
        address.addProperty("lng", lng != null ? lng : city.get("lng").getAsDouble());
        address.addProperty("businessAddress", city.get("city").getAsString());
        address.addProperty("countryCode", nation);
        config.add("address", address);
        return config;
    }

    private JsonObject findCity(String cityId, String cityName, Double lat, Double lng) {
        JsonObject nearest = null;
        double nearestKm = Double.MAX_VALUE;
        for (JsonElement element : data.getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            if (cityId != null && cityId.equals(city.get("cityId").getAsString())) {
                return city;
            }
            if (cityName != null && cityName.equalsIgnoreCase(city.get("city").getAsString())) {
                return city;
            }
            if (lat != null && lng != null) {
                double km = distanceKm(lat, lng, city.get("lat").getAsDouble(), city.get("lng").getAsDouble());
                if (km <= city.get("radiusKm").getAsDouble() && km < nearestKm) {
                    nearest = city;
                    nearestKm = km;
                }
            }
        }
        return nearest;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static Double number(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The extension config of the region (wechatId), or null when the region has none. */
    private JsonElement extConfig(Map<String, String> params) {
        return data.getAsJsonObject("extConfig").get(String.valueOf(params.get("wechatId")));
    }

    /** The hot config stored under propertyName, else the default one. */
    private JsonElement hotConfig(Map<String, String> params) {
        JsonObject hot = data.getAsJsonObject("hotConfig");
        String name = params.get("propertyName");
        return name != null && hot.has(name) ? hot.get(name) : hot.get("default");
    }

    /** The address of the region's splash ad file of the type asked for; null when it has none. */
    private JsonElement loadingAdImage(Map<String, String> params) {
        JsonObject ads = data.getAsJsonObject("loadingAds").getAsJsonObject(String.valueOf(params.get("wechatId")));
        if (ads == null || !ads.has(String.valueOf(params.get("type")))) {
            return null;
        }
        String file = ads.get(params.get("type")).getAsString();
        return new com.google.gson.JsonPrimitive(baseUrl() + file);
    }

    /** Fields of a city that only the server reads. */
    private static final java.util.Set<String> SERVER_FIELDS =
            new java.util.HashSet<>(java.util.Arrays.asList("radiusKm", "hot", "zone", "zoneName"));

    /** The cities by country code, as the city picker reads them; hotOnly keeps the hot ones. */
    private JsonObject citiesByCountry(boolean hotOnly) {
        JsonObject byCountry = new JsonObject();
        for (JsonElement element : data.getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            if (hotOnly && !city.get("hot").getAsBoolean()) {
                continue;
            }
            JsonObject item = new JsonObject();
            for (Map.Entry<String, JsonElement> field : city.entrySet()) {
                if (!SERVER_FIELDS.contains(field.getKey())) {
                    item.add(field.getKey(), field.getValue());
                }
            }
            String country = city.get("country_code").getAsString();
            if (!byCountry.has(country)) {
                byCountry.add(country, new JsonArray());
            }
            byCountry.getAsJsonArray(country).add(item);
        }
        return byCountry;
    }

    /** Every city, by country: {"CA": {"name": ..., "cities": [...]}, ...}. */
    private JsonElement cityList() {
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> country : citiesByCountry(false).entrySet()) {
            JsonObject group = new JsonObject();
            JsonArray cities = country.getValue().getAsJsonArray();
            group.add("name", cities.get(0).getAsJsonObject().get("country_name"));
            group.add("cities", cities);
            result.add(country.getKey(), group);
        }
        return result;
    }

    public static void main(String[] args) throws Exception {
        LocalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }
}
