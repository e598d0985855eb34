/*
 * Part of the stand-in for the app's back end (see LocalServer): errands, pickup, group delivery, corporate dining and school meals (jobs.md §21, §22, §23).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The calls of errands, pickup, group delivery, corporate dining and school meals (jobs.md §21, §22, §23),
 * from errand-data.json. An errand is priced as it is filled in: each pre-order call carries its
 * process id and the one thing the user changed, so the process keeps the order so far (addresses,
 * item, weight, time, tip, remark, coupon); its creation keeps it with the other orders.
 */
final class ErrandRoutes {

    /** A business error the app shows as a toast (its message). */
    static final int TOAST = 1001;
    /** The chosen pickup time has passed (the answer carries the new times). */
    static final int TIME_PASSED = 9001;
    /** The pre-order process is unknown or was used. */
    static final int PROCESS_EXPIRED = 9002;
    private static final DateTimeFormatter HOUR = DateTimeFormatter.ofPattern("HH:mm", Locale.US);

    private final ServerState state;
    private final JsonObject data = ServerState.load("errand-data.json");
    private final JsonObject rules = data.getAsJsonObject("errand");
    /** The errand pre-order processes by their id. */
    private final Map<String, JsonObject> processes = new ConcurrentHashMap<>();
    private final AtomicLong orderNumbers = new AtomicLong(System.currentTimeMillis() / 1000 * 10 + 5_000_000_000L);

    ErrandRoutes(ServerState state) {
        this.state = state;
    }

    void register(LocalServer server) {
        server.route("/api/smart/marketing/app/errand/ads", this::ads);
        server.route("/api/search/addresses/errand/nearby", this::nearby);
        server.route("/api/orderservice/public/errand/preOrder", request -> page(process(request)));
        server.route("/api/orderservice/public/errand/createOrder", this::createOrder);
        new GroupDeliveryRoutes(state, data.getAsJsonObject("groupDelivery")).register(server);
        new SchoolMealsRoutes(state, data.getAsJsonObject("schoolMeals")).register(server);
    }

    // ---- errands

    /** The errand home's banner and its service-process picture (ErrandAdsData). */
    private JsonElement ads(Request request) {
        JsonObject ads = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonElement banner : ServerState.array(rules, "banners")) {
            banners.add(ad(banner.getAsJsonObject()));
        }
        ads.add("banners", banners);
        ads.add("serviceProcess", ad(rules.getAsJsonObject("serviceProcess")));
        return ads;
    }

    private JsonObject ad(JsonObject ad) {
        JsonObject shown = new JsonObject();
        shown.addProperty("photo", state.baseUrl() + "restaurant-photos/" + ServerState.string(ad, "photo") + ".png");
        shown.add("link", ad.get("link"));
        return shown;
    }

    /**
     * The address at a map point (ErrandNearbyAddressData): the nearest known place within 300 m, else
     * the point itself; a saved address of the user within 1 km to recommend; the pin's bubble.
     */
    private JsonElement nearby(Request request) {
        double lat = Double.parseDouble(request.field("latitude"));
        double lng = Double.parseDouble(request.field("longitude"));
        JsonObject geo = new JsonObject();
        geo.addProperty("lat", lat);
        geo.addProperty("lng", lng);
        geo.addProperty("addressContent", String.format(Locale.US, "%.5f, %.5f", lat, lng));
        double nearest = 0.3;
        for (JsonElement element : ServerState.load("address-data.json").getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            double km = ServerState.distanceKm(lat, lng, place.get("lat").getAsDouble(), place.get("lon").getAsDouble());
            if (km <= nearest) {
                nearest = km;
                String name = ServerState.string(place, "businessAddress");
                geo.addProperty("addressContent", (name.isEmpty() ? "" : name + ", ") + ServerState.string(place, "detailAddress"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("geoAddress", geo);
        JsonObject user = state.user(request);
        if (user != null) {
            double closest = 1.0;
            for (JsonElement element : AddressRoutes.saved(user)) {
                JsonObject saved = element.getAsJsonObject();
                double km = ServerState.distanceKm(lat, lng, saved.get("latitude").getAsDouble(), saved.get("longitude").getAsDouble());
                if (km <= closest && !ServerState.string(saved, "id").equals(request.field("fromAddressId"))) {
                    closest = km;
                    answer.add("recommendedAddress", errandAddress(saved));
                }
            }
        }
        JsonObject popup = new JsonObject();
        popup.addProperty("content", "PICKUP".equals(request.field("addressType")) ? "We deliver it here" : "The runner picks it up here");
        answer.add("popupInfo", popup);
        return answer;
    }

    /** A saved address (UserAddressModel) as an errand address (ErrandAddressData). */
    private static JsonObject errandAddress(JsonObject saved) {
        JsonObject address = new JsonObject();
        address.addProperty("addressId", ServerState.string(saved, "id"));
        address.add("lat", saved.get("latitude"));
        address.add("lng", saved.get("longitude"));
        address.add("addressContent", saved.get("fullAddress"));
        address.addProperty("contactInfo", ServerState.string(saved, "name") + " " + ServerState.string(saved, "mobile"));
        return address;
    }

    /** The user's pre-order process of the body's id with the body's changes, or a new one without an id. */
    private JsonObject process(Request request) {
        JsonObject user = state.requireUser(request);
        String id = request.field("confirmOrderProcessId");
        JsonObject process = id.isEmpty() ? new JsonObject() : processes.get(id);
        if (process == null || !id.isEmpty() && !ServerState.string(process, "userId").equals(ServerState.string(user, "userId"))) {
            throw new ApiException(PROCESS_EXPIRED, "This order has expired, please start it again");
        }
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            process.addProperty("id", id);
            process.add("userId", user.get("userId"));
            process.addProperty("weight", rules.get("minKg").getAsInt());
            process.addProperty("pickupTime", "now");
            process.addProperty("tip", "0");
            processes.put(id, process);
        }
        for (String name : new String[] {"pickupAddress", "dropOffAddress", "pickupTime", "tip", "remark", "couponId"}) {
            if (request.body.has(name) && !request.body.get(name).isJsonNull()) {
                process.add(name, request.body.get(name));
            }
        }
        for (String name : new String[] {"pickupAddress", "dropOffAddress"}) {
            JsonObject address = process.has(name) ? process.getAsJsonObject(name) : null;
            JsonObject saved = address == null ? null : AddressRoutes.saved(user, ServerState.string(address, "addressId"));
            if (saved != null && ServerState.string(address, "addressContent").isBlank()) {
                address.add("addressContent", saved.get("fullAddress"));
            }
        }
        if (!request.field("itemTypeId").isEmpty()) {
            if (itemType(request.field("itemTypeId")) == null) {
                throw new ApiException(TOAST, "Please choose what the runner carries");
            }
            process.addProperty("itemTypeId", request.field("itemTypeId"));
            int weight = ServerState.number(request.field("itemWeightId")) == null ? rules.get("minKg").getAsInt()
                    : ServerState.number(request.field("itemWeightId")).intValue();
            process.addProperty("weight", Math.max(rules.get("minKg").getAsInt(), Math.min(rules.get("maxKg").getAsInt(), weight)));
        }
        return process;
    }

    private JsonObject itemType(String code) {
        for (JsonElement type : rules.getAsJsonArray("itemTypes")) {
            if (ServerState.string(type.getAsJsonObject(), "code").equals(code)) {
                return type.getAsJsonObject();
            }
        }
        return null;
    }

    /** The distance between the process's two addresses in km, or -1 while one is missing. */
    private static double km(JsonObject process) {
        if (!process.has("pickupAddress") || !process.has("dropOffAddress")) {
            return -1;
        }
        JsonObject from = process.getAsJsonObject("pickupAddress");
        JsonObject to = process.getAsJsonObject("dropOffAddress");
        return ServerState.distanceKm(from.get("lat").getAsDouble(), from.get("lng").getAsDouble(),
                to.get("lat").getAsDouble(), to.get("lng").getAsDouble());
    }

    /** The fee by distance: the base fee up to baseKm, then perKm each km begun. */
    private BigDecimal distanceFee(double km) {
        long extra = (long) Math.ceil(Math.max(0, km - rules.get("baseKm").getAsDouble()));
        return rules.get("baseFee").getAsBigDecimal().add(rules.get("perKm").getAsBigDecimal().multiply(BigDecimal.valueOf(extra)));
    }

    /** The fee by weight: perKg each kg above baseKg. */
    private BigDecimal weightFee(int kg) {
        return rules.get("perKg").getAsBigDecimal().multiply(BigDecimal.valueOf(Math.max(0, kg - rules.get("baseKg").getAsInt())));
    }

    /** The user's coupon the process chose, when it may be used on fees; else null. */
    private JsonObject coupon(JsonObject user, JsonObject process, BigDecimal fees) {
        for (JsonElement element : CouponRoutes.coupons(state, user)) {
            JsonObject coupon = element.getAsJsonObject();
            if (ServerState.string(coupon, "id").equals(ServerState.string(process, "couponId")) && errandCoupon(coupon, fees)) {
                return coupon;
            }
        }
        return null;
    }

    private static boolean errandCoupon(JsonObject coupon, BigDecimal fees) {
        return !coupon.has("voucher") && !coupon.has("membership") && CouponRoutes.usable(coupon, "", fees);
    }

    /** The order page of the process (ErrandPreOrderData), priced once both addresses are known. */
    private JsonElement page(JsonObject process) {
        JsonObject user = state.accounts.get(ServerState.string(process, "userId"));
        JsonObject page = new JsonObject();
        page.add("confirmOrderProcessId", process.get("id"));
        page.add("pickupAddress", process.get("pickupAddress"));
        page.add("dropOffAddress", process.get("dropOffAddress"));
        double km = km(process);
        if (km > rules.get("maxKm").getAsDouble()) {
            throw new ApiException(TOAST, "A runner goes up to " + rules.get("maxKm").getAsInt() + " km: please choose closer addresses");
        }
        page.add("pickupTimes", times(process, Math.max(0, km)));
        int weight = process.get("weight").getAsInt();
        JsonObject item = new JsonObject();
        JsonArray types = new JsonArray();
        for (JsonElement element : rules.getAsJsonArray("itemTypes")) {
            JsonObject type = element.getAsJsonObject().deepCopy();
            type.addProperty("isSelected", ServerState.string(type, "code").equals(ServerState.string(process, "itemTypeId")));
            types.add(type);
        }
        item.add("itemTypes", types);
        JsonObject weights = new JsonObject();
        weights.add("minRange", rules.get("minKg"));
        weights.add("maxRange", rules.get("maxKg"));
        weights.addProperty("selected", weight);
        item.add("itemWeight", weights);
        JsonObject type = itemType(ServerState.string(process, "itemTypeId"));
        if (type != null) {
            JsonObject chosen = new JsonObject();
            chosen.add("typeCode", type.get("code"));
            chosen.addProperty("weight", weight);
            chosen.addProperty("content", ServerState.string(type, "name") + ", " + weight + " kg");
            item.add("defaultSelected", chosen);
        }
        page.add("itemInfo", item);
        JsonObject remark = new JsonObject();
        remark.addProperty("remark", ServerState.string(process, "remark"));
        remark.add("remarkHint", rules.get("remarkHint"));
        JsonObject input = new JsonObject();
        input.add("inputHint", rules.get("remarkHint"));
        input.add("maxLength", rules.get("maxRemark"));
        input.add("quickTags", rules.get("quickTags"));
        remark.add("remarkInputInfo", input);
        page.add("remarkInfo", remark);
        BigDecimal tip = new BigDecimal(ServerState.string(process, "tip"));
        JsonArray tips = new JsonArray();
        for (JsonElement amount : rules.getAsJsonArray("tips")) {
            JsonObject choice = new JsonObject();
            choice.add("amount", amount);
            choice.addProperty("displayText", amount.getAsBigDecimal().signum() == 0 ? "No tip" : "$" + amount.getAsString());
            choice.addProperty("isSelected", amount.getAsBigDecimal().compareTo(tip) == 0);
            tips.add(choice);
        }
        page.add("tipsList", tips);
        JsonArray lines = new JsonArray();
        BigDecimal total = null;
        JsonObject couponInfo = new JsonObject();
        if (km >= 0) {
            BigDecimal distanceFee = distanceFee(km);
            BigDecimal weightFee = weightFee(weight);
            lines.add(line(String.format(Locale.US, "Delivery fee (%.1f km)", km), distanceFee));
            lines.add(line("Weight fee (" + weight + " kg)", weightFee));
            BigDecimal fees = distanceFee.add(weightFee);
            int usable = 0;
            for (JsonElement element : CouponRoutes.coupons(state, user)) {
                usable += errandCoupon(element.getAsJsonObject(), fees) ? 1 : 0;
            }
            couponInfo.addProperty("canUseCount", usable);
            JsonObject coupon = coupon(user, process, fees);
            BigDecimal off = coupon == null ? BigDecimal.ZERO : CouponRoutes.discount(coupon, fees);
            if (coupon != null) {
                couponInfo.add("couponId", coupon.get("id"));
                couponInfo.addProperty("couponPriceDesc", "-" + CartRoutes.money(off));
            }
            if (tip.signum() > 0) {
                lines.add(line("Tip", tip));
            }
            total = fees.subtract(off).add(tip).setScale(2, RoundingMode.HALF_UP);
        }
        page.add("couponInfo", couponInfo);
        page.add("expenseInfo", lines);
        JsonObject price = new JsonObject();
        price.addProperty("price", total == null ? null : total.toPlainString());
        price.addProperty("moneyUnit", "$");
        if (type != null) {
            price.addProperty("desc", ServerState.string(type, "name") + ", " + weight + " kg");
        }
        page.add("totalPrice", price);
        return page;
    }

    private static JsonObject line(String title, BigDecimal amount) {
        JsonObject line = new JsonObject();
        line.addProperty("title", title);
        line.addProperty("amount", CartRoutes.money(amount));
        return line;
    }

    /** The zone of the city the errand starts in. */
    private ZoneId zone(JsonObject process) {
        JsonObject from = process.has("pickupAddress") ? process.getAsJsonObject("pickupAddress") : null;
        JsonObject city = from == null ? null : state.findCity(null, null, from.get("lat").getAsDouble(), from.get("lng").getAsDouble());
        return ZoneId.of(city == null ? "America/Toronto" : ServerState.string(city, "zoneName"));
    }

    /**
     * The pickup times (ErrandOrderTimeData): now while the runners work, then each slot of today and
     * tomorrow between the opening and closing hours; each with when it arrives, by the distance.
     */
    private JsonObject times(JsonObject process, double km) {
        ZoneId zone = zone(process);
        ZonedDateTime now = ZonedDateTime.now(zone);
        long ride = rules.get("readyMinutes").getAsLong() + Math.round(km * rules.get("minutesPerKm").getAsDouble());
        int slot = rules.get("slotMinutes").getAsInt();
        String chosen = ServerState.string(process, "pickupTime");
        JsonArray days = new JsonArray();
        JsonObject selected = null;
        for (int d = 0; d < 2; d++) {
            ZonedDateTime day0 = now.toLocalDate().plusDays(d).atStartOfDay(zone);
            ZonedDateTime open = day0.plusHours(rules.get("openHour").getAsInt());
            ZonedDateTime close = day0.plusHours(rules.get("closeHour").getAsInt());
            JsonArray slots = new JsonArray();
            if (d == 0 && !now.isBefore(open) && now.isBefore(close)) {
                slots.add(slot("now", "Now", now.plusMinutes(ride)));
            }
            ZonedDateTime at = d == 0 && now.isAfter(open)
                    ? now.plusMinutes(ride).withSecond(0).withNano(0).plusMinutes(slot - now.plusMinutes(ride).getMinute() % slot) : open;
            for (; at.isBefore(close); at = at.plusMinutes(slot)) {
                slots.add(slot(String.valueOf(at.toEpochSecond()), at.format(HOUR), at.plusMinutes(ride - rules.get("readyMinutes").getAsLong())));
            }
            JsonObject day = new JsonObject();
            day.addProperty("dayDesc", d == 0 ? "Today" : "Tomorrow");
            boolean holds = false;
            for (JsonElement element : slots) {
                boolean mine = ServerState.string(element.getAsJsonObject(), "pickupTime").equals(chosen);
                element.getAsJsonObject().addProperty("isSelected", mine);
                if (mine) {
                    selected = element.getAsJsonObject();
                    holds = true;
                }
            }
            day.addProperty("isSelected", holds);
            day.add("timeList", slots);
            if (slots.size() > 0) {
                days.add(day);
            }
        }
        JsonObject times = new JsonObject();
        times.add("dayList", days);
        times.add("defaultSelected", selected);
        return times;
    }

    private static JsonObject slot(String value, String desc, ZonedDateTime arrives) {
        JsonObject slot = new JsonObject();
        slot.addProperty("pickupTime", value);
        slot.addProperty("pickupTimeDesc", desc);
        slot.addProperty("deliveryTimeDesc", "Arrives about " + arrives.format(HOUR));
        return slot;
    }

    /**
     * Creates the errand order of the process (ErrandCreateOrderData): kept in ServerState.orders
     * awaiting payment (its txn is its orderId), the coupon spent, the process closed. A pickup
     * time no longer offered gets 9001 with the times offered now.
     */
    private JsonElement createOrder(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject process = process(request);
        JsonObject page = page(process).getAsJsonObject();
        double km = km(process);
        JsonObject type = itemType(ServerState.string(process, "itemTypeId"));
        if (km < 0 || type == null) {
            throw new ApiException(TOAST, km < 0 ? "Please add both addresses" : "Please choose what the runner carries");
        }
        JsonObject times = page.getAsJsonObject("pickupTimes");
        if (times.get("defaultSelected").isJsonNull()) {
            JsonObject answer = new JsonObject();
            answer.add("pickupTimes", times);
            throw new ApiException(TIME_PASSED, "That pickup time has passed, please choose another", answer);
        }
        int weight = process.get("weight").getAsInt();
        BigDecimal fees = distanceFee(km).add(weightFee(weight));
        JsonObject coupon = coupon(user, process, fees);
        BigDecimal off = coupon == null ? BigDecimal.ZERO : CouponRoutes.discount(coupon, fees);
        String sn = String.valueOf(orderNumbers.incrementAndGet());
        JsonObject order = new JsonObject();
        order.addProperty("orderId", sn);
        order.add("userId", user.get("userId"));
        order.addProperty("restaurantId", "");
        order.addProperty("restaurantName", "Errand");
        order.addProperty("type", "errand");
        order.addProperty("status", OrderRoutes.AWAITING_PAYMENT);
        order.addProperty("createTime", Instant.now().getEpochSecond());
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("goodsId", "errand-" + ServerState.string(type, "code"));
        item.addProperty("name", ServerState.string(type, "name") + ", " + weight + " kg");
        item.addProperty("price", fees.setScale(2, RoundingMode.HALF_UP));
        item.addProperty("count", 1);
        item.addProperty("attrs", "");
        items.add(item);
        order.add("items", items);
        order.addProperty("goodsAmount", BigDecimal.ZERO.setScale(2));
        order.addProperty("deliveryFee", fees.setScale(2, RoundingMode.HALF_UP));
        order.addProperty("tip", new BigDecimal(ServerState.string(process, "tip")).setScale(2, RoundingMode.HALF_UP));
        order.addProperty("discount", off);
        order.add("payAmount", page.getAsJsonObject("totalPrice").get("price"));
        order.addProperty("paid", false);
        order.addProperty("payType", "");
        order.add("address", orderAddress(user, process.getAsJsonObject("dropOffAddress")));
        order.add("pickupAddress", orderAddress(user, process.getAsJsonObject("pickupAddress")));
        order.addProperty("pickupTime", ServerState.string(process, "pickupTime"));
        order.addProperty("remark", ServerState.string(process, "remark"));
        order.addProperty("reviewed", false);
        if (coupon != null) {
            order.add("couponId", coupon.get("id"));
            CouponRoutes.use(coupon, sn);
        }
        state.orders.put(sn, order);
        processes.remove(ServerState.string(process, "id"));
        state.log("errand order " + sn + " created: " + order.get("payAmount").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("orderSn", sn);
        answer.addProperty("payNo", sn);
        return answer;
    }

    /** An errand address as an order keeps it: the saved address it names, else its point and text. */
    private static JsonObject orderAddress(JsonObject user, JsonObject address) {
        JsonObject saved = AddressRoutes.saved(user, ServerState.string(address, "addressId"));
        JsonObject kept = new JsonObject();
        kept.addProperty("name", saved == null ? ServerState.string(address, "contactInfo") : ServerState.string(saved, "name"));
        kept.addProperty("mobile", saved == null ? "" : ServerState.string(saved, "mobile"));
        kept.addProperty("full_address", ServerState.string(address, "addressContent"));
        kept.add("lat", address.get("lat"));
        kept.add("lng", address.get("lng"));
        return kept;
    }
}
