/*
 * Loads the goods rows shown for a supermarket sub-category and joins them with neighbouring
 * sub-categories that are already cached. A request is answered from the in-memory cache first.
 * Only when that gives no data does the use case go to the network, reset its row counter, and
 * fetch either the WeCom product data (sub-category "-88") or every page of the category goods
 * list. Each network load is turned into view-type rows by convertData, cached per sub-category,
 * and merged with cached neighbours by assembleGoodsDataList. After each load the same request
 * object is moved to the next sub-category and loaded again, until the row counter passes
 * LIMIT_NUMBER, the last sub-category is reached, the type is UP_FETCH, or the next sub-category
 * is already cached.
 */
package com.ca.jalvabex.customer.app.market.classify.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.classify.module.MarketGoodsListBean
import com.ca.jalvabex.customer.app.market.classify.presenter.GoodsListLoadDataType
import com.ca.jalvabex.customer.app.market.request.MarketBaseRequest
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.domain.restaurant.detail.request.WecomProductInfoRequest
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.detail.GoodsTitleBean
import com.ca.jalvabex.model.restaurant.detail.GoodsTitleSourceType
import com.ca.jalvabex.model.restaurant.detail.WeComProductData
import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem

import io.reactivex.Observable

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * 超市分类页面商品列表数据加载UseCase
 */
class MarketGoodsListUseCase(lifecycleOwner: LifecycleOwner) :
    NetUseCase<MarketGoodsListUseCase.MarketGoodsListRequest, MarketGoodsResultBean, ExtraData>(
        lifecycleOwner
    ) {

    /**
     * Cache of built rows keyed by sub-category id. An entry lives as long as this use case and is
     * overwritten each time that sub-category loads. The cache observer, isStopNextRequest and the
     * above/under neighbour walks all read it, so a cached sub-category is served from here
     * instead of the network.
     */
    private val goodsBeanList = ConcurrentHashMap<String?, List<GoodsListViewTypeBean>>()
    /**
     * Running total of rows assembled by the category network loads in the current chain, compared
     * against LIMIT_NUMBER in isStopNextRequest. WeCom loads do not add to it.
     */
    private val goodsNumber = AtomicInteger(0)

    /**
     * The cache is checked first. The network path runs only when the cached result has null data.
     */
    override fun getObserver(request: MarketGoodsListRequest): Observable<BaseResponse2<MarketGoodsResultBean, ExtraData>> {
        return getCacheObserver(request)
            .flatMap {
                if (it.data == null) {
                    //如果缓存没有数据了，重置商品个数的总和
                    goodsNumber.set(0)
                    // Resetting before the network chain starts makes LIMIT_NUMBER count only the
                    // rows of this chain, not rows from earlier requests.
                    getNetworkObserver(request)
                } else {
                    Observable.just(it)
                }
            }
    }

    /**
     * 获取缓存的商品子分类数据
     */
    private fun getCacheObserver(request: MarketGoodsListRequest): Observable<BaseResponse2<MarketGoodsResultBean, ExtraData>> {
        // Emits exactly one response and completes. On a hit the cached rows go through
        // assembleGoodsDataList, which writes them back to the cache and adds cached neighbours.
        // On a miss the empty list makes getGoodsListResultObserver return null data, which
        // getObserver reads as a miss.
        return Observable.create { emitter ->
            val subCategoryId = request.subCategoryId
            val emptyList = arrayListOf<GoodsListViewTypeBean>()
            val list = goodsBeanList[subCategoryId]
            emitter.onNext(
                getGoodsListResultObserver(
                    list?.let { assembleGoodsDataList(request, it.toMutableList()) } ?: emptyList,
                    request
                )
            )

            emitter.onComplete()
        }
    }

    /**
     * 从网络加载的商品子分类数据
     */
    private fun getNetworkObserver(request: MarketGoodsListRequest): Observable<BaseResponse2<MarketGoodsResultBean, ExtraData>> {
        // Loads one sub-category and may then recurse on the same request object, so the stream
        // emits one response per sub-category in order. Example with sub-categories [a, b, c],
        // none cached and few goods each: a is loaded and emitted, the request moves to b, b is
        // loaded and emitted, then c. At c, the last position, the recursion stops.
        return Observable.just(request)
            .flatMap {
                //子分类ID为-88时，需要调用微商的接口加载数据
                if (request.subCategoryId == "-88") {
                    getWeComProductDataObservable(request)
                } else {
                    getCategoryGoodsListNetworkLoadObserver(request)
                }
            }
            .onErrorReturn {
                // Any error left over from either loader becomes a response with null data instead
                // of an error, so the concatMap below still runs and the chain can go on.
                BaseResponse2<MarketGoodsResultBean, ExtraData>().apply {
                    code = 0
                    data = null
                }
            }
            .concatMap {
                // isStopNextRequest has a side effect. When it gets past its first checks, it
                // rewrites request to the next sub-category, so the recursive call below loads
                // that one.
                if (isStopNextRequest(request)) {
                    Observable.just(it)
                } else {
                    // This is the same object, already moved on by isStopNextRequest, not a copy.
                    val updateNextRequest = request
                    Observable.just(it)
                        .concatWith(getNetworkObserver(updateNextRequest))
                }
            }
    }

    /**
     * 调用微商接口获取商品数据
     */
    private fun getWeComProductDataObservable(request: MarketGoodsListRequest): Observable<BaseResponse2<MarketGoodsResultBean, ExtraData>> {
        // The WeCom query carries the restaurant id, goods id list, sub-category id and pursuit
        // session id from the request.
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, ChRestaurantApiService::class.java)
            .queryWeComProductData(
                WecomProductInfoRequest(
                    request.restaurantId,
                    request.goodsIdList,
                    request.subCategoryId,
                    request.pursuitSessionId,
                )
            )
            .onErrorReturn {
                // A failed WeCom call is replaced by a response with code 0 and no data set, so
                // the map below still builds the title row.
                BaseResponse2<WeComProductData, ExtraData>().apply {
                    code = 0
                }
            }
            .map {
                val goodsListViewTypeBeans = arrayListOf<GoodsListViewTypeBean>()
                // Here the title row takes the sub-category id as its parent id, while convertData
                // uses the first-level categoryId.
                val titleDataBean = GoodsListViewTypeBean.createTitleBean(
                    request.subCategoryId,
                    GoodsTitleBean(
                        request.subCategoryName,
                        sourceType = GoodsTitleSourceType.MARKET
                    )
                )
                // 创建微商页面使用
                titleDataBean.parentCategoryId = request.subCategoryId
                goodsListViewTypeBeans.add(titleDataBean)
                val data = it.data
                // The product row is added only when the response has data. Otherwise the list
                // holds only the title.
                data?.let { weComProductBean ->
                    val weComProductDataBean = GoodsListViewTypeBean.createWeComProductBean(
                        weComProductBean,
                        request.subCategoryId,
                        request.subCategoryName
                    )
                    weComProductDataBean.parentCategoryId = request.subCategoryId
                    goodsListViewTypeBeans.add(weComProductDataBean)
                }
                goodsListViewTypeBeans
            }
            .map {
                // WeCom rows are cached and returned as they are. They are not merged with
                // neighbours and not added to goodsNumber.
                updateGoodsBeanList(request.subCategoryId, it)
                getGoodsListResultObserver(it.toMutableList(), request)
            }
    }

    /**
     * 基于分类商品数据ID网络加载
     */
    private fun getCategoryGoodsListNetworkLoadObserver(request: MarketGoodsListRequest): Observable<BaseResponse2<MarketGoodsResultBean, ExtraData>> {
        // collect waits for every page from getCategoryGoodsListObserver and merges their goods
        // into one list, so nothing is emitted until the last page arrives. An error on any page
        // drops the pages already received and falls to onErrorReturn below.
        return getCategoryGoodsListObserver(request)
            .collect({ arrayListOf<GoodsDetailsBean>() }, { t1, t2 ->
                val goodsList = t2.data?.list
                goodsList?.apply {
                    if (isNotEmpty()) {
                        t1.addAll(goodsList)
                    }
                }
            })
            .map {
                val goodsListViewTypeBeans = convertData(
                    it,
                    request.categoryId,
                    request.subCategoryId,
                    request.subCategoryName
                )
                // assembleGoodsDataList also stores the converted rows in goodsBeanList before
                // adding cached neighbours. The size added to goodsNumber counts title, sub-title,
                // placeholder and expand rows and any neighbour rows, not only goods. Example: 3
                // on-sale goods with no cached neighbours give a title plus 3 rows, so goodsNumber
                // grows by 4.
                val assembleGoodsDataList =
                    assembleGoodsDataList(request, goodsListViewTypeBeans)
                //累计已加载的商品个数
                goodsNumber.addAndGet(assembleGoodsDataList.size)
                getGoodsListResultObserver(assembleGoodsDataList, request)
            }
            .onErrorReturn {
                // Errors become null data, which the caller treats as a load with nothing to show.
                BaseResponse2<MarketGoodsResultBean, ExtraData>().apply {
                    code = 0
                    data = null
                }
            }
            .toObservable()
    }

    /**
     * 更新请求体内容
     */
    private fun updateNextRequest(request: MarketGoodsListRequest): MarketGoodsListRequest {
        //请求下一个分类的商品
        val subCategoryIdPosition =
            getSubCategoryIdPosition(request.subCategoryId, request.subMarketRestCategoryList)
        // The request is rewritten only when the next index is accepted. Otherwise it is returned
        // unchanged.
        if (CollectionUtils.checkPositionInCollection(
                request.subMarketRestCategoryList,
                subCategoryIdPosition + 1
            )
        ) {
            val nextCategoryBean =
                request.subMarketRestCategoryList?.get(subCategoryIdPosition + 1)
            nextCategoryBean?.apply {
                // Blanking sessionId and sorts keeps the next sub-category from reusing the paging
                // values that getCategoryGoodsListObserver wrote for the previous one.
                request.sessionId = ""
                request.sorts = ""
                request.categoryId = categoryId
                request.subCategoryId = id
                request.subCategoryName = name
                // LOAD_MORE makes assembleGoodsDataList skip the sub-categories above, so the rows
                // for the next sub-category start at that sub-category rather than repeating the
                // ones above it.
                request.type = GoodsListLoadDataType.LOAD_MORE
                // Null ids are dropped, and the list is copied into a new mutable list.
                request.goodsIdList = goodsIdList?.filterNotNull()?.toMutableList()
                request.ext = ext
            }
        }
        return request
    }

    /**
     * 是否停止下一次请求
     * 当已加载的商品个数大于10个、已经是最后一个分类或者类型为UP_FETCH时，停止请求
     */
    private fun isStopNextRequest(request: MarketGoodsListRequest): Boolean {
        // Stops when goodsNumber exceeds 10; when the current position is the last one (with 5
        // sub-categories, position 4 >= 4); when the list is null or empty (-1 >= -1); or when the
        // load is an UP_FETCH.
        val subCategoryIdPosition =
            getSubCategoryIdPosition(request.subCategoryId, request.subMarketRestCategoryList)
        //本地缓存没有下个分类的数据才继续下次请求
        return if (goodsNumber.get() > LIMIT_NUMBER
            || subCategoryIdPosition >= ((request.subMarketRestCategoryList?.size
                ?: 0) - 1) || request.type == GoodsListLoadDataType.UP_FETCH
        ) {
            true
        } else {
            // Reached only when none of those checks hold. The request is moved on here before the
            // cache check, so it already points at the next sub-category whether the result is
            // true or false.
            val updateNextRequest = updateNextRequest(request)
            //本地缓存没有下个分类的数据才继续下次请求
            !goodsBeanList[updateNextRequest.subCategoryId].isNullOrEmpty()
        }
    }

    /**
     * 组装商品数据
     */
    private fun convertData(
        categoryDetails: List<GoodsDetailsBean>,
        categoryId: String?,
        subCategoryId: String?,
        subCategoryName: String?
    ): List<GoodsListViewTypeBean> {
        // Rows come out in this order: the title; then on-sale and already-purchased goods, with
        // an activity sub-title placed where each activity is first seen; then the sold-out and
        // not-on-sale goods, either inline or folded.
        val goodsListViewTypeBeans = arrayListOf<GoodsListViewTypeBean>()
        // 添加子分类头部
        val titleDataBean = GoodsListViewTypeBean.createTitleBean(
            subCategoryId,
            GoodsTitleBean(subCategoryName, sourceType = GoodsTitleSourceType.MARKET)
        )
        // 组装使用，这里保存一级分类id
        titleDataBean.parentCategoryId = categoryId
        goodsListViewTypeBeans.add(titleDataBean)
        // An empty sub-category still gets a placeholder row under its title, so it is not left
        // with only a title.
        if (categoryDetails.isEmpty()) {
            //没有商品数据 ===> 需要鋪一個空佔位數據，否則不會上咯
            val categoryEmptyItemBean = GoodsListViewTypeBean.createCategoryEmptyItemBean(
                BaseApplication.getApplication().getString(R.string.market_categoryEmpty),
                subCategoryId,
                subCategoryName,
            )
            categoryEmptyItemBean.parentCategoryId = categoryId
            goodsListViewTypeBeans.add(categoryEmptyItemBean)
            return goodsListViewTypeBeans
        }

        //无销售商品列表
        val noSaleViewTypeBeans = arrayListOf<GoodsListViewTypeBean>()
        val tempOnSaleGoodsIds = arrayListOf<String>()
        //销售中的商品个数
        var onSaleGoodsNumber = 0
        // Example: goods A (on sale), B (sold out) and C (not on sale) give title, A, and one
        // expand row holding B and C. With only B and C the result is title, B, C, because no good
        // was counted as on sale.
        categoryDetails.filterNotNull().forEach {
            val activityTitle = it.activityTitle
            val activityInfo = it.goodsIdentity?.activityInfo
            val id = activityInfo?.activityId ?: ""
            // One sub-title per activity id. Goods with no activity id share the key "", so only
            // the first of them with a title produces a sub-title.
            if (isNotNullOrEmptyOrBlank(activityTitle) && !tempOnSaleGoodsIds.contains(id)) {
                //如果活动的Title不为空，并且当前活动下的商品标签未曾加载过
                val goodsTitleBean = GoodsListViewTypeBean.createSubTitleBean(
                    subCategoryId, subCategoryName, activityTitle
                )
                goodsListViewTypeBeans.add(goodsTitleBean)
                tempOnSaleGoodsIds.add(id)
            }

            // The order of checks matters. An already-purchased good is shown and counted as on
            // sale even if it is also sold out or not on sale.
            if (it.isAlreadyPurchaseGoods) {
                onSaleGoodsNumber++
                val goodsListViewTypeBean =
                    GoodsListViewTypeBean.createAlreadyPurchaseGoodsItemBean(
                        it,
                        subCategoryId,
                        subCategoryName
                    )
                goodsListViewTypeBeans.add(goodsListViewTypeBean)
            } else if (it.isSellOut) {
                //如果被抢完，那么展示到售罄列表里面去
                val goodsListViewTypeBean = GoodsListViewTypeBean.createGoodsItemBean(
                    it,
                    subCategoryId,
                    subCategoryName,
                    100
                )
                // 这里保存一级分类id
                goodsListViewTypeBean.parentCategoryId = categoryId
                noSaleViewTypeBeans.add(goodsListViewTypeBean)
            } else if (it.isOnSale == true) {
                onSaleGoodsNumber++
                val goodsListViewTypeBean = GoodsListViewTypeBean.createGoodsItemBean(
                    it,
                    subCategoryId,
                    subCategoryName,
                    100
                )
                // 这里保存一级分类id
                goodsListViewTypeBean.parentCategoryId = categoryId
                goodsListViewTypeBeans.add(goodsListViewTypeBean)
            } else {
                val goodsListViewTypeBean = GoodsListViewTypeBean.createGoodsNoOnSaleItemBean(
                    it,
                    subCategoryId,
                    subCategoryName,
                    100
                )
                // 这里保存一级分类id
                goodsListViewTypeBean.parentCategoryId = categoryId
                noSaleViewTypeBeans.add(goodsListViewTypeBean)
            }
        }
        //把售卖和非售卖的商品组合在一起
        if (noSaleViewTypeBeans.size > 0) {
            // With no on-sale rows, the unsold goods are shown inline. Otherwise they are folded
            // into one expand row.
            if (onSaleGoodsNumber == 0) {
                //如果全部都是非售卖的商品，那么直接展示非售卖的
                goodsListViewTypeBeans.addAll(noSaleViewTypeBeans)
            } else {
                //添加无销售的Bean
                val noSaleExpandItemBean = GoodsListViewTypeBean.createNoSaleExpandItemBean(
                    noSaleViewTypeBeans, subCategoryId, subCategoryName
                )
                noSaleExpandItemBean.parentCategoryId = categoryId
                goodsListViewTypeBeans.add(noSaleExpandItemBean)
            }
        }
        return goodsListViewTypeBeans
    }

    /**
     * Only the put is synchronized. Reads of the map elsewhere do not take this lock.
     */
    @Synchronized
    private fun updateGoodsBeanList(
        subCategoryId: String?, assembleGoodsDataList: List<GoodsListViewTypeBean>
    ) {
        goodsBeanList[subCategoryId] = assembleGoodsDataList
    }

    private fun getGoodsListResultObserver(
        goodsListViewTypeBeans: List<GoodsListViewTypeBean>,
        request: MarketGoodsListRequest
    ): BaseResponse2<MarketGoodsResultBean, ExtraData> {
        return BaseResponse2<MarketGoodsResultBean, ExtraData>().apply {
            code = 0
            // An empty list gives null data, which is the signal getObserver uses to fall back to
            // the network.
            data = if (goodsListViewTypeBeans.isEmpty()) null
            else {
                MarketGoodsResultBean(
                    request.subCategoryId,
                    request.subCategoryName,
                    request.type,
                    goodsListViewTypeBeans
                )
            }
        }
    }

    /**
     * 请求分类列表数据
     */
    private fun getCategoryGoodsListObserver(request: MarketGoodsListRequest): Observable<BaseResponse2<MarketGoodsListBean, ExtraData>> {
        return FTRetrofitClientV3.getService(MarketGoodsListApiService::class.java)
            .queryMarketGoodsList(request, request.rTraceId)
            .concatMap {
                // Pages of one sub-category are fetched one after another while hasNext is true.
                // The sessionId and sorts of each page are written into the request before the
                // next call. A failed page ends the stream with its error.
                if (it.data != null && it.data?.hasNext == true) {
                    request.sessionId = it.data?.sessionId
                    request.sorts = it.data?.sorts
                    Observable.just(it)
                        .concatWith(
                            getCategoryGoodsListObserver(request)
                        )
                } else {
                    Observable.just(it)
                }
            }
    }


    /**
     * 组装优化，左右排列展示的数据
     * 算法描述：
     * 以当前点击的index为基准，往左右两侧展开缓存
     *         |left |************************|index| ************************| right |
     * index+1 --> |left |************************| index+1| ************************| right + 1|
     * index-1 --> |left -1|************************| index-1| ************************| right + 1|
     *
     */
    private fun assembleGoodsDataList(
        request: MarketGoodsListRequest, goodsListResult: List<GoodsListViewTypeBean>
    ): List<GoodsListViewTypeBean> {
        // Example with sub-categories [a, b, c, d], where a, b and d are cached and c is being
        // loaded with a type other than LOAD_MORE or UP_FETCH: the result is the rows of a, b, c,
        // d. If b were not cached, the upward walk would stop at once and the result would be c,
        // d.
        val subCategoryId = request.subCategoryId
        //缓存分类商品数据
        updateGoodsBeanList(subCategoryId, goodsListResult)
        val assembleGoodsDataList = arrayListOf<GoodsListViewTypeBean>()
        // LOAD_MORE leaves out the sub-categories above. UP_FETCH leaves out those below.
        if (request.type != GoodsListLoadDataType.LOAD_MORE) {
            val aboveCategoryGoodsDataList =
                getAboveCategoryGoodsDataList(subCategoryId, request.subMarketRestCategoryList)
            if (!aboveCategoryGoodsDataList.isNullOrEmpty()) {
                assembleGoodsDataList.addAll(aboveCategoryGoodsDataList)
            }
        }

        //添加本次请求的产品数据,本地获取，已经缓存过
        goodsBeanList[subCategoryId]?.let {
            // These are read back from the entry just written, so they are the rows passed in.
            assembleGoodsDataList.addAll(it)
        }

        if (request.type != GoodsListLoadDataType.UP_FETCH) {
            val underCategoryGoodsDataList =
                getUnderCategoryGoodsDataList(subCategoryId, request.subMarketRestCategoryList)
            if (!underCategoryGoodsDataList.isNullOrEmpty()) {
                assembleGoodsDataList.addAll(underCategoryGoodsDataList)
            }
        }
        return assembleGoodsDataList
    }

    /**
     * 当前的分类往上分析
     */
    private fun getAboveCategoryGoodsDataList(
        currentCategoryId: String?,
        subCategoryBeanList: List<SubMarketRestCategoryItem>?
    ): List<GoodsListViewTypeBean>? {
        val subCategoryIdPosition = getSubCategoryIdPosition(currentCategoryId, subCategoryBeanList)
        // Returns null for the first sub-category or for one that is not found.
        if (subCategoryIdPosition <= 0) {
            return null
        }
        val assembleGoodsDataList = arrayListOf<GoodsListViewTypeBean>()
        // goodsListViewTypeBeans为本次请求的产品数据,本地获取，已经缓存过
        subCategoryBeanList?.let {
            // Walks upward and stops at the first sub-category with no cache entry, so only the
            // unbroken run directly above is included. Inserting at index 0 keeps top-to-bottom
            // order.
            for (i in subCategoryIdPosition - 1 downTo 0) {
                val goodsListViewTypeBeans = goodsBeanList[it[i]?.id]
                    ?: return assembleGoodsDataList
                assembleGoodsDataList.addAll(0, goodsListViewTypeBeans)
            }
        }
        return assembleGoodsDataList
    }

    /**
     * 当前的分类往下分析
     */
    private fun getUnderCategoryGoodsDataList(
        currentCategoryId: String?,
        subCategoryBeanList: List<SubMarketRestCategoryItem>?
    ): List<GoodsListViewTypeBean>? {
        val subCategoryIdPosition = getSubCategoryIdPosition(currentCategoryId, subCategoryBeanList)
        // Returns null when the current sub-category is not found, is the last one, or the list is
        // null.
        if (subCategoryIdPosition < 0 || subCategoryIdPosition >= ((subCategoryBeanList?.size
                ?: 0) - 1)
        ) {
            return null
        }
        val assembleGoodsDataList = arrayListOf<GoodsListViewTypeBean>()
        // goodsListViewTypeBeans为本次请求的产品数据,本地获取，已经缓存过
        subCategoryBeanList?.let {
            // Walks downward and stops at the first sub-category with no cache entry, appending in
            // list order.
            for (i in subCategoryIdPosition + 1 until it.size) {
                val goodsListViewTypeBeans = goodsBeanList[it[i]?.id]
                    ?: return assembleGoodsDataList
                assembleGoodsDataList.addAll(goodsListViewTypeBeans)
            }
        }
        return assembleGoodsDataList
    }

    private fun getSubCategoryIdPosition(
        categoryId: String?, subCategoryBeanList: List<SubMarketRestCategoryItem>?
    ): Int {
        // The first matching id wins. Returns -1 when the list is null or has no match. Indexes
        // count only the non-null entries.
        subCategoryBeanList?.filterNotNull()?.forEachIndexed { index, subMarketRestCategoryBean ->
            if (categoryId == subMarketRestCategoryBean.id) {
                return index
            }
        }
        return -1
    }


    open class MarketGoodsListRequest(
        id: String?,
        shippingType: Int?,
        var categoryId: String?,
        var subCategoryId: String?,
        var subCategoryName: String?,
        sessionId: String? = null,
        var sorts: String? = null,
        var cartId: String? = null,
        @Transient var subMarketRestCategoryList: List<SubMarketRestCategoryItem>?,
        @Transient var type: GoodsListLoadDataType,
        rTraceId: String? = null,
        goodsIdList: List<String>? = null,
        var ext: String?,
        pursuitSessionId: String? = null,
    ) : MarketBaseRequest(
        restaurantId = id,
        shippingType = shippingType,
        rTraceId = rTraceId,
        goodsIdList = goodsIdList?.toMutableList(),
        sessionId = sessionId,
        pursuitSessionId = pursuitSessionId,
    )

    companion object {
        /**
         * Row threshold for chaining. The chain keeps loading the next sub-category while
         * goodsNumber is 10 or less.
         */
        const val LIMIT_NUMBER = 10
    }
}
