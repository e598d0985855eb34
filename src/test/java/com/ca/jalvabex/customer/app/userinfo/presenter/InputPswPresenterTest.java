/*
 * Starts a local server that answers every request with code 4001 and the message "Wrong code". A
 * presenter is attached to a view stub whose lifecycle owner is a set-up FragmentActivity, and the
 * test asks it to change the password. The stub keeps one outcome in a one-element array. The test
 * waits up to five seconds and expects the failure callback carrying the server's message.
 */
package com.ca.jalvabex.customer.app.userinfo.presenter;

import static com.ca.jalvabex.testing.UiTests.idle;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import com.ca.jalvabex.customer.app.userinfo.contact.InputPswContact;
import com.ca.jalvabex.testing.UiTests.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Rule: a password change the server refuses ends in submitDataFailed with the server's reason. */
@RunWith(RobolectricTestRunner.class)
public class InputPswPresenterTest {

    private static Server server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The lambda ignores the request, so every endpoint the presenter calls gets the same
        // refusal.
        server = Server.start(r -> "{\"code\":4001,\"msg\":\"Wrong code\",\"data\":null}");
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void aRefusedChangeIsReportedAsFailed() {
        try (ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup()) {
            // One-element array so that the anonymous view can write to it; null means no outcome
            // yet.
            String[] got = new String[1];
            InputPswPresenter presenter = new InputPswPresenter();
            presenter.attachView(new InputPswContact.View() {
                @Override
                public LifecycleOwner getLifecycleOwner() {
                    // The try block keeps this activity open until the assert, so the owner stays
                    // alive while the request runs.
                    return host.get();
                }

                @Override
                public void showLoadingDialog() {
                }

                @Override
                public void dismissLoadingDialog() {
                    // Only fills an empty slot, so a dismiss that follows the failure does not
                    // hide it. A dismiss with no callback would still fail the assert.
                    if (got[0] == null) {
                        got[0] = "dismissed";
                    }
                }

                @Override
                public void submitDataSuccess() {
                    got[0] = "success";
                }

                @Override
                public void submitDataFailed(String errorMessage) {
                    got[0] = "failed " + errorMessage;
                }
            });
            presenter.editPassword("maple2030", "123456");
            idle(() -> got[0] != null, 5000);
            assertEquals("failed Wrong code", got[0]);
        }
    }
}
