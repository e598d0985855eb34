/*
 * Part of the stand-in for the app's back end (see LocalServer): group deliveries and corporate dining (jobs.md §23).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The group deliveries (bulk deliveries) of errand-data.json's "groupDelivery": each one a meal
 * (lunch or dinner) of a kind, on some weekdays, from a few restaurants, delivered together for the
 * group's delivery fee ("price", the usual fee struck through beside it: "linePrice"); those of a
 * company are shown only to its users who checked their company e-mail (the account's
 * institutionId, kept by LoginRoutes). Registered by ErrandRoutes.
 */
final class GroupDeliveryRoutes {

    private static final int DAYS = 7;

    private final ServerState state;
    private final JsonObject data;

    GroupDeliveryRoutes(ServerState state, JsonObject data) {
        this.state = state;
        this.data = data;
    }

    void register(LocalServer server) {
        server.route("/api/search/bulk_deliveries/v3/calendar", this::calendar);
        server.route("/api/search/bulk_deliveries/v3/screeningItems", request -> filters(request, request.field("dateKey")));
        server.route("/api/search/bulk_deliveries/v3/list", this::list);
        RestaurantRoutes.shareActivity("GROUP", this::share);
    }

    /**
     * The home page style of a city whose public group deliveries the app offers (1, the group
     * delivery page's condition; errand-data.json's cityIds): other cities keep the app's default.
     */
    static void homePageStyle(JsonObject config, JsonObject city) {
        if (ServerState.array(ServerState.load("errand-data.json").getAsJsonObject("groupDelivery"), "cityIds").contains(city.get("cityId"))) {
            config.addProperty("homePageStyle", 1);
        }
    }

    /**
     * The group delivery of that sn when it lists the restaurant (any restaurant for a null id), as
     * RestaurantRoutes reads a share delivery: {sn, id, deliveryTime, addresses}; else null.
     */
    static JsonObject bulk(String sn, String restaurantId) {
        for (JsonElement element : ServerState.load("errand-data.json").getAsJsonObject("groupDelivery").getAsJsonArray("deliveries")) {
            JsonObject delivery = element.getAsJsonObject();
            if (sn.equals(ServerState.string(delivery, "sn"))
                    && (restaurantId == null || ServerState.array(delivery, "restaurants").contains(new JsonPrimitive(restaurantId)))) {
                return delivery;
            }
        }
        return null;
    }

    /** The delivery fee of an order of that restaurant delivered with the group delivery of that sn; else null. */
    static BigDecimal fee(String sn, String restaurantId) {
        JsonObject delivery = bulk(sn, restaurantId);
        return delivery == null ? null : delivery.get("price").getAsBigDecimal();
    }

    /**
     * What sharing group delivery sends (RestaurantShareEntity, for the share path's activityType
     * GROUP): with the sn of a delivery, its link, name, delivery fee and first restaurant's photo; without
     * one, the group delivery page's link.
     */
    private JsonElement share(Request request) {
        String sn = request.field("sn");
        JsonObject result = new JsonObject();
        result.addProperty("types", "wx|wxline|more");
        if (sn.isEmpty()) {
            result.addProperty("url", "ft_link://app/skip/group_delivery");
            result.addProperty("title", "Group delivery");
            result.addProperty("message", "Order together at a group price");
            return result;
        }
        for (JsonElement element : data.getAsJsonArray("deliveries")) {
            JsonObject delivery = element.getAsJsonObject();
            if (sn.equals(ServerState.string(delivery, "sn"))) {
                result.addProperty("url", "ft_link://app/skip/group_delivery?groupSn=" + sn);
                result.add("title", delivery.get("name"));
                result.addProperty("message", "Order together: delivery $" + ServerState.string(delivery, "price") + ", order by "
                        + ServerState.string(delivery, "orderBy"));
                result.addProperty("sharePhoto", state.baseUrl() + "restaurant-photos/shop-"
                        + delivery.getAsJsonArray("restaurants").get(0).getAsString() + ".png");
                return result;
            }
        }
        throw new ApiException(ErrandRoutes.TOAST, "This group delivery is no longer offered");
    }

    /** The deliveries the request may see: one by its sn, a company's for its users, else the public ones of the user's city. */
    private List<JsonObject> deliveries(Request request) {
        String sn = request.field("sn");
        String institution = request.field("institutionId");
        JsonObject user = state.user(request);
        boolean member = user != null && !institution.isEmpty() && institution.equals(ServerState.string(user, "institutionId"));
        ServerState.Place place = state.userPlace(request);
        String city = place == null ? "" : ServerState.string(place.city, "cityId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("deliveries")) {
            JsonObject delivery = element.getAsJsonObject();
            String owner = ServerState.string(delivery, "institutionId");
            boolean shown = !sn.isEmpty() ? sn.equals(ServerState.string(delivery, "sn"))
                    : !institution.isEmpty() ? member && institution.equals(owner)
                    : owner.isEmpty() && city.equals(ServerState.string(state.restaurant(delivery.getAsJsonArray("restaurants").get(0).getAsString()), "cityId"));
            if (shown) {
                found.add(delivery);
            }
        }
        return found;
    }

    private static boolean on(JsonObject delivery, LocalDate day) {
        for (JsonElement weekday : delivery.getAsJsonArray("weekdays")) {
            if (weekday.getAsInt() == day.getDayOfWeek().getValue()) {
                return true;
            }
        }
        return false;
    }

    private static boolean on(List<JsonObject> deliveries, LocalDate day) {
        return deliveries.stream().anyMatch(delivery -> on(delivery, day));
    }

    private LocalDate today(Request request) {
        ServerState.Place place = state.userPlace(request);
        return LocalDate.now(ZoneId.of(place == null ? "America/Toronto" : ServerState.string(place.city, "zoneName")));
    }

    /** The next days (GroupDeliveryDetailBean), each marked when a delivery runs then; the first such day chosen, with its filters. */
    private JsonElement calendar(Request request) {
        List<JsonObject> deliveries = deliveries(request);
        LocalDate today = today(request);
        String chosen = null;
        JsonArray days = new JsonArray();
        for (int i = 0; i < DAYS; i++) {
            LocalDate day = today.plusDays(i);
            boolean active = on(deliveries, day);
            chosen = chosen == null && active ? day.toString() : chosen;
            JsonObject entry = new JsonObject();
            entry.addProperty("dayKey", day.toString());
            entry.addProperty("week", day.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.US));
            entry.addProperty("day", String.valueOf(day.getDayOfMonth()));
            entry.addProperty("isCurrentDay", i == 0);
            entry.addProperty("activity", active);
            days.add(entry);
        }
        for (JsonElement day : days) {
            day.getAsJsonObject().addProperty("selected", day.getAsJsonObject().get("dayKey").getAsString().equals(chosen));
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("calendarSelectedKey", chosen);
        detail.add("calendarList", days);
        detail.add("filterInfo", filters(request, chosen == null ? today.toString() : chosen));
        return detail;
    }

    /** The kinds and meal times of the deliveries of that day (GroupDeliveryFilterBean), "All" first. */
    private JsonObject filters(Request request, String dayKey) {
        LocalDate day = LocalDate.parse(dayKey);
        List<JsonObject> deliveries = deliveries(request);
        JsonArray categories = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("categoryKey", "");
        all.addProperty("categoryName", "All");
        categories.add(all);
        for (JsonElement element : data.getAsJsonArray("categories")) {
            String key = ServerState.string(element.getAsJsonObject(), "categoryKey");
            if (deliveries.stream().anyMatch(d -> on(d, day) && key.equals(ServerState.string(d, "category")))) {
                categories.add(element);
            }
        }
        JsonObject filters = new JsonObject();
        filters.add("categories", categories);
        filters.add("mealTime", data.getAsJsonArray("mealTimes"));
        return filters;
    }

    /** The deliveries of that day, kind and meal time (GroupDeliveryOrderListBean), with their restaurants. */
    private JsonElement list(Request request) {
        LocalDate day = LocalDate.parse(request.field("dayKey"));
        String category = request.field("categoryKey");
        String meal = request.field("mealTimeKey");
        ServerState.Place place = state.userPlace(request);
        JsonArray records = new JsonArray();
        for (JsonObject delivery : deliveries(request)) {
            if (!on(delivery, day) || !category.isEmpty() && !category.equals(ServerState.string(delivery, "category"))
                    || !meal.isEmpty() && !meal.equals(ServerState.string(delivery, "mealTime"))) {
                continue;
            }
            JsonObject record = new JsonObject();
            record.add("name", delivery.get("name"));
            record.addProperty("price", "$" + ServerState.string(delivery, "price"));
            record.addProperty("linePrice", "$" + ServerState.string(delivery, "linePrice"));
            record.addProperty("status", 0);
            record.addProperty("limitDesc", "Order by <b>" + ServerState.string(delivery, "orderBy") + "</b>, up to "
                    + delivery.get("limit").getAsInt() + " orders");
            JsonArray merchants = new JsonArray();
            boolean anyInRange = false;
            for (JsonElement id : delivery.getAsJsonArray("restaurants")) {
                JsonObject restaurant = state.restaurant(id.getAsString());
                boolean inRange = place != null && ServerState.distanceKm(place.lat, place.lng, restaurant.get("lat").getAsDouble(),
                        restaurant.get("lng").getAsDouble()) <= data.get("rangeKm").getAsDouble();
                anyInRange |= inRange;
                JsonObject merchant = new JsonObject();
                merchant.addProperty("merchantId", restaurant.get("id").getAsInt());
                merchant.add("name", restaurant.get("name"));
                merchant.addProperty("star", restaurant.get("rate").getAsString());
                merchant.addProperty("photo", state.baseUrl() + "restaurant-photos/shop-" + id.getAsString() + ".png");
                merchant.addProperty("deliveryTag", "Group delivery");
                merchant.addProperty("status", 0);
                merchant.addProperty("inRange", inRange ? 1 : 0);
                merchant.addProperty("outRangeDesc", "Too far from you");
                merchant.addProperty("sn", ServerState.string(delivery, "sn"));
                merchant.addProperty("shippingType", RestaurantRoutes.SHARE_DELIVERY);
                merchants.add(merchant);
            }
            record.addProperty("inRange", anyInRange ? 1 : 0);
            record.add("merchantList", merchants);
            records.add(record);
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("isHasNext", false);
        return page;
    }
}
