package ca.jalvabex.android.login.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ca.jalvabex.domain.providers.FeatureMainProvider;
import com.ca.jalvabex.spi.ServiceRegistry;

import java.util.Iterator;

/**
 * Java access from the login pages to features of the main app, through the first registered
 * FeatureMainProvider. Without a provider the calls do nothing.
 */
public final class FeatureJavaHook {

    private FeatureJavaHook() {
    }

    /**
     * Opens a web page of the app, e.g. the account merge rules.
     *
     * @param title the page title; the web page shows its own document title
     */
    public static void startCommonWebActivity(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Iterator<FeatureMainProvider> providers = ServiceRegistry.findServiceLoader(FeatureMainProvider.class).iterator();
        if (providers.hasNext()) {
            providers.next().startLinkSkip(context, url);
        }
    }
}
