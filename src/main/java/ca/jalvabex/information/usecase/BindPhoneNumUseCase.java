/*
 * Binds a mobile number by posting a verification-code request to the user center, and emits the
 * returned user-center info. getObserver builds the Observable for a single request.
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

public class BindPhoneNumUseCase extends NetUseCase<ConfirmVerCodeRequest, UserCenterInfo, ExtraData> {

    public BindPhoneNumUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<UserCenterInfo, ExtraData>> getObserver(ConfirmVerCodeRequest request) {
        final String baseUrl = ApplicationMemory.getInstance().getUserCenterDomain();
        // The host is read from ApplicationMemory on each call. Besides the body, the request's
        // own header map is sent as headers, which the other ConfirmVerCodeRequest calls here do
        // not do.
        return FTRetrofitClient.getInstance().getAnyService(baseUrl, LoginApiService.class).requestBindMobile(request, request.getHeadMap());
    }
}
