/*
 * Sends the account-list and service-info requests through two use cases and passes their results
 * to the attached view. attachView must run before either request method, because that is where
 * both use cases are created from the view's LifecycleOwner. Each callback checks that a view is
 * still attached before touching it. The list request opens a loading dialog that is dismissed on
 * success, business error and API error. The service-info request opens no dialog and reports only
 * successes.
 */
package ca.jalvabex.information.accountlist.presenter;

import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.information.accountlist.AccountInfoBean;
import ca.jalvabex.information.accountlist.contact.AccountListContact;
import ca.jalvabex.information.accountlist.usecase.AccountListUseCase;
import ca.jalvabex.information.net.entity.GetUsersServiceInfoRequest;
import ca.jalvabex.information.usecase.GetUsersServiceInfoUseCase;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import java.util.List;

import javax.inject.Inject;

public class AccountListPresenter extends BasePresenter<AccountListContact.View> implements AccountListContact.Presenter {

    /**
     * Created in attachView; null until then.
     */
    private AccountListUseCase accountListUseCase;

    private GetUsersServiceInfoUseCase getUsersServiceInfoUseCase;

    @Inject
    public AccountListPresenter() {

    }

    @Override
    public void attachView(AccountListContact.View view) {
        super.attachView(view);
        accountListUseCase = new AccountListUseCase(view.getLifecycleOwner());
        getUsersServiceInfoUseCase = new GetUsersServiceInfoUseCase(view.getLifecycleOwner());
    }


    @Override
    public void requestAccountList(GetUsersServiceInfoRequest request) {
        // The dialog is shown only while a view is attached, but the request is sent either way.
        if (checkViewExit()) {
            getView().showLoadingDialog();
        }
        // A new observer per call, so each request gets its own callbacks.
        accountListUseCase.execute(request, new AccountListObserver());
    }

    @Override
    public void requestServiceInfo(GetUsersServiceInfoRequest request) {
        getUsersServiceInfoUseCase.execute(request, new GetUserServiceInfoObserver());
    }

    private class GetUserServiceInfoObserver extends BizResultObserver<UserServiceInfo, ExtraData> {
        @Override
        protected void success(BaseResponse2<UserServiceInfo, ExtraData> response) {
            if (!checkViewExit()) {
                return;
            }
            // A successful response without data triggers no view callback, so the view keeps what
            // it already shows.
            if (response != null && response.getData() != null) {
                getView().requestAccountInfoSuccess(response.getData());
            }
        }

        @Override
        protected void onFinish() {
            super.onFinish();
        }

        @Override
        protected void onBusinessError(int bizCode, String bizMsg, BaseResponse2<UserServiceInfo, ExtraData> response) {

        }

        @Override
        protected void onApiError(int code, String message, Throwable throwable) {

        }
    }

    /**
     * Observer for the list request; its success and both error paths dismiss the dialog that
     * requestAccountList opened.
     */
    private class AccountListObserver extends BizResultObserver<List<AccountInfoBean>, ExtraData> {

        @Override
        protected void onBusinessError(int bizCode, String bizMsg, BaseResponse2<List<AccountInfoBean>, ExtraData> response) {
            if (!checkViewExit()) {
                return;
            }
            getView().dismissLoadingDialog();
        }
        @Override
        protected void success(BaseResponse2<List<AccountInfoBean>, ExtraData> response) {
            if (!checkViewExit()) {
                return;
            }
            getView().dismissLoadingDialog();
            // The dialog is dismissed before the data check, so an empty response still clears it.
            if (response != null && response.getData() != null) {
                getView().requestAccountListSuccess(response.getData());
            }
        }

        @Override
        protected void onApiError(int code, String message, Throwable throwable) {
            if (!checkViewExit()) {
                return;
            }
            getView().dismissLoadingDialog();
        }

        @Override
        protected boolean isBizCommonToast(int errorCode) {
            return false;
        }

        @Override
        protected boolean isSupportLogin() {
            return false;
        }
    }

    /**
     * True while a view is attached; callbacks that arrive after the view is detached return early
     * through this check.
     */
    private boolean checkViewExit() {
        if (getView() == null) {
            return false;
        }
        return true;
    }

}
