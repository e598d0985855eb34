/*
 * Part of the stand-in for the app's back end (see LocalServer): the reviews a restaurant's page and its goods show.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * A restaurant's reviews and those of its goods (restaurant-data.json's "reviews" of each restaurant:
 * {"id", "user", "rate" 1-5, "text", "time" in epoch seconds, "goodsId"}, and the reviews users
 * published of their orders there, kept on the orders of ServerState), newest first, filtered by
 * the category the page picks: all, positive (4-5 stars), negative (1-3 stars). Reviews marked
 * "folded" (short ones the back end judges of little help) are left out of the lists; the Chinese
 * list (asked for with a Chinese appLang) ends with one entry that folds them, which opens them.
 */
final class RestaurantReviews {

    /** Reviews on one page of a list. */
    private static final int PAGE_SIZE = 10;
    private static final String[][] CATEGORIES = {{"all", "All"}, {"positive", "Positive"}, {"negative", "Negative"}};

    private final ServerState state;
    private final RestaurantRoutes routes;

    RestaurantReviews(ServerState state, RestaurantRoutes routes) {
        this.state = state;
        this.routes = routes;
    }

    void register(LocalServer server) {
        server.route("/api/reviews/public/unauth/shopReviews/categories", request -> categories(request.field("restaurantId"), null));
        server.route("/api/reviews/public/unauth/shopReviews/list", this::shopReviews);
        server.route("/api/reviews/public/unauth/shopReviews/list/v2", this::shopReviews);
        server.route("/api/reviews/public/unauth/goodsReviews/list/v2", this::goodsReviews);
        server.route("/api/reviews/public/unauth/goodsReviews/categories",
                request -> categories(request.field("restaurantId"), request.field("goodsId")));
        server.route("/api/reviews/public/unauth/goodsReviews/list", this::goodsReviews);
        server.route("/api/reviews/public/unauth/goodsReviews/forGoodsDetail", this::goodsDetailCard);
        server.route("/api/search/restaurants/v4/review/tab", this::reviewTabs);
        // The stand-in's restaurants have no dine-in reviews, so no choice notes either.
        server.route("/api/search/restaurants/v4/note", request -> new JsonObject());
    }

    /** The restaurant's reviews (of one goods when goodsId is not empty) in the category, newest first, the folded ones left out. */
    List<JsonObject> reviews(String restaurantId, String goodsId, String category) {
        List<JsonObject> found = all(restaurantId, goodsId, category);
        found.removeIf(review -> review.has("folded"));
        return found;
    }

    /** The restaurant's reviews as reviews(), the folded ones included. */
    private List<JsonObject> all(String restaurantId, String goodsId, String category) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : routes.menu(restaurantId).getAsJsonArray("reviews")) {
            all.add(element.getAsJsonObject());
        }
        synchronized (state.orders) {
            for (JsonObject order : state.orders.values()) {
                if (restaurantId.equals(ServerState.string(order, "restaurantId")) && order.has("review")
                        && order.has("reviewed") && order.get("reviewed").getAsBoolean()) {
                    all.add(published(order));
                }
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject review : all) {
            int rate = review.get("rate").getAsInt();
            if ((goodsId == null || goodsId.isEmpty() || goodsId.equals(ServerState.string(review, "goodsId")))
                    && !("positive".equals(category) && rate < 4) && !("negative".equals(category) && rate > 3)) {
                found.add(review);
            }
        }
        found.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return found;
    }

    /** A published review of an order, by its author's nickname (of the restaurant, no one goods). */
    private JsonObject published(JsonObject order) {
        JsonObject review = order.getAsJsonObject("review");
        JsonObject author = state.accounts.get(ServerState.string(order, "userId"));
        JsonObject one = new JsonObject();
        one.addProperty("id", ServerState.string(order, "orderId"));
        one.addProperty("user", author == null ? "" : ServerState.string(author, "nickname"));
        one.add("rate", review.get("rate"));
        one.addProperty("text", ServerState.string(review, "text"));
        one.addProperty("time", review.has("time") ? review.get("time").getAsLong() : 0);
        return one;
    }

    /**
     * The Chinese page's review tabs (RestaurantReviewTableBean): the delivery reviews with their
     * average rate (the stand-in keeps no dine-in reviews).
     */
    private JsonElement reviewTabs(Request request) {
        List<JsonObject> found = reviews(request.field("restaurantId"), null, "all");
        JsonObject tab = new JsonObject();
        tab.addProperty("type", "delivery");
        tab.addProperty("title", "Delivery");
        if (!found.isEmpty()) {
            tab.addProperty("rate", String.format(java.util.Locale.US, "%.1f",
                    found.stream().mapToInt(review -> review.get("rate").getAsInt()).average().getAsDouble()));
        }
        JsonArray tabs = new JsonArray();
        tabs.add(tab);
        JsonObject result = new JsonObject();
        result.add("restaurantReviewTagList", tabs);
        return result;
    }

    /** The filter chips (EvaluateFilterBean list): each category with its count. */
    private JsonArray categories(String restaurantId, String goodsId) {
        JsonArray categories = new JsonArray();
        for (String[] category : CATEGORIES) {
            JsonObject item = new JsonObject();
            item.addProperty("id", category[0]);
            item.addProperty("title", category[1]);
            item.addProperty("count", reviews(restaurantId, goodsId, category[0]).size());
            categories.add(item);
        }
        return categories;
    }

    /** The restaurant's reviews (RestaurantEvaluateBean; body: ownerId = restaurant, page from 1, categoryId). */
    private JsonElement shopReviews(Request request) {
        return page(request, request.field("ownerId"), null);
    }

    /** One goods' reviews (GoodsEvaluateListBean; body: restaurantId, goodsId, page, categoryId). */
    private JsonElement goodsReviews(Request request) {
        return page(request, request.field("restaurantId"), request.field("goodsId"));
    }

    private JsonObject page(Request request, String restaurantId, String goodsId) {
        List<JsonObject> found = reviews(restaurantId, goodsId, request.field("categoryId"));
        JsonArray folded = new JsonArray();
        JsonArray asked = ServerState.array(request.body, "idList");
        for (JsonObject review : all(restaurantId, goodsId, request.field("categoryId"))) {
            if (review.has("folded")) {
                folded.add(review.get("id"));
            }
        }
        if (asked.size() > 0) {
            // the folded reviews' page (ChFoldedEvaluateActivity): the reviews of those ids
            found = all(restaurantId, goodsId, "all");
            found.removeIf(review -> !asked.contains(review.get("id")));
        }
        JsonObject result = onePage(request, restaurantId, found);
        String language = request.header("appLang");
        if (asked.size() == 0 && folded.size() > 0 && !result.get("hasNext").getAsBoolean()
                && language != null && language.startsWith("zh")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", "folded-" + restaurantId);
            entry.addProperty("restaurantId", restaurantId);
            entry.addProperty("content", "");
            entry.addProperty("commentDesc", folded.size() + " reviews of little help folded");
            entry.add("collectReviewIds", folded);
            result.getAsJsonArray("reviewInfoVos").add(entry);
        }
        return result;
    }

    private JsonObject onePage(Request request, String restaurantId, List<JsonObject> found) {
        Double asked = ServerState.number(request.field("page"));
        int page = asked == null || asked < 1 ? 1 : asked.intValue();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, found.size()); i++) {
            list.add(review(restaurantId, found.get(i)));
        }
        JsonObject result = new JsonObject();
        result.addProperty("page", page);
        result.addProperty("hasNext", page * PAGE_SIZE < found.size());
        result.add("reviewInfoVos", list);
        return result;
    }

    /** The goods page's reviews card (GoodsDetailEvaluateCardBean; body: restaurantId, goodsId): the count, the newest two, the chips. */
    private JsonElement goodsDetailCard(Request request) {
        String restaurantId = request.field("restaurantId");
        String goodsId = request.field("goodsId");
        List<JsonObject> found = reviews(restaurantId, goodsId, "all");
        JsonArray list = new JsonArray();
        for (JsonObject review : found.subList(0, Math.min(2, found.size()))) {
            list.add(review(restaurantId, review));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.add("reviewInfoVos", list);
        result.add("categories", categories(restaurantId, goodsId));
        return result;
    }

    /** A review as the lists read it (RestaurantEvaluateBean.ReviewInfoVosDTO). */
    JsonObject review(String restaurantId, JsonObject review) {
        JsonObject restaurant = routes.restaurant(restaurantId);
        JsonObject item = new JsonObject();
        item.add("id", review.get("id"));
        item.add("rate", review.get("rate"));
        item.add("authorName", review.get("user"));
        item.addProperty("authorAvatar", routes.photoUrl("user-" + review.get("user").getAsString()));
        item.add("content", review.get("text"));
        item.addProperty("createdAt", DateTimeFormatter.ofPattern("yyyy-MM-dd")
                .format(Instant.ofEpochSecond(review.get("time").getAsLong()).atOffset(ZoneOffset.UTC)));
        item.addProperty("up", 0);
        item.addProperty("restaurantId", restaurantId);
        item.add("restaurantName", restaurant.get("name"));
        String goodsId = ServerState.string(review, "goodsId");
        JsonObject goods = goodsId.isEmpty() ? null : routes.goods(restaurantId, goodsId);
        JsonArray liked = new JsonArray();
        if (goods != null) {
            JsonObject chosen = new JsonObject();
            chosen.addProperty("goodsId", goodsId);
            chosen.add("goodsName", goods.get("name"));
            chosen.addProperty("pic", routes.photoUrl("goods-" + goodsId));
            liked.add(chosen);
        }
        item.add("likeGoodsList", liked);
        return item;
    }
}
