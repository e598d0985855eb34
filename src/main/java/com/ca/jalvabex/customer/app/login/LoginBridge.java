/*
 * Supplies the InformationBridge with this app's settings. The header interceptor, base URL,
 * country code, language, hot config and login methods come from the FTApplication config and
 * CacheManager. Cached country and area codes are read and written through CacheManager with the
 * caller's context. It also shows an alert dialog and turns the user's choice into calls on the
 * given Action. The class keeps no state of its own, so every answer reflects the config or cache
 * at the moment of the call.
 */
package com.ca.jalvabex.customer.app.login;

import android.content.Context;
import android.content.res.Resources;

import ca.jalvabex.information.Action;
import ca.jalvabex.information.InformationBridge;
import ca.jalvabex.information.bean.HotConfigBean;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.splash.net.response.SplashConfigBean;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.refactor.net.interceptor.HeaderInterceptor;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class LoginBridge implements InformationBridge {

    @Override
    public Interceptor getDefaultInterceptor() {
        // Builds a new HeaderInterceptor on each call rather than sharing one.
        return new HeaderInterceptor();
    }

    @Override
    public String getAreaCode() {
        // Taken from the app config's country code, not from the cached value that
        // getCachedAreaCode reads.
        return FTApplication.getConfig().getCountryCode();
    }

    @Override
    public String getLanguageConfig() {
        return CacheManager.getLanguageType(FTApplication.getApp());
    }

    @Override
    public String baseUrl() {
        return FTApplication.getConfig().getUserCenterDomain();
    }

    @Override
    public String getCachedCountryCode(Context context) {
        return  CacheManager.getCachedCountryCode(context);
    }

    @Override
    public void cacheCountryCode(Context context, String number) {
        CacheManager.cacheCountryCode(context,number);
    }

    @Override
    public String getCachedAreaCode(Context context) {
        return CacheManager.getCachedAreaCode(context);
    }

    @Override
    public void cacheAreaCode(Context context, String code) {
        CacheManager.cacheAreaCode(context,code);
    }

    @Override
    public void showDialog(Context context, Action action) {
        // With no context, no dialog is shown and the action gets neither actSuccess nor
        // actFailed, so a caller waiting on it is never told.
        if (context == null) {
            return;
        }
        Resources reses = context.getResources();
        String title = reses.getString(R.string.common_alert);
        String desc = reses.getString(R.string.information_reset_not_register);
        String cancelName = reses.getString(R.string.information_reset_not_register_cancel);
        String nextName = reses.getString(R.string.information_reset_not_register_next);
        // The next label is passed before the cancel label; confirming calls actSuccess and
        // cancelling calls actFailed.
        CusPopupDialog.show(context, PopupDialogDto.createOneTitleOneDescTwoButton(title, desc, nextName, cancelName), new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {
                action.actSuccess();
            }

            @Override
            public void onCancelClickListener() {
                action.actFailed();
            }
        });
    }

    @Override
    public List<String> loadLoginWays(Context context) {
        SplashConfigBean config = FTApplication.getConfig().getSplashConfigBean();
        // Without a splash config, an empty mutable list is returned instead of null.
        if (config == null) {
            return new ArrayList<>();
        }
        final String languageType = CacheManager.getLanguageType(context);
        // Only the exact language type "en" selects the English list; any other value, including
        // null, falls back to the default list.
        return "en".equals(languageType) ? config.getLoginWaysEn() : config.getLoginWays();
    }

    @Override
    public HotConfigBean getHotConfigBean() {
        return FTApplication.getConfig().getHotConfigBean();
    }

}
