/*
 * Submits profile changes. getObserver sends an UpdateUserInfoRequest to the updateUserInfo
 * endpoint of UserInfoApiService on the user-center domain. The response carries a UserInfoVoBean
 * with ExtraData and is delivered through the NetUseCase base for the given LifecycleOwner.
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
import com.ca.jalvabex.customer.app.userinfo.model.UpdateUserInfoRequest;

import io.reactivex.Observable;

public class UpdateUserInfoUseCase extends NetUseCase<UpdateUserInfoRequest, UserInfoVoBean, ExtraData> {
    public UpdateUserInfoUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<UserInfoVoBean, ExtraData>> getObserver(UpdateUserInfoRequest editUserInfoRequest) {
        // The domain is read from ApplicationMemory at call time, as in GetUserInfoUseCase, so
        // reads and writes of user info go to the same host while that setting is unchanged.
        return FTRetrofitClient.getInstance().getAnyService(ApplicationMemory.getInstance().getUserCenterDomain(), UserInfoApiService.class).updateUserInfo(editUserInfoRequest);

    }

}
