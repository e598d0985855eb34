package com.ca.jalvabex.customer.utils;

import android.text.TextUtils;

import ca.jalvabex.android.analytics.deeplink.DeeplinkDataManager;
import ca.jalvabex.android.analytics.deeplink.OSAppData;
import ca.jalvabex.android.international.language.InternationalLanguageManager;
import com.ca.jalvabex.customer.utils.sign.SignUtils;
import ca.jalvabex.common.cache.ApplicationMemory;
import ca.jalvabex.common.cache.GoogleOrderIdentifyData;
import ca.jalvabex.common.cache.GoogleOrderTokenCacheUtil;
import ca.jalvabex.common.entity.HotConfigBean;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.app.device.DeviceHelper;
import com.ca.jalvabex.customer.base.BuildConfigCompat;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.FChannelHelper;
import com.ca.jalvabex.customer.utils.sign.SignWithSoHelper;
import com.ca.jalvabex.datastore.BuildConfigDelegate;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Builds the common request parameters (as JSON) and the common request headers from the current
 * app config, the login state and cached deeplink and Google order data.
 */
public class RequestUtils {

    private static final String COMMON_PR = "pr";
    private static final String WECHAT_ID = "wechatId";
    private static final String DEVICE_ID = "deviceId";
    private static final String ACCESS_TRACE_ID = "accessTraceId";
    private static final String GRID_ID = "gridId";
    private static final String ZONE_ID = "zoneid";
    private static final String USER_CENTER_ID = "ucId";
    private static final String CHANNEL = "channel";
    private static final String NET_ID = "netId";

    @Deprecated
    public static String assembleImageUrl(String imageId) {
        return ca.jalvabex.common.utils.Utils.assembleImageUrl(imageId);
    }

    /**
     * accessTraceId and gridId are added only when non-empty, and ucId only for a logged-in user.
     * The other keys are always present, even when their values are null.
     */
    public static String getCommonParamsJsonString() {
        Map<String, Object> map = new HashMap<>();
        map.put(WECHAT_ID, FTApplication.getConfig().getWechatId());
        map.put(DEVICE_ID, DeviceHelper.getUuid());
        map.put(COMMON_PR, 1);
        map.put(ZONE_ID, DateUtils.getTimeZone("").getID());
        String accessTraceId = FTApplication.getConfig().getAccessTraceId();
        if (!TextUtils.isEmpty(accessTraceId)) {
            map.put(ACCESS_TRACE_ID, accessTraceId);
        }
        String gridId = FTApplication.getConfig().getGridId();
        if (!TextUtils.isEmpty(gridId)) {
            map.put(GRID_ID, gridId);
        }
        if (UserInfoHolder.getmInstance().isLogin()) {
            map.put(USER_CENTER_ID, UserInfoHolder.getmInstance().getUserId());
        }
        map.put(CHANNEL, "351000");
        map.put("f_channel", FChannelHelper.INSTANCE.getHeaderFChannel());
        map.put(NET_ID, ApplicationMemory.getInstance().getNetId());
        return JsonParseUtils.parseObjectToJson(map);
    }

    public static Map<String, String> assembleRequestHeaders() {
        String timestamp = ApplicationMemory.getInstance().getTimeDifference();
        Map<String, String> headers = new HashMap<>();
        // The header is left out only when the token is null; an empty token is still sent.
        if (UserInfoHolder.getmInstance().getIdToken() != null) {
            headers.put("idToken", UserInfoHolder.getmInstance().getIdToken());
        }
        // A 32-character hex nonce is made fresh for every call. The same string goes into the
        // signed text and into the "nonce" header, so both must use this one variable.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        StringBuilder builder = new StringBuilder();
        // The signed text is exactly "timestamp=<t>&nonce=<n>". The "timestamp" and "nonce"
        // headers carry the same values, so any change to the order, the separators or the field
        // names changes the signature.
        builder.append("timestamp=").append(timestamp).append("&").append("nonce=").append(uuid);
        headers.put("sign", SignUtils.getMACShaSign(SignWithSoHelper.getHmacsha256K(),
                builder.toString()));
        headers.put("nonce", uuid);
        //统一header信息
        headers.put("appCode", "app");
        headers.put("bizSource", "takeout");
        headers.put("deviceType", Utils.isHuaweiPhone() ? "huawei" : "android");
        headers.put("timestamp", timestamp);
        headers.put("lat", String.valueOf(FTApplication.getConfig().getSelectedLatitude()));
        headers.put("lng", String.valueOf(FTApplication.getConfig().getSelectedLongitude()));
        headers.put("appid", BuildConfigCompat.getWxAppId());
        headers.put("country", FTApplication.getConfig().getNation());
        headers.put("appLang", InternationalLanguageManager.Companion.getInstance().getCachedLanguageType(FTApplication.getApp()));
        headers.put("appVersion", "6.60.0");
        headers.put("packageName", BuildConfigDelegate.INSTANCE.getAPPLICATION_ID());
        appendDeeplinkData(headers);
        addendGoogleFoodToken(headers);
        return headers;
    }

    /**
     * rwgToken is written whenever cached data exists, even if the token itself is null or empty.
     * merchantId is added only when non-empty.
     */
    private static void addendGoogleFoodToken(Map<String, String> mHeader) {
        GoogleOrderIdentifyData cacheData = GoogleOrderTokenCacheUtil.Companion.getInstance().getCacheData();
        if (cacheData == null) {
            return;
        }
        mHeader.put("rwgToken", cacheData.getRwgToken());
        if (!TextUtils.isEmpty(cacheData.getMerchantId())) {
            mHeader.put("merchantId", cacheData.getMerchantId());
        }
    }

    private static void appendDeeplinkData(Map<String, String> mHeader) {
        OSAppData data = DeeplinkDataManager.Companion.getInstance().loadWakeUpData();
        // Both wake headers are always sent. Each falls back to "N/A" when there is no wake-up
        // data or its own field is empty.
        String wakeChannelCode = data == null || TextUtils.isEmpty(data.channelCode) ? "N/A" : data.channelCode;
        String wakeData = data == null || TextUtils.isEmpty(data.data) ? "N/A" : data.data;
        mHeader.put("WakeChannelCode", wakeChannelCode);
        mHeader.put("WakeData", wakeData);
    }

    /**
     * Returns null when no PKV config is loaded; the same applies to getKpvV.
     */
    public static String getKpvK() {
        HotConfigBean.PKVBean pKV = FTApplication.getConfig().getPKV();
        return pKV != null ? pKV.getK() : null;
    }

    public static String getKpvV() {
        HotConfigBean.PKVBean PKV = FTApplication.getConfig().getPKV();
        return PKV != null ? PKV.getV() : null;
    }
}
