/*
 * Builds the flat list of view-type rows for a restaurant's goods list: an optional banner row,
 * followed by rows for each category. The banner request and the all-categories request run as two
 * parallel async tasks on the injected dispatcher, and their results are joined with the banner
 * first. Each category is routed by its id to a coupon, WeCom product, skip or paginated goods
 * path, with at most five category requests running at once. Paginated goods are gathered until
 * the server stops paging or the cursor stops moving, then turned into titled sections with
 * collapsed unavailable items. Sub-requests that return no data only drop rows; the response built
 * here still carries the success code.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import ca.jalvabex.common.base.usecase.CoroutineUseCase
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.ProductCouponRequest
import com.ca.jalvabex.customer.app.restaurantdetail.api.RestaurantDetailApiService
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.goodslist.GoodsListRequestEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.goodslist.GoodsListResultBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.goodslist.RestaurantGoodsListRequestEntity
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.domain.restaurant.detail.request.WecomProductInfoRequest
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean
import com.ca.jalvabex.model.restaurant.detail.GoodsTitleBean
import com.ca.jalvabex.model.restaurant.detail.GoodsTitleSourceType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

/**
 * Holds no state between calls besides the dispatcher, because every execute builds fresh lists
 * and a fresh semaphore, so one instance can serve overlapping calls.
 */
class RestaurantGoodsListUseCase(
    // 用例默认在 Dispatchers.Default 上执行。
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : CoroutineUseCase<RestaurantGoodsListRequestEntity, List<GoodsListViewTypeBean>>() {

    /**
     * withContext moves the whole pipeline, including both parallel branches, onto the dispatcher,
     * and the caller suspends until every branch has finished.
     */
    override suspend fun execute(request: RestaurantGoodsListRequestEntity): BaseResponse2<List<GoodsListViewTypeBean>, ExtraData> {
        return withContext(dispatcher) {
            executeInternal(request)
        }
    }

    private suspend fun executeInternal(parameter: RestaurantGoodsListRequestEntity): BaseResponse2<List<GoodsListViewTypeBean>, ExtraData> {
        return coroutineScope {
            val resultList = ArrayList<GoodsListViewTypeBean>()
            // Banner 和普通菜品互不依赖，并发请求。
            val goodsBannerResultBean = async { queryGoodsBannerData(parameter) }
            val restaurantGoodsListDataList = async { queryRestaurantGoodsListData(parameter) }

            // Awaiting both before adding anything keeps the banner ahead of the category rows
            // whichever finishes first; if either task throws, coroutineScope cancels the other
            // and rethrows.
            val bannerDataBean = goodsBannerResultBean.await()
            val restaurantGoodsListResult = restaurantGoodsListDataList.await()

            bannerDataBean?.let(resultList::add)
            resultList.addAll(restaurantGoodsListResult)

            // The success code is set even when resultList is empty, which happens when there is
            // no banner and no category produced rows.
            BaseResponse2<List<GoodsListViewTypeBean>, ExtraData>().apply {
                code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                data = resultList
            }
        }
    }

    /**
     * 查询所有分类的商品数据，同时最多并发请求 CATEGORY_CONCURRENCY 个分类。
     */
    private suspend fun queryRestaurantGoodsListData(parameter: RestaurantGoodsListRequestEntity): List<GoodsListViewTypeBean> {
        // A null category list and null entries are both dropped; with nothing left, no semaphore
        // or coroutines are created.
        val categoryList = parameter.categoryBeanList.orEmpty().filterNotNull()
        if (categoryList.isEmpty()) {
            return emptyList()
        }

        // The semaphore is local to this call, so separate executions do not share the limit. With
        // 12 categories, 12 coroutines start but only 5 run queryCategoryData at once; the other 7
        // suspend in withPermit until a permit frees up.
        val semaphore = Semaphore(CATEGORY_CONCURRENCY)
        return coroutineScope {
            // awaitAll returns results in the order of categoryList, not in completion order, so
            // flatten keeps the categories in the order the request listed them.
            categoryList.map { categoryBean ->
                async {
                    semaphore.withPermit {
                        queryCategoryData(parameter, categoryBean)
                    }
                }
            }.awaitAll().flatten()
        }
    }

    /**
     * 查询餐厅顶部活动 Banner，仅在请求要求查询 Banner 时执行。
     */
    private suspend fun queryGoodsBannerData(parameter: RestaurantGoodsListRequestEntity): GoodsListViewTypeBean? {
        // When the banner is not requested, no network call is made and executeInternal adds no
        // banner row.
        if (!parameter.isQueryGoodsBanner) {
            return null
        }
        val bannerResult = RequestLauncher.launch({
            val api = FTRetrofitClientV3.serviceAdapterFactory.create(
                FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java
            )
            // A null restaurantId is sent as an empty string, while pursuitSessionId is added to
            // the map only when it is non-null.
            val paramMap = mutableMapOf(
                "restaurantId" to (parameter.restaurantId ?: ""),
                "shippingType" to parameter.shippingType
            )
            parameter.pursuitSessionId?.let {
                paramMap["pursuitSessionId"] = it
            }
            api.suspendQueryPosterList(paramMap)
        })
        val dataBean = bannerResult.data
        // A banner row is produced only when the response has data and a non-empty list; a missing
        // or empty list gives null, so no row is added.
        if (dataBean != null && !dataBean.list.isNullOrEmpty()) {
            return GoodsListViewTypeBean.createRestaurantBannerActivity(dataBean)
        }
        return null
    }

    /**
     * 按分类 ID 进入对应数据流。
     *
     * 优惠券和企业微信商品分类走各自接口，-102 分类不展示，其余分类走通用分页。
     */
    private suspend fun queryCategoryData(
        parameter: RestaurantGoodsListRequestEntity,
        categoryBean: GoodsCategoryBean
    ): List<GoodsListViewTypeBean> {
        // Category ids are matched as strings against the constants "-10" and "-88"; the "-102"
        // branch returns no rows and makes no request.
        return when (categoryBean.id) {
            PRODUCT_COUPON_CATEGORY -> queryGoodsCouponData(parameter, categoryBean)
            TYPE_WECOM_CATEGORY -> queryWeComProductData(parameter, categoryBean)
            "-102" -> emptyList()
            else -> querySingleCategoryGoodsListData(parameter, categoryBean)
        }
    }

    private suspend fun queryWeComProductData(
        parameter: RestaurantGoodsListRequestEntity,
        categoryBean: GoodsCategoryBean
    ): List<GoodsListViewTypeBean> {
        val response = RequestLauncher.launch({
            val api = FTRetrofitClientV3.serviceAdapterFactory.create(
                FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java
            )
            val request = WecomProductInfoRequest(
                parameter.restaurantId,
                categoryBean.goodsIdList,
                categoryBean.id,
                parameter.pursuitSessionId
            )
            api.suspendQueryWeComProductData(request)
        })
        // runCatching turns any exception thrown while building the rows into an empty list, and
        // null data also gives an empty list, so this category then gets no title row either.
        return runCatching {
            val wecomProductDataBean = response.data ?: return@runCatching emptyList()
            buildList {
                // Exactly two rows come out: the category title, then one WeCom product row that
                // carries the whole response bean.
                add(GoodsListViewTypeBean.createTitleBean(categoryBean.id, GoodsTitleBean(categoryBean.name, GoodsTitleSourceType.NORMAL)))
                add(GoodsListViewTypeBean.createWeComProductBean(wecomProductDataBean, categoryBean.id, categoryBean.name))
            }
        }.getOrDefault(emptyList())
    }

    private suspend fun queryGoodsCouponData(
        parameter: RestaurantGoodsListRequestEntity,
        categoryBean: GoodsCategoryBean
    ): List<GoodsListViewTypeBean> {
        val response = RequestLauncher.launch({
            val api = FTRetrofitClientV3.serviceAdapterFactory.create(
                FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java
            )
            // The coupon request is built from the request-level cart, coupon and goods ids, not
            // from the category's goodsIdList.
            val request = ProductCouponRequest(
                parameter.restaurantId,
                parameter.shippingType,
                parameter.cartId,
                parameter.couponId,
                parameter.goodId
            )
            api.suspendQueryProductCoupon(request)
        })
        //优惠券解析
        return runCatching {
            val resultDataBean = response.data ?: return@runCatching emptyList()
            val dataList = resultDataBean.list
            // A null or empty coupon list yields no rows at all, so no title is shown for an empty
            // coupon category.
            if (dataList.isNullOrEmpty()) {
                return@runCatching emptyList()
            }
            buildList {
                add(GoodsListViewTypeBean.createTitleBean(categoryBean.id, GoodsTitleBean(categoryBean.name, GoodsTitleSourceType.NORMAL)))
                addAll(dataList.map {
                    GoodsListViewTypeBean.createProductCouponItemBean(it, categoryBean.id, categoryBean.name)
                })
            }
        }.getOrDefault(emptyList())
    }

    private suspend fun querySingleCategoryGoodsListData(
        parameter: RestaurantGoodsListRequestEntity,
        categoryBean: GoodsCategoryBean
    ): List<GoodsListViewTypeBean> {
        // The capacity is pre-sized from the category's expected count and clamped to zero,
        // because ArrayList throws on a negative initial capacity.
        val goodsList = ArrayList<GoodsDetailsBean>(categoryBean.count.coerceAtLeast(0))
        var hasNext: Boolean
        // The first page is requested with an empty sessionId and sorts; each later page sends the
        // cursor returned by the previous response.
        var sessionId = ""
        var sorts = ""
        do {
            val goodsRequest = createGoodsListRequest(
                parameter, categoryBean, sessionId, sorts
            )

            val response = RequestLauncher.launch({
                getGoodsListRequestApi(goodsRequest, parameter.rTraceId)
            })

            // Null data on any page stops paging and returns whatever earlier pages collected. For
            // example, if pages one and two each return 20 goods and page three has no data, rows
            // are built from those 40 goods.
            val dataBean = response.data ?: return createGoodsViewTypes(categoryBean, goodsList)
            val partGoodsList = dataBean.list
            if (partGoodsList != null) {
                goodsList.addAll(partGoodsList)
            }
            // Another page is requested only when the server reports one and this page was
            // non-empty, so an empty page ends the loop even if isHasNext is true.
            hasNext = dataBean.isHasNext && !partGoodsList.isNullOrEmpty()
            if (hasNext) {
                val nextSessionId = dataBean.sessionId.orEmpty()
                val nextSorts = dataBean.sorts.orEmpty()
                // The new cursor is compared with the one this request sent, with null treated as
                // empty on both sides.
                val isSameGoodsListRequest = nextSessionId == goodsRequest.sessionId.orEmpty() &&
                    nextSorts == goodsRequest.sorts.orEmpty()
                if (isSameGoodsListRequest) {
                    // 接口返回的游标没有推进时跳出循环，避免分页停滞导致持续请求。
                    hasNext = false
                } else {
                    sessionId = nextSessionId
                    sorts = nextSorts
                }
            }
        } while (hasNext)
        return createGoodsViewTypes(categoryBean, goodsList)
    }

    private suspend fun getGoodsListRequestApi(
        goodsRequest: GoodsListRequestEntity, rTraceId: String
    ): BaseResponse2<GoodsListResultBean, ExtraData> {
        // The service is chosen by the cached language setting: Chinese uses
        // ChRestaurantApiService and anything else uses RestaurantDetailApiService. Both are
        // called the same way with the same request and rTraceId.
        return if (InternationalLanguageManager.instance.isCachedChineseLanguage(BaseApplication.application)) {
            val api = FTRetrofitClientV3.serviceAdapterFactory.create(
                FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java
            )
            api.suspendRequestGoodsList(goodsRequest, rTraceId)
        } else {
            val api = FTRetrofitClientV3.serviceAdapterFactory.create(
                FTRetrofitClientV3.retrofitClient, RestaurantDetailApiService::class.java
            )
            api.suspendRequestGoodsList(goodsRequest, rTraceId)
        }
    }

    private fun createGoodsListRequest(
        parameter: RestaurantGoodsListRequestEntity,
        categoryBean: GoodsCategoryBean,
        sessionId: String = "",
        sorts: String = ""
    ): GoodsListRequestEntity {
        // A fresh request is built for every page; only sessionId and sorts change between pages,
        // and the app AB group is read from ApplicationMemory each time the request is built.
        return GoodsListRequestEntity.Builder()
            .setPursuitSessionId(parameter.pursuitSessionId)
            .setRestaurantId(parameter.restaurantId)
            .setCategoryId(categoryBean.id)
            .setExt(categoryBean.ext)
            .setCategoryName(categoryBean.name)
            .setCartId(parameter.cartId)
            .setSessionId(sessionId)
            .setSorts(sorts)
            .setShippingType(parameter.shippingType)
            .setSn(parameter.sn)
            .setGoodsCount(categoryBean.count)
            .setGoodsIdList(categoryBean.goodsIdList)
            .setGTraceId(parameter.gTraceId)
            .setAppAbGroup(ApplicationMemory.getInstance().appAbGroup)
            .build()
    }

    /**
     * 把单个分类下已分页的商品列表转换成分类 ViewType。
     *
     * 普通和积分两种分类展示不同：
     * - 普通分类：按活动分组，可售和已购商品直接展示，售罄/下架商品在组内有可售商品时折叠
     * - 积分 -9 分类：前两个商品直接展示，其余商品折叠
     */
    private fun createGoodsViewTypes(
        categoryBean: GoodsCategoryBean,
        goodsList: List<GoodsDetailsBean>
    ): List<GoodsListViewTypeBean> {
        // A category with no collected goods produces no title row.
        if (goodsList.isEmpty()) {
            return emptyList()
        }
        // Only the "-9" category uses the integral layout; every other id, including unknown ones,
        // uses the grouped normal layout.
        val isIntegralGoods = categoryBean.id == "-9"
        val goodsTypeList = if (isIntegralGoods) {
            createIntegralGoodsTypes(categoryBean, goodsList)
        } else {
            createNormalGoodsTypes(categoryBean, goodsList)
        }.toMutableList()
        if (goodsTypeList.isEmpty()) {
            return emptyList()
        }
        val categoryTitle = GoodsTitleBean(categoryBean.name, GoodsTitleSourceType.NORMAL)
        // If the first row carries subTitleData, it is removed and its title becomes goodsTips on
        // the category header, which merges the first section subtitle into the header.
        val firstType = goodsTypeList.firstOrNull()
        if (firstType?.subTitleData != null) {
            categoryTitle.goodsTips = goodsTypeList.removeAt(0).subTitleData?.title
        }
        return buildList {
            add(GoodsListViewTypeBean.createTitleBean(categoryBean.id, categoryTitle))
            addAll(goodsTypeList)
        }
    }

    private fun createNormalGoodsTypes(
        categoryBean: GoodsCategoryBean,
        goodsList: List<GoodsDetailsBean>
    ): List<GoodsListViewTypeBean> {
        // A group collects rows for one activityGoodsSortLevel, and its title comes from the first
        // good seen with that key.
        data class GoodsGroup(
            val title: String?,
            val available: MutableList<GoodsListViewTypeBean> = mutableListOf(),
            val unavailable: MutableList<GoodsListViewTypeBean> = mutableListOf()
        )

        // LinkedHashMap keeps the groups in the order their keys first appear, and a null key
        // forms a group of its own. Goods that share a key but are not next to each other still
        // end up in the same group.
        val groupList = LinkedHashMap<String?, GoodsGroup>()
        goodsList.forEach { goodsBean ->
            val groupKey = goodsBean.activityGoodsSortLevel
            val group = groupList.getOrPut(groupKey) { GoodsGroup(goodsBean.activityTitle) }
            when {
                goodsBean.isAlreadyPurchaseGoods -> {
                    group.available.add(
                        GoodsListViewTypeBean.createAlreadyPurchaseGoodsItemBean(
                            goodsBean, categoryBean.id, categoryBean.name
                        )
                    )
                }

                goodsBean.isSellOut -> {
                    group.unavailable.add(
                        GoodsListViewTypeBean.createGoodsItemBean(
                            goodsBean, categoryBean.id, categoryBean.name, 102
                        )
                    )
                }

                goodsBean.isOnSale -> {
                    group.available.add(
                        GoodsListViewTypeBean.createGoodsItemBean(
                            goodsBean, categoryBean.id, categoryBean.name, 102
                        )
                    )
                }

                else -> {
                    // 非售罄但未在售的商品放入不可售组。
                    group.unavailable.add(
                        GoodsListViewTypeBean.createGoodsNoOnSaleItemBean(
                            goodsBean, categoryBean.id, categoryBean.name, 102
                        )
                    )
                }
            }
        }
        // Each group adds, in order, an optional subtitle, its available items, and then its
        // unavailable items. For example, 3 available and 2 sold out give a subtitle, 3 item rows
        // and one expand row holding the 2 sold-out items.
        return buildList {
            groupList.values.forEach { groupBean ->
                if (!groupBean.title.isNullOrEmpty()) {
                    add(
                        GoodsListViewTypeBean.createSubTitleBean(
                            categoryBean.id, categoryBean.name, groupBean.title
                        )
                    )
                }
                addAll(groupBean.available)
                // 当前活动组一个可售商品都没有时，把售罄/下架商品直接展开；其他组仍折叠。
                if (groupBean.available.isEmpty()) {
                    // When nothing in the group is available, the unavailable items are listed
                    // inline rather than hidden behind an expand row.
                    addAll(groupBean.unavailable)
                } else if (groupBean.unavailable.isNotEmpty()) {
                    add(
                        GoodsListViewTypeBean.createNoSaleExpandItemBean(
                            groupBean.unavailable, categoryBean.id, categoryBean.name
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds the integral layout without any grouping: collapsing depends only on position in the
     * list, not on whether a good is available.
     */
    private fun createIntegralGoodsTypes(
        categoryBean: GoodsCategoryBean,
        goodsList: List<GoodsDetailsBean>
    ): List<GoodsListViewTypeBean> {
        val goodsTypeList = ArrayList<GoodsListViewTypeBean>()
        val closeGoodsList = ArrayList<GoodsListViewTypeBean>()
        goodsList.forEachIndexed { index, goodBean ->
            if (index == 0 && !goodBean.activityTitle.isNullOrEmpty()) {
                goodsTypeList.add(
                    GoodsListViewTypeBean.createSubTitleBean(
                        categoryBean.id, categoryBean.name, goodBean.activityTitle
                    )
                )
            }
            // On-sale and sold-out goods both use the regular item row; only goods that are
            // neither use the not-on-sale row.
            val itemBean = if (goodBean.isOnSale || goodBean.isSellOut) {
                GoodsListViewTypeBean.createGoodsItemBean(
                    goodBean, categoryBean.id, categoryBean.name, 102
                )
            } else {
                GoodsListViewTypeBean.createGoodsNoOnSaleItemBean(
                    goodBean, categoryBean.id, categoryBean.name, 102
                )
            }
            // With a limit of 2 and 5 goods, indexes 0 and 1 are shown and indexes 2 to 4 go into
            // a single expand row; the subtitle does not count toward the limit.
            if (index < INTEGRAL_GOODS_PACK_UP_NUMBER) {
                goodsTypeList.add(itemBean)
            } else {
                closeGoodsList.add(itemBean)
            }
        }
        if (closeGoodsList.isNotEmpty()) {
            goodsTypeList.add(
                GoodsListViewTypeBean.createNoSaleExpandItemBean(
                    closeGoodsList, categoryBean.id, categoryBean.name
                )
            )
        }
        return goodsTypeList
    }

    companion object {
        /**
         * This is the permit count for the semaphore in queryRestaurantGoodsListData, which caps
         * how many category requests run at once.
         */
        private const val CATEGORY_CONCURRENCY = 5
        /**
         * Unlike the other constants, this one is not private, so code outside this class can read
         * it.
         */
        const val PRODUCT_COUPON_CATEGORY = "-10"
        private const val TYPE_WECOM_CATEGORY = "-88"
        private const val INTEGRAL_GOODS_PACK_UP_NUMBER = 2
    }
}
