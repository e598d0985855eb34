/*
 * Loads the user's saved address list and deletes single addresses, each through its own use case.
 * Both use cases are created from the view's lifecycle owner on attach, so attachView must come
 * before either call. Results reach the view only while one is attached, and errors from either
 * request are received and ignored.
 */
package com.ca.jalvabex.customer.app.address.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.address.contacts.UserAddressContact;
import com.ca.jalvabex.customer.app.address.usecase.DeleteAddressUseCase;
import com.ca.jalvabex.customer.app.address.usecase.UserAddressUseCase;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;

import java.util.List;

public class UserAddressPresenter extends BasePresenter<UserAddressContact.View> implements UserAddressContact.Presenter {

    private DeleteAddressUseCase deleteAddressUseCase;
    private UserAddressUseCase userAddressUseCase;


    @Override
    public void attachView(UserAddressContact.View view) {
        super.attachView(view);
        deleteAddressUseCase = new DeleteAddressUseCase(view.getPageLifecycleOwner());
        userAddressUseCase = new UserAddressUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void getUserAddressList() {
        // The list request passes null as the use case's input value.
        userAddressUseCase.execute(null, new BizResultObserver<List<ShippingAddress>, ExtraData>() {
            @Override
            protected void success(BaseResponse2<List<ShippingAddress>, ExtraData> result) {
                // Unlike the delivery address presenter, null data is not filtered here and
                // reaches the view unchanged.
                List<ShippingAddress> addressList = result.getData();
                if (getView() != null) {
                    getView().showShippingAddressList(addressList);
                }
            }

            @Override
            protected void onApiError(int code, String errMessage, Throwable e) {

            }

            @Override
            protected void onBusinessError(int code, String errMessage, BaseResponse2<List<ShippingAddress>, ExtraData> result) {

            }
        });
    }

    @Override
    public void deleteAddress(final ShippingAddress shippingAddressBean) {
        // The id is sent as its decimal string, so id 42 becomes "42".
        deleteAddressUseCase.execute(String.valueOf(shippingAddressBean.getId()), new BizResultObserver<Object, ExtraData>() {
            @Override
            protected void success(BaseResponse2<Object, ExtraData> result) {
                if (getView() != null) {
                    // The view receives the same bean that was passed in for deletion, not data
                    // from the response.
                    getView().refreshDeletedAddressList(shippingAddressBean);
                }
            }

            @Override
            protected void onApiError(int code, String errMessage, Throwable e) {

            }

            @Override
            protected void onBusinessError(int code, String errMessage, BaseResponse2<Object, ExtraData> result) {

            }
        });
    }
}
