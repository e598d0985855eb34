package com.ca.jalvabex.customer.app.main.presenter

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.android.login.track.FTLoginGioEventUtil
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.cache.TrackerParamCacheUtil
import ca.jalvabex.common.entity.HotConfigBean
import ca.jalvabex.common.entity.SearchConfigBeanV2
import ca.jalvabex.common.entity.TrackerParamData
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.toJson
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.lib_net.base.BaseResponse2

import com.ca.jalvabex.android.evaluate.AppRateCacheManager
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.address_v2.cache.AddressCacheUtils
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTracker
import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper
import com.ca.jalvabex.customer.app.im.helper.iMUnreadCount
import com.ca.jalvabex.customer.app.im.helper.localLifeUnReadNum
import com.ca.jalvabex.customer.app.im.listener.IMSessionChangeListener
import com.ca.jalvabex.customer.app.main.MainPageContact
import com.ca.jalvabex.customer.app.main.OnMainPageFlutterLifecycleListener
import com.ca.jalvabex.customer.app.main.OnMainTabBarChangeListener
import com.ca.jalvabex.customer.app.main.OnOrderListTabChangeListener
import com.ca.jalvabex.customer.app.main.OnWMRefreshTabClickListener
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.app.mainv2.model.TabLinkBean
import com.ca.jalvabex.customer.app.mainv2.presenter.RefreshTokenLifecycleObserverImpl
import com.ca.jalvabex.customer.app.mainv2.usecase.GetTabLinkUseCase
import com.ca.jalvabex.customer.app.mainv2.usecase.HotConfigUseCase
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigExtUseCase
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigUseCaseV2
import com.ca.jalvabex.customer.app.mainv2.utils.LinkSkipHelper
import com.ca.jalvabex.customer.app.message_v2.observer.AllMessageCountSubscription
import com.ca.jalvabex.customer.app.mine_v3.OnAccountTabChangeListener
import com.ca.jalvabex.customer.app.mine_v3.observer.UserHonorInfoSubscription
import com.ca.jalvabex.customer.app.p_main.home.common.usecase.GetTrackerParamsUseCase
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.business.gioTracker.UserEventTracker
import com.ca.jalvabex.customer.dao.cities.CityEntity
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.datasource.restaurant.repository.RestaurantApiRepository
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.datastore.user.UserHonorCacheUtil
import com.ca.jalvabex.domain.common.MainTabBarUseCase
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.message.QueryAllRedPointsCountUseCase
import com.ca.jalvabex.domain.orders.AppRateUseCase
import com.ca.jalvabex.domain.restaurant.QueryDislikeReasonsUseCase
import com.ca.jalvabex.domain.user.UserHonorInfoUseCase
import com.ca.jalvabex.model.address.AddressLocationModel
import com.ca.jalvabex.model.address.AddressSearchModel
import com.ca.jalvabex.model.address.CityBean
import com.ca.jalvabex.model.common.AppLinkEntity
import com.ca.jalvabex.model.common.AppModuleEnums
import com.ca.jalvabex.customer.app.address_v2.cache.LocationStateEnum
import com.ca.jalvabex.model.common.TabEnums
import com.ca.jalvabex.model.message.AllUnreadMessageCountModel
import com.ca.jalvabex.model.order.evaluate.AppRateBean
import com.ca.jalvabex.model.order.evaluate.AppRateSceneType
import com.ca.jalvabex.model.restaurant.list.FeedbackDislikeReasonsBean
import com.ca.jalvabex.model.user.UserAddressModel
import com.ca.jalvabex.model.user.UserHonorInfoModel
import com.ca.jalvabex.remote_config.sync.RemoteConfigSync
import com.jalvabex.ca.map.model.LatLngCompat

import jalvabex.common.android.prompt.toast.FTToast

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainV2PagePresenter(private val context: Context) :
    BasePresenter<MainPageContact.View>(), MainPageContact.Presenter {

    private val mSearchConfigUseCase: SearchConfigUseCaseV2 by lazy { SearchConfigUseCaseV2(getLifecycleOwnerCompat()) }

    // 获取AppRate
    private val repository: OrderApiRepository by lazy { OrderApiRepository() }
    private var appRateUseCase: AppRateUseCase? = null

    private val mCommonApiRepository = CommonApiRepository()
    private val getTrackerParamsUseCase: GetTrackerParamsUseCase by lazy { GetTrackerParamsUseCase(getLifecycleOwnerCompat()) }//获取追踪赋能数据
    private val mMainTabBarUseCase: MainTabBarUseCase by lazy { MainTabBarUseCase(getLifecycleOwnerCompat(), mCommonApiRepository) }//获取Tab栏信息
    private val mGetTabBarLinkUseCase: GetTabLinkUseCase by lazy { GetTabLinkUseCase(getLifecycleOwnerCompat()) }
    private val mLoadRedPointCountUseCase: QueryAllRedPointsCountUseCase by lazy { QueryAllRedPointsCountUseCase(getLifecycleOwnerCompat()) }
    private val mRefreshTokenObserver = RefreshTokenLifecycleObserverImpl()//监听应用生命周期
    private val mHotConfigUseCase: HotConfigUseCase by lazy { HotConfigUseCase(getLifecycleOwnerCompat()) }//查询热更新配置
    private val mExtConfigUseCase: SearchConfigExtUseCase by lazy { SearchConfigExtUseCase(getLifecycleOwnerCompat()) }//扩展信息
    private val dislikeReasonsUseCase: QueryDislikeReasonsUseCase by lazy { QueryDislikeReasonsUseCase(getLifecycleOwnerCompat(), RestaurantApiRepository()) }//查询原因列表
    private val userHonorInfoUseCase: UserHonorInfoUseCase by lazy { UserHonorInfoUseCase(getLifecycleOwnerCompat(), UserApiRepository()) }

    override fun attachView(view: MainPageContact.View) {
        super.attachView(view)
        initIMConfiguration(context)
        initTokenAppLifecycleObserver()
        IMSdkHelper.getInstance().addDelegateListener(mIMSessionChangeListener)
        registerLoginObserver()
    }

    override fun detachView() {
        super.detachView()
        IMSdkHelper.getInstance().clearAllDelegateListener()
        IMSdkHelper.getInstance().unRegisterIMBroadcastReceiver(context)
        ActivityStackManager.getInstance().removeProcessLifecycleListener(mRefreshTokenObserver)
        IMSdkHelper.getInstance().removeDelegateListener(mIMSessionChangeListener)
        LoginSubscription.getInstance().unregisterLoginObserver(mLoginObserver)
    }


    /**
     * 初始化IM配置信息
     * @param context 上下文
     */
    private fun initIMConfiguration(context: Context) {
        val mIMSdkHelper = IMSdkHelper.getInstance()
        mIMSdkHelper.registerIMBroadcastReceiver(context)
        mIMSdkHelper.loginIM(null)
    }

    /**
     * 注册Token
     */
    private fun initTokenAppLifecycleObserver() {
        ActivityStackManager.getInstance().addProcessLifecycleListener(mRefreshTokenObserver)
    }

    /**
     * 注册登录状态观察者
     */
    private fun registerLoginObserver() {
        LoginSubscription.getInstance().registerLoginObserver(mLoginObserver)
    }

    /**
     * IM会话通知回调
     */
    private inner class IMSessionChangeListenerImpl : IMSessionChangeListener {
        override fun notifySessionChange() {
            queryIMUnreadCount()
            queryLocalLifeImUnReadNum()
        }
    }

    /**
     * 登录状态变化回调
     */
    private inner class LoginObserverImpl : LoginObserver {
        override fun onLoginIn(paramMap: MutableMap<String, String>?) {
            queryUserHonorInfo()
        }

        override fun onLoginOut() {
            getView()?.onQueryLocalLifeImUnReadNumSuccess(0)
            getView()?.onLoadMineRedPointsSuccess(0)
            getView()?.onLoadOrderRedPointsSuccess(0)
            AllMessageCountSubscription.getInstance()
                .notifyDataChanged(null)
            UserHonorCacheUtil.getInstance().clearCache()
            UserHonorInfoSubscription.getInstance().notifyDataChanged(null)
            TrackerParamCacheUtil.getInstance().clearCache()
        }
    }

    private val mIMSessionChangeListener: IMSessionChangeListener =
        IMSessionChangeListenerImpl()
    private val mLoginObserver: LoginObserver = LoginObserverImpl()

    override fun handlePageAnalytics() {
        FTLoginGioEventUtil.setUserState()
        UserEventTracker.instance.setVisitorAppByLoginState(FTApplication.getApp())
        UserEventTracker.instance.setChangeAddressByLoginState(FTApplication.getApp())
        AnalyticsManager.getFirebaseServer().setUserProperty(
            "app_open",
            mutableMapOf<String, Any?>(
                "country_wechatID" to "${
                    ApplicationMemory.getInstance().getCountryCode("CA")
                }_${ApplicationMemory.getInstance().wechatId}"
            ).toJson()
        )
    }

    /**
     * 请求主页配置信息
     * @param params Map<String, Any?>
     * @param successBlock ((SearchConfigBeanV2) -> Unit)?
     */
    private fun requestSearchConfig(
        params: Map<String, Any?>,
        successBlock: ((SearchConfigBeanV2) -> Unit)? = null
    ) {
        mSearchConfigUseCase.ktxExecute2Inner(
            UseCaseExecuteOption<Map<String, Any?>, SearchConfigBeanV2, ca.jalvabex.lib_net.base.ExtraData>().apply {
                request = params
                onSuccess = { result ->
                    result?.data?.let {
                        this@MainV2PagePresenter.getView()?.onRequestSearchConfigSuccess(it)
                        successBlock?.invoke(it)
                    }
                }
                completer = {
                    this@MainV2PagePresenter.getView()?.hideLoading()
                }
            }
        )
    }

    override fun changeLocation(location: LatLngCompat, successBlock: ((SearchConfigBeanV2) -> Unit)?) {
        getView()?.showLoading()
        requestSearchConfig(
            mutableMapOf(
                REQUEST_CONFIG_KEY_LAT to location.latitude,
                REQUEST_CONFIG_KEY_LNG to location.longitude,
                REQUEST_CONFIG_KEY_MATCH_USER to 0,
                AddressCacheUtils.PARAM_KEY_LOCATION_STATE to LocationStateEnum.LOCATION_STATUS_ENUM_8.state
            ),
            successBlock
        )
    }

    override fun changeHotCity(cityEntity: CityEntity, successBlock: ((SearchConfigBeanV2) -> Unit)?) {
        getView()?.showLoading()
        requestSearchConfig(
            mutableMapOf(
                REQUEST_CONFIG_KEY_LAT to "${cityEntity.lat}",
                REQUEST_CONFIG_KEY_LNG to "${cityEntity.lng}",
                REQUEST_CONFIG_KEY_MATCH_USER to 0,
                AddressCacheUtils.PARAM_KEY_LOCATION_STATE to LocationStateEnum.LOCATION_STATUS_ENUM_5.state,
                REQUEST_CONFIG_KEY_CITY_NAME to cityEntity.city?.takeIf { it.isNotNullOrEmptyOrBlank() },
                REQUEST_CONFIG_KEY_CITY_ID to cityEntity.cityId?.takeIf { it.isNotNullOrEmptyOrBlank() }
            ),
            successBlock
        )
    }

    override fun changeShippingAddress(
        userAddressModel: UserAddressModel,
        successBlock: ((SearchConfigBeanV2) -> Unit)?
    ) {
        getView()?.showLoading()
        requestSearchConfig(
            mutableMapOf(
                REQUEST_CONFIG_KEY_LAT to "${userAddressModel.latitude}",
                REQUEST_CONFIG_KEY_LNG to "${userAddressModel.longitude}",
                REQUEST_CONFIG_PLACE_ID to userAddressModel.placeId?.takeIf { it.isNotNullOrEmptyOrBlank() },
                AddressCacheUtils.PARAM_KEY_LOCATION_STATE to LocationStateEnum.LOCATION_STATUS_ENUM_1.state,
                REQUEST_CONFIG_ADDRESS_ID to if (userAddressModel.id > 0) "${userAddressModel.id}" else null,
                REQUEST_CONFIG_KEY_MATCH_USER to (if (userAddressModel.id > 0) 1 else 0)
            ),
            successBlock
        )
    }

    override fun changeCity(cityBean: CityBean, successBlock: ((SearchConfigBeanV2) -> Unit)?) {
        getView()?.showLoading()
        requestSearchConfig(
            mutableMapOf(
                REQUEST_CONFIG_KEY_LAT to "${cityBean.lat}",
                REQUEST_CONFIG_KEY_LNG to "${cityBean.lng}",
                REQUEST_CONFIG_KEY_MATCH_USER to 0,
                AddressCacheUtils.PARAM_KEY_LOCATION_STATE to LocationStateEnum.LOCATION_STATUS_ENUM_5.state,
                REQUEST_CONFIG_KEY_CITY_NAME to cityBean.city?.takeIf { it.isNotNullOrEmptyOrBlank() },
                REQUEST_CONFIG_KEY_CITY_ID to cityBean.cityId?.takeIf { it.isNotNullOrEmptyOrBlank() }
            ),
            successBlock
        )
    }

    override fun changeSearchAddress(searchModel: AddressSearchModel, successBlock: ((SearchConfigBeanV2) -> Unit)?) {
        getView()?.showLoading()
        val location: AddressLocationModel? = searchModel.location

        requestSearchConfig(
            mutableMapOf(
                REQUEST_CONFIG_KEY_LAT to (location?.lat ?: "0"),
                REQUEST_CONFIG_KEY_LNG to (location?.lon ?: "0"),
                REQUEST_CONFIG_KEY_MATCH_USER to 0,
                AddressCacheUtils.PARAM_KEY_LOCATION_STATE to LocationStateEnum.LOCATION_STATUS_ENUM_2.state,
                REQUEST_CONFIG_PLACE_ID to searchModel.placeId?.takeIf { it.isNotNullOrEmptyOrBlank() }
            ),
            successBlock
        )
    }

    override fun queryAppRateDialog() {
        if (appRateUseCase == null) {
            appRateUseCase = AppRateUseCase(getLifecycleOwnerCompat(), repository)
            return
        }
        if (AppRateCacheManager.isNeedRequestAppRate()) {
            appRateUseCase?.ktxExecute2Inner(
                UseCaseExecuteOption<String, AppRateBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
                    request = AppRateSceneType.SCENE_HOME.type
                    onSuccess = {
                        val bean = it?.data
                        if (bean != null && bean.alert == true) {
                            getView()?.showAppRateDialog(bean.apply { scene = AppRateSceneType.SCENE_HOME.type })
                        }
                    }
                    supportLogin = false
                    apiErrorAutoToast = false
                    supportLogin = false
                    bizCommonToast = { false }
                    errorToast = { false }
                }
            )
        }
    }

    override fun queryTrackerParams() {
        if (UserInfoHolder.getmInstance().isLogin()) {
            var trackerParamCacheBean = TrackerParamCacheUtil.getInstance().cacheData
            // A cache entry younger than 15 minutes needs no refresh
            if (trackerParamCacheBean?.timeStamp != null &&
                System.currentTimeMillis() - (trackerParamCacheBean.timeStamp ?: 0) <= TimeUnit.MINUTES.toMillis(15)
            ) {
                trackerParamCacheBean = null
            }
            if (trackerParamCacheBean != null) {
                getTrackerParamsUseCase.ktxExecute2Inner(
                    UseCaseExecuteOption<Unit, TrackerParamData?, ca.jalvabex.lib_net.base.ExtraData?>().apply {
                        supportLogin = false
                        apiErrorAutoToast = false
                        supportLogin = false
                        bizCommonToast = { false }
                        errorToast = { false }
                    }
                )
            }
        }
    }

    override fun dealDeepLink(activity: FragmentActivity, intentBean: MainIntentBean?, delay: Long) {
        activity.lifecycleScope.launch {
            dealDeepLinkInternal(
                delay = delay,
                presenter = this@MainV2PagePresenter,
                activity = activity,
                intentBean = intentBean
            )
        }
    }

    override fun queryApplicationConfiguration() {
        mHotConfigUseCase.ktxExecute2Inner(
            UseCaseExecuteOption<Void, HotConfigBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
                onSuccess = {
                    if (it?.data?.isOpenRemoteConfigServer != false) {
                        RemoteConfigSync.startSync()
                    } else {
                        RemoteConfigSync.stopSync()
                    }
                }
                supportLogin = false
                apiErrorAutoToast = false
                supportLogin = false
                bizCommonToast = { false }
                errorToast = { false }
            }
        )
        mExtConfigUseCase.ktxExecute2Inner(
            UseCaseExecuteOption<Unit, ca.jalvabex.common.entity.SearchExtConfigBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
                supportLogin = false
                apiErrorAutoToast = false
                supportLogin = false
                bizCommonToast = { false }
                errorToast = { false }
            }
        )
        dislikeReasonsUseCase.ktxExecute2Inner(
            UseCaseExecuteOption<Void, List<FeedbackDislikeReasonsBean>, ca.jalvabex.lib_net.base.ExtraData>().apply {
                supportLogin = false
                apiErrorAutoToast = false
                supportLogin = false
                bizCommonToast = { false }
                errorToast = { false }
            }
        )
    }

    override fun queryUserHonorInfo() {
        if (!UserInfoHolder.getmInstance().isLogin) return
        userHonorInfoUseCase.ktxExecute2Inner(
            UseCaseExecuteOption<Any?, UserHonorInfoModel, ca.jalvabex.lib_net.base.ExtraData>().apply {
                onSuccess = {
                    val honor = it?.data
                    if (honor != null) {
                        UserHonorCacheUtil.getInstance().userHonorData = honor
                        UserHonorInfoSubscription.getInstance()
                            .notifyDataChanged(it.data)
                    }
                }
                supportLogin = false
                apiErrorAutoToast = false
                supportLogin = false
                bizCommonToast = { false }
                errorToast = { false }
            }
        )

    }

    override fun loadTabBarData(context: Context) {
        getView()?.onLoadTabBarDataSuccess(localWmHomeTab(), true)
        mMainTabBarUseCase.execute {
            it?.takeIf { tabs -> tabs.isNotEmpty() }?.let {
                this@MainV2PagePresenter.getView()?.onLoadTabBarDataSuccess(it.toTab(), false)
            }
        }
    }

    override fun dispatchTabBarSelect(manager: FragmentManager, preTab: TabEnums?, directTab: TabEnums) {
        MainFragmentsDelegate.changeMainPageFragment(manager, preTab?.name, directTab.name)
        loadRedPoints()
    }

    override fun dispatchRefreshHomePage(manager: FragmentManager) {
        (manager.findFragmentByTag("Home")?.takeIf { it.isAdded && it.isVisible } as? OnWMRefreshTabClickListener)
            ?.onRefreshTabClick()
    }

    override fun handleTabBarSelectIntercept(context: Context, tab: TabEnums) {
        loadTabBarLinkData(context, tab.name)
    }

    override fun loadRedPoints() {
        mLoadRedPointCountUseCase.ktxExecute2Inner(
            UseCaseExecuteOption<Any?, AllUnreadMessageCountModel, ca.jalvabex.lib_net.base.ExtraData>().apply {
                onSuccess = {
                    getView()?.onLoadMineRedPointsSuccess(it?.data?.totalUnreadCount ?: 0)
                    getView()?.onLoadOrderRedPointsSuccess(it?.data?.orderTabUnreadCount ?: 0)
                    AllMessageCountSubscription.getInstance().notifyDataChanged(it?.data)
                }
                supportLogin = false
                apiErrorAutoToast = false
                supportLogin = false
                bizCommonToast = { false }
                errorToast = { false }
            }
        )
    }

    override fun dispatchOrderListChanged(manager: FragmentManager) {
        (manager.findFragmentByTag("Orders")?.takeIf { it.isAdded } as? OnOrderListTabChangeListener)?.onTabChanged(0)
    }

    override fun dispatchAccountChanged(manager: FragmentManager) {
        (manager.findFragmentByTag("Account")?.takeIf { it.isAdded } as? OnAccountTabChangeListener)?.onTabChanged()
    }

    override fun dispatchMainTabBarChanged(manager: FragmentManager, tab: AppModuleEnums) {
        (manager.findFragmentByTag("Home")?.takeIf { it.isAdded } as? OnMainTabBarChangeListener)?.dispatchMainTabBarChange(tab)
    }

    override fun queryLocalLifeImUnReadNum() {
        getLifecycleOwnerCompat()?.lifecycleScope?.launch {
            val count = withContext(Dispatchers.IO) {
                localLifeUnReadNum()
            }
            getView()?.onQueryLocalLifeImUnReadNumSuccess(count)
        }
    }

    override fun dispatchOnRequestPermissionsResult(
        fragmentManager: FragmentManager,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        (fragmentManager.findFragmentByTag("Home")
            ?.takeIf { it.isAdded && it.isVisible } as? OnMainPageFlutterLifecycleListener)
            ?.dispatchOnRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun dispatchOnActivityResult(fragmentManager: FragmentManager, requestCode: Int, resultCode: Int, data: Intent?) {
        (fragmentManager.findFragmentByTag("Home")
            ?.takeIf { it.isAdded && it.isVisible } as? OnMainPageFlutterLifecycleListener)
            ?.dispatchOnActivityResult(requestCode, resultCode, data)
    }

    override fun dispatchOnUserLeaveHint(fragmentManager: FragmentManager) {
        (fragmentManager.findFragmentByTag("Home")
            ?.takeIf { it.isAdded && it.isVisible } as? OnMainPageFlutterLifecycleListener)
            ?.dispatchOnUserLeaveHint()
    }

    override fun dispatchOnPostResume(fragmentManager: FragmentManager) {
        (fragmentManager.findFragmentByTag("Home")
            ?.takeIf { it.isAdded && it.isVisible } as? OnMainPageFlutterLifecycleListener)
            ?.dispatchOnPostResume()
    }

    override fun dispatchOnTrimMemory(fragmentManager: FragmentManager, level: Int) {
        (fragmentManager.findFragmentByTag("Home")
            ?.takeIf { it.isAdded && it.isVisible } as? OnMainPageFlutterLifecycleListener)
            ?.dispatchOnTrimMemory(level)
    }

    private fun loadTabBarLinkData(context: Context, type: String) {
        mGetTabBarLinkUseCase.ktxExecute2Inner(
            UseCaseExecuteOption<String, TabLinkBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
                request = type
                onSuccess = {
                    it?.data?.appLink?.takeIf { link -> link.isNotNullOrEmptyOrBlank() }?.also { link ->
                        LinkSkipActivityManager.skipActivity(context, link, "1")
                    } ?: FTToast.showToast(BaseApplication.getApplication(), R.string.main_bottom_tab_link_error)
                    it?.data?.restId?.takeIf { id -> id.isNotNullOrEmptyOrBlank() }?.also { restId ->
                        GrowingIOUtils.initGrowingIo(GioBaseEventTracker.report3rdTabClick(restId))
                    }

                }
                apiError = { _, _, _ ->
                    FTToast.showToast(BaseApplication.getApplication(), R.string.main_bottom_tab_link_error)
                }
                apiErrorAutoToast = false
            }
        )
    }

    fun dealLinkEntity(activity: FragmentActivity, linkEntity: AppLinkEntity?) {
        linkEntity?.let {
            LinkSkipHelper.getInstants().skipFromLink(it)
        }
    }

    /**
     * 获取IM消息未读消息数
     */
    private fun queryIMUnreadCount() {
        getLifecycleOwnerCompat()?.lifecycleScope?.launch {
            val count = withContext(Dispatchers.IO) {
                iMUnreadCount()
            }
            val subscription = AllMessageCountSubscription.getInstance()
            val cacheMessageData = subscription.cacheMessageData
            cacheMessageData?.updateIMUnreadCount(count)
            subscription.notifyDataChanged(cacheMessageData)
            getView()?.onLoadMineRedPointsSuccess(cacheMessageData?.totalUnreadCount ?: 0)
        }
    }

    companion object {
        private const val REQUEST_CONFIG_KEY_LAT = "lat"
        private const val REQUEST_CONFIG_KEY_LNG = "lng"
        private const val REQUEST_CONFIG_KEY_MATCH_USER = "matchUser"
        private const val REQUEST_CONFIG_KEY_CITY_NAME = "cityName"
        private const val REQUEST_CONFIG_KEY_CITY_ID = "cityId"
        private const val REQUEST_CONFIG_PLACE_ID = "placeId"
        private const val REQUEST_CONFIG_ADDRESS_ID = "addressId"
    }
}
