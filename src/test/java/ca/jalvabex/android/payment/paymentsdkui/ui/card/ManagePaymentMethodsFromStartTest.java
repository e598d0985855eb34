package ca.jalvabex.android.payment.paymentsdkui.ui.card;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: managing payment methods. The Account tab's "Payment methods" opens the wallet's methods,
 * which lists the card the user bound; deleting it removes it on the server and the list, loaded
 * again, is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagePaymentMethodsFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aDeletedCardLeavesTheList() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click("Home").click("Account").click("Payment methods");
        PaymentManagePaymentMethodActivity page = app.top(PaymentManagePaymentMethodActivity.class);
        app.waitFor("Visa ending 4242");
        app.click(R.id.payment_item_manage_payment_method_delete);
        RecyclerView list = page.findViewById(R.id.payment_manage_method_list);
        idle(() -> list.getAdapter().getItemCount() == 0, 5000);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.payment_manage_method_empty_view).getVisibility());
        assertTrue(server.log().contains("payment method card-1001-1 of u1001 removed"));
    }
}
