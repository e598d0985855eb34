/*
 * Logs in through the forgotten-password flow by posting a verification-code request to the user
 * center. It emits the same UserCenterInfo type as a normal login.
 */
package ca.jalvabex.information.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.information.net.entity.ConfirmVerCodeRequest;
import ca.jalvabex.information.usecase.api.LoginApiService;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;

public class ForgetPassWordLoginUseCase extends NetUseCase<ConfirmVerCodeRequest, UserCenterInfo,ExtraData> {

    public ForgetPassWordLoginUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
    @Override
    protected Observable<BaseResponse2<UserCenterInfo,ExtraData>> getObserver(ConfirmVerCodeRequest request) {
        final String baseUrl = ApplicationMemory.getInstance().getUserCenterDomain();
        // This reuses ConfirmVerCodeRequest as the body, like verification and binding, but it
        // targets the forget-password path and sends no headers.
        return FTRetrofitClient.getInstance().getAnyService(baseUrl, LoginApiService.class).requestForgetPasswordLogin(request);
    }
}
