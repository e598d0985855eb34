package ca.jalvabex.common.ui.activitypopup;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.ca.jalvabex.testing.AppFromStart;
import com.ca.jalvabex.testing.UiTests;
import localserver.LocalServer;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 3.7: the home's activity pop-up. A countdown-image pop-up that asks for no countdown
 * (countdownSecond 0) can be confirmed at once: its button closes it. Its own class, as a job's run
 * is one @Test a class (see AppFromStart.startServer).
 */
@RunWith(RobolectricTestRunner.class)
public class CountdownPopupFromStartTest {

    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppFromStart.startServer();
    }

    @Test
    public void aPopUpWithNoCountdownClosesOnItsButton() {
        AppFromStart app = AppFromStart.toMainScreen();
        String popup = "{\"popup\": {\"id\": \"gift\", \"kind\": \"redPacket\", \"styleType\": \"COUNTDOWN_IMAGE\", \"data\": {"
                + "\"title\": \"A gift for you\", \"imageUrl\": \"" + server.baseUrl() + "home/art/E63946.png\","
                + " \"countdownMsg\": \"Got it\", \"countdownSecond\": 0}}}";
        assertTrue(ActivityPopupLauncher.INSTANCE.showFromJson((FragmentActivity) app.top(), popup, "native", null));
        View button = app.waitFor("Got it");
        app.tap(button, button.getWidth() / 2f, button.getHeight() / 2f);
        UiTests.idle(() -> UiTests.findText("A gift for you") == null, 3000);
        assertNull("the pop-up is still shown", UiTests.findText("A gift for you"));
    }
}
