/*
 * Polls the delivery-location query every 10 seconds by repeating the parent query's observable
 * until destroy or cancelLoop clears a volatile flag. Request errors are turned into responses so
 * one failure does not end the polling.
 */
package com.ca.jalvabex.customer.app.orderdetail.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.domain.orders.QueryOrderDetailRequest;
import com.ca.jalvabex.model.order.detail.OrderDetailBean;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class LooperQueryDeliveryLocationUseCase extends QueryDeliveryLocationUseCase{
    private static final long TIME_INTERVAL = 10;

    /**
     * Stays true while polling may continue; volatile because destroy can clear it on a different
     * thread from the one running the RxJava stream.
     */
    private volatile boolean isInterrupted = true;

    public LooperQueryDeliveryLocationUseCase(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void execute(QueryOrderDetailRequest params, BizResultObserver<OrderDetailBean, ExtraData> observer) {
        dispose();
        super.execute(params, observer);
    }

    @Override
    protected Observable<BaseResponse2<OrderDetailBean, ExtraData>> getObserver(QueryOrderDetailRequest params) {
        return super.getObserver(params)
                .onErrorReturn(throwable -> {
                   BaseResponse2<OrderDetailBean, ExtraData> response = new BaseResponse2<>();
                   response.setCode(-1);
                   return response;
                })
                .takeWhile(it -> isInterrupted)
                .repeatWhen(objectObservable -> {
                    if(isInterrupted){
                        return objectObservable.delay(TIME_INTERVAL, TimeUnit.SECONDS);
                    }else{
                        return Observable.error(new Exception());
                    }
                });
    }

    @Override
    protected void destroy() {
        super.destroy();
        // Clearing the flag makes takeWhile drop further responses from any round already in
        // flight.
        isInterrupted = false;
    }

    /**
     * 停止轮询
     */
    public void cancelLoop(){
        destroy();
    }
}
