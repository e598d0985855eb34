/*
 * Signs in through WeChat using ShareLoginLib and reports the authorization code, or a failure, to
 * the caller's LoginCallback. Before starting, it checks that the WeChat app is installed. If it
 * is not, a short toast is shown, the toast is also handed to VdsAgent, and the callback is never
 * called. The library's listener maps cancel, error and code events onto the callback, each after
 * calling the listener's own base method.
 */
package ca.jalvabex.information.login.iml;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ca.jalvabex.information.R;
import ca.jalvabex.information.login.ILogin;
import ca.jalvabex.information.login.LoginType;
import ca.jalvabex.information.login.callback.LoginCallback;
import ca.jalvabex.information.login.entity.LoginResult;
import ca.jalvabex.information.login.exception.LoginException;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.library.share.LoginListener;
import com.library.share.ShareLoginLib;
import com.library.share.weixin.WeiXinPlatform;

public class WeChatLogin implements ILogin {

  @Override public void login(Fragment context, final LoginCallback loginCallback) {
    if (context == null || context.getActivity() == null) {
      loginCallback.onFailed(new LoginException("context null"));
      return;
    }

    // A missing app ends the call with only a toast; unlike a null context, it is not reported
    // through onFailed.
    if (!isWeChatAvailable(context.getActivity())) {
      Toast toast = Toast.makeText(context.getActivity(),
            context.getResources().getText(R.string.toast_notInstalledWeChat),
            Toast.LENGTH_SHORT);
      toast.show();
      VdsAgent.showToast(toast);
      return;
    }

    // The "weixin_login" string is the key passed to ShareLoginLib.doLogin to pick this login
    // action.
    ShareLoginLib.doLogin(context.getActivity(), "weixin_login", new LoginListener() {

      @Override public void onCancel() {
        super.onCancel();
        // Unlike the Facebook flow, a cancel here is reported as a failure whose message is
        // "cancel".
        loginCallback.onFailed(new LoginException("cancel"));
      }

      @Override public void onError(String msg) {
        super.onError(msg);
        loginCallback.onFailed(new LoginException(msg));
      }

      @Override public void onCode(String code) {
        super.onCode(code);
        // The code WeChat returns goes in the third argument, with an empty string as the second,
        // in the same layout as the Facebook token.
        loginCallback.onSuccessResult(new LoginResult(LoginType.WE_CHAT, "", code));
      }
    });
  }

  /**
   * Asks ShareLoginLib whether the app for WeiXinPlatform is on the device.
   */
  private boolean isWeChatAvailable(Context context) {
    return ShareLoginLib.isAppInstalled(context, WeiXinPlatform.class);
  }
}
