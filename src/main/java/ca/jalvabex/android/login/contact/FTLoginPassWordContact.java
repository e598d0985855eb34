package ca.jalvabex.android.login.contact;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.login.request.LoginRequest;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.entity.UserCenterInfo;

/**
 * MVP contract for the mobile and password login page.
 */
public interface FTLoginPassWordContact {

    interface View extends IView {
        void loginSuccess(UserCenterInfo userCenterInfo);

        /**
         * The server asks for a check of the device before the login counts.
         */
        void startIdVerification(UserCenterInfo userCenterInfo);

        void updateCountryCode(String code, String url);

        LifecycleOwner getPageLifecycleOwner();
    }

    interface Presenter extends IPresenter<View> {
        void loadDefaultCountryCode(Context context);

        void doLogin(LoginRequest loginRequest);
    }
}
