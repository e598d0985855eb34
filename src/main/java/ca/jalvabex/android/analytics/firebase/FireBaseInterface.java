/*
 * Supplies the country, language and wechatID values added to each Firebase event.
 */
package ca.jalvabex.android.analytics.firebase;

public interface FireBaseInterface {
    String getEventLanguage();
    String getEventCountry();
    String getWechatID();
}
