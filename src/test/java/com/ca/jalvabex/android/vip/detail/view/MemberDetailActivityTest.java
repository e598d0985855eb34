package com.ca.jalvabex.android.vip.detail.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.view.FTLoginActivity;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.android.vip.detail.MemberDetailPayDialogFragment;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.startup.preload.PaymentSDKStartupInitializer;
import com.ca.jalvabex.testing.UiTests.Server;
import com.jakewharton.threetenabp.AndroidThreeTen;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 14.1: the VIP page shows the server's offer; its pay sheet opens for a signed-in user, login first otherwise. */
@RunWith(RobolectricTestRunner.class)
public class MemberDetailActivityTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> r.path.endsWith("/user_status/detail")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"vipUser\":false}}"
                : r.path.endsWith("/order/payInfo")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"memberPayInfo\":{\"title\":\"Free delivery for 9.99 a month\",\"ruleCheckFlag\":true}}}"
                : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void startThePaymentSdkAndTimeZones() {
        try { // as the app's start does; once per JVM
            AndroidThreeTen.init(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException alreadySetUp) {
        }
        new PaymentSDKStartupInitializer().create(RuntimeEnvironment.getApplication());
    }

    @After
    public void logOut() {
        UserInfoHolder.getmInstance().setLoginType(null);
        FTLoginUnifyManager.getInstance().finishLogin();
    }

    private static ActivityController<MemberDetailActivity> open(ActivityController<FragmentActivity> account) {
        MemberDetailActivity.Companion.start(account.get(), "account", null, null, null, null);
        ActivityController<MemberDetailActivity> controller =
                Robolectric.buildActivity(MemberDetailActivity.class, nextStarted(account.get())).setup();
        MemberDetailActivity page = controller.get();
        TextView title = page.findViewById(R.id.tv_pay_title);
        idle(() -> "Free delivery for 9.99 a month".contentEquals(title.getText()));
        assertEquals("Free delivery for 9.99 a month", title.getText().toString());
        assertEquals("account", server.to("/user_status/detail").get(0).json().get("source").getAsString());
        return controller;
    }

    @Test
    public void aSignedOutUserIsAskedToLogInBeforeThePaySheet() {
        try (ActivityController<FragmentActivity> account = Robolectric.buildActivity(FragmentActivity.class).setup();
             ActivityController<MemberDetailActivity> controller = open(account)) {
            MemberDetailActivity page = controller.get();
            page.findViewById(R.id.cl_pay_method_view).performClick();
            assertEquals(FTLoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        }
    }

    @Test
    public void aSignedInUserGetsThePaySheet() {
        UserInfoHolder.getmInstance().setLoginType("mobile");
        try (ActivityController<FragmentActivity> account = Robolectric.buildActivity(FragmentActivity.class).setup();
             ActivityController<MemberDetailActivity> controller = open(account)) {
            MemberDetailActivity page = controller.get();
            page.findViewById(R.id.cl_pay_method_view).performClick();
            idle();
            boolean shown = false;
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                shown |= f instanceof MemberDetailPayDialogFragment;
            }
            assertTrue("no pay sheet", shown);
        }
    }
}
