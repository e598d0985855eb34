package ca.jalvabex.android.login.contact.sms;

import ca.jalvabex.common.entity.UserCenterInfo;
import com.ca.jalvabex.domain.user.request.LoginCommonRequest;

/**
 * Contract for the page that binds a mobile to a third-party login with the SMS code just sent.
 */
public interface FTLoginSmsBindPhoneContact {

    interface View extends BaseSmsCodeContact.View {
        void bindPhoneLoginSuccess(UserCenterInfo userCenterInfo);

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
        /**
         * @param identityId the third-party login type the mobile is bound for
         */
        void bindPhone(LoginCommonRequest loginCommonRequest, String identityId);
    }
}
