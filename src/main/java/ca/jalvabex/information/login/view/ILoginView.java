/*
 * Declares the main login screen's callbacks: building buttons from login configs, first and for
 * the last-used method, reporting errors, moving to phone binding, closing the progress dialog and
 * exposing the lifecycle owner.
 */
package ca.jalvabex.information.login.view;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.information.login.config.LoginConfig;

import java.util.List;

public interface ILoginView extends IView {

    void initLogin(List<LoginConfig> loginConfigs);

    void loadLastLoginButton(List<LoginConfig> loginConfigs);

    void loginError(String message);

    void showBindPhoneView(UserCenterInfo info);

    void dismissProgressDialog();

    LifecycleOwner getPageLifecycleOwner();
}
