/*
 * Turns a list of order ids and an email into a receipt request, runs it through the use case, and
 * hands the returned alert text back to the attached view. attachView must run before
 * requestNeedReceipts, because the use case is created there from the view's lifecycle owner.
 * Failed requests reach empty handlers, so the view hears nothing then.
 */
package com.ca.jalvabex.customer.app.recepipt.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.recepipt.NeedReceiptsContact;
import com.ca.jalvabex.customer.app.recepipt.bean.NeedReceiptBean;
import com.ca.jalvabex.customer.app.recepipt.usecase.NeedReceiptsUseCase;

import java.util.List;

public class NeedReceiptsPresenter extends BasePresenter<NeedReceiptsContact.View> implements NeedReceiptsContact.Presenter {

    private NeedReceiptsUseCase needReceiptsUseCase;

    @Override
    public void attachView(NeedReceiptsContact.View view) {
        super.attachView(view);
        // A new use case is built on each attach and is given the current view's lifecycle owner.
        needReceiptsUseCase = new NeedReceiptsUseCase(getView().getLifecycleOwner());
    }

    @Override
    public void requestNeedReceipts(List<String> orderIds, String email) {
        // The request constructor takes the email first and then the ids, the reverse of this
        // method's parameter order.
        NeedReceiptsUseCase.NeedReceiptsRequest needReceiptsRequest = new NeedReceiptsUseCase.NeedReceiptsRequest(email, orderIds);
        needReceiptsUseCase.execute(needReceiptsRequest, new NeedReceiptsObserver());
    }


    private class NeedReceiptsObserver extends BizResultObserver<NeedReceiptBean, ExtraData> {

        @Override
        protected void success(BaseResponse2<NeedReceiptBean, ExtraData> result) {
            // The view may have detached while the request ran, so nothing is delivered then.
            if (getView() == null) {
                return;
            }
            if (result == null) {
                return;
            }
            NeedReceiptBean data = result.getData();
            // A response with no data still counts as success and passes an empty string as the
            // alert.
            getView().requestNeedReceiptsSuccess(data == null ? "" : data.getAlert());
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable t) {

        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<NeedReceiptBean, ExtraData> result) {

        }
    }
}
