/*
 * Fetches user info as a UserInfoVoBean from the getUserInfo endpoint of UserInfoApiService on the
 * user-center domain. It takes no input, so the Void parameter can only be null.
 */
package com.ca.jalvabex.customer.app.userinfo.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.userinfo.api.UserInfoApiService;

import io.reactivex.Observable;

public class GetUserInfoUseCase extends NetUseCase<Void, UserInfoVoBean, ExtraData> {
    public GetUserInfoUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<UserInfoVoBean, ExtraData>> getObserver(Void unused) {
        // Unlike LogoutUseCase, this passes the user-center domain to getAnyService instead of
        // calling getService.
        return FTRetrofitClient.getInstance().getAnyService(ApplicationMemory.getInstance().getUserCenterDomain(), UserInfoApiService.class).getUserInfo();
    }
}
