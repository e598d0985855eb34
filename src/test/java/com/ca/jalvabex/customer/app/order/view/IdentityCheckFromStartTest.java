/*
 * Drives an order for an age-restricted item through the app and a local server, and reads the
 * server's log to see whether an order was created. The first placement answers the age prompt,
 * spot choice, ID notice and tip. It must end at the ID prompt with no order created. The ID page
 * then receives a generated image as if picked from the gallery and uploads it. The same order is
 * then placed again and reaches the pay-success page.
 */
package com.ca.jalvabex.customer.app.order.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManagerGlobal;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.payresult_v2.view.OrderPaySuccessPopActivity;
import com.ca.jalvabex.customer.app.userinfo.view.UserAuthenticationInfoActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import javax.imageio.ImageIO;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 8.11: five craft beers ($22.50) at Harbourfront Pizza. The check asks the buyer's age; the
 * order page asks for a verified ID; placed without one, the order is refused and the app offers
 * the ID page; with the card's photo uploaded there, the same order is placed and paid.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theOrderIsPlacedOnceTheIdIsVerified() throws Exception {
        AppFromStart app = OrderFromStart.inCart("Harbourfront Pizza", "Craft Beer 473ml", 5);
        app.click("Checkout").click("Yes, I am");
        ConfirmOrderActivity order = app.top(ConfirmOrderActivity.class);
        // The authentication label is looked up by resource, so the step does not depend on its
        // wording.
        app.waitFor(order.getString(R.string.label_confirm_order_authentication));

        // The pay button is tapped twice: the first tap is answered by choosing a hand-over spot,
        // and the second brings up the ID notice.
        app.click(R.id.confirm_order_bottom_pay_shop_car).click("In the lobby").click("Confirm");
        app.click(R.id.confirm_order_bottom_pay_shop_car);
        app.waitFor("Your ID is checked when the order is handed over.");
        app.click("OK").click("Confirm").click("15%").click("Place order");
        app.waitFor(order.getString(R.string.confirm_order_popup_content_id_card));
        // No log line containing " created: " shows the refused placement made no order on the
        // server.
        assertFalse(server.log().stream().anyMatch(line -> line.contains(" created: ")));

        app.click(order.getString(R.string.authentication_send));
        UserAuthenticationInfoActivity idPage = app.top(UserAuthenticationInfoActivity.class);
        app.click(R.id.tv_send_uploading);
        // Every window root is searched because the image-source chooser may be shown in its own
        // window rather than the activity's view tree.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.findViewById(R.id.tv_selector) != null) {
                UiTests.scrollTo(root.findViewById(R.id.tv_selector)).performClick();
            }
        }
        // The gallery (the device's page) hands back the photo of the card.
        Intent gallery = shadowOf(idPage).getNextStartedActivityForResult().intent;
        shadowOf(idPage).getNextStartedActivity();
        // The result goes straight to the ID page as if from the gallery, carrying the one
        // generated card image.
        shadowOf(idPage).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(cardPhoto()));
        // The condition is never true, so this just runs the loop for the full 300 before the
        // upload is confirmed.
        idle(() -> false, 300);
        app.click(R.id.tv_send_uploading_sure);
        // Waits up to 10_000 for the user holder to hold an ID-card value, which the second
        // placement needs.
        idle(() -> !TextUtils.isEmpty(UserInfoHolder.getmInstance().getUserInfoIdCard()), 10_000);
        app.back();

        app.click(R.id.confirm_order_bottom_pay_shop_car).click("15%").click("Place order");
        app.await(OrderPaySuccessPopActivity.class);
        // The regex requires a numeric order id followed by a total of 24.20 at the start of the
        // created line.
        assertTrue(server.log().stream().anyMatch(line -> line.matches("order \\d+ created: 24.20 .*")));
    }

    /**
     * Writes a blank 250 by 164 RGB JPEG to a temp file and wraps it as the single picked item,
     * with path and real path both set to that file.
     */
    private static ArrayList<LocalMedia> cardPhoto() throws Exception {
        File file = File.createTempFile("id-card", ".jpg");
        ImageIO.write(new BufferedImage(250, 164, BufferedImage.TYPE_INT_RGB), "jpg", file);
        LocalMedia picked = new LocalMedia();
        picked.setPath(file.getAbsolutePath());
        picked.setRealPath(file.getAbsolutePath());
        ArrayList<LocalMedia> photos = new ArrayList<>();
        photos.add(picked);
        return photos;
    }
}
