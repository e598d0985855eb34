/*
 * Runs a two-step phone flow used for both sign-up and password reset; the page type given to
 * newInstance picks the title, button labels, toasts and the type sent to the server. In step one
 * the user asks for a one-time code and then submits phone and code for checking. Only when that
 * check succeeds are the phone and code stored, the step-one panel swapped for step two, and step
 * set to 2. In step two the entered password is posted with the stored phone and code, and then
 * LoginActivity logs in with it. A 60-second CountDownTimer keeps the code button disabled and
 * shows the remaining seconds after each code is sent.
 */
package com.ca.jalvabex.customer.business.login.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.jalvabex.android.analytics.openinstall.OpenInstallManager;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.gioTracker.SignUpEventTracker;
import com.ca.jalvabex.customer.business.login.activity.LoginActivity;
import com.ca.jalvabex.customer.utils.PatternUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.widget.dialog.CusLoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.GetBuilder;
import com.library.okhttp3.builder.PostFormBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import okhttp3.Headers;

public class RegisterFragment extends BaseFragment {

    private LinearLayout llStepOne;
    private LinearLayout llStepTwo;
    private EditText etInputPhone;
    private EditText etInputPassCode;
    private TextView tvPassCode;
    private TextView tvNext;
    private EditText etInputPsw;
    private EditText etInputPswAgain;
    private String pageType;
    private TextView tvTitleRegister;
    private ImageView ivPasswordOne;
    private ImageView ivPasswordTwo;
    /**
     * 1 while collecting phone and code, 2 once the server accepts the code; the shared next
     * button branches on it.
     */
    private int step = 1;
    /**
     * Set together with userPassCode only when requestCheckPassCode succeeds, and both are sent by
     * requestSubmitPsw; they stay null until then.
     */
    private String userMobile;
    private String userPassCode;


    /**
     * Expects "LOGIN_MODULE_REGISTER" or "LOGIN_MODULE_FORGET", the values LoginFragment passes.
     * Any other value leaves the title unset and sends an empty type to the server.
     */
    public static RegisterFragment newInstance(String currentPageType) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_LOGIN_PAGE_TYPE", currentPageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        tvTitleRegister = (TextView) view.findViewById(R.id.tv_title_register);
        //第一步
        ivPasswordOne = (ImageView) view.findViewById(R.id.iv_password_one);
        ivPasswordTwo = (ImageView) view.findViewById(R.id.iv_password_two);
        llStepOne = (LinearLayout) view.findViewById(R.id.ll_step_one);
        etInputPhone = (EditText) view.findViewById(R.id.et_input_phone);
        etInputPassCode = (EditText) view.findViewById(R.id.et_input_pass_code);
        tvPassCode = (TextView) view.findViewById(R.id.tv_pass_code_register);
        tvPassCode.setOnClickListener(this);
        //第二步
        llStepTwo = (LinearLayout) view.findViewById(R.id.ll_step_two);
        etInputPsw = (EditText) view.findViewById(R.id.et_input_psw);
        etInputPswAgain = (EditText) view.findViewById(R.id.et_input_psw_again);
        tvNext = (TextView) view.findViewById(R.id.tv_next_login);
        tvNext.setOnClickListener(this);
        ImageView ivBack = (ImageView) view.findViewById(R.id.iv_back_register);
        ivBack.setOnClickListener(this);
        view.findViewById(R.id.ll_to_login).setOnClickListener(this);
        view.findViewById(R.id.iv_password_click_one).setOnClickListener(this);
        view.findViewById(R.id.iv_password_click_two).setOnClickListener(this);

    }

    /**
     * 初始化变量数据
     *
     * @param bundle
     */
    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        // The title depends on the page type, but the page-view event below is sent whatever the
        // type is.
        pageType = bundle.getString("KEY_LOGIN_PAGE_TYPE");
        if (TextUtils.equals(pageType, "LOGIN_MODULE_REGISTER")) {
            //设置不同的标题
            tvTitleRegister.setText(getString(R.string.login_titleRegister));
        } else if (TextUtils.equals(pageType, "LOGIN_MODULE_FORGET")) {
            tvTitleRegister.setText(getString(R.string.login_titleForgetPassword));
        }
        SignUpEventTracker.Companion.getInstance().sendSignUpEvent(SignUpEventTracker.Events.SIFN_UP_PAGE_VIEW.getMark());
    }

    /**
     * Same masked/visible toggle as the login screen, with the icon passed in so each of the two
     * password fields has its own. Unlike the login screen, there is no check for an empty field
     * first.
     */
    private void showOrHide(EditText mEdtShowPsw, ImageView mIvShowOrHide) {
        // 记录光标的位置
        int pos = mEdtShowPsw.getSelectionStart();
        if (mEdtShowPsw.getInputType() != (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
            mEdtShowPsw.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);// 隐藏密码
            mIvShowOrHide.setImageResource(R.mipmap.ic_login_hide);
        } else {
            mEdtShowPsw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    | InputType.TYPE_CLASS_TEXT); // 显示密码
            mIvShowOrHide.setImageResource(R.mipmap.ic_login_show);
        }
        mEdtShowPsw.setSelection(pos); // 设置光标位置
    }

    /**
     * 填充布局
     *
     * @return
     */
    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void onNotFastClickCallBack(View view) {
        switch (view.getId()) {
            case R.id.iv_back_register:
                ((LoginActivity) context).back();
                break;
            // Each eye icon toggles only its own field: one for the password, two for the
            // confirmation.
            case R.id.iv_password_click_one:
                showOrHide(etInputPsw, ivPasswordOne);
                break;
            case R.id.iv_password_click_two:
                showOrHide(etInputPswAgain, ivPasswordTwo);
                break;
            // Returns to login first, then records the event.
            case R.id.ll_to_login:
                ((LoginActivity) context).back();
                SignUpEventTracker.Companion.getInstance().sendSignUpEvent(SignUpEventTracker.Events.SIFN_UP_ACCOUNT_LOGIN.getMark());
                break;
            case R.id.tv_next_login:
                // One button serves both steps; which request it sends depends on step.
                if (step == 1) {//校验验证码
                    String mobile = etInputPhone.getText().toString().trim();
                    String code = etInputPassCode.getText().toString().trim();
                    // && short-circuits, so a bad phone number stops before the code is checked
                    // and only one toast appears.
                    if (checkPhoneNumber(mobile) && checkPassCode(code)) {
                        requestCheckPassCode(mobile, code);
                    }
                } else if (step == 2) {  // 提交密码
                    String psw = etInputPsw.getText().toString().trim();
                    String again = etInputPswAgain.getText().toString().trim();
                    // Passwords are trimmed before comparing, so surrounding spaces are ignored on
                    // both.
                    if (checkPswAndPswAgain(psw, again)) {
                        requestSubmitPsw(psw);
                    }
                }
                break;
            case R.id.tv_pass_code_register:
                // Sending a code only requires a valid phone; the code field is not looked at.
                String mobile = etInputPhone.getText().toString().trim();
                if (checkPhoneNumber(mobile)) {
                    requestPassCode(mobile);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交密码
     *
     * @param psw
     */
    private void requestSubmitPsw(final String psw) {
        // Posts code, mobile and password to baseUrl + "users". Failure shows the server message
        // and leaves step at 2, so the user can submit again. Success shows a toast for the page
        // type and then logs in through LoginActivity with the stored mobile and the new password.
        CusLoadingDialog.showLoading(context);
        String url = FTApplication.getApp().getBaseUrl() + "users";
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url)
                .addParams("code", userPassCode)
                .addParams("mobile", userMobile)
                .addParams("password", psw);
        postFormBuilder.headers(RequestUtils.assembleRequestHeaders()).build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int code, String message) {
                CusLoadingDialog.dismissLoading();
                CusToast.showToast(message);
            }

            @Override
            public void onSuccess(String response, Headers headers, int headersValue) {
                CusLoadingDialog.dismissLoading();
                // Only sign-up reports the registration to OpenInstallManager and sends the
                // success event; reset shows just its toast.
                if (TextUtils.equals(pageType, "LOGIN_MODULE_REGISTER")) {
                    CusToast.showToast(getString(R.string.loginToast_registerSuccess));
                    OpenInstallManager.getInstance().reportRegister();
                    SignUpEventTracker.Companion.getInstance().sendSignUpEvent(SignUpEventTracker.Events.SIGN_UP_SUCCESS.getMark());
                } else if (TextUtils.equals(pageType, "LOGIN_MODULE_FORGET")) {
                    CusToast.showToast(getString(R.string.loginToast_resetPassword));
                }
                //提交密码完成后做登录
                ((LoginActivity) context).requestPhoneLogin(userMobile, psw);
            }
        });
    }

    /**
     * 校验验证码
     *
     * @param mobile
     * @param code
     */
    private void requestCheckPassCode(final String mobile, final String code) {
        // Sends a GET to baseUrl + "passcode/" + code with mobile and type in the query. For
        // example, code 123456 in register mode gives
        // ".../passcode/123456?mobile=<phone>&type=register". An unrecognized page type leaves
        // type empty.
        CusLoadingDialog.showLoading(context);
        String typeParam = "";
        if (TextUtils.equals(pageType, "LOGIN_MODULE_REGISTER")) {
            typeParam = "register";
        } else if (TextUtils.equals(pageType, "LOGIN_MODULE_FORGET")) {
            typeParam = "reset";
        }
        String url = FTApplication.getApp().getBaseUrl() + "passcode/" + code + "?mobile=" + mobile + "&type=" + typeParam;
        ((GetBuilder) ((GetBuilder) OkHttpUtils.get().url(url)).headers(RequestUtils.assembleRequestHeaders())).build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int code, String message) {
                CusLoadingDialog.dismissLoading();
                CusToast.showToast(message);
            }

            @Override
            public void onSuccess(String response, Headers headers, int headersValue) {
                CusLoadingDialog.dismissLoading();
                // Stored only here, so step two always submits the exact phone and code that
                // passed the check.
                userMobile = mobile;
                userPassCode = code;
                // Each setVisibility call is followed by a VdsAgent notification with the same
                // value.
                llStepOne.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) llStepOne, View.GONE);
                llStepTwo.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) llStepTwo, View.VISIBLE);
                if (TextUtils.equals(pageType, "LOGIN_MODULE_REGISTER")) {
                    tvNext.setText(getString(R.string.login_next));
                } else if (TextUtils.equals(pageType, "LOGIN_MODULE_FORGET")) {
                    tvNext.setText(getString(R.string.login_changeSure));
                }
                // Set last, after the panels and label change, so the next tap on the shared
                // button goes to password submission.
                step = 2;
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param mobile
     */
    private void requestPassCode(final String mobile) {
        // Disabled before the request so repeated taps cannot send twice. A failed request enables
        // it again at once; after a success, only the timer's onFinish enables it.
        tvPassCode.setClickable(false);
        CusLoadingDialog.showLoading(context);
        String typeParam = "";
        if (TextUtils.equals(pageType, "LOGIN_MODULE_REGISTER")) {
            typeParam = "register";
        } else if (TextUtils.equals(pageType, "LOGIN_MODULE_FORGET")) {
            typeParam = "reset";
        }
        String url = FTApplication.getApp().getBaseUrl() + "passcode";
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url)
                .addParams("mobile", mobile)
                .addParams("type", typeParam);
        postFormBuilder.headers(RequestUtils.assembleRequestHeaders()).build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int code, String message) {
                CusLoadingDialog.dismissLoading();
                CusToast.showToast(message);
                tvPassCode.setClickable(true);
            }

            @Override
            public void onSuccess(String response, Headers headers, int headersValue) {
                CusLoadingDialog.dismissLoading();
                // The dimmed color lasts for the countdown; onFinish restores the normal color.
                tvPassCode.setTextColor(getResources().getColor(R.color.color_801CB9B6));
                // Starts the countdown only after the server accepts the request; the button stays
                // unclickable until it finishes.
                timer.start();
                CusToast.showToast(getString(R.string.loginToast_passwordCodeSend));

                //事件追踪
                SignUpEventTracker.Companion.getInstance().sendSignUpEvent(SignUpEventTracker.Events.SIGN_UP_CODE_SENT.getMark());
            }
        });
    }

    /**
     * 校验两次输入的密码
     *
     * @param psw
     * @param again
     * @return
     */
    private boolean checkPswAndPswAgain(String psw, String again) {
        // Checks run in order, and only the first failure shows a toast: empty password, empty
        // confirmation, then mismatch. For example, "abc" and "abd" get the mismatch toast.
        if (TextUtils.isEmpty(psw)) {
            CusToast.showToast(getString(R.string.loginToast_input_password));
            return false;
        } else if (TextUtils.isEmpty(again)) {
            CusToast.showToast(getString(R.string.loginToast_inputPasswordAgain));
            return false;
        } else if (!TextUtils.equals(psw, again)) {
            CusToast.showToast(getString(R.string.loginToast_inputPasswordNotMatch));
            return false;
        }
        return true;
    }

    /**
     * 校验输入的验证码
     *
     * @param code
     * @return
     */
    private boolean checkPassCode(String code) {
        // Only checks that a code was entered; whether it is correct is left to
        // requestCheckPassCode.
        if (TextUtils.isEmpty(code)) {
            CusToast.showToast(getString(R.string.loginToast_inputPasswordCode));
            return false;
        }
        return true;
    }

    /**
     * 校验输入的手机号码
     *
     * @param mobile
     */
    private boolean checkPhoneNumber(String mobile) {
        // Empty input gets its own toast before the format check, so the two problems show
        // different messages.
        if (TextUtils.isEmpty(mobile)) {
            CusToast.showToast(getString(R.string.loginToast_input_phone));
            return false;
        } else if (!PatternUtils.isPhoneNumber(mobile)) {
            CusToast.showToast(getString(R.string.loginToast_inputPhonePatternError));
            return false;
        }
        return true;
    }

    /**
     * Tick interval and total length for the resend countdown: one tick per second over 60
     * seconds.
     */
    private final int SECOND = 1000;   //间隔 1S
    private int countDown = 60 * 1000;  // 总时长 1 分钟
    //创建CountDownTimer对象
    CountDownTimer timer = new CountDownTimer(countDown, SECOND) {
        // Writes the whole seconds left into the login_resend text; integer division drops the
        // fraction, so 59,400 ms shows 59.
        @Override

        public void onTick(long millisUntilFinished) {
            // Guards against the button being null before it is updated.
            if (tvPassCode != null) {
                String msg = String.format(context.getResources().getString(R.string.login_resend), (int) (millisUntilFinished / 1000));
                tvPassCode.setText(msg);
            }
        }

        // Undoes what requestPassCode changed: makes the button clickable again, sets the resend
        // label and restores the normal color.
        @Override

        public void onFinish() {
            // timer is null only after onDestroy, so in that case the button is left untouched.
            if (timer != null) {
                timer.cancel();
                if (tvPassCode != null) {
                    tvPassCode.setClickable(true);
                    tvPassCode.setText(context.getResources().getString(R.string.user_info_hint_code_resend));
                    tvPassCode.setTextColor(getResources().getColor(R.color.color_1CB9B6));
                }
            }
        }
    };

    /**
     * Cancels the countdown when the fragment is destroyed so no more ticks touch its views.
     * Setting timer to null also makes onFinish's guard skip its work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
