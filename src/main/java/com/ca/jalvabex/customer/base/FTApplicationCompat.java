package com.ca.jalvabex.customer.base;

import android.app.Application;

import ca.jalvabex.android.metrics.SentryMetricsV2;

import com.ca.jalvabex.customer.base.startup.BasicStartupInitializer;
import com.ca.jalvabex.customer.base.startup.async.HybridWebStartupInitializer;
import com.ca.jalvabex.customer.base.startup.async.JustRouterStartupInitializer;
import com.ca.jalvabex.customer.base.startup.preload.CacheLibStartupInitializer;
import com.ca.jalvabex.customer.base.startup.preload.DevToolsStartupInitializer;
import com.ca.jalvabex.customer.base.startup.preload.IMSDKStartupInitializer;
import com.ca.jalvabex.customer.base.startup.preload.LanguageStartupInitializer;
import com.ca.jalvabex.customer.base.startup.preload.LibNetStartupInitializer;
import com.ca.jalvabex.customer.base.startup.preload.PaymentSDKStartupInitializer;
import com.ca.jalvabex.customer.base.startup.preload.PolymerizeStartupInitializer;
import com.ca.jalvabex.customer.base.startup.preload.TrackerStartupInitializer;
import com.ca.jalvabex.customer.base.startup.preload.TypefaceStartupInitializer;
import com.ca.jalvabex.customer.base.startup.privacy.SentryBuglyConfigHook;
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.RestaurantKoinModuleKt;
import com.ca.jalvabex.datastore.BuildConfigDelegate;
import com.ca.jalvabex.user.FeatureUserModulesKt;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;

/**
 * Runs the app's start: the caches, language, network, typeface, router and hybrid steps when the
 * process starts, and the steps that collect or send data only once the user has agreed to the
 * privacy policy (the splash calls startupPrivacyInitializers then).
 */
public class FTApplicationCompat extends ConfigApplication {

    private final AtomicBoolean privacyStarted = new AtomicBoolean(false);

    @Override
    public void onCreate() {
        super.onCreate();
        // Koin holds the v2 restaurant page's view models and the login's auth manager: one
        // container for the application running (an earlier one of this process is stopped).
        GlobalContext.INSTANCE.stopKoin();
        DefaultContextExtKt.startKoin(koin -> {
            KoinExtKt.androidContext(koin, this);
            koin.modules(RestaurantKoinModuleKt.getRestaurantModule(), FeatureUserModulesKt.getUserModule());
            return Unit.INSTANCE;
        });
        BasicStartupInitializer.start(this, Arrays.asList(
                new CacheLibStartupInitializer(),
                new DevToolsStartupInitializer(),
                new LanguageStartupInitializer(),
                new LibNetStartupInitializer(),
                new TypefaceStartupInitializer(),
                new JustRouterStartupInitializer(),
                new HybridWebStartupInitializer()));
    }

    public void startupPrivacyInitializers(Application application) {
        if (!privacyStarted.compareAndSet(false, true)) {
            return;
        }
        SentryMetricsV2.init(application, !BuildConfigDelegate.INSTANCE.isOfficialVersion(),
                new SentryBuglyConfigHook());
        BasicStartupInitializer.start(application, Arrays.asList(
                new TrackerStartupInitializer(),
                new PolymerizeStartupInitializer(),
                new IMSDKStartupInitializer(),
                new PaymentSDKStartupInitializer()));
    }
}
