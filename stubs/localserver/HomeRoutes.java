/*
 * Part of the stand-in for the app's back end (see LocalServer): the home page.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * The home page's calls and restaurant discovery: the restaurant list, its filter groups and
 * category tabs, the front page, the tab bar, the ad banners, from server-data.json (cities,
 * restaurants) and home-data.json (collections of restaurants, entrances, banners, tabs).
 */
final class HomeRoutes {

    /** Restaurants on one page of the restaurant list. */
    private static final int PAGE_SIZE = 10;

    private final ServerState state;
    private final JsonObject data;
    private final JsonObject home = ServerState.load("home-data.json");
    /** The pop-ups shown so far, as "POPUP_ID/USER_ID". */
    private final Set<String> shownPopups = ConcurrentHashMap.newKeySet();

    HomeRoutes(ServerState state) {
        this.state = state;
        this.data = state.data;
    }

    void register(LocalServer server) {
        server.route("/api/search/restaurants/v3", this::restaurantList);
        server.route("/api/search/restaurants/v4", this::chineseFeed);
        server.route("/api/search/restaurants/v4/filter", request -> chineseFilters());
        server.route("/api/search/restaurants/takeout/list/v1", request -> miniList(restaurantList(request, restaurant -> true)));
        server.route("/wechat_v2/api/search/restaurants/screening/v3", request -> data.get("restaurantFilters"));
        server.route("/api/search/restaurants/screening/cuisines", this::cuisineTabs);
        server.route("/api/search/frontPage", this::frontPage);
        server.route("/api/search/config/tab", request -> state.userPlace(request) == null ? null : home.get("tabBar"));
        server.route("/api/search/public/unauth/unlike/shop/reasons", request -> home.get("dislikeReasons"));
        server.route("/api/search/public/adware/banner", this::adBanners);
        server.route("/api/search/config/tabBarLink", this::tabBarLink);
        server.route("/api/smart/marketing/app/floatPopups/V2", this::floatPopups);
        server.route("/api/smart/marketing/app/popup", this::popup);
        server.route("/api/search/public/user/entrance", this::accountEntrances);
        // The stand-in holds no daily deals, invitation programme, fan deals or dine-in listings.
        for (String none : new String[] {"/api/search/home/dailySpecialDeals", "/api/smart/marketing/app/public/register/inviteOrder",
                "/api/search/activity/tttj/suggest/component", "/api/merchant-reviews/public/search/entrance/delivery"}) {
            server.route(none, request -> null);
        }
        server.page("/home/art/*", this::artPage);
        server.page("/home/popup/*", this::popupPage);
        new DiscoveryRoutes(state, this, home).register(server);
    }

    /**
     * The restaurant list (body: RestaurantListRequestEntity; answer: InformationListBean): the
     * restaurants of the user's city (see ServerState.userPlace) in the body's collection (link) and
     * with the keyword in their name or category, each as a "normal" block, nearest first unless the
     * body's items pick another sort, narrowed by the free-delivery switch and the cuisines picked,
     * PAGE_SIZE a page (body "page", from 1).
     */
    private JsonElement restaurantList(Request request) {
        return restaurantList(request, restaurant -> true);
    }

    /** The restaurant list as above, of the restaurants that pass only. */
    JsonObject restaurantList(Request request, Predicate<JsonObject> only) {
        JsonObject body = request.body;
        ServerState.Place place = state.userPlace(request);
        JsonObject result = new JsonObject();
        JsonArray blocks = new JsonArray();
        result.add("blocks", blocks);
        String sessionId = ServerState.string(body, "sessionId");
        result.addProperty("sessionId", sessionId.isEmpty() ? UUID.randomUUID().toString() : sessionId);
        if (place == null) {
            result.addProperty("hasNext", false);
            return result;
        }
        JsonObject city = place.city;
        double userLat = place.lat;
        double userLng = place.lng;
        Map<String, List<String>> picked = new HashMap<>();
        for (JsonElement element : ServerState.array(body, "items")) {
            JsonObject item = element.getAsJsonObject();
            List<String> ids = new ArrayList<>();
            ServerState.array(item, "ids").forEach(id -> {
                if (!id.getAsString().isEmpty()) {
                    ids.add(id.getAsString());
                }
            });
            picked.computeIfAbsent(ServerState.string(item, "code"), code -> new ArrayList<>()).addAll(ids);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject restaurant : restaurants(place, ServerState.string(body, "link"), ServerState.string(body, "keyword"))) {
            if (!picked.getOrDefault("freeDelivery", new ArrayList<>()).isEmpty()
                    && restaurant.get("shippingFee").getAsDouble() > 0) {
                continue;
            }
            List<String> cuisines = picked.getOrDefault("cuisine", new ArrayList<>());
            if (!cuisines.isEmpty() && !cuisines.contains(restaurant.get("category").getAsString())) {
                continue;
            }
            List<String> deals = picked.getOrDefault("deals", new ArrayList<>());
            if (!deals.isEmpty() && deals.stream().noneMatch(deal -> ServerState.array(restaurant, "memberDeals").contains(new JsonPrimitive(deal)))) {
                continue;
            }
            if (only.test(restaurant)) {
                found.add(restaurant);
            }
        }
        List<String> sort = picked.getOrDefault("sort", new ArrayList<>());
        String sortBy = sort.isEmpty() ? "distance" : sort.get(0);
        Comparator<JsonObject> nearest = Comparator.comparingDouble(restaurant -> ServerState.distanceKm(
                userLat, userLng, restaurant.get("lat").getAsDouble(), restaurant.get("lng").getAsDouble()));
        if ("rate".equals(sortBy)) {
            found.sort(Comparator.<JsonObject>comparingDouble(restaurant -> -restaurant.get("rate").getAsDouble()).thenComparing(nearest));
        } else if ("shippingFee".equals(sortBy)) {
            found.sort(Comparator.<JsonObject>comparingDouble(restaurant -> restaurant.get("shippingFee").getAsDouble()).thenComparing(nearest));
        } else {
            found.sort(nearest);
        }
        Double page = ServerState.number(ServerState.string(body, "page"));
        int from = (page == null || page < 1 ? 0 : page.intValue() - 1) * PAGE_SIZE;
        String unit = state.distanceUnit(city);
        // The cards offer their feedback button (not interested, similar stores) while the hot config opens it.
        JsonElement feedback = data.getAsJsonObject("hotConfig").getAsJsonObject("default").get("openFeedback");
        for (int i = from; i < Math.min(from + PAGE_SIZE, found.size()); i++) {
            JsonObject block = new JsonObject();
            block.addProperty("type", "normal");
            JsonObject item = restaurantItem(found.get(i), city, userLat, userLng, unit);
            item.addProperty("isOpenFeedback", feedback != null && feedback.getAsBoolean());
            block.add("restaurantData", item);
            blocks.add(block);
        }
        result.addProperty("hasNext", from + PAGE_SIZE < found.size());
        return result;
    }

    /**
     * The Chinese home's feed (body as for the restaurant list; answer: ChInformationListBean): the
     * same restaurants, each a "normal" block whose normalBlockData holds its MiniRestaurantItemBean.
     */
    private JsonElement chineseFeed(Request request) {
        JsonObject result = restaurantList(request, restaurant -> true);
        JsonArray blocks = new JsonArray();
        for (JsonElement restaurant : miniList(result).getAsJsonArray("restaurantList")) {
            JsonObject data = new JsonObject();
            data.add("restaurant", restaurant);
            JsonObject block = new JsonObject();
            block.addProperty("type", "normal");
            block.add("normalBlockData", data);
            blocks.add(block);
        }
        result.add("blocks", blocks);
        return result;
    }

    /**
     * A page of the restaurant list as the Chinese pages read it (MiniRestaurantListBean): its
     * session, whether more follow, and each restaurant as a MiniRestaurantItemBean.
     */
    static JsonObject miniList(JsonObject list) {
        JsonArray restaurants = new JsonArray();
        for (JsonElement element : list.getAsJsonArray("blocks")) {
            JsonObject item = element.getAsJsonObject().getAsJsonObject("restaurantData");
            JsonObject info = item.getAsJsonObject("restaurantInfo");
            JsonObject restaurant = new JsonObject();
            for (String name : new String[] {"restaurantId", "restaurantName", "currentShippingType", "storeType"}) {
                if (item.has(name)) {
                    restaurant.add(name, item.get(name));
                }
            }
            for (String name : new String[] {"rate", "lat", "lon", "wechatId", "wechatName"}) {
                restaurant.add(name, info.get(name));
            }
            restaurant.add("restaurantMiniPhoto", info.get("restaurantLogo"));
            JsonObject simple = new JsonObject();
            simple.add("etaTimeStr", info.getAsJsonObject("showMarkInfo").get("etaTimeStr"));
            simple.add("distance", info.get("distance"));
            simple.add("restaurantCategory", info.get("restaurantCategory"));
            simple.add("shippingFeeNum", info.get("shippingFee"));
            restaurant.add("showSimpleData", simple);
            restaurants.add(restaurant);
        }
        JsonObject result = new JsonObject();
        result.add("sessionId", list.get("sessionId"));
        result.add("hasNext", list.get("hasNext"));
        result.add("restaurantList", restaurants);
        return result;
    }

    /**
     * The Chinese home's filter (ChRestaurantFilterBean): server-data.json's filter groups as the
     * panel's blocks (a list is one choice, radio; the others checkboxes), their switches also as
     * the bar's buttons.
     */
    private JsonElement chineseFilters() {
        JsonArray buttons = new JsonArray();
        JsonArray blocks = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("restaurantFilters")) {
            JsonObject group = element.getAsJsonObject();
            String style = group.get("style").getAsString();
            JsonArray items = new JsonArray();
            for (JsonElement one : group.getAsJsonArray("items")) {
                JsonObject item = one.getAsJsonObject().deepCopy();
                item.add("code", group.get("code"));
                item.addProperty("isSelected", item.has("selected") && item.get("selected").getAsBoolean());
                item.addProperty("type", 0);
                items.add(item);
                if ("switch".equals(style)) {
                    buttons.add(item);
                }
            }
            JsonObject block = new JsonObject();
            block.add("code", group.get("code"));
            block.add("name", group.get("name"));
            block.addProperty("type", "list".equals(style) ? "radio" : "checkbox");
            block.add("itemList", items);
            blocks.add(block);
        }
        JsonObject result = new JsonObject();
        result.add("buttonList", buttons);
        result.add("itemList", blocks);
        return result;
    }

    /**
     * The Account tab's function entries (UserMineFunctionModel) of the signed-in user: home-data.json's
     * "accountEntrances", each with the number the user holds: coupons still usable, and of them the vouchers.
     */
    private JsonElement accountEntrances(Request request) {
        JsonObject user = state.requireUser(request);
        int coupons = 0;
        int vouchers = 0;
        for (JsonElement element : CouponRoutes.coupons(state, user)) {
            JsonObject coupon = element.getAsJsonObject();
            if (!coupon.has("usedBy") && !CouponRoutes.expired(coupon)) {
                coupons++;
                vouchers += coupon.has("voucher") ? 1 : 0;
            }
        }
        JsonArray entries = home.getAsJsonArray("accountEntrances").deepCopy();
        for (JsonElement entry : entries) {
            String type = ServerState.string(entry.getAsJsonObject(), "type");
            entry.getAsJsonObject().addProperty("count", String.valueOf("vouchers".equals(type) ? vouchers : coupons));
        }
        JsonObject result = new JsonObject();
        result.add("functionEntranceList", entries);
        return result;
    }

    /**
     * The restaurants of the place's city in the collection named by link (home-data.json's
     * "collections"; blank or unknown: all of them) whose name or category holds the keyword.
     */
    List<JsonObject> restaurants(ServerState.Place place, String link, String keyword) {
        JsonObject collection = home.getAsJsonObject("collections").getAsJsonObject(link);
        String word = keyword.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("restaurants")) {
            JsonObject restaurant = element.getAsJsonObject();
            if (!restaurant.get("cityId").getAsString().equals(place.city.get("cityId").getAsString())
                    || (collection != null && !inCollection(restaurant, collection))) {
                continue;
            }
            String category = restaurant.get("category").getAsString();
            if (word.isEmpty() || restaurant.get("name").getAsString().toLowerCase(Locale.ROOT).contains(word)
                    || category.toLowerCase(Locale.ROOT).contains(word)) {
                found.add(restaurant);
            }
        }
        return found;
    }

    /** Whether the restaurant is in the collection: one of its categories, with a discount, with free delivery. */
    private static boolean inCollection(JsonObject restaurant, JsonObject collection) {
        JsonArray categories = ServerState.array(collection, "categories");
        if (categories.size() > 0 && !categories.contains(restaurant.get("category"))) {
            return false;
        }
        if (collection.has("discount") && !restaurant.has("discount")) {
            return false;
        }
        return !collection.has("freeDelivery") || restaurant.get("shippingFee").getAsDouble() == 0;
    }

    /**
     * The category tabs of a restaurant list (CategoryUseCase.Request: link, keyword; answer:
     * CategoryBean): "All", then each cuisine of the listed restaurants, most restaurants first.
     */
    private JsonElement cuisineTabs(Request request) {
        ServerState.Place place = state.userPlace(request);
        JsonObject result = new JsonObject();
        result.addProperty("code", "cuisine");
        JsonArray items = new JsonArray();
        result.add("items", items);
        items.add(tab("", "All"));
        if (place != null) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject restaurant : restaurants(place, request.field("link"), request.field("keyword"))) {
                counts.merge(restaurant.get("category").getAsString(), 1, Integer::sum);
            }
            counts.entrySet().stream()
                    .sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                    .forEach(entry -> items.add(tab(entry.getKey(), entry.getKey())));
        }
        return result;
    }

    private static JsonObject tab(String id, String name) {
        JsonObject tab = new JsonObject();
        tab.addProperty("id", id);
        tab.addProperty("name", name);
        return tab;
    }

    /**
     * The home page's head (HomeBannerAndEntranceBean): the search bar's hot words are the cuisines
     * of the user's city, most restaurants first, its rolling words the city's top-rated
     * restaurants; the entrances of home-data.json (one that names a collection only when the city
     * has restaurants in it, one that names a store only in the store's city) and the city's top
     * banners.
     */
    private JsonElement frontPage(Request request) {
        JsonObject result = new JsonObject();
        JsonArray hotWords = new JsonArray();
        result.add("hotWordTop", hotWords);
        ServerState.Place place = state.userPlace(request);
        if (place == null) {
            return result;
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        List<JsonObject> all = restaurants(place, "", "");
        for (JsonObject restaurant : all) {
            counts.merge(restaurant.get("category").getAsString(), 1, Integer::sum);
        }
        counts.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(entry -> {
                    JsonObject word = new JsonObject();
                    word.addProperty("name", entry.getKey());
                    hotWords.add(word);
                });
        JsonArray marquee = new JsonArray();
        all.stream().sorted(Comparator.comparingDouble(restaurant -> -restaurant.get("rate").getAsDouble())).limit(3)
                .forEach(restaurant -> {
                    JsonObject word = new JsonObject();
                    word.add("name", restaurant.get("name"));
                    marquee.add(word);
                });
        result.add("marquee", marquee);
        JsonArray entrances = new JsonArray();
        for (JsonElement element : home.getAsJsonArray("entrances")) {
            JsonObject entrance = element.getAsJsonObject().deepCopy();
            JsonObject link = entrance.getAsJsonObject("link");
            String collection = ServerState.string(link, link.has("link") ? "link" : "request");
            if (home.getAsJsonObject("collections").has(collection) && restaurants(place, collection, "").isEmpty()) {
                continue;
            }
            JsonObject store = state.restaurant(ServerState.string(link, "restaurantId"));
            if (link.has("restaurantId") && (store == null || !store.get("cityId").equals(place.city.get("cityId")))) {
                continue;
            }
            entrance.addProperty("link", appLink(link));
            entrance.addProperty("icon", art(entrance));
            entrance.addProperty("type", "link");
            entrances.add(entrance);
        }
        result.add("entrance", entrances);
        result.add("adwareBanner", banners("homeTopBanner"));
        JsonElement festival = home.getAsJsonObject("festivalBanners").get(place.city.get("cityId").getAsString());
        if (festival != null) {
            // the city's festival banner over the home's top: its picture, its background and colour
            JsonObject banner = festival.getAsJsonObject().deepCopy();
            banner.add("popularizePlanId", banner.remove("id"));
            banner.addProperty("photoLink", art(banner));
            // its background runs down behind the tabs, the search bar and the banner, the page's colour below it
            banner.addProperty("backGroundPic", state.baseUrl() + "home/art/" + banner.remove("backColor").getAsString() + ".png?foot=F4F4F4");
            banner.addProperty("skipLink", appLink(banner.remove("link")));
            result.add("homeTopImmersiveBanner", banner);
        }
        return result;
    }

    /**
     * The link of a link-type tab of the bottom bar (query "type"; answer: TabLinkBean): the
     * super-coupon tab opens the super-coupon campaign of the user's city.
     */
    private JsonElement tabBarLink(Request request) {
        ServerState.Place place = state.userPlace(request);
        if ("SuperCoupon".equals(request.field("type")) && place != null) {
            for (JsonElement element : home.getAsJsonArray("superCoupons")) {
                JsonObject campaign = element.getAsJsonObject();
                if (ServerState.array(campaign, "cityIds").contains(place.city.get("cityId"))) {
                    JsonObject link = new JsonObject();
                    link.addProperty("appLink", appLink("super_coupon_landing", Map.of("shippingType", "1", "link", campaign.get("id").getAsString())));
                    return link;
                }
            }
        }
        throw new ApiException(400, "This tab has no page here");
    }

    /**
     * The home page's bottom activity bar (HomeBottomActivityModel): the floating activity of the
     * ad banners of type homeFloating, when the user's city has one.
     */
    private JsonElement floatPopups(Request request) {
        JsonObject result = new JsonObject();
        JsonArray floating = banners("homeFloating");
        if (state.userPlace(request) != null && floating.size() > 0) {
            result.add("floating", floating.get(0));
        }
        if (state.userPlace(request) != null) {
            // the coupon area's home offer to claim (activityType, discountReminder)
            CouponRoutes.homeReminder(state, request).entrySet().forEach(entry -> result.add(entry.getKey(), entry.getValue()));
        }
        return result;
    }

    /**
     * The pop-up of a scene (body "scene": HomepageLoaded, OrderCreated; answer: RedPacketBean): the
     * first pop-up of home-data.json's "popups" for that scene (and, where it names merchantIds, for
     * an order, body orderNo, of one of those restaurants) that the signed-in user has not been shown
     * yet for that order, which counts as shown from then on; none for a signed-out user. A pop-up
     * with a "type" (SHARE_ORDER) and a "page" is that page of the order.
     */
    private JsonElement popup(Request request) {
        JsonObject user = state.user(request);
        if (user == null) {
            return null;
        }
        JsonObject order = state.orders.get(request.field("orderNo"));
        JsonPrimitive restaurantId = new JsonPrimitive(order == null ? "" : ServerState.string(order, "restaurantId"));
        for (JsonElement element : home.getAsJsonArray("popups")) {
            JsonObject popup = element.getAsJsonObject();
            if (popup.get("scene").getAsString().equals(request.field("scene"))
                    && (!popup.has("merchantIds") || popup.getAsJsonArray("merchantIds").contains(restaurantId))
                    && shownPopups.add(popup.get("id").getAsString() + "/" + user.get("userId").getAsString() + "/" + request.field("orderNo"))) {
                JsonObject shown = popup.getAsJsonObject("popup").deepCopy();
                shown.add("id", popup.get("id"));
                shown.getAsJsonObject("data").addProperty("image", art(popup));
                shown.getAsJsonObject("data").addProperty("linkTo", appLink(shown.getAsJsonObject("data").get("linkTo")));
                JsonObject result = new JsonObject();
                result.addProperty("url", popup.has("page")
                        ? state.baseUrl() + popup.get("page").getAsString() + "?orderNo=" + URLEncoder.encode(request.field("orderNo"), StandardCharsets.UTF_8)
                        : state.baseUrl() + "home/popup/" + popup.get("id").getAsString());
                result.addProperty("popup", shown.toString());
                if (popup.has("type")) {
                    result.add("type", popup.get("type"));
                }
                return result;
            }
        }
        return null;
    }

    /** home/popup/ID: the page of a pop-up, its title and explanation. */
    private RawRoute.Raw popupPage(Request request) {
        String id = request.path.substring(request.path.lastIndexOf('/') + 1);
        for (JsonElement element : home.getAsJsonArray("popups")) {
            JsonObject popup = element.getAsJsonObject();
            if (popup.get("id").getAsString().equals(id)) {
                JsonObject data = popup.getAsJsonObject("popup").getAsJsonObject("data");
                String html = "<html><body><h1>" + data.get("title").getAsString() + "</h1><p>"
                        + data.get("explanation").getAsString() + "</p></body></html>";
                return new RawRoute.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new RawRoute.Raw(404, "text/plain", new byte[0]);
    }

    /** The ad banners of a placement (body "bannerType"; answer: MarketingAdsBannerDataModel). */
    private JsonElement adBanners(Request request) {
        String type = request.field("bannerType");
        JsonObject result = new JsonObject();
        result.addProperty("id", type);
        result.add("adwareBannerList", banners(type));
        return result;
    }

    /** The banners of home-data.json's "adBanners" of that type, as MarketingAdsBannerModel. */
    private JsonArray banners(String type) {
        JsonArray banners = new JsonArray();
        for (JsonElement element : home.getAsJsonArray("adBanners")) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("bannerType").getAsString().equals(type)) {
                JsonObject banner = new JsonObject();
                banner.addProperty("bannerType", type);
                banner.add("popularizePlanId", ad.get("id"));
                banner.add("materialId", ad.get("id"));
                banner.addProperty("photoLink", art(ad));
                banner.addProperty("skipLink", appLink(ad.get("link")));
                banner.addProperty("imageMode", "big");
                banners.add(banner);
            }
        }
        return banners;
    }

    /** The address of the placeholder art of an item of the data: a plain image of its colour. */
    private String art(JsonObject item) {
        return state.baseUrl() + "home/art/" + item.get("color").getAsString() + ".png";
    }

    /**
     * home/art/RRGGBB.png: a plain PNG of that colour (the placeholder for banners and icons); with
     * foot=RRGGBB, a festival background (375:238) in the colour down to the banner's foot (three
     * quarters) and the foot's colour below.
     */
    private RawRoute.Raw artPage(Request request) {
        String name = request.path.substring(request.path.lastIndexOf('/') + 1).replace(".png", "");
        String foot = request.field("foot");
        BufferedImage image = foot.isEmpty() ? new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB)
                : new BufferedImage(375, 238, BufferedImage.TYPE_INT_RGB);
        int rgb;
        int footRgb;
        try {
            rgb = Integer.parseInt(name, 16);
            footRgb = foot.isEmpty() ? rgb : Integer.parseInt(foot, 16);
        } catch (NumberFormatException e) {
            return new RawRoute.Raw(404, "text/plain", new byte[0]);
        }
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, y < image.getHeight() * 3 / 4 ? rgb : footRgb);
            }
        }
        return WebRoutes.png(image);
    }

    /**
     * The app's link to a page, as its routes read it: ft_link://app/skip/ROUTE?query= and the
     * parameters as one JSON object.
     */
    static String appLink(String route, Map<String, String> params) {
        JsonObject query = new JsonObject();
        params.forEach(query::addProperty);
        return "ft_link://app/skip/" + route + "?query=" + URLEncoder.encode(query.toString(), StandardCharsets.UTF_8);
    }

    /** The app's link of a link of the data: {"route": ROUTE, PARAMETER: VALUE, ...}. */
    static String appLink(JsonElement link) {
        Map<String, String> params = new LinkedHashMap<>();
        link.getAsJsonObject().entrySet().forEach(entry -> params.put(entry.getKey(), entry.getValue().getAsString()));
        return appLink(params.remove("route"), params);
    }

    /** One restaurant as the list reads it (RestaurantListItemBean), its distance from the user in the country's unit. */
    static JsonObject restaurantItem(JsonObject restaurant, JsonObject city, double userLat, double userLng, String unit) {
        double km = ServerState.distanceKm(userLat, userLng, restaurant.get("lat").getAsDouble(), restaurant.get("lng").getAsDouble());
        String distance = "mi".equals(unit)
                ? String.format(Locale.US, "%.1fmi", km / 1.609344)
                : String.format(Locale.US, "%.1fkm", km);
        JsonObject info = new JsonObject();
        info.add("restaurantPhoto", restaurant.get("photo"));
        info.add("restaurantLogo", restaurant.get("photo"));
        info.add("rate", restaurant.get("rate"));
        info.addProperty("showRate", true);
        info.addProperty("shippingFee", restaurant.get("shippingFee").getAsString());
        info.addProperty("distance", distance);
        info.addProperty("userToShopDistance", distance);
        info.add("restaurantCategory", restaurant.get("category"));
        info.add("lat", restaurant.get("lat"));
        info.add("lon", restaurant.get("lng"));
        info.add("wechatId", city.get("wechat_id"));
        info.addProperty("wechatName", city.get("city").getAsString());
        JsonObject eta = new JsonObject();
        eta.addProperty("etaTimeStr", restaurant.get("etaMinutes").getAsInt() + " min");
        eta.addProperty("showTime", true);
        info.add("showMarkInfo", eta);
        JsonArray shippingTypes = new JsonArray();
        shippingTypes.add(1);
        JsonObject item = new JsonObject();
        item.add("restaurantId", restaurant.get("id"));
        item.add("restaurantName", restaurant.get("name"));
        item.addProperty("wechatId", city.get("wechat_id").getAsString());
        item.addProperty("currentShippingType", 1);
        item.add("shippingTypes", shippingTypes);
        if (restaurant.has("discount")) {
            item.add("restaurantDiscountText", restaurant.get("discount"));
        }
        if (restaurant.has("storeType")) {
            item.add("storeType", restaurant.get("storeType"));
        }
        item.addProperty("firstLineLabel", restaurant.get("category").getAsString() + " · " + eta.get("etaTimeStr").getAsString() + " · " + distance);
        item.add("restaurantInfo", info);
        return item;
    }
}
