/*
 * Provides the first step of every SetUserInfoActivity flow: a label, one input field and, for
 * phone flows, a get-code row. newInstance stores the flow type and an optional starting value as
 * arguments. initData reads them and sets the field up for nickname, email or phone input.
 * Nickname and email go to the presenter when doResetInfo runs, and putUserInfoSuccess closes the
 * activity with a result. For phone flows the presenter reports the default country through
 * updateCountryCode, and after a code is sent showInputCodeFragment hands the number to the
 * activity for the next step.
 */
package com.ca.jalvabex.customer.app.userinfo.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.country.view.CountryCodeActivity;
import ca.jalvabex.information.utils.InputValidator;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.userinfo.contact.SetUserInfoFragmentContact;
import com.ca.jalvabex.customer.app.userinfo.injection.DaggerUserInfoComponent;
import com.ca.jalvabex.customer.app.userinfo.model.UpdateUserInfoRequest;
import com.ca.jalvabex.customer.app.userinfo.presenter.SetUserInfoFragmentPresenter;
import com.ca.jalvabex.customer.base.MyBaseFragment;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.CusLoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;

public class SetUserInfoFragment extends MyBaseFragment<SetUserInfoFragmentPresenter> implements SetUserInfoFragmentContact.View, View.OnClickListener {


    private TextView tvDesc;

    private EditText etInputContent;

    private LinearLayout llGetCodeLayout;

    /**
     * One of the SetUserInfoActivity constants, or null when there are no arguments; doResetInfo
     * and checkMobileNumber act only on matching values.
     */
    private String typeFlag;

    /**
     * Set in two ways: updateCountryCode stores "+" plus the area code, and onActivityResult
     * stores the picked bean's getCountryCode.
     */
    private String mCountryCode;

    private String mCountryName;

    private static final String MOBILE_COUNTRY_NAME = "contact_mobile_country_name";

    /**
     * The keys match the activity's intent extras, so both read the same names.
     */
    public static SetUserInfoFragment newInstance(String where, String initDataInfo) {
        SetUserInfoFragment verificationCodeFragment = new SetUserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_USER_INFO_SET", where);
        bundle.putString("KEY_USER_INFO_SET_INIT_DATA", initDataInfo);
        verificationCodeFragment.setArguments(bundle);
        return verificationCodeFragment;
    }

    @Override
    protected void inject() {
        DaggerUserInfoComponent.create().inject(this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments, typeFlag stays null and the field keeps its layout defaults.
        if (bundle == null) {
            return;
        }
        typeFlag = bundle.getString("KEY_USER_INFO_SET");
        String initDataInfo = bundle.getString("KEY_USER_INFO_SET_INIT_DATA");
        if (!TextUtils.isEmpty(initDataInfo)) {
            etInputContent.setText(initDataInfo);
            if (initDataInfo != null) {
                // Puts the cursor after the prefilled text, so for "Tom" the selection is 3.
                etInputContent.setSelection(initDataInfo.length());
            }
        }
        if (TextUtils.equals(typeFlag, SetUserInfoActivity.NICKNAME)) {
            tvDesc.setText(R.string.user_info_nickname);
            etInputContent.setHint(R.string.user_info_hint_nickname);
            llGetCodeLayout.setVisibility(View.GONE);
            ((Activity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.popUpKeyboard(etInputContent);
                }
            });
        } else if (TextUtils.equals(typeFlag, SetUserInfoActivity.EMAIL)) {
            tvDesc.setText(R.string.user_info_email);
            etInputContent.setHint(R.string.user_info_hint_email);
            etInputContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            llGetCodeLayout.setVisibility(View.GONE);
            ((Activity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.popUpKeyboard(etInputContent);
                }
            });
        } else if (TextUtils.equals(typeFlag, SetUserInfoActivity.RESET_PSW) || TextUtils.equals(typeFlag, SetUserInfoActivity.UNBUNDLE_PHONE)) {
            //修改密码
            loadDefaultCountryCode(initDataInfo);
            // A prefilled number is shown read-only: no cursor, and it cannot take focus by key or
            // touch.
            if (!TextUtils.isEmpty(initDataInfo)) {
                etInputContent.setTextColor(getResources().getColor(R.color.color_333333));
                etInputContent.setCursorVisible(false);
                etInputContent.setFocusable(false);
                etInputContent.setFocusableInTouchMode(false);
            }
            tvDesc.setText(R.string.user_info_mobile);
            etInputContent.setInputType(InputType.TYPE_CLASS_PHONE);
            etInputContent.setHint(R.string.user_info_hint_reset_psw);
            llGetCodeLayout.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(typeFlag, SetUserInfoActivity.BINDING_PHONE)) {
            loadDefaultCountryCode(initDataInfo);
            // Only in this flow does the label open the country picker, through onClick.
            tvDesc.setOnClickListener(this);
            etInputContent.setHint(R.string.user_info_hint_reset_psw);
            etInputContent.setInputType(InputType.TYPE_CLASS_PHONE);
            ((Activity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.popUpKeyboard(etInputContent);
                }
            });
        }
    }

    @Override
    protected int provideLayoutId() {
        return R.layout.fragment_user_info_reset_one;
    }

    @Override
    protected void initView(View view) {
        tvDesc = view.findViewById(R.id.tv_desc);
        etInputContent = view.findViewById(R.id.et_input_content);
        // The keyboard's Done action submits, the same as the toolbar's right button does through
        // the activity.
        Utils.editTextSeachClick(etInputContent, EditorInfo.IME_ACTION_DONE, new Utils.EditTextSeachClickListener() {
            @Override
            public void click() {
                doResetInfo();
            }
        });
        llGetCodeLayout = view.findViewById(R.id.ll_get_code_user_info_reset_psw);
        view.findViewById(R.id.tv_get_code_user_info).setOnClickListener(this);
    }

    //加载默认国家码
    private void loadDefaultCountryCode(String initDataInfo) {
        // The initDataInfo argument is not used; the default comes from the stored contact country
        // name, and the presenter answers through updateCountryCode.
        mPresenter.loadDefaultCountryCode(mContext, UserInfoHolder.getmInstance().getUserInfoContactMobileCountryName());
    }



    /**
     * Only NICKNAME and EMAIL send anything; in the phone flows this returns without effect. Input
     * is trimmed first, so a field of spaces counts as empty.
     */
    public void doResetInfo() {
        String infoStr;
        if (TextUtils.equals(typeFlag, SetUserInfoActivity.NICKNAME)) {
            infoStr = etInputContent.getText().toString().trim();
            if (TextUtils.isEmpty(infoStr)) {
                CusToast.showToast(getString(R.string.user_info_hint_nickname));
                return;
            }
            UpdateUserInfoRequest request = new UpdateUserInfoRequest.Builder()
                    .setNickname(infoStr)
                    .build();
            requestPutUserInfo(request);

        } else if (TextUtils.equals(typeFlag, SetUserInfoActivity.EMAIL)) {
            infoStr = etInputContent.getText().toString().trim();
            if (TextUtils.isEmpty(infoStr)) {
                CusToast.showToast(getString(R.string.user_info_hint_email));
                return;
            }
            // The only format check is the presence of "@": "a@b" is sent, while "ab" shows the
            // error toast.
            if (infoStr.contains("@")) {
                UpdateUserInfoRequest request = new UpdateUserInfoRequest.Builder()
                        .setEmail(infoStr)
                        .build();
                requestPutUserInfo(request);
            } else {
                CusToast.showToast(getString(R.string.user_info_tip_error_email));
            }
        }
    }

    /**
     * 号码检测
     */
    private void checkMobileNumber() {
        // Dashes are removed before sending, so "12-34" becomes "1234".
        String passCodePhone = etInputContent.getText().toString().trim().replaceAll("-", "");
        if (TextUtils.isEmpty(passCodePhone)) {
            CusToast.showToast(getString(R.string.user_info_tips_input_phone));
            return;
        }
        // A code request goes out only for RESET_PSW, with type 1; in the other flows a non-empty
        // number does nothing here.
        if (TextUtils.equals(typeFlag, SetUserInfoActivity.RESET_PSW)) {
            requestSendCodePost(passCodePhone, 1);
        }
    }

    //发送验证码的请求
    private void requestSendCodePost(String passCodePhone, int type) {
        // The loading dialog stays up until showInputCodeFragment dismisses it.
        CusLoadingDialog.showLoading(mContext);
        mPresenter.requestSendCodePost(passCodePhone, type, mCountryCode, mCountryName);
    }

    //修改用户信息
    private void requestPutUserInfo(UpdateUserInfoRequest updateUserInfoRequest) {
        mPresenter.requestPutUserInfo(updateUserInfoRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        // Request code 0 matches the startCountryCodeActivity call in onClick.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if(data == null){
                return;
            }
            CountryCodeBean bean = data.getParcelableExtra("countryCode");
            if(bean == null){
                return;
            }
            tvDesc.setText(getResources().getString(R.string.information_country_code_placeholder, bean.getAreaCode()));
            // After a country change the typed number is cleared, except in RESET_PSW.
            if (!TextUtils.equals(typeFlag, SetUserInfoActivity.RESET_PSW)) {
                etInputContent.setText("");
            }
            mCountryCode = bean.getCountryCode();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get_code_user_info) {
            checkMobileNumber();
        } else if (v.getId() == R.id.tv_desc) {
            // The result comes back to this fragment's onActivityResult with request code 0.
            CountryCodeActivity.startCountryCodeActivity(this, 0);
        }
    }


    /**
     * 验证码已经发送
     */
    @Override
    public void showInputCodeFragment() {
        // The number is read again from the field, not carried from the request, so an edit made
        // while the code was being sent is what gets passed on.
        CusLoadingDialog.dismissLoading();
        CusToast.showToast(getString(R.string.user_info_tips_pass_code_had_send));
        String passCodePhone = etInputContent.getText().toString().trim().replaceAll("-", "");
        if (TextUtils.isEmpty(passCodePhone)) {
            return;
        }
        // The cast requires the host to be SetUserInfoActivity.
        SetUserInfoActivity userInfoActivity = (SetUserInfoActivity) mContext;
        userInfoActivity.showInputCodeFragment(passCodePhone, mCountryCode);
    }

    @Override
    public void putUserInfoSuccess() {
        CusLoadingDialog.dismissLoading();
        CusToast.showToast(mContext.getResources().getString(R.string.user_info_modify_successfully));
        Intent intent = new Intent();
        if (getActivity() != null) {
            // The caller receives result code 12291 with an empty intent; nothing happens if the
            // fragment is already detached.
            getActivity().setResult(12291, intent);
            getActivity().finish();
        }
    }

    @Override
    public void updateCountryCode(String countryName, String areaCode) {
        // For example, areaCode "1" is stored as "+1".
        this.mCountryCode = "+" + areaCode;
        this.mCountryName = countryName;
        if (SetUserInfoActivity.BINDING_PHONE.equals(typeFlag)) {
            tvDesc.setText(getResources().getString(R.string.information_country_code_placeholder, areaCode));
            tvDesc.setTextColor(getResources().getColor(R.color.app_theme_green));
            tvDesc.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_country_code), null);
            // The formatting watcher is attached only in BINDING_PHONE, after the country code is
            // known.
            etInputContent.addTextChangedListener(phoneInputTextWatcher);
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    private TextWatcher phoneInputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }


        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The watcher detaches itself before setText, because setText would otherwise call it
            // again and loop forever; it is attached again once the text is set.
            etInputContent.removeTextChangedListener(phoneInputTextWatcher);
            // The text is passed through InputValidator.formatPhoneNumber and then through
            // validateAndFormatPhoneViaCountryCode with the current mCountryCode.
            String format = InputValidator.validateAndFormatPhoneViaCountryCode(InputValidator.formatPhoneNumber(charSequence.toString()), mCountryCode);
            etInputContent.setText(format);
            // Rewriting the text resets the cursor, so it is moved to the end.
            etInputContent.setSelection(format.length());
            etInputContent.addTextChangedListener(phoneInputTextWatcher);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
