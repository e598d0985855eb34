/*
 * Operations the splash page asks of its presenter. These cover city, hot config and
 * location-based config requests, phone and other-type login, and device upload. They also cover
 * clearing cached tab icons, loading the open-screen advert and building the clickable terms and
 * privacy text.
 */
package com.ca.jalvabex.customer.app.splash.presenter;

import android.content.Context;
import android.text.SpannableStringBuilder;

import ca.jalvabex.common.base.iml.IPresenter;

import java.util.Map;

public interface ISplashPresenter extends IPresenter<ISplashView> {

    void requestCitiesList();

    void deviceUpload();

    void requestHotConfig();

    void loadConfig(Context context);

    void requestPhoneLogin(Map<String, String> maps, Map<String, String> extraParamMaps);

    void requestOtherLogin(String type, Map<String, String> maps, Map<String, String> extraParamMaps);

    void clearDiskTabIconCache();

    void loadAdvertImageWithCacheOrNet();

    SpannableStringBuilder getPrivacyPolicyDesc(Context context, boolean isEnglish);

}
