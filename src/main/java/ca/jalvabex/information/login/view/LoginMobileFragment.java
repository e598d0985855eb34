/*
 * Runs phone-number-and-password login. newInstance packs country code, area code and mobile into
 * arguments. initData restores them only when both codes are non-empty; otherwise it asks the
 * presenter for a default, which returns through updateCountryCode. Edits to either field and
 * consent changes restyle the login button. A tap checks consent and passes mobile, password,
 * displayed area code and country code to the presenter, whose result comes back via loginFinish
 * or loginFailed. Links lead to forgot-password, code login and a country picker whose result
 * updates both code fields.
 */
package ca.jalvabex.information.login.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.area.model.CountryCodeBean;
import ca.jalvabex.information.R;
import ca.jalvabex.information.base.BaseInformationFragment;
import ca.jalvabex.information.country.view.CountryCodeActivity;
import ca.jalvabex.information.injection.component.DaggerLoginComponent;
import ca.jalvabex.information.login.LoginStateManager;
import ca.jalvabex.information.login.presenter.LoginMobilePresenter;
import ca.jalvabex.information.utils.ToastUtils;
import com.ca.jalvabex.customer.widget.dialog.DialogManager;
import ca.jalvabex.information.widget.LoadingDialog;
import ca.jalvabex.information.widget.PhoneEditText;
import ca.jalvabex.information.widget.PrivacyView;

/**
 * 手机号登陆
 */
public class LoginMobileFragment extends BaseInformationFragment<LoginMobilePresenter> implements ILoginMobileView{

    /**
     * Argument keys shared by newInstance and initData. Renaming one side alone drops the value.
     */
    private static final String COUNTRY_CODE = "countryCode";
    private static final String AREA_CODE = "areaCode";
    private static final String MOBILE = "mobile";

    private TextView countryCodeText;
    private PhoneEditText loginMobileText;
    private EditText loginPwdText;
    private View doLoginButton;
    private PrivacyView privacyView;

    /**
     * Null values are allowed. LoginFragment passes three nulls, which makes initData fall back to
     * the presenter's default country code.
     */
    public static LoginMobileFragment newInstance(String countryCode,String areaCode,String mobile){
        Bundle bundle = new Bundle();
        bundle.putString(COUNTRY_CODE, countryCode);
        bundle.putString(AREA_CODE, areaCode);
        bundle.putString(MOBILE, mobile);
        LoginMobileFragment mLoginMobileFragment = new LoginMobileFragment();
        mLoginMobileFragment.setArguments(bundle);
        return mLoginMobileFragment;
    }

    @Override
    protected void inject()
    {
        DaggerLoginComponent.create().inject(this);
    }

    @Override
    protected int provideLayoutId()
    {
        return R.layout.information_fragment_mobile_login;
    }

    @Override
    protected void initData()
    {
        // Reads the views found in initView, so it depends on initView having run first.
        Bundle arguments = getArguments();
        boolean needLoadDefaultCode = true;
        if (null != arguments){
            String countryCode = arguments.getString(COUNTRY_CODE);
            String areaCode = arguments.getString(AREA_CODE);
            String mobile = arguments.getString(MOBILE);
            // Both codes must be non-empty to restore. The mobile may be null or empty and is set
            // as given.
            if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(areaCode)) {
                needLoadDefaultCode = false;
                loginMobileText.setCountryCode(countryCode);
                // Shows the area code as passed, without the placeholder format that
                // updateCountryCode and onActivityResult apply.
                countryCodeText.setText(areaCode);
                loginMobileText.setText(mobile);
            }
        }
        if (needLoadDefaultCode) mPresenter.loadDefaultCountryCode(mContext);
    }

    @Override
    protected void initView(View contentView)
    {
        //领域方法，可以在这里初始化试图
        contentView.findViewById(R.id.login_left_back).setOnClickListener(this);
        CheckBox loginPwdCheck = contentView.findViewById(R.id.login_pwd_check);
        loginPwdText = contentView.findViewById(R.id.login_pwd_text);
        loginMobileText = contentView.findViewById(R.id.login_mobile_text);
        doLoginButton = contentView.findViewById(R.id.login_do_btn);
        doLoginButton.setOnClickListener(this);
        // Starts unclickable. changePasswordDoLoginState enables it once both fields have text.
        doLoginButton.setClickable(false);
        contentView.findViewById(R.id.login_forget_btn).setOnClickListener(this);
        contentView.findViewById(R.id.login_vercode_btn).setOnClickListener(this);
        // Swaps between plain and masked password and puts the cursor back, because changing the
        // transformation method moves the selection.
        loginPwdCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int index = loginPwdText.getSelectionStart();//获取光标所在位置
            loginPwdText.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            loginPwdText.setSelection(index);//设置光标位置
        });
        // One watcher serves both fields, so an edit in either rechecks both.
        loginMobileText.addTextChangedListener(watcher);
        loginPwdText.addTextChangedListener(watcher);
        countryCodeText = contentView.findViewById(R.id.login_country_code_text);
        countryCodeText.setOnClickListener(this);
        privacyView = contentView.findViewById(R.id.login_privacy);
        // Ticking or unticking consent also restyles the button, since its look depends on
        // consent.
        privacyView.setPrivacyViewListener(this::changePasswordDoLoginState);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void changePasswordDoLoginState() {
        // Clickability needs only both fields to be non-empty. The dark style and 8f elevation
        // also need consent while the checkbox is visible. So the button can be clickable yet
        // light, and the tap handler then shows the consent warning.
        boolean noPrivacyConfirm = null != privacyView && privacyView.getVisibility() == View.VISIBLE && !privacyView.isSelected();
        boolean notNull = !TextUtils.isEmpty(loginMobileText.getText().toString())
                && !TextUtils.isEmpty(loginPwdText.getText().toString());
        doLoginButton.setClickable(notNull);
        int backgroundId = notNull && !noPrivacyConfirm?R.drawable.bg_login_button_dark:R.drawable.bg_login_button_light;
        float elevation = notNull && !noPrivacyConfirm ?8f:0f;
        doLoginButton.setBackgroundResource(backgroundId);
        doLoginButton.setElevation(elevation);
    }

    //字符变化状态
    TextWatcher watcher = new TextWatcher() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            changePasswordDoLoginState();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }
    };

    @Override
    public void onNotFastClick(View v)
    {
        int id = v.getId();
        if (id == R.id.login_left_back){
            onBack();
        }else if (id == R.id.login_do_btn){
            // Consent is checked again here because the button becomes clickable without it.
            if (null != privacyView && privacyView.getVisibility() == View.VISIBLE && !privacyView.isSelected()) {
                privacyView.showWaring();
                return;
            }
            // Sends the area-code text as displayed, plus the country code kept inside the phone
            // field.
            mPresenter.doLogin(loginMobileText.getText().toString(),
                    loginPwdText.getText().toString(),
                    countryCodeText.getText().toString(),
                    loginMobileText.getCountryCode()
            );
        } else if (id == R.id.login_forget_btn){
            // Forgot-password replaces this page without a back stack entry, carrying both codes
            // and the mobile. A null getText yields an empty mobile.
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.information_main_container,
                    ForgetPasswordFragment.newInstance(
                            loginMobileText.getCountryCode(),
                            countryCodeText.getText().toString(),
                            loginMobileText.getText()!=null
                                    ?loginMobileText.getText().toString()
                                    :""
                    )).commitAllowingStateLoss();
        }else if (id == R.id.login_vercode_btn){
            // Code login is opened the same way with the same three values and no back stack
            // entry.
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.information_main_container,
                    VerCodeLoginFragment.newInstance(
                            loginMobileText.getCountryCode(),
                            countryCodeText.getText().toString(),
                            loginMobileText.getText()!=null
                                    ?loginMobileText.getText().toString()
                                    :""
                    )).commitAllowingStateLoss();
        } else if (id == R.id.login_country_code_text) {
            Intent intent = new Intent(mContext, CountryCodeActivity.class);
            // Request code 0 is the one onActivityResult matches to read the picked country.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void dismissProgressDialog() {
        DialogManager.getInstance().dismissProgressDialog();
    }

    @Override
    public void showProgressDialog() {
        // Each call hands a new LoadingDialog for the current activity to the shared dialog
        // manager.
        DialogManager.getInstance().showProgressDialog(new LoadingDialog(getActivity()));
    }

    @Override
    public void loginFinish() {
        DialogManager.getInstance().dismissProgressDialog();
        // Closes the login flow only when the state manager allows auto-closing. Otherwise the
        // page stays after success.
        if (LoginStateManager.getInstance().isAutoClosable()) {
            LoginStateManager.getInstance().close();
        }
    }

    @Override
    public void loginFailed(String message) {
        DialogManager.getInstance().dismissProgressDialog();
        // Only the literal "unknown" becomes the generic server error. Any other message is shown
        // unchanged.
        String showMsg = "unknown".equals(message)
                ?mContext.getResources().getString(R.string.common_server_error)
                :message;
        ToastUtils.showToast(mContext,showMsg);
    }

    @Override
    public void updateCountryCode(String areaCode, String countryCode) {
        // Formats the area code into the placeholder string for display and puts the country code
        // in the phone field, keeping both in step.
        countryCodeText.setText(getResources().getString(R.string.information_country_code_placeholder, areaCode));
        loginMobileText.setCountryCode(countryCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Ignores other requests, a cancel, missing data or a missing bean. A picked country
        // updates both codes and clears the mobile number.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK){
            if (data == null) return;
            CountryCodeBean bean = data.getParcelableExtra("countryCode");
            if (bean == null) return;
            countryCodeText.setTag(bean.getAreaCode());
            countryCodeText.setText(getResources().getString(R.string.information_country_code_placeholder, bean.getAreaCode()));
            loginMobileText.setCountryCode(bean.getCountryCode());
            loginMobileText.setText("");
        }
    }

    public void onBack(){
        // Goes back by replacing this page with a fresh LoginFragment pushed on the back stack,
        // not by popping. System Back then reverses that and shows this page again.
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.information_main_container,
                LoginFragment.newInstance())
                .addToBackStack(LoginFragment.class.getName())
                .commitAllowingStateLoss();
    }

    @Override
    public LifecycleOwner getPageLifecycleOwner() {
        // The fragment itself is the lifecycle owner given to the presenter.
        return this;
    }
}
