/*
 * Builds a Google sign-in client that asks for the email and an ID token, then launches its
 * sign-in screen from the fragment's activity. The result comes back through that activity's
 * activity-result handling, not through the callback, which this class uses only to report a
 * missing context.
 */
package ca.jalvabex.information.login.iml;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import ca.jalvabex.information.R;
import ca.jalvabex.information.login.ILogin;
import ca.jalvabex.information.login.callback.LoginCallback;
import ca.jalvabex.information.login.exception.LoginException;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class GoogleLogin implements ILogin {

  /**
   * Equal to the literal 0 passed to startActivityForResult below, so a result handler can match
   * on this constant.
   */
  public static final int GOOGLE_REQUEST_CODE = 0;

  @Override public void login(Fragment context, final LoginCallback callback) {
    if (context == null || context.getActivity() == null) {
      callback.onFailed(new LoginException("context null"));
      return;
    }
    // The ID token is requested for the client ID read from the string resource
    // google_login_client_id.
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
          GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
          .requestIdToken(context.getResources().getString(R.string.google_login_client_id))
          .build();
    GoogleSignInClient mGoogleSignInClient =
          GoogleSignIn.getClient(context.getActivity(), gso);
    Intent requestLoginIntent = mGoogleSignInClient.getSignInIntent();

    context.getActivity().startActivityForResult(requestLoginIntent, 0);
  }
}
