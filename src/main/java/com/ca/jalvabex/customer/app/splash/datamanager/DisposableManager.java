/*
 * Turns the splash configuration response into app state. getSplashConsumer returns an Rx consumer
 * of Notifications: a successful body is spread across CacheManager, the application config, the
 * home page style, the settings manager and Stripe's PaymentConfiguration before the listener
 * hears of success. A missing body or an error notification is reported to SentryMetrics with
 * whatever URL, error and code are at hand, and the listener gets a failure message.
 */
package com.ca.jalvabex.customer.app.splash.datamanager;

import android.text.TextUtils;

import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.lib_net.base.BaseResponse;

import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AppIdBean;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.SettingsManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.stripe.android.PaymentConfiguration;

import io.reactivex.Notification;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class DisposableManager {

    /**
     * Created lazily by getInstance and then held in this static field.
     */
    private static DisposableManager disposableManager;

    public static DisposableManager getInstance(){
        if(disposableManager == null){
            disposableManager = new DisposableManager();
        }
        return disposableManager;
    }

    public Consumer<Notification<Response<BaseResponse<SplashConfigBean>>>> getSplashConsumer(SplashConsumerListener splashConsumerListener){

        // The returned consumer keeps the listener, so every notification it receives reports to
        // that same listener.
        return responseNotification -> {

            try {
                // onComplete notifications match neither branch and are ignored.
                if (responseNotification.isOnNext()) {
                    BaseResponse<SplashConfigBean> baseResponse = null;
                    if (responseNotification.getValue() != null) {
                        baseResponse = responseNotification.getValue().body();
                    }

                    // A response without a body, as Retrofit yields for a non-success HTTP status,
                    // takes the failure branch below.
                    if (baseResponse != null) {
                        SplashConfigBean data = null;
                        if (responseNotification.getValue().body() != null) {
                            data = responseNotification.getValue().body().getData();
                        }
                        // Any exception from here on, such as one from a missing nested bean,
                        // lands in the catch below; values written before the throw stay written.
                        CacheManager.setAppId(FTApplication.getApp(), data.getPoi().getAppId());
                        CacheManager.setEnable(FTApplication.getApp(), String.valueOf(data.getWechat().getEnableEn()));
                        storeConfig(data);
                        handleAddress(data, data.isNeedCacheAddress());
                        saveAppIdBean(data);
                        saveHomePageCondition(data);

                        FTApplication.getConfig().setTimeSetting(data.getTimeSetting());
                        SettingsManager.INSTANCE.processSettingsJson(JsonParseUtils.parseObjectToJson(data.getSettingsList()));
                        // Initialize the payment library with the configured key
                        String STRIPE_KEY = FTApplication.getConfig().getStripeKey();
                        // The key comes from the application config only after all the writes
                        // above, so it is whatever the config holds once they have run.
                        PaymentConfiguration.init(FTApplication.getApp(), STRIPE_KEY);
                        // The listener is called last, after every store, so it can read the new
                        // config.
                        splashConsumerListener.requestSuccess(baseResponse.getData());
                    } else {
                        // Here the body is null, so the errorCode entry is never added, and
                        // getError() is null on an onNext notification; usually only the request
                        // URL is recorded.
                        List<String> eventMessage = new ArrayList<>();
                        if (responseNotification.getValue()!= null) {
                            eventMessage.add("interfaceName" + responseNotification.getValue().raw().request().url().toString());
                        }
                        if (responseNotification.getError() != null) {
                            eventMessage.add("errordata is null");
                        }
                        if (responseNotification.getValue() != null && responseNotification.getValue().body() != null) {
                            eventMessage.add("errorCode"+(responseNotification.getValue().body() !=null ? responseNotification.getValue().body().getCode()+"":"-1"));
                        }
                        SentryMetrics.catchEvent("Launch_Config_Module","Launch_Config","data is null",eventMessage);
                        splashConsumerListener.requestFailed("data is null");
                    }
                } else if(responseNotification.isOnError()){

                    List<String> eventMessage = new ArrayList<>();
                    if (responseNotification.getValue()!= null) {
                        eventMessage.add("interfaceName" + responseNotification.getValue().raw().request().url().toString());
                    }
                    if (responseNotification.getError() != null) {
                        eventMessage.add("error" + responseNotification.getError().getMessage());
                    }
                    if (responseNotification.getValue() != null && responseNotification.getValue().body() != null) {
                        eventMessage.add("errorCode"+(responseNotification.getValue().body() !=null ? responseNotification.getValue().body().getCode():-1));
                    }
                    SentryMetrics.catchEvent("Launch_Config_Module","Launch_Config","error",eventMessage);
                    // An error notification carries a throwable, so its message is passed on,
                    // which may itself be null.
                    splashConsumerListener.requestFailed(responseNotification.getError().getMessage());
                }

            } catch (Exception e) {
                // This also catches exceptions thrown by the listener's own requestSuccess, in
                // which case requestFailed follows it.
                splashConsumerListener.requestFailed(e.getMessage());
                LogUtils.d("error", e.getMessage());
            }
        };
    }

    private void storeConfig(SplashConfigBean config) {
        FTApplication.getConfig().setSplashConfigBean(config);
        FTApplication.getConfig().setDomainSplashConfig(config);
        // city_province comes from the POI, so a null POI throws here and is caught by the
        // consumer.
        FTApplication.getConfig().city_province = config.getPoi().getCity();
    }

    private void handleAddress(SplashConfigBean config, boolean isNeedCacheAddress) {
        // When the flag is false the previously cached shipping address is left untouched.
        if (isNeedCacheAddress) {
            ShippingAddress shippingAddressBean = new ShippingAddress();
            shippingAddressBean.setData(config);
            FTApplication.getConfig().setShippingAddressBean(shippingAddressBean);
        }
    }

    private void saveHomePageCondition(SplashConfigBean config) {
        if (config == null) {
            return;
        }

        // Style 3 when the POI has no full address and both coordinates are 0, else 1 inside the
        // city and 2 outside; an empty address at lat 0, lng 0 gives 3, but an empty address at
        // lat 43.6 falls through to the city check.
        if (TextUtils.isEmpty(config.getPoi().getFullAddress()) && config.getPoi().getLat() == 0 && config.getPoi().getLng() == 0) {
            FTApplication.getConfig().setHomePageStyle(3);
        } else if (config.getPoi().isInCity()) {
            FTApplication.getConfig().setHomePageStyle(1);
        } else {
            FTApplication.getConfig().setHomePageStyle(2);
        }

    }

    private void saveAppIdBean(SplashConfigBean config) {
        // Only a null config or wechat section returns early; a null POI or Moneris section throws
        // to the consumer's catch.
        if (config == null || config.getWechat() == null) {
            return;
        }

        AppIdBean appIdBean = new AppIdBean();

        appIdBean.setId(config.getPoi().getWechatId());
        appIdBean.setAlias(config.getWechat().getAlias());
        appIdBean.setZone(config.getWechat().getZone());
        appIdBean.setJsurl(config.getWechat().getJsurl());

        appIdBean.setZone_name(config.getWechat().getZoneName());
        appIdBean.setEnable_en(config.getWechat().getEnableEn());
        appIdBean.setStripe_key(config.getWechat().getStripeKey());
        appIdBean.setAppid(config.getPoi().getAppId());
        AppIdBean.MonerisBean monerisBean = new AppIdBean.MonerisBean(config.getWechat().getMoneris().getUrl(),
                config.getWechat().getMoneris().getPsStoreId(), config.getWechat().getMoneris().getHppKey());
        appIdBean.setMoneris(monerisBean);
        FTApplication.getConfig().setAppIdBeanCache(appIdBean);
    }

    /**
     * Receives the consumer's outcome; requestFailed gets "data is null", the error's message or a
     * caught exception's message.
     */
    public interface SplashConsumerListener {

        void requestSuccess(SplashConfigBean data);

        void requestFailed(String message);

    }

}
