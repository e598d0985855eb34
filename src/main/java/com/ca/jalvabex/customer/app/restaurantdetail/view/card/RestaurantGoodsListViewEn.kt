/*
 * Shows a restaurant's goods as a vertical list and forwards taps on its rows to an outside
 * listener. Optional header and footer views are wrapped around the goods adapter by
 * QuickAdapterHelper, so a RecyclerView position equals the goods-list index plus the number of
 * header rows. initView must run first, because every other method goes through the adapter and
 * helper it creates. Cart-count updates run on a background scheduler and rebind the list on the
 * main thread. Their subscriptions are kept until the lifecycle owner found at init time is
 * destroyed.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodSellingTimeModel
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodTimeModel
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.updateGoodsAndRecommendGoodsWithShopCart
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2.EnGoodsListNormalGoodsItemListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2.EnRestaurantGoodsListAdapter
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2.EnRestaurantGoodsListHeaderAdapter
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2.EnRestaurantGoodsListItemDecoration
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2.OnGoodsItemViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2.SubTitleItemListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeDialog
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.AddCartViewEn
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter4.QuickAdapterHelper

import jalvabex.common.android.prompt.toast.FTToast
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers


open class RestaurantGoodsListViewEn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Adapter for the goods rows only, without header or footer; null until initView runs.
     */
    protected var restaurantGoodsListAdapter: EnRestaurantGoodsListAdapter? = null
    /**
     * Joins the header adapters, the goods adapter and the footer adapters into the one adapter
     * set on this RecyclerView.
     */
    private var adapterHelper: QuickAdapterHelper? = null
    /**
     * Created lazily and only registered in initView; of its callbacks, only onDestroy does any
     * work.
     */
    private val mObserver: LifecycleObserver by lazy { LifecycleObserver() }
    /**
     * Target of row and child taps; the minus and plus buttons dereference it with !!, so it must
     * be set before those buttons can be tapped.
     */
    private var mGoodsItemViewClickListener: OnGoodsItemViewClickListener? = null
    /**
     * Holds the pending cart-count updates so that onDestroy can dispose all of them together.
     */
    private val updateGoodsCountDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * couldCommitOrder：是否可以下单
     */
    @SuppressLint("CheckResult")
    fun initView(
        headerView: View?,
        footerView: View?,
        couldCommitOrder: Boolean,
        scrollChangeListener: OnScrollCategoryChangedListener
    ) {
        // The observer is registered only if a lifecycle owner can be found from this view when
        // initView runs; if none is found, nothing here disposes the cart-update subscriptions.
        ViewTreeLifecycleOwner.get(this)?.lifecycle?.addObserver(mObserver)
        addOnScrollListener(ScrollChangeListener(scrollChangeListener))
        layoutManager = LinearLayoutManager(context)
        restaurantGoodsListAdapter = EnRestaurantGoodsListAdapter(couldCommitOrder)

        //add divider
        addItemDecoration(EnRestaurantGoodsListItemDecoration(context, restaurantGoodsListAdapter!!))

        //add header bar
        adapterHelper = QuickAdapterHelper.Builder(restaurantGoodsListAdapter!!).build()
        // Each header view becomes its own before-adapter, which shifts every goods row down in
        // the RecyclerView by that adapter's item count.
        headerView?.let {
            adapterHelper?.addBeforeAdapter(EnRestaurantGoodsListHeaderAdapter(it))
        }
        footerView?.let {
            adapterHelper?.addAfterAdapter(EnRestaurantGoodsListHeaderAdapter(it))
        }
        // From here on, positions passed to the goods adapter's click callbacks are indices into
        // its own items, not RecyclerView positions.
        adapter = adapterHelper?.adapter

        // Plain row taps are dispatched by item type in doOnItemClickListener.
        restaurantGoodsListAdapter?.setOnItemClickListener { adapter, _, position ->
            doOnItemClickListener(adapter.items[position], position, couldCommitOrder)
        }

        //appoint time onItemChildClickListener
        restaurantGoodsListAdapter?.addOnItemChildClickListener(R.id.ll_appoint_time) { adapter, view, position ->
            adapter.items[position].goodsData?.let { item ->
                context.getGoodTimeModel(item)?.let { model ->
                    GoodShowTimeDialog(context, model).showDialog()
                }
            }
        }

        //未在售的遮罩点击事件
        restaurantGoodsListAdapter?.addOnItemChildClickListener(R.id.mask_view) { adapter, view, position ->
            adapter.items[position].goodsData?.let { item ->
                context.getGoodSellingTimeModel(item)?.let { model ->
                    GoodShowTimeDialog(context, model).showDialog()
                }
            }
        }
        // The day-limit dialog opens only when both alertTitle and alertContent are non-blank;
        // otherwise the tap does nothing.
        restaurantGoodsListAdapter?.addOnItemChildClickListener(R.id.ll_day_limit) { adapter, view, position ->
            adapter.items[position].goodsData?.let { item ->
                item.dayLimit?.takeIf { dayLimit ->
                    dayLimit.alertTitle.isNotNullOrEmptyOrBlank() && dayLimit.alertContent.isNotNullOrEmptyOrBlank()
                }?.let { dayLimit ->
                    showDayLimitDialog(context, dayLimit.alertTitle ?: "", dayLimit.alertContent ?: "")
                }
            }
        }

        //reduce goods number
        restaurantGoodsListAdapter?.addOnItemChildClickListener(R.id.iv_minus_sign) { adapter, view, position ->
            adapter.items[position].goodsData?.let { item ->
                mGoodsItemViewClickListener!!.onReduceGoodsToCart(context, item, position)
            }
        }

        //add goods to shopcart
        restaurantGoodsListAdapter?.addOnItemChildClickListener(R.id.iv_plus_sign) { adapter, view, position ->
            adapter.items[position].goodsData?.let { item ->
                mGoodsItemViewClickListener!!.onAddGoodsToCart(
                    context,
                    item,
                    position,
                    getStartLocation(view)
                )
            }
        }

        // Ranking-list requests from normal goods rows are passed straight to the outside
        // listener, if one is set.
        restaurantGoodsListAdapter?.setEnGoodsListNormalGoodsItemListener(object : EnGoodsListNormalGoodsItemListener {
            override fun onSkipToRankingList(styleType: String, data: GoodsDetailsBean) {
                mGoodsItemViewClickListener?.onSkipToRankingList(styleType, data)
            }
        })

        // Recommended goods are not rows of this list, so their cart callbacks pass position 0 in
        // place of a row index.
        restaurantGoodsListAdapter?.setOnRecommendGoodsClickListener(object : RestaurantGoodsRecommendViewEn.RecommendViewEnClickListener {
            override fun onItemClick(goodsData: GoodsDetailsBean) {
                mGoodsItemViewClickListener?.onSkipGoodsDetailActivity(goodsData)
            }

            override fun onPlusSignClick(view: View, goodsData: GoodsDetailsBean) {
                mGoodsItemViewClickListener?.onAddGoodsToCart(context, goodsData, position = 0, getStartLocation(view))
            }

            override fun onMinusSignClick(goodsData: GoodsDetailsBean) {
                mGoodsItemViewClickListener!!.onReduceGoodsToCart(context, goodsData, position = 0)
            }

        })

        // Overwrites the stored bean at an in-range index without notifying the adapter, so the
        // change is only shown at the next rebind.
        restaurantGoodsListAdapter?.setSubTitleItemListener(object : SubTitleItemListener {
            override fun updateSubTitleData(position: Int, itemBean: GoodsListViewTypeBean) {
                // Casts the adapter's item list to MutableList so that it can be written in place.
                val items = restaurantGoodsListAdapter!!.items as MutableList<GoodsListViewTypeBean>
                if (position in 0 until items.size) {
                    items[position] = itemBean
                }
            }
        })

        restaurantGoodsListAdapter?.setRecommendRestItemListener { _, _, item ->
            mGoodsItemViewClickListener?.onRecommendRestClick(item)
        }
    }

    /**
     * Builds a prompt with start-aligned content and a single button that only dismisses the
     * prompt.
     */
    private fun showDayLimitDialog(context: Context, title: String, content: String) {
        PromptDialog.Builder()
            .setTitle(title)
            .setContent(content)
            .setContentGravity(Gravity.START)
            .setRightButton(context.getString(R.string.restaurant_dialogBtn_iGotIt)) { _, basePopupView ->
                basePopupView.dismiss()
            }
            .build(context).showDialog()
    }


    /**
     * Gives the window coordinates at which a 22dp square would sit centred over v. For example, a
     * 100px-wide view at x=300 with dp2px(22)=66 gives 300+(100-66)/2=317. A null view gives
     * [0,0].
     */
    private fun getStartLocation(v: View?): IntArray {
        val startLocation = IntArray(2)
        v?.run {
            getLocationInWindow(startLocation)
            startLocation[0] += (this.width - dp2px(22)) / 2
            startLocation[1] += (this.height - dp2px(22)) / 2
        }
        return startLocation
    }


    fun setOnGoodsItemViewClickListener(listener: OnGoodsItemViewClickListener) {
        this.mGoodsItemViewClickListener = listener
    }

    /**
     * Type 3 or 4 opens goods details, type 7 expands or collapses the off-sale goods, and type 8
     * handles a product coupon. Any other type is ignored.
     */
    private fun doOnItemClickListener(itemData: GoodsListViewTypeBean, position: Int, couldCommitOrder: Boolean) {
        when (itemData.type) {
            3, 4 -> {
                mGoodsItemViewClickListener?.onSkipGoodsDetailActivity(itemData.goodsData)
            }
            //商品下架的item
            7 -> {
                // The flag is flipped before the list changes, so isExpand always describes what
                // the next tap will undo.
                itemData.isExpand = !itemData.isExpand
                itemData.noSaleList?.let { it1 ->
                    val goodsList = it1.filterNotNull()
                    if (itemData.isExpand) {
                        // The off-sale goods are inserted at the toggle row's own index, which
                        // puts them above the toggle row and pushes it down. For example, a toggle
                        // at 10 with 3 goods moves to 13.
                        insertGoodsListDataWithPosition(goodsList, position)
                    } else {
                        removeGoodsListData(goodsList, position)
                    }
                }
            }
            8 -> {
                // The coupon is exchanged only when ordering is allowed and the coupon is enabled
                // and not sold out. An enabled but sold-out coupon shows the no-goods toast. An
                // enabled coupon while ordering is not allowed does nothing, and a disabled coupon
                // shows the limit toast.
                if (couldCommitOrder && itemData.productCouponData?.isEnable == true && itemData.productCouponData?.isSoldOut != true) {
                    mGoodsItemViewClickListener?.onExchangeClick(
                        itemData.productCouponData?.product,
                        itemData.productCouponData?.productId,
                        itemData.productCouponData?.id,
                    )
                } else if (itemData.productCouponData?.isEnable == true) {
                    if (itemData.productCouponData?.isSoldOut == true) {
                        context?.let { FTToast.showToast(it, R.string.restaurant_product_coupon_exchange_no_goods) }
                    }
                } else {
                    context?.let { FTToast.showToast(it, R.string.restaurant_product_coupon_exchange_limit) }
                }
            }
        }
    }


    /**
     * append more data
     *
     */
    fun appendGoodsListData(goodsListViewTypeBeans: List<GoodsListViewTypeBean>) {
        // Appends the beans to the end of the list and then rebinds every row, not just the new
        // ones.
        restaurantGoodsListAdapter?.addAll(goodsListViewTypeBeans)
        restaurantGoodsListAdapter?.notifyDataSetChanged()
    }



    /**
     *  insert more data by special position
     *
     */
    fun insertGoodsListDataWithPosition(goodsListViewTypeBeans: List<GoodsListViewTypeBean>, position: Int) {
        // position is an index into the goods adapter's items, not a RecyclerView position that
        // includes headers.
        restaurantGoodsListAdapter?.addAll(position, goodsListViewTypeBeans)
        restaurantGoodsListAdapter?.notifyDataSetChanged()
    }

    fun removeGoodsListData(goodsListViewTypeBeans: List<GoodsListViewTypeBean>, position: Int) {
        // Each bean is removed by equality and the whole list is rebound after every single
        // removal.
        goodsListViewTypeBeans.forEach {
            restaurantGoodsListAdapter?.remove(it)
            restaurantGoodsListAdapter?.notifyDataSetChanged()
        }
        // Undoes the shift made at insert time. For example, a collapse tapped at 13 with 3 beans
        // gives 10, which is the toggle row's index once the beans are gone. The list then scrolls
        // there, 44dp from the top.
        val newPosition = position - goodsListViewTypeBeans.size
        if (restaurantGoodsListAdapter?.items?.checkPosition(newPosition) == true) {
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(newPosition, dp2px(44))
        }

    }


    /**
     * Returns the adapter's own list, or a new empty list if initView has not run.
     */
    fun getGoodsListData(): List<GoodsListViewTypeBean> {
        return restaurantGoodsListAdapter?.items ?: mutableListOf()
    }

    /**
     * 根据购物车数据更新商品的购物车数量
     */
    @SuppressLint("CheckResult")
    fun updateGoodsListByShopCart(data: MiniShopCartBeanWrapper) {
        // If the composite has already been disposed in onDestroy, RxJava disposes the new
        // subscription as soon as it is added.
        updateGoodsCountDisposable.add(updateGoodsCount(data))
    }

    /**
     * The item list is captured on the calling thread and processed on Schedulers.single(), so
     * successive updates run one at a time. The mapped value is not used. Rows are rebound only on
     * completion, so an error is swallowed and causes no rebind.
     */
    @SuppressLint("CheckResult")
    private fun updateGoodsCount(data: MiniShopCartBeanWrapper) = Observable
            .just(restaurantGoodsListAdapter?.items ?: mutableListOf())
            .map { it.updateGoodsAndRecommendGoodsWithShopCart(data) }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
            }, {
                restaurantGoodsListAdapter?.notifyDataSetChanged()
            })


    /**
     * n is a RecyclerView position, with header rows already counted.
     */
    fun moveToPosition(n: Int, offset: Int = 0) {
        val layoutManager = layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(n, offset)
    }

    /**
     * Jumps through moveToPosition with offset 0 to the first row of the category; does nothing
     * when no row matches.
     */
    fun smoothToPosition(categoryId: String?) {
        val position = getJustWatchedGoodPosition(categoryId)
        if (position >= 0) {
            moveToPosition(position)
        }
    }

    /**
     * Returns the first goods index whose categoryId matches, plus the number of before-adapters
     * (not their item counts), or -1 when there is no match.
     */
    private fun getJustWatchedGoodPosition(categoryId: String?): Int {
        if (restaurantGoodsListAdapter?.items?.isEmpty() == true) {
            return -1
        }
        val index = restaurantGoodsListAdapter!!.items.indexOfFirst { it.categoryId == categoryId }
        if (index < 0) return -1
        val headerSize = adapterHelper?.beforeAdapterList?.size
        return if (headerSize != null && headerSize > 0) {
            index + headerSize
        } else {
            index
        }
    }

    /**
     * Passes the first good with goodId to block, together with the start location of its plus
     * button. If that row is not laid out, the button is not found and the location is [0,0]. When
     * no good matches, block is never called.
     */
    fun getGoodBeanFromGoodId(goodId: String, block: (GoodsDetailsBean, IntArray) -> Unit) {
        restaurantGoodsListAdapter?.items?.forEachIndexed { index, goodsListViewTypeBean ->
            if (goodsListViewTypeBean.goodsData?.goodsId == goodId) {

                var v: View? = null
                if (layoutManager is LinearLayoutManager) {
                    v = layoutManager
                        ?.findViewByPosition(index + getBeforeAdapterItemCount())
                        ?.findViewById<View>(R.id.add_cart_view_en)
                        ?.let { if (it is AddCartViewEn) it.findViewById<View>(R.id.iv_plus_sign) else null }
                }
                block.invoke(goodsListViewTypeBean.goodsData, getStartLocation(v))

                return
            }
        }
    }

    /**
     * Reports, on every scroll, the index and category of the first visible goods row together
     * with the current vertical scroll offset.
     */
    private inner class ScrollChangeListener(
        val scrollChangeListener: OnScrollCategoryChangedListener
    ) : OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (scrollChangeListener == null) {
                return
            }
            // Skips reporting while the combined adapter has no rows.
            if (adapterHelper?.adapter?.itemCount == 0) {
                return
            }
            if (recyclerView.layoutManager != null) {
                var firstItem =
                    (recyclerView.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition()
                if (firstItem != null) {
                    // Subtracts the number of header adapters; a negative result means a header is
                    // still the first visible row.
                    firstItem -= (adapterHelper?.beforeAdapterList?.size ?: 0)
                    // While a header is first visible, or the row has no category, an empty
                    // category id is reported.
                    val categoryId = if (firstItem >= 0) restaurantGoodsListAdapter?.getItem(firstItem)?.categoryId
                        ?: "" else ""
                    scrollChangeListener.onScroll(
                        recyclerView,
                        firstItem,
                        categoryId,
                        recyclerView.computeVerticalScrollOffset()
                    )
                }
            }
        }
    }


    /**
     * Ties this view's cleanup to the lifecycle found in initView; all callbacks other than
     * onDestroy only call their defaults.
     */
    private inner class LifecycleObserver : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            // Disposes every pending cart-count update, so none can rebind the list after the
            // owner is destroyed.
            if (!updateGoodsCountDisposable.isDisposed) {
                updateGoodsCountDisposable.dispose()
            }
        }
    }

    fun scrollToSpecificPosition(goodId: String, offset: Int = 0) {
        // The labelled return yields the first index whose goodsId matches, or -1 when none
        // matches.
        val position = run {
            restaurantGoodsListAdapter?.items?.forEachIndexed { index, goodsListViewTypeBean ->
                if (goodsListViewTypeBean.goodsData?.goodsId == goodId) {
                    return@run index
                }
            }
            -1
        }
        if (position == -1) {
            return
        }
        // Converts the goods index into a RecyclerView position by adding every row that the
        // header adapters contribute.
        moveToPosition(position + getBeforeAdapterItemCount(), offset)
    }

    /**
     * Sums itemCount over every before-adapter, giving the number of rows that come before the
     * first goods row.
     */
    private fun getBeforeAdapterItemCount(): Int {
        var count = 0
        adapterHelper?.beforeAdapterList?.forEach {
            count += it.itemCount
        }
        return count
    }

}
