package com.ca.jalvabex.customer.app.restaurantdetail.usecase;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import ca.jalvabex.android.login.FTLoginUnifyManager;
import ca.jalvabex.android.login.obsever.FTLoginResultObserver;
import ca.jalvabex.common.base.usecase.LoadingNetUseCase;
import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.lib_net.base.ExtraData;

/**
 * A request that needs a signed-in user (cart, order, coupons): when nobody is signed in the
 * request is not sent, the login flow is started instead and its outcome goes to the
 * {@link OnLoginStateChangeListener}, whose owner usually reloads its page after a login.
 */
public abstract class CheckLoginUseCase<R, D, E extends ExtraData> extends LoadingNetUseCase<R, D, E> {

    private OnLoginStateChangeListener mOnLoginStateChangeListener;

    public CheckLoginUseCase(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * Replaces the listener of earlier calls.
     */
    public void setOnLoginStateChangeListener(OnLoginStateChangeListener listener) {
        this.mOnLoginStateChangeListener = listener;
    }

    @Override
    public void execute(R r, BizResultObserver<D, E> observer) {
        if (UserInfoHolder.getmInstance().isLogin()) {
            super.execute(r, observer);
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        final OnLoginStateChangeListener listener = mOnLoginStateChangeListener;
        FTLoginUnifyManager.getInstance().startLogin(context, new FTLoginResultObserver() {
            @Override
            public void onLoginSuccess() {
                if (listener != null) {
                    listener.onLoginSuccess();
                }
            }

            @Override
            public void onLoginCancel() {
                if (listener != null) {
                    listener.onLoginCancel();
                }
            }
        });
    }

    public interface OnLoginStateChangeListener {
        void onLoginSuccess();

        void onLoginCancel();
    }
}
