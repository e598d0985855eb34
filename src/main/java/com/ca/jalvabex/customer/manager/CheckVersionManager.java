package com.ca.jalvabex.customer.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import ca.jalvabex.common.net.observer.BizResultObserver;
import ca.jalvabex.lib_net.base.BaseResponse2;
import ca.jalvabex.lib_net.base.ExtraData;

import com.ca.jalvabex.customer.app.mainv2.model.CheckVersionModel;
import com.ca.jalvabex.customer.app.mainv2.usecase.VersionCheckUseCase;
import com.ca.jalvabex.customer.bean.CheckVersionBean;
import com.ca.jalvabex.customer.widget.dialog.AppUpdateDialog;
import com.ca.jalvabex.datastore.BuildConfigDelegate;

import java.util.Collections;
import java.util.List;

/**
 * App-update check: asks the server for the newest version, compares it with the installed one
 * and, when it is newer, tells the caller or shows the update dialog. An installed version in the
 * server's ban list makes the update forced. The update opens the app's store page.
 */
public class CheckVersionManager {

    private static final String MARKET_DETAILS = "market://details?id=";

    private static volatile CheckVersionManager instance;

    /**
     * Told only when a newer version exists; forceUpdate is true when the installed version is
     * banned.
     */
    public interface CheckVersionListener {
        void onNewVersionChecked(boolean forceUpdate, CheckVersionBean.NewestBean newestBean);
    }

    /**
     * Told only when a newer version exists.
     */
    public interface NewVersionCallback {
        void onNewVersion(CheckVersionModel model);
    }

    public CheckVersionManager() {
    }

    public static CheckVersionManager getInstance() {
        if (instance == null) {
            synchronized (CheckVersionManager.class) {
                if (instance == null) {
                    instance = new CheckVersionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Checks the version while the app process lives and tells the listener of a newer one.
     */
    public void requestCheckBanVersion(CheckVersionListener listener) {
        request(ProcessLifecycleOwner.get(), model -> {
            if (listener != null) {
                listener.onNewVersionChecked(isForceUpdate(model), toNewestBean(model));
            }
        });
    }

    /**
     * Checks the version while the activity lives and shows the update dialog when a newer one
     * exists.
     */
    public void checkVersion(FragmentActivity activity) {
        checkVersion(activity, null);
    }

    /**
     * Checks the version while the activity lives. With a callback, a newer version goes to it and
     * no dialog is shown; without one, the update dialog is shown.
     */
    public void checkVersion(FragmentActivity activity, NewVersionCallback callback) {
        request(activity, model -> {
            if (callback != null) {
                callback.onNewVersion(model);
            } else if (!activity.isFinishing()) {
                AppUpdateDialog.show(activity, toNewestBean(model), isForceUpdate(model));
            }
        });
    }

    private void request(LifecycleOwner owner, NewVersionCallback onNewVersion) {
        new VersionCheckUseCase(owner).execute(null, new BizResultObserver<CheckVersionModel, ExtraData>() {
            @Override
            protected void success(BaseResponse2<CheckVersionModel, ExtraData> response) {
                CheckVersionModel model = response == null ? null : response.getData();
                if (model != null && isNewerThanInstalled(model.getVersion())) {
                    onNewVersion.onNewVersion(model);
                }
            }

            @Override
            protected void onApiError(int code, String message, Throwable throwable) {
            }

            @Override
            protected void onBusinessError(int code, String message, BaseResponse2<CheckVersionModel, ExtraData> response) {
            }
        });
    }

    /**
     * Opens the store page of the newest version (the app's store page when the bean is null or
     * has no url).
     */
    public static void routeAppStoreDetails(Context context, CheckVersionBean.NewestBean newestBean) {
        routeAppStore(context, newestBean == null ? null : newestBean.getUrl());
    }

    /**
     * Opens the store page the version check named (the app's store page when it named none).
     */
    public static void routeAppStoreDetailsNew(Activity activity, CheckVersionModel model) {
        routeAppStore(activity, model == null ? null : model.getUrl());
    }

    private static void routeAppStore(Context context, String url) {
        if (context == null) {
            return;
        }
        String link = TextUtils.isEmpty(url) ? MARKET_DETAILS + context.getPackageName() : url;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store on the device: nothing opens.
        }
    }

    private static boolean isForceUpdate(CheckVersionModel model) {
        List<String> banVersions = model.getBanVersions();
        return banVersions != null && banVersions.contains(BuildConfigDelegate.INSTANCE.getVERSION_NAME());
    }

    private static CheckVersionBean.NewestBean toNewestBean(CheckVersionModel model) {
        List<String> enContent = model.getEnContent() == null ? Collections.emptyList() : model.getEnContent();
        List<String> zhContent = model.getZhContent() == null ? Collections.emptyList() : model.getZhContent();
        return new CheckVersionBean.NewestBean(model.getVersion(), enContent, zhContent, model.getUrl());
    }

    /**
     * Compares dotted version names part by part as numbers ("6.10.0" is newer than "6.9.2"); a
     * missing part counts as 0 and a part that is not a number stops the comparison.
     */
    private static boolean isNewerThanInstalled(String version) {
        String installed = BuildConfigDelegate.INSTANCE.getVERSION_NAME();
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(installed)) {
            return false;
        }
        String[] newest = version.trim().split("\\.");
        String[] current = installed.trim().split("\\.");
        int length = Math.max(newest.length, current.length);
        for (int i = 0; i < length; i++) {
            try {
                int n = i < newest.length ? Integer.parseInt(newest[i].trim()) : 0;
                int c = i < current.length ? Integer.parseInt(current[i].trim()) : 0;
                if (n != c) {
                    return n > c;
                }
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return false;
    }
}
