/*
 * Shows the encrypted-call dialog fragment from a JSON entity and inspects its window. The first
 * test checks the displayed masked number and the error tip row. It then checks that clicking the
 * tip replaces this dialog with the prompt dialog fragment. The second test checks that the tip is
 * hidden when the entity reports no call failure. Both tests go through show, which parses the
 * entity with Gson and waits for the fragment transaction.
 */
package ca.jalvabex.android.im.business.encryptedcall.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import ca.jalvabex.android.im.R;
import ca.jalvabex.android.im.business.encryptedcall.model.EncryptedMobileDialogEntity;
import ca.jalvabex.common.base.BaseApplication;
import com.google.gson.Gson;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job: calling the rider through a masked number; after a failed encrypted call the user can choose another way. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class EncryptedCallDialogFragmentTest {

    /**
     * Shows the dialog for the entity parsed from the JSON and returns the dialog window's decor
     * view, because the dialog's views live in its own window, not in the activity's.
     */
    private static View show(FragmentManager manager, String entityJson) {
        EncryptedCallDialogFragment.Companion.showEncryptedCallDialog(manager,
                new Gson().fromJson(entityJson, EncryptedMobileDialogEntity.class), null);
        // Showing a DialogFragment commits a transaction that runs on the main looper; without
        // idling, findFragmentByTag would still return null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) manager.findFragmentByTag(EncryptedCallDialogFragment.TAG);
        assertNotNull(dialog);
        // requireDialog throws if the fragment has no dialog, so a fragment shown without one
        // fails here.
        return dialog.requireDialog().getWindow().getDecorView();
    }

    @Test
    public void theMaskedNumberIsShownAndAfterAFailureTheTipLeadsToThePrompt() throws InterruptedException {
        // Each test builds its own activity, so fragments left from one test never sit in the
        // other's fragment manager.
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager manager = page.getSupportFragmentManager();

        View dialog = show(manager, "{\"mobile\":\"4165551234\",\"maskMobile\":\"***1234\",\"mobileCountryCode\":\"+1\","
                + "\"canUseRealMobileCall\":true,\"encryptedCallError\":true,\"orderSn\":\"SN42\"}");

        // The number line joins the country code and the masked number with one space, and the
        // full mobile never appears in it.
        assertEquals("+1 ***1234", ((TextView) dialog.findViewById(R.id.tv_user_mobile)).getText().toString());
        View tip = dialog.findViewById(R.id.ll_encrypted_error_tip);
        // encryptedCallError true in the entity is what makes the tip row visible.
        assertEquals(View.VISIBLE, tip.getVisibility());

        Thread.sleep(600); // past the row's no-double-click window, which reads the wall clock
        tip.performClick();
        // Runs the main-looper work the click posted, including delayed tasks up to one second
        // ahead, so the dismissal and the next dialog's transaction have both run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The tip closes this dialog and opens the prompt in the same fragment manager.
        assertNull(manager.findFragmentByTag(EncryptedCallDialogFragment.TAG));
        assertNotNull(manager.findFragmentByTag(EncryptedCallPromptDialogFragment.TAG));
    }

    @Test
    public void withoutAFailureTheTipStaysHidden() {
        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // The JSON has neither canUseRealMobileCall nor encryptedCallError, so the entity leaves
        // both at their defaults.
        View dialog = show(page.getSupportFragmentManager(),
                "{\"mobile\":\"4165551234\",\"maskMobile\":\"***1234\",\"mobileCountryCode\":\"+1\"}");

        assertEquals(View.GONE, dialog.findViewById(R.id.ll_encrypted_error_tip).getVisibility());
    }
}
