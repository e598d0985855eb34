/*
 * Sets the user's password by posting a SetPasswordRequest to the user center, and emits a Boolean
 * result.
 */
package ca.jalvabex.information.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.information.bean.request.SetPasswordRequest;
import ca.jalvabex.information.usecase.api.LoginApiService;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;

public class SetPasswordUseCase extends NetUseCase<SetPasswordRequest, Boolean,ExtraData> {

    public SetPasswordUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<Boolean,ExtraData>> getObserver(SetPasswordRequest requestParams) {
        final String baseUrl = ApplicationMemory.getInstance().getUserCenterDomain();
        // As with the other user-center calls, the domain is resolved from ApplicationMemory each
        // time, and only the body is sent.
        return FTRetrofitClient.getInstance().getAnyService(baseUrl, LoginApiService.class).requestSetPassword(requestParams);
    }
}
