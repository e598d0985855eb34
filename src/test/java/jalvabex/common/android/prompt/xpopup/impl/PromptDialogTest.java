/*
 * Builds a two-button prompt through the Kotlin dialog extension on a bare FragmentActivity with a
 * title and no text, shows it, and checks that it reports itself shown with the title in its title
 * view.
 */
package jalvabex.common.android.prompt.xpopup.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.ktx.DialogExtensionKt;
import jalvabex.common.android.prompt.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A prompt with a title alone (a page's showDialog without a text) shows its title and buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PromptDialogTest {

    @Test
    public void aPromptWithATitleAloneShows() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only the title and "Save" are given; every other argument is empty, null or false.
        PromptDialog dialog = DialogExtensionKt.showDoubleButtonDialog("", page, "Save the poster?", null, false,
                null, "Save", null, null);
        dialog.showDialog();
        // Lets the posted show work finish before isShow and the view lookup run.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShow());
        assertEquals("Save the poster?", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
    }
}
