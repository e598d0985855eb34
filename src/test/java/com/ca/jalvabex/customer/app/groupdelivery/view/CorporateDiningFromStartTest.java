package com.ca.jalvabex.customer.app.groupdelivery.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertNull;

import ca.jalvabex.android.login.view.FTVerifyCompanyIdentityActivity;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job: corporate dining. A signed-in user opens it from the Account tab; once the company e-mail is
 * checked, the corporate dining page lists the company's group deliveries of the first day one
 * runs (the noodle lunch of Maple Foods, from Queen Street Noodle House) and not the public ones.
 * A phone's screen, which leaves the list room under the page's filters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class CorporateDiningFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theCheckedCompanysGroupDeliveriesAreListed() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.waitFor("Corporate dining");
        app.click(R.id.cl_corporate_dining);
        idle(() -> app.top() instanceof FTVerifyCompanyIdentityActivity);
        app.type(R.id.et_email, "maple.lee@maplefoods.example").click(R.id.tv_send_code);
        idle(() -> emailCode() != null);
        app.type(R.id.et_verify_code, emailCode()).click(R.id.tv_verify_confirm);
        app.follow();
        app.top(CorporateDiningActivity.class);
        app.waitFor("Noodle lunch for Maple Foods");
        app.waitFor("Queen Street Noodle House");
        assertNull(UiTests.findText("Dinner together downtown"));
    }

    private static String emailCode() {
        for (String line : server.log()) {
            Matcher sent = Pattern.compile("E-mail code (\\d{6}) to maple.lee@maplefoods.example").matcher(line);
            if (sent.find()) {
                return sent.group(1);
            }
        }
        return null;
    }
}
