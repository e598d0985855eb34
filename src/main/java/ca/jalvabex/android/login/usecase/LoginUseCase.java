/*
 * Use case for the login call of LoginApiService; getObserver forwards the LoginRequest as the
 * caller built it (FTLoginPasswordActivity, for one, sets mobile, password and login method), and
 * the answer is a UserCenterInfo.
 */
package ca.jalvabex.android.login.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.login.usecase.api.LoginApiService;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.android.login.request.LoginRequest;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import io.reactivex.Observable;

/**
 * Logs in with the request (mobile and SMS code, password, or a third-party token); the server decides.
 */
public class LoginUseCase extends LoadingNetUseCase<LoginRequest, UserCenterInfo, ExtraData> {

    public LoginUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<UserCenterInfo, ExtraData>> getObserver(LoginRequest request) {
        // No field of the request is checked here; empty or missing values reach the service call
        // as they are.
        return FTRetrofitClientV3.INSTANCE.getService(LoginApiService.class).requestLogin(request);
    }
}
