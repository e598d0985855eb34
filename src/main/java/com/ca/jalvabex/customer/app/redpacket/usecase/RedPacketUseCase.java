/*
 * Network use case tied to a LifecycleOwner. getObserver gets RedPacketApi from the shared
 * FTRetrofitClientV3 instance and returns the popup request for the given body. The nested request
 * body carries a scene, a fixed client type and, for order-related popups, a merchant id and order
 * number.
 */
package com.ca.jalvabex.customer.app.redpacket.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.redpacket.api.RedPacketApi;
import com.ca.jalvabex.customer.app.redpacket.module.RedPacketBean;

import io.reactivex.Observable;

public class RedPacketUseCase extends NetUseCase<RedPacketUseCase.RedPacketRequestBody, RedPacketBean, ExtraData> {
    public RedPacketUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<RedPacketBean, ExtraData>> getObserver(RedPacketRequestBody redPacketRequestBody) {
        // Builds the request and returns it without subscribing. Subscribing and delivering the
        // result are left to NetUseCase.
        return FTRetrofitClientV3.INSTANCE.getService(RedPacketApi.class).requestRedPacket(redPacketRequestBody);
    }

    public static class RedPacketRequestBody extends BaseRequest {
        private String scene;
        /**
         * The same value "app" for every body. It is final with an initializer, so neither
         * constructor can change it.
         */
        private final String clientType = "app";
        private String merchantId;
        private String orderNo;

        /**
         * Scene-only form. merchantId and orderNo stay null.
         */
        public RedPacketRequestBody(String scene) {
            this.scene = scene;
        }

        /**
         * Form used when the popup relates to a specific merchant order.
         */
        public RedPacketRequestBody(String scene, String merchantId, String orderNo) {
            this.scene = scene;
            this.merchantId = merchantId;
            this.orderNo = orderNo;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }
}
