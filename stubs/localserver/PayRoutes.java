/*
 * Part of the stand-in for the app's back end (see LocalServer): the cashier, the wallet, membership and points (jobs.md §9, §14, §15).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The calls of the cashier, the wallet, membership and points (jobs.md §9, §14, §15), over
 * pay-data.json (the seeded balances and bound cards, the top-up amounts, the gateways, the Account
 * tab's points and invite entries, the VIP benefits and plans),
 * the orders of ServerState (an order's txn is its orderId; its amount "payAmount") and the
 * balances of ServerState. The balance pays an order when it covers the amount: it is taken off and
 * the order marked paid (OrderRoutes moves a paid order on). Every gateway is a stand-in that never
 * pays: the pay answer hands the app to its channel, whose stand-in ends unpaid. A paid membership
 * order makes its user a member (kept here, by userId). The platform points are one balance, the
 * account's "points" (seeded here from coupon-data.json's "points"): order claims and reviews add to
 * it, the points exchange spends it, the Account tab's points entry shows it.
 */
final class PayRoutes {

    /** The answer the app shows as a toast (ApiStatusCode.ERROR_TOAST). */
    static final int TOAST = 2000;
    static final String BALANCE = "JALVABEX_CASH_APP";
    /** The order check's answer while an order's price difference is unpaid (CheckOrderPayDiffErrorHandler). */
    static final int PRICE_DIFFERENCE = 70119;
    /** The cashier's row that hands the order to a friend (the app opens its pay-on-behalf page). */
    static final String FRIEND_PAY = "FRIENDPAY_APP";

    private final ServerState state;
    private static final JsonObject DATA = ServerState.load("pay-data.json");
    /** The payment methods each user has bound, by userId (PaymentBindPaymentMethod: cardId, name, type, cardNo). */
    final Map<String, JsonArray> cards = new ConcurrentHashMap<>();
    /** The patches that pay an order online (its price difference, else the order), by their txn "patch-<orderId>". */
    final Map<String, JsonObject> patches = new ConcurrentHashMap<>();

    PayRoutes(ServerState state) {
        this.state = state;
        for (Map.Entry<String, JsonElement> seed : DATA.getAsJsonObject("balances").entrySet()) {
            state.balances.putIfAbsent(seed.getKey(), new BigDecimal(seed.getValue().getAsString()));
        }
        for (Map.Entry<String, JsonElement> seed : DATA.getAsJsonObject("cards").entrySet()) {
            cards.put(seed.getKey(), seed.getValue().getAsJsonArray().deepCopy());
        }
        JsonObject points = ServerState.load("coupon-data.json").getAsJsonObject("points");
        for (JsonObject account : state.accounts.values()) {
            if (!account.has("points")) {
                String userId = account.get("userId").getAsString();
                account.addProperty("points", points.has(userId) ? points.get(userId).getAsInt() : 0);
            }
        }
    }

    void register(LocalServer server) {
        server.route("/api/search/public/user/wallet", this::walletCard);
        server.route("/api/membership/public/unauth/user_status/personal/info", this::vipCard);
        server.route("/api/membership/public/user_status/detail", this::vipDetail);
        server.route("/api/search/public/user/activity", this::accountEntries);
        server.route("/api/membership/public/order/payInfo",
                request -> CouponRoutes.withMemberCoupon(state, state.requireUser(request), request,
                        payInfo(state.requireUser(request), plan(request.field("primeType")))));
        server.route("/api/tradebusiness/public/charge/chargeInfo", this::topUpPage);
        server.route("/api/tradebusiness/public/charge/chargeGiftInfo", request -> new JsonObject());
        server.route("/api/tradebusiness/public/charge/createChargeOrder", this::topUpOrder);
        server.route("/api/tradeservice/v1/wallet/payment-methods", request -> {
            JsonObject list = new JsonObject();
            list.add("paymentMethodList", cards(state.requireUser(request)));
            return list;
        });
        server.route("/api/tradeservice/v1/wallet/cards", this::unbind);
        server.route("/api/tradeservice/v1/wallet/payment-methods/router", this::bindRouter);
        server.route("/api/tradeservice/v1/wallet/payment-methods/card-conditions", this::cardConditions);
        server.route("/api/tradeservice/v1/wallet/cards/bin-info", this::binInfo);
        server.route("/api/tradeservice/v1/wallet/cards/stripe/v2", this::bindCard);
        server.route("/api/tradeservice/v5/cashier/payment-methods", this::preMethods);
        server.route("/api/tradeservice/v5/cashier/sessions", this::cashier);
        server.route("/api/tradeservice/v1/cashier/sessions/pay", this::pay);
        server.route("/api/tradeservice/v1/cashier/sessions/status/v2", this::status);
        server.route("/api/order-center/public/orders/checkOrderPaidStatus", this::paidStatus);
        server.route("/api/order-center/public/orders/checkOrderPatchPaidStatus", this::paidStatus);
        server.route("/order_patches/info", this::patchInfo);
        server.route("/order_patches/confirm_pay", this::confirmPatch);
        server.page("/friend-pay", this::friendPage);
        RestaurantRoutes.shareActivity("PROXY_PAY", request -> friendPayShare(state, request));
        server.route("/api/tradeservice/v1/cashier/error/message", request -> {
            JsonObject result = new JsonObject();
            result.addProperty("errorMessage", request.field("errorMessage"));
            return result;
        });
    }

    /** The Account tab's benefit entries (UserMineActivityModel); the points entry's tag is the user's points. */
    private JsonElement accountEntries(Request request) {
        JsonObject user = state.user(request);
        JsonArray entries = DATA.getAsJsonArray("accountEntries").deepCopy();
        for (JsonElement entry : entries) {
            if (user != null && "MILI_POINTS".equals(ServerState.string(entry.getAsJsonObject(), "type"))) {
                entry.getAsJsonObject().addProperty("tag", (user.has("points") ? user.get("points").getAsInt() : 0) + " points");
            }
        }
        JsonObject activity = new JsonObject();
        activity.add("bannerList", new JsonArray());
        activity.add("activityEntranceList", entries);
        return activity;
    }

    private BigDecimal balance(JsonObject user) {
        return state.balances.getOrDefault(user.get("userId").getAsString(), BigDecimal.ZERO);
    }

    private String money(BigDecimal amount) {
        return DATA.get("currency").getAsString() + amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---- the Account tab's cards

    /** The top-up amounts (WalletRechargeAmountData), the one of that id (else the first) selected. */
    private JsonArray topUps(String selectedId) {
        JsonArray packages = new JsonArray();
        for (JsonElement element : DATA.getAsJsonArray("topUps")) {
            JsonObject topUp = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", topUp.get("id"));
            item.add("amount", topUp.get("amount"));
            item.add("unit", DATA.get("currency"));
            item.add("extraAmountDesc", topUp.get("extra"));
            item.addProperty("selected", packages.size() == 0 ? !hasTopUp(selectedId) : topUp.get("id").getAsString().equals(selectedId));
            packages.add(item);
        }
        return packages;
    }

    private boolean hasTopUp(String id) {
        for (JsonElement topUp : DATA.getAsJsonArray("topUps")) {
            if (topUp.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** The wallet card (WalletRechargeCardData): the balance and the top-up amounts; none signed out. */
    private JsonElement walletCard(Request request) {
        JsonObject user = state.user(request);
        if (user == null) {
            return null;
        }
        JsonObject card = new JsonObject();
        card.addProperty("title", "Wallet");
        card.addProperty("entranceLabel", "Top up");
        card.addProperty("amountLabel", "Balance " + money(balance(user)));
        card.add("packages", topUps(""));
        return card;
    }

    /** The top-up page (WalletRechargeBean): the balance and the amounts, the asked one (selectedId) selected. */
    private JsonElement topUpPage(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject page = new JsonObject();
        page.addProperty("walletName", "Balance");
        page.addProperty("walletCardId", user.get("userId").getAsString());
        page.add("unit", DATA.get("currency"));
        page.addProperty("amount", balance(user).setScale(2, RoundingMode.HALF_UP).toPlainString());
        page.addProperty("packageTitle", "Top up");
        page.addProperty("chargePackageDesc", "The balance pays orders and VIP in the app.");
        page.add("packages", topUps(request.field("selectedId")));
        page.addProperty("inStorePaymentTitle", "");
        return page;
    }

    /** An unpaid top-up order of an offered amount (WalletRechargeOrderBean), kept in ServerState.orders; the cashier pays it. */
    private JsonElement topUpOrder(Request request) {
        JsonObject user = state.requireUser(request);
        String id = request.field("rechargeId");
        if (!hasTopUp(id)) {
            throw new ApiException(TOAST, "Please choose an amount");
        }
        String amount = "";
        for (JsonElement topUp : DATA.getAsJsonArray("topUps")) {
            if (topUp.getAsJsonObject().get("id").getAsString().equals(id)) {
                amount = topUp.getAsJsonObject().get("amount").getAsString();
            }
        }
        String orderSn = "topup-" + UUID.randomUUID();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderSn);
        order.add("userId", user.get("userId"));
        order.addProperty("type", "topUp");
        order.addProperty("status", OrderRoutes.AWAITING_PAYMENT);
        order.addProperty("createTime", System.currentTimeMillis() / 1000);
        order.addProperty("payAmount", amount);
        order.addProperty("paid", false);
        state.orders.put(orderSn, order);
        state.log("top-up order " + orderSn + " of " + money(new BigDecimal(amount)) + " for " + user.get("userId").getAsString() + ", unpaid");
        JsonObject result = new JsonObject();
        result.addProperty("payOrderId", orderSn);
        result.addProperty("orderSn", orderSn);
        return result;
    }

    /** The VIP card (UserAccountVipBean), shown signed in or out: the membership, or the offer. */
    private JsonElement vipCard(Request request) {
        JsonObject user = state.user(request);
        JsonObject member = user == null ? null : member(user);
        JsonObject card = new JsonObject();
        card.addProperty("isShowCard", true);
        card.addProperty("vipUser", member != null);
        card.addProperty("userVipOpenStatus", member != null ? "OPEN" : "NEVER_OPEN");
        card.addProperty("title", member != null ? "VIP member" : "Join VIP");
        card.addProperty("subTitle", member != null
                ? plan(member.get("primeType").getAsString()).get("title").getAsString() + " plan"
                : "Free delivery and 5% off, from " + money(new BigDecimal(plans().get(0).getAsJsonObject().get("price").getAsString())) + " a month");
        card.addProperty("buttonName", member != null ? "My benefits" : "Join now");
        return card;
    }

    // ---- the wallet's payment methods

    private JsonArray cards(JsonObject user) {
        return cards.computeIfAbsent(user.get("userId").getAsString(), id -> new JsonArray());
    }

    /** Removes one of the user's bound methods (query cardId). */
    private JsonElement unbind(Request request) {
        JsonObject user = state.requireUser(request);
        JsonArray bound = cards(user);
        String cardId = request.field("cardId");
        for (JsonElement card : bound) {
            if (ServerState.string(card.getAsJsonObject(), "cardId").equals(cardId)) {
                bound.remove(card);
                state.log("payment method " + cardId + " of " + user.get("userId").getAsString() + " removed");
                return null;
            }
        }
        throw new ApiException(TOAST, "This payment method is not bound");
    }

    // ---- adding a card (pay-data.json's cardBinding)

    private static final JsonObject BINDING = DATA.getAsJsonObject("cardBinding");

    /** Which provider binds a bind type in a country (PaymentCardRouter). */
    private JsonElement bindRouter(Request request) {
        state.requireUser(request);
        JsonElement provider = BINDING.getAsJsonObject("providers").get(request.field("bindType"));
        if (provider == null || !servesCards(request.field("countryId"))) {
            throw new ApiException(TOAST, "This payment method cannot be added here");
        }
        JsonObject router = new JsonObject();
        router.add("provider", provider);
        router.add("providerData", new JsonObject());
        return router;
    }

    private static boolean servesCards(String countryId) {
        return BINDING.getAsJsonArray("countries").contains(new com.google.gson.JsonPrimitive(countryId));
    }

    /** What the add-card page checks and binds with in a country (PaymentCardCondition). */
    private JsonElement cardConditions(Request request) {
        JsonObject user = state.requireUser(request);
        if (!servesCards(request.field("countryId"))) {
            throw new ApiException(TOAST, "Cards cannot be added here");
        }
        JsonObject stripe = new JsonObject();
        stripe.add("publishableKey", BINDING.get("publishableKey"));
        stripe.addProperty("configId", 1);
        stripe.addProperty("requestId", "bind-" + user.get("userId").getAsString() + "-" + UUID.randomUUID());
        JsonObject conditions = new JsonObject();
        conditions.addProperty("provider", "STRIPE");
        conditions.add("providerData", stripe);
        conditions.add("rulesV2", BINDING.get("rulesV2"));
        return conditions;
    }

    /** The country that issues the cards of a BIN (the longest known prefix), empty when unknown. */
    private static String issuer(String bin) {
        String country = "";
        int longest = 0;
        for (Map.Entry<String, JsonElement> prefix : BINDING.getAsJsonObject("bins").entrySet()) {
            if (bin.startsWith(prefix.getKey()) && prefix.getKey().length() > longest) {
                country = prefix.getValue().getAsString();
                longest = prefix.getKey().length();
            }
        }
        return country;
    }

    private JsonElement binInfo(Request request) {
        state.requireUser(request);
        JsonObject info = new JsonObject();
        info.addProperty("issuerCountry", issuer(request.field("bin")));
        return info;
    }

    /** The card rule of a brand ("visa" ...), or null when cards of the brand are not taken. */
    private static JsonObject cardRule(String brand) {
        for (JsonElement rule : BINDING.getAsJsonObject("rulesV2").getAsJsonArray("cardRules")) {
            if (rule.getAsJsonObject().get("brand").getAsString().equalsIgnoreCase(brand)) {
                return rule.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Binds the card the add-card page sends (StripeBindCardRequest: brand, BIN, last four digits,
     * expiry, postal code) to the user: it joins the user's methods (StripeBindCardResultData with its
     * cardId and the card gateway's bizNo). A brand not taken, a date passed, a postal code that is not
     * the issuing country's or a card already bound fails with the field it blames.
     */
    private JsonElement bindCard(Request request) {
        JsonObject user = state.requireUser(request);
        String userId = user.get("userId").getAsString();
        JsonObject rule = cardRule(request.field("brandName"));
        String last4 = request.field("last4");
        String iin = request.field("iin");
        Double month = ServerState.number(request.field("expMonth"));
        Double year = ServerState.number(request.field("expYear"));
        java.time.YearMonth now = java.time.YearMonth.now();
        String country = request.field("issuerCountry").isEmpty() ? issuer(iin) : request.field("issuerCountry");
        String postalRegex = "";
        for (JsonElement postal : BINDING.getAsJsonObject("rulesV2").getAsJsonArray("postalRules")) {
            if (postal.getAsJsonObject().get("countryId").getAsString().equalsIgnoreCase(country)) {
                postalRegex = postal.getAsJsonObject().get("regex").getAsString();
            }
        }
        JsonObject result = new JsonObject();
        if (rule == null || !last4.matches("\\d{4}") || !iin.matches("\\d{6,8}")) {
            return bindFailure(result, "CARD_NUMBER", "This card cannot be added");
        }
        if (month == null || year == null || now.isAfter(java.time.YearMonth.of(year.intValue(), month.intValue()))) {
            return bindFailure(result, "EXPIRY", "This card has expired");
        }
        if (!postalRegex.isEmpty() && !request.field("billingPostalCode").toUpperCase().matches(postalRegex)) {
            return bindFailure(result, "POSTAL_CODE", "The postal code is not the card's");
        }
        JsonArray bound = cards(user);
        synchronized (bound) {
            int number = 1;
            for (JsonElement card : bound) {
                JsonObject old = card.getAsJsonObject();
                if (ServerState.string(old, "cardNo").equals(last4) && iin.startsWith(ServerState.string(old, "cardNoPre"))) {
                    result.addProperty("success", false);
                    result.addProperty("errorMsg", "This card is already added");
                    return result;
                }
                String id = ServerState.string(old, "cardId");
                number = Math.max(number, Integer.parseInt(id.substring(id.lastIndexOf('-') + 1)) + 1);
            }
            JsonObject card = new JsonObject();
            card.addProperty("cardId", "card-" + userId.substring(1) + "-" + number);
            card.addProperty("name", rule.get("name").getAsString() + " ending " + last4);
            card.addProperty("type", "CARD");
            card.addProperty("cardNo", last4);
            card.addProperty("cardNoPre", iin.substring(0, 6));
            bound.add(card);
            state.log("card " + card.get("cardId").getAsString() + " (" + card.get("name").getAsString() + ") added for " + userId);
            result.addProperty("success", true);
            result.add("cardId", card.get("cardId"));
            result.add("bizNo", BINDING.get("bizNo"));
        }
        return result;
    }

    private static JsonObject bindFailure(JsonObject result, String module, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("module", module);
        error.addProperty("msg", message);
        JsonArray modules = new JsonArray();
        modules.add(error);
        result.addProperty("success", false);
        result.addProperty("errorMsg", message);
        result.add("errorModules", modules);
        return result;
    }

    /**
     * The cashier's card row (PaymentMethodInfo): the user's bound cards under it, to pay with one
     * or add another; after an add ("lastAdd") the row is chosen with the newest card.
     */
    private void cardRow(JsonObject user, JsonArray methods, Request request) {
        boolean lastAdd = "lastAdd".equals(request.field("defaultCard"));
        for (JsonElement element : methods) {
            JsonObject method = element.getAsJsonObject();
            boolean cardRow = BINDING.get("bizNo").getAsString().equals(ServerState.string(method, "bizNo"));
            if (lastAdd && !ServerState.string(method, "disable").equals("true")) {
                method.addProperty("checked", cardRow);
            }
            if (!cardRow) {
                continue;
            }
            JsonArray children = new JsonArray();
            for (JsonElement card : cards(user)) {
                JsonObject child = new JsonObject();
                child.add("bizNo", method.get("bizNo"));
                child.add("cardId", card.getAsJsonObject().get("cardId"));
                child.add("displayName", card.getAsJsonObject().get("name"));
                child.add("payAmount", method.get("payAmount"));
                children.add(child);
            }
            method.addProperty("canBind", true);
            method.addProperty("bindType", "CARD");
            method.addProperty("rightTitle", "Add card");
            method.addProperty("bottomTile", "Add a new card");
            method.add("childrenMethodList", children);
            if (lastAdd && children.size() > 0) {
                method.add("selected", children.get(children.size() - 1));
            }
        }
    }

    // ---- membership

    /** The user's membership (kept in the account: "primeType", "price", "since" in epoch seconds, "subscribed"), or null. */
    static JsonObject member(JsonObject user) {
        return user.has("membership") ? user.getAsJsonObject("membership") : null;
    }

    /**
     * The plan an order buys with it (the order page's vipParams "primeType" when it sends them,
     * else its membershipPrimeType), or null when none is picked or the user is a member already.
     */
    static JsonObject orderPlan(JsonObject user, Request request) {
        JsonElement vipParams = request.body == null ? null : request.body.get("vipParams");
        String primeType = vipParams != null && vipParams.isJsonObject()
                ? ServerState.string(vipParams.getAsJsonObject(), "primeType") : request.field("membershipPrimeType");
        for (JsonElement plan : DATA.getAsJsonObject("vip").getAsJsonArray("plans")) {
            if (member(user) == null && plan.getAsJsonObject().get("primeType").getAsString().equals(primeType)) {
                return plan.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The order page's VIP offer (OrderVipData) for a non-member, the first plan picked when the
     * order buys it (orderPlan); null for a member. An order that buys it adds the plan's price
     * and carries its primeType; paid, it makes the user a member.
     */
    static JsonObject orderVip(JsonObject user, Request request) {
        if (member(user) != null) {
            return null;
        }
        JsonObject plan = DATA.getAsJsonObject("vip").getAsJsonArray("plans").get(0).getAsJsonObject();
        String price = DATA.get("currency").getAsString() + plan.get("price").getAsString();
        JsonObject offer = new JsonObject();
        offer.add("primeType", plan.get("primeType"));
        offer.add("primePrice", plan.get("price"));
        offer.addProperty("priceTip", "Join VIP for " + price + " a month with this order");
        offer.addProperty("isSelected", orderPlan(user, request) == plan);
        JsonArray prices = new JsonArray();
        prices.add(offer);
        JsonObject priceInfo = new JsonObject();
        priceInfo.addProperty("configId", "vip-order");
        priceInfo.add("vipConfigPrices", prices);
        priceInfo.addProperty("description", "Renews monthly, cancel anytime");
        JsonObject data = new JsonObject();
        data.addProperty("isShowBuyPrimeCard", true);
        data.add("vipConfigPriceInfo", priceInfo);
        data.addProperty("vipCardDiscountTitle", "Join VIP for " + price);
        data.addProperty("vipCardDiscountSubTitle", "Free delivery and 5% off on every order");
        data.addProperty("supportSubscription", true);
        return data;
    }

    private JsonArray plans() {
        return DATA.getAsJsonObject("vip").getAsJsonArray("plans");
    }

    /** The plan of that primeType, else the first. */
    private JsonObject plan(String primeType) {
        for (JsonElement plan : plans()) {
            if (plan.getAsJsonObject().get("primeType").getAsString().equals(primeType)) {
                return plan.getAsJsonObject();
            }
        }
        return plans().get(0).getAsJsonObject();
    }

    /**
     * The VIP page (MemberDetailEntityV2): the user's membership, the benefits (common benefit
     * cards) and, for a non-member, the plans to buy with the picked one (primeType) selected.
     */
    private JsonElement vipDetail(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject member = member(user);
        JsonObject picked = plan(request.field("primeType"));
        JsonArray benefits = new JsonArray();
        JsonArray thumbnails = new JsonArray();
        int index = 1;
        for (JsonElement element : DATA.getAsJsonObject("vip").getAsJsonArray("benefits")) {
            JsonObject benefit = element.getAsJsonObject();
            JsonObject info = new JsonObject();
            info.addProperty("index", String.valueOf(index++));
            info.add("title", benefit.get("title"));
            info.add("subTitle", benefit.get("desc"));
            JsonObject card = new JsonObject();
            card.addProperty("viewType", 3);
            card.add("privilegeDetailInfo", info);
            benefits.add(card);
            JsonObject thumbnail = new JsonObject();
            thumbnail.add("title", benefit.get("title"));
            thumbnails.add(thumbnail);
        }
        JsonObject grade = new JsonObject();
        grade.addProperty("currentVipGrade", 0);
        grade.addProperty("title", member != null ? "VIP member" : "VIP");
        grade.addProperty("subTitle", member != null
                ? plan(member.get("primeType").getAsString()).get("title").getAsString() + " plan, renews automatically"
                : "Not a member yet");
        grade.addProperty("benefitTotalNum", benefits.size());
        grade.add("memberThumbnail", thumbnails);
        grade.add("memberBenefits", benefits);
        JsonArray grades = new JsonArray();
        grades.add(grade);
        JsonObject detail = new JsonObject();
        detail.add("vipGradeInfos", grades);
        detail.addProperty("vipGrade", 0);
        detail.addProperty("openVipGrade", false);
        detail.addProperty("vipUser", member != null);
        detail.addProperty("currentGradeIndex", 0);
        detail.addProperty("vipSubscribed", member != null && member.get("subscribed").getAsBoolean());
        detail.addProperty("userVipOpenStatus", member != null ? "OPEN" : "NEVER_OPEN");
        if (member != null) {
            detail.addProperty("vipManage", "Manage membership");
            detail.add("extVipType", member.get("primeType"));
        } else {
            detail.add("vipPayInfo", CouponRoutes.withMemberCoupon(state, user, request, payInfo(user, picked)));
        }
        return detail;
    }

    /** What buying a plan costs (MembershipPayInfoBean): the plans, the picked one selected, the button. */
    private JsonObject payInfo(JsonObject user, JsonObject picked) {
        JsonArray prices = new JsonArray();
        for (JsonElement element : plans()) {
            JsonObject plan = element.getAsJsonObject();
            JsonObject price = new JsonObject();
            price.add("primeType", plan.get("primeType"));
            price.add("title", plan.get("title"));
            price.add("price", plan.get("price"));
            price.addProperty("priceString", money(new BigDecimal(plan.get("price").getAsString())));
            price.add("moneyCode", DATA.get("currency"));
            price.addProperty("isSelected", plan == picked);
            prices.add(price);
        }
        JsonObject button = new JsonObject();
        button.addProperty("name", "Join VIP");
        button.addProperty("title", "Join VIP");
        button.add("unit", DATA.get("currency"));
        button.add("price", picked.get("price"));
        JsonObject memberPayInfo = new JsonObject();
        memberPayInfo.addProperty("title", "Choose a plan");
        memberPayInfo.addProperty("desc", "Renews automatically, cancel anytime");
        memberPayInfo.addProperty("ruleCheckFlag", true);
        memberPayInfo.add("button", button);
        memberPayInfo.add("vipConfigPrices", prices);
        JsonObject payInfo = new JsonObject();
        payInfo.add("memberPayInfo", memberPayInfo);
        payInfo.addProperty("paymentClientSecret", "vip:" + user.get("userId").getAsString() + ":" + picked.get("price").getAsString());
        return payInfo;
    }

    // ---- the cashier

    /** The amount a client secret names ("preorder:<cartId>:<amount>", "vip:<userId>:<price>"), or null. */
    static BigDecimal secretAmount(String secret) {
        int colon = secret.lastIndexOf(':');
        Double amount = colon < 0 ? null : ServerState.number(secret.substring(colon + 1));
        return amount == null ? null : BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * The methods for an amount (PaymentMethodInfo rows): the balance first, disabled with its
     * reason when it does not cover the amount, then each gateway. In the cashier (walletRow) the
     * balance is the wallet's row.
     */
    private JsonArray methods(JsonObject user, BigDecimal amount, boolean walletRow, boolean topUp, boolean friendPay) {
        BigDecimal balance = balance(user);
        boolean covers = amount == null || balance.compareTo(amount) >= 0;
        int cents = amount == null ? 0 : amount.movePointRight(2).intValue();
        JsonArray methods = new JsonArray();
        JsonObject wallet = new JsonObject();
        wallet.addProperty("bizNo", BALANCE);
        wallet.addProperty("displayName", "Balance");
        wallet.addProperty("balanceLabel", money(balance));
        wallet.addProperty("payAmount", cents);
        wallet.addProperty("disable", !covers);
        wallet.addProperty("checked", covers && amount != null);
        if (!covers) {
            wallet.addProperty("disableReason", "Balance " + money(balance) + " does not cover " + money(amount));
        }
        if (walletRow) {
            wallet.addProperty("bindType", "JALVABEX_CASH");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("walletType", "USER");
        detail.addProperty("walletTitle", "Balance");
        detail.addProperty("availBalance", money(balance));
        wallet.add("jalvabexPayDetail", detail);
        if (!topUp) {
            methods.add(wallet);
        }
        for (JsonElement element : DATA.getAsJsonArray("gateways")) {
            JsonObject gateway = element.getAsJsonObject();
            if (FRIEND_PAY.equals(gateway.get("bizNo").getAsString()) && !friendPay) {
                continue;
            }
            JsonObject method = new JsonObject();
            method.add("bizNo", gateway.get("bizNo"));
            method.add("displayName", gateway.get("name"));
            method.addProperty("payAmount", cents);
            method.addProperty("checked", (topUp || !covers) && methods.size() == (topUp ? 0 : 1) && amount != null);
            methods.add(method);
        }
        return methods;
    }

    /** A pay method's name as the pages show it (the balance, a gateway's name), else the type as the order keeps it. */
    static String methodName(String bizNo) {
        for (JsonElement gateway : DATA.getAsJsonArray("gateways")) {
            if (gateway.getAsJsonObject().get("bizNo").getAsString().equals(bizNo)) {
                return gateway.getAsJsonObject().get("name").getAsString();
            }
        }
        return BALANCE.equals(bizNo) ? "Balance" : bizNo;
    }

    /** The order that a txn pays: one of the user's orders (ServerState.orders, by orderId). */
    private JsonObject order(JsonObject user, String txnNo) {
        JsonObject order = patches.containsKey(txnNo) ? patches.get(txnNo) : state.orders.get(txnNo);
        if (order == null || !ServerState.string(order, "userId").equals(user.get("userId").getAsString())) {
            throw new ApiException(TOAST, "This order cannot be paid");
        }
        return order;
    }

    private static BigDecimal amount(JsonObject order) {
        return new BigDecimal(ServerState.string(order, "payAmount")).setScale(2, RoundingMode.HALF_UP);
    }

    /** The methods before an order is placed (PaymentPreMethodList), for the amount of the client secret. */
    private JsonElement preMethods(Request request) {
        JsonObject user = state.requireUser(request);
        BigDecimal amount = secretAmount(request.field("clientSecretKey"));
        JsonArray methods = methods(user, amount, false, false, request.field("clientSecretKey").startsWith("preorder:"));
        JsonObject result = new JsonObject();
        result.add("gatewayMethods", methods);
        result.addProperty("countryId", "CA");
        for (JsonElement method : methods) {
            if (method.getAsJsonObject().get("checked").getAsBoolean()) {
                result.add("selected", method);
            }
        }
        return result;
    }

    /** The cashier page of an order (PaymentMethodList): the amount to pay and the methods. */
    private JsonElement cashier(Request request) {
        JsonObject user = state.requireUser(request);
        String txnNo = request.field("txnNo");
        JsonObject order = order(user, txnNo);
        BigDecimal amount = amount(order);
        JsonObject txn = new JsonObject();
        txn.addProperty("txnNo", txnNo);
        txn.addProperty("status", order.get("paid").getAsBoolean() ? "SUCCESS" : "PENDING");
        JsonObject head = new JsonObject();
        JsonArray lines = new JsonArray();
        lines.add("<b>" + money(amount) + "</b>");
        head.add("htmlText", lines);
        JsonObject result = new JsonObject();
        result.add("order", txn);
        result.addProperty("pageTitle", "Payment");
        result.addProperty("buttonContent", "Pay " + money(amount));
        result.add("payInfo", head);
        JsonArray methods = methods(user, amount, true, "topUp".equals(ServerState.string(order, "type")),
                state.orders.get(txnNo) == order && !OrderRoutes.payment(order));
        cardRow(user, methods, request);
        result.add("gatewayMethods", methods);
        result.addProperty("countryId", "CA");
        return result;
    }

    /**
     * Pays an order (PaymentPayBody) with the chosen method (PaymentPayData). The balance pays when
     * it covers the amount ("SUCCESS"), else "FAIL" with the reason. A gateway gets "redirect" to its
     * channel (pmcCode) and the order stays unpaid.
     */
    private JsonElement pay(Request request) {
        JsonObject user = state.requireUser(request);
        String txnNo = request.field("txnNo");
        JsonObject order = order(user, txnNo);
        JsonArray chosen = ServerState.array(request.body, "paymentMethods");
        if (chosen.size() == 0) {
            throw new ApiException(TOAST, "Please select a payment method");
        }
        String bizNo = ServerState.string(chosen.get(0).getAsJsonObject(), "bizNo");
        JsonObject result = new JsonObject();
        result.addProperty("txnNo", txnNo);
        result.addProperty("bizNo", bizNo);
        result.addProperty("btTxnNo", "bt-" + txnNo);
        if (order.get("paid").getAsBoolean()) {
            result.addProperty("status", "SUCCESS");
            return result;
        }
        if (FRIEND_PAY.equals(bizNo)) {
            throw new ApiException(TOAST, "Share the order with a friend, who pays it on its page");
        }
        if (BALANCE.equals(bizNo) && "topUp".equals(ServerState.string(order, "type"))) {
            throw new ApiException(TOAST, "Top up with another payment method");
        }
        if (BALANCE.equals(bizNo)) {
            result.addProperty("pmcCode", "JALVABEX");
            String userId = user.get("userId").getAsString();
            synchronized (state.balances) {
                BigDecimal balance = balance(user);
                BigDecimal amount = amount(order);
                if (balance.compareTo(amount) < 0) {
                    result.addProperty("status", "FAIL");
                    result.addProperty("failMessage", "Your balance " + money(balance) + " does not cover " + money(amount));
                    return result;
                }
                state.balances.put(userId, balance.subtract(amount));
                order.addProperty("paid", true);
                order.addProperty("payType", BALANCE);
            }
            JsonObject patched = state.orders.get(ServerState.string(order, "patchOf"));
            if (patched != null && difference(patched) != null) {
                patched.addProperty("differencePaid", true);
            } else if (patched != null) {
                patched.addProperty("paid", true);
                patched.addProperty("payType", BALANCE);
            }
            if (!ServerState.string(order, "primeType").isEmpty()) {
                JsonObject member = new JsonObject();
                member.add("primeType", order.get("primeType"));
                member.add("price", plan(order.get("primeType").getAsString()).get("price"));
                member.addProperty("since", System.currentTimeMillis() / 1000);
                member.addProperty("subscribed", true);
                user.add("membership", member);
            }
            state.log("order " + txnNo + " paid " + money(amount(order)) + " from the balance of " + userId);
            result.addProperty("status", "SUCCESS");
            return result;
        }
        for (JsonElement element : DATA.getAsJsonArray("gateways")) {
            if (element.getAsJsonObject().get("bizNo").getAsString().equals(bizNo)) {
                result.add("pmcCode", element.getAsJsonObject().get("pmcCode"));
                result.addProperty("status", "redirect");
                result.add("payData", gatewayData(txnNo, amount(order)));
                state.log("order " + txnNo + " sent to the " + bizNo + " gateway's stand-in, unpaid");
                return result;
            }
        }
        throw new ApiException(TOAST, "This payment method is not available");
    }

    /**
     * What the pages after the cashier show of a paid order (OrderStatusModel: orderCompletedInfo,
     * isPrime); an unpaid one gets the toast that it is not paid.
     */
    private JsonElement paidStatus(Request request) {
        JsonObject user = state.requireUser(request);
        String patchSn = request.field("orderPatchSn");
        JsonObject order = order(user, patchSn.isEmpty() ? request.field("orderSn") : patchSn);
        if (!order.get("paid").getAsBoolean()) {
            throw new ApiException(TOAST, "This order is not paid yet");
        }
        JsonObject info = new JsonObject();
        info.addProperty("successMsg", "Payment successful");
        info.addProperty("price", amount(order).toPlainString());
        info.add("priceUnit", DATA.get("currency"));
        info.addProperty("payType", ServerState.string(order, "payType"));
        info.addProperty("restaurantId", ServerState.string(order, "restaurantId"));
        info.addProperty("membership", "membership".equals(ServerState.string(order, "type")));
        info.add("activityBanner", MessageRoutes.payBanners(order, state.baseUrl()));
        JsonObject result = new JsonObject();
        result.add("orderCompletedInfo", info);
        result.addProperty("isPrime", member(user) != null);
        return result;
    }

    // ---- paying an order online: its price difference, or the unpaid order

    /** The unpaid price difference of an order (pay-data.json "priceDifferences"), or null once paid or when none. */
    static BigDecimal difference(JsonObject order) {
        JsonElement amount = DATA.getAsJsonObject("priceDifferences").get(ServerState.string(order, "orderId"));
        boolean paid = order.has("differencePaid") && order.get("differencePaid").getAsBoolean();
        return amount == null || paid ? null : new BigDecimal(amount.getAsString());
    }

    /**
     * For the order check: refuses a new order (70119, with the order to pay as unpaidOrderSn)
     * while one of the user's orders has an unpaid price difference.
     */
    static void refuseWhileDifferenceUnpaid(ServerState state, JsonObject user) {
        for (JsonObject order : state.orders.values()) {
            if (ServerState.string(order, "userId").equals(user.get("userId").getAsString()) && difference(order) != null) {
                JsonObject data = new JsonObject();
                data.add("unpaidOrderSn", order.get("orderId"));
                throw new ApiException(PRICE_DIFFERENCE, "Your order " + ServerState.string(order, "orderId") + " at "
                        + ServerState.string(order, "restaurantName") + " has a price difference of "
                        + DATA.get("currency").getAsString() + difference(order).setScale(2, RoundingMode.HALF_UP)
                        + " to pay before you place a new order.", data);
            }
        }
    }

    /** The user's order (body order_sn) and what paying it online costs: its unpaid price difference, else the unpaid order. */
    private JsonObject patchOf(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject order = state.orders.get(request.field("order_sn"));
        if (order == null || !ServerState.string(order, "userId").equals(user.get("userId").getAsString())) {
            throw new ApiException(TOAST, "This order cannot be paid");
        }
        BigDecimal amount = difference(order);
        if (amount == null && order.get("paid").getAsBoolean()) {
            throw new ApiException(TOAST, "This order is paid");
        }
        JsonObject patch = new JsonObject();
        patch.addProperty("orderId", "patch-" + ServerState.string(order, "orderId"));
        patch.add("userId", user.get("userId"));
        patch.addProperty("type", "patch");
        patch.add("patchOf", order.get("orderId"));
        patch.addProperty("difference", amount != null);
        patch.addProperty("payAmount", (amount != null ? amount : amount(order)).toPlainString());
        patch.addProperty("paid", false);
        return patch;
    }

    /** The online-pay page (PatchOrderInfoBean): the amount, its rows and the client secret for the pay methods. */
    private JsonElement patchInfo(Request request) {
        JsonObject patch = patchOf(request);
        BigDecimal amount = amount(patch);
        JsonArray rows = new JsonArray();
        JsonObject row = new JsonObject();
        row.addProperty("title", patch.get("difference").getAsBoolean() ? "Price difference" : "Order total");
        row.addProperty("amount", money(amount));
        rows.add(row);
        JsonObject info = new JsonObject();
        info.addProperty("amount", amount.toPlainString());
        info.add("settlementInfo", rows);
        info.addProperty("paymentClientSecret", "patch:" + ServerState.string(patch, "patchOf") + ":" + amount.toPlainString());
        return info;
    }

    /** Confirms paying online (ConfirmPayOrderBean): the patch's txn, which the cashier then pays. */
    private JsonElement confirmPatch(Request request) {
        JsonObject patch = patchOf(request);
        String txnNo = patch.get("orderId").getAsString();
        patches.put(txnNo, patch);
        state.log("order " + ServerState.string(patch, "patchOf") + " to pay online: " + txnNo + " of " + money(amount(patch)));
        JsonObject result = new JsonObject();
        result.addProperty("paymentOrderId", txnNo);
        result.addProperty("orderPatchSn", txnNo);
        result.add("orderSn", patch.get("patchOf"));
        return result;
    }

    // ---- paying on behalf: a friend pays the user's order on a page of its shared link

    /**
     * What asking a friend to pay shares (RestaurantShareEntity; the marketing share's PROXY_PAY:
     * body id the orderSn, linkParam needShowGoods): the link of the friend's pay page of an unpaid
     * order of the user.
     */
    static JsonObject friendPayShare(ServerState state, Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject order = state.orders.get(request.field("id"));
        if (order == null || !ServerState.string(order, "userId").equals(user.get("userId").getAsString())
                || !friendMayPay(order)) {
            throw new ApiException(TOAST, "This order cannot be paid");
        }
        JsonElement linkParam = request.body.get("linkParam");
        boolean goods = linkParam == null || !linkParam.isJsonObject()
                || !"0".equals(ServerState.string(linkParam.getAsJsonObject(), "needShowGoods"));
        JsonObject share = new JsonObject();
        share.addProperty("url", state.baseUrl() + "friend-pay?sn=" + order.get("orderId").getAsString() + "&goods=" + (goods ? 1 : 0));
        share.addProperty("types", "wx|copy|more");
        share.addProperty("title", ServerState.string(user, "nickname") + " asks you to pay for an order");
        share.addProperty("message", ServerState.string(order, "restaurantName") + ", "
                + DATA.get("currency").getAsString() + amount(order).toPlainString());
        share.addProperty("sharePhoto", state.baseUrl() + "restaurant-photos/shop-" + ServerState.string(order, "restaurantId") + ".png");
        state.log("order " + order.get("orderId").getAsString() + " shared for a friend to pay");
        return share;
    }

    private static boolean friendMayPay(JsonObject order) {
        return !OrderRoutes.payment(order) && !order.get("paid").getAsBoolean() && OrderRoutes.status(order) == OrderRoutes.AWAITING_PAYMENT;
    }

    /**
     * The friend's pay page (friend-pay?sn=&goods=): the order, its goods when the user shows them,
     * and a form where the friend signs in with their phone and password; posted, the friend's
     * balance pays the order when it covers the amount (taken off, the order paid).
     */
    private RawRoute.Raw friendPage(Request request) {
        JsonObject order = state.orders.get(request.field("sn"));
        if (order == null || OrderRoutes.payment(order)) {
            return new RawRoute.Raw(404, "text/plain; charset=utf-8", "No such order".getBytes(StandardCharsets.UTF_8));
        }
        String message = "";
        if ("POST".equals(request.method) && friendMayPay(order)) {
            JsonObject friend = state.accountByPhone("1", request.field("mobile"));
            String password = friend == null ? "" : ServerState.string(friend, "password");
            if (password.isEmpty() || !password.equals(request.field("password"))) {
                message = "Incorrect phone number or password";
            } else {
                synchronized (state.balances) {
                    BigDecimal balance = balance(friend);
                    if (balance.compareTo(amount(order)) < 0) {
                        message = "Your balance " + money(balance) + " does not cover " + money(amount(order));
                    } else {
                        state.balances.put(friend.get("userId").getAsString(), balance.subtract(amount(order)));
                        order.addProperty("paid", true);
                        order.addProperty("payType", FRIEND_PAY);
                        order.add("paidBy", friend.get("userId"));
                    }
                }
                if (message.isEmpty()) {
                    state.log("order " + order.get("orderId").getAsString() + " paid " + money(amount(order))
                            + " by " + friend.get("userId").getAsString() + ", a friend of " + ServerState.string(order, "userId"));
                }
            }
        }
        JsonObject owner = state.accounts.get(ServerState.string(order, "userId"));
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>Pay for a friend</title></head><body>\n");
        html.append("<h1>").append(escape((owner == null ? "A friend" : ServerState.string(owner, "nickname"))
                + " asks you to pay for an order")).append("</h1>\n<p>").append(escape(ServerState.string(order, "restaurantName")))
                .append(", ").append(escape(money(amount(order)))).append("</p>\n");
        if ("1".equals(request.field("goods"))) {
            for (JsonElement item : ServerState.array(order, "items")) {
                html.append("<p>").append(escape(ServerState.string(item.getAsJsonObject(), "name") + " x"
                        + item.getAsJsonObject().get("count").getAsInt())).append("</p>\n");
            }
        }
        if (!message.isEmpty()) {
            html.append("<p>").append(escape(message)).append("</p>\n");
        }
        if (order.get("paid").getAsBoolean()) {
            html.append("<p>This order is paid. Thank you!</p>\n");
        } else if (!friendMayPay(order)) {
            html.append("<p>This order can no longer be paid.</p>\n");
        } else {
            html.append("<form method=\"post\" action=\"friend-pay?sn=").append(escape(order.get("orderId").getAsString()))
                    .append("&amp;goods=").append(escape(request.field("goods"))).append("\">\n")
                    .append("<p>Pay with your balance: sign in</p>\n")
                    .append("<input name=\"mobile\" placeholder=\"Phone number\">\n")
                    .append("<input name=\"password\" type=\"password\" placeholder=\"Password\">\n")
                    .append("<button type=\"submit\">Pay ").append(escape(money(amount(order)))).append("</button>\n</form>\n");
        }
        html.append("</body></html>\n");
        return new RawRoute.Raw(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** What a gateway's channel starts its SDK with: the session of the txn (Antom) or its payment intent (Stripe). */
    private static JsonObject gatewayData(String txnNo, BigDecimal amount) {
        JsonObject payData = new JsonObject();
        payData.addProperty("paymentSessionData", "session-" + txnNo);
        payData.addProperty("paymentRequestId", txnNo);
        payData.addProperty("configId", 1);
        payData.addProperty("clientSecret", "pi_" + txnNo + "_secret");
        payData.addProperty("publishableKey", "pk_localserver");
        payData.addProperty("sourceId", "src_" + txnNo);
        payData.addProperty("amount", amount);
        payData.addProperty("currency", "CAD");
        payData.addProperty("country", "CA");
        payData.addProperty("merchantName", "Jalvabex");
        return payData;
    }

    /** Whether a txn is paid (PaymentStatus): "SUCCESS" once its order is paid, else "FAIL". */
    private JsonElement status(Request request) {
        JsonObject order = order(state.requireUser(request), request.field("txnNo"));
        JsonObject result = new JsonObject();
        boolean paid = order.get("paid").getAsBoolean();
        result.addProperty("status", paid ? "SUCCESS" : "FAIL");
        result.addProperty("pullSecondsTime", 0);
        result.addProperty("paidSuccessTxt", "Paid");
        result.addProperty("paidFailTxt", "Not paid");
        return result;
    }
}
