/*
 * Supplies the country code, language and wechatID attributes added to each GrowingIO event.
 */
package ca.jalvabex.android.analytics.growingio;

public interface GrowingIOInterface {
    String getCountryCode();

    String getLanguage();

    String getWechatId();
}
