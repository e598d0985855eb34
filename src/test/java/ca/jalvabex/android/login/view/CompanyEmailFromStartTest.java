package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the company e-mail check. A signed-in user opens corporate dining from the Account tab;
 * without a verified company e-mail the check opens, a code goes to the e-mail of the company's
 * domain, and the code verifies it: the corporate dining page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyEmailFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void theCodeSentToTheCompanyEmailVerifiesIt() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.waitFor("Corporate dining");
        app.click(R.id.cl_corporate_dining);
        idle(() -> app.top() instanceof FTVerifyCompanyIdentityActivity);
        FTVerifyCompanyIdentityActivity check = app.top(FTVerifyCompanyIdentityActivity.class);

        app.type(R.id.et_email, "maple.lee@maplefoods.example").click(R.id.tv_send_code);
        idle(() -> emailCode() != null);
        app.type(R.id.et_verify_code, emailCode()).click(R.id.tv_verify_confirm);
        idle(() -> check.isFinishing());
        assertTrue(check.isFinishing());
        assertEquals("u1001 verified maple.lee@maplefoods.example for Maple Foods Ltd.", server.log().get(server.log().size() - 1));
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
