/*
 * Runs the cashier against a local server whose handler records each requested path and answers
 * the pay-method list from a queue that each test fills. The @Before step empties both lists and
 * sets up the payment SDK, so no queued answer carries over from one test to the next. Each test
 * opens the cashier from a bare activity through the SDK's post-pay action, then waits for the
 * error, empty or list state to appear.
 */
package ca.jalvabex.android.payment.paymentsdkui.ui;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK;
import ca.jalvabex.android.payment.paymentsdkui.servieaction.PaymentPostPayRequestData;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.startup.preload.PaymentSDKStartupInitializer;
import com.ca.jalvabex.testing.UiTests.Server;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: the cashier (post-pay). It loads the order's pay methods; when the server cannot be reached
 * it offers a retry, an order the server refuses shows the empty page, and the pay button pays
 * nothing until a method is chosen. (No payment is made here.)
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentSelPayActivityV2Test {

    private static Server server;
    /** Every path asked for, in order. */
    private static final List<String> asked = new CopyOnWriteArrayList<>();
    /** The answers to the pay-method list, one a request; a number alone is an HTTP status. */
    private static final List<String> sessions = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Any path other than a queued /cashier/sessions answer gets HTTP 200 with code 0 and
        // empty data. A queued answer made only of digits becomes the status with an empty body,
        // so "500" gives HTTP 500 and no body.
        server = Server.start(r -> {
            String path = r.path;
            asked.add(path);
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
            int status = 200;
            // Once the queue is empty, later session requests get the default answer instead of
            // failing.
            if (path.endsWith("/cashier/sessions") && !sessions.isEmpty()) {
                answer = sessions.remove(0);
                if (answer.matches("\\d+")) {
                    status = Integer.parseInt(answer);
                    answer = "";
                }
            }
            r.status = status;
            return answer;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** What the start does once the privacy policy is agreed: the payment SDK is set up. */
    @Before
    public void startThePaymentSdk() {
        asked.clear();
        sessions.clear();
        new PaymentSDKStartupInitializer().create(RuntimeEnvironment.getApplication());
    }

    /** Opens the cashier the way an order page does, through the SDK's post-pay action. */
    private static PaymentSelPayActivityV2 open() {
        AppCompatActivity orderPage = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The post-pay action only starts the cashier from the given page, and Robolectric does
        // not launch started activities by itself, so the started intent is read back and the
        // cashier is built from it.
        FTPaymentSDK.INSTANCE.with(orderPage).createPostPayService().showPostPaymentPage()
                .withData(new PaymentPostPayRequestData("TXN-9", false, null)).doAction();
        Intent intent = shadowOf(orderPage).getNextStartedActivity();
        assertEquals(PaymentSelPayActivityV2.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PaymentSelPayActivityV2.class, intent).setup().get();
    }

    /**
     * Counts list loads, so retries can be checked: one after opening, two after tapping retry.
     */
    private static long sessionsAsked() {
        return asked.stream().filter(path -> path.endsWith("/cashier/sessions")).count();
    }

    @Test
    public void anUnreachableServerOffersARetryAndNothingIsPaidBeforeAMethodIsChosen() throws Exception {
        // The first load gets a 500, which must show the retry. The second load, made by the
        // retry, returns one Card method left unchecked, so no method is chosen when pay is
        // tapped.
        sessions.add("500");
        sessions.add("{\"code\":0,\"msg\":\"\",\"data\":{\"order\":{\"status\":\"PENDING\"},"
                + "\"gatewayMethods\":[{\"bizNo\":\"CARD\",\"name\":\"Card\",\"checked\":false}]}}");
        PaymentSelPayActivityV2 cashier = open();
        View error = cashier.findViewById(R.id.payment_sel_pay_error_view);
        String retryText = cashier.getString(R.string.payment_state_pos_error);
        idle(() -> findText(error, retryText) != null);
        View retry = findText(error, retryText);
        assertNotNull("no retry offered", retry);
        assertEquals(1, sessionsAsked());
        retry.performClick();
        idle(() -> sessionsAsked() == 2 && error.getVisibility() == View.GONE);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, cashier.findViewById(R.id.payment_sel_pay_empty_view).getVisibility());

        // Paths asked for before the tap; the count must not grow, since pay with no checked
        // method should send nothing.
        int before = asked.size();
        cashier.findViewById(R.id.payment_pay_confirm).performClick();
        // The condition is never met, so this lets the app run for the whole 500 limit, giving a
        // stray pay request or the toast time to appear.
        idle(() -> false, 500);
        assertEquals(cashier.getString(R.string.payment_selPay_selMethod), ShadowToast.getTextOfLatestToast());
        assertEquals("a payment was asked for", before, asked.size());
    }

    @Test
    public void anOrderTheServerRefusesShowsTheEmptyPage() {
        // A 200 reply with a non-zero code and null data must lead to the empty page, not the
        // error view with its retry. Only one answer is queued because no retry is expected.
        sessions.add("{\"code\":1001,\"msg\":\"order closed\",\"data\":null}");
        PaymentSelPayActivityV2 cashier = open();
        ViewGroup empty = cashier.findViewById(R.id.payment_sel_pay_empty_view);
        // Waits for the empty view to gain a child, then expects exactly one child, shown, with
        // the error view hidden.
        idle(() -> empty.getChildCount() > 0);
        assertEquals(1, empty.getChildCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, cashier.findViewById(R.id.payment_sel_pay_error_view).getVisibility());
    }

}
