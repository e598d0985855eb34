/*
 * Submits an after-sales refund request over the network: getObserver maps the request bean onto
 * the AfterSalesApi call from the shared Retrofit client, and the base class is built with a
 * lifecycle owner. The caller fills an AfterSalesSubmitRequest through its setters and builds each
 * goods line with GoodsInfosBean.Builder. The use case takes that bean as its request type, with
 * String as the result data type and ExtraData as the extra type.
 */
package com.ca.jalvabex.customer.app.aftersales.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.request.BaseRequest;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.aftersales.api.AfterSalesApi;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.List;

public class AfterSalesSubmitUseCase extends LoadingNetUseCase<AfterSalesSubmitUseCase.AfterSalesSubmitRequest, String, ExtraData> {

    /**
     * The owner is passed on unchanged to LoadingNetUseCase; this class keeps no state of its own.
     */
    public AfterSalesSubmitUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    protected Observable<BaseResponse2<String, ExtraData>> getObserver(AfterSalesSubmitRequest request) {
        // A service proxy is fetched from the singleton client on each call, and the request bean
        // is handed over with no checks here, so any field left unset is passed on as null.
        return FTRetrofitClientV3.INSTANCE.getService(AfterSalesApi.class).requestAfterSalesSubmit(request);
    }
    public static class AfterSalesSubmitRequest extends BaseRequest {

        /**
         * Boxed so that an unset mode stays null rather than becoming 0, unlike goodsCount below.
         */
        private Integer refundMode;
        private String orderSn;//订单编号
        private String refundReason;//退款原因
        private String email;//邮件地址
        private String refundType;//退款类型
        private List<String> photosUrls;//错误或问题图片url
        private List<GoodsInfosBean> goodsInfos;//商品信息

        public void setRefundMode(Integer refundMode) {
            this.refundMode = refundMode;
        }

        public Integer getRefundMode() {
            return refundMode;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setRefundType(String refundType) {
            this.refundType = refundType;
        }

        /**
         * The setters store the given list reference, so later changes to that list are seen
         * through this bean.
         */
        public void setPhotosUrls(List<String> photosUrls) {
            this.photosUrls = photosUrls;
        }

        public void setGoodsInfos(List<GoodsInfosBean> goodsInfos) {
            this.goodsInfos = goodsInfos;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public String getEmail() {
            return email;
        }

        public String getRefundType() {
            return refundType;
        }

        public List<String> getPhotosUrls() {
            return photosUrls;
        }

        public List<GoodsInfosBean> getGoodsInfos() {
            return goodsInfos;
        }

        /**
         * One goods line of the refund; it has no setters, so its values are fixed once it is
         * built from a Builder.
         */
        public static class GoodsInfosBean implements Serializable {
            private String orderGoodsId;
            private String goodsId;
            private int goodsCount;
            private String goodsAttrDesc;

            /**
             * Copies the builder's current values, so the builder can be changed and built again
             * to make further, independent beans.
             */
            public GoodsInfosBean( Builder builder){
                this.orderGoodsId = builder.orderGoodsId;
                this.goodsId = builder.goodsId;
                this.goodsCount = builder.goodsCount;
                this.goodsAttrDesc = builder.goodsAttrDesc;
            }
            public static class Builder {
                private String orderGoodsId;
                private String goodsId;
                /**
                 * Defaults to 0 when setGoodsCount is never called; the other fields default to
                 * null.
                 */
                private int goodsCount;
                private String goodsAttrDesc;

                public Builder() {
                }

                /**
                 * Each setter returns this so calls chain, for example new
                 * Builder().setGoodsId(id).setGoodsCount(2).build().
                 */
                public Builder setOrderGoodsId(String orderGoodsId) {
                    this.orderGoodsId = orderGoodsId;
                    return this;
                }

                public Builder setGoodsId(String goodsId) {
                    this.goodsId = goodsId;
                    return this;
                }

                public Builder setGoodsCount(int goodsCount) {
                    this.goodsCount = goodsCount;
                    return this;
                }

                public Builder setGoodsAttrDesc(String goodsAttrDesc) {
                    this.goodsAttrDesc = goodsAttrDesc;
                    return this;
                }

                public GoodsInfosBean build() {
                    return new GoodsInfosBean(this);
                }
            }
        }
    }
}
