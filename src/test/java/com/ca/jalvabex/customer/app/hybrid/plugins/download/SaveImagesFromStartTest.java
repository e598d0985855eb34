package com.ca.jalvabex.customer.app.hybrid.plugins.download;

import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.provider.MediaStore;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.WebPages;
import java.io.ByteArrayOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 18.2 from the start: a message of the message centre opens the back end's posters page,
 * whose button asks the app's bridge to save its images (saveImages); they go to the phone's photos.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveImagesFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void thePostersPageSavesItsImagesToThePhotos() throws Exception {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Account").click(R.id.iv_msg_icon).click("Offers").click("Spring posters");
        CommonHybridWebView posters = app.top(CommonHybridWebView.class);
        WebPages page = WebPages.load(webOf(posters));
        assertEquals("Spring posters", page.title());
        // the phone's gallery: the first image the media store takes
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        shadowOf(posters.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        page.tap("Save the posters");
        assertEquals("0", page.nextResult(0).getJSONObject("data").getString("status"));
        assertTrue(gallery.size() > 0);
    }
}
