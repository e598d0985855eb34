/*
 * Runs the SMS-code login for a phone number, optionally carrying an invite code. The two
 * startActivity overloads pack phone, country, source, invite code, verify-code types and
 * countdown into the intent. doNext combines them with the entered code into a LoginRequest for
 * the presenter's doLogin. Depending on the result, the presenter calls loginSuccess,
 * showAccountListView or showBindEmailView, which hand off to FTLoginUnifyManager, the
 * merge-account screen or the bind-email screen.
 */
package ca.jalvabex.android.login.view.sms;

import android.app.Activity;
import android.content.Intent;

import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.contact.sms.FTLoginSmsCodeLoginContact;
import ca.jalvabex.android.login.presenter.sms.FTLoginSmsCodeLoginPresenter;
import ca.jalvabex.android.login.request.LoginRequest;
import ca.jalvabex.android.login.view.FTLoginBindEmailActivity;
import ca.jalvabex.android.login.view.FTLoginMergeAccountActivity;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.utils.UserInfoHolder;

import java.util.ArrayList;

public class FTLoginSmsCodeLoginActivity extends BaseSmsCodeActivity<FTLoginSmsCodeLoginContact.View, FTLoginSmsCodeLoginPresenter> implements FTLoginSmsCodeLoginContact.View {

    public static void startActivity(Activity activity,
                                     String countryNum,
                                     String countryName,
                                     String phoneNum,
                                     String source,
                                     String defaultVerifyCodeType,
                                     ArrayList<String> verifyCodeTypeList,
                                     long countdownTime) {
        // Passes null as the invite code, so the extra is stored as null and getInviteCode later
        // returns null, not an empty string.
        startActivity(activity, countryNum, countryName, phoneNum, source, null, defaultVerifyCodeType, verifyCodeTypeList, countdownTime);
    }

    public static void startActivity(Activity activity,
                                     String countryNum,
                                     String countryName,
                                     String phoneNum,
                                     String source,
                                     String inviteCode,
                                     String defaultVerifyCodeType,
                                     ArrayList<String> verifyCodeTypeList,
                                     long countdownTime) {
        Intent intent = new Intent();
        intent.putExtra("INTENT_COUNTRY_NUM", countryNum);
        intent.putExtra("INTENT_COUNTRY_NAME", countryName);
        intent.putExtra("INTENT_PHONE_NUM", phoneNum);
        intent.putExtra("INTENT_ACTIVITY_FROM", source);
        intent.putExtra("INTENT_INVITE_CODE", inviteCode);
        intent.putExtra("INTENT_CURRENT_VERIFY_CODE_TYPE", defaultVerifyCodeType);
        intent.putStringArrayListExtra("INTENT_VERIFY_CODE_TYPES", verifyCodeTypeList);
        intent.putExtra("INTENT_COUNTDOWN_TIME", countdownTime);
        intent.setClass(activity, FTLoginSmsCodeLoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Gives an empty string only when there is no intent; a missing or null extra comes back as
     * null.
     */
    protected String getInviteCode() {
        if (getIntent() != null) {
            return getIntent().getStringExtra("INTENT_INVITE_CODE");
        }
        return "";
    }

    @Override
    protected void doNext(String smsCode) {
        // Combines the entered code and the intent extras with the wechat id and nation read from
        // FTLoginUnifyManager's configuration. The login method is always the fixed value
        // NEW_MOBILE.
        LoginRequest loginRequest = new LoginRequest.Builder()
                .setCaptcha(smsCode)
                .setMobile(getPhoneNum())
                .setLoginMethod("NEW_MOBILE")
                .setMobileCountryCode(getCountryNum())
                .setMobileCountryName(getCountryName())
                .setWechatId(FTLoginUnifyManager.getInstance().getConfigWechatId())
                .setCountry(FTLoginUnifyManager.getInstance().getConfigNation())
                .setInviteCode(getInviteCode())
                .build();
        getSupportPresenter().doLogin(loginRequest);
    }

    @Override
    public void loginSuccess(UserCenterInfo userCenterInfo) {
        // Login completion is handed to FTLoginUnifyManager with this screen's context; this
        // screen does not finish itself here.
        FTLoginUnifyManager.getInstance().notifyLoginSuccess(userCenterInfo, mContext);
    }

    @Override
    public void showAccountListView(UserCenterInfo userCenterInfo) {
        FTLoginMergeAccountActivity.startActivity(this, userCenterInfo);
        // Finishing after starting the merge screen removes the code page from the back stack.
        finish();
    }

    @Override
    public void showBindEmailView(UserCenterInfo userCenterInfo) {
        // Stores the user info in UserInfoHolder first, then opens the bind-email screen while
        // leaving this one open.
        UserInfoHolder.getmInstance().setUserCenterBean(userCenterInfo);
        FTLoginBindEmailActivity.startActivity(this, userCenterInfo);
    }


    @Override
    protected IPresenter.Factory<FTLoginSmsCodeLoginPresenter> createFactory() {
        // Supplies the presenter's constructor as the factory.
        return FTLoginSmsCodeLoginPresenter::new;
    }
}
