package ca.jalvabex.android.login.contact.sms;

import com.ca.jalvabex.domain.user.request.LoginCommonRequest;

/**
 * Contract for the forgotten-password page that checks the SMS code before a new password is set.
 */
public interface FTLoginSmsForgetPwdContact {

    interface View extends BaseSmsCodeContact.View {
        /**
         * The server accepted the code.
         */
        void verificationCodeSuccess();
    }

    interface Presenter extends BaseSmsCodeContact.Presenter<View> {
        void confirmSMSCode(LoginCommonRequest loginCommonRequest);
    }
}
