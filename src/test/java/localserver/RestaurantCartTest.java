package localserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.Test;

/** The cart's rules on the server's side: what options cost and require, and the delivery threshold. */
public class RestaurantCartTest {

    private final RestaurantRoutes routes = new RestaurantRoutes(new ServerState(ServerState.load(LocalServer.DATA)));

    private static JsonArray options(String json) {
        return JsonParser.parseString(json).getAsJsonArray();
    }

    private static int refusal(Runnable call) {
        try {
            call.run();
        } catch (ApiException e) {
            return e.code;
        }
        fail("not refused");
        return 0;
    }

    @Test
    public void optionsAddTheirPricesAndRequiredGroupsMustBeChosen() {
        JsonObject soup = routes.goods("101", "101-1");
        RestaurantCart.Priced priced = routes.carts.price(soup, options("[{attrId:size,attrDetails:[{id:large,count:1}]},"
                + "{attrId:spice,attrDetails:[{id:hot}]},{attrId:extras,attrDetails:[{id:egg,count:1},{id:cheese,count:1}]}]"));
        assertEquals("19.50", RestaurantRoutes.money(priced.price));
        assertEquals("Large, Hot, Soft egg, Extra cheese", priced.options);
        assertEquals(RestaurantCart.OPTION_NOT_CHOSEN, refusal(() -> routes.carts.price(soup,
                options("[{attrId:size,attrDetails:[{id:large,count:1}]}]"))));
        assertEquals(RestaurantCart.OPTION_WRONG, refusal(() -> routes.carts.price(soup,
                options("[{attrId:size,attrDetails:[{id:huge}]},{attrId:spice,attrDetails:[{id:hot}]}]"))));
        assertEquals(RestaurantCart.OPTION_WRONG, refusal(() -> routes.carts.price(soup, options("[{attrId:size,attrDetails:[{id:large}]},"
                + "{attrId:spice,attrDetails:[{id:hot}]},{attrId:extras,attrDetails:[{id:egg,count:4}]}]"))));
        assertEquals(RestaurantCart.OPTION_WRONG, refusal(() -> routes.carts.price(routes.goods("101", "101-3"),
                options("[{attrId:size,attrDetails:[{id:large}]}]"))));
    }

    @Test
    public void theCartGoesToCheckoutFromTheDeliveryThreshold() {
        JsonObject cart = JsonParser.parseString("{cartId:c,restaurantId:'101',items:[{itemId:a,skuId:'101-2',count:1,"
                + "attrInfos:[{attrId:size,attrDetails:[{id:regular}]}]}]}").getAsJsonObject();
        JsonObject price = routes.carts.miniCart(cart).getAsJsonObject("priceFavorable");
        assertEquals(0, price.get("settlementStatus").getAsInt());
        assertEquals("$3.00 more to order", price.get("shippingFeeDes").getAsString());
        assertFalse(price.getAsJsonObject("topDiscountButton").get("info").getAsString().isEmpty());
        cart.getAsJsonArray("items").add(JsonParser.parseString("{itemId:b,skuId:'101-3',count:1,attrInfos:[]}"));
        price = routes.carts.miniCart(cart).getAsJsonObject("priceFavorable");
        assertEquals(1, price.get("settlementStatus").getAsInt());
        assertEquals("17.50", price.get("finalPrice").getAsString());
        assertEquals(2, price.get("totalCount").getAsInt());
    }
}
