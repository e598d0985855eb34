/*
 * Loads the bank card list for the add-card-and-pay screen and reports it to the view. attachView
 * must run first, because it creates the list use case from the page's lifecycle owner.
 * requestCardList shows a loading dialog and runs the use case. The inner observer then dismisses
 * the dialog and either passes the list on or shows a reload page after a business or API error.
 */
package com.ca.jalvabex.customer.app.addcard.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.addcard.contact.AddCardAndPayContact;
import com.ca.jalvabex.customer.app.addcard.usecase.BankcardListUseCase;
import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;

import java.util.List;

import javax.inject.Inject;

public class AndCardAndPayPresenter extends BasePresenter<AddCardAndPayContact.View> implements AddCardAndPayContact.Presenter {

    private BankcardListUseCase mBankCardListUseCase;

    @Inject
    public AndCardAndPayPresenter() {
    }

    @Override
    public void attachView(AddCardAndPayContact.View view) {
        super.attachView(view);
        mBankCardListUseCase = new BankcardListUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void requestCardList() {
        if(getView() != null){
            getView().showLoadingDialog();
        }
        // The use case is given a null request, and each call creates a new observer.
        mBankCardListUseCase.execute(null,new BankCardListObserver());
    }

    private class BankCardListObserver extends BizResultObserver<List<BankcardBean>, ExtraData> {

        @Override
        protected void onBusinessError(int code, String message, BaseResponse2<List<BankcardBean>, ExtraData> response) {
            if (getView() != null) {
                getView().dismissLoadingDialog();
                getView().showReloadPage();
            }
        }

        @Override
        protected void success(BaseResponse2<List<BankcardBean>, ExtraData> response) {
            if(getView() != null) {
                getView().dismissLoadingDialog();
            }
            // A successful response with null data only dismisses the dialog; neither a list nor
            // the reload page reaches the view.
            if(response != null && response.getData() != null && getView() != null){
                getView().getBankCardListSuccess(response.getData());
            }
        }

        @Override
        protected void onApiError(int code, String message, Throwable throwable) {
            // Returns early when the view is detached, since both following calls need it.
            if(getView() == null) {
                return;
            }
            getView().dismissLoadingDialog();
            getView().showReloadPage();
        }
    }
}
