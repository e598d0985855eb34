package com.ca.jalvabex.customer.app.userinfo.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.AppFromStart;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: changing the nickname. From the Account tab's user card the user opens the personal info,
 * then the nickname: an empty one is refused with the server's reason, a new one is saved and
 * shown on the personal info and on the Account tab.
 */
@RunWith(RobolectricTestRunner.class)
public class NicknameFromStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppFromStart.startServer();
    }

    @Test
    public void aNewNicknameIsSavedAndShown() {
        AppFromStart app = AppFromStart.toMainScreen().signIn("4165550101");
        app.click(R.id.tv_user_name).click(R.id.ll_nick_user_info);
        app.top(UpdateNickNameActivity.class);
        app.type(R.id.et_input_content, " ").click(R.id.rl_right_layout_title);
        idle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("A nickname has 1 to 20 characters", ShadowToast.getTextOfLatestToast());

        app.type(R.id.et_input_content, "Maple L.").click(R.id.rl_right_layout_title);
        idle(() -> app.top() instanceof UserInfoV2Activity);
        UserInfoV2Activity info = app.top(UserInfoV2Activity.class);
        assertEquals("Maple L.", ((TextView) info.findViewById(R.id.tv_nickname_user_info)).getText().toString());
        app.back().waitFor("Maple L.");
    }
}
