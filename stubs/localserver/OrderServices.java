/*
 * Part of the stand-in for the app's back end (see LocalServer): what the user does with a running or finished order.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Cancelling an order while it may be (with its refund to the chosen account), after-sales
 * applications on a completed one, the refund's destination, lowering the rider's tip, urging the
 * rider or the restaurant, reaching them, changing the order's contact, and the rider's place for
 * the map: each on the signed-in user's own order, refused with the app's codes when the order's
 * state does not allow it.
 */
final class OrderServices {

    /** The app's code for an order that can no longer be cancelled (OrderCheckCancelOption, CancelOrderPresenter). */
    static final int CANNOT_CANCEL = 1908;
    /** The app's code for a contact that can no longer be changed (OrderDetailPresenter). */
    static final int CANNOT_CHANGE_CONTACT = 1909;
    /** Days after delivery that after-sales may be asked for. */
    private static final int AFTER_SALES_DAYS = 7;
    /** Minutes before the rider may be urged again. */
    private static final int URGE_MINUTES = 5;
    /** The refund mode that pays back into the app's wallet (order-data.json refundAccounts). */
    static final int TO_WALLET = 2;

    private final OrderRoutes routes;
    private final ServerState state;
    /** The photos of after-sales applications by their name under after-sales-photos/. */
    private final Map<String, byte[]> photos = new ConcurrentHashMap<>();

    OrderServices(OrderRoutes routes) {
        this.routes = routes;
        this.state = routes.state;
    }

    void register(LocalServer server) {
        server.route("/api/order-center/public/orders/canCancel", this::canCancel);
        server.route("/api/order-center/public/orders/orderPriceCanBeRefund", this::cancelReasons);
        server.route("/api/order-center/public/orders/cancel", this::cancel);
        server.route("/api/customerservice/refund/order/getRefundReasonList", this::afterSalesReasons);
        server.route("/api/customerservice/refund/order/getRefundGoodsInfo", this::afterSalesGoods);
        server.route("/api/customerservice/refund/order/uploadImg", this::uploadPhoto);
        server.page("/after-sales-photos/*", request -> {
            byte[] photo = photos.get(request.path.substring("/after-sales-photos/".length()));
            return photo == null ? new RawRoute.Raw(404, "text/plain", new byte[0]) : new RawRoute.Raw(200, "image/jpeg", photo);
        });
        server.route("/api/customerservice/refund/order/apply/v2", this::applyAfterSales);
        server.route("/api/customerservice/refund/order/judgeInfo/save", this::judgeInfo);
        server.route("/api/customerservice/refund/order/getRefundDetail", this::afterSalesDetail);
        server.route("/api/customerservice/in/sale/refund/getOrderRefundInfo", this::refundInfo);
        server.route("/api/customerservice/in/sale/refund/walletTransferOriginal", this::refundToOriginal);
        server.route("/api/customerservice/refund/order/base/modify/tips/apply/get", this::tipRefundCard);
        server.route("/api/customerservice/refund/order/modify/tips/apply/get", this::tipOptions);
        server.route("/api/customerservice/refund/order/modify/tips/apply", this::lowerTip);
        server.route("/api/dispatchercenter/public/user/hurryUpDelivererByOrderSn", this::urgeRider);
        server.route("/api/orderservice/public/order/pushMerchant", this::urgeRestaurant);
        server.route("/api/orderservice/public/order/pushAddTip", this::urgeDispatch);
        server.route("/api/order-center/public/orders/merchantPhone", this::restaurantPhone);
        server.route("/api/number/public/queryCallInfo", this::callInfo);
        server.route("/api/order-center/public/orders/contactInfoCanChange", this::canChangeContact);
        server.route("/api/order-center/public/orders/contactInfoChange", this::changeContact);
        server.route("/api/orderservice/public/orders/trackingLocation", this::trackingLocation);
        server.route("/api/search/addresses/orderAddress/updateOrder", this::addressChoices);
        server.route("/api/orderservice/public/order/update/address", this::changeAddress);
        server.route("/api/orderservice/public/order/update/address/commit", this::commitAddress);
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean paid(JsonObject order) {
        return order.has("paid") && order.get("paid").getAsBoolean();
    }

    /** The refund accounts an order paid by card may be refunded to (AfterSalesRefundAccountBean). */
    private JsonObject refundAccounts(String title) {
        JsonObject accounts = new JsonObject();
        accounts.addProperty("refundAccountkeyName", "Refund to");
        accounts.addProperty("selectRefundAccountTitle", title);
        JsonArray options = new JsonArray();
        for (JsonElement element : routes.data.getAsJsonArray("refundAccounts")) {
            JsonObject option = element.getAsJsonObject().deepCopy();
            option.addProperty("selected", false);
            options.add(option);
        }
        accounts.add("accountOptions", options);
        return accounts;
    }

    private String refundAccountName(int mode) {
        for (JsonElement element : routes.data.getAsJsonArray("refundAccounts")) {
            if (element.getAsJsonObject().get("refundMode").getAsInt() == mode) {
                return ServerState.string(element.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    /** Pays amount back to the user: into the wallet for TO_WALLET, else to the card; kept as the order's refund. */
    private JsonObject refund(JsonObject order, BigDecimal amount, int mode, String what) {
        JsonObject refund = new JsonObject();
        refund.addProperty("refundNo", "R" + order.get("orderId").getAsString() + "-" + UUID.randomUUID().toString().substring(0, 6));
        refund.addProperty("amount", amount);
        refund.addProperty("mode", mode);
        refund.addProperty("what", what);
        refund.addProperty("time", OrderRoutes.now());
        JsonArray refunds = order.has("refunds") ? order.getAsJsonArray("refunds") : new JsonArray();
        refunds.add(refund);
        order.add("refunds", refunds);
        if (mode == TO_WALLET) {
            state.balances.merge(ServerState.string(order, "userId"), amount, BigDecimal::add);
        }
        state.log("order " + order.get("orderId").getAsString() + " refunded " + money(amount) + " (" + what + ") to " + refundAccountName(mode));
        return refund;
    }

    // ---- cancelling

    private void cancellable(JsonObject order) {
        if (!OrderRoutes.cancellable(order)) {
            throw new ApiException(CANNOT_CANCEL, OrderRoutes.status(order) == OrderRoutes.ON_THE_WAY
                    ? "The rider already has your order, so it can no longer be cancelled."
                    : "This order can no longer be cancelled.");
        }
    }

    /** Whether the order may still be cancelled (query orderSn): null, or CANNOT_CANCEL with the reason. */
    JsonElement canCancel(Request request) {
        cancellable(routes.order(request));
        return JsonNull.INSTANCE;
    }

    /** The cancel page (OrderReasonBean): the reasons, the amount, and for a paid order where the refund may go. */
    JsonElement cancelReasons(Request request) {
        JsonObject order = routes.order(request);
        cancellable(order);
        JsonObject result = new JsonObject();
        JsonArray reasons = new JsonArray();
        for (JsonElement element : routes.data.getAsJsonArray("cancelReasons")) {
            reasons.add(element.getAsJsonObject().deepCopy());
        }
        result.add("cancel_reason_enums", reasons);
        result.addProperty("price", OrderRoutes.money(order.get("payAmount")));
        if (paid(order)) {
            result.add("refund_account", refundAccounts("Where should the refund of $" + OrderRoutes.money(order.get("payAmount")) + " go?"));
            result.addProperty("status_info", "$" + OrderRoutes.money(order.get("payAmount")) + " will be refunded");
        }
        boolean accepted = OrderRoutes.status(order) == OrderRoutes.ACCEPTED;
        result.addProperty("can_contact_merchant", accepted);
        if (accepted) {
            result.addProperty("merchant_phone", ServerState.string(routes.data.getAsJsonObject("restaurantPhones"), ServerState.string(order, "restaurantId")));
        }
        return result;
    }

    /**
     * Cancels the order (body orderSn, reasonEnum, reasonDetail, orderRefundMode): a reason of the
     * list must be given, and for a paid order the refund's account, which gets the amount paid.
     */
    JsonElement cancel(Request request) {
        JsonObject order = routes.order(request);
        cancellable(order);
        JsonObject reason = null;
        for (JsonElement element : routes.data.getAsJsonArray("cancelReasons")) {
            if (String.valueOf(element.getAsJsonObject().get("id").getAsInt()).equals(request.field("reasonEnum"))) {
                reason = element.getAsJsonObject();
            }
        }
        if (reason == null) {
            throw new ApiException(OrderRoutes.REFUSED, "Please choose a reason");
        }
        String words = request.field("reasonDetail").trim();
        Double mode = ServerState.number(request.field("orderRefundMode"));
        if (paid(order) && (mode == null || refundAccountName(mode.intValue()) == null)) {
            throw new ApiException(OrderRoutes.REFUSED, "Please choose where the refund goes");
        }
        order.addProperty("cancelReason", words.isEmpty() ? ServerState.string(reason, "reason_text") : words);
        OrderRoutes.setStatus(order, OrderRoutes.CANCELLED, OrderRoutes.now());
        state.log("order " + order.get("orderId").getAsString() + " cancelled: " + ServerState.string(order, "cancelReason"));
        if (paid(order)) {
            refund(order, OrderRoutes.amount(order, "payAmount"), mode.intValue(), "cancelled");
        }
        return JsonNull.INSTANCE;
    }

    // ---- after-sales

    private void afterSalesOpen(JsonObject order) {
        if (OrderRoutes.status(order) != OrderRoutes.COMPLETED) {
            throw new ApiException(OrderRoutes.REFUSED, "After-sales is available once the order is completed");
        }
        if (OrderRoutes.now() - order.get("statusTime").getAsLong() > AFTER_SALES_DAYS * 24 * 3600L) {
            throw new ApiException(OrderRoutes.REFUSED, "After-sales is available for " + AFTER_SALES_DAYS + " days after delivery");
        }
    }

    private JsonObject afterSalesReason(String refundType) {
        for (JsonElement element : routes.data.getAsJsonArray("afterSalesReasons")) {
            if (String.valueOf(element.getAsJsonObject().get("refundType").getAsInt()).equals(refundType)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** OrderRefundReasonListModel: the after-sales reasons of a completed order. */
    JsonElement afterSalesReasons(Request request) {
        afterSalesOpen(routes.order(request));
        JsonObject result = new JsonObject();
        result.add("reasonList", routes.data.getAsJsonArray("afterSalesReasons").deepCopy());
        return result;
    }

    /** The after-sales form (AfterSalesGoodsInfoBean; query orderSn, refundType): the order's goods, where refunds go. */
    JsonElement afterSalesGoods(Request request) {
        JsonObject order = routes.order(request);
        afterSalesOpen(order);
        JsonObject reason = afterSalesReason(request.field("refundType"));
        if (reason == null) {
            throw new ApiException(OrderRoutes.REFUSED, "Please choose what went wrong");
        }
        JsonObject result = new JsonObject();
        result.addProperty("orderSn", order.get("orderId").getAsString());
        result.addProperty("totalAmount", OrderRoutes.money(order.get("goodsAmount")));
        result.addProperty("currency", "$");
        JsonArray goods = new JsonArray();
        JsonArray items = ServerState.array(order, "items");
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("orderGoodsId", order.get("orderId").getAsString() + "-" + i);
            line.addProperty("goodsId", ServerState.string(item, "goodsId"));
            line.addProperty("goodsName", ServerState.string(item, "name"));
            line.addProperty("goodsUrl", routes.photo("goods-" + ServerState.string(item, "goodsId")));
            line.addProperty("goodsAttrDesc", ServerState.string(item, "attrs"));
            line.addProperty("goodsCount", item.get("count").getAsInt());
            line.addProperty("goodsPrice", OrderRoutes.money(item.get("price")));
            goods.add(line);
        }
        result.add("goodsInfos", goods);
        JsonObject instruction = new JsonObject();
        instruction.addProperty("instructionTitle", "How refunds work");
        instruction.addProperty("instructions", "Choose the goods that went wrong. We review your request within 24 hours and refund the goods' price.");
        result.add("refundInstruction", instruction);
        result.addProperty("placeholderStr", "Tell us what happened (" + ServerState.string(reason, "refundDesc").toLowerCase() + ")");
        result.addProperty("refundReasonCharLimit", 200);
        if (paid(order)) {
            result.add("refundableAccountDto", refundAccounts("Where should the refund go?"));
        }
        result.addProperty("email", ServerState.string(state.requireUser(request), "email"));
        result.addProperty("topTips", "Applying for: " + ServerState.string(reason, "refundDesc"));
        JsonObject confirm = new JsonObject();
        confirm.addProperty("title", "Send this request?");
        confirm.addProperty("content", "One request at a time: you can send another once this one is answered.");
        confirm.addProperty("leftButton", "Send");
        confirm.addProperty("rightButton", "Not yet");
        result.add("popupTips", confirm);
        return result;
    }

    /**
     * A photo for an application (the file part of a multipart body): kept for the server's run and
     * served at the address answered (UpLoadPhotoBean).
     */
    JsonElement uploadPhoto(Request request) {
        JsonObject user = state.requireUser(request);
        String type = String.valueOf(request.header("Content-Type"));
        String boundary = type.contains("boundary=") ? type.substring(type.indexOf("boundary=") + "boundary=".length()) : null;
        // The body's bytes one char each: the file's bytes run from the blank line after its part's headers to the next boundary.
        String body = new String(request.raw, StandardCharsets.ISO_8859_1);
        int file = body.indexOf("filename=");
        int start = file < 0 ? -1 : body.indexOf("\r\n\r\n", file);
        int end = start < 0 || boundary == null ? -1 : body.indexOf("\r\n--" + boundary, start);
        if (end < 0) {
            throw new ApiException(OrderRoutes.REFUSED, "No photo was uploaded");
        }
        String name = ServerState.string(user, "userId") + "-" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
        photos.put(name, body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1));
        String address = state.baseUrl() + "after-sales-photos/" + name;
        state.log("after-sales photo from " + ServerState.string(user, "userId") + ": " + address);
        JsonObject result = new JsonObject();
        result.addProperty("url", address);
        return result;
    }

    /**
     * An after-sales application (AfterSalesSubmitRequest): goods of the order in counts it had, a
     * reason of the list, the refund's account for a paid order; kept on the order, one at a time.
     */
    JsonElement applyAfterSales(Request request) {
        JsonObject order = routes.order(request);
        afterSalesOpen(order);
        JsonObject reason = afterSalesReason(request.field("refundType"));
        if (reason == null) {
            throw new ApiException(OrderRoutes.REFUSED, "Please choose what went wrong");
        }
        for (JsonElement element : ServerState.array(order, "afterSales")) {
            if ("pending".equals(ServerState.string(element.getAsJsonObject(), "status"))) {
                throw new ApiException(OrderRoutes.REFUSED, "We're still reviewing your last request for this order");
            }
        }
        JsonArray items = ServerState.array(order, "items");
        BigDecimal amount = BigDecimal.ZERO;
        JsonArray goods = new JsonArray();
        for (JsonElement element : ServerState.array(request.body, "goodsInfos")) {
            JsonObject line = element.getAsJsonObject();
            String id = ServerState.string(line, "orderGoodsId");
            String prefix = order.get("orderId").getAsString() + "-";
            Double index = id.startsWith(prefix) ? ServerState.number(id.substring(prefix.length())) : null;
            int count = line.has("goodsCount") ? line.get("goodsCount").getAsInt() : 0;
            if (index == null || index.intValue() >= items.size() || count < 1
                    || count > items.get(index.intValue()).getAsJsonObject().get("count").getAsInt()) {
                throw new ApiException(OrderRoutes.REFUSED, "Please choose goods of this order");
            }
            amount = amount.add(items.get(index.intValue()).getAsJsonObject().get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(count)));
            goods.add(line.deepCopy());
        }
        if (goods.size() == 0) {
            throw new ApiException(OrderRoutes.REFUSED, "Please choose the goods that went wrong");
        }
        Double mode = ServerState.number(request.field("refundMode"));
        if (paid(order) && (mode == null || refundAccountName(mode.intValue()) == null)) {
            throw new ApiException(OrderRoutes.REFUSED, "Please choose where the refund goes");
        }
        JsonObject application = new JsonObject();
        application.addProperty("refundNo", "AS" + order.get("orderId").getAsString() + "-" + (ServerState.array(order, "afterSales").size() + 1));
        application.add("refundType", reason.get("refundType"));
        application.add("refundDesc", reason.get("refundDesc"));
        application.addProperty("reason", request.field("refundReason"));
        application.add("goods", goods);
        application.add("photos", ServerState.array(request.body, "photosUrls"));
        application.addProperty("email", request.field("email"));
        application.addProperty("refundMode", mode == null ? 0 : mode.intValue());
        application.addProperty("amount", amount);
        application.addProperty("status", "pending");
        application.addProperty("time", OrderRoutes.now());
        JsonArray applications = ServerState.array(order, "afterSales");
        applications.add(application);
        order.add("afterSales", applications);
        state.log("order " + order.get("orderId").getAsString() + " after-sales " + ServerState.string(application, "refundNo")
                + ": " + ServerState.string(reason, "refundDesc") + ", " + money(amount));
        JsonObject result = new JsonObject();
        result.addProperty("showJudgeInfoForm", false);
        return result;
    }

    /** The form of more details on the last application (body orderSn and its answers), kept with it. */
    JsonElement judgeInfo(Request request) {
        JsonObject order = routes.order(request);
        JsonArray applications = ServerState.array(order, "afterSales");
        if (applications.size() == 0) {
            throw new ApiException(OrderRoutes.REFUSED, "There is no after-sales request for this order");
        }
        applications.get(applications.size() - 1).getAsJsonObject().add("judgeInfo", request.body.deepCopy());
        return JsonNull.INSTANCE;
    }

    private static JsonObject step(String desc, String time, boolean current, String remark) {
        JsonObject step = new JsonObject();
        step.addProperty("refundDesc", desc);
        step.addProperty("createAtStr", time);
        step.addProperty("currentStatus", current);
        step.addProperty("refundStatusRemark", remark);
        return step;
    }

    /**
     * The after-sales detail of the order (AfterSalesDetailBean; query orderSn): its applications,
     * newest first, each with the steps it takes: sent, reviewed (where a pending one stands), refunded.
     */
    JsonElement afterSalesDetail(Request request) {
        JsonArray applications = ServerState.array(routes.order(request), "afterSales");
        if (applications.size() == 0) {
            throw new ApiException(OrderRoutes.REFUSED, "There is no after-sales request for this order");
        }
        JsonArray infos = new JsonArray();
        for (int i = applications.size() - 1; i >= 0; i--) {
            JsonObject application = applications.get(i).getAsJsonObject();
            boolean pending = "pending".equals(ServerState.string(application, "status"));
            String amount = "$" + money(application.get("amount").getAsBigDecimal());
            String account = refundAccountName(application.get("refundMode").getAsInt());
            JsonArray log = new JsonArray();
            log.add(step("Request " + ServerState.string(application, "refundNo") + " sent: " + ServerState.string(application, "refundDesc")
                    + ", " + amount, OrderRoutes.time(application.get("time").getAsLong()), false, ServerState.string(application, "reason")));
            log.add(step("Under review", "", pending, pending ? "We answer within 24 hours" : null));
            log.add(step(account == null ? "Refund" : "Refund to " + account, "", !pending, null));
            JsonObject status = new JsonObject();
            status.addProperty("refundStatusDesc", pending ? "Under review" : ServerState.string(application, "status"));
            status.addProperty("refundAmount", amount);
            status.addProperty("refundAccount", account);
            JsonObject info = new JsonObject();
            info.add("refundNo", application.get("refundNo"));
            info.add("refundStatusInfo", status);
            info.add("refundLog", log);
            infos.add(info);
        }
        JsonObject result = new JsonObject();
        result.add("refundinfos", infos);
        return result;
    }

    // ---- refunds: where they went

    private JsonObject lastRefund(JsonObject order) {
        JsonArray refunds = ServerState.array(order, "refunds");
        if (refunds.size() == 0) {
            throw new ApiException(OrderRoutes.REFUSED, "This order has no refund");
        }
        return refunds.get(refunds.size() - 1).getAsJsonObject();
    }

    /** Where the order's refund went (OrderReturnAccountModel; body orderSn). */
    JsonElement refundInfo(Request request) {
        JsonObject refund = lastRefund(routes.order(request));
        JsonObject result = new JsonObject();
        JsonObject base = new JsonObject();
        base.addProperty("refundedAmountKey", "Refunded");
        base.addProperty("refundedAmountValue", "$" + money(refund.get("amount").getAsBigDecimal()));
        result.add("base", base);
        JsonObject account = new JsonObject();
        account.addProperty("refundAccountKey", "Refunded to");
        account.addProperty("refundAccountValue", refundAccountName(refund.get("mode").getAsInt()));
        account.addProperty("refundDesc", refund.get("mode").getAsInt() == TO_WALLET
                ? "You can move it back to your card while it is still in your wallet."
                : "Refunds to a card arrive in 3-5 business days.");
        result.add("account", account);
        return result;
    }

    /** Moves a refund paid into the wallet back to the card (body orderSn), while the wallet still holds it. */
    JsonElement refundToOriginal(Request request) {
        JsonObject order = routes.order(request);
        JsonObject refund = lastRefund(order);
        if (refund.get("mode").getAsInt() != TO_WALLET) {
            throw new ApiException(OrderRoutes.REFUSED, "This refund already went to your card");
        }
        BigDecimal amount = refund.get("amount").getAsBigDecimal();
        String userId = ServerState.string(order, "userId");
        if (state.balances.getOrDefault(userId, BigDecimal.ZERO).compareTo(amount) < 0) {
            throw new ApiException(OrderRoutes.REFUSED, "Your wallet no longer holds the refund");
        }
        state.balances.merge(userId, amount.negate(), BigDecimal::add);
        refund.addProperty("mode", 1);
        state.log("order " + order.get("orderId").getAsString() + " refund " + money(amount) + " moved from the wallet to the card");
        JsonObject message = new JsonObject();
        message.addProperty("title", "Refund moved");
        message.addProperty("content", "$" + money(amount) + " goes back to your card within 3-5 business days.");
        JsonObject result = new JsonObject();
        result.add("message", message);
        return result;
    }

    // ---- the rider's tip

    private static boolean tipLowered(JsonObject order) {
        return order.has("tipLowered") && order.get("tipLowered").getAsBoolean();
    }

    /** Whether the rider's tip of the order may still be lowered: a completed order with a tip, once. */
    static boolean tipMayBeLowered(JsonObject order) {
        return OrderRoutes.status(order) == OrderRoutes.COMPLETED && OrderRoutes.amount(order, "tip").signum() > 0 && !tipLowered(order);
    }

    /** The review success page's card offering to lower the tip (RefundTipsApplyModel); null when it may not be. */
    JsonElement tipRefundCard(Request request) {
        JsonObject order = routes.order(request);
        if (!tipMayBeLowered(order)) {
            return JsonNull.INSTANCE;
        }
        JsonObject result = new JsonObject();
        result.addProperty("icon", routes.photo("tip"));
        result.addProperty("chargeName", "Not happy with the delivery? Adjust your $" + OrderRoutes.money(order.get("tip")) + " tip");
        return result;
    }

    /** The tip choices (RefundTipsOptionModel; body orderSn): the tip given, then lower amounts down to none. */
    JsonElement tipOptions(Request request) {
        JsonObject order = routes.order(request);
        if (!tipMayBeLowered(order)) {
            throw new ApiException(OrderRoutes.REFUSED, "The tip of this order can't be changed");
        }
        BigDecimal tip = OrderRoutes.amount(order, "tip");
        JsonObject result = new JsonObject();
        result.addProperty("orderSn", order.get("orderId").getAsString());
        result.addProperty("title", "Adjust the rider's tip");
        result.addProperty("desc", "The difference is refunded to you.");
        result.addProperty("amount", money(tip));
        result.addProperty("currency", "$");
        JsonArray options = new JsonArray();
        for (BigDecimal share : new BigDecimal[] {BigDecimal.ONE, new BigDecimal("0.5"), BigDecimal.ZERO}) {
            JsonObject option = new JsonObject();
            option.addProperty("selectedAmount", money(tip.multiply(share)));
            option.addProperty("selected", share.signum() > 0 && share.compareTo(BigDecimal.ONE) == 0);
            options.add(option);
        }
        result.add("optionItems", options);
        JsonObject account = new JsonObject();
        account.addProperty("accountName", refundAccountName(TO_WALLET));
        account.addProperty("accountDesc", "arrives at once");
        account.addProperty("refundMode", TO_WALLET);
        account.addProperty("selected", true);
        result.add("account", account);
        return result;
    }

    /** Lowers the tip (body orderSn, modifyAmount, refundMode): the difference is refunded, to the wallet when asked. */
    JsonElement lowerTip(Request request) {
        JsonObject order = routes.order(request);
        if (!tipMayBeLowered(order)) {
            throw new ApiException(OrderRoutes.REFUSED, "The tip of this order can't be changed");
        }
        BigDecimal tip = OrderRoutes.amount(order, "tip");
        Double asked = ServerState.number(request.field("modifyAmount"));
        if (asked == null || asked < 0 || BigDecimal.valueOf(asked).compareTo(tip) >= 0) {
            throw new ApiException(OrderRoutes.REFUSED, "Please choose a lower tip");
        }
        BigDecimal lowered = BigDecimal.valueOf(asked).setScale(2, RoundingMode.HALF_UP);
        order.addProperty("tip", lowered);
        order.addProperty("payAmount", OrderRoutes.amount(order, "payAmount").subtract(tip.subtract(lowered)));
        order.addProperty("tipLowered", true);
        Double mode = ServerState.number(request.field("refundMode"));
        refund(order, tip.subtract(lowered), mode == null || refundAccountName(mode.intValue()) == null ? 1 : mode.intValue(), "tip lowered");
        return JsonNull.INSTANCE;
    }

    // ---- urging and reaching the rider or the restaurant

    /** Urges the rider of an order on the way (query orderSn): UrgeOrderBeanResultBean; once every URGE_MINUTES. */
    JsonElement urgeRider(Request request) {
        JsonObject order = routes.order(request);
        if (OrderRoutes.status(order) != OrderRoutes.ON_THE_WAY || OrderRoutes.isPickup(order)) {
            throw new ApiException(OrderRoutes.REFUSED, "Only an order on its way can be urged");
        }
        long now = OrderRoutes.now();
        long last = order.has("urgedAt") ? order.get("urgedAt").getAsLong() : 0;
        JsonObject rider = routes.rider(order);
        JsonObject result = new JsonObject();
        result.addProperty("sessionId", "rider-" + order.get("orderId").getAsString());
        if (now - last < URGE_MINUTES * 60L) {
            result.addProperty("hasSendUrgeOrderMessage", true);
            result.addProperty("alert", "You urged " + ServerState.string(rider, "name") + " a moment ago. Please give them a few minutes.");
            return result;
        }
        order.addProperty("urgedAt", now);
        state.log("order " + order.get("orderId").getAsString() + " rider urged");
        result.addProperty("hasSendUrgeOrderMessage", false);
        result.addProperty("alert", "We've asked " + ServerState.string(rider, "name") + " to hurry.");
        JsonObject info = new JsonObject();
        info.addProperty("customerTopContent", "Where is my order?");
        info.addProperty("delivererTopContent", ServerState.string(rider, "name") + ": I'm on my way, arriving around "
                + OrderRoutes.time(routes.arrival(order)));
        info.addProperty("middleContent", ServerState.string(OrderDetail.location(routes, order, "deliverer"), "desc"));
        result.add("hurryUpInfo", info);
        return result;
    }

    /** Reminds the restaurant of an order it has not sent out (body orderSn): OrderUrgeRestaurantModel, once. */
    JsonElement urgeRestaurant(Request request) {
        JsonObject order = routes.order(request);
        int status = OrderRoutes.status(order);
        if (status != OrderRoutes.AWAITING_ACCEPTANCE && status != OrderRoutes.ACCEPTED) {
            throw new ApiException(OrderRoutes.REFUSED, "The restaurant has already sent out this order");
        }
        JsonObject result = new JsonObject();
        boolean already = order.has("restaurantReminded");
        result.addProperty("reminded", !already);
        result.addProperty("msg", already ? "You've already reminded the restaurant." : "We've reminded the restaurant about your order.");
        order.addProperty("restaurantReminded", true);
        return result;
    }

    /** Asks for a rider sooner for an order being prepared (body orderSn): OrderUrgeDispatchModel. */
    JsonElement urgeDispatch(Request request) {
        JsonObject order = routes.order(request);
        if (OrderRoutes.status(order) != OrderRoutes.ACCEPTED || OrderRoutes.isPickup(order)) {
            throw new ApiException(OrderRoutes.REFUSED, "A rider can only be asked for while the restaurant prepares the order");
        }
        JsonObject result = new JsonObject();
        result.addProperty("addedTip", false);
        result.addProperty("statusTitle", "Looking for a rider");
        result.addProperty("statusDesc", "Your order is being prepared; a rider picks it up around "
                + OrderRoutes.time(order.get("statusTime").getAsLong() + routes.data.getAsJsonObject("clock").get("prepareMinutes").getAsLong() * 60));
        result.addProperty("content", "A higher tip helps find a rider sooner.");
        result.addProperty("btnText", "OK");
        return result;
    }

    /** The restaurant's phone for the order (OrderMerchantMobileBean). */
    JsonElement restaurantPhone(Request request) {
        JsonObject order = routes.order(request);
        JsonObject result = new JsonObject();
        result.addProperty("merchantMobile", ServerState.string(routes.data.getAsJsonObject("restaurantPhones"), ServerState.string(order, "restaurantId")));
        return result;
    }

    /**
     * How to reach the order's rider (MutableCallInfoModel): their chat and number, and the user's own
     * number for a private call; none before a rider has it.
     */
    JsonElement callInfo(Request request) {
        JsonObject order = routes.order(request);
        JsonObject rider = routes.rider(order);
        if (rider == null || OrderRoutes.status(order) != OrderRoutes.ON_THE_WAY) {
            throw new ApiException(OrderRoutes.REFUSED, "No rider has your order yet");
        }
        String mobile = ServerState.string(rider, "mobile");
        JsonObject im = new JsonObject();
        im.addProperty("sessionId", "rider-" + order.get("orderId").getAsString());
        im.addProperty("isCheckDeviceVersion", true);
        im.addProperty("mobile", mobile);
        im.addProperty("fullMobile", "+1" + mobile);
        im.addProperty("title", "Contact " + ServerState.string(rider, "name"));
        im.addProperty("desc", "Your rider");
        // The private call's dialog: the user's own number, which the private line connects to the rider.
        JsonObject user = state.requireUser(request);
        String own = ServerState.string(user, "mobile");
        JsonObject phone = new JsonObject();
        phone.addProperty("mobile", own);
        phone.addProperty("maskMobile", own.length() < 7 ? own : own.substring(0, 3) + "****" + own.substring(own.length() - 3));
        phone.addProperty("mobileCountryCode", "+" + ServerState.string(user, "mobileCountryCode"));
        phone.addProperty("canUseRealMobileCall", true);
        phone.addProperty("orderSn", order.get("orderId").getAsString());
        JsonObject result = new JsonObject();
        result.add("delivererImInfo", im);
        result.add("mobileEntity", phone);
        return result;
    }

    // ---- the order's contact

    private void contactChangeable(JsonObject order) {
        int status = OrderRoutes.status(order);
        if (status != OrderRoutes.AWAITING_ACCEPTANCE && status != OrderRoutes.ACCEPTED) {
            throw new ApiException(CANNOT_CHANGE_CONTACT, "The contact can only be changed before the rider picks up the order.");
        }
    }

    /** Whether the order's contact may still change (query orderSn). */
    JsonElement canChangeContact(Request request) {
        contactChangeable(routes.order(request));
        return JsonNull.INSTANCE;
    }

    /** Changes the order's contact (UpdateContactRequest): a name and a 10-digit phone. */
    JsonElement changeContact(Request request) {
        JsonObject order = routes.order(request);
        contactChangeable(order);
        String name = request.field("name").trim();
        String mobile = request.field("mobile").replaceAll("\\D", "");
        if (name.isEmpty()) {
            throw new ApiException(OrderRoutes.REFUSED, "Please enter the contact's name");
        }
        if (mobile.length() != 10) {
            throw new ApiException(OrderRoutes.REFUSED, "Please enter a 10-digit phone number");
        }
        JsonObject address = order.has("address") && order.get("address").isJsonObject() ? order.getAsJsonObject("address") : new JsonObject();
        address.addProperty("name", name);
        address.addProperty("mobile", mobile);
        address.addProperty("mobile_country_name", request.field("mobileCountryName").isEmpty() ? "CA" : request.field("mobileCountryName"));
        order.add("address", address);
        state.log("order " + order.get("orderId").getAsString() + " contact changed to " + name + " " + mobile);
        return JsonNull.INSTANCE;
    }

    // ---- the order's address

    /** Kilometres from the restaurant that an order's new address may lie. */
    private static final double ADDRESS_RANGE_KM = 8;

    private boolean inRange(JsonObject order, JsonObject address) {
        JsonObject restaurant = state.restaurant(ServerState.string(order, "restaurantId"));
        return restaurant != null && address.has("latitude") && ServerState.distanceKm(restaurant.get("lat").getAsDouble(),
                restaurant.get("lng").getAsDouble(), address.get("latitude").getAsDouble(), address.get("longitude").getAsDouble()) <= ADDRESS_RANGE_KM;
    }

    private void addressChangeable(JsonObject order) {
        int status = OrderRoutes.status(order);
        if (OrderRoutes.isPickup(order) || (status != OrderRoutes.AWAITING_ACCEPTANCE && status != OrderRoutes.ACCEPTED)) {
            throw new ApiException(OrderRoutes.REFUSED, "The address can only be changed before the rider picks up the order.");
        }
    }

    /** The user's saved addresses for the order's new address (AddressListDataModel; query orderSn), each marked in range or not. */
    JsonElement addressChoices(Request request) {
        JsonObject order = routes.order(request);
        addressChangeable(order);
        JsonArray addresses = new JsonArray();
        for (JsonElement element : ServerState.array(state.requireUser(request), "addresses")) {
            JsonObject address = element.getAsJsonObject().deepCopy();
            address.addProperty("in_range", inRange(order, address) ? 1 : 0);
            addresses.add(address);
        }
        JsonObject result = new JsonObject();
        result.addProperty("alert", "The new address must be within " + (int) ADDRESS_RANGE_KM + " km of " + ServerState.string(order, "restaurantName") + ".");
        result.add("addressViewTypeModel", addresses);
        return result;
    }

    private JsonObject savedAddress(Request request, String id) {
        for (JsonElement element : ServerState.array(state.requireUser(request), "addresses")) {
            if (ServerState.string(element.getAsJsonObject(), "id").equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new ApiException(OrderRoutes.REFUSED, "Please choose one of your addresses");
    }

    /** Asks to send the order to a saved address (body orderSn, addressId): UpdateAddressResultBean, to confirm. */
    JsonElement changeAddress(Request request) {
        JsonObject order = routes.order(request);
        addressChangeable(order);
        JsonObject address = savedAddress(request, request.field("addressId"));
        if (!inRange(order, address)) {
            throw new ApiException(OrderRoutes.REFUSED, "This address is too far from the restaurant");
        }
        order.addProperty("addressChange", ServerState.string(address, "id"));
        JsonObject result = new JsonObject();
        result.addProperty("needPay", false);
        result.addProperty("payPrompt", "Deliver to " + ServerState.string(address, "fullAddress") + " instead?");
        result.addProperty("updateRecordId", order.get("orderId").getAsString() + "-" + ServerState.string(address, "id"));
        return result;
    }

    /** Confirms the asked change (body orderSn, updateRecordId): the order goes to the new address. */
    JsonElement commitAddress(Request request) {
        JsonObject order = routes.order(request);
        addressChangeable(order);
        String asked = ServerState.string(order, "addressChange");
        if (asked.isEmpty() || !request.field("updateRecordId").equals(order.get("orderId").getAsString() + "-" + asked)) {
            throw new ApiException(OrderRoutes.REFUSED, "Please choose the new address again");
        }
        JsonObject saved = savedAddress(request, asked);
        JsonObject address = new JsonObject();
        address.add("id", saved.get("id"));
        address.add("name", saved.get("name"));
        address.add("mobile", saved.get("mobile"));
        address.add("mobile_country_name", saved.get("mobileCountryName"));
        address.add("full_address", saved.get("fullAddress"));
        address.add("detail_address", saved.get("detailAddress"));
        address.add("businessAddressV2", saved.get("businessAddress"));
        address.add("lat", saved.get("latitude"));
        address.add("lng", saved.get("longitude"));
        order.add("address", address);
        order.remove("addressChange");
        state.log("order " + order.get("orderId").getAsString() + " now goes to " + ServerState.string(saved, "fullAddress"));
        JsonObject result = new JsonObject();
        result.add("orderSn", order.get("orderId"));
        return result;
    }

    /** The map's points now (OrderTrackingLocationBean; body orderSn). */
    JsonElement trackingLocation(Request request) {
        JsonObject order = routes.order(request);
        JsonObject detail = OrderDetail.of(routes, order);
        JsonObject result = new JsonObject();
        result.add("sn", detail.get("sn"));
        result.add("status", detail.get("status"));
        result.add("shippingType", detail.get("shippingType"));
        if (detail.has("mapInfo")) {
            result.add("mapInfo", detail.get("mapInfo"));
        }
        return result;
    }
}
