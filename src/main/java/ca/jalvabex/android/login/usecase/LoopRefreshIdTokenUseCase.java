package ca.jalvabex.android.login.usecase;

import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.TimeUnit;

import ca.jalvabex.android.login.request.RefreshTokenRequest;
import ca.jalvabex.android.login.usecase.api.LoginApiService;
import ca.jalvabex.common.base.usecase.LooperNetUseCase;
import ca.jalvabex.common.entity.RefreshTokenInfo;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import io.reactivex.Observable;

/**
 * Refreshes the id token on a fixed interval while the user is logged in. Each tick reads the
 * refresh token saved at that moment, so a token saved by the previous tick is used by the next.
 */
public class LoopRefreshIdTokenUseCase extends LooperNetUseCase<Void, RefreshTokenInfo, ExtraData> {

    /** 刷新间隔：24 小时 */
    private static final long INTERVAL_HOURS = 24;

    private boolean isDelayStart;

    public LoopRefreshIdTokenUseCase(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * Starts the loop with its first refresh one interval from now. Does nothing while a loop is
     * running.
     */
    public void startLoopDelay(BizResultObserver<RefreshTokenInfo, ExtraData> observer) {
        if (getDisposable() != null && !getDisposable().isDisposed()) {
            return;
        }
        isDelayStart = true;
        execute(null, observer);
    }

    /**
     * Stops a running loop and starts a new one that refreshes at once.
     */
    public void restartLoop(BizResultObserver<RefreshTokenInfo, ExtraData> observer) {
        cancelLoop();
        isDelayStart = false;
        execute(null, observer);
    }

    /**
     * Stops the loop and any refresh request in flight.
     */
    public void cancelLoop() {
        dispose();
        compositeDisposable.clear();
    }

    @Override
    protected Observable<BaseResponse2<RefreshTokenInfo, ExtraData>> getObserver(Void request) {
        return FTRetrofitClientV3.INSTANCE.getService(LoginApiService.class)
                .requestRefreshToken(new RefreshTokenRequest(UserInfoHolder.getmInstance().getRefreshToken()));
    }

    @Override
    protected long delayInterval() {
        return isDelayStart ? INTERVAL_HOURS : 0;
    }

    @Override
    protected long interval() {
        return INTERVAL_HOURS;
    }

    @Override
    protected TimeUnit timeUnit() {
        return TimeUnit.HOURS;
    }
}
