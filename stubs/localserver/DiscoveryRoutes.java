/*
 * Part of the stand-in for the app's back end (see LocalServer): restaurant discovery, registered by
 * HomeRoutes.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Restaurant discovery: search (hot words, suggestions, result tabs, word links), the ranking
 * lists, the members-only list and the landing pages, from the restaurants of server-data.json and
 * home-data.json's rankings, member tags and word links.
 */
final class DiscoveryRoutes {

    /** How long after it is placed an order can take another order along (seconds). */
    private static final long PURSUIT_SECONDS = 20 * 60;

    private final ServerState state;
    private final HomeRoutes home;
    private final JsonObject homeData;

    DiscoveryRoutes(ServerState state, HomeRoutes home, JsonObject homeData) {
        this.state = state;
        this.home = home;
        this.homeData = homeData;
    }

    void register(LocalServer server) {
        server.route("/api/search/hot/word/v2", this::hotWords);
        server.route("/api/search/hot/ranking", this::rankingCards);
        server.route("/api/search/hot/keyword_linkConfig", request -> {
            JsonArray links = new JsonArray();
            for (JsonElement element : homeData.getAsJsonArray("wordLinks")) {
                JsonObject link = element.getAsJsonObject().deepCopy();
                link.addProperty("link", HomeRoutes.appLink(link.get("link")));
                links.add(link);
            }
            JsonObject config = new JsonObject();
            config.add("wordLinks", links);
            return config;
        });
        server.route("/api/search/restaurants/suggest", this::suggestions);
        server.route("/api/search/restaurants/search/tabs", this::searchTabs);
        server.route("/api/search/ranking/homepage", this::rankingHome);
        server.route("/api/search/ranking/restaurants", this::rankingRestaurants);
        server.route("/api/membership/public/restaurant/filter/list", this::memberTags);
        server.route("/api/search/restaurants/member/list/v1",
                request -> home.restaurantList(request, restaurant -> restaurant.has("memberDeals")));
        server.route("/api/search/restaurants/member/mini/list/v1",
                request -> HomeRoutes.miniList(home.restaurantList(request, restaurant -> restaurant.has("memberDeals"))));
        server.route("/wechat_v2/api/search/discount/restaurant/land", request -> home.restaurantList(request, restaurant -> true));
        server.route("/wechat_v2/api/search/discount/restaurant/land/ch", request -> HomeRoutes.miniList(home.restaurantList(request, restaurant -> true)));
        server.route("/api/search/restaurants/takeout/search/v1", request -> HomeRoutes.miniList(home.restaurantList(request, restaurant -> true)));
        server.route("/wechat_v2/api/search/discount/product/land", this::discountedGoods);
        server.route("/api/search/collect/restaurants/bathUnCollect", request -> {
            List<String> ids = new ArrayList<>();
            ServerState.array(request.body, "shopIds").forEach(id -> ids.add(id.getAsString()));
            return removeFavourites(request, ids);
        });
        server.route("/api/search/collect/restaurants/list/land/en", this::favourites);
        server.route("/api/search/collect/restaurants/list/land", this::chineseFavourites);
        server.route("/api/search/collect/restaurants/list/front", this::favouritePhotos);
        server.route("/api/search/restaurant/similar", this::similar);
        server.route("/api/smart/order/app/pursuit/recommend", this::pursuitCard);
        server.route("/api/smart/order/app/pursuit/landing", this::pursuitLanding);
        server.route("/api/search/order/recommend/land/v3", this::additionalOrders);
        server.route("/api/smart/order/app/pursuit/operate/log", request -> {
            state.log("pursuit " + request.field("operateType") + " of order " + request.field("orderSn"));
            return null;
        });
        server.route("/api/couponservice/public/super/coupon/list", this::superCoupons);
        server.route("/api/search/restaurants/superCoupon/select", this::superCouponTabs);
        server.route("/api/search/restaurants/superCoupon/list/v1", this::superCouponRestaurants);
        // The stand-in sells no super-coupon packs.
        server.route("/api/couponservice/public/couponPackage/super/coupon", request -> null);
    }

    /** The super-coupon campaign of home-data.json for the user's city, or null. */
    private JsonObject superCouponCampaign(Request request) {
        ServerState.Place place = state.userPlace(request);
        for (JsonElement element : homeData.getAsJsonArray("superCoupons")) {
            if (place != null && ServerState.array(element.getAsJsonObject(), "cityIds").contains(place.city.get("cityId"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The signed-in user's super coupons (SuperCouponLandingData): the coupons of the campaign of
     * their city, each for the restaurants of its cuisine.
     */
    private JsonElement superCoupons(Request request) {
        state.requireUser(request);
        JsonObject campaign = superCouponCampaign(request);
        JsonArray coupons = new JsonArray();
        for (JsonElement element : campaign == null ? new JsonArray() : campaign.getAsJsonArray("coupons")) {
            JsonObject data = element.getAsJsonObject();
            JsonObject upgrade = new JsonObject();
            upgrade.add("superCouponCategory", data.get("category"));
            // The stand-in offers no raising of a coupon's amount (swell): each is at its final amount.
            upgrade.addProperty("upgraded", true);
            JsonObject card = new JsonObject();
            card.add("id", data.get("id"));
            card.add("title", data.get("title"));
            card.addProperty("currency", "$");
            card.add("fixedDisplay", data.get("amount"));
            card.addProperty("ruleString", "On orders over $" + data.get("threshold").getAsString());
            card.add("upgradeCoupon", upgrade);
            JsonObject coupon = new JsonObject();
            coupon.add("id", data.get("id"));
            coupon.addProperty("typeName", "Super coupon");
            coupon.addProperty("currency", "$");
            coupon.add("couponPrice", data.get("amount"));
            coupon.addProperty("canUse", true);
            coupon.add("card", card);
            coupons.add(coupon);
        }
        JsonObject result = new JsonObject();
        result.add("couponList", coupons);
        result.addProperty("total", coupons.size());
        return result;
    }

    /** The landing's tabs (SuperCouponIndicatorData): all the campaign's restaurants, then one tab a coupon's cuisine. */
    private JsonElement superCouponTabs(Request request) {
        JsonObject campaign = superCouponCampaign(request);
        JsonArray tabs = new JsonArray();
        tabs.add(superCouponTab("All", ""));
        for (JsonElement element : campaign == null ? new JsonArray() : campaign.getAsJsonArray("coupons")) {
            String category = element.getAsJsonObject().get("category").getAsString();
            tabs.add(superCouponTab(category, category));
        }
        return tabs;
    }

    private static JsonObject superCouponTab(String name, String type) {
        JsonObject tab = new JsonObject();
        tab.addProperty("name", name);
        tab.addProperty("type", type);
        tab.addProperty("shippingType", "1");
        return tab;
    }

    /**
     * The restaurants where the campaign's coupons work (body: RestaurantListRequestEntity with
     * superCouponCond: superCouponType a cuisine, superCouponId a coupon): those of its coupons'
     * cuisines, narrowed to the type's or the coupon's cuisine.
     */
    private JsonElement superCouponRestaurants(Request request) {
        JsonObject campaign = superCouponCampaign(request);
        JsonObject cond = request.body.has("superCouponCond") ? request.body.getAsJsonObject("superCouponCond") : new JsonObject();
        String type = ServerState.string(cond, "superCouponType");
        String couponId = ServerState.string(cond, "superCouponId");
        List<String> cuisines = new ArrayList<>();
        for (JsonElement element : campaign == null ? new JsonArray() : campaign.getAsJsonArray("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            String category = coupon.get("category").getAsString();
            if ((type.isEmpty() || type.equals(category)) && (couponId.isEmpty() || couponId.equals(coupon.get("id").getAsString()))) {
                cuisines.add(category);
            }
        }
        return home.restaurantList(request, restaurant -> cuisines.contains(restaurant.get("category").getAsString()));
    }

    /**
     * The restaurants like one (SimilarMerchantRequest: restaurantId, page; answer: EnSimilarMerchantBean):
     * the other restaurants of its city, those of its cuisine first, then the nearest to it.
     */
    private JsonElement similar(Request request) {
        JsonObject origin = state.restaurant(request.field("restaurantId"));
        if (origin == null) {
            throw new ApiException(400, "This restaurant is no longer on the app");
        }
        JsonObject city = state.city(origin.get("cityId").getAsString());
        ServerState.Place place = state.userPlace(request);
        double lat = place != null ? place.lat : city.get("lat").getAsDouble();
        double lng = place != null ? place.lng : city.get("lng").getAsDouble();
        String unit = state.distanceUnit(city);
        List<JsonObject> others = new ArrayList<>();
        for (JsonElement element : state.data.getAsJsonArray("restaurants")) {
            JsonObject restaurant = element.getAsJsonObject();
            if (restaurant.get("cityId").equals(origin.get("cityId")) && !restaurant.get("id").equals(origin.get("id"))) {
                others.add(restaurant);
            }
        }
        others.sort(Comparator.<JsonObject, Boolean>comparing(restaurant -> !restaurant.get("category").equals(origin.get("category")))
                .thenComparingDouble(restaurant -> ServerState.distanceKm(origin.get("lat").getAsDouble(), origin.get("lng").getAsDouble(),
                        restaurant.get("lat").getAsDouble(), restaurant.get("lng").getAsDouble())));
        Double page = ServerState.number(request.field("page"));
        int from = (page == null || page < 1 ? 0 : page.intValue() - 1) * 10;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(from + 10, others.size()); i++) {
            list.add(HomeRoutes.restaurantItem(others.get(i), city, lat, lng, unit));
        }
        JsonObject result = new JsonObject();
        result.add("origin", HomeRoutes.restaurantItem(origin, city, lat, lng, unit));
        result.add("restaurantList", list);
        result.addProperty("sessionId", request.field("sessionId"));
        result.addProperty("hasNext", from + 10 < others.size());
        return result;
    }

    /**
     * The signed-in user's order (body sn) for the follow-up recommendations: its restaurant's
     * city's other restaurants, nearest to that restaurant first, as list items (distances from
     * the user's place). An order not yet on its way can take another order (type 1, "pursuit")
     * until PURSUIT_SECONDS after it was placed (timestamp, epoch seconds); later ones get plain
     * recommendations (type 2), an errand none.
     */
    private JsonObject pursuit(Request request) {
        JsonObject user = state.requireUser(request);
        JsonObject order = state.orders.get(request.field("sn"));
        if (order == null || !order.get("userId").equals(user.get("userId"))) {
            throw new ApiException(400, "This order is not yours");
        }
        JsonObject origin = state.restaurant(ServerState.string(order, "restaurantId"));
        if (origin == null) {
            // an errand has no restaurant to recommend around
            JsonObject none = new JsonObject();
            none.addProperty("type", "2");
            none.add("items", new JsonArray());
            return none;
        }
        JsonObject city = state.city(origin.get("cityId").getAsString());
        ServerState.Place place = state.userPlace(request);
        double lat = place != null ? place.lat : city.get("lat").getAsDouble();
        double lng = place != null ? place.lng : city.get("lng").getAsDouble();
        List<JsonObject> others = new ArrayList<>();
        for (JsonElement element : state.data.getAsJsonArray("restaurants")) {
            JsonObject restaurant = element.getAsJsonObject();
            if (restaurant.get("cityId").equals(origin.get("cityId")) && !restaurant.get("id").equals(origin.get("id"))) {
                others.add(restaurant);
            }
        }
        others.sort(Comparator.comparingDouble(restaurant -> ServerState.distanceKm(origin.get("lat").getAsDouble(),
                origin.get("lng").getAsDouble(), restaurant.get("lat").getAsDouble(), restaurant.get("lng").getAsDouble())));
        JsonArray items = new JsonArray();
        for (JsonObject restaurant : others) {
            items.add(HomeRoutes.restaurantItem(restaurant, city, lat, lng, state.distanceUnit(city)));
        }
        long deadline = order.get("createTime").getAsLong() + PURSUIT_SECONDS;
        int status = order.get("status").getAsInt();
        boolean open = (status == 1 || status == 2) && System.currentTimeMillis() / 1000 < deadline;
        JsonObject result = new JsonObject();
        result.addProperty("type", open ? "1" : "2");
        if (open) {
            result.addProperty("timestamp", deadline);
        }
        result.add("items", items);
        return result;
    }

    /** The card under a placed order (PursuitRestWidgetBean): the three nearest, and "more" when there are others. */
    private JsonElement pursuitCard(Request request) {
        JsonObject pursuit = pursuit(request);
        JsonArray items = pursuit.remove("items").getAsJsonArray();
        JsonArray shops = new JsonArray();
        for (int i = 0; i < Math.min(3, items.size()); i++) {
            shops.add(items.get(i));
        }
        pursuit.add("shops", shops);
        if (items.size() > 3) {
            JsonObject more = new JsonObject();
            more.addProperty("title", "More");
            pursuit.add("more", more);
        }
        return pursuit;
    }

    /** A page (ten, from 1) of the follow-up landing list (PursuitRestLandingBean), the restaurant tapped (topShopId) first. */
    private JsonElement pursuitLanding(Request request) {
        JsonObject pursuit = pursuit(request);
        List<JsonElement> items = new ArrayList<>();
        pursuit.remove("items").getAsJsonArray().forEach(items::add);
        String top = request.field("topShopId");
        items.sort(Comparator.comparing(item -> !item.getAsJsonObject().get("restaurantId").getAsString().equals(top)));
        Double page = ServerState.number(request.field("page"));
        int from = (page == null || page < 1 ? 0 : page.intValue() - 1) * 10;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(from + 10, items.size()); i++) {
            list.add(items.get(i));
        }
        pursuit.add("restaurantItems", list);
        pursuit.addProperty("hasNext", from + 10 < items.size());
        pursuit.addProperty("sessionId", "pursuit-" + request.field("sn"));
        return pursuit;
    }

    /**
     * The goods landing page (GoodsLandingUseCase.Request: page, from 1; answer: GoodsLandingPageBean):
     * the goods sold below their usual price (a dashPrice in restaurant-data.json's menus) at the
     * restaurants of the user's city, nearest restaurant first, ten a page.
     */
    private JsonElement discountedGoods(Request request) {
        ServerState.Place place = state.userPlace(request);
        JsonObject menus = ServerState.load("restaurant-data.json").getAsJsonObject("restaurants");
        List<JsonObject> found = new ArrayList<>();
        List<JsonObject> restaurants = place == null ? new ArrayList<>() : home.restaurants(place, "", "");
        restaurants.sort(Comparator.comparingDouble(restaurant -> ServerState.distanceKm(place.lat, place.lng,
                restaurant.get("lat").getAsDouble(), restaurant.get("lng").getAsDouble())));
        for (JsonObject restaurant : restaurants) {
            JsonObject menu = menus.getAsJsonObject(restaurant.get("id").getAsString());
            for (JsonElement category : menu == null ? new JsonArray() : menu.getAsJsonArray("categories")) {
                for (JsonElement element : category.getAsJsonObject().getAsJsonArray("goods")) {
                    JsonObject goods = element.getAsJsonObject();
                    if (!goods.has("dashPrice")) {
                        continue;
                    }
                    JsonObject shop = new JsonObject();
                    shop.add("restaurantId", restaurant.get("id"));
                    shop.add("restaurantName", restaurant.get("name"));
                    shop.add("restaurantPhoto", restaurant.get("photo"));
                    shop.addProperty("shippingFee", "$" + restaurant.get("shippingFee").getAsString());
                    shop.addProperty("shippingType", RestaurantRoutes.DELIVERY);
                    JsonObject item = new JsonObject();
                    item.add("goodsId", goods.get("id"));
                    item.add("name", goods.get("name"));
                    item.add("price", goods.get("price"));
                    item.add("dashPrice", goods.get("dashPrice"));
                    item.addProperty("currency", "$");
                    item.add("photo", restaurant.get("photo"));
                    item.add("restaurantId", restaurant.get("id"));
                    item.add("restaurantInfo", shop);
                    found.add(item);
                }
            }
        }
        Double page = ServerState.number(request.field("page"));
        int from = (page == null || page < 1 ? 0 : page.intValue() - 1) * 10;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(from + 10, found.size()); i++) {
            list.add(found.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("sessionId", "goods-landing");
        result.add("goodsList", list);
        return result;
    }

    /**
     * The follow-up list under an order's detail (AdditionalOrderRecommendRequest: sn, page,
     * selectedFilterCode; answer: AdditionalOrderRecommendData): while the order can take another
     * one along (type "pursuit_rest", free delivery until expireAt), a page of the restaurants near
     * its restaurant as pursuit gives them, narrowed to the cuisine picked, with a filter tab for
     * each cuisine among them; afterwards a plain recommendation, which the page does not list.
     */
    private JsonElement additionalOrders(Request request) {
        JsonObject pursuit = pursuit(request);
        JsonObject result = new JsonObject();
        boolean open = "1".equals(pursuit.get("type").getAsString());
        result.addProperty("type", open ? "pursuit_rest" : "recommend_rest");
        result.addProperty("serverTime", System.currentTimeMillis() / 1000);
        if (!open) {
            return result;
        }
        result.add("expireAt", pursuit.get("timestamp"));
        JsonObject config = new JsonObject();
        config.addProperty("thresholdAmount", "0");
        JsonArray benefits = new JsonArray();
        benefits.add("FREE_DELIVERY");
        config.add("benefitType", benefits);
        result.add("pursuitConfig", config);
        String picked = request.field("selectedFilterCode");
        JsonArray tabs = new JsonArray();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : pursuit.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject info = item.getAsJsonObject("restaurantInfo");
            String cuisine = info.get("restaurantCategory").getAsString();
            JsonObject tab = new JsonObject();
            tab.addProperty("code", cuisine);
            tab.addProperty("name", cuisine);
            tab.addProperty("selected", cuisine.equals(picked));
            tab.addProperty("enabled", true);
            if (!tabs.contains(tab)) {
                tabs.add(tab);
            }
            if (picked.isEmpty() || cuisine.equals(picked)) {
                JsonObject restaurant = new JsonObject();
                for (String name : new String[] {"restaurantId", "restaurantName", "wechatId", "currentShippingType", "storeType"}) {
                    if (item.has(name)) {
                        restaurant.add(name, item.get(name));
                    }
                }
                for (String name : new String[] {"rate", "lat", "lon", "showMarkInfo"}) {
                    restaurant.add(name, info.get(name));
                }
                restaurant.add("restaurantMiniPhoto", info.get("restaurantLogo"));
                found.add(restaurant);
            }
        }
        result.add("filterTabs", tabs);
        Double page = ServerState.number(request.field("page"));
        int from = (page == null || page < 1 ? 0 : page.intValue() - 1) * 10;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(from + 10, found.size()); i++) {
            list.add(found.get(i));
        }
        result.add("restaurantList", list);
        result.addProperty("page", from / 10 + 1);
        result.addProperty("hasNext", from + 10 < found.size());
        result.addProperty("sessionId", "pursuit-" + request.field("sn"));
        result.addProperty("statusDesc", "Add an order with free delivery");
        return result;
    }

    /**
     * The signed-in user's favourite restaurants, oldest first: the account's "favouriteRestaurants"
     * array of restaurant ids, which RestaurantRoutes adds to and drops from on a restaurant's page.
     */
    private static JsonArray favouriteIds(JsonObject user) {
        if (!user.has("favouriteRestaurants")) {
            user.add("favouriteRestaurants", new JsonArray());
        }
        return user.getAsJsonArray("favouriteRestaurants");
    }

    private JsonElement removeFavourites(Request request, List<String> ids) {
        JsonObject user = state.requireUser(request);
        synchronized (user) {
            JsonArray favourites = favouriteIds(user);
            ids.forEach(id -> favourites.remove(new com.google.gson.JsonPrimitive(id)));
        }
        return null;
    }

    /** The account page's favourites card (UserMineFavouriteModel): the photos of the newest four favourites (none signed out). */
    private JsonElement favouritePhotos(Request request) {
        JsonObject user = state.user(request);
        JsonArray photos = new JsonArray();
        if (user == null) {
            return photos;
        }
        synchronized (user) {
            JsonArray ids = favouriteIds(user);
            for (int i = ids.size() - 1; i >= Math.max(0, ids.size() - 4); i--) {
                JsonObject photo = new JsonObject();
                photo.addProperty("restaurantMiniPhoto", state.baseUrl() + "home/art/"
                        + String.format("%06X", ids.get(i).getAsString().hashCode() * 2654435761L & 0xFFFFFF) + ".png");
                photos.add(photo);
            }
        }
        return photos;
    }

    /**
     * A page of the signed-in user's favourites (body page, from 1; answer: RestaurantFavouriteListBean),
     * newest first, each as a "normal" block with its distance from the user.
     */
    private JsonElement favourites(Request request) {
        JsonObject user = state.requireUser(request);
        List<String> ids = new ArrayList<>();
        synchronized (user) {
            favouriteIds(user).forEach(id -> ids.add(0, id.getAsString()));
        }
        ServerState.Place place = state.userPlace(request);
        Double page = ServerState.number(request.field("page"));
        int from = (page == null || page < 1 ? 0 : page.intValue() - 1) * 10;
        JsonArray modules = new JsonArray();
        for (int i = from; i < Math.min(from + 10, ids.size()); i++) {
            JsonObject restaurant = state.restaurant(ids.get(i));
            JsonObject city = state.city(restaurant.get("cityId").getAsString());
            double lat = place != null ? place.lat : city.get("lat").getAsDouble();
            double lng = place != null ? place.lng : city.get("lng").getAsDouble();
            JsonObject module = new JsonObject();
            module.addProperty("type", "normal");
            module.add("restaurantData", HomeRoutes.restaurantItem(restaurant, city, lat, lng, state.distanceUnit(city)));
            modules.add(module);
        }
        JsonObject result = new JsonObject();
        result.addProperty("sessionId", request.field("sessionId"));
        result.addProperty("hasNext", from + 10 < ids.size());
        result.add("modules", modules);
        return result;
    }

    /** The favourites as the Chinese page reads them (MiniRestaurantFavouriteListBean: blocks of MiniRestaurantItemBeans). */
    private JsonElement chineseFavourites(Request request) {
        JsonObject favourites = favourites(request).getAsJsonObject();
        favourites.add("blocks", favourites.remove("modules"));
        favourites.add("blocks", HomeRoutes.miniList(favourites).get("restaurantList"));
        return favourites;
    }

    /** The app's link to a restaurant's page. */
    static String restaurantLink(JsonObject restaurant) {
        return HomeRoutes.appLink("restaurant", Map.of("id", restaurant.get("id").getAsString()));
    }

    /** The search page's suggested words (RestaurantKeywordBean): the cuisines of the user's city. */
    private JsonElement hotWords(Request request) {
        JsonArray words = new JsonArray();
        ServerState.Place place = state.userPlace(request);
        if (place != null) {
            for (String cuisine : cuisines(place)) {
                JsonObject word = new JsonObject();
                word.addProperty("keyword", cuisine);
                word.addProperty("keywordType", "cuisine");
                words.add(word);
            }
        }
        return words;
    }

    /** The cuisines of the place's restaurants, most restaurants first. */
    private List<String> cuisines(ServerState.Place place) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject restaurant : home.restaurants(place, "", "")) {
            counts.merge(restaurant.get("category").getAsString(), 1, Integer::sum);
        }
        List<String> cuisines = new ArrayList<>();
        counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(entry -> cuisines.add(entry.getKey()));
        return cuisines;
    }

    /**
     * The search page's ranking cards (RankingListBean): each rank of each ranking of
     * home-data.json, with the city's first three restaurants in it.
     */
    private JsonElement rankingCards(Request request) {
        JsonArray cards = new JsonArray();
        ServerState.Place place = state.userPlace(request);
        if (place == null) {
            return cards;
        }
        for (Map.Entry<String, JsonElement> ranking : homeData.getAsJsonObject("rankings").entrySet()) {
            for (JsonElement element : ranking.getValue().getAsJsonObject().getAsJsonArray("ranks")) {
                JsonObject rank = element.getAsJsonObject();
                JsonObject card = new JsonObject();
                card.add("title", rank.get("rankName"));
                card.add("subTitle", place.city.get("city"));
                card.add("rankingType", rank.get("rankType"));
                card.addProperty("link", HomeRoutes.appLink("ranking_list", Map.of("link", ranking.getKey())));
                JsonArray graphs = new JsonArray();
                ranked(place, rank.get("rankType").getAsString(), "").stream().limit(3).forEach(restaurant -> {
                    JsonObject graph = new JsonObject();
                    graph.add("name", restaurant.get("name"));
                    graph.addProperty("link", restaurantLink(restaurant));
                    graphs.add(graph);
                });
                card.add("graphList", graphs);
                cards.add(card);
            }
        }
        return cards;
    }

    /** The place's restaurants of a cuisine ("": all) in the order of the rank type: rate, eta or fee. */
    private List<JsonObject> ranked(ServerState.Place place, String rankType, String cuisine) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject restaurant : home.restaurants(place, "", "")) {
            if (cuisine.isEmpty() || cuisine.equals(restaurant.get("category").getAsString())) {
                found.add(restaurant);
            }
        }
        String field = "fast".equals(rankType) ? "etaMinutes" : "fee".equals(rankType) ? "shippingFee" : "rate";
        Comparator<JsonObject> order = Comparator.comparingDouble(restaurant -> restaurant.get(field).getAsDouble());
        found.sort("rate".equals(field) ? order.reversed() : order);
        return found;
    }

    /**
     * What the user has typed so far (body "input"): the city's restaurants whose name holds it,
     * which open the restaurant, and the cuisines that hold it, which search for it.
     */
    private JsonElement suggestions(Request request) {
        JsonArray found = new JsonArray();
        ServerState.Place place = state.userPlace(request);
        String input = request.field("input").trim();
        if (place == null || input.isEmpty()) {
            return found;
        }
        for (String cuisine : cuisines(place)) {
            if (cuisine.toLowerCase(Locale.ROOT).contains(input.toLowerCase(Locale.ROOT))) {
                JsonObject item = new JsonObject();
                item.addProperty("klass", "keyword");
                item.addProperty("displayName", cuisine);
                found.add(item);
            }
        }
        for (JsonObject restaurant : home.restaurants(place, "", input)) {
            JsonObject item = new JsonObject();
            item.addProperty("klass", "restaurant");
            item.add("displayName", restaurant.get("name"));
            item.addProperty("appLink", restaurantLink(restaurant));
            found.add(item);
        }
        return found;
    }

    /** The search result's business tabs (BizTypeMenuData): delivery, with the count of restaurants found. */
    private JsonElement searchTabs(Request request) {
        JsonArray tabs = new JsonArray();
        JsonObject delivery = new JsonObject();
        delivery.addProperty("tabName", "Delivery");
        delivery.addProperty("businessType", 1);
        tabs.add(delivery);
        return tabs;
    }

    /**
     * The ranking page's head (RankingListInfoUseCase.Request: link, restaurantGridId; answer:
     * RankingListInfoBean): the ranking of home-data.json named by link, the user's city as its
     * area, and a category for all restaurants and one a cuisine, each with the ranking's ranks.
     */
    private JsonElement rankingHome(Request request) {
        String link = request.field("link");
        JsonObject ranking = homeData.getAsJsonObject("rankings").getAsJsonObject(link);
        ServerState.Place place = state.userPlace(request);
        if (ranking == null || place == null) {
            throw new ApiException(400, "No such ranking");
        }
        JsonObject result = new JsonObject();
        result.addProperty("title", ranking.get("title").getAsString() + " · " + place.city.get("city").getAsString());
        JsonArray grids = new JsonArray();
        JsonObject grid = new JsonObject();
        grid.add("gridId", place.city.get("cityId"));
        grid.add("gridName", place.city.get("city"));
        grid.addProperty("isSelect", true);
        grids.add(grid);
        result.add("restaurantGrids", grids);
        JsonArray categories = new JsonArray();
        List<String> keys = new ArrayList<>();
        keys.add("");
        keys.addAll(cuisines(place));
        for (String key : keys) {
            JsonObject category = new JsonObject();
            category.addProperty("categoryKey", key);
            category.addProperty("categoryName", key.isEmpty() ? "All" : key);
            category.addProperty("isSelected", key.isEmpty());
            JsonArray ranks = new JsonArray();
            boolean first = true;
            for (JsonElement element : ranking.getAsJsonArray("ranks")) {
                JsonObject rank = element.getAsJsonObject().deepCopy();
                rank.addProperty("rankDetailLink", link + ":" + rank.get("rankType").getAsString() + ":" + key);
                rank.addProperty("isSelected", first);
                first = false;
                ranks.add(rank);
            }
            category.add("ranks", ranks);
            categories.add(category);
        }
        result.add("categories", categories);
        return result;
    }

    /** The restaurants of one rank (body "link": RANKING:RANK_TYPE:CUISINE; answer: RankingRestaurantsListBean). */
    private JsonElement rankingRestaurants(Request request) {
        String[] link = (request.field("link") + "::").split(":", -1);
        ServerState.Place place = state.userPlace(request);
        if (place == null || !homeData.getAsJsonObject("rankings").has(link[0])) {
            throw new ApiException(400, "No such ranking");
        }
        JsonArray list = new JsonArray();
        String unit = state.distanceUnit(place.city);
        for (JsonObject restaurant : ranked(place, link[1], link[2])) {
            list.add(HomeRoutes.restaurantItem(restaurant, place.city, place.lat, place.lng, unit));
        }
        JsonObject result = new JsonObject();
        result.add("restaurantList", list);
        return result;
    }

    /**
     * The members-only list's filters (query filterTagId; answer: MemberRestaurantFilterBean): the
     * member tags of home-data.json that a restaurant of the user's city offers, the asked one selected.
     */
    private JsonElement memberTags(Request request) {
        ServerState.Place place = state.userPlace(request);
        String selected = request.field("filterTagId");
        JsonArray tags = new JsonArray();
        for (JsonElement element : homeData.getAsJsonArray("memberTags")) {
            JsonObject tag = element.getAsJsonObject().deepCopy();
            boolean offered = place != null && home.restaurants(place, "", "").stream()
                    .anyMatch(restaurant -> ServerState.array(restaurant, "memberDeals").contains(tag.get("id")));
            if (offered) {
                tag.addProperty("selected", tag.get("id").getAsString().equals(selected));
                tags.add(tag);
            }
        }
        JsonObject result = new JsonObject();
        result.add("tags", tags);
        result.addProperty("isShowCashback", false);
        return result;
    }
}
