/*
 * Opens the pickup-slot guide the way the order list does, on a bare FragmentActivity, and walks
 * through it. It checks the address text, a photo list that keeps a blank entry, a click on the
 * blank photo that opens nothing, a click on the real photo that opens an image viewer dialog, and
 * the confirm button that removes the fragment. Each step that shows or dismisses something is
 * followed by idling the main looper, because fragment commits and dialog shows run as queued
 * main-thread tasks.
 */
package ca.jalvabex.common.ui.deliveryoptions;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static com.ca.jalvabex.testing.UiTests.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.ui.R;
import com.lxj.xpopup.core.ImageViewerPopupView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Job: from an order the user opens the pickup-slot guide: the address and photos of the spot, each photo viewable. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OrderSlotGuideDialogFragmentTest {

    /**
     * Must equal the tag displayGuideDialog adds the fragment under, or findFragmentByTag returns
     * null.
     */
    private static final String TAG = "OrderSlotGuideDialogFragment";

    @Test
    public void theSpotsAddressAndPhotosShowAndOnlyARealPhotoOpensTheViewer() throws InterruptedException {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentManager manager = page.getSupportFragmentManager();
        // As the order list shows it.
        OrderSlotGuideDialogFragment.Companion.displayGuideDialog(manager, "Locker 4, 12 King St",
                List.of(" ", "https://img.example/spot.jpg"), "https://img.example/guide.jpg");
        // Runs the queued main-thread tasks so the committed fragment and its dialog exist before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog guide = ((DialogFragment) manager.findFragmentByTag(TAG)).requireDialog();

        assertEquals("Locker 4, 12 King St", ((TextView) guide.findViewById(R.id.tv_address)).getText().toString());
        RecyclerView photos = guide.findViewById(R.id.ll_photo);
        idle();
        // Both entries are items, the blank " " one included; the blank one is handled on click,
        // as the next step checks.
        assertEquals(2, photos.getAdapter().getItemCount());

        scrollTo(photos.getLayoutManager().findViewByPosition(0)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the guide itself, so clicking the blank photo opened no
        // viewer.
        assertEquals("a blank photo opens nothing", guide, ShadowDialog.getLatestDialog());

        Thread.sleep(600);
        // Moving the list by one item's width lays out position 1; findViewByPosition returns null
        // for an item that is not laid out.
        swipe(photos, photos.getLayoutManager().findViewByPosition(0).getWidth(), 0); // the next photo, on the right
        scrollTo(photos.getLayoutManager().findViewByPosition(1)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The newest dialog must hold an ImageViewerPopupView somewhere in its view tree.
        assertTrue(findViewer(viewer.getWindow().getDecorView()) != null);

        scrollTo(guide.findViewById(R.id.iv_confirm)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm dismissed the guide, so the manager no longer holds the fragment.
        assertNull(manager.findFragmentByTag(TAG));
    }

    /**
     * Depth-first search: returns the view itself if it is the viewer, else the first match among
     * its children in order, or null when no view in the tree is one.
     */
    private static ImageViewerPopupView findViewer(View view) {
        if (view instanceof ImageViewerPopupView) return (ImageViewerPopupView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageViewerPopupView found = findViewer(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
