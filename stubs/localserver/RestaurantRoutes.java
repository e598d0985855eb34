/*
 * Part of the stand-in for the app's back end (see LocalServer): a restaurant's page, its goods and the market (jobs.md §5, §6).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/**
 * The calls of a restaurant's page, its goods and the market (jobs.md §5, §6), from server-data.json
 * (the restaurants) and restaurant-data.json (each restaurant's menu: categories, goods with prices,
 * stock and options, hours, delivery threshold, licence, reviews; the option groups the goods name),
 * and the carts of ServerState (see RestaurantCart).
 */
final class RestaurantRoutes {

    /** The restaurant's status code when it takes orders (RestaurantStatusEntity.status). */
    static final int OPEN = 0;
    /** The code the restaurant page shows the restaurant-gone page on (AppConstants.RestaurantStatus.DELETED). */
    static final int RESTAURANT_GONE = 70401;
    /** The status code of a closed restaurant (AppConstants.RestaurantStatus.CLOSE). */
    static final int CLOSED = 1;
    /** Delivery (ShippingTypeDocsBean.shippingType). */
    static final int DELIVERY = 1;
    /** Share delivery: orders delivered together to one of the bulk's addresses (the menu's shareDelivery). */
    static final int SHARE_DELIVERY = 12;
    /** The category id of a WeCom product (RestaurantGoodsListUseCase's TYPE_WECOM_CATEGORY). */
    static final String WECOM_CATEGORY = "-88";

    private final ServerState state;
    /** restaurant-data.json. */
    final JsonObject menus;
    final RestaurantCart carts;
    final RestaurantReviews reviews;

    /**
     * The shares of marketing activities by their type (ActivityMarketingRequest.activityType:
     * FAN_DEALS, GROUP, PROXY_PAY): the class serving an activity adds its own with shareActivity.
     */
    private static final Map<String, Route> ACTIVITY_SHARES = new ConcurrentHashMap<>();

    RestaurantRoutes(ServerState state) {
        this.state = state;
        this.menus = ServerState.load("restaurant-data.json");
        this.carts = new RestaurantCart(state, this);
        this.reviews = new RestaurantReviews(state, this);
    }

    void register(LocalServer server) {
        server.route("/api/search/restaurants/v4/detail", this::detail);
        server.route("/api/search/restaurants/v4/detail/dock", this::dock);
        server.route("/api/search/goods/v4/categories", this::categories);
        server.route("/api/search/goods/v4/list", this::goodsList);
        server.route("/api/search/goods/v3/categories", this::categories);
        server.route("/api/search/goods/v3/list", this::goodsList);
        server.route("/api/search/goods/v3/recommended", this::hotGoods);
        server.route("/api/search/goods/v4/recommended", this::hotGoods);
        server.route("/api/search/restaurant/location", this::location);
        server.route("/api/search/goods/v3/detail", this::goodsDetail);
        server.route("/api/search/recommends/goods/list", this::goodsRecommend);
        server.route("/wechat_v2/api/search/goods/v3/search", this::searchGoods);
        server.route("/api/search/goods/v4/search", this::searchGoods);
        server.route("/wechat_v2/api/search/goods/v3/suggest", this::suggestGoods);
        server.route("/wechat_v2/api/search/goods/v3/hot/word", this::hotWords);
        server.route("/api/search/restaurants/v2/info", this::information);
        server.route("/api/search/restaurants/v3/detail/recommend", this::openNearby);
        server.route("/api/search/discount/list/v3", this::discounts);
        server.route("/api/smart/marketing/app/public/share/merchant", this::shareRestaurant);
        server.route("/api/smart/marketing/app/public/share/product", this::shareGoods);
        server.route("/api/smart/marketing/app/public/share/activity", this::shareOfActivity);
        server.route("/api/search/collect/restaurants/collect", request -> collect(request, true));
        server.route("/api/search/collect/restaurants/unCollect", request -> collect(request, false));
        server.route("/api/merchant-reviews/public/takeaway/merchant/image/overview", this::photoTabs);
        server.route("/api/merchant-reviews/public/takeaway/merchant/image/list", this::photoList);
        server.route("/api/search/goods/v4/inStoreRanking", this::ranking);
        server.route("/api/search/goods/v4/posterGoods", this::promotionGoods);
        server.route("/api/search/restaurants/poster/list", this::posters);
        server.route("/api/search/goods/v4/pointsProductList", this::pointsGoods);
        server.route("/api/task/public/userRestaurantScore/detailPage", this::pointsDetail);
        server.route("/api/search/goods/v4/virtualProductCard", this::weComProduct);
        server.route("/api/groupservice/public/group/config/list", this::batches);
        server.route("/api/search/addresses/v3/bulk_address", this::batchAddresses);
        server.page("/restaurant-photos/*", this::photo);
        carts.register(server);
        reviews.register(server);
        new MarketRoutes(this).register(server);
        new FanDealsRoutes(state, this).register(server);
        new RestaurantVipRoutes(state, menus).register(server);
    }

    // ---- data

    /** The restaurant of server-data.json with that id; else the answer the page shows "gone" on. */
    JsonObject restaurant(String id) {
        JsonObject restaurant = state.restaurant(id);
        if (restaurant == null || !menus.getAsJsonObject("restaurants").has(id)) {
            throw new ApiException(RESTAURANT_GONE, "This restaurant is no longer available");
        }
        return restaurant;
    }

    /** The restaurant's menu and page data of restaurant-data.json. */
    JsonObject menu(String restaurantId) {
        restaurant(restaurantId);
        return menus.getAsJsonObject("restaurants").getAsJsonObject(restaurantId);
    }

    /** The goods with that id in the restaurant's menu, or null. */
    JsonObject goods(String restaurantId, String goodsId) {
        for (JsonElement category : menu(restaurantId).getAsJsonArray("categories")) {
            for (JsonElement goods : category.getAsJsonObject().getAsJsonArray("goods")) {
                if (goods.getAsJsonObject().get("id").getAsString().equals(goodsId)) {
                    return goods.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The restaurant whose menu holds that goods id (ids start with the restaurant's), or null. */
    String restaurantOfGoods(String goodsId) {
        int dash = goodsId.indexOf('-');
        String restaurantId = dash < 0 ? "" : goodsId.substring(0, dash);
        return menus.getAsJsonObject("restaurants").has(restaurantId) && goods(restaurantId, goodsId) != null ? restaurantId : null;
    }

    /** The option group of restaurant-data.json's "options" with that id. */
    JsonObject option(String id) {
        return menus.getAsJsonObject("options").getAsJsonObject(id);
    }

    /** A placeholder photo's address: one solid colour, picked from the name. */
    String photoUrl(String name) {
        return state.baseUrl() + "restaurant-photos/" + name.replaceAll("[^A-Za-z0-9-]", "") + ".png";
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** The currency sign of the restaurant's country. */
    String currency(JsonObject restaurant) {
        return "$";
    }

    // ---- the restaurant page

    /**
     * The restaurant page's head (ChRestaurantDetailBean; body: id, shippingType): name, logo and
     * photos, rate, the delivery type with the restaurant's status (open: orders may be sent), the
     * delivery fee and threshold as the status line, the Order / Reviews / Merchant tabs.
     */
    private JsonElement detail(Request request) {
        String id = request.field("id");
        JsonObject restaurant = restaurant(id);
        JsonObject menu = menu(id);
        JsonObject city = state.city(restaurant.get("cityId").getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("restaurantId", id);
        result.add("restaurantName", restaurant.get("name"));
        result.addProperty("restaurantLogo", photoUrl("logo-" + id));
        JsonArray photos = new JsonArray();
        photos.add(photoUrl("shop-" + id));
        result.add("detailPhotos", photos);
        result.addProperty("rate", restaurant.get("rate").getAsString());
        result.add("lat", restaurant.get("lat"));
        result.add("lon", restaurant.get("lng"));
        result.addProperty("wechatId", city.get("wechat_id").getAsString());
        if (restaurant.has("discount")) {
            result.add("restaurantDiscountText", restaurant.get("discount"));
        }
        JsonObject user = state.user(request);
        result.addProperty("collected", user != null && favourites(user).contains(new com.google.gson.JsonPrimitive(id)) ? 1 : 0);
        JsonArray shippingTypes = new JsonArray();
        shippingTypes.add(DELIVERY);
        JsonObject offered = shareDelivery(menu, id, request.field("snId"));
        if (offered != null) {
            shippingTypes.add(SHARE_DELIVERY);
        }
        result.add("shippingTypes", shippingTypes);
        result.addProperty("currentShippingType", isShareDelivery(request) && offered != null ? SHARE_DELIVERY : DELIVERY);
        JsonObject status = new JsonObject();
        JsonObject doc = new JsonObject();
        if (menu.has("closed")) {
            status.addProperty("status", CLOSED);
            status.addProperty("commitOrder", false);
            status.addProperty("title", "Closed");
            status.add("desc", menu.get("closed"));
            status.add("commitOrderMsg", menu.get("closed"));
            JsonObject popUp = new JsonObject();
            popUp.addProperty("show", true);
            popUp.add("title", menu.get("closed"));
            popUp.addProperty("status", CLOSED);
            doc.add("popUpInfo", popUp);
        } else {
            status.addProperty("status", OPEN);
            status.addProperty("commitOrder", true);
            status.addProperty("title", "Open " + menu.get("hours").getAsString());
        }
        doc.addProperty("shippingType", DELIVERY);
        doc.addProperty("title", "Delivery");
        doc.addProperty("desc", deliveryLine(restaurant, menu));
        doc.add("restaurantsStatus", status);
        JsonArray docs = new JsonArray();
        docs.add(doc);
        if (offered != null) {
            JsonObject share = new JsonObject();
            share.addProperty("shippingType", SHARE_DELIVERY);
            share.addProperty("title", "Share delivery");
            share.addProperty("desc", "Delivered with your neighbours' orders " + ServerState.string(offered, "deliveryTime"));
            share.add("restaurantsStatus", status);
            docs.add(share);
        }
        result.add("shippingTypeDocs", docs);
        JsonObject feeTag = new JsonObject();
        feeTag.addProperty("title", restaurant.get("shippingFee").getAsDouble() > 0 ? "Delivery fee" : "Free delivery");
        feeTag.addProperty("styleType", "feeRank");
        JsonArray tags = new JsonArray();
        tags.add(feeTag);
        result.add("rankTagStyleList", tags);
        result.add("disclosureComplianceInfo", costTips(restaurant, menu));
        result.addProperty("showMarkDoc", restaurant.get("etaMinutes").getAsInt() + " min · " + deliveryLine(restaurant, menu));
        int reviewCount = reviews.reviews(id, null, "all").size();
        JsonArray tabs = new JsonArray();
        tabs.add(tab(0, "Order", null));
        tabs.add(tab(1, "Reviews", reviewCount));
        tabs.add(tab(2, "Merchant", null));
        result.add("tabList", tabs);
        result.addProperty("announcements", "Open " + menu.get("hours").getAsString());
        JsonObject additional = new JsonObject();
        java.util.List<JsonObject> newest = reviews.reviews(id, null, "all");
        if (!newest.isEmpty()) {
            additional.add("hotReview", newest.get(0).get("text"));
        }
        JsonArray albums = new JsonArray();
        for (String[] album : albums(id, menu)) {
            JsonObject photo = new JsonObject();
            photo.addProperty("photo", album[1]);
            photo.addProperty("desc", album[2]);
            albums.add(photo);
        }
        additional.add("photos", albums);
        result.add("additionalInfo", additional);
        result.addProperty("monthSaleInfo", "Monthly sales " + monthSales(menu));
        return result;
    }

    /** The restaurant's album: {filter, photo address, caption}: the storefront, the dining room, the licence. */
    java.util.List<String[]> albums(String id, JsonObject menu) {
        java.util.List<String[]> albums = new java.util.ArrayList<>();
        albums.add(new String[] {"store", photoUrl("shop-" + id), "Storefront"});
        albums.add(new String[] {"store", photoUrl("room-" + id), "Dining room"});
        albums.add(new String[] {"licence", photoUrl("licence-" + id), menu.get("licence").getAsString()});
        return albums;
    }

    /** The album's filters (RestaurantPhotoFilterListBean; restaurantId): all, the store, the licence (fileType 0, 1, 2). */
    private JsonElement photoTabs(Request request) {
        restaurant(request.field("restaurantId"));
        JsonArray tabs = new JsonArray();
        String[] titles = {"All", "Store", "Licence"};
        for (int i = 0; i < titles.length; i++) {
            JsonObject tab = new JsonObject();
            tab.addProperty("tabTitle", titles[i]);
            tab.addProperty("fileType", i);
            tabs.add(tab);
        }
        JsonObject result = new JsonObject();
        result.add("tabList", tabs);
        return result;
    }

    /** The album's photos of one filter (RestaurantPhotoListModel; body: restaurantId, fileDescribeType, pageNum, pageSize). */
    private JsonElement photoList(Request request) {
        String id = request.field("restaurantId");
        Double type = ServerState.number(request.field("fileDescribeType"));
        JsonArray rows = new JsonArray();
        for (String[] album : albums(id, menu(id))) {
            int fileType = "licence".equals(album[0]) ? 2 : 1;
            if (type == null || type.intValue() == 0 || type.intValue() == fileType) {
                JsonObject row = new JsonObject();
                row.addProperty("url", album[1]);
                row.addProperty("fileType", fileType);
                rows.add(row);
            }
        }
        JsonObject page = new JsonObject();
        page.add("rows", rows);
        page.addProperty("hasNext", false);
        JsonObject result = new JsonObject();
        result.add("itemPageResult", page);
        return result;
    }

    /**
     * What a closed restaurant's page offers instead (RestaurantDetailStatusEnRecommendBean; body:
     * detailShopId): the open restaurants of its city, nearest to it first, as the home list shows them.
     */
    private JsonElement openNearby(Request request) {
        JsonObject closed = restaurant(request.field("detailShopId"));
        JsonObject city = state.city(closed.get("cityId").getAsString());
        java.util.List<JsonObject> open = new java.util.ArrayList<>();
        for (JsonElement element : state.data.getAsJsonArray("restaurants")) {
            JsonObject restaurant = element.getAsJsonObject();
            String id = restaurant.get("id").getAsString();
            if (restaurant != closed && restaurant.get("cityId").equals(closed.get("cityId"))
                    && menus.getAsJsonObject("restaurants").has(id) && !menu(id).has("closed")) {
                open.add(restaurant);
            }
        }
        double lat = closed.get("lat").getAsDouble();
        double lng = closed.get("lng").getAsDouble();
        open.sort(java.util.Comparator.comparingDouble(r -> ServerState.distanceKm(lat, lng, r.get("lat").getAsDouble(), r.get("lng").getAsDouble())));
        JsonArray items = new JsonArray();
        for (JsonObject restaurant : open) {
            items.add(HomeRoutes.restaurantItem(restaurant, city, lat, lng, state.distanceUnit(city)));
        }
        JsonObject result = new JsonObject();
        result.add("restaurantItems", items);
        return result;
    }

    /** The discounts sheet (RestaurantDetailDiscountBean; body: id): the restaurant's discount and its delivery terms. */
    private JsonElement discounts(Request request) {
        String id = request.field("id");
        JsonObject restaurant = restaurant(id);
        JsonArray list = new JsonArray();
        if (restaurant.has("discount")) {
            JsonObject item = new JsonObject();
            item.add("desc", restaurant.get("discount"));
            list.add(item);
        }
        JsonObject terms = new JsonObject();
        terms.addProperty("desc", deliveryLine(restaurant, menu(id)));
        list.add(terms);
        JsonObject info = new JsonObject();
        info.addProperty("title", "Discounts");
        info.add("descInfoList", list);
        JsonObject result = new JsonObject();
        result.add("discountDescInfo", info);
        return result;
    }

    /** What sharing the restaurant sends (RestaurantShareEntity; body: merchantId): its name, photo and address. */
    private JsonElement shareRestaurant(Request request) {
        String id = request.field("merchantId");
        JsonObject restaurant = restaurant(id);
        JsonObject result = new JsonObject();
        result.addProperty("url", state.baseUrl() + "restaurants/" + id);
        result.addProperty("types", "wx|wxline|more|poster");
        result.add("title", restaurant.get("name"));
        result.addProperty("message", restaurant.get("category").getAsString() + " · " + deliveryLine(restaurant, menu(id)));
        result.addProperty("sharePhoto", photoUrl("shop-" + id));
        return result;
    }

    /** What sharing a goods sends (RestaurantShareEntity; body: productId): its name, price and photo. */
    private JsonElement shareGoods(Request request) {
        String goodsId = request.field("productId");
        String id = restaurantOfGoods(goodsId);
        if (id == null) {
            throw new ApiException(RestaurantCart.NO_GOODS, "This item is no longer on the menu");
        }
        JsonObject restaurant = restaurant(id);
        JsonObject goods = goods(id, goodsId);
        JsonObject result = new JsonObject();
        result.addProperty("url", state.baseUrl() + "restaurants/" + id + "/goods/" + goodsId);
        result.addProperty("types", "wx|wxline|more|poster");
        result.add("title", goods.get("name"));
        result.addProperty("message", currency(restaurant) + goods.get("price").getAsString() + " at " + restaurant.get("name").getAsString());
        result.addProperty("sharePhoto", photoUrl("goods-" + goodsId));
        return result;
    }

    /** Serves the share (RestaurantShareEntity) of a marketing activity of that type. */
    static void shareActivity(String activityType, Route share) {
        ACTIVITY_SHARES.put(activityType, share);
    }

    /** What sharing a marketing activity sends (RestaurantShareEntity; body: activityType, id, sn). */
    private JsonElement shareOfActivity(Request request) {
        Route share = ACTIVITY_SHARES.get(request.field("activityType"));
        if (share == null) {
            throw new ApiException(RestaurantCart.NO_GOODS, "This activity cannot be shared");
        }
        return share.answer(request);
    }

    /** The ids of the restaurants the user keeps as favourites (the account's "favouriteRestaurants"). */
    private static JsonArray favourites(JsonObject user) {
        synchronized (user) {
            if (!user.has("favouriteRestaurants")) {
                user.add("favouriteRestaurants", new JsonArray());
            }
            return user.getAsJsonArray("favouriteRestaurants");
        }
    }

    /** Keeps (or drops) the restaurant (body: restaurantId) among the signed-in user's favourites. */
    private JsonElement collect(Request request, boolean keep) {
        JsonObject user = state.requireUser(request);
        com.google.gson.JsonPrimitive id = new com.google.gson.JsonPrimitive(restaurant(request.field("restaurantId")).get("id").getAsString());
        JsonArray favourites = favourites(user);
        synchronized (user) {
            favourites.remove(id);
            if (keep) {
                favourites.add(id);
            }
        }
        return keep ? new JsonObject() : null;
    }

    /**
     * The merchant tab (RestaurantInformationBean; query id): address and map point, phone, the
     * opening hours of each day (today's in bold), the announcement, the delivery threshold and fee.
     */
    private JsonElement information(Request request) {
        String id = request.field("id");
        JsonObject restaurant = restaurant(id);
        JsonObject menu = menu(id);
        JsonObject result = new JsonObject();
        String address = menu.get("address").getAsString();
        result.addProperty("address", address);
        result.addProperty("businessAddress", address);
        result.addProperty("clipAddress", address);
        JsonObject location = new JsonObject();
        location.add("lat", restaurant.get("lat"));
        location.add("lon", restaurant.get("lng"));
        result.add("location", location);
        result.addProperty("announcements", menu.get("licence").getAsString());
        // the digits: the merchant tab groups them itself
        result.addProperty("phone", menu.get("phone").getAsString().replace("-", ""));
        result.addProperty("callPhone", menu.get("phone").getAsString().replace("-", ""));
        JsonObject city = state.city(restaurant.get("cityId").getAsString());
        java.time.DayOfWeek today = java.time.ZonedDateTime.now(java.time.ZoneId.of(city.get("zoneName").getAsString())).getDayOfWeek();
        JsonArray hours = new JsonArray();
        for (java.time.DayOfWeek day : java.time.DayOfWeek.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("dayOfWeek", day.getDisplayName(java.time.format.TextStyle.FULL, Locale.US));
            item.add("time", menu.get("hours"));
            item.addProperty("bold", day == today);
            hours.add(item);
        }
        result.add("businessHoursList", hours);
        JsonArray limits = new JsonArray();
        JsonObject limit = new JsonObject();
        limit.addProperty("limitTypeDesc", deliveryLine(restaurant, menu));
        limit.addProperty("limitTimeDesc", "Delivery in about " + restaurant.get("etaMinutes").getAsInt() + " min");
        limits.add(limit);
        result.add("deliverLimit", limits);
        result.addProperty("preferredRestaurant", false);
        return result;
    }

    /** The cost tips (PromptTipEntity): what an order here costs besides its goods. */
    private JsonObject costTips(JsonObject restaurant, JsonObject menu) {
        String sign = currency(restaurant);
        String[][] lines = {
            {"Delivery fee", sign + String.format(Locale.US, "%.2f", restaurant.get("shippingFee").getAsDouble())},
            {"Minimum order", sign + menu.get("minOrder").getAsString()},
            {"Service fee", "None"}};
        JsonArray content = new JsonArray();
        for (String[] line : lines) {
            JsonObject item = new JsonObject();
            item.addProperty("title", line[0]);
            item.addProperty("content", line[1]);
            content.add(item);
        }
        JsonObject tips = new JsonObject();
        tips.addProperty("title", "What you pay");
        tips.add("content", content);
        tips.addProperty("button", "Got it");
        return tips;
    }

    private static JsonObject tab(int type, String title, Integer count) {
        JsonObject tab = new JsonObject();
        tab.addProperty("type", type);
        tab.addProperty("title", title);
        if (count != null) {
            tab.addProperty("evaluateNumber", count);
        }
        return tab;
    }

    /** "Delivery $2.99 · Min. order $15.00". */
    String deliveryLine(JsonObject restaurant, JsonObject menu) {
        double fee = restaurant.get("shippingFee").getAsDouble();
        String sign = currency(restaurant);
        return (fee > 0 ? "Delivery " + sign + String.format(Locale.US, "%.2f", fee) : "Free delivery")
                + " · Min. order " + sign + menu.get("minOrder").getAsString();
    }

    private static int monthSales(JsonObject menu) {
        int sales = 0;
        for (JsonElement category : menu.getAsJsonArray("categories")) {
            for (JsonElement goods : category.getAsJsonObject().getAsJsonArray("goods")) {
                sales += goods.getAsJsonObject().get("sales").getAsInt();
            }
        }
        return sales;
    }

    /**
     * What the restaurant page adds to its head (ChRestaurantDetailDiscountBean; body: id,
     * shippingType): the user's cart id for this restaurant, the delivery time, the discount and the
     * VIP benefits (none for a member: the page's join-VIP bar), the user's points at the restaurant.
     */
    private JsonElement dock(Request request) {
        String id = request.field("id");
        JsonObject restaurant = restaurant(id);
        JsonObject result = new JsonObject();
        String cartId = carts.cartId(request, id);
        if (cartId != null) {
            result.addProperty("cartId", cartId);
        }
        result.addProperty("etaTimeStr", restaurant.get("etaMinutes").getAsInt() + " min");
        JsonObject discountInfo = new JsonObject();
        if (restaurant.has("discount")) {
            JsonObject tag = new JsonObject();
            tag.add("desc", restaurant.get("discount"));
            JsonArray tags = new JsonArray();
            tags.add(tag);
            discountInfo.add("descInfoList", tags);
        }
        JsonArray vipBenefits = new JsonArray();
        JsonObject user = state.user(request);
        for (JsonElement benefit : user != null && PayRoutes.member(user) != null ? new JsonArray()
                : menus.getAsJsonObject("vip").getAsJsonArray("benefits")) {
            JsonObject item = new JsonObject();
            item.add("type", benefit.getAsJsonObject().get("type"));
            item.add("vipText", benefit.getAsJsonObject().get("title"));
            vipBenefits.add(item);
        }
        discountInfo.add("vipDiscList", vipBenefits);
        result.add("discountInfo", discountInfo);
        JsonObject share = shareDelivery(request, menu(id));
        if (share != null) {
            // the bulk the page's cart and checkout name (getSnByShippingType); it closes in four hours
            JsonObject bulk = new JsonObject();
            bulk.add("sn", share.get("sn"));
            bulk.add("id", share.get("id"));
            bulk.addProperty("status", 0);
            bulk.addProperty("inRange", 1);
            bulk.add("deliveryTimeStr", share.get("deliveryTime"));
            bulk.addProperty("finalizedTime", System.currentTimeMillis() / 1000 + 4 * 3600);
            result.add("bulk", bulk);
        }
        int points = menu(id).get("points").getAsInt();
        if (points > 0) {
            JsonObject banner = new JsonObject();
            banner.addProperty("userScore", String.valueOf(userPoints(request, id)));
            banner.addProperty("entranceTitle", "Redeem");
            banner.addProperty("title", "Restaurant points");
            banner.addProperty("userPointsSufficient", !goodsWith(id, "pointsPrice").isEmpty()
                    && userPoints(request, id) >= goodsWith(id, "pointsPrice").get(0).get("pointsPrice").getAsInt());
            result.add("pointsBanner", banner);
            result.addProperty("points", String.valueOf(userPoints(request, id)));
        }
        return result;
    }

    // ---- the menu

    /** The menu's categories (RestaurantGoodsCategoryBean; body: restaurantId), with the cart id. */
    private JsonElement categories(Request request) {
        String id = request.field("restaurantId");
        JsonObject menu = menu(id);
        JsonObject result = new JsonObject();
        result.addProperty("shopId", id);
        result.addProperty("shippingType", DELIVERY);
        String cartId = carts.cartId(request, id);
        if (cartId != null) {
            result.addProperty("cartId", cartId);
        }
        JsonArray categories = new JsonArray();
        for (JsonElement element : menu.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", category.get("id"));
            item.add("name", category.get("name"));
            item.addProperty("count", category.getAsJsonArray("goods").size());
            item.addProperty("purchasedCount", carts.countInCategory(request, id, category));
            categories.add(item);
        }
        // the WeCom product (the menu's "weCom") as its own category on the Chinese pages, whose
        // goods lists ask for it by the category id WECOM_CATEGORY
        String language = request.header("appLang");
        if (menu.has("weCom") && language != null && language.startsWith("zh")) {
            JsonObject weCom = menu.getAsJsonObject("weCom");
            JsonObject item = new JsonObject();
            item.addProperty("id", WECOM_CATEGORY);
            item.add("name", weCom.get("category"));
            item.addProperty("count", 1);
            JsonArray ids = new JsonArray();
            ids.add(weCom.get("id"));
            item.add("goodsIdList", ids);
            categories.add(item);
        }
        result.add("categories", categories);
        return result;
    }

    /**
     * One category's goods (GoodsListResultBean; body: restaurantId, categoryId), or those goodsIdList
     * names, each with its count in the user's cart.
     */
    private JsonElement goodsList(Request request) {
        String id = request.field("restaurantId");
        String categoryId = request.field("categoryId");
        JsonObject restaurant = restaurant(id);
        JsonArray list = new JsonArray();
        // the goods a review recommends (goodsIdList, the one tapped first): those alone, in that order
        JsonArray named = ServerState.array(request.body, "goodsIdList");
        for (JsonElement goodsId : named) {
            JsonObject goods = goods(id, goodsId.getAsString());
            if (goods != null) {
                JsonObject item = goodsItem(restaurant, categoryOf(id, goods), goods);
                item.addProperty("count", carts.countOf(request, id, goodsId.getAsString()));
                list.add(item);
            }
        }
        for (JsonElement element : menu(id).getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (named.size() == 0 && (categoryId.isEmpty() || category.get("id").getAsString().equals(categoryId))) {
                for (JsonElement goods : category.getAsJsonArray("goods")) {
                    JsonObject item = goodsItem(restaurant, category, goods.getAsJsonObject());
                    item.addProperty("count", carts.countOf(request, id, goods.getAsJsonObject().get("id").getAsString()));
                    list.add(item);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("hasNext", false);
        return result;
    }

    /** The category of the menu that holds the goods. */
    JsonObject categoryOf(String restaurantId, JsonObject goods) {
        for (JsonElement category : menu(restaurantId).getAsJsonArray("categories")) {
            if (category.getAsJsonObject().getAsJsonArray("goods").contains(goods)) {
                return category.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The goods page (GoodsDetailsBean; body: restaurantId, goodsId, itemId of a cart line to change):
     * the goods with its photos, its rate from its reviews and its count in the cart; for a cart line,
     * the line's chosen options are marked.
     */
    private JsonElement goodsDetail(Request request) {
        String id = request.field("restaurantId");
        String goodsId = request.field("goodsId");
        if (id.isEmpty()) {
            id = String.valueOf(restaurantOfGoods(goodsId));
        }
        JsonObject goods = goods(id, goodsId);
        if (goods == null) {
            throw new ApiException(RestaurantCart.NO_GOODS, "This item is no longer on the menu");
        }
        JsonObject item = goodsItem(restaurant(id), categoryOf(id, goods), goods);
        item.addProperty("count", carts.countOf(request, id, goodsId));
        JsonArray photos = new JsonArray();
        photos.add(item.get("photo"));
        item.add("detailPhotos", photos);
        java.util.List<JsonObject> found = reviews.reviews(id, goodsId, "all");
        if (!found.isEmpty()) {
            int good = reviews.reviews(id, goodsId, "positive").size();
            item.addProperty("goodRate", (good * 100 / found.size()) + "%");
        }
        JsonObject line = carts.line(request, id, request.field("itemId"));
        if (line != null) {
            for (JsonElement group : item.getAsJsonArray("attrs")) {
                for (JsonElement value : group.getAsJsonObject().getAsJsonArray("values")) {
                    value.getAsJsonObject().addProperty("count", RestaurantCart.chosenCount(line,
                            group.getAsJsonObject().get("id").getAsString(), value.getAsJsonObject().get("id").getAsString()));
                }
            }
        }
        return item;
    }

    /** "You may also like" under a goods (RecommendGoodsListBean; body: restaurantId, goodsId): the restaurant's other goods, best sellers first. */
    private JsonElement goodsRecommend(Request request) {
        String id = request.field("restaurantId");
        String goodsId = request.field("goodsId");
        JsonObject restaurant = restaurant(id);
        java.util.List<JsonObject> others = new java.util.ArrayList<>();
        for (JsonElement category : menu(id).getAsJsonArray("categories")) {
            for (JsonElement goods : category.getAsJsonObject().getAsJsonArray("goods")) {
                if (!goods.getAsJsonObject().get("id").getAsString().equals(goodsId)) {
                    others.add(goods.getAsJsonObject());
                }
            }
        }
        others.sort((a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject goods : others) {
            JsonObject item = goodsItem(restaurant, categoryOf(id, goods), goods);
            item.addProperty("count", carts.countOf(request, id, goods.get("id").getAsString()));
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("title", "You may also like");
        result.add("list", list);
        return result;
    }

    /** The restaurant's goods whose name, description or category holds every word of the keyword (any case), best sellers first. */
    java.util.List<JsonObject[]> findGoods(String restaurantId, String keyword) {
        String[] words = keyword.trim().toLowerCase(Locale.ROOT).split("\\s+");
        java.util.List<JsonObject[]> found = new java.util.ArrayList<>();
        for (JsonElement category : menu(restaurantId).getAsJsonArray("categories")) {
            for (JsonElement element : category.getAsJsonObject().getAsJsonArray("goods")) {
                JsonObject goods = element.getAsJsonObject();
                String text = (goods.get("name").getAsString() + " " + ServerState.string(goods, "desc") + " "
                        + category.getAsJsonObject().get("name").getAsString()).toLowerCase(Locale.ROOT);
                boolean all = !keyword.trim().isEmpty();
                for (String word : words) {
                    all &= text.contains(word);
                }
                if (all) {
                    found.add(new JsonObject[] {category.getAsJsonObject(), goods});
                }
            }
        }
        found.sort((a, b) -> b[1].get("sales").getAsInt() - a[1].get("sales").getAsInt());
        return found;
    }

    /** Goods search inside the restaurant (SearchGoodsListBean; body: restaurantId, keyword). */
    private JsonElement searchGoods(Request request) {
        String id = request.field("restaurantId");
        JsonObject restaurant = restaurant(id);
        JsonArray list = new JsonArray();
        for (JsonObject[] pair : findGoods(id, request.field("keyword"))) {
            JsonObject item = goodsItem(restaurant, pair[0], pair[1]);
            item.addProperty("count", carts.countOf(request, id, pair[1].get("id").getAsString()));
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("hasNext", false);
        return result;
    }

    /** What the search box suggests while typing (SearchSuggestGoodsBean list): the goods found so far. */
    private JsonElement suggestGoods(Request request) {
        JsonArray list = new JsonArray();
        for (JsonObject[] pair : findGoods(request.field("restaurantId"), request.field("keyword"))) {
            JsonObject item = new JsonObject();
            item.add("goodsID", pair[1].get("id"));
            item.add("goodsTitle", pair[1].get("name"));
            list.add(item);
        }
        return list;
    }

    /** The search page's hot words (RestaurantKeywordBean list): the categories of the menu. */
    private JsonElement hotWords(Request request) {
        JsonArray words = new JsonArray();
        for (JsonElement category : menu(request.field("restaurantId")).getAsJsonArray("categories")) {
            JsonObject word = new JsonObject();
            word.add("keyword", category.getAsJsonObject().get("name"));
            words.add(word);
        }
        return words;
    }

    /** The restaurant's goods as list items (with the user's count), in the order given. */
    JsonArray items(Request request, String restaurantId, java.util.List<JsonObject> goods) {
        JsonObject restaurant = restaurant(restaurantId);
        JsonArray list = new JsonArray();
        for (JsonObject one : goods) {
            JsonObject item = goodsItem(restaurant, categoryOf(restaurantId, one), one);
            item.addProperty("count", carts.countOf(request, restaurantId, one.get("id").getAsString()));
            list.add(item);
        }
        return list;
    }

    /** The restaurant's goods that hold the member (such as "pointsPrice", "dashPrice"), or all of them with null; best sellers first. */
    java.util.List<JsonObject> goodsWith(String restaurantId, String member) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement category : menu(restaurantId).getAsJsonArray("categories")) {
            for (JsonElement goods : category.getAsJsonObject().getAsJsonArray("goods")) {
                if (member == null || goods.getAsJsonObject().has(member)) {
                    found.add(goods.getAsJsonObject());
                }
            }
        }
        found.sort((a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt());
        return found;
    }

    /** The goods ranking (GoodsRankingListBean; body: restaurantId): the restaurant's goods by monthly sales, the best first. */
    private JsonElement ranking(Request request) {
        String id = request.field("restaurantId");
        JsonObject result = new JsonObject();
        result.addProperty("subTitle", "Best sellers of " + restaurant(id).get("name").getAsString() + " this month");
        JsonArray list = items(request, id, goodsWith(id, null));
        for (int i = 0; i < list.size(); i++) {
            list.get(i).getAsJsonObject().addProperty("countLabel", "No. " + (i + 1));
        }
        result.add("list", list);
        return result;
    }

    /** The promotion's goods (RestaurantPosterGoodsListModel; restaurantId): the goods sold under their usual price (dashPrice). */
    private JsonElement promotionGoods(Request request) {
        String id = request.field("restaurantId");
        JsonObject result = new JsonObject();
        result.add("list", items(request, id, goodsWith(id, "dashPrice")));
        return result;
    }

    /** The restaurant's promotion banners (RestaurantBannerActivityModel): one while it has goods on promotion. */
    private JsonElement posters(Request request) {
        String id = request.field("restaurantId");
        JsonArray list = new JsonArray();
        if (!goodsWith(id, "dashPrice").isEmpty()) {
            JsonObject banner = new JsonObject();
            banner.addProperty("type", "ACTIVITY");
            banner.addProperty("photo", photoUrl("promotion-" + id));
            banner.addProperty("activityId", "promotion-" + id);
            list.add(banner);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    /** The points the user holds at the restaurant (restaurant-data.json's "points"); 0 when signed out. */
    int userPoints(Request request, String restaurantId) {
        return state.user(request) == null ? 0 : menu(restaurantId).get("points").getAsInt();
    }

    /**
     * The restaurant points page's head (RestaurantPointsDetailInfoBean; body: restaurantId): the
     * user's points there, and how to earn more (keep the restaurant as a favourite, review an order).
     */
    private JsonElement pointsDetail(Request request) {
        String id = request.field("restaurantId");
        restaurant(id);
        state.requireUser(request);
        JsonObject overview = new JsonObject();
        overview.addProperty("currentScore", userPoints(request, id));
        overview.addProperty("scoreValue", String.valueOf(userPoints(request, id)));
        overview.addProperty("guideText", "Redeem your points for goods");
        JsonArray tasks = new JsonArray();
        String[][] earn = {{"FAVORITE", "Save this restaurant: <b>+20</b> points"}, {"REVIEW", "Review an order: <b>+50</b> points"}};
        for (String[] task : earn) {
            JsonObject item = new JsonObject();
            item.addProperty("type", task[0]);
            item.addProperty("rewardHtml", task[1]);
            tasks.add(item);
        }
        JsonObject earnModule = new JsonObject();
        earnModule.addProperty("title", "Earn points");
        earnModule.add("tasks", tasks);
        JsonObject result = new JsonObject();
        result.add("scoreOverview", overview);
        result.add("earnTaskModule", earnModule);
        return result;
    }

    /**
     * The goods that the restaurant's points buy (RestaurantPointsDetailGoodsBean; body: restaurantId):
     * each with its points price and how many points the user still lacks.
     */
    private JsonElement pointsGoods(Request request) {
        String id = request.field("restaurantId");
        int points = userPoints(request, id);
        java.util.List<JsonObject> goods = goodsWith(id, "pointsPrice");
        JsonArray list = items(request, id, goods);
        for (int i = 0; i < list.size(); i++) {
            int price = goods.get(i).get("pointsPrice").getAsInt();
            list.get(i).getAsJsonObject().addProperty("exchangePoints", String.valueOf(price));
            list.get(i).getAsJsonObject().addProperty("pointsGap", String.valueOf(Math.max(0, price - points)));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    /**
     * The restaurant's WeCom product (WeComProductData; body: merchantId, goodsId list naming it): the
     * menu's "weCom", its gift amount in the restaurant's currency set in its title and slogan, and
     * the steps to claim it.
     */
    private JsonElement weComProduct(Request request) {
        JsonObject menu = menu(request.field("merchantId"));
        JsonObject weCom = menu.has("weCom") ? menu.getAsJsonObject("weCom") : null;
        if (weCom == null || !ServerState.array(request.body, "goodsId").contains(weCom.get("id"))) {
            throw new ApiException(RestaurantCart.NO_GOODS, "This item is no longer on the menu");
        }
        JsonObject restaurant = restaurant(request.field("merchantId"));
        String amount = currency(restaurant) + weCom.get("amount").getAsString();
        JsonObject result = new JsonObject();
        result.addProperty("title", String.format(weCom.get("title").getAsString(), amount));
        result.addProperty("cover", photoUrl(weCom.get("id").getAsString()));
        result.addProperty("totalAmount", amount);
        result.addProperty("detailBanner", String.format(weCom.get("banner").getAsString(), amount));
        result.addProperty("detailDescTitle", "How to claim at " + restaurant.get("name").getAsString());
        JsonArray sections = new JsonArray();
        for (JsonElement step : weCom.getAsJsonArray("steps")) {
            JsonObject section = new JsonObject();
            section.add("sectionTitle", step.getAsJsonObject().get("title"));
            section.add("sectionItems", step.getAsJsonObject().get("items"));
            sections.add(section);
        }
        result.add("detailDescSections", sections);
        return result;
    }

    /** The restaurant's delivery batches, the time lots it delivers grouped orders in (RestaurantBatchResultBean; query shopId). */
    private JsonElement batches(Request request) {
        JsonArray lots = new JsonArray();
        for (JsonElement batch : ServerState.array(menu(request.field("shopId")), "batches")) {
            JsonObject lot = new JsonObject();
            lot.add("id", batch);
            lots.add(lot);
        }
        JsonObject result = new JsonObject();
        result.add("groupConfigDtoList", lots);
        return result;
    }

    /** The restaurant's share delivery (below) when the request asks for it (shippingType 12 or 13), else null. */
    private static JsonObject shareDelivery(Request request, JsonObject menu) {
        String id = request.field("restaurantId").isEmpty() ? request.field("id") : request.field("restaurantId");
        return isShareDelivery(request) ? shareDelivery(menu, id, request.field("bulkSn").isEmpty() ? request.field("sn") : request.field("bulkSn")) : null;
    }

    /** The share delivery a restaurant offers: the group delivery of that sn when it lists the restaurant, else its menu's; or null. */
    static JsonObject shareDelivery(JsonObject menu, String restaurantId, String sn) {
        JsonObject group = GroupDeliveryRoutes.bulk(sn, restaurantId);
        return group != null ? group : menu.has("shareDelivery") ? menu.getAsJsonObject("shareDelivery") : null;
    }

    private static boolean isShareDelivery(Request request) {
        return "12".equals(request.field("shippingType")) || "13".equals(request.field("shippingType"));
    }

    /**
     * The check before a share-delivery order (CartRoutes.check; shippingType 12 or 13, bulkSn,
     * addressId): the order goes to one of its bulk's addresses, else 70302 opens the page that lists them.
     */
    static void checkShareDelivery(JsonObject menu, Request request) {
        if (!isShareDelivery(request)) {
            return;
        }
        JsonObject share = shareDelivery(request, menu);
        if (share != null && ServerState.string(share, "sn").equals(request.field("bulkSn"))) {
            for (JsonElement address : share.getAsJsonArray("addresses")) {
                if (ServerState.string(address.getAsJsonObject(), "id").equals(request.field("addressId"))) {
                    return;
                }
            }
        }
        throw new ApiException(70302, "Choose where your share delivery is delivered");
    }

    /**
     * Where a delivery batch or a share delivery (query bulk_delivery_sn: the batch's id, the bulk's
     * sn) delivers (BulkAddressListModel): its restaurant's batch addresses, the share delivery's.
     */
    private JsonElement batchAddresses(Request request) {
        String batch = request.field("bulk_delivery_sn");
        JsonObject group = GroupDeliveryRoutes.bulk(batch, null);
        for (java.util.Map.Entry<String, JsonElement> entry : menus.getAsJsonObject("restaurants").entrySet()) {
            JsonObject menu = entry.getValue().getAsJsonObject();
            JsonObject share = group != null ? group : menu.has("shareDelivery") ? menu.getAsJsonObject("shareDelivery") : null;
            if (share != null && ServerState.string(share, "sn").equals(batch)) {
                JsonObject result = new JsonObject();
                result.add("addressList", share.get("addresses"));
                result.addProperty("desc", "Your order is delivered " + ServerState.string(share, "deliveryTime") + " to the place you choose");
                return result;
            }
            if (ServerState.array(menu, "batches").contains(new com.google.gson.JsonPrimitive(batch))) {
                JsonObject result = new JsonObject();
                result.add("addressList", menu.get("batchAddresses"));
                result.addProperty("desc", "Pick up your " + batch + " order at one of these places");
                return result;
            }
        }
        throw new ApiException(RESTAURANT_GONE, "This delivery batch has ended");
    }

    /** The restaurant's best sellers (RestaurantRecommendGoodsBean; restaurantId): its three goods sold most. */
    private JsonElement hotGoods(Request request) {
        String id = request.field("restaurantId");
        JsonObject restaurant = restaurant(id);
        java.util.List<JsonObject[]> all = new java.util.ArrayList<>();
        for (JsonElement element : menu(id).getAsJsonArray("categories")) {
            for (JsonElement goods : element.getAsJsonObject().getAsJsonArray("goods")) {
                all.add(new JsonObject[] {element.getAsJsonObject(), goods.getAsJsonObject()});
            }
        }
        all.sort((a, b) -> b[1].get("sales").getAsInt() - a[1].get("sales").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject[] pair : all.subList(0, Math.min(3, all.size()))) {
            JsonObject item = goodsItem(restaurant, pair[0], pair[1]);
            item.addProperty("count", carts.countOf(request, id, pair[1].get("id").getAsString()));
            list.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("typeName", "Best sellers");
        result.add("list", list);
        return result;
    }

    /** Where the restaurant is and how far from the user (RestaurantLocationBean; body: rid, userLat, userLon). */
    private JsonElement location(Request request) {
        JsonObject restaurant = restaurant(request.field("rid"));
        Double lat = ServerState.number(request.field("userLat"));
        Double lng = ServerState.number(request.field("userLon"));
        ServerState.Place place = state.userPlace(request);
        JsonObject result = new JsonObject();
        result.add("shopLat", restaurant.get("lat"));
        result.add("shopLon", restaurant.get("lng"));
        if (lat == null || lng == null) {
            lat = place == null ? null : place.lat;
            lng = place == null ? null : place.lng;
        }
        if (lat != null && lng != null) {
            JsonObject city = state.city(restaurant.get("cityId").getAsString());
            double km = ServerState.distanceKm(lat, lng, restaurant.get("lat").getAsDouble(), restaurant.get("lng").getAsDouble());
            String distance = "mi".equals(state.distanceUnit(city))
                    ? String.format(Locale.US, "%.1fmi", km / 1.609344) : String.format(Locale.US, "%.1fkm", km);
            result.addProperty("distanceDesc", distance);
            result.addProperty("detailDistanceDesc", distance);
        }
        return result;
    }

    /**
     * Goods as the app's lists and its goods page read them (GoodsDetailsBean): name, photo, price,
     * stock (sold out at 0), the option groups (GoodsDetailAttrEntity), the restaurant it belongs to.
     */
    JsonObject goodsItem(JsonObject restaurant, JsonObject category, JsonObject goods) {
        String sign = currency(restaurant);
        JsonObject item = new JsonObject();
        String goodsId = goods.get("id").getAsString();
        item.addProperty("goodsId", goodsId);
        item.add("name", goods.get("name"));
        item.addProperty("photo", photoUrl("goods-" + goodsId));
        item.add("price", goods.get("price"));
        if (goods.has("dashPrice")) {
            item.add("dashPrice", goods.get("dashPrice"));
        }
        item.addProperty("currency", sign);
        item.add("goodsDesc", goods.get("desc"));
        item.add("categoryId", category.get("id"));
        item.add("restaurantId", restaurant.get("id"));
        item.addProperty("monthSale", "Sold " + goods.get("sales").getAsInt() + "/month");
        int rank = goodsWith(restaurant.get("id").getAsString(), null).indexOf(goods) + 1;
        if (rank > 0 && rank <= 3) {
            // The restaurant's three best sellers carry a sales-ranking tag that opens its ranking.
            JsonObject tag = new JsonObject();
            tag.addProperty("tagType", "SalesRank");
            tag.addProperty("title", "No. " + rank + " best seller");
            tag.addProperty("canJump", 1);
            JsonArray tags = new JsonArray();
            tags.add(tag);
            item.add("goodsTags", tags);
        }
        int stock = goods.get("stock").getAsInt();
        JsonObject limit = new JsonObject();
        limit.addProperty("stock", stock);
        limit.addProperty("totalStock", stock);
        item.add("limitInfo", limit);
        if (stock <= 0) {
            JsonObject status = new JsonObject();
            status.addProperty("goodsStatus", 53);
            status.addProperty("title", "Sold out");
            item.add("goodsStatusInfo", status);
        }
        JsonArray attrs = new JsonArray();
        for (JsonElement optionId : ServerState.array(goods, "attrs")) {
            attrs.add(attrGroup(option(optionId.getAsString()), sign));
        }
        item.add("attrs", attrs);
        JsonObject addCart = new JsonObject();
        addCart.addProperty("hasAttrs", attrs.size() > 0 ? 1 : 0);
        addCart.addProperty("addCartDesc", stock <= 0 ? "Sold out" : "Choose");
        item.add("addCartInfo", addCart);
        JsonObject restaurantInfo = new JsonObject();
        restaurantInfo.add("restaurantId", restaurant.get("id"));
        restaurantInfo.add("restaurantName", restaurant.get("name"));
        restaurantInfo.addProperty("shippingType", DELIVERY);
        restaurantInfo.addProperty("shippingFee", restaurant.get("shippingFee").getAsString());
        item.add("restaurantInfo", restaurantInfo);
        return item;
    }

    /** An option group as the attributes dialog reads it (GoodsDetailAttrEntity): required ("1") or not, how many, each value's price. */
    private static JsonObject attrGroup(JsonObject option, String sign) {
        boolean multiple = option.has("multiple") && option.get("multiple").getAsBoolean();
        boolean required = option.get("required").getAsBoolean();
        JsonObject group = new JsonObject();
        group.add("id", option.get("id"));
        group.add("name", option.get("name"));
        group.addProperty("optional", required ? "1" : "0");
        group.addProperty("optionalName", required ? "Required" : "Optional, up to " + option.get("max").getAsInt());
        group.add("min", option.get("min"));
        group.add("max", option.get("max"));
        group.addProperty("minSelects", option.get("min").getAsInt());
        group.addProperty("maxSelects", option.get("max").getAsInt());
        group.addProperty("groupType", multiple ? 1 : 0);
        JsonArray values = new JsonArray();
        for (JsonElement element : option.getAsJsonArray("values")) {
            JsonObject value = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", value.get("id"));
            item.add("name", value.get("name"));
            item.add("price", value.get("price"));
            item.addProperty("currency", sign);
            item.addProperty("type", multiple ? 1 : 0);
            item.addProperty("count", 0);
            item.addProperty("maxAmount", 1);
            values.add(item);
        }
        group.add("values", values);
        return group;
    }

    // ---- placeholder photos

    /** A placeholder photo: a small PNG of one colour, picked from the name in the path. */
    private RawRoute.Raw photo(Request request) {
        int hash = request.path.hashCode();
        int rgb = 0x808080 | (hash & 0x7f7f7f);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new RawRoute.Raw(200, "image/png", out.toByteArray());
    }
}
