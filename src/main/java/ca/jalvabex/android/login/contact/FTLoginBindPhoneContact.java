/*
 * Pairs a View and a Presenter for a phone-binding page. The View exposes callbacks for the
 * country code and the SMS code result, plus its LifecycleOwner. The Presenter is typed to that
 * View through IPresenter; it loads a default country code from a Context and sends SMS code
 * requests.
 */
package ca.jalvabex.android.login.contact;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.ca.jalvabex.model.user.SendVerifyCodeResultBean;
import ca.jalvabex.android.login.request.SendAuthCodeRequest;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

public interface FTLoginBindPhoneContact {

    interface View extends IView {
        void updateCountryCode(String code, String url);

        void getSmsCodeSuccess(SendVerifyCodeResultBean sendVerifyCodeResultBean);

        LifecycleOwner getPageLifecycleOwner();

    }

    interface Presenter extends IPresenter<View> {

        void loadDefaultCountryCode(Context context);

        void getSmsCode(SendAuthCodeRequest sendAuthCodeRequest);
    }
}
