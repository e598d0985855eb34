/*
 * Drives the bank card list screen. attachView creates the list and delete use cases, both tied to
 * the view's lifecycle owner. Each public request shows a loading dialog, runs its use case and
 * hands the result to an inner observer. Both observers close the dialog on every outcome and pass
 * data to the view only on success. They check the view for null each time, because it may be gone
 * by the time the response arrives.
 */
package com.ca.jalvabex.customer.app.bankcard.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.bankcard.contacts.BankcardContact;
import com.ca.jalvabex.customer.app.bankcard.model.BankcardBean;
import com.ca.jalvabex.customer.app.bankcard.model.DeleteCardBean;
import com.ca.jalvabex.customer.app.bankcard.usecase.BankcardListUseCase;
import com.ca.jalvabex.customer.app.bankcard.usecase.DeleteCardRequest;
import com.ca.jalvabex.customer.app.bankcard.usecase.DeleteCardUseCase;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusToast;

import java.util.List;

import javax.inject.Inject;

public class BankcardListPresenter extends BasePresenter<BankcardContact.View> implements BankcardContact.Presenter {

    private BankcardListUseCase mBankCardListUseCase;
    private DeleteCardUseCase mDeleteCardUseCase;

    @Inject
    public BankcardListPresenter() {

    }

    @Override
    public void attachView(BankcardContact.View view) {
        super.attachView(view);
        // The use cases exist only after attachView. Calling getBankCardList or deleteCard before
        // it fails with a NullPointerException on the null field.
        mBankCardListUseCase = new BankcardListUseCase(view.getPageLifecycleOwner());
        mDeleteCardUseCase = new DeleteCardUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void getBankCardList() {
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        // The list request takes no input, so the Void parameter is null.
        mBankCardListUseCase.execute(null, new BankCardListObserver());
    }

    @Override
    public void deleteCard(DeleteCardRequest request) {
        if (getView() != null) {
            getView().showLoadingDialog();
        }
        mDeleteCardUseCase.execute(request, new DeleteBankCardObserver());
    }

    private class BankCardListObserver extends BizResultObserver<List<BankcardBean>, ExtraData> {
        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<List<BankcardBean>, ExtraData> t) {
            // Only the error code is logged, and no message reaches the user on this path.
            LogUtils.e("BankcardListPresenter requestBankcardList onBusinessError", "code" + code);
            if (getView() != null) {
                getView().dismissLoadingDialog();
            }
        }

        @Override
        protected void success(BaseResponse2<List<BankcardBean>, ExtraData> t) {
            if (getView() != null) {
                getView().dismissLoadingDialog();
            }
            // A success response with null data closes the dialog but leaves the list unchanged,
            // while an empty list is still delivered.
            if (t != null && t.getData() != null && getView() != null) {
                getView().getBankCardListSuccess(t.getData());
            }
        }

        @Override
        protected void onApiError(int code, String msg, Throwable throwable) {
            if (getView() != null) {
                getView().dismissLoadingDialog();
            }
        }
    }

    private class DeleteBankCardObserver extends BizResultObserver<DeleteCardBean, ExtraData> {
        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<DeleteCardBean, ExtraData> t) {
            if (getView() != null) {
                getView().dismissLoadingDialog();
            }
        }

        @Override
        protected void success(BaseResponse2<DeleteCardBean, ExtraData> t) {
            // Without data there is no id to remove, so only the dialog is closed.
            if (t != null && t.getData() != null) {
                DeleteCardBean bean = t.getData();
                if (getView() != null) {
                    // Shows the message from the server response, not a local string.
                    CusToast.showToast(t.getMessage());
                    getView().dismissLoadingDialog();
                    // Passes the id echoed back by the server, not the id from the request.
                    getView().refreshCardListAtDeleted(bean.getId());
                }
            } else if (getView() != null) {
                getView().dismissLoadingDialog();
            }

        }

        @Override
        protected void onApiError(int code, String msg, Throwable throwable) {
            if (getView() != null) {
                getView().dismissLoadingDialog();
            }
        }
    }

}
