/*
 * Network use case whose getObserver turns an McpRateRequest into the rate lookup on
 * CardPayApiService and yields a GetMcpBean. It takes the same request type as
 * DeleteMcpRateUseCase, so one built request can serve both calls.
 */
package com.ca.jalvabex.customer.app.confirmcredit.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.confirmcredit.model.GetMcpBean;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.api.CardPayApiService;

import io.reactivex.Observable;

/**
 * Loads the currency-conversion (MCP) amount of an order paid with a foreign card.
 */
public class GetMcpRateUseCase extends NetUseCase<McpRateRequest, GetMcpBean, ExtraData> {

    public GetMcpRateUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<GetMcpBean, ExtraData>> getObserver(McpRateRequest request) {
        // A new service is fetched from the shared client on each call; only id and isPatch leave
        // the request.
        return FTRetrofitClient.getInstance().getService(CardPayApiService.class).getMcpRate(request.getId(), request.getIsPatch());
    }
}
