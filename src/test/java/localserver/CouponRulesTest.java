package localserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the coupon jobs rest on: when a code gives coupons, and when a coupon applies to an order. */
public class CouponRulesTest {

    private static LocalServer server;
    private static String maple;
    private static String sam;

    @BeforeClass
    public static void start() throws Exception {
        server = LocalServer.start(0);
        maple = StandInCalls.signIn(server, "4165550101", "maple2024");
        sam = StandInCalls.signIn(server, "6475550102", null);
    }

    @AfterClass
    public static void stop() {
        server.close();
    }

    @Test
    public void aCodeGivesItsCouponsOnceAUserUpToItsUsesUntilItsDate() throws Exception {
        JsonObject first = StandInCalls.post(server, "/api/couponservice/public/code/redeem", maple, "{\"code\":\" noodles \",\"pageFrom\":2}");
        assertEquals(0, first.get("code").getAsInt());
        assertEquals(2, first.getAsJsonObject("data").getAsJsonArray("couponList").size());
        assertEquals("You have already redeemed this code", refusal("noodles", maple));
        assertEquals("This code doesn't exist", refusal("NOODLE", maple));
        assertEquals("Please enter a code", refusal("  ", maple));
        assertEquals("This code has expired", refusal("WINTER19", maple));
        assertEquals(0, StandInCalls.post(server, "/api/couponservice/public/code/redeem", sam, "{\"code\":\"FIRSTONE\"}").get("code").getAsInt());
        assertEquals("This code has been used up", refusal("FIRSTONE", maple));
        assertEquals(1310, StandInCalls.post(server, "/api/couponservice/public/code/redeem", null, "{\"code\":\"TORONTO10\"}").get("code").getAsInt());
    }

    @Test
    public void aCouponAppliesToItsRestaurantFromItsThresholdUntilUsedOrExpired() {
        JsonObject noodles = coupon("{\"kind\":0,\"restaurantId\":\"101\",\"threshold\":25,\"amount\":4}", 3600);
        assertTrue(CouponRoutes.usable(noodles, "101", new BigDecimal("25")));
        assertFalse(CouponRoutes.usable(noodles, "101", new BigDecimal("24.99")));
        assertFalse(CouponRoutes.usable(noodles, "102", new BigDecimal("40")));
        JsonObject platform = coupon("{\"kind\":1,\"threshold\":20,\"percent\":10,\"cap\":4}", 3600);
        assertTrue(CouponRoutes.usable(platform, "102", new BigDecimal("20")));
        assertEquals(new BigDecimal("2.55"), CouponRoutes.discount(platform, new BigDecimal("25.50")));
        assertEquals(new BigDecimal("4.00"), CouponRoutes.discount(platform, new BigDecimal("80")));
        assertEquals(new BigDecimal("3.00"), CouponRoutes.discount(coupon("{\"kind\":1,\"threshold\":0,\"amount\":5}", 60), new BigDecimal("3")));
        CouponRoutes.use(platform, "O1");
        assertFalse(CouponRoutes.usable(platform, "102", new BigDecimal("50")));
        assertFalse(CouponRoutes.usable(coupon("{\"kind\":1,\"threshold\":0,\"amount\":5}", -1), "101", new BigDecimal("50")));
    }

    private static String refusal(String code, String token) throws Exception {
        JsonObject answer = StandInCalls.post(server, "/api/couponservice/public/code/redeem", token,
                "{\"code\":\"" + code + "\",\"pageFrom\":2}");
        assertEquals(CouponRoutes.REFUSED, answer.get("code").getAsInt());
        return answer.get("msg").getAsString();
    }

    private static JsonObject coupon(String rule, long expiresIn) {
        JsonObject coupon = com.google.gson.JsonParser.parseString(rule).getAsJsonObject();
        coupon.addProperty("expires", System.currentTimeMillis() / 1000 + expiresIn);
        return coupon;
    }
}
