/*
 * Final step of a password reset. The caller passes the country code, country name, SMS code and
 * phone number as intent extras, and the user types a new password twice. When both entries match,
 * they are sent with those extras to the presenter as a "forget_password" request that resets the
 * password and logs in. The presenter answers through resetAndLoginSuccess, which hands the user
 * info to FTLoginUnifyManager, or loginFailed, which shows a toast and sends an error event. The
 * reset button is clickable only while both password fields are non-empty, and this is checked
 * again on every text change in either field.
 */
package ca.jalvabex.android.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.login.BaseLoginActivity;
import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.R;
import ca.jalvabex.android.login.databinding.FtLoginResetPwdActivityLayoutBinding;
import ca.jalvabex.android.login.contact.FTLoginResetPwdContact;
import ca.jalvabex.android.login.presenter.FTLoginResetPwdPresenter;
import ca.jalvabex.android.login.track.FTLoginGioEventUtil;
import ca.jalvabex.android.login.track.FTLoginSentryEventUtils;
import ca.jalvabex.android.login.track.LoginGioEventTracker;
import ca.jalvabex.android.login.view.cardView.FTLoginPasswordInputView;
import ca.jalvabex.android.login.view.cardView.FTLoginTitleView;
import ca.jalvabex.android.login.view.cardView.LoginTitleData;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.domain.user.request.LoginCommonRequest;

import jalvabex.common.android.prompt.toast.FTToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FTLoginResetPwdActivity extends BaseLoginActivity<FtLoginResetPwdActivityLayoutBinding, FTLoginResetPwdPresenter> implements FTLoginResetPwdContact.View {

    private final Context mContext = this;
    /**
     * These four keys are written by startActivity and read back by the getters below, which read
     * the intent on each call instead of caching values.
     */
    private static final String INTENT_COUNTRY_NUM = "INTENT_COUNTRY_NUM";
    private static final String INTENT_COUNTRY_NAME = "INTENT_COUNTRY_NAME";
    private static final String INTENT_PHONE_NUM = "INTENT_PHONE_NUM";
    private static final String INTENT_SMS_CODE = "INTENT_SMS_CODE";
    private FTLoginTitleView ftLoginTitleView;
    private FTLoginPasswordInputView ftPasswordInputView;
    private FTLoginPasswordInputView ftPasswordConfirmInputView;
    private TextView tvResetPwd;

    /**
     * Note the parameter order: the SMS code comes before the phone number.
     */
    public static void startActivity(Activity activity, String countryNum, String countryName, String smsCode, String phoneNum) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_COUNTRY_NAME, countryName);
        intent.putExtra(INTENT_COUNTRY_NUM, countryNum);
        intent.putExtra(INTENT_SMS_CODE, smsCode);
        intent.putExtra(INTENT_PHONE_NUM, phoneNum);
        intent.setClass(activity, FTLoginResetPwdActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public FtLoginResetPwdActivityLayoutBinding createViewBinding() {
        return FtLoginResetPwdActivityLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected IPresenter.Factory<FTLoginResetPwdPresenter> createFactory() {
        return FTLoginResetPwdPresenter::new;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.ft_login_reset_pwd_activity_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FTLoginSentryEventUtils.addBreadCrumbs("login_reset_pwd_page");
        NotchTools.getFullScreenTools().setStatusBar(this, findViewById(android.R.id.content), true);
        ftLoginTitleView = findViewById(R.id.ft_login_title);
        ftPasswordInputView = findViewById(R.id.ft_password_input_view);
        // Text changes in either password field re-run changeResetBtnStatus, so the button follows
        // both fields.
        ftPasswordInputView.setOnPwdViewListener(new FTLoginPasswordInputView.OnPwdViewListener() {
            @Override
            public void onPwdTextChanged(CharSequence s, int start, int before, int count) {
                changeResetBtnStatus();
            }

            @Override
            public void beforePwdTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onPwdAfterTextChanged(Editable s) {

            }
        });
        ftPasswordConfirmInputView = findViewById(R.id.ft_password_confirm_input_view);
        ftPasswordConfirmInputView.setHintText(getString(R.string.ft_login_pwd_confirm_input_text));
        ftPasswordConfirmInputView.setOnPwdViewListener(new FTLoginPasswordInputView.OnPwdViewListener() {
            @Override
            public void onPwdTextChanged(CharSequence s, int start, int before, int count) {
                changeResetBtnStatus();
            }

            @Override
            public void beforePwdTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onPwdAfterTextChanged(Editable s) {

            }
        });
        tvResetPwd = findViewById(R.id.tv_reset_pwd);
        // Starts not clickable; changeResetBtnStatus at the end of initView then sets the real
        // state.
        tvResetPwd.setClickable(false);
        tvResetPwd.setOnClickListener(v -> {
            Utils.hideKeyboard(mContext);
            // On a mismatch checkPasswordSame shows a toast and no request is sent.
            if (checkPasswordSame(ftPasswordInputView.getPasswordContent(), ftPasswordConfirmInputView.getPasswordContent())) {

                LoginCommonRequest request = new LoginCommonRequest.Builder()
                        .mobile(getPhoneNum())
                        .captcha(getSMSCode())
                        .password(ftPasswordInputView.getPasswordContent())
                        .mobileCountryCode(getCountryNum())
                        .mobileCountryName(getCountryName())
                        .source("forget_password")
                        .build();
                // The outcome comes back through resetAndLoginSuccess or loginFailed.
                getSupportPresenter().resetPwdAndLogin(request);
                Map<String, Object> map = new HashMap<>();
                map.put("phone", getPhoneNum());
                FTLoginSentryEventUtils.addBreadCrumbs("login_reset_pwd_click");
            }
        });
        changeResetBtnStatus();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ftLoginTitleView.updateViewWithData(new LoginTitleData(getString(R.string.ft_login_pwd_title_text),
                R.mipmap.icon_login_back));
        // Unlike the bind screen, the back icon simply finishes this activity.
        ftLoginTitleView.setOnTitleViewClickListener(() -> {
                    finish();
                });
    }

    public String getCountryNum() {
        // getStringExtra returns null when the extra is missing; the empty string is returned only
        // when there is no intent.
        if (getIntent() != null) {
            return getIntent().getStringExtra(INTENT_COUNTRY_NUM);
        } else {
            return "";
        }
    }

    public String getCountryName() {
        if (getIntent() != null) {
            return getIntent().getStringExtra(INTENT_COUNTRY_NAME);
        } else {
            return "";
        }
    }

    public String getPhoneNum() {
        if (getIntent() != null) {
            return getIntent().getStringExtra(INTENT_PHONE_NUM);
        } else {
            return "";
        }
    }

    public String getSMSCode() {
        if (getIntent() != null) {
            return getIntent().getStringExtra(INTENT_SMS_CODE);
        } else {
            return "";
        }
    }

    @Override
    public void resetAndLoginSuccess(UserCenterInfo userCenterInfo) {
        FTLoginGioEventUtil.initGrowingIo(LoginGioEventTracker.commonGioEvent("SignUpV2PasswordResetSuccess"));
        // The returned user info is passed on unchanged together with this activity as the
        // context.
        FTLoginUnifyManager.getInstance().notifyLoginSuccess(userCenterInfo, mContext);
    }

    @Override
    public void loginFailed(String errorCode) {
        // The toast uses the application context, so it does not depend on this activity staying
        // alive.
        FTToast.INSTANCE.showToast(BaseApplication.getApplication(), getString(R.string.ft_login_common_login_error));
        // The tag list holds the error code first and then the fixed step name.
        List<String> tag = new ArrayList<>();
        tag.add(errorCode);
        tag.add("resetPwdLogin");
        // The resource format string gets three arguments in order: a fixed label, the step name
        // and the error code.
        String addBreadCrumbsValue = String.format(getResources().getString(R.string.ft_login_filed_desc),
                "\u767b\u5f55\u5931\u8d25",
                "resetPwdLogin",
                errorCode);
        FTLoginSentryEventUtils.sendSentryEvent("do_login_failed", addBreadCrumbsValue, tag);
    }

    /**
     * Both fields must be non-empty; whether they match is checked only on click, in
     * checkPasswordSame.
     */
    public void changeResetBtnStatus() {
        if (!TextUtils.isEmpty(ftPasswordInputView.getPasswordContent()) && !TextUtils.isEmpty(ftPasswordConfirmInputView.getPasswordContent())) {
            tvResetPwd.setClickable(true);
            tvResetPwd.setBackgroundResource(R.drawable.ft_login_bg_login_button_dark);
        } else {
            tvResetPwd.setClickable(false);
            tvResetPwd.setBackgroundResource(R.drawable.ft_login_bg_login_button_light);
        }
    }

    /**
     * TextUtils.equals treats two nulls as equal; "abc" against "abd" shows the mismatch toast and
     * returns false.
     */
    private boolean checkPasswordSame(String password, String confirmPassword) {
        if (!TextUtils.equals(password, confirmPassword)) {
            FTToast.INSTANCE.showToast(mContext, getResources().getString(R.string.ft_login_pwd_not_match_text));
            return false;
        }
        return true;
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }
}
