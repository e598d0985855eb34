/*
 * Part of the stand-in for the app's back end (see LocalServer): messages, chat, customer service and push (jobs.md §17, §18).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The calls of messages, chat, customer service and push (jobs.md §17, §18), from message-data.json:
 * the message centre's messages (to one user or to every user of a country, of a kind the app's
 * MessageTypeEnum names), each sent its hours before the server started. What each user has read
 * is kept for the server's run.
 */
final class MessageRoutes {

    /** The answer to a message id the user has no message of. */
    static final int NOT_FOUND = 2000;
    /** The answer to a caller's number that can't be called. */
    static final int BAD_MOBILE = 2001;
    private static final JsonObject DATA = ServerState.load("message-data.json");
    private static final long START = System.currentTimeMillis();
    private static final long HOUR = 3600_000L;
    /** The customer-service chat page, under the server's address. */
    private static final String CHAT_PAGE = "udesk/chat";

    private final ServerState state;
    /** The riders of order-data.json. */
    private static final JsonObject RIDERS = ServerState.load("order-data.json").getAsJsonObject("riders");

    /** The masked number bound to each order (by order id). */
    private final Map<String, String> boundNumbers = new ConcurrentHashMap<>();
    /** The ids of the messages each user (by id) has read. */
    private final Map<String, Set<String>> read = new ConcurrentHashMap<>();

    MessageRoutes(ServerState state) {
        this.state = state;
    }

    void register(LocalServer server) {
        server.route("/api/messagecenter/public/msg/user/listV2", this::list);
        server.route("/api/messagecenter/public/msg/user/read", this::readOne);
        server.route("/api/messagecenter/public/msg/user/readAll", this::readAll);
        server.route("/api/messagecenter/public/msg/user/allUnreadCount", this::unreadCount);
        server.route("/api/order-center/public/orders/encryptedMobile", this::maskedNumber);
        server.page("/" + CHAT_PAGE, this::chatPage);
        server.page("/messages/posters", this::postersPage);
    }

    // ---- the message centre

    /** The user's messages, newest first, each with its time (epoch ms) and read state. */
    private List<JsonObject> messages(JsonObject user) {
        String userId = ServerState.string(user, "userId");
        Set<String> done = read.getOrDefault(userId, Set.of());
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement element : DATA.getAsJsonArray("messages")) {
            JsonObject data = element.getAsJsonObject();
            String to = ServerState.string(data, "to");
            if (to.equals(userId) || to.equals("*") && ServerState.string(data, "country").equals(ServerState.string(user, "country"))) {
                JsonObject message = data.deepCopy();
                message.remove("to");
                message.remove("hoursAgo");
                message.addProperty("link", ServerState.string(data, "link").replace("{base}", state.baseUrl()));
                long time = START - data.get("hoursAgo").getAsLong() * HOUR;
                message.addProperty("timeStr", String.valueOf(time));
                message.addProperty("createdAt", java.time.Instant.ofEpochMilli(time).toString());
                message.addProperty("readStatus", done.contains(ServerState.string(data, "id")) ? 1 : 0);
                result.add(message);
            }
        }
        result.sort(Comparator.comparingLong((JsonObject m) -> Long.parseLong(ServerState.string(m, "timeStr"))).reversed());
        return result;
    }

    /**
     * One page (pageSize, pageNum from 1) of the user's messages since timeStr (the newest the app
     * holds, sent again with its read state), of messageType when it is given.
     */
    private JsonElement list(Request request) {
        JsonObject user = state.requireUser(request);
        Double after = ServerState.number(request.field("timeStr"));
        String type = request.field("messageType");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : messages(user)) {
            boolean newer = after == null || Long.parseLong(ServerState.string(message, "timeStr")) >= after;
            if (newer && (type.isEmpty() || type.equals(ServerState.string(message, "messageType")))) {
                found.add(message);
            }
        }
        Double sizeAsked = ServerState.number(request.field("pageSize"));
        Double pageAsked = ServerState.number(request.field("pageNum"));
        int size = sizeAsked == null || sizeAsked < 1 ? 10 : sizeAsked.intValue();
        int from = (pageAsked == null || pageAsked < 1 ? 0 : pageAsked.intValue() - 1) * size;
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            rows.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("rows", rows);
        page.addProperty("hasNext", from + size < found.size());
        return page;
    }

    /** Marks one of the user's messages (the body's id) read. */
    private JsonElement readOne(Request request) {
        JsonObject user = state.requireUser(request);
        String id = request.field("id");
        for (JsonObject message : messages(user)) {
            if (ServerState.string(message, "id").equals(id)) {
                read.computeIfAbsent(ServerState.string(user, "userId"), k -> ConcurrentHashMap.newKeySet()).add(id);
                return null;
            }
        }
        throw new ApiException(NOT_FOUND, "Message not found");
    }

    /** Marks the user's messages of messageType read, or all of them when it is not given. */
    private JsonElement readAll(Request request) {
        JsonObject user = state.requireUser(request);
        String type = request.field("messageType");
        Set<String> done = read.computeIfAbsent(ServerState.string(user, "userId"), k -> ConcurrentHashMap.newKeySet());
        for (JsonObject message : messages(user)) {
            if (type.isEmpty() || type.equals(ServerState.string(message, "messageType"))) {
                done.add(ServerState.string(message, "id"));
            }
        }
        return null;
    }

    /** The red points: the user's unread messages (orders and customer service have none here). */
    private JsonElement unreadCount(Request request) {
        JsonObject user = state.requireUser(request);
        int unread = 0;
        for (JsonObject message : messages(user)) {
            unread += message.get("readStatus").getAsInt() == 0 ? 1 : 0;
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("totalUnreadCount", unread);
        counts.addProperty("orderTabUnreadCount", 0);
        counts.addProperty("messageUnreadCount", unread);
        counts.addProperty("toReviewCount", 0);
        counts.addProperty("isShowUDeskRedPoint", false);
        return counts;
    }

    // ---- the private call to the rider (the order page's call info is OrderServices')

    /** The signed-in user's order of the request's orderSn and its rider, who must be bringing it. */
    private JsonObject riderOf(Request request, JsonObject user) {
        JsonObject order = state.orders.get(request.field("orderSn"));
        if (order == null || !ServerState.string(order, "userId").equals(ServerState.string(user, "userId"))) {
            throw new ApiException(OrderRoutes.NO_SUCH_ORDER, "This order can't be found");
        }
        String riderId = ServerState.string(order, "riderId");
        if (riderId.isEmpty() || OrderRoutes.status(order) != OrderRoutes.ON_THE_WAY) {
            throw new ApiException(OrderRoutes.REFUSED, "No rider has your order yet");
        }
        return RIDERS.getAsJsonObject(riderId);
    }

    /**
     * The private number that connects the caller's number (mobileCountryCode, mobile) to the rider
     * of the order: one of maskedNumbers, bound to the order for the server's run (logged).
     */
    private JsonElement maskedNumber(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject rider = riderOf(request, user);
        String mobile = request.field("mobile").replaceAll("\\D", "");
        if (mobile.length() < 7) {
            throw new ApiException(BAD_MOBILE, "Please enter a valid phone number");
        }
        JsonArray pool = DATA.getAsJsonArray("maskedNumbers");
        String number = boundNumbers.computeIfAbsent(request.field("orderSn"),
                sn -> pool.get(boundNumbers.size() % pool.size()).getAsString());
        state.log("masked number " + number + " for order " + request.field("orderSn") + ": "
                + request.field("mobileCountryCode") + " " + mobile + " to rider " + ServerState.string(rider, "mobile"));
        JsonObject result = new JsonObject();
        result.addProperty("encryptedMobile", number);
        return result;
    }

    // ---- the pay-success page's banners

    /**
     * The activity banners (ActivityBannerData) of a paid order's success page (PayRoutes' paid
     * status): message-data.json's payBanners for the order's type, their {sn}, {restaurant} and
     * {base} filled in; one that shares (isShare) shares the order's link.
     */
    static JsonArray payBanners(JsonObject order, String base) {
        JsonArray banners = new JsonArray();
        for (JsonElement element : DATA.getAsJsonArray("payBanners")) {
            JsonObject banner = element.getAsJsonObject().deepCopy();
            if (ServerState.array(banner, "orderTypes").contains(order.get("type"))) {
                banner.remove("orderTypes");
                for (String field : List.of("icon", "bannerSubTitle", "url")) {
                    banner.addProperty(field, ServerState.string(banner, field).replace("{sn}", ServerState.string(order, "orderId"))
                            .replace("{restaurant}", ServerState.string(order, "restaurantName")).replace("{base}", base));
                }
                banners.add(banner);
            }
        }
        return banners;
    }

    // ---- customer service

    /**
     * The customer-service fields of a served city's config (StartRoutes): the chat page's address,
     * and whether the Account help opens the chat (the city is one of message-data.json's
     * chatFirstCities) rather than the help centre.
     */
    static void customerService(JsonObject config, JsonObject city, String base) {
        config.addProperty("uDeskHostUrl", base + CHAT_PAGE);
        config.addProperty("uDeskSwitchFeature", ServerState.array(DATA, "chatFirstCities").contains(city.get("cityId")));
    }

    /**
     * The customer-service chat for the page's query (the app's userId, nickName, customer): a
     * signed-in user's orders, newest first, each with the actions its state allows, which the page
     * asks of the app through its bridge (jsCallNative.postMessage), and the membership pages.
     */
    private RawRoute.Raw chatPage(Request request) {
        String userId = "user".equals(request.params.get("customer")) ? request.params.getOrDefault("userId", "") : "";
        String name = request.params.getOrDefault("nickName", "");
        StringBuilder html = new StringBuilder("<!doctype html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>Customer service</title></head>\n<body>\n"
                + "<h1>Customer service</h1>\n<p>" + escape("Hi" + (name.isEmpty() ? "" : " " + name) + ", how can we help?") + "</p>\n");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : state.orders.values()) {
            if (!userId.isEmpty() && ServerState.string(order, "userId").equals(userId)) {
                orders.add(0, order);
            }
        }
        if (userId.isEmpty()) {
            html.append("<p>Sign in to get help with an order.</p>\n");
        }
        for (JsonObject order : orders) {
            String sn = ServerState.string(order, "orderId");
            int status = OrderRoutes.status(order);
            html.append("<p>").append(escape("Order " + sn + " from " + ServerState.string(order, "restaurantName")
                    + ": " + OrderRoutes.statusText(order))).append("</p>\n");
            button(html, "Details of order " + sn, "skipOrderDetail", sn);
            if (status == OrderRoutes.ON_THE_WAY) {
                button(html, "Contact the rider of order " + sn, "contactDeliverer", sn);
                button(html, "Hurry order " + sn, "orderUrge", sn);
            }
            if (OrderRoutes.cancellable(order)) {
                button(html, "Cancel order " + sn, "cancelOrder", sn);
            }
            if (status == OrderRoutes.COMPLETED) {
                button(html, "Refund for order " + sn, "applyAfterSales", sn);
            }
        }
        button(html, "Membership", "skipVipCenter", null);
        html.append("<script>\nfunction call(method, params) {\n")
                .append("  jsCallNative.postMessage(JSON.stringify({method: method, params: params, callback: 'onNativeResult'}));\n")
                .append("}\nfunction onNativeResult(result) {}\n</script>\n</body></html>\n");
        return new RawRoute.Raw(200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---- saving images from a web page

    /**
     * The posters page (message-data.json's posters, which a message links to): the posters, and a
     * button that asks the app's hybrid bridge (hybrid://invoke/saveImages) to save them to the
     * phone's photos; the page shows whether they were saved.
     */
    private RawRoute.Raw postersPage(Request request) {
        JsonObject posters = DATA.getAsJsonObject("posters");
        String title = escape(ServerState.string(posters, "title"));
        StringBuilder html = new StringBuilder("<!doctype html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>\n<body>\n<h1>"
                + title + "</h1>\n<p>" + escape(ServerState.string(posters, "text")) + "</p>\n");
        JsonArray urls = new JsonArray();
        for (JsonElement image : posters.getAsJsonArray("images")) {
            urls.add(state.baseUrl() + image.getAsString());
            html.append("<img src=\"").append(escape(state.baseUrl() + image.getAsString())).append("\" width=\"160\">\n");
        }
        // the plugin reads "urls" as the text of a JSON array
        JsonObject params = new JsonObject();
        params.addProperty("urls", urls.toString());
        html.append("<button onclick=\"").append(escape("call('saveImages', " + params + ")")).append("\">Save the posters</button>\n")
                .append("<p id=\"result\"></p>\n<script>\nfunction call(method, params) {\n")
                .append("  window.JalvabexHybrid.postMessage('hybrid://invoke/' + method + '?params=' + encodeURIComponent(JSON.stringify(params)));\n")
                .append("}\nwindow.JalvabexHybrid.onNativeResult = function (protocol, result) {\n")
                .append("  var saved = JSON.parse(result).data.status === '0';\n")
                .append("  document.getElementById('result').textContent = saved ? 'Saved to your photos' : 'The posters could not be saved';\n")
                .append("};\n</script>\n</body></html>\n");
        return new RawRoute.Raw(200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** A button of the chat page that asks the app for method (on the order orderSn, when given). */
    private static void button(StringBuilder html, String text, String method, String orderSn) {
        html.append("<button onclick=\"").append(escape("call('" + method + "', "
                + (orderSn == null ? "{}" : "{\"orderSn\": \"" + orderSn + "\"}") + ")")).append("\">")
                .append(escape(text)).append("</button>\n");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
