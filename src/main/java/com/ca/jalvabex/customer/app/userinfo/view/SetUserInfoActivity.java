/*
 * Hosts one profile-editing screen whose flow is chosen by the "KEY_USER_INFO_SET" intent extra:
 * nickname, email, password reset, or binding or unbinding a phone. initData sets the toolbar
 * title, hides the right button for the three phone flows, and shows SetUserInfoFragment in
 * fl_container_reset. Later steps replace the same container with InputCodeFragment and then
 * InputPswFragment, driven by calls from the fragments. The toolbar's left button finishes the
 * activity, and its right button asks the first fragment to submit.
 */
package com.ca.jalvabex.customer.app.userinfo.view;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.userinfo.contact.SetUserInfoContact;
import com.ca.jalvabex.customer.app.userinfo.injection.DaggerUserInfoComponent;
import com.ca.jalvabex.customer.app.userinfo.presenter.SetUserInfoPresenter;
import com.ca.jalvabex.customer.base.MyBaseActivity;
import com.ca.jalvabex.customer.widget.CusToolBar;

/**
 * 用户信息界面： 昵称修改 邮箱修改
 * <p>
 * 其他：设置资料的首页   密码修改
 */
public class SetUserInfoActivity extends MyBaseActivity<SetUserInfoPresenter> implements SetUserInfoContact.View, CusToolBar.ClickListener {

    /**
     * Values of the "KEY_USER_INFO_SET" extra; SetUserInfoFragment compares its own argument
     * against these same constants.
     */
    public static final String NICKNAME = "NICKNAME";

    public static final String EMAIL = "EMAIL";

    public static final String RESET_PSW = "RESET_PSW";

    public static final String BINDING_PHONE = "BINDING_PHONE";

    public static final String UNBUNDLE_PHONE = "UNBUNDLE_PHONE";

    /**
     * Built on the first showLoginFragment call and kept. It is typed as Fragment, so
     * onRightClickCallback checks its class before calling doResetInfo.
     */
    private Fragment setUserInfoFragment;

    /**
     * Read from the intent in initData and passed on to the later fragments; if the extra is
     * missing it is null and matches no branch anywhere.
     */
    private String flagType;

    private CusToolBar cusToolBar;

    /**
     * Cached the same way as setUserInfoFragment: built on first use, then reused.
     */
    private InputCodeFragment inputCodeFragment;

    private InputPswFragment inputPswFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_user_info;
    }

    @Override
    protected void inject() {
        // Through SetUserInfoActivity_MembersInjector, this sets the inherited presenter field.
        DaggerUserInfoComponent.builder().build().inject(SetUserInfoActivity.this);
    }

    @Override
    protected void initView() {
        cusToolBar = findViewById(R.id.cus_toolbar);
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusToolBar.setRightText(R.string.title_rightFinished);
        cusToolBar.setTitleClickListener(this);
    }

    @Override
    protected void initData() {
        // If the extra matches none of the constants, the toolbar keeps its layout title and the
        // right "finished" button stays visible.
        flagType = getIntent().getStringExtra("KEY_USER_INFO_SET");
        String initDataInfo = getIntent().getStringExtra("KEY_USER_INFO_SET_INIT_DATA");
        if (TextUtils.equals(flagType, NICKNAME)) {
            cusToolBar.setCenterTitle(R.string.title_setNickname);
        } else if (TextUtils.equals(flagType, EMAIL)) {
            cusToolBar.setCenterTitle(R.string.title_setEmail);
        } else if (TextUtils.equals(flagType, RESET_PSW)) {
            cusToolBar.setCenterTitle(R.string.title_resetPassword);
            // The phone flows submit from buttons inside the fragments, so the toolbar's right
            // button is hidden.
            cusToolBar.setRightLayoutVisible(false);
        } else if (TextUtils.equals(flagType, BINDING_PHONE)) {
            cusToolBar.setCenterTitle(R.string.title_bindingPhone);
            cusToolBar.setRightLayoutVisible(false);
        } else if (TextUtils.equals(flagType, UNBUNDLE_PHONE)) {
            cusToolBar.setCenterTitle(R.string.title_unbindPhone);
            cusToolBar.setRightLayoutVisible(false);
        }

        showLoginFragment(flagType, initDataInfo);
    }

    /**
     * 展示登陆fragment
     */
    public void showLoginFragment(String where, String initDataInfo) {
        // Only the first call's where and initDataInfo take effect; later calls reuse this
        // instance with its original arguments.
        if (setUserInfoFragment == null) {
            setUserInfoFragment = SetUserInfoFragment.newInstance(where, initDataInfo);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container_reset, setUserInfoFragment);
        // commitAllowingStateLoss lets the replace run even after the activity's state was saved,
        // but the change may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void showInputCodeFragment(String password, String mobileCountryCode) {
        if (inputCodeFragment == null) {
            // SetUserInfoFragment passes the phone number from its input in the password slot.
            inputCodeFragment = InputCodeFragment.newInstance(flagType, password, mobileCountryCode);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container_reset, inputCodeFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void showInputPswFragment(String password, String code, String mobileCountryCode) {
        if (inputPswFragment == null) {
            inputPswFragment = InputPswFragment.newInstance(password, code, flagType, mobileCountryCode);
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_container_reset, inputPswFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * phone is not used here. For RESET_PSW the password slot is "" and the code is forwarded;
     * BINDING_PHONE closes the screen; other flows do nothing.
     */
    public void getCodeSuccess(String phone, String code, String mobileCountryCode) {
        if (TextUtils.equals(flagType, RESET_PSW)) {
            showInputPswFragment("", code, mobileCountryCode);
        } else if (TextUtils.equals(flagType, BINDING_PHONE)) {
            finish();
        }
    }

    @Override
    public void setTitle(int titleRes) {
        // Calls made before initView has found the toolbar are ignored.
        if (cusToolBar != null) {
            cusToolBar.setCenterTitle(titleRes);
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {
        // instanceof is also false while the field is null, so a click before showLoginFragment
        // has run does nothing.
        if (setUserInfoFragment instanceof SetUserInfoFragment) {
            ((SetUserInfoFragment) setUserInfoFragment).doResetInfo();
        }
    }
}
