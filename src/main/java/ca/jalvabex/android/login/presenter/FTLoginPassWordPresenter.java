/*
 * Drives the password login screen. attachView creates a LoginUseCase bound to the view's
 * lifecycle owner, so it must run before doLogin, which would otherwise hit a null loginUseCase.
 * loadDefaultCountryCode looks up an area entry for the country code held in ApplicationMemory and
 * pushes its code and name to the view on the main thread. doLogin sends the request and, on
 * success, either asks the view for device verification or reports login success; its error
 * overrides leave the view untouched.
 */
package ca.jalvabex.android.login.presenter;

import android.content.Context;

import ca.jalvabex.android.login.contact.FTLoginPassWordContact;
import ca.jalvabex.android.login.request.LoginRequest;
import ca.jalvabex.android.login.usecase.LoginUseCase;
import ca.jalvabex.common.area.AreaInfoLoader;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class FTLoginPassWordPresenter extends BasePresenter<FTLoginPassWordContact.View> implements FTLoginPassWordContact.Presenter {

    private LoginUseCase loginUseCase;

    @Override
    public void attachView(FTLoginPassWordContact.View view) {
        super.attachView(view);
        loginUseCase = new LoginUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void loadDefaultCountryCode(Context context) {
     Disposable disposable =   AreaInfoLoader.getInstance().findItemByCountryName(context,
                        ApplicationMemory.getInstance().getCountryCode("CA"))
                        .onErrorResumeNext(throwable -> {
                                return null;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(optional -> {
                                // All three checks matter: the lookup may yield no entry, and the
                                // page may have detached while the lookup ran, in which case
                                // nothing is updated.
                                if (optional != null && optional.get() != null && getView() != null) {
                                        getView().updateCountryCode(optional.get().getCountry_code(), optional.get().getCountry_name());
                                }
                        }, throwable -> {
                        });

                // The disposable is handed to the base presenter through addSubscription rather
                // than kept in a field here.
                addSubscription(disposable);
    }

    @Override
    public void doLogin(LoginRequest loginRequest) {
        loginUseCase.execute(loginRequest, new BizResultObserver<UserCenterInfo, ExtraData>() {
            @Override
            protected boolean isLoginError(int errorCode) {
                // Returns false for every error code, so no failure of this request is treated as
                // a login error by the base observer.
                return false;
            }

            @Override
            protected void onApiError(int code, String errMsg, Throwable t) {

            }

            @Override
            protected void onBusinessError(int errorCode, String errMsg, BaseResponse2<UserCenterInfo, ExtraData> serverResult) {

            }

            @Override
            protected void success(BaseResponse2<UserCenterInfo, ExtraData> baseResponse) {
                // Responses without data, or arriving after the view detached, are dropped. An
                // account flagged for a device check is sent to startIdVerification instead of
                // loginSuccess.
                if(getView() != null && baseResponse.getData() != null){
                    UserCenterInfo data = baseResponse.getData();
                    if (data.isNeedDeviceCheck()) {
                        getView().startIdVerification(data);
                    } else {
                        getView().loginSuccess(baseResponse.getData());
                    }
                }
            }
        });

    }

}
