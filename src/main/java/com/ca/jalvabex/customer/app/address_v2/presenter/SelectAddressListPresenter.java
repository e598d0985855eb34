/*
 * Drives an order's delivery-address change: it loads the selectable addresses, asks the server
 * whether the change costs extra, then commits it and, if needed, opens the cashier to pay.
 * attachView must run first, because it creates the three use cases, bound to the view's lifecycle
 * owner, and the CashierManager that the other methods and observers use. Each request has its own
 * observer that pushes results into the view. Because responses can arrive after the view is
 * detached, most callbacks check getView before touching it.
 */
package com.ca.jalvabex.customer.app.address_v2.presenter;

import android.text.TextUtils;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.address_v2.module.AddressListDataModel;
import com.ca.jalvabex.customer.app.address_v2.module.UpdateAddressResultBean;
import com.ca.jalvabex.customer.app.address_v2.module.UpdateOrderAddressCommitResultBean;
import com.ca.jalvabex.customer.app.address_v2.usecase.LoadAddressListUseCase;
import com.ca.jalvabex.customer.app.address_v2.usecase.UpdateAddressUseCase;
import com.ca.jalvabex.customer.app.address_v2.usecase.UpdateOrderAddressCommitUseCase;
import com.ca.jalvabex.customer.app.orderdetail.OrderModifyDeliveryInfoContact;
import com.ca.jalvabex.customer.app.orderdetail.manager.CashierManager;
import com.ca.jalvabex.customer.app.orderdetail.manager.CashierPayResult;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean;
import com.ca.jalvabex.customer.base.FTApplication;

import jalvabex.common.android.prompt.toast.FTToast;

public class SelectAddressListPresenter extends BasePresenter<OrderModifyDeliveryInfoContact.View> implements OrderModifyDeliveryInfoContact.Presenter {

    private LoadAddressListUseCase mGetAddressListCase;
    private UpdateAddressUseCase mUpdateOrderAddressCase;
    private UpdateOrderAddressCommitUseCase mUpdateOrderAddressCommitCase;
    private CashierManager mCashierManager;


    @Override
    public void attachView(OrderModifyDeliveryInfoContact.View view) {
        super.attachView(view);
        // All use cases share the page's lifecycle owner; loadAddressList, doUpdateOrderAddress
        // and doUpdateOrderAddressCommit will fail with a null field if called before this.
        mGetAddressListCase = new LoadAddressListUseCase(view.getPageLifecycleOwner());
        mUpdateOrderAddressCase = new UpdateAddressUseCase(view.getPageLifecycleOwner());
        mUpdateOrderAddressCommitCase = new UpdateOrderAddressCommitUseCase(view.getPageLifecycleOwner());
        // Payment results from the cashier go to CashierPayResultImpl rather than to the view.
        mCashierManager = new CashierManager(view.getPageActivity(), new CashierPayResultImpl());
    }

    @Override
    public void loadAddressList(String orderSN) {
        LoadAddressListUseCase.Request requestBean = new LoadAddressListUseCase.Request(orderSN);
        mGetAddressListCase.execute(requestBean, new LoadAddressListObserver());

    }

    @Override
    public void doUpdateOrderAddress(String orderId,
                                     String address) {
        // The address argument is passed to the observer too, so the dialogs can hand it back with
        // the server's updateRecordId.
        UpdateAddressUseCase.Request requestBean = new UpdateAddressUseCase.Request(orderId, address);
        mUpdateOrderAddressCase.execute(requestBean, new UpdateOrderAddressObserver(address));
    }

    @Override
    public void doUpdateOrderAddressCommit(String orderId,
                                           String updateRecordId) {
        // The request takes updateRecordId before orderId, the reverse of this method's parameter
        // order.
        UpdateOrderAddressCommitUseCase.Request requestBean = new UpdateOrderAddressCommitUseCase.Request(updateRecordId, orderId);
        mUpdateOrderAddressCommitCase.execute(requestBean, new UpdateOrderAddressCommitObserver());
    }

    /**
     * Bundles the three ids from the commit response into an OrderTxnBean and lets CashierManager
     * open the payment screen.
     */
    private void startUpdateAddressPayment(String paymentOrderId,
                                           String orderPatchSn,
                                           String orderSn) {
        OrderTxnBean orderTxn = new OrderTxnBean(paymentOrderId, orderPatchSn, orderSn);
        mCashierManager.startPostCashierActivity(orderTxn);
    }


    private class LoadAddressListObserver extends BizResultObserver<AddressListDataModel, ExtraData> {

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<AddressListDataModel, ExtraData> data) {
            if (getView() == null) {
                return;
            }
            // Both failure paths pass null to clear the warning and the address group area, and
            // updatePageView is not called.
            getView().updateWaringLayout(null);
            getView().updateAddressGroupLayout(null);
        }

        @Override
        protected void success(BaseResponse2<AddressListDataModel, ExtraData> data) {
            if (getView() == null) {
                return;
            }
            AddressListDataModel pageData = data.getData();
            // A missing data body is tolerated: the warning and group layouts get null, while
            // updatePageView still receives the null page.
            getView().updateWaringLayout(pageData == null ? null : pageData.getAlert());
            getView().updateAddressGroupLayout(pageData != null ? pageData.getAddressViewTypeModel() : null);
            getView().updatePageView(pageData);
        }

        @Override
        protected void onApiError(int code, String msg, Throwable e) {
            if (getView() == null) {
                return;
            }
            getView().updateWaringLayout(null);
            getView().updateAddressGroupLayout(null);
        }
    }

    private class UpdateOrderAddressObserver extends BizResultObserver<UpdateAddressResultBean, ExtraData> {

        /**
         * Holds the address string given to doUpdateOrderAddress, despite its name.
         */
        private final String addressId;

        public UpdateOrderAddressObserver(String addressId) {
            this.addressId = addressId;
        }

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<UpdateAddressResultBean, ExtraData> data) {
        }

        @Override
        protected void success(BaseResponse2<UpdateAddressResultBean, ExtraData> data) {
            // A missing body returns silently, before the view check; business and API errors are
            // also ignored here.
            UpdateAddressResultBean pageData = data.getData();
            if (pageData == null) {
                return;
            }
            if (getView() == null) {
                return;
            }
            // Both branches pass the same prompt, address and record id; only isNeedPay decides
            // between the pay dialog and the plain confirmation dialog.
            if (pageData.isNeedPay()) {
                getView().showModifyAddressPayDialog(pageData.getPayPrompt(),
                        addressId,
                        pageData.getUpdateRecordId());
            } else {
                getView().showModifyAddressPromptDialog(pageData.getPayPrompt(),
                        addressId,
                        pageData.getUpdateRecordId());
            }
        }

        @Override
        protected void onApiError(int code, String msg, Throwable e) {

        }
    }

    private class UpdateOrderAddressCommitObserver extends BizResultObserver<UpdateOrderAddressCommitResultBean, ExtraData> {

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<UpdateOrderAddressCommitResultBean, ExtraData> data) {
        }

        @Override
        protected void success(BaseResponse2<UpdateOrderAddressCommitResultBean, ExtraData> data) {
            if (getView() == null) {
                return;
            }
            UpdateOrderAddressCommitResultBean pageData = data.getData();
            // Payment is started only when a body exists and asks for it; a null body or no
            // payment due closes the page through finishActivity.
            if (pageData != null && pageData.shouldPaymentOrder()) {
                startUpdateAddressPayment(pageData.getPaymentOrderId(),
                        pageData.getOrderPatchSn(),
                        pageData.getOrderSn());
            } else {
                getView().finishActivity();
            }
        }

        @Override
        protected void onApiError(int code, String msg, Throwable e) {

        }
    }

    /**
     * Static, so it holds no reference to the presenter; a failed sync is shown as a toast only
     * when the message is non-empty, and a cancel does nothing.
     */
    private static class CashierPayResultImpl extends CashierPayResult {

        @Override
        protected void syncPayResultFailed(String msg) {
            if (!TextUtils.isEmpty(msg)) {
                FTToast.INSTANCE.showToast(FTApplication.getApp(), msg);
            }
        }

        @Override
        protected void payCashierCancel() {

        }
    }
}
