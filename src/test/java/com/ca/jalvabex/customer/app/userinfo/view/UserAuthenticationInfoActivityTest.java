/*
 * Checks which fragment the identity-verification page hosts, depending on the user's stored ID
 * card. pageShownFor puts a user with the given card in UserInfoHolder, opens the profile, clicks
 * its verification row, then starts the page with the intent the profile fired and returns the
 * class of the fragment in the fl_authentication container. A null card must give the upload
 * fragment and "A1234567" the edit fragment.
 */
package com.ca.jalvabex.customer.app.userinfo.view;

import static com.ca.jalvabex.testing.UiTests.idle;
import static com.ca.jalvabex.testing.UiTests.nextStarted;
import static org.junit.Assert.assertEquals;

import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;
import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.userinfo.view.authentication.AuthenticationEditFragmentV2;
import com.ca.jalvabex.customer.app.userinfo.view.authentication.UploadingFragmentV2;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 16.7: identity verification from the profile opens the upload page without a stored ID card, else the edit page. */
@RunWith(RobolectricTestRunner.class)
public class UserAuthenticationInfoActivityTest {

    @After
    public void forgetUser() {
        // Clears the process-wide user so each call to pageShownFor starts from nothing.
        UserInfoHolder.getmInstance().setUserInfoBean(null);
    }

    private static Class<?> pageShownFor(String idCard) {
        CacheUtils.init(RuntimeEnvironment.getApplication());
        UserInfoVoBean user = new UserInfoVoBean();
        user.setIdCard(idCard);
        UserInfoHolder.getmInstance().setUserInfoBean(user);
        // The user is set before the profile is built, so the click works from this card.
        try (ActivityController<UserInfoV2Activity> profile = Robolectric.buildActivity(UserInfoV2Activity.class).setup()) {
            profile.get().findViewById(R.id.ll_authentication_user_info).performClick();
            try (ActivityController<UserAuthenticationInfoActivity> page =
                         Robolectric.buildActivity(UserAuthenticationInfoActivity.class, nextStarted(profile.get())).setup()) {
                // Lets pending main-looper work, such as the fragment transaction, finish before
                // the container is inspected.
                idle();
                // Both controllers close as the method returns, so neither call leaves an activity
                // behind.
                return page.get().getSupportFragmentManager().findFragmentById(R.id.fl_authentication).getClass();
            }
        }
    }

    @Test
    public void noStoredIdCardOpensTheUploadAndAStoredOneTheEditPage() {
        assertEquals(UploadingFragmentV2.class, pageShownFor(null));
        assertEquals(AuthenticationEditFragmentV2.class, pageShownFor("A1234567"));
    }
}
