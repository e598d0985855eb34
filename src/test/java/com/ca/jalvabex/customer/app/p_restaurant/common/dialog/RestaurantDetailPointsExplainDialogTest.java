/*
 * Shows the points rules sheet from a bare FragmentActivity, with rules parsed by Gson from a
 * one-line JSON holding one section and one line, and reads the text of that line's view.
 */
package com.ca.jalvabex.customer.app.p_restaurant.common.dialog;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.model.restaurant.detail.PointsInfoDtoBean;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the restaurant points page's rules sheet lists how points are earned, each line's
 * description (server HTML) followed by its tag drawn as a badge.
 */
@RunWith(RobolectricTestRunner.class)
public class RestaurantDetailPointsExplainDialogTest {

    @Test
    public void aLineWithMarkupShowsItsTextAndTag() {
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PointsInfoDtoBean rules = new Gson().fromJson("{\"title\":\"Points rules\",\"itemList\":[{\"subTitle\":\"Earn\","
                + "\"descList\":[{\"productDescHtml\":\"Save this restaurant: <b>+20</b> points\",\"rightDesc\":\"Daily\"}]}]}",
                PointsInfoDtoBean.class);
        RestaurantDetailPointsExplainDialog.Companion.showDialog(page.getSupportFragmentManager(), rules);
        // showDialog commits a fragment transaction; idling lets it run so the sheet and its view
        // exist before the lookup by tag.
        idle();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager()
                .findFragmentByTag("RestaurantDetailPointsExplainDialog");
        TextView line = sheet.requireView().findViewById(R.id.restaurant_detail_dialog_integral_info);
        // The <b> tags are rendered rather than shown, and the tag Daily follows the description
        // after a no-break space (U+00A0) in the same TextView.
        assertEquals("Save this restaurant: +20 points\u00A0Daily", line.getText().toString());
    }
}
