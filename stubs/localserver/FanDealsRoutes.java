/*
 * Part of the stand-in for the app's back end (see LocalServer): fan deals, the goods sold under their usual price.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Fan deals (jobs.md §5.17): the goods of the restaurants in the user's city that restaurant-data.json
 * sells under their usual price ("dashPrice"), as one landing page with a tab a cuisine, a search,
 * and a deal's page with the restaurant's other deals.
 */
final class FanDealsRoutes {

    /** The goods identity bit of a fan deal (GoodsDetailsBean.isFanDealsGoods: 1 shl 14), in binary. */
    static final String FAN_DEALS_IDENTITY = Integer.toBinaryString(1 << 14);
    private static final String ALL = "All";

    private final ServerState state;
    private final RestaurantRoutes routes;

    FanDealsRoutes(ServerState state, RestaurantRoutes routes) {
        this.state = state;
        this.routes = routes;
    }

    void register(LocalServer server) {
        server.route("/api/search/fanDeals/v1/landing", this::landing);
        server.route("/api/search/fanDeals/v1/seckill", request -> new JsonObject());
        server.route("/api/search/fanDeals/v1/goods/list", this::goodsList);
        server.route("/api/search/fanDeals/v1/goods/search", this::search);
        server.route("/api/search/activity/fanDeals/detail/list", this::detailList);
        RestaurantRoutes.shareActivity("FAN_DEALS", this::share);
    }

    /** The deals of the user's city: {restaurant, goods} pairs, best sellers first. */
    private List<JsonObject[]> deals(Request request) {
        List<JsonObject[]> deals = new ArrayList<>();
        ServerState.Place place = state.userPlace(request);
        if (place == null) {
            return deals;
        }
        for (JsonElement element : state.data.getAsJsonArray("restaurants")) {
            JsonObject restaurant = element.getAsJsonObject();
            String id = restaurant.get("id").getAsString();
            if (restaurant.get("cityId").getAsString().equals(place.city.get("cityId").getAsString())
                    && routes.menus.getAsJsonObject("restaurants").has(id)) {
                for (JsonObject goods : routes.goodsWith(id, "dashPrice")) {
                    deals.add(new JsonObject[] {restaurant, goods});
                }
            }
        }
        deals.sort((a, b) -> b[1].get("sales").getAsInt() - a[1].get("sales").getAsInt());
        return deals;
    }

    /** A deal as the lists read it: the goods, marked as a fan deal, with its restaurant's name and delivery fee. */
    private JsonObject deal(Request request, JsonObject[] pair) {
        String id = pair[0].get("id").getAsString();
        JsonObject item = routes.goodsItem(pair[0], routes.categoryOf(id, pair[1]), pair[1]);
        item.addProperty("count", routes.carts.countOf(request, id, pair[1].get("id").getAsString()));
        JsonObject identity = new JsonObject();
        identity.addProperty("goodsIdentityCode", FAN_DEALS_IDENTITY);
        item.add("goodsIdentity", identity);
        item.add("merchantName", pair[0].get("name"));
        item.addProperty("score", pair[0].get("rate").getAsString());
        item.addProperty("fanDealsStock", pair[1].get("stock").getAsInt());
        item.addProperty("fanDealsSales", pair[1].get("sales").getAsInt());
        return item;
    }

    /** The landing page's head (LandingFanDealsBean): a tab for all deals and one a cuisine that has deals. */
    private JsonElement landing(Request request) {
        Set<String> cuisines = new LinkedHashSet<>();
        cuisines.add(ALL);
        for (JsonObject[] pair : deals(request)) {
            cuisines.add(pair[0].get("category").getAsString());
        }
        JsonArray categories = new JsonArray();
        for (String cuisine : cuisines) {
            JsonObject category = new JsonObject();
            category.addProperty("name", cuisine);
            category.add("filters", new JsonArray());
            categories.add(category);
        }
        JsonObject result = new JsonObject();
        result.addProperty("subTitle", "Lower prices near you");
        result.add("categories", deals(request).isEmpty() ? new JsonArray() : categories);
        return result;
    }

    /** One tab's deals (LandingFanDealsGoodsListBean; body: categoryFilter = the cuisine, or all). */
    private JsonElement goodsList(Request request) {
        String cuisine = request.field("categoryFilter");
        JsonArray list = new JsonArray();
        for (JsonObject[] pair : deals(request)) {
            if (cuisine.isEmpty() || ALL.equals(cuisine) || pair[0].get("category").getAsString().equals(cuisine)) {
                list.add(deal(request, pair));
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("hasNext", false);
        result.addProperty("sessionId", "");
        return result;
    }

    /**
     * The deals whose goods, restaurant or cuisine name holds the keyword (LandingFanDealsSearchGoodsResultBean);
     * asked for recommendations (source "searchRecommend"), every deal.
     */
    private JsonElement search(Request request) {
        String keyword = request.field("keyword").trim().toLowerCase(Locale.ROOT);
        boolean recommend = "searchRecommend".equals(request.field("source"));
        JsonArray list = new JsonArray();
        for (JsonObject[] pair : deals(request)) {
            String text = (pair[1].get("name").getAsString() + " " + pair[0].get("name").getAsString() + " "
                    + pair[0].get("category").getAsString()).toLowerCase(Locale.ROOT);
            if (recommend || (!keyword.isEmpty() && text.contains(keyword))) {
                JsonObject row = new JsonObject();
                row.addProperty("type", 1);
                row.add("fanDeal", deal(request, pair));
                list.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("hasNext", false);
        result.addProperty("sessionId", "");
        return result;
    }

    /**
     * What sharing the landing page sends (RestaurantShareEntity): the page's link, the number of
     * deals in the user's city and the lowest deal price, with the best seller's photo.
     */
    private JsonElement share(Request request) {
        List<JsonObject[]> deals = deals(request);
        if (deals.isEmpty()) {
            throw new ApiException(RestaurantCart.NO_GOODS, "No fan deals near you");
        }
        String lowest = deals.stream().map(pair -> pair[1].get("price").getAsBigDecimal())
                .min(BigDecimal::compareTo).get().toPlainString();
        JsonObject result = new JsonObject();
        result.addProperty("url", "ft_link://app/skip/fan_deals");
        result.addProperty("types", "wx|wxline|more");
        result.addProperty("title", "Fan deals");
        result.addProperty("message", deals.size() + " deals near you, from " + routes.currency(deals.get(0)[0]) + lowest);
        result.addProperty("sharePhoto", routes.photoUrl("goods-" + deals.get(0)[1].get("id").getAsString()));
        return result;
    }

    /** A deal's page (FanDealsDetailGoodsListBean; body: restaurantId, goodsId): the deal first, then the restaurant's other deals. */
    private JsonElement detailList(Request request) {
        String id = request.field("restaurantId");
        String goodsId = request.field("goodsId");
        JsonObject restaurant = routes.restaurant(id);
        JsonObject goods = routes.goods(id, goodsId);
        if (goods == null || !goods.has("dashPrice")) {
            throw new ApiException(RestaurantCart.NO_GOODS, "This deal has ended");
        }
        JsonArray list = new JsonArray();
        list.add(deal(request, new JsonObject[] {restaurant, goods}));
        for (JsonObject other : routes.goodsWith(id, "dashPrice")) {
            if (other != goods) {
                list.add(deal(request, new JsonObject[] {restaurant, other}));
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }
}
