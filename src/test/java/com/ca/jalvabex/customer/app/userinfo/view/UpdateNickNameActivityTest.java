package com.ca.jalvabex.customer.app.userinfo.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.testing.UiTests.Server;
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

/**
 * Job: from the profile the user changes the nickname. The typed name is sent; a saved name
 * becomes the kept user's, with a confirmation, and the page closes; a name the server refuses is
 * explained and the user stays to try another.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateNickNameActivityTest {

    /** The server: "Admin" is refused; any other nickname is saved and the user sent back. */
    private static Server server;
    private static final List<String> sent = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = Server.start(r -> {
            String answer = "{\"code\":0,\"msg\":\"\",\"data\":{}}";
            if (r.path.endsWith("/api/usercenter/public/updateUserInfo")) {
                String nickname = r.json().get("nickname").getAsString();
                sent.add(nickname);
                answer = nickname.equals("Admin")
                        ? "{\"code\":40012,\"msg\":\"This nickname is not allowed\",\"data\":null}"
                        : "{\"code\":0,\"msg\":\"\",\"data\":{\"nickname\":\"" + nickname + "\"}}";
            }
            return answer;
        });
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @After
    public void forgetUser() {
        UserInfoHolder.getmInstance().setUserInfoBean(null);
    }

    @Test
    public void aRefusedNameIsExplainedAndASavedNameBecomesTheUsersAndClosesThePage() {
        sent.clear();
        CacheUtils.init(RuntimeEnvironment.getApplication());
        UserInfoVoBean user = new UserInfoVoBean();
        user.setNickname("Ana");
        UserInfoHolder.getmInstance().setUserInfoBean(user);
        UpdateNickNameActivity page = Robolectric.buildActivity(UpdateNickNameActivity.class).setup().get();
        EditText input = page.findViewById(R.id.et_input_content);

        input.setText("Admin");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(() -> "This nickname is not allowed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("Admin"), sent);
        assertEquals("This nickname is not allowed", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        assertEquals("Ana", UserInfoHolder.getmInstance().getUserInfoBean().getNickname());

        input.setText("Ana Bee");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle(page::isFinishing);
        assertEquals(List.of("Admin", "Ana Bee"), sent);
        assertTrue(page.isFinishing());
        assertEquals(page.getString(R.string.user_info_modify_successfully), ShadowToast.getTextOfLatestToast());
        assertEquals("Ana Bee", UserInfoHolder.getmInstance().getUserInfoBean().getNickname());
    }
}
