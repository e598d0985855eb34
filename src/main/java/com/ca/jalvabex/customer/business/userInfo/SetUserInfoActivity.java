/*
 * Hosts a multi-step screen for editing one part of the signed-in user's profile, chosen by the
 * "KEY_USER_INFO_SET" intent extra: nickname, email, password reset, binding a phone or unbinding
 * it. initData sets the toolbar title, hides the right-hand "finished" button for the three phone
 * flows, and then shows the entry fragment. The fragments call back into this activity to move
 * forward: showInputCodeFragment after a code is sent, getCodeSuccess after the code is entered,
 * and showInputPswFragment for a new password. All three fragments share one container, and each
 * is created once per activity instance and reused after that.
 */
package com.ca.jalvabex.customer.business.userInfo;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusLoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.google.gson.Gson;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SetUserInfoActivity extends BaseActivity implements CusToolBar.ClickListener {

    private CusToolBar cusToolBar;
    /**
     * Declared as Fragment, but it is only ever assigned a SetUserInfoFragment in
     * showLoginFragment, which is why onRightClickCallback can cast it after the instanceof check.
     */
    private Fragment setUserInfoFragment;

    //设置用户信息的key
    public static final String NICKNAME = "NICKNAME";         //设置昵称
    public static final String EMAIL = "EMAIL";               //设置邮箱
    public static final String RESET_PSW = "RESET_PSW";       //重置密码
    public static final String BINDING_PHONE = "BINDING_PHONE";       //绑定手机号
    public static final String UNBUNDLE_PHONE = "UNBUNDLE_PHONE";       //解绑手机号

    /**
     * Holds the flow key read in initData; the fragment factories and getCodeSuccess depend on it,
     * so they must run after initData. If the extra is missing it is null, no title branch
     * matches, and getCodeSuccess does nothing.
     */
    private String TYPE_FLAG;                                 //设置信息的标记

    private InputCodeFragment inputCodeFragment;
    private InputPswFragment inputPswFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_set_user_info;
    }

    @Override
    protected void initView() {
        cusToolBar = (CusToolBar) this.findViewById(R.id.custoolbar_return);
        cusToolBar.setLeftImage(R.mipmap.ic_arrow_left_back);
        cusToolBar.setRightText(R.string.title_rightFinished);
        cusToolBar.setTitleClickListener(this);
    }

    @Override
    protected void initData() {
        TYPE_FLAG = getIntent().getStringExtra("KEY_USER_INFO_SET");
        String iniData = getIntent().getStringExtra("KEY_USER_INFO_SET_INIT_DATA");
        if (TextUtils.equals(TYPE_FLAG, NICKNAME)) {
            cusToolBar.setCenterTitle(R.string.title_setNickname);
        } else if (TextUtils.equals(TYPE_FLAG, EMAIL)) {
            cusToolBar.setCenterTitle(R.string.title_setEmail);
        } else if (TextUtils.equals(TYPE_FLAG, RESET_PSW)) {
            cusToolBar.setCenterTitle(R.string.title_resetPassword);
            // The phone-based flows have no direct submit, because they finish through the
            // verification-code steps rather than through doResetInfo, so the right button is
            // hidden.
            cusToolBar.setRightLayoutVisible(false);
        } else if (TextUtils.equals(TYPE_FLAG, BINDING_PHONE)) {
            cusToolBar.setCenterTitle(R.string.title_bindingPhone);
            cusToolBar.setRightLayoutVisible(false);
        } else if (TextUtils.equals(TYPE_FLAG, UNBUNDLE_PHONE)) {
            cusToolBar.setCenterTitle(R.string.title_unbindPhone);
            cusToolBar.setRightLayoutVisible(false);
        }
        showLoginFragment(TYPE_FLAG, iniData);
    }

    @Override
    public void onNotFastClickCallBack(View v) {

    }

    /**
     * 显示设置信息界面
     */
    public void showLoginFragment(final String flag,String inintData) {
        // The fragment is built once, from the first flag and data it receives; later calls reuse
        // it and ignore any new arguments.
        if (setUserInfoFragment == null) {
            setUserInfoFragment = SetUserInfoFragment.newInstance(flag,inintData);
        }
        FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the swap happen even after the activity's state has been
        // saved, but the transaction can then be lost if the activity is restored.
        fts.replace(R.id.fl_container_reset, setUserInfoFragment).commitAllowingStateLoss();
    }

    /***
     * 显示输入验证码界面
     */
    public void showInputCodeFragment(final String phone, String countryCode) {
        // Cached like the entry fragment, so the phone and country code from the first call stay
        // in use on later calls.
        if (inputCodeFragment == null) {
            inputCodeFragment = InputCodeFragment.newInstance(TYPE_FLAG, phone, countryCode);
        }
        FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
        fts.replace(R.id.fl_container_reset, inputCodeFragment).commitAllowingStateLoss();
    }

    /***
     * 显示输入新密码界面
     */
    public void showInputPswFragment(final String phone, String code, String countryCode) {
        if (inputPswFragment == null) {
            inputPswFragment = InputPswFragment.newInstance(phone, code, TYPE_FLAG, countryCode);
        }
        FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
        fts.replace(R.id.fl_container_reset, inputPswFragment).commitAllowingStateLoss();
    }

    /***
     * 根据当前修改状态进行下一步操作或完成
     * @param resetPhone    手机号码
     * @param code          验证码
     * @param countryCode   国家码
     */
    public void getCodeSuccess(String resetPhone, String code, String countryCode){
        // Picks the step after a successful code entry. Reset password moves on to the
        // new-password screen with an empty phone, binding just closes the screen, and unbinding
        // sends the unbind request. Nickname and email never reach a code step, so they fall
        // through.
        if (TextUtils.equals(TYPE_FLAG, RESET_PSW)) {      // 重置密码流程
            showInputPswFragment("", code, countryCode);
        } else if (TextUtils.equals(TYPE_FLAG, BINDING_PHONE)) {    //绑定手机号码流程
            finish();
        } else if (TextUtils.equals(TYPE_FLAG, UNBUNDLE_PHONE)) {    //解绑手机流程
            requestPostUserInfo(resetPhone, code);
        }
    }

    @Override
    public void onLeftClickCallback() {
        finish();
    }

    @Override
    public void onRightClickCallback() {
        // Only the entry fragment can submit; the check also covers the case where
        // showLoginFragment has not yet run and the field is null.
        if (setUserInfoFragment instanceof SetUserInfoFragment) {
            ((SetUserInfoFragment) setUserInfoFragment).doResetInfo();
        }
    }

    @Override
    public void setTitle(int title) {
        // Calls that arrive before initView has found the toolbar are ignored instead of throwing.
        if(null != cusToolBar){
            cusToolBar.setCenterTitle(title);
        }
    }

    private void requestPostUserInfo(final String phone, final String code) {
        // 解绑手机号码
        CusLoadingDialog.showLoading(context);
        String userId = RequestUtils.getUserId(context);
        // Sends a PUT to users/<id> with a JSON body that holds the two keys mobile and code, for
        // example {"mobile":"5551234567","code":"1234"}.
        String url = FTApplication.getApp().getBaseUrl() + "users/" + userId;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        OkHttpUtils //
                .put().url(url).requestBody(body).headers(RequestUtils.assembleRequestHeaders())//
                .build(requestCallList).execute(new BodyAndHeadersCallback() {

            @Override
            public void onFailed(Exception e, int id,String msg) {
                CusLoadingDialog.dismissLoading();
                CusToast.showToast(msg);
            }

            @Override
            public void onSuccess(String response, Headers headers, int id) {
                CusLoadingDialog.dismissLoading();
                LogUtils.d(TAG, "解绑手机号  =  " + response);
                // An empty success body only dismisses the loading dialog and leaves the screen
                // open. A non-empty body replaces the cached user info and closes the activity.
                if (!TextUtils.isEmpty(response)) {
                    CusToast.showToast(context.getResources().getString(R.string.loginToast_unbindPhoneSuccess));
                    CacheManager.setUserInfo(context, response);
                    finish();
                }
            }
        });
    }
}
