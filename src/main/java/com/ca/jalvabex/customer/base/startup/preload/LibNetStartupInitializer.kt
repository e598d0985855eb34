/*
 * Startup step that sets up networking. It initializes ApplicationMemory with the base URLs, then
 * builds the main OkHttp client, the Retrofit converters and the upload client through
 * FTRetrofitClientV3. It also sets up the remote-config sync with its own interceptor chain, and
 * installs handlers for business errors and server-migration codes. The interceptor instances held
 * in fields are shared by all three client builders. It depends only on the cache initializer, and
 * the IM initializer names this one as its own dependency.
 */
package com.ca.jalvabex.customer.base.startup.preload

import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.common.net.BusinessErrorHunter
import ca.jalvabex.common.net.alimigrate.ServerMigratingErrorHunter
import com.ca.jalvabex.customer.alimigrate.ServerMigratingActivity
import android.app.Application
import android.content.Context

import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.cache.ApplicationMemory
import com.library.okhttp3.log.LoggerInterceptor
import ca.jalvabex.common.monitor.EventListenerFactory2
import ca.jalvabex.common.monitor.HttpRequestSentryInterceptor2
import ca.jalvabex.common.monitor.MetricsGsonConvertFactory
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.common.utils.Utils
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.v3.extension.adapters.createMultiConverterFactory
import ca.jalvabex.lib_net.v3.extension.annotations.Gson

import com.ca.jalvabex.customer.WxAppIdInitiate
import com.ca.jalvabex.customer.app.restaurantssearch.model.SearchResultBusinessInfo
import com.ca.jalvabex.customer.app.restaurantssearch.model.deserializer.SearchResultDataDeserializer
import com.ca.jalvabex.customer.base.BuildConfigCompat
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.base.startup.BasicStartupInitializer
import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.ca.jalvabex.domain.logic.request.CommonParamsInterceptor
import com.ca.jalvabex.domain.logic.request.HeaderInterceptor
import com.ca.jalvabex.domain.logic.request.NetHostUrlInterceptor
import com.ca.jalvabex.domain.logic.request.SentryHttpInterceptor
import com.ca.jalvabex.domain.logic.request.TimestampCalibrationInterceptor
import com.ca.jalvabex.domain.logic.request.TokenRefreshInterceptor
import com.ca.jalvabex.domain.orders.deserializer.OrderListDeserializer
import com.ca.jalvabex.model.order.list.OrderListRowsBean
import com.ca.jalvabex.model.vip.MemberBenefitInfoV2
import com.ca.jalvabex.model.vip.json_deserializer.MemberBenefitInfoV2Deserializer
import com.ca.jalvabex.remote_config.ContextEnvProvider
import com.ca.jalvabex.remote_config.sync.RemoteConfigSync
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.GsonBuilder

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 初始化网络库
 *
 */
class LibNetStartupInitializer : BasicStartupInitializer<Boolean>() {
    /**
     * Each of these instances is added to more than one client below, so any per-instance state is
     * shared between those clients.
     */
    private val commonParamsInterceptor = CommonParamsInterceptor()
    private val headerInterceptor = HeaderInterceptor()
    private val httpRequestSentryInterceptor = HttpRequestSentryInterceptor2.get()
    private val sentryInterceptor = SentryHttpInterceptor()
    private val loggerInterceptor = LoggerInterceptor()
    private val timestampCalibrationInterceptor = TimestampCalibrationInterceptor.get()

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun create(context: Context): Boolean {
        // ApplicationMemory is initialized inside initOkHttpConfig, so it must run before
        // initRemoteConfig, which reads ApplicationMemory flags and values.
        initOkHttpConfig(context)
        initRemoteConfig(context)
        // Hands business error codes from the network layer to the object that shows the captcha
        // or sends the user to login.
        BusinessErrorHunter.getInstance().setBusinessErrorCallback(ErrorHunterBusinessErrorInterface)
        // Both listener arguments are ignored; only the presence of a migration code matters.
        ServerMigratingErrorHunter.setOnServerMigratingListener { _, _ ->
            val stack = ActivityStackManager.getInstance()
            // Every request answers the code during a migration: the notice page opens once.
            if (!stack.hasAnyActivity(ServerMigratingActivity::class.java)) {
                // With no top activity nothing opens, and the next migration code checks again.
                stack.stackTopActivity?.let { ServerMigratingActivity.startActivity(it) }
            }
        }
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    override fun dependenciesByName(): List<String> {
        return listOf(
            "com.ca.jalvabex.customer.base.startup.preload.CacheLibStartupInitializer"
        )
    }

    private fun initRemoteConfig(context: Context) {
        // 初始化远程配置
        RemoteConfigSync.init(
            application = context.applicationContext as Application,
            isDebug = !BuildConfigCompat.isOfficialVersion(),
            baseUrl = BuildConfigDelegate.BASE_URL_V2,
            contextEnvProvider = ContextEnvProviderImpl()
        ) { builder ->
            with(builder) {
                addInterceptor(commonParamsInterceptor)
                addInterceptor(headerInterceptor)
                addInterceptor(timestampCalibrationInterceptor)
                addInterceptor(NetHostUrlInterceptor.get())
                // The env-tag interceptor is added only when getEnvTagFormatInterceptor returns
                // non-null; otherwise the chain just skips it.
                WxAppIdInitiate.getEnvTagFormatInterceptor()?.let { interceptor ->
                    addInterceptor(interceptor)
                }
                if (!BuildConfigCompat.isOfficialVersion()) {
                    // Logging and the Chucker inspector are added only in non-official builds.
                    addInterceptor(loggerInterceptor)
                    addInterceptor(ChuckerInterceptor(FTApplication.getApp()))
                }
            }
        }
        // init always runs; the ApplicationMemory switch only decides whether syncing starts or
        // stops.
        if (ApplicationMemory.getInstance().isOpenRemoteConfigServer) {
            RemoteConfigSync.startSync()
        } else {
            RemoteConfigSync.stopSync()
        }
    }

    /**
     * 初始化Okhttp的配置
     */
    private fun initOkHttpConfig(context: Context) {
        // The cast requires that create receives the Application itself, unlike initRemoteConfig,
        // which uses applicationContext; any other Context throws ClassCastException here.
        ApplicationMemory.getInstance().init(
            context as Application,
            BuildConfigDelegate.BASE_URL_V2,
            BuildConfigDelegate.PRIVACY_POLICY,
            BuildConfigDelegate.USER_AGREEMENT
        )
        initNetLibrary(context)
    }

    /**
     * 初始化网络库
     */
    private fun initNetLibrary(context: Context) {
        FTRetrofitClientV3.initLibrary(context as Application) { netConfigDsl ->
            with(netConfigDsl) {
                configBaseUrl(BuildConfigDelegate.BASE_URL_V2)
                // This debug flag comes from isDebug(), not from the official-version check used
                // for the debug interceptors.
                isDebug(BuildConfigCompat.isDebug())
                // OkHttp runs application interceptors in the order they are added. Common params,
                // headers, the time calibration and the host rewrite come first, then token
                // refresh, then the Sentry and metrics interceptors and logging, which see the
                // request as the earlier ones left it.
                configOkHttpClient { builder ->
                    with(builder) {
                        // 通用参数，所有接口都会添加
                        addInterceptor(commonParamsInterceptor)
                        // 请求header，所有接口都会添加
                        addInterceptor(headerInterceptor)
                        // 请求时间校准拦截器
                        addInterceptor(timestampCalibrationInterceptor)
                        // 动态化请求域名拦截器
                        addInterceptor(NetHostUrlInterceptor.get())
                        // 微信小程序
                        WxAppIdInitiate.getEnvTagFormatInterceptor()?.let { interceptor ->
                            addInterceptor(interceptor)
                        }
                        // token过期拦截器
                        addInterceptor(TokenRefreshInterceptor)
                        // 请求性能计算
                        addInterceptor(httpRequestSentryInterceptor)
                        // SentryException
                        addInterceptor(sentryInterceptor)
                        if (!BuildConfigCompat.isOfficialVersion()) {
                            addInterceptor(loggerInterceptor)
                            addInterceptor(ChuckerInterceptor(FTApplication.getApp()))
                        }
                        // OkHttp uses this factory to create one EventListener for each call on
                        // the main client.
                        eventListenerFactory(EventListenerFactory2())
                    }
                }
                configRetrofit { builder ->
                    val gsonBuilder = GsonBuilder()
                    // registerTypeAdapter matches these exact classes, so a subclass of any of the
                    // three types falls back to default Gson parsing.
                    gsonBuilder.registerTypeAdapter(
                        MemberBenefitInfoV2::class.java,
                        MemberBenefitInfoV2Deserializer()
                    )
                    gsonBuilder.registerTypeAdapter(
                        OrderListRowsBean::class.java,
                        OrderListDeserializer()
                    )
                    gsonBuilder.registerTypeAdapter(
                        SearchResultBusinessInfo::class.java,
                        SearchResultDataDeserializer()
                    )
                    val gson = gsonBuilder.create()
                    val gsonConverterFactory = GsonConverterFactory.create(gson)
                    // 性能监控
                    val metricsGsonConvertFactory = MetricsGsonConvertFactory.create(
                        gsonConverterFactory,
                        ApplicationMemory.getInstance().isSupportConvertMetrics
                    )
                    // Retrofit asks converter factories in the order they are added and uses the
                    // first converter it gets. The multi factory comes first and maps the Gson
                    // annotation to the metrics factory; anything it does not handle falls through
                    // to the plain metrics factory added next.
                    builder.addConverterFactory(
                        createMultiConverterFactory {
                            addConvertFactory(Gson::class.java, metricsGsonConvertFactory)
                        }
                    )
                    builder.addConverterFactory(metricsGsonConvertFactory)
                    // Lets service methods return RxJava 2 types.
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                }
                // The upload client has no env-tag, token-free monitoring, Sentry, logger or
                // Chucker interceptors and no event listener factory; it keeps the shared params,
                // header, time, host and token-refresh interceptors.
                configUploadOkHttpClient { builder ->
                    with(builder) {
                        // 通用参数，所有接口都会添加
                        addInterceptor(commonParamsInterceptor)
                        // 请求header，所有接口都会添加
                        addInterceptor(headerInterceptor)
                        // 请求时间校准拦截器
                        addInterceptor(timestampCalibrationInterceptor)
                        // 动态化请求域名拦截器
                        addInterceptor(NetHostUrlInterceptor.get())
                        // token过期拦截器
                        addInterceptor(TokenRefreshInterceptor)
                        if (!BuildConfigCompat.isOfficialVersion()) {
                            // 上传请求不添加调试拦截器
                        }
                    }
                }
            }
        }
    }

    /**
     * Supplies context values to the remote-config sync. Each method reads the current value when
     * it is called, so language, login and user changes show up without re-registering.
     */
    private inner class ContextEnvProviderImpl : ContextEnvProvider {
        override fun language(): String {
            // Uses the cached language setting for the application context, not the locale of any
            // activity.
            return InternationalLanguageManager.getInstance()
                .getCachedLanguageType(FTApplication.getApp())
        }

        override fun country(): String {
            return ApplicationMemory.getInstance().getCountryCode()
        }

        override fun wechatId(): String {
            return ApplicationMemory.getInstance().wechatId.toString()
        }

        override fun userId(): String {
            // Signed out, there is no user id: the sync goes without one.
            return UserInfoHolder.getmInstance().userId.orEmpty()
        }

        override fun login(): Boolean {
            // Comes from the same holder as userId, so a signed-out state gives false here
            // alongside an empty user id.
            return UserInfoHolder.getmInstance().isLogin
        }

        override fun version(): String {
            return BuildConfigDelegate.VERSION_NAME
        }

        override fun deviceType(): String {
            // Reports "huawei" on devices Utils.isHuaweiPhone recognizes and "android" on every
            // other device.
            return if (Utils.isHuaweiPhone()) {
                "huawei"
            } else {
                "android"
            }
        }

        override fun appName(): String {
            return "jalvabex"
        }
    }
}
