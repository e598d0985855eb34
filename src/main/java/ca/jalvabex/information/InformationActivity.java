/*
 * Hosts the login screens. It starts with LoginFragment, registers itself with LoginStateManager,
 * and relays Google sign-in results back to that fragment. Back presses are delegated to whichever
 * login sub-fragment is first in the fragment list. Finishing, destruction and a severe memory
 * trim each clear LoginStateManager's initialized flag, so a later InformationClient.initLogin
 * call is not ignored.
 */
package ca.jalvabex.information;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ca.jalvabex.information.base.BaseInformationActivity;
import ca.jalvabex.information.login.IGoogleLogin;
import ca.jalvabex.information.login.LoginStateManager;
import ca.jalvabex.information.login.LoginType;
import ca.jalvabex.information.login.view.ForgetPasswordFragment;
import ca.jalvabex.information.login.view.LoginFragment;
import ca.jalvabex.information.login.view.LoginMobileFragment;
import ca.jalvabex.information.login.view.VerCodeLoginFragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.growingio.android.sdk.autoburry.VdsAgent;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

public class InformationActivity extends BaseInformationActivity {

  /**
   * This holds the LoginFragment created in onCreate, typed as IGoogleLogin, and
   * handleSignInResult reports through it.
   */
  private IGoogleLogin googleLogin;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.information_activity_main);
    googleLogin = LoginFragment.newInstance();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // The cast is needed because the field is typed as the interface. VdsAgent is given both the
    // transaction and the object returned by replace.
    FragmentTransaction replaced = transaction.replace(R.id.information_main_container, (LoginFragment) googleLogin);
    VdsAgent.onFragmentTransactionReplace(transaction, R.id.information_main_container, (LoginFragment) googleLogin, replaced);
    replaced
        .addToBackStack(LoginFragment.class.getName())
        .commit();
    // This runs after the fragment transaction is committed, so the state manager holds this
    // activity for the rest of the flow.
    LoginStateManager.getInstance().setLoginMainActivity(this);
    setStatusBarUI();
  }

  private void setStatusBarUI() {
    NotchTools.getFullScreenTools().setStatusBar(this, findViewById(R.id.information_main_container), true);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 0 is the only one handled, and it is treated as the Google sign-in result.
    if (requestCode == 0) {
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
      handleSignInResult(task);
    }
  }

  @Override
  public void finish() {
    // The exit animation is set before super.finish, so closing slides the screen toward the
    // bottom.
    overridePendingTransition(R.anim.activity_no_anima, R.anim.activity_hide_to_bottom);
    // The flag is reset here as well as in onDestroy, so initLogin can start a new flow as soon as
    // this screen begins finishing.
    LoginStateManager.getInstance().setLoginInitialized(false);
    super.finish();
  }

  @Override
  protected void onDestroy() {
    LoginStateManager.getInstance().setLoginInitialized(false);
    super.onDestroy();
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    // Only trim levels strictly above TRIM_MEMORY_COMPLETE reset the flag, and the activity stays
    // open.
    if (level > TRIM_MEMORY_COMPLETE) {
      LoginStateManager.getInstance().setLoginInitialized(false);
    }
  }

  @Override
  public void onBackPressed() {
    if (getSupportFragmentManager().getFragments().size() > 0) {
      // Only the first fragment in the manager's list is inspected. Each login sub-fragment
      // handles back itself, while LoginFragment closes the whole activity instead of popping its
      // back-stack entry.
      Fragment fragment = getSupportFragmentManager().getFragments().get(0);
      if (fragment != null) {
        if (fragment instanceof LoginMobileFragment) {
          ((LoginMobileFragment) fragment).onBack();
        } else if (fragment instanceof ForgetPasswordFragment) {
          ((ForgetPasswordFragment) fragment).onBack();
        } else if (fragment instanceof VerCodeLoginFragment) {
          ((VerCodeLoginFragment) fragment).onBack();
        } else if (fragment instanceof LoginFragment) {
          finish();
        } else {
          super.onBackPressed();
        }
      } else {
        super.onBackPressed();
      }
    } else {
      super.onBackPressed();
    }
  }

  private void handleSignInResult(Task<GoogleSignInAccount> task) {
    try {
      // getResult throws ApiException when sign-in fails, and its message is forwarded. A null
      // account is reported as "unknown", and a valid account's ID token is passed on with
      // LoginType.GOOGLE.
      GoogleSignInAccount account = task.getResult(ApiException.class);
      if (account != null) {
        googleLogin.doLogin(account.getIdToken(), LoginType.GOOGLE);
      } else {
        googleLogin.loginFailed("unknown");
      }
    } catch (ApiException e) {
      googleLogin.loginFailed(e.getMessage());
    }
  }
}
