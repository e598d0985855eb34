/*
 * Final password step of the user-info flow: it reads the phone, verification code, flag and
 * country code from its arguments, checks that the two password fields are filled and match, and
 * sends the new password in a JSON PUT to the current user's record. On success it shows a toast
 * chosen by the flag, caches the user returned by the server with the country code added, and
 * closes the host SetUserInfoActivity.
 */
package com.ca.jalvabex.customer.business.userInfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.UserInfoBean;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusLoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.google.gson.Gson;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.OtherRequestBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 用户信息界面--输入密码
 * 用于个人信息、会员界面--重置密码
 *
 */

public class InputPswFragment extends BaseFragment {

    private String mobileNumber,passCode,TYPE_FLAG,countryCode;

    private EditText etPsw;
    private EditText etPswAgain;

    /**
     * Keys match the ones initData reads; phone and code may be empty, in which case
     * requestSubmitPsw leaves both out of the request.
     */
    public static InputPswFragment newInstance(String phone, String code, String flag,String countryCode) {
        InputPswFragment fragment = new InputPswFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_USER_INFO_SET", flag);
        bundle.putString("KEY_USER_INFO_MOBILE_NUMBER", phone);
        bundle.putString("KEY_USER_INFO_CODE", code);
        bundle.putString("KEY_USER_INFO_SET_COUNTRY_CODE", countryCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_user_info_reset_three;
    }

    @Override
    protected void initView(View v) {
        etPsw = v.findViewById(R.id.et_input_psw);
        etPswAgain = v.findViewById(R.id.et_input_psw_again);
        View tvFinish = v.findViewById(R.id.tv_confirm_psw_finished_reset);
        tvFinish.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        mobileNumber = bundle.getString("KEY_USER_INFO_MOBILE_NUMBER");
        passCode = bundle.getString("KEY_USER_INFO_CODE");
        TYPE_FLAG = bundle.getString("KEY_USER_INFO_SET");
        countryCode = bundle.getString("KEY_USER_INFO_SET_COUNTRY_CODE");

    }

    @Override
    public void onNotFastClickCallBack(View v) {
        if (v.getId() == R.id.tv_confirm_psw_finished_reset) {
            // Both entries are trimmed before comparison and submission, so "abc " and "abc" count
            // as the same password "abc".
            String password = etPsw.getText().toString().trim();
            String passwordAgain = etPswAgain.getText().toString().trim();
            if (checkPswAndPswAgain(password, passwordAgain)) {
                requestSubmitPsw(password);
            }
        }
    }

    /**
     * 判断两次输入的密码是否相同
     *
     */
    private boolean checkPswAndPswAgain(String password, String passwordAgain) {
        // Checks run in order, first field empty, second field empty, then mismatch; the method
        // returns at the first failure, so only that toast is shown.
        if (TextUtils.isEmpty(password)) {
            CusToast.showToast(getString(R.string.loginToast_input_password));
            return false;
        }
        if (TextUtils.isEmpty(passwordAgain)) {
            CusToast.showToast(getString(R.string.loginToast_inputPasswordAgain));
            return false;
        }
        if (!TextUtils.equals(password, passwordAgain)) {
            CusToast.showToast(getString(R.string.loginToast_inputPasswordNotMatch));
            return false;
        }
        return true;
    }


    /**
     * 提交新密码
     *
     */
    private void requestSubmitPsw(String password) {
        CusLoadingDialog.showLoading(context);
        // The user's record is addressed by id, as users/{id} with the id from
        // RequestUtils.getUserId.
        String url = FTApplication.getApp().getBaseUrl() + "users" + "/" + RequestUtils.getUserId(context);
        Map<String, String> params = new HashMap<>();
        // mobile and code are sent only when both are present; password and mobile_country_name
        // are always put in the map.
        if(!TextUtils.isEmpty(mobileNumber) && !TextUtils.isEmpty(passCode)) {
            params.put("mobile", mobileNumber);
            params.put("code", passCode);
        }
        params.put("password", password);
        params.put("mobile_country_name", countryCode);

        LogUtils.d("验证码", "mobile:" + mobileNumber);
        //使用JSON格式发送请求
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        OtherRequestBuilder builder = OkHttpUtils.put().url(url).requestBody(requestBody);
        builder.headers(RequestUtils.assembleRequestHeaders()).build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int id, String errorMsg) {
                CusLoadingDialog.dismissLoading();
                CusToast.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String result, Headers headers, int id) {
                LogUtils.d(InputPswFragment.this.TAG, "修改个人信息  =  " + result);
                // The toast depends on TYPE_FLAG; any other flag shows no toast but still caches
                // and closes.
                if (TextUtils.equals(TYPE_FLAG, "RESET_PSW")) {
                    CusToast.showToast(InputPswFragment.this.context.getResources().getString(R.string.loginToast_setPasswordSuccess));
                } else if (TextUtils.equals(TYPE_FLAG, "BINDING_PHONE")) {
                    CusToast.showToast(InputPswFragment.this.context.getResources().getString(R.string.loginToast_bindingPhoneSuccess));
                }
                CusLoadingDialog.dismissLoading();
                // The response body is parsed as the updated user and the country code from the
                // arguments is copied in before caching; the host is finished only when parsing
                // succeeds, so a null parse leaves the screen open after the loading dialog
                // closes.
                UserInfoBean userInfo = JsonParseUtils.parseObjectJson(result, UserInfoBean.class);
                if (userInfo != null) {
                    userInfo.countryCode = countryCode;
                    String user = JsonParseUtils.parseObjectToJson(userInfo);
                    CacheManager.setUserInfo(context, user);
                    ((SetUserInfoActivity) context).finish();
                }
            }
        });
    }


}
