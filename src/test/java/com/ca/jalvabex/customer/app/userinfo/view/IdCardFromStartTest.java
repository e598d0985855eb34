/*
 * Signs in from the start and opens the ID-card upload step from the personal info. It then finds
 * the selector by searching every window root, since it may sit outside the page's own window. The
 * test plays the gallery by answering the page's pending request with a 250 by 164 JPEG written to
 * a temp file, and confirms the upload. It then waits for the edit fragment to replace the upload
 * step. Finally it checks the success toast, that the stored card URL lies under the server's
 * uploads path with the expected prefix, and that the image served there is 250 pixels wide.
 */
package com.ca.jalvabex.customer.app.userinfo.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.userinfo.view.authentication.AuthenticationEditFragmentV2;
import com.ca.jalvabex.testing.AppFromStart;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import javax.imageio.ImageIO;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: the ID-card verification. From the personal info hub the user picks a photo of the card
 * from the gallery, confirms it, and the card is uploaded and kept on the account.
 */
@RunWith(RobolectricTestRunner.class)
public class IdCardFromStartTest {

    /**
     * Kept for its base URL, which the stored card URL must start with.
     */
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aPickedCardPhotoIsUploadedAndKeptOnTheAccount() throws Exception {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click(R.id.tv_user_name).click(R.id.ll_authentication_user_info).click(R.id.tv_send_uploading);
        View select = null;
        // Keeps the first match; once one is found, later roots are not searched.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            select = select != null ? select : root.findViewById(R.id.tv_selector);
        }
        assertNotNull(select);
        app.scrollTo(select).performClick();
        // The condition never holds; this just lets the picker launch run for 300 ms.
        idle(() -> false, 300);

        // The gallery (the device's page) hands back the photo the user picked.
        UserAuthenticationInfoActivity page = app.top(UserAuthenticationInfoActivity.class);
        // The gallery intent is the next one started for a result, and it must also head the plain
        // started-activity list.
        Intent gallery = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(gallery, shadowOf(page).getNextStartedActivity());
        File photo = File.createTempFile("id-card", ".jpg");
        // A real, decodable image; its 250-pixel width is checked again after the upload.
        ImageIO.write(new BufferedImage(250, 164, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        LocalMedia picked = new LocalMedia();
        picked.setPath(photo.getAbsolutePath());
        picked.setRealPath(photo.getAbsolutePath());
        ArrayList<LocalMedia> photos = new ArrayList<>();
        photos.add(picked);
        // Delivers RESULT_OK with the photo packed in the picker library's result format, as the
        // gallery would on return.
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(photos));
        idle(() -> false, 300);

        app.click(R.id.tv_send_uploading_sure);
        // The edit fragment taking the container marks the end of the upload; waits up to 10
        // seconds.
        idle(() -> page.getSupportFragmentManager().findFragmentById(R.id.fl_authentication) instanceof AuthenticationEditFragmentV2, 10_000);
        assertEquals(page.getString(R.string.toastAuthentication_uploadingSucess), ShadowToast.getTextOfLatestToast());
        String card = UserInfoHolder.getmInstance().getUserInfoIdCard();
        assertTrue(card, card.startsWith(server.baseUrl() + "uploads/u1001-"));
        // Downloading the stored URL and reading a width of 250 shows that the picked image itself
        // was uploaded, not just that some URL was saved.
        assertEquals(250, ImageIO.read(new URL(card)).getWidth());
    }
}
