/*
 * Drives a two-step sign-up screen. In the first step the user enters a phone number, requests a
 * verification code and submits it, optionally with an email. Once showPasswordView is called, the
 * user sets a password or skips that step. Clicks go through onNotFastClick to the injected
 * SignUpPresenter, and the ISignUpView callbacks update the countdown, the loading dialog and
 * navigation. The chosen country is held both as the phone field's country code and as mAreaCode,
 * and both are passed to the presenter for each code request and login. The number and code from
 * the first step are copied into fields so the password step can send them again.
 */
package ca.jalvabex.information.singup.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.utils.Utils;
import ca.jalvabex.information.R;
import ca.jalvabex.information.accountlist.view.AccountListFragment;
import ca.jalvabex.information.base.BaseInformationFragment;
import ca.jalvabex.information.country.view.CountryCodeActivity;
import ca.jalvabex.information.injection.component.DaggerLoginComponent;
import ca.jalvabex.information.login.LoginDelegate;
import ca.jalvabex.information.singup.presenter.SignUpPresenter;
import ca.jalvabex.information.utils.InputValidator;
import ca.jalvabex.information.utils.ToastUtils;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import ca.jalvabex.information.widget.LoadingDialog;
import ca.jalvabex.information.widget.PhoneEditText;
import ca.jalvabex.information.widget.PrivacyView;

/**
 * 注册页面
 */


public class SignUpFragment extends BaseInformationFragment<SignUpPresenter> implements ISignUpView {
    /**
     * This is the only character checked in an email, so "a.b" is rejected while "a@b" passes.
     */
    private static final String EMAIL_SIGNAL = "@";
    private PhoneEditText mobileEditText; //输入手机号码
    private TextView countDownText;//验证码倒计时
    private View doLoginButton;//登录按钮
    private EditText verificationEditText; //验证码编辑框
    private EditText firstPasswordText; //密码第一行输入框
    private EditText secondPasswordText; //密码第二行输入框
    private LinearLayout mobileLl;//输入手机号和输入验证码布局
    private LinearLayout passWordLl;//输入密码布局
    private ImageView loginLeftBack;//返回按钮
    private TextView login_skip_password;//跳过输入密码
    private PrivacyView privacyView;//隐私政策View
    private TextView countryCodeText; //选择国家区号Text

    /**
     * Holds the area code already formatted through the placeholder string, not the raw code, and
     * is sent to the presenter in that form; it stays empty until updateCountryCode or a country
     * selection sets it.
     */
    private String mAreaCode = "";
    /**
     * Set when the login button is pressed and read again when the password is saved, so both
     * requests carry the same email.
     */
    private String email; //输入的邮箱地址
    private EditText emailEditText;
    /**
     * Stays null until showPasswordView fills it; the password step sends this field, not the
     * value typed at login time.
     */
    private String verificationCode; //验证码
    private String mobile; //输入的手机号码

    /**
     * Shared by the mobile and verification inputs, so an edit to either one re-checks the login
     * button.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            changePasswordDoLoginState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void inject() {
        // Builds a new component on each call and fills mPresenter, which initData and the click
        // handlers use.
        DaggerLoginComponent.create().inject(this);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.information_fragment_signup;
    }

    @Override
    protected void initData() {
        // Loads the starting country for mContext before the user can request a code.
        mPresenter.getDefaultCountryCode(mContext);
    }

    @Override
    protected void initView(View view) {
        TextView tvTitle = view.findViewById(R.id.login_title_text);
        tvTitle.setText(R.string.singup_title_text);
        countDownText = (TextView) view.findViewById(R.id.login_verification_countdown_text);
        mobileLl = view.findViewById(R.id.signup_mobile_ll); //获取输入手机号、输入验证码布局
        passWordLl = view.findViewById(R.id.signup_password_ll); //输入密码布局
        mobileEditText = (PhoneEditText) view.findViewById(R.id.login_mobile_text);
        verificationEditText = (EditText) view.findViewById(R.id.login_verification_text);
        emailEditText = view.findViewById(R.id.singup_email_text);
        doLoginButton = view.findViewById(R.id.login_do_btn);
        //监听按钮状态
        mobileEditText.addTextChangedListener(watcher);
        verificationEditText.addTextChangedListener(watcher);
        // Clicks on these views, and on the others registered with this below, all arrive in
        // onNotFastClick, which branches on the view id.
        doLoginButton.setOnClickListener(this);
        countDownText.setOnClickListener(this);

        loginLeftBack = (ImageView) view.findViewById(R.id.login_left_back);
        loginLeftBack.setOnClickListener(this);
        login_skip_password = (TextView) view.findViewById(R.id.login_skip_password);
        login_skip_password.setOnClickListener(this);
        firstPasswordText = (EditText) view.findViewById(R.id.login_pwd_first_text);
        secondPasswordText = (EditText) view.findViewById(R.id.login_pwd_second_text);
        CheckBox firstEyeCb = (CheckBox) view.findViewById(R.id.login_pwd_first_check);
        CheckBox secondEyeCb = (CheckBox) view.findViewById(R.id.login_pwd_second_check);
        // Ties each eye checkbox to its own password field.
        InputValidator.setPasswordCheckSateListener(firstEyeCb, firstPasswordText);
        InputValidator.setPasswordCheckSateListener(secondEyeCb, secondPasswordText);
        privacyView = view.findViewById(R.id.login_privacy);
        // Ticking or unticking the privacy agreement re-runs the same check as a text edit,
        // because acceptance affects the button background.
        privacyView.setPrivacyViewListener(() -> changePasswordDoLoginState());
        View doPwdBtn = view.findViewById(R.id.login_do_pwd_btn);
        doPwdBtn.setOnClickListener(this);
        // This watcher controls doPwdBtn on its own, apart from doLoginButton, and is attached to
        // both password fields.
        TextWatcher pwdWatcher = InputValidator.checkDoubleInputNullable(firstPasswordText, secondPasswordText, doPwdBtn);
        firstPasswordText.addTextChangedListener(pwdWatcher);
        secondPasswordText.addTextChangedListener(pwdWatcher);
        countryCodeText = view.findViewById(R.id.login_country_code_text);
        countryCodeText.setOnClickListener(this);
    }

    /**
     * privacyStatus is true when the privacy view is shown but not accepted, and inputAvaliable is
     * true when both mobile and code are non-empty. Clickability follows the input alone, while
     * the dark background needs both input and acceptance. For example, with a number and a code
     * typed but privacy unticked, the button is clickable but light, and a click then shows the
     * privacy warning.
     */
    private void changePasswordDoLoginState() {
        boolean privacyStatus = privacyView != null && privacyView.getVisibility() == View.VISIBLE && !privacyView.isSelected();
        boolean inputAvaliable = !TextUtils.isEmpty(mobileEditText.getText().toString())
                && !TextUtils.isEmpty(verificationEditText.getText().toString());
        doLoginButton.setClickable(inputAvaliable);
        doLoginButton.setBackgroundResource(inputAvaliable && !privacyStatus ? R.drawable.bg_login_button_dark : R.drawable.bg_login_button_light);
    }

    /**
     * Replaces the main container with the account list and records the transaction on the back
     * stack under this class name, so pressing back returns to sign-up.
     */
    private void startAccountListFragment(UserCenterInfo userInfo) {
        AccountListFragment accountListFragment = AccountListFragment.instance(userInfo);
        FragmentTransaction trans = getFragmentManager().beginTransaction();
        trans.replace(R.id.information_main_container, accountListFragment).
                addToBackStack(SignUpFragment.class.getName()).commit();
    }


    @Override
    public void onNotFastClick(View v) {
        int id = v.getId();
        if (id == R.id.login_left_back) {
            // Pops at once instead of scheduling the pop.
            getFragmentManager().popBackStackImmediate();
        } else if (id == R.id.login_verification_countdown_text) {
            // Dashes in the typed number are removed, e.g. "555-1234" becomes "5551234".
            String inputMobile = mobileEditText.getText().toString().trim().replace("-", "");
            // The code button is dimmed and disabled right away; sendVerificationFailed or
            // setVerificationSecondsEnd makes it clickable again.
            countDownText.setTextColor(getResources().getColor(R.color.color_801CB9B6));
            mPresenter.startVerificationCountDown(inputMobile, mobileEditText.getCountryCode(), mAreaCode);
            countDownText.setClickable(false);
        } else if (id == R.id.login_do_btn) {
            // These locals hide the fields of the same name; the fields are filled only in
            // showPasswordView.
            String verificationCode = verificationEditText.getText().toString().trim();
            String mobile = mobileEditText.getText().toString().trim().replace("-", "");
            email = emailEditText.getText().toString().trim();
            // The checks run in order and stop at the first failure: empty mobile, empty code, a
            // malformed email, then privacy not accepted.
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showToast(mContext, getResources().getString(R.string.loginToast_input_phone));
                return;
            }
            if (TextUtils.isEmpty(verificationCode)) {
                ToastUtils.showToast(mContext, getResources().getString(R.string.loginToast_inputPasswordCode));
                return;
            }
            // An empty email is allowed; only a non-empty one must contain the @ sign.
            if (!TextUtils.isEmpty(email) && !email.contains(EMAIL_SIGNAL)) {
                ToastUtils.showToast(mContext, getResources().getString(R.string.need_receiptsEmailFormatError));
                return;
            }
            if (privacyView != null && privacyView.getVisibility() == View.VISIBLE && !privacyView.isSelected()) {
                privacyView.showWaring();
                return;
            }
            // Sends both the phone field's country code and the formatted mAreaCode.
            mPresenter.requestLogin(verificationCode, mobile, mobileEditText.getCountryCode(), mAreaCode, email);
        } else if (id == R.id.login_do_pwd_btn) {
            String firstPasswordStr = firstPasswordText.getText().toString().trim();
            String secondPasswordStr = secondPasswordText.getText().toString().trim();
            // The keyboard is hidden even when the two passwords differ.
            Utils.hideKeyboard(mContext);
            // The password is sent only when both entries match, together with the mobile, code
            // and email saved from the first step.
            if (InputValidator.checkPasswordSame(mContext, firstPasswordStr, secondPasswordStr)) {
                mPresenter.setPassword(verificationCode, mobile, firstPasswordStr, email, mobileEditText.getCountryCode());
            }
        } else if (id == R.id.login_country_code_text) {
            // onActivityResult checks for request code 0 to pick up the chosen country.
            CountryCodeActivity.startCountryCodeActivity(this, 0);
        } else if (id == R.id.login_skip_password) {
            // Skipping ends sign-up without a password by reporting login success directly.
            LoginDelegate.notifyLoginSuccess();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Each call creates a new LoadingDialog for the current activity and hands it to the
        // shared DialogManager.
        DialogManager.getInstance().showProgressDialog(new LoadingDialog(getActivity()));
    }

    @Override
    public void dismissLoadingDialog() {
        DialogManager.getInstance().dismissProgressDialog();
    }

    @Override
    public void setVerificationSecondsStart() {
        // Keeps the dimmed color set on click and tells the user that a code was sent.
        countDownText.setTextColor(getResources().getColor(R.color.color_801CB9B6));
        ToastUtils.showToast(mContext, getResources().getString(R.string.information_loginToast_passwordCodeSend));
    }

    @Override
    public void sendVerificationFailed() {
        // Restores the code button to its clickable green send state so the user can try again.
        countDownText.setClickable(true);
        countDownText.setText(getString(R.string.login_forget_send_code));
        countDownText.setTextColor(getResources().getColor(R.color.app_theme_green));
    }

    @Override
    public void setVerificationSecondsRemains(long time) {
        // The remaining seconds fill the countdown string, so 30 is shown through the
        // login_forget_seconds format.
        countDownText.setText(getResources().getString(R.string.login_forget_seconds, time));
    }

    @Override
    public void setVerificationSecondsEnd() {
        // Ends in the same state as sendVerificationFailed: send text, clickable and green.
        countDownText.setText(R.string.login_forget_send_code);
        countDownText.setClickable(true);
        countDownText.setTextColor(getResources().getColor(R.color.app_theme_green));

    }

    @Override
    public void requestLoginSuccess(UserCenterInfo responsBean) {
    }

    @Override
    public void showPasswordView() {
        // 保存已输入的手机号和验证码，供设置密码时使用
        mobile = mobileEditText.getText().toString().trim().replace("-", "");
        verificationCode = verificationEditText.getText().toString().trim();
        // Switches to the password step by hiding the back button and the phone and code inputs,
        // then showing the password inputs and the skip link.
        loginLeftBack.setVisibility(View.GONE);
        mobileLl.setVisibility(View.GONE);
        passWordLl.setVisibility(View.VISIBLE);
        login_skip_password.setVisibility(View.VISIBLE);
    }

    @Override
    public void startAccountList(UserCenterInfo userInfo) {
        startAccountListFragment(userInfo);
    }

    @Override
    public void updateCountryCode(String countryCode, String areaCode) {
        // mAreaCode gets the same formatted text that is shown on screen, not the raw areaCode.
        mAreaCode = getResources().getString(R.string.information_country_code_placeholder, areaCode);
        countryCodeText.setText(getResources().getString(R.string.information_country_code_placeholder, areaCode));
        mobileEditText.setCountryCode(countryCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles only a successful result from the country picker with request code 0; null data
        // or a missing extra leaves the current country unchanged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            CountryCodeBean country = data.getParcelableExtra("countryCode");
            if (null == country) {
                return;
            }
            mAreaCode = getResources().getString(R.string.information_country_code_placeholder, country.getAreaCode());
            // The chosen bean is kept on the text view as its tag.
            countryCodeText.setTag(country);
            countryCodeText.setText(getResources().getString(R.string.information_country_code_placeholder, country.getAreaCode()));
            mobileEditText.setCountryCode(country.getCountryCode());
            // The typed number is cleared after a country change.
            mobileEditText.setText("");
        }
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        // The fragment itself acts as the page's lifecycle owner.
        return this;
    }

}
