/*
 * Defines the callback hooks that ConsumerUtils reports results to; each hook does nothing unless
 * a subclass overrides it.
 */
package com.ca.jalvabex.customer.app.main.presenter;

public abstract class ConsumerObserver<T> {
    public void onBusinessError(int errorCode, String errorMessage){

    }
    public void onApiError(int errorCode, String errorMessage){

    }
    public void success(T t){

    }
}
