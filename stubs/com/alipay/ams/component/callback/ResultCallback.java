// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.callback.ResultCallback.
package com.alipay.ams.component.callback;

/** Receives the result of an asynchronous step. */
public interface ResultCallback<T> {
    void callback(T result);

    /** Same as callback, under the name the flow processors use. */
    default void onResult(T result) {
        callback(result);
    }
}
