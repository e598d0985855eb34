/*
 * Sends a screenshot report to the server. NetUseCase, bound to the given LifecycleOwner, calls
 * getObserver with a request, which takes the ScreenshotEventApi service from the shared Retrofit
 * client and posts the request. The nested request carries an order number, a type and a source,
 * and is assembled through its Builder.
 */
package com.ca.jalvabex.customer.app.screenshot_event.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.screenshot_event.api.ScreenshotEventApi;

import io.reactivex.Observable;

/**
 * 截屏上报——usecase
 */
public class ScreenshotEventUseCase extends NetUseCase<ScreenshotEventUseCase.ScreenshotEventRequest, Object, ExtraData> {

    public ScreenshotEventUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Creates the network Observable for one request; as with any Retrofit RxJava call, nothing is
     * sent until something subscribes.
     */
    @Override
    protected Observable<BaseResponse2<Object, ExtraData>> getObserver(ScreenshotEventRequest request) {
        return FTRetrofitClientV3.INSTANCE.getService(ScreenshotEventApi.class)
                .screenshotEvent(request);
    }

    /**
     * The constructor is private, so instances come only from Builder.build(); the setters still
     * allow changes afterwards.
     */
    public static class ScreenshotEventRequest extends BaseRequest {
        private String orderSn;
        private String type;
        private String source;

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        /**
         * Copies the builder's three fields, so later builder calls do not affect this request.
         */
        private ScreenshotEventRequest(Builder builder) {
            this.orderSn = builder.orderSn;
            this.type = builder.type;
            this.source = builder.source;
        }

        /**
         * Each setter returns the builder for chaining; any field not set stays null in the built
         * request.
         */
        public static final class Builder {
            private String orderSn;
            private String type;
            private String source;

            public Builder orderSn(String val) {
                orderSn = val;
                return this;
            }

            public Builder type(String val) {
                type = val;
                return this;
            }

            public Builder source(String val) {
                source = val;
                return this;
            }

            public ScreenshotEventRequest build() {
                return new ScreenshotEventRequest(this);
            }
        }
    }
}
