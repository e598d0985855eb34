/*
 * Lists ranking goods vertically, choosing a Chinese or English adapter and item decoration from
 * the cached app language when initGoodsListView runs. Every other method goes through the
 * nullable adapter and does nothing useful until that call. Cart changes are written into the
 * adapter's own list, which is then fully redrawn. Each countdown call sweeps the current list
 * once on the main thread and keeps only the rows on screen. It then refreshes the seckill
 * countdown of type 3 rows holding seckill goods, and the subscriptions are pooled in one
 * CompositeDisposable that onDestroy disposes.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.international.language.InternationalLanguageManager
import com.ca.jalvabex.customer.app.p_goods.detail.view.adapter.ChGoodsRankingListAdapter
import com.ca.jalvabex.customer.app.p_goods.detail.view.adapter.EnGoodsRankingListAdapter
import com.ca.jalvabex.customer.app.p_goods.detail.view.adapter.GoodsRankingListBaseAdapter
import com.ca.jalvabex.customer.app.p_restaurant.common.ktl.RestaurantGoodsSeckillUpdateHelper
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.updateGoodsAndRecommendGoodsWithShopCart
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2.EnRestaurantGoodsListItemDecoration
import com.ca.jalvabex.customer.base.FTApplication
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class GoodsRankingListGoodsListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var goodsListAdapter: GoodsRankingListBaseAdapter? = null
    /**
     * Holds one subscription per updateGoodTimeCutDown call. After onDestroy disposes it,
     * CompositeDisposable disposes anything added later at once.
     */
    private val goodTimeDownDisposable = CompositeDisposable()

    fun initGoodsListView(
        couldCommitOrder: Boolean,
        goodsViewClickListener: OnGoodsViewClickListener
    ) {

        // The adapter must be built before the decoration, because the English decoration casts
        // this field to EnGoodsRankingListAdapter. Both make the same language check, so the cast
        // matches the adapter chosen here.
        goodsListAdapter = GoodsRankingListAdapterFactory().create(couldCommitOrder)

        layoutManager = LinearLayoutManager(context)
        addItemDecoration(GoodsRankingListItemDecoration().create())

        // The Chinese adapter has finishInitialize called before it is attached, while the English
        // one is attached as is.
        if (goodsListAdapter is ChGoodsRankingListAdapter){
            (goodsListAdapter as ChGoodsRankingListAdapter).finishInitialize()
            adapter = goodsListAdapter as ChGoodsRankingListAdapter
        }else if (goodsListAdapter is EnGoodsRankingListAdapter){
            adapter = goodsListAdapter as EnGoodsRankingListAdapter
        }
        goodsListAdapter?.setGoodsViewClickListener(goodsViewClickListener)

    }

    fun updateGoodsListData(goodsListBean: List<GoodsListViewTypeBean>) {
        goodsListAdapter?.updateGoodsListData(goodsListBean)
    }

    /**
     * The extension changes the beans of the adapter's list in place and keeps the same list
     * reference, so a full notifyDataSetChanged is needed to show the change. With no adapter yet,
     * both steps do nothing.
     */
    fun updateGoodsListByShopCart(data: MiniShopCartBeanWrapper) {
        goodsListAdapter?.goodsListData?.let {
            it.updateGoodsAndRecommendGoodsWithShopCart(data)
        }
        goodsListAdapter?.notifyDataSetChanged()
    }

    fun updateGoodTimeCutDown() {
        val updateGoodCutDown = updateGoodCutDown()
        goodTimeDownDisposable.add(updateGoodCutDown)
    }

    private fun updateGoodCutDown(): Disposable {
        // Without an adapter the sweep runs over an empty list and completes without touching any
        // view.
        val goodsListData = goodsListAdapter?.goodsListData ?: arrayListOf()

        //   保留 goodsListData 的引用，实际访问的是适配器当前的 goodsListData
        val list = goodsListData
        // indexOf returns the first equal element, so two equal beans both map to the first one's
        // position.
        return Observable.fromIterable(goodsListData).map {
            list.indexOf(it)
        }.filter {
            // A null layout manager drops every item, so nothing is redrawn before
            // initGoodsListView.
            val manager =
                layoutManager as LinearLayoutManager? ?: return@filter false

            val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = manager.findLastVisibleItemPosition()

            // For example, with rows 4 through 9 on screen, only indices 4 to 9 reach the
            // subscriber, and off-screen countdowns are not redrawn.
            return@filter it in firstVisibleItemPosition..lastVisibleItemPosition
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            {
                // Runs on the main thread after the filter, which also ran on the main thread; the
                // index is re-checked because it may be -1 or the list may have changed in
                // between.
                if (it >= 0 && it < list.size) {
                    val bean = list[it]
                    if (bean.type == 3){
                        //  需要两个条件判断，避免空指针问题，
                        if (bean.goodsData?.isSeckillGoods == true) {
                            // The row is skipped if no view is laid out for that position when the
                            // callback runs.
                            val view = layoutManager?.findViewByPosition(it) ?: return@subscribe
                            RestaurantGoodsSeckillUpdateHelper.updateGoodsSeckillCutDown(
                                view, bean.goodsData?.cutDownTimeStamp
                            )
                        }
                    }
                }
            },
            {

            },
            {

            }
        )
    }

    /**
     * Disposing cancels any sweep still pending, and the check skips a second dispose.
     */
    fun onDestroy() {
        if (goodTimeDownDisposable.isDisposed.not()) {
            goodTimeDownDisposable.dispose()
        }
    }

    inner class GoodsRankingListAdapterFactory {

        /**
         * A cached Chinese language gives the Chinese adapter and any other language gives the
         * English one, both built with the same couldCommitOrder flag.
         */
        fun create(couldCommitOrder: Boolean): GoodsRankingListBaseAdapter {

            return if (InternationalLanguageManager.getInstance()
                    .isCachedChineseLanguage(FTApplication.getApp())
            ) {
                ChGoodsRankingListAdapter(couldCommitOrder)
            } else EnGoodsRankingListAdapter(couldCommitOrder)

        }
    }

    inner class GoodsRankingListItemDecoration {
        /**
         * The Chinese layout gets an empty decoration that adds no offsets. Otherwise the English
         * decoration is built from this view's context and the adapter already created.
         */
        fun create(): ItemDecoration {
            if (InternationalLanguageManager.getInstance()
                    .isCachedChineseLanguage(FTApplication.getApp())
            ) {
                return object : RecyclerView.ItemDecoration() {}
            }
            return EnRestaurantGoodsListItemDecoration(
                context, goodsListAdapter as EnGoodsRankingListAdapter
            )
        }
    }
}
