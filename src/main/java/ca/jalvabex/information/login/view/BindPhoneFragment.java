/*
 * Runs a two-step phone binding screen. The user types a number under a chosen country, requests a
 * verification code, then enters a six-digit code, and the code triggers the bind request.
 * initView asks the presenter for a default country. updateCountryCode stores the country and only
 * then attaches the number-formatting watcher, and a pick in onActivityResult can later replace
 * the country. The view callbacks swap the phone layout for the code layout, drive the resend
 * countdown label, and show or hide the shared progress dialog.
 */
package ca.jalvabex.information.login.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.utils.Utils;
import ca.jalvabex.information.R;
import ca.jalvabex.information.base.BaseInformationFragment;
import ca.jalvabex.information.country.view.CountryCodeActivity;
import ca.jalvabex.information.injection.component.DaggerLoginComponent;
import ca.jalvabex.information.login.presenter.BindPhonePresenter;
import ca.jalvabex.information.utils.InputValidator;
import ca.jalvabex.information.utils.ToastUtils;
import ca.jalvabex.information.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import ca.jalvabex.information.widget.LoadingDialog;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.library.kit.codeInput.VerificationCodeView;

/**
 * 绑定手机
 */
public class BindPhoneFragment extends BaseInformationFragment<BindPhonePresenter> implements IBindPhoneView, CusToolBar.ClickListener {

    private CusToolBar cusToolBar;
    private LinearLayout ll_input_phone_view;
    private LinearLayout ll_input_code_view;

    private EditText etInputContent;
    private TextView tvDesc;
    /**
     * Kept without a leading plus sign; every request prepends "+", so a stored "1" is sent as
     * "+1".
     */
    private String countryCode;
    private String countryName;

    private TextView tv_get_code_user_info;
    private VerificationCodeView inputCodeView;
    private TextView tvResendCode;

    /**
     * Read from the arguments in initData and passed unchanged to the bind request; stays null if
     * the fragment was created without arguments.
     */
    private UserCenterInfo userCenterInfo;

    public static final String BINDING_PHONE = "BINDING_PHONE";

    public static final String USER_INFO = "user_info";

    /**
     * Use this factory rather than the constructor: the user info travels in the arguments bundle
     * under USER_INFO, which initData reads back.
     */
    public static BindPhoneFragment newInstance(UserCenterInfo userCenterInfo) {
        BindPhoneFragment bindPhoneFragment2 = new BindPhoneFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(USER_INFO, userCenterInfo);
        bindPhoneFragment2.setArguments(bundle);
        return bindPhoneFragment2;
    }

    @Override
    protected void inject() {
        DaggerLoginComponent.create().inject(BindPhoneFragment.this);
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.information_fragment_bind_phone;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            userCenterInfo = arguments.getParcelable(USER_INFO);
        }
    }

    @Override
    protected void initView(View view) {
        cusToolBar = view.findViewById(R.id.cus_title);
        // setTitleClickListener(this) routes the toolbar arrow to onLeftClickCallback.
        cusToolBar.setLeftImage(R.drawable.ic_arrow_left_back);
        cusToolBar.setTitleClickListener(this);
        cusToolBar.setCenterTitle(R.string.title_bindingPhone);
        ll_input_phone_view = view.findViewById(R.id.ll_input_phone_view);
        ll_input_code_view = view.findViewById(R.id.ll_input_code_view);
        tvDesc = view.findViewById(R.id.tv_desc);
        etInputContent = view.findViewById(R.id.et_input_content);

        Utils.editTextSeachClick(etInputContent, 6, new Utils.EditTextSeachClickListener() {
            @Override
            public void click() {

            }
        });
        tv_get_code_user_info = view.findViewById(R.id.tv_get_code_user_info);
        tv_get_code_user_info.setOnClickListener(this);

        // Requests the default country. updateCountryCode is the callback that stores a country
        // and attaches the formatting watcher, so typed digits stay unformatted until it runs.
        mPresenter.loadDefaultCountryCode(mContext);
        tvDesc.setOnClickListener(this);
        etInputContent.setHint(R.string.user_info_hint_reset_psw);
        etInputContent.setInputType(InputType.TYPE_CLASS_PHONE);
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.popUpKeyboard(etInputContent);
            }
        });
        inputCodeView = view.findViewById(R.id.vcv_code);
        inputCodeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void deleteContent() {

            }

            @Override
            public void inputComplete() {
                String content = inputCodeView.getInputContent();
                // Only a full six-character code sends the bind request; shorter input does
                // nothing.
                if (content.length() == 6) {
                    // Hyphens in the displayed number are stripped before sending, so
                    // "555-123-4567" is sent as "5551234567".
                    String text = etInputContent.getText().toString().trim().replace("-", "");
                    DialogManager.getInstance().showProgressDialog(new LoadingDialog(getActivity()));
                    // The dialog shown just above is closed through dimissProgressDialog.
                    // showFailedMessage also clears the code boxes so the user can enter the code
                    // again.
                    mPresenter.requestBindMobile(text, "+" + countryCode, countryName, content, userCenterInfo);
                }
            }
        });


        // resend code button, clickable once the countdown ends
        tvResendCode = view.findViewById(R.id.tv_resend_code_user_info);
        tvResendCode.setOnClickListener(this);
        // Stays disabled until setVerificationSecondsEnd enables it; setVerificationSecondsStart
        // disables it again for each new countdown.
        tvResendCode.setClickable(false);
    }


    /**
     * On every edit, passes the text through formatPhoneNumber and then
     * validateAndFormatPhoneViaCountryCode for the current countryName, and writes the result back
     * into the field.
     */
    private TextWatcher phoneInputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Detached before setText, because setText fires onTextChanged again and would
            // otherwise recurse without end.
            etInputContent.removeTextChangedListener(phoneInputTextWatcher);
            String phoneNumberDeleteHyphen = InputValidator.formatPhoneNumber(s.toString());
            String phoneNumber = InputValidator.validateAndFormatPhoneViaCountryCode(phoneNumberDeleteHyphen, countryName);
            etInputContent.setText(phoneNumber);
            // Puts the cursor at the end of the rewritten text so typing continues after the last
            // digit.
            etInputContent.setSelection(phoneNumber.length());
            // Reattached so the next keystroke is formatted again.
            etInputContent.addTextChangedListener(phoneInputTextWatcher);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    protected void onNotFastClick(View v) {
        if (v.getId() == R.id.tv_desc) {
            // Request code 0 is the one onActivityResult checks for a picked country.
            CountryCodeActivity.startCountryCodeActivity(this, 0);
        } else if (v.getId() == R.id.tv_resend_code_user_info) {
            // Resend reuses the number still in the phone field, with hyphens removed, together
            // with the current country.
            String text = etInputContent.getText().toString().trim().replace("-", "");
            DialogManager.getInstance().showProgressDialog(new LoadingDialog(getActivity()));
            mPresenter.startVerificationCountdown(text, "+" + countryCode, countryName);
        } else if (v.getId() == R.id.tv_get_code_user_info) {
            // An empty phone field stops here with a toast, before any dialog is shown.
            if (TextUtils.isEmpty(etInputContent.getText().toString())) {
                ToastUtils.showToast(mContext, getResources().getString(R.string.user_info_tips_input_phone));
                return;
            }
            DialogManager.getInstance().showProgressDialog(new LoadingDialog(getActivity()));
            Utils.hideKeyboard(mContext);
            String text = etInputContent.getText().toString().trim().replace("-", "");
            mPresenter.startVerificationCountdown(text, "+" + countryCode, countryName);
        }
    }

    @Override
    public void updateCountryCode(String countryName, String countryCode) {
        // Stores both values for later requests, then styles the country label with the theme
        // colour and picker icon.
        this.countryCode = countryCode;
        this.countryName = countryName;
        tvDesc.setText(getResources().getString(R.string.information_country_code_placeholder, countryCode));
        tvDesc.setTextColor(getResources().getColor(R.color.app_theme_green));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_country_code);
        tvDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // Attaching the watcher here means formatting starts only once a country is known.
        etInputContent.addTextChangedListener(phoneInputTextWatcher);
    }

    @Override
    public void setVerificationSecondsRemains(long remains) {
        // Fills the resend label with the seconds left through the login_forget_seconds format
        // string.
        tvResendCode.setText(getResources().getString(R.string.login_forget_seconds, +remains));
    }

    @Override
    public void setVerificationSecondsEnd() {
        // The null check skips the update if the label has not been looked up yet.
        if (null != tvResendCode) {
            tvResendCode.setClickable(true);
            tvResendCode.setText(mContext.getResources().getString(R.string.user_info_hint_code_resend));
            tvResendCode.setTextColor(getResources().getColor(R.color.color_1CB9B6));
        }
    }

    @Override
    public void showCodeView(String countryCode) {
        // Hides the phone layout and shows the code layout; the countryCode argument is not used.
        // Each VdsAgent call reports the visibility change to the GrowingIO agent.
        ll_input_phone_view.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(ll_input_phone_view, View.GONE);
        ll_input_code_view.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(ll_input_code_view, View.VISIBLE);
    }

    @Override
    public void showProgressDialog() {
        DialogManager.getInstance().showProgressDialog(new LoadingDialog(getActivity()));
    }

    @Override
    public void dimissProgressDialog() {
        DialogManager.getInstance().dismissProgressDialog();
    }

    @Override
    public void setVerificationSecondsStart() {
        tvResendCode.setClickable(false);
        tvResendCode.setTextColor(getResources().getColor(R.color.color_801CB9B6));
        ToastUtils.showToast(mContext, getResources().getString(R.string.information_loginToast_passwordCodeSend));
    }


    @Override
    public void showFailedMessage(String msg) {
        // Empties the code boxes so a new code can be typed and inputComplete can fire again.
        inputCodeView.clearInputContent();
        // The literal "unknown" is replaced by the generic server error text; any other message is
        // shown as given.
        String errorStr = "unknown".equals(msg) ? mContext.getResources().getString(R.string.common_server_error) : msg;
        ToastUtils.showToast(mContext, errorStr);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        // Matches request code 0 used when opening CountryCodeActivity. A cancelled pick, a
        // missing intent or a missing extra leaves the current country unchanged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            CountryCodeBean codeBean = data.getParcelableExtra("countryCode");
            if (codeBean == null) {
                return;
            }
            // Only the label text and the stored values change here. The colour, icon and watcher
            // set in updateCountryCode stay as they were.
            tvDesc.setText(getResources().getString(R.string.information_country_code_placeholder, codeBean.getCountry_code()));
            countryCode = codeBean.getCountry_code();
            countryName = codeBean.getCountry_name();
        }
    }


    @Override
    public void onLeftClickCallback() {
        // Hides the keyboard before popping so it does not stay open over the previous page.
        Utils.hideKeyboard(mContext);
        getFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onRightClickCallback() {

    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        // Returns the fragment itself as the page lifecycle owner.
        return this;
    }
}
