/*
 * Tests one message category's list against a local server. The server returns a single
 * TRANSACTIONAL message for the list endpoint and Server.OK for every other path. The message's
 * link is built with RouteLinkBuilder for the ranking list with a link parameter of top. A user is
 * signed in through UserInfoHolder, and the list is opened from a bare activity. The test checks
 * the request, the row, the page a tap opens and the result handed back on back press, then signs
 * out in finally.
 */
package com.ca.jalvabex.customer.app.message_v2.view;

import static com.ca.jalvabex.testing.UiTests.findText;
import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static com.ca.jalvabex.testing.UiTests.scrollTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.rankinglist.view.RankingListActivity;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import com.ca.jalvabex.testing.UiTests.Server;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder;
import com.google.gson.Gson;
import java.util.Map;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 17.2: the messages of one category come from the server, a message's link opens its page, back hands the type back. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityV2Test {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The body is built on each request, so the nation is read at request time. toJson quotes
        // the built link so it can be spliced into the JSON text.
        server = Server.start(r -> r.path.endsWith("/msg/user/listV2")
                ? "{\"code\":0,\"msg\":\"\",\"data\":{\"hasNext\":false,\"rows\":[{\"id\":\"m1\",\"title\":\"Your order arrived\","
                + "\"content\":\"Enjoy\",\"link\":" + new Gson().toJson(RouteLinkBuilder.INSTANCE.buildLink(RouteEnums.RANKING_LIST, Map.of("link", "top"))) + ",\"messageType\":\"TRANSACTIONAL\","
                + "\"timeStr\":\"1700000000000\",\"country\":\"" + ApplicationMemory.getInstance().getNation() + "\"}]}}"
                : Server.OK);
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static ActivityController<MessageListActivityV2> start(FragmentActivity centre) {
        // Goes through the page's own start helper, so the intent carries the type the way callers
        // pass it. The page is then built from that intent.
        MessageListActivityV2.Companion.startActivity(centre, "TRANSACTIONAL");
        return Robolectric.buildActivity(MessageListActivityV2.class, nextStarted(centre)).setup();
    }

    @Test
    public void theServersMessagesAreListedAndOpenTheirLinks() {
        new JustRouterStartupInitializer().create(RuntimeEnvironment.getApplication());
        ApplicationMemory.getInstance().setSplashConfigBean(new Gson().fromJson("{\"inCity\":true}", SearchConfigBeanV2.class));
        UserInfoHolder.getmInstance().setLoginType("mobile");
        UserInfoHolder.getmInstance().setUserId("t5-message-user");
        try (ActivityController<FragmentActivity> centre = Robolectric.buildActivity(FragmentActivity.class).setup();
             ActivityController<MessageListActivityV2> controller = start(centre.get())) {
            MessageListActivityV2 page = controller.get();
            RecyclerView list = page.findViewById(R.id.rv_message);
            idle(() -> list.getAdapter().getItemCount() == 1);
            assertNotNull(findText(page.getString(R.string.my_message_system_message_title)));
            // Extracts messageType from the query. If the parameter is missing, replaceAll leaves
            // the whole query and the check fails.
            assertEquals("TRANSACTIONAL", server.to("/msg/user/listV2").get(0).query.replaceAll(".*messageType=([^&]*).*", "$1"));
            idle();
            // scrollTo brings the first row on screen before its text is searched.
            View row = scrollTo(list.getLayoutManager().findViewByPosition(0));
            assertNotNull(findText(row, "Your order arrived"));

            row.performClick();
            Intent opened = nextStarted(page);
            assertEquals(RankingListActivity.class.getName(), opened.getComponent().getClassName());
            // The top parameter in the message's link reaches the ranking list as its
            // rankingListLink extra.
            assertEquals("top", opened.getStringExtra("rankingListLink"));

            // Back goes through the dispatcher, so the page's registered back handling runs and
            // sets the result checked below.
            page.getOnBackPressedDispatcher().onBackPressed();
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            assertEquals("TRANSACTIONAL", shadowOf(page).getResultIntent().getStringExtra(MessageListActivityV2.KEY_PARAM_MESSAGE_TYPE));
        } finally {
            // Clearing the user id and login type undoes the sign-in, so later tests start signed
            // out.
            UserInfoHolder.getmInstance().setUserId(null);
            UserInfoHolder.getmInstance().setLoginType(null);
        }
    }
}
