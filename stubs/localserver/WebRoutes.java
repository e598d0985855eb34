/*
 * Part of the stand-in for the app's back end (see LocalServer): the web pages the app opens and the links it follows (jobs.md §19, §20, §24, §25).
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * The web pages the app opens and the links it follows, from web-data.json: the back end's web
 * pages (web/NAME), each a plain page whose script calls the app's hybrid bridge the way its plugins
 * read the calls, and whose addresses the hot config gives ("interface"); the scanned QR codes and
 * the NFC table tags the app asks about; the splash-ad files the app prefetches.
 */
final class WebRoutes {

    /** The code the app shows the server's message for in a dialog when a QR code means nothing (QrCodeScanManager.ALERT_DIALOG). */
    private static final int QR_ALERT = 102;
    /** The code the app asks the user to log in on for a QR code (QrCodeScanManager.NEED_LOGIN_CODE). */
    private static final int QR_NEED_LOGIN = 1001;
    /** A business error whose message the app shows (an NFC tag no shop uses). */
    private static final int UNKNOWN_TAG = 400;

    private final ServerState state;
    private final JsonObject data;
    private String base = "";

    WebRoutes(ServerState state) {
        this.state = state;
        this.data = ServerState.load("web-data.json");
    }

    void register(LocalServer server) {
        base = server.baseUrl();
        // The hot config gives the app the addresses of the web pages (invite, help center, ...).
        JsonObject pages = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("interface").entrySet()) {
            pages.addProperty(entry.getKey(), base + entry.getValue().getAsString());
        }
        for (Map.Entry<String, JsonElement> config : state.data.getAsJsonObject("hotConfig").entrySet()) {
            config.getValue().getAsJsonObject().add("interface", pages);
        }
        server.page("/web/*", this::webPage);
        server.page("/ads/*", this::adFile);
        server.route("/api/search/config/qrCode/parse", this::qrCode);
        server.route("/api/smart/marketing/app/nfc/shopCode/info", this::nfcTag);
        server.route("/api/common/remoteConfig", this::remoteConfig);
        // The tracker's uploads: its events (at the tracker's address, this server's root), its
        // Grafana events and the pages' metrics. The app joins these paths to addresses that end in
        // a slash; the double slash reaches this server as an authority, leaving the path without
        // its first segment, so each is served in that form too.
        server.page("/", this::trackedEvents);
        String[][] paths = {{"/api/common/public/unauth/user/event/report", "event"},
                {"/api/trait/gather/public/upload/metric/data", "metric"}};
        for (String[] path : paths) {
            RawRoute record = request -> tracked(path[1], request.body.toString());
            server.page(path[0], record);
            server.page(path[0].substring("/api".length()), record);
        }
    }

    /**
     * The tracker's batch of events (a JSON array of {event, params, timestamp, user, extra}), logged
     * as "tracked events KEY, KEY from DEVICE" (the extra's deviceId); a body that is no batch gets
     * code 400, for which the tracker keeps its events.
     */
    private RawRoute.Raw trackedEvents(Request request) {
        List<String> keys = new ArrayList<>();
        String device = "";
        try {
            for (JsonElement element : JsonParser.parseString(new String(request.raw, StandardCharsets.UTF_8)).getAsJsonArray()) {
                JsonObject event = element.getAsJsonObject();
                keys.add(event.get("event").getAsString());
                if (event.has("extra") && device.isEmpty()) {
                    device = ServerState.string(event.getAsJsonObject("extra"), "deviceId");
                }
            }
        } catch (RuntimeException notABatch) {
            keys.clear();
        }
        if (keys.isEmpty()) {
            return new RawRoute.Raw(200, "application/json; charset=utf-8",
                    "{\"code\":400,\"msg\":\"no events\"}".getBytes(StandardCharsets.UTF_8));
        }
        return tracked("events", String.join(", ", keys) + " from " + device);
    }

    /** Logs what the tracker sent (the tracker's own answer: code 200 is success). */
    private RawRoute.Raw tracked(String kind, String what) {
        state.log("tracked " + kind + " " + what);
        return new RawRoute.Raw(200, "application/json; charset=utf-8",
                "{\"code\":200,\"msg\":\"\"}".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The page web/NAME: its title and text, a button for each bridge call it makes on a tap and its
     * links; its script calls the bridge (window.JalvabexHybrid.postMessage of
     * hybrid://invoke/METHOD?params=JSON) for each call it makes on load. An unknown page is a 404.
     */
    private RawRoute.Raw webPage(Request request) {
        String name = request.path.substring("/web/".length());
        JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(name);
        if (page == null) {
            return html(404, "<!doctype html><html><head><title>Not found</title></head><body><h1>Page not found</h1></body></html>");
        }
        String title = escape(page.get("title").getAsString());
        StringBuilder html = new StringBuilder("<!doctype html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>\n<body>\n<h1>"
                + title + "</h1>\n");
        for (JsonElement text : ServerState.array(page, "text")) {
            html.append("<p>").append(escape(text.getAsString())).append("</p>\n");
        }
        for (JsonElement element : ServerState.array(page, "buttons")) {
            JsonObject button = element.getAsJsonObject();
            html.append("<button onclick=\"").append(escape(call(button))).append("\">")
                    .append(escape(button.get("text").getAsString())).append("</button>\n");
        }
        for (JsonElement element : ServerState.array(page, "links")) {
            JsonObject link = element.getAsJsonObject();
            html.append("<a href=\"").append(escape(withBase(link.get("href").getAsString()))).append("\">")
                    .append(escape(link.get("text").getAsString())).append("</a>\n");
        }
        html.append("<pre id=\"result\"></pre>\n<script>\n")
                .append(CALL_SCRIPT)
                .append("window.JalvabexHybrid.onNativeResult = function (protocol, result) {\n")
                .append("  document.getElementById('result').textContent = result;\n")
                .append("};\n");
        for (JsonElement element : ServerState.array(page, "onload")) {
            html.append(call(element.getAsJsonObject())).append(";\n");
        }
        html.append("</script>\n</body></html>\n");
        return html(200, html.toString());
    }

    /** One bridge call of the page's script: call('METHOD', {params}). */
    private String call(JsonObject call) {
        return "call('" + call.get("method").getAsString() + "', " + withBase(call.get("params").toString()) + ")";
    }

    private String withBase(String text) {
        return text.replace("{base}", base);
    }

    /** A page script's bridge call: call(method, params) invokes the app's hybrid plugin of that name. */
    static final String CALL_SCRIPT = "function call(method, params) {\n"
            + "  window.JalvabexHybrid.postMessage('hybrid://invoke/' + method + '?params=' + encodeURIComponent(JSON.stringify(params)));\n"
            + "}\n";

    static RawRoute.Raw html(int status, String html) {
        return new RawRoute.Raw(status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A splash-ad file of web-data.json's adFiles: a PNG of one colour; any other file is a 404. */
    private RawRoute.Raw adFile(Request request) {
        JsonElement colour = data.getAsJsonObject("adFiles").get(request.path.substring(1));
        if (colour == null) {
            return new RawRoute.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        BufferedImage image = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.decode(colour.getAsString()));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.dispose();
        return png(image);
    }

    /** An image as a PNG answer. */
    static RawRoute.Raw png(BufferedImage image) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new RawRoute.Raw(200, "image/png", png.toByteArray());
    }

    /**
     * What a scanned QR code means (body "url"; answer QrCodeResultBean): a code of web-data.json's
     * qrCodes, by the url's path, as {"type": "scanQrCode", "result": QrCodeScanBean's JSON}. A code
     * that needs a signed-in user gets 1001 without one; a url that is none of the codes gets 102
     * with the message the app shows.
     */
    private JsonElement qrCode(Request request) {
        String url = request.field("url");
        String path;
        try {
            path = URI.create(url.trim()).getPath();
        } catch (IllegalArgumentException e) {
            path = null;
        }
        JsonElement code = path == null ? null : data.getAsJsonObject("qrCodes").get(path);
        if (code == null) {
            throw new ApiException(QR_ALERT, "This code can't be used in the app");
        }
        JsonObject scan = code.getAsJsonObject().deepCopy();
        if (scan.has("needLogin") && scan.remove("needLogin").getAsBoolean() && state.user(request) == null) {
            throw new ApiException(QR_NEED_LOGIN, "Please log in to get this coupon");
        }
        JsonObject result = new JsonObject();
        result.addProperty("type", "scanQrCode");
        result.addProperty("result", scan.toString());
        return result;
    }

    /**
     * The remote configuration of the app's country (query "country", added by the app's client):
     * web-data.json's remoteConfig "all", with the country's own values over it.
     */
    private JsonElement remoteConfig(Request request) {
        JsonObject all = data.getAsJsonObject("remoteConfig");
        JsonObject config = all.getAsJsonObject("all").deepCopy();
        JsonObject country = all.getAsJsonObject(request.field("country"));
        if (country != null) {
            for (Map.Entry<String, JsonElement> entry : country.entrySet()) {
                config.add(entry.getKey(), entry.getValue());
            }
        }
        return config;
    }

    /**
     * The shop behind an NFC table tag (query "shopCode"; answer NfcShopCodeInfoModel): the link of
     * the tag's restaurant and its city's region, country and place. A tag of no shop is a business
     * error with the message the app shows.
     */
    private JsonElement nfcTag(Request request) {
        JsonElement restaurantId = data.getAsJsonObject("nfcTags").get(request.field("shopCode"));
        JsonObject restaurant = restaurantId == null ? null : state.restaurant(restaurantId.getAsString());
        if (restaurant == null) {
            throw new ApiException(UNKNOWN_TAG, "This tag isn't linked to a restaurant");
        }
        JsonObject city = state.city(restaurant.get("cityId").getAsString());
        JsonObject query = new JsonObject();
        query.addProperty("id", restaurant.get("id").getAsString());
        JsonObject shop = new JsonObject();
        shop.addProperty("link", "ft_link://app/skip/restaurant?query=" + java.net.URLEncoder.encode(query.toString(), StandardCharsets.UTF_8));
        shop.addProperty("wechatId", city.get("wechat_id").getAsString());
        shop.addProperty("country", city.get("country_code").getAsString());
        shop.add("lat", restaurant.get("lat"));
        shop.add("lng", restaurant.get("lng"));
        return shop;
    }
}
