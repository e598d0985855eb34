/*
 * Part of the stand-in for the app's back end (see LocalServer): the home page.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/** The home page's calls: the restaurant list, its filter groups and the front page, from server-data.json. */
final class HomeRoutes {

    /** Restaurants on one page of the restaurant list. */
    private static final int PAGE_SIZE = 10;

    private final ServerState state;
    private final JsonObject data;

    HomeRoutes(ServerState state) {
        this.state = state;
        this.data = state.data;
    }

    void register(LocalServer server) {
        server.route("/api/search/restaurants/v3", this::restaurantList);
        server.route("/wechat_v2/api/search/restaurants/screening/v3", request -> data.get("restaurantFilters"));
        server.route("/api/search/frontPage", this::frontPage);
    }

    /**
     * The home page's restaurant list (body: RestaurantListRequestEntity; answer: InformationListBean):
     * the restaurants of the user's city (see ServerState.userPlace), each as a "normal" block, nearest
     * first unless the body's items pick another sort, narrowed by the free-delivery switch and the
     * cuisines picked, PAGE_SIZE a page (body "page", from 1).
     */
    private JsonElement restaurantList(Request request) {
        JsonObject body = request.body;
        ServerState.Place place = state.userPlace(request);
        JsonObject result = new JsonObject();
        JsonArray blocks = new JsonArray();
        result.add("blocks", blocks);
        String sessionId = ServerState.string(body, "sessionId");
        result.addProperty("sessionId", sessionId.isEmpty() ? UUID.randomUUID().toString() : sessionId);
        if (place == null) {
            result.addProperty("hasNext", false);
            return result;
        }
        JsonObject city = place.city;
        double userLat = place.lat;
        double userLng = place.lng;
        Map<String, List<String>> picked = new HashMap<>();
        for (JsonElement element : ServerState.array(body, "items")) {
            JsonObject item = element.getAsJsonObject();
            List<String> ids = new ArrayList<>();
            ServerState.array(item, "ids").forEach(id -> ids.add(id.getAsString()));
            picked.put(ServerState.string(item, "code"), ids);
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
        Comparator<JsonObject> nearest = Comparator.comparingDouble(restaurant -> ServerState.distanceKm(
                userLat, userLng, restaurant.get("lat").getAsDouble(), restaurant.get("lng").getAsDouble()));
        if ("rate".equals(sortBy)) {
            found.sort(Comparator.<JsonObject>comparingDouble(restaurant -> -restaurant.get("rate").getAsDouble()).thenComparing(nearest));
        } else if ("shippingFee".equals(sortBy)) {
            found.sort(Comparator.<JsonObject>comparingDouble(restaurant -> restaurant.get("shippingFee").getAsDouble()).thenComparing(nearest));
        } else {
            found.sort(nearest);
        }
        Double page = ServerState.number(ServerState.string(body, "page"));
        int from = (page == null || page < 1 ? 0 : page.intValue() - 1) * PAGE_SIZE;
        String unit = state.distanceUnit(city);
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
    private JsonElement frontPage(Request request) {
        JsonObject result = new JsonObject();
        JsonArray hotWords = new JsonArray();
        result.add("hotWordTop", hotWords);
        ServerState.Place place = state.userPlace(request);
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
    static JsonObject restaurantItem(JsonObject restaurant, JsonObject city, double userLat, double userLng, String unit) {
        double km = ServerState.distanceKm(userLat, userLng, restaurant.get("lat").getAsDouble(), restaurant.get("lng").getAsDouble());
        String distance = "mi".equals(unit)
                ? String.format(Locale.US, "%.1fmi", km / 1.609344)
                : String.format(Locale.US, "%.1fkm", km);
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
}
