/*
 * Drives the app from its main screen against a local server through one long path over its web
 * entries. A webview link and an ftlink link carrying Base64 JSON open the H5 page, where taps
 * dial or load another page. Links for the browser, an off-server page, another app and a
 * mini-program are checked by the intent each starts, or by the lack of one. Then, signed in, the
 * invite and help pages of the hybrid container are driven through their bridge calls. Steps that
 * open a page end with back so the next one starts from the main screen.
 */
package com.ca.jalvabex.customer.business.h5;

import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import androidx.fragment.app.DialogFragment;
import ca.jalvabex.android.udesk.core.UDeskSessionActivity;
import com.ca.jalvabex.coupon.list.view.MineCouponsActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import com.ca.jalvabex.customer.app.hybrid.plugins.share.CallSharePlugin;
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import com.ca.jalvabex.testing.WebPages;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 19.1, 19.2, 19.4, 19.8 from the start: the interactive H5 page of a webview or ftlink link
 * loads the back end's page and hands its non-web links to the phone; links that leave the app
 * (the browser, another app's store page, a WeChat mini-program) send their intent out or say why
 * not, and a webview or ftlink link to a page off the app's server goes to the browser; signed in, the invite link and the Account tab's help entry open the back end's pages in the
 * web container, whose bridge calls see the signed-in user (and reload it from the back end), share
 * the invite and open the app's and the phone's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class WebEntriesFromStartTest {

    /**
     * Set once for the class; its baseUrl builds every expected URL, so the pages under test are
     * the ones it serves.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    /**
     * Routes the link from the given activity, lets queued work run with a condition that never
     * holds and a limit of 300, then returns the next started intent. That intent is null when the
     * link started nothing, as in the mini-program case.
     */
    private static Intent leaves(Activity from, String link) {
        LinkSkipActivityManager.INSTANCE.skipActivity(from, link);
        UiTests.idle(() -> false, 300);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void webPagesAndLinksLeavingTheAppFromTheAppsEntries() throws Exception {
        AppFromStart app = AppFromStart.toMainScreen();
        Activity main = app.top();
        String rules = server.baseUrl() + "web/coupon-rules";
        // The page URL is on the local server, so the webview link opens the in-app H5 page rather
        // than the browser.
        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.WEB_VIEW, Map.of("url", rules, "title", "Coupon rules")));
        H5InteractionWebActivity h5 = app.top(H5InteractionWebActivity.class);
        UiTests.waitForText("Coupon rules");
        WebView web = h5.findViewById(R.id.web_view);
        WebPages page = WebPages.load(web);
        page.tap("Call support");
        // The page's tel link goes to the phone as an ACTION_VIEW intent; the help container below
        // uses ACTION_DIAL instead.
        Intent dial = shadowOf(h5).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:+14165550100", dial.getDataString());
        page.tap("More help");
        // "More help" loads in the same WebView instead of starting an activity, so it is checked
        // through the last loaded URL.
        assertEquals(server.baseUrl() + "web/help", shadowOf(web).getLastLoadedUrl());
        assertEquals("Help center", WebPages.load(web).title());
        app.back();

        // The ftlink url parameter is Base64 of a JSON object with url and title. NO_WRAP keeps
        // line breaks out of the link.
        String encoded = Base64.encodeToString(("{\"url\":\"" + rules + "\",\"title\":\"Rules\"}")
                .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.FT_LINK, Map.of("url", encoded)));
        WebView ftWeb = app.top(H5InteractionWebActivity.class).findViewById(R.id.web_view);
        // The WebView loads the url decoded from the JSON, here the same coupon-rules page.
        assertEquals(rules, shadowOf(ftWeb).getLastLoadedUrl());
        app.back();

        Intent browser = leaves(main, RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.SAFARI, Map.of("url", rules)));
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(rules, browser.getDataString());
        // A host that is not the local server, so both the webview link and the ftlink link below
        // are sent to the browser.
        String outside = "https://pages.other.example/offer";
        Intent outsideWeb = leaves(main, RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.WEB_VIEW, Map.of("url", outside)));
        assertEquals(Intent.ACTION_VIEW, outsideWeb.getAction());
        assertEquals(outside, outsideWeb.getDataString());
        String encodedOutside = Base64.encodeToString(("{\"url\":\"" + outside + "\"}").getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        assertEquals(outside, leaves(main, RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.FT_LINK, Map.of("url", encodedOutside))).getDataString());
        // The test expects the store details link for packageId, not the scheme URL, as the intent
        // this link starts.
        Intent store = leaves(main, RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.THIRD_APP,
                Map.of("schemeUrl", "otherapp://open", "packageId", "com.other.app")));
        assertEquals("market://details?id=com.other.app", store.getDataString());
        // The mini-program link starts no activity; instead a toast shows why.
        assertEquals(null, leaves(main, RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.MINI_PROGRAM,
                Map.of("path", "pages/index", "userName", "gh_123"))));
        assertEquals("the app to share to is not installed", ShadowToast.getTextOfLatestToast());

        // Signing in first gives the invite page's bridge calls a signed-in user to report.
        app.signIn("4165550101");
        app.link(RouteEnums.INVITE.fullLink());
        CommonHybridWebView invitePage = app.top(CommonHybridWebView.class);
        WebPages invite = WebPages.load(webOf(invitePage));
        assertEquals("Invite friends", invite.title());
        // results holds the page's bridge call results in order: index 0 has the login state,
        // index 1 has the user's profile, and nextResult(2) reads the third, which carries the
        // user id.
        assertTrue(invite.results.get(0).getJSONObject("data").getBoolean("isLogin"));
        assertEquals("Maple Lee", invite.results.get(1).getJSONObject("data").getString("nickname"));
        assertEquals("u1001", invite.nextResult(2).getJSONObject("data").getString("userId"));
        // Counting first lets nextResult(had) read only the result the share tap produces.
        int had = invite.results.size();
        invite.tap("Share your invite");
        DialogFragment sheet = (DialogFragment) invitePage.getSupportFragmentManager().findFragmentByTag(CallSharePlugin.SHARE);
        // Picks the copy-link entry in the share sheet's list, found by its label.
        app.click(sheet.requireDialog().findViewById(com.jalvabex.ca.share.R.id.share_rv), invitePage.getString(R.string.share_copyLink));
        assertEquals(0, invite.nextResult(had).getInt("status"));
        ClipboardManager clipboard = (ClipboardManager) invitePage.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the invite page URL with from=share.
        assertEquals(server.baseUrl() + "web/invite?from=share", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        invite.tap("My coupons");
        assertEquals(MineCouponsActivity.class.getName(),
                shadowOf(invitePage).getNextStartedActivity().getComponent().getClassName());
        app.back();

        app.click("Account");
        app.click(R.id.cl_mine_help);
        CommonHybridWebView helpPage = app.top(CommonHybridWebView.class);
        // The Account tab's help entry adds scene=USER_ACCOUNT to the help page URL.
        assertEquals(server.baseUrl() + "web/help?scene=USER_ACCOUNT", shadowOf(webOf(helpPage)).getLastLoadedUrl());
        WebPages help = WebPages.load(webOf(helpPage));
        assertEquals("Help center", help.title());
        assertEquals("en", help.results.get(0).getJSONObject("data").getString("language"));
        help.tap("Call us");
        Intent call = shadowOf(helpPage).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+14165550100", call.getDataString());
        help.tap("Email us");
        assertEquals("help@jalvabex.example", shadowOf(helpPage).getNextStartedActivity().getData().getSchemeSpecificPart());
        // Same count-then-read pattern as the share step, so the status read belongs to the
        // browser call.
        had = help.results.size();
        help.tap("Open in your browser");
        assertEquals(0, help.nextResult(had).getInt("status"));
        // The browser gets the help URL without the scene query.
        assertEquals(server.baseUrl() + "web/help", shadowOf(helpPage).getNextStartedActivity().getDataString());
        help.tap("Chat with us");
        assertEquals(UDeskSessionActivity.class.getName(),
                shadowOf(helpPage).getNextStartedActivity().getComponent().getClassName());
    }
}
