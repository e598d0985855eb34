/*
 * Part of the stand-in for the app's back end (see LocalServer): the red packet of a paid order.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The red packet that shares an order (jobs.md §18.1, §19.3), from redpacket-data.json: the lottery
 * link of one of the user's paid orders (lottery/group/link/build), and the red packet's web page
 * (redpacket/order?orderNo=SN, the address of HomeRoutes' SHARE_ORDER pop-up), whose script shares
 * that link through the app's bridge (CallShare).
 */
final class RedPacketRoutes {

    private final ServerState state;
    private final JsonObject data = ServerState.load("redpacket-data.json");

    RedPacketRoutes(ServerState state) {
        this.state = state;
    }

    void register(LocalServer server) {
        server.route("/api/smart/marketing/app/lottery/group/link/build", this::link);
        server.page("/redpacket/order", this::page);
    }

    /**
     * The lottery link of an order (body orderNo, activityType; answer: ShareOrderLinkBean): the
     * link, its words and the restaurant's photo; only for a paid order of the signed-in user.
     */
    private JsonElement link(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject order = state.orders.get(request.field("orderNo"));
        if (order == null || !ServerState.string(order, "userId").equals(ServerState.string(user, "userId"))) {
            throw new ApiException(OrderRoutes.NO_SUCH_ORDER, "No such order");
        }
        if (!order.has("paid") || !order.get("paid").getAsBoolean()) {
            throw new ApiException(OrderRoutes.REFUSED, "Pay the order to share it");
        }
        return link(order, request.field("activityType"));
    }

    private JsonObject link(JsonObject order, String activityType) {
        String restaurant = ServerState.string(order, "restaurantName");
        JsonObject words = data.getAsJsonObject("link");
        JsonObject link = new JsonObject();
        link.addProperty("url", state.baseUrl() + "lottery/" + activityType.toLowerCase() + "?orderNo="
                + URLEncoder.encode(order.get("orderId").getAsString(), StandardCharsets.UTF_8));
        link.addProperty("title", words.get("title").getAsString().replace("{restaurant}", restaurant));
        link.addProperty("subtitle", OrderRoutes.content(order));
        link.addProperty("image", state.baseUrl() + "restaurant-photos/shop-" + ServerState.string(order, "restaurantId") + ".png");
        link.addProperty("weChatMoments", words.get("weChatMoments").getAsString().replace("{restaurant}", restaurant));
        link.addProperty("clipDesc", words.get("clipDesc").getAsString().replace("{restaurant}", restaurant));
        return link;
    }

    /**
     * redpacket/order?orderNo=SN: the red packet's page, its title and words and a button whose
     * bridge call (CallShare) shares the order's lottery link (copy, system share); a 404 for an
     * order that is unknown or unpaid.
     */
    private RawRoute.Raw page(Request request) {
        JsonObject order = state.orders.get(request.field("orderNo"));
        if (order == null || !order.has("paid") || !order.get("paid").getAsBoolean()) {
            return WebRoutes.html(404, "<!doctype html><html><head><title>Not found</title></head><body><h1>Page not found</h1></body></html>");
        }
        JsonObject page = data.getAsJsonObject("page");
        JsonObject link = link(order, "GROUP");
        JsonArray share = new JsonArray();
        for (JsonElement element : page.getAsJsonArray("share")) {
            JsonObject channel = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("platform", channel.get("platform").getAsString());
            item.addProperty("shareType", "webpage");
            item.add("title", link.get("title"));
            item.add("thumbal", link.get("image"));
            item.add("url", link.get("url"));
            item.addProperty("content", link.get("clipDesc").getAsString() + link.get("url").getAsString());
            item.add("copyData", item.get("content"));
            JsonArray inner = new JsonArray();
            inner.add(item);
            JsonObject entry = new JsonObject();
            entry.add("itemTitle", channel.get("itemTitle"));
            entry.add("data", inner);
            share.add(entry);
        }
        JsonObject params = new JsonObject();
        params.add("title", link.get("title"));
        params.add("share", share);
        String title = WebRoutes.escape(page.get("title").getAsString());
        StringBuilder html = new StringBuilder("<!doctype html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>\n"
                // the dialog is transparent: the packet is a card on a dimmed page
                + "<body style=\"margin:0;background:rgba(0,0,0,.6)\">\n<div style=\"margin:40% 10%;padding:16px;border-radius:12px;"
                + "background:#" + page.get("color").getAsString() + ";color:#fff;text-align:center\">\n<h1>"
                + title + "</h1>\n<p>" + WebRoutes.escape(page.get("text").getAsString().replace("{restaurant}",
                        ServerState.string(order, "restaurantName"))) + "</p>\n");
        html.append("<button onclick=\"").append(WebRoutes.escape("call('CallShare', " + params + ")")).append("\">")
                .append(WebRoutes.escape(page.get("button").getAsString())).append("</button>\n</div>\n")
                .append("<script>\n").append(WebRoutes.CALL_SCRIPT).append("</script>\n</body></html>\n");
        return WebRoutes.html(200, html.toString());
    }
}
