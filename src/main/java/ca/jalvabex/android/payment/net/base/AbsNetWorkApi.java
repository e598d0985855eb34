/*
 * Builds and caches the Retrofit and OkHttp clients that subclasses use to create API service
 * proxies. init must run first with a non-null context and required-info object, or getService and
 * getContext throw. The first getService call derives an OkHttp client from the shared library
 * client, replaces its interceptors, sets fixed timeouts, HTTP/1.1 and a process-wide disk cache,
 * and wraps it in Retrofit; both objects are reused afterwards.
 */
package ca.jalvabex.android.payment.net.base;

import android.content.Context;

import ca.jalvabex.android.payment.paymentsdkui.FTPaymentSDK;
import ca.jalvabex.lib_net.FTRetrofitClientV3;
import ca.jalvabex.lib_net.v3.extension.interceptors.DomainUrlInvokeInterceptor;

import java.io.File;
import java.util.Collections;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Retrofit;

public abstract class AbsNetWorkApi implements INetWorkDefaultProvider {

    /**
     * Both timeouts are in milliseconds: 30 * 1000 = 30,000 ms, applied as the connect and read
     * timeouts.
     */
    public static final int DEFAULT_TIMEOUT = 30 * 1000;//超时时间
    public static final int TIMEOUT_READ = 30 * 1000;
    public static final long maxSize = 10 * 1024 * 1024;//最大缓存大小

    /**
     * Static, so every subclass instance shares one disk cache, created once by getSharedCache.
     */
    private static Cache sharedCache;

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private Context context;
    private INetWorkRequiredInfo netWorkRequiredInfo;
    public final String TAG = getClass().getSimpleName();


    /**
     * Only the application context is kept, so passing an Activity does not leave it referenced
     * here.
     */
    public void init(Context context, INetWorkRequiredInfo netWorkRequiredInfo) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (netWorkRequiredInfo == null) {
            throw new IllegalArgumentException("netWorkRequiredInfo == null");
        }
        this.context = context.getApplicationContext();
        this.netWorkRequiredInfo = netWorkRequiredInfo;
    }


    public Context getContext() {
        assertArgument();
        return context;
    }

    private void assertArgument() {
        if (netWorkRequiredInfo == null) {
            throw new IllegalArgumentException("can be invoke method init first");
        }
        if (context == null) {
            throw new IllegalArgumentException("can be invoke method init first");
        }
    }

    /**
     * Built once, from a builder copy of the library's shared Retrofit client so its other
     * settings carry over, but with this instance's own HTTP client swapped in.
     */
    private Retrofit getRetrofit(Class wrapperClass) {
        if (retrofit == null) {
            Retrofit.Builder builder = FTRetrofitClientV3.INSTANCE.getRetrofitClient().newBuilder();
            builder.client(getOkHttpClient());
            retrofit = builder.build();
        }
        return retrofit;
    }


    private OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = FTRetrofitClientV3.INSTANCE.getOkHttpClient().newBuilder();
            // Clearing first means only the domain-URL interceptor and those from
            // getInterceptorList run as application interceptors, in that order.
            builder.interceptors().clear();
            builder.addInterceptor(DomainUrlInvokeInterceptor.Companion.create());


            // The response cache lives in its own subdirectory of the app cache dir, is shared by
            // all instances and is capped at 10 * 1024 * 1024 = 10,485,760 bytes.
            Cache cache = getSharedCache(context);

            builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                    .readTimeout(TIMEOUT_READ, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .cache(cache);

            Optional.ofNullable(getInterceptorList()).ifPresent(interceptors -> interceptors.stream().forEach(interceptor -> builder.addInterceptor(interceptor)));

            okHttpClient = builder.build();
            // The per-host request cap comes from the required-info object given to init and is
            // set on the built client's dispatcher.
            Optional.ofNullable(netWorkRequiredInfo).ifPresent(info -> okHttpClient.dispatcher().setMaxRequestsPerHost(netWorkRequiredInfo.getMaxRequestPerHost()));
        }
        return okHttpClient;
    }

    private static synchronized Cache getSharedCache(Context context) {
        if (sharedCache == null) {
            // synchronized keeps concurrent first callers from creating two Cache objects; the
            // first caller's context fixes the directory.
            sharedCache = new Cache(new File(context.getCacheDir(), "http_cache"), maxSize);
        }
        return sharedCache;
    }

    @Override
    public <T> T getService(Class<T> service) {
        assertArgument();
        // assertArgument runs first, so an uninitialised instance fails here instead of inside
        // getCacheDir on a null context.
        return getRetrofit(service).create(service);
    }

    @Override
    public INetWorkRequiredInfo getINetWorkRequiredInfo() {
        return netWorkRequiredInfo;
    }

    public String getCurrentBaseUrl() {
        return FTPaymentSDK.INSTANCE.getPaymentConfig().getDoMainUrl();
    }

}
