package ca.jalvabex.information;

import android.content.Context;

import ca.jalvabex.information.bean.HotConfigBean;

import java.util.List;

import okhttp3.Interceptor;

/**
 * 登陆模块的桥梁
 *
 */
public interface InformationBridge {

  /**
   * login base url
   *
   * @return String
   */
  public String baseUrl();

  /**
   * return login module default interceptor
   * @return Interceptor
   */
  Interceptor getDefaultInterceptor();

  /**
   * return login language config
   *
   * @return String
   */
  String getLanguageConfig();

  /**
   * 获取埋点使用 countryCode
   * @return country code
   */
  String getAreaCode();

  /**
   * 缓存地区cc
   * @param countryCode country code
   * @param context activity instance
   */
  void cacheCountryCode(Context context,String countryCode);

  /**
   * 缓存电话cc
   * @param areaCode area code
   * @param context activity instance
   */
  public void cacheAreaCode(Context context,String areaCode);

  /**
   * 获取缓存地区cc
   * @return cached country code
   */
  String getCachedCountryCode(Context context);

  /**
   * 获取缓存电话cc
   * @return cached area code
   */
  String getCachedAreaCode(Context context);

  /**
   * 加载第三方登陆配置
   * @return loaded
   */
  List<String> loadLoginWays(Context context);

  /**
   * May return null. PrivacyWebActivity then falls back to default terms and privacy links.
   */
  HotConfigBean getHotConfigBean();

  /**
   * @param loginAction Action
   */
  public void showDialog(Context mContext, Action loginAction);
}
