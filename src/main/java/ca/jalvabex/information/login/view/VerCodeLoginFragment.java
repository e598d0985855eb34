/*
 * Runs the sign-in screen where the user enters a mobile number and an SMS verification code.
 * Clicks are routed by view id through onNotFastClick to the presenter, either to send a code or
 * to confirm one. The presenter answers through the View callbacks: the countdown start, tick and
 * end, failure, the country code and the account list. The state of the login button is worked out
 * again on every edit of the phone or code field and on every privacy toggle. The country is
 * picked in CountryCodeActivity under request code 0, and both back paths rebuild
 * LoginMobileFragment from the current country and number.
 */
package ca.jalvabex.information.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.information.R;
import ca.jalvabex.information.accountlist.view.AccountListFragment;
import ca.jalvabex.information.base.BaseInformationFragment;
import ca.jalvabex.information.country.view.CountryCodeActivity;
import ca.jalvabex.information.injection.component.DaggerLoginComponent;
import ca.jalvabex.information.login.contact.VerCodeLoginContact;
import ca.jalvabex.information.login.presenter.VerLoginPresenter;
import ca.jalvabex.information.utils.InputValidator;
import ca.jalvabex.information.utils.ToastUtils;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import ca.jalvabex.information.widget.LoadingDialog;
import ca.jalvabex.information.widget.PhoneEditText;
import ca.jalvabex.information.widget.PrivacyView;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class VerCodeLoginFragment extends BaseInformationFragment<VerLoginPresenter> implements
        VerCodeLoginContact.View, View.OnClickListener {

    /**
     * Bundle keys written by newInstance and read back in initData; the two must stay in step.
     */
    private static final String COUNTRY_CODE = "countryCode";
    private static final String AREA_CODE = "areaCode";
    private static final String MOBILE = "mobile";

    private TextView countryCodeText, loginVerificationCountdownText;
    private EditText loginVerificationText, forgetPwdFirstText, forgetPwdSecondText;
    private View doLoginButton;
    private LinearLayout verificationLl, passwordLl;
    private PhoneEditText loginMobileText;
    private PrivacyView privacyView;
    private String verificationCode;
    private String mobile;

    /**
     * @param countryCode 国家id
     * @param areaCode 国家区号
     * @param mobile 手机号码
     */
    public static VerCodeLoginFragment newInstance(String countryCode, String areaCode, String mobile) {
        Bundle bundle = new Bundle();
        bundle.putString(COUNTRY_CODE, countryCode);
        bundle.putString(AREA_CODE, areaCode);
        bundle.putString(MOBILE, mobile);
        VerCodeLoginFragment fragment = new VerCodeLoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inject() {
        DaggerLoginComponent.create().inject(this);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.information_fragment_forget_password;
    }

    @Override
    protected void initData() {
        // These calls need the views bound in initView; if they were not, they would throw
        // NullPointerException.
        Bundle arguments = getArguments();
        if (arguments != null) {
            String countryCode = arguments.getString(COUNTRY_CODE);
            String areaCode = arguments.getString(AREA_CODE);
            String mobile = arguments.getString(MOBILE);
            // The arguments are used only when both codes are non-empty. A mobile number passed
            // with an empty area code is dropped, and the default country is loaded instead. The
            // area code is shown exactly as passed, not through the placeholder format that
            // updateCountryCode uses.
            if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(areaCode)) {
                loginMobileText.setCountryCode(countryCode);
                countryCodeText.setText(areaCode);
                loginMobileText.setText(mobile);
                return;
            }
        }
        // 默认加载当前国家id
        mPresenter.loadDefaultCountryCode(mContext);
    }

    @Override
    protected void initView(View view) {
        //  头部标题
        ((TextView) view.findViewById(R.id.login_title_text)).setText(R.string.login_mobile_title_text);
//        找回密码
        verificationLl = view.findViewById(R.id.login_forget_verification_ll);
        passwordLl = view.findViewById(R.id.login_forget_pwd_ll);
        //  发送验证码
        loginVerificationCountdownText = view.findViewById(R.id.login_verification_countdown_text);
        loginVerificationCountdownText.setOnClickListener(this);
        // 手机号码
        loginMobileText = view.findViewById(R.id.login_mobile_text);
        //  验证码
        loginVerificationText = view.findViewById(R.id.login_verification_text);
        //  第一次登录按钮
        doLoginButton = view.findViewById(R.id.login_do_btn);
        doLoginButton.setOnClickListener(this);
        view.findViewById(R.id.login_left_back).setOnClickListener(this);
        // The phone and code fields share one watcher, so an edit in either one re-evaluates the
        // login button.
        loginMobileText.addTextChangedListener(watcher);
        loginVerificationText.addTextChangedListener(watcher);
        //  用户填写的新密码
        forgetPwdFirstText = view.findViewById(R.id.login_pwd_first_text);
        //  用户再次填写的新密码
        forgetPwdSecondText = view.findViewById(R.id.login_pwd_second_text);
        //  眼睛
        setCheckSateListener(view.findViewById(R.id.login_pwd_first_check), forgetPwdFirstText);
        setCheckSateListener(view.findViewById(R.id.login_pwd_second_check), forgetPwdSecondText);
        //  第二次登录按钮
        View doLoginSecondButton = view.findViewById(R.id.login_do_second_btn);
        //  两次密码是否一致，是否可以点击
        TextWatcher dataWatcher = InputValidator.checkDoubleInputNullable(forgetPwdFirstText, forgetPwdSecondText, doLoginSecondButton);
        forgetPwdFirstText.addTextChangedListener(dataWatcher);
        forgetPwdSecondText.addTextChangedListener(dataWatcher);
        doLoginSecondButton.setOnClickListener(this);
        //  国家
        countryCodeText = view.findViewById(R.id.login_country_code_text);
        countryCodeText.setOnClickListener(this);
        //  隐私说明
        privacyView = view.findViewById(R.id.login_privacy);
        // Ticking or unticking the privacy view changes the button's look without any text edit,
        // so the state is recomputed here as well.
        privacyView.setPrivacyViewListener(() -> {
            changePasswordDoLoginState();
        });

    }

    /**
     *  登录条件的监听：手机号码输入&&验证码输入
     *  btn:按钮是否可以点击
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            changePasswordDoLoginState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 改变 登录按钮是否可以点击，按钮颜色
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void changePasswordDoLoginState() {
        // Consent is still missing only when the privacy view exists, is visible and is not
        // selected. A hidden privacy view never blocks login.
        boolean needCheck = privacyView != null && privacyView.getVisibility() == View.VISIBLE && !privacyView.isSelected();
        boolean canClick = !TextUtils.isEmpty(loginMobileText.getText().toString()) &&
                !TextUtils.isEmpty(loginVerificationText.getText().toString());
        // Clickability depends only on both fields being non-empty. The privacy state affects only
        // the background and elevation, so a click without consent still reaches onNotFastClick,
        // which shows the warning. For example, with phone and code filled in and privacy
        // unticked, the button is clickable but light with elevation 0.
        doLoginButton.setClickable(canClick);
        doLoginButton.setBackgroundResource(canClick && !needCheck
                ? R.drawable.bg_login_button_dark : R.drawable.bg_login_button_light);
        doLoginButton.setElevation(canClick && !needCheck ? 8f : 0f);
    }

    private void setCheckSateListener(CheckBox checkBox, EditText dataView) {
        InputValidator.setPasswordCheckSateListener(checkBox, dataView);
    }

    /**
     * Called once the code has been sent. The countdown text is left unclickable, as set in
     * onNotFastClick, until setVerificationSecondsEnd or sendVerificationFailed makes it clickable
     * again.
     */
    @Override
    public void setVerificationSecondsStart() {
        DialogManager.getInstance().dismissProgressDialog();
        // This colour lasts for the countdown; both the end and failure callbacks put back
        // app_theme_green.
        loginVerificationCountdownText.setTextColor(getResources().getColor(R.color.color_801CB9B6));
        ToastUtils.showToast(mContext, getResources().getString(R.string.information_loginToast_passwordCodeSend));
    }

    @Override
    public void sendVerificationFailed() {
        DialogManager.getInstance().dismissProgressDialog();
        loginVerificationCountdownText.setClickable(true);
        loginVerificationCountdownText.setText(getString(R.string.login_forget_send_code));
        loginVerificationCountdownText.setTextColor(getResources().getColor(R.color.app_theme_green));
    }

    /**
     * Called on each countdown tick with the seconds remaining, which are formatted into the
     * login_forget_seconds string.
     */
    @Override
    public void setVerificationSecondsRemains(long aLong) {
        loginVerificationCountdownText.setText( getResources().getString(R.string.login_forget_seconds, aLong));
    }

    @Override
    public void setVerificationSecondsEnd() {
        DialogManager.getInstance().dismissProgressDialog();
        loginVerificationCountdownText.setText(R.string.login_forget_send_code);
        loginVerificationCountdownText.setClickable(true);
        loginVerificationCountdownText.setTextColor(getResources().getColor(R.color.app_theme_green));
    }

    @Override
    public void dismissProgressDialog() {
        DialogManager.getInstance().dismissProgressDialog();
    }

    @Override
    public void showProgressDialog() {
        DialogManager.getInstance().showProgressDialog(new LoadingDialog(getActivity()));
    }

    /**
     * Makes the send-code text clickable again so the user can retry after a failure. The literal
     * message "unknown" is replaced with the generic server-error string; any other message is
     * shown as given.
     */
    @Override
    public void showFailedMessage(String message) {
        loginVerificationCountdownText.setClickable(true);
        DialogManager.getInstance().dismissProgressDialog();
        ToastUtils.showToast(mContext, "unknown".equals(message) ? mContext.getResources().getString(R.string.common_server_error) : message);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void updateCountryCode(String areaCode, String countryCode) {
        countryCodeText.setText(getResources().getString(R.string.information_country_code_placeholder, areaCode));
        loginMobileText.setCountryCode(countryCode);
    }

    @Override
    public void startAccountListFragment(UserCenterInfo info) {
        AccountListFragment fragment = AccountListFragment.instance(info);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        FragmentTransaction replaced = transaction.replace(R.id.information_main_container, fragment);
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.information_main_container, fragment, replaced);
        replaced.addToBackStack(VerCodeLoginFragment.class.getName())
                .commit();
    }

    @Override
    public void onNotFastClick(View v) {
        if (v.getId() == R.id.login_verification_countdown_text) {
            //  发送验证码
            String mobile = loginMobileText.getText().toString().trim().replace("-", "");
            DialogManager.getInstance().showProgressDialog(new LoadingDialog(getActivity()));
            mPresenter.startVerificationCountdown(mobile, countryCodeText.getText().toString(), loginMobileText.getCountryCode());
            // Blocks repeat sends until a callback makes the text clickable again.
            loginVerificationCountdownText.setClickable(false);
        } else if (v.getId() == R.id.login_left_back) {
            //  左上角返回键
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            // The shown country-code text is passed on as the area code, so the next screen gets
            // whatever format is displayed here.
            LoginMobileFragment fragment = LoginMobileFragment.newInstance(loginMobileText.getCountryCode(), countryCodeText.getText().toString(),
                    loginMobileText.getText() == null ? "" : loginMobileText.getText().toString());
            FragmentTransaction replaced = transaction.replace(R.id.information_main_container, fragment);
            VdsAgent.onFragmentTransactionReplace(transaction, R.id.information_main_container, fragment, replaced);
            // This commit is still applied after the state has been saved, at the cost of that
            // state not recording it.
            replaced.commitAllowingStateLoss();
        } else if (v.getId() == R.id.login_do_btn) {
            //  登录按钮
            String verificationCode = loginVerificationText.getText().toString().trim();
            String mobile = loginMobileText.getText().toString().trim().replace("-", "");
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showToast(mContext, getResources().getString(R.string.loginToast_input_phone));
                return;
            }
            if (TextUtils.isEmpty(verificationCode)) {
                ToastUtils.showToast(mContext, getResources().getString(R.string.loginToast_inputPasswordCode));
                return;
            }
            if (privacyView != null && privacyView.getVisibility() == View.VISIBLE && !privacyView.isSelected()) {
                privacyView.showWaring();
                return;
            }
            mPresenter.confirmVerification(verificationCode, mobile, countryCodeText.getText().toString(), loginMobileText.getCountryCode());
        } else if (v.getId() == R.id.login_country_code_text) {
            //  国家，点击跳转
            CountryCodeActivity.startCountryCodeActivity(this, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //    返回选择的国家区号
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // A missing intent or bean is ignored, and the current country stays in place.
            if (data == null) {
                return;
            }
            CountryCodeBean countryCode = data.getParcelableExtra("countryCode");
            if (countryCode == null) {
                return;
            }
            // The whole bean is kept as the view's tag, while the text shows only the formatted
            // area code.
            countryCodeText.setTag(countryCode);
            countryCodeText.setText(getResources().getString(R.string.information_country_code_placeholder, countryCode.getAreaCode()));
            loginMobileText.setCountryCode(countryCode.getCountryCode());
            // The typed number is cleared whenever a new country is picked.
            loginMobileText.setText("");
        }
    }

    /**
     * 返回手机号登录页面
     */
    public void onBack() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        LoginMobileFragment fragment = LoginMobileFragment.newInstance(loginMobileText.getCountryCode(), countryCodeText.getText().toString(),
                loginMobileText.getText() == null ? "" : loginMobileText.getText().toString());
        FragmentTransaction replaced = transaction.replace(R.id.information_main_container, fragment);
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.information_main_container, fragment, replaced);
        replaced.commitAllowingStateLoss();
    }
}
