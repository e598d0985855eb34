/*
 * Pairs a View and a Presenter for the main login page. The Presenter takes a LoginRequest or a
 * SendAuthCodeRequest. The View receives the outcomes: login success or failure, and follow-up
 * screens such as the account list, phone binding, the invite-code error dialog and identity
 * verification.
 */
package ca.jalvabex.android.login.contact;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.ca.jalvabex.model.user.SendVerifyCodeResultBean;
import ca.jalvabex.android.login.request.LoginRequest;
import ca.jalvabex.android.login.request.SendAuthCodeRequest;
import ca.jalvabex.common.base.iml.IPresenter;
import ca.jalvabex.common.base.iml.IView;
import ca.jalvabex.common.entity.UserCenterInfo;

public interface FTLoginContact {

    interface View extends IView {
        void loginSuccess(UserCenterInfo userCenterInfo);

        void loginFailed(String message);


        /**
         * Unlike the sibling contracts, this callback receives the SendAuthCodeRequest together
         * with the result bean, so the page has both the request and its result at hand.
         */
        void getSmsCodeSuccess(SendAuthCodeRequest sendAuthCodeRequest, SendVerifyCodeResultBean sendVerifyCodeResultBean);

        // 进入账户列表页
        void showAccountListView(UserCenterInfo userCenterInfo);

        // 进入绑定手机号页面
        void showBindPhoneView(UserCenterInfo userCenterInfo);

        // 显示邀请码错误弹窗
        void showInviteCodeErrorDialog(String message);

        // 开始进行身份校验
        void startIdVerification(UserCenterInfo userCenterInfo);

        LifecycleOwner getPageLifecycleOwner();
    }

    interface Presenter extends IPresenter<View> {
        void doLogin(LoginRequest loginRequest);


        void getSmsCode(SendAuthCodeRequest sendAuthCodeRequest);
    }
}
