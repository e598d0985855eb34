/*
 * Wraps the receipt-download call as a use case. The base class receives the lifecycle owner and
 * the request, and getObserver supplies the Observable from the shared Retrofit client's
 * NeedReceiptsApiService. The nested request class holds the email and order numbers sent as the
 * POST body.
 */
package com.ca.jalvabex.customer.app.recepipt.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.recepipt.bean.NeedReceiptBean;

import io.reactivex.Observable;

import java.util.List;

public class NeedReceiptsUseCase extends LoadingNetUseCase<NeedReceiptsUseCase.NeedReceiptsRequest, NeedReceiptBean, ExtraData> {

    public NeedReceiptsUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<NeedReceiptBean, ExtraData>> getObserver(NeedReceiptsRequest request) {
        // The service is fetched from the singleton client on every call rather than stored in a
        // field.
        return FTRetrofitClientV3.INSTANCE.getService(NeedReceiptsApiService.class).requestNeedReceipts(request);
    }

    public static class NeedReceiptsRequest extends BaseRequest {
        private final String sendEmail;
        private final List<String> orderSnList;

        public NeedReceiptsRequest(String sendEmail, List<String> orderSnList) {
            this.sendEmail = sendEmail;
            this.orderSnList = orderSnList;
        }
    }
}
