package ca.jalvabex.android.payment.paymentsdkui.ui.card;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.row;
import static com.ca.jalvabex.testing.UiTests.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.payment.helper.PaymentSDKManagerV2;
import com.ca.jalvabex.customer.base.startup.preload.PaymentSDKStartupInitializer;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 9.2: the wallet's payment methods page lists the methods the user bound in the country; deleting one tells
 * the server which card, and the list is loaded again from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentManagePaymentMethodActivityTest {

    private static Server server;
    private static volatile boolean deleted;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            if (r.path.endsWith("/wallet/cards")) {
                deleted = true;
            }
            return r.path.endsWith("/wallet/payment-methods") && !deleted
                    ? "{\"code\":0,\"msg\":\"\",\"data\":{\"paymentMethodList\":[{\"cardId\":\"K1\",\"name\":\"Visa 4242\"}]}}"
                    : "{\"code\":0,\"msg\":\"\",\"data\":{\"paymentMethodList\":[]}}";
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theCountrysMethodsAreListedAndADeletedCardIsGoneAfterTheReload() throws Exception {
        new PaymentSDKStartupInitializer().create(RuntimeEnvironment.getApplication());
        try (ActivityController<FragmentActivity> account = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            PaymentSDKManagerV2.INSTANCE.callPaymentManagePage(account.get(), "CA", 12);
            try (ActivityController<PaymentManagePaymentMethodActivity> page = Robolectric.buildActivity(
                    PaymentManagePaymentMethodActivity.class, nextStarted(account.get())).setup()) {
                RecyclerView list = page.get().findViewById(R.id.payment_manage_method_list);
                idle(() -> list.getAdapter().getItemCount() == 1);
                assertTrue(server.to("/wallet/payment-methods").get(0).query.startsWith("countryId=CA&"));
                View card = row(list, 0);
                assertEquals("Visa 4242", ((android.widget.TextView) card.findViewById(R.id.payment_item_manage_payment_method_num)).getText().toString());

                card.findViewById(R.id.payment_item_manage_payment_method_delete).performClick();
                idle(() -> list.getAdapter().getItemCount() == 0);
                assertTrue(server.to("/wallet/cards").get(0).query.startsWith("cardId=K1&"));
                assertEquals(0, list.getAdapter().getItemCount());
                assertEquals(View.VISIBLE, page.get().findViewById(R.id.payment_manage_method_empty_view).getVisibility());
            }
        } finally {
            deleted = false;
        }
    }
}
