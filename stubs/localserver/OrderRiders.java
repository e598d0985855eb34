/*
 * Part of the stand-in for the app's back end (see LocalServer): an order's rider, the users who tipped them, tipping them.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * The rider of an order (order-data.json "riders") with the users who tipped them, and tipping:
 * a tip is a payment order of its own in ServerState.orders ({"orderId", "userId", "type": "riderTip",
 * "forOrder", "riderId", "payAmount", "paid", "status" 0 until paid}) that the cashier pays; it counts
 * once paid. While the restaurant prepares an order, a bonus for the rider may be added the same
 * way ("type": "riderBonus").
 */
final class OrderRiders {

    /** The app's code for a tip the rider can't take (DelivererInfoFgtPresenter shows its message in a dialog). */
    static final int CANNOT_TIP = 70130;
    private static final String[] AMOUNTS = {"2.00", "3.00", "5.00"};
    private static final int PAGE_SIZE = 30;

    private final OrderRoutes routes;
    private final ServerState state;

    OrderRiders(OrderRoutes routes) {
        this.routes = routes;
        this.state = routes.state;
    }

    void register(LocalServer server) {
        server.route("/api/dispatchercenter/public/user/reward/queryDelivererInfo", this::riderInfo);
        server.route("/api/dispatchercenter/public/user/reward/queryRewardedUsers", this::tippers);
        server.route("/api/dispatchercenter/public/user/reward/rewardDeliverer", this::tip);
        server.route("/api/dispatchercenter/public/user/reward/queryPayResult", this::tipPaid);
        server.route("/api/order-center/public/orders/additionRidesFeesWindow", this::bonusChoices);
        server.route("/api/order-center/public/orders/commitAddDeliveryReward", this::addBonus);
        server.route("/api/order-center/public/orders/closeAddDeliveryReward", this::closeBonus);
    }

    private JsonObject riderOf(JsonObject order) {
        JsonObject rider = routes.rider(order);
        if (rider == null) {
            throw new ApiException(OrderRoutes.REFUSED, "No rider has this order yet");
        }
        return rider;
    }

    /** The paid tips (and the data's past ones) of the rider, newest first: {name, avatar, amount, time}. */
    private List<JsonObject> tipsOf(String riderId) {
        List<JsonObject> tips = new ArrayList<>();
        synchronized (state.orders) {
            for (JsonObject payment : state.orders.values()) {
                if ("riderTip".equals(ServerState.string(payment, "type")) && riderId.equals(ServerState.string(payment, "riderId"))
                        && payment.get("paid").getAsBoolean()) {
                    JsonObject user = state.accounts.get(ServerState.string(payment, "userId"));
                    JsonObject tip = new JsonObject();
                    tip.addProperty("name", user == null ? "" : ServerState.string(user, "nickname"));
                    tip.add("amount", payment.get("payAmount"));
                    tip.add("time", payment.get("createTime"));
                    tips.add(tip);
                }
            }
        }
        tips.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        for (JsonElement element : ServerState.array(routes.data.getAsJsonObject("riders").getAsJsonObject(riderId), "tippedBy")) {
            JsonObject tip = element.getAsJsonObject().deepCopy();
            tip.addProperty("time", OrderRoutes.now() - tip.remove("daysAgo").getAsLong() * 24 * 3600);
            tips.add(tip);
        }
        return tips;
    }

    /** The user's paid tip for the order, or null. */
    private JsonObject paidTip(JsonObject order) {
        synchronized (state.orders) {
            for (JsonObject payment : state.orders.values()) {
                if ("riderTip".equals(ServerState.string(payment, "type"))
                        && order.get("orderId").getAsString().equals(ServerState.string(payment, "forOrder"))
                        && payment.get("paid").getAsBoolean()) {
                    return payment;
                }
            }
        }
        return null;
    }

    private String riderId(JsonObject rider) {
        for (String id : routes.data.getAsJsonObject("riders").keySet()) {
            if (routes.data.getAsJsonObject("riders").getAsJsonObject(id) == rider) {
                return id;
            }
        }
        return "";
    }

    /** The rider's page for an order (DelivererInfoData; query orderSn): who they are, their tags, tipping. */
    JsonElement riderInfo(Request request) {
        JsonObject order = routes.order(request);
        JsonObject rider = riderOf(order);
        String riderId = riderId(rider);
        JsonObject result = new JsonObject();
        result.addProperty("delivererId", riderId);
        result.add("delivererName", rider.get("name"));
        result.addProperty("delivererAvatar", routes.photo("rider-" + ServerState.string(rider, "name")));
        result.addProperty("reviewPageMetricText", rider.get("rate").getAsString() + " stars from " + rider.get("deliveries").getAsInt() + " deliveries");
        result.addProperty("moneyCode", "$");
        result.add("delivererTags", ServerState.array(rider, "tags"));
        List<JsonObject> tips = tipsOf(riderId);
        JsonObject reward = new JsonObject();
        reward.addProperty("rewardTitle", "Thank " + ServerState.string(rider, "name") + " with a tip");
        reward.addProperty("rewardNote", "The whole tip goes to your rider.");
        JsonObject paid = paidTip(order);
        if (paid != null) {
            reward.addProperty("alreadyRewardedAmount", OrderRoutes.money(paid.get("payAmount")));
        }
        int status = OrderRoutes.status(order);
        reward.addProperty("canReward", paid == null && (status == OrderRoutes.ON_THE_WAY || status == OrderRoutes.COMPLETED));
        reward.addProperty("rewardButtonText", "Tip");
        JsonArray amounts = new JsonArray();
        for (String amount : AMOUNTS) {
            amounts.add(amount);
        }
        reward.add("rewardAmountConfigs", amounts);
        reward.addProperty("otherAmountConfig", "Other");
        JsonArray avatars = new JsonArray();
        for (int i = 0; i < Math.min(3, tips.size()); i++) {
            avatars.add(routes.photo("user-" + ServerState.string(tips.get(i), "name")));
        }
        reward.add("rewardedUserAvatars", avatars);
        reward.addProperty("rewardedUserCount", tips.size());
        result.add("rewardInfo", reward);
        return result;
    }

    /** The users who tipped the rider (RewardedUsersData; query delivererId, pageNum, pageSize). */
    JsonElement tippers(Request request) {
        state.requireUser(request);
        String riderId = request.field("delivererId");
        if (!routes.data.getAsJsonObject("riders").has(riderId)) {
            throw new ApiException(OrderRoutes.REFUSED, "This rider can't be found");
        }
        List<JsonObject> tips = tipsOf(riderId);
        Double pageNumber = ServerState.number(request.field("pageNum"));
        int page = pageNumber == null ? 1 : Math.max(1, pageNumber.intValue());
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(tips.size(), page * PAGE_SIZE); i++) {
            JsonObject tip = tips.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("avatar", routes.photo("user-" + ServerState.string(tip, "name")));
            row.add("name", tip.get("name"));
            row.addProperty("rewardTime", OrderRoutes.time(tip.get("time").getAsLong()));
            row.addProperty("rewardAmount", "$" + OrderRoutes.money(tip.get("amount")));
            rows.add(row);
        }
        JsonObject result = new JsonObject();
        result.add("rows", rows);
        result.addProperty("hasNext", tips.size() > page * PAGE_SIZE);
        return result;
    }

    /** A payment order of kind type for amount, awaiting the cashier. */
    private JsonObject payment(JsonObject order, String type, BigDecimal amount) {
        JsonObject payment = new JsonObject();
        String id = type + "-" + order.get("orderId").getAsString() + "-" + (System.nanoTime() % 100000);
        payment.addProperty("orderId", id);
        payment.add("userId", order.get("userId"));
        payment.addProperty("type", type);
        payment.add("forOrder", order.get("orderId"));
        payment.add("riderId", order.get("riderId"));
        payment.add("restaurantId", order.get("restaurantId"));
        payment.add("restaurantName", order.get("restaurantName"));
        payment.addProperty("status", OrderRoutes.AWAITING_PAYMENT);
        payment.addProperty("createTime", OrderRoutes.now());
        payment.addProperty("payAmount", amount);
        payment.addProperty("paid", false);
        state.orders.put(id, payment);
        state.log("order " + order.get("orderId").getAsString() + " " + type + " " + id + " of " + amount.toPlainString() + " awaits payment");
        return payment;
    }

    private static BigDecimal amount(String text, String min, String max) {
        Double value = ServerState.number(text);
        if (value == null || BigDecimal.valueOf(value).compareTo(new BigDecimal(min)) < 0
                || BigDecimal.valueOf(value).compareTo(new BigDecimal(max)) > 0) {
            throw new ApiException(OrderRoutes.REFUSED, "Please choose an amount from $" + min + " to $" + max);
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }

    /** Tips the order's rider (body orderSn, rewardAmount): RewardDelivererResult with the payment's number. */
    JsonElement tip(Request request) {
        JsonObject order = routes.order(request);
        JsonObject rider = riderOf(order);
        int status = OrderRoutes.status(order);
        if (paidTip(order) != null) {
            throw new ApiException(CANNOT_TIP, "You already tipped " + ServerState.string(rider, "name") + " for this order.");
        }
        if (status != OrderRoutes.ON_THE_WAY && status != OrderRoutes.COMPLETED) {
            throw new ApiException(CANNOT_TIP, "Tips can be given once your order is on its way.");
        }
        JsonObject payment = payment(order, "riderTip", amount(request.field("rewardAmount"), "1.00", "50.00"));
        JsonObject result = new JsonObject();
        result.add("payNo", payment.get("orderId"));
        return result;
    }

    /** Whether the order's tip is paid (query orderSn); refused while it is not. */
    JsonElement tipPaid(Request request) {
        if (paidTip(routes.order(request)) == null) {
            throw new ApiException(OrderRoutes.REFUSED, "The tip hasn't been paid");
        }
        return new JsonObject();
    }

    /** Whether a bonus may be added: the restaurant prepares the order and no bonus was added or closed. */
    static boolean bonusOffered(JsonObject order) {
        return OrderRoutes.status(order) == OrderRoutes.ACCEPTED && !OrderRoutes.isPickup(order)
                && !order.has("bonusClosed") && !order.has("bonusId");
    }

    /** The bonus choices (TopUpRedPacketModel; body orderSn, additionalType). */
    JsonElement bonusChoices(Request request) {
        JsonObject order = routes.order(request);
        if (!bonusOffered(order)) {
            throw new ApiException(OrderRoutes.REFUSED, "A bonus can only be added while the restaurant prepares your order");
        }
        JsonObject result = new JsonObject();
        JsonArray prices = new JsonArray();
        for (int i = 0; i < AMOUNTS.length; i++) {
            JsonObject price = new JsonObject();
            price.addProperty("price", AMOUNTS[i]);
            price.addProperty("customPrice", false);
            price.addProperty("isSelect", i == 0);
            prices.add(price);
        }
        result.add("additionRiderFeesPriceList", prices);
        result.addProperty("currency", "$");
        result.addProperty("min", "1.00");
        result.addProperty("max", "20.00");
        result.addProperty("additionType", request.field("additionalType"));
        result.addProperty("title", "Add a bonus for your rider");
        result.addProperty("desc", "Riders pick up orders with a bonus sooner.");
        return result;
    }

    /** Adds the bonus (body orderSn, amount): a payment for the cashier (OrderDetailSubmitTopUpRedPacketResultModel). */
    JsonElement addBonus(Request request) {
        JsonObject order = routes.order(request);
        if (!bonusOffered(order)) {
            throw new ApiException(OrderRoutes.REFUSED, "A bonus can only be added while the restaurant prepares your order");
        }
        JsonObject payment = payment(order, "riderBonus", amount(request.field("amount"), "1.00", "20.00"));
        order.add("bonusId", payment.get("orderId"));
        JsonObject result = new JsonObject();
        result.add("orderSn", order.get("orderId"));
        result.add("orderPatchSn", payment.get("orderId"));
        result.add("paymentOrderId", payment.get("orderId"));
        return result;
    }

    /** The user closes the bonus card (query orderSn): it is not offered again for the order. */
    JsonElement closeBonus(Request request) {
        routes.order(request).addProperty("bonusClosed", true);
        return JsonNull.INSTANCE;
    }
}
