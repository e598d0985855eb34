/*
 * Singleton entry point for network requests that hands every request and service lookup to one
 * RetrofitManager and keeps the application Context that the connectivity check reads. The other
 * methods manage which Retrofit instances exist. There is one default Retrofit, plus copies made
 * from it that differ only in base URL or OkHttpClient, and copies that are registered per base
 * URL. Call init and setRetrofitClient before any request or service lookup. Any call that
 * replaces the default Retrofit also throws away the per-URL instances registered so far.
 */
package ca.jalvabex.lib_net;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;
import ca.jalvabex.lib_net.client.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * 基于Retrofit的网络框架客户端
 */

public final class FTRetrofitClient implements HttpRequestInterface {

    /**
     * Holds the default Retrofit and the per-base-URL pool; all four interface methods forward to
     * it unchanged.
     */
    private final RetrofitManager mRequestClient;
    /**
     * Stays null until setOKHttpClient or updateRetrofitWithOKHttpClient runs; setRetrofitClient
     * does not update it.
     */
    private OkHttpClient mOkHttpClient;
    private Context context;

    private FTRetrofitClient() {
        mRequestClient = new RetrofitManager();
    }

    /**
     * Keeps the application Context rather than the given one, so an Activity passed here is not
     * held by the singleton; RetrofitManager.doRequest reads it through getContext for its network
     * check.
     */
    public void init(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    public static FTRetrofitClient getInstance() {
        return SingleTon.INSTANCE;
    }

    /**
     * 基于{@link Observable}发起请求
     * @param data 需要订阅的{@link Observable}
     * @param call 订阅者
     * @param <T>
     * @return {@link Disposable}
     */
    @Override
    public <T> Disposable doRequest(@NonNull Observable<T> data, DataResultObserver<T> call) {
        return mRequestClient.doRequest(data, call);
    }


    /**
     * 返回实体需实现{@link BaseResponse2}的网络请求方法
     * @param data 源数据订阅
     * @param call 订阅者
     * @param <T> 实际数据的类型
     * @param <E> 附加数据类型({@link ExtraData})
     * @param <D> 实际接口返回的数据实体类型，需要实现{@link BaseResponse2}
     * @return
     */
    @Override
    public <T, E extends ExtraData, D extends BaseResponse2<T, E>> Disposable doRequest2(@NonNull Observable<D> data, DataResultObserver<D> call) {
        return mRequestClient.doRequest2(data, call);
    }

    /**
     * 使用默认的{@link retrofit2.Retrofit}创建接口服务
     * @param serviceClass
     * @param <T>
     * @return
     */
    @Override
    public <T> T getService(Class<T> serviceClass) {
        return mRequestClient.getService(serviceClass);
    }

    /**
     * 使用指定baseUrl对应的Retrofit创建接口服务，
     * 无对应Retrofit时使用默认的Retrofit
     * @param baseUrl
     * @param clazz
     * @return
     */
    @Override
    public <T> T getAnyService(String baseUrl, Class<T> clazz) {
        return mRequestClient.getAnyService(baseUrl, clazz);
    }

    /**
     * Holder class: INSTANCE is built the first time getInstance touches SingleTon, and JVM class
     * initialisation guarantees only one is made.
     */
    private static class SingleTon {
        @SuppressLint("StaticFieldLeak")
        private static final FTRetrofitClient INSTANCE = new FTRetrofitClient();
    }

    /**
     * RetrofitManager creates a new pool here, so every Retrofit added earlier with
     * addRetrofitClientWithUrl is dropped.
     */
    public void setRetrofitClient(Retrofit retrofit) {
        mRequestClient.setRetrofitClient(retrofit);
    }

    public void setOKHttpClient(OkHttpClient client){
        updateRetrofitWithOKHttpClient(client);
    }

    /**
     * Forks from the current default, so setRetrofitClient must have run first; if no pool exists
     * yet the fork is built but not stored.
     */
    public void addRetrofitClientWithUrl(String baseUrl) {
        Retrofit retrofit = forkRetrofitClientWithUrl(baseUrl);
        mRequestClient.setRetrofitClientWithBaseUrl(baseUrl, retrofit);
    }

    public Retrofit getRetrofitClientByUrl(String baseUrl) {
        return mRequestClient.getRetrofitClientByBaseUrl(baseUrl);
    }

    /**
     * The new instance keeps the default's client, converters and adapters with only the base URL
     * swapped; it is neither stored nor made the default.
     */
    public Retrofit forkRetrofitClientWithUrl(String baseUrl) {
        Retrofit templateClient = mRequestClient.getRetrofitClient();
        Retrofit.Builder builder = templateClient.newBuilder();
        builder.baseUrl(baseUrl);
        return builder.build();
    }

    /**
     * Like forkRetrofitClientWithUrl, but swaps the OkHttpClient and keeps the default's base URL;
     * the result is not registered anywhere.
     */
    public Retrofit forkRetrofitClientWithOKHttpClient(OkHttpClient client) {
        Retrofit templateClient = mRequestClient.getRetrofitClient();
        Retrofit.Builder builder =templateClient.newBuilder();
        builder.client(client);
        return builder.build();
    }

    /**
     * Makes the fork the new default, which also resets the per-URL pool.
     */
    public void updateRetrofitClientWithUrl(String baseUrl){
        Retrofit retrofit = forkRetrofitClientWithUrl(baseUrl);
        setRetrofitClient(retrofit);
    }

    /**
     * Records the client so getOKHttpClient can return it, then rebuilds the default around it;
     * the pool reset in setRetrofitClient clears any per-URL instances.
     */
    public void updateRetrofitWithOKHttpClient(OkHttpClient client){
        mOkHttpClient=client;
        Retrofit retrofit = mRequestClient.getRetrofitClient();
        Retrofit.Builder builder = retrofit.newBuilder().client(mOkHttpClient);
        setRetrofitClient(builder.build());
    }

    public Retrofit getRetrofitClient() {
        return mRequestClient.getRetrofitClient();
    }

    public OkHttpClient getOKHttpClient(){
        return mOkHttpClient;
    }

    public Context getContext() {
        return context;
    }
}
