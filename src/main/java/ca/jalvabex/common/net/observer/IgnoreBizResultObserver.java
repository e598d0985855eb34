package ca.jalvabex.common.net.observer;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

/**
 * A BizResultObserver for requests whose outcome the page ignores (reports, trackers): no toast
 * is shown and success and both error callbacks do nothing unless a subclass overrides them.
 */
public class IgnoreBizResultObserver<D, E extends ExtraData> extends SilenceBizResultObserver<D, E> {

    @Override
    protected void success(BaseResponse2<D, E> response) {
    }

    @Override
    protected void onApiError(int code, String message, Throwable throwable) {
    }

    @Override
    protected void onBusinessError(int code, String message, BaseResponse2<D, E> response) {
    }
}
