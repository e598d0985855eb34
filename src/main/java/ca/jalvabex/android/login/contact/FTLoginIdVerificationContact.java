/*
 * Pairs a View and a Presenter for an identity-verification page whose only request is getSmsCode.
 * The View offers the matching result callback and the page's LifecycleOwner.
 */
package ca.jalvabex.android.login.contact;

import androidx.lifecycle.LifecycleOwner;

import com.ca.jalvabex.model.user.SendVerifyCodeResultBean;
import ca.jalvabex.android.login.request.SendAuthCodeRequest;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

public interface FTLoginIdVerificationContact {

    interface View extends IView {

        void getSmsCodeSuccess(SendVerifyCodeResultBean bean);

        LifecycleOwner getPageLifecycleOwner();
    }

    interface Presenter extends IPresenter<View> {

        void getSmsCode(SendAuthCodeRequest sendAuthCodeRequest);
    }
}
