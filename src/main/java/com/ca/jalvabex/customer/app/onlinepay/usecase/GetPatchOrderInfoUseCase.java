package com.ca.jalvabex.customer.app.onlinepay.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.onlinepay.bean.PatchOrderInfoBean;

import io.reactivex.Observable;

/**
 * Loads the patch order. The loading dialog shows unless setShowLoading(false) was called, as the
 * refresh after a wallet recharge does.
 */
public class GetPatchOrderInfoUseCase extends LoadingNetUseCase<GetPatchOrderInfoRequest, PatchOrderInfoBean, ExtraData> {
    public GetPatchOrderInfoUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<PatchOrderInfoBean, ExtraData>> getObserver(final GetPatchOrderInfoRequest request) {
        return FTRetrofitClient.getInstance()
                .getService(OnlinePaymentApiService.class)
                .getPatchOrderInfo(request);
    }
}
