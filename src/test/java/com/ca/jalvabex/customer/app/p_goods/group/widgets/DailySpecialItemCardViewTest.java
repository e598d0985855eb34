/*
 * Creates the card in a bare host activity with null attributes and sets it as the content view.
 * Once the corner image has a width, the test checks that its pivot sits at half its width and
 * half its height, to within 0.01 px.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the daily-special card of the home; its corner image turns around its own centre. */
@RunWith(RobolectricTestRunner.class)
public class DailySpecialItemCardViewTest {

    @Test
    public void theCornerImageTurnsAroundItsCentreOnceLaidOut() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DailySpecialItemCardView card = new DailySpecialItemCardView(home, null);
        home.setContentView(card);
        View corner = card.findViewById(R.id.iv_daily_special_corner);
        // Before layout the width is 0 and the pivot check would mean nothing, so this idles the
        // main looper until the image has a width.
        idle(() -> corner.getWidth() > 0);
        assertEquals(corner.getWidth() / 2f, corner.getPivotX(), 0.01f);
        assertEquals(corner.getHeight() / 2f, corner.getPivotY(), 0.01f);
    }
}
