/*
 * Builds and caches a Retrofit instance for one network module, configured from the
 * INetWorkRequiredInfo given to init, and hands out service proxies through getService. init must
 * run first: it stores the application context, the info object and its base URL, and
 * assertArgument throws until all three are set. getRetrofit lazily builds Retrofit over a new
 * OkHttpClient whose disk cache is one static Cache shared by every subclass instance.
 * changeBaseUrl drops the cached Retrofit, so the next getService rebuilds with the new URL. In
 * debug mode the client logs full bodies, parses JSON leniently and installs a hostname verifier
 * that refuses listed hosts before deferring to the platform default.
 */
package ca.jalvabex.android.im.common.net.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import java.io.File;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class AbsNetWorkApi implements INetWorkDefaultProvider {
    private Context context;
    private INetWorkRequiredInfo netWorkRequiredInfo;
    private Retrofit mRetrofit;
    // One cache for all instances, in a folder of its own: OkHttp's caches must not share a
    // directory, and clearing one must not delete the app's other cache files.
    private static Cache cache;
    /**
     * Starts as the module's base URL from init and can be replaced by changeBaseUrl; it is read
     * only when Retrofit is built.
     */
    private String baseUrl;
    public final String TAG = getClass().getSimpleName();
    /**
     * Timeouts are in milliseconds, so 30 * 1000 means 30 seconds; getOkHttpClient passes them
     * with TimeUnit.MILLISECONDS.
     */
    public static final int DEFAULT_TIMEOUT = 30 * 1000;
    public static final int TIMEOUT_READ = 30 * 1000;
    /**
     * Disk cache limit in bytes: 10 * 1024 * 1024 = 10,485,760.
     */
    public static final long maxSize = 10 * 1024 * 1024;//10M
    // Hosts rejected by the debug hostname verifier
    private static final List<String> hosts = new ArrayList<>(Arrays.asList(
            "a"
    ));

    public void init(Context context, INetWorkRequiredInfo netWorkRequiredInfo) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (netWorkRequiredInfo == null) {
            throw new IllegalArgumentException("netWorkRequiredInfo == null");
        }
        // Keeping the application context rather than the caller's avoids holding on to a
        // short-lived context such as an Activity.
        this.context = context.getApplicationContext();
        this.netWorkRequiredInfo = netWorkRequiredInfo;
        this.baseUrl = netWorkRequiredInfo.getModuleBaseUrl();
    }

    public Context getContext() {
        assertArgument();
        return this.context;
    }

    /**
     * Throws IllegalArgumentException while any of the three values set by init is null; calling
     * changeBaseUrl(null) after init also makes this fail.
     */
    private void assertArgument() {
        if (netWorkRequiredInfo == null) {
            throw new IllegalArgumentException("can be invoke method init first");
        }
        if (baseUrl == null) {
            throw new IllegalArgumentException("can be invoke method init first");
        }
        if (context == null) {
            throw new IllegalArgumentException("can be invoke method init first");
        }
    }

    /**
     * Built once and reused until changeBaseUrl clears mRetrofit; the call adapter routes errors
     * through the subclass's getAppErrorHandler, and debug builds use a lenient Gson so slightly
     * malformed JSON still parses.
     */
    private Retrofit getRetrofit() {
        if (this.mRetrofit != null) {
            return mRetrofit;
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addConverterFactory(netWorkRequiredInfo != null && netWorkRequiredInfo.isDebug() ? GsonConverterFactory.create(new GsonBuilder().setLenient().create()) : GsonConverterFactory.create())
                .addCallAdapterFactory(INFIRxjava2CallAdapterFactory.create(getAppErrorHandler()));
        return this.mRetrofit = builder.build();
    }

    private OkHttpClient getOkHttpClient() {
        final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // A class-level lock, because the cache is static: concurrent first builds from different
        // instances still create only one Cache for the directory.
        synchronized (AbsNetWorkApi.class) {
            if (cache == null) {
                cache = new Cache(new File(context.getCacheDir(), "im_http_cache"), maxSize);
            }
        }
        httpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT_READ, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .cache(cache);
        // Subclass interceptors are added first, in list order, and a null list adds none; the
        // debug logger is added after them, so it sees requests as they have changed them.
        Optional.ofNullable(getInterceptorList())
                .ifPresent(list -> list.stream().forEach(httpClientBuilder::addInterceptor));

        if (netWorkRequiredInfo != null && netWorkRequiredInfo.isDebug()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            httpClientBuilder.addInterceptor(logging);
            httpClientBuilder
                    .hostnameVerifier(new SafeHostnameVerifier());
        }
        OkHttpClient okHttpClient = httpClientBuilder.build();
        // The per-host limit is applied to the built client's own dispatcher, since no dispatcher
        // is set on the builder.
        Optional.ofNullable(netWorkRequiredInfo)
                .ifPresent(x -> okHttpClient.dispatcher().setMaxRequestsPerHost(netWorkRequiredInfo.getMaxRequestPerHost()));
        return okHttpClient;
    }

    @Override
    public <T> T getService(Class<T> service) {
        assertArgument();
        return getRetrofit().create(service);
    }

    /**
     * Only the URL and the cached Retrofit change; service proxies already returned by getService
     * stay bound to the old URL.
     */
    @Override
    public void changeBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        mRetrofit = null;
    }

    @Override
    public INetWorkRequiredInfo getINetWorkRequiredInfo() {
        return this.netWorkRequiredInfo;
    }

    private static class SafeHostnameVerifier implements HostnameVerifier {

        /**
         * A host fails when it is empty or appears in hosts; the certificate argument is not
         * consulted.
         */
        private boolean verify(String host, X509Certificate cert) {
            if (TextUtils.isEmpty(host)) return false;
            return !hosts.contains(host);
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Both checks must pass, the list check first and then the platform default verifier.
            // getPeerCertificates throws SSLPeerUnverifiedException, a subclass of SSLException,
            // for an unverified peer, so that case returns false.
            try {
                return verify(hostname, (X509Certificate) session.getPeerCertificates()[0])
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            } catch (SSLException e) {
                return false;
            }
        }
    }

}
