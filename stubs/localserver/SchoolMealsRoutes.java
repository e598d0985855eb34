/*
 * Part of the stand-in for the app's back end (see LocalServer): school meals (jobs.md §23).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The partner schools of errand-data.json's "schoolMeals": each school's meals are schedules, a
 * restaurant's menu category delivered to the school at an hour on some weekdays, ordered until
 * some hours before. The goods are the restaurant's (RestaurantRoutes' menus); a user's meals for a
 * school go in that school's cart (the cart calls that name the institution, handed here by
 * RestaurantCart and CartRoutes), each line with its restaurant and its delivery. Registered by
 * ErrandRoutes.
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

    /**
     * The school's page (SchoolMealsRestaurantDetailInfo): its notes, the user's cart of it and the
     * deliveries of the next days still open for orders.
     */
    private JsonElement menuInfo(Request request) {
        JsonObject school = school(request);
        LocalDate today = LocalDate.now(zone(school));
        JsonArray deliveries = new JsonArray();
        for (int d = 1; d <= data.get("days").getAsInt(); d++) {
            LocalDate day = today.plusDays(d);
            for (JsonElement element : school.getAsJsonArray("schedules")) {
                JsonObject schedule = element.getAsJsonObject();
                JsonObject delivery = delivery(school, schedule, day);
                // a delivery whose ordering has closed is not offered
                if (schedule.getAsJsonArray("weekdays").contains(new com.google.gson.JsonPrimitive(day.getDayOfWeek().getValue()))
                        && delivery.getAsJsonObject("status").get("commitOrder").getAsBoolean()) {
                    deliveries.add(delivery);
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
        JsonObject user = state.user(request);
        if (user != null) {
            page.addProperty("cartId", cartId(ServerState.string(school, "institutionId"), user));
        }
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

    // ---- the school's cart

    /**
     * The users' school carts by their id ("school-" institutionId "-" userId): {"cartId",
     * "institutionId", "items": [{"itemId", "restaurantId", "skuId", "count", "attrInfos",
     * "deliveryStartTime", "deliveryEndTime"}]}.
     */
    private static final Map<String, JsonObject> CARTS = new ConcurrentHashMap<>();

    /** Whether a cart call is for a school's meals (it names the institution). */
    static boolean forSchool(Request request) {
        return !request.field("institutionId").isEmpty();
    }

    private static String cartId(String institution, JsonObject user) {
        return "school-" + institution + "-" + user.get("userId").getAsString();
    }

    private static JsonObject cart(ServerState state, Request request) {
        JsonObject user = state.requireUser(request);
        String institution = request.field("institutionId");
        return CARTS.computeIfAbsent(cartId(institution, user), key -> {
            JsonObject cart = new JsonObject();
            cart.addProperty("cartId", key);
            cart.addProperty("institutionId", institution);
            cart.add("items", new JsonArray());
            return cart;
        });
    }

    /**
     * Adds ("add") or takes away ("reduce") count pieces of a restaurant's goods (restaurantId, skuId)
     * with its options (attrInfos) for a delivery (deliveryStartTime, deliveryEndTime) to the school's
     * cart: the same goods, options and delivery is one line. Answers the school's mini cart.
     */
    static JsonElement add(ServerState state, RestaurantRoutes routes, RestaurantCart carts, Request request) {
        JsonObject cart = cart(state, request);
        String restaurantId = request.field("restaurantId");
        JsonObject goods = routes.goods(restaurantId, request.field("skuId"));
        if (goods == null || request.field("deliveryStartTime").isEmpty()) {
            throw new ApiException(RestaurantCart.NO_GOODS, "This meal is no longer offered");
        }
        JsonArray attrs = request.body.has("attrInfos") && request.body.get("attrInfos").isJsonArray()
                ? request.body.getAsJsonArray("attrInfos") : new JsonArray();
        String options = carts.price(goods, attrs).options;
        synchronized (cart) {
            JsonObject item = null;
            for (JsonElement line : cart.getAsJsonArray("items")) {
                JsonObject it = line.getAsJsonObject();
                if (ServerState.string(it, "restaurantId").equals(restaurantId) && ServerState.string(it, "skuId").equals(request.field("skuId"))
                        && ServerState.string(it, "deliveryStartTime").equals(request.field("deliveryStartTime"))
                        && carts.price(goods, it.getAsJsonArray("attrInfos")).options.equals(options)) {
                    item = it;
                }
            }
            if (item == null && delta(request) > 0) {
                item = new JsonObject();
                item.addProperty("itemId", "item-" + UUID.randomUUID());
                for (String name : new String[] {"restaurantId", "skuId", "deliveryStartTime", "deliveryEndTime"}) {
                    item.addProperty(name, request.field(name));
                }
                item.addProperty("count", 0);
                item.add("attrInfos", attrs.deepCopy());
                cart.getAsJsonArray("items").add(item);
            }
            change(cart, item, delta(request));
        }
        log(state, cart);
        return miniCart(carts, cart);
    }

    /** The mini cart's plus and minus on a line of the school's cart (itemId): count more ("add") or fewer ("reduce"). */
    static JsonElement changeItem(ServerState state, RestaurantCart carts, Request request) {
        JsonObject cart = cart(state, request);
        synchronized (cart) {
            JsonObject item = null;
            for (JsonElement line : cart.getAsJsonArray("items")) {
                item = ServerState.string(line.getAsJsonObject(), "itemId").equals(request.field("itemId")) ? line.getAsJsonObject() : item;
            }
            if (item == null) {
                throw new ApiException(RestaurantCart.NO_GOODS, "This item is no longer in your cart");
            }
            change(cart, item, delta(request));
        }
        log(state, cart);
        return miniCart(carts, cart);
    }

    /** Takes lines (itemId: a list) out of the school's cart; without itemId, empties it. */
    static JsonElement remove(ServerState state, RestaurantCart carts, Request request) {
        JsonObject cart = cart(state, request);
        JsonElement ids = request.body.get("itemId");
        synchronized (cart) {
            JsonArray kept = new JsonArray();
            for (JsonElement line : cart.getAsJsonArray("items")) {
                JsonElement id = line.getAsJsonObject().get("itemId");
                if (ids != null && !ids.isJsonNull() && !(ids.isJsonArray() ? ids.getAsJsonArray().contains(id) : ids.equals(id))) {
                    kept.add(line);
                }
            }
            cart.add("items", kept);
        }
        log(state, cart);
        return miniCart(carts, cart);
    }

    /** The count a change asks for: count pieces (1 when not given), fewer for "reduce". */
    private static int delta(Request request) {
        Double count = ServerState.number(request.field("count"));
        return (count == null || count < 1 ? 1 : count.intValue()) * ("reduce".equals(request.field("shoppingCartType")) ? -1 : 1);
    }

    /** The line's count changed by delta (no line: nothing); a line at 0 leaves the cart. */
    private static void change(JsonObject cart, JsonObject item, int delta) {
        if (item != null) {
            item.addProperty("count", item.get("count").getAsInt() + delta);
            if (item.get("count").getAsInt() <= 0) {
                cart.getAsJsonArray("items").remove(item);
            }
        }
    }

    /** Logs what the school's cart now holds: "school cart of school-701-u1001: 102-1 x1 for 2026-12-17T17:00:00Z". */
    private static void log(ServerState state, JsonObject cart) {
        List<String> lines = new ArrayList<>();
        synchronized (cart) {
            for (JsonElement line : cart.getAsJsonArray("items")) {
                JsonObject it = line.getAsJsonObject();
                lines.add(ServerState.string(it, "skuId") + " x" + it.get("count").getAsInt() + " for "
                        + Instant.ofEpochSecond(Long.parseLong(ServerState.string(it, "deliveryStartTime"))));
            }
        }
        state.log("school cart of " + cart.get("cartId").getAsString() + ": " + String.join("; ", lines));
    }

    /** The school's mini cart (MiniShopCartBean, as RestaurantCart answers a restaurant's); signed out, an empty one. */
    static JsonElement miniCart(ServerState state, RestaurantCart carts, Request request) {
        JsonObject empty = new JsonObject();
        empty.add("items", new JsonArray());
        return miniCart(carts, state.user(request) == null ? empty : cart(state, request));
    }

    /** The school's cart as the mini cart shows it: each restaurant's lines as RestaurantCart shows them, one total. */
    private static JsonObject miniCart(RestaurantCart carts, JsonObject cart) {
        Map<String, JsonObject> byRestaurant = new LinkedHashMap<>();
        for (JsonElement item : cart.getAsJsonArray("items")) {
            byRestaurant.computeIfAbsent(ServerState.string(item.getAsJsonObject(), "restaurantId"), id -> {
                JsonObject part = new JsonObject();
                part.addProperty("restaurantId", id);
                part.add("cartId", cart.get("cartId"));
                part.add("items", new JsonArray());
                return part;
            }).getAsJsonArray("items").add(item);
        }
        JsonArray lines = new JsonArray();
        int count = 0;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject part : byRestaurant.values()) {
            for (JsonElement line : carts.miniCart(part).getAsJsonArray("cartItems")) {
                for (JsonElement item : part.getAsJsonArray("items")) {
                    if (item.getAsJsonObject().get("itemId").equals(line.getAsJsonObject().get("itemId"))) {
                        line.getAsJsonObject().add("deliveryStartTime", item.getAsJsonObject().get("deliveryStartTime"));
                        line.getAsJsonObject().add("deliveryEndTime", item.getAsJsonObject().get("deliveryEndTime"));
                    }
                }
                line.getAsJsonObject().add("institutionId", cart.get("institutionId"));
                lines.add(line);
                count += line.getAsJsonObject().get("count").getAsInt();
                total = total.add(new BigDecimal(line.getAsJsonObject().get("finalPrice").getAsString()));
            }
        }
        JsonObject price = new JsonObject();
        price.addProperty("totalCount", count);
        price.addProperty("originPrice", RestaurantRoutes.money(total));
        price.addProperty("finalPrice", RestaurantRoutes.money(total));
        price.addProperty("moneyCode", "$");
        price.addProperty("settlementStatus", count > 0 ? 1 : 0);
        price.addProperty("shippingFeeDes", count > 0 ? "Checkout" : "Delivered to the school");
        JsonObject result = new JsonObject();
        result.add("cartItems", lines);
        result.add("priceFavorable", price);
        return result;
    }

    /**
     * The check before a school's order (CheckOrderBean): the cart holds meals, each still orderable
     * (orderHoursBefore its delivery); then the order page opens with the cart and an order session.
     */
    static JsonElement check(ServerState state, Request request) {
        JsonObject cart = cart(state, request);
        JsonObject answer = new JsonObject();
        synchronized (cart) {
            if (cart.getAsJsonArray("items").size() == 0) {
                throw new ApiException(CartRoutes.EMPTY_ORDER, "Your cart is empty");
            }
            long hours = ServerState.load("errand-data.json").getAsJsonObject("schoolMeals").get("orderHoursBefore").getAsLong();
            for (JsonElement line : cart.getAsJsonArray("items")) {
                long start = Long.parseLong(ServerState.string(line.getAsJsonObject(), "deliveryStartTime"));
                if (Instant.now().plusSeconds(hours * 3600).getEpochSecond() > start) {
                    throw new ApiException(ErrandRoutes.TOAST, "Orders for the meal of " + Instant.ofEpochSecond(start) + " have closed");
                }
            }
        }
        answer.addProperty("shippingType", request.field("shippingType").isEmpty() ? 1 : Integer.parseInt(request.field("shippingType")));
        answer.add("cartId", cart.get("cartId"));
        answer.addProperty("placeOrderSessionId", "school-order-" + UUID.randomUUID());
        return answer;
    }
}
