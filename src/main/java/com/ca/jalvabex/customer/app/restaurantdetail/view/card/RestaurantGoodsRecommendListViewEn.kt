/*
 * Shows a titled list of recommended goods inside a linear layout and relays item, plus, minus and
 * time-slot clicks to one external listener. initData fills the adapter and hides the whole view
 * when there is no data, and updateGoodsListByShopCart later rewrites each item's count from cart
 * contents on a background thread before resubmitting on the main thread. Those count jobs share
 * one CompositeDisposable, which a lifecycle observer disposes on destroy. While the list scrolls,
 * its height is reset to the tallest visible goods card.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.extension.getGoodTimeModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBeanWrapper
import com.ca.jalvabex.customer.app.restaurantdetail.view.dialog.GoodShowTimeDialog
import com.ca.jalvabex.customer.databinding.RestaurantGoodsRecommendGoodsListLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RestaurantGoodsRecommendListViewEn @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportLinearLayoutCompat<RestaurantGoodsRecommendGoodsListLayoutBinding, RestaurantGoodsRecommendListViewEnModel>(
        context,
        attrs,
        defStyleAttr
    ) {

    /**
     * Assigned in initViews before the scroll listener that reads it can run.
     */
    private lateinit var linearLayoutManager: LinearLayoutManager

    private var mRecommendGoodsAdapter: RecommendGoodsAdapter? = null
    /**
     * Single receiver for all item clicks; while null, clicks do nothing.
     */
    private var mOnGoodsItemViewClickListener: OnGoodsItemViewClickListener? = null

    /**
     * Registered in initViews only when lifecycleOwner is non-null, so without an owner the count
     * jobs are never disposed here.
     */
    private val mObserver by lazy {
        LifecycleObserver()
    }

    /**
     * Collects every count job so onDestroy can cancel them all together.
     */
    private val updateGoodsCountDisposable = CompositeDisposable()

    /**
     * The two-argument inflate puts the layout's views straight into this view rather than
     * returning a detached root.
     */
    override fun createViewBinding(): RestaurantGoodsRecommendGoodsListLayoutBinding {
        return RestaurantGoodsRecommendGoodsListLayoutBinding.inflate(context.getInflater(), this)
    }

    @SuppressLint("CheckResult")
    override fun initViews() {
        lifecycleOwner?.lifecycle?.addObserver(mObserver)

        viewBinding.rvRecommendGoods.apply {
            linearLayoutManager = object : LinearLayoutManager(context) {
            }
            layoutManager = linearLayoutManager
            addItemDecoration(
                object : RecyclerView.ItemDecoration() {}
            )
            addOnScrollListener(object :RecyclerView.OnScrollListener(){
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 列表高度取可见条目中最高的商品卡片高度
                    var preViewHeight = 0

                    // With no visible items both positions are -1, so the loop runs once for -1,
                    // finds no holder and leaves the height at 0.
                    val start = linearLayoutManager.findFirstVisibleItemPosition()
                    val end = linearLayoutManager.findLastVisibleItemPosition()
                    for (index in start..end) {
                        val ll_goods =
                            recyclerView.findViewHolderForAdapterPosition(index)?.itemView?.findViewById<LinearLayout>(
                                R.id.ll_goods
                            )

                        // Example: visible cards measuring 120 and 150 px give a height of 150.
                        preViewHeight = Math.max(preViewHeight, ll_goods?.measuredHeight ?: 0)
                    }
                    // Skipping 0 keeps the list from collapsing when no card has been measured
                    // yet.
                    if (preViewHeight > 0){
                        val lp = viewBinding.rvRecommendGoods.layoutParams
                        lp.height = preViewHeight
                        viewBinding.rvRecommendGoods.layoutParams = lp
                    }
                }
            })
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            isFocusable = false
        }

        mRecommendGoodsAdapter = RecommendGoodsAdapter().apply {
            viewBinding.rvRecommendGoods.adapter = this
            // Hands the clicked item's bean to the listener.
            setOnItemClickListener { adapter, _, position ->
                mOnGoodsItemViewClickListener?.onItemClick(adapter.items[position] as GoodsDetailsBean)
            }
            addOnItemChildClickListener(R.id.ll_appoint_time) { adapter, _, position ->
                val goodsData = adapter.items[position] as GoodsDetailsBean
                // A null model means there is no time info, so no dialog opens.
                val model = viewBinding.rvRecommendGoods.context.getGoodTimeModel(goodsData)
                model?.let {
                    GoodShowTimeDialog(viewBinding.rvRecommendGoods.context, it).showDialog()
                }
            }
            addOnItemChildClickListener(
                R.id.iv_minus_sign
            ) { adapter, _, position ->
                val goodsData = adapter.items[position] as GoodsDetailsBean
                mOnGoodsItemViewClickListener?.onMinusSignClick(goodsData)
            }

            addOnItemChildClickListener(
                R.id.iv_plus_sign
            ) { adapter, view, position ->
                val goodsData = adapter.items[position] as GoodsDetailsBean

                // Passes where the tapped plus button sits in the window, presumably so the
                // listener can start an animation there.
                mOnGoodsItemViewClickListener?.onPlusSignClick(goodsData, getStartLocation(view))

            }
        }
    }

    /**
     * Finds the window position of the top-left corner of a 22dp square centred in the view, and
     * returns [0, 0] for a null view. Example: if the view is at (10, 20), is 100x100 px and
     * dp2px(22) is 66, the result is (10+17, 20+17) = (27, 37).
     */
    private fun getStartLocation(view: View?): IntArray {

        val startLocation = IntArray(2)
        view?.let {
            it.getLocationInWindow(startLocation)
            startLocation[0] += (it.width - dp2px(22)) / 2
            startLocation[1] += (it.height - dp2px(22)) / 2
        }
        return startLocation
    }

    /**
     * Null data, a null list or an empty list all hide the view, and only a non-empty list shows
     * it.
     */
    override fun initData(data: RestaurantGoodsRecommendListViewEnModel?) {
        data?.let { model ->
            model.goodsDataList?.takeIf {
                it.isNotEmpty()
            }?.let {
                isVisible = true
                viewBinding.tvRecommendTitle.text = model.title
                mRecommendGoodsAdapter?.submitList(model.goodsDataList)
                mRecommendGoodsAdapter?.setCouldCommitOrder(model.isCouldCommitOrder)


                // The listener removes itself on the first global layout, so the 1dp scroll runs
                // only once per initData call.
                viewBinding.rvRecommendGoods.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    @SuppressLint("PrivateResource")
                    override fun onGlobalLayout() {
                        viewTreeObserver.removeOnGlobalLayoutListener(
                            this
                        )
                        // 首次布局完成后横向滚动 1dp
                        viewBinding.rvRecommendGoods.scrollBy(dp2px(1), 0)
                    }
                })
            } ?: run {
                isVisible = false
            }
        } ?: run {
            isVisible = false
        }


    }

    /**
     * Once onDestroy has disposed the composite, RxJava disposes any newly added job at once.
     */
    fun updateGoodsListByShopCart(data: MiniShopCartBeanWrapper){
        updateGoodsCountDisposable.add(updateGoodsCount(data))
    }

    private fun updateGoodsCount(data: MiniShopCartBeanWrapper): Disposable {
        // These are the adapter's own bean objects, so the map step changes them in place, off the
        // main thread.
        val list: List<GoodsDetailsBean> =
            mRecommendGoodsAdapter?.items ?: mutableListOf()

        return Observable.just(list)
            .map {
                val miniShopCartBean = data.miniShopCartBean
                // A card counts toward a bean only when its skuId equals the bean's goodsId, and a
                // null count adds 0. Example: matches with counts 2 and 3 set the count to 5. An
                // empty cart sets every count to 0 and clears recommendGoodsData.
                it.forEachIndexed { _, details ->
                    if (miniShopCartBean.cardItems.isNullOrEmpty()) {
                        details.updateGoodsCount(0)
                        details.recommendGoodsData = null
                    } else {
                        details.updateGoodsCount(miniShopCartBean.cardItems.orEmpty().filterNotNull()
                            .sumOf { cardItem ->
                                if (details.goodsId == cardItem.skuId) {
                                    cardItem.count ?: 0
                                } else {
                                    0
                                }
                            })
                    }
                }
            }
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {}) {
                // An empty list is not resubmitted, so an empty adapter stays as it is.
                if (list.isNotEmpty()) {
                    mRecommendGoodsAdapter?.submitList(list)
                }
            }
    }

    /**
     * Only onDestroy does work; every other callback just calls super.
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
            // Disposing cancels pending count jobs so none resubmit to the adapter after the owner
            // is destroyed.
            if (!updateGoodsCountDisposable.isDisposed) {
                updateGoodsCountDisposable.dispose()
            }
        }

    }

    /**
     * Replaces any listener set earlier.
     */
    fun setOnGoodsItemViewClickListener(listener: OnGoodsItemViewClickListener) {
        mOnGoodsItemViewClickListener = listener
    }

    interface OnGoodsItemViewClickListener {
        fun onItemClick(goodsDetailsBean: GoodsDetailsBean)
        /**
         * startLocation holds the window x and y from getStartLocation.
         */
        fun onPlusSignClick(goodsDetailsBean: GoodsDetailsBean, startLocation: IntArray)
        fun onMinusSignClick(goodsDetailsBean: GoodsDetailsBean)
    }
}
