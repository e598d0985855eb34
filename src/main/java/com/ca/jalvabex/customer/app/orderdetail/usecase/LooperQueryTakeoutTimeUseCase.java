/*
 * Polls the take-out time with an RxJava interval that fires at once and then every 10 seconds. On
 * each tick it disposes any request still running and issues a fresh one through the parent
 * execute, so at most one request is active. The interval has its own Disposable, separate from
 * the parent's, which cancelLoop and destroy both dispose.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.base.usecase.NetUseCase;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.orderdetail.injection.OrderDetailService;
import com.ca.jalvabex.customer.app.orderdetail.model.OrderDetailTakeOutTimeBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class LooperQueryTakeoutTimeUseCase extends NetUseCase<String, OrderDetailTakeOutTimeBean, ExtraData> {
    private static final long TIME_INTERVAL = 10;

    private Disposable mLooperDisposable;

    public LooperQueryTakeoutTimeUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void execute(String params, BizResultObserver<OrderDetailTakeOutTimeBean, ExtraData> observer) {
        // Stops any earlier timer so a repeated execute replaces the loop instead of running two
        // in parallel.
        cancelLoop();
        // With an initial delay of 0, the first request fires immediately; the interval runs on
        // RxJava's computation scheduler, so super.execute is called from that thread.
        mLooperDisposable = Observable.interval(0, TIME_INTERVAL, TimeUnit.SECONDS).subscribe(aLong -> {
            if(getDisposable() != null && !getDisposable().isDisposed()){
                getDisposable().dispose();
            }
            super.execute(params, observer);
        });

    }

    @Override
    protected Observable<BaseResponse2<OrderDetailTakeOutTimeBean, ExtraData>> getObserver(String params) {
        return FTRetrofitClient.getInstance().getService(OrderDetailService.class).queryTakeOutTime(params);
    }

    @Override
    protected void destroy() {
        super.destroy();
        // Without this, the interval would keep ticking and issuing requests after the use case is
        // destroyed.
        if(mLooperDisposable != null && !mLooperDisposable.isDisposed()){
            mLooperDisposable.dispose();
        }
    }

    /**
     * Stops only the timer; a request already in flight is left to finish.
     */
    public void cancelLoop(){
        if(mLooperDisposable != null && !mLooperDisposable.isDisposed()){
            mLooperDisposable.dispose();
        }
    }
}
