/*
 * Entry screen for the user-info flows: a single text field whose label, hint, input type and code
 * button depend on the flow flag in its arguments. Nickname and email are sent straight away with
 * a PUT to the user resource, after which the host activity returns result code 12291 and closes.
 * The phone flows instead ask the server for a verification code and pass the phone and country
 * code to the host's next step. The country code comes from an asynchronous lookup started in
 * initData and can be replaced by the country picker's result; phone formatting and the send-code
 * request both read that shared field. The context is cast to SetUserInfoActivity, so the fragment
 * must be hosted by that activity.
 */
package com.ca.jalvabex.customer.business.userInfo;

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

import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.country.usecase.CountryCodeLoadCase;
import ca.jalvabex.information.country.view.CountryCodeActivity;
import ca.jalvabex.information.utils.InputValidator;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusLoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetUserInfoFragment extends BaseFragment {
    private String typeFlag;
    private EditText etInputContent;
    private TextView tvDesc;
    private LinearLayout llGetCodeLayout;
    /**
     * Subscription from loadDefaultCountryCode; onDestroy disposes it so the lookup callback
     * cannot touch views once the fragment is gone.
     */
    private Disposable disposable;
    /**
     * Country code sent as mobile_country_name and used to format phone input. It stays null until
     * the lookup, the picker or the reset-password cache read sets it.
     */
    private String countryCode;
    /**
     * JSON key used to read the user's phone country from the cached user info in the
     * reset-password flow.
     */
    private static final String MOBILE_COUNTRY_NAME = "contact_mobile_country_name";


    /**
     * The argument keys match the ones initData reads; the host activity passes its own intent
     * extras straight through.
     */
    public static SetUserInfoFragment newInstance(String flag,String initData) {
        SetUserInfoFragment fragment = new SetUserInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_USER_INFO_SET", flag);
        bundle.putString("KEY_USER_INFO_SET_INIT_DATA", initData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_user_info_reset_one;
    }

    @Override
    protected void initView(View rootView) {
        tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
        etInputContent = (EditText) rootView.findViewById(R.id.et_input_content);
        // The keyboard's done action submits the same way the toolbar's right button does.
        Utils.editTextSeachClick(etInputContent, EditorInfo.IME_ACTION_DONE, new Utils.EditTextSeachClickListener() {
            @Override
            public void click() {
                doResetInfo();
            }
        });
        llGetCodeLayout = (LinearLayout) rootView.findViewById(R.id.ll_get_code_user_info_reset_psw);
        rootView.findViewById(R.id.tv_get_code_user_info).setOnClickListener(this);
    }

    /**
     * Reformats the phone number after every edit. It is attached only in the binding flow, and
     * only after the lookup has set countryCode.
     */
    private TextWatcher phoneInputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // setText below would trigger this watcher again and recurse without end, so the
            // watcher is detached for the rewrite and attached again afterwards.
            etInputContent.removeTextChangedListener(phoneInputTextWatcher);

            String phone = InputValidator.formatPhoneNumber(s.toString());
            String processInput = InputValidator.validateAndFormatPhoneViaCountryCode(phone, countryCode);
            etInputContent.setText(processInput);
            // setText moves the cursor, so it is placed back at the end of the formatted text.
            etInputContent.setSelection(processInput.length());

            etInputContent.addTextChangedListener(phoneInputTextWatcher);
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void initData(Bundle arguments, @Nullable Bundle savedInstanceState) {
        typeFlag = arguments.getString("KEY_USER_INFO_SET");
        String iniData = arguments.getString("KEY_USER_INFO_SET_INIT_DATA");
        // Fills the field with the starting value and puts the cursor after it.
        if (!TextUtils.isEmpty(iniData)) {
            etInputContent.setText(iniData);
            if (iniData != null) {
                etInputContent.setSelection(iniData.length());
            }
        }
        if (TextUtils.equals(typeFlag, SetUserInfoActivity.NICKNAME)) {
            tvDesc.setText(R.string.user_info_nickname);
            etInputContent.setHint(R.string.user_info_hint_nickname);
            llGetCodeLayout.setVisibility(View.GONE);
            //弹出软键盘
            ((Activity) context).runOnUiThread(new Runnable() {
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
            //弹出软键盘
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.popUpKeyboard(etInputContent);
                }
            });
        } else if (TextUtils.equals(typeFlag, SetUserInfoActivity.RESET_PSW) || TextUtils.equals(typeFlag, SetUserInfoActivity.UNBUNDLE_PHONE)) {
            loadDefaultCountryCode(iniData);
            if (!TextUtils.isEmpty(iniData)) {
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
            loadDefaultCountryCode(iniData);
            // In the binding flow the label doubles as the country picker; once the lookup
            // finishes, it shows the area code.
            tvDesc.setOnClickListener(this);
            etInputContent.setHint(R.string.user_info_hint_reset_psw);
            etInputContent.setInputType(InputType.TYPE_CLASS_PHONE);
            //弹出软键盘
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.popUpKeyboard(etInputContent);
                }
            });
        }
    }

    private void loadDefaultCountryCode(String inputData) {
        CountryCodeLoadCase countryCodeLoadCase = new CountryCodeLoadCase();
        // Looks up the app config's default country first, then replaces it with the user's own
        // country if the cached user info names one. Any error ends the stream without emitting,
        // so countryCode and the views keep their current state.
        disposable = countryCodeLoadCase
                .rxFindCountryByCode(context, FTApplication.getConfig().getCountryCode())
                .flatMap(countryCodeBeanSimpleOptional -> {
                    UserInfoVoBean userInfoData = UserInfoHolder.getmInstance().getUserInfoBean();
                    if (userInfoData != null && !TextUtils.isEmpty(userInfoData.getCountry())) {
                        return new CountryCodeLoadCase().rxFindCountryByCode(context, userInfoData.getCountry());
                    }
                    return Observable.just(countryCodeBeanSimpleOptional);
                })
                .onErrorResumeNext(Observable.empty())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countryCodeBeanSimpleOptional -> {
                    // An empty optional means no country was found, so nothing changes.
                    if (countryCodeBeanSimpleOptional == null || countryCodeBeanSimpleOptional.get() == null) {
                        return;
                    }

                    String mAreaCode = countryCodeBeanSimpleOptional.get().getAreaCode();
                    countryCode = countryCodeBeanSimpleOptional.get().getCountryCode();
                    // Only the binding flow turns the label into a styled area-code selector and
                    // adds the formatting watcher. countryCode is set just above, so the watcher
                    // formats against the country that was found.
                    if (SetUserInfoActivity.BINDING_PHONE.equals(typeFlag)) {
                        tvDesc.setText(getResources().getString(R.string.information_country_code_placeholder, mAreaCode));
                        tvDesc.setTextColor(getResources().getColor(R.color.app_theme_green));
                        tvDesc.setCompoundDrawablesWithIntrinsicBounds(null, null,  getResources().getDrawable(R.drawable.icon_country_code),  null);
                        etInputContent.addTextChangedListener(phoneInputTextWatcher);
                    }
                    // A prefilled number is shown in the format of the country that was found.
                    if (!TextUtils.isEmpty(inputData)) {
                        etInputContent.setText(InputValidator.validateAndFormatPhoneViaCountryCode(inputData, countryCode));
                    }
                });
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if(v.getId() == R.id.tv_get_code_user_info){
            checkMobileNumber();
        } else if (v.getId() == R.id.tv_desc) {
            // Request code 0 is the one onActivityResult matches when the picker returns.
            CountryCodeActivity.startCountryCodeActivity(this, 0);
        }
    }

    /***
     * 提交并且请求修改个人信息
     */
    public void doResetInfo() {
        // Only nickname and email are handled here; for the phone flows this call does nothing,
        // since they submit through the code steps.
        if (TextUtils.equals(typeFlag, SetUserInfoActivity.NICKNAME)) {
            String nickname = etInputContent.getText().toString().trim();
            if (TextUtils.isEmpty(nickname)) {
                CusToast.showToast(getString(R.string.user_info_hint_nickname));
            } else {
                requestPutUserInfo("nickname", nickname);
            }
        } else if (TextUtils.equals(typeFlag, SetUserInfoActivity.EMAIL)) {
            String email = etInputContent.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                CusToast.showToast(getString(R.string.user_info_hint_email));
            } else {
                // The only email check is for an "@": "a@b" is sent, while "ab" shows the error
                // toast and sends nothing.
                if (email.contains("@")) {
                    requestPutUserInfo("email", email);
                } else {
                    CusToast.showToast(getString(R.string.user_info_tip_error_email));
                    return;
                }
            }
        }
    }

    /***
     * 手机号码不为空时，按当前流程请求发送验证码
     */
    private void checkMobileNumber() {
        String phone = etInputContent.getText().toString().trim();
        // Dashes added by the formatter are removed before sending, so "555-123-4567" goes out as
        // "5551234567".
        phone = phone.replaceAll("-", "");
        if (TextUtils.isEmpty(phone)) {
            CusToast.showToast(getString(R.string.user_info_tips_input_phone));
            return;
        }
        // Each flow sends its own code type: reset as "reset", binding as "change_contact_mobile",
        // unbinding as "delete". Nickname and email send no request.
        if (TextUtils.equals(typeFlag, SetUserInfoActivity.RESET_PSW)) {
            requestSendCodePost(phone, "reset");
        }else if (TextUtils.equals(typeFlag, SetUserInfoActivity.BINDING_PHONE)) {
            requestSendCodePost(phone, "change_contact_mobile");
        }else if (TextUtils.equals(typeFlag, SetUserInfoActivity.UNBUNDLE_PHONE)) {
            requestSendCodePost(phone, "delete");
        }
    }

    private void requestSendCodePost(final String inputPhone, final String codeType) {

        // In the reset flow the country read from the cached user info JSON overwrites
        // countryCode. It replaces any lookup or picker value and is also the code passed to the
        // next step.
        if(TextUtils.equals(typeFlag, SetUserInfoActivity.RESET_PSW)){
            String userInfo = CacheManager.getUserInfo(context);
            String countryCodeObj = JsonParseUtils.getValueByKeyFromJson(userInfo, MOBILE_COUNTRY_NAME);
            countryCode = countryCodeObj;
        }

        // 请求发送验证码
        CusLoadingDialog.showLoading(context);
        String url = FTApplication.getApp().getBaseUrl() + "passcode";
        // Form-encoded POST to passcode carrying the mobile, the code type and the country code.
        OkHttpUtils.post()//
                .url(url)
                .addParams("mobile", inputPhone)
                .addParams("type", codeType)
                .addParams("mobile_country_name",countryCode)
                .headers(RequestUtils.assembleRequestHeaders())//
                .build(requestCallList)//
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int id,String  msg) {
                        CusLoadingDialog.dismissLoading();
                        CusToast.showToast(msg);
                    }
                    @Override
                    public void onSuccess(String response, Headers headers, int id) {
                        CusLoadingDialog.dismissLoading();
                        CusToast.showToast(getString(R.string.user_info_tips_pass_code_had_send));
                        ((SetUserInfoActivity) context).showInputCodeFragment(inputPhone,countryCode);
                    }
                });
    }

    private void requestPutUserInfo(String key, String value) {
        CusLoadingDialog.showLoading(context);
        // The body is a one-entry JSON object built from key and value, for example key "nickname"
        // with the trimmed nickname.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonParseUtils.getJsonByKeyValue(key, value));
        String url = FTApplication.getApp().getBaseUrl() + "users/" + RequestUtils.getUserId(context);
        OkHttpUtils.put().url(url)//
                .requestBody(body).headers(RequestUtils.assembleRequestHeaders()).build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int id,String msg) {
                CusLoadingDialog.dismissLoading();
                CusToast.showToast(msg);
            }

            @Override
            public void onSuccess(String response, Headers headers, int id) {
                LogUtils.d(TAG, "修改个人信息  =  " + response);
                CusLoadingDialog.dismissLoading();
                CusToast.showToast(context.getResources().getString(R.string.user_info_modify_successfully));
                // The response becomes the cached user info, and result code 12291 with an empty
                // intent tells the caller that the profile changed.
                CacheManager.setUserInfo(context, response);
                Intent intent = new Intent();
                ((SetUserInfoActivity) context).setResult(12291, intent);
                ((SetUserInfoActivity) context).finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        // Reacts only to an OK result from the picker with request code 0; a cancel, a missing
        // intent or a missing bean leaves everything as it was.
        if(requestCode == 0 && resultCode == Activity.RESULT_OK){
            if(null == data){
                return;
            }
            CountryCodeBean countryCodeBean = data.getParcelableExtra("countryCode");
            if(null == countryCodeBean){
                return;
            }
            tvDesc.setText(getResources().getString(R.string.information_country_code_placeholder, countryCodeBean.getAreaCode()));
            // Picking a new country clears the typed number in every flow except password reset.
            if (!TextUtils.equals(typeFlag, SetUserInfoActivity.RESET_PSW)) {
                etInputContent.setText("");
            }
            countryCode = countryCodeBean.getCountryCode();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a lookup that is still pending so that its subscriber never runs against a
        // destroyed view.
        if(null != disposable && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
