/*
 * Fetches the drying sheet list by asking FTRetrofitClientV3 for a DryingSheetApiService and
 * calling its list endpoint. The resulting Observable is handed to LoadingNetUseCase, which is
 * built with the caller's lifecycle owner.
 */
package com.ca.jalvabex.customer.app.dryingsheet.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.dryingsheet.bean.DryingSheetBean;
import com.ca.jalvabex.customer.app.dryingsheet.usecase.api.DryingSheetApiService;

import io.reactivex.Observable;

import java.util.List;

public class MyDryingSheetUseCase extends LoadingNetUseCase<Void, List<DryingSheetBean>, ExtraData> {

    public MyDryingSheetUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<List<DryingSheetBean>, ExtraData>> getObserver(Void request) {
        return FTRetrofitClientV3.INSTANCE.getService(DryingSheetApiService.class)
                .getDryingSheetList();
    }

}
