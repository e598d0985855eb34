/*
 * Logs in by posting a LoginRequest to the user center and emitting the UserCenterInfo it returns.
 * It extends the loading variant of the net use case but does not override isShowLoading.
 */
package ca.jalvabex.information.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.information.bean.request.LoginRequest;
import ca.jalvabex.information.usecase.api.LoginApiService;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;

public class LoginUseCase extends LoadingNetUseCase<LoginRequest, UserCenterInfo,ExtraData> {

    public LoginUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);

    }

    @Override
    protected Observable<BaseResponse2<UserCenterInfo,ExtraData>> getObserver(LoginRequest requestParams) {
        final String userCenterDomain = ApplicationMemory.getInstance().getUserCenterDomain();
        // The host comes from ApplicationMemory at call time, while the login path is fixed in
        // LoginApiContacts.
        return FTRetrofitClient.getInstance().getAnyService(userCenterDomain, LoginApiService.class).requestLogin(requestParams);
    }
}
