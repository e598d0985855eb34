/*
 * Keeps the signed-in user's session state in one process-wide instance: user id, login type, id
 * and refresh tokens, profile, service account, business auth and an email-reminder flag. Most
 * values are held in a field and also written into the USER_INFO_CACHE file through CacheUtils.
 * Setters write both places, and getters return the field or, when it is unset, reload it from the
 * file, parsing JSON values with JsonParseUtils. setUserCenterBean splits one server response
 * across the separate setters. The getUserInfo* accessors read the stored profile and fall back to
 * "" or a fixed boolean, and clear() wipes the fields and the file.
 */
package ca.jalvabex.common.utils;

import android.text.TextUtils;

import ca.jalvabex.android.cache.sp.CacheUtils;
import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.common.entity.BusinessAuth;
import ca.jalvabex.common.entity.UserCenterInfo;
import ca.jalvabex.common.entity.UserInfoVoBean;
import ca.jalvabex.common.entity.UserServiceInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserInfoHolder {

    /**
     * These are the values the stored login type is compared against by the isLoginModule* and
     * isLoginBy* checks; setLoginType stores whatever string it is given without checking it
     * against them.
     */
    private static final String LOGIN_MODULE_LOGIN = "LOGIN_MODULE_LOGIN";
    private static final String LOGIN_MODULE_REGISTER = "LOGIN_MODULE_REGISTER";
    private static final String LOGIN_MODULE_FORGET = "LOGIN_MODULE_FORGET";
    private static final String LOGIN_BY_MOBILE = "LOGIN_BY_MOBILE";
    private static final String LOGIN_BY_WX = "LOGIN_BY_WX";
    private static final String LOGIN_BY_ALI = "LOGIN_BY_ALI";
    private static final String LOGIN_BY_GOOGLE = "LOGIN_BY_GOOGLE";
    private static final String LOGIN_BY_FACEBOOK = "LOGIN_BY_FACEBOOK";
    private static final String LOGIN_BY_NEW_MOBILE = "LOGIN_BY_NEW_MOBILE";
    private static final String LOGIN_BY_APPLE = "LOGIN_BY_APPLE";

    /**
     * Keys within the USER_INFO_CACHE file; JAVA_TOKENS holds both tokens together as one JSON
     * object keyed by the ID_TOKEN and REFRESH_TOKEN strings.
     */
    private static final String USER_ID = "USER_ID";
    private static final String ID_TOKEN = "ID_TOKEN";
    private static final String REFRESH_TOKEN = "REFRESH_TOKEN";
    private static final String USER_INFO = "USER_INFO";
    private static final String LOGIN_TYPE = "LOGIN_TYPE";
    private static final String IS_SHOW_EMAIL_REMIND = "IS_SHOW_EMAIL_REMIND";
    private static final String JAVA_TOKENS = "JAVA_TOKENS";
    private static final String USER_SERVICE_INFO = "USER_SERVICE_INFO";
    private static final String BUSINESS_AUTH = "BUSINESS_AUTH";

    /**
     * The one cache file behind every stored user value, so clear() can empty it as a whole.
     */
    private static final String USER_INFO_FILE_NAME = "USER_INFO_CACHE";

    /**
     * Where the app keeps the push device token (see CacheManager.setDeviceToken).
     */
    private static final String CUSTOMER_CACHE_FILE_NAME = "CUSTOMER_CACHE";
    private static final String DEVICE_TOKEN = "DEVICE_TOKEN";

    /**
     * In-memory copies that the getters fill lazily from the cache file; a null field (for
     * login_type also an empty one) means not loaded yet rather than absent.
     */
    private UserInfoVoBean userInfoVoBean;
    private String login_type;
    private String user_id;
    /**
     * Holds the ID_TOKEN and REFRESH_TOKEN entries; reads are not synchronized, while setTokens,
     * which is, replaces both entries and persists the map.
     */
    private ConcurrentHashMap<String, String> idsMap = new ConcurrentHashMap<>();
    /**
     * Kept as the raw string flag; only "1" counts as true, and null means the cache file decides.
     */
    private String isShowEmailRemind;

    private UserCenterInfo userCenterInfo;
    private UserServiceInfo userServiceInfo;
    private BusinessAuth businessAuth;

    /**
     * volatile so that the double-checked lock in getmInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile UserInfoHolder mInstance;

    private UserInfoHolder() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static UserInfoHolder getmInstance() {
        if (null == mInstance) {
            synchronized (UserInfoHolder.class) {
                if (null == mInstance) {
                    mInstance = new UserInfoHolder();
                }
            }
        }
        return mInstance;
    }

    public boolean isLogin() {
        // logged in whenever a login type is stored
        return !TextUtils.isEmpty(getLoginType());
    }

    /**
     * Returns only the in-memory response; setUserCenterBean never writes it to the cache and this
     * getter never reads it back, so it is null in a new process until setUserCenterBean runs
     * again.
     */
    public UserCenterInfo getUserCenterBean() {
        if (userCenterInfo != null) {
            return userCenterInfo;
        } else {
            return null;
        }
    }

    /**
     * Tokens are stored only when both are non-empty, so a response missing either keeps the
     * previous pair. The login type comes from the profile's last used login method, and
     * getUserInfoVo() is dereferenced without a null check, so a non-null response must carry a
     * profile.
     */
    public void setUserCenterBean(UserCenterInfo userCenterInfo) {
        this.userCenterInfo = userCenterInfo;
        if (userCenterInfo != null) {
            setUserId(userCenterInfo.getUserId());
            if (!TextUtils.isEmpty(userCenterInfo.getIdToken()) && !TextUtils.isEmpty(userCenterInfo.getRefreshToken())) {
                getmInstance().setTokens(userCenterInfo.getIdToken(), userCenterInfo.getRefreshToken());
            }
            setLoginType(userCenterInfo.getUserInfoVo().getLastUsedLoginMethod());
            setUserInfoBean(userCenterInfo.getUserInfoVo());
        }
    }

    /**
     * The cache is read only while the field is null, and the parsed result is assigned so later
     * calls skip parsing; an empty stored string yields null.
     */
    public UserInfoVoBean getUserInfoBean() {
        if (userInfoVoBean != null) {
            return userInfoVoBean;
        }
        String toString = getUserInfoSPF();
        if (!TextUtils.isEmpty(toString)) {
            return userInfoVoBean = JsonParseUtils.parseObjectJson(toString, UserInfoVoBean.class);
        }
        return null;
    }

    /**
     * Null removes the USER_INFO key instead of storing a value, so a later getUserInfoBean reads
     * "" and returns null.
     */
    public void setUserInfoBean(UserInfoVoBean userInfoBean) {
        this.userInfoVoBean = userInfoBean;
        if (userInfoBean != null) {
            CacheUtils.getCache(USER_INFO_FILE_NAME).put(USER_INFO, JsonParseUtils.parseObjectToJson(userInfoBean));
        } else {
            CacheUtils.getCache(USER_INFO_FILE_NAME).remove(USER_INFO);
        }
    }

    /**
     * The user's service account (points, membership, coupons), kept like the user info: in
     * memory and as JSON in the USER_INFO_CACHE file.
     */
    public UserServiceInfo getUserServiceBean() {
        if (userServiceInfo != null) {
            return userServiceInfo;
        }
        String json = CacheUtils.getCache(USER_INFO_FILE_NAME).getString(USER_SERVICE_INFO, "");
        if (!TextUtils.isEmpty(json)) {
            return userServiceInfo = JsonParseUtils.parseObjectJson(json, UserServiceInfo.class);
        }
        return null;
    }

    /**
     * Same write-through rule as setUserInfoBean: a null bean deletes the USER_SERVICE_INFO key.
     */
    public void setUserServiceBean(UserServiceInfo userServiceInfo) {
        this.userServiceInfo = userServiceInfo;
        if (userServiceInfo != null) {
            CacheUtils.getCache(USER_INFO_FILE_NAME).put(USER_SERVICE_INFO, JsonParseUtils.parseObjectToJson(userServiceInfo));
        } else {
            CacheUtils.getCache(USER_INFO_FILE_NAME).remove(USER_SERVICE_INFO);
        }
    }

    /**
     * The business-side id and token of the user, kept in memory and in the USER_INFO_CACHE file.
     */
    public BusinessAuth getBusinessAuthBean() {
        // A null field falls back to the stored JSON, as getUserServiceBean does.
        if (businessAuth != null) {
            return businessAuth;
        }
        String json = CacheUtils.getCache(USER_INFO_FILE_NAME).getString(BUSINESS_AUTH, "");
        if (!TextUtils.isEmpty(json)) {
            return businessAuth = JsonParseUtils.parseObjectJson(json, BusinessAuth.class);
        }
        return null;
    }

    public void setBusinessAuthBean(BusinessAuth businessAuth) {
        this.businessAuth = businessAuth;
        if (businessAuth != null) {
            CacheUtils.getCache(USER_INFO_FILE_NAME).put(BUSINESS_AUTH, JsonParseUtils.parseObjectToJson(businessAuth));
        } else {
            CacheUtils.getCache(USER_INFO_FILE_NAME).remove(BUSINESS_AUTH);
        }
    }

    /**
     * An empty field counts as not loaded, so the cache is re-read on every call while no login
     * type is stored; whatever the cache returns is kept in the field.
     */
    public String getLoginType() {
        if (!TextUtils.isEmpty(login_type)) {
            return login_type;
        }
        return login_type = CacheUtils.getCache(USER_INFO_FILE_NAME).getString(LOGIN_TYPE);
    }

    /**
     * Null removes the key, which is how clear() makes isLogin false; an empty string is stored as
     * it is and also reads as logged out.
     */
    public void setLoginType(String login_type) {
        this.login_type = login_type;
        if (login_type != null) {
            CacheUtils.getCache(USER_INFO_FILE_NAME).put(LOGIN_TYPE, login_type);
        } else {
            CacheUtils.getCache(USER_INFO_FILE_NAME).remove(LOGIN_TYPE);
        }
    }

    /**
     * A set field, even "", answers without touching the cache; otherwise the stored value is read
     * on each call but not kept in the field.
     */
    public boolean isShowEmailRemind() {
        if (isShowEmailRemind != null)
            return TextUtils.equals(isShowEmailRemind, "1");

        return TextUtils.equals(CacheUtils.getCache(USER_INFO_FILE_NAME).getString(IS_SHOW_EMAIL_REMIND, ""), "1");
    }

    /**
     * Writes to the cache whatever value is passed, null included, and sets the field to it.
     */
    public void setIsShowEmailRemind(String isShowEmailRemind) {
        this.isShowEmailRemind = isShowEmailRemind;
        CacheUtils.getCache(USER_INFO_FILE_NAME).put(IS_SHOW_EMAIL_REMIND, isShowEmailRemind);
    }

    /**
     * Resets the field to null so the next isShowEmailRemind consults the cache, which no longer
     * has the key, and returns false.
     */
    public void clearIsShowEmailRemind() {
        this.isShowEmailRemind = null;
        CacheUtils.getCache(USER_INFO_FILE_NAME).remove(IS_SHOW_EMAIL_REMIND);
    }

    private String getUserInfoSPF() {
        return CacheUtils.getCache(USER_INFO_FILE_NAME).getString(USER_INFO, "");
    }

    /**
     * When the map has no token, both tokens are reloaded from the JAVA_TOKENS JSON, replacing the
     * whole map. If parsing yields null, the map is kept and its entry is returned. Example:
     * idsMap is empty and the cache holds {"ID_TOKEN":"a","REFRESH_TOKEN":"b"}, so both entries
     * are filled and "a" is returned.
     */
    public String getIdToken() {
        String token = idsMap.get(ID_TOKEN);
        if (TextUtils.isEmpty(token)) {
            Map jsonMap = JsonParseUtils.parseObjectJson(CacheUtils.getCache(USER_INFO_FILE_NAME).getString(JAVA_TOKENS), Map.class);
            if (jsonMap != null) {
                idsMap.clear();
                idsMap.putAll(jsonMap);
            }
            return idsMap.get(ID_TOKEN);
        }
        return token;
    }

    /**
     * Same reload as getIdToken, except that a parsed map that is empty is also skipped, leaving
     * idsMap unchanged.
     */
    public String getRefreshToken() {
        String token = idsMap.get(REFRESH_TOKEN);
        if (TextUtils.isEmpty(token)) {
            Map jsonMap = JsonParseUtils.parseObjectJson(CacheUtils.getCache(USER_INFO_FILE_NAME).getString(JAVA_TOKENS), Map.class);
            if (jsonMap != null && !jsonMap.isEmpty()) {
                idsMap.clear();
                idsMap.putAll(jsonMap);
            }
            return idsMap.get(REFRESH_TOKEN);
        }
        return token;
    }

    /**
     * Null or empty tokens are stored as "" because ConcurrentHashMap rejects null values; a
     * stored "" still counts as missing in the getters, which then re-read the cache.
     */
    public synchronized void setTokens(String idToken, String refreshToken) {
        if (TextUtils.isEmpty(idToken)) {
            idToken = "";
        }
        if (TextUtils.isEmpty(refreshToken)) {
            refreshToken = "";
        }
        idsMap.put(ID_TOKEN, idToken);
        idsMap.put(REFRESH_TOKEN, refreshToken);
        CacheUtils.getCache(USER_INFO_FILE_NAME).put(JAVA_TOKENS, JsonParseUtils.parseObjectToJson(idsMap));
     }

    /**
     * The push device token, as the app's CacheManager stores it (key DEVICE_TOKEN in the
     * CUSTOMER_CACHE file); "" before a token has been received. Not cleared with the user.
     */
    public String getDeviceToken() {
        return CacheUtils.getCache(CUSTOMER_CACHE_FILE_NAME).getString(DEVICE_TOKEN, "");
    }

    /**
     * Empties memory and cache together, so the token getters find nothing to reload.
     */
    public void clearTokens() {
        idsMap.clear();
        CacheUtils.getCache(USER_INFO_FILE_NAME).remove(JAVA_TOKENS);
    }

    /**
     * Unlike getLoginType, only null counts as not loaded, so a stored empty id is returned
     * without re-reading the cache.
     */
    public String getUserId() {
        if (null != user_id) {
            return user_id;
        }
        return user_id = CacheUtils.getCache(USER_INFO_FILE_NAME).getString(USER_ID);
    }

    /**
     * Null deletes the USER_ID key rather than storing it.
     */
    public void setUserId(String user_id) {
        this.user_id = user_id;
        if (user_id != null) {
            CacheUtils.getCache(USER_INFO_FILE_NAME).put(USER_ID, user_id);
        } else {
            CacheUtils.getCache(USER_INFO_FILE_NAME).remove(USER_ID);
        }
    }

    /**
     * The profile accessors from here on share one pattern. Each goes through getUserInfoBean,
     * which may load the profile from the cache, and returns "" or the noted default when there is
     * no profile. Null fields of a present profile are returned unchanged.
     */
    public String getUserInfoUserId() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.getUserId();
        }
        return "";
    }

    public String getUserInfoMobile() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.getMobile();
        }
        return "";
    }

    public String getUserInfoPassWord() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.getPassword();
        }
        return "";
    }

    public String getUserInfoNickName() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.getNickname();
        }
        return "";
    }

    /**
     * Display-name fallback: the nickname if non-empty, else the contact mobile, else "". Example:
     * nickname "" and contact mobile "5550100" give "5550100".
     */
    public String getUserInfoNickNameCompat() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (userInfoBean == null ) {
            return "";
        }
        if (!TextUtils.isEmpty(userInfoBean.getNickname())) {
            return userInfoBean.getNickname();
        }
        if (!TextUtils.isEmpty(userInfoBean.getContactMobile())) {
            return userInfoBean.getContactMobile();
        }

        return "";
    }

    public String getUserInfoHeadImgUrl() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.getHeadImgUrl();
        }
        return "";
    }

    /**
     * With no profile the answer is true, the opposite of the push flags' default.
     */
    public boolean isBirthDateCanModified() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.isBirthDateCanModified();
        }
        return true;
    }

    public String getUserInfoBirthday() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.getBirthday();
        }
        return "";
    }

    public String getUserInfoEmail() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.getEmail();
        }
        return "";
    }

    public String getUserInfoIdCard() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.getIdCard();
        }
        return "";
    }

    public String getUserInfoMobileCountryName() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.getMobileCountryName();
        }
        return "";
    }

    public String getUserInfoMobileCountryCode() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.getMobileCountryCode();
        }
        return "";
    }

    /**
     * No profile reads as push disabled; the WeChat and SMS flags below do the same.
     */
    public boolean getUserInfoIsEnableAppPush() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.isEnableAppPush();
        }
        return false;
    }

    public boolean getUserInfoIsEnableWeChatPush() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.isEnableWeChatPush();
        }
        return false;
    }

    public boolean getUserInfoIsEnableSmsPush() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.isEnableSmsPush();
        }
        return false;
    }

    public String getUserInfoContactMobile() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.getContactMobile();
        }
        return "";
    }

    public String getUserInfoContactMobileCountryName() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.getContactMobileCountryName();
        }
        return "";
    }

    /**
     * The contact mobile with its country code in front (e.g. "+1" and "4165550100" give
     * "+14165550100"); "" without a contact mobile. A missing code leaves the number alone.
     */
    public String getUserInfoFullContactMobile() {
        String mobile = getUserInfoContactMobile();
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        String code = getUserInfoContactMobileCountryCode();
        return TextUtils.isEmpty(code) ? mobile : code + mobile;
    }

    public String getUserInfoContactMobileCountryCode() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.getContactMobileCountryCode();
        }
        return "";
    }

    public String getUserInfoLang() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.getLang();
        }
        return "";
    }

    public String getUserInfoSex() {
        UserInfoVoBean userInfoBean = getUserInfoBean();
        if (null != userInfoBean) {
            return userInfoBean.getSex();
        }
        return "";
    }

    /**
     * Each check compares the stored login type exactly, case included; a missing type never
     * matches these non-null constants.
     */
    public boolean isLoginModule() {
        return TextUtils.equals(getLoginType(), LOGIN_MODULE_LOGIN);
    }

    public boolean isLoginModuleRegister() {
        return TextUtils.equals(getLoginType(), LOGIN_MODULE_REGISTER);
    }

    public boolean isLoginModuleForget() {
        return TextUtils.equals(getLoginType(), LOGIN_MODULE_FORGET);
    }

    public boolean isLoginByMobile() {
        return TextUtils.equals(getLoginType(), LOGIN_BY_MOBILE);
    }

    public boolean isLoginByWx() {
        return TextUtils.equals(getLoginType(), LOGIN_BY_WX);
    }

    public boolean isLoginByAli() {
        return TextUtils.equals(getLoginType(), LOGIN_BY_ALI);
    }

    public boolean isLoginByGoogle() {
        return TextUtils.equals(getLoginType(), LOGIN_BY_GOOGLE);
    }

    public boolean isLoginByFb() {
        return TextUtils.equals(getLoginType(), LOGIN_BY_FACEBOOK);
    }

    public boolean isLoginByNewMobile() {
        return TextUtils.equals(getLoginType(), LOGIN_BY_NEW_MOBILE);
    }

    public boolean isLoginByApple() {
        return TextUtils.equals(getLoginType(), LOGIN_BY_APPLE);
    }

    @LoginType
    public int getLoginTypeNum() {
        if (isLoginByMobile()) {
            return ca.jalvabex.common.entity.LoginType.MOBILE.getCode();
        }

        if (isLoginByWx()) {
            return ca.jalvabex.common.entity.LoginType.WE_CHAT.getCode();
        }

        if (isLoginByAli()) {
            return ca.jalvabex.common.entity.LoginType.ALI.getCode();
        }

        if (isLoginByGoogle()) {
            return ca.jalvabex.common.entity.LoginType.GOOGLE.getCode();
        }

        if (isLoginByFb()) {
            return ca.jalvabex.common.entity.LoginType.FACEBOOK.getCode();
        }

        if (isLoginByNewMobile()) {
            return ca.jalvabex.common.entity.LoginType.NEW_MOBILE.getCode();
        }

        if (isLoginByApple()) {
            return ca.jalvabex.common.entity.LoginType.APPLE.getCode();
        }

        return 0;
    }

    /**
     * Each setter with null also removes its key, and the final clear() empties the whole
     * USER_INFO_CACHE file, so keys not named here go too. userCenterInfo is not reset, so
     * getUserCenterBean still returns the last response.
     */
    public void clear() {
        setLoginType(null);
        setUserId(null);
        clearTokens();
        setUserInfoBean(null);
        setUserServiceBean(null);
        setBusinessAuthBean(null);
        clearIsShowEmailRemind();
        CacheUtils.getCache(USER_INFO_FILE_NAME).clear();
    }

    /**
     * SOURCE retention keeps the annotation out of the class file; it declares no allowed values,
     * so it marks getLoginTypeNum's int without constraining it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginType {}

}
