/*
 * Part of the stand-in for the app's back end (see LocalServer): the order detail page's answer.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;

/**
 * One order as the order detail page reads it (OrderDetailBean): its status card with the buttons
 * of what the user may do now, the tracking steps, the map (restaurant, rider, user), the rider,
 * the goods and charges, the address, contact and order facts, from the order and the clock.
 */
final class OrderDetail {

    private OrderDetail() {
    }

    static JsonObject button(int actionType, String title, int style) {
        JsonObject button = new JsonObject();
        button.addProperty("actionType", actionType);
        button.addProperty("title", title);
        button.addProperty("style", style);
        return button;
    }

    /** The status card's buttons (the detail's action types). */
    static JsonArray buttons(JsonObject order) {
        JsonArray buttons = new JsonArray();
        int status = OrderRoutes.status(order);
        boolean pickup = OrderRoutes.isPickup(order);
        switch (status) {
            case OrderRoutes.AWAITING_PAYMENT:
                buttons.add(button(2, "Cancel order", 0));
                buttons.add(button(23, "Ask a friend to pay", 0));
                buttons.add(button(1, "Pay now", 1));
                break;
            case OrderRoutes.AWAITING_ACCEPTANCE:
            case OrderRoutes.ACCEPTED:
                buttons.add(button(2, "Cancel order", 0));
                buttons.add(button(15, "Call restaurant", 0));
                buttons.add(button(4, "Edit contact", 0));
                if (!pickup) {
                    buttons.add(button(16, "Edit address", 0));
                }
                break;
            case OrderRoutes.ON_THE_WAY:
                if (!pickup) {
                    buttons.add(button(13, "Urge", 0));
                    buttons.add(button(6, "Contact rider", 0));
                    buttons.add(button(19, "Rider profile", 0));
                }
                buttons.add(button(14, "Received", 1));
                break;
            case OrderRoutes.COMPLETED:
                buttons.add(button(3, "Reorder", 0));
                buttons.add(button(21, "After-sales", 0));
                buttons.add(button(7, "Receipt", 0));
                if (OrderServices.tipMayBeLowered(order)) {
                    buttons.add(button(22, "Adjust tip", 0));
                }
                if (order.has("refunds")) {
                    buttons.add(button(20, "Refund details", 0));
                }
                if (!OrderRoutes.reviewed(order)) {
                    buttons.add(button(5, "Review", 1));
                }
                break;
            default:
                if (order.has("refunds")) {
                    buttons.add(button(20, "Refund details", 0));
                }
                buttons.add(button(3, "Reorder", 1));
        }
        return buttons;
    }

    /** A point of the map (LocationInfoBean): the restaurant, the rider on the way, or the user. */
    static JsonObject location(OrderRoutes routes, JsonObject order, String role) {
        JsonObject restaurant = routes.state.restaurant(ServerState.string(order, "restaurantId"));
        JsonObject address = order.has("address") && order.get("address").isJsonObject() ? order.getAsJsonObject("address") : new JsonObject();
        double fromLat = restaurant == null ? 0 : restaurant.get("lat").getAsDouble();
        double fromLng = restaurant == null ? 0 : restaurant.get("lng").getAsDouble();
        double toLat = address.has("lat") ? address.get("lat").getAsDouble() : fromLat;
        double toLng = address.has("lng") ? address.get("lng").getAsDouble() : fromLng;
        JsonObject point = new JsonObject();
        point.addProperty("roleType", role);
        if ("restaurant".equals(role)) {
            point.addProperty("title", ServerState.string(order, "restaurantName"));
            point.addProperty("latitude", fromLat);
            point.addProperty("longitude", fromLng);
        } else if ("user".equals(role)) {
            point.addProperty("title", ServerState.string(address, "full_address"));
            point.addProperty("latitude", toLat);
            point.addProperty("longitude", toLng);
        } else {
            // The rider's way from the restaurant to the user, by the time gone since it left.
            double done = Math.min(1, (OrderRoutes.now() - order.get("statusTime").getAsLong())
                    / (double) Math.max(1, routes.arrival(order) - order.get("statusTime").getAsLong()));
            double lat = fromLat + (toLat - fromLat) * done;
            double lng = fromLng + (toLng - fromLng) * done;
            JsonObject rider = routes.rider(order);
            point.addProperty("title", rider == null ? "Rider" : ServerState.string(rider, "name"));
            long km10 = Math.round(ServerState.distanceKm(lat, lng, toLat, toLng) * 10);
            point.addProperty("desc", (km10 / 10.0) + " km away");
            point.addProperty("latitude", lat);
            point.addProperty("longitude", lng);
            point.addProperty("focus", true);
        }
        return point;
    }

    private static JsonObject step(String title, Long time, boolean reached) {
        JsonObject step = new JsonObject();
        step.addProperty("title", title);
        step.addProperty("time", time == null ? "" : OrderRoutes.time(time));
        step.addProperty("highlight", reached ? 1 : 0);
        return step;
    }

    private static Long timeOf(JsonObject order, int status) {
        Long time = null;
        for (JsonElement element : ServerState.array(order, "history")) {
            if (element.getAsJsonObject().get("status").getAsInt() == status) {
                time = element.getAsJsonObject().get("time").getAsLong();
            }
        }
        return time;
    }

    /** The tracking steps (OrderDetailStatusTrackBean): placed, paid, accepted, on its way, delivered. */
    static JsonArray track(JsonObject order) {
        JsonArray steps = new JsonArray();
        int status = OrderRoutes.status(order);
        steps.add(step("Order placed", order.get("createTime").getAsLong(), true));
        if (status == OrderRoutes.CANCELLED || status == OrderRoutes.REFUNDED) {
            steps.add(step(status == OrderRoutes.CANCELLED ? "Order cancelled" : "Order refunded",
                    order.get("statusTime").getAsLong(), true));
            return steps;
        }
        boolean pickup = OrderRoutes.isPickup(order);
        steps.add(step("Paid", timeOf(order, OrderRoutes.AWAITING_ACCEPTANCE), status >= OrderRoutes.AWAITING_ACCEPTANCE));
        steps.add(step("Restaurant accepted", timeOf(order, OrderRoutes.ACCEPTED), status >= OrderRoutes.ACCEPTED));
        steps.add(step(pickup ? "Ready for pickup" : "Rider on the way", timeOf(order, OrderRoutes.ON_THE_WAY), status >= OrderRoutes.ON_THE_WAY));
        steps.add(step(pickup ? "Picked up" : "Delivered", timeOf(order, OrderRoutes.COMPLETED), status >= OrderRoutes.COMPLETED));
        return steps;
    }

    private static JsonObject fact(String label, String name, boolean copy) {
        JsonObject fact = new JsonObject();
        fact.addProperty("label", label);
        fact.addProperty("name", name);
        fact.addProperty("isCopy", copy);
        return fact;
    }

    private static JsonObject charge(String title, String amount) {
        JsonObject charge = new JsonObject();
        charge.addProperty("title", title);
        charge.addProperty("amount", amount);
        return charge;
    }

    /** OrderDetailBean of the order. */
    static JsonObject of(OrderRoutes routes, JsonObject order) {
        String orderId = order.get("orderId").getAsString();
        String restaurantId = ServerState.string(order, "restaurantId");
        int status = OrderRoutes.status(order);
        boolean pickup = OrderRoutes.isPickup(order);
        JsonObject restaurant = routes.state.restaurant(restaurantId);
        JsonObject address = order.has("address") && order.get("address").isJsonObject() ? order.getAsJsonObject("address") : new JsonObject();
        JsonObject detail = new JsonObject();
        detail.addProperty("orderId", orderId);
        detail.addProperty("sn", orderId);
        detail.addProperty("businessType", OrderRoutes.TAKE_OUT);
        detail.addProperty("shippingType", pickup ? 0 : 1);
        detail.addProperty("status", status);
        detail.addProperty("photo", routes.photo("shop-" + restaurantId));
        detail.addProperty("price", OrderRoutes.money(order.get("payAmount")));
        if (status == OrderRoutes.AWAITING_PAYMENT) {
            detail.addProperty("unpaidPrice", OrderRoutes.money(order.get("payAmount")));
        }
        detail.addProperty("restaurantId", restaurantId);
        detail.addProperty("restaurantName", ServerState.string(order, "restaurantName"));
        detail.addProperty("paymentOrderId", orderId);
        detail.addProperty("couldSkipRestaurant", true);
        detail.addProperty("storeType", 1);

        JsonObject statusCard = new JsonObject();
        statusCard.addProperty("statusString", OrderRoutes.statusText(order));
        String desc;
        switch (status) {
            case OrderRoutes.AWAITING_PAYMENT:
                desc = "Pay within " + routes.data.getAsJsonObject("clock").get("payMinutes").getAsInt()
                        + " minutes or the order is cancelled";
                statusCard.addProperty("countdownTimeInterval", (order.get("createTime").getAsLong()
                        + routes.data.getAsJsonObject("clock").get("payMinutes").getAsLong() * 60) * 1000);
                break;
            case OrderRoutes.AWAITING_ACCEPTANCE:
            case OrderRoutes.ACCEPTED:
            case OrderRoutes.ON_THE_WAY:
                desc = (pickup ? "Ready around " : "Arrives around ") + OrderRoutes.time(routes.arrival(order));
                break;
            case OrderRoutes.CANCELLED:
                desc = ServerState.string(order, "cancelReason");
                break;
            default:
                desc = "Thanks for ordering from " + ServerState.string(order, "restaurantName");
        }
        statusCard.addProperty("descString", desc);
        statusCard.addProperty("progress", status == OrderRoutes.COMPLETED ? 1f
                : status == OrderRoutes.ON_THE_WAY ? 0.75f : status == OrderRoutes.ACCEPTED ? 0.5f : 0.25f);
        statusCard.add("buttons", buttons(order));
        JsonArray help = new JsonArray();
        for (JsonElement reason : ServerState.array(routes.data, "afterSalesReasons")) {
            help.add(reason);
        }
        statusCard.add("orderHelpEntranceDtos", help);
        detail.add("orderStatusInfo", statusCard);
        detail.add("trackingNodeList", track(order));

        JsonObject rider = routes.rider(order);
        if (rider != null && status == OrderRoutes.ON_THE_WAY) {
            JsonObject person = new JsonObject();
            person.add("id", rider.get("id"));
            person.addProperty("avatar", routes.photo("rider-" + ServerState.string(rider, "name")));
            person.add("name", rider.get("name"));
            person.add("rate", rider.get("rate"));
            person.addProperty("des", rider.get("deliveries").getAsInt() + " deliveries");
            person.add("mobile", rider.get("mobile"));
            JsonObject at = location(routes, order, "deliverer");
            person.addProperty("distance", ServerState.string(at, "desc"));
            person.add("latitude", at.get("latitude"));
            person.add("longitude", at.get("longitude"));
            person.addProperty("showIm", true);
            person.addProperty("showContactButton", true);
            detail.add("deliveryPersonInfo", person);
            detail.addProperty("delivererId", ServerState.string(order, "riderId"));
            JsonObject im = new JsonObject();
            im.add("mobile", rider.get("mobile"));
            im.addProperty("sessionId", "rider-" + orderId);
            detail.add("deliveryImInfo", im);
            JsonObject reward = new JsonObject();
            reward.addProperty("label", "Tip your rider");
            reward.addProperty("amount", OrderRoutes.money(order.get("tip")));
            detail.add("rewardDelivererInfo", reward);
        }
        if (status >= OrderRoutes.AWAITING_ACCEPTANCE && status <= OrderRoutes.ON_THE_WAY && !pickup) {
            JsonObject map = new JsonObject();
            JsonArray points = new JsonArray();
            points.add(location(routes, order, "restaurant"));
            points.add(location(routes, order, "user"));
            if (status == OrderRoutes.ON_THE_WAY) {
                points.add(location(routes, order, "deliverer"));
            }
            map.add("locationList", points);
            map.addProperty("refreshIntervalSeconds", 30);
            detail.add("mapInfo", map);
        }
        if (OrderRiders.bonusOffered(order)) {
            JsonObject bonus = new JsonObject();
            bonus.addProperty("title", "Add a bonus to find a rider sooner");
            bonus.addProperty("buttonText", "Add bonus");
            bonus.addProperty("additionalType", "RIDER_BONUS");
            detail.add("addDeliveryRewardVo", bonus);
        }
        if (status == OrderRoutes.ON_THE_WAY && order.has("pinCode")) {
            JsonObject pin = new JsonObject();
            pin.addProperty("code", ServerState.string(order, "pinCode"));
            pin.addProperty("hideCode", false);
            JsonObject dialog = new JsonObject();
            dialog.addProperty("title", "Give this code to your rider");
            JsonArray lines = new JsonArray();
            JsonObject line = new JsonObject();
            line.addProperty("title", "Your pin code");
            line.addProperty("subTitle", "The rider asks for it when handing over your order");
            lines.add(line);
            dialog.add("list", lines);
            pin.add("dialog", dialog);
            detail.add("confirmationCode", pin);
        }
        if (pickup && restaurant != null) {
            JsonObject pickupInfo = new JsonObject();
            pickupInfo.addProperty("title", "Pick up at");
            pickupInfo.addProperty("address", ServerState.string(order, "restaurantName"));
            pickupInfo.addProperty("restaurantLat", restaurant.get("lat").getAsDouble());
            pickupInfo.addProperty("restaurantLng", restaurant.get("lng").getAsDouble());
            pickupInfo.addProperty("showTitle", true);
            detail.add("pickupInfo", pickupInfo);
        }

        JsonObject receipt = new JsonObject();
        receipt.addProperty("title", ServerState.string(order, "restaurantName"));
        JsonArray goods = new JsonArray();
        for (JsonElement element : ServerState.array(order, "items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.addProperty("goodsName", ServerState.string(item, "name"));
            line.addProperty("goodsPhoto", routes.photo("goods-" + ServerState.string(item, "goodsId")));
            line.addProperty("goodsPrice", "$" + OrderRoutes.money(new com.google.gson.JsonPrimitive(
                    item.get("price").getAsBigDecimal().multiply(BigDecimal.valueOf(item.get("count").getAsInt())))));
            line.addProperty("goodsCount", item.get("count").getAsInt());
            line.addProperty("goodsCountStr", "x" + item.get("count").getAsInt());
            line.addProperty("goodsAttrs", ServerState.string(item, "attrs"));
            goods.add(line);
        }
        receipt.add("goods", goods);
        JsonArray charges = new JsonArray();
        charges.add(charge("Subtotal", "$" + OrderRoutes.money(order.get("goodsAmount"))));
        if (!pickup) {
            charges.add(charge("Delivery fee", "$" + OrderRoutes.money(order.get("deliveryFee"))));
        }
        if (OrderRoutes.amount(order, "tip").signum() > 0) {
            charges.add(charge("Rider tip", "$" + OrderRoutes.money(order.get("tip"))));
        }
        receipt.add("goodTotalPriceInfos", charges);
        if (OrderRoutes.amount(order, "discount").signum() > 0) {
            JsonArray discounts = new JsonArray();
            discounts.add(charge("Discount", "-$" + OrderRoutes.money(order.get("discount"))));
            receipt.add("discounts", discounts);
            receipt.addProperty("discountsPrice", "$" + OrderRoutes.money(order.get("discount")));
        }
        receipt.addProperty("totalPrice", "$" + OrderRoutes.money(order.get("payAmount")));
        detail.add("receiptInfo", receipt);

        if (!pickup) {
            JsonObject where = new JsonObject();
            where.addProperty("addressDetails", ServerState.string(address, "detail_address"));
            where.addProperty("fullAddress", ServerState.string(address, "full_address"));
            where.addProperty("recipientName", ServerState.string(address, "name"));
            where.addProperty("mobile", ServerState.string(address, "mobile"));
            detail.add("address", where);
        }
        JsonObject contact = new JsonObject();
        contact.addProperty("contactName", ServerState.string(address, "name"));
        contact.addProperty("mobile", ServerState.string(address, "mobile"));
        contact.addProperty("countryName", address.has("mobile_country_name") ? ServerState.string(address, "mobile_country_name") : "CA");
        contact.addProperty("countryCode", "+1");
        detail.add("contactInfo", contact);

        JsonObject facts = new JsonObject();
        facts.addProperty("title", "Order details");
        JsonArray list = new JsonArray();
        list.add(fact("Order number", orderId, true));
        list.add(fact("Placed", OrderRoutes.time(order.get("createTime").getAsLong()), false));
        String paidBy = order.has("paidBy") ? "a friend" : PayRoutes.methodName(ServerState.string(order, "payType"));
        list.add(fact("Payment", order.has("paid") && order.get("paid").getAsBoolean() ? "Paid by " + paidBy : "Not paid", false));
        if (!ServerState.string(order, "remark").isEmpty()) {
            list.add(fact("Notes", ServerState.string(order, "remark"), false));
        }
        facts.add("contentList", list);
        detail.add("orderInfo", facts);
        JsonArray photos = new JsonArray();
        for (JsonElement name : ServerState.array(order, "photos")) {
            JsonObject photo = new JsonObject();
            photo.addProperty("url", routes.photo(name.getAsString()));
            photo.addProperty("created_at", OrderRoutes.time(order.get("statusTime").getAsLong()));
            photos.add(photo);
        }
        for (JsonElement application : ServerState.array(order, "afterSales")) {
            for (JsonElement url : ServerState.array(application.getAsJsonObject(), "photos")) {
                JsonObject photo = new JsonObject();
                photo.add("url", url);
                photo.addProperty("created_at", OrderRoutes.time(application.getAsJsonObject().get("time").getAsLong()));
                photos.add(photo);
            }
        }
        if (photos.size() > 0) {
            JsonObject card = new JsonObject();
            card.addProperty("title", "Photos of your order");
            card.add("photos", photos);
            detail.add("orderPhotos", card);
        }
        JsonArray applications = ServerState.array(order, "afterSales");
        if (applications.size() > 0) {
            JsonObject last = applications.get(applications.size() - 1).getAsJsonObject();
            JsonObject afterSales = new JsonObject();
            afterSales.addProperty("title", "After-sales: " + ServerState.string(last, "refundDesc"));
            afterSales.addProperty("desc", ("pending".equals(ServerState.string(last, "status")) ? "Under review" : ServerState.string(last, "status"))
                    + ", $" + OrderRoutes.money(last.get("amount")));
            detail.add("customServiceInfo", afterSales);
        }
        BigDecimal difference = PayRoutes.difference(order);
        if (difference != null) {
            // The price difference left to pay: its card's button opens the online-pay page.
            String unpaid = OrderRoutes.money(new com.google.gson.JsonPrimitive(difference));
            JsonObject bottom = new JsonObject();
            bottom.addProperty("typeId", 1);
            bottom.addProperty("price", OrderRoutes.money(order.get("payAmount")));
            bottom.addProperty("unpaidPrice", unpaid);
            bottom.addProperty("moneyCode", "$");
            bottom.addProperty("desc", "A price difference of $" + unpaid + " is left to pay");
            bottom.addProperty("buttonTitle", "Pay $" + unpaid);
            detail.add("bottom", bottom);
        }
        if (restaurant != null) {
            detail.addProperty("restaurantMobile", ServerState.string(routes.data.getAsJsonObject("restaurantPhones"), restaurantId));
        }
        return detail;
    }
}
