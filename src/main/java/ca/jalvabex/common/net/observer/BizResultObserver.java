package ca.jalvabex.common.net.observer;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

/**
 * Observer of a BaseResponse2 request: success() for a success code, onBusinessError() for a
 * business failure (with the common toast unless isBizCommonToast says no), onApiError() when no
 * usable response arrived; login, captcha and server-migration codes go to their hunters first.
 */
public abstract class BizResultObserver<D, E extends ExtraData> extends ResultObserver<D, E, BaseResponse2<D, E>> {
}
