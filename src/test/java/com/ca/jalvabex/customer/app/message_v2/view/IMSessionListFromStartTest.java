package com.ca.jalvabex.customer.app.message_v2.view;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.domain.logic.route.RouteEnums;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the chat sessions list by its link. The IM service is signed out, so it has no session and
 * the page says there are no messages.
 */
@RunWith(RobolectricTestRunner.class)
public class IMSessionListFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void theListOpensEmptyWithTheIMServiceSignedOut() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.link(RouteEnums.LOCAL_LIFE_IM_MESSAGE_LIST.fullLink());
        IMMessageListActivity page = app.top(IMMessageListActivity.class);
        app.waitFor(page.getString(R.string.system_message_list_no_message));
    }
}
