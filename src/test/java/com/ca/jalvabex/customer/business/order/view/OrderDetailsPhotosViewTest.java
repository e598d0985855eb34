/*
 * Builds an order with four photos whose created_at rises with their id and hosts the photos view
 * in a bare FragmentActivity. It checks that the grid holds three cells and that tapping the first
 * opens the picture browser at photo 4, the newest. The started intent is then used to build the
 * browser itself, so the extras the view writes are the ones the browser reads.
 */
package com.ca.jalvabex.customer.business.order.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.bean.OrderPhotoBean;
import com.ca.jalvabex.customer.business.evaluate.activity.BrowsePictureActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 11.5: an order's photos show the three newest; a tapped one opens the full-screen browser at that photo. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsPhotosViewTest {

    @Test
    public void theNewestPhotosShowAndATapOpensTheBrowserAtIt() {
        try (ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            OrderDetailsBean order = new OrderDetailsBean();
            order.order_photos = new ArrayList<>();
            for (int id = 1; id <= 4; id++) {
                OrderPhotoBean photo = new OrderPhotoBean();
                photo.id = id;
                photo.url = "https://img.example/p" + id + ".jpg";
                // Timestamps 1700000001 to 1700000004, so photo 4 is the newest and photo 1 the
                // oldest.
                photo.created_at = String.valueOf(1_700_000_000L + id);
                order.order_photos.add(photo);
            }
            OrderDetailsPhotosView photos = new OrderDetailsPhotosView(host.get(), order);
            host.get().setContentView(photos);
            RecyclerView grid = photos.findViewById(R.id.rl_show_pic);
            // Four photos, but only three cells.
            assertEquals(3, grid.getAdapter().getItemCount());

            // Lets the grid lay out first; otherwise findViewByPosition(0) has no view to return.
            idle();
            scrollTo(grid.getLayoutManager().findViewByPosition(0)).performClick();
            Intent browse = shadowOf(host.get()).getNextStartedActivity();
            ArrayList<OrderPhotoBean> shown = browse.getParcelableArrayListExtra("KEY_EVALUATE_PHOTO_LIST");
            // The position indexes the full four-photo list, not the three shown cells, and it
            // must land on photo 4. A missing extra gives -1, which makes get throw.
            assertEquals(4, shown.get(browse.getIntExtra("KEY_EVALUATE_PHOTO_POSITION", -1)).id);
            try (ActivityController<BrowsePictureActivity> page = Robolectric.buildActivity(BrowsePictureActivity.class, browse).setup()) {
                // The browser counts from the position and list it was handed: first of four.
                assertEquals("1/4", ((TextView) page.get().findViewById(R.id.tv_show_number)).getText().toString());
            }
        }
    }
}
