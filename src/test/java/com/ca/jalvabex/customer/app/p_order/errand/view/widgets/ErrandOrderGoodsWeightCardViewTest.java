/*
 * Places the errand goods weight card alone in a FragmentActivity and gives it
 * ErrandItemWeightData(1, 10, 3), whose last value 3 is what the label must show. It lets the
 * looper run, then draws the card onto a bitmap of its own size. It checks that the label reads 3
 * followed by the weight unit from ApplicationMemory, and that drawing left no layout request
 * pending on the label.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.common.cache.ApplicationMemory;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandItemWeightData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The errand goods' weight card shows the picked weight, and drawing it asks for no new layout. */
@RunWith(RobolectricTestRunner.class)
public class ErrandOrderGoodsWeightCardViewTest {

    @Test
    public void theWeightIsShownAndDrawingDoesNotRelayout() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        ErrandOrderGoodsWeightCardView card = new ErrandOrderGoodsWeightCardView(controller.get());
        controller.get().setContentView(card);
        card.updateViewWithData(new ErrandItemWeightData(1, 10, 3));
        // With a condition that never holds, this lets queued work run for the 300 ms span so the
        // card is laid out; createBitmap below needs a width and height above zero.
        idle(() -> false, 300);
        TextView label = card.findViewById(R.id.tv_selected_weight);
        // Drawing directly, instead of waiting for a frame, means any layout request made during
        // draw is still pending for the check below.
        card.draw(new Canvas(Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals("3" + ApplicationMemory.getInstance().getWeight(), label.getText().toString());
        assertFalse("drawing the slider asked for a new layout", label.isLayoutRequested());
        // Walks the activity through its remaining lifecycle so the card is torn down with it.
        controller.pause().stop().destroy();
    }
}
