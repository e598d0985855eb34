/*
 * Loads the delivery address list for an order context and reshapes it for the address picker.
 * getObserver starts from the request, makes the service call and maps its response on an io
 * thread, then delivers the result on the main thread. A success becomes a
 * DeliveryAddressListModel split into in-range and out-of-range lists, while a failure keeps only
 * the server's code and message. The two private helpers are used only by that mapping step.
 */
package com.ca.jalvabex.customer.app.address.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.common.net.observer.ApiStatusCode;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.address.api.DeliveryAddressService;
import com.ca.jalvabex.customer.app.address.model.DeliveryAddressListModel;
import com.ca.jalvabex.customer.app.address_v2.module.DeliveryAddressV2ListBean;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 获取配送地址列表接口
 */
public class DeliveryAddressUseCase extends LoadingNetUseCase<DeliveryAddressRequest, DeliveryAddressListModel, ExtraData> {

    public DeliveryAddressUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<DeliveryAddressListModel, ExtraData>> getObserver(DeliveryAddressRequest request) {

        // Starting from Observable.just defers the service call until subscription, so nothing is
        // sent when getObserver returns; subscribeOn puts the flatMap and map on the io scheduler,
        // and observeOn moves emissions to the main thread.
        return Observable.just(request)
                .flatMap(new Function<DeliveryAddressRequest, ObservableSource<BaseResponse2<DeliveryAddressV2ListBean, ExtraData>>>() {
                    @Override
                    public ObservableSource<BaseResponse2<DeliveryAddressV2ListBean, ExtraData>> apply(DeliveryAddressRequest deliveryAddressRequest) {
                        // The captured request is the same object Observable.just emits, so its
                        // five fields go to the service in this order: restaurant id, bulk
                        // delivery number, trace id, cart id, shipping type.
                        return FTRetrofitClientV3.INSTANCE.getService(DeliveryAddressService.class).getDeliveryAddresses(request.getRestaurantId(), request.getBulkDeliverySn(), request.getRTraceId(), request.getCartId(),
                                request.getShippingType());
                    }
                })
                .map(new Function<BaseResponse2<DeliveryAddressV2ListBean, ExtraData>, BaseResponse2<DeliveryAddressListModel, ExtraData>>() {
                    @Override
                    public BaseResponse2<DeliveryAddressListModel, ExtraData> apply(BaseResponse2<DeliveryAddressV2ListBean, ExtraData> deliveryAddressResponse) throws Exception {

                        // Success is judged on the original response; both branches return a new
                        // response of the list-model type, so the chain changes type without
                        // throwing.
                        if (deliveryAddressResponse.isSuccess()) {
                            return getDeliveryAddressModelObservable(deliveryAddressResponse.getData());
                        } else {
                            return getDeliveryErrorObservable(deliveryAddressResponse);
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 成功响应列表地址的内容对象
     */
    private BaseResponse2<DeliveryAddressListModel, ExtraData> getDeliveryAddressModelObservable(DeliveryAddressV2ListBean data) {

        // Addresses are sorted into two lists in the server's order, and a null entry is dropped
        // rather than passed on.
        List<ShippingAddress> addressList = new ArrayList<>();
        List<ShippingAddress> outRangeList = new ArrayList<>();

        for (ShippingAddress shippingAddress : data.getAddressList()) {
            if (shippingAddress == null) {
                continue;
            }
            // 1为可配送
            if (shippingAddress.getInRange() == 1) {
                addressList.add(shippingAddress);
            } else {
                outRangeList.add(shippingAddress);
            }
        }

        // A fresh response is built instead of reusing the original, so only the data and a
        // success code are carried over and the original message is not copied.
        BaseResponse2<DeliveryAddressListModel, ExtraData> model = new BaseResponse2<>();
        DeliveryAddressListModel response = new DeliveryAddressListModel(addressList, outRangeList);
        response.setTitle(data.getTitle());
        response.setBottomText(data.getBottomText());
        response.setCheckAddressNickNameNeedEn(data.getCheckAddressNickNameNeedEn());
        model.setData(response);
        // The success code is set explicitly so the rebuilt response reads as a success
        // downstream, matching the branch that produced it.
        model.setCode(ApiStatusCode.SUCCESS_CODE_JAVA.getApiStatusCode());

        return model;
    }

    /**
     * 失败响应列表地址的内容对象
     */
    private BaseResponse2<DeliveryAddressListModel, ExtraData> getDeliveryErrorObservable(BaseResponse2<DeliveryAddressV2ListBean, ExtraData> deliveryAddressResponse) {

        // The error path keeps only the code and message; data stays unset, so a failed call
        // yields no list model.
        BaseResponse2<DeliveryAddressListModel, ExtraData> response = new BaseResponse2<>();
        response.setCode(deliveryAddressResponse.getCode());
        response.setMessage(deliveryAddressResponse.getMessage());

        return response;
    }
}
