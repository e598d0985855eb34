package ca.jalvabex.common.base.usecase;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.ExtraData;

/**
 * 网络请求用例, latest request wins: each execute() disposes the request still running from the
 * previous one, so a slow earlier response can never arrive after a newer one.
 */
public abstract class NetUseCase2<R, D, E extends ExtraData> extends NetUseCase<R, D, E> {

    public NetUseCase2(LifecycleOwner owner) {
        super(owner);
    }

    @Override
    public void execute(R r, BizResultObserver<D, E> observer) {
        dispose();
        super.execute(r, observer);
    }
}
