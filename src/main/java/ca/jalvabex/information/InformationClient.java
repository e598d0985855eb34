/*
 * A singleton entry point for the login flow. initLogin copies the bridge's language, interceptor,
 * base URL and hot config into LoginStateManager and LoginDelegate, registers the callback, and
 * then opens InformationActivity. finishLoginProcess closes the state manager and dismisses any
 * progress dialog.
 */
package ca.jalvabex.information;

import android.content.Context;
import android.content.Intent;

import ca.jalvabex.information.login.LoginDelegate;
import ca.jalvabex.information.login.LoginStateManager;
import ca.jalvabex.information.login.callback.UserCallback;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;

/**
 * description : 登陆模块的入口，使用时需要先调用initLogin进行初始化，登陆流程会自动关联，退出时调用关闭接口即可
 */
public class InformationClient {

  private InformationClient() {

  }

  /**
   * get InformationClient instance
   *
   * @return InformationClient instance
   */
  public static InformationClient getInstance() {
    // The Holder class creates the instance on first access, and class initialization makes that
    // creation happen once.
    return Holder.CLIENT;
  }

  /**
   * LoginClient initialization, ignored if already initialized
   *
   * @param context  context
   * @param callback callback
   */
  public synchronized void initLogin(Context context, InformationBridge bridge, UserCallback callback, boolean autoClosable) throws IllegalArgumentException {
    // Repeat calls return silently while a flow is initialized, and this check happens before the
    // argument checks.
    if (LoginStateManager.getInstance().isLoginInitialized()) {
      return;
    }
    if (context == null || callback == null) {
      throw new IllegalArgumentException("params null not allowed");
    }
    // The initialized flag is set before the bridge values are copied, so concurrent or repeated
    // calls stop at the check above.
    LoginStateManager.getInstance().setLoginInitialized(true);
    LoginStateManager.getInstance().setAutoClosable(autoClosable);
    LoginStateManager.getInstance().setLanguage(bridge.getLanguageConfig());
    LoginStateManager.getInstance().setDefaultInterceptor(bridge.getDefaultInterceptor());
    LoginDelegate.setBaseUrl(bridge.baseUrl());
    LoginDelegate.registerLoginCallback(callback);
    LoginDelegate.setLoginBridge(bridge);
    LoginStateManager.getInstance().setHotConfigBean(bridge.getHotConfigBean());
    // The activity is started last, after every setting it reads has been stored.
    startLogin(context);
  }

  public void finishLoginProcess() {
    LoginStateManager.getInstance().close();
    DialogManager.getInstance().dismissProgressDialog();
  }


  private void startLogin(Context context) {
    context.startActivity(new Intent(context, InformationActivity.class));
  }

  private static class Holder {
    private static final InformationClient CLIENT = new InformationClient();
  }

}
