/*
 * Retrofit interface that sends a red-packet popup request body by POST and emits the wrapped
 * RedPacketBean response as an RxJava Observable.
 */
package com.ca.jalvabex.customer.app.redpacket.api;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.redpacket.module.RedPacketBean;
import com.ca.jalvabex.customer.app.redpacket.usecase.RedPacketUseCase;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RedPacketApi {
    /**
     * The leading slash makes Retrofit resolve this path against the host root of the client's
     * base URL.
     */
    String RED_PACKET = "/api/smart/marketing/app/popup";

    @POST(RED_PACKET)
    Observable<BaseResponse2<RedPacketBean, ExtraData>> requestRedPacket(@Body RedPacketUseCase.RedPacketRequestBody requestBody);
}
