/*
 * Stand-in for the app's back end, which can't be had here: a small HTTP server on this machine
 * that answers the requests of the start (the app's config, the splash and the home page's first
 * calls: restaurant list, its filters, the front page) from the data it holds (server-data.json
 * beside this file) and the request's parameters (query, the app's lat/lng/meta headers, a JSON
 * body), in the envelope the app parses: {"code":0,"msg":"","traceId":"...","data":...}. A path it does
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public final class LocalServer implements Closeable {

    /** The data the server holds, read from the classpath. */
    public static final String DATA = "/localserver/server-data.json";

    private static final double EARTH_RADIUS_KM = 6371.0;

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    /** The place of each device's last config request in a served city, by the meta's deviceId: {lat, lng}. */
    private final Map<String, double[]> devicePlaces = new java.util.concurrent.ConcurrentHashMap<>();
    /** Every request received, in order: "path status". */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    private LocalServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        routes.put("/api/search/config/v3", (params, body) -> searchConfig(params));
        routes.put("/api/search/config/ext", (params, body) -> extConfig(params));
        routes.put("/api/search/hotConfig", (params, body) -> hotConfig(params));
        routes.put("/api/search/config/findImageUrl", (params, body) -> loadingAdImage(params));
        routes.put("/api/search/config/versionCheck", (params, body) -> data.get("release"));
        routes.put("/api/common/timestamp", (params, body) -> new com.google.gson.JsonPrimitive(System.currentTimeMillis() / 1000));
        routes.put("/api/common/cities/hot", (params, body) -> citiesByCountry(true));
        routes.put("/api/common/cities/list", (params, body) -> cityList());
        routes.put("/api/search/restaurants/v3", this::restaurantList);
        routes.put("/wechat_v2/api/search/restaurants/screening/v3", (params, body) -> data.get("restaurantFilters"));
        routes.put("/api/search/frontPage", (params, body) -> frontPage(params));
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

    /** The requests received so far, each as "path status" (200 served, 404 not served). */
    public List<String> requests() {
        return new ArrayList<>(requests);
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

    /** One served path: the answer's data from the query parameters and the JSON body (empty for a GET). */
    private interface Route {
        JsonElement answer(Map<String, String> params, JsonObject body);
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
        JsonObject body = readBody(exchange);
        Route route = routes.get(path);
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
            JsonElement answer = route.answer(params, body);
            envelope.add("data", answer == null ? JsonNull.INSTANCE : answer);
        }
        envelope.addProperty("traceId", UUID.randomUUID().toString());
        requests.add(path + " " + status);
        byte[] bytes = new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The request's body as a JSON object; empty when it has none or it is not an object. */
    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            JsonElement body = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        } catch (com.google.gson.JsonParseException e) {
            return new JsonObject();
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
        String device = metaField(params.get("meta"), "deviceId");
        if (device != null && lat != null && lng != null) {
            devicePlaces.put(device, new double[]{lat, lng});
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

    /** Restaurants on one page of the restaurant list. */
    private static final int PAGE_SIZE = 10;

    /**
     * The home page's restaurant list (body: RestaurantListRequestEntity; answer: InformationListBean):
     * the restaurants of the user's city (see userPlace), each as a "normal" block, nearest first
     * unless the body's items pick another sort, narrowed by the free-delivery switch and the
     * cuisines picked, PAGE_SIZE a page (body "page", from 1).
     */
    private JsonElement restaurantList(Map<String, String> params, JsonObject body) {
        Place place = userPlace(params);
        JsonObject result = new JsonObject();
        JsonArray blocks = new JsonArray();
        result.add("blocks", blocks);
        String sessionId = string(body, "sessionId");
        result.addProperty("sessionId", sessionId.isEmpty() ? UUID.randomUUID().toString() : sessionId);
        if (place == null) {
            result.addProperty("hasNext", false);
            return result;
        }
        JsonObject city = place.city;
        double userLat = place.lat;
        double userLng = place.lng;
        Map<String, List<String>> picked = new HashMap<>();
        if (body.has("items") && body.get("items").isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                List<String> ids = new ArrayList<>();
                if (item.has("ids") && item.get("ids").isJsonArray()) {
                    item.getAsJsonArray("ids").forEach(id -> ids.add(id.getAsString()));
                }
                picked.put(string(item, "code"), ids);
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("restaurants")) {
            JsonObject restaurant = element.getAsJsonObject();
            if (!restaurant.get("cityId").getAsString().equals(city.get("cityId").getAsString())) {
                continue;
            }
            if (!picked.getOrDefault("freeDelivery", new ArrayList<>()).isEmpty()
                    && restaurant.get("shippingFee").getAsDouble() > 0) {
                continue;
            }
            List<String> cuisines = picked.getOrDefault("cuisine", new ArrayList<>());
            if (!cuisines.isEmpty() && !cuisines.contains(restaurant.get("category").getAsString())) {
                continue;
            }
            found.add(restaurant);
        }
        List<String> sort = picked.getOrDefault("sort", new ArrayList<>());
        String sortBy = sort.isEmpty() ? "distance" : sort.get(0);
        java.util.Comparator<JsonObject> nearest = java.util.Comparator.comparingDouble(restaurant ->
                distanceKm(userLat, userLng, restaurant.get("lat").getAsDouble(), restaurant.get("lng").getAsDouble()));
        if ("rate".equals(sortBy)) {
            found.sort(java.util.Comparator.<JsonObject>comparingDouble(restaurant -> -restaurant.get("rate").getAsDouble()).thenComparing(nearest));
        } else if ("shippingFee".equals(sortBy)) {
            found.sort(java.util.Comparator.<JsonObject>comparingDouble(restaurant -> restaurant.get("shippingFee").getAsDouble()).thenComparing(nearest));
        } else {
            found.sort(nearest);
        }
        Double page = number(string(body, "page"));
        int from = (page == null || page < 1 ? 0 : page.intValue() - 1) * PAGE_SIZE;
        String unit = data.getAsJsonObject("nations").getAsJsonObject(city.get("country_code").getAsString()).get("distance").getAsString();
        for (int i = from; i < Math.min(from + PAGE_SIZE, found.size()); i++) {
            JsonObject block = new JsonObject();
            block.addProperty("type", "normal");
            block.add("restaurantData", restaurantItem(found.get(i), city, userLat, userLng, unit));
            blocks.add(block);
        }
        result.addProperty("hasNext", from + PAGE_SIZE < found.size());
        return result;
    }

    /**
     * The home page's head (HomeBannerAndEntranceBean): the search bar's hot words are the cuisines
     * of the user's city, most restaurants first. The server holds no banners or entrances.
     */
    private JsonElement frontPage(Map<String, String> params) {
        JsonObject result = new JsonObject();
        JsonArray hotWords = new JsonArray();
        result.add("hotWordTop", hotWords);
        Place place = userPlace(params);
        if (place == null) {
            return result;
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement element : data.getAsJsonArray("restaurants")) {
            JsonObject restaurant = element.getAsJsonObject();
            if (restaurant.get("cityId").getAsString().equals(place.city.get("cityId").getAsString())) {
                counts.merge(restaurant.get("category").getAsString(), 1, Integer::sum);
            }
        }
        counts.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(entry -> {
                    JsonObject word = new JsonObject();
                    word.addProperty("name", entry.getKey());
                    hotWords.add(word);
                });
        return result;
    }

    /** One restaurant as the list reads it (RestaurantListItemBean), its distance from the user in the country's unit. */
    private static JsonObject restaurantItem(JsonObject restaurant, JsonObject city, double userLat, double userLng, String unit) {
        double km = distanceKm(userLat, userLng, restaurant.get("lat").getAsDouble(), restaurant.get("lng").getAsDouble());
        String distance = "mi".equals(unit)
                ? String.format(java.util.Locale.US, "%.1fmi", km / 1.609344)
                : String.format(java.util.Locale.US, "%.1fkm", km);
        JsonObject info = new JsonObject();
        info.add("restaurantPhoto", restaurant.get("photo"));
        info.add("restaurantLogo", restaurant.get("photo"));
        info.add("rate", restaurant.get("rate"));
        info.addProperty("showRate", true);
        info.addProperty("shippingFee", restaurant.get("shippingFee").getAsString());
        info.addProperty("distance", distance);
        info.addProperty("userToShopDistance", distance);
        info.add("restaurantCategory", restaurant.get("category"));
        info.add("lat", restaurant.get("lat"));
        info.add("lon", restaurant.get("lng"));
        info.add("wechatId", city.get("wechat_id"));
        info.addProperty("wechatName", city.get("city").getAsString());
        JsonObject eta = new JsonObject();
        eta.addProperty("etaTimeStr", restaurant.get("etaMinutes").getAsInt() + " min");
        eta.addProperty("showTime", true);
        info.add("showMarkInfo", eta);
        JsonArray shippingTypes = new JsonArray();
        shippingTypes.add(1);
        JsonObject item = new JsonObject();
        item.add("restaurantId", restaurant.get("id"));
        item.add("restaurantName", restaurant.get("name"));
        item.addProperty("wechatId", city.get("wechat_id").getAsString());
        item.addProperty("currentShippingType", 1);
        item.add("shippingTypes", shippingTypes);
        if (restaurant.has("discount")) {
            item.add("restaurantDiscountText", restaurant.get("discount"));
        }
        item.addProperty("firstLineLabel", restaurant.get("category").getAsString() + " · " + eta.get("etaTimeStr").getAsString() + " · " + distance);
        item.add("restaurantInfo", info);
        return item;
    }

    /** Where the user is: a served city and a point in it. */
    private static final class Place {
        final JsonObject city;
        final double lat;
        final double lng;

        Place(JsonObject city, double lat, double lng) {
            this.city = city;
            this.lat = lat;
            this.lng = lng;
        }
    }

    /**
     * The user's place: lat/lng when they lie in a served city; else the place of the device's last
     * config request (by meta's deviceId); else the centre of the region of meta's wechatId; null
     * when none of them is served.
     */
    private Place userPlace(Map<String, String> params) {
        Double lat = number(params.get("lat"));
        Double lng = number(params.get("lng"));
        JsonObject city = findCity(null, null, lat, lng);
        if (city != null) {
            return new Place(city, lat, lng);
        }
        double[] devicePlace = devicePlaces.get(String.valueOf(metaField(params.get("meta"), "deviceId")));
        if (devicePlace != null) {
            city = findCity(null, null, devicePlace[0], devicePlace[1]);
            if (city != null) {
                return new Place(city, devicePlace[0], devicePlace[1]);
            }
        }
        city = cityOfRegion(metaField(params.get("meta"), "wechatId"));
        return city == null ? null : new Place(city, city.get("lat").getAsDouble(), city.get("lng").getAsDouble());
    }

    /** The served city of the region wechatId; null when none is. */
    private JsonObject cityOfRegion(String wechatId) {
        for (JsonElement element : data.getAsJsonArray("cities")) {
            if (element.getAsJsonObject().get("wechat_id").getAsString().equals(wechatId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A field of the app's "meta" JSON (the region wechatId, the deviceId), as a string; null when absent. */
    private static String metaField(String meta, String name) {
        if (meta == null || meta.isEmpty()) {
            return null;
        }
        try {
            JsonElement value = JsonParser.parseString(meta).getAsJsonObject().get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A string member of a JSON object; "" when absent or null. */
    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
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
