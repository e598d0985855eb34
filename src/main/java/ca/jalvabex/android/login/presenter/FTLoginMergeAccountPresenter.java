package ca.jalvabex.android.login.presenter;

import java.util.List;

import ca.jalvabex.android.login.contact.FTLoginMergeAccountContact;
import ca.jalvabex.android.login.usecase.api.LoginApiService;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.information.accountlist.AccountInfoBean;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FTLoginMergeAccountPresenter extends BasePresenter<FTLoginMergeAccountContact.View> implements FTLoginMergeAccountContact.Presenter {

    @Override
    public void getAccountList(String idToken) {
        if (getView() == null) {
            return;
        }
        FTRetrofitClientV3.INSTANCE.doHttpRequest(getView().getPageLifecycleOwner(),
                FTRetrofitClientV3.INSTANCE.getService(LoginApiService.class).requestAccountList(idToken),
                Schedulers.io(), AndroidSchedulers.mainThread(),
                new BizResultObserver<List<AccountInfoBean>, ExtraData>() {
                    @Override
                    protected void onBusinessError(int code, String message, BaseResponse2<List<AccountInfoBean>, ExtraData> response) {
                        // The server's message is toasted by the observer; nothing changes on the page.
                    }

                    @Override
                    protected void onApiError(int code, String message, Throwable throwable) {
                        // As above: the error is toasted and the page stays as it is.
                    }

                    @Override
                    protected void success(BaseResponse2<List<AccountInfoBean>, ExtraData> response) {
                        // A missing list is shown as an empty one.
                        if (getView() != null && response.getData() != null) {
                            getView().getAccountListSuccess(response.getData());
                        }
                    }

                    @Override
                    protected boolean isSupportLogin() {
                        return false;
                    }
                });
    }

    @Override
    public void mergeAccount(String idToken) {
        if (getView() == null) {
            return;
        }
        // Only the server's answer logs the chosen account in; errors are left to the observer's
        // toasts and the user stays on the list.
        FTRetrofitClientV3.INSTANCE.doHttpRequest(getView().getPageLifecycleOwner(),
                FTRetrofitClientV3.INSTANCE.getService(LoginApiService.class).requestMergeAccount(idToken),
                Schedulers.io(), AndroidSchedulers.mainThread(),
                new BizResultObserver<UserCenterInfo, ExtraData>() {
                    @Override
                    protected void onBusinessError(int code, String message, BaseResponse2<UserCenterInfo, ExtraData> response) {
                        // The server's message is toasted by the observer; nothing changes on the page.
                    }

                    @Override
                    protected void onApiError(int code, String message, Throwable throwable) {
                        // As above: the error is toasted and the page stays as it is.
                    }

                    @Override
                    protected void success(BaseResponse2<UserCenterInfo, ExtraData> response) {
                        if (getView() != null && response.getData() != null) {
                            getView().mergeAccountSuccess(response.getData());
                        }
                    }

                    @Override
                    protected boolean isSupportLogin() {
                        return false;
                    }
                });
    }
}
