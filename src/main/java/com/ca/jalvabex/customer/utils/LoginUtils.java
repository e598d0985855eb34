/*
 * Connects the app to the shared login client: initLogin registers a callback with
 * InformationClient, and its success paths first store the returned user record in UserInfoHolder
 * and then run the post-login chain. That chain notifies update listeners and merges cart rows
 * saved without a user id on a database executor. It then fires an analytics event chosen by the
 * stored login type, uploads device info and only afterwards fetches new-user coupons, and syncs
 * the cached language to the server. Each coupon outcome ends by calling finishLoginProcess, which
 * closes the login flow.
 */
package com.ca.jalvabex.customer.utils;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.DbUtils;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.InformationClient;
import ca.jalvabex.information.login.LoginStateManager;
import ca.jalvabex.information.login.callback.UserCallback;
import ca.jalvabex.information.login.exception.LoginException;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.analytics.firebase.FireBaseUtils;
import com.ca.jalvabex.customer.app.analytics.firebase.event.FireBaseEventTracker;
import com.ca.jalvabex.customer.app.device.DeviceHelper;
import com.ca.jalvabex.customer.app.login.LoginBridge;
import com.ca.jalvabex.customer.app.main.informupdate.InformUpdateListenerManager;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.business.gioTracker.SignUpEventTracker;
import com.ca.jalvabex.customer.business.gioTracker.UserEventTracker;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.RedenvelopManager;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.google.gson.Gson;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginUtils {
    public static void initLogin(Context context, int redPacketId,boolean isAutoLogin) {
        // onSuccessResult stores and notifies in one go, but onRegisterSuccess only stores and
        // onNotifySuccess only notifies, so notifying depends on the record having been stored
        // through another callback first. Both notify paths use the login main activity from
        // LoginStateManager as their context, not the context passed in here.
        InformationClient.getInstance().initLogin(context, new LoginBridge(), new UserCallback() {
            @Override
            public void onSuccessResult(UserCenterInfo info) {
                UserEventTracker.Companion.getInstance().setLoginState(ca.jalvabex.android.json.JsonParseUtils.parseObjectToJson(info));
                // Storing must come first because notifyLoginSuccess reads the login type and user
                // info back from UserInfoHolder to choose the analytics event and to compare
                // languages.
                doWhenLoginFinishedSuccess(info);
                notifyLoginSuccess(LoginStateManager.getInstance().getLoginMainActivity(), redPacketId, info);
            }


            @Override
            public void onRegisterSuccess(UserCenterInfo info) {
                doWhenLoginFinishedSuccess(info);
            }

            @Override
            public void onNotifySuccess(UserCenterInfo info) {
                notifyLoginSuccess(LoginStateManager.getInstance().getLoginMainActivity(), redPacketId, info);
            }

            @Override
            public void onFailed(LoginException e) {
                // The literal message "unknown" is replaced by the generic server-error string,
                // and any other message is shown as it is.
                CusToast.showToast("unknown".equals(e.getMessage()) ? context.getResources().getString(R.string.common_server_error) : e.getMessage());
            }

            @Override
            public void track(String signType, String type) {
                // An empty social type means a plain sign-up, tracked by signType. Otherwise only
                // the social type is sent and signType is dropped.
                if (TextUtils.isEmpty(type)) {
                    SignUpEventTracker.Companion.getInstance().sendSignUpEvent(signType);
                } else {
                    SignUpEventTracker.Companion.getInstance().sendSignUpSocialLoginEvent(type);
                }
            }
        }, isAutoLogin);
    }

    private static void doWhenLoginFinishedSuccess(UserCenterInfo info) {
        UserInfoHolder.getmInstance().setUserCenterBean(info);
        // info and its user-info object must be non-null here, because the last-used login method
        // is read from them without a check.
        UserInfoHolder.getmInstance().setLoginType(info.getUserInfoVo().getLastUsedLoginMethod());
    }

    private static void notifyLoginSuccess(Context context, int redPacketId, UserCenterInfo info) {
        //登录成功回调
        InformUpdateListenerManager.getInstance().loginIn();
        //判断原先有存在无userId的购物车数据添加至当前自己的帐号下
        DbUtils.runDbTaskForExcutors(() -> {
            // The merge runs on a database executor, off the calling thread. The empty-string
            // return only satisfies the task's result type, and the steps below do not wait for
            // the merge.
            CartDto.mergeInvalidUserIdCartGoods();
            CartDto.mergeInvalidUserIdCartGoodsSharedDelivery();
            return "";
        });
        // At most one login event fires, checked in this order. A login type that matches none of
        // the three sends nothing.
        if (UserInfoHolder.getmInstance().isLoginByWx()) {
            FireBaseUtils.initGrowingIo(FireBaseEventTracker.clickLogin("0"));
        } else if (UserInfoHolder.getmInstance().isLoginByNewMobile()) {
            FireBaseUtils.initGrowingIo(FireBaseEventTracker.clickLogin("2"));
        } else if (UserInfoHolder.getmInstance().isLoginByAli()) {
            FireBaseUtils.initGrowingIo(FireBaseEventTracker.clickLogin("3"));
        }
        if (info != null && info.isNew() && UserInfoHolder.getmInstance().isLoginByNewMobile()) {
            FireBaseUtils.initGrowingIo(FireBaseEventTracker.clickSignUp());
        }
        // Coupons are fetched only from the upload's completion callback, so finishLoginProcess
        // cannot run before the device upload reports back. The language sync on the next line
        // does not wait for it.
        DeviceHelper.INSTANCE.uploadDevice(() -> getNewUserCoupons(context, redPacketId));
        setLanguageType(context, new Gson().toJson(info));
    }

    /**
     * 拉取新用户优惠劵
     *
     * @param redPacketId
     */
    private static void getNewUserCoupons(Context context, int redPacketId) {
        //获取新人红包,如果获取新人红包成功，则打开红包弹窗，否者吐司显示登录成功
        if (FTApplication.getConfig().getHomePageStyle() == 1) {
            // Only home page style 1 asks for a new-user red envelope. Every other style shows the
            // success toast and finishes at once.
            RedenvelopManager.getInstance().requestPullNewRedEnvelopes(context, redPacketId, new RedenvelopManager.ShowRedenvelopListener() {
                @Override
                public void onSuccessed(String result) {
                    String kind = JsonParseUtils.getValueByKeyFromJson(result, "kind");
                    // The toast is skipped only when kind is "AllNewUser" or "AllNewUser_After". A
                    // kind of "Other", or a missing kind (null), still shows it.
                    if (!TextUtils.equals(kind, "AllNewUser") && !TextUtils.equals(kind, "AllNewUser_After"))
                        CusToast.showToast(context.getResources().getString(R.string.loginToast_success));
                    InformationClient.getInstance().finishLoginProcess();
                }

                @Override
                public void failed() {
                    CusToast.showToast(context.getResources().getString(R.string.loginToast_success));
                    InformationClient.getInstance().finishLoginProcess();
                }
            });
        } else {
            CusToast.showToast(context.getResources().getString(R.string.loginToast_success));
            InformationClient.getInstance().finishLoginProcess();
        }
    }

    private static void setLanguageType(Context context, String userInfo) {
        UserInfoVoBean mUserInfoBean = UserInfoHolder.getmInstance().getUserInfoBean();
        String languageType = CacheManager.getLanguageType(context);
        // A null user record skips the sync. The comparison happens before the default is filled
        // in: with server lang "en" and no cached language, the two differ, languageType becomes
        // "zh-CN", and "zh-CN" is sent.
        if (mUserInfoBean != null) {
            if (!TextUtils.equals(mUserInfoBean.getLang(), languageType)) {
                if (TextUtils.isEmpty(languageType)) {
                    languageType = "zh-CN";
                }
                requestPutUserInfo(context, languageType);
            }
        }
    }

    /**
     * @Name requestPutUserInfo
     * @Desc 上传语言类型到后台
     */
    private static void requestPutUserInfo(Context context, String languageType) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonParseUtils.getJsonByKeyValue("lang", languageType));
        String url = FTApplication.getApp().getBaseUrl() + "users/" + RequestUtils.getUserId(context);
        OkHttpUtils.put()
                .url(url)
                .requestBody(body)
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onSuccess(String json, Headers headers, int statusCode) {
                        // The cache changes only after the server accepts the value. On failure it
                        // stays as it was, so the next login that sees the same mismatch sends the
                        // value again.
                        CacheManager.setLanguageType(context, languageType);
                    }

                    @Override
                    public void onFailed(Exception e, int code, String message) {

                    }
                });
    }
}
