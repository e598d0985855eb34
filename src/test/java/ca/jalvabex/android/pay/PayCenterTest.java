/*
 * Builds a bare AppCompatActivity to act as the order page and runs PayCenter.doDebitPay on it,
 * with an empty DebitRequest and a callback that overrides nothing. It then reads Robolectric's
 * record of the next activity that page started for a result.
 */
package ca.jalvabex.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AppCompatActivity;
import ca.jalvabex.android.pay.interac.DebitPayCallback;
import ca.jalvabex.android.pay.interac.DebitRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A debit payment opens the debit gateway page for its result, so the payment learns how it ended. */
@RunWith(RobolectricTestRunner.class)
public class PayCenterTest {

    @Test
    public void aDebitPaymentIsStartedForItsResult() {
        Activity orderPage = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        new PayCenter().doDebitPay(orderPage, new DebitRequest(), new DebitPayCallback() { });
        ShadowActivity.IntentForResult started = shadowOf(orderPage).getNextStartedActivityForResult();
        assertNotNull("the debit page is not started for a result", started);
        assertEquals(DebitActivity.class.getName(), started.intent.getComponent().getClassName());
        // Activity.startActivity passes a request code of -1, so a code of 0 or more shows the
        // debit page was started with startActivityForResult.
        assertTrue(started.requestCode >= 0);
    }
}
