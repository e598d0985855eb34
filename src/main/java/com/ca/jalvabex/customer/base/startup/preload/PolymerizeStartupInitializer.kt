/*
 * Runs a batch of small library and SDK setups in one startup step, all from create, which returns
 * true once every call has finished. Logging, date-time data, maps, sharing, Glide image loading,
 * the database executor, UDesk, JPush, login, activity-stack tracking, location, refresh-layout
 * defaults, JalvabexUniApiManagerImpl, the Flutter engine group, icon fonts and payment are set up
 * in a fixed order. The only declared dependency is CacheLibStartupInitializer. The two observer
 * fields are filled when the object is built, so they exist by the time create registers them.
 */
package com.ca.jalvabex.customer.base.startup.preload

import android.app.Application
import android.content.Context

import androidx.core.content.ContextCompat

import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTIdTokenRefreshCallback
import ca.jalvabex.android.login.obsever.FTLoginIdTokenRefreshSubscription
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.android.udesk.UDeskManager
import ca.jalvabex.android.widgets.image.glide.compat.GlideLoaderCompat
import ca.jalvabex.app.ft_flutter_util.FTFlutterUtil
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.dao.AppDatabase
import ca.jalvabex.common.hybrid.flutter.JalvabexUniApiManagerImpl
import ca.jalvabex.common.ui.iconfont.IconFontModule
import ca.jalvabex.common.utils.ThreadUtils

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.WxAppIdInitiate
import com.ca.jalvabex.customer.app.mainv2.presenter.AppLoginObserverImpl
import com.ca.jalvabex.customer.app.mainv2.presenter.TokenRefreshObserverImpl
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.GoodsDetailImageNetworkMonitor
import com.ca.jalvabex.customer.app.udesk.listener.UDeskCustomMethodsProvider
import com.ca.jalvabex.customer.app.mainv2.utils.JPushAndLinkSkipUtils
import com.ca.jalvabex.customer.app.udesk.listener.UDeskDataProviderV2
import com.ca.jalvabex.customer.app.udesk.listener.UDeskGioCallBack
import com.ca.jalvabex.customer.base.BuildConfigCompat
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.base.startup.BasicStartupInitializer
import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.ca.jalvabex.snpalii.ObdefenPayManager
import com.jalvabex.ca.common.location.LocationClientCompat
import com.jalvabex.ca.common.widgets.iconify.IconFontDescriptor
import com.jalvabex.ca.common.widgets.iconify.Iconify
import com.jalvabex.ca.map.MapBoxPlatform
import com.jalvabex.ca.refresh_layout.utils.createDefaultHeaderAndFooter
import com.jalvabex.ca.share.Configuration
import com.jalvabex.ca.share.DialogConfig
import com.jalvabex.ca.share.FTSharePlatform
import com.jakewharton.threetenabp.AndroidThreeTen

/**
 * For some of these third-party are simple things, they can be aggregated together
 */
class PolymerizeStartupInitializer : BasicStartupInitializer<Boolean>() {


    /**
     * Dependencies are given as fully qualified class names, built from the class objects so a
     * rename still resolves.
     */
    override fun dependenciesByName(): List<String> {
        return listOf(
            CacheLibStartupInitializer::class.java.name
        )
    }

    /**
     * Steps run one after another with nothing caught, so an exception from any call stops every
     * step after it. The context must be an Application, because it is cast for the map and share
     * setup, and a context of another type throws ClassCastException.
     */
    override fun create(context: Context): Boolean {
        FtLogger.init(WxAppIdInitiate.isOpenLog())
        AndroidThreeTen.init(context)
        MapBoxPlatform.init(context as Application)
        initSharePlatform(context)
        GlideLoaderCompat.initGlide(
            context, BuildConfigDelegate.isBetaEnvironment(),
            isDebug = BuildConfigDelegate.DEBUG
        )
        GoodsDetailImageNetworkMonitor.install(context)
        // Passes the isOpenWebP value read from ApplicationMemory at this moment, so this call
        // only sees the cache as it stands during startup.
        GlideLoaderCompat.setSupportWebpThumbnail(ApplicationMemory.getInstance().isOpenWebP)
        // Hands the database's query executor to ThreadUtils, so ThreadUtils uses that same
        // executor as its database executor.
        ThreadUtils.setDbExecutor(AppDatabase.getInstance(context).queryExecutor)

        initUDesk()
        JPushAndLinkSkipUtils.getInstance().loadJPush()
        initLoginLib()
        // mTokenRefreshObserverImpl and mAppLoginObserverImpl are declared below create, but
        // property initializers run in the constructor, so both already exist here. The same two
        // instances are registered every time create runs on this object.
        FTLoginIdTokenRefreshSubscription.getInstance()
            .registerRefreshTokenObserver(mTokenRefreshObserverImpl)
        LoginSubscription.getInstance().registerLoginObserver(mAppLoginObserverImpl)
        // Uses FTApplication.getApp() rather than the passed context, and the cast throws if that
        // value is not an Application.
        ActivityStackManager.getInstance()
            .initAndRegisterActivityLifeCallBack(FTApplication.getApp() as Application)
        // 启动定位
        LocationClientCompat.getInstance().initLocationClient(context) {
            // Location debug mode is on for every build that is not the official version.
            setDebug(!BuildConfigCompat.isOfficialVersion())
        }
        createDefaultHeaderAndFooter()
        JalvabexUniApiManagerImpl().register()
        FTFlutterUtil.initEngineGroupIfNeed(context)


        initIconFonts()
        ObdefenPayManager.init(BuildConfigDelegate.DEBUG)
        return true
    }

    /**
     * Returns true, as waitOnMainThread does. TrackerStartupInitializer returns false from both.
     */
    override fun callCreateOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread() = true

    private fun initIconFonts() {
        Iconify.with((IconFontModule.get() as IconFontDescriptor))
    }

    /**
     * Init share plat form
     *
     * @param context context
     */
    private fun initSharePlatform(context: Context) {
        // Debug mode is the inverse of the official-version check. The dialog title and item title
        // colours are resolved from resources with the passed context.
        val configuration =
            Configuration.Builder().setDebug(!BuildConfigCompat.isOfficialVersion())
                .setWxAppId(BuildConfigDelegate.WX_SHARE_APP_KEY)
                .setDialogConfig(DialogConfig.Builder()
                    .setTitleColorInt(
                        ContextCompat.getColor(
                            context,
                            R.color.common_color_666666
                        )
                    )
                    .setItemTitleTextColorInt(
                        ContextCompat.getColor(
                            context,
                            R.color.common_color_333333
                        )
                    )
                    .build())
                .build()
        FTSharePlatform.init(context as Application, configuration, null)
    }

    private fun initUDesk() {
        // The cast to Application? lets a null app pass through as null, while a non-null value of
        // another type throws.
        UDeskManager.getInstance().initUDeskLibrary(
            FTApplication.getApp() as Application?,
            BuildConfigDelegate.IS_DEBUG,
            UDeskDataProviderV2(),
            UDeskCustomMethodsProvider(),
            UDeskGioCallBack()
        )
    }

    /**
     * Init login library
     */
    private fun initLoginLib() {
        FTLoginUnifyManager.getInstance().init()
    }

    private val mTokenRefreshObserverImpl: FTIdTokenRefreshCallback = TokenRefreshObserverImpl()
    private val mAppLoginObserverImpl: LoginObserver = AppLoginObserverImpl()
}
