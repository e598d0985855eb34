package localserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.function.Function;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules of orders on the server's stand-in (OrderRoutes and its parts): the clock that moves an
 * order on, cancelling and its refund, confirming receipt, reviews, reordering into the cart,
 * after-sales applications and tipping the rider, each refused where the order's state forbids it.
 */
public class OrderRoutesTest {

    private final ServerState state = new ServerState(ServerState.load(LocalServer.DATA));
    private final OrderRoutes routes = new OrderRoutes(state);
    private final OrderServices services = new OrderServices(routes);
    private final OrderReviews reviews = new OrderReviews(routes);
    private final String token = ServerState.newToken("u1001", 3600);

    @Before
    public void signedInWithThePastOrders() {
        state.accounts.put("u1001", JsonParser.parseString("{'userId':'u1001','nickname':'Maple Lee','email':''}").getAsJsonObject());
        state.sessions.put(token, "u1001");
        routes.seed();
    }

    private Request request(String json) {
        Headers headers = new Headers();
        headers.add("idToken", token);
        return new Request("/", "POST", new HashMap<>(), JsonParser.parseString(json).getAsJsonObject(), headers);
    }

    private JsonObject order(String id) {
        return state.orders.get(id);
    }

    private static void refused(int code, Runnable call) {
        try {
            call.run();
            fail("not refused");
        } catch (ApiException e) {
            assertEquals(e.getMessage(), code, e.code);
        }
    }

    private int status(String id) {
        return OrderRoutes.status(routes.order(request("{'orderSn':'" + id + "'}")));
    }

    @Test
    public void theClockMovesAPaidOrderOnAndCancelsAnUnpaidOneAfterItsPayTime() {
        long now = OrderRoutes.now();
        order("1003").addProperty("paid", true);
        assertEquals(OrderRoutes.AWAITING_ACCEPTANCE, status("1003"));
        order("1003").addProperty("statusTime", now - 91);
        assertEquals(OrderRoutes.ACCEPTED, status("1003"));
        order("1003").addProperty("statusTime", now - 12 * 60);
        assertEquals(OrderRoutes.ON_THE_WAY, status("1003"));
        assertFalse(ServerState.string(order("1003"), "riderId").isEmpty());
        order("1003").addProperty("statusTime", now - 85 * 60);
        assertEquals(OrderRoutes.COMPLETED, status("1003"));

        order("1004").addProperty("status", OrderRoutes.AWAITING_PAYMENT);
        order("1004").addProperty("statusTime", now - 15 * 60);
        assertEquals(OrderRoutes.CANCELLED, status("1004"));
        assertEquals("Not paid in time", order("1004").get("cancelReason").getAsString());
    }

    @Test
    public void aCancelNeedsAReasonAndForAPaidOrderTheRefundsAccountWhichGetsTheAmount() {
        refused(OrderServices.CANNOT_CANCEL, () -> services.canCancel(request("{'orderSn':'1002'}")));
        refused(OrderServices.CANNOT_CANCEL, () -> services.cancel(request("{'orderSn':'1002','reasonEnum':'3'}")));

        JsonObject unpaid = services.cancelReasons(request("{'orderSn':'1003'}")).getAsJsonObject();
        assertFalse(unpaid.has("refund_account"));
        refused(OrderRoutes.REFUSED, () -> services.cancel(request("{'orderSn':'1003','reasonEnum':'99'}")));
        services.cancel(request("{'orderSn':'1003','reasonEnum':'1','reasonDetail':'Found a closer place'}"));
        assertEquals(OrderRoutes.CANCELLED, status("1003"));
        assertEquals("Found a closer place", order("1003").get("cancelReason").getAsString());

        order("1003").addProperty("status", OrderRoutes.AWAITING_ACCEPTANCE);
        order("1003").addProperty("paid", true);
        JsonObject paid = services.cancelReasons(request("{'orderSn':'1003'}")).getAsJsonObject();
        assertEquals(2, paid.getAsJsonObject("refund_account").getAsJsonArray("accountOptions").size());
        refused(OrderRoutes.REFUSED, () -> services.cancel(request("{'orderSn':'1003','reasonEnum':'3','orderRefundMode':''}")));
        services.cancel(request("{'orderSn':'1003','reasonEnum':'3','orderRefundMode':'2'}"));
        assertEquals(new BigDecimal("23.99"), state.balances.get("u1001"));
        assertEquals("Wallet balance", services.refundInfo(request("{'orderSn':'1003'}")).getAsJsonObject()
                .getAsJsonObject("account").get("refundAccountValue").getAsString());

        services.refundToOriginal(request("{'orderSn':'1003'}"));
        assertEquals(0, state.balances.get("u1001").signum());
        refused(OrderRoutes.REFUSED, () -> services.refundToOriginal(request("{'orderSn':'1003'}")));
    }

    @Test
    public void aReceivedOrderAwaitsAReviewWhichIsCheckedKeptAndGivenOnce() {
        refused(OrderRoutes.REFUSED, () -> routes.received(request("{'orderSn':'1003'}")));
        int toReview = routes.toReviewCount(request("{}")).getAsJsonObject().get("toReviewCount").getAsInt();
        routes.received(request("{'orderSn':'1002'}"));
        assertEquals(OrderRoutes.COMPLETED, status("1002"));
        assertEquals(toReview + 1, routes.toReviewCount(request("{}")).getAsJsonObject().get("toReviewCount").getAsInt());

        refused(OrderRoutes.REFUSED, () -> reviews.publish(request("{'orderSn':'1002','shopReview':{'rate':6,'tasteRate':5,'packageRate':5}}")));
        refused(OrderReviews.ASK_BEFORE_PUBLISHING, () -> reviews.check(request(
                "{'orderSn':'1002','shopReview':{'rate':5,'tasteRate':5,'packageRate':5,'content':'Good'}}")));
        JsonObject done = reviews.publish(request("{'orderSn':'1002','shopReview':{'rate':5,'tasteRate':5,'packageRate':5,"
                + "'content':'Hot pizza, quick rider'}}")).getAsJsonObject();
        assertEquals("+5 points", done.get("platformScore").getAsString());
        assertTrue(OrderRoutes.reviewed(order("1002")));
        assertEquals("Hot pizza, quick rider", order("1002").getAsJsonObject("review").get("text").getAsString());
        assertEquals(toReview, routes.toReviewCount(request("{}")).getAsJsonObject().get("toReviewCount").getAsInt());
        refused(OrderRoutes.REFUSED, () -> reviews.config(request("{'orderSn':'1002'}")));
        assertTrue(reviews.appRate(request("{}"), false).getAsJsonObject().get("alert").getAsBoolean());
    }

    @Test
    public void reorderingPutsTheOrdersGoodsWithTheirOptionsIntoTheRestaurantsCart() {
        routes.again(request("{'orderSn':'1001'}"));
        JsonObject cart = state.carts.get("u1001").getAsJsonObject("101");
        assertEquals("cart-101-u1001", cart.get("cartId").getAsString());
        JsonArray lines = cart.getAsJsonArray("items");
        assertEquals(2, lines.size());
        assertEquals("101-1", lines.get(0).getAsJsonObject().get("skuId").getAsString());
        assertEquals("large", lines.get(0).getAsJsonObject().getAsJsonArray("attrInfos").get(0).getAsJsonObject()
                .getAsJsonArray("attrDetails").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(2, lines.get(1).getAsJsonObject().get("count").getAsInt());
    }

    @Test
    public void afterSalesTakesGoodsOfARecentCompletedOrderOneRequestAtATime() {
        refused(OrderRoutes.REFUSED, () -> services.afterSalesGoods(request("{'orderSn':'1005','refundType':'1'}")));
        refused(OrderRoutes.REFUSED, () -> services.afterSalesGoods(request("{'orderSn':'1002','refundType':'1'}")));
        Function<String, JsonElement> apply = goods -> services.applyAfterSales(request(
                "{'orderSn':'1001','refundType':'1','refundReason':'No spring rolls','refundMode':1,'goodsInfos':[" + goods + "]}"));
        refused(OrderRoutes.REFUSED, () -> apply.apply("{'orderGoodsId':'1001-1','goodsCount':3}"));
        refused(OrderRoutes.REFUSED, () -> apply.apply("{'orderGoodsId':'1003-0','goodsCount':1}"));
        apply.apply("{'orderGoodsId':'1001-1','goodsCount':2}");
        JsonObject application = order("1001").getAsJsonArray("afterSales").get(0).getAsJsonObject();
        assertEquals(new BigDecimal("11.00"), application.get("amount").getAsBigDecimal());
        assertEquals("Items missing", application.get("refundDesc").getAsString());
        refused(OrderRoutes.REFUSED, () -> apply.apply("{'orderGoodsId':'1001-0','goodsCount':1}"));
    }

    @Test
    public void aTipToTheRiderCountsOnceItsPaymentIsPaid() {
        OrderRiders riders = new OrderRiders(routes);
        order("1005").addProperty("status", OrderRoutes.ACCEPTED);
        order("1005").addProperty("statusTime", OrderRoutes.now());
        refused(OrderRiders.CANNOT_TIP, () -> riders.tip(request("{'orderSn':'1005','rewardAmount':'3.00'}")));
        refused(OrderRoutes.REFUSED, () -> riders.tip(request("{'orderSn':'1002','rewardAmount':'0.10'}")));
        String payNo = riders.tip(request("{'orderSn':'1002','rewardAmount':'3.00'}")).getAsJsonObject().get("payNo").getAsString();
        refused(OrderRoutes.REFUSED, () -> riders.tipPaid(request("{'orderSn':'1002'}")));
        assertEquals("the tip is no order of the lists", 6, routes.orders(state.accounts.get("u1001")).size());
        state.orders.get(payNo).addProperty("paid", true);
        riders.tipPaid(request("{'orderSn':'1002'}"));
        JsonObject info = riders.riderInfo(request("{'orderSn':'1002'}")).getAsJsonObject().getAsJsonObject("rewardInfo");
        assertEquals("3.00", info.get("alreadyRewardedAmount").getAsString());
        assertEquals(2, info.get("rewardedUserCount").getAsInt());
        refused(OrderRiders.CANNOT_TIP, () -> riders.tip(request("{'orderSn':'1002','rewardAmount':'2.00'}")));
    }
}
