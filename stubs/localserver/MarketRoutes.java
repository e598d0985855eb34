/*
 * Part of the stand-in for the app's back end (see LocalServer): the grocery store's home and its landing page.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

/**
 * A grocery store's (storeType 2 in server-data.json) home and landing pages (jobs.md §6), from the
 * store's menu in restaurant-data.json: its categories as the category switch, the goods marked
 * "special" (a price under their "dashPrice") as the specials, its best sellers, the goods that
 * points buy, and all its goods as the waterfall list; each goods with its count in the user's cart.
 */
final class MarketRoutes {

    /** Goods on one page of the waterfall and landing lists when the app asks for no size. */
    private static final int PAGE_SIZE = 10;

    private final RestaurantRoutes routes;

    MarketRoutes(RestaurantRoutes routes) {
        this.routes = routes;
    }

    void register(LocalServer server) {
        server.route("/api/search/market/categories", this::categories);
        server.route("/api/search/market/categories/all", this::categories);
        server.route("/api/search/market/banner", request -> {
            routes.restaurant(request.field("restaurantId"));
            JsonObject result = new JsonObject();
            result.add("banner", new JsonArray());
            return result;
        });
        server.route("/api/search/market/goods/horizontal", this::specials);
        server.route("/api/search/market/landing/middle", this::middle);
        server.route("/api/search/market/goods/waterfall", this::waterfall);
        server.route("/api/search/market/landing", this::landing);
        server.route("/api/search/block/hot", this::bestSellers);
        server.route("/api/search/block/custom", this::categoryBlocks);
        server.route("/wechat_v2/api/search/goods/v3/list", this::categoryGoods);
    }

    /** Every goods of the store with its category, in menu order. */
    private List<JsonObject[]> allGoods(String restaurantId) {
        List<JsonObject[]> all = new ArrayList<>();
        for (JsonElement category : routes.menu(restaurantId).getAsJsonArray("categories")) {
            for (JsonElement goods : category.getAsJsonObject().getAsJsonArray("goods")) {
                all.add(new JsonObject[] {category.getAsJsonObject(), goods.getAsJsonObject()});
            }
        }
        return all;
    }

    private JsonArray items(Request request, String restaurantId, List<JsonObject[]> goods) {
        JsonObject restaurant = routes.restaurant(restaurantId);
        JsonArray list = new JsonArray();
        for (JsonObject[] pair : goods) {
            JsonObject item = routes.goodsItem(restaurant, pair[0], pair[1]);
            item.addProperty("count", routes.carts.countOf(request, restaurantId, pair[1].get("id").getAsString()));
            item.addProperty("storeType", 2);
            list.add(item);
        }
        return list;
    }

    /** The category switch (MarketRestCategoriesBean): each category of the menu, one sub-category of all its goods. */
    private JsonElement categories(Request request) {
        String id = request.field("restaurantId");
        JsonArray categories = new JsonArray();
        for (JsonElement element : routes.menu(id).getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            JsonArray goodsIds = new JsonArray();
            for (JsonElement goods : category.getAsJsonArray("goods")) {
                goodsIds.add(goods.getAsJsonObject().get("id"));
            }
            JsonObject sub = new JsonObject();
            sub.addProperty("id", category.get("id").getAsString() + "-all");
            sub.addProperty("name", "All " + category.get("name").getAsString());
            sub.add("categoryId", category.get("id"));
            sub.add("goodsIdList", goodsIds);
            sub.addProperty("purchasedCount", routes.carts.countInCategory(request, id, category));
            JsonArray subs = new JsonArray();
            subs.add(sub);
            JsonObject item = new JsonObject();
            item.add("id", category.get("id"));
            item.add("name", category.get("name"));
            item.addProperty("icon", routes.photoUrl("category-" + category.get("id").getAsString()));
            item.addProperty("restaurantId", id);
            item.add("items", subs);
            categories.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("shopId", id);
        result.addProperty("shippingType", String.valueOf(RestaurantRoutes.DELIVERY));
        String cartId = routes.carts.cartId(request, id);
        if (cartId != null) {
            result.addProperty("cartId", cartId);
        }
        result.add("categories", categories);
        return result;
    }

    /** The specials row (MarketRestHomeHorizontalBean): the goods marked "special". */
    private JsonElement specials(Request request) {
        String id = request.field("restaurantId");
        List<JsonObject[]> specials = new ArrayList<>();
        for (JsonObject[] pair : allGoods(id)) {
            if (pair[1].has("special") && pair[1].get("special").getAsBoolean()) {
                specials.add(pair);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("title", "Specials");
        result.addProperty("subTitle", "Lower prices this week");
        result.addProperty("activityId", "specials");
        result.addProperty("type", "specials");
        result.addProperty("hasNext", false);
        result.add("goodsList", items(request, id, specials));
        return result;
    }

    /** The two boxes under the specials (MarketRestMiddleGoodsBean list): best sellers, and goods that points buy. */
    private JsonElement middle(Request request) {
        String id = request.field("restaurantId");
        JsonObject left = new JsonObject();
        left.addProperty("activityId", "best");
        left.addProperty("type", "best");
        left.addProperty("title", "Best sellers");
        left.add("goodsMarketInfoDtos", items(request, id, bestSelling(id, 2)));
        List<JsonObject[]> points = new ArrayList<>();
        for (JsonObject[] pair : allGoods(id)) {
            if (pair[1].has("pointsPrice")) {
                points.add(pair);
            }
        }
        JsonObject right = new JsonObject();
        right.addProperty("activityId", "points");
        right.addProperty("type", "points");
        right.addProperty("title", "Redeem with points");
        right.add("goodsMarketInfoDtos", items(request, id, points));
        JsonObject row = new JsonObject();
        row.add("leftActivity", left);
        row.add("rightActivity", right);
        JsonArray result = new JsonArray();
        result.add(row);
        return result;
    }

    private List<JsonObject[]> bestSelling(String restaurantId, int count) {
        List<JsonObject[]> all = allGoods(restaurantId);
        all.sort((a, b) -> b[1].get("sales").getAsInt() - a[1].get("sales").getAsInt());
        return all.subList(0, Math.min(count, all.size()));
    }

    /** The hot goods block (MarketBestSellersGoodsBean): the five goods sold most. */
    private JsonElement bestSellers(Request request) {
        String id = request.field("restaurantId");
        JsonObject result = new JsonObject();
        result.addProperty("title", "Best sellers");
        result.addProperty("rankType", "sales");
        result.add("goodsList", items(request, id, bestSelling(id, 5)));
        return result;
    }

    /** One block a category (MarketCategoryGoodsBean list), with its goods. */
    private JsonElement categoryBlocks(Request request) {
        String id = request.field("restaurantId");
        JsonArray blocks = new JsonArray();
        for (JsonElement element : routes.menu(id).getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            List<JsonObject[]> goods = new ArrayList<>();
            for (JsonElement item : category.getAsJsonArray("goods")) {
                goods.add(new JsonObject[] {category, item.getAsJsonObject()});
            }
            JsonObject block = new JsonObject();
            block.add("title", category.get("name"));
            block.add("categoryId", category.get("id"));
            block.add("categoryName", category.get("name"));
            block.add("goodsList", items(request, id, goods));
            blocks.add(block);
        }
        return blocks;
    }

    /** A page of goods (searchSize a page; sessionId carries the position of the next page). */
    private JsonObject page(Request request, String id, List<JsonObject[]> goods) {
        Double size = ServerState.number(request.field("searchSize"));
        int pageSize = size == null || size < 1 ? PAGE_SIZE : size.intValue();
        Double at = ServerState.number(request.field("sessionId"));
        int from = at == null || at < 0 ? 0 : at.intValue();
        int to = Math.min(from + pageSize, goods.size());
        JsonObject result = new JsonObject();
        result.add("list", items(request, id, goods.subList(Math.min(from, to), to)));
        result.addProperty("hasNext", to < goods.size());
        result.addProperty("sessionId", String.valueOf(to));
        return result;
    }

    /** All the store's goods, a page at a time (MarketRestHomeGoodsBean). */
    private JsonElement waterfall(Request request) {
        String id = request.field("restaurantId");
        return page(request, id, allGoods(id));
    }

    /** The landing page of a box or row (MarketRestLandingBean; activityId: specials, best or points). */
    private JsonElement landing(Request request) {
        String id = request.field("restaurantId");
        String activity = request.field("activityId");
        List<JsonObject[]> goods = new ArrayList<>();
        String title;
        if ("best".equals(activity)) {
            title = "Best sellers";
            goods = bestSelling(id, Integer.MAX_VALUE);
        } else {
            title = "points".equals(activity) ? "Redeem with points" : "Specials";
            String flag = "points".equals(activity) ? "pointsPrice" : "special";
            for (JsonObject[] pair : allGoods(id)) {
                if (pair[1].has(flag)) {
                    goods.add(pair);
                }
            }
        }
        JsonObject result = page(request, id, goods);
        result.addProperty("title", title);
        return result;
    }

    /** The goods of one category of the category page (MarketGoodsListBean; body: restaurantId, categoryId). */
    private JsonElement categoryGoods(Request request) {
        String id = request.field("restaurantId");
        String categoryId = request.field("categoryId");
        List<JsonObject[]> goods = new ArrayList<>();
        for (JsonObject[] pair : allGoods(id)) {
            if (categoryId.isEmpty() || pair[0].get("id").getAsString().equals(categoryId)) {
                goods.add(pair);
            }
        }
        return page(request, id, goods);
    }
}
