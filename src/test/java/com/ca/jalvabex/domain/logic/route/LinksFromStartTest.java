/*
 * Starts the app from its launcher to the main screen and follows each link of the entry table
 * through the app's router, checking the page it starts, one argument that page receives, or the
 * refusal a signed-out user meets. Rows refused while signed out are collected and replayed after
 * signing in, so the signed-out pass has to run first. The same run then checks scanned-code
 * links, NFC tag landings, links that leave the app, and an undefined route. All of these run
 * against the local server, which is started once for the class.
 */
package com.ca.jalvabex.domain.logic.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import ca.jalvabex.common.cache.ApplicationMemory;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.nfc.NFCLadingActivity;
import com.ca.jalvabex.customer.app.restaurantdetail.view.RestaurantActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs 24.1-24.6 from the start: every link of the entry table, followed from the main screen as
 * the app routes it, starts its page with the link's arguments (the pages are other areas') or its
 * stated refusal: a signed-out user is sent to log in, or asked first; a link that leaves the app hands
 * its intent to the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class LinksFromStartTest {

    /** Signed out, the route opens the login page. */
    private static final String LOGIN = "FTLoginActivity";
    /** Signed out, the route asks first whether to log in. */
    private static final String ASK = "ask";

    /**
     * Shared by the class's one test and set before any page is built. Its base URL is used to
     * build the web rows of the table.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // AppFromStart.startServer also points the app's build-config server addresses at this
        // server, so it has to run before the app starts.
        server = AppFromStart.startServer();
    }

    /**
     * Pairs the strings as name and value, so callers pass an even count. For example,
     * link(RESTAURANT, "id", "101") puts id mapped to 101 and builds that route's link.
     */
    private static String link(RouteEnums route, String... query) {
        // A LinkedHashMap hands the arguments to buildLink in the order they were written.
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < query.length; i += 2) {
            params.put(query[i], query[i + 1]);
        }
        // With no arguments, buildLink gets null rather than an empty map.
        return RouteLinkBuilder.INSTANCE.buildLink(route, params.isEmpty() ? null : params);
    }

    /**
     * The entry table: the link, what it reaches signed out, the page it reaches signed in, and an
     * argument of the link that page gets (extra name and value), if any.
     */
    private static Object[][] entries(String base) {
        return new Object[][] {
            // ft_link routes (24.3, 24.4, 24.5)
            {link(RouteEnums.RESTAURANT, "id", "101"), null, "RestaurantActivity", "key_restaurant_id", "101"},
            {link(RouteEnums.RESTAURANT_LIST, "shipping", "1"), null, "EnRestaurantsListActivity", "shippingType", "1"},
            {link(RouteEnums.RESTAURANT_LIST, "shippingType", "0"), null, "PickupFlutterFragmentActivity", null, null},
            {RouteEnums.TAKE_OUT.fullLink(), null, "EnRestaurantsListActivity", null, null},
            {link(RouteEnums.RESTAURANT_GOODS_LANDING, "link", "L1", "title", "Noodle week"), null, "RestaurantGoodsLandingPageActivity", "title", "Noodle week"},
            {link(RouteEnums.RESTAURANT_LANDING, "link", "L2", "title", "New places"), null, "SimpleRestaurantLandingPageActivity", "title", "New places"},
            {link(RouteEnums.HYBRID_WEB, "url", base + "web/spring-deals"), null, "CommonHybridWebView", "url", base + "web/spring-deals"},
            {link(RouteEnums.HYBRID_WEB, "url", base + "web/invite", "needLogin", "1"), LOGIN, "CommonHybridWebView", "url", base + "web/invite"},
            {link(RouteEnums.WEB_VIEW, "url", base + "web/coupon-rules", "title", "Coupon rules"), null, "H5InteractionWebActivity", "KEY_H5_WEBVIEW_URL", base + "web/coupon-rules"},
            {link(RouteEnums.RESTAURANT_REVIEWS, "restaurantId", "101"), null, "RestaurantInformationActivity", "restaurantId", "101"},
            {link(RouteEnums.RESTAURANT_EVALUATION, "restaurantId", "103"), null, "RestaurantActivity", "key_restaurant_id", "103"},
            {RouteEnums.COUPON_PACKAGE_LANDING.fullLink(), LOGIN, "CouponPackageLandingActivity", null, null},
            {link(RouteEnums.RANKING_LIST, "link", "ft_link://app/skip/restaurant_list"), null, "RankingListActivity", "rankingListLink", "ft_link://app/skip/restaurant_list"},
            {RouteEnums.DIAN_PING.fullLink(), null, "DianPingMainActivity", null, null},
            {link(RouteEnums.EVALUATION_PUBLISH, "orderSn", "SN1"), LOGIN, "PublishEvaluateActivity", "orderSn", "SN1"},
            {RouteEnums.SUPER_COUPON_LANDING.fullLink(), LOGIN, "SuperCouponRestaurantLandingActivity", null, null},
            {RouteEnums.ALLIANCE_LANDING.fullLink(), LOGIN, "SuperCouponRestaurantLandingActivity", null, null},
            {RouteEnums.MEMBER_RESTAURANT_LANDING.fullLink(), null, "MemberRestaurantListActivity", null, null},
            {RouteEnums.RICE_TASK.fullLink(), LOGIN, "FTFlutterFragmentActivity", "route", "jalvabex://takeout/mili-integral"},
            {RouteEnums.SHARE_ORDERS.fullLink(), LOGIN, "MyDryingSheetActivity", null, null},
            {RouteEnums.RESTAURANT_FAVORITE.fullLink(), LOGIN, "RestaurantFavouriteListActivity", null, null},
            {RouteEnums.UDESK_CALL.fullLink(), LOGIN, "UDeskSessionActivity", null, null},
            {RouteEnums.DEPARTMENT_HOME.fullLink(), null, "MainActivityV2", null, null},
            {RouteEnums.LOCAL_LIFE_IM_MESSAGE_LIST.fullLink(), LOGIN, "IMMessageListActivity", null, null},
            {link(RouteEnums.VIP_MANAGER, "viptype", "2"), LOGIN, "FTFlutterFragmentActivity", "route", "jalvabex://takeout/vip/manager?vipType=2"},
            {RouteEnums.FAN_DEALS_SEARCH.fullLink(), null, "FanDealsGoodsSearchActivity", null, null},
            {RouteEnums.RESTAURANT_VOUCHER_LIST.fullLink(), ASK, "VoucherListActivity", null, null},
            {RouteEnums.RESTAURANT_BANKCARD_LIST.fullLink(), LOGIN, "BankcardListActivity", null, null},
            {RouteEnums.RESTAURANT_SEARCH.fullLink(), null, "EnRestaurantsSearchActivity", null, null},
            {RouteEnums.MAX_CART.fullLink(), LOGIN, "MaxShoppingCartActivity", null, null},
            {RouteEnums.RESTAURANT_SCHOOL_MEALS.fullLink(), null, "SchoolMealsRestaurantActivity", null, null},
            {link(RouteEnums.GROUP_DELIVERY, "groupSn", "G1024"), null, "GroupDeliveryActivity", "key_group_sn", "G1024"},
            {RouteEnums.SHARED_DELIVERY_LIST.fullLink(), null, "GroupDeliveryActivity", null, null},
            {RouteEnums.INVITE.fullLink(), null, "CommonHybridWebView", "url", base + "web/invite"},
            {RouteEnums.BUY_MEMBER.fullLink(), null, "MemberDetailActivity", null, null},
            {RouteEnums.COUPON_LIST.fullLink(), ASK, "MineCouponsActivity", null, null},
            {RouteEnums.ORDER_LIST.fullLink(), ASK, "MainActivityV2", null, null},
            {RouteEnums.MESSAGE_LIST.fullLink(), ASK, "MyMessageListActivityV2", null, null},
            {link(RouteEnums.ORDER_DETAIL, "id", "SN7788"), ASK, "OrderDetailActivity", "key_order_sn", "SN7788"},
            {RouteEnums.RUN_ERRAND.fullLink(), null, "ErrandLandingActivity", null, null},
            {link(RouteEnums.EVALUATION_LIST, "type", "1"), ASK, "MyEvaluateActivity", "KEY_EVALUATE_TYPE", "1"},
            {link(RouteEnums.SELECT_USER_ADDRESS, "restaurantId", "101", "addressId", "42"), LOGIN, "FTFlutterFragmentActivity", null, null},
            {RouteEnums.MAIN.fullLink(), null, "MainActivityV2", null, null},
            {RouteEnums.ACCOUNT.fullLink(), ASK, "MainActivityV2", null, null},
            // JustRouter paths (24.2)
            {"ft_link://app/skip/restaurant_detail?query=" + Uri.encode("{\"id\":\"102\"}"), null, "RestaurantActivity", "id", "102"},
            {"ft_link://app/skip/restaurant_detail_goods_search", null, "GoodsSearchV2Activity", null, null},
            {"ft_link://app/skip/goods_landing", null, "SimpleGoodsLandingPageActivity", null, null},
            {"ft_link://app/skip/wallet", null, "WalletRechargeActivity", null, null},
            {"ft_link://app/skip/online_pay", null, "OnlinePaymentActivity", null, null},
            {"ft_link://app/skip/main_v2", null, "MainActivityV2", null, null},
            {"ft_link://app/skip/fan_deals", null, "LandingFanDealsGoodsActivity", null, null},
            {"ft_link://app/skip/restaurant_voucher_list_loading", null, "VoucherListActivity", null, null},
            {"ft_link://app/skip/restaurant_refresh", null, "RefreshMainActivity", null, null},
            // legacy web-hash links (24.6)
            {"#/orders/SN7788?from=mail", ASK, "OrderDetailActivity", "key_order_sn", "SN7788"},
            {"#/restaurants/type/12/x", null, "EnRestaurantsListActivity", null, null},
            {"#/home/index", null, "MainActivityV2", null, null},
            {"#/home/orders", ASK, "MainActivityV2", null, null},
            {"#/settings/coupons", ASK, "MineCouponsActivity", null, null},
            {"#/sharedDelivery/index", null, "GroupDeliveryActivity", null, null},
        };
    }

    /**
     * Reassigned after signing in, so links are always followed from the page then on top.
     */
    private Activity main;

    /** Follows the link from the main screen as the app routes it; the page it started, or null. */
    private Intent follow(String link) {
        // The started intent may be recorded on main's shadow or on the application's, so follow
        // polls both.
        LinkSkipActivityManager.INSTANCE.skipActivity(main, link);
        // A one-slot array lets the lambda store the intent it found, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // Polls for up to 300 ms, checking the activity's queue before the application's. The
        // first intent found ends the wait. If nothing was started, null comes back, and asks
        // relies on that null.
        UiTests.idle(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 300);
        return next[0];
    }

    /**
     * Keeps only the simple name: com.x.RestaurantActivity becomes RestaurantActivity. For a name
     * with no dot, lastIndexOf gives -1 and the whole name is kept.
     */
    private static String name(Intent intent) {
        String name = intent.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /** The link starts page with its argument; the login page is left with back, as a user would. */
    @SuppressWarnings("unchecked")
    private void reaches(Object[] entry, String page) throws Exception {
        String link = (String) entry[0];
        Intent intent = follow(link);
        // A null intent means the route started nothing within follow's wait.
        assertNotNull(link + " started nothing", intent);
        // The link is the assertion message, so a failure names its row.
        assertEquals(link, page, name(intent));
        // The login page gets no check of its extras. It is built, then left with back, so that
        // the main screen is on top again for the next row.
        if (LOGIN.equals(page)) {
            // The login activity is known here only through the intent, so its class is loaded by
            // name.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> login = Robolectric.buildActivity(type, intent).setup();
            ((androidx.activity.ComponentActivity) login.get()).getOnBackPressedDispatcher().onBackPressed();
            // Driven through pause, stop and destroy, so it does not stay alive while the next
            // link is followed.
            login.pause().stop().destroy();
            UiTests.idle();
        } else if (entry[3] != null) {
            Bundle extras = intent.getExtras();
            assertNotNull(link, extras);
            // String.valueOf turns the extra of any type into text, so an int extra 1 matches "1".
            // A missing extra gives "null", which fails against any expected value in the table.
            assertEquals(link, entry[4], String.valueOf(extras.get((String) entry[3])));
        }
    }

    /**
     * A route that asks first must start no page. The dialog must then show both its go-to-login
     * and think-again buttons.
     */
    private void asks(Object[] entry) {
        String link = (String) entry[0];
        assertNull(link, follow(link));
        UiTests.waitForText(main.getString(R.string.dialogBtn_gotoLogin));
        // Tapping think again dismisses the dialog without logging in, so the next row again
        // starts from the main screen.
        UiTests.waitForText(main.getString(R.string.dialogBtn_thinkAgain)).performClick();
        UiTests.idle();
    }

    @Test
    public void theEntryTablesLinksReachTheirPagesOrTheirRefusals() throws Exception {
        // The run begins in Toronto with English picked, on the main screen, signed out.
        AppFromStart app = AppFromStart.toMainScreen();
        main = app.top();
        Object[][] entries = entries(server.baseUrl());
        List<Object[]> signedIn = new ArrayList<>();
        for (Object[] entry : entries) {
            // ASK and LOGIN rows are checked for their refusal now and saved for the signed-in
            // pass. Rows with null in column 1 must reach their page at once.
            if (ASK.equals(entry[1])) {
                asks(entry);
                signedIn.add(entry);
            } else if (LOGIN.equals(entry[1])) {
                reaches(entry, LOGIN);
                signedIn.add(entry);
            } else {
                reaches(entry, (String) entry[2]);
            }
        }

        // Signed in, the refused links reach their pages.
        app.signIn("4165550101");
        // Read again after signing in, since follow starts every link from this field.
        main = app.top();
        for (Object[] entry : signedIn) {
            // The saved rows must now reach the page in column 2, with their argument checked as
            // in the first pass.
            reaches(entry, (String) entry[2]);
        }

        // A scanned code's link: the back end tells what the code means.
        Intent scanned = follow(link(RouteEnums.QRCODE_SCAN, "url", "https://qr.jalvabex.example/r/101"));
        // The r/101 code resolves to restaurant 101, which reaches the restaurant page as
        // key_restaurant_id.
        assertEquals("RestaurantActivity", name(scanned));
        assertEquals("101", scanned.getStringExtra("key_restaurant_id"));
        // Codes that open no page return null from follow and leave a message on screen instead.
        assertNull(follow(link(RouteEnums.QRCODE_SCAN, "url", "https://qr.jalvabex.example/x/1")));
        UiTests.waitForText("This code can't be used in the app");
        assertNull(follow(link(RouteEnums.QRCODE_SCAN, "url", "https://qr.jalvabex.example/c/WELCOME5")));
        UiTests.waitForText("Welcome! Here is a coupon for your first order.");

        // An NFC table tag's link reaches the running app through its landing: the tag's restaurant.
        Robolectric.buildActivity(NFCLadingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.jalvabex.example/nfc?sc=QS101"))).setup();
        // The landing activity here is built outside AppFromStart's pages, so the restaurant page
        // is read from what main starts next.
        Intent tagged = UiTests.nextStarted(main);
        assertEquals("RestaurantActivity", name(tagged));
        assertEquals("101", tagged.getStringExtra("key_restaurant_id"));
        // The server logs each request path followed by its status. A 200 on the shop-code info
        // call shows the tag was looked up there.
        assertTrue(server.requests().contains("/api/smart/marketing/app/nfc/shopCode/info 200"));

        // A plain web link and a link no route knows go to the phone; an undefined ft_link fails.
        Intent web = follow("https://news.example/story/1");
        // A web link outside the app leaves as a plain ACTION_VIEW intent carrying the URL as its
        // data.
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://news.example/story/1", web.getDataString());
        // Collects what navigate passes to its failure callback. The lambda returns kotlin.Unit
        // because the callback is a Kotlin function type.
        List<Throwable> errors = new ArrayList<>();
        LinkRouteManager.INSTANCE.navigate(main, "nosuchapp://open", null, null, null,
                e -> { errors.add(e); return kotlin.Unit.INSTANCE; });
        // An unknown scheme also leaves as ACTION_VIEW with the link as its data.
        Intent outside = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("nosuchapp://open", outside.getDataString());
        // Must still be empty, so that the later count of exactly one error belongs to the
        // undefined route alone.
        assertTrue(errors.toString(), errors.isEmpty());
        LinkRouteManager.INSTANCE.navigate(main, RouteEnums.DEPARTMENT_V2.fullLink(), null, null, null,
                e -> { errors.add(e); return kotlin.Unit.INSTANCE; });
        // The undefined DEPARTMENT_V2 link must report exactly one error, a
        // RouteExceptions.CallError.
        assertTrue(errors.toString(), errors.size() == 1 && errors.get(0) instanceof RouteExceptions.CallError);

        // A tag of no shop is refused with the back end's message; a tag of a shop in another
        // region moves the home to the shop's city, where the shop opens.
        Robolectric.buildActivity(NFCLadingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.jalvabex.example/nfc?sc=XX000"))).setup();
        // The refusal's confirm button is found from the message's root view and tapped to close
        // the dialog before the next tag is tried.
        UiTests.scrollTo(UiTests.waitForText("This tag isn't linked to a restaurant").getRootView().findViewById(R.id.tv_confirm)).performClick();
        UiTests.idle();
        Robolectric.buildActivity(NFCLadingActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.jalvabex.example/nfc?sc=GS201"))).setup();
        // For a shop in another region, main starts MainActivityV2 rather than the shop's page.
        Intent moved = UiTests.nextStarted(main);
        assertEquals("MainActivityV2", name(moved));
        // Opening that intent through app lets await follow the pages it starts on to the
        // restaurant.
        app.open(moved);
        // await keeps following started pages, for up to ten seconds, until a RestaurantActivity
        // is on top.
        assertEquals("201", app.await(RestaurantActivity.class).getIntent().getStringExtra("key_restaurant_id"));
        // After the move to the shop's city, the value cached by getWechatId must read 2.
        assertEquals(2, ApplicationMemory.getInstance().getWechatId());
    }
}
