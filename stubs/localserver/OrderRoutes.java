/*
 * Part of the stand-in for the app's back end (see LocalServer): orders, their tracking, after-sales and reviews (jobs.md §10, §11).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The calls of orders, their tracking, after-sales and reviews (jobs.md §10, §11), over the orders of
 * ServerState.orders: those the checkout creates and a few past ones of order-data.json, seeded at
 * start. An order moves on with the server's clock when read (see {@link #advance}): unpaid past its
 * pay time it is cancelled; paid, the restaurant accepts it, prepares it, the rider brings it, and it
 * completes unless the user confirmed it before. What the user does (cancel, confirm receipt, review,
 * after-sales, ...) is kept on the order.
 */
final class OrderRoutes {

    static final int AWAITING_PAYMENT = 0;
    static final int AWAITING_ACCEPTANCE = 1;
    static final int ACCEPTED = 2;
    static final int ON_THE_WAY = 4;
    static final int COMPLETED = 5;
    static final int CANCELLED = 6;
    static final int REFUNDED = 7;

    /** The app's business type of a take-out order (OrderBusinessType.WM_BUSINESS_TYPE). */
    static final int TAKE_OUT = 1;
    /** Rows on one page of the order lists. */
    private static final int PAGE_SIZE = 10;
    /** A business error the app shows as a toast (its message). */
    static final int REFUSED = 1001;
    /** No order of the user has that number. */
    static final int NO_SUCH_ORDER = 1404;

    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("MMM d, HH:mm", Locale.ENGLISH).withZone(ZoneId.of("America/Toronto"));

    final ServerState state;
    final JsonObject data;
    private final JsonObject clock;

    OrderRoutes(ServerState state) {
        this.state = state;
        this.data = ServerState.load("order-data.json");
        this.clock = data.getAsJsonObject("clock");
    }

    void register(LocalServer server) {
        seed();
        server.route("/api/search/user/orders/list", request -> orderList(request, orders(state.requireUser(request))));
        server.route("/api/search/user/orders/list/search", this::search);
        server.route("/api/search/user/orders/noReview/list", this::toReviewList);
        server.route("/api/search/user/orders/noReview/count", this::toReviewCount);
        server.route("/api/search/user/orders/delete", this::delete);
        server.route("/api/search/user/orders/bought/top", this::boughtTop);
        server.route("/api/search/user/orders/bought/list", this::boughtList);
        server.route("/orders/order_float", this::orderFloat);
        server.route("/orders/last_un_evaluate_order", this::lastUnreviewed);
        server.route("/api/smart/marketing/app/order/list/getBanner", this::banner);
        server.route("/api/smart/marketing/app/shareLink/build", this::shareLink);
        server.route("/api/smart/marketing/app/lottery/group/share/list", this::sharedOrders);
        server.route("/api/dispatchercenter/public/getTheMeal", this::mealToConfirm);
        server.route("/api/dispatchercenter/public/getTheMealResult", this::mealConfirmed);
        server.route("/api/order-center/public/orders/orderDetail", request -> OrderDetail.of(this, order(request)));
        server.route("/api/orderservice/public/order/status", this::status);
        server.route("/api/orderservice/public/orders/selfFinish", this::received);
        server.route("/api/orderservice/public/orders/again", this::again);
        server.route("/api/orderservice/public/orders/drawPlatformPoint", this::claimPoints);
        new OrderServices(this).register(server);
        new OrderRiders(this).register(server);
        new OrderReviews(this).register(server);
    }

    /** Puts the past orders of order-data.json into ServerState.orders, their times counted back from now. */
    void seed() {
        long now = now();
        for (JsonElement element : data.getAsJsonArray("orders")) {
            JsonObject order = element.getAsJsonObject().deepCopy();
            order.addProperty("createTime", now - order.remove("minutesAgo").getAsLong() * 60);
            JsonElement statusAgo = order.remove("statusMinutesAgo");
            order.addProperty("statusTime", statusAgo == null ? order.get("createTime").getAsLong() : now - statusAgo.getAsLong() * 60);
            JsonObject review = order.getAsJsonObject("review");
            if (review != null) {
                review.addProperty("time", now - review.remove("minutesAgo").getAsLong() * 60);
            }
            state.orders.put(order.get("orderId").getAsString(), order);
        }
    }

    // ---- orders of the user

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The user's orders, newest first, each moved on by the clock. */
    List<JsonObject> orders(JsonObject user) {
        String userId = ServerState.string(user, "userId");
        List<JsonObject> found = new ArrayList<>();
        synchronized (state.orders) {
            for (JsonObject order : state.orders.values()) {
                if (userId.equals(ServerState.string(order, "userId")) && !order.has("deleted") && !payment(order)) {
                    advance(order);
                    found.add(order);
                }
            }
        }
        found.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        return found;
    }

    /** The signed-in user's order named by the request's orderSn (or sn, orderId); NO_SUCH_ORDER when none. */
    JsonObject order(Request request) {
        JsonObject user = state.requireUser(request);
        String sn = request.field("orderSn");
        sn = sn.isEmpty() ? request.field("sn") : sn;
        sn = sn.isEmpty() ? request.field("orderId") : sn;
        JsonObject order = state.orders.get(sn);
        if (order == null || !ServerState.string(order, "userId").equals(ServerState.string(user, "userId"))) {
            throw new ApiException(NO_SUCH_ORDER, "This order can't be found");
        }
        synchronized (state.orders) {
            advance(order);
        }
        return order;
    }

    /**
     * Moves the order on by the clock: unpaid past payMinutes it is cancelled; paid while awaiting
     * payment it awaits acceptance; the restaurant accepts it after acceptSeconds, prepares it for
     * prepareMinutes, the rider brings it in deliverMinutes (a pickup waits at the counter), and it
     * completes confirmMinutes after that unless the user confirmed it before.
     */
    void advance(JsonObject order) {
        if (payment(order)) {
            return;
        }
        long now = now();
        int status = order.get("status").getAsInt();
        if (status == AWAITING_PAYMENT && order.has("paid") && order.get("paid").getAsBoolean()) {
            setStatus(order, AWAITING_ACCEPTANCE, now);
            status = AWAITING_ACCEPTANCE;
        }
        long since = now - (order.has("statusTime") ? order.get("statusTime").getAsLong() : order.get("createTime").getAsLong());
        if (status == AWAITING_PAYMENT && since >= clock.get("payMinutes").getAsLong() * 60) {
            order.addProperty("cancelReason", "Not paid in time");
            setStatus(order, CANCELLED, now);
        } else if (status == AWAITING_ACCEPTANCE && since >= clock.get("acceptSeconds").getAsLong()) {
            setStatus(order, ACCEPTED, now);
        } else if (status == ACCEPTED && since >= clock.get("prepareMinutes").getAsLong() * 60) {
            if (!order.has("riderId") && !isPickup(order)) {
                String[] riders = data.getAsJsonObject("riders").keySet().toArray(new String[0]);
                order.addProperty("riderId", riders[Math.abs(order.get("orderId").getAsString().hashCode()) % riders.length]);
            }
            setStatus(order, ON_THE_WAY, now);
        } else if (status == ON_THE_WAY
                && since >= (clock.get("deliverMinutes").getAsLong() + clock.get("confirmMinutes").getAsLong()) * 60) {
            setStatus(order, COMPLETED, now);
        } else {
            return;
        }
        advance(order);
    }

    static void setStatus(JsonObject order, int status, long time) {
        order.addProperty("status", status);
        order.addProperty("statusTime", time);
        JsonArray history = order.has("history") ? order.getAsJsonArray("history") : new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("status", status);
        step.addProperty("time", time);
        history.add(step);
        order.add("history", history);
    }

    /**
     * Whether the entry is a payment of its own, not an order: for another order (a rider's tip or
     * bonus, OrderRiders), a membership or a wallet top-up (PayRoutes).
     */
    static boolean payment(JsonObject order) {
        String type = ServerState.string(order, "type");
        return "riderTip".equals(type) || "riderBonus".equals(type) || "membership".equals(type) || "topUp".equals(type);
    }

    static boolean isPickup(JsonObject order) {
        return "pickup".equals(ServerState.string(order, "type"));
    }

    static int status(JsonObject order) {
        return order.get("status").getAsInt();
    }

    static boolean reviewed(JsonObject order) {
        return order.has("reviewed") && order.get("reviewed").getAsBoolean();
    }

    /** Whether the order's estimated arrival (prepared, then delivered) has passed. */
    boolean arrivalPassed(JsonObject order) {
        return status(order) == ON_THE_WAY
                && now() - order.get("statusTime").getAsLong() >= clock.get("deliverMinutes").getAsLong() * 60;
    }

    /** The estimated arrival (epoch seconds) of an order not yet delivered. */
    long arrival(JsonObject order) {
        long statusTime = order.get("statusTime").getAsLong();
        long deliver = clock.get("deliverMinutes").getAsLong() * 60;
        switch (status(order)) {
            case AWAITING_ACCEPTANCE:
                return statusTime + clock.get("acceptSeconds").getAsLong() + clock.get("prepareMinutes").getAsLong() * 60 + deliver;
            case ACCEPTED:
                return statusTime + clock.get("prepareMinutes").getAsLong() * 60 + deliver;
            default:
                return statusTime + deliver;
        }
    }

    // ---- words and numbers as the pages show them

    static String money(JsonElement value) {
        return value == null || value.isJsonNull() ? "0.00" : value.getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static BigDecimal amount(JsonObject order, String name) {
        JsonElement value = order.get(name);
        return value == null || value.isJsonNull() ? BigDecimal.ZERO : value.getAsBigDecimal();
    }

    static String time(long epochSeconds) {
        return TIME.format(Instant.ofEpochSecond(epochSeconds));
    }

    static String statusText(JsonObject order) {
        switch (status(order)) {
            case AWAITING_PAYMENT:
                return "Awaiting payment";
            case AWAITING_ACCEPTANCE:
                return "Waiting for the restaurant";
            case ACCEPTED:
                return "The restaurant is preparing your order";
            case ON_THE_WAY:
                return isPickup(order) ? "Ready for pickup" : "On the way";
            case COMPLETED:
                return "Completed";
            case CANCELLED:
                return "Cancelled";
            case REFUNDED:
                return "Refunded";
            default:
                return "";
        }
    }

    static int goodsCount(JsonObject order) {
        int count = 0;
        for (JsonElement item : ServerState.array(order, "items")) {
            count += item.getAsJsonObject().get("count").getAsInt();
        }
        return count;
    }

    /** "Beef Noodle Soup x1, Spring Rolls x2". */
    static String content(JsonObject order) {
        List<String> lines = new ArrayList<>();
        for (JsonElement element : ServerState.array(order, "items")) {
            JsonObject item = element.getAsJsonObject();
            lines.add(ServerState.string(item, "name") + " x" + item.get("count").getAsInt());
        }
        return String.join(", ", lines);
    }

    String photo(String name) {
        return state.baseUrl() + "restaurant-photos/" + name.replaceAll("[^A-Za-z0-9-]", "") + ".png";
    }

    JsonObject rider(JsonObject order) {
        String riderId = ServerState.string(order, "riderId");
        return riderId.isEmpty() ? null : data.getAsJsonObject("riders").getAsJsonObject(riderId);
    }

    /** Whether the order may still be cancelled by the user: before the rider takes it. */
    static boolean cancellable(JsonObject order) {
        int status = status(order);
        return status == AWAITING_PAYMENT || status == AWAITING_ACCEPTANCE || status == ACCEPTED;
    }

    /** Points an order earns once completed and not yet claimed (one a dollar paid). */
    static int pointsToClaim(JsonObject order) {
        boolean claimed = order.has("pointsClaimed") && order.get("pointsClaimed").getAsBoolean();
        return status(order) == COMPLETED && !claimed ? amount(order, "payAmount").intValue() : 0;
    }

    // ---- the order lists

    /** The card's buttons (the list's action types): what the user may do with the order now. */
    JsonArray listButtons(JsonObject order) {
        JsonArray buttons = new JsonArray();
        switch (status(order)) {
            case AWAITING_PAYMENT:
                buttons.add(OrderDetail.button(2, "Cancel", 0));
                buttons.add(OrderDetail.button(23, "Ask a friend", 0));
                buttons.add(OrderDetail.button(1, "Pay now", 1));
                break;
            case AWAITING_ACCEPTANCE:
            case ACCEPTED:
                buttons.add(OrderDetail.button(2, "Cancel", 0));
                buttons.add(OrderDetail.button(9, "Track order", 1));
                break;
            case ON_THE_WAY:
                buttons.add(OrderDetail.button(9, "Track order", 0));
                buttons.add(OrderDetail.button(14, "Received", 1));
                break;
            case COMPLETED:
                if (pointsToClaim(order) > 0) {
                    buttons.add(OrderDetail.button(24, "Claim " + pointsToClaim(order) + " points", 0));
                }
                buttons.add(OrderDetail.button(3, "Reorder", 0));
                buttons.add(reviewed(order) ? OrderDetail.button(17, "My review", 0) : OrderDetail.button(5, "Review", 1));
                break;
            default:
                buttons.add(OrderDetail.button(25, "Similar stores", 0));
                buttons.add(OrderDetail.button(3, "Reorder", 1));
        }
        return buttons;
    }

    /** One row of the order lists: OrderListRowsBean with its OrderListTakeOutModel. */
    JsonObject row(JsonObject order) {
        JsonObject info = new JsonObject();
        String orderId = order.get("orderId").getAsString();
        String restaurantId = ServerState.string(order, "restaurantId");
        info.addProperty("sn", orderId);
        info.addProperty("status", status(order));
        info.addProperty("statusString", statusText(order));
        int shippingType = isPickup(order) ? 0 : 1;
        info.addProperty("shippingType", shippingType);
        info.addProperty("shippingType_2", shippingType);
        JsonObject restaurant = new JsonObject();
        restaurant.addProperty("restaurantId", restaurantId);
        restaurant.addProperty("restaurantName", ServerState.string(order, "restaurantName"));
        restaurant.addProperty("restaurantMiniPhoto", photo("shop-" + restaurantId));
        restaurant.addProperty("currentShippingType", shippingType);
        info.add("restaurant", restaurant);
        info.addProperty("photo", photo("shop-" + restaurantId));
        info.addProperty("unit", "$");
        info.addProperty("price", money(order.get("payAmount")));
        info.addProperty("priceText", "$" + money(order.get("payAmount")));
        info.addProperty("goodsCount", String.valueOf(goodsCount(order)));
        JsonArray goods = new JsonArray();
        for (JsonElement element : ServerState.array(order, "items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("name", ServerState.string(item, "name"));
            line.addProperty("photo", photo("goods-" + ServerState.string(item, "goodsId")));
            line.addProperty("count", "x" + item.get("count").getAsInt());
            goods.add(line);
        }
        info.add("goodsList", goods);
        info.addProperty("orderContent", content(order));
        info.addProperty("orderDesContent", content(order));
        info.addProperty("orderCreateTimeText", time(order.get("createTime").getAsLong()));
        if (status(order) == AWAITING_PAYMENT) {
            info.addProperty("countdownTimeInterval",
                    (order.get("createTime").getAsLong() + clock.get("payMinutes").getAsLong() * 60) * 1000);
        }
        if (status(order) == ON_THE_WAY && order.has("pinCode")) {
            JsonObject code = new JsonObject();
            code.addProperty("code", ServerState.string(order, "pinCode"));
            code.addProperty("isHideCode", false);
            info.add("confirmationCode", code);
        }
        if (status(order) >= AWAITING_ACCEPTANCE && status(order) <= ON_THE_WAY) {
            info.add("location", OrderDetail.location(this, order, status(order) == ON_THE_WAY ? "deliverer" : "restaurant"));
        }
        info.add("buttons", listButtons(order));
        info.addProperty("paymentOrderId", orderId);
        info.addProperty("rTraceId", "");
        JsonObject row = new JsonObject();
        // An errand is the app's run-errand business (OrderBusinessType.PT_BUSINESS_TYPE).
        row.addProperty("businessType", "errand".equals(ServerState.string(order, "type")) ? 3 : TAKE_OUT);
        row.add("orderInfo", info);
        return row;
    }

    /** A page of rows (OrderListModel; body pageNum from 1). */
    JsonElement orderList(Request request, List<JsonObject> orders) {
        int page = Math.max(1, ServerState.number(request.field("pageNum")) == null ? 1 : ServerState.number(request.field("pageNum")).intValue());
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(orders.size(), page * PAGE_SIZE); i++) {
            rows.add(row(orders.get(i)));
        }
        JsonObject result = new JsonObject();
        result.addProperty("hasNext", orders.size() > page * PAGE_SIZE);
        String sessionId = request.field("sessionId");
        result.addProperty("sessionId", sessionId.isEmpty() ? UUID.randomUUID().toString() : sessionId);
        result.add("rowsList", rows);
        return result;
    }

    /** The user's orders whose restaurant or goods name holds the keyword (body keyword, pageNum). */
    JsonElement search(Request request) {
        String keyword = request.field("keyword").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders(state.requireUser(request))) {
            String words = (ServerState.string(order, "restaurantName") + " " + content(order)).toLowerCase(Locale.ROOT);
            if (!keyword.isEmpty() && words.contains(keyword)) {
                found.add(order);
            }
        }
        return orderList(request, found);
    }

    /** Completed orders to review (source 0) or reviewed (source 1), newest first (body pageNum, source). */
    JsonElement toReviewList(Request request) {
        boolean wantReviewed = "1".equals(request.field("source"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders(state.requireUser(request))) {
            if (status(order) == COMPLETED && reviewed(order) == wantReviewed) {
                found.add(order);
            }
        }
        return orderList(request, found);
    }

    /** OrderNoReviewModel: how many completed orders await a review. */
    JsonElement toReviewCount(Request request) {
        int count = 0;
        for (JsonObject order : orders(state.requireUser(request))) {
            count += status(order) == COMPLETED && !reviewed(order) ? 1 : 0;
        }
        JsonObject result = new JsonObject();
        result.addProperty("toReviewCount", count);
        return result;
    }

    /** Removes a finished order from the user's lists (query orderSn); one still running is refused. */
    JsonElement delete(Request request) {
        JsonObject order = order(request);
        int status = status(order);
        if (status != COMPLETED && status != CANCELLED && status != REFUNDED) {
            throw new ApiException(REFUSED, "Only finished orders can be deleted");
        }
        order.addProperty("deleted", true);
        return JsonNull.INSTANCE;
    }

    /** The restaurants the user bought from, most recent first, each once: restaurantId to its orders. */
    private List<List<JsonObject>> boughtFrom(JsonObject user) {
        List<List<JsonObject>> stores = new ArrayList<>();
        outer:
        for (JsonObject order : orders(user)) {
            if (status(order) != COMPLETED) {
                continue;
            }
            for (List<JsonObject> store : stores) {
                if (ServerState.string(store.get(0), "restaurantId").equals(ServerState.string(order, "restaurantId"))) {
                    store.add(order);
                    continue outer;
                }
            }
            List<JsonObject> store = new ArrayList<>();
            store.add(order);
            stores.add(store);
        }
        return stores;
    }

    /** The Orders tab's "bought before" strip (OrderListStorePurchasedModel list). */
    JsonElement boughtTop(Request request) {
        JsonArray result = new JsonArray();
        for (List<JsonObject> store : boughtFrom(state.requireUser(request))) {
            JsonObject order = store.get(0);
            String restaurantId = ServerState.string(order, "restaurantId");
            JsonObject item = new JsonObject();
            item.addProperty("restaurantId", restaurantId);
            item.addProperty("restaurantName", ServerState.string(order, "restaurantName"));
            item.addProperty("restaurantMiniPhoto", photo("shop-" + restaurantId));
            item.addProperty("boughtInfo", "Bought " + store.size() + (store.size() == 1 ? " time" : " times"));
            item.addProperty("currentShippingType", isPickup(order) ? 0 : 1);
            result.add(item);
        }
        return result;
    }

    /** The stores bought from before (OrderStorePurchasedModel; body pageNum from 1). */
    JsonElement boughtList(Request request) {
        List<List<JsonObject>> stores = boughtFrom(state.requireUser(request));
        int page = Math.max(1, ServerState.number(request.field("pageNum")) == null ? 1 : ServerState.number(request.field("pageNum")).intValue());
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(stores.size(), page * PAGE_SIZE); i++) {
            List<JsonObject> store = stores.get(i);
            JsonObject order = store.get(0);
            String restaurantId = ServerState.string(order, "restaurantId");
            JsonObject restaurant = state.restaurant(restaurantId);
            JsonObject row = new JsonObject();
            row.addProperty("restaurantId", restaurantId);
            row.addProperty("restaurantName", ServerState.string(order, "restaurantName"));
            row.addProperty("restaurantMiniPhoto", photo("shop-" + restaurantId));
            row.addProperty("boughtInfo", "Bought " + store.size() + (store.size() == 1 ? " time" : " times")
                    + ", last on " + time(order.get("createTime").getAsLong()));
            if (restaurant != null) {
                row.add("rate", restaurant.get("rate"));
            }
            JsonArray goods = new JsonArray();
            for (JsonElement element : ServerState.array(order, "items")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject good = new JsonObject();
                good.addProperty("goodsId", ServerState.string(item, "goodsId"));
                good.addProperty("name", ServerState.string(item, "name"));
                good.addProperty("photo", photo("goods-" + ServerState.string(item, "goodsId")));
                good.addProperty("currency", "$");
                good.addProperty("price", money(item.get("price")));
                goods.add(good);
            }
            row.add("goodsList1", goods);
            row.addProperty("currentShippingType", isPickup(order) ? 0 : 1);
            row.addProperty("storeType", 1);
            rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("hasNext", stores.size() > page * PAGE_SIZE);
        result.addProperty("sessionId", request.field("sessionId").isEmpty() ? UUID.randomUUID().toString() : request.field("sessionId"));
        result.add("restaurantList", rows);
        return result;
    }

    /** The floating card of the user's latest order still running (OrderFloatBean); null when none is. */
    JsonElement orderFloat(Request request) {
        JsonObject user = state.user(request);
        if (user == null) {
            return JsonNull.INSTANCE;
        }
        for (JsonObject order : orders(user)) {
            int status = status(order);
            if (status >= AWAITING_PAYMENT && status <= ON_THE_WAY) {
                JsonObject card = new JsonObject();
                card.addProperty("orderSn", order.get("orderId").getAsString());
                card.addProperty("orderStatus", String.valueOf(status));
                card.addProperty("title", statusText(order));
                card.addProperty("orderStateTime", status == AWAITING_PAYMENT
                        ? "Pay within " + clock.get("payMinutes").getAsInt() + " minutes"
                        : "Arrives around " + time(arrival(order)).substring(time(arrival(order)).indexOf(", ") + 2));
                card.addProperty("orderContentInfo", ServerState.string(order, "restaurantName"));
                card.addProperty("header", photo("shop-" + ServerState.string(order, "restaurantId")));
                JsonObject restaurant = state.restaurant(ServerState.string(order, "restaurantId"));
                if (restaurant != null) {
                    card.add("wechatId", state.city(restaurant.get("cityId").getAsString()).get("wechat_id"));
                }
                if (status == AWAITING_PAYMENT) {
                    card.addProperty("countdownTimeInterval",
                            (order.get("createTime").getAsLong() + clock.get("payMinutes").getAsLong() * 60) * 1000);
                }
                return card;
            }
        }
        return JsonNull.INSTANCE;
    }

    /** The latest completed order without a review (NotEvaluatedOrderBean); null when none. */
    JsonElement lastUnreviewed(Request request) {
        for (JsonObject order : orders(state.requireUser(request))) {
            if (status(order) == COMPLETED && !reviewed(order)) {
                JsonObject result = new JsonObject();
                result.addProperty("sn", order.get("orderId").getAsString());
                result.addProperty("orderSn", order.get("orderId").getAsString());
                result.addProperty("orderBizType", TAKE_OUT);
                return result;
            }
        }
        return JsonNull.INSTANCE;
    }

    /** The link that shares an order: a page of the order on this server. */
    private String shareLink(JsonObject order) {
        return state.baseUrl() + "share/order?sn=" + order.get("orderId").getAsString();
    }

    /**
     * The Orders tab's banner (OrderBannerModel): sharing the user's latest completed order, whose
     * link the banner's tap shares (shareLink/build); null when the user has none.
     */
    JsonElement banner(Request request) {
        for (JsonObject order : orders(state.requireUser(request))) {
            if (status(order) == COMPLETED) {
                JsonObject banner = data.getAsJsonObject("banner").deepCopy();
                banner.addProperty("banner", photo("order-banner"));
                banner.addProperty("link", shareLink(order));
                return banner;
            }
        }
        return JsonNull.INSTANCE;
    }

    /**
     * A share of a link (OrderBannerShareBean; body sourceLink): the title, address, words and
     * channels to share it by; an order's link marks the order shared (my shared orders).
     */
    JsonElement shareLink(Request request) {
        JsonObject user = state.requireUser(request);
        String link = request.field("sourceLink");
        if (link.isEmpty()) {
            throw new ApiException(REFUSED, "Nothing to share");
        }
        JsonObject result = new JsonObject();
        result.addProperty("url", link);
        result.addProperty("title", "Check out what I ordered");
        result.addProperty("isShareMini", false);
        result.add("shareButton", data.get("shareButtons"));
        for (JsonObject order : orders(user)) {
            if (link.equals(shareLink(order))) {
                order.addProperty("sharedAt", now());
                result.addProperty("title", "My order from " + ServerState.string(order, "restaurantName"));
                result.addProperty("image", photo("shop-" + ServerState.string(order, "restaurantId")));
                result.addProperty("clipDesc", content(order) + " " + link);
                state.log("order " + order.get("orderId").getAsString() + " shared");
            }
        }
        return result;
    }

    /** The orders the user shared, latest share first (DryingSheetBean list). */
    JsonElement sharedOrders(Request request) {
        List<JsonObject> shared = new ArrayList<>();
        for (JsonObject order : orders(state.requireUser(request))) {
            if (order.has("sharedAt")) {
                shared.add(order);
            }
        }
        shared.sort((a, b) -> Long.compare(b.get("sharedAt").getAsLong(), a.get("sharedAt").getAsLong()));
        JsonArray result = new JsonArray();
        for (JsonObject order : shared) {
            JsonObject row = new JsonObject();
            row.add("restaurantName", order.get("restaurantName"));
            row.addProperty("goodsInfo", content(order));
            JsonArray items = ServerState.array(order, "items");
            if (items.size() > 0) {
                row.addProperty("goodsImage", photo("goods-" + ServerState.string(items.get(0).getAsJsonObject(), "goodsId")));
            }
            row.addProperty("orderCreatedAt", time(order.get("createTime").getAsLong()));
            row.addProperty("followCntDesc", "Shared " + time(order.get("sharedAt").getAsLong()));
            result.add(row);
        }
        return result;
    }

    /**
     * The order whose rider arrived (past its estimated arrival, on the way) and which the user has
     * not confirmed (OrderUserConfirmReceiveBean); null when none.
     */
    JsonElement mealToConfirm(Request request) {
        JsonObject user = state.user(request);
        for (JsonObject order : user == null ? new ArrayList<JsonObject>() : orders(user)) {
            if (arrivalPassed(order) && !isPickup(order) && !order.has("mealAnswered")) {
                JsonObject result = new JsonObject();
                result.addProperty("orderSn", order.get("orderId").getAsString());
                result.addProperty("picUrl", photo("shop-" + ServerState.string(order, "restaurantId")));
                result.addProperty("restaurantName", ServerState.string(order, "restaurantName"));
                result.addProperty("title", "Did you get your order?");
                result.addProperty("content", "The rider says your order from " + ServerState.string(order, "restaurantName") + " was delivered.");
                result.addProperty("leftButton", "Yes, I got it");
                result.addProperty("rightButton", "Not yet");
                return result;
            }
        }
        return JsonNull.INSTANCE;
    }

    /** The user's answer to mealToConfirm (body orderSn, received): received completes the order. */
    JsonElement mealConfirmed(Request request) {
        JsonObject order = order(request);
        order.addProperty("mealAnswered", true);
        if ("true".equals(request.field("received")) && status(order) == ON_THE_WAY) {
            setStatus(order, COMPLETED, now());
        }
        return JsonNull.INSTANCE;
    }

    /** OrderStatusBean of the order (query orderSn): whether it is completed, closed or cancelled. */
    JsonElement status(Request request) {
        JsonObject order = order(request);
        JsonObject result = new JsonObject();
        result.addProperty("isComplete", status(order) == COMPLETED);
        result.addProperty("isClose", status(order) == CANCELLED || status(order) == REFUNDED);
        result.addProperty("isCancel", status(order) == CANCELLED);
        return result;
    }

    /** The user confirms receipt (body orderSn): an order on the way completes; any other is refused. */
    JsonElement received(Request request) {
        JsonObject order = order(request);
        if (status(order) != ON_THE_WAY) {
            throw new ApiException(REFUSED, status(order) == COMPLETED ? "This order is already completed" : "This order hasn't been sent out yet");
        }
        setStatus(order, COMPLETED, now());
        state.log("order " + order.get("orderId").getAsString() + " received");
        return JsonNull.INSTANCE;
    }

    /**
     * Puts the order's goods back into the user's cart of its restaurant (ServerState.carts, the cart
     * area's shape) and answers OrderAgainResultBean (storeType 1, a take-out restaurant).
     */
    JsonElement again(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject order = order(request);
        String userId = ServerState.string(user, "userId");
        String restaurantId = ServerState.string(order, "restaurantId");
        JsonObject carts = state.carts.computeIfAbsent(userId, id -> new JsonObject());
        synchronized (carts) {
            JsonObject cart = carts.getAsJsonObject(restaurantId);
            if (cart == null) {
                cart = new JsonObject();
                cart.addProperty("cartId", "cart-" + restaurantId + "-" + userId);
                cart.addProperty("restaurantId", restaurantId);
                cart.addProperty("shippingType", isPickup(order) ? 0 : 1);
                cart.add("items", new JsonArray());
                carts.add(restaurantId, cart);
            }
            for (JsonElement element : ServerState.array(order, "items")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject line = new JsonObject();
                line.addProperty("itemId", "item-" + UUID.randomUUID());
                line.addProperty("skuId", ServerState.string(item, "goodsId"));
                line.addProperty("count", item.get("count").getAsInt());
                line.add("attrInfos", item.has("attrInfos") ? item.get("attrInfos").deepCopy() : new JsonArray());
                cart.getAsJsonArray("items").add(line);
            }
        }
        state.log("order " + order.get("orderId").getAsString() + " reordered into the cart of " + restaurantId);
        JsonObject result = new JsonObject();
        result.addProperty("appLink", DiscoveryRoutes.restaurantLink(state.restaurant(restaurantId)));
        result.addProperty("storeType", 1);
        return result;
    }

    /** Claims the points of a completed order (body orderSn): OrderRewardPointsResultModel; once only. */
    JsonElement claimPoints(Request request) {
        JsonObject order = order(request);
        int points = pointsToClaim(order);
        if (points == 0) {
            throw new ApiException(REFUSED, "There are no points to claim for this order");
        }
        order.addProperty("pointsClaimed", true);
        JsonObject user = state.requireUser(request);
        int total = (user.has("points") ? user.get("points").getAsInt() : 0) + points;
        user.addProperty("points", total);
        JsonObject result = new JsonObject();
        result.addProperty("currentTotalScore", String.valueOf(total));
        result.addProperty("taskCenterLink", "");
        return result;
    }
}
