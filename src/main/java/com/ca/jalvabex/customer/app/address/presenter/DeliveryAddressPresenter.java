/*
 * Loads delivery addresses through a use case bound to the view's lifecycle and passes a non-null
 * result to the attached view. attachView must run before getDeliveryAddresses, because the use
 * case is created there. API and business errors are received but change nothing on screen.
 */
package com.ca.jalvabex.customer.app.address.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.address.contacts.DeliveryAddressContact;
import com.ca.jalvabex.customer.app.address.model.DeliveryAddressListModel;
import com.ca.jalvabex.customer.app.address.usecase.DeliveryAddressRequest;
import com.ca.jalvabex.customer.app.address.usecase.DeliveryAddressUseCase;

public class DeliveryAddressPresenter extends BasePresenter<DeliveryAddressContact.View> implements DeliveryAddressContact.Presenter {

    private DeliveryAddressUseCase deliveryAddressUseCase;


    @Override
    public void attachView(DeliveryAddressContact.View view) {
        super.attachView(view);
        // A new use case is created on each attach from the view's lifecycle owner, replacing any
        // earlier instance.
        deliveryAddressUseCase = new DeliveryAddressUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void getDeliveryAddresses(DeliveryAddressRequest deliveryAddressRequest) {
        deliveryAddressUseCase.execute(deliveryAddressRequest, new BizResultObserver<DeliveryAddressListModel, ExtraData>() {
            @Override
            protected void success(BaseResponse2<DeliveryAddressListModel, ExtraData> result) {
                // A success response with no data is dropped, so the view is never called with
                // null.
                if (result.getData() == null) return;
                // The view may have detached while the request was running.
                if (getView() != null) {
                    getView().showDeliveryAddressList(result.getData());
                }
            }

            @Override
            protected void onApiError(int code, String errMessage, Throwable e) {

            }

            @Override
            protected void onBusinessError(int code, String errMessage, BaseResponse2<DeliveryAddressListModel, ExtraData> result) {

            }
        });
    }
}
