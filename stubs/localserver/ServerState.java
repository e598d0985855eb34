/*
 * Part of the stand-in for the app's back end (see LocalServer): what the areas' routes share.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The state that several areas' routes read and change, for the server's whole run: the data of
 * server-data.json (cities, nations, configs, restaurants), the accounts and their sessions, the
 * carts, the orders and the balances, the devices' places, and the server's log. Each area keeps
 * its own data in its own JSON file beside server-data.json (see {@link #load}).
 */
public final class ServerState {

    /** The code the app signs the user out on: no session, an unknown token or an expired refresh token (ApiStatusCode.LOGIN_ERROR_JAVA). */
    public static final int NOT_SIGNED_IN = 1310;
    /** The code of an expired idToken, which the app refreshes (ApiStatusCode.LOGIN_ERROR_JAVA_1311). */
    public static final int TOKEN_EXPIRED = 1311;

    private static final double EARTH_RADIUS_KM = 6371.0;

    /** server-data.json: cities, nations, configs, restaurants, filters. */
    public final JsonObject data;

    /**
     * Accounts by userId (LoginRoutes keeps them, seeded from login-data.json), in the app's user-info
     * shape (UserInfoVoBean): {"userId", "nickname", "headImgUrl", "mobileCountryCode" (the dialling
     * code's digits, "1"), "mobileCountryName" (the country's short name, "CA"), "mobile" (digits),
     * "email", "sex", "birthday", "lang", "country", "createdAt", "lastUsedLoginMethod" (set at each
     * sign-in)}, and fields only the server reads: "password" ("" when none is set), "inviteCode"
     * (the code that invites new users), "invitedBy" (the userId whose code a new account came
     * with), "annualHonorUser". {@link #accountByPhone} finds one by its phone.
     */
    public final Map<String, JsonObject> accounts = new ConcurrentHashMap<>();
    /**
     * Sessions: the idToken the app sends (header "idToken") to the userId it was given to. A token
     * carries its expiry (see {@link #tokenExpiry}); a refreshed or logged-out one is removed.
     */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** The refresh tokens given out, each to the idToken it renews. */
    public final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** Each user's cart by userId (CartRoutes gives it its shape). */
    public final Map<String, JsonObject> carts = new ConcurrentHashMap<>();
    /**
     * The orders by orderId, oldest first: {"orderId", "userId", "restaurantId", "restaurantName",
     * "type" ("delivery", "pickup" or "errand"), "status" (the app's order status code), "createTime"
     * (epoch seconds), "items": [{"goodsId", "name", "price", "count", "attrs"}], "goodsAmount",
     * "deliveryFee", "tip", "discount", "payAmount" (in the currency's units), "paid", "payType",
     * "address": {...}, "remark", "reviewed"}, with whatever more the area that writes them keeps.
     */
    public final Map<String, JsonObject> orders = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The balance of each user's account in the app (its wallet), by userId. */
    public final Map<String, BigDecimal> balances = new ConcurrentHashMap<>();
    /** The place of each device's last config request in a served city, by the meta's deviceId: {lat, lng}. */
    final Map<String, double[]> devicePlaces = new ConcurrentHashMap<>();

    private final List<String> log = new CopyOnWriteArrayList<>();
    private String baseUrl = "";

    ServerState(JsonObject data) {
        this.data = data;
    }

    /** The data file NAME beside server-data.json, as a JSON object. */
    public static JsonObject load(String name) {
        try (InputStream in = ServerState.class.getResourceAsStream("/localserver/" + name)) {
            if (in == null) {
                throw new IOException("missing /localserver/" + name);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The server's address, ending in a slash. */
    public String baseUrl() {
        return baseUrl;
    }

    void baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Writes a line to the server's log (standard output, and {@link #log()}): codes it sends, ... */
    public void log(String line) {
        log.add(line);
        System.out.println("[localserver] " + line);
    }

    /** The lines logged so far. */
    public List<String> log() {
        return new ArrayList<>(log);
    }

    // ---- the signed-in user

    /** The account of the request's session (the idToken header), or null when it has none or it expired. */
    public JsonObject user(Request request) {
        String token = request.header("idToken");
        String userId = token == null ? null : sessions.get(token);
        return userId == null || tokenExpiry(token) <= System.currentTimeMillis() / 1000 ? null : accounts.get(userId);
    }

    /**
     * The account of the request's session. An expired idToken gets TOKEN_EXPIRED (the app refreshes
     * it and asks again); none or an unknown one, the answer the app signs out on.
     */
    public JsonObject requireUser(Request request) {
        JsonObject user = user(request);
        if (user == null) {
            String token = request.header("idToken");
            if (token != null && sessions.containsKey(token)) {
                throw new ApiException(TOKEN_EXPIRED, "Token expired");
            }
            throw new ApiException(NOT_SIGNED_IN, "Please log in again");
        }
        return user;
    }

    /** The account with that phone (the dialling code's digits, "+1" or "1", and the number), or null. */
    public JsonObject accountByPhone(String countryCode, String mobile) {
        String code = countryCode.replaceAll("\\D", "");
        String number = mobile.replaceAll("\\D", "");
        for (JsonObject account : accounts.values()) {
            if (string(account, "mobileCountryCode").equals(code) && string(account, "mobile").equals(number)) {
                return account;
            }
        }
        return null;
    }

    /** A new token for userId, valid for seconds: a JWT's three parts whose claims hold sub and exp (as the app reads them). */
    static String newToken(String userId, long seconds) {
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", userId);
        claims.addProperty("exp", System.currentTimeMillis() / 1000 + seconds);
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        return base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + UUID.randomUUID().toString().replace("-", "");
    }

    /** The expiry (epoch seconds) a token carries; 0 for one this server did not make. */
    public static long tokenExpiry(String token) {
        String[] parts = token.split("\\.");
        try {
            return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("exp").getAsLong();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- restaurants and places

    /** The restaurant of server-data.json with that id, or null. */
    public JsonObject restaurant(String id) {
        for (JsonElement element : data.getAsJsonArray("restaurants")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The city of server-data.json with that cityId, or null. */
    public JsonObject city(String cityId) {
        return findCity(cityId, null, null, null);
    }

    /** The city named by cityId or cityName, else the served city whose area holds lat/lng; null when none. */
    public JsonObject findCity(String cityId, String cityName, Double lat, Double lng) {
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

    /** The served city of the region wechatId; null when none is. */
    public JsonObject cityOfRegion(String wechatId) {
        for (JsonElement element : data.getAsJsonArray("cities")) {
            if (element.getAsJsonObject().get("wechat_id").getAsString().equals(wechatId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The distance unit of the city's country: "km" or "mi". */
    public String distanceUnit(JsonObject city) {
        return data.getAsJsonObject("nations").getAsJsonObject(city.get("country_code").getAsString())
                .get("distance").getAsString();
    }

    /** Where the user is: a served city and a point in it. */
    public static final class Place {
        public final JsonObject city;
        public final double lat;
        public final double lng;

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
    public Place userPlace(Request request) {
        Double lat = number(request.params.get("lat"));
        Double lng = number(request.params.get("lng"));
        JsonObject city = findCity(null, null, lat, lng);
        if (city != null) {
            return new Place(city, lat, lng);
        }
        double[] devicePlace = devicePlaces.get(String.valueOf(request.meta("deviceId")));
        if (devicePlace != null) {
            city = findCity(null, null, devicePlace[0], devicePlace[1]);
            if (city != null) {
                return new Place(city, devicePlace[0], devicePlace[1]);
            }
        }
        city = cityOfRegion(request.meta("wechatId"));
        return city == null ? null : new Place(city, city.get("lat").getAsDouble(), city.get("lng").getAsDouble());
    }

    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** A number, or null when the text is empty or not a number. */
    public static Double number(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A string member of a JSON object; "" when absent or null. */
    public static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The array member of a JSON object; an empty one when absent. */
    public static JsonArray array(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }
}
