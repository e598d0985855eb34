/*
 * Uploads a multipart body built by the caller to the uploadFile endpoint of UserInfoApiService on
 * the user-center domain. The response data is a String, returned through the NetUseCase base
 * under the given LifecycleOwner.
 */
package com.ca.jalvabex.customer.app.userinfo.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.userinfo.api.UserInfoApiService;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public class UpLoadFileUseCase extends NetUseCase<MultipartBody, String, ExtraData> {

    public UpLoadFileUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<String, ExtraData>> getObserver(MultipartBody multipartBody) {
        // The MultipartBody is passed through as given, so part names and file content must
        // already match what the endpoint expects.
        return FTRetrofitClient.getInstance().getAnyService(ApplicationMemory.getInstance().getUserCenterDomain(), UserInfoApiService.class).uploadFile(multipartBody);
    }

}
