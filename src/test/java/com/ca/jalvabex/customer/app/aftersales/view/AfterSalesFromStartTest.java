package com.ca.jalvabex.customer.app.aftersales.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import ca.jalvabex.app.ft_flutter_util.FTFlutterFragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.view.OrderDetailActivity;
import com.ca.jalvabex.domain.logic.route.FlutterRoutePageEnums;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import com.luck.picture.lib.basic.PictureSelector;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.luck.picture.lib.entity.LocalMedia;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import javax.imageio.ImageIO;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: after-sales on a delivered order. From the order's detail (whose Receipt button opens the
 * receipt page's Flutter route, and whose delivery photo opens full screen) the user asks for after-sales,
 * picks what went wrong, chooses the goods, says what happened, adds a photo from the gallery,
 * where the refund goes, and sends it: the stand-in keeps the request and its photo, the order's
 * detail shows it under review, and its after-sales detail shows the request's progress.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aRequestSentShowsOnTheOrderUnderReview() throws Exception {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.link(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.ORDER_DETAIL, Collections.singletonMap("id", "1001")));
        app.top(OrderDetailActivity.class);
        app.click("Receipt");
        assertEquals(FlutterRoutePageEnums.RECEIPT_ORDER_SELECT.getPath(),
                app.top(FTFlutterFragmentActivity.class).getIntent().getStringExtra("route"));
        app.back().top(OrderDetailActivity.class);

        // the rider's photo of the delivered order opens full screen
        app.waitFor("Photos of your order");
        View delivered = app.top().findViewById(R.id.product_photo_card_view).findViewById(R.id.photo);
        while (!delivered.isClickable()) {
            delivered = (View) delivered.getParent();
        }
        delivered.performClick();
        View shown = app.waitFor("Save");
        while (!(shown instanceof ImageViewerPopupView)) {
            shown = (View) shown.getParent();
        }
        ((ImageViewerPopupView) shown).dismiss();
        app.click("After-sales").click("Wrong items");
        AfterSalesSubmitActivity form = app.top(AfterSalesSubmitActivity.class);
        app.waitFor("Applying for: Wrong items");
        app.click("Select all").type(R.id.submit_reason_view, "The soup was not the one I ordered");

        // The gallery (the device's page) hands back the photo the user picked; the form uploads it.
        app.click("+");
        UiTests.findText(form.getString(R.string.ft_button_sheet_pic_select)).performClick();
        idle(() -> false, 300);
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).getNextStartedActivity();
        File photo = File.createTempFile("wrong-soup", ".jpg");
        ImageIO.write(new BufferedImage(240, 180, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        picked.setRealPath(photo.getAbsolutePath());
        ArrayList<LocalMedia> photos = new ArrayList<>();
        photos.add(picked);
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
        idle(() -> server.log().stream().anyMatch(line -> line.startsWith("after-sales photo")), 10_000);

        app.click(R.id.submit_applications_button).click("Wallet balance").click("Confirm");
        app.click(R.id.submit_applications_button).click("Send");
        app.top(OrderDetailActivity.class);
        app.waitFor("After-sales: Wrong items");
        String sent = server.log().stream().filter(line -> line.startsWith("after-sales photo")).findFirst().orElse("");
        assertEquals(240, ImageIO.read(new URL(sent.substring(sent.indexOf("http")))).getWidth());

        app.click("After-sales: Wrong items");
        app.top(AfterSalesDetailActivity.class);
        app.waitFor("Request AS1001-1 sent: Wrong items, $27.00");
        app.waitFor("Under review");
    }
}
