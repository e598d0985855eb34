/*
 * Network use case whose getObserver turns an McpRateRequest into the delete-rate call on
 * CardPayApiService. The answer is a DeleteMcpBean, and the call is tied to the LifecycleOwner
 * given to the constructor through NetUseCase.
 */
package com.ca.jalvabex.customer.app.confirmcredit.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.confirmcredit.model.DeleteMcpBean;
import com.ca.jalvabex.customer.app.confirmcredit.usecase.api.CardPayApiService;

import io.reactivex.Observable;

/**
 * Removes the currency-conversion (MCP) rate of an order.
 */
public class DeleteMcpRateUseCase extends NetUseCase<McpRateRequest, DeleteMcpBean, ExtraData> {

    public DeleteMcpRateUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<DeleteMcpBean, ExtraData>> getObserver(McpRateRequest request) {
        // The request's id and isPatch are passed as separate values, so the id must be the patch
        // id whenever isPatch marks a patch order.
        return FTRetrofitClient.getInstance().getService(CardPayApiService.class).deleteMcpRate(request.getId(), request.getIsPatch());
    }
}
