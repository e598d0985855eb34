/*
 * Part of the stand-in for the app's back end (see LocalServer): school meals (jobs.md §23).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * The partner schools of errand-data.json's "schoolMeals": each school's meals are schedules, a
 * restaurant's menu category delivered to the school at an hour on some weekdays, ordered until
 * some hours before. The goods are the restaurant's (RestaurantRoutes' menus), so they go in its
 * cart. Registered by ErrandRoutes.
 */
final class SchoolMealsRoutes {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE MMM d", Locale.US);

    private final ServerState state;
    private final JsonObject data;
    private final RestaurantRoutes restaurants;

    SchoolMealsRoutes(ServerState state, JsonObject data) {
        this.state = state;
        this.data = data;
        this.restaurants = new RestaurantRoutes(state);
    }

    void register(LocalServer server) {
        server.route("/api/search/schoolCafeteria/getMenuInfo", this::menuInfo);
        server.route("/api/search/schoolCafeteria/queryGoodsList", this::goodsList);
    }

    /** The school of that id; without one, the school nearest the user's place. */
    private JsonObject school(Request request) {
        String id = request.field("institutionId");
        ServerState.Place place = state.userPlace(request);
        JsonObject found = null;
        double nearest = Double.MAX_VALUE;
        for (JsonElement element : data.getAsJsonArray("schools")) {
            JsonObject school = element.getAsJsonObject();
            double km = place == null ? 0 : ServerState.distanceKm(place.lat, place.lng, school.get("lat").getAsDouble(), school.get("lng").getAsDouble());
            if (id.isEmpty() ? km < nearest : id.equals(ServerState.string(school, "institutionId"))) {
                found = school;
                nearest = km;
            }
        }
        if (found == null) {
            throw new ApiException(ErrandRoutes.TOAST, "This school does not order meals with us");
        }
        return found;
    }

    private ZoneId zone(JsonObject school) {
        JsonObject city = state.findCity(null, null, school.get("lat").getAsDouble(), school.get("lng").getAsDouble());
        return ZoneId.of(city == null ? "America/Toronto" : ServerState.string(city, "zoneName"));
    }

    /** The delivery of the schedule on that day (SchoolMealsDeliveryScheduleInfo), orderable until orderHoursBefore its hour. */
    private JsonObject delivery(JsonObject school, JsonObject schedule, LocalDate day) {
        ZonedDateTime start = day.atStartOfDay(zone(school)).plusHours(schedule.get("hour").getAsInt());
        JsonObject delivery = new JsonObject();
        delivery.addProperty("id", ServerState.string(schedule, "id") + "@" + day);
        delivery.add("restaurantId", schedule.get("restaurantId"));
        delivery.addProperty("name", start.format(DAY) + " · " + ServerState.string(schedule, "name"));
        delivery.addProperty("deliveryStartTime", start.toEpochSecond());
        delivery.addProperty("deliveryEndTime", start.plusHours(1).toEpochSecond());
        delivery.addProperty("productCount", category(schedule).getAsJsonArray("goods").size());
        JsonObject status = new JsonObject();
        status.addProperty("commitOrder", ZonedDateTime.now(start.getZone()).isBefore(start.minusHours(data.get("orderHoursBefore").getAsInt())));
        delivery.add("status", status);
        return delivery;
    }

    private JsonObject category(JsonObject schedule) {
        for (JsonElement category : restaurants.menu(ServerState.string(schedule, "restaurantId")).getAsJsonArray("categories")) {
            if (ServerState.string(category.getAsJsonObject(), "id").equals(ServerState.string(schedule, "categoryId"))) {
                return category.getAsJsonObject();
            }
        }
        throw new ApiException(ErrandRoutes.TOAST, "This meal is no longer offered");
    }

    /** The school's page (SchoolMealsRestaurantDetailInfo): its notes and the deliveries of the next days. */
    private JsonElement menuInfo(Request request) {
        JsonObject school = school(request);
        LocalDate today = LocalDate.now(zone(school));
        JsonArray deliveries = new JsonArray();
        for (int d = 1; d <= data.get("days").getAsInt(); d++) {
            LocalDate day = today.plusDays(d);
            for (JsonElement element : school.getAsJsonArray("schedules")) {
                JsonObject schedule = element.getAsJsonObject();
                if (schedule.getAsJsonArray("weekdays").contains(new com.google.gson.JsonPrimitive(day.getDayOfWeek().getValue()))) {
                    deliveries.add(delivery(school, schedule, day));
                }
            }
        }
        JsonArray notes = new JsonArray();
        for (JsonElement note : school.getAsJsonArray("notes")) {
            JsonObject item = new JsonObject();
            item.add("content", note);
            notes.add(item);
        }
        JsonObject instruction = new JsonObject();
        instruction.add("noteItems", notes);
        JsonObject page = new JsonObject();
        page.add("institutionId", school.get("institutionId"));
        page.add("institutionName", school.get("institutionName"));
        page.addProperty("coverImageUrl", state.baseUrl() + "restaurant-photos/school-" + ServerState.string(school, "institutionId") + ".png");
        page.addProperty("shippingType", 1);
        page.add("instructionInfo", instruction);
        page.add("deliveryScheduleList", deliveries);
        JsonObject status = new JsonObject();
        status.addProperty("commitOrder", deliveries.size() > 0);
        page.add("status", status);
        return page;
    }

    /** The goods of one delivery (GoodsListResultBean; body institutionId, scheduleId of a day): its category's goods. */
    private JsonElement goodsList(Request request) {
        JsonObject school = school(request);
        String[] id = request.field("scheduleId").split("@");
        JsonObject schedule = null;
        for (JsonElement element : school.getAsJsonArray("schedules")) {
            schedule = ServerState.string(element.getAsJsonObject(), "id").equals(id[0]) ? element.getAsJsonObject() : schedule;
        }
        if (schedule == null || id.length < 2) {
            throw new ApiException(ErrandRoutes.TOAST, "This meal is no longer offered");
        }
        String restaurantId = ServerState.string(schedule, "restaurantId");
        JsonObject restaurant = restaurants.restaurant(restaurantId);
        JsonObject category = category(schedule);
        JsonArray list = new JsonArray();
        for (JsonElement goods : category.getAsJsonArray("goods")) {
            list.add(restaurants.goodsItem(restaurant, category, goods.getAsJsonObject()));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("hasNext", false);
        return result;
    }
}
