/*
 * Sends a password change to the server. getObserver passes an EditPasswordRequest to the
 * editPassword call of UserInfoApiService on the user-center domain. The NetUseCase base, bound to
 * the given LifecycleOwner, receives a Boolean result with ExtraData.
 */
package com.ca.jalvabex.customer.app.userinfo.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.userinfo.api.UserInfoApiService;
import com.ca.jalvabex.domain.user.request.EditPasswordRequest;

import io.reactivex.Observable;

public class EditUserPswUseCase extends NetUseCase<EditPasswordRequest, Boolean, ExtraData> {
    public EditUserPswUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<Boolean, ExtraData>> getObserver(EditPasswordRequest editPasswordRequest) {
        // The domain is read from ApplicationMemory each time getObserver runs, so a change to
        // that setting applies from the next execution.
        return FTRetrofitClient.getInstance().getAnyService(ApplicationMemory.getInstance().getUserCenterDomain(),UserInfoApiService.class).editPassword(editPasswordRequest);
    }
}
