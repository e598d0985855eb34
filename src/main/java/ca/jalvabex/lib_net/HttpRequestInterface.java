/*
 * Contract shared by the client facade and its manager: run an Observable as a request and report
 * to a DataResultObserver, and create Retrofit service proxies from the default or a per-base-URL
 * Retrofit.
 */
package ca.jalvabex.lib_net;

import androidx.annotation.NonNull;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public interface HttpRequestInterface {

    <T> Disposable doRequest(@NonNull Observable<T> data, DataResultObserver<T> call);

    <T, E extends ExtraData, D extends BaseResponse2<T, E>> Disposable doRequest2(@NonNull Observable<D> data, DataResultObserver<D> call);

    <T> T getService(Class<T> serviceClass);

    <T> T getAnyService(String baseUrl,Class<T> clazz);

}
