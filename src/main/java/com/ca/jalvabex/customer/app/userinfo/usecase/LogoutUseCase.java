/*
 * Calls the logout endpoint of UserInfoApiService with a single String argument. It expects a
 * response with no data payload, delivered through the NetUseCase base for the given
 * LifecycleOwner.
 */
package com.ca.jalvabex.customer.app.userinfo.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.userinfo.api.UserInfoApiService;

import io.reactivex.Observable;

public class LogoutUseCase extends NetUseCase<String, Void, ExtraData> {
    public LogoutUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<Void, ExtraData>> getObserver(String s) {
        // No domain is passed here, unlike the user-center use cases in this package.
        return FTRetrofitClient.getInstance().getService(UserInfoApiService.class).logout(s);
    }


}
