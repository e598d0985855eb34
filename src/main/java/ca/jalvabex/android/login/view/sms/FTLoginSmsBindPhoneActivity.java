/*
 * Runs the SMS-code step that binds a phone number to the account behind an id token.
 * startActivity stores the phone, country, id token, login type, source, verify-code types and
 * countdown as intent extras. doNext reads them back with the entered code to build a
 * LoginCommonRequest and passes it, with the login type, to the presenter's bindPhone. The
 * presenter answers through one of three callbacks: login success, an account list to merge, or an
 * email still to bind.
 */
package ca.jalvabex.android.login.view.sms;

import android.app.Activity;
import android.content.Intent;

import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.contact.sms.FTLoginSmsBindPhoneContact;
import ca.jalvabex.android.login.presenter.sms.FTLoginSmsBindPhonePresenter;
import ca.jalvabex.android.login.view.FTLoginBindEmailActivity;
import ca.jalvabex.android.login.view.FTLoginMergeAccountActivity;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.domain.user.request.LoginCommonRequest;

import java.util.ArrayList;

public class FTLoginSmsBindPhoneActivity extends BaseSmsCodeActivity<FTLoginSmsBindPhoneContact.View, FTLoginSmsBindPhonePresenter> implements FTLoginSmsBindPhoneContact.View {

    public static void startActivity(Activity activity,
                                     String countryNum,
                                     String countryName,
                                     String phoneNum,
                                     String source,
                                     String idToken,
                                     String loginType,
                                     String defaultVerifyCodeType,
                                     ArrayList<String> verifyCodeTypeList,
                                     long countdownTime) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_COUNTRY_NUM", countryNum);
        intent.putExtra("INTENT_COUNTRY_NAME", countryName);
        intent.putExtra("INTENT_PHONE_NUM", phoneNum);
        intent.putExtra("INTENT_ACTIVITY_FROM", source);
        intent.putExtra("INTENT_USER_ID_TOKEN", idToken);
        intent.putExtra("INTENT_USER_LOGIN_TYPE", loginType);
        intent.putExtra("INTENT_CURRENT_VERIFY_CODE_TYPE", defaultVerifyCodeType);
        // Stored as a string array list, so the receiving screen can read it back with
        // getStringArrayListExtra.
        intent.putStringArrayListExtra("INTENT_VERIFY_CODE_TYPES", verifyCodeTypeList);
        intent.putExtra("INTENT_COUNTDOWN_TIME", countdownTime);
        intent.setClass(activity, FTLoginSmsBindPhoneActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void doNext(String smsCode) {
        LoginCommonRequest loginCommonRequest = new LoginCommonRequest.Builder()
                .mobile(getPhoneNum())
                .captcha(smsCode)
                .mobileCountryCode(getCountryNum())
                .mobileCountryName(getCountryName())
                .idToken(getIdToken())
                .build();
        // The login type travels beside the request rather than inside it.
        getSupportPresenter().bindPhone(loginCommonRequest, getLoginType());
    }

    /**
     * Returns an empty string only when there is no intent. If the extra was never put,
     * getStringExtra gives null instead, so callers may see either value.
     */
    protected String getLoginType() {
        if (getIntent() != null) {
            return getIntent().getStringExtra("INTENT_USER_LOGIN_TYPE");
        }
        return "";
    }

    /**
     * Follows the same null and empty-string rules as getLoginType.
     */
    protected String getIdToken() {
        if (getIntent() != null) {
            return getIntent().getStringExtra("INTENT_USER_ID_TOKEN");
        }
        return "";
    }


    @Override
    public void showAccountListView(UserCenterInfo userCenterInfo) {
        FTLoginMergeAccountActivity.startActivity(this, userCenterInfo);
        // Finished after launching the merge screen, so this code page is not left on the back
        // stack.
        finish();
    }


    @Override
    public void bindPhoneLoginSuccess(UserCenterInfo userCenterInfo) {
        FTLoginUnifyManager.getInstance().notifyLoginSuccess(userCenterInfo, mContext);
    }

    @Override
    public void showBindEmailView(UserCenterInfo userCenterInfo) {
        // The user info is saved in UserInfoHolder before the email screen opens, and this screen
        // stays open underneath it.
        UserInfoHolder.getmInstance().setUserCenterBean(userCenterInfo);
        FTLoginBindEmailActivity.startActivity(this, userCenterInfo);
    }


    @Override
    protected IPresenter.Factory<FTLoginSmsBindPhonePresenter> createFactory() {
        return FTLoginSmsBindPhonePresenter::new;
    }
}
