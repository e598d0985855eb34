package ca.jalvabex.common.net.observer;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

/**
 * Observer of a BaseResponse2 request: success() for a success code, onBusinessError() for a
 * business failure (with the common toast unless isBizCommonToast says no), onApiError() when no
 * usable response arrived; login, captcha and server-migration codes go to their hunters first.
 */
public abstract class BizResultObserver<D, E extends ExtraData> extends ResultObserver<D, E, BaseResponse2<D, E>> {

    /**
     * By default a failed request does nothing beyond the common handling ResultObserver has
     * already done (the server-error toast); override to react to it.
     */
    @Override
    protected void onApiError(int code, String message, Throwable throwable) {
    }

    /**
     * By default a business failure does nothing beyond the common toast ResultObserver has
     * already shown; override to react to it.
     */
    @Override
    protected void onBusinessError(int code, String message, BaseResponse2<D, E> response) {
    }
}
