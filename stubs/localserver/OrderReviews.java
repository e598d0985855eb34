/*
 * Part of the stand-in for the app's back end (see LocalServer): reviews of orders, and rating the app.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * Reviews of the user's completed orders, kept on the order ({"reviewed": true, "review": {"rate",
 * "tasteRate", "packRate", "text", "photos", "time", "points"}}); the review page's settings, the
 * check and the publishing, my reviews and the orders still to review (the older pages' lists),
 * deleting a review. Rating the app: a user who gave a restaurant five stars, or who has just joined
 * VIP (the membership's success scene), is asked; one who left the prompt without taking a step of
 * its dialogs (closed without stars, or without a button) is asked again on the home. Each ask, the
 * stars, the step that answered and the feedback chosen are kept on the account ("appRating").
 */
final class OrderReviews {

    /** The scene of the rating asked after joining VIP (AppRateSceneType SCENE_BUY_VIP_SUCCESS). */
    private static final String SCENE_BUY_VIP = "2";
    /** The home's scene (AppRateSceneType SCENE_HOME), which asks again a prompt left unanswered. */
    private static final String SCENE_HOME = "0";

    /** The app's code for a review the check asks about (PublishEvaluatePresenter VALID_CODE). */
    static final int ASK_BEFORE_PUBLISHING = 3003;
    /** Characters of text that earn the review's points. */
    private static final int WORDS_FOR_POINTS = 10;
    private static final int REVIEW_POINTS = 5;

    /** How many goods go with those a review liked. */
    private static final int GOES_WITH = 4;

    private final OrderRoutes routes;
    private final ServerState state;
    private final RestaurantRoutes restaurants;

    OrderReviews(OrderRoutes routes) {
        this.routes = routes;
        this.state = routes.state;
        this.restaurants = new RestaurantRoutes(state);
    }

    void register(LocalServer server) {
        server.route("/api/reviews/public/reviews/query/config/v2", this::config);
        server.route("/api/reviews/public/shopReviews/saveValid/v2", this::check);
        server.route("/api/reviews/public/shopReviews/save", this::publish);
        server.route("/api/reviews/public/shopReviews/delete", this::delete);
        server.page("/restaurants/author/reviews", this::myReviews);
        server.page("/orders", this::ordersToReview);
        server.route("/api/search/recommends/reviews/goods/list", this::goesWith);
        server.route("/api/search/user/appRate", request -> appRate(request, false));
        server.route("/api/search/user/rate/appRateAndMili", request -> appRate(request, true));
        server.route("/api/search/user/rate/save", this::saveAppRate);
        server.route("/api/search/user/rate/mili", this::rateResult);
        server.route("/api/common/hotConfig", this::feedbackOptions);
    }

    private JsonObject reviewable(Request request) {
        JsonObject order = routes.order(request);
        if (OrderRoutes.status(order) != OrderRoutes.COMPLETED) {
            throw new ApiException(OrderRoutes.REFUSED, "Orders can be reviewed once completed");
        }
        if (OrderRoutes.reviewed(order)) {
            throw new ApiException(OrderRoutes.REFUSED, "You already reviewed this order");
        }
        return order;
    }

    /** The review page's settings (PublishEvaluateBean; query orderSn, businessType). */
    JsonElement config(Request request) {
        reviewable(request);
        JsonObject info = routes.data.getAsJsonObject("reviewPage").deepCopy();
        JsonObject result = new JsonObject();
        result.add("restaurantInfo", info);
        return result;
    }

    private static int score(JsonObject review, String name) {
        JsonElement value = review.get(name);
        int score = value == null || value.isJsonNull() ? 0 : value.getAsInt();
        if (score < 1 || score > 5) {
            throw new ApiException(OrderRoutes.REFUSED, "Please rate from 1 to 5 stars");
        }
        return score;
    }

    /** The review of the request (SubmitEvaluateRequest's shopReview), its scores checked. */
    private static JsonObject review(Request request) {
        JsonElement shopReview = request.body.get("shopReview");
        if (shopReview == null || !shopReview.isJsonObject()) {
            throw new ApiException(OrderRoutes.REFUSED, "Please rate the order");
        }
        JsonObject sent = shopReview.getAsJsonObject();
        JsonObject review = new JsonObject();
        review.addProperty("rate", score(sent, "rate"));
        review.addProperty("tasteRate", score(sent, "tasteRate"));
        review.addProperty("packRate", score(sent, "packageRate"));
        review.addProperty("text", ServerState.string(sent, "content").trim());
        return review;
    }

    /**
     * The check before publishing (SubmitEvaluateRequest): a review with fewer than WORDS_FOR_POINTS
     * characters of text is asked about (ASK_BEFORE_PUBLISHING with EvaluateSaveValidModel).
     */
    JsonElement check(Request request) {
        reviewable(request);
        JsonObject review = review(request);
        if (review.get("text").getAsString().length() < WORDS_FOR_POINTS) {
            JsonObject ask = new JsonObject();
            ask.addProperty("title", "Add a few words?");
            ask.addProperty("pointsDesc", "Reviews of " + WORDS_FOR_POINTS + " characters or more earn " + REVIEW_POINTS + " points.");
            JsonArray icons = new JsonArray();
            JsonObject icon = new JsonObject();
            icon.addProperty("type", "points");
            icon.addProperty("content", "+" + REVIEW_POINTS + " points");
            icons.add(icon);
            ask.add("showIcons", icons);
            throw new ApiException(ASK_BEFORE_PUBLISHING, "Add a few words?", ask);
        }
        return new JsonObject();
    }

    /** Publishes the review (SubmitEvaluateRequest): kept on the order, points earned; EvaluateSuccessBean. */
    JsonElement publish(Request request) {
        JsonObject order = reviewable(request);
        JsonObject user = state.requireUser(request);
        JsonObject review = review(request);
        int points = review.get("text").getAsString().length() >= WORDS_FOR_POINTS ? REVIEW_POINTS : 0;
        review.addProperty("points", points);
        review.addProperty("time", OrderRoutes.now());
        review.add("photos", new JsonArray());
        order.add("review", review);
        order.addProperty("reviewed", true);
        if (points > 0) {
            user.addProperty("points", (user.has("points") ? user.get("points").getAsInt() : 0) + points);
        }
        boolean allGood = review.get("rate").getAsInt() == 5 && review.get("tasteRate").getAsInt() == 5 && review.get("packRate").getAsInt() == 5;
        if (allGood && !user.has("appRating")) {
            user.addProperty("appRateDue", true);
        }
        state.log("order " + order.get("orderId").getAsString() + " reviewed: " + review.get("rate").getAsInt() + " stars");
        JsonObject result = new JsonObject();
        result.addProperty("evaluateTitle", "Thanks for your review!");
        result.addProperty("evaluateContent", ServerState.string(order, "restaurantName") + " will see it soon.");
        if (points > 0) {
            result.addProperty("platformScore", "+" + points);
        }
        result.addProperty("evaluateRate", review.get("rate").getAsFloat());
        JsonArray others = new JsonArray();
        for (JsonObject other : routes.orders(user)) {
            if (OrderRoutes.status(other) == OrderRoutes.COMPLETED && !OrderRoutes.reviewed(other)) {
                JsonObject row = new JsonObject();
                row.add("sn", other.get("orderId"));
                row.addProperty("businessType", String.valueOf(OrderRoutes.TAKE_OUT));
                others.add(row);
            }
        }
        result.add("orderList", others);
        result.addProperty("isDisplayRewardDeliverer", false);
        return result;
    }

    /** Deletes one of the user's reviews (query reviewId, the order's number): the order may be reviewed again. */
    JsonElement delete(Request request) {
        JsonObject user = state.requireUser(request);
        for (JsonObject order : routes.orders(user)) {
            if (order.get("orderId").getAsString().equals(request.field("reviewId")) && OrderRoutes.reviewed(order)) {
                order.remove("review");
                order.addProperty("reviewed", false);
                return JsonNull.INSTANCE;
            }
        }
        throw new ApiException(OrderRoutes.REFUSED, "This review can't be found");
    }

    // ---- the older "my reviews" pages: plain JSON lists, no envelope

    private RawRoute.Raw raw(JsonElement body) {
        return new RawRoute.Raw(200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private RawRoute.Raw signedOut() {
        JsonObject error = new JsonObject();
        error.addProperty("code", ServerState.NOT_SIGNED_IN);
        error.addProperty("msg", "Please log in again");
        return new RawRoute.Raw(401, "application/json; charset=utf-8", error.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Numbers of the older pages, which read ids as ints; an order whose number does not fit is left out. */
    private static Integer oldId(String id) {
        try {
            return Integer.valueOf(id);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The user's reviews, newest first (EvaluateBean list). */
    RawRoute.Raw myReviews(Request request) {
        JsonObject user = state.user(request);
        if (user == null) {
            return signedOut();
        }
        List<JsonObject> reviewed = new ArrayList<>();
        for (JsonObject order : routes.orders(user)) {
            if (OrderRoutes.reviewed(order) && order.has("review") && oldId(order.get("orderId").getAsString()) != null) {
                reviewed.add(order);
            }
        }
        reviewed.sort((a, b) -> Long.compare(b.getAsJsonObject("review").get("time").getAsLong(), a.getAsJsonObject("review").get("time").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject order : reviewed) {
            JsonObject review = order.getAsJsonObject("review");
            Integer restaurantId = oldId(ServerState.string(order, "restaurantId"));
            JsonObject owner = new JsonObject();
            owner.addProperty("id", restaurantId);
            owner.add("name", order.get("restaurantName"));
            JsonObject restaurant = state.restaurant(ServerState.string(order, "restaurantId"));
            owner.addProperty("rate", restaurant == null ? 0 : restaurant.get("rate").getAsDouble());
            owner.addProperty("owner_type", "restaurant");
            JsonObject bean = new JsonObject();
            bean.add("owner", owner);
            bean.addProperty("owner_id", restaurantId);
            bean.addProperty("id", oldId(order.get("orderId").getAsString()));
            bean.add("rate", review.get("rate"));
            bean.add("content", review.get("text"));
            bean.addProperty("status", 1);
            bean.addProperty("created_at", Instant.ofEpochSecond(review.get("time").getAsLong()).toString());
            bean.addProperty("owner_type", "restaurant");
            bean.addProperty("by_me", 1);
            bean.add("author_name", user.get("nickname"));
            bean.addProperty("author_avatar", routes.photo("user-" + ServerState.string(user, "nickname")));
            JsonArray attachments = new JsonArray();
            for (JsonElement photo : ServerState.array(review, "photos")) {
                JsonObject attachment = new JsonObject();
                attachment.addProperty("url", photo.getAsString());
                attachment.addProperty("real_url", photo.getAsString());
                attachments.add(attachment);
            }
            bean.add("attachments", attachments);
            list.add(bean);
        }
        return raw(list);
    }

    /** The user's completed orders not yet reviewed, newest first (OrderDetailsBean list; the older orders call). */
    RawRoute.Raw ordersToReview(Request request) {
        JsonObject user = state.user(request);
        if (user == null) {
            return signedOut();
        }
        JsonArray list = new JsonArray();
        for (JsonObject order : routes.orders(user)) {
            Integer id = oldId(order.get("orderId").getAsString());
            if (OrderRoutes.status(order) != OrderRoutes.COMPLETED || OrderRoutes.reviewed(order) || id == null) {
                continue;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("id", id);
            bean.addProperty("restaurant_id", oldId(ServerState.string(order, "restaurantId")));
            bean.addProperty("status", OrderRoutes.status(order));
            bean.addProperty("status_string", OrderRoutes.statusText(order));
            bean.addProperty("price", OrderRoutes.amount(order, "payAmount").doubleValue());
            bean.addProperty("created_at", Instant.ofEpochSecond(order.get("createTime").getAsLong()).toString());
            bean.addProperty("shipping_type", OrderRoutes.isPickup(order) ? 0 : 1);
            JsonObject restaurant = new JsonObject();
            restaurant.add("name", order.get("restaurantName"));
            restaurant.addProperty("photo", routes.photo("shop-" + ServerState.string(order, "restaurantId")));
            bean.add("restaurant", restaurant);
            list.add(bean);
        }
        return raw(list);
    }

    /**
     * The goods to order with those a review liked (EvaluateCollocationGoodsBean; body restaurantId,
     * goodsIdList): the restaurant's other goods, in menu order.
     */
    JsonElement goesWith(Request request) {
        String id = request.field("restaurantId");
        JsonObject restaurant = restaurants.restaurant(id);
        JsonArray liked = ServerState.array(request.body, "goodsIdList");
        JsonArray list = new JsonArray();
        for (JsonElement category : restaurants.menu(id).getAsJsonArray("categories")) {
            for (JsonElement goods : category.getAsJsonObject().getAsJsonArray("goods")) {
                if (list.size() < GOES_WITH && !liked.contains(goods.getAsJsonObject().get("id"))) {
                    list.add(restaurants.goodsItem(restaurant, category.getAsJsonObject(), goods.getAsJsonObject()));
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("title", "Goes well with");
        result.add("list", list);
        return result;
    }

    // ---- rating the app

    /**
     * Whether to ask the user to rate the app (AppRateBean; query scene), with the answer's steps;
     * withResult: AppRateAndGetMiliBean, which also carries the step after the stars.
     */
    JsonElement appRate(Request request, boolean withResult) {
        JsonObject user = state.user(request);
        boolean afterReview = user != null && user.has("appRateDue");
        boolean newMember = user != null && SCENE_BUY_VIP.equals(request.field("scene")) && PayRoutes.member(user) != null;
        boolean leftUnanswered = user != null && SCENE_HOME.equals(request.field("scene")) && user.has("appRating");
        boolean due = (afterReview || newMember || leftUnanswered) && !answered(user);
        if (due) {
            rating(user);
        }
        JsonObject rate = routes.data.getAsJsonObject("appRate").deepCopy();
        rate.addProperty("alert", due);
        rate.addProperty("linkId", user == null ? "" : "rate-" + ServerState.string(user, "userId"));
        if (!withResult) {
            return rate;
        }
        JsonObject result = new JsonObject();
        result.add("appRateBean", rate);
        if (due && afterReview) {
            // the user is asked after a five-star review: those stars, and the step they lead to
            result.addProperty("rate", 5);
            result.add("appRateGetMiliBean", step(user, 5));
        }
        return result;
    }

    /** Whether the user answered a prompt: a step of its dialogs taken, or feedback sent. */
    private static boolean answered(JsonObject user) {
        JsonObject rating = user.getAsJsonObject("appRating");
        return rating != null && (rating.has("step") || rating.has("feedback"));
    }

    private JsonObject rating(JsonObject user) {
        user.remove("appRateDue");
        JsonObject rating = user.has("appRating") ? user.getAsJsonObject("appRating") : new JsonObject();
        user.add("appRating", rating);
        return rating;
    }

    /** Keeps the user's stars, the step that closed a dialog, or the feedback chosen (SaveAppRateRequest). */
    JsonElement saveAppRate(Request request) {
        JsonObject user = state.requireUser(request);
        Double rate = ServerState.number(request.field("rate"));
        if (rate != null && rate.intValue() != -1 && (rate < 1 || rate > 5)) {
            throw new ApiException(OrderRoutes.REFUSED, "Please rate from 1 to 5 stars");
        }
        JsonObject rating = rating(user);
        if (rate != null) {
            rating.addProperty("rate", rate.intValue());
        }
        if (!request.field("stepType").isEmpty()) {
            rating.addProperty("step", request.field("stepType"));
            state.log("app rated by " + ServerState.string(user, "userId") + ": " + rating.get("rate") + " stars, "
                    + request.field("stepType") + " (scene " + request.field("scene") + ")");
        }
        JsonArray feedback = ServerState.array(request.body, "feedback");
        if (feedback.size() > 0) {
            rating.add("feedback", feedback.deepCopy());
            state.log("app feedback from " + ServerState.string(user, "userId") + ": " + feedback);
        }
        return JsonNull.INSTANCE;
    }

    /** The step after the stars (AppRateGetMiliBean; body type, rateNum): five stars go to the store, fewer ask for feedback. */
    JsonElement rateResult(Request request) {
        Double stars = ServerState.number(request.field("rateNum"));
        return step(state.requireUser(request), stars == null ? 0 : stars.intValue());
    }

    private JsonObject step(JsonObject user, int stars) {
        JsonObject steps = routes.data.getAsJsonObject("appRateSteps");
        JsonObject result = new JsonObject();
        result.addProperty("linkId", "rate-" + ServerState.string(user, "userId"));
        if (stars == 5) {
            result.addProperty("popupType", "1");
            JsonObject single = steps.getAsJsonObject("good").deepCopy();
            single.addProperty("rate", 5);
            result.add("singleInfo", single);
        } else {
            result.addProperty("popupType", "2");
            JsonObject multiple = steps.getAsJsonObject("bad").deepCopy();
            multiple.addProperty("rateNum", stars);
            result.add("multipleInfo", multiple);
        }
        return result;
    }

    /** A hot-config list by its propertyName: the app rating's feedback choices (AppOpinionFeedbackBean list). */
    JsonElement feedbackOptions(Request request) {
        JsonElement options = routes.data.getAsJsonObject("hotConfig").get(request.field("propertyName"));
        if (options == null) {
            throw new ApiException(OrderRoutes.REFUSED, "No such setting");
        }
        return options.deepCopy();
    }
}
