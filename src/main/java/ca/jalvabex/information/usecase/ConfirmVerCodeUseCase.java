/*
 * Checks a verification code with the user center and emits a Boolean, wrapped in the shared
 * BaseResponse2 envelope.
 */
package ca.jalvabex.information.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.information.net.entity.ConfirmVerCodeRequest;
import ca.jalvabex.information.usecase.api.LoginApiService;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;

public class ConfirmVerCodeUseCase extends NetUseCase<ConfirmVerCodeRequest,Boolean,ExtraData> {

    public ConfirmVerCodeUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<Boolean, ExtraData>> getObserver(ConfirmVerCodeRequest requestParams) {
        final String userCenterDomain = ApplicationMemory.getInstance().getUserCenterDomain();
        // The user-center domain is read on every call rather than stored in a field, so whatever
        // domain is set at request time is used. Only the body is sent, with no extra headers.
        return FTRetrofitClient.getInstance().getAnyService(userCenterDomain, LoginApiService.class).requestConfirmVerCode(requestParams);
    }
}
