/*
 * Builds the landing activity with an NDEF-discovered intent and checks that it forwards the
 * intent's link and extras to the splash activity in a new task, then finishes. Robolectric's
 * shadow records the started intent instead of launching it, so the forwarded intent can be read
 * back.
 */
package com.ca.jalvabex.customer.app.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.nfc.NfcAdapter;
import com.ca.jalvabex.customer.app.splash.EnSplashActivityCompat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 24.7: an NFC tag tapped while the app is closed starts the app at its splash with the tag's link. */
@RunWith(RobolectricTestRunner.class)
public class NFCLadingActivityTest {

    @Test
    public void aTagTappedOnAClosedAppStartsTheSplashWithItsLink() {
        // The source extra is set so the assertions show that extras, and not only the data URI,
        // are carried over.
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse("https://m.jalvabex.ca/nfc?code=T42"))
                .putExtra("source", "nfc");
        // Try-with-resources closes the controller at the end, even when an assertion fails.
        try (ActivityController<NFCLadingActivity> controller =
                 Robolectric.buildActivity(NFCLadingActivity.class, tag).setup()) {
            NFCLadingActivity landing = controller.get();

            Intent splash = shadowOf(landing).getNextStartedActivity();
            assertEquals(EnSplashActivityCompat.class.getName(), splash.getComponent().getClassName());
            assertEquals("https://m.jalvabex.ca/nfc?code=T42", splash.getDataString());
            assertEquals("nfc", splash.getStringExtra("source"));
            // The new-task flag is checked by bitmask because other flags may be set with it.
            assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            assertTrue(landing.isFinishing());
        }
    }
}
