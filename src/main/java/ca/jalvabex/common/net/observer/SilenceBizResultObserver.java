package ca.jalvabex.common.net.observer;

import ca.jalvabex.lib_net.base.ExtraData;

/**
 * A BizResultObserver for requests made in the background: neither api errors nor business
 * errors show a toast; the callbacks still receive them.
 */
public abstract class SilenceBizResultObserver<D, E extends ExtraData> extends BizResultObserver<D, E> {

    @Override
    protected boolean isApiErrorAutoToast() {
        return false;
    }

    @Override
    protected boolean isBizCommonToast(int code) {
        return false;
    }

    @Override
    protected void onErrorToast(String errorMessage) {
        // silent: the toast code is dropped like any other business error
    }
}
