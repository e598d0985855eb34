/*
 * Posts saveImages through the bridge of a hybrid web container, then checks both the status the
 * page gets back and what reached Robolectric's media store. Images are file URIs in the
 * activity's cache directory: one is written as an 8 by 8 PNG, and one is never created. With only
 * the missing file, the status is "1" and the store has no rows. With one real file and one
 * missing, the status is "0" and bytes land in a stream registered for the store's first image
 * URI. Glide is torn down after each test.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.download;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.resultOf;
import static com.ca.jalvabex.testing.UiTests.webOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import ca.jalvabex.android.web_frame.hybrid.bridge.HybridJsBridge;
import ca.jalvabex.common.base.BaseApplication;
import com.bumptech.glide.Glide;
import com.ca.jalvabex.customer.app.hybrid.CommonHybridWebView;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Job: a web page saves its images to the phone's gallery (saveImages) and learns whether it worked;
 * one image saved of several is a success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ImageDownloadPluginTest {

    @After
    public void releaseGlide() {
        // Glide keeps a process-wide instance, so tearing it down stops one test's loads and
        // caches from carrying into the next.
        Glide.tearDown();
    }

    /** Posts saveImages with "urls" as the page sends it (the text of a JSON array), waits for the answer's data. */
    private static JSONObject saveImages(WebView web, String... urls) throws Exception {
        // urls is put in as a string value that itself parses as a JSON array, so the params are
        // nested one level deeper than a plain array.
        String params = new JSONObject().put("urls", new JSONArray(urls).toString()).toString();
        ((HybridJsBridge) shadowOf(web).getJavascriptInterface(HybridJsBridge.BRIDGE_NAME))
                .postMessage("hybrid://invoke/saveImages?params=" + Uri.encode(params));
        // The answer arrives later, so this idles until JavaScript has been evaluated on the web
        // view, for up to 15000 ms; the assertion then gives a clear message if none came.
        idle(() -> shadowOf(web).getLastEvaluatedJavascript() != null, 15000);
        assertNotNull("the page gets an answer", shadowOf(web).getLastEvaluatedJavascript());
        return resultOf(web).getJSONObject("data");
    }

    private static ActivityController<CommonHybridWebView> openPage() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommonHybridWebView.class)
                .putExtra("url", "https://pages.example/poster");
        return Robolectric.buildActivity(CommonHybridWebView.class, open).setup();
    }

    @Test
    public void anImageThatCannotBeFetchedIsNotSavedAndThePageHearsItFailed() throws Exception {
        try (ActivityController<CommonHybridWebView> controller = openPage()) {
            CommonHybridWebView page = controller.get();
            // The file is never written, so fetching its URI fails.
            File missing = new File(page.getCacheDir(), "gone.png");

            JSONObject answer = saveImages(webOf(page), Uri.fromFile(missing).toString());

            // status is a string in the answer's data: "1" when nothing was saved, with the media
            // store still empty.
            assertEquals("1", answer.getString("status"));
            try (Cursor rows = page.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
                assertEquals(0, rows.getCount());
            }
        }
    }

    @Test
    public void oneImageSavedOfTwoIsASuccessAndLandsInTheGallery() throws Exception {
        try (ActivityController<CommonHybridWebView> controller = openPage()) {
            CommonHybridWebView page = controller.get();
            File poster = new File(page.getCacheDir(), "poster.png");
            try (FileOutputStream out = new FileOutputStream(poster)) {
                // A small real PNG is enough for the image to be read and saved.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            File missing = new File(page.getCacheDir(), "gone.png");
            // the phone's gallery: the first image the media store takes
            ByteArrayOutputStream gallery = new ByteArrayOutputStream();
            // Registering a stream for the first inserted image's URI captures the bytes written
            // there.
            shadowOf(page.getContentResolver()).registerOutputStream(
                    Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);

            JSONObject answer = saveImages(webOf(page), Uri.fromFile(poster).toString(), Uri.fromFile(missing).toString());

            // One image saved out of two still gives "0", and the non-empty stream shows the
            // poster was written.
            assertEquals("0", answer.getString("status"));
            assertTrue(gallery.size() > 0);
        }
    }
}
