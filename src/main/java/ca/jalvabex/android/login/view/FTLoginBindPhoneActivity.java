/*
 * Collects a country code and mobile number so a phone can be bound to the account, asks the
 * presenter to send an SMS code, and then opens the SMS bind screen with the presenter's reply.
 * The account info arrives as a Parcelable extra and is also written to saved instance state, so
 * it survives recreation. The presenter supplies the default country through updateCountryCode,
 * and the country picker's result feeds the same input view. The system back button and the title
 * close icon both go to FTLoginUnifyManager's bind-cancel notification instead of calling finish
 * here.
 */
package ca.jalvabex.android.login.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.login.BaseLoginActivity;
import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.R;
import ca.jalvabex.android.login.databinding.FtLoginBindPhoneActivityLayoutBinding;
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean;
import ca.jalvabex.android.login.contact.FTLoginBindPhoneContact;
import ca.jalvabex.android.login.presenter.FTLoginBindPhonePresenter;
import ca.jalvabex.android.login.request.SendAuthCodeRequest;
import ca.jalvabex.android.login.track.FTLoginGioEventUtil;
import ca.jalvabex.android.login.track.FTLoginSentryEventUtils;
import ca.jalvabex.android.login.track.LoginGioEventTracker;
import ca.jalvabex.android.login.view.cardView.FTLoginCountryAndPhoneInputView;
import ca.jalvabex.android.login.view.cardView.FTLoginTitleView;
import ca.jalvabex.android.login.view.cardView.LoginTitleData;
import ca.jalvabex.android.login.view.sms.FTLoginSmsBindPhoneActivity;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;
import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class FTLoginBindPhoneActivity extends BaseLoginActivity<FtLoginBindPhoneActivityLayoutBinding, FTLoginBindPhonePresenter> implements FTLoginBindPhoneContact.View {

    private final Context mContext = this;

    FTLoginTitleView ftLoginTitleView;
    FTLoginCountryAndPhoneInputView ftLoginCountryAndPhoneInputView;
    private TextView tvGetSmsCode;
    /**
     * The same key is used for the launching intent's extras and for saved instance state, so
     * initData can read either source with one key.
     */
    private static final String INTENT_USER_CENTER_DATA = "INTENT_USER_CENTER_DATA";
    private UserCenterInfo mUserCenterInfo;

    public static void startActivity(Activity activity, UserCenterInfo userCenterInfo) {
        // A finishing caller gets no launch at all, so the new screen is never started from a
        // dying activity.
        if (activity.isFinishing()) {
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The info is put into a Bundle that is attached as extras, which is why initData reads it
        // back through getExtras().
        bundle.putParcelable(INTENT_USER_CENTER_DATA, userCenterInfo);
        intent.putExtras(bundle);
        intent.setClass(activity, FTLoginBindPhoneActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public FtLoginBindPhoneActivityLayoutBinding createViewBinding() {
        return FtLoginBindPhoneActivityLayoutBinding.inflate(getLayoutInflater());
    }

    @Override
    protected IPresenter.Factory<FTLoginBindPhonePresenter> createFactory() {
        return FTLoginBindPhonePresenter::new;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writing the current info here lets initData prefer it over the intent after the activity
        // is recreated.
        outState.putParcelable(INTENT_USER_CENTER_DATA, mUserCenterInfo);
    }


    @Override
    protected int getLayoutId() {

        return R.layout.ft_login_bind_phone_activity_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        FTLoginSentryEventUtils.addBreadCrumbs("login_bind_phone_page");
        FTLoginGioEventUtil.initGrowingIo(LoginGioEventTracker.commonGioEvent("SignUpV2MobileConnectView"));
        NotchTools.getFullScreenTools().setStatusBar(this, findViewById(android.R.id.content), true);
        ftLoginTitleView = findViewById(R.id.ft_login_title);
        ftLoginCountryAndPhoneInputView = findViewById(R.id.ft_country_mobile);
        tvGetSmsCode = findViewById(R.id.tv_get_sms_code);
        // The listener reads the input view at click time, so it uses the number and country that
        // are current when the user taps.
        tvGetSmsCode.setOnClickListener(v -> {
            Utils.hideKeyboard(mContext);
            SendAuthCodeRequest request = new SendAuthCodeRequest.Builder()
                    .setMobile(ftLoginCountryAndPhoneInputView.getMobileNum())
                    .setMobileCountryCode(ftLoginCountryAndPhoneInputView.getCountryNum())
                    .setMobileCountryName(ftLoginCountryAndPhoneInputView.getCountryName())
                    .setSource("bind_mobile")
                    .build();
            // The presenter reports success through getSmsCodeSuccess, which moves on to the SMS
            // screen.
            getSupportPresenter().getSmsCode(request);
            Map<String, Object> map = new HashMap<>();
            map.put("phone", ftLoginCountryAndPhoneInputView.getMobileNum());
            FTLoginSentryEventUtils.addBreadCrumbs("login_bind_phone_click", map);
        });
        // Sets the button's look and clickability from the number the input view holds now; later
        // changes arrive through onPhoneTextChanged.
        changeBtnStatus();
        // The enabled callback stops the dispatcher's default back handling while this screen is
        // active, so back only sends the cancel notification.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                FTLoginUnifyManager.getInstance().notifyBindMobileCancel(FTLoginBindPhoneActivity.this);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Saved state is checked first so a recreated screen keeps its own copy; the intent is
        // only the fallback.
        if (savedInstanceState != null && savedInstanceState.containsKey(INTENT_USER_CENTER_DATA)) {
            mUserCenterInfo = savedInstanceState.getParcelable(INTENT_USER_CENTER_DATA);
        } else if (getIntent() != null && getIntent().getExtras() != null) {
            mUserCenterInfo = getIntent().getExtras().getParcelable(INTENT_USER_CENTER_DATA);
        }
        // Without user info, the title, the country listener and the default-country load are all
        // skipped, but the send button wired in initView still works.
        if (mUserCenterInfo == null) {
            return;
        }

        ftLoginTitleView.updateViewWithData(new LoginTitleData(getString(R.string.ft_login_bind_phone_title_text),
                R.mipmap.icon_login_close));
        ftLoginTitleView.setOnTitleViewClickListener(() -> FTLoginUnifyManager.getInstance().notifyBindMobileCancel(this));

        ftLoginCountryAndPhoneInputView.setOnCountryViewClickListener(new FTLoginCountryAndPhoneInputView.OnCountryViewClickListener() {
            @Override
            public void onViewClick() {
                // Request code 0 is matched by case 0 in onActivityResult.
                SelectCountryActivity.startCountryCodeActivity(FTLoginBindPhoneActivity.this, 0);
            }

            @Override
            public void onPhoneTextChanged() {
                changeBtnStatus();
            }

        });
        // The presenter answers asynchronously through updateCountryCode.
        getSupportPresenter().loadDefaultCountryCode(mContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a non-OK code, so the current country stays unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // results coming back from the country picker
                case 0:
                // Codes 0 and 1 share one path: the chosen country is read from the
                // INTENT_COUNTRY_DATA extra.
                case 1:
                    if (null != data) {
                        CountryCodeBean countryCodeBean = data.getParcelableExtra("INTENT_COUNTRY_DATA");
                        // A bean is applied only when both its name and its code are non-empty; a
                        // partial bean leaves the view as it was.
                        if (countryCodeBean != null && !TextUtils.isEmpty(countryCodeBean.getCountry_name()) && !TextUtils.isEmpty(countryCodeBean.getCountry_code())) {
                            ftLoginCountryAndPhoneInputView.updateCountryInfo(countryCodeBean.getCountry_name(), countryCodeBean.getCountry_code());
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * updateCountryInfo takes the name first and the code second, the reverse of this method's parameters.
     */
    @Override
    public void updateCountryCode(String countryCode, String countryName) {
        ftLoginCountryAndPhoneInputView.updateCountryInfo(countryName, countryCode);
    }

    @Override
    public void getSmsCodeSuccess(SendVerifyCodeResultBean resultBean) {
        // With no result bean, the countdown is 0 and both kinds are null. With no user info,
        // idToken and the login method are empty strings.
        String idToken = mUserCenterInfo == null ? "" : mUserCenterInfo.getIdToken();
        // A bean with a countdown of 60 yields 60; the Long is unboxed only after its null check.
        long countdownValue = (null == resultBean || (null == resultBean.getCountDown())) ? 0 : resultBean.getCountDown();
        // The source "bind_mobile" matches the one sent in the SMS request. The country and number
        // are read from the input view again, not from the request.
        FTLoginSmsBindPhoneActivity.startActivity(this,
                ftLoginCountryAndPhoneInputView.getCountryNum(),
                ftLoginCountryAndPhoneInputView.getCountryName(),
                ftLoginCountryAndPhoneInputView.getMobileNum(),
                "bind_mobile",
                idToken,
                mUserCenterInfo == null ? "" : mUserCenterInfo.getUserInfoVo().getLastUsedLoginMethod(),
                null == resultBean ? null : resultBean.getSendKind(),
                null == resultBean ? null : resultBean.getAllKind(),
                countdownValue);
    }


    /**
     * Dark and clickable when the number is non-empty, light and not clickable otherwise; called
     * once from initView and then on each phone text change.
     */
    private void changeBtnStatus() {
        if (!TextUtils.isEmpty(ftLoginCountryAndPhoneInputView.getMobileNum())) {
            tvGetSmsCode.setBackgroundResource(R.drawable.ft_login_bg_login_button_dark);
            tvGetSmsCode.setClickable(true);
        } else {
            tvGetSmsCode.setBackgroundResource(R.drawable.ft_login_bg_login_button_light);
            tvGetSmsCode.setClickable(false);
        }
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        return this;
    }
}
