/*
 * Part of the stand-in for the app's back end (see LocalServer): coupons and vouchers (jobs.md §13).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The calls of coupons and vouchers (jobs.md §13), from coupon-data.json: the coupon templates, the
 * wallets some accounts start with, the codes that give coupons, the coupon packages, each
 * restaurant's voucher packages, the coupons points buy and the home page's coupon offer. Each user's
 * coupons are kept in the account under "coupons" (see {@link #coupons}); a coupon is used by an
 * order, or expires by its date. Bought packages and vouchers are orders in ServerState.orders that
 * the cashier pays; their coupons are given once the order is paid.
 */
final class CouponRoutes {

    /** The codes the app shows the server's message for (a toast). */
    static final int REFUSED = 2000;
    private static final long DAY = 24 * 3600;
    /** A coupon "expires soon" within this many seconds. */
    private static final long SOON = 3 * DAY;
    private static final JsonObject DATA = ServerState.load("coupon-data.json");
    private static final AtomicLong NEXT_ID = new AtomicLong(1);
    /** When the server started (epoch seconds): the home offer runs for its hours from then. */
    private static final long START = now();
    /** The users who claimed the home page's coupon offer. */
    private static final Set<String> CLAIMED_HOME_OFFER = ConcurrentHashMap.newKeySet();
    /** The falling reminders shown, as "userId page reminderId". */
    private final Set<String> remindersShown = ConcurrentHashMap.newKeySet();

    private final ServerState state;
    /** The users who redeemed each code. */
    private final Map<String, Set<String>> redeemed = new ConcurrentHashMap<>();

    CouponRoutes(ServerState state) {
        this.state = state;
    }

    void register(LocalServer server) {
        server.route("/api/couponservice/public/myCouponListOptions", request -> options());
        server.route("/api/couponservice/public/myCouponList", this::myCoupons);
        server.route("/api/couponservice/public/myCouponExpireInfo", this::expiringToday);
        server.route("/api/couponservice/public/code/redeem", this::redeem);
        server.route("/api/couponservice/public/membership/couponList", this::memberCoupons);
        server.route("/api/couponservice/public/membership/couponListByCode", this::memberCode);
        server.route("/api/couponservice/public/couponPackage/purchase/page/detail", this::packageDetail);
        server.route("/api/couponservice/public/couponPackageDetail", this::packageCoupons);
        server.route("/api/couponservice/public/couponPackage/purchase", this::purchase);
        server.route("/api/couponservice/public/couponPackage/merchant/vouchers", this::restaurantVouchers);
        server.route("/api/search/coupons/refresh", this::restaurantStrip);
        server.route("/api/couponservice/public/couponPackage/merchant/voucher", this::voucherDetail);
        server.route("/api/couponservice/public/couponPackage/merchant/voucher/order", this::voucherOrder);
        server.route("/api/couponservice/public/coupon/package/records", this::purchaseRecords);
        server.route("/api/couponservice/public/redemption", this::exchangePoints);
        server.route("/api/smart/marketing/app/floatPopups/getCoupon", this::claimHomeOffer);
        server.route("/api/smart/marketing/app/public/dropdown/getPopupV2", this::expiringReminder);
        server.route("/api/smart/marketing/app/public/dropdown/report", this::reminderShown);
    }

    // ---- the user's coupons, for the areas that read them (the order page)

    /**
     * The user's coupons (the account's "coupons"), filled on first use from the wallet
     * coupon-data.json gives the account, and with the coupons of each package or voucher order
     * paid since; the member coupon of a membership order paid since is spent.
     */
    static synchronized JsonArray coupons(ServerState state, JsonObject user) {
        String userId = ServerState.string(user, "userId");
        if (!user.has("coupons")) {
            JsonArray coupons = new JsonArray();
            for (JsonElement grant : ServerState.array(DATA.getAsJsonObject("wallets"), userId)) {
                JsonObject given = grant.getAsJsonObject();
                coupons.add(give(given.get("template").getAsString(), "wallet", given.get("days").getAsLong() * DAY));
            }
            user.add("coupons", coupons);
        }
        JsonArray coupons = user.getAsJsonArray("coupons");
        synchronized (state.orders) {
            for (JsonObject order : state.orders.values()) {
                if (userId.equals(ServerState.string(order, "userId")) && order.has("couponPackageId")
                        && order.has("paid") && order.get("paid").getAsBoolean() && !order.has("couponsGiven")) {
                    JsonObject pack = pack(ServerState.string(order, "restaurantId"), order.get("couponPackageId").getAsString());
                    int times = order.get("quantity").getAsInt();
                    for (int i = 0; i < times; i++) {
                        for (JsonElement line : pack.getAsJsonArray("coupons")) {
                            for (int n = 0; n < line.getAsJsonObject().get("num").getAsInt(); n++) {
                                coupons.add(give(line.getAsJsonObject().get("template").getAsString(), "package", null));
                            }
                        }
                    }
                    order.addProperty("couponsGiven", true);
                }
                if (userId.equals(ServerState.string(order, "userId")) && order.has("memberCouponId")
                        && order.has("paid") && order.get("paid").getAsBoolean()) {
                    for (JsonElement coupon : coupons) {
                        if (coupon.getAsJsonObject().get("id").equals(order.get("memberCouponId")) && !coupon.getAsJsonObject().has("usedBy")) {
                            use(coupon.getAsJsonObject(), ServerState.string(order, "orderId"));
                        }
                    }
                }
            }
        }
        return coupons;
    }

    /** Whether an order of the restaurant with goods worth goods may use the coupon now. */
    static boolean usable(JsonObject coupon, String restaurantId, BigDecimal goods) {
        return !coupon.has("usedBy") && !expired(coupon)
                && (coupon.get("kind").getAsInt() != 0 || ServerState.string(coupon, "restaurantId").equals(restaurantId))
                && goods.compareTo(coupon.get("threshold").getAsBigDecimal()) >= 0;
    }

    /** The coupon's discount on goods: its amount, or its percent up to its cap; never more than the goods. */
    static BigDecimal discount(JsonObject coupon, BigDecimal goods) {
        BigDecimal off = coupon.has("percent")
                ? goods.multiply(coupon.get("percent").getAsBigDecimal()).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)
                        .min(coupon.get("cap").getAsBigDecimal())
                : coupon.get("amount").getAsBigDecimal();
        return off.min(goods).setScale(2, RoundingMode.HALF_UP);
    }

    /** The user's coupons of one restaurant (kind 0: its coupons and bought vouchers), not spent nor expired. */
    static JsonArray restaurantCoupons(ServerState state, JsonObject user, String restaurantId) {
        JsonArray held = new JsonArray();
        for (JsonElement element : coupons(state, user)) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("kind").getAsInt() == 0 && restaurantId.equals(ServerState.string(coupon, "restaurantId"))
                    && !coupon.has("usedBy") && !expired(coupon)) {
                held.add(coupon);
            }
        }
        return held;
    }

    /** Spends the coupon on the order. */
    static synchronized void use(JsonObject coupon, String orderId) {
        coupon.addProperty("usedBy", orderId);
    }

    static boolean expired(JsonObject coupon) {
        return coupon.get("expires").getAsLong() <= now();
    }

    /** A new coupon of the template, received now; it expires after the template's days, or after validFor seconds when given (negative: already expired). */
    private static JsonObject give(String templateId, String source, Long validFor) {
        JsonObject template = DATA.getAsJsonObject("templates").getAsJsonObject(templateId);
        JsonObject coupon = template.deepCopy();
        coupon.remove("days");
        coupon.addProperty("id", String.valueOf(NEXT_ID.getAndIncrement()));
        coupon.addProperty("template", templateId);
        coupon.addProperty("received", now());
        coupon.addProperty("expires", now() + (validFor != null ? validFor : template.get("days").getAsLong() * DAY));
        coupon.addProperty("source", source);
        return coupon;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- my coupons

    /** The filter tags and the sorts of my coupons (CouponListOption). */
    private static JsonElement options() {
        JsonObject options = new JsonObject();
        options.add("filterTagOptions", labels("ALL", "All", "PLATFORM", "Platform", "RESTAURANT", "Restaurant", "EXPIRING", "Expiring soon"));
        options.add("sortTypeOptions", labels("NEWEST", "Newest", "EXPIRING", "Expiring first", "VALUE", "Biggest discount"));
        return options;
    }

    private static JsonArray labels(String... valueAndLabel) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < valueAndLabel.length; i += 2) {
            JsonObject option = new JsonObject();
            option.addProperty("value", valueAndLabel[i]);
            option.addProperty("label", valueAndLabel[i + 1]);
            list.add(option);
        }
        return list;
    }

    /**
     * My coupons (CouponListV2Entity): filter "owned" the usable ones, "invalid" the used and the
     * expired ones (newest first); useType 1 only vouchers; filterTag and sortType as options() names
     * them; pageNum from 1, pageSize a page.
     */
    private JsonElement myCoupons(Request request) {
        JsonObject user = state.requireUser(request);
        boolean invalid = "invalid".equals(request.field("filter"));
        boolean vouchers = "1".equals(request.field("useType"));
        String tag = request.field("filterTag");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : coupons(state, user)) {
            JsonObject coupon = element.getAsJsonObject();
            boolean gone = coupon.has("usedBy") || expired(coupon);
            if (gone == invalid && (!vouchers || coupon.has("voucher")) && matches(coupon, tag)) {
                found.add(coupon);
            }
        }
        found.sort(order(invalid ? "NEWEST" : request.field("sortType")));
        return page(found, request, coupon -> listed(state, coupon, null));
    }

    static boolean matches(JsonObject coupon, String tag) {
        switch (tag) {
            case "PLATFORM":
                return coupon.get("kind").getAsInt() == 1;
            case "RESTAURANT":
                return coupon.get("kind").getAsInt() == 0;
            case "EXPIRING":
                return coupon.get("expires").getAsLong() - now() <= SOON;
            default:
                return true;
        }
    }

    /** The order of a sort: newest received, soonest expiring, or biggest discount on an order at the threshold. */
    static Comparator<JsonObject> order(String sort) {
        switch (sort) {
            case "EXPIRING":
                return Comparator.comparingLong(coupon -> coupon.get("expires").getAsLong());
            case "VALUE":
                return Comparator.comparing((JsonObject coupon) -> discount(coupon, coupon.get("threshold").getAsBigDecimal()
                        .max(BigDecimal.valueOf(100)))).reversed();
            default:
                return Comparator.comparingLong((JsonObject coupon) -> coupon.get("received").getAsLong()).reversed()
                        .thenComparing(coupon -> Long.parseLong(coupon.get("id").getAsString()), Comparator.reverseOrder());
        }
    }

    private static JsonObject page(List<JsonObject> coupons, Request request, java.util.function.Function<JsonObject, JsonObject> shown) {
        int size = Math.max(1, ServerState.number(request.field("pageSize")) == null ? 20 : ServerState.number(request.field("pageSize")).intValue());
        int pageNum = Math.max(1, ServerState.number(request.field("pageNum")) == null ? 1 : ServerState.number(request.field("pageNum")).intValue());
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * size; i < Math.min(coupons.size(), pageNum * size); i++) {
            list.add(shown.apply(coupons.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.add("couponList", list);
        answer.addProperty("hasNext", pageNum * size < coupons.size());
        answer.addProperty("total", coupons.size());
        return answer;
    }

    /** A coupon as the coupon lists show it (Coupon); with a reason when it can't be used. */
    static JsonObject listed(ServerState state, JsonObject coupon, String unusable) {
        boolean used = coupon.has("usedBy");
        boolean expired = expired(coupon);
        String value = coupon.has("percent") ? coupon.get("percent").getAsString() + "%" : coupon.get("amount").getAsString();
        JsonObject card = new JsonObject();
        card.add("id", coupon.get("id"));
        card.add("title", coupon.get("name"));
        card.addProperty("currency", "$");
        if (coupon.has("percent")) {
            // the share taken off, as the app reads it: 0.1 for 10%
            card.addProperty("percentString", coupon.get("percent").getAsBigDecimal().movePointLeft(2).toPlainString());
        } else {
            card.addProperty("fixedDisplay", value);
        }
        card.addProperty("ruleString", rule(coupon));
        JsonArray rules = new JsonArray();
        rules.add(rule(coupon));
        if (coupon.has("cap")) {
            rules.add("Up to $" + coupon.get("cap").getAsString() + " off");
        }
        card.add("rules", rules);
        JsonObject type = new JsonObject();
        type.add("kind", coupon.get("kind"));
        JsonObject validity = new JsonObject();
        validity.addProperty("content", used ? "Used" : "Expires " + LocalDate.ofEpochDay(
                Math.floorDiv(coupon.get("expires").getAsLong(), DAY)).toString());
        validity.addProperty("couponOverdue", expired);
        JsonObject shown = new JsonObject();
        shown.add("id", coupon.get("id"));
        shown.addProperty("typeName", coupon.get("kind").getAsInt() == 0 ? "merchant" : "platform");
        shown.add("card", card);
        shown.add("couponItemType", type);
        shown.add("validityTimeContentColor", validity);
        shown.addProperty("currency", "$");
        shown.addProperty("couponPrice", value);
        shown.addProperty("used", used);
        shown.addProperty("expired", expired);
        shown.addProperty("canUse", !used && !expired && unusable == null);
        if (used || expired || unusable != null) {
            shown.addProperty("unavailabilityReason", used ? "Already used" : expired ? "Expired" : unusable);
        }
        JsonObject button = new JsonObject();
        button.addProperty("show", !used && !expired);
        button.addProperty("description", "Use");
        if (coupon.get("kind").getAsInt() == 0) {
            JsonObject restaurant = state.restaurant(coupon.get("restaurantId").getAsString());
            JsonObject where = new JsonObject();
            where.add("restaurantId", coupon.get("restaurantId"));
            where.add("restaurantName", restaurant.get("name"));
            shown.add("restaurant", where);
            button.addProperty("link", "ft_link://app/skip/restaurant?restaurantId=" + coupon.get("restaurantId").getAsString());
        }
        shown.add("button", button);
        return shown;
    }

    private static String rule(JsonObject coupon) {
        BigDecimal threshold = coupon.get("threshold").getAsBigDecimal();
        return threshold.signum() == 0 ? "No minimum" : "Orders over $" + threshold.stripTrailingZeros().toPlainString();
    }

    /** The value of the user's usable coupons that expire today (CouponsTodayExpireAmountModel); none when none does. */
    private JsonElement expiringToday(Request request) {
        JsonObject user = state.requireUser(request);
        long endOfDay = (Math.floorDiv(now(), DAY) + 1) * DAY;
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : coupons(state, user)) {
            JsonObject coupon = element.getAsJsonObject();
            if (!coupon.has("usedBy") && !expired(coupon) && coupon.get("expires").getAsLong() <= endOfDay && coupon.has("amount")) {
                total = total.add(coupon.get("amount").getAsBigDecimal());
            }
        }
        JsonObject answer = new JsonObject();
        if (total.signum() > 0) {
            answer.addProperty("todayExpireAmount", total.setScale(2, RoundingMode.HALF_UP).toPlainString());
            answer.addProperty("currency", "$");
        }
        return answer;
    }

    /**
     * A page's falling reminder (body page; FallingPopViewBeanV2): the signed-in user's coupon that
     * expires soonest within three days, with the count of those and the link to My coupons; once a
     * user and page after the app reports it shown. No reminder (no id) when none expires soon.
     */
    private JsonElement expiringReminder(Request request) {
        JsonObject user = state.requireUser(request);
        List<JsonObject> soon = new ArrayList<>();
        for (JsonElement element : coupons(state, user)) {
            JsonObject coupon = element.getAsJsonObject();
            if (!coupon.has("usedBy") && !expired(coupon) && !coupon.has("membership")
                    && coupon.get("expires").getAsLong() - now() <= SOON) {
                soon.add(coupon);
            }
        }
        soon.sort(order("EXPIRING"));
        JsonObject answer = new JsonObject();
        String id = soon.isEmpty() ? "" : "expiring-" + soon.get(0).get("id").getAsString();
        if (id.isEmpty() || remindersShown.contains(ServerState.string(user, "userId") + " " + request.field("page") + " " + id)) {
            return answer;
        }
        answer.addProperty("id", id);
        answer.add("title", soon.get(0).get("name"));
        answer.addProperty("subTitle", (soon.size() == 1 ? "1 coupon expires" : soon.size() + " coupons expire") + " within 3 days");
        answer.addProperty("button", "Use");
        answer.addProperty("appLink", "ft_link://app/skip/couponlist");
        return answer;
    }

    /** The app's report of a falling reminder (body id, page, result): once shown (SUCCESS) it is not offered again on that page. */
    private JsonElement reminderShown(Request request) {
        JsonObject user = state.requireUser(request);
        if ("SUCCESS".equals(request.field("result"))) {
            remindersShown.add(ServerState.string(user, "userId") + " " + request.field("page") + " " + request.field("id"));
        }
        return new JsonObject();
    }

    // ---- codes

    /**
     * Redeems a code (body "code"): its coupons join the user's (RedeemCouponCodeData). A code is
     * redeemed once a user and up to its number of uses over all users, until its date; an empty,
     * unknown, expired, used-up or already redeemed code is refused with the message the page shows.
     */
    private JsonElement redeem(Request request) {
        JsonObject user = state.requireUser(request);
        List<JsonObject> given = redeemCode(user, request.field("code"));
        JsonArray list = new JsonArray();
        for (JsonObject coupon : given) {
            list.add(listed(state, coupon, null));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("summaryDesc", given.size() == 1 ? "You got 1 coupon" : "You got " + given.size() + " coupons");
        answer.add("couponList", list);
        return answer;
    }

    /** The coupons the code gives the user, now theirs; the refusal when the code gives none. */
    synchronized List<JsonObject> redeemCode(JsonObject user, String typed) {
        String code = typed.trim().toUpperCase(Locale.ROOT);
        if (code.isEmpty()) {
            throw new ApiException(REFUSED, "Please enter a code");
        }
        JsonObject rule = DATA.getAsJsonObject("codes").getAsJsonObject(code);
        if (rule == null) {
            throw new ApiException(REFUSED, "This code doesn't exist");
        }
        if (LocalDate.parse(rule.get("expires").getAsString()).plusDays(1).atStartOfDay().toEpochSecond(ZoneOffset.UTC) <= now()) {
            throw new ApiException(REFUSED, "This code has expired");
        }
        Set<String> users = redeemed.computeIfAbsent(code, c -> ConcurrentHashMap.newKeySet());
        String userId = ServerState.string(user, "userId");
        if (users.contains(userId)) {
            throw new ApiException(REFUSED, "You have already redeemed this code");
        }
        if (users.size() >= rule.get("uses").getAsInt()) {
            throw new ApiException(REFUSED, "This code has been used up");
        }
        users.add(userId);
        List<JsonObject> given = new ArrayList<>();
        JsonArray coupons = coupons(state, user);
        for (JsonElement template : rule.getAsJsonArray("templates")) {
            JsonObject coupon = give(template.getAsString(), "code", null);
            coupons.add(coupon);
            given.add(coupon);
        }
        return given;
    }

    // ---- member (VIP) coupons

    /** The user's usable coupons for buying a membership (body "primeType"), as CouponListV2Entity. */
    private JsonElement memberCoupons(Request request) {
        JsonObject user = state.requireUser(request);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : coupons(state, user)) {
            JsonObject coupon = element.getAsJsonObject();
            if (memberCoupon(coupon)) {
                found.add(coupon);
            }
        }
        found.sort(order("VALUE"));
        return page(found, request, coupon -> listed(state, coupon, null));
    }

    /**
     * A membership's price with the member coupon the request chose (couponId, unless
     * notUseDiscount), for the VIP page's price answers (MembershipPayInfoBean): memberPayInfo.useCouponInfo
     * shows the coupon (or how many the user may choose from), and the button's price and the client
     * secret's amount are less its discount. Unchanged for a user without member coupons.
     */
    static JsonObject withMemberCoupon(ServerState state, JsonObject user, Request request, JsonObject payInfo) {
        int held = 0;
        for (JsonElement element : coupons(state, user)) {
            held += memberCoupon(element.getAsJsonObject()) ? 1 : 0;
        }
        if (held == 0) {
            return payInfo;
        }
        JsonObject button = payInfo.getAsJsonObject("memberPayInfo").getAsJsonObject("button");
        BigDecimal price = button.get("price").getAsBigDecimal();
        JsonObject chosen = chosenMemberCoupon(state, user, request);
        BigDecimal off = chosen == null ? BigDecimal.ZERO : discount(chosen, price);
        JsonObject used = new JsonObject();
        used.add("couponId", chosen == null ? null : chosen.get("id"));
        used.add("cardId", chosen == null ? null : chosen.get("id"));
        used.addProperty("cardType", "platform");
        used.addProperty("notUseDiscount", chosen == null);
        used.addProperty("title", chosen != null ? chosen.get("name").getAsString() : held == 1 ? "1 coupon to choose" : held + " coupons to choose");
        used.addProperty("reductionAmount", chosen == null ? "" : "-$" + off.toPlainString());
        payInfo.getAsJsonObject("memberPayInfo").add("useCouponInfo", used);
        String paid = price.subtract(off).setScale(2, RoundingMode.HALF_UP).toPlainString();
        button.addProperty("price", paid);
        String secret = payInfo.get("paymentClientSecret").getAsString();
        payInfo.addProperty("paymentClientSecret", secret.substring(0, secret.lastIndexOf(':') + 1) + paid);
        return payInfo;
    }

    /**
     * The membership order's price with the member coupon the request chose (as withMemberCoupon),
     * for the order that buys it: the coupon is spent once the order is paid.
     */
    static BigDecimal memberOrderPrice(ServerState state, JsonObject user, Request request, JsonObject order, BigDecimal price) {
        JsonObject chosen = chosenMemberCoupon(state, user, request);
        if (chosen == null) {
            return price;
        }
        order.add("memberCouponId", chosen.get("id"));
        return price.subtract(discount(chosen, price));
    }

    private static boolean memberCoupon(JsonObject coupon) {
        return coupon.has("membership") && !coupon.has("usedBy") && !expired(coupon);
    }

    private static JsonObject chosenMemberCoupon(ServerState state, JsonObject user, Request request) {
        for (JsonElement element : coupons(state, user)) {
            JsonObject coupon = element.getAsJsonObject();
            if (memberCoupon(coupon) && !"true".equals(request.field("notUseDiscount"))
                    && coupon.get("id").getAsString().equals(request.field("couponId"))) {
                return coupon;
            }
        }
        return null;
    }

    /** Redeems a code on the member coupon page (body "code"), then answers the member coupons. */
    private JsonElement memberCode(Request request) {
        redeemCode(state.requireUser(request), request.field("code"));
        return memberCoupons(request);
    }

    // ---- coupon packages and restaurant vouchers

    /**
     * A coupon package of coupon-data.json's "packages", or a voucher package of its "vouchers"
     * (restaurantId given or not); null when there is none.
     */
    private static JsonObject pack(String restaurantId, String packageId) {
        JsonObject pack = DATA.getAsJsonObject("packages").getAsJsonObject(packageId);
        if (pack != null) {
            return pack;
        }
        for (Map.Entry<String, JsonElement> restaurant : DATA.getAsJsonObject("vouchers").entrySet()) {
            for (JsonElement element : restaurant.getValue().getAsJsonArray()) {
                JsonObject voucher = element.getAsJsonObject();
                if (voucher.get("packageId").getAsString().equals(packageId)
                        && (restaurantId.isEmpty() || restaurantId.equals(restaurant.getKey()))) {
                    JsonObject asPack = voucher.deepCopy();
                    asPack.addProperty("restaurantId", restaurant.getKey());
                    JsonObject line = new JsonObject();
                    line.add("template", voucher.get("template"));
                    line.add("num", voucher.get("quantity"));
                    JsonArray lines = new JsonArray();
                    lines.add(line);
                    asPack.add("coupons", lines);
                    return asPack;
                }
            }
        }
        return null;
    }

    private static JsonObject requirePack(String restaurantId, String packageId) {
        JsonObject pack = pack(restaurantId, packageId);
        if (pack == null) {
            throw new ApiException(REFUSED, "This package is no longer on sale");
        }
        return pack;
    }

    /** A coupon package's landing (CouponPackageDetailBean): its coupons and its buy button. */
    private JsonElement packageDetail(Request request) {
        String packageId = request.field("couponPackageId");
        JsonObject pack = requirePack("", packageId);
        JsonArray coupons = new JsonArray();
        for (JsonElement element : pack.getAsJsonArray("coupons")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject template = DATA.getAsJsonObject("templates").getAsJsonObject(line.get("template").getAsString());
            JsonObject shown = new JsonObject();
            shown.addProperty("displayPrice", template.has("percent") ? template.get("percent").getAsString() : template.get("amount").getAsString());
            shown.addProperty("isPercent", template.has("percent"));
            shown.add("num", line.get("num"));
            JsonArray rules = new JsonArray();
            rules.add(rule(template));
            rules.add("Valid for " + template.get("days").getAsString() + " days");
            shown.add("rules", rules);
            coupons.add(shown);
        }
        boolean free = new BigDecimal(pack.get("price").getAsString()).signum() == 0;
        JsonObject button = new JsonObject();
        button.addProperty("title", free ? "Claim for free" : "Buy for $" + pack.get("price").getAsString());
        button.add("dashPrice", pack.get("dashPrice"));
        button.addProperty("popupContent", free ? "Free for you" : "Worth " + pack.get("dashPrice").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("packageId", packageId);
        answer.add("title", pack.get("title"));
        answer.add("packageType", pack.get("packageType"));
        answer.addProperty("payDesc", "What's in the pack");
        answer.add("couponPackageList", coupons);
        answer.add("payButtonInfo", button);
        return answer;
    }

    /** The coupons of a package as the coupon lists show them (CouponListV2Entity). */
    private JsonElement packageCoupons(Request request) {
        String packageId = request.field("couponPackageId");
        List<JsonObject> coupons = new ArrayList<>();
        JsonObject offered = ServerState.load("cart-data.json").getAsJsonObject("couponPackage");
        if (pack("", packageId) == null && ServerState.string(offered, "id").equals(packageId)) {
            // the package the order page offers (cart-data.json): its coupons, platform ones
            for (JsonElement line : offered.getAsJsonArray("coupons")) {
                JsonObject coupon = line.getAsJsonObject().deepCopy();
                coupon.addProperty("kind", 1);
                coupon.addProperty("expires", now() + 30 * DAY);
                coupons.add(coupon);
            }
            return page(coupons, request, coupon -> listed(state, coupon, null));
        }
        JsonObject pack = requirePack("", packageId);
        for (JsonElement line : pack.getAsJsonArray("coupons")) {
            for (int n = 0; n < line.getAsJsonObject().get("num").getAsInt(); n++) {
                coupons.add(give(line.getAsJsonObject().get("template").getAsString(), "package", null));
            }
        }
        return page(coupons, request, coupon -> listed(state, coupon, null));
    }

    /**
     * Buys a coupon package or a restaurant's voucher package (body couponPackageId, quantity for
     * vouchers): an order in ServerState.orders for the cashier to pay (payOrderId and sn, the
     * orderId); its coupons are given once it is paid. A free package is paid at once.
     */
    private JsonElement purchase(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject pack = requirePack("", request.field("couponPackageId"));
        Double count = ServerState.number(request.field("quantity"));
        int quantity = count == null ? 1 : count.intValue();
        if (quantity < 1 || quantity > 10) {
            throw new ApiException(REFUSED, "Choose between 1 and 10");
        }
        BigDecimal amount = new BigDecimal(pack.get("price").getAsString()).multiply(BigDecimal.valueOf(quantity));
        String orderId = "CP" + System.currentTimeMillis() + NEXT_ID.getAndIncrement();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.add("userId", user.get("userId"));
        order.addProperty("type", "couponPackage");
        order.addProperty("couponPackageId", request.field("couponPackageId"));
        order.addProperty("restaurantId", ServerState.string(pack, "restaurantId"));
        order.addProperty("quantity", quantity);
        order.addProperty("status", OrderRoutes.AWAITING_PAYMENT);
        order.addProperty("createTime", now());
        order.addProperty("goodsAmount", amount);
        order.addProperty("payAmount", amount);
        order.addProperty("paid", amount.signum() == 0);
        state.orders.put(orderId, order);
        coupons(state, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("payOrderId", orderId);
        answer.addProperty("sn", orderId);
        return answer;
    }

    /**
     * The voucher packages a restaurant sells (VoucherPackagesBean), for the restaurant page's
     * discounts sheet, whose packages open the voucher page.
     */
    private static JsonArray voucherPackages(ServerState state, String restaurantId) {
        JsonArray packages = new JsonArray();
        for (JsonElement element : ServerState.array(DATA.getAsJsonObject("vouchers"), restaurantId)) {
            JsonObject voucher = element.getAsJsonObject();
            JsonObject template = DATA.getAsJsonObject("templates").getAsJsonObject(voucher.get("template").getAsString());
            JsonObject shown = new JsonObject();
            shown.add("packageId", voucher.get("packageId"));
            shown.add("packageTitle", template.get("name"));
            shown.addProperty("currency", "$");
            shown.add("price", voucher.get("price"));
            shown.add("originPrice", voucher.get("price"));
            shown.add("dashPrice", voucher.get("dashPrice"));
            shown.addProperty("storeOnly", "Only at " + state.restaurant(restaurantId).get("name").getAsString());
            shown.addProperty("totalQuantity", voucher.get("quantity").getAsString());
            shown.addProperty("threshold", rule(template));
            shown.add("packageExplain", voucher.getAsJsonArray("explain").get(0));
            JsonObject card = new JsonObject();
            card.add("fixedDisplay", template.get("amount"));
            JsonObject coupon = new JsonObject();
            coupon.add("card", card);
            JsonArray couponList = new JsonArray();
            couponList.add(coupon);
            shown.add("couponList", couponList);
            packages.add(shown);
        }
        return packages;
    }

    /**
     * A restaurant's vouchers for its discounts sheet (VoucherCouponsListBean): the signed-in user's
     * usable coupons of that restaurant, the voucher packages it sells and the biggest discount of those.
     */
    private JsonElement restaurantVouchers(Request request) {
        String restaurantId = request.field("restaurantId");
        JsonObject user = state.user(request);
        JsonArray held = new JsonArray();
        BigDecimal most = BigDecimal.ZERO;
        for (JsonElement element : user == null ? new JsonArray() : restaurantCoupons(state, user, restaurantId)) {
            JsonObject coupon = element.getAsJsonObject();
            held.add(listed(state, coupon, null));
            most = most.max(discount(coupon, coupon.get("threshold").getAsBigDecimal().max(BigDecimal.valueOf(100))));
        }
        JsonArray packages = voucherPackages(state, restaurantId);
        for (JsonElement pack : packages) {
            JsonObject template = DATA.getAsJsonObject("templates").getAsJsonObject(pack(restaurantId,
                    pack.getAsJsonObject().get("packageId").getAsString()).get("template").getAsString());
            most = most.max(discount(template, template.get("threshold").getAsBigDecimal().max(BigDecimal.valueOf(100))));
        }
        JsonObject answer = new JsonObject();
        answer.add("couponList", held);
        answer.add("merchantVoucherPackages", packages);
        if (most.signum() > 0) {
            answer.addProperty("maxDiscount", "$" + most.stripTrailingZeros().toPlainString());
        }
        return answer;
    }

    /**
     * The restaurant page's coupon strip (RestaurantCouponListData; body id, the restaurant): the
     * signed-in user's coupons usable there, received: the restaurant's own (a voucher in the voucher
     * style) and the platform ones; none for a guest.
     */
    private JsonElement restaurantStrip(Request request) {
        String restaurantId = request.field("id");
        JsonObject user = state.user(request);
        JsonArray strip = new JsonArray();
        for (JsonElement element : user == null ? new JsonArray() : coupons(state, user)) {
            JsonObject coupon = element.getAsJsonObject();
            if (!coupon.has("usedBy") && !expired(coupon) && !coupon.has("membership")
                    && (coupon.get("kind").getAsInt() == 1 || restaurantId.equals(ServerState.string(coupon, "restaurantId")))) {
                JsonObject info = new JsonObject();
                info.add("title", coupon.get("name"));
                info.add(coupon.has("percent") ? "percent" : "fixed", coupon.get(coupon.has("percent") ? "percent" : "amount"));
                info.addProperty("unit", "$");
                info.addProperty("isReceived", true);
                info.addProperty("isMerchantVoucher", coupon.has("voucher"));
                info.addProperty("viewType", coupon.has("voucher") ? 7 : 0);
                JsonObject item = new JsonObject();
                item.add("couponInfo", info);
                strip.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("couponList", strip);
        return answer;
    }

    /** A restaurant's voucher package (VoucherDetailBean); the restaurant's first one without a package id. */
    private JsonElement voucherDetail(Request request) {
        String restaurantId = request.field("restaurantId");
        String packageId = request.field("couponPackageId");
        if (packageId.isEmpty()) {
            JsonArray offered = ServerState.array(DATA.getAsJsonObject("vouchers"), restaurantId);
            packageId = offered.size() == 0 ? "" : offered.get(0).getAsJsonObject().get("packageId").getAsString();
        }
        JsonObject pack = pack(restaurantId, packageId);
        if (pack == null || !pack.has("restaurantId")) {
            throw new ApiException(REFUSED, "This restaurant sells no vouchers");
        }
        JsonObject template = DATA.getAsJsonObject("templates").getAsJsonObject(pack.get("template").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("packageId", packageId);
        answer.add("packageTitle", template.get("name"));
        answer.add("couponFixed", template.get("amount"));
        answer.add("couponQuantity", pack.get("quantity"));
        answer.addProperty("couponDiscountInfo", rule(template));
        answer.add("price", pack.get("price"));
        answer.add("dashPrice", pack.get("dashPrice"));
        answer.addProperty("rule", "Valid for " + template.get("days").getAsString() + " days");
        answer.add("explainList", pack.get("explain"));
        answer.add("restaurant", voucherRestaurant(pack.get("restaurantId").getAsString()));
        return answer;
    }

    private JsonObject voucherRestaurant(String restaurantId) {
        JsonObject restaurant = state.restaurant(restaurantId);
        JsonObject shown = new JsonObject();
        shown.addProperty("restaurantId", restaurantId);
        shown.add("restaurantName", restaurant.get("name"));
        shown.add("name", restaurant.get("name"));
        return shown;
    }

    /** A voucher order after its payment (VoucherPaySuccessBean); an unpaid or unknown order is refused. */
    private JsonElement voucherOrder(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject order = state.orders.get(request.field("orderSn"));
        if (order == null || !ServerState.string(order, "userId").equals(ServerState.string(user, "userId"))
                || !order.has("couponPackageId")) {
            throw new ApiException(REFUSED, "This order can't be found");
        }
        if (!order.get("paid").getAsBoolean()) {
            throw new ApiException(REFUSED, "This order is not paid yet");
        }
        coupons(state, user);
        JsonObject pack = requirePack(ServerState.string(order, "restaurantId"), order.get("couponPackageId").getAsString());
        JsonObject template = DATA.getAsJsonObject("templates").getAsJsonObject(pack.getAsJsonArray("coupons")
                .get(0).getAsJsonObject().get("template").getAsString());
        JsonObject answer = new JsonObject();
        answer.add("restaurantId", order.get("restaurantId"));
        answer.addProperty("isSuperMarket", false);
        answer.add("packageTitle", template.get("name"));
        answer.add("couponFixed", template.get("amount"));
        answer.addProperty("couponQuantity", pack.getAsJsonArray("coupons").get(0).getAsJsonObject().get("num").getAsInt()
                * order.get("quantity").getAsInt());
        answer.addProperty("packageExplain", "Your vouchers are in My coupons");
        if (!ServerState.string(order, "restaurantId").isEmpty()) {
            answer.add("restaurant", voucherRestaurant(order.get("restaurantId").getAsString()));
            answer.add("restaurantInfo", answer.getAsJsonObject("restaurant").get("name"));
        }
        return answer;
    }

    /** The user's package and voucher orders, newest first (VoucherPurchaseHistoryBean); type 1 only vouchers. */
    private JsonElement purchaseRecords(Request request) {
        JsonObject user = state.requireUser(request);
        boolean vouchers = "1".equals(request.field("type"));
        List<JsonObject> found = new ArrayList<>();
        synchronized (state.orders) {
            for (JsonObject order : state.orders.values()) {
                if (ServerState.string(order, "userId").equals(ServerState.string(user, "userId")) && order.has("couponPackageId")
                        && (!vouchers || !ServerState.string(order, "restaurantId").isEmpty())) {
                    found.add(0, order);
                }
            }
        }
        int size = ServerState.number(request.field("pageSize")) == null ? 20 : ServerState.number(request.field("pageSize")).intValue();
        int pageNum = ServerState.number(request.field("pageNum")) == null ? 1 : ServerState.number(request.field("pageNum")).intValue();
        JsonArray rows = new JsonArray();
        for (int i = (pageNum - 1) * size; i >= 0 && i < Math.min(found.size(), pageNum * size); i++) {
            JsonObject order = found.get(i);
            JsonObject pack = requirePack(ServerState.string(order, "restaurantId"), order.get("couponPackageId").getAsString());
            JsonObject row = new JsonObject();
            row.add("cardTitle", pack.has("title") ? pack.get("title")
                    : DATA.getAsJsonObject("templates").getAsJsonObject(pack.get("template").getAsString()).get("name"));
            row.addProperty("quantity", order.get("quantity").getAsString());
            row.addProperty("payAmount", "$" + order.get("payAmount").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString());
            row.addProperty("paymentDate", order.get("paid").getAsBoolean()
                    ? LocalDate.ofEpochDay(Math.floorDiv(order.get("createTime").getAsLong(), DAY)).toString() : "Awaiting payment");
            if (!ServerState.string(order, "restaurantId").isEmpty()) {
                row.add("restaurantName", state.restaurant(order.get("restaurantId").getAsString()).get("name"));
            }
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("rows", rows);
        answer.addProperty("hasNext", pageNum * size < found.size());
        return answer;
    }

    // ---- points

    /**
     * Exchanges the user's points for the coupon of an exchange card (body "cardId"), when the
     * points cover it (PointExchangeCouponResultModel): the account's "points", at first those
     * coupon-data.json gives the account.
     */
    private synchronized JsonElement exchangePoints(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject card = null;
        for (JsonElement element : DATA.getAsJsonArray("pointExchange")) {
            if (element.getAsJsonObject().get("cardId").getAsString().equals(request.field("cardId"))) {
                card = element.getAsJsonObject();
            }
        }
        if (card == null) {
            throw new ApiException(REFUSED, "This coupon can't be exchanged");
        }
        JsonObject startPoints = DATA.getAsJsonObject("points");
        String userId = ServerState.string(user, "userId");
        int points = user.has("points") ? user.get("points").getAsInt() : startPoints.has(userId) ? startPoints.get(userId).getAsInt() : 0;
        int price = card.get("points").getAsInt();
        if (points < price) {
            throw new ApiException(REFUSED, "You need " + price + " points, you have " + points);
        }
        user.addProperty("points", points - price);
        JsonObject coupon = give(card.get("template").getAsString(), "points", null);
        coupons(state, user).add(coupon);
        JsonObject answer = new JsonObject();
        answer.add("couponId", coupon.get("id"));
        answer.addProperty("typeName", coupon.get("kind").getAsInt() == 0 ? "merchant" : "platform");
        return answer;
    }

    /**
     * The coupons points buy, as the coupon lists offer them (Coupon with integralCoupon and the
     * card's redeemPoints; the card id is the exchange card's), for the lists that offer them (the
     * order's coupon choice); choosing one exchanges the points (/redemption).
     */
    static JsonArray pointOffers(ServerState state) {
        JsonArray offers = new JsonArray();
        for (JsonElement element : DATA.getAsJsonArray("pointExchange")) {
            JsonObject card = element.getAsJsonObject();
            JsonObject coupon = DATA.getAsJsonObject("templates").getAsJsonObject(card.get("template").getAsString()).deepCopy();
            coupon.add("id", card.get("cardId"));
            coupon.addProperty("expires", now() + coupon.get("days").getAsLong() * DAY);
            JsonObject shown = listed(state, coupon, null);
            shown.getAsJsonObject("card").add("redeemPoints", card.get("points"));
            shown.addProperty("integralCoupon", true);
            offers.add(shown);
        }
        return offers;
    }

    // ---- the home page's coupon offer

    /**
     * The home page's bottom coupon reminder, for the home's floatPopups answer
     * (HomeBottomActivityModel: activityType and discountReminder): the offer of coupon-data.json's
     * "homeOffer" to claim ("activityTips", its tap opens the claim dialog) until its hours from the
     * server's start have passed; once the signed-in user claimed it, a reminder to use them
     * ("couponTips", its tap opens My coupons).
     */
    static JsonObject homeReminder(ServerState state, Request request) {
        JsonObject user = state.user(request);
        boolean received = user != null && CLAIMED_HOME_OFFER.contains(ServerState.string(user, "userId"));
        JsonObject reminder = new JsonObject();
        reminder.add("id", DATA.getAsJsonObject("homeOffer").get("id"));
        reminder.addProperty("userGroup", user == null ? "guest" : "member");
        reminder.add("couponDto", offer(received));
        JsonObject model = new JsonObject();
        model.addProperty("activityType", received ? "couponTips" : "activityTips");
        model.add("discountReminder", reminder);
        return model;
    }

    /** The home offer's coupons and button (DiscountReminderCouponDtoModel). */
    private static JsonObject offer(boolean received) {
        JsonObject offer = DATA.getAsJsonObject("homeOffer");
        long end = START + offer.get("hours").getAsLong() * 3600;
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonElement templateId : offer.getAsJsonArray("templates")) {
            JsonObject template = DATA.getAsJsonObject("templates").getAsJsonObject(templateId.getAsString());
            JsonObject coupon = new JsonObject();
            coupon.addProperty("id", ++n);
            coupon.add("couponType", template.get("kind"));
            coupon.add("title", template.get("name"));
            coupon.addProperty("description", rule(template));
            coupon.addProperty("isFixed", template.has("amount"));
            coupon.addProperty(template.has("amount") ? "fixed" : "percent",
                    template.has("amount") ? template.get("amount").getAsString() : template.get("percent").getAsString());
            list.add(coupon);
        }
        JsonObject dto = new JsonObject();
        dto.add("title", offer.get("title"));
        dto.addProperty("category", "Coupons");
        dto.addProperty("description", list.size() + " coupons for your next orders");
        dto.add("couponList", list);
        dto.addProperty("endTime", end * 1000);
        dto.addProperty("buttonStatus", received ? 2 : now() < end ? 1 : 3);
        dto.addProperty("btnText", received ? "Use now" : "Claim");
        dto.addProperty("linkToUrl", "ft_link://app/skip/couponlist");
        return dto;
    }

    /**
     * Claims the home page's coupon offer (body "id"): its coupons join the user's, once a user, while
     * the offer runs (DiscountReminderCouponDtoModel, now received).
     */
    private synchronized JsonElement claimHomeOffer(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject offer = DATA.getAsJsonObject("homeOffer");
        if (!offer.get("id").getAsString().equals(request.field("id"))
                || now() >= START + offer.get("hours").getAsLong() * 3600) {
            throw new ApiException(REFUSED, "This offer has ended");
        }
        if (!CLAIMED_HOME_OFFER.add(ServerState.string(user, "userId"))) {
            throw new ApiException(REFUSED, "You have already claimed these coupons");
        }
        JsonArray coupons = coupons(state, user);
        for (JsonElement template : offer.getAsJsonArray("templates")) {
            coupons.add(give(template.getAsString(), "claim", null));
        }
        JsonObject answer = offer(true);
        answer.addProperty("toastText", "Coupons claimed");
        return answer;
    }
}
