/*
 * Presenter for the email screen. It sends the address through CheckEmailDataManager and turns
 * each result the data manager emits into a view callback. Results reach the view only through the
 * subscription made in attachView, so checkEmail only fires the request and attachView must
 * already have run. Empty bodies and errors are also reported to SentryMetrics with tag strings
 * built from the URL, the error message and the code.
 */
package com.ca.jalvabex.customer.app.splash.email;

import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.common.base.presenter.BasePresenter;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.splash.datamanager.CheckEmailDataManager;
import com.ca.jalvabex.customer.app.splash.net.Email;
import com.ca.jalvabex.customer.utils.log.LogUtils;

import io.reactivex.Notification;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;

@Singleton
public class CheckEmailPresenter extends BasePresenter<ICheckEmailView> implements ICheckEmailPresenter {
    public static final String TAG = "CheckEmailPresenter";
    private final CheckEmailDataManager checkEmailDataManager;

    @Inject
    public CheckEmailPresenter(CheckEmailDataManager checkEmailDataManager) {
        this.checkEmailDataManager = checkEmailDataManager;
    }

    @Override
    public void attachView(ICheckEmailView view) {
        super.attachView(view);
        // Registered through addSubscription, so the subscription lives with the presenter's other
        // subscriptions. Each response from requestCheckEmail is delivered to
        // handleSplashConfigResult.
        addSubscription(checkEmailDataManager.subscribeToCheckEmail(this::handleSplashConfigResult));
    }

    /**
     * Despite its name, this handles the email-check response. An onNext with a body calls
     * requestSuccess with the body's code. An onNext with a null body, or an onError, is logged to
     * Sentry and then calls requestFailed. A completion notification does nothing.
     */
    private void handleSplashConfigResult(Notification<Response<BaseResponse<Object>>> response) {
        try {
            // A detached view drops the notification entirely, including the Sentry report.
            if (getView() != null) {
                if (response.isOnNext()) {
                    BaseResponse<Object> configBeanBaseResponse =
                            response.getValue() != null ? response.getValue().body() : null;
                    if (configBeanBaseResponse != null) {
                        // If getData() returns null, toString() throws here. The catch then
                        // reports requestFailed instead of success.
                        LogUtils.d("====", configBeanBaseResponse.getData().toString());
                        getView().requestSuccess(configBeanBaseResponse.getCode());
                    } else {
                        List<String> globalTagEntities = new ArrayList<>();
                        if (response.getValue() != null) {
                            // Each tag is its key glued to its value with no separator, for
                            // example "interfaceName" followed directly by the request URL.
                            globalTagEntities.add("interfaceName" + response.getValue().raw().request().url().toString());
                        }
                        if (response.getError() != null) {
                            globalTagEntities.add("error" + response.getError().getMessage());
                        }
                        if (response.getValue() != null && response.getValue().body() != null) {
                            globalTagEntities.add("errorCode" + (response.getValue().body() != null ? String.valueOf(response.getValue().body().getCode()) : String.valueOf(-1)));
                        }
                        SentryMetrics.catchEvent("Launch_Email_Module", "Launch_Email", "data is null", globalTagEntities);
                        getView().requestFailed("data is null");
                    }
                } else if (response.isOnError()) {
                    List<String> globalTagEntities = new ArrayList<>();
                    if (response.getValue() != null) {
                        globalTagEntities.add("interfaceName" + response.getValue().raw().request().url().toString());
                    }
                    if (response.getError() != null) {
                        globalTagEntities.add("error" + response.getError().getMessage());
                    }
                    if (response.getValue() != null && response.getValue().body() != null) {
                        globalTagEntities.add("errorCode" + (response.getValue().body() != null ? String.valueOf(response.getValue().body().getCode()) : String.valueOf(-1)));
                    }
                    SentryMetrics.catchEvent("Launch_Email_Module", "Launch_Email", "error", globalTagEntities);
                    // In RxJava an onError notification always carries its Throwable, so
                    // getError() is non-null here.
                    getView().requestFailed(response.getError().getMessage());
                }
            }

        }catch(Exception e){
            // Any exception thrown inside the handling, including from the view callbacks, is
            // turned into requestFailed with the exception's message.
            getView().requestFailed(e.getMessage());
            LogUtils.d("error", e.getMessage());
        }
    }

    @Override
    public void checkEmail(String email) {
        // Wraps the raw string in an Email request object. The response is delivered
        // asynchronously to the handler set up in attachView.
        checkEmailDataManager.requestCheckEmail(new Email(email));
    }
}
