/*
 * Opens the change-mobile page for a user whose contact number is 4165550100 with country code +1,
 * and presses the get-code button twice: with nothing typed and with the same number in dashed
 * form. Each attempt must stop at a toast giving its reason. A local server keeps every request to
 * the code-send endpoint, so an empty list together with no started activity shows that neither
 * attempt went further. The user and the kept requests outlive one test, which is why both are
 * reset around it.
 */
package com.ca.jalvabex.customer.app.userinfo.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Changing the mobile: no number, or the current one, is refused with a reason and no code is sent. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserMobileActivityTest {

    /** The server: the code requests are kept. */
    private static Server server;
    /**
     * The server handler may add from another thread while the test reads, hence a thread-safe
     * list.
     */
    private static final List<JsonObject> codeRequests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Every request is answered with Server.OK; only the code-send endpoint's JSON bodies are
        // kept.
        server = Server.start(r -> {
            if (r.path.contains("/api/usercenter/public/captcha/send")) {
                codeRequests.add(r.json());
            }
            return Server.OK;
        });
    }

    @AfterClass
    public static void stopServer() {
        // Stops the server once all tests of the class have run.
        server.close();
    }

    @After
    public void forgetUser() {
        UserInfoHolder.getmInstance().setUserInfoBean(null);
    }

    /**
     * Types the number, presses get-code, then idles so any toast or request has happened before
     * the caller asserts.
     */
    private static void getCode(UpdateUserMobileActivity page, String typed) {
        ((EditText) page.findViewById(R.id.et_input_content)).setText(typed);
        page.findViewById(R.id.tv_get_code_user_info).performClick();
        idle();
    }

    @Test
    public void noOrTheSameNumberIsRefusedWithAReasonAndNoCodeIsSent() {
        // Cleared first so requests from an earlier test cannot count against this one.
        codeRequests.clear();
        CacheUtils.init(RuntimeEnvironment.getApplication());
        UserInfoVoBean user = new UserInfoVoBean();
        user.setContactMobile("4165550100");
        user.setContactMobileCountryCode("+1");
        user.setContactMobileCountryName("CA");
        UserInfoHolder.getmInstance().setUserInfoBean(user);
        UpdateUserMobileActivity page = Robolectric.buildActivity(UpdateUserMobileActivity.class).setup().get();

        getCode(page, "");
        assertEquals(page.getString(R.string.user_info_tips_input_phone), ShadowToast.getTextOfLatestToast());
        // "416-555-0100" differs from the stored "4165550100" only by dashes, so the page must see
        // them as the same number to give the same-number reason.
        getCode(page, "416-555-0100");
        assertEquals(page.getString(R.string.user_info_tips_input_phone_same), ShadowToast.getTextOfLatestToast());
        assertTrue(codeRequests.isEmpty());
        // A started activity would mean the code page opened even though no request was sent.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
