/*
 * Loads the drying sheet list for an attached view by running MyDryingSheetUseCase and routing the
 * outcome back to that view. attachView must run before getDryingSheetList, because the use case
 * is only created there from the view's lifecycle owner; an earlier call would find the field
 * null. Every outcome, whether success, API error or business error, ends with setRefresh on a
 * still-attached view.
 */
package com.ca.jalvabex.customer.app.dryingsheet.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.dryingsheet.DryingSheetListContacts;
import com.ca.jalvabex.customer.app.dryingsheet.bean.DryingSheetBean;
import com.ca.jalvabex.customer.app.dryingsheet.usecase.MyDryingSheetUseCase;

import java.util.List;

public class MyDryingSheetPresenter extends BasePresenter<DryingSheetListContacts.View> implements DryingSheetListContacts.Presenter {

    private MyDryingSheetUseCase myDryingSheetUseCase;


    @Override
    public void attachView(DryingSheetListContacts.View view) {
        super.attachView(view);
        // A new use case is built on each attach, bound to the current view's lifecycle owner.
        myDryingSheetUseCase = new MyDryingSheetUseCase(view.getLifecycleOwner());
    }

    @Override
    public void getDryingSheetList() {
        // Passes null because the use case's request type is Void. A fresh observer is made for
        // each call.
        myDryingSheetUseCase.execute(null, new MyDryingSheetObserver());
    }

    private class MyDryingSheetObserver extends BizResultObserver<List<DryingSheetBean>, ExtraData> {

        @Override
        protected void success(BaseResponse2<List<DryingSheetBean>, ExtraData> result) {
            // The view may be detached by the time the response arrives. With null data the list
            // stays untouched.
            if (getView() != null) {
                if (result.getData() != null) {
                    getView().getDryingSheetListSuccess(result.getData());
                }
                getView().setRefresh();
            }
        }

        @Override
        protected void onApiError(int code, String errMsg, Throwable throwable) {
            // Errors leave the list already shown untouched and only reset refresh state. The
            // error code and message are not surfaced to the view.
            if (getView() != null) {
                getView().setRefresh();
            }
        }

        @Override
        protected void onBusinessError(int code, String errMsg, BaseResponse2<List<DryingSheetBean>, ExtraData> result) {
            if (getView() != null) {
                getView().setRefresh();
            }
        }

    }

}
