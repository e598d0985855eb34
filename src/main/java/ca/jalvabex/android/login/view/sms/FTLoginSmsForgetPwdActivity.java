/*
 * Checks an SMS code in the forgotten-password flow and, once it is accepted, moves on to setting
 * a new password. startActivity puts phone, country, source, verify-code types and countdown into
 * the intent. doNext sends those values with the code to the presenter's confirmSMSCode, which
 * calls verificationCodeSuccess when the code passes.
 */
package ca.jalvabex.android.login.view.sms;

import android.app.Activity;
import android.content.Intent;

import ca.jalvabex.android.login.contact.sms.FTLoginSmsForgetPwdContact;
import ca.jalvabex.android.login.presenter.sms.FTLoginSmsForgetPwdPresenter;
import ca.jalvabex.android.login.view.FTLoginResetPwdActivity;
import ca.jalvabex.common.base.iml.IPresenter;

import com.ca.jalvabex.domain.user.request.LoginCommonRequest;

import java.util.ArrayList;

public class FTLoginSmsForgetPwdActivity extends BaseSmsCodeActivity<FTLoginSmsForgetPwdContact.View, FTLoginSmsForgetPwdPresenter> implements FTLoginSmsForgetPwdContact.View {

    public static void startActivity(Activity activity,
                                     String countryNum,
                                     String countryName,
                                     String phoneNum,
                                     String source,
                                     String defaultVerifyCodeType,
                                     ArrayList<String> verifyCodeTypeList,
                                     long countdownTime) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_COUNTRY_NUM", countryNum);
        intent.putExtra("INTENT_COUNTRY_NAME", countryName);
        intent.putExtra("INTENT_PHONE_NUM", phoneNum);
        intent.putExtra("INTENT_ACTIVITY_FROM", source);
        intent.putExtra("INTENT_CURRENT_VERIFY_CODE_TYPE", defaultVerifyCodeType);
        intent.putStringArrayListExtra("INTENT_VERIFY_CODE_TYPES", verifyCodeTypeList);
        intent.putExtra("INTENT_COUNTDOWN_TIME", countdownTime);
        intent.setClass(activity, FTLoginSmsForgetPwdActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void doNext(String smsCode) {
        // Unlike the bind and login screens, this request also carries the source extra alongside
        // the phone, country and code.
        LoginCommonRequest loginCommonRequest = new LoginCommonRequest.Builder()
                .mobile(getPhoneNum())
                .captcha(smsCode)
                .mobileCountryCode(getCountryNum())
                .mobileCountryName(getCountryName())
                .source(getActivityFrom())
                .build();
        getSupportPresenter().confirmSMSCode(loginCommonRequest);
    }

    @Override
    public void verificationCodeSuccess() {
        // The code is read again from smsCodeInputView at this moment rather than kept from
        // doNext. It is passed to the reset screen together with the country and phone.
        FTLoginResetPwdActivity.startActivity(FTLoginSmsForgetPwdActivity.this, getCountryNum(), getCountryName(), smsCodeInputView.getSmsCode(), getPhoneNum());
        // Finishing keeps this code page off the back stack once the reset screen is open.
        finish();
    }


    @Override
    protected IPresenter.Factory<FTLoginSmsForgetPwdPresenter> createFactory() {
        return FTLoginSmsForgetPwdPresenter::new;
    }
}
