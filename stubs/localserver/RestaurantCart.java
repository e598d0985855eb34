/*
 * Part of the stand-in for the app's back end (see LocalServer): the cart as the restaurant page fills it.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The signed-in user's cart of one restaurant, kept in ServerState.carts (userId -> {restaurantId ->
 * cart}; the shape is written at #cart, the cart area's routes read it too): adding, reducing and removing goods with
 * their chosen options from the restaurant page, its goods and its mini cart, and the mini cart
 * with its totals and the delivery threshold (restaurant-data.json's minOrder).
 */
final class RestaurantCart {

    /** Goods sold out (RestaurantConstant.ERROR_GOODS_SOLD_OUT). */
    static final int SOLD_OUT = 70106;
    /** More than the stock (ERROR_BEYOND_INVENTORY). */
    static final int BEYOND_STOCK = 70107;
    /** A required option not chosen (ERROR_ATTRIBUTES_NOT_SELECTED). */
    static final int OPTION_NOT_CHOSEN = 70109;
    /** An option that the goods does not offer, or too many of a group (ERROR_ATTRIBUTES_ABNORMAL). */
    static final int OPTION_WRONG = 70110;
    /** Goods that are not on the menu (ERROR_GOODS_EMPTY). */
    static final int NO_GOODS = 70103;

    private final ServerState state;
    private final RestaurantRoutes routes;

    RestaurantCart(ServerState state, RestaurantRoutes routes) {
        this.state = state;
        this.routes = routes;
    }

    void register(LocalServer server) {
        server.route("/api/shoppingcart/add", this::add);
        server.route("/api/shoppingcart/mini/update", this::update);
        server.route("/api/shoppingcart/addItem", this::changeItem);
        server.route("/api/shoppingcart/mini/query", this::miniCart);
        server.route("/api/shoppingcart/remove", this::remove);
        server.route("/api/shoppingcart/public/myCartId", this::myCartId);
        server.route("/api/search/goods/v4/orderConsolidation", this::topUp);
    }

    // ---- the stored cart

    /** The id of the user's cart of that restaurant; null when nobody is signed in. */
    String cartId(Request request, String restaurantId) {
        JsonObject user = state.user(request);
        return user == null ? null : "cart-" + restaurantId + "-" + user.get("userId").getAsString();
    }

    /**
     * The signed-in user's cart of that restaurant: {"cartId", "restaurantId", "shippingType": 1,
     * "items": [{"itemId", "skuId" (the goods' id), "count", "attrInfos": [{"attrId", "attrDetails":
     * [{"id", "count"}]}] (the chosen options, as the app sends them)}]}. A new one is empty and
     * joins ServerState.carts with its first goods; an emptied one leaves it (see #store).
     */
    JsonObject cart(Request request, String restaurantId) {
        JsonObject user = state.requireUser(request);
        routes.restaurant(restaurantId);
        JsonObject carts = state.carts.computeIfAbsent(user.get("userId").getAsString(), id -> new JsonObject());
        synchronized (carts) {
            if (carts.has(restaurantId)) {
                return carts.getAsJsonObject(restaurantId);
            }
        }
        JsonObject cart = new JsonObject();
        cart.addProperty("cartId", cartId(request, restaurantId));
        cart.addProperty("restaurantId", restaurantId);
        cart.addProperty("shippingType", RestaurantRoutes.DELIVERY);
        cart.add("items", new JsonArray());
        return cart;
    }

    /**
     * Keeps the cart in ServerState.carts while it holds goods, and drops it once it is empty; logs
     * what it now holds: "cart of u1001 at 101: 101-1 x1 (Large, Hot); 101-3 x2".
     */
    private void store(Request request, JsonObject cart) {
        String userId = state.requireUser(request).get("userId").getAsString();
        JsonObject carts = state.carts.computeIfAbsent(userId, id -> new JsonObject());
        synchronized (carts) {
            if (cart.getAsJsonArray("items").size() == 0) {
                carts.remove(cart.get("restaurantId").getAsString());
            } else {
                carts.add(cart.get("restaurantId").getAsString(), cart);
            }
        }
        List<String> lines = new ArrayList<>();
        for (JsonElement line : cart.getAsJsonArray("items")) {
            JsonObject item = line.getAsJsonObject();
            String options = price(goodsOf(cart, item), item.getAsJsonArray("attrInfos")).options;
            lines.add(item.get("skuId").getAsString() + " x" + item.get("count").getAsInt() + (options.isEmpty() ? "" : " (" + options + ")"));
        }
        state.log("cart of " + userId + " at " + cart.get("restaurantId").getAsString() + ": " + String.join("; ", lines));
    }

    /** The user's cart with that cart id (the restaurant named in it); an error answer when it is not theirs. */
    private JsonObject cartById(Request request, String cartId, String restaurantId) {
        if (!restaurantId.isEmpty()) {
            return cart(request, restaurantId);
        }
        String[] parts = cartId.split("-");
        if (parts.length < 3 || !cartId.equals(cartId(request, parts[1]))) {
            state.requireUser(request);
            throw new ApiException(NO_GOODS, "Your cart has changed, please refresh");
        }
        return cart(request, parts[1]);
    }

    /** How many of that goods the request's user has in the restaurant's cart (all option choices); 0 when signed out. */
    int countOf(Request request, String restaurantId, String goodsId) {
        if (state.user(request) == null) {
            return 0;
        }
        int count = 0;
        for (JsonElement item : cart(request, restaurantId).getAsJsonArray("items")) {
            if (item.getAsJsonObject().get("skuId").getAsString().equals(goodsId)) {
                count += item.getAsJsonObject().get("count").getAsInt();
            }
        }
        return count;
    }

    /** The user's cart line with that id in the restaurant's cart; null when signed out or not found. */
    JsonObject line(Request request, String restaurantId, String itemId) {
        if (state.user(request) == null || itemId.isEmpty()) {
            return null;
        }
        for (JsonElement line : cart(request, restaurantId).getAsJsonArray("items")) {
            if (line.getAsJsonObject().get("itemId").getAsString().equals(itemId)) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }

    /** How many of the option value (group attrId, value id) the line has chosen. */
    static int chosenCount(JsonObject line, String attrId, String valueId) {
        for (JsonElement attr : line.getAsJsonArray("attrInfos")) {
            if (ServerState.string(attr.getAsJsonObject(), "attrId").equals(attrId)) {
                for (JsonElement detail : ServerState.array(attr.getAsJsonObject(), "attrDetails")) {
                    if (ServerState.string(detail.getAsJsonObject(), "id").equals(valueId)) {
                        return valueCount(detail.getAsJsonObject());
                    }
                }
            }
        }
        return 0;
    }

    /** How many goods of the category are in the user's cart. */
    int countInCategory(Request request, String restaurantId, JsonObject category) {
        int count = 0;
        for (JsonElement goods : category.getAsJsonArray("goods")) {
            count += countOf(request, restaurantId, goods.getAsJsonObject().get("id").getAsString());
        }
        return count;
    }

    // ---- changing it

    /**
     * Adds (shoppingCartType "add") or takes away ("reduce") goods (skuId) with the chosen options
     * (attrInfos), count pieces (1 when not given); the same goods with the same options is one
     * line of the cart. Answers the mini cart.
     */
    private JsonElement add(Request request) {
        if (SchoolMealsRoutes.forSchool(request)) {
            return SchoolMealsRoutes.add(state, routes, this, request);
        }
        String restaurantId = request.field("restaurantId");
        JsonObject cart = cart(request, restaurantId);
        String goodsId = request.field("skuId");
        JsonObject goods = routes.goods(restaurantId, goodsId);
        if (goods == null) {
            throw new ApiException(NO_GOODS, "This item is no longer on the menu");
        }
        int count = count(request);
        JsonArray attrs = request.body.has("attrInfos") && request.body.get("attrInfos").isJsonArray()
                ? request.body.getAsJsonArray("attrInfos") : new JsonArray();
        synchronized (cart) {
            JsonObject item = findItem(cart, goodsId, attrs);
            if ("reduce".equals(request.field("shoppingCartType"))) {
                if (item != null) {
                    changeCount(cart, item, goods, -count);
                }
            } else if (item != null) {
                changeCount(cart, item, goods, count);
            } else {
                price(goods, attrs);
                item = new JsonObject();
                item.addProperty("itemId", "item-" + UUID.randomUUID());
                item.addProperty("skuId", goodsId);
                item.addProperty("count", 0);
                item.add("attrInfos", attrs.deepCopy());
                cart.getAsJsonArray("items").add(item);
                changeCount(cart, item, goods, count);
            }
            store(request, cart);
        }
        return miniCart(cart);
    }

    /** Changes the options (attrInfos) or the count of a line of the cart (itemId). */
    private JsonElement update(Request request) {
        JsonObject cart = cartById(request, request.field("cartId"), request.field("restaurantId"));
        synchronized (cart) {
            JsonObject item = item(cart, request.field("itemId"));
            JsonObject goods = goodsOf(cart, item);
            if (request.body.has("attrInfos") && request.body.get("attrInfos").isJsonArray()) {
                JsonArray attrs = request.body.getAsJsonArray("attrInfos");
                price(goods, attrs);
                item.add("attrInfos", attrs.deepCopy());
            }
            if (!request.field("count").isEmpty()) {
                changeCount(cart, item, goods, count(request) - item.get("count").getAsInt());
            }
            store(request, cart);
        }
        return miniCart(cart);
    }

    /** The mini cart's plus and minus on a line (itemId): count more ("add") or fewer ("reduce"). */
    private JsonElement changeItem(Request request) {
        if (SchoolMealsRoutes.forSchool(request)) {
            return SchoolMealsRoutes.changeItem(state, this, request);
        }
        JsonObject cart = cartById(request, request.field("cartId"), request.field("restaurantId"));
        synchronized (cart) {
            JsonObject item = item(cart, request.field("itemId"));
            changeCount(cart, item, goodsOf(cart, item), "reduce".equals(request.field("shoppingCartType")) ? -count(request) : count(request));
            store(request, cart);
        }
        return miniCart(cart);
    }

    /** Takes lines (itemId: a list) out of the cart (cartId); without itemId, empties it. */
    private JsonElement remove(Request request) {
        if (SchoolMealsRoutes.forSchool(request)) {
            return SchoolMealsRoutes.remove(state, this, request);
        }
        JsonObject cart = cartById(request, request.field("cartId"), request.field("restaurantId"));
        synchronized (cart) {
            JsonElement ids = request.body.get("itemId");
            if (ids == null || ids.isJsonNull()) {
                cart.add("items", new JsonArray());
            } else {
                JsonArray items = cart.getAsJsonArray("items");
                for (JsonElement id : ids.isJsonArray() ? ids.getAsJsonArray() : JsonParser.parseString("[" + ids + "]").getAsJsonArray()) {
                    for (int i = items.size() - 1; i >= 0; i--) {
                        if (items.get(i).getAsJsonObject().get("itemId").equals(id)) {
                            items.remove(i);
                        }
                    }
                }
            }
            store(request, cart);
        }
        return miniCart(cart);
    }

    /** The mini cart of the restaurant (restaurantId); signed out, an empty one. */
    private JsonElement miniCart(Request request) {
        if (SchoolMealsRoutes.forSchool(request)) {
            return SchoolMealsRoutes.miniCart(state, this, request);
        }
        String restaurantId = request.field("restaurantId");
        if (state.user(request) == null) {
            JsonObject empty = new JsonObject();
            empty.addProperty("restaurantId", routes.restaurant(restaurantId).get("id").getAsString());
            empty.add("items", new JsonArray());
            return miniCart(empty);
        }
        return miniCart(cart(request, restaurantId));
    }

    private JsonElement myCartId(Request request) {
        return new JsonPrimitive(cart(request, request.field("restaurantId")).get("cartId").getAsString());
    }

    private static int count(Request request) {
        Double count = ServerState.number(request.field("count"));
        return count == null || count < 1 ? 1 : count.intValue();
    }

    private JsonObject goodsOf(JsonObject cart, JsonObject item) {
        JsonObject goods = routes.goods(cart.get("restaurantId").getAsString(), item.get("skuId").getAsString());
        if (goods == null) {
            throw new ApiException(NO_GOODS, "This item is no longer on the menu");
        }
        return goods;
    }

    /** The line's count changed by delta: the line goes at 0; more than the goods' stock is refused. */
    private static void changeCount(JsonObject cart, JsonObject item, JsonObject goods, int delta) {
        int stock = goods.get("stock").getAsInt();
        if (delta > 0 && stock <= 0) {
            throw new ApiException(SOLD_OUT, goods.get("name").getAsString() + " is sold out");
        }
        int inCart = 0;
        for (JsonElement line : cart.getAsJsonArray("items")) {
            if (line != item && line.getAsJsonObject().get("skuId").equals(goods.get("id"))) {
                inCart += line.getAsJsonObject().get("count").getAsInt();
            }
        }
        int count = item.get("count").getAsInt() + delta;
        if (delta > 0 && inCart + count > stock) {
            throw new ApiException(BEYOND_STOCK, "Only " + stock + " " + goods.get("name").getAsString() + " left");
        }
        item.addProperty("count", count);
        if (count <= 0) {
            cart.getAsJsonArray("items").remove(item);
        }
    }

    private static JsonObject item(JsonObject cart, String itemId) {
        for (JsonElement line : cart.getAsJsonArray("items")) {
            if (line.getAsJsonObject().get("itemId").getAsString().equals(itemId)) {
                return line.getAsJsonObject();
            }
        }
        throw new ApiException(NO_GOODS, "This item is no longer in your cart");
    }

    private static JsonObject findItem(JsonObject cart, String goodsId, JsonArray attrs) {
        String key = choiceKey(attrs);
        for (JsonElement line : cart.getAsJsonArray("items")) {
            JsonObject item = line.getAsJsonObject();
            if (item.get("skuId").getAsString().equals(goodsId) && choiceKey(item.getAsJsonArray("attrInfos")).equals(key)) {
                return item;
            }
        }
        return null;
    }

    /** The chosen options as one text, in order: "size:large*1;spice:hot*1". */
    private static String choiceKey(JsonArray attrs) {
        List<String> parts = new ArrayList<>();
        for (JsonElement attr : attrs) {
            for (JsonElement value : ServerState.array(attr.getAsJsonObject(), "attrDetails")) {
                int count = valueCount(value.getAsJsonObject());
                if (count > 0) {
                    parts.add(ServerState.string(attr.getAsJsonObject(), "attrId") + ":"
                            + ServerState.string(value.getAsJsonObject(), "id") + "*" + count);
                }
            }
        }
        parts.sort(null);
        return String.join(";", parts);
    }

    private static int valueCount(JsonObject value) {
        return value.has("count") && !value.get("count").isJsonNull() ? Math.max(value.get("count").getAsInt(), 0) : 1;
    }

    /**
     * The price of one piece of the goods with the chosen options, and the options' names: each
     * option must be one the goods offers, each required group chosen (at least its min), no group
     * above its max; the price is the goods' price and the prices of the chosen options.
     */
    Priced price(JsonObject goods, JsonArray chosen) {
        BigDecimal price = new BigDecimal(goods.get("price").getAsString());
        List<String> names = new ArrayList<>();
        JsonArray offered = ServerState.array(goods, "attrs");
        for (JsonElement attr : chosen) {
            if (!offered.contains(new JsonPrimitive(ServerState.string(attr.getAsJsonObject(), "attrId")))) {
                throw new ApiException(OPTION_WRONG, "This option is not offered for " + goods.get("name").getAsString());
            }
        }
        for (JsonElement optionId : offered) {
            JsonObject option = routes.option(optionId.getAsString());
            int picked = 0;
            for (JsonElement attr : chosen) {
                if (!ServerState.string(attr.getAsJsonObject(), "attrId").equals(option.get("id").getAsString())) {
                    continue;
                }
                for (JsonElement detail : ServerState.array(attr.getAsJsonObject(), "attrDetails")) {
                    JsonObject value = value(option, ServerState.string(detail.getAsJsonObject(), "id"));
                    int count = valueCount(detail.getAsJsonObject());
                    if (value == null) {
                        throw new ApiException(OPTION_WRONG, "This option is not offered for " + goods.get("name").getAsString());
                    }
                    if (count > 0) {
                        picked += count;
                        price = price.add(new BigDecimal(value.get("price").getAsString()).multiply(BigDecimal.valueOf(count)));
                        names.add(count > 1 ? value.get("name").getAsString() + " x" + count : value.get("name").getAsString());
                    }
                }
            }
            if (picked < option.get("min").getAsInt() || (option.get("required").getAsBoolean() && picked == 0)) {
                throw new ApiException(OPTION_NOT_CHOSEN, "Please choose " + option.get("name").getAsString());
            }
            if (picked > option.get("max").getAsInt()) {
                throw new ApiException(OPTION_WRONG, "Choose at most " + option.get("max").getAsInt() + " of " + option.get("name").getAsString());
            }
        }
        return new Priced(price, String.join(", ", names));
    }

    /** One piece's price with its options, and the options' names ("Large, Hot"). */
    static final class Priced {
        final BigDecimal price;
        final String options;

        Priced(BigDecimal price, String options) {
            this.price = price;
            this.options = options;
        }
    }

    private static JsonObject value(JsonObject option, String id) {
        for (JsonElement value : option.getAsJsonArray("values")) {
            if (value.getAsJsonObject().get("id").getAsString().equals(id)) {
                return value.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- the mini cart

    /**
     * The mini cart's top-up to the delivery threshold (TopUpInfoModel; body: restaurantId): what is
     * missing, and the goods in stock that are not in the cart yet, those that reach the threshold
     * alone first, then the dearest; nothing to offer once the threshold is reached.
     */
    private JsonElement topUp(Request request) {
        String restaurantId = request.field("restaurantId");
        JsonObject cart = cart(request, restaurantId);
        BigDecimal missing = missing(cart);
        JsonObject restaurant = routes.restaurant(restaurantId);
        JsonArray list = new JsonArray();
        JsonObject result = new JsonObject();
        result.addProperty("responseSuccess", true);
        if (missing.signum() > 0) {
            List<JsonObject> offers = new ArrayList<>();
            for (JsonElement category : routes.menu(restaurantId).getAsJsonArray("categories")) {
                for (JsonElement goods : category.getAsJsonObject().getAsJsonArray("goods")) {
                    if (goods.getAsJsonObject().get("stock").getAsInt() > 0 && countOf(request, restaurantId, goods.getAsJsonObject().get("id").getAsString()) == 0) {
                        offers.add(goods.getAsJsonObject());
                    }
                }
            }
            offers.sort((a, b) -> {
                BigDecimal pa = new BigDecimal(a.get("price").getAsString());
                BigDecimal pb = new BigDecimal(b.get("price").getAsString());
                boolean ra = pa.compareTo(missing) >= 0;
                boolean rb = pb.compareTo(missing) >= 0;
                return ra != rb ? (ra ? -1 : 1) : ra ? pa.compareTo(pb) : pb.compareTo(pa);
            });
            for (JsonObject goods : offers) {
                JsonObject item = routes.goodsItem(restaurant, routes.categoryOf(restaurantId, goods), goods);
                item.addProperty("count", 0);
                list.add(item);
            }
            result.addProperty("info", "Add " + routes.currency(restaurant) + RestaurantRoutes.money(missing) + " more for delivery");
        }
        result.add("list", list);
        return result;
    }

    /** The cart's goods total: each line's price with its options times its count. */
    BigDecimal subtotal(JsonObject cart) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement line : cart.getAsJsonArray("items")) {
            JsonObject item = line.getAsJsonObject();
            BigDecimal price = price(goodsOf(cart, item), item.getAsJsonArray("attrInfos")).price;
            total = total.add(price.multiply(BigDecimal.valueOf(item.get("count").getAsInt())));
        }
        return total;
    }

    /** What is still missing to the restaurant's delivery threshold (minOrder); zero once it is reached. */
    BigDecimal missing(JsonObject cart) {
        BigDecimal minOrder = new BigDecimal(routes.menu(cart.get("restaurantId").getAsString()).get("minOrder").getAsString());
        return minOrder.subtract(subtotal(cart)).max(BigDecimal.ZERO);
    }

    /**
     * The mini cart (MiniShopCartBean): its lines, the count and total, and whether it may go to
     * checkout (settlementStatus 1: the goods reach the delivery threshold); below it, the button
     * says what is missing and offers the top-up.
     */
    JsonObject miniCart(JsonObject cart) {
        String restaurantId = cart.get("restaurantId").getAsString();
        JsonObject restaurant = routes.restaurant(restaurantId);
        String sign = routes.currency(restaurant);
        JsonArray lines = new JsonArray();
        int count = 0;
        for (JsonElement line : cart.getAsJsonArray("items")) {
            JsonObject item = line.getAsJsonObject();
            JsonObject goods = goodsOf(cart, item);
            Priced priced = price(goods, item.getAsJsonArray("attrInfos"));
            JsonObject out = new JsonObject();
            out.add("skuId", item.get("skuId"));
            out.add("skuName", goods.get("name"));
            out.addProperty("skuPic", routes.photoUrl("goods-" + goods.get("id").getAsString()));
            out.add("itemId", item.get("itemId"));
            out.add("cartId", cart.get("cartId"));
            out.add("categoryId", routes.categoryOf(restaurantId, goods).get("id"));
            out.add("count", item.get("count"));
            BigDecimal lineTotal = priced.price.multiply(BigDecimal.valueOf(item.get("count").getAsInt()));
            out.addProperty("originPrice", RestaurantRoutes.money(lineTotal));
            out.addProperty("finalPrice", RestaurantRoutes.money(lineTotal));
            out.addProperty("attributeMessage", priced.options);
            out.add("attrInfos", item.get("attrInfos"));
            out.addProperty("restaurantId", restaurantId);
            lines.add(out);
            count += item.get("count").getAsInt();
        }
        BigDecimal subtotal = subtotal(cart);
        BigDecimal missing = missing(cart);
        JsonObject price = new JsonObject();
        price.addProperty("totalCount", count);
        // the bar shows finalPrice as sent; no discount here, so no struck-through originPrice beside it
        price.addProperty("finalPrice", sign + RestaurantRoutes.money(subtotal));
        price.addProperty("moneyCode", sign);
        price.addProperty("settlementStatus", count > 0 && missing.signum() == 0 ? 1 : 0);
        if (count == 0) {
            price.addProperty("shippingFeeDes", routes.deliveryLine(restaurant, routes.menu(restaurantId)));
        } else if (missing.signum() > 0) {
            price.addProperty("shippingFeeDes", sign + RestaurantRoutes.money(missing) + " more to order");
            JsonObject topUp = new JsonObject();
            topUp.addProperty("type", "consolidation");
            topUp.addProperty("info", "Add " + sign + RestaurantRoutes.money(missing) + " more for delivery");
            price.add("topDiscountButton", topUp);
        } else {
            price.addProperty("shippingFeeDes", "Checkout");
        }
        JsonObject result = new JsonObject();
        result.add("cartItems", lines);
        result.add("priceFavorable", price);
        return result;
    }
}
