/*
 * Loads the school meals goods list in two stages and opens goods detail pages. requestGoodsList
 * picks the shortest leading run of delivery schedule categories holding at least six products and
 * requests only those. The receiving observer then requests all remaining categories in one
 * follow-up call through realRequestGoodsList. Each batch goes to the view as it arrives, and the
 * first non-empty batch ends the loading state. The observer holds the presenter weakly, so late
 * results are dropped.
 */
package com.ca.jalvabex.customer.app.school_meals

import android.content.Context
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.common.base.presenter.BasePresenter
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.startGoodsDetailActivity
import com.ca.jalvabex.customer.app.school_meals.usecase.QuerySchoolMealsAllGoodsListRequest
import com.ca.jalvabex.customer.app.school_meals.usecase.QuerySchoolMealsGoodsListUseCase
import com.ca.jalvabex.model.common.GoodsListStyleEnum
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsDeliveryScheduleInfo
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantDetailInfo
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

class SchoolMealsRestaurantGoodsListPresenter : BasePresenter<SchoolMealsRestaurantGoodsListContact.View>(),
        SchoolMealsRestaurantGoodsListContact.Presenter {

    /**
     * Built on first use from lifecycleOwnerCompat and shared by the first-stage and follow-up
     * requests.
     */
    private val querySchoolMealsGoodsListUseCase: QuerySchoolMealsGoodsListUseCase by lazy {
        QuerySchoolMealsGoodsListUseCase(lifecycleOwnerCompat)
    }

    /**
     * Example: product counts 2, 3, 4, 1 give index 2, so categories 0 to 2 go out first and the
     * observer later requests category 3. The full list travels along so that remainder can be
     * computed.
     */
    override fun requestGoodsList(cardId: String?, shippingType: String?, institutionId: String?, deliveryScheduleList: List<SchoolMealsDeliveryScheduleInfo>) {
        val firstPageCategoryListIndex = getFirstPageCategoryListIndex(deliveryScheduleList)

        realRequestGoodsList(cardId, shippingType, institutionId, firstPageCategoryListIndex,
                deliveryScheduleList.subList(0, firstPageCategoryListIndex + 1), true, deliveryScheduleList)
    }

    override fun startGoodsDetailPage(context: Context, pageModel: SchoolMealsRestaurantDetailInfo?, data: GoodsDetailsBean, loginCallback: FTLoginResultObserver?) {
        // Request fields come from the page model and the item, and display fields from the item.
        // When pageModel is null its fields are null and shipping type falls back to 1.
        startGoodsDetailActivity(GoodsDetailPageModel.Builder().apply {
            setRequestModel(GoodsDetailRequestModel.Builder().apply {
                setShippingType(pageModel?.shippingType ?: 1)
                setRTraceId(pageModel?.traceId)
                setGTraceId(data.gTraceId)
                setRestaurantId(data.resolvedRestaurantId)
                setCartId(pageModel?.cartId)
                setGoodsIdentity(data.goodsIdentityType)
                setGoodsId(data.goodsId)
                setGeneralKey(data.resolvedGeneralKey)
                setSchoolMealsInstitutionId(pageModel?.institutionId)
                setSchoolMealsDeliveryStartTime("${data.deliveryStartTime}")
                setSchoolMealsDeliveryEndTime("${data.deliveryEndTime}")
            }.build())
            setUiModel(GoodsDetailUIModel.Builder().apply {
                setCouldSubmitOrder(pageModel?.couldCommitOrder())
                setGoodsPhotoUrl(data.photo)
                setGoodsName(data.name)
                setGoodsPrice(data.orderPrice)
                setGoodsPriceColor(data.getPriceColor())
                setGoodsVipPrice(data.getVipPriceTagInfo())
                setVipExplainInfo(data.vipLimit)
                setGoodsDashPrice(data.displayDashPrice)
                setShowEstimated(data.isShowEstimated)
                setEstimatedPrice(data.estimatedPrice)
                setGoodsDesc(data.goodsDesc)
                setCurrency(data.currency)
                // Null entries are dropped; a null tag list stays null.
                setGoodsTags(data.goodsTags?.filterNotNull())
                setPriceTitle(data.priceTitle)
            }.build())
        }.build().apply {
            this.model = 0
        }, context, loginCallback)
    }

    /**
     * Issues one request for the given category slice. categoryIndex is the position in
     * allCategoryList of the slice's last category, and isFirstPage says whether the view still
     * awaits its first non-empty batch. The observer uses both to decide on a follow-up request
     * and on ending loading.
     */
    fun realRequestGoodsList(cartId: String?, shippingType: String?, institutionId: String?, categoryIndex: Int, categoryList: List<SchoolMealsDeliveryScheduleInfo>, isFirstPage: Boolean, allCategoryList: List<SchoolMealsDeliveryScheduleInfo>
    ) {
        val restaurantGoodsRequest = QuerySchoolMealsAllGoodsListRequest(
            institutionId,
            shippingType,
            cartId,
            "",
            categoryList,
            ""
        )

        querySchoolMealsGoodsListUseCase.execute(restaurantGoodsRequest,
                QueryFirstPageGoodsListObservable(
                        cartId,
                        shippingType,
                        institutionId,
                        categoryIndex,
                        this,
                        isFirstPage,
                        allCategoryList
                )
        )

    }

    /**
     * Index of the first category at which the accumulated product count reaches 6,
     * or the last index if it never does.
     */
    fun getFirstPageCategoryListIndex(categoryBeanList: List<SchoolMealsDeliveryScheduleInfo>): Int {
        // Example: counts 1, null, 5 accumulate to 1, 1, 6, returning index 2; a null count adds
        // nothing.
        var count = 0
        categoryBeanList.forEachIndexed { index, item ->
            count += (item.productCount ?: 0)
            if (count >= 6) {
                return index
            }
        }
        // If six is never reached, the whole list forms the first stage; an empty list yields 0.
        if (categoryBeanList.isNotEmpty()) {
            return categoryBeanList.lastIndex
        }

        return 0
    }

    /**
     * Receives one request's results and, after the first stage, starts the request for the
     * remaining categories, reusing the stored constructor values.
     */
    private class QueryFirstPageGoodsListObservable(
            cartId: String?,
            shipping_type: String?,
            restaurant_id: String?,
            index: Int,
            presenter: SchoolMealsRestaurantGoodsListPresenter,
            isFirstPage: Boolean,
            allCategoryBeanList: List<SchoolMealsDeliveryScheduleInfo>
    ) : Observer<List<GoodsListViewTypeBean>> {

        private val wr: WeakReference<SchoolMealsRestaurantGoodsListPresenter> = WeakReference(presenter)
        private val categoryIndex: Int = index
        private val listStyle: String = GoodsListStyleEnum.NORMAL.style
        /**
         * Cleared once a non-empty batch is shown; the follow-up request inherits the current
         * value.
         */
        private var isFirstPage = false
        private var allCategoryBeanList: List<SchoolMealsDeliveryScheduleInfo>
        private var cartId: String? = null
        private var shipping_type: String? = null
        private var restaurant_id: String? = null

        init {
            this.cartId = cartId
            this.shipping_type = shipping_type
            this.restaurant_id = restaurant_id
            this.isFirstPage = isFirstPage
            this.allCategoryBeanList = allCategoryBeanList
        }

        override fun onSubscribe(d: Disposable) {

        }

        /**
         * Every batch reaches the view, even an empty one. If the first-stage batch is empty, the
         * flag stays true and is passed on, so the follow-up batch ends the loading state.
         */
        override fun onNext(t: List<GoodsListViewTypeBean>) {
            val presenter = wr.get() ?: return
            presenter.view?.updateGoodsListView(t)
            if (isFirstPage && !CollectionUtils.checkCollectionEmpty(t)) {
                presenter.view?.onLoadingGoodsListComplete()
                isFirstPage = false
            }
            val size = allCategoryBeanList.size
            // Load all remaining categories in one follow-up request
            if (categoryIndex < size - 1) {
                // The follow-up is tagged with index size - 1, so its own onNext fails the check
                // above and requests nothing more. Example: four categories with a first stage
                // ending at index 2 request index 3 alone.
                presenter.realRequestGoodsList(cartId, shipping_type, restaurant_id, size - 1, allCategoryBeanList.subList(categoryIndex + 1, size), isFirstPage, allCategoryBeanList)
            }
        }

        /**
         * An error also ends the loading state, so the view stops waiting for a first batch, and
         * it removes the skeleton.
         */
        override fun onError(e: Throwable) {
            wr.get()?.view?.onLoadingGoodsListComplete()
            wr.get()?.view?.hideSkeletonScreen()
        }

        override fun onComplete() {
            wr.get()?.view?.hideSkeletonScreen()
        }

    }
}
