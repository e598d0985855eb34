/*
 * Collects a new password twice, checks both entries locally, and submits it through
 * InputPswPresenter with the verification code from its arguments. The arguments carry the mobile
 * number, code, flow type and country code; only the password and code reach the presenter. On
 * success the toast depends on whether the flow type is RESET_PSW or BINDING_PHONE, and the host
 * activity is finished. On failure the presenter's message is shown.
 */
package com.ca.jalvabex.customer.app.userinfo.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.utils.Utils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.userinfo.contact.InputPswContact;
import com.ca.jalvabex.customer.app.userinfo.injection.DaggerUserInfoComponent;
import com.ca.jalvabex.customer.app.userinfo.presenter.InputPswPresenter;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class InputPswFragment extends MyBaseFragment<InputPswPresenter> implements InputPswContact.View, View.OnClickListener {
    private EditText etPsw;
    private EditText etPswAgain;
    private String mobileNumber;
    private String passCode;
    /**
     * These flow-type values are compared with TYPE_FLAG in submitDataSuccess. A type matching
     * neither still finishes the activity but shows no toast.
     */
    public static final String BINDING_PHONE = "BINDING_PHONE";
    public static final String RESET_PSW = "RESET_PSW";
    private String TYPE_FLAG;
    private String countryCode;

    /**
     * initData reads these back under the same keys. The parameter order differs from
     * InputCodeFragment.newInstance, which takes the flow type first.
     */
    public static InputPswFragment newInstance(String userMobile, String passCode, String setType, String countryCode) {
        InputPswFragment inputPswFragment = new InputPswFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_USER_INFO_SET", setType);
        bundle.putString("KEY_USER_INFO_MOBILE_NUMBER", userMobile);
        bundle.putString("KEY_USER_INFO_CODE", passCode);
        bundle.putString("KEY_USER_INFO_SET_COUNTRY_CODE", countryCode);
        inputPswFragment.setArguments(bundle);
        return inputPswFragment;
    }

    @Override
    protected void inject() {
        DaggerUserInfoComponent.create().inject(this);
    }

    @Override
    protected void initData() {
        // Without arguments, passCode and TYPE_FLAG stay null, so the presenter receives a null
        // code and no success toast is shown.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mobileNumber = bundle.getString("KEY_USER_INFO_MOBILE_NUMBER");
            passCode = bundle.getString("KEY_USER_INFO_CODE");
            TYPE_FLAG = bundle.getString("KEY_USER_INFO_SET");
            countryCode = bundle.getString("KEY_USER_INFO_SET_COUNTRY_CODE");
        }
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_user_info_reset_three;
    }

    @Override
    protected void initView(View view) {
        etPsw = (EditText) view.findViewById(R.id.et_input_psw);
        etPswAgain = (EditText) view.findViewById(R.id.et_input_psw_again);
        view.findViewById(R.id.tv_confirm_psw_finished_reset).setOnClickListener(this);

    }

    /**
     * Runs the checks in order: empty password, empty confirmation, then mismatch. Only the first
     * failure is toasted; for example, "abc" and "abd" pass both empty checks and stop on the
     * mismatch message.
     */
    private boolean checkPswAndPswAgain(String psw, String pswAgain) {
        if (TextUtils.isEmpty(psw)) {
            CusToast.showToast(getString(R.string.loginToast_input_password));
            return false;
        }
        if (TextUtils.isEmpty(pswAgain)) {
            CusToast.showToast(getString(R.string.loginToast_inputPasswordAgain));
            return false;
        }
        if (!TextUtils.equals(psw, pswAgain)) {
            CusToast.showToast(getString(R.string.loginToast_inputPasswordNotMatch));
            return false;
        }
        return true;
    }

    private void requestSubmitPsw(String psw) {
        mPresenter.editPassword(psw, passCode);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.tv_confirm_psw_finished_reset) {
            // Both fields are trimmed before comparison, so "pass " and "pass" count as equal, and
            // the trimmed value is the one submitted.
            String psw = etPsw.getText().toString().trim();
            String pswAgain = etPswAgain.getText().toString().trim();
            // The keyboard is hidden before validation, so it closes even when a check fails and a
            // toast appears.
            Utils.hideKeyboard(mContext);
            if (checkPswAndPswAgain(psw, pswAgain)) {
                requestSubmitPsw(psw);
            }
        }
    }

    @Override
    public void submitDataSuccess() {
        if (TextUtils.equals(TYPE_FLAG, RESET_PSW)) {
            CusToast.showToast(mContext.getResources().getString(R.string.loginToast_setPasswordSuccess));
        } else if (TextUtils.equals(TYPE_FLAG, BINDING_PHONE)) {
            CusToast.showToast(mContext.getResources().getString(R.string.loginToast_bindingPhoneSuccess));
        }
        // getActivity() returns null once the fragment is detached, and in that case the finish is
        // skipped.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void submitDataFailed(String message) {
        // The fields are not cleared, so the user can correct the input and submit again.
        CusToast.showToast(message);
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
