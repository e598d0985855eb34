package ca.jalvabex.common.net.observer;

import ca.jalvabex.lib_net.base.ExtraData;

/**
 * A BizResultObserver whose common handling is set by three flags, given in this order by the
 * per-screen observers: the API-error auto toast, login support, and the server-error check.
 * The server-error flag is the answer of isServerError as it stands, whatever the throwable.
 * ERROR_TOAST codes and business errors keep ResultObserver's handling (the message shown with
 * FTToast, the common business toast).
 */
public abstract class FlagBizResultObserver<D, E extends ExtraData> extends BizResultObserver<D, E> {

    private final boolean autoToast;
    private final boolean supportLogin;
    private final boolean serverError;

    protected FlagBizResultObserver(boolean autoToast, boolean supportLogin, boolean serverError) {
        this.autoToast = autoToast;
        this.supportLogin = supportLogin;
        this.serverError = serverError;
    }

    @Override
    protected boolean isApiErrorAutoToast() {
        return autoToast;
    }

    @Override
    protected boolean isSupportLogin() {
        return supportLogin;
    }

    @Override
    protected boolean isServerError(Throwable throwable) {
        return serverError;
    }
}
