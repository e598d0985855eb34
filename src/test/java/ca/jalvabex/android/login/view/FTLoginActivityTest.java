/*
 * Runs FTLoginActivity against an in-process server that answers every path with success. The
 * server records each send-code request body, and can refuse the first one carrying an invite
 * code. Each test opens the login page the way a login-required action does, types a number and
 * taps for a code. The checks cover the recorded bodies, the dialogs shown and the next page
 * started. The static recording list and flag are cleared before each test. The country code and
 * the login process are reset after each test, because they outlive a single test.
 */
package ca.jalvabex.android.login.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.R;
import ca.jalvabex.android.login.view.sms.FTLoginSmsCodeLoginActivity;
import ca.jalvabex.common.cache.ApplicationMemory;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Unified login by phone: in China the code is sent only once the login privacy terms are
 * accepted; an invite code the server refuses is offered to be dropped, and the code is sent
 * again without it.
 */
@RunWith(RobolectricTestRunner.class)
public class FTLoginActivityTest {

    /**
     * Only requests to this path are recorded and may be refused; every other path gets an empty
     * success.
     */
    private static final String SEND_CODE = "/api/usercenter/public/captcha/send/v2";
    private static Server server;
    /** Bodies of the send-code requests, in order. */
    private static final List<JsonObject> sent = new CopyOnWriteArrayList<>();
    /** The server refuses the first request carrying an invite code with 1305, once. */
    private static volatile boolean refuseInviteCode;

    @BeforeClass
    public static void startServer() throws Exception {
        // The handler runs for every request the app makes while this class's tests run.
        server = Server.start(r -> {
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
            if (r.path.equals(SEND_CODE)) {
                JsonObject request = r.json();
                sent.add(request);
                // The flag is cleared before answering, so only the first invite-carrying request
                // gets code 1305 and any later one succeeds.
                if (refuseInviteCode && request.has("inviteCode")) {
                    refuseInviteCode = false;
                    answer = "{\"code\":1305,\"msg\":\"This invite code is for new users only\",\"data\":null}";
                } else {
                    // A successful send answers with an SMS send kind and a 60-second countdown,
                    // which lets the app go on to the code page.
                    answer = "{\"code\":0,\"msg\":\"\",\"data\":{\"sendKind\":\"SMS\",\"countDown\":60}}";
                }
            }
            return answer;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void nothingSentYet() {
        // The list and flag are static and shared by both tests, so each test starts with nothing
        // recorded and no refusal armed.
        sent.clear();
        refuseInviteCode = false;
    }

    @After
    public void endTheLoginFlow() {
        // The country code and the login manager are singletons that outlive a test, so a CN code
        // or a half-done login would leak into the next test.
        ApplicationMemory.getInstance().updateCountryCode(null);
        FTLoginUnifyManager.getInstance().resetLoginProcess();
    }

    /**
     * Set by openLoginAndType and used by both wait helpers.
     */
    private FragmentActivity login;

    /** Opens the login page as a login-required action does, and types the number. */
    private void openLoginAndType(String mobile) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // startLogin only starts the login page from the host, so its intent is captured and the
        // page is built from it with the same extras.
        FTLoginUnifyManager.getInstance().startLogin(host);
        Intent start = shadowOf(host).getNextStartedActivity();
        assertEquals(FTLoginActivity.class.getName(), start.getComponent().getClassName());
        login = Robolectric.buildActivity(FTLoginActivity.class, start).setup().get();
        // The condition never holds, so this lets 300 ms pass while the page settles before
        // typing.
        idle(() -> false, 300);
        EditText input = login.findViewById(R.id.et_login_mobile);
        input.setText(mobile);
        idle(() -> false, 100);
    }

    @Test
    public void inChinaTheCodeIsSentOnlyAfterThePrivacyTermsAreAcceptedOnce() {
        // A CN country code is what makes the code request ask for the privacy terms first.
        ApplicationMemory.getInstance().updateCountryCode("CN");
        openLoginAndType("13812345678");
        View getCode = login.findViewById(R.id.tv_get_verification_code);
        getCode.performClick();
        DialogFragment privacy = waitForDialog("LoginPrivacyDialog");
        // tv_top declines the terms, so no request is sent and no page opens.
        privacy.requireView().findViewById(R.id.tv_top).performClick();
        idle(() -> false, 300);
        assertTrue("nothing is sent while the terms are not accepted", sent.isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Without this pause the second tap falls within the button's 500 ms window and is
        // dropped.
        aWhileLater();
        getCode.performClick();
        // tv_bottom accepts the terms, and the code request then goes out.
        waitForDialog("LoginPrivacyDialog").requireView().findViewById(R.id.tv_bottom).performClick();
        Intent next = waitForStart();
        assertEquals(1, sent.size());
        assertEquals("13812345678", sent.get(0).get("mobile").getAsString());
        assertEquals(FTLoginSmsCodeLoginActivity.class.getName(), next.getComponent().getClassName());

        // The terms stay accepted: asking again sends at once.
        aWhileLater();
        // The terms were accepted once, so this tap sends at once without showing the dialog.
        getCode.performClick();
        idle(() -> sent.size() == 2, 10_000);
        assertEquals(2, sent.size());
        assertNull(login.getSupportFragmentManager().findFragmentByTag("LoginPrivacyDialog"));
    }

    @Test
    public void anInviteCodeTheServerRefusesCanBeDroppedAndTheCodeIsSentWithoutIt() {
        // Arms a single refusal of the next invite-carrying request.
        refuseInviteCode = true;
        openLoginAndType("4165550123");
        // The entrance reveals the invite code input, which is checked as visible before typing.
        login.findViewById(R.id.tv_invite_code_entrance).performClick();
        idle(() -> false, 100);
        View inviteInput = login.findViewById(R.id.ft_normal_input);
        assertEquals(View.VISIBLE, inviteInput.getVisibility());
        ((EditText) inviteInput.findViewById(R.id.et_invite_code_input)).setText("  NEWBIE20 ");

        login.findViewById(R.id.tv_get_verification_code).performClick();
        DialogFragment refused = waitForDialog("InviteCodeErrorDialog");
        // The code is sent trimmed: the typed value with surrounding spaces becomes NEWBIE20.
        assertEquals("NEWBIE20", sent.get(0).get("inviteCode").getAsString());
        // The dialog shows the server's msg text as given.
        assertEquals("This invite code is for new users only",
                ((TextView) refused.requireView().findViewById(R.id.tv_desc)).getText().toString());
        assertNull("no code page for a refused request", shadowOf(login).getNextStartedActivity());

        // tv_bottom drops the invite code and sends the code request again.
        refused.requireView().findViewById(R.id.tv_bottom).performClick();
        Intent next = waitForStart();
        assertEquals(2, sent.size());
        assertFalse(sent.get(1).has("inviteCode"));
        // The code page is not given the dropped invite code either.
        assertNull(next.getStringExtra("INTENT_INVITE_CODE"));
    }

    /**
     * Polls the login page's fragment manager for up to ten seconds; the one-element array lets
     * the lambda hand back what it found.
     */
    private DialogFragment waitForDialog(String tag) {
        Fragment[] found = new Fragment[1];
        idle(() -> (found[0] = login.getSupportFragmentManager().findFragmentByTag(tag)) != null, 10_000);
        assertNotNull("no " + tag + " shown", found[0]);
        // A short idle after the fragment appears lets its view be created before callers use
        // requireView.
        idle(() -> false, 100);
        return (DialogFragment) found[0];
    }

    /**
     * getNextStartedActivity consumes the intent, so each started page is returned once only.
     */
    private Intent waitForStart() {
        Intent[] started = new Intent[1];
        idle(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null, 10_000);
        assertNotNull("nothing started from the login page", started[0]);
        return started[0];
    }

    /** Time passes between the user's taps (the button drops a second tap within 500 ms, by the wall clock). */
    private static void aWhileLater() {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }

}
