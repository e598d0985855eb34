package com.ca.jalvabex.customer.utils;

import android.content.Context;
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

import com.ca.jalvabex.customer.anotation.RequestParamsKey;
import com.ca.jalvabex.customer.base.BuildConfigCompat;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.FChannelHelper;
import com.ca.jalvabex.customer.utils.sign.SignWithSoHelper;
import com.ca.jalvabex.datastore.BuildConfigDelegate;
import com.ca.jalvabex.domain.DeviceUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;

/**
 * Builds the common request parameters (as JSON) and the common request headers from the current
 * app config, the login state and cached deeplink and Google order data; also the filter/pageinfo
 * JSON of list requests and the paging read from their responses' headers.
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
        map.put(DEVICE_ID, DeviceUtils.getUuid(FTApplication.getApp()));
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
        putSignHeaders(headers, timestamp);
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
     * The common headers with the credentials of the phone login (users/0): the phone number as
     * "username" and the password as "password" (LoginActivity passes its MD5).
     */
    public static Map<String, String> assembleRequestHeaders(String username, String password) {
        Map<String, String> headers = assembleRequestHeaders();
        headers.put(RequestParamsKey.KEY_HEADER_USERNAME, username);
        headers.put(RequestParamsKey.KEY_HEADER_PASSWORD, password);
        return headers;
    }

    /**
     * The time-dependent headers alone: timestamp, and the nonce and sign made with it. A request
     * sent again after the clock offset was corrected takes these; its other headers stay.
     */
    public static Map<String, String> assembleTimestampHeaders() {
        String timestamp = ApplicationMemory.getInstance().getTimeDifference();
        Map<String, String> headers = new HashMap<>();
        putSignHeaders(headers, timestamp);
        headers.put("timestamp", timestamp);
        return headers;
    }

    private static void putSignHeaders(Map<String, String> headers, String timestamp) {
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

    /**
     * The page-size query parameter of the list requests: 30 items a page.
     */
    public static final String normalLimit = "pageinfo={\"limit\":30}";

    /**
     * One entry of a Link header: {@code <url>; rel="next"}.
     */
    private static final Pattern LINK_ENTRY = Pattern.compile("<([^>]*)>\\s*;\\s*rel=\"?([^\",;]+)\"?");

    public static String getUserId(Context context) {
        return CacheManager.getUserId(context);
    }

    /**
     * Reads the paging links of a list response from its Link header
     * ({@code <url>; rel="next", <url>; rel="last"}) into a map from rel ("next", "last", ...) to
     * url. Without a Link header the map is empty.
     */
    public static Map<String, String> parseLinkPageInfo(Headers headers) {
        Map<String, String> pageInfo = new LinkedHashMap<>();
        if (headers == null) {
            return pageInfo;
        }
        for (String link : headers.values("Link")) {
            Matcher matcher = LINK_ENTRY.matcher(link);
            while (matcher.find()) {
                pageInfo.put(matcher.group(2).trim(), matcher.group(1).trim());
            }
        }
        return pageInfo;
    }

    /**
     * The url of the next page, or null when there is none.
     */
    public static String getLinkNextPageUrl(Map<String, String> pageInfoMap) {
        return pageInfoMap == null ? null : pageInfoMap.get("next");
    }

    /**
     * True when the list has no further page (no "next" link).
     */
    public static boolean isListLoaded(Map<String, String> pageInfoMap) {
        return TextUtils.isEmpty(getLinkNextPageUrl(pageInfoMap));
    }

    /**
     * The item count of the whole list (X-Total-Count header), or -1 when the response does not
     * give it.
     */
    public static int getXTotalCount(Headers headers) {
        String total = headers == null ? null : headers.get("X-Total-Count");
        return Utils.convertToInt(total, -1);
    }

    /**
     * The text to show for an error response: the messages of a JSON error body
     * ({"field": ["message", ...]}) one a line, or the text itself when it is not such a body.
     */
    public static String formatErrorBody(String errorBody) {
        String errorMsgs = ApiErrorCodeUtils.INSTANCE.getErrorMsgs(errorBody);
        return TextUtils.isEmpty(errorMsgs) ? errorBody : errorMsgs;
    }

    public static Builder Builder() {
        return new Builder();
    }

    /**
     * Builds the JSON of a filter or pageinfo query parameter, e.g.
     * {@code RequestUtils.Builder().put("limit", 30).builder()} gives {"limit":30}.
     */
    public static class Builder {
        private final Map<String, Object> params = new LinkedHashMap<>();

        public Builder put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public String builder() {
            return JsonParseUtils.parseMapToJson(params);
        }
    }
}
