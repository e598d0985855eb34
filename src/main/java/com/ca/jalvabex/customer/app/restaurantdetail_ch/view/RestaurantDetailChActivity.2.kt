package com.ca.jalvabex.customer.app.restaurantdetail_ch.view

import android.util.Pair
import androidx.lifecycle.lifecycleScope
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.mvvm.state.UIState
import ca.jalvabex.common.base.view.KTXSupportReportTrackBaseActivity
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.net.BusinessErrorHunter
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.AppConstants
import com.ca.jalvabex.customer.app.analytics.adjust.event.AdjustPageViewEventTracker
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.RestaurantGioEventTracker
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.RestaurantDetailManager
import com.ca.jalvabex.customer.app.restaurantdetail.observer.ChRestaurantDetailViewModel
import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshHost
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailChContact
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter.RestaurantDetailChPresenter
import com.ca.jalvabex.customer.databinding.RestaurantDetailChActivityLayoutBinding
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

open class RestaurantDetailChActivity : KTXSupportReportTrackBaseActivity<RestaurantDetailChActivityLayoutBinding, RestaurantDetailChPresenter>(),
    RestaurantDetailChContact.View,
    RestaurantDetailChContact.ShopCartDataLoader,
    RestaurantPursuitRefreshHost{

    private lateinit var chRestaurantViewModel: ChRestaurantDetailViewModel
    private var data: ChRestaurantDetailBean? = null
    private var pageModel: RestaurantDetailPageModel? = null
    private var selectedShippingType = 1

    /**
     * 合并请求店铺详情数据
     */
    private fun zipRequestRestaurantInfo(shippingType: Int? = null, isRefresh: Boolean? = true) {
        // A missing restaurant id stops here, before the loading dialog or a refresh session is
        // started. When the shipping type is unknown, it is reported as -1.
        if (pageModel?.encryptedRestaurantId.isNullOrEmpty()) {
            RestaurantDetailManager.instance.reportSentryForRestaurantIdEmptyError(
                ApplicationMemory.instance.wechatId,
                pageModel?.shippingType ?: -1
            )
            return
        }
        if (isRefresh == true) {
            showLoadingDialog()
        }
        // A null session means no refresh is started. The same session object is later handed back
        // with the result, so the start and finish calls stay paired.
        val session = getPursuitRefresh().beginFullRefresh() ?: return
        // Shipping type is chosen in order: the explicit argument, then the page model's value,
        // then 1.
        getRestaurantDetailChViewModel().zipData(pageModel = pageModel,shippingType ?: pageModel?.shippingType ?:1, getSessionId()){ result ->
            getPursuitRefresh().finishFullRefresh(session,result)
        }
    }


    private fun observeRestaurantDetailChViewModel() {
        getRestaurantDetailChViewModel().uiState.onEach { uiState ->
            //请求成功
            if (uiState is UIState.Success<*>) {
                // Both the success and error states need the zip data. A null result goes to the
                // error view instead of being processed.
                uiState.result as RestaurantDetailChZipData? ?: kotlin.run {
                    showRestaurantZipErrorInfo()
                    return@onEach
                }
                disposeRestaurantInfoResult(
                    uiState.result,
                    ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode, null
                )
            } else if (uiState is UIState.Error) {
                // Error states must also carry zip data, because the status code and message are
                // read from the state itself.
                uiState.result as RestaurantDetailChZipData? ?: kotlin.run {
                    showRestaurantZipErrorInfo()
                    return@onEach
                }
                //请求失败
                disposeRestaurantInfoResult(
                    uiState.result,
                    uiState.code, uiState.msg
                )
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * 處理詳情接口請求結果
     */
    private fun disposeRestaurantInfoResult(
        data: RestaurantDetailChZipData,
        restaurantCode: Int?,
        restaurantMessage: String?
    ) {
        dismissLoadingDialog()
        // The zip data is rewrapped as a response so that initRestaurantInfo can branch on the
        // status code. A missing code becomes -1, which never matches the success code.
        val restaurantResponse = BaseResponse2<ChRestaurantDetailBean, ExtraData>()
        restaurantResponse.code = restaurantCode ?: -1
        restaurantResponse.message = restaurantMessage
        restaurantResponse.data = data.data
        //control model update
        updateContentView()
        //init model protocol
        initViewModule()
        //init category info, goods protocol
        initCategoryInfo(data.category)
        //init restaurant base view
        initRestaurantView()
        //init restaurant info
        initRestaurantData()
        initRestaurantInfo(restaurantResponse,data.category)
        //init restaurant attribute info
        initAttributeInfo(data.discount)

        initRecommendGoodsInfo(data.recommend)
    }

    /**
     * 展示店铺信息接口请求错误信息
     */
    private fun showRestaurantZipErrorInfo(){
        // On the error path, categories, fragments and dialogs are never set up. The skeleton is
        // hidden here because no content will replace it.
        dismissLoadingDialog()
        updateContentView()
        initViewModule()
        initRestaurantView()
        initRestaurantData()
        hideSkeletonScreen()
        showRestaurantErrorInfo()
    }

    //显示新cop 弹窗
    private fun displayRestaurantStatusDialog(){
        // The popup is looked up by the currently selected shipping type and appears only when its
        // show flag is true.
        data?.findPopupInfoByShippingType(selectedShippingType)?.let { popupInfo ->
            if (popupInfo.show == true){
                RestaurantStatusChBottomSheetDialogFragment.displayBottomSheetDialog(supportFragmentManager,popupInfo,data?.restaurantId,selectedShippingType){
                    (viewBinding as RestaurantDetailChActivityLayoutBinding).shopCartCard.miniShopCartBean?.let {
                        // After the dialog is dismissed, the mini cart is shown again only if the
                        // binding already holds one.
                        fromAgainOrderShowMiniShop(it)
                    }
                }
            }
        }
    }

    /**
     * 更新页面
     */
    private fun updateContentView() {
        //重新加载
        RestaurantDetailChActivityLayoutBinding.inflate(layoutInflater)
            .let { newViewBinding ->
                delegate.setContentView(newViewBinding.root)
                // The binding field is replaced so that later reads of viewBinding, such as the
                // shop-cart card, use the new layout.
                mViewBinding = newViewBinding
            }
    }


    /**
     * 商品分类
     */
    private fun initCategoryInfo(categoryData: RestaurantGoodsCategoryBean?) {
        // Shipping type 99 skips category handling entirely. Neither a goods request nor an
        // empty-list notification is sent.
        if (categoryData?.shippingType == 99){
            return
        }
        // Only non-null entries count, so a list made up entirely of nulls is handled as empty.
        if (categoryData?.categories.orEmpty().any { it != null }) {
            //获取第一个item的goods数据
            supportPresenter.requestFirstPageGoodsList(categoryData)
            //分类接口和迷你购物车接口同时请求
            //获取拼单状态
            val shopId = if (!categoryData?.shopId.isNotNullOrEmptyOrBlank()) pageModel?.encryptedRestaurantId else categoryData?.shopId
            val sn = if (!categoryData?.sn.isNotNullOrEmptyOrBlank()) getSnByShippingType(categoryData?.shippingType ?: 1) else categoryData?.sn
            requestMiniShopCart(shopId, sn, categoryData?.cartId, categoryData?.shippingType ?: 1,false)
        } else {
            //没有分类数据，通知空商品列表
            chRestaurantViewModel.firstPageGoodsListDataObserved(Pair(categoryData?.shippingType ?: 1 ,null))
        }
    }

    /**
     * 店铺详情页
     */
    private fun initRestaurantInfo(restaurantResponse: BaseResponse2<ChRestaurantDetailBean, ExtraData>?,categoryBean: RestaurantGoodsCategoryBean?) {
        //店铺详情页
        if (restaurantResponse?.code == ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode && restaurantResponse.data != null) {
            // The trace source is cleared once a detail loads successfully, so later reloads do
            // not carry it.
            pageModel?.traceSource = null
            restaurantDetailSuccess(restaurantResponse.data)
            sendShippingTypeNotSameGio(restaurantResponse.data)
            //添加Fragment
            addFragments(categoryBean)
            //展示弹窗
            displayRestaurantStatusDialog()
        } else if (restaurantResponse?.code == AppConstants.RestaurantStatus.DELETED.value){
            showRestaurantErrorInfo()
        }else if (restaurantResponse?.code == 1301) {
            //店铺不存在
            showRestaurantErrorInfo()
            RestaurantDetailManager.instance.reportSentryRestaurantFindNothing(pageModel?.encryptedRestaurantId)
        } else {
            // A business error shows the error view and starts the handler. Its callback re-runs
            // the whole zip request, so that retry goes through this method again.
            val businessError = BusinessErrorHunter.instance.isBusinessErrorCode(restaurantResponse?.code ?: -1)
            if (businessError) {
                val response = restaurantResponse?.code ?: -1
                RestaurantDetailManager.instance.reportSentryRestaurantCaptchaWar(pageModel?.encryptedRestaurantId)
                BusinessErrorHunter.instance.notifyBusiness(code = response, msg = restaurantResponse?.message) {
                    zipRequestRestaurantInfo()
                    RestaurantDetailManager.instance.reportSentryRestaurantCaptchaSuccess(pageModel?.encryptedRestaurantId)
                }
                showRestaurantErrorInfo()
            } else {
                showEmptyPageView()
            }
        }
        //数据异常，上报不正常的情况
        if (restaurantResponse == null || restaurantResponse.code != ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode) {
            // This report runs for every non-success code, in addition to the branch handling
            // above.
            RestaurantDetailManager.instance.reportSentryRestaurantDetailError(
                pageModel?.encryptedRestaurantId,
                pageModel?.shippingType ?: 1,
                pageModel?.sn,
                restaurantResponse?.message,
                restaurantResponse?.code
            )
        }
    }

    /**
     * 店铺详情 success
     */
    private fun restaurantDetailSuccess(restaurantResponse: ChRestaurantDetailBean?) {
        val restaurantId = restaurantResponse?.restaurantId
        // A non-empty restaurant id is required before any content is shown. Without it, the empty
        // page is shown instead.
        if (restaurantResponse != null && !restaurantId.isNullOrEmpty()) {
            // The presenter cache is cleared before the new detail is drawn.
            supportPresenter.clearCache()
            showContentPageView(restaurantResponse)
            onRestDetailsView(restaurantResponse)
            supportPresenter.requestRestaurantLocation(restaurantId)
            supportPresenter.queryRestaurantShareInfo(
                restaurantId, restaurantResponse.currentShippingType, pageModel?.sn)
        } else {
            if (restaurantId.isNullOrEmpty()) {
                // 如果店铺ID为空了，上报一下
                RestaurantDetailManager.instance.reportSentryForRestaurantIdEmptyError(
                    uuid = ApplicationMemory.instance.wechatId,
                    shippingType = restaurantResponse?.currentShippingType ?: pageModel?.shippingType ?: -1
                )
            }
            showEmptyPageView()
        }
    }

    /**
     * 店铺详情页浏览埋点
     */
    private fun onRestDetailsView(data: ChRestaurantDetailBean) {
        val isStorewide = if (data.isAgentBuyRestaurant) "1" else "0" // 全店代购
        GrowingIOUtils.initGrowingIo(
            RestaurantGioEventTracker.restDetailsView(
                data.restaurantId,
                isStorewide,
                data.currentShippingType.toString()
            )
        )
        AdjustPageViewEventTracker.sendRestaurantPageViewEvent()
    }

    /**
     * 店铺打折信息 success
     */
    private fun initAttributeInfo(attributeData: ChRestaurantDetailDiscountBean?) {
        //返回店铺打折信息
        attributeData?.let {
            // The discount is cached under the selected shipping type before the view is updated
            // with it.
            supportPresenter.setDetailAttributeCacheBean(getSelectedShippingType(), it)
            updateRestaurantDetailAttribute(getSelectedShippingType(), it, false)
            RestaurantDetailManager.instance.reportSentryRestaurantCartIdEmpty(
                data ?.restaurantId,
                getSelectedShippingType(),
                pageModel?.sn,
                it,
                "中文版合并请求"
            )
        }
    }
}
