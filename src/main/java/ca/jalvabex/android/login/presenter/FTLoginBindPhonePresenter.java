/*
 * Presenter for the bind-phone screen: it resolves the configured default country and requests SMS
 * verification codes, passing each result to the attached view. attachView must run before
 * getSmsCode, because it creates the use case from the view's lifecycle owner. The country lookup
 * is observed on the main thread, and its disposable is handed to addSubscription.
 */
package ca.jalvabex.android.login.presenter;

import android.content.Context;

import ca.jalvabex.android.login.FTLoginUnifyManager;
import com.ca.jalvabex.model.user.SendVerifyCodeResultBean;
import ca.jalvabex.android.login.contact.FTLoginBindPhoneContact;
import ca.jalvabex.android.login.request.SendAuthCodeRequest;
import ca.jalvabex.android.login.usecase.GetSMSCodeUseCase;
import ca.jalvabex.common.area.AreaInfoLoader;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class FTLoginBindPhonePresenter extends BasePresenter<FTLoginBindPhoneContact.View> implements FTLoginBindPhoneContact.Presenter {
    GetSMSCodeUseCase getSMSCodeUseCase;

    @Override
    public void attachView(FTLoginBindPhoneContact.View view) {
        super.attachView(view);
        // A new use case is created on every attach and tied to the current view's lifecycle
        // owner. Until the first attach the field is null.
        getSMSCodeUseCase = new GetSMSCodeUseCase(view.getPageLifecycleOwner());
    }

    @Override
    public void loadDefaultCountryCode(Context context) {
        // The lookup matches the country code from FTLoginUnifyManager's config against the area
        // data loaded with the given context.
        Disposable d = AreaInfoLoader.getInstance().findItemByCountryName(
                context,
                FTLoginUnifyManager.getInstance().getConfigCountryCode()
        ).onErrorResumeNext(
                throwable -> null
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {
            // item is a wrapper whose get() can be empty, and the view may have detached before
            // the lookup finished. All three are checked before the view is updated.
            if (item != null && item.get() != null && getView() != null) {
                getView().updateCountryCode(item.get().getCountry_code(), item.get().getCountry_name());
            }
        }, throwable -> {
        });
        addSubscription(d);
    }

    @Override
    public void getSmsCode(SendAuthCodeRequest request) {
        getSMSCodeUseCase.execute(request, new BizResultObserver<SendVerifyCodeResultBean, ExtraData>() {
            @Override
            protected void success(BaseResponse2<SendVerifyCodeResultBean, ExtraData> response) {
                // The view can detach while the request is in flight. A null response also stops
                // here, so getSmsCodeSuccess is never called with missing data.
                if (getView() == null || response == null) {
                    return;
                }
                getView().getSmsCodeSuccess(response.getData());
            }

            // Neither failure path calls the view, so on a business or API error the screen gets
            // no callback from this presenter.
            @Override
            protected void onBusinessError(int code, String message, BaseResponse2<SendVerifyCodeResultBean, ExtraData> response) {

            }

            @Override
            protected void onApiError(int code, String message, Throwable e) {

            }
        });
    }
}
