package ca.jalvabex.android.login.contact.sms;

import ca.jalvabex.android.login.request.LoginRequest;
import ca.jalvabex.common.entity.UserCenterInfo;

/**
 * Contract for the page that logs in with the SMS code just sent.
 */
public interface FTLoginSmsCodeLoginContact {

    interface View extends BaseSmsCodeContact.View {
        void loginSuccess(UserCenterInfo userCenterInfo);

        /**
         * The mobile has several accounts; the user picks the one to keep.
         */
        void showAccountListView(UserCenterInfo userCenterInfo);

        /**
         * A new account: the user is asked for an email next.
         */
        void showBindEmailView(UserCenterInfo userCenterInfo);
    }

    interface Presenter extends BaseSmsCodeContact.Presenter<View> {
        void doLogin(LoginRequest loginRequest);
    }
}
