/*
 * Asks the user center to send a verification code, and separately offers a one-per-second
 * countdown stream. Subscribing to one does not start the other, so callers must start the
 * countdown themselves.
 */
package ca.jalvabex.information.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.information.bean.request.SendAuthCodeRequest;
import ca.jalvabex.information.usecase.api.LoginApiService;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SendAuthCodeUseCase extends NetUseCase<SendAuthCodeRequest, Object,ExtraData> {
    /**
     * Number of countdown ticks, one per second.
     */
    private static final int COUNT_DOWN_TOTAL = 60;

    public SendAuthCodeUseCase(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    protected Observable<BaseResponse2<Object,ExtraData>> getObserver(SendAuthCodeRequest requestParams) {
        final String baseUrl = ApplicationMemory.getInstance().getUserCenterDomain();
        return FTRetrofitClient.getInstance().getAnyService(baseUrl, LoginApiService.class).requestSendAuthCode(requestParams);
    }

    public void subscribeToCountDown(Observer<Long> observer) {
        // intervalRange emits 0 through 59 with no initial delay. After mapping, the observer sees
        // 60, 59, … down to 1, one second apart, and then completes. Values are delivered on the
        // Android main thread. No Disposable is kept here, so only the Observer can cancel,
        // through the Disposable it gets in onSubscribe.
        Observable.intervalRange(0, COUNT_DOWN_TOTAL, 0, 1, TimeUnit.SECONDS)
                .map(aLong -> COUNT_DOWN_TOTAL - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
