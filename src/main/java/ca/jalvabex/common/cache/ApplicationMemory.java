/*
 * Holds app-wide configuration in one instance per process. init stores a base domain and two
 * legal-page URLs. The legal-page getters rebuild those URLs with the current nation and the
 * cached language, and the domain getters prefer a configured URL but fall back to the init
 * domain. Search, hot-word, extra-search and dislike-reason data are handed straight to their own
 * cache singletons, and the remaining getters pass through values from ApplicationMemoryCompat.
 * Two flags here only ever move one way and last as long as the process.
 */
package ca.jalvabex.common.cache;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import ca.jalvabex.android.international.language.InternationalLanguageManager;
import ca.jalvabex.common.base.BaseApplication;
import ca.jalvabex.common.entity.AppAbGroup;
import ca.jalvabex.common.entity.HotConfigBean;
import ca.jalvabex.common.entity.SearchConfigBeanV2;
import ca.jalvabex.common.entity.SearchExtConfigBean;

import com.ca.jalvabex.model.restaurant.list.FeedbackDislikeReasonsBean;

import java.util.List;

/**
 * 配置信息的内存缓存，能内存读取的尽量在内存读取
 * 获取某个参数补充在此类中，此类的静态内部类为单例模式，请勿改动。
 */
public class ApplicationMemory extends ApplicationMemoryCompat {
  private Application application;
  /**
   * Fallback host set by init, returned by the domain getters whenever the configured URL is null
   * or empty.
   */
  private String domain;
  /**
   * 是否显示Locator Permission
   */
  private boolean isShowLocationPermission = true;
  /**隐私政策*/
  private String privacyPolicyUrl;
  /**用户协议*/
  private String userAgreementUrl;
  /**关闭首页悬浮窗本地IM*/
  private boolean isCloseHomeLocalLifeIMView;

  @Override
  public String getUserAgreement() {
    // Needs init to have stored userAgreementUrl first. The link is rebuilt on every call, so a
    // changed nation or language shows up on the next call. appendQueryParameter adds a parameter
    // rather than replacing one, so any country or lang already in the base URL stays alongside
    // the new ones.
    Uri.Builder build = Uri.parse(userAgreementUrl).buildUpon();
    build.appendQueryParameter("country", getNation());
    build.appendQueryParameter("lang", InternationalLanguageManager.Companion.getInstance().getCachedLanguageType(BaseApplication.getApplication()));
    return build.build().toString();
  }


  @Override
  public String getPrivacyPolicy(String def) {
    // Built the same way as getUserAgreement, from privacyPolicyUrl set in init, with the current
    // country and lang appended on each call.
    Uri.Builder build = Uri.parse(privacyPolicyUrl).buildUpon();
    build.appendQueryParameter("country", getNation());
    build.appendQueryParameter("lang", InternationalLanguageManager.Companion.getInstance().getCachedLanguageType(BaseApplication.getApplication()));
    return build.build().toString();
  }

  private ApplicationMemory() {
  }

  /**
   * Holder idiom: INSTANCE is created once, on the first call to getInstance, and class
   * initialization keeps two threads from creating a second copy.
   */
  private static class SingleTon {
    private static final ApplicationMemory INSTANCE = new ApplicationMemory();
  }

  public static ApplicationMemory getInstance() {
    return SingleTon.INSTANCE;
  }

  /**
   * The same instance as getInstance(), for Kotlin callers that read ApplicationMemory.instance.
   */
  public static final ApplicationMemory instance = getInstance();

  /**
   * Must run before the legal-page getters and before any domain fallback is needed. Calling it
   * again overwrites all four values.
   */
  public void init(Application application, String domain, String privacyPolicyUrl, String userAgreementUrl) {
    this.application = application;
    this.domain = domain;
    this.privacyPolicyUrl = privacyPolicyUrl;
    this.userAgreementUrl = userAgreementUrl;
  }

  public void setHiddenLocationPermissionPrompt() {
    // Nothing here sets the flag back to true, so once hidden the prompt stays hidden until the
    // process restarts.
    this.isShowLocationPermission = false;
  }

  public boolean isShowLocationPermission() {
    return isShowLocationPermission;
  }

  @Deprecated
  public String getGateWayDomain() {
    String gateWayUrl = getGatewayUrl();
    // TextUtils.isEmpty is true for both null and "", so either case falls back to the init
    // domain. The two getters below follow the same rule.
    if (TextUtils.isEmpty(gateWayUrl))
      return domain;
    else return gateWayUrl;
  }

  @Deprecated
  public String getUserCenterDomain() {
    String userCenterUrl = getUserCenterUrl();
    if (TextUtils.isEmpty(userCenterUrl))
      return domain;
    else return userCenterUrl;
  }

  public String getDomain() {
    String domainUrl = getDomainUrl();
    if (TextUtils.isEmpty(domainUrl))
      return domain;
    else return domainUrl;
  }


  /**
   * 首页搜索框
   * V2
   */
  public void clearSplashConfigData() {
    SearchConfigCacheUtil.Companion.getInstance().clearConfigCache();
  }

  public void setSplashConfigBean(SearchConfigBeanV2 data) {
    SearchConfigCacheUtil.Companion.getInstance().setSearchConfigCacheData(data);
  }

  /**
   * 首页热词
   */
  public void setHotConfigBean(HotConfigBean data) {
    HotConfigCacheUtil.Companion.getInstance().setHotConfigCacheData(data);
  }

  /**
   * 补充搜索接口数据
   */
  public void setSearchExtConfigBean(SearchExtConfigBean data) {
    // A null value is ignored, so the extra-search data cached earlier stays in place instead of
    // being cleared.
    if (data != null) {
      SearchConfigExtCacheUtil.Companion.getInstance().setExtCacheData(data);
    }
  }

  public String getTimeDifference() {
    // Server time in whole seconds: the offset from getTimeDiff is added as seconds to local
    // seconds. For example, timeDiff 30 and currentTimeMillis 2500 give 2 + 30, returned as "32".
    long timeDiff = getInstance().getTimeDiff();
    long currentTimeMillis = System.currentTimeMillis();
    return String.valueOf(timeDiff + currentTimeMillis / 1000);
  }

  public Long getServerTimeStamp() {
    long timeDiff = getInstance().getTimeDiff();
    long currentTimeMillis = System.currentTimeMillis();
    // The same offset in milliseconds. timeDiff 30 and currentTimeMillis 2500 give 30000 + 2500 =
    // 32500.
    return timeDiff * 1000 + currentTimeMillis;
  }

  /**
   * 订单反馈原因
   */
  public void setDislikeReasonsBean(List<FeedbackDislikeReasonsBean> data) {
    DislikeReasonsCacheUtil.Companion.getInstance().setDislikeReasonsCacheData(data);
  }

  /**
   * 首页悬浮窗，不再显示本地IM
   */
  public void updateIsCloseHomeLocalLifeIMView() {
    // Never reset here, so the IM view stays closed for the rest of the process.
    isCloseHomeLocalLifeIMView = true;
  }

  public boolean isCloseHomeLocalLifeIMView() {
    return isCloseHomeLocalLifeIMView;
  }

  /**
   * 判断时区一致性
   */
  public boolean timeZoneConsistency(int requestTimezoneId) {
    // A zero id never matches, even when getWechatId also returns 0. For example, 8 against 8
    // gives true, and 0 against 0 gives false.
    return requestTimezoneId != 0 && requestTimezoneId == getWechatId();
  }

  /**
   * 刷新token的时间，单位秒（5天）
   */
  public float getRefreshTokenTime() {
    // Eight days minus three days: 691200 - 259200 = 432000 seconds. It is computed in int and
    // widened to float on return.
    return 60 * 60 * 24 * 8 - 60 * 60 * 24 * 3;
  }

  /*
   * The getters below are declared here rather than in IAppConfig so that Kotlin callers can read
   * them both as properties (nation, isJumpCnHome) and as calls (getNation(), isJumpCnHome()); the
   * values come from ApplicationMemoryCompat.
   */

  /**
   * 位置配置（SearchConfig接口数据），未请求过时为null
   */
  public SearchConfigBeanV2 getSearchConfigData() {
    return searchConfigDataValue();
  }

  public String getNation() {
    return nationValue();
  }

  public int getWechatId() {
    return wechatIdValue();
  }

  public String getPriceUnit() {
    return priceUnitValue();
  }

  public AppAbGroup getAppAbGroup() {
    return appAbGroupValue();
  }

  public String getGridId() {
    return gridIdValue();
  }

  public long getRefreshTime() {
    return refreshTimeValue();
  }

  public String getDeleteUserUrl() {
    return deleteUserUrlValue();
  }

  public int getUserRateCount() {
    return userRateCountValue();
  }

  public double getCreateAddressMapZoom() {
    return createAddressMapZoomValue();
  }

  public boolean getUDeskSwitchFeature() {
    return uDeskSwitchFeatureValue();
  }

  public String getInviteUrl() {
    return inviteUrlValue();
  }

  public String getInvitePrice() {
    return invitePriceValue();
  }

  public boolean isJumpCnHome() {
    return isJumpCnHomeValue();
  }

  public boolean isOpenFeedback() {
    return isOpenFeedbackValue();
  }

  public boolean isOpenInStore() {
    return isOpenInStoreValue();
  }

  public boolean isShowFlutterMerchantSearch() {
    return isShowFlutterMerchantSearchValue();
  }

  public boolean isShowPrivacyManager() {
    return isShowPrivacyManagerValue();
  }

  public boolean isSkipToRestaurantDetailV2() {
    return isSkipToRestaurantDetailV2Value();
  }
}
