/*
 * Part of the stand-in for the app's back end (see LocalServer): the carts and placing an order (jobs.md §7, §8).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The calls of the carts and placing an order (jobs.md §7, §8): every restaurant's cart of the user
 * (ServerState.carts, filled by the restaurant pages), the check before an order, the order's price
 * (pre_order) and its creation (create_order, into ServerState.orders). Prices come from the menus
 * of restaurant-data.json (goods, options, minimum for delivery) and the order rules of
 * cart-data.json (delivery range and fee, pickup, coupon package, tips);
 * the user's coupons and vouchers are CouponRoutes'.
 */
final class CartRoutes {

    /** The check's codes the app's handlers act on (SubmitOrderDelegateCompat). */
    static final int EMPTY_ORDER = 70103;
    static final int RESTAURANT_GONE = 70104;
    static final int SOLD_OUT = 70301;
    static final int SPECIAL_GOODS = 70207;
    /** The order page's codes (ConfirmOrderPresenter, CreateOrderActivity). */
    static final int GOODS_OUT_OF_STOCK = 30001;
    static final int BELOW_MINIMUM = 500003;
    static final int ADDRESS_OUT_OF_RANGE = 70115;
    static final int COUPON_NOT_APPLICABLE = 700001;
    static final int VOUCHER_NOT_APPLICABLE = 700002;
    static final int ALL_GOODS_GONE = 400001;
    static final int IDENTITY_NEEDED = 400002;

    /** Order status of a created order that waits for its payment (OrderStatusEnums.STATUS_ENUM_0). */
    static final int AWAITING_PAYMENT = 0;

    private final ServerState state;
    private final JsonObject data;
    /** The restaurant area's menus (restaurant-data.json), read when first asked for. */
    private JsonObject menus;
    /** The users asked once to rate the app in the store after a paid order. */
    private final Set<String> storeReviewAsked = ConcurrentHashMap.newKeySet();
    private final AtomicLong orderNumbers = new AtomicLong(System.currentTimeMillis() / 1000 * 10);

    CartRoutes(ServerState state) {
        this.state = state;
        this.data = ServerState.load("cart-data.json");
    }

    void register(LocalServer server) {
        server.route("/api/shoppingcart/max/query/paging", this::allCarts);
        server.route("/api/shoppingcart/clear", this::clearAll);
        server.route("/api/search/recommends/merge", this::recommends);
        server.route("/api/orderservice/public/orders/checkCartCanBuyV2", this::check);
        server.route("/wechat_v2/orders/pre_order", this::preOrder);
        server.route("/wechat_v2/orders/create_order", this::createOrder);
        server.route("/api/search/restaurant/state", this::restaurantState);
        server.route("/api/orderservice/public/place/restaurant/preOrder/couponList", this::orderCoupons);
        server.route("/api/orderservice/public/place/order/merchantCouponList", this::orderVouchers);
        server.route("/api/orderservice/public/agencyPaymentOrder", this::payOnBehalf);
        server.route("/api/search/addresses/v2/distanceCompare", this::distanceCompare);
        server.route("/api/shoppingcart/max/count", this::count);
        server.route("/api/smart/marketing/app/popup/evaluate/isPopup", this::storeReviewPopup);
        new TaskRoutes(state).register(server);
    }

    // ---- the carts

    /** The user's carts: restaurantId -> cart (see notes on ServerState.carts); never null. */
    private JsonObject carts(JsonObject user) {
        return state.carts.computeIfAbsent(ServerState.string(user, "userId"), id -> new JsonObject());
    }

    /** The user's cart with that cartId, or null. */
    private JsonObject cart(JsonObject user, String cartId) {
        for (Map.Entry<String, JsonElement> entry : carts(user).entrySet()) {
            if (ServerState.string(entry.getValue().getAsJsonObject(), "cartId").equals(cartId)) {
                return entry.getValue().getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The all-carts page (MaxShoppingCartBean): one card a restaurant with goods, in the order the
     * carts were started, priced from the menu; a cart under the restaurant's minimum can't check out (settlementStatus 0)
     * and says what is missing.
     */
    JsonElement allCarts(Request request) {
        JsonObject user = state.requireUser(request);
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : carts(user).entrySet()) {
            JsonObject cart = entry.getValue().getAsJsonObject();
            JsonObject restaurant = state.restaurant(entry.getKey());
            if (restaurant == null || ServerState.array(cart, "items").size() == 0) {
                continue;
            }
            Quote quote = new Quote(entry.getKey(), cart, 1);
            JsonObject item = new JsonObject();
            item.addProperty("cartId", ServerState.string(cart, "cartId"));
            item.addProperty("restaurantId", entry.getKey());
            item.add("restaurantName", restaurant.get("name"));
            item.add("restaurantPic", restaurant.get("photo"));
            item.addProperty("shippingType", "1");
            item.add("shippingTypes", shippingTypes(entry.getKey()));
            item.addProperty("distributionMode", "about " + restaurant.get("etaMinutes").getAsInt() + " min");
            item.addProperty("finalPrice", money(quote.goods));
            BigDecimal missing = quote.minimum.subtract(quote.goods);
            item.addProperty("settlementStatus", missing.signum() > 0 ? 0 : 1);
            if (missing.signum() > 0) {
                item.addProperty("shippingFeeDes", money(missing) + " more to order");
            }
            item.addProperty("restLink", DiscoveryRoutes.restaurantLink(restaurant));
            JsonArray goods = new JsonArray();
            for (Line line : quote.lines) {
                JsonObject row = new JsonObject();
                row.addProperty("skuId", line.goodsId);
                row.addProperty("itemId", line.itemId);
                row.addProperty("skuName", line.name);
                row.addProperty("skuPic", line.photo);
                row.addProperty("count", String.valueOf(line.count));
                row.addProperty("finalPrice", money(line.total()));
                row.addProperty("attributeMessage", line.attrs);
                goods.add(row);
            }
            item.add("cartItems", goods);
            items.add(item);
        }
        JsonObject page = new JsonObject();
        page.addProperty("hasNext", false);
        page.addProperty("pageNum", 1);
        page.add("items", items);
        return page;
    }

    /** The home cart icon's count (GetRedPointBean): the goods in all the user's carts; none when signed out. */
    private JsonElement count(Request request) {
        JsonObject user = state.user(request);
        int count = 0;
        for (Map.Entry<String, JsonElement> entry : user == null ? Set.<Map.Entry<String, JsonElement>>of() : carts(user).entrySet()) {
            for (JsonElement item : ServerState.array(entry.getValue().getAsJsonObject(), "items")) {
                count += item.getAsJsonObject().get("count").getAsInt();
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", count);
        return answer;
    }

    /** Empties every cart of the user. */
    private JsonElement clearAll(Request request) {
        carts(state.requireUser(request)).entrySet().clear();
        return null;
    }

    /**
     * Recommendations under the carts (RecommendDiversionDataBean): the restaurants of the user's
     * city the user has no cart at, nearest first, with their delivery fee from the user's place.
     */
    private JsonElement recommends(Request request) {
        ServerState.Place place = state.userPlace(request);
        JsonObject user = state.user(request);
        JsonArray list = new JsonArray();
        if (place != null) {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : state.data.getAsJsonArray("restaurants")) {
                JsonObject restaurant = element.getAsJsonObject();
                String id = restaurant.get("id").getAsString();
                if (restaurant.get("cityId").getAsString().equals(place.city.get("cityId").getAsString())
                        && (user == null || !carts(user).has(id))) {
                    found.add(restaurant);
                }
            }
            found.sort(Comparator.comparingDouble(r -> ServerState.distanceKm(place.lat, place.lng,
                    r.get("lat").getAsDouble(), r.get("lng").getAsDouble())));
            String unit = state.distanceUnit(place.city);
            for (JsonObject restaurant : found) {
                JsonObject item = HomeRoutes.restaurantItem(restaurant, place.city, place.lat, place.lng, unit);
                JsonObject merchant = item.getAsJsonObject("restaurantInfo").deepCopy();
                merchant.add("restaurantId", restaurant.get("id"));
                merchant.add("restaurantName", restaurant.get("name"));
                merchant.add("restaurantMiniPhoto", restaurant.get("photo"));
                merchant.addProperty("currentShippingType", 1);
                merchant.addProperty("appLink", DiscoveryRoutes.restaurantLink(restaurant));
                JsonObject simple = new JsonObject();
                simple.addProperty("shippingDesc", money(deliveryFee(restaurant, ServerState.distanceKm(place.lat, place.lng,
                        restaurant.get("lat").getAsDouble(), restaurant.get("lng").getAsDouble()))));
                simple.addProperty("etaTimeStr", restaurant.get("etaMinutes").getAsInt() + " min");
                merchant.add("showSimpleData", simple);
                JsonObject entry = new JsonObject();
                entry.add("takeawayMerchant", merchant);
                entry.addProperty("traceId", restaurant.get("id").getAsString());
                list.add(entry);
            }
        }
        JsonObject result = new JsonObject();
        String sessionId = request.field("sessionId");
        result.addProperty("sessionId", sessionId.isEmpty() ? "recommend-" + System.nanoTime() : sessionId);
        result.addProperty("hasNext", false);
        result.add("list", list);
        return result;
    }

    // ---- the check before an order

    /**
     * The check before an order (CheckOrderRequest -> CheckOrderBean): the cart must hold goods, all
     * in stock; goods sold only to adults need the user's word (buyEligibility ELIGIBILITY), or are
     * taken out of the cart (NO_ELIGIBILITY). Then the order page opens with the cart's ids.
     */
    JsonElement check(Request request) {
        if (SchoolMealsRoutes.forSchool(request)) {
            return SchoolMealsRoutes.check(state, request);
        }
        JsonObject user = state.requireUser(request);
        PayRoutes.refuseWhileDifferenceUnpaid(state, user);
        String restaurantId = request.field("restaurantId");
        JsonObject restaurant = state.restaurant(restaurantId);
        if (restaurant == null) {
            throw new ApiException(RESTAURANT_GONE, "This restaurant is no longer available");
        }
        JsonObject cart = carts(user).has(restaurantId) ? carts(user).getAsJsonObject(restaurantId) : null;
        if (cart == null || ServerState.array(cart, "items").size() == 0) {
            throw new ApiException(EMPTY_ORDER, "Your cart is empty");
        }
        Quote quote = new Quote(restaurantId, cart, 1);
        for (Line line : quote.lines) {
            if (line.soldOut()) {
                throw new ApiException(SOLD_OUT, line.name + " is sold out", prompt(
                        line.name + " is sold out. Please take it out of your cart.", "OK", null));
            }
        }
        JsonObject menu = menu(restaurantId);
        if (ServerState.array(menu, "batches").size() > 0) {
            // A store that delivers in batches takes an order into one of its batches, to one of their addresses.
            if (!ServerState.array(menu, "batches").contains(new com.google.gson.JsonPrimitive(request.field("bulkSn")))) {
                throw new ApiException(70206, "Choose a delivery batch for your order");
            }
            boolean batchAddress = false;
            for (JsonElement address : ServerState.array(menu, "batchAddresses")) {
                batchAddress |= ServerState.string(address.getAsJsonObject(), "id").equals(request.field("addressId"));
            }
            if (!batchAddress) {
                throw new ApiException(70304, "Choose where your batch is delivered");
            }
        }
        // a share delivery goes to one of its bulk's addresses (the restaurant area's data)
        RestaurantRoutes.checkShareDelivery(menu, request);
        // the address area's hand-over points: a restaurant that delivers only to them asks for one
        if (!"0".equals(request.field("shippingType")) && AddressRoutes.deliversToPoints(restaurantId)
                && AddressRoutes.deliveryPoint(restaurantId, request.field("addressId")) == null) {
            throw new ApiException(AddressRoutes.CHOOSE_DELIVERY_POINT, "Please choose a hand-over point");
        }
        JsonObject answer = new JsonObject();
        List<String> restricted = new ArrayList<>();
        for (Line line : quote.lines) {
            if (adultsOnly(restaurantId, line.goodsId)) {
                restricted.add(line.name);
            }
        }
        String eligibility = request.field("buyEligibility");
        if (!restricted.isEmpty() && eligibility.isEmpty()) {
            throw new ApiException(SPECIAL_GOODS, "Age check", prompt(String.join(", ", restricted)
                    + " can only be sold to adults of legal drinking age. Are you of legal drinking age?",
                    "Yes, I am", "No, take them out"));
        }
        if (!restricted.isEmpty() && "NO_ELIGIBILITY".equals(eligibility)) {
            JsonArray kept = new JsonArray();
            for (JsonElement item : ServerState.array(cart, "items")) {
                if (!adultsOnly(restaurantId, ServerState.string(item.getAsJsonObject(), "skuId"))) {
                    kept.add(item);
                }
            }
            cart.add("items", kept);
            JsonObject toast = new JsonObject();
            toast.addProperty("msg", String.join(", ", restricted) + " taken out of your cart");
            toast.addProperty("isRequestMiniShop", true);
            answer.add("toastMsg", toast);
            if (kept.size() == 0) {
                carts(user).remove(restaurantId);
                throw new ApiException(EMPTY_ORDER, "Your cart is empty", answer);
            }
        }
        answer.addProperty("restaurantId", restaurantId);
        answer.addProperty("cartId", ServerState.string(cart, "cartId"));
        int shippingType = request.field("shippingType").isEmpty() ? 1 : Integer.parseInt(request.field("shippingType"));
        answer.addProperty("shippingType", shippingType);
        JsonArray types = shippingTypes(restaurantId);
        JsonObject share = shippingType == 12 || shippingType == 13
                ? RestaurantRoutes.shareDelivery(menu, restaurantId, request.field("bulkSn")) : null;
        if (share != null) {
            // the order page of a share delivery (a group's) names its bulk and lists its addresses
            answer.add("bulkSn", share.get("sn"));
            answer.add("bulkSnId", share.get("id"));
            answer.addProperty("addressListType", "bulk");
            types = new JsonArray();
            types.add(shippingType);
        }
        JsonArray tabs = new JsonArray();
        for (JsonElement type : types) {
            JsonObject tab = new JsonObject();
            tab.add("shippingType", type);
            tab.addProperty("table", type.getAsInt() == 0 ? "Pickup" : share != null ? "Share delivery" : "Delivery");
            tabs.add(tab);
        }
        answer.add("supportShippingTypeInfoList", tabs);
        if (!request.field("addressId").isEmpty()) {
            answer.addProperty("addressId", Long.parseLong(request.field("addressId")));
        }
        if (shippingType != 0 && AddressRoutes.deliversToPoints(restaurantId)) {
            // the order page's address card then opens the hand-over points
            answer.addProperty("addressListType", "SHOP_POINTED_DELIVERY");
        }
        answer.addProperty("placeOrderSessionId", "place-" + System.nanoTime());
        answer.add("preOrderPageGroup", data.get("preOrderPageGroup"));
        answer.addProperty("createOrderSource", request.field("createOrderSource"));
        return answer;
    }

    private static JsonObject prompt(String content, String button, String cancelButton) {
        JsonObject prompt = new JsonObject();
        prompt.addProperty("content", content);
        prompt.addProperty("button", button);
        prompt.addProperty("cancelButton", cancelButton);
        JsonObject answer = new JsonObject();
        answer.add("generalExceptionPrompt", prompt);
        return answer;
    }

    // ---- pricing and creating the order

    /**
     * The order page's price of the cart (OrderRequestEntity -> OrderEntity): the goods, the delivery
     * fee by the address's distance, the tip, the chosen (or best) coupon and restaurant voucher, with
     * the picker's choices (times, tableware, tips, remark tags). Refused as create_order refuses.
     */
    JsonElement preOrder(Request request) {
        return new Order(state.requireUser(request), request).page();
    }

    /**
     * Creates the order priced as pre_order prices it (OrderDetailEntity): kept in ServerState.orders
     * awaiting its payment, the coupon spent, the restaurant's cart emptied.
     */
    JsonElement createOrder(Request request) {
        JsonObject user = state.requireUser(request);
        Order order = new Order(user, request);
        for (Line line : order.quote.lines) {
            if (line.soldOut()) {
                throw new ApiException(GOODS_OUT_OF_STOCK, line.name + " is sold out");
            }
        }
        if (order.address == null) {
            throw new ApiException(ADDRESS_OUT_OF_RANGE, "Please add a delivery address");
        }
        if (order.needsId && ServerState.string(user, "idCard").isEmpty()) {
            throw new ApiException(IDENTITY_NEEDED, "Please verify your identity to buy goods sold to adults only");
        }
        String sn = String.valueOf(orderNumbers.incrementAndGet());
        JsonObject stored = order.stored(sn);
        state.orders.put(sn, stored);
        if (order.coupon != null) {
            CouponRoutes.use(order.coupon, sn);
        }
        if (order.voucher != null) {
            CouponRoutes.use(order.voucher, sn);
        }
        carts(user).remove(order.restaurantId);
        state.log("order " + sn + " created: " + stored.get("payAmount").getAsString() + " (tip " + stored.get("tip").getAsString()
                + ", tableware " + stored.get("tableware").getAsString() + ", " + stored.get("deliveryOption").getAsString()
                + ", remark \"" + stored.get("remark").getAsString() + "\")");
        if (stored.has("bulkSn")) {
            state.log("order " + sn + " delivered with " + stored.get("bulkSn").getAsString() + " to "
                    + (order.address == null ? "" : ServerState.string(order.address, "full_address")));
        }
        if (stored.has("pinCode")) {
            state.log("order " + sn + " pin code " + stored.get("pinCode").getAsString());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("sn", sn);
        answer.addProperty("payment_order_id", sn);
        answer.addProperty("shipping_type", order.shippingType);
        answer.addProperty("latitude", order.lat);
        answer.addProperty("longitude", order.lng);
        return answer;
    }

    /** An order of one restaurant's cart as the request asks for it, priced; refused when a rule refuses it. */
    private final class Order {
        final JsonObject user;
        final Request request;
        final String restaurantId;
        final JsonObject restaurant;
        final JsonObject rules;
        final int shippingType;
        final Quote quote;
        final JsonObject address;
        final double lat;
        final double lng;
        final double km;
        final BigDecimal deliveryFee;
        final BigDecimal tip;
        final JsonArray coupons;
        final JsonObject coupon;
        final BigDecimal couponDiscount;
        final JsonArray vouchers;
        final JsonObject voucher;
        final BigDecimal voucherDiscount;
        final JsonObject couponPackage;
        final boolean needsId;
        final JsonObject vipPlan;
        final BigDecimal total;

        Order(JsonObject user, Request request) {
            this.user = user;
            this.request = request;
            JsonObject cart = cart(user, request.field("cart_id"));
            if (cart == null || ServerState.array(cart, "items").size() == 0) {
                throw new ApiException(ALL_GOODS_GONE, "Your cart is empty");
            }
            restaurantId = ServerState.string(cart, "restaurantId");
            restaurant = state.restaurant(restaurantId);
            rules = rules(restaurantId);
            shippingType = request.field("shipping_type").isEmpty() ? 1 : Integer.parseInt(request.field("shipping_type"));
            quote = new Quote(restaurantId, cart, shippingType);
            BigDecimal missing = quote.minimum.subtract(quote.goods);
            if (missing.signum() > 0) {
                throw new ApiException(BELOW_MINIMUM, "Add " + money(missing) + " more to reach the "
                        + money(quote.minimum) + " minimum for delivery");
            }
            // the address area's hand-over points: one the request names is the order's address
            JsonObject point = AddressRoutes.handOverAddress(user, restaurantId, request.field("address_id"));
            JsonObject shared = shippingType == 12 || shippingType == 13 ? sharedAddress() : null;
            address = shippingType == 0 ? pickupPoint() : shared != null ? shared : point != null ? point
                    : address(user, request.field("address_id"));
            double restaurantLat = restaurant.get("lat").getAsDouble();
            double restaurantLng = restaurant.get("lng").getAsDouble();
            // Without a saved address the fee is the one to where the user is.
            ServerState.Place place = address == null ? state.userPlace(request) : null;
            lat = address != null ? Double.parseDouble(ServerState.string(address, "lat")) : place != null ? place.lat : restaurantLat;
            lng = address != null ? Double.parseDouble(ServerState.string(address, "lng")) : place != null ? place.lng : restaurantLng;
            km = ServerState.distanceKm(lat, lng, restaurantLat, restaurantLng);
            if (km > rules.get("rangeKm").getAsDouble()) {
                throw new ApiException(ADDRESS_OUT_OF_RANGE, "This address is outside the delivery area of "
                        + restaurant.get("name").getAsString() + " (" + rules.get("rangeKm").getAsString() + " km)");
            }
            // a group delivery's order pays the group's delivery fee (the group area's data)
            BigDecimal groupFee = shared != null ? GroupDeliveryRoutes.fee(request.field("bulkSn"), restaurantId) : null;
            deliveryFee = shippingType == 0 ? BigDecimal.ZERO : groupFee != null ? groupFee : deliveryFee(restaurant, km);
            Double tipAmount = ServerState.number(request.field("tips"));
            tip = tipAmount == null || tipAmount < 0 ? BigDecimal.ZERO : BigDecimal.valueOf(tipAmount).setScale(2, RoundingMode.HALF_UP);
            JsonObject offered = data.getAsJsonObject("couponPackage");
            couponPackage = ServerState.string(offered, "id").equals(packageId(request)) ? offered : null;
            coupons = coupons(user, request);
            coupon = chosenCoupon();
            couponDiscount = coupon == null ? BigDecimal.ZERO : discount(coupon, quote.goods);
            vouchers = CouponRoutes.restaurantCoupons(state, user, restaurantId);
            voucher = chosenVoucher();
            voucherDiscount = voucher == null ? BigDecimal.ZERO : discount(voucher, quote.goods);
            boolean restricted = false;
            for (Line line : quote.lines) {
                restricted |= adultsOnly(restaurantId, line.goodsId);
            }
            needsId = restricted;
            vipPlan = PayRoutes.orderPlan(user, request);
            BigDecimal sum = quote.goods.add(deliveryFee).add(tip).subtract(couponDiscount).subtract(voucherDiscount)
                    .add(couponPackage == null ? BigDecimal.ZERO : couponPackage.get("price").getAsBigDecimal())
                    .add(vipPlan == null ? BigDecimal.ZERO : vipPlan.get("price").getAsBigDecimal());
            total = sum.max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
        }

        /**
         * Where a share delivery's order goes (OrderAddressEntity): the address of the request's id
         * among those of the restaurant's share delivery or group of the request's bulkSn, for the user; else null.
         */
        private JsonObject sharedAddress() {
            JsonObject share = RestaurantRoutes.shareDelivery(menu(restaurantId), restaurantId, request.field("bulkSn"));
            for (JsonElement element : share == null ? new JsonArray() : ServerState.array(share, "addresses")) {
                JsonObject found = element.getAsJsonObject();
                if (ServerState.string(found, "id").equals(request.field("address_id"))) {
                    JsonObject address = new JsonObject();
                    address.add("id", found.get("id"));
                    address.add("name", user.get("nickname"));
                    address.add("mobile", user.get("mobile"));
                    address.add("full_address", found.get("address"));
                    address.add("lat", found.get("lat"));
                    address.add("lng", found.get("lng"));
                    return address;
                }
            }
            return null;
        }

        /**
         * Where a pickup order is collected (OrderAddressEntity): the restaurant's pickup point the
         * request chose (pickup_address, PickupPointsBean), else the restaurant; with the user's phone to call.
         */
        private JsonObject pickupPoint() {
            JsonElement chosen = request.body.get("pickup_address");
            JsonObject at = null;
            for (JsonElement element : ServerState.array(rules, "pickupPoints")) {
                boolean picked = chosen != null && chosen.isJsonObject()
                        && ServerState.string(element.getAsJsonObject(), "id").equals(ServerState.string(chosen.getAsJsonObject(), "id"));
                at = picked ? element.getAsJsonObject() : at;
            }
            JsonObject point = new JsonObject();
            point.addProperty("id", Long.parseLong(at == null ? restaurantId : ServerState.string(at, "id")));
            point.add("name", at == null ? restaurant.get("name") : at.get("name"));
            point.add("full_address", at == null ? menu(restaurantId).get("address") : at.get("address"));
            point.addProperty("lat", (at == null ? restaurant : at).get("lat").getAsString());
            point.addProperty("lng", (at == null ? restaurant : at).get("lng").getAsString());
            point.add("mobile", user.get("mobile"));
            point.addProperty("isShowPickUpContact", true);
            point.add("pickupContactName", user.get("nickname"));
            return point;
        }

        /**
         * The coupon the request chose, which must be the user's, unused and reached by the goods
         * (else the coupon error the page shows); none when the user said no coupon; otherwise the
         * best the goods reach.
         */
        private JsonObject chosenCoupon() {
            String id = request.field("selected_coupon_id");
            if ("1".equals(request.field("not_use_discount"))) {
                return null;
            }
            if (!id.isEmpty()) {
                JsonObject chosen = find(coupons, id);
                if (chosen == null) {
                    throw new ApiException(COUPON_NOT_APPLICABLE, "This coupon can't be used");
                }
                if (quote.goods.compareTo(chosen.get("threshold").getAsBigDecimal()) < 0) {
                    throw new ApiException(COUPON_NOT_APPLICABLE, "This coupon needs orders over "
                            + money(chosen.get("threshold").getAsBigDecimal()));
                }
                return chosen;
            }
            return best(coupons);
        }

        /**
         * The user's restaurant voucher the request chose (the coupon area's), as chosenCoupon; none unless
         * chosen. pre_order answers it as selectedMerchantCouponId, which the page sends again when it
         * re-prices, and as orderPromotion, which create_order sends back.
         */
        private JsonObject chosenVoucher() {
            String id = request.field("selectedMerchantCouponId").isEmpty() ? request.field("orderPromotion")
                    : request.field("selectedMerchantCouponId");
            if ("1".equals(request.field("notUseMerchantCoupon"))) {
                return null;
            }
            if (!id.isEmpty()) {
                JsonObject chosen = find(vouchers, id);
                if (chosen == null || quote.goods.compareTo(chosen.get("threshold").getAsBigDecimal()) < 0) {
                    throw new ApiException(VOUCHER_NOT_APPLICABLE, chosen == null ? "This voucher can't be used"
                            : "This voucher needs orders over " + money(chosen.get("threshold").getAsBigDecimal()));
                }
                return chosen;
            }
            return null;
        }

        private JsonObject best(JsonArray offers) {
            JsonObject best = null;
            for (JsonElement element : offers) {
                JsonObject offer = element.getAsJsonObject();
                if (quote.goods.compareTo(offer.get("threshold").getAsBigDecimal()) >= 0
                        && (best == null || discount(offer, quote.goods).compareTo(discount(best, quote.goods)) > 0)) {
                    best = offer;
                }
            }
            return best;
        }

        /** The order page's answer (OrderEntity). */
        JsonObject page() {
            JsonObject page = new JsonObject();
            page.addProperty("shipping_type", shippingType);
            page.add("address", address);
            page.addProperty("canEditAddress", true);
            JsonObject shop = new JsonObject();
            shop.addProperty("restaurant_id", restaurantId);
            shop.add("restaurant_name", restaurant.get("name"));
            page.add("restaurants", shop);
            page.add("restaurant", shop);
            page.addProperty("paymentClientSecret", "preorder:" + request.field("cart_id") + ":" + total.toPlainString());
            JsonArray goods = new JsonArray();
            for (Line line : quote.lines) {
                JsonObject row = new JsonObject();
                row.addProperty("name", line.name);
                row.addProperty("image_url", line.photo);
                row.addProperty("attrs", line.attrs);
                row.addProperty("amount", line.count);
                row.addProperty("price", money(line.total()));
                goods.add(row);
            }
            page.add("goods", goods);
            JsonArray settlement = new JsonArray();
            settlement.add(row("Subtotal", money(quote.goods)));
            if (shippingType != 0) {
                settlement.add(row("Delivery fee (" + String.format(Locale.US, "%.1f", km) + " km)", money(deliveryFee)));
            }
            if (tip.signum() > 0) {
                settlement.add(row("Tip", money(tip)));
            }
            if (vouchers.size() > 0) {
                JsonObject line = row(voucher == null ? "Store vouchers" : ServerState.string(voucher, "name"),
                        voucher == null ? "Choose" : "-" + money(voucherDiscount));
                line.addProperty("exclusive", "Store voucher");
                if (voucher != null) {
                    page.add("orderPromotion", voucher.get("id"));
                    page.add("selectedMerchantCouponId", voucher.get("id"));
                    page.addProperty("selectedMerchantCouponType", "merchant");
                }
                JsonArray discounts = new JsonArray();
                discounts.add(line);
                page.add("discounts", discounts);
            }
            if (vipPlan != null) {
                settlement.add(row("VIP " + ServerState.string(vipPlan, "title"), money(vipPlan.get("price").getAsBigDecimal())));
            }
            page.add("orderVipData", PayRoutes.orderVip(user, request));
            page.add("settlement_info", settlement);
            JsonObject couponInfo = new JsonObject();
            int available = coupons.size();
            couponInfo.addProperty("coupon_count", available);
            couponInfo.addProperty("not_use_discount", coupon == null ? 1 : 0);
            couponInfo.addProperty("coupon_desc", coupon == null ? available + " available" : "-" + money(couponDiscount));
            if (coupon != null) {
                JsonObject chosen = new JsonObject();
                chosen.add("selected_coupon_id", coupon.get("id"));
                chosen.addProperty("selected_coupon_type", coupon.has("package") ? "package" : "platform");
                chosen.addProperty("selected_coupon_price", "-" + money(couponDiscount));
                chosen.add("selected_coupon_desc", coupon.get("name"));
                chosen.addProperty("coupon_is_auto_set", request.field("selected_coupon_id").isEmpty());
                couponInfo.add("coupon", chosen);
            }
            page.add("coupon_info", couponInfo);
            JsonObject summary = new JsonObject();
            summary.addProperty("order_amount", money(total));
            summary.addProperty("order_sub_amount", money(total));
            summary.addProperty("orderAmountPrice", total.toPlainString());
            BigDecimal saved = couponDiscount.add(voucherDiscount);
            if (saved.signum() > 0) {
                summary.addProperty("discount_desc", "Saved " + money(saved));
            }
            summary.addProperty("moneyCode", "CAD");
            page.add("summary", summary);
            JsonObject remark = new JsonObject();
            remark.add("remark_list", rules.get("tags"));
            remark.addProperty("default_info", request.field("user_remark"));
            remark.addProperty("remarkHint", "Notes for the restaurant");
            page.add("remark_info", remark);
            if (couponPackage != null) {
                settlement.add(row(ServerState.string(couponPackage, "title"), money(couponPackage.get("price").getAsBigDecimal())));
            }
            page.addProperty("isShowCouponPackage", true);
            page.add("couponsPackage", couponsPackage(couponPackage != null));
            if (needsId) {
                JsonObject authentication = new JsonObject();
                authentication.add("desc", promptDesc("Why we ask for your ID", "Goods sold to adults only need a verified ID."));
                authentication.add("specialProductDesc", promptDesc("Adults only", "Your ID is checked when the order is handed over."));
                page.add("authentication", authentication);
                page.addProperty("userIdCard", ServerState.string(user, "idCard"));
            }
            page.add("order_time", times());
            page.add("tableware", tableware());
            if (shippingType != 0) {
                page.add("tips_info", tips());
                page.add("delivery_options", deliveryOptions());
                JsonObject pinCode = data.getAsJsonObject("pinCode").deepCopy();
                pinCode.addProperty("isOpen", "true".equals(request.field("isOpenConfirmationCode")));
                page.add("confirmationCode", pinCode);
            }
            return page;
        }

        /**
         * The times to choose (OrderTimeEntity): as soon as possible (the restaurant's time ahead),
         * then half-hour slots for the next two hours, in the city's zone; the one the request chose
         * (appointed_at) is selected, else the first.
         */
        private JsonObject times() {
            java.time.ZoneId zone = java.time.ZoneId.of(state.city(restaurant.get("cityId").getAsString()).get("zoneName").getAsString());
            java.time.ZonedDateTime now = java.time.ZonedDateTime.now(zone);
            java.time.ZonedDateTime ready = now.plusMinutes(restaurant.get("etaMinutes").getAsInt());
            java.time.ZonedDateTime slot = ready.plusMinutes(30 - ready.getMinute() % 30).withSecond(0).withNano(0);
            java.time.format.DateTimeFormatter clock = java.time.format.DateTimeFormatter.ofPattern("HH:mm");
            JsonArray items = new JsonArray();
            String chosen = request.field("appointed_at");
            items.add(time("As soon as possible", "About " + restaurant.get("etaMinutes").getAsInt() + " min",
                    ready.toEpochSecond(), ready.toEpochSecond(), chosen));
            for (int i = 0; i < 4; i++, slot = slot.plusMinutes(30)) {
                items.add(time(clock.format(slot) + "-" + clock.format(slot.plusMinutes(30)), "",
                        slot.toEpochSecond(), slot.plusMinutes(30).toEpochSecond(), chosen));
            }
            boolean any = false;
            for (JsonElement item : items) {
                any |= item.getAsJsonObject().get("is_selected").getAsInt() == 1;
            }
            if (!any) {
                items.get(0).getAsJsonObject().addProperty("is_selected", 1);
            }
            JsonObject day = new JsonObject();
            day.addProperty("day", "Today");
            day.addProperty("is_selected", 1);
            day.add("time_list", items);
            JsonObject type = new JsonObject();
            type.addProperty("title", shippingType == 0 ? "Pickup time" : "Delivery time");
            type.addProperty("is_selected", 1);
            JsonArray days = new JsonArray();
            days.add(day);
            type.add("day_list", days);
            JsonArray list = new JsonArray();
            list.add(type);
            JsonObject times = new JsonObject();
            times.add("list", list);
            times.addProperty("isTimeMultiple", 1);
            times.addProperty("dialogTitle", type.get("title").getAsString());
            return times;
        }

        private JsonObject time(String text, String hint, long start, long end, String chosen) {
            JsonObject item = new JsonObject();
            item.addProperty("time", text);
            item.addProperty("left_title", text);
            item.addProperty("right_title", hint);
            item.addProperty("start_timestamp", String.valueOf(start));
            item.addProperty("end_timestamp", String.valueOf(end));
            item.addProperty("isTimeSlot", hint.isEmpty());
            item.addProperty("is_selected", String.valueOf(start).equals(chosen) ? 1 : 0);
            return item;
        }

        /** The tableware picker (OrderTableware*): none, or 1 to the most the rules allow; the chosen count selected. */
        private JsonObject tableware() {
            JsonArray list = new JsonArray();
            for (int count = 0; count <= data.get("tablewareMax").getAsInt(); count++) {
                JsonObject item = new JsonObject();
                item.addProperty("text", count == 0 ? "No tableware" : count + (count == 1 ? " set" : " sets"));
                item.addProperty("value", count);
                list.add(item);
            }
            JsonObject info = new JsonObject();
            info.addProperty("title", "Tableware");
            info.add("list", list);
            JsonObject tableware = new JsonObject();
            tableware.addProperty("title", "Tableware");
            String chosen = request.field("tablewareNum");
            int count = chosen.isEmpty() ? -1 : Integer.parseInt(chosen);
            tableware.addProperty("desc", "How many sets?");
            if (count >= 0) {
                tableware.addProperty("choose_title", ServerState.string(list.get(Math.min(count, list.size() - 1)).getAsJsonObject(), "text"));
            }
            tableware.addProperty("choose_value", count);
            tableware.add("tableware_info", info);
            return tableware;
        }

        /** How the courier hands the order over (OrderDeliveryOptionModel); the request's choice (deliveryOptionType) selected. */
        private JsonObject deliveryOptions() {
            String chosen = request.field("deliveryOptionType");
            JsonArray groups = new JsonArray();
            String[][] options = {{"LEAVE_AT_DOOR", "Leave it at my door", "LEAVE_AT_DOOR", "At my door", "LEAVE_AT_LOBBY", "In the lobby"},
                    {"HAND_TO_ME", "Hand it to me", "HAND_TO_ME", "Meet me at the door"}};
            for (String[] option : options) {
                JsonArray subs = new JsonArray();
                boolean any = false;
                for (int i = 2; i < option.length; i += 2) {
                    JsonObject sub = new JsonObject();
                    sub.addProperty("type", option[i]);
                    sub.addProperty("title", option[i + 1]);
                    sub.addProperty("selected", option[i].equals(chosen));
                    any |= option[i].equals(chosen);
                    subs.add(sub);
                }
                JsonObject group = new JsonObject();
                group.addProperty("type", option[0]);
                group.addProperty("title", option[1]);
                group.addProperty("handToMe", "HAND_TO_ME".equals(option[0]));
                group.addProperty("selected", any);
                group.add("nextDeliveryOptionList", subs);
                groups.add(group);
            }
            JsonObject model = new JsonObject();
            model.addProperty("title", "Drop-off");
            model.add("optionList", groups);
            return model;
        }

        /** The tip picker shown before the order is placed (OrderTipEntityV2): each rate of the goods, or a tip on arrival. */
        private JsonObject tips() {
            JsonArray list = new JsonArray();
            for (JsonElement rate : data.getAsJsonArray("tipRates")) {
                JsonObject item = new JsonObject();
                item.addProperty("category", 1);
                item.addProperty("rate", rate.getAsString() + "%");
                item.addProperty("tips", quote.goods.multiply(rate.getAsBigDecimal())
                        .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString());
                list.add(item);
            }
            JsonObject later = new JsonObject();
            later.addProperty("category", 2);
            later.addProperty("categoryDesc", "Tip on arrival");
            later.addProperty("tips", "0");
            list.add(later);
            JsonObject title = new JsonObject();
            title.addProperty("text", "Tip your courier");
            JsonObject tips = new JsonObject();
            tips.add("title", title);
            tips.add("tipsList", list);
            tips.addProperty("currency", "$");
            return tips;
        }

        /** The coupon package offered with the order (CouponsPackageEntity), selected when the order buys it. */
        private JsonObject couponsPackage(boolean selected) {
            JsonObject offered = data.getAsJsonObject("couponPackage");
            JsonArray coupons = new JsonArray();
            for (JsonElement element : offered.getAsJsonArray("coupons")) {
                JsonObject coupon = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("displayPrice", coupon.get("amount").getAsString());
                item.add("num", coupon.get("num"));
                JsonArray rules = new JsonArray();
                rules.add("Orders over " + money(coupon.get("threshold").getAsBigDecimal()));
                item.add("rules", rules);
                coupons.add(item);
            }
            JsonObject pack = new JsonObject();
            pack.add("packageId", offered.get("id"));
            pack.add("packageTitle", offered.get("title"));
            pack.addProperty("packagePrice", money(offered.get("price").getAsBigDecimal()));
            pack.addProperty("dashPrice", money(offered.get("worth").getAsBigDecimal()));
            pack.addProperty("selected", selected);
            pack.add("couponList", coupons);
            return pack;
        }

        /** The order as ServerState.orders keeps it (see its javadoc). */
        JsonObject stored(String sn) {
            JsonObject order = new JsonObject();
            order.addProperty("orderId", sn);
            order.add("userId", user.get("userId"));
            order.addProperty("restaurantId", restaurantId);
            order.add("restaurantName", restaurant.get("name"));
            order.addProperty("type", shippingType == 0 ? "pickup" : "delivery");
            if (!request.field("bulkSn").isEmpty()) {
                order.addProperty("bulkSn", request.field("bulkSn"));
            }
            order.addProperty("status", AWAITING_PAYMENT);
            order.addProperty("createTime", System.currentTimeMillis() / 1000);
            JsonArray items = new JsonArray();
            for (Line line : quote.lines) {
                JsonObject item = new JsonObject();
                item.addProperty("goodsId", line.goodsId);
                item.addProperty("name", line.name);
                item.addProperty("price", line.unit.setScale(2, RoundingMode.HALF_UP));
                item.addProperty("count", line.count);
                item.addProperty("attrs", line.attrs);
                item.add("attrInfos", line.attrInfos);
                items.add(item);
            }
            order.add("items", items);
            order.addProperty("goodsAmount", quote.goods.setScale(2, RoundingMode.HALF_UP));
            order.addProperty("deliveryFee", deliveryFee);
            order.addProperty("tip", tip);
            order.addProperty("discount", couponDiscount.add(voucherDiscount));
            order.addProperty("payAmount", total);
            if (vipPlan != null) {
                order.add("primeType", vipPlan.get("primeType"));
            }
            order.addProperty("paid", false);
            order.addProperty("payType", request.field("paymentType"));
            order.add("address", address);
            order.addProperty("remark", request.field("user_remark"));
            order.addProperty("reviewed", false);
            if (coupon != null) {
                order.add("couponId", coupon.get("id"));
            }
            if (voucher != null) {
                order.add("voucherId", voucher.get("id"));
            }
            if (couponPackage != null) {
                order.add("couponPackageId", couponPackage.get("id"));
            }
            order.addProperty("tableware", request.field("tablewareNum"));
            order.addProperty("appointedAt", request.field("appointed_at"));
            order.addProperty("deliveryOption", request.field("deliveryOptionType"));
            order.addProperty("deliveryNotes", request.field("delivery_notes"));
            if (shippingType != 0 && "true".equals(request.field("isOpenConfirmationCode"))) {
                order.addProperty("pinCode", String.format(Locale.US, "%04d", ThreadLocalRandom.current().nextInt(10000)));
            }
            return order;
        }
    }

    private static JsonObject promptDesc(String title, String text) {
        JsonObject item = new JsonObject();
        item.addProperty("content", text);
        JsonArray content = new JsonArray();
        content.add(item);
        JsonObject desc = new JsonObject();
        desc.addProperty("title", title);
        desc.addProperty("button", "OK");
        desc.add("content", content);
        return desc;
    }

    /**
     * An order a friend pays for (orderSn; OrderProxyPaymentModel): its goods and whether it is
     * paid (1), awaiting payment (0) or no longer payable (2). Only its owner reads it.
     */
    private JsonElement payOnBehalf(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject order = state.orders.get(request.field("orderSn"));
        if (order == null || !ServerState.string(order, "userId").equals(ServerState.string(user, "userId"))) {
            throw new ApiException(404, "No such order");
        }
        boolean paid = order.get("paid").getAsBoolean();
        JsonObject status = new JsonObject();
        status.addProperty("orderStatus", paid ? 1 : order.get("status").getAsInt() == AWAITING_PAYMENT ? 0 : 2);
        JsonArray goods = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("name", item.get("name"));
            row.add("amount", item.get("count"));
            row.addProperty("finalPrice", money(item.get("price").getAsBigDecimal().multiply(item.get("count").getAsBigDecimal())));
            row.add("attrsMessage", item.get("attrs"));
            row.addProperty("imageUrl", state.baseUrl() + "restaurant-photos/goods-" + item.get("goodsId").getAsString() + ".png");
            goods.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("orderPayStatusInfo", status);
        answer.add("goodsList", goods);
        return answer;
    }

    /**
     * Whether the order-placed page asks the user to rate the app in the store (EvaluatePopupBean):
     * once a user, after a paid order; never when signed out.
     */
    private JsonElement storeReviewPopup(Request request) {
        JsonObject user = state.user(request);
        String userId = user == null ? "" : ServerState.string(user, "userId");
        boolean paid;
        synchronized (state.orders) {
            paid = state.orders.values().stream().anyMatch(order -> ServerState.string(order, "userId").equals(userId)
                    && order.has("paid") && order.get("paid").getAsBoolean());
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isPopup", paid && storeReviewAsked.add(userId) ? 1 : 0);
        return answer;
    }

    private static JsonObject row(String title, String amount) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("amount", amount);
        return row;
    }

    private static JsonObject find(JsonArray offers, String id) {
        for (JsonElement element : offers) {
            if (ServerState.string(element.getAsJsonObject(), "id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A coupon's or voucher's discount on goods: its amount, or its percent up to its cap; never more than the goods. */
    static BigDecimal discount(JsonObject offer, BigDecimal goods) {
        BigDecimal off = offer.has("percent")
                ? goods.multiply(offer.get("percent").getAsBigDecimal()).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                        .min(offer.get("cap").getAsBigDecimal())
                : offer.get("amount").getAsBigDecimal();
        return off.min(goods);
    }

    /** The restaurant's delivery fee, plus the per-km fee past the free distance. */
    private BigDecimal deliveryFee(JsonObject restaurant, double km) {
        JsonObject fee = data.getAsJsonObject("deliveryFee");
        double extraKm = Math.max(0, km - fee.get("freeKm").getAsDouble());
        return restaurant.get("shippingFee").getAsBigDecimal()
                .add(fee.get("perKm").getAsBigDecimal().multiply(BigDecimal.valueOf(extraKm)))
                .setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * The user's saved address (AddressRoutes.saved: the account's "addresses") with that
     * id; else the default one, else the latest; as the order page reads it (OrderAddressEntity);
     * null when the user has none.
     */
    private static JsonObject address(JsonObject user, String id) {
        JsonArray saved = AddressRoutes.saved(user);
        if (saved.size() == 0) {
            return null;
        }
        JsonObject found = saved.get(0).getAsJsonObject();
        for (JsonElement element : saved) {
            if (ServerState.string(element.getAsJsonObject(), "id").equals(id)) {
                found = element.getAsJsonObject();
                break;
            }
            if ("1".equals(ServerState.string(element.getAsJsonObject(), "is_default"))) {
                found = element.getAsJsonObject();
            }
        }
        JsonObject address = new JsonObject();
        address.add("id", found.get("id"));
        address.add("name", found.get("name"));
        address.add("mobile", found.get("mobile"));
        address.add("mobile_country_name", found.get("mobileCountryName"));
        address.add("full_address", found.get("fullAddress"));
        address.add("detail_address", found.get("detailAddress"));
        address.add("businessAddressV2", found.get("businessAddress"));
        address.add("lat", found.get("latitude"));
        address.add("lng", found.get("longitude"));
        return address;
    }

    /**
     * The order page's check of its address against where the user is (OrderDistanceCompareResponse):
     * a warning when the saved address (addressId, else the default) is farther than cart-data.json's
     * "farFromAddressKm"; none when it is near or the user's place is unknown.
     */
    private JsonElement distanceCompare(Request request) {
        JsonObject address = address(state.requireUser(request), request.field("addressId"));
        ServerState.Place place = state.userPlace(request);
        JsonObject answer = new JsonObject();
        if (address != null && place != null) {
            double km = ServerState.distanceKm(place.lat, place.lng, address.get("lat").getAsDouble(), address.get("lng").getAsDouble());
            if (km > data.get("farFromAddressKm").getAsDouble()) {
                answer.addProperty("distanceMsg", String.format(Locale.US, "You are %.1f km from %s. Please check the address.",
                        km, address.get("detail_address").getAsString()));
            }
        }
        return answer;
    }

    /** Whether the order page's restaurant takes orders (RestaurantStatusEntity): every restaurant served does. */
    private JsonElement restaurantState(Request request) {
        if (state.restaurant(request.field("restaurantId")) == null) {
            throw new ApiException(RESTAURANT_GONE, "This restaurant is no longer available");
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", 1);
        status.addProperty("commitOrder", true);
        return status;
    }

    /**
     * The platform coupons for the order (body: the order's OrderRequestEntity; CouponListV2Entity):
     * the user's unused coupons, each usable when the order's goods reach its threshold.
     */
    JsonElement orderCoupons(Request request) {
        JsonObject user = state.requireUser(request);
        Quote quote = orderQuote(user, request);
        JsonArray list = new JsonArray();
        for (JsonElement element : coupons(user, request)) {
            list.add(coupon(element.getAsJsonObject(), element.getAsJsonObject().has("package") ? "package" : "platform", quote.goods));
        }
        // the coupon area's coupons points buy (choosing one exchanges the points)
        list.addAll(CouponRoutes.pointOffers(state));
        JsonObject answer = new JsonObject();
        answer.add("couponList", list);
        answer.addProperty("total", list.size());
        answer.addProperty("hasNext", false);
        return answer;
    }

    /** The user's vouchers of the order's restaurant (as orderCoupons), the coupon area's. */
    private JsonElement orderVouchers(Request request) {
        JsonObject user = state.requireUser(request);
        Quote quote = orderQuote(user, request);
        JsonArray list = new JsonArray();
        for (JsonElement element : CouponRoutes.restaurantCoupons(state, user, request.field("restaurant_id"))) {
            list.add(coupon(element.getAsJsonObject(), "merchant", quote.goods));
        }
        JsonObject answer = new JsonObject();
        answer.add("couponList", list);
        answer.addProperty("total", list.size());
        answer.addProperty("hasNext", false);
        return answer;
    }

    /**
     * The coupons the user may use on the order: the user's platform coupons (CouponRoutes.coupons)
     * not spent nor expired, and the coupons of the coupon package when the order buys it ("package": true).
     */
    private JsonArray coupons(JsonObject user, Request request) {
        JsonArray coupons = new JsonArray();
        for (JsonElement element : CouponRoutes.coupons(state, user)) {
            JsonObject held = element.getAsJsonObject();
            if (held.get("kind").getAsInt() == 1 && !held.has("membership") && !held.has("usedBy") && !CouponRoutes.expired(held)) {
                coupons.add(held);
            }
        }
        JsonObject offered = data.getAsJsonObject("couponPackage");
        if (ServerState.string(offered, "id").equals(packageId(request))) {
            for (JsonElement element : offered.getAsJsonArray("coupons")) {
                JsonObject coupon = element.getAsJsonObject().deepCopy();
                coupon.addProperty("package", true);
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    /** The coupon package the order request buys, or "". */
    private static String packageId(Request request) {
        return request.field("couponPackageId").isEmpty() ? request.field("couponPackPackageId") : request.field("couponPackageId");
    }

    /** The price of the cart the order request (cart_id) names; an empty one when it is gone. */
    private Quote orderQuote(JsonObject user, Request request) {
        JsonObject cart = cart(user, request.field("cart_id"));
        return new Quote(request.field("restaurant_id"), cart == null ? new JsonObject() : cart, 1);
    }

    /** A coupon or voucher as the coupon lists show it (Coupon), usable when the goods reach its threshold. */
    private static JsonObject coupon(JsonObject offer, String typeName, BigDecimal goods) {
        BigDecimal threshold = offer.get("threshold").getAsBigDecimal();
        boolean canUse = goods.compareTo(threshold) >= 0;
        JsonObject card = new JsonObject();
        card.add("id", offer.get("id"));
        card.add("title", offer.get("name"));
        card.addProperty("currency", "$");
        if (offer.has("percent")) {
            card.addProperty("percentString", offer.get("percent").getAsBigDecimal().movePointLeft(2).toPlainString());
        } else {
            card.addProperty("fixedDisplay", offer.get("amount").getAsString());
        }
        card.addProperty("ruleString", "Orders over " + money(threshold));
        JsonObject coupon = new JsonObject();
        coupon.add("id", offer.get("id"));
        coupon.addProperty("typeName", typeName);
        coupon.add("card", card);
        coupon.addProperty("currency", "$");
        coupon.addProperty("couponPrice", offer.has("percent") ? offer.get("percent").getAsString() + "%" : offer.get("amount").getAsString());
        coupon.addProperty("canUse", canUse);
        coupon.addProperty("needPurchaseCouponPackage", "package".equals(typeName));
        if (!canUse) {
            coupon.addProperty("unavailabilityReason", "Add " + money(threshold.subtract(goods)) + " more to use it");
        }
        return coupon;
    }

    // ---- the order rules

    /** The shipping types the restaurant serves: delivery (1), and pickup (0) when its rules allow it. */
    private JsonArray shippingTypes(String restaurantId) {
        JsonArray types = new JsonArray();
        types.add(1);
        if (rules(restaurantId).get("pickup").getAsBoolean()) {
            types.add(0);
        }
        return types;
    }

    /** Whether the goods are sold to adults only (the restaurant's order rules, "adultsOnly"). */
    private boolean adultsOnly(String restaurantId, String goodsId) {
        for (JsonElement id : ServerState.array(rules(restaurantId), "adultsOnly")) {
            if (id.getAsString().equals(goodsId)) {
                return true;
            }
        }
        return false;
    }

    /** The restaurant's order rules of cart-data.json, each missing one taken from "default". */
    private JsonObject rules(String restaurantId) {
        JsonObject all = data.getAsJsonObject("orderRules");
        JsonObject rules = all.getAsJsonObject("default").deepCopy();
        if (all.has(restaurantId)) {
            all.getAsJsonObject(restaurantId).entrySet().forEach(e -> rules.add(e.getKey(), e.getValue()));
        }
        return rules;
    }

    /** The restaurant's menu of restaurant-data.json (minOrder, address, categories of goods); an empty one when it has none. */
    private JsonObject menu(String restaurantId) {
        JsonObject restaurants = menus().getAsJsonObject("restaurants");
        return restaurants.has(restaurantId) ? restaurants.getAsJsonObject(restaurantId) : new JsonObject();
    }

    private synchronized JsonObject menus() {
        if (menus == null) {
            menus = ServerState.load("restaurant-data.json");
        }
        return menus;
    }

    /** The goods of the restaurant's menu with that id, or null. */
    private JsonObject goods(String restaurantId, String goodsId) {
        for (JsonElement category : ServerState.array(menu(restaurantId), "categories")) {
            for (JsonElement goods : ServerState.array(category.getAsJsonObject(), "goods")) {
                if (ServerState.string(goods.getAsJsonObject(), "id").equals(goodsId)) {
                    return goods.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** One line of a cart, priced from the menu: the goods' price plus its chosen options', times count. */
    private final class Line {
        final String itemId;
        final String goodsId;
        final JsonObject goods;
        final String name;
        final String photo;
        final int count;
        final JsonArray attrInfos;
        BigDecimal unit = BigDecimal.ZERO;
        String attrs = "";

        Line(String restaurantId, JsonObject item) {
            itemId = ServerState.string(item, "itemId");
            goodsId = ServerState.string(item, "skuId");
            count = item.get("count").getAsInt();
            attrInfos = ServerState.array(item, "attrInfos");
            JsonObject found = goods(restaurantId, goodsId);
            goods = found == null ? new JsonObject() : found;
            name = found == null ? "Goods no longer sold" : ServerState.string(goods, "name");
            photo = state.baseUrl() + "restaurant-photos/goods-" + goodsId + ".png";
            if (found == null) {
                return;
            }
            unit = goods.get("price").getAsBigDecimal();
            List<String> names = new ArrayList<>();
            for (JsonElement chosen : ServerState.array(item, "attrInfos")) {
                JsonObject option = menus().getAsJsonObject("options").getAsJsonObject(ServerState.string(chosen.getAsJsonObject(), "attrId"));
                for (JsonElement detail : ServerState.array(chosen.getAsJsonObject(), "attrDetails")) {
                    JsonObject value = option == null ? null : find(option.getAsJsonArray("values"), ServerState.string(detail.getAsJsonObject(), "id"));
                    if (value != null) {
                        int times = detail.getAsJsonObject().has("count") ? detail.getAsJsonObject().get("count").getAsInt() : 1;
                        unit = unit.add(value.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(times)));
                        names.add(ServerState.string(value, "name"));
                    }
                }
            }
            attrs = String.join(", ", names);
        }

        BigDecimal total() {
            return unit.multiply(BigDecimal.valueOf(count));
        }

        /** Gone from the menu, or more than its stock. */
        boolean soldOut() {
            return goods.size() == 0 || (goods.has("stock") && goods.get("stock").getAsInt() < count);
        }
    }

    /** The price of a cart: its lines, the goods' sum and the restaurant's minimum. */
    private final class Quote {
        final List<Line> lines = new ArrayList<>();
        BigDecimal goods = BigDecimal.ZERO;
        final BigDecimal minimum;

        Quote(String restaurantId, JsonObject cart, int shippingType) {
            for (JsonElement item : ServerState.array(cart, "items")) {
                Line line = new Line(restaurantId, item.getAsJsonObject());
                lines.add(line);
                goods = goods.add(line.total());
            }
            String minOrder = ServerState.string(menu(restaurantId), "minOrder");
            minimum = shippingType == 0 || minOrder.isEmpty() ? BigDecimal.ZERO : new BigDecimal(minOrder);
        }
    }

    static String money(BigDecimal amount) {
        return "$" + amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
