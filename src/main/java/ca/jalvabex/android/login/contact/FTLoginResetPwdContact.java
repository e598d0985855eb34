package ca.jalvabex.android.login.contact;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.entity.UserCenterInfo;
import com.ca.jalvabex.domain.user.request.LoginCommonRequest;

/**
 * MVP contract for the page that sets a new password, after the SMS code was checked, and logs in.
 */
public interface FTLoginResetPwdContact {

    interface View extends IView {
        void resetAndLoginSuccess(UserCenterInfo userCenterInfo);

        /**
         * @param errorCode the mobile number of the failed request
         */
        void loginFailed(String errorCode);

        LifecycleOwner getPageLifecycleOwner();
    }

    interface Presenter extends IPresenter<View> {
        void resetPwdAndLogin(LoginCommonRequest loginRequestWithPwd);
    }
}
