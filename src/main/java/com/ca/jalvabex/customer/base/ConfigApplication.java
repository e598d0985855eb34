package com.ca.jalvabex.customer.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.android.metrics.SentryMetrics;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import ca.jalvabex.common.utils.UserInfoHolder;
import ca.jalvabex.information.bean.HotConfigBean;
import ca.jalvabex.information.login.LoginDelegate;
import ca.jalvabex.information.utils.PrivacyLink;
import ca.jalvabex.lib_net.FTRetrofitClient;

import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;
import com.ca.jalvabex.customer.bean.AppIdBean;
import com.ca.jalvabex.customer.bean.RunErrandCacheBean;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.manager.IdTokenRefreshWorkManager;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.datastore.BuildConfigDelegate;
import com.ca.jalvabex.datastore.PropertiesBuildConfigHook;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * 基础配置类
 */
public class ConfigApplication extends BaseApplication {

    /**
     * The cancel and the enqueue both use this name, so at most one token refresh job exists at a
     * time.
     */
    public static final String UNIQUE_WORK_NAME = "ID_TOKEN_REFRESH";
    /**
     * Measured in minutes when the periodic request is built.
     */
    public static final int WORK_REPEAT_INTERVAL = 60;

    @Override
    protected void attachBaseContext(Context base) {
        // The build values (server addresses, keys) are handed over before any start step reads them.
        BuildConfigDelegate.INSTANCE.setBuildConfigHook(new PropertiesBuildConfigHook());
        super.attachBaseContext(base);
    }

    /**
     * Runtime configuration: API domains, nation and app id settings, the selected address and the
     * errand caches.
     */
    public static class Config {
        private String API_VERSION = "/wechat_v2/";//api版本
        public String URL_BASE_DOMAIN = "https://api2.service.example";//接口域名
        public String URL_BASE_API = URL_BASE_DOMAIN + API_VERSION;
        //用户默认地址
        private ShippingAddress shippingAddressBean = new ShippingAddress();
        /** Whether the address's place is the location config's, filled in by getShippingAddressBean. */
        private boolean placeFromConfig;
        //接口版本号
        private String API_NAME = "3.5.1";

        //帮我买本地缓存
        @SuppressLint("UseSparseArrays")
        private Map<Integer, RunErrandCacheBean> helpMeBuyCache = new HashMap<>();
        //取送件本地缓存
        private RunErrandCacheBean takeDeliveryCache;
        private HotConfigBean hotConfigBean;
        //用户中心domain
        public String userCenterDomain;

        private SplashConfigBean mSplashConfigBean;
        //定位区域城市信息
        public  String city_province;
        //时间设置
        private SplashConfigBean.TimeSetting timeSetting;

        private SplashConfigBean.Poi.NationSettings nationSettings;
        /**
         * Null until setDomainSplashConfig runs with a bean; after that it is never empty.
         */
        private String countryCode;
        //主页样式
        private int homePageStyle;
        private AppIdBean appIdBean;
        //下单地址id缓存，定位配置更新时清除
        private Long orderShippingAddressIdCache;
        private double couponsShowPrice;

        public String getApiVersion() {
            return API_VERSION;
        }

        /**
         * Order matters: the domains are resolved first, then pushed to ApplicationMemory and
         * Retrofit, then the country code and token refresh follow. A null bean is ignored, and
         * getPoi() is used without a null check.
         */
        public void setDomainSplashConfig(SplashConfigBean splashConfigBean) {
            if (splashConfigBean == null) {
                return;
            }
            // An empty domain keeps the current URL_BASE_DOMAIN.
            if (!TextUtils.isEmpty(splashConfigBean.getPoi().getDomain())) {
                this.URL_BASE_DOMAIN = splashConfigBean.getPoi().getDomain();
            }
            this.URL_BASE_API = this.URL_BASE_DOMAIN + this.API_VERSION;
            //domain 或 userCenterDomain 为空时上报日志
            if (TextUtils.isEmpty(splashConfigBean.getPoi().getDomain()) || TextUtils.isEmpty(splashConfigBean.getPoi().getmUserCenterDomain())) {
                // The report runs on the io scheduler so that serialising the Poi and calling
                // Sentry does not block the caller.
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@NotNull ObservableEmitter<Object> emitter) throws Exception {
                        SentryMetrics.catchEvent("Launch_Config_Module", "Launch_Config", "domain or userCenterDomain is null", JsonParseUtils.parseObjectJson(JsonParseUtils.parseObjectToJson(splashConfigBean.getPoi()), Map.class));
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
            }
            //用户中心domain，为空时使用基础域名
            this.userCenterDomain = TextUtils.isEmpty(splashConfigBean.getPoi().getmUserCenterDomain())
                    ? URL_BASE_DOMAIN : splashConfigBean.getPoi().getmUserCenterDomain();

            ApplicationMemory.getInstance().updateDomainAndBaseUrl(splashConfigBean.getPoi().getDomain());
            ApplicationMemory.getInstance().updateUserCenterDomain(this.userCenterDomain);
            ApplicationMemory.getInstance().updateWeChatId(splashConfigBean.getPoi().getWechatId());
            if(splashConfigBean.getPoi().getNationSettings()!=null){
                ApplicationMemory.getInstance().updateNation(splashConfigBean.getPoi().getNationSettings().getNation());
            }
            //updateRetrofit
            FTRetrofitClient.getInstance().updateRetrofitClientWithUrl(URL_BASE_API);
            // The user center domain gets its own Retrofit client next to the main API client.
            FTRetrofitClient.getInstance().addRetrofitClientWithUrl(userCenterDomain);
            nationSettings = splashConfigBean.getPoi().getNationSettings();
            String code = splashConfigBean.getPoi().getCountryCode();
            // An empty code is stored as "CA"; any non-empty code is kept as given.
            if (TextUtils.isEmpty(code) && !TextUtils.equals(code, "CA") && !TextUtils.equals(code, "US")) {
                this.countryCode = "CA";
            } else {
                this.countryCode = splashConfigBean.getPoi().getCountryCode();
            }
            // Any WorkManager exception is ignored, so the country code below is still applied.
            try {
                //先取消已有的token刷新任务，已登录时重新启动
                WorkManager.getInstance().cancelUniqueWork(UNIQUE_WORK_NAME);
                if (UserInfoHolder.getmInstance().isLogin()) {
                    getIdToken();
                }
            }catch (Exception ex){}
            // Receives the raw code from the bean, which may be empty, rather than the "CA"
            // fallback stored in countryCode.
            LoginDelegate.setCountryCode(code);
            ApplicationMemory.getInstance().updateCountryCode(code);
        }

        @SuppressLint("CheckResult")
        private void getIdToken() {
            //refresh token 不为空时启动定时刷新任务
            if(!TextUtils.isEmpty(UserInfoHolder.getmInstance().getRefreshToken())) {
                // Repeats every 60 minutes. KEEP leaves an already queued job in place, which is
                // why setDomainSplashConfig cancels the job first to force a new schedule.
                final PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(IdTokenRefreshWorkManager.class
                        , WORK_REPEAT_INTERVAL, TimeUnit.MINUTES).build();
                WorkManager.getInstance().enqueueUniquePeriodicWork(UNIQUE_WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request);
            }
        }

        /**
         * Unlike setDomainSplashConfig, this leaves userCenterDomain and its Retrofit client
         * untouched.
         */
        public void updateDomainAndApiUrl(String tempData) {
            this.URL_BASE_DOMAIN = tempData;
            this.URL_BASE_API = this.URL_BASE_DOMAIN + this.API_VERSION;
            //updateRetrofit
            FTRetrofitClient.getInstance().updateRetrofitClientWithUrl(URL_BASE_API);

            ApplicationMemory.getInstance().updateDomainAndBaseUrl(tempData);
        }

        public void setSplashConfigBean(SplashConfigBean splashConfigBean) {
            if (splashConfigBean == null) {
                return;
            }
            this.mSplashConfigBean = splashConfigBean;
        }

        public void setTimeSetting(SplashConfigBean.TimeSetting tempTimeSetting) {
            timeSetting = tempTimeSetting;
        }

        public SplashConfigBean.TimeSetting getTimeSetting() {
            return timeSetting;
        }

        /**
         * 获取时间有效偏移量
         *
         * @return 时间偏移量
         */
        public int getTimeDeviationSeconds() {
            // 0 when no time setting has been received.
            return timeSetting == null ? 0 : timeSetting.getDeviationSeconds();
        }

        public void setHotConfigBean(HotConfigBean tempHotConfigBean) {
            if (tempHotConfigBean == null) {
                return;
            }
            hotConfigBean = tempHotConfigBean;
        }

        public HotConfigBean getHotConfigBean() {
            return hotConfigBean;
        }

        public String getUserAgreement() {
            return hotConfigBean != null && hotConfigBean.getPrivacy() != null ? hotConfigBean.getPrivacy().getUserAgreement() : "";
        }

        public String getPrivacyPolicy() {
            // When the privacy config is missing, this falls back to PrivacyLink's policy, while
            // getUserAgreement returns "".
            return hotConfigBean != null && hotConfigBean.getPrivacy() != null ? hotConfigBean.getPrivacy().getPrivacyPolicy() : PrivacyLink.getPrivacyPolicy();
        }

        public String getRedEnvelope() {
            return hotConfigBean != null && hotConfigBean.getInterfaceX() != null ? hotConfigBean.getInterfaceX().getRedEnvelope() : "";
        }

        public String getIntegral() {
            return hotConfigBean != null && hotConfigBean.getInterfaceX() != null ? hotConfigBean.getInterfaceX().getIntegral() : "";
        }

        public String getTenants() {
            return hotConfigBean != null && hotConfigBean.getInterfaceX() != null ? hotConfigBean.getInterfaceX().getTenants() : "";
        }

        public String getRecruitment() {
            return hotConfigBean != null && hotConfigBean.getInterfaceX() != null ? hotConfigBean.getInterfaceX().getRecruitment() : "";
        }

        public String getJob() {
            return hotConfigBean != null && hotConfigBean.getInterfaceX() != null ? hotConfigBean.getInterfaceX().getJob() : "";
        }

        public SplashConfigBean getSplashConfigBean() {
            return mSplashConfigBean;
        }

        public String getVersionName() {
            return API_NAME;
        }

        public String getResourceUrl() {
            return URL_BASE_DOMAIN;
        }

        public String getUserCenterDomain() {
            return userCenterDomain;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getPriceUnit() {
            return nationSettings == null ? "" : nationSettings.getMoneyCode();
        }

        public String getCurrencyCode() {
            return nationSettings == null ? "" : nationSettings.getIosCode();
        }

        public String getWeight() {
            return nationSettings == null ? "" : nationSettings.getWeight();
        }

        public String getDistanceUnit() {
            return nationSettings == null ? "" : nationSettings.getDistance();
        }

        public String getZeroTipsRule() {
            return nationSettings == null ? "" : nationSettings.getZeroTips();
        }

        public String getRate1Unit() {
            return nationSettings == null ? "" : nationSettings.getRate1();
        }

        public String getRate2Unit() {
            return nationSettings == null ? "" : nationSettings.getRate2();
        }

        public String getNation() {
            // Without the older splash config, the nation of the location config (search config V2).
            return nationSettings == null ? ApplicationMemory.getInstance().getNation() : nationSettings.getNation();
        }

        public void setAppIdBeanCache(AppIdBean tempAppIdBean) {
            appIdBean = tempAppIdBean;
        }

        /**
         * Resets all app id data except jsurl, so getJsurl keeps returning the last value after a
         * clear.
         */
        public void clearAppIdExcludeJsUrl() {
            AppIdBean tempBean = new AppIdBean();
            if (null != appIdBean) {
                tempBean.jsurl = appIdBean.jsurl;
            }
            appIdBean = tempBean;
        }

        public int getEnableEn() {
            return appIdBean == null ? 0 : appIdBean.enable_en;
        }

        public void setHomePageStyle(int homePageStyle) {
            this.homePageStyle = homePageStyle;
        }

        public int getHomePageStyle() {
            return homePageStyle;
        }

        public String getMonerisId() {
            // The Moneris getters return null when the data is absent, while getStripeKey returns
            // "".
            return appIdBean != null && appIdBean.moneris != null ? appIdBean.moneris.ps_store_id : null;
        }

        public String getMonerisKey() {
            return appIdBean != null && appIdBean.moneris != null ? appIdBean.moneris.hpp_key : null;
        }

        public String getMonerisUrl() {
            if (appIdBean != null && appIdBean.moneris != null) {
                return appIdBean.moneris.url + "/HPPDP/index.php";
            }
            return null;
        }

        public String getStripeKey() {
            return appIdBean != null && appIdBean.stripe_key != null ? appIdBean.stripe_key : "";
        }

        public SplashConfigBean.Poi.NationSettings getNationSettings() {
            return nationSettings;
        }

        public String getServiceTimeZone() {
            return appIdBean == null ? "" : appIdBean.zone_name;
        }

        public String getAppid() {
            return appIdBean == null ? "" : appIdBean.appid;
        }

        public String getJsurl() {
            return appIdBean == null ? "" : appIdBean.jsurl;
        }

        public int getZone() {
            return appIdBean == null ? 0 : appIdBean.zone;
        }

        /**
         * 获取当前时区ID
         *
         * @return 时区ID 例如:"Asia/Shanghai"
         */
        public String getCurrentTimeZone() {
            return TimeZone.getDefault().getID();
        }

        /**
         * 服务器地址时区与手机时区对比
         *
         * @return true 时区一致，false不一致
         */
        public boolean timeZoneComparePhone() {
            String phoneId = getCurrentTimeZone();
            String pointId = getServiceTimeZone();
            // Returns false when either zone is unknown, including before app id data has been
            // cached.
            if (TextUtils.isEmpty(phoneId) || TextUtils.isEmpty(pointId)) {
                return false;
            }
            if (TextUtils.equals(phoneId, pointId)) {
                return true;
            }
            // Different zone IDs still count as matching when both show the same HH:mm at this
            // moment. The check holds only for the current minute, so zones with different
            // daylight saving rules can match now and differ later.
            String timeStamp = String.valueOf(System.currentTimeMillis());
            String phoneTime = DateUtils.convertTimeStampToPattern(timeStamp, "HH:mm", phoneId);
            String pointTime = DateUtils.convertTimeStampToPattern(timeStamp, "HH:mm", pointId);
            return TextUtils.equals(phoneTime, pointTime);
        }

        /**
         * 时区一致性（用户地址 传入的wechat_id 必须一致）
         *
         * @return true 一致，false不一致
         */
        public boolean timeZoneConsistency(int wechatId) {
            // 0 never matches any region.
            if (wechatId == 0) {
                return false;
            }
            return wechatId == getWechatId();
        }

        public String getRegionalAlias() {
            return appIdBean == null ? "" : appIdBean.alias;
        }

        /**
         * A positive wechat_id on the selected address wins over the app id, and the app id over
         * the location config's (search config V2, which the current start flow stores in
         * ApplicationMemory). Returns -1 when none is positive.
         */
        public int getWechatId() {
            //优先显示用户选择的地址
            if (!placeFromConfig && shippingAddressBean != null && shippingAddressBean.wechat_id > 0) {
                return shippingAddressBean.wechat_id;
            }
            //没有地址的情况下取定位
            if (appIdBean != null && appIdBean.id > 0) {
                return appIdBean.id;
            }
            int memoryWechatId = ApplicationMemory.getInstance().getWechatId();
            return memoryWechatId > 0 ? memoryWechatId : -1;
        }

        /**
         * 设置或取消用户地址缓存
         */
        public void setShippingAddressBean(ShippingAddress shippingAddressBean) {
            this.shippingAddressBean = shippingAddressBean;
            placeFromConfig = false;
        }

        /**
         * 获取用户地址缓存. An address that is no saved address (the current start flow sets none)
         * takes the place of the location config (search config V2) in ApplicationMemory, the current
         * one each time, so a newly chosen place or city replaces it.
         */
        public ShippingAddress getShippingAddressBean() {
            SearchConfigBeanV2 searchConfig = ApplicationMemory.getInstance().getSearchConfigData();
            if (shippingAddressBean != null && shippingAddressBean.id == 0 && searchConfig != null) {
                shippingAddressBean.setData(searchConfig.getAddress(), ApplicationMemory.getInstance().getWechatId());
                placeFromConfig = true;
            }
            return shippingAddressBean;
        }

        public String getFullAddress() {
            return shippingAddressBean != null ? shippingAddressBean.getFull_address() : "";
        }

        /**
         * Only the id is reset to 0. The rest of the address, including wechat_id, stays and still
         * drives getWechatId.
         */
        public void clearShippingAddress() {
            if (shippingAddressBean != null) {
                shippingAddressBean.id = 0;
            }
        }

        /**
         * The selected address's coordinates; an address without them (the current start flow sets
         * none) gives the place of the location config (search config V2) in ApplicationMemory.
         * 0 when neither has a place, which looks the same as a real coordinate of 0.
         */
        public double getSelectedLatitude() {
            return hasSelectedCoordinates() ? shippingAddressBean.latitude : ApplicationMemory.getInstance().getAddressLatitude(0);
        }

        public double getSelectedLongitude() {
            return hasSelectedCoordinates() ? shippingAddressBean.longitude : ApplicationMemory.getInstance().getAddressLongitude(0);
        }

        private boolean hasSelectedCoordinates() {
            return !placeFromConfig && shippingAddressBean != null && (shippingAddressBean.latitude != 0 || shippingAddressBean.longitude != 0);
        }

        public void setTakeDeliveryCache(RunErrandCacheBean tempCacheBean) {
            takeDeliveryCache = tempCacheBean;
        }

        public RunErrandCacheBean getTakeDeliveryCache() {
            return takeDeliveryCache;
        }

        /**
         * Null for a type that has never been set.
         */
        public RunErrandCacheBean getHelpMeBuyCache(int type) {
            return helpMeBuyCache.get(type);
        }

        public void setHelpMeBuyCache(int type, RunErrandCacheBean tempCacheBean) {
            helpMeBuyCache.put(type, tempCacheBean);
        }

        /**
         * Both errand caches are cleared together.
         */
        public void clearRunErrandCache() {
            takeDeliveryCache = null;
            helpMeBuyCache.clear();
        }

        /**
         * The location config (search config V2) lives in ApplicationMemory's cache, where the
         * rest of the app reads it.
         */
        public void setDomainSplashConfigV2(SearchConfigBeanV2 searchConfigBeanV2) {
            ApplicationMemory.getInstance().setSplashConfigBean(searchConfigBeanV2);
        }

        public SearchConfigBeanV2 getDomainSplashConfigV2() {
            return ApplicationMemory.getInstance().getSearchConfigData();
        }

        public Long getOrderShippingAddressIdCache() {
            return orderShippingAddressIdCache;
        }

        public void setOrderShippingAddressIdCache(Long addressId) {
            orderShippingAddressIdCache = addressId;
        }

        public boolean getJumpCNHome() {
            return ApplicationMemory.getInstance().isJumpCnHome();
        }

        public String getAccessTraceId() {
            return ApplicationMemory.getInstance().getAccessTraceId();
        }

        public String getGridId() {
            return ApplicationMemory.getInstance().getGridId();
        }

        public ca.jalvabex.common.entity.HotConfigBean.PKVBean getPKV() {
            return ApplicationMemory.getInstance().getPKVBean();
        }

        public long getRefreshTime() {
            return ApplicationMemory.getInstance().getRefreshTime();
        }

        public String getInviteUrl() {
            return ApplicationMemory.getInstance().getInviteUrl();
        }

        public double getCouponsShowPrice() {
            return couponsShowPrice;
        }
    }
}
