package com.ca.jalvabex.android.evaluate.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.android.order.R;
import com.ca.jalvabex.model.order.evaluate.AppRateSceneType;
import com.ca.jalvabex.testing.UiTests.Server;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: after a low app rating the user tells what went wrong. The page lists the server's
 * reasons; nothing can be sent until one is chosen; the chosen reasons go with the user's words,
 * the rating's link and its scene, and the page thanks and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpinionFeedbackActivityTest {

    /** The server: three reasons; every saved feedback is kept. */
    private static Server server;
    private static final List<JsonObject> saved = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            String path = r.path;
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
            if (path.endsWith("/api/common/hotConfig")) {
                answer = "{\"code\":0,\"msg\":\"\",\"data\":[{\"id\":\"r1\",\"content\":\"Slow delivery\"},"
                        + "{\"id\":\"r2\",\"content\":\"App is hard to use\"},{\"id\":\"r3\",\"content\":\"Other\"}]}";
            } else if (path.endsWith("/api/search/user/rate/save")) {
                saved.add(r.json());
            }
            return answer;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void theChosenReasonsAreSentWithTheUsersWordsAndThePageClosesWithThanks() throws InterruptedException {
        saved.clear();
        // Opened as the rating flow opens it, for the rating link L9 on the home screen.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppOpinionFeedbackActivity.Companion.startAct(home, "L9", AppRateSceneType.SCENE_HOME.getType());
        Intent intent = shadowOf(home).getNextStartedActivity();
        AppOpinionFeedbackActivity page = Robolectric.buildActivity(AppOpinionFeedbackActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.opinion_list_view);
        idle(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        View submit = page.findViewById(R.id.tv_submit);
        assertFalse("nothing chosen, nothing to send", submit.isClickable());

        // Choose the second reason, add words; choose the third and take it back.
        row(list, 1).performClick();
        idle();
        EditText words = row(list, 1).findViewById(R.id.et_opinion_input);
        assertEquals(View.VISIBLE, words.getVisibility());
        words.setText("Too many steps to pay");
        row(list, 2).performClick();
        idle();
        Thread.sleep(600); // past the row's no-double-click window, which reads the wall clock
        row(list, 2).performClick();
        idle();
        assertTrue(submit.isClickable());

        Thread.sleep(600);
        submit.performClick();
        idle(page::isFinishing);
        assertEquals(1, saved.size());
        JsonObject sent = saved.get(0);
        assertEquals("L9", sent.get("linkId").getAsString());
        assertEquals("0", sent.get("scene").getAsString());
        JsonArray feedback = sent.getAsJsonArray("feedback");
        assertEquals(1, feedback.size());
        assertEquals("r2", feedback.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("Too many steps to pay", feedback.get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(page.getString(R.string.app_opinion_feed_back_submit_success), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
