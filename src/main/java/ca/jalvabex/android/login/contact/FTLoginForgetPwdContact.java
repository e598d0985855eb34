/*
 * Pairs a View and a Presenter for a forgotten-password page. The Presenter loads a default
 * country code from a Context and sends SMS code requests. The View takes the country code back as
 * two strings, countryCodeSys and countryCodeShowName.
 */
package ca.jalvabex.android.login.contact;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.ca.jalvabex.model.user.SendVerifyCodeResultBean;
import ca.jalvabex.android.login.request.SendAuthCodeRequest;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;

public interface FTLoginForgetPwdContact {

    interface View extends IView {

        void updateCountryCode(String countryCodeSys, String countryCodeShowName);

        void getSmsCodeSuccess(SendVerifyCodeResultBean bean);

        LifecycleOwner getPageLifecycleOwner();
    }

    interface Presenter extends IPresenter<View> {

        void loadDefaultCountryCode(Context context);

        void getSmsCode(SendAuthCodeRequest sendAuthCodeRequest);

    }
}
