/*
 * Passes items through untouched and replaces any upstream error with BusinessException.of of it,
 * so an error already wrapped keeps its first code.
 */
package ca.jalvabex.lib_net.transform;

import ca.jalvabex.lib_net.exception.BusinessException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * 旧版请求链路的异常转换：上游的任何异常都以 {@link BusinessException} 的形式继续下发，
 * 其中带有本地错误码和原始异常。
 */
public class HandleBizErrTransformer<T> implements ObservableTransformer<T, T> {

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // The cast selects the Function overload of onErrorResumeNext over the ObservableSource
        // one.
        return upstream.onErrorResumeNext(
                (io.reactivex.functions.Function<Throwable, ObservableSource<T>>) throwable ->
                        Observable.error(BusinessException.of(throwable)));
    }
}
