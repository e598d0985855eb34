/*
 * Handles verification-code entry. The fragment reads the mobile number, flow type and country
 * code from its arguments. It starts a 60-second countdown on the resend label as soon as the view
 * is built, and sends the code to InputCodePresenter once six characters are entered. Tapping
 * resend asks the presenter for a new code, and the presenter reports back through the View
 * callbacks, which set the label text and clickability. A confirmed code is passed with the phone
 * and country code to the hosting SetUserInfoActivity; a rejected one clears the input.
 */
package com.ca.jalvabex.customer.app.userinfo.view;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.userinfo.contact.InputCodeContact;
import com.ca.jalvabex.customer.app.userinfo.injection.DaggerUserInfoComponent;
import com.ca.jalvabex.customer.app.userinfo.presenter.InputCodePresenter;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.library.kit.codeInput.VerificationCodeView;

public class InputCodeFragment extends MyBaseFragment<InputCodePresenter> implements InputCodeContact.View, View.OnClickListener {

    private VerificationCodeView inputCodeView;
    private String mobile;
    private TextView tvResendCode;
    private String flagType;
    /**
     * Countdown length in milliseconds, 60 * 1000 = 60000, ticking every SECOND (1000 ms). The
     * label therefore counts down from about 60 s before onFinish runs.
     */
    private long countDown = 60 * 1000;
    private final int SECOND = 1000;
    private String mCountryCode;
    private String mCountryName;

    /**
     * Stores the flow type, mobile number and country code under the keys initData reads back. The
     * flow type is later compared with "RESET_PSW" when codes are requested or checked.
     */
    public static InputCodeFragment newInstance(String changePassword, String mobileNumber, String countryCode) {
        InputCodeFragment inputCodeFragment = new InputCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_USER_INFO_SET", changePassword);
        bundle.putString("KEY_USER_INFO_SET_INIT_MOBILE", mobileNumber);
        bundle.putString("KEY_USER_INFO_SET_COUNTRY_CODE", countryCode);
        inputCodeFragment.setArguments(bundle);
        return inputCodeFragment;
    }


    @Override
    protected void inject() {
        DaggerUserInfoComponent.create().inject(this);
    }

    @Override
    protected void initData() {
        // Without arguments, mobile, flagType and mCountryCode stay null, and the presenter calls
        // go out with those null values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mobile = bundle.getString("KEY_USER_INFO_SET_INIT_MOBILE");
            flagType = bundle.getString("KEY_USER_INFO_SET");
            mCountryCode = bundle.getString("KEY_USER_INFO_SET_COUNTRY_CODE");
        }
        // The presenter may answer through updateCountryCode, which replaces the country code from
        // the arguments with "+" plus the selected code and sets mCountryName.
        mPresenter.loadDefaultCountryCode(mContext);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_user_info_reset_two;
    }

    @Override
    protected void initView(View view) {
        inputCodeView = (VerificationCodeView) view.findViewById(R.id.vcv_code);
        inputCodeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                Log.i("icv_input", inputCodeView.getInputContent());
                String inputCode = inputCodeView.getInputContent();
                // Any other length is ignored, so no check is requested until exactly six
                // characters are present.
                if (inputCode.length() == 6) {
                    requestCheckPassCode(mobile, inputCode);
                }
            }

            @Override
            public void deleteContent() {
                Log.i("icv_delete", inputCodeView.getInputContent());
            }
        });
        tvResendCode = (TextView) view.findViewById(R.id.tv_resend_code_user_info);
        tvResendCode.setOnClickListener(this);
        // The label starts disabled and the timer starts with the view. A new code can't be
        // requested until onFinish or a presenter callback re-enables the label.
        tvResendCode.setClickable(false);
        timer.start();
    }

    private void requestSendCode(String mobile) {
        String mSrcTime = "";
        // The "RESET_PSW" flow sends "change_password" as the last argument, and every other flow
        // sends an empty string. requestCheckPassCode repeats this rule, so the two must stay in
        // step.
        if (TextUtils.equals(flagType, "RESET_PSW")) {
            mSrcTime = "change_password";
        }
        mPresenter.startVerificationCountdown(mobile, mCountryCode, mCountryName, mSrcTime);
    }

    private void requestCheckPassCode(String mobile, String code) {
        String mSrcTime = "";
        if (TextUtils.equals(flagType, "RESET_PSW")) {
            mSrcTime = "change_password";
        }
        mPresenter.confirmVerification(code, mobile, mCountryCode, mCountryName, mSrcTime);
    }

    @Override
    public void updateCountryCode(String countryName, String seletedCode) {
        // Example: a selected code of "44" is stored as "+44", the form later passed to the
        // presenter and to SetUserInfoActivity.
        mCountryCode = "+" + seletedCode;
        mCountryName = countryName;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The anonymous timer refers back to this fragment. Cancelling and clearing it here stops
        // ticks after destruction, and onFinish checks the same field for null.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.tv_resend_code_user_info) {
            // The label is disabled before the request so repeated taps send only one request.
            // setVerificationSecondsEnd, sendVerificationFailed and showFailedMessage turn it back
            // on.
            tvResendCode.setClickable(false);
            requestSendCode(mobile);
        }
    }

    @Override
    public void setVerificationSecondsRemains(long secondsRemains) {
        // Handles the countdown reported by the presenter after a resend: 42 remaining becomes "42
        // s". The null check covers calls that arrive before initView has run.
        if (tvResendCode != null) {
            String text = secondsRemains + " s";
            tvResendCode.setText(text);
        }
    }

    @Override
    public void setVerificationSecondsEnd() {
        // Unlike the local timer's onFinish, this also sets the label colour to color_FFFFFF.
        if (tvResendCode != null) {
            tvResendCode.setClickable(true);
            tvResendCode.setText(mContext.getResources().getString(R.string.user_info_hint_code_resend));
            tvResendCode.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        }
    }

    @Override
    public void setVerificationSecondsStart() {
        CusToast.showToast(getString(R.string.user_info_tips_pass_code_had_send));
    }

    @Override
    public void sendVerificationFailed() {
        // Applies the same reset as setVerificationSecondsEnd so the user can ask again right
        // after a send failure.
        if (tvResendCode != null) {
            tvResendCode.setClickable(true);
            tvResendCode.setText(mContext.getResources().getString(R.string.user_info_hint_code_resend));
            tvResendCode.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        }
    }

    @Override
    public void showFailedMessage(String errorMessage) {
        // Only re-enables the resend label; errorMessage is not displayed.
        tvResendCode.setClickable(true);
    }

    /**
     * Hands the verified phone and code, plus the current country code, to the host. The
     * fragment's context must be a SetUserInfoActivity, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public void confirmAuthCodeSuccess(String phone, String code) {
        ((SetUserInfoActivity) mContext).getCodeSuccess(phone, code, mCountryCode);
    }

    @Override
    public void confirmAuthCodeFailed() {
        // Clears all entered characters; a new six-character entry triggers the check again.
        inputCodeView.clearInputContent();

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }


    /**
     * Created during field initialization. countDown and SECOND are declared above it, so their
     * values are already set when it is built. It is started in initView and cancelled in
     * onDestroy.
     */
    CountDownTimer timer = new CountDownTimer(countDown, SECOND) {
        @Override
        public void onTick(long l) {
            if (tvResendCode != null) {
                // millisUntilFinished is divided by 1000 with integer division, so 59999 ms shows
                // "59 s".
                String text = (l / 1000) + " s";
                tvResendCode.setText(text);
            }
        }

        @Override
        public void onFinish() {
            // This checks the field because onDestroy sets it to null. The label gets back its
            // resend text and clickability but keeps its current colour, unlike the presenter
            // callbacks.
            if (timer != null) {
                timer.cancel();
                if (tvResendCode != null) {
                    tvResendCode.setClickable(true);
                    tvResendCode.setText(mContext.getResources().getString(R.string.user_info_hint_code_resend));
                }
            }
        }
    };
}
