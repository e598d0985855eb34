/*
 * Keeps the customer app's small persisted values behind typed static getters and setters, most of
 * them pairing one key constant with a CacheUtils read or write and a fixed default. The signed-in
 * user lives in two places: the raw JSON under USER_INFO and the parsed UserInfoHolder.
 * setUserInfo updates both, and clear empties both. Lists and settings are stored as the server's
 * JSON strings, and parsing them is left to the callers. A few keys are read or written with a
 * null context, and the order note is the one key built per restaurant.
 */
package com.ca.jalvabex.customer.manager;

import android.content.Context;
import android.text.TextUtils;

import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.utils.CacheUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;

/**
 * The app's key-value cache: the signed-in user (kept in {@link UserInfoHolder}), the language,
 * and the JSON of lists and settings that the screens read back later. Values are stored through
 * {@link CacheUtils} in the CUSTOMER_CACHE file.
 */
public class CacheManager {

    /**
     * These strings are the stored key names. Renaming one makes values saved under the old name
     * unreadable, so cached data on devices already in use would be lost.
     */
    private static final String USER_INFO = "USER_INFO";
    private static final String LANGUAGE_TYPE = "LANGUAGE_TYPE";
    private static final String HAS_LANGUAGE = "HAS_LANGUAGE";
    private static final String CHANGE_LANGUAGE = "CHANGE_LANGUAGE";
    private static final String FIRST_LOGIN = "FIRST_LOGIN";
    private static final String FIRST_CHOICE_ADDRESS = "FIRST_CHOICE_ADDRESS";
    private static final String INVITE_FRIENDS = "INVITE_FRIENDS";
    private static final String AREAS_BEAN_LIST = "AREAS_BEAN_LIST";
    private static final String REGION_BEAN_LIST = "REGION_BEAN_LIST";
    private static final String COUPONS_BEAN_LIST = "COUPONS_BEAN_LIST";
    private static final String POPULAR_CITIES = "POPULAR_CITIES";
    private static final String SERVICE_TEL = "SERVICE_TEL";
    private static final String SETTINGS_CACHE = "SETTINGS_CACHE";
    private static final String SETTINGS_PRIME_RULES_CACHE = "SETTINGS_PRIME_RULES_CACHE";
    private static final String DEVICE_TOKEN = "DEVICE_TOKEN";
    private static final String DEVICE_TOKEN_HUAWEI = "DEVICE_TOKEN_HUAWEI";
    private static final String PUSH_PERMISSION = "PUSH_PERMISSION";
    private static final String PUSH_TIP_VIEW_CLOSE_TIME = "PUSH_TIP_VIEW_CLOSE_TIME";
    private static final String COUNTRY_CODE = "COUNTRY_CODE";
    private static final String AREA_CODE = "AREA_CODE";
    private static final String ADDRESS_COUNTRY_CODE = "ADDRESS_COUNTRY_CODE";
    private static final String ONESELF_ORDER_COUNTRY_CODE = "ONESELF_ORDER_COUNTRY_CODE";
    private static final String ONESELF_ORDER_PHONE = "ONESELF_ORDER_PHONE";
    private static final String ADDRESS_NAME = "ADDRESS_NAME";
    private static final String ADDRESS_MOBILE = "ADDRESS_MOBILE";
    private static final String CREDIT_CARD_ID = "CREDIT_CARD_ID";
    private static final String PAY_TYPE_CACHE = "PAY_TYPE_CACHE";
    private static final String SUPPORT_GOOGLE_PAY = "SUPPORT_GOOGLE_PAY";
    private static final String TIME_DIFFERENCE = "TIME_DIFFERENCE";
    private static final String LOADING_ADVERT_DATA = "LOADING_ADVERT_DATA";
    private static final String IN_PROGRESS_ORDER = "IN_PROGRESS_ORDER";
    private static final String HISTORY_REMARKS = "HISTORY_REMARKS";
    /**
     * This is a prefix, not a full key: the restaurant id is appended, so restaurant 42 is stored
     * under "FILL_NOTE_42".
     */
    private static final String FILL_NOTE = "FILL_NOTE_";
    private static final String API_SPEED_CONFIG = "API_SPEED_CONFIG";
    private static final String WECHAT_ENABLE = "WECHAT_ENABLE";
    private static final String APP_ID = "APP_ID";

    /* ---------------- user ---------------- */

    public static boolean isLogin(Context context) {
        // Reads the in-memory holder, not the cache file; the context is ignored.
        return UserInfoHolder.getmInstance().isLogin();
    }

    public static String getUserId(Context context) {
        // Also answered by the holder, so it reflects the last user passed to setUserInfo or an
        // empty state after clear.
        return UserInfoHolder.getmInstance().getUserId();
    }

    /**
     * Stores the user JSON as it came from the server, and hands it to {@link UserInfoHolder} so
     * the screens that read the holder see the same user.
     */
    public static void setUserInfo(Context context, String userInfo) {
        // The raw string is stored first and even when empty, so an empty value also blanks the
        // stored user JSON.
        CacheUtils.putString(context, USER_INFO, userInfo);
        if (!TextUtils.isEmpty(userInfo)) {
            // Parsing happens only for non-empty text. If it yields null, the stored JSON is
            // replaced while the holder keeps its previous user.
            UserInfoVoBean userInfoVoBean = JsonParseUtils.parseObjectJson(userInfo, UserInfoVoBean.class);
            if (userInfoVoBean != null) {
                UserInfoHolder.getmInstance().setUserInfoBean(userInfoVoBean);
            }
        }
    }

    /**
     * Gives "" when nothing was ever stored, or after clear.
     */
    public static String getUserInfo(Context context) {
        return CacheUtils.getString(context, USER_INFO, "");
    }

    /**
     * Login type is kept only in the holder; nothing about it is written to the cache file here.
     */
    public static void setLoginType(Context context, String loginType) {
        UserInfoHolder.getmInstance().setLoginType(loginType);
    }

    public static String getLoginType(Context context) {
        return UserInfoHolder.getmInstance().getLoginType();
    }

    /**
     * Logs the user out of the cache: the holder's user, tokens and login type, and the user JSON
     * and per-user values kept here.
     */
    public static void clear(Context context) {
        // The holder is emptied first, then each per-user key is overwritten with "" rather than
        // removed, so its getter returns "" afterwards. Language, device tokens, first-run flags,
        // country codes, order notes and the cached lists are not touched.
        UserInfoHolder.getmInstance().clear();
        CacheUtils.putString(context, USER_INFO, "");
        CacheUtils.putString(context, INVITE_FRIENDS, "");
        CacheUtils.putString(context, CREDIT_CARD_ID, "");
        CacheUtils.putString(context, ONESELF_ORDER_PHONE, "");
        CacheUtils.putString(context, ADDRESS_NAME, "");
        CacheUtils.putString(context, ADDRESS_MOBILE, "");
    }

    /**
     * Clears what the app keeps about the user's orders while it is used: the pay types of earlier
     * orders and the order in progress.
     */
    public static void clearAppLifeCache() {
        // Both keys are written with a null context, as the pay type accessors also do.
        CacheUtils.putString(null, PAY_TYPE_CACHE, "");
        CacheUtils.putString(null, IN_PROGRESS_ORDER, "");
    }

    public static boolean isFirstLogin(Context context) {
        // True until setFirstLogin(false) is stored, so a fresh install counts as a first login.
        return CacheUtils.getBoolean(context, FIRST_LOGIN, true);
    }

    public static void setFirstLogin(Context context, boolean firstLogin) {
        CacheUtils.putBoolean(context, FIRST_LOGIN, firstLogin);
    }

    public static boolean isFirstChoiceAddress(Context context) {
        // Same default-true pattern as the first login flag.
        return CacheUtils.getBoolean(context, FIRST_CHOICE_ADDRESS, true);
    }

    public static void setFirstChoiceAddress(Context context, boolean firstChoiceAddress) {
        CacheUtils.putBoolean(context, FIRST_CHOICE_ADDRESS, firstChoiceAddress);
    }

    /* ---------------- language ---------------- */

    public static String getLanguageType(Context context) {
        return CacheUtils.getString(context, LANGUAGE_TYPE, "");
    }

    public static void setLanguageType(Context context, String languageType) {
        // Stored as given, so the code must be exactly "en" for isEnglishLanguage to report
        // English.
        CacheUtils.putString(context, LANGUAGE_TYPE, languageType);
    }

    public static boolean isEnglishLanguage(Context context) {
        // Exact match only: "" when no language was chosen, or a value such as "en-US", gives
        // false.
        return TextUtils.equals("en", getLanguageType(context));
    }

    public static void setHasLanguage(Context context, boolean hasLanguage) {
        CacheUtils.putBoolean(context, HAS_LANGUAGE, hasLanguage);
    }

    public static boolean getChangeLanguage(Context context) {
        // False until it is set.
        return CacheUtils.getBoolean(context, CHANGE_LANGUAGE, false);
    }

    public static void setChangeLanguage(Context context, boolean changeLanguage) {
        CacheUtils.putBoolean(context, CHANGE_LANGUAGE, changeLanguage);
    }

    /* ---------------- cached server data ---------------- */

    public static String getInviteFriends(Context context) {
        // The cached server data below is plain JSON text, and "" means nothing is cached. Callers
        // that parse it must handle that empty value before parsing.
        return CacheUtils.getString(context, INVITE_FRIENDS, "");
    }

    public static void setInviteFriends(Context context, String inviteFriends) {
        // Overwritten with "" by clear, so this value does not survive a logout.
        CacheUtils.putString(context, INVITE_FRIENDS, inviteFriends);
    }

    public static String getAreasBeanList(Context context) {
        return CacheUtils.getString(context, AREAS_BEAN_LIST, "");
    }

    public static void setAreasBeanList(Context context, String json) {
        CacheUtils.putString(context, AREAS_BEAN_LIST, json);
    }

    public static String getRegionBeanList(Context context) {
        return CacheUtils.getString(context, REGION_BEAN_LIST, "");
    }

    public static void setRegionBeanList(Context context, String json) {
        CacheUtils.putString(context, REGION_BEAN_LIST, json);
    }

    public static String getCouponsBeanList(Context context) {
        return CacheUtils.getString(context, COUPONS_BEAN_LIST, "");
    }

    public static void setCouponsBeanList(Context context, String json) {
        CacheUtils.putString(context, COUPONS_BEAN_LIST, json);
    }

    public static String getPopularCities(Context context) {
        return CacheUtils.getString(context, POPULAR_CITIES, "");
    }

    public static void setPopularCities(Context context, String json) {
        CacheUtils.putString(context, POPULAR_CITIES, json);
    }

    public static String getServiceTel(Context context) {
        return CacheUtils.getString(context, SERVICE_TEL, "");
    }

    public static void setServiceTel(Context context, String json) {
        CacheUtils.putString(context, SERVICE_TEL, json);
    }

    public static String getSettingsCache(Context context) {
        return CacheUtils.getString(context, SETTINGS_CACHE, "");
    }

    public static void setSettingsCache(Context context, String json) {
        CacheUtils.putString(context, SETTINGS_CACHE, json);
    }

    public static String getSettingsPrimeRulesCache(Context context) {
        return CacheUtils.getString(context, SETTINGS_PRIME_RULES_CACHE, "");
    }

    public static void setSettingsPrimeRulesCache(Context context, String json) {
        CacheUtils.putString(context, SETTINGS_PRIME_RULES_CACHE, json);
    }

    public static String getLoadingAdvertData(Context context) {
        return CacheUtils.getString(context, LOADING_ADVERT_DATA, "");
    }

    public static void setLoadingAdvertData(Context context, String json) {
        CacheUtils.putString(context, LOADING_ADVERT_DATA, json);
    }

    /**
     * Emptied by clearAppLifeCache, as well as overwritten by the setter below.
     */
    public static String getInProgressOrderCache(Context context) {
        return CacheUtils.getString(context, IN_PROGRESS_ORDER, "");
    }

    public static void setInProgressOrderCahce(Context context, String json) {
        CacheUtils.putString(context, IN_PROGRESS_ORDER, json);
    }

    public static String getHistoryRemarks(Context context) {
        return CacheUtils.getString(context, HISTORY_REMARKS, "");
    }

    public static void setHistoryRemarks(Context context, String json) {
        CacheUtils.putString(context, HISTORY_REMARKS, json);
    }

    /**
     * The order note typed for one restaurant.
     */
    public static String getFillNoteCache(Context context, int restaurantId) {
        // Each restaurant has its own note key, so notes for different restaurants do not
        // overwrite each other. A negative id still forms a key, such as "FILL_NOTE_-1".
        return CacheUtils.getString(context, FILL_NOTE + restaurantId, "");
    }

    public static void setFillNoteCache(Context context, int restaurantId, String note) {
        // clear does not touch notes, so they outlive a logout.
        CacheUtils.putString(context, FILL_NOTE + restaurantId, note);
    }

    /* ---------------- device and push ---------------- */

    public static String getDeviceToken(Context context) {
        // "" until a token has been stored.
        return CacheUtils.getString(context, DEVICE_TOKEN, "");
    }

    public static void setDeviceToken(Context context, String token) {
        CacheUtils.putString(context, DEVICE_TOKEN, token);
    }

    public static void setDeviceTokenHuawei(Context context, String token) {
        CacheUtils.putString(context, DEVICE_TOKEN_HUAWEI, token);
    }

    public static String getPushPermission(Context context) {
        return CacheUtils.getString(context, PUSH_PERMISSION, "");
    }

    public static void setPushPermission(Context context, String permission) {
        CacheUtils.putString(context, PUSH_PERMISSION, permission);
    }

    /**
     * When the user last closed the push tip, in milliseconds; 0 if never.
     */
    public static long getPushTipViewCloseTime() {
        // Takes no context, unlike most getters here; CacheUtils is asked with the key alone.
        return CacheUtils.getLong(PUSH_TIP_VIEW_CLOSE_TIME, 0L);
    }

    /* ---------------- phone, address and payment ---------------- */

    public static String getCachedCountryCode(Context context) {
        return CacheUtils.getString(context, COUNTRY_CODE, "");
    }

    /**
     * Country and area codes are stored as given, with no checking or normalising here.
     */
    public static void cacheCountryCode(Context context, String countryCode) {
        CacheUtils.putString(context, COUNTRY_CODE, countryCode);
    }

    public static String getCachedAreaCode(Context context) {
        return CacheUtils.getString(context, AREA_CODE, "");
    }

    public static void cacheAreaCode(Context context, String areaCode) {
        CacheUtils.putString(context, AREA_CODE, areaCode);
    }

    public static String getCachedAddressCountryCode(Context context) {
        return CacheUtils.getString(context, ADDRESS_COUNTRY_CODE, "");
    }

    public static void cacheAddressCountryCode(Context context, String countryCode) {
        // Unlike the address name and mobile, this code is kept across clear.
        CacheUtils.putString(context, ADDRESS_COUNTRY_CODE, countryCode);
    }

    public static void cacheOneselfOrderCountryCode(Context context, String countryCode) {
        CacheUtils.putString(context, ONESELF_ORDER_COUNTRY_CODE, countryCode);
    }

    public static String getOneselfOrderPhone(Context context) {
        // Reset to "" by clear, along with the address name and mobile.
        return CacheUtils.getString(context, ONESELF_ORDER_PHONE, "");
    }

    public static void setOneselfOrderPhone(Context context, String phone) {
        CacheUtils.putString(context, ONESELF_ORDER_PHONE, phone);
    }

    public static String getAddressName(Context context) {
        return CacheUtils.getString(context, ADDRESS_NAME, "");
    }

    public static void setAddressName(Context context, String name) {
        CacheUtils.putString(context, ADDRESS_NAME, name);
    }

    public static String getAddressMobile(Context context) {
        return CacheUtils.getString(context, ADDRESS_MOBILE, "");
    }

    public static void setAddressMobile(Context context, String mobile) {
        CacheUtils.putString(context, ADDRESS_MOBILE, mobile);
    }

    public static String getCreditCardId(Context context) {
        // Also reset to "" by clear, so a logged-out user has no remembered card id.
        return CacheUtils.getString(context, CREDIT_CARD_ID, "");
    }

    public static void setCreditCardId(Context context, String cardId) {
        CacheUtils.putString(context, CREDIT_CARD_ID, cardId);
    }

    /**
     * Read with a null context, matching setPayTypeCache and clearAppLifeCache.
     */
    public static String getPayTypeCache() {
        return CacheUtils.getString(null, PAY_TYPE_CACHE, "");
    }

    public static void setPayTypeCache(String json) {
        CacheUtils.putString(null, PAY_TYPE_CACHE, json);
    }

    public static boolean getIsSupportGooglePay(Context context) {
        // False until a value is stored.
        return CacheUtils.getBoolean(context, SUPPORT_GOOGLE_PAY, false);
    }

    public static void setIsSupportGooglePay(Context context, boolean isSupport) {
        CacheUtils.putBoolean(context, SUPPORT_GOOGLE_PAY, isSupport);
    }

    /* ---------------- app ---------------- */

    /**
     * Server time minus local time, in seconds, as a string; "0" until it is measured.
     */
    public static String getTimeDifference(Context context) {
        return CacheUtils.getString(context, TIME_DIFFERENCE, "0");
    }

    public static void setTimeDifference(Context context, String offsetTime) {
        // Stored as the string given; getTimeDifference returns it without parsing.
        CacheUtils.putString(context, TIME_DIFFERENCE, offsetTime);
    }

    public static void setApiSpeedConfig(Context context, boolean enable) {
        CacheUtils.putBoolean(context, API_SPEED_CONFIG, enable);
    }

    /**
     * Stores under the WECHAT_ENABLE key as a string, not a boolean.
     */
    public static void setEnable(Context context, String enable) {
        CacheUtils.putString(context, WECHAT_ENABLE, enable);
    }

    public static String getAppId(Context context) {
        // "" when no id has been stored.
        return CacheUtils.getString(context, APP_ID, "");
    }

    public static void setAppId(Context context, String id) {
        CacheUtils.putString(context, APP_ID, id);
    }
}
