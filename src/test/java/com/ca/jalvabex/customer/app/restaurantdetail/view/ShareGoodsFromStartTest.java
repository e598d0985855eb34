package com.ca.jalvabex.customer.app.restaurantdetail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import java.io.ByteArrayOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 18.1 from the start: the restaurant page's and the goods page's share icons open the share
 * sheet of what the stand-in describes; More hands its link to the system share; the goods' Poster
 * opens the goods' share card, whose Save image saves the card.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareGoodsFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    /** Taps More on the page's share sheet: what the page hands to the system share (through its chooser). */
    private static Intent shareBySystem(AppFromStart app, android.app.Activity page) {
        View more = app.waitFor(page.getString(R.string.ui_share_system));
        while (!more.isClickable()) {
            more = (View) more.getParent();
        }
        more.performClick();
        UiTests.idle();
        Intent send = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void theShareSheetsShareTheLinksAndSaveTheGoodsCard() throws Exception {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101").click("Home");
        app.click("Queen Street Noodle House");
        RestaurantActivity restaurant = app.top(RestaurantActivity.class);
        View share = restaurant.findViewById(R.id.iv_share);
        UiTests.idle(share::isShown, 10_000);
        app.click(R.id.iv_share);
        assertEquals(AppFromStart.startServer().baseUrl() + "restaurants/101", shareBySystem(app, restaurant).getStringExtra(Intent.EXTRA_TEXT));

        app.click("Spring Rolls");
        GoodsDetailV2Activity goods = app.top(GoodsDetailV2Activity.class);
        app.waitFor("Four crispy vegetable rolls");
        app.click(R.id.share_iv);
        DialogFragment sheet = (DialogFragment) goods.getSupportFragmentManager().findFragmentByTag("share_dialog");
        RecyclerView list = sheet.requireDialog().findViewById(com.jalvabex.ca.share.R.id.share_rv);
        app.scrollTo(list);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(AppFromStart.startServer().baseUrl() + "restaurants/101/goods/101-3", shareBySystem(app, goods).getStringExtra(Intent.EXTRA_TEXT));

        app.click(R.id.share_iv).click(goods.getString(R.string.share_poster));
        ShareGoodsPhotoActivity card = app.top(ShareGoodsPhotoActivity.class);
        app.waitFor("Spring Rolls");
        // the phone's gallery: the first image the media store takes
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(card.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        app.click(card.getString(R.string.share_download));
        UiTests.idle(() -> ShadowToast.getLatestToast() != null, 10_000);
        assertEquals(card.getString(R.string.share_download_success), ShadowToast.getTextOfLatestToast());
        assertTrue(gallery.size() > 0);
    }
}
