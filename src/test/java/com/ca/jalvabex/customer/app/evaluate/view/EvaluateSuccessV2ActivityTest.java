/*
 * Builds an EvaluateSuccessBean with a title, content made only of a space, and one order still to
 * review (SN2). It starts the success page through its Companion method from a plain activity and
 * launches the intent that call recorded. The test checks that the title shows, the blank content
 * is hidden and the section of unreviewed orders is visible. It then checks that tapping that
 * order's row starts PublishEvaluateActivity for SN2.
 */
package com.ca.jalvabex.customer.app.evaluate.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.model.order.evaluate.EvaluateSuccessBean;
import com.ca.jalvabex.model.order.evaluate.NotEvaluateOrder;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 11.2: after a review the success page shows its title, hides empty content and offers the orders still to review. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateSuccessV2ActivityTest {

    @Test
    public void theTitleShowsAndAnOrderStillToReviewOpensItsReviewPage() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The content " " is whitespace only, so the GONE check below shows that blank content
        // counts as empty.
        EvaluateSuccessV2Activity.Companion.startActivity(from, new EvaluateSuccessBean(null, "Thanks for your review", " ",
                "10", "5", 5f, List.of(new NotEvaluateOrder("SN2", "takeout")), false, null), "takeout", "SN1", false);
        try (ActivityController<EvaluateSuccessV2Activity> controller =
                     Robolectric.buildActivity(EvaluateSuccessV2Activity.class, nextStarted(from)).setup()) {
            EvaluateSuccessV2Activity page = controller.get();
            idle();
            assertEquals("Thanks for your review", ((TextView) page.findViewById(R.id.tv_evaluate_title)).getText().toString());
            // The content line is hidden rather than shown empty.
            assertEquals(View.GONE, page.findViewById(R.id.tv_evaluate_content).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.ll_not_evaluate).getVisibility());

            RecyclerView list = page.findViewById(R.id.rv_evaluate_list);
            // Row 0 is the only unreviewed order, SN2.
            scrollTo(list.getLayoutManager().findViewByPosition(0)).performClick();
            // The review page is started from the success page, so the intent is read from its
            // shadow.
            Intent review = shadowOf(page).getNextStartedActivity();
            assertEquals(PublishEvaluateActivity.class.getName(), review.getComponent().getClassName());
            // The order is passed under the "orderSn" extra.
            assertEquals("SN2", review.getStringExtra("orderSn"));
        }
    }
}
