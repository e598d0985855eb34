/*
 * Verification-code step of the user-info flow: on view creation it starts a 60-second resend
 * countdown, and when six characters have been typed it checks the code with a GET to the passcode
 * endpoint. The TYPE_FLAG argument decides the type parameter sent with both the resend and the
 * check requests, and also what follows a valid code. For BINDING_PHONE a second POST binds the
 * new contact mobile and updates the cached user info; for other flags the host
 * SetUserInfoActivity receives the phone, code and country code straight away. The resend label
 * stays disabled while the countdown runs and is re-enabled by the timer's onFinish or after a
 * failed resend.
 */
package com.ca.jalvabex.customer.business.userInfo;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseFragment;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.UserInfoBean;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.widget.dialog.CusLoadingDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.library.kit.codeInput.VerificationCodeView;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.GetBuilder;
import com.library.okhttp3.builder.PostFormBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

/**
 * 用户信息界面--输入验证码
 * 用于个人信息、会员界面--验证手机号
 *
 */

public class InputCodeFragment extends BaseFragment {

    private String mobile,countryCode;
    /**
     * Countdown length in milliseconds, 60 * 1000 = 60000, ticking every SECOND (1000 ms).
     */
    private int countDown = 60 * 1000;
    private final int SECOND = 1000;
    private String TYPE_FLAG;

    private VerificationCodeView inputCodeView;
    private TextView tvResendCode;
    /**
     * Created as a field, so initView can start it right away and the resend success callback can
     * restart it; onDestroy cancels it and sets it to null, which the null checks below rely on.
     */
    CountDownTimer timer = new CountDownTimer(countDown, SECOND) {//60秒倒计时，每秒执行一次onTick（）
        @Override
        public void onTick(long millisUntilFinished) {
            if (tvResendCode != null) {
                // Whole seconds are shown by integer division, e.g. 45300 ms left gives "45 s".
                String countTime = "" + millisUntilFinished / 1000 + " s";
                tvResendCode.setText(countTime);
            }
        }

        @Override
        public void onFinish() {
            // On finish the label becomes clickable again and gets back its resend text and the
            // color_FFFFFF colour.
            if (timer != null) {
                timer.cancel();
                if (tvResendCode != null) {
                    tvResendCode.setClickable(true);//设置可点击
                    tvResendCode.setText(context.getResources().getString(R.string.user_info_hint_code_resend));
                    tvResendCode.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                }
            }
        }
    };

    /**
     * Arguments go in a Bundle under the same keys initData reads back, so the values survive
     * fragment re-creation.
     */
    public static InputCodeFragment newInstance(String flag, String phoneNum,String countryCode) {
        InputCodeFragment inputCodeFragment = new InputCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_USER_INFO_SET", flag);
        bundle.putString("KEY_USER_INFO_SET_INIT_MOBILE", phoneNum);
        bundle.putString("KEY_USER_INFO_SET_COUNTRY_CODE", countryCode);
        inputCodeFragment.setArguments(bundle);
        return inputCodeFragment;
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_user_info_reset_two;
    }


    @Override
    protected void initView(View v) {
        inputCodeView = v.findViewById(R.id.vcv_code);
        inputCodeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                Log.i("icv_input", inputCodeView.getInputContent());
                String inputCode = inputCodeView.getInputContent();
                // The check is sent only when exactly six characters are entered; any other length
                // sends no request.
                if (inputCode.length() == 6) {
                    requestCheckPassCode(mobile, inputCode);
                }
            }

            @Override
            public void deleteContent() {
                Log.i("icv_delete", inputCodeView.getInputContent());
            }
        });
        tvResendCode = v.findViewById(R.id.tv_resend_code_user_info);
        tvResendCode.setOnClickListener(this);

        // The label starts unclickable because the countdown begins at once; it becomes clickable
        // again only in onFinish or after a failed resend.
        tvResendCode.setClickable(false);
        timer.start();

    }

    @Override
    protected void initData(Bundle bundle, Bundle savedInstanceState) {
        mobile = bundle.getString("KEY_USER_INFO_SET_INIT_MOBILE");
        TYPE_FLAG = bundle.getString("KEY_USER_INFO_SET");
        countryCode = bundle.getString("KEY_USER_INFO_SET_COUNTRY_CODE");
    }

    @Override
    public void onNotFastClickCallBack(View v) {
        switch (v.getId()) {
            case R.id.tv_resend_code_user_info:
                // Disabled before the request so repeated taps cannot send several codes; onFailed
                // enables it again, while on success it stays disabled until the restarted
                // countdown finishes.
                tvResendCode.setClickable(false);
                requestSendCode(mobile);
                break;
            default:
                break;
        }
    }

    /**
     * 重新发送验证码 需设置时间间隔
     */
    private void requestSendCode(String phoneNum) {
        CusLoadingDialog.showLoading(context);
        String url = FTApplication.getApp().getBaseUrl() + "passcode";
        String type = "";
        // Maps TYPE_FLAG to the server's type value: RESET_PSW gives reset, BINDING_PHONE gives
        // change_contact_mobile, UNBUNDLE_PHONE gives delete, and any other flag sends an empty
        // string. requestCheckPassCode repeats this mapping, so both must change together.
        if (TextUtils.equals(TYPE_FLAG, "RESET_PSW")) {
            type = "reset";
        } else if (TextUtils.equals(TYPE_FLAG, "BINDING_PHONE")) {
            type = "change_contact_mobile";
        } else if (TextUtils.equals(TYPE_FLAG, "UNBUNDLE_PHONE")) {
            type = "delete";
        }
        OkHttpUtils.post().url(url)
            .addParams("mobile", phoneNum)
            .addParams("type", type)
            .addParams("mobile_country_name", countryCode)
            .headers(RequestUtils.assembleRequestHeaders())
            .build(requestCallList)
            .execute(new BodyAndHeadersCallback() {
                @Override
                public void onFailed(Exception e, int id, String errorMsg) {
                    tvResendCode.setClickable(true);
                    CusLoadingDialog.dismissLoading();
                    CusToast.showToast(errorMsg);
                }

                @Override
                public void onSuccess(String result, Headers headers, int id) {
                    CusLoadingDialog.dismissLoading();
                    CusToast.showToast(getString(R.string.user_info_tips_pass_code_had_send));
                    // timer is null after onDestroy, so a response arriving later does not restart
                    // the countdown.
                    if (timer != null) {
                        timer.start();
                    }
                }
            });
    }

    /**
     * 验证码验证有效性
     *
     */
    private void requestCheckPassCode(String phoneNum, String passCode) {
        CusLoadingDialog.showLoading(context);
        String type = "";
        if (TextUtils.equals(TYPE_FLAG, "RESET_PSW")) {
            type = "reset";
        } else if (TextUtils.equals(TYPE_FLAG, "BINDING_PHONE")) {
            type = "change_contact_mobile";
        } else if (TextUtils.equals(TYPE_FLAG, "UNBUNDLE_PHONE")) {
            type = "delete";
        }
        // The code goes in the path and mobile, type and country name are concatenated into the
        // query string as given, e.g. code 123456 with RESET_PSW gives
        // .../passcode/123456?mobile=...&type=reset&mobile_country_name=....
        String url = FTApplication.getApp().getBaseUrl() + "passcode" + "/" + passCode + "?mobile=" + phoneNum + "&type=" + type + "&mobile_country_name=" + countryCode;
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        getBuilder.headers(RequestUtils.assembleRequestHeaders()).build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e, int id, String errorMsg) {
                CusLoadingDialog.dismissLoading();
                CusToast.showToast(errorMsg);
                inputCodeView.clearInputContent();//清除输入框内容
            }

            @Override
            public void onSuccess(String result, Headers headers, int id) {
                CusLoadingDialog.dismissLoading();
                // For BINDING_PHONE the verified code is used at once to bind the number, and that
                // request shows its own loading dialog; other flags hand the result to the host,
                // which must be a SetUserInfoActivity or the cast throws ClassCastException.
                if (TextUtils.equals(TYPE_FLAG, "BINDING_PHONE")) {
                    requestBindMobile(phoneNum, passCode);
                } else {
                    ((SetUserInfoActivity) InputCodeFragment.this.context).getCodeSuccess(phoneNum, passCode,countryCode);
                }
            }
        });
    }

    /**
     * 修改绑定手机号码
     *
     */
    private void requestBindMobile(String contactMobile, String passCode) {
        CusLoadingDialog.showLoading(context);
        // Form parameters for the bind request; type is fixed to change_contact_mobile, the same
        // value the check sent for BINDING_PHONE.
        Map<String, String> params = new HashMap<>();
        params.put("code", passCode);
        params.put("contact_mobile", contactMobile);
        params.put("type", "change_contact_mobile");
        params.put("contact_mobile_country_name", countryCode);
        String url = FTApplication.getApp().getBaseUrl() + "users/bind_contact_mobile";
        PostFormBuilder builder = OkHttpUtils.post().url(url).params(params);
        builder.headers(RequestUtils.assembleRequestHeaders()).build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onFailed(Exception e,int id, String errorMsg) {
                CusLoadingDialog.dismissLoading();
                CusToast.showToast(errorMsg);
                inputCodeView.clearInputContent();//清除输入框内容
            }

            @Override
            public void onSuccess(String result, Headers headers, int id) {
                CusLoadingDialog.dismissLoading();
                // The cached user-info JSON is parsed, given the new contact mobile and country
                // code, and written back; if parsing yields null the cache is left as it was, but
                // the host is still notified, with null passed as the country code.
                UserInfoBean infoBean = JsonParseUtils.parseObjectJson(CacheManager.getUserInfo(context), UserInfoBean.class);
                if(infoBean!=null){
                    infoBean.contactMobile = contactMobile;
                    infoBean.countryCode = countryCode;
                    String userInfo = JsonParseUtils.parseObjectToJson(infoBean);
                    CacheManager.setUserInfo(context, userInfo);
                }
                ((SetUserInfoActivity) InputCodeFragment.this.context).getCodeSuccess(contactMobile, passCode,null);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick calls from touching the view, and nulling the field
        // makes the resend callback skip restarting it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
