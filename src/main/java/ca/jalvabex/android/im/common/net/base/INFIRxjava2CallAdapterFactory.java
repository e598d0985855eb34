/*
 * Retrofit adapter factory built on RxJava2CallAdapterFactory. get takes the delegate's adapter;
 * for Observable return types with an error handler set, it wraps that adapter in
 * ErrorMappingAdapter, which swaps each error for errorHandler's result. All other adapters are
 * returned unchanged.
 */
package ca.jalvabex.android.im.common.net.base;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * RxJava2的CallAdapter：请求在io线程发起；Observable出错时先用errorHandler转换异常
 */
public final class INFIRxjava2CallAdapterFactory extends CallAdapter.Factory {

    /**
     * createWithScheduler subscribes every call on Schedulers.io(), so callers need no subscribeOn
     * for the request itself.
     */
    private final RxJava2CallAdapterFactory delegate = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());
    private final Function<Throwable, Throwable> errorHandler;

    private INFIRxjava2CallAdapterFactory(Function<Throwable, Throwable> errorHandler) {
        this.errorHandler = errorHandler;
    }

    public static INFIRxjava2CallAdapterFactory create(Function<Throwable, Throwable> errorHandler) {
        return new INFIRxjava2CallAdapterFactory(errorHandler);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = delegate.get(returnType, annotations, retrofit);
        // Returning null tells Retrofit to try the next factory for this return type.
        if (adapter == null) {
            return null;
        }
        if (errorHandler == null || getRawType(returnType) != Observable.class) {
            return adapter;
        }
        return new ErrorMappingAdapter<>(adapter, errorHandler);
    }

    private static final class ErrorMappingAdapter<R> implements CallAdapter<R, Object> {

        private final CallAdapter<R, ?> adapter;
        private final Function<Throwable, Throwable> errorHandler;

        @SuppressWarnings("unchecked")
        ErrorMappingAdapter(CallAdapter<?, ?> adapter, Function<Throwable, Throwable> errorHandler) {
            // Unchecked cast so the wrapped adapter accepts Call<R>.
            this.adapter = (CallAdapter<R, ?>) adapter;
            this.errorHandler = errorHandler;
        }

        /**
         * The response type comes from the wrapped adapter, so body conversion is unchanged.
         */
        @Override
        public Type responseType() {
            return adapter.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            @SuppressWarnings("unchecked")
            Observable<Object> observable = (Observable<Object>) adapter.adapt(call);
            // Items pass through unchanged; e.g. a failing request reaches the subscriber as
            // whatever errorHandler returns for its exception.
            return observable.onErrorResumeNext(
                    (Function<Throwable, Observable<Object>>) throwable -> Observable.error(errorHandler.apply(throwable)));
        }
    }
}
