/*
 * Holds the default Retrofit and a pool of Retrofit copies keyed by base URL. Service proxies come
 * from these. Requests are run as RxJava chains. Each request first checks connectivity on an IO
 * thread, then subscribes to the caller's Observable or fails with NonNetException. The result
 * passes through HandleBizErrTransformer and is delivered to the DataResultObserver on the Android
 * main thread. setRetrofitClient must be called before the pool exists, so before per-URL lookups
 * work.
 */
package ca.jalvabex.lib_net.client;

import androidx.annotation.NonNull;

import ca.jalvabex.lib_net.DataResultObserver;
import ca.jalvabex.lib_net.FTRetrofitClient;
import ca.jalvabex.lib_net.HttpRequestInterface;
import ca.jalvabex.lib_net.NetUtils;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import ca.jalvabex.lib_net.exception.NonNetException;
import ca.jalvabex.lib_net.transform.HandleBizErrTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class RetrofitManager implements HttpRequestInterface {

    /**
     * Null until setRetrofitClient; getService dereferences it directly.
     */
    private Retrofit retrofit;

    private RetrofitPool mPool;

    public void setRetrofitClient(Retrofit retrofit) {
        this.retrofit = retrofit;
        // Each call builds a new pool, so Retrofit instances cached for earlier base URLs are
        // discarded and later ones are forked from this instance.
        mPool = new RetrofitPool(this.retrofit);
    }

    public Retrofit getRetrofitClient() {
        return this.retrofit;
    }

    /**
     * With no pool yet, setRetrofitClient has never run, so the field returned here is also null.
     */
    public Retrofit getRetrofitClientByBaseUrl(String baseUrl) {
        if (mPool != null) {
            return mPool.get(baseUrl);
        } else {
            return this.retrofit;
        }
    }

    /**
     * Ignored silently before setRetrofitClient, because there is no pool to store into.
     */
    public void setRetrofitClientWithBaseUrl(String baseUrl, Retrofit retrofit) {
        if (mPool != null) {
            mPool.put(baseUrl, retrofit);
        }
    }

    public void releaseRetrofitClientWithBaseUrl(String baseUrl) {
        if (mPool != null) {
            mPool.release(baseUrl);
        }
    }

    /**
     * Cache of Retrofit copies keyed by base URL, each built from the template by changing only
     * the base URL; HashMap with no locking.
     */
    public static class RetrofitPool implements Poolable<Retrofit> {

        private Retrofit mTemplate;

        /**
         * 按baseUrl缓存的Retrofit实例
         */
        private Map<String, Retrofit> mRfPool = new HashMap<>();

        public RetrofitPool(Retrofit mTemplate) {
            this.mTemplate = mTemplate;
        }

        @Override
        public Retrofit get(String baseUrl) {
            Retrofit retrofit = mRfPool.get(baseUrl);
            if (retrofit != null) {
                return retrofit;
            } else {
                retrofit = create(baseUrl);
                if (retrofit == null) {
                    return null;
                }
                mRfPool.put(baseUrl, retrofit);
                return retrofit;
            }
        }

        @Override
        public void release(String baseUrl) {
            mRfPool.remove(baseUrl);
        }

        /**
         * Builds a fresh instance on every call and does not cache it; only get and put store
         * entries.
         */
        @Override
        public Retrofit create(String baseUrl) {
            if (mTemplate == null) {
                return null;
            }
            Retrofit.Builder builder = mTemplate.newBuilder();
            builder.baseUrl(baseUrl);
            return builder.build();
        }

        @Override
        public void put(String baseUrl, Retrofit retrofit) {
            mRfPool.put(baseUrl, retrofit);
        }
    }

    @Override
    public <T> Disposable doRequest(@NonNull Observable<T> data, DataResultObserver<T> call) {
        // The create step emits one Boolean and completes, so flatMap subscribes to the caller's
        // source at most once.
        Observable
                .create((ObservableOnSubscribe<Boolean>) emitter -> {
                    boolean isConnected = NetUtils.isConnected(FTRetrofitClient.getInstance().getContext());
                    emitter.onNext(isConnected);
                    emitter.onComplete();
                })
                .flatMap((Function<Boolean, ObservableSource<T>>) aBoolean -> {
                    if (!aBoolean) {
                        // When offline the caller's Observable is never subscribed; the observer
                        // gets NonNetException through onError.
                        return Observable.error(NonNetException.of());
                    } else {
                        return data;
                    }
                })
                .compose(new HandleBizErrTransformer<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserverWrapper<T>(call));

        // subscribe(Observer) returns nothing, so the handle is taken from the observer, which was
        // handed the subscription's Disposable through the wrapper's onSubscribe.
        return call.attachedDisposable();
    }

    @Override
    public <T, E extends ExtraData, D extends BaseResponse2<T, E>> Disposable doRequest2(@NonNull Observable<D> data, DataResultObserver<D> call) {
        // Same pipeline as doRequest; the extra type bounds only require the response type to
        // implement BaseResponse2.
        return doRequest(data, call);
    }

    @Override
    public <T> T getService(Class<T> serviceName) {
        return retrofit.create(serviceName);
    }

    @Override
    public <T> T getAnyService(String baseUrl,Class<T> clazz) {
        // When a pool exists, a lookup miss builds and caches a copy for that URL, so the fallback
        // to getService applies only when no copy can be produced.
        Retrofit retrofit = getRetrofitClientByBaseUrl(baseUrl);
        return retrofit == null ? getService(clazz) : retrofit.create(clazz);
    }

    /**
     * Forwards each of the four Observer callbacks to the DataResultObserver unchanged.
     */
    private final static class RequestObserverWrapper<T> implements Observer<T>{

        private DataResultObserver<T> observer;

        public RequestObserverWrapper(DataResultObserver<T> observer) {
            this.observer = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            observer.onSubscribe(d);
        }

        @Override
        public void onNext(T t) {
            observer.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            observer.onError(e);
        }

        @Override
        public void onComplete() {
            observer.onComplete();
        }
    }
}
