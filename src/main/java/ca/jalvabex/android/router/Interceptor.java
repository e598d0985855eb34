/*
 * Hook each navigation request passes through: an interceptor gets the chain and either proceeds
 * with a request or interrupts it.
 */
package ca.jalvabex.android.router;

import ca.jalvabex.android.router.core.RouterRequest;

/**
 * 路由拦截器：可修改请求（如由 linkUrl 设置路径）后继续，或中断跳转
 */
public interface Interceptor {

    /**
     * Calling neither proceed nor interrupt stops the request silently, with no navigation and no
     * callback.
     */
    void intercept(Chain chain);

    interface Chain {

        RouterRequest getRequest();

        /**
         * 交给下一个拦截器，没有拦截器时执行跳转
         */
        void proceed(RouterRequest request);

        /**
         * 中断跳转
         */
        void interrupt();
    }
}
