/*
 * Puts the device in Vancouver, starts the app from its launcher, signs in and opens the Account
 * help, then checks the chat WebView's address and the orders its page lists. Taps on page links
 * go through WebPages, and the activities they start are read from Robolectric's records. The last
 * part calls the chrome client's file chooser directly, recreates the chat activity, and delivers
 * a cancelled camera result to the new instance.
 */
package ca.jalvabex.android.udesk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import com.ca.jalvabex.android.vip.detail.view.MemberDetailActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.WebPages;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 17.6 from the start: in Vancouver, where the Account help opens the customer-service chat,
 * the signed-in user's chat page lists their orders, and its bridge actions open the order's page
 * and the membership page. A photo the page asks for, cancelled after the phone turned, leaves no
 * empty entry in the photos.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theAccountHelpOpensTheChatWhoseActionsOpenTheAppsPages() throws Exception {
        // The location is set before fromLauncher because the place decides which help the Account
        // tab opens.
        AppFromStart.deviceAt(RuntimeEnvironment.getApplication(), 49.2827, -123.1207);
        AppFromStart app = AppFromStart.fromLauncher();
        app.follow();
        app.signIn("4165550101").click("Account").click(R.id.cl_mine_help);
        UDeskSessionActivity chat = app.top(UDeskSessionActivity.class);
        // Takes the WebView as the first child of the content frame, so this expects the chat page
        // to be its only content view.
        WebView web = (WebView) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // With its query removed, the address must be the server's udesk/chat page, and the source
        // parameter must be USER_CENTER.
        assertEquals(server.baseUrl() + "udesk/chat", url.buildUpon().clearQuery().build().toString());
        assertEquals("USER_CENTER", url.getQueryParameter("source"));
        WebPages page = WebPages.load(web);
        assertTrue(page.html, page.html.contains("Order 1002 from Harbourfront Pizza"));
        page.tap("Details of order 1002");
        app.follow();
        app.top(OrderDetailActivity.class);
        app.waitFor(R.id.receipt_info_card_view, "Harbourfront Pizza");
        app.back();
        page.tap("Membership");
        // Membership is checked only as a started intent, not followed, so the chat stays on top
        // for the photo steps.
        assertEquals(MemberDetailActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());

        // the page asks for a photo, the phone turns while the camera is open, and the photo is cancelled
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The params ask for one image with capture on, and the camera permission is already
        // granted. The lines below expect the chat to start a camera activity for a result, with
        // its output Uri in MediaStore.EXTRA_OUTPUT.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> { }, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
            @Override public boolean isCaptureEnabled() { return true; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        // recreate gives a new chat activity, so the cancelled result reaches an instance that did
        // not start the camera itself, and the photo Uri must still be deleted through the content
        // resolver.
        app.recreate();
        UDeskSessionActivity again = app.top(UDeskSessionActivity.class);
        shadowOf(again).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertTrue(shadowOf(again.getContentResolver()).getDeletedUris().contains(photo));
    }
}
