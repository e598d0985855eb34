package ca.jalvabex.common.net.observer;

import ca.jalvabex.lib_net.base.ExtraData;

/**
 * A BizResultObserver whose login-error codes are not sent to BusinessErrorHunter (no forced
 * logout or login page); they reach onBusinessError like any other business error. Used by the
 * requests that are part of the login itself, such as the token refresh.
 */
public abstract class NoSupportLoginBizResultObserver<D, E extends ExtraData> extends BizResultObserver<D, E> {

    @Override
    protected boolean isSupportLogin() {
        return false;
    }
}
