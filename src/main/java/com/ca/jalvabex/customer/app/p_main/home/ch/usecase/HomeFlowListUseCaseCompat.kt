/*
 * Loads one page of the Chinese home flow through HomeFlowListApiService and turns the server's
 * blocks into list rows (ChHomeFlowListData) that the adapter reads by view type. getObserver maps
 * each response and keeps its code and message. convertData drops unusable blocks while keeping
 * the server order. Loading is drawn by a LoadingDialogDelegateFactory in the style set by
 * loadingType, not by the base class dialog, and isShowLoading lets callers switch the dialog off
 * beforehand.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.usecase

import android.app.Dialog
import android.content.Context

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.p_main.home.ch.model.BlocksBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListData
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChHomeFlowListUIModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChInformationListBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.HomeFlowViewTag
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.loading.LoadingDialogDelegateFactory
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.loading.LoadingDialogType
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.restaurants.Constants
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity
import com.ca.jalvabex.model.isNotNullOrEmptyOrBlank

import io.reactivex.Observable

/**
 * 中文首页信息流：请求首页信息流接口，把服务端的模块（blocks）转成列表的行
 */
class HomeFlowListUseCaseCompat(owner: LifecycleOwner) :
    LoadingNetUseCase<RestaurantListRequestEntity, ChHomeFlowListData, ExtraData>(owner) {

    /**
     * Loading is shown and hidden through this factory instead of the base class dialog.
     */
    private val loadingFactory = LoadingDialogDelegateFactory()

    /**
     * 自定义 Loading 展现形式; set it before the request starts.
     */
    var loadingType: LoadingDialogType = LoadingDialogType.NORMAL

    /**
     * Whether the next request shows the loading dialog (the base class flag, for callers outside
     * this package).
     */
    var isShowLoading: Boolean
        /**
         * Renamed on the JVM, so Java callers reach this property as isShowLoadingFlag and
         * setShowLoadingFlag.
         */
        @JvmName("isShowLoadingFlag") get() = showLoading
        @JvmName("setShowLoadingFlag") set(value) {
            showLoading = value
        }

    /**
     * Returning null means no base class dialog is built; the overrides below draw loading through
     * loadingFactory instead.
     */
    override fun createLoadingDialog(context: Context?): Dialog? {
        return null
    }

    /**
     * Nothing is shown when there is no context or the flag is off. The delegate itself skips the
     * show when the dialog is already up.
     */
    override fun showLoading() {
        getContext()?.apply {
            if (showLoading) {
                loadingFactory.createLoadingDialog(this, loadingType).showLoading()
            }
        }
    }

    /**
     * Hides regardless of the flag. The factory returns the delegate cached for this context and
     * loadingType, so this closes the dialog that a show with the same pair opened. A dialog that
     * is not showing is left alone.
     */
    override fun dismissLoading() {
        getContext()?.apply {
            loadingFactory.createLoadingDialog(this, loadingType).dismissLoading()
        }
    }

    /**
     * Rewraps the response: code and message are copied as is, data becomes the list rows.
     */
    override fun getObserver(requestData: RestaurantListRequestEntity): Observable<BaseResponse2<ChHomeFlowListData, ExtraData>> {
        // Each emission becomes a new response object whose data is already list rows, so
        // subscribers never see ChInformationListBean.
        return FTRetrofitClientV3.getService(HomeFlowListApiService::class.java)
            .queryFlowList(requestData)
            .map {
                BaseResponse2<ChHomeFlowListData, ExtraData>().also { response ->
                    response.code = it.code
                    response.message = it.message
                    response.data = convertData(it.data)
                }
            }
    }

    /**
     * Keeps the server order of the blocks; null blocks, blocks without their data and blocks of
     * an unknown type are dropped. A null page gives an empty list with no next page.
     */
    private fun convertData(data: ChInformationListBean?): ChHomeFlowListData {
        // Example: blocks [normal restaurant block, null, block of an unknown type] give one row
        // with type 1. A null page or null blocks give an empty list.
        val uiList = data?.blocks?.filterNotNull()?.mapNotNull { it.convertToUIModule() } ?: emptyList()
        // hasNext is true only when the server sent true; null or a missing page both count as no
        // next page.
        return ChHomeFlowListData(data?.sessionId, data?.hasNext == true, uiList)
    }

    /**
     * Each branch picks the block field that holds its data, plus a tag. A null field returns
     * null, so the block is dropped instead of giving a row without data. The three banner types
     * read the same bannerBlockData and differ only in tag.
     */
    private fun BlocksBean.convertToUIModule(): ChHomeFlowListUIModuleBean? {
        val tag: HomeFlowViewTag
        val rowData: Any
        when (type) {
            Constants.InformationFlowItemType.NORMAL_RESTAURANT.typeName -> {
                rowData = normalBlockData?.restaurant ?: return null
                tag = HomeFlowViewTag.NORMAL_RESTAURANT
            }
            Constants.InformationFlowItemType.RESTAURANT_GOODS.typeName -> {
                // The same restaurant block gives either an ad card or a plain goods card, decided
                // by its promoteType.
                val restaurant = restaurantBlockData?.restaurant ?: return null
                rowData = restaurant
                tag = restaurant.restaurantGoodsViewTag()
            }
            Constants.InformationFlowItemType.RECOMMEND_RESTAURANT.typeName -> {
                rowData = speedShopBlockData ?: return null
                tag = HomeFlowViewTag.RECOMMEND_RESTAURANTS
            }
            Constants.InformationFlowItemType.RECOMMEND_GOODS_BIG.typeName -> {
                rowData = discountProductBlockData ?: return null
                tag = HomeFlowViewTag.RECOMMEND_GOODS
            }
            Constants.InformationFlowItemType.RECOMMEND_BANNER.typeName -> {
                rowData = bannerBlockData ?: return null
                tag = HomeFlowViewTag.RECOMMEND_BANNER
            }
            Constants.InformationFlowItemType.DOUBLE_BANNER.typeName -> {
                rowData = bannerBlockData ?: return null
                tag = HomeFlowViewTag.DOUBLE_BANNER
            }
            Constants.InformationFlowItemType.DOUBLE_THREE_BANNER.typeName -> {
                rowData = bannerBlockData ?: return null
                tag = HomeFlowViewTag.DOUBLE_THREE_BANNER
            }
            Constants.InformationFlowItemType.COUPON_PACKAGE_BANNER.typeName -> {
                rowData = couponPackageBlockData ?: return null
                tag = HomeFlowViewTag.COUPON_PACKAGE_BANNER
            }
            Constants.InformationFlowItemType.DINE_IN_PRODUCT.typeName -> {
                rowData = dineInGroupBlockData ?: return null
                tag = HomeFlowViewTag.DINE_IN_GROUP
            }
            Constants.InformationFlowItemType.ORDER_TASK.typeName -> {
                rowData = collectOrderTaskInfo ?: return null
                tag = HomeFlowViewTag.ORDER_TASK
            }
            Constants.InformationFlowItemType.VIP_TASK.typeName -> {
                rowData = membershipOrderTaskInfo ?: return null
                tag = HomeFlowViewTag.MEMBER_TASK
            }
            Constants.InformationFlowItemType.EN_FLOW_MIDDLE_BANNER.typeName -> {
                // Middle and top banner blocks share adwareBannerBlockDataVo and are converted to
                // MarketingAdsBannerDataModel for their rows.
                rowData = adwareBannerBlockDataVo?.toMarketingAdsBannerDataModel() ?: return null
                tag = HomeFlowViewTag.MIDDLE_BANNER
            }
            // This case compares against a typeName from Constants.InformationModuleStyle, not
            // InformationFlowItemType like the others.
            Constants.InformationModuleStyle.TOP_BANNER.typeName -> {
                rowData = adwareBannerBlockDataVo?.toMarketingAdsBannerDataModel() ?: return null
                tag = HomeFlowViewTag.TOP_BANNER
            }
            else -> return null
        }
        // The row's view type is the tag's code, and the block's tracking data goes with the row
        // unchanged.
        return ChHomeFlowListUIModuleBean(tag.code, rowData, dataTracking)
    }

    /**
     * 带商品的门店：推广门店（有 promoteType）是广告卡片，其余是普通的门店+商品卡片
     */
    private fun MiniRestaurantItemBean.restaurantGoodsViewTag(): HomeFlowViewTag =
        if (isNotNullOrEmptyOrBlank(promoteType)) HomeFlowViewTag.RESTAURANT_GOODS_AD else HomeFlowViewTag.RESTAURANT_GOODS
}
