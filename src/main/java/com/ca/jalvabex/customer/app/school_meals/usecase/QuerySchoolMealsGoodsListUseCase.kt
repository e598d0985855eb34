/*
 * Builds one flat, sectioned goods list for a set of school-meal delivery schedules. Each schedule
 * with a non-blank id becomes its own request chain, and at most five chains run at once. A chain
 * fetches pages until `hasNext` is false, turns the goods into a title row followed by goods rows,
 * and returns that list paired with the schedule id. The pairs are gathered into a map and rebuilt
 * in the original schedule order. The single resulting list is delivered to the caller's observer
 * on the main thread.
 */
package com.ca.jalvabex.customer.app.school_meals.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.utils.CollectionUtils
import ca.jalvabex.common.base.usecase.RxUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.goodslist.GoodsListResultBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.api.ChRestaurantApiService
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.detail.GoodsTitleBean
import com.ca.jalvabex.model.restaurant.detail.GoodsTitleSourceType
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsDeliveryScheduleInfo
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class QuerySchoolMealsGoodsListUseCase(owner: LifecycleOwner) : RxUseCase<Any?, Any?, Observer<*>?>(owner) {
    /**
     * Each per-schedule chain subscribes on this pool, so several schedules can fetch in parallel.
     */
    private val executorService: ExecutorService = Executors.newCachedThreadPool()

    /**
     * This is the `flatMap` limit on how many schedule chains are subscribed at the same time.
     */
    private val MAX_CONCURRENCY = 5

    /**
     * The untyped arguments are cast directly. Any other request or observer type throws
     * `ClassCastException` here.
     */
    override fun create(o: Any?, observer: Observer<*>?): Disposable {
        return create(o as QuerySchoolMealsAllGoodsListRequest, observer as Observer<List<GoodsListViewTypeBean>>)
    }

    protected fun create(request: QuerySchoolMealsAllGoodsListRequest, observer: Observer<List<GoodsListViewTypeBean>>): Disposable {
        // Because of the `collect` below, this emits exactly one list and then completes, or it
        // emits an error.
        return queryAllGoodsList(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ goodsListViewTypeBeans ->
                observer.onNext(goodsListViewTypeBeans)
            },  { throwable ->
                observer.onError(throwable)
            }, {
                observer.onComplete()
            })
    }


    /**
     * `flatMap` emits schedules in the order they complete, not the order they were requested. The
     * map keeps the results, and the loop restores request order. For example, with schedules A, B
     * and C where B finishes first, the map holds B, A, C, but the output is A's rows, then B's,
     * then C's.
     */
    private fun queryAllGoodsList(request: QuerySchoolMealsAllGoodsListRequest): Observable<List<GoodsListViewTypeBean>> {
        val deliveryScheduleList: List<SchoolMealsDeliveryScheduleInfo> = request.deliveryScheduleList
        return Observable.fromIterable(deliveryScheduleList)
            .filter { item -> item.id.isNotNullOrEmptyOrBlank() }
            .flatMap({ goodsCategoryBean1 -> getAllGoodsListObserver(request, goodsCategoryBean1, request.rTraceId) }, MAX_CONCURRENCY)
            .collect({ LinkedHashMap<String, List<GoodsListViewTypeBean>>() },
                { map: MutableMap<String, List<GoodsListViewTypeBean>>, it: Pair<String, List<GoodsListViewTypeBean>>? ->
                    it?.let { map[it.first.toString()] = it.second }  })
            .map<List<GoodsListViewTypeBean>> { stringListMap: MutableMap<String, List<GoodsListViewTypeBean>> ->
                val list: MutableList<GoodsListViewTypeBean> = ArrayList()
                // 以下代码排序用，勿删
                for (scheduleInfo in deliveryScheduleList) {
                    scheduleInfo?.let {
                        // A schedule whose goods came back empty still has a map entry, but it
                        // adds nothing.
                        if (stringListMap.containsKey(it.id)) {
                            val goodsListViewTypeBeans: List<GoodsListViewTypeBean>? = stringListMap[it.id]
                            if (!CollectionUtils.checkCollectionEmpty(goodsListViewTypeBeans)) {
                                list.addAll(goodsListViewTypeBeans!!)
                            }
                        }
                    }
                }
                list
            }.toObservable()
    }

    /**
     * 获取商品列表
     */
    fun getGoodsListObservable(
            request: QuerySchoolMealsGoodsListRequest, rTraceId: String?): Observable<BaseResponse2<GoodsListResultBean, ExtraData>> {
        // Issues one page request. The `sessionId` inside `request` selects which page is
        // returned.
        return FTRetrofitClientV3.getService(ChRestaurantApiService::class.java)
                .requestSchoolMealsGoodsList(request, rTraceId)
    }

    /**
     * 获取商品列表
     */
    private fun getSingleCategoryGoodsListObserver(
            request: QuerySchoolMealsGoodsListRequest, rTraceId: String?): Observable<BaseResponse2<GoodsListResultBean, ExtraData>> {
        // A failed page is replaced by a code-0 response with an empty list and `hasNext` false.
        // That ends paging for this schedule, so the overall query does not fail. Pages that
        // already arrived are kept.
        return getGoodsListObservable(request, rTraceId)
                // 请求失败时按空列表处理
                .onErrorReturn { throwable: Throwable ->
                    val response = BaseResponse2<GoodsListResultBean, ExtraData>()
                    response.setCode(0)
                    response.setData(GoodsListResultBean(ArrayList(), false))
                    response
                }
                .concatMapEager { goodsListResultBeanBaseResponse2 ->
                    // 判断有没有下一页数据
                    if (goodsListResultBeanBaseResponse2.getData() != null && goodsListResultBeanBaseResponse2.getData()?.isHasNext() == true) {
                        // 拼装下一页数据请求
                        val newRequest = request.copy(sessionId = goodsListResultBeanBaseResponse2.getData()
                                ?.sessionId)
                        // The current page is emitted before the next page is requested with the
                        // returned `sessionId`. For example, page 1 with `hasNext` true and
                        // session s1 leads to a request for page 2 with s1. If page 2 has
                        // `hasNext` false, the stream ends there.
                        return@concatMapEager Observable.just<BaseResponse2<GoodsListResultBean, ExtraData>>(
                            goodsListResultBeanBaseResponse2
                        ).concatWith(getSingleCategoryGoodsListObserver(newRequest, rTraceId))
                    }
                    Observable.just(goodsListResultBeanBaseResponse2)
                }
    }

    protected fun getAllGoodsListObserver(restaurantRequest: QuerySchoolMealsAllGoodsListRequest,
                                          goodsCategoryBean: SchoolMealsDeliveryScheduleInfo, rTraceId: String?
    ): Observable<Pair<String, List<GoodsListViewTypeBean>>> {
        // Shared fields come from the overall request; schedule-specific fields come from this
        // schedule entry.
        val request = QuerySchoolMealsGoodsListRequest(
                restaurantRequest.institutionId,
                restaurantRequest.shippingType,
                restaurantRequest.cartId,
                restaurantRequest.sessionId,
                goodsCategoryBean.id,
                goodsCategoryBean.restaurantId,
                goodsCategoryBean.deliveryStartTime,
                goodsCategoryBean.name,
                goodsCategoryBean.deliveryEndTime,
                goodsCategoryBean.couldCommitOrder()
            )

        // All pages for the schedule are merged into one goods list. Null responses, null data and
        // null lists are skipped.
        return getSingleCategoryGoodsListObserver(request, rTraceId)
                .collect({ ArrayList<GoodsDetailsBean>() })
                { goodsDetailsBeans: MutableList<GoodsDetailsBean>,
                    goodsListResultBeanBaseResponse2: BaseResponse2<GoodsListResultBean, ExtraData>? ->
                    if (goodsListResultBeanBaseResponse2 != null && goodsListResultBeanBaseResponse2.getData() != null) {
                        val data: GoodsListResultBean = goodsListResultBeanBaseResponse2.getData()!!
                        if (data.list != null) {
                            val list = goodsListResultBeanBaseResponse2.getData()!!.list
                            goodsDetailsBeans.addAll(list)
                        }
                    }
                }.map { goodsDetailsBeans: List<GoodsDetailsBean> ->
                    val list: MutableList<GoodsListViewTypeBean> = ArrayList()
                    // When a schedule has no goods, it gets no title row and returns an empty
                    // list, so it does not appear in the output.
                    if (!goodsDetailsBeans.isEmpty()) {
                        // 传入商品分类的原始标识
                        val dataList = getGoodsTypeList(request.scheduleId,
                            request.scheduleName,
                            request.deliveryStartTime,
                            request.deliveryEndTime,
                            request.commitOrderStatus,
                            goodsDetailsBeans)
                        if (!CollectionUtils.checkCollectionEmpty(dataList)) {
                            // The title row uses the schedule id and name, and the goods rows
                            // follow it.
                            val mainTitle = GoodsListViewTypeBean.createTitleBean(
                                    request.scheduleId,
                                    GoodsTitleBean(request.scheduleName, GoodsTitleSourceType.NORMAL))
                            mainTitle.parentCategoryId = request.scheduleId
                            list.add(mainTitle)
                            list.addAll(dataList)
                        }
                    }
                    list
                }.map { goodsDetailBeans: List<GoodsListViewTypeBean> ->
                    Pair(request.scheduleId!!, goodsDetailBeans)
                }
                .subscribeOn(Schedulers.from(executorService))
                .toObservable()
    }

    /**
     * Each goods bean is changed in place: it receives the schedule's delivery window and its
     * commit-order flag before being wrapped as a goods row.
     */
    private fun getGoodsTypeList(categoryId: String?, categoryName: String?,
                                 deliveryStartTime: Long?, deliveryEndTime: Long?, commitOrder: Boolean, goodsList: List<GoodsDetailsBean>): List<GoodsListViewTypeBean> {
        val list: MutableList<GoodsListViewTypeBean> = ArrayList()
        goodsList.forEachIndexed { index, goodsDetailsBean ->
            goodsDetailsBean.deliveryStartTime = deliveryStartTime
            goodsDetailsBean.deliveryEndTime = deliveryEndTime
            goodsDetailsBean.isCouldCommitOrder = commitOrder
            // `parentCategoryId` links each goods row to the schedule title row with the same id.
            list.add(GoodsListViewTypeBean.createGoodsItemBean(goodsDetailsBean, categoryId, categoryName, 102)
                .apply { parentCategoryId = categoryId })
        }
        return list
    }
}
