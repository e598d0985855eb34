/*
 * Part of the stand-in for the app's back end (see LocalServer): the start's calls.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The start: the location config of the place asked for, its extension, the hot config, the splash
 * ad, the version check, the server time and the city lists, from server-data.json.
 */
final class StartRoutes {

    /** Fields of a city that only the server reads. */
    /** The server-migrating code (ServerMigratingErrorHunter.SERVER_MIGRATING_CODE). */
    private static final int MIGRATING = 503001;

    private static final Set<String> SERVER_FIELDS = new HashSet<>(Arrays.asList("radiusKm", "hot", "zone", "zoneName"));

    private final ServerState state;
    private final JsonObject data;
    private final JsonObject home = ServerState.load("home-data.json");
    /** When each migrating city's migration ends (epoch milliseconds), from its first request. */
    private final Map<String, Long> migrationEnds = new ConcurrentHashMap<>();

    StartRoutes(ServerState state) {
        this.state = state;
        this.data = state.data;
    }

    void register(LocalServer server) {
        server.route("/api/search/config/v3", this::searchConfig);
        server.route("/api/search/config/ext", this::extConfig);
        server.route("/api/search/hotConfig", this::hotConfig);
        server.route("/api/search/config/findImageUrl", this::loadingAdImage);
        server.route("/api/search/config/versionCheck", this::release);
        server.route("/api/trait/gather/public/noFightCard", this::migrationStatus);
        server.route("/api/common/timestamp", request -> new JsonPrimitive(System.currentTimeMillis() / 1000));
        server.route("/api/common/cities/hot", request -> citiesByCountry(true));
        server.route("/api/common/cities/list", request -> cityList());
    }

    /**
     * The config of the place asked for: the city named by cityId or cityName, else the served city
     * whose area holds lat/lng. Outside every city (or with no place at all) inCity is false.
     */
    private JsonElement searchConfig(Request request) {
        Map<String, String> params = request.params;
        Double lat = ServerState.number(params.get("lat"));
        Double lng = ServerState.number(params.get("lng"));
        JsonObject city = state.findCity(params.get("cityId"), params.get("cityName"), lat, lng);
        JsonObject config = new JsonObject();
        config.addProperty("timestamp", System.currentTimeMillis() / 1000);
        config.addProperty("domain", state.baseUrl());
        config.addProperty("userCenterDomain", state.baseUrl());
        config.addProperty("gatewayUrl", state.baseUrl());
        if (params.containsKey("locationState")) {
            config.addProperty("queryLocationState", ServerState.number(params.get("locationState")).intValue());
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
        String device = request.meta("deviceId");
        if (device != null && lat != null && lng != null) {
            state.devicePlaces.put(device, new double[]{lat, lng});
        }
        migrating(city);
        String nation = city.get("country_code").getAsString();
        config.addProperty("inCity", true);
        config.addProperty("wechatId", city.get("wechat_id").getAsInt());
        config.addProperty("nation", nation);
        config.addProperty("countryCode", nation);
        config.addProperty("cityProvince", city.get("state").getAsString());
        config.addProperty("zone", city.get("zone").getAsInt());
        config.addProperty("zoneName", city.get("zoneName").getAsString());
        config.addProperty("alias", city.get("city").getAsString());
        config.add("nationSettings", data.getAsJsonObject("nations").get(nation));
        config.add("loginWays", ServerState.load("login-data.json").get("loginWays"));
        config.add("homeTabs", home.get("homeTabs"));
        config.addProperty("jumpCnHome", chineseHome(request, city));
        MessageRoutes.customerService(config, city, state.baseUrl());
        GroupDeliveryRoutes.homePageStyle(config, city);
        JsonObject ad = splashAd(city);
        JsonArray files = ServerState.array(data.getAsJsonObject("loadingAds").getAsJsonObject(city.get("wechat_id").getAsString()) == null
                ? new JsonObject() : data.getAsJsonObject("loadingAds").getAsJsonObject(city.get("wechat_id").getAsString()), "4");
        if (ad != null && files.size() > 0) {
            JsonObject ads = new JsonObject();
            ads.addProperty("isLoadingAds", true);
            JsonObject model = new JsonObject();
            model.add("popularizePlanId", ad.get("id"));
            model.add("materialId", ad.get("id"));
            model.addProperty("bannerType", "splash");
            model.addProperty("photoLink", state.baseUrl() + files.get(0).getAsString());
            model.addProperty("skipLink", HomeRoutes.appLink(ad.get("link")));
            ads.add("ads", model);
            config.add("adsConfigDto", ads);
        }
        address.addProperty("lat", lat != null ? lat : city.get("lat").getAsDouble());
        address.addProperty("lng", lng != null ? lng : city.get("lng").getAsDouble());
        String chosen = AddressRoutes.chosenName(state, request);
        address.addProperty("businessAddress", chosen != null ? chosen : city.get("city").getAsString());
        address.addProperty("countryCode", nation);
        config.add("address", address);
        return config;
    }

    /**
     * Whether the place gets the Chinese home (jumpCnHome): a city of home-data.json's
     * "chineseHomeCities" asked for in Chinese (the header appLang, such as zh-CN).
     */
    private boolean chineseHome(Request request, JsonObject city) {
        String language = request.header("appLang");
        return language != null && language.startsWith("zh")
                && ServerState.array(home, "chineseHomeCities").contains(city.get("cityId"));
    }

    /** The extension config of the region (wechatId), or null when the region has none. */
    private JsonElement extConfig(Request request) {
        return data.getAsJsonObject("extConfig").get(String.valueOf(request.params.get("wechatId")));
    }

    /**
     * The hot config stored under propertyName, else the default one, with the values that
     * home-data.json's "regionHotConfig" sets for the asking region (the meta's wechatId) over it.
     */
    private JsonElement hotConfig(Request request) {
        JsonObject hot = data.getAsJsonObject("hotConfig");
        String name = request.params.get("propertyName");
        JsonObject config = (name != null && hot.has(name) ? hot.get(name) : hot.get("default")).getAsJsonObject().deepCopy();
        JsonObject region = home.getAsJsonObject("regionHotConfig").getAsJsonObject(String.valueOf(request.meta("wechatId")));
        if (region != null) {
            region.entrySet().forEach(entry -> config.add(entry.getKey(), entry.getValue()));
        }
        return config;
    }

    /** The addresses of the region's (wechatId) splash-ad files of the type asked for (adsType); none when it has none. */
    private JsonElement loadingAdImage(Request request) {
        Map<String, String> params = request.params;
        JsonArray files = new JsonArray();
        JsonObject ads = data.getAsJsonObject("loadingAds").getAsJsonObject(String.valueOf(params.get("wechatId")));
        if (ads != null) {
            for (JsonElement file : ServerState.array(ads, String.valueOf(params.get("adsType")))) {
                files.add(state.baseUrl() + file.getAsString());
            }
        }
        return files;
    }

    /** The splash ad of home-data.json's "splashAds" for the city (its link; its picture is the region's first file), or null. */
    private JsonObject splashAd(JsonObject city) {
        for (JsonElement element : home.getAsJsonArray("splashAds")) {
            if (ServerState.array(element.getAsJsonObject(), "cityIds").contains(city.get("cityId"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The newest release of the app named by appType (CheckVersionModel); an unknown app is an error. */
    private JsonElement release(Request request) {
        JsonElement release = data.getAsJsonObject("releases").get(request.field("appType"));
        if (release == null) {
            throw new ApiException(400, "Unknown app");
        }
        return release;
    }

    /**
     * A city of home-data.json's "migrations" has its servers moving for the migration's seconds
     * from the first request that reaches them: until then each of its requests gets the
     * server-migrating code (503001).
     */
    private void migrating(JsonObject city) {
        JsonObject migration = migration(city.get("cityId").getAsString());
        if (migration != null && System.currentTimeMillis() < migrationEnd(migration)) {
            throw new ApiException(MIGRATING, "Servers are moving");
        }
    }

    private JsonObject migration(String cityId) {
        for (JsonElement element : home.getAsJsonArray("migrations")) {
            if (element.getAsJsonObject().get("cityId").getAsString().equals(cityId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private long migrationEnd(JsonObject migration) {
        return migrationEnds.computeIfAbsent(migration.get("cityId").getAsString(),
                id -> System.currentTimeMillis() + migration.get("seconds").getAsLong() * 1000);
    }

    /**
     * The migration status of the place of the device's last config request (ServerMigratingConfigModel):
     * while its city's migration runs, the toast code (2000) with the time it ends and the notice's
     * texts; once it has ended (or with none), success.
     */
    private JsonElement migrationStatus(Request request) {
        double[] place = state.devicePlaces.get(String.valueOf(request.meta("deviceId")));
        JsonObject city = place == null ? null : state.findCity(null, null, place[0], place[1]);
        JsonObject migration = city == null ? null : migration(city.get("cityId").getAsString());
        if (migration != null && migrationEnds.containsKey(migration.get("cityId").getAsString())
                && System.currentTimeMillis() < migrationEnd(migration)) {
            JsonObject status = new JsonObject();
            status.addProperty("timeStamp", migrationEnd(migration));
            status.add("zh", migration.get("zh"));
            status.add("en", migration.get("en"));
            throw new ApiException(LoginRoutes.TOAST, "Servers are moving", status);
        }
        return null;
    }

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
}
