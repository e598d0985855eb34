/*
 * Handles password recovery in two stages within one layout. In the first stage the user enters a
 * mobile number and a code; in the second the new password is typed twice. The countdown label
 * requests a code, and confirmVerification checks it. showPasswordView then swaps the layouts and
 * caches the mobile and code for the later resetPassword call. Each request sends the text of
 * countryCodeText as the area code and the country code held by loginMobileText. Going back
 * replaces the container with LoginMobileFragment, carrying the current inputs. An unregistered
 * number can clear the back stack and show LoginFragment.
 */
package ca.jalvabex.information.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.utils.Utils;
import ca.jalvabex.information.Action;
import ca.jalvabex.information.R;
import ca.jalvabex.information.base.BaseInformationFragment;
import ca.jalvabex.information.country.view.CountryCodeActivity;
import ca.jalvabex.information.injection.component.DaggerLoginComponent;
import ca.jalvabex.information.login.LoginDelegate;
import ca.jalvabex.information.login.presenter.ForgetPasswordPresenter;
import ca.jalvabex.information.utils.InputValidator;
import ca.jalvabex.information.utils.ToastUtils;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import ca.jalvabex.information.widget.LoadingDialog;
import ca.jalvabex.information.widget.PhoneEditText;

import com.growingio.android.sdk.autoburry.VdsAgent;

/**
 * 忘记密码页面
 */
public class ForgetPasswordFragment extends BaseInformationFragment<ForgetPasswordPresenter> implements IForgetPasswordView {
    /**
     * Argument keys written by newInstance and read back in initData.
     */
    private static final String COUNTRY_CODE = "countryCode";
    private static final String AREA_CODE = "areaCode";
    private static final String MOBILE = "mobile";

    private LinearLayout verificationLl;
    private LinearLayout passwordLl;

    //验证码模式
    private PhoneEditText loginMobileText;
    private EditText loginVerificationText;
    private TextView loginVerificationCountdownText;
    private TextView countryCodeText;
    //密码模式
    private EditText forgetPwdFirstText;
    private EditText forgetPwdSecondText;
    /**
     * Set only by showPasswordView and sent with resetPassword; null until the verification stage
     * has passed.
     */
    private String verificationCode;
    private String mobile;

    /**
     * The arguments are optional. initData prefills the form only when both countryCode and
     * areaCode are non-empty, and mobile may be null.
     */
    public static ForgetPasswordFragment newInstance(String countryCode, String areaCode, String mobile) {
        Bundle bundle = new Bundle();
        bundle.putString(COUNTRY_CODE, countryCode);
        bundle.putString(AREA_CODE, areaCode);
        bundle.putString(MOBILE, mobile);
        ForgetPasswordFragment forgetPasswordFragment = new ForgetPasswordFragment();
        forgetPasswordFragment.setArguments(bundle);
        return forgetPasswordFragment;
    }

    @Override
    protected void inject() {
        DaggerLoginComponent.create().inject(ForgetPasswordFragment.this);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.information_fragment_forget_password;
    }

    @Override
    protected void initData() {
        // Writes to loginMobileText and countryCodeText, so it relies on initView having run
        // first.
        Bundle bundle = getArguments();
        if (null != bundle) {
            String countryCode = bundle.getString(COUNTRY_CODE);
            String areaCode = bundle.getString(AREA_CODE);
            String mobile = bundle.getString(MOBILE);
            // Both codes must be present to prefill. Otherwise the default country is requested
            // instead, and any passed mobile is ignored.
            if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(areaCode)) {
                loginMobileText.setCountryCode(countryCode);
                countryCodeText.setText(areaCode);
                loginMobileText.setText(mobile);
                return;
            }
        }
        mPresenter.loadDefaultCountryCode(mContext);
    }

    @Override
    protected void initView(View layout) {
        TextView loginTitleText = layout.findViewById(R.id.login_title_text);
        loginTitleText.setText(R.string.login_forget_title);

        verificationLl = layout.findViewById(R.id.login_forget_verification_ll);
        passwordLl = layout.findViewById(R.id.login_forget_pwd_ll);

        loginVerificationCountdownText = layout.findViewById(R.id.login_verification_countdown_text);
        loginVerificationCountdownText.setOnClickListener(this);

        loginMobileText = layout.findViewById(R.id.login_mobile_text);

        loginVerificationText = layout.findViewById(R.id.login_verification_text);

        View loginDoBtn = layout.findViewById(R.id.login_do_btn);
        loginDoBtn.setOnClickListener(this);

        View loginLeftBack = layout.findViewById(R.id.login_left_back);
        loginLeftBack.setOnClickListener(this);

        // The same watcher instance, built from both fields and the submit button, is attached to
        // each field, so an edit in either field re-runs it.
        TextWatcher textWatcher = InputValidator.addPhoneAndVerificationLinkageTextWatcher(loginMobileText, loginVerificationText, loginDoBtn);
        //手机号
        loginMobileText.addTextChangedListener(textWatcher);
        //验证码
        loginVerificationText.addTextChangedListener(textWatcher);

        //密码
        forgetPwdFirstText = layout.findViewById(R.id.login_pwd_first_text);
        forgetPwdSecondText = layout.findViewById(R.id.login_pwd_second_text);

        CheckBox firstEyesCheck = layout.findViewById(R.id.login_pwd_first_check);
        setCheckSateListener(firstEyesCheck, forgetPwdFirstText);
        CheckBox secondEyesCheck = layout.findViewById(R.id.login_pwd_second_check);
        setCheckSateListener(secondEyesCheck, forgetPwdSecondText);
        View doSecondBtn = layout.findViewById(R.id.login_do_second_btn);
        // Likewise, one watcher over both password fields and the second button is attached to
        // each password field.
        TextWatcher loginPasswordWatcher = InputValidator.checkDoubleInputNullable(forgetPwdFirstText, forgetPwdSecondText, doSecondBtn);
        //密码
        forgetPwdFirstText.addTextChangedListener(loginPasswordWatcher);
        //确认密码
        forgetPwdSecondText.addTextChangedListener(loginPasswordWatcher);
        doSecondBtn.setOnClickListener(this);

        //国家编码
        countryCodeText = layout.findViewById(R.id.login_country_code_text);
        countryCodeText.setOnClickListener(this);

    }


    private void setCheckSateListener(CheckBox checkBox, EditText editText) {
        InputValidator.setPasswordCheckSateListener(checkBox, editText);
    }


    @Override
    public void setVerificationSecondsStart() {
        // Leaves clickability alone; the click handler already disabled the label before the
        // request.
        loginVerificationCountdownText.setTextColor(getResources().getColor(R.color.color_801CB9B6));
        ToastUtils.showToast(mContext, getResources().getString(R.string.information_loginToast_passwordCodeSend));
    }

    @Override
    public void sendVerificationFailed() {
        // 设置点击态
        loginVerificationCountdownText.setClickable(true);
        // 设置txt
        loginVerificationCountdownText.setText(getString(R.string.login_forget_send_code));
        // 设置颜色
        loginVerificationCountdownText.setTextColor(getResources().getColor(R.color.app_theme_green));
    }

    @Override
    public void sendVerificationFailedNotRegister() {
        // 手机号未注册, 弹窗提示
        LoginDelegate.getLoginBridge().showDialog(mContext, new Action() {
            @Override
            public void actSuccess() {
                // Nothing happens if the fragment no longer has a FragmentManager when the dialog
                // is confirmed.
                if (getFragmentManager() != null) {
                    FragmentManager fragmentManager = getFragmentManager();
                    int backStackSize = fragmentManager.getBackStackEntryCount();
                    // Pops once per back stack entry. Each popBackStack call only queues a pop,
                    // and the replace below is queued after them, so it runs once the pops are
                    // done.
                    for (int i = backStackSize; i > 0; i--) {
                        fragmentManager.popBackStack();
                    }
                    // 回到登录页
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    LoginFragment loginFragment = LoginFragment.newInstance();
                    FragmentTransaction replaced = transaction.replace(R.id.information_main_container, loginFragment);
                    VdsAgent.onFragmentTransactionReplace(transaction, R.id.information_main_container, loginFragment, replaced);
                    // commitAllowingStateLoss lets the switch go through even if the host state
                    // was already saved.
                    replaced.commitAllowingStateLoss();
                }
            }

            @Override
            public void actFailed() {
                // Declining the dialog only re-enables the send label, since the click handler
                // disabled it.
                loginVerificationCountdownText.setClickable(true);
            }
        });
    }

    @Override
    public void setVerificationSecondsRemains(long remains) {
        loginVerificationCountdownText.setText(getResources().getString(R.string.login_forget_seconds, +remains));
    }

    @Override
    public void setVerificationSecondsEnd() {
        // Resets the text, clickability and colour so a new code can be requested.
        loginVerificationCountdownText.setText(R.string.login_forget_send_code);
        loginVerificationCountdownText.setClickable(true);
        loginVerificationCountdownText.setTextColor(getResources().getColor(R.color.app_theme_green));
    }

    @Override
    public void showPasswordView() {
        // Caches the hyphen-free mobile and the code as they were when verification passed.
        // resetPassword later sends these cached values, not the hidden fields.
        mobile = loginMobileText.getText().toString().trim().replace("-", "");
        verificationCode = loginVerificationText.getText().toString().trim();
        verificationLl.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(verificationLl, View.GONE);
        passwordLl.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(passwordLl, View.VISIBLE);
    }

    @Override
    public void resetPasswordSuccess() {
        // Returns to the previous back stack entry once the password has been reset.
        getFragmentManager().popBackStackImmediate();
    }

    @Override
    public void showFailedMessage(String msg) {
        // 服务器异常，显示通用信息
        String errorStr = "unknown".equals(msg) ? mContext.getResources().getString(R.string.common_server_error) : msg;
        ToastUtils.showToast(mContext, errorStr);
    }

    @Override
    public void dimissProgressDialog() {
        DialogManager.getInstance().dismissProgressDialog();
    }

    @Override
    public void showProgressDialog() {
        DialogManager.getInstance().showProgressDialog(new LoadingDialog(getActivity()));
    }

    @Override
    public void updateCountryCode(String countryName, String countryCode) {
        // The formatted label text set here is what later requests read back as the area code.
        countryCodeText.setText(getResources().getString(R.string.information_country_code_placeholder, countryName));
        loginMobileText.setCountryCode(countryCode);
    }

    @Override
    public void onNotFastClick(View view) {
        if (view.getId() == R.id.login_verification_countdown_text) {
            // Sends the hyphen-free mobile, the label text and the phone field's country code,
            // then disables the label. sendVerificationFailed, setVerificationSecondsEnd and
            // actFailed are the paths that enable it again.
            String mobile = loginMobileText.getText().toString().trim().replace("-", "");
            //弹出进度框
            DialogManager.getInstance().showProgressDialog(new LoadingDialog(getActivity()));
            mPresenter.startVerificationCountdown(mobile, countryCodeText.getText().toString(), loginMobileText.getCountryCode());
            //按钮不可点击
            loginVerificationCountdownText.setClickable(false);
        } else if (view.getId() == R.id.login_left_back) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Replaces the fragment rather than popping it, handing the current country, label
            // text and typed number to LoginMobileFragment; a null text becomes an empty string.
            LoginMobileFragment loginMobileFragment = LoginMobileFragment.newInstance(loginMobileText.getCountryCode(), countryCodeText.getText().toString(), (loginMobileText.getText() != null) ? loginMobileText.getText().toString() : "");
            FragmentTransaction replaced = transaction.replace(R.id.information_main_container, loginMobileFragment);
            VdsAgent.onFragmentTransactionReplace(transaction, R.id.information_main_container, loginMobileFragment, replaced);
            replaced.commitAllowingStateLoss();
        } else if (view.getId() == R.id.login_do_btn) {
            String code = loginVerificationText.getText().toString().trim();
            String mobile = loginMobileText.getText().toString().trim().replace("-", "");
            // The mobile is checked before the code, so when both are empty only the phone toast
            // appears.
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showToast(mContext, getResources().getString(R.string.loginToast_input_phone));
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(mContext, getResources().getString(R.string.loginToast_inputPasswordCode));
                return;
            }
            //弹出进度框
            DialogManager.getInstance().showProgressDialog(new LoadingDialog(getActivity()));
            mPresenter.confirmVerification(code, mobile, countryCodeText.getText().toString(), loginMobileText.getCountryCode());
        } else if (view.getId() == R.id.login_do_second_btn) {
            String firstPwd = forgetPwdFirstText.getText().toString().trim();
            String secondPwd = forgetPwdSecondText.getText().toString().trim();
            Utils.hideKeyboard(mContext);
            // Only matching passwords go on to the dialog and the reset request.
            boolean isSame = InputValidator.checkPasswordSame(mContext, firstPwd, secondPwd);
            if (isSame) {
                //弹出进度框
                DialogManager.getInstance().showProgressDialog(new LoadingDialog(getActivity()));
                //忘记密码调用接口
                mPresenter.resetPassword(verificationCode, mobile, firstPwd, countryCodeText.getText().toString(), loginMobileText.getCountryCode());
            }
        } else if (view.getId() == R.id.login_country_code_text) {
            // Request code 0 is the one onActivityResult expects.
            CountryCodeActivity.startCountryCodeActivity(this, 0);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            CountryCodeBean codeBean = data.getParcelableExtra("countryCode");
            if (codeBean == null) {
                return;
            }
            // Keeps the whole picked bean as the label's tag, while the label shows its area code.
            countryCodeText.setTag(codeBean);
            countryCodeText.setText(getResources().getString(R.string.information_country_code_placeholder, codeBean.getAreaCode()));
            loginMobileText.setCountryCode(codeBean.getCountryCode());
            // Clears the number so digits typed for the old country are not kept under the new
            // one.
            loginMobileText.setText("");
        }
    }

    /**
     * Same navigation as the layout's back button: it replaces the container with
     * LoginMobileFragment carrying the current inputs instead of popping the back stack.
     */
    public void onBack() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        LoginMobileFragment loginMobileFragment = LoginMobileFragment.newInstance(loginMobileText.getCountryCode(), countryCodeText.getText().toString(), (loginMobileText.getText() == null) ? "" : loginMobileText.getText().toString());
        FragmentTransaction replaced = transaction.replace(R.id.information_main_container, loginMobileFragment);
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.information_main_container, loginMobileFragment, replaced);
        replaced.commitAllowingStateLoss();
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        // Returns the fragment itself as the page lifecycle owner.
        return this;
    }
}
