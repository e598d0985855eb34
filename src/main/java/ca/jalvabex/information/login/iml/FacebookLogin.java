/*
 * Starts a Facebook sign-in from a fragment and reports the outcome to the caller's LoginCallback.
 * It first ends any current session, then launches the read-permission login and registers a
 * listener on a fresh CallbackManager. That manager is stored in LoginStateManager, because the
 * listener only fires once the activity result is fed into that same manager. On success the
 * access token is wrapped in the app's own LoginResult, and on error the SDK message is wrapped in
 * a LoginException.
 */
package ca.jalvabex.information.login.iml;

import androidx.fragment.app.Fragment;

import ca.jalvabex.information.login.ILogin;
import ca.jalvabex.information.login.LoginStateManager;
import ca.jalvabex.information.login.LoginType;
import ca.jalvabex.information.login.callback.LoginCallback;
import ca.jalvabex.information.login.exception.LoginException;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class FacebookLogin implements ILogin {

  private static final String[] PERMISSION = new String[]{"public_profile"};

  @Override
  public void login(final Fragment context, final LoginCallback loginCallback) {
    // A missing fragment or detached fragment fails at once with "context null", and no SDK call
    // is made.
    if (context == null || context.getActivity() == null) {
      loginCallback.onFailed(new LoginException("context null"));
      return;
    }
    final LoginManager loginManager = LoginManager.getInstance();
    // Logging out first drops any cached access token, so each call goes through a fresh login
    // rather than reusing the old session.
    loginManager.logOut();
    loginManager.logInWithReadPermissions(context, Arrays.asList(PERMISSION));

    CallbackManager callbackManager = CallbackManager.Factory.create();
    LoginStateManager.getInstance().setCallbackManager(callbackManager);

    loginManager.registerCallback(callbackManager,
          new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
              String token = loginResult.getAccessToken().getToken();
              // The token goes in as the third constructor argument, with an empty string as the
              // second.
              ca.jalvabex.information.login.entity.LoginResult result1 =
                    new ca.jalvabex.information.login.entity.LoginResult(LoginType.FACEBOOK, "", token);
              loginCallback.onSuccessResult(result1);
            }

            // Cancelling calls neither callback method, so the caller gets no notice.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
              loginCallback.onFailed(new LoginException(exception.getMessage()));
            }
          });
  }
}
