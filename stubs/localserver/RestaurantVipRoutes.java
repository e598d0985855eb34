/*
 * Part of the stand-in for the app's back end (see LocalServer): buying VIP from a restaurant's page.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Buying VIP from a restaurant's page (jobs.md §5.13): the offer the buy-VIP sheet shows to the
 * signed-in user (restaurant-data.json's "vip": its benefits and monthly price), and the membership
 * order the sheet creates before the payment SDK takes over (whose stand-ins never pay, so the
 * order stays unpaid and the user does not become VIP).
 */
final class RestaurantVipRoutes {

    private final ServerState state;
    private final JsonObject vip;
    /** The membership orders by order number: {"orderSn", "userId", "primeType", "price", "paid"}. */
    final Map<String, JsonObject> orders = new ConcurrentHashMap<>();

    RestaurantVipRoutes(ServerState state, JsonObject menus) {
        this.state = state;
        this.vip = menus.getAsJsonObject("vip");
    }

    void register(LocalServer server) {
        server.route("/api/membership/public/user_status/merchant/detail/open", this::offer);
        server.route("/api/membership/public/order/create", this::createOrder);
    }

    /** The plan the request picks (primeType), else the first. */
    private JsonObject plan(Request request) {
        String primeType = request.field("primeType");
        for (JsonElement plan : vip.getAsJsonArray("plans")) {
            if (plan.getAsJsonObject().get("primeType").getAsString().equals(primeType)) {
                return plan.getAsJsonObject();
            }
        }
        return vip.getAsJsonArray("plans").get(0).getAsJsonObject();
    }

    /** The buy-VIP sheet (VipSimpleInfoData): the benefits, the plans with the one picked, the price to pay. */
    private JsonElement offer(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject picked = plan(request);
        JsonObject title = new JsonObject();
        title.add("totalDiscountAmount", vip.get("saving"));
        title.addProperty("moneyCode", "$");
        title.add("desc", vip.get("slogan"));
        JsonArray cards = new JsonArray();
        for (JsonElement benefit : vip.getAsJsonArray("benefits")) {
            JsonObject card = new JsonObject();
            card.add("cardTitle", benefit.getAsJsonObject().get("title"));
            card.add("cardSubTitle", benefit.getAsJsonObject().get("desc"));
            cards.add(card);
        }
        JsonArray prices = new JsonArray();
        for (JsonElement element : vip.getAsJsonArray("plans")) {
            JsonObject plan = element.getAsJsonObject().deepCopy();
            plan.addProperty("isSelected", plan.get("primeType").equals(picked.get("primeType")));
            prices.add(plan);
        }
        JsonObject priceInfo = new JsonObject();
        priceInfo.addProperty("configId", "vip");
        priceInfo.add("vipConfigPrices", prices);
        priceInfo.add("renewalDescription", picked.get("priceTip"));
        JsonObject button = new JsonObject();
        button.addProperty("title", "Join for $" + picked.get("primePrice").getAsString());
        button.add("price", picked.get("primePrice"));
        JsonObject result = new JsonObject();
        result.add("titleInfo", title);
        result.add("privilegeCards", cards);
        result.add("vipConfigPriceInfo", priceInfo);
        result.add("payButtonInfo", button);
        result.addProperty("paymentClientSecret", "vip:" + user.get("userId").getAsString() + ":" + picked.get("primePrice").getAsString());
        return result;
    }

    /** Creates the unpaid membership order of the picked plan (CreateVipOrderData); the payment SDK pays it. */
    private JsonElement createOrder(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject plan = plan(request);
        String orderSn = "vip-" + UUID.randomUUID();
        JsonObject order = new JsonObject();
        order.addProperty("orderSn", orderSn);
        order.add("userId", user.get("userId"));
        order.add("primeType", plan.get("primeType"));
        order.add("price", plan.get("primePrice"));
        order.addProperty("paid", false);
        orders.put(orderSn, order);
        JsonObject payable = order.deepCopy();
        payable.addProperty("orderId", orderSn);
        payable.addProperty("type", "membership");
        payable.addProperty("status", OrderRoutes.AWAITING_PAYMENT);
        // less the coupon area's member coupon the request chose (spent once the order is paid)
        payable.addProperty("payAmount", CouponRoutes.memberOrderPrice(state, user, request, payable,
                plan.get("primePrice").getAsBigDecimal()).toPlainString());
        state.orders.put(orderSn, payable);
        state.log("membership order " + orderSn + " for " + user.get("userId").getAsString() + ", unpaid");
        JsonObject result = new JsonObject();
        result.addProperty("payOrderId", orderSn);
        result.addProperty("orderSn", orderSn);
        return result;
    }
}
