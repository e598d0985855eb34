/*
 * Runs the splash screen's start-up work: after permissions are granted it locates the device,
 * turns that position into a shipping address, then fetches the city list and preloads the opening
 * advert. Each finished step sends one task message to the SplashHandlerPresenter reached through
 * the view. When the address lies in a city, it first raises the model's task total and then
 * starts the home template and tab bar requests through the SplashInitHomePresenter. Results are
 * kept in the SplashCommonModel it is given and in the application config. It also re-checks a
 * cached login, asks for the region app id to set the language, unpacks a bundled tab bar theme
 * and checks Google Pay support.
 */
package com.ca.jalvabex.customer.business.splash.presenter;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AppIdBean;
import com.ca.jalvabex.customer.bean.GeosBean;
import com.ca.jalvabex.customer.bean.UserInfoBean;
import com.ca.jalvabex.customer.business.confirmOrder.manager.GooglePayHelper;
import com.ca.jalvabex.customer.business.splash.activity.SplashActivity;
import com.ca.jalvabex.customer.business.splash.iview.ISplashCommonView;
import com.ca.jalvabex.customer.business.splash.model.SplashCommonModel;
import com.ca.jalvabex.customer.common.mvp.BasePresenter;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.events.LogoutEvent;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.CityListManager;
import com.ca.jalvabex.customer.manager.GeosManager;
import com.ca.jalvabex.customer.manager.MapBoxManager;
import com.ca.jalvabex.customer.manager.PermissionManager;
import com.ca.jalvabex.customer.manager.TimeCorrectManager;
import com.ca.jalvabex.customer.manager.ZipAssetsManager;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.Logger;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;
import com.library.okhttp3.callback.BodyAndHeadersCallback2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class SplashCommonPresenter<V extends ISplashCommonView> extends BasePresenter<V> {
    /**
     * Must be a SplashActivity, because requestPermission casts it to one.
     */
    private Context context;
    private SplashCommonModel splashCommonModel;

    public SplashCommonPresenter(Context context, SplashCommonModel splashCommonModel) {
        super(context);
        this.context = context;
        this.splashCommonModel = splashCommonModel;
    }

    /**
     * 请求权限
     * 权限通过之后请求地址详情接口
     */
    public void requestPermission() {
        // Location and the geos request start only from the all-granted callback.
        PermissionManager.requestAllPermission((SplashActivity) context, new PermissionManager.OnPermissionAuthListener() {
            @Override
            public void onAllPermissionAuthCallBack() {
                // 定位当前位置
                MapBoxManager.getMyLocation(new MapBoxManager.MapBoxLocationCompletedListener() {
                    @Override
                    public void onLocationSuccess(double lat, double lng) {
                        requestGoes(lat, lng);
                    }

                    @Override
                    public void onLocationFailed() {
                        // A failed location fix still runs the geos lookup, with 0.0, 0.0 as the
                        // position, so start-up does not stop at this point.
                        requestGoes(0.0, 0.0);
                    }
                });
            }
        });
    }

    /**
     * 请求 调用接口失败 第一个任务  ：geosTask
     */
    private void requestGoes(double lat, double lng) {
        GeosManager.INSTANCE.requestGoes(lat, lng, new GeosManager.GeosListener() {
            @Override
            public void onLocationFailed() {
                // On this path only the dialog is shown and no task message is sent.
                if (getView() != null)
                    getView().showConnectionFailsDialog();
            }

            @Override
            public void onLocationSuccess(@NotNull GeosBean geosBean) {
                // 缓存geos数据对象
                splashCommonModel.geosBean = geosBean;
                // 以geos数据对象 设置ShippingAddress对象
                ShippingAddress shippingAddress = new ShippingAddress();
                // The address is built from the geos result and stored both in the app config and
                // in the model.
                shippingAddress.setData(geosBean);
                // 缓存ShippingAddress
                FTApplication.getConfig().setShippingAddressBean(shippingAddress);
                splashCommonModel.shippingAddress = shippingAddress;
                // 请求城市列表
                requestCitiesList();
                // The cities request above has already started, so it runs even when the view is
                // gone; only the view-dependent steps below are skipped.
                if (getView() == null) return;
                // 已经授权权限情况下 第二个任务 homeTemplateTask
                if (!TextUtils.isEmpty(shippingAddress.getFull_address())) {
                    // Only an in-city result with a non-empty full address adds a task: the total
                    // goes up by one before the home template and tab bar theme requests start, so
                    // the handler needs one more task message before it finishes.
                    if (geosBean.incity) {
                        splashCommonModel.TASK_TOTAL_NUMBER++;
                        getView().getSplashInitHomePresenter().requestHomeTemplate();
                        getView().getSplashInitHomePresenter().requestTabBarTheme();
                    }
                }
                // 第五个任务 preloadAdvertTask
                getView().preloadOpenScreenAdvert();
            }
        });
    }

    /**
     * 第一个任务 geosTask
     * 请求城市列表
     */
    private void requestCitiesList() {
        CityListManager.requestCitiesList(new CityListManager.CityManagerListener() {
            @Override
            public void onRequestCitiesCompleted(String json) {
                // An empty response counts as failure and shows the dialog; any non-empty body
                // completes one task.
                if (TextUtils.isEmpty(json)) {
                    if (getView() != null)
                        getView().showConnectionFailsDialog();
                } else {
                    // 此处发送任务
                    if (getView() != null)
                        getView().getSplashHandlerPresenter().sendAllTaskMessage();
                }
            }
        });
    }

    /**
     * 验证登录
     */
    public void verifyLogin() {
        boolean isLogin = CacheManager.isLogin(context);
        if (isLogin) {
            // The stored login type picks the refresh request; values other than LOGIN_BY_MOBILE
            // and LOGIN_BY_WX make no request.
            String loginType = CacheManager.getLoginType(context);
            String userCache = CacheManager.getUserInfo(context);
            UserInfoBean userInfoBean = JsonParseUtils.parseObjectJson(userCache, UserInfoBean.class);
            // Cached user info that fails to parse ends the check without any request.
            if (userInfoBean == null) return;
            // 手机登录
            if (!TextUtils.isEmpty(loginType) && TextUtils.equals(loginType, "LOGIN_BY_MOBILE")) {
                requestPhoneLogin(userInfoBean.mobile, userInfoBean.password);
            }
            // 微信登录
            else if (!TextUtils.isEmpty(loginType) && TextUtils.equals(loginType, "LOGIN_BY_WX")) {
                requestWxLogin();
            }
        }
    }

    /**
     * 调用手机登录用户信息接口
     */
    private void requestPhoneLogin(String mobile, String password) {
        // Fetches the user at the path users/0, authenticated by headers built from the cached
        // mobile number and password.
        String url = FTApplication.getConfig().URL_BASE_API + "users/0";
        Map<String, String> headers = RequestUtils.assembleRequestHeaders(mobile, password);
        Map<String, String> params = new HashMap<>();
        params.put("redenvelop", "false");
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .headers(headers)
                .build()
                .execute(new BodyAndHeadersCallback2() {
                    @Override
                    public void onSuccess(String response, Headers headers, int responseCode) {
                        Logger.e("登录", "手机登录接口:" + response);
                        // A non-empty body replaces the cached user info; an empty one leaves the
                        // cache as it is.
                        if (!TextUtils.isEmpty(response))
                            CacheManager.setUserInfo(context, response);
                    }

                    @Override
                    public void onFailed(Exception exception, int responseCode, String message) {
                        /**
                         * responseCode == 401 未登录，执行注销
                         * responseCode == 获取不到网络实话   无需注销
                         */
                        if (responseCode == 401) {
                            // Only a 401 logs the user out; other failures, such as no network,
                            // keep the cached session.
                            loginCacheClean();
                        }
                    }
                });
    }

    /**
     * 微信登录
     */
    private void requestWxLogin() {
        // This path puts the cached user id in the URL and uses the default request headers
        // instead of a mobile number and password.
        String userId = RequestUtils.getUserId(context);
        String url = FTApplication.getConfig().URL_BASE_API + "users/" + userId;
        Map<String, String> headers = RequestUtils.assembleRequestHeaders();
        Map<String, String> params = new HashMap<>();
        params.put("redenvelop", "false");
        OkHttpUtils
                .get()
                .url(url)
                .params(params)
                .headers(headers)
                .build()
                .execute(new BodyAndHeadersCallback2() {
                    @Override
                    public void onSuccess(String response, Headers headers, int responseCode) {
                        Logger.e(TAG, "验证登录 " + response);
                        CacheManager.setUserInfo(context, response);
                    }

                    @Override
                    public void onFailed(Exception exception, int responseCode, String message) {
                        Logger.e(TAG, "验证登录 --error--" + message);
                        /**
                         * responseCode == 401 未登录，执行注销
                         * responseCode == 获取不到网络实话   无需注销
                         */
                        if (responseCode == 401) {
                            // As in the phone path, only a 401 clears the login.
                            loginCacheClean();
                        }
                    }
                });
    }

    /**
     * 登录缓存注销 & 发注销登录EventBus
     */
    private void loginCacheClean() {
        // The cached login data and the shipping address are cleared before LogoutEvent is posted,
        // so subscribers already see the cleared state.
        CacheManager.clear(context);
        FTApplication.getConfig().clearShippingAddress();
        // 发注销登录EventBus
        EventBus.getDefault().post(new LogoutEvent());
    }


    /**
     * 校验网络时间
     */
    public void requestCorrectTime() {
        // The success callback is empty, so this presenter takes no action on the corrected time.
        TimeCorrectManager.requestNowCorrectTime(new TimeCorrectManager.OnTimeCorrectListener() {
            @Override
            public void onTimeCorrectSuccess() {

            }
        });
    }

    /**
     * 预加载广告数据
     * 如果存在广告数据情况下 第五个任务 preloadAdvertTask
     */
    public void preloadOpenScreenAdvert(ImageView view) {
        // Without an advert or a photo path, no image is loaded and the advert task is reported
        // done at once.
        if (splashCommonModel.advertBean == null || TextUtils.isEmpty(splashCommonModel.advertBean.photo)) {
            // 没有广告数据和广告图片 第五个任务 preloadAdvertTask
            getView().getSplashHandlerPresenter().sendAllTaskMessage();
            return;
        }

        // The image URL joins the resource base and the photo with a slash; for example, base and
        // a.png give base/a.png.
        String imgUrl = FTApplication.getConfig().getResourceUrl() + "/" + splashCommonModel.advertBean.photo;
        Logger.e(TAG, "imgUrl   " + imgUrl);
        // Both Glide outcomes record the result in isLoadImgSuccessful before sending the task
        // message, because the handler reads that flag when the last task arrives.
        GlideUtils.getInstance().LoadContextBitmap(FTApplication.getConfig().getResourceUrl() + "/" + splashCommonModel.advertBean.photo, view, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                Logger.e(TAG, "imgUrl   " + "异常");
                // 第五个任务 preloadAdvertTask
                splashCommonModel.isLoadImgSuccessful = false;
                if (getView() != null)
                    getView().getSplashHandlerPresenter().sendAllTaskMessage();
                // Returning false lets Glide go on with its own failure handling for the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable glideDrawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                Logger.e(TAG, "imgUrl   " + "成功");
                // 第五个任务 preloadAdvertTask
                splashCommonModel.isLoadImgSuccessful = true;
                if (getView() != null)
                    getView().getSplashHandlerPresenter().sendAllTaskMessage();
                // Returning false lets Glide put the drawable into the ImageView.
                return false;
            }
        });
    }

    /**
     * 请求大区appId
     */
    public void requestAppId(double lat, double lng) {
        String url = FTApplication.getConfig().URL_BASE_API + "settings/appid?0=appid";
        Map<String, String> headers = new HashMap<>();
        // The position travels as request headers, not query parameters, with each double turned
        // into a string by concatenation.
        headers.put("lat", "" + lat);
        headers.put("lng", "" + lng);
        headers.put("appid", "YOUR_WECHAT_APP_ID");
        OkHttpUtils.
                get()
                .url(url)
                .headers(headers)
                .build()
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onSuccess(String body, Headers headers, int responseCode) {
                        Logger.e(TAG, "切换语言,请求大区appId:body:" + body);
                        AppIdBean appIdBean = JsonParseUtils.parseObjectJson(body, AppIdBean.class);
                        // Whatever the parse returns, null included, replaces the cached app id
                        // bean.
                        FTApplication.getConfig().setAppIdBeanCache(appIdBean);
                        // 中英文开关 默认为 0
                        int enable_null = 0;
                        // A missing bean falls back to 0, the same value that is passed when the
                        // request fails.
                        if (appIdBean != null) {
                            enable_null = appIdBean.enable_en;
                        }
                        if (getView() != null)
                            getView().changeLanguage(enable_null);
                    }

                    @Override
                    public void onFailed(Exception exception, int responseCode, String message) {
                        Logger.e(TAG, "请求大区appId----error----:");
                        if (getView() != null)
                            getView().changeLanguage(0);
                    }
                });
    }

    /**
     * 是否手动切换语言
     */
    public boolean isChangeLanguage() {
        // 是否是首次使用，即版本升级
        boolean isSetLunarLanguage = isUpgrade();
        // 是否手动切换语言
        boolean changeLanguage = CacheManager.getChangeLanguage(context);
        boolean isUpdate = Utils.isLunarSetting();
        // True only when the setting check is false, a manual switch is cached and neither an
        // areas list nor a service phone number is cached; for example, flag true, both caches
        // empty and the setting false give true.
        if (!isUpdate && changeLanguage && !isSetLunarLanguage) {
            return true;
        }
        return false;
    }

    /**
     * 是否是首次使用，即版本升级升级
     */
    private boolean isUpgrade() {
        String areasBeanList = CacheManager.getAreasBeanList(context);
        String serviceTel = CacheManager.getServiceTel(context);
        // Either cached value being non-empty is enough to return true.
        if (!TextUtils.isEmpty(areasBeanList) || !TextUtils.isEmpty(serviceTel)) {
            return true;
        }
        return false;
    }

    /**
     * copy主题到内置SD卡并且解压
     */
    public void copyAndUnzipTheme() {
        // Without write permission to external storage, nothing is copied or unpacked.
        if (!PermissionManager.isHavePermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return;
        String baseDir = ZipAssetsManager.getBaseDir(context);
        Logger.e(TAG, "baseDir = " + baseDir);
        String locationZip = baseDir + ZipAssetsManager.TABBAR_THEME_PATH + "1588829972998.zip";
        Logger.e(TAG, "locationZip = " + locationZip);
        boolean isExist = ZipAssetsManager.isFileExist(locationZip);
        try {
            // An existing zip is reused and not copied again, but it is unpacked into its own
            // theme directory on every call.
            if (!isExist) {
                ZipAssetsManager.createFile(locationZip);
                ZipAssetsManager.copyBigDataToSD(context, locationZip, "1588829972998.zip");
            }
            // 解压到用户存储的路径
            ZipAssetsManager.upZipFile(new File(locationZip), baseDir + ZipAssetsManager.TABBAR_THEME_PATH);
            Logger.e(TAG, "copy and unzip completed !");
        } catch (Exception e) {
            e.printStackTrace();
            // Only a zip that this call created is deleted, so a half-copied file cannot be found
            // and reused by the next call; a zip that was already there is kept.
            if (!isExist) new File(locationZip).delete();
        }

    }

    /**
     * 检查是否支持Google pay
     */
    public void checkGooglePayIsReady() {
        // This method returns nothing, so any result of the support check is not used here.
        GooglePayHelper.INSTANCE.isSupportGooglePay(context);
    }
}
