/*
 * Fetches the restaurant list through the repository and rebuilds each response as a home feed
 * model, keeping the response code and message but replacing the data. getObserver maps the
 * repository stream, and convetData walks the non-null blocks, turning each recognised component
 * kind into an EnHomeInformationModuleBean that holds its view type, its converted model and the
 * raw block. Blocks of any other kind are dropped. Loading UI never uses a Dialog. It goes through
 * a factory, and the style passed to that factory is whichever one was last set with
 * setLoadingType when showLoading or dismissLoading runs.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.usecase

import android.app.Dialog
import android.content.Context

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.main.view.adapter_en.EnHomeInformationComponentType
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.convertToEnAdsBannerModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.convertToEnCategoryModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.convertToEnCollectOrderTaskModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.convertToEnDineInProductModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.convertToEnDoubleBannerModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.convertToEnDoubleThreeBannerModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.convertToEnMemberShipOrderModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.convertToEnRecommendGoodsModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.convertToEnRecommendRestaurantsModel
import com.ca.jalvabex.customer.app.main.view.adapter_en.ktx.convertToEnRestaurantNormalModel
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModel
import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.loading.LoadingDialogDelegateFactory
import com.ca.jalvabex.customer.app.p_main.home.ch.usecase.loading.LoadingDialogType
import com.ca.jalvabex.customer.app.p_restaurant.common.api.RestaurantCommonApiRepository
import com.ca.jalvabex.customer.app.restaurants.model.InformationListBean
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean
import com.ca.jalvabex.customer.app.restaurants.usecase.RestaurantListRequestEntity

import io.reactivex.Observable

/**
 * 门店列表接口数据转成首页信息流数据
 */
class RestaurantListUseCaseCompat(
    owner: LifecycleOwner,
    private val repository: RestaurantCommonApiRepository
) :
    LoadingNetUseCase<RestaurantListRequestEntity, EnHomeInformationModel, ExtraData>(owner) {

    /**
     * Asked for a loading delegate anew on every showLoading and dismissLoading call, with the
     * current context and style.
     */
    private val loadingFactory = LoadingDialogDelegateFactory()
    /**
     * Stays NORMAL until setLoadingType is called.
     */
    private var loadingStyleType = LoadingDialogType.NORMAL
    /**
     * Gives callers the same repository instance that getObserver queries.
     */
    fun getRepository(): RestaurantCommonApiRepository {
        return repository
    }

    /**
     * Takes effect on the next showLoading or dismissLoading. Changing it while loading is visible
     * changes the style that dismissLoading passes to the factory.
     */
    fun setLoadingType(type: LoadingDialogType) {
        this.loadingStyleType = type
    }

    /**
     * No Dialog is built here; showLoading and dismissLoading below draw the loading UI through
     * loadingFactory instead.
     */
    override fun createLoadingDialog(context: Context?): Dialog? {
        return null
    }

    /**
     * Does nothing when there is no context or when isShowLoading is false.
     */
    override fun showLoading() {
        getContext()?.apply {
            // The qualified this is needed because inside apply the receiver is the Context, not
            // the use case.
            if (this@RestaurantListUseCaseCompat.isShowLoading) {
                loadingFactory.createLoadingDialog(this, loadingStyleType).showLoading()
            }
        }
    }

    /**
     * Unlike showLoading, this skips the isShowLoading check, so a dismiss is requested whenever a
     * context exists.
     */
    override fun dismissLoading() {
        getContext()?.apply {
            loadingFactory.createLoadingDialog(this, loadingStyleType).dismissLoading()
        }
    }

    /**
     * Each emitted response becomes a fresh BaseResponse2 with the same code and message. Errors
     * in the repository stream pass through map unchanged.
     */
    override fun getObserver(requestData: RestaurantListRequestEntity): Observable<BaseResponse2<EnHomeInformationModel, ExtraData>> {
        return repository.queryRestaurantList(requestData)
            .map {
                BaseResponse2<EnHomeInformationModel, ExtraData>().also { response ->
                    response.code = it.code
                    response.message = it.message
                    // The as cast lets a null payload through as null, but a payload of another
                    // type throws ClassCastException inside map. A null payload still yields a
                    // model with hasNext false, a null sessionId and an empty list.
                    response.data =
                        convetData((it.data as InformationListBean?))
                }
            }
    }


    /**
     * Output order follows block order. For example, blocks [null, NORMAL_RESTAURANT,
     * DOUBLE_BANNER with one banner, an unknown type] give a list with only the restaurant entry.
     */
    private fun convetData(data: InformationListBean?): EnHomeInformationModel {
        val dataList: MutableList<EnHomeInformationModuleBean> = mutableListOf()
        // Null blocks are removed first. A null data or null blocks list leaves dataList empty.
        data?.blocks?.filterNotNull()?.forEach { bean: InformationModuleBean ->
            when (bean.type) {
                //普通门店
                EnHomeInformationComponentType.NORMAL_RESTAURANT.component -> {
                    // If the block has no restaurant data, the entry is still added, with a null
                    // model and the raw block.
                    val restaurantData = bean.getRestaurantData()
                    dataList.add(
                        EnHomeInformationModuleBean(
                            EnHomeInformationComponentType.NORMAL_RESTAURANT.type,
                            restaurantData?.convertToEnRestaurantNormalModel(),
                            bean
                        )
                    )
                }

                //推荐门店
                EnHomeInformationComponentType.RECOMMEND_RESTAURANT.component -> {
                    dataList.add(
                        EnHomeInformationModuleBean(
                            EnHomeInformationComponentType.RECOMMEND_RESTAURANT.type,
                            bean.convertToEnRecommendRestaurantsModel(),
                            bean
                        )
                    )
                }
                EnHomeInformationComponentType.RECOMMEND_GOODS.component -> {
                    dataList.add(
                        EnHomeInformationModuleBean(
                            EnHomeInformationComponentType.RECOMMEND_GOODS.type,
                            bean.convertToEnRecommendGoodsModel(),
                            bean
                        )
                    )
                }
                //堂食专区
                EnHomeInformationComponentType.DINE_IN_GROUP.component -> {
                    dataList.add(
                        EnHomeInformationModuleBean(
                            EnHomeInformationComponentType.DINE_IN_GROUP.type,
                            bean.convertToEnDineInProductModel(),
                            bean
                        )
                    )
                }
                //推荐品类
                EnHomeInformationComponentType.RECOMMEND_CATEGORY.component -> {
                    dataList.add(
                        EnHomeInformationModuleBean(
                            EnHomeInformationComponentType.RECOMMEND_CATEGORY.type,
                            bean.convertToEnCategoryModel(),
                            bean
                        )
                    )
                }
                //头部广告位2
                EnHomeInformationComponentType.DOUBLE_BANNER.component -> {
                    // Needs at least two banners, or the whole block is skipped. For example, one
                    // banner means no entry is added.
                    if ((bean.getBannerList().size) >= 2) {
                        dataList.add(
                            EnHomeInformationModuleBean(
                                EnHomeInformationComponentType.DOUBLE_BANNER.type,
                                bean.convertToEnDoubleBannerModel(),
                                bean
                            )
                        )
                    }
                }
                //头部广告位5
                EnHomeInformationComponentType.DOUBLE_THREE_BANNER.component -> {
                    // Needs at least five banners. For example, a block with four banners adds
                    // nothing.
                    if ((bean.getBannerList().size) >= 5) {
                        dataList.add(
                            EnHomeInformationModuleBean(
                                EnHomeInformationComponentType.DOUBLE_THREE_BANNER.type,
                                bean.convertToEnDoubleThreeBannerModel(),
                                bean
                            )
                        )
                    }
                }
                EnHomeInformationComponentType.ORDER_TASK.component -> {
                    dataList.add(
                        EnHomeInformationModuleBean(
                            EnHomeInformationComponentType.ORDER_TASK.type,
                            bean.convertToEnCollectOrderTaskModel(),
                            bean
                        )
                    )
                }
                //超级会员
                EnHomeInformationComponentType.VIP_TASK.component -> {
                    dataList.add(
                        EnHomeInformationModuleBean(
                            EnHomeInformationComponentType.VIP_TASK.type,
                            bean.convertToEnMemberShipOrderModel(),
                            bean
                        )
                    )
                }
                //中部广告位2
                EnHomeInformationComponentType.MIDDLE_AD_WARE_BANNER2.component -> {
                    // Uses the same converter as EN_FLOW_TOP_BANNER; only the view type passed
                    // alongside it tells the two apart.
                    dataList.add(
                        EnHomeInformationModuleBean(
                            EnHomeInformationComponentType.MIDDLE_AD_WARE_BANNER2.type,
                            bean.convertToEnAdsBannerModel(),
                            bean
                        )
                    )
                }
                //流信息顶部广告
                EnHomeInformationComponentType.EN_FLOW_TOP_BANNER.component -> {
                    dataList.add(
                        EnHomeInformationModuleBean(
                            EnHomeInformationComponentType.EN_FLOW_TOP_BANNER.type,
                            bean.convertToEnAdsBannerModel(),
                            bean
                        )
                    )
                }
            }
        }


        // hasNext is true only when data is non-null and isHasNext is true. sessionId is null when
        // data is null.
        return EnHomeInformationModel(
            data?.isHasNext == true,
            data?.sessionId,
            dataList
        )
    }
}
