/*
 * Validates and sends an order's changed contact. attachView builds the use case on the attached
 * page's lifecycle owner, and doUpdateContact reads the request from the View, checks the name and
 * phone, shows the loading dialog and executes. The inner observer dismisses the loading dialog on
 * success, business error and API error alike; on success it also shows a toast and calls
 * updateSuccessToBack. Each callback first checks that a View is still attached, since the reply
 * can arrive after the page is gone.
 */
package com.ca.jalvabex.customer.app.orderdetail.presenter;

import android.text.TextUtils;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.orderdetail.ModifyContactContact;
import com.ca.jalvabex.customer.app.orderdetail.usecase.UpdateContactRequest;
import com.ca.jalvabex.customer.app.orderdetail.usecase.UpdateContactUseCase;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Sends the changed contact of an order. Singleton, yet attachView rebuilds the use case, so it
 * follows the lifecycle owner of the page attached last.
 */
@Singleton
public class ModifyContactPresenter extends BasePresenter<ModifyContactContact.View> implements ModifyContactContact.Presenter {

    private UpdateContactUseCase mUpdateContactCase;

    @Inject
    public ModifyContactPresenter() {
    }

    @Override
    public void attachView(ModifyContactContact.View view) {
        super.attachView(view);
        // Built after super.attachView, from the view passed in; doUpdateContact needs an attach
        // first, because until then this field is null.
        mUpdateContactCase = new UpdateContactUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public boolean checkExist() {
        return getView() != null;
    }

    /**
     * A contact needs a name and a phone number; without either a toast says which is missing and
     * nothing is sent.
     */
    @Override
    public void doUpdateContact() {
        if (!checkExist()) {
            return;
        }
        UpdateContactRequest request = getView().createUpdateContactRequest();
        // The name is trimmed before the check, so "  " becomes "" and counts as missing; a null
        // name is passed on as null.
        if (TextUtils.isEmpty(request.getName() == null ? null : request.getName().trim())) {
            getView().showToast(R.string.order_modify_contact_name_empty);
            return;
        }
        if (TextUtils.isEmpty(request.getMobile())) {
            getView().showToast(R.string.order_modify_contact_mobile_empty);
            return;
        }
        // Loading starts only after both checks pass, so the early returns leave nothing to
        // dismiss.
        getView().showLoadingDialog();
        mUpdateContactCase.execute(request, new UpdateContactObserver());
    }

    /**
     * Business errors keep the shared toast with the server's message.
     */
    private class UpdateContactObserver extends BizResultObserver<Void, ExtraData> {

        @Override
        protected void success(BaseResponse2<Void, ExtraData> response) {
            if (!checkExist()) {
                return;
            }
            getView().dismissLoadingDialog();
            getView().showToast(R.string.order_modify_contact_success);
            getView().updateSuccessToBack();
        }

        @Override
        protected void onBusinessError(int code, String msg, BaseResponse2<Void, ExtraData> response) {
            if (!checkExist()) {
                return;
            }
            getView().dismissLoadingDialog();
        }

        @Override
        protected void onApiError(int code, String msg, Throwable e) {
            if (!checkExist()) {
                return;
            }
            // API errors dismiss the loading dialog and show nothing from here.
            getView().dismissLoadingDialog();
        }
    }
}
