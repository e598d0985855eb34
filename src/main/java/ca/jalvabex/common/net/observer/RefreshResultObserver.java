package ca.jalvabex.common.net.observer;

import ca.jalvabex.lib_net.base.ExtraData;

/**
 * A BizResultObserver for refreshing content that is already on screen: a failed request shows
 * no server-error toast and, unless a subclass overrides onApiError, changes nothing, so the
 * content stays.
 */
public abstract class RefreshResultObserver<D, E extends ExtraData> extends BizResultObserver<D, E> {

    @Override
    protected boolean isApiErrorAutoToast() {
        return false;
    }

    @Override
    protected void onApiError(int code, String message, Throwable throwable) {
    }
}
