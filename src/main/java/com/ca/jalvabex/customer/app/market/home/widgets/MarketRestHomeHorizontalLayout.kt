/*
 * Shows a titled horizontal row of goods cards with an optional "more" label, and passes card
 * clicks and "more" clicks to an outside listener. initView builds the list, its spacing and the
 * arrow icon, and registers a lifecycle observer on the view tree's owner. bindData hides the
 * whole view when there is nothing to show; otherwise it fills the title, the list and the click
 * handling. updateGoodsAddCount applies cart counts to the shown goods through an Rx chain held in
 * a CompositeDisposable, which the observer disposes when the owner is destroyed.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.view.KTXCustomView
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.adapter.MarketHorizontalGoodsAdapter
import com.ca.jalvabex.customer.app.market.home.model.MarketRestHomeHorizontalBean
import com.ca.jalvabex.customer.app.market.home.model.MarketRestStaggeredGoodsTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.updateMarketGoodsListNum
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.databinding.MarketRestHomeHorizontalGoodsCardLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class MarketRestHomeHorizontalLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXCustomView<MarketRestHomeHorizontalGoodsCardLayoutBinding>(context, attrs, defStyleAttr) {

    /**
     * Null until initView runs, so bindData and the update methods do nothing to the list before
     * that.
     */
    private var adapter: MarketHorizontalGoodsAdapter? = null
    private var data: MarketRestHomeHorizontalBean? = null
    private var mLifecycleOwner: LifecycleOwner? = null

    private var marketRestHomeHorizontalListener: OnMarketRestHomeHorizontalListener? = null
    /**
     * Collects the cart-count updates; once it is disposed, RxJava disposes any later addition at
     * once, so updates after the owner's destruction never refresh the list.
     */
    private val disposable = CompositeDisposable()
    private val mObserver = LifecycleObserver()

    override fun createViewBinding(): MarketRestHomeHorizontalGoodsCardLayoutBinding =
        MarketRestHomeHorizontalGoodsCardLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    override fun initView() {
        viewBinding.run {
            val lm = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
            adapter = MarketHorizontalGoodsAdapter(mutableListOf())
            rvHorizontalGoods.layoutManager = lm
            rvHorizontalGoods.adapter = adapter
            rvHorizontalGoods.isNestedScrollingEnabled = false
            // Horizontal spacing after every item except the last one
            rvHorizontalGoods.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val adapter = parent.adapter ?: return
                    // With 5 items, positions 0 to 3 get a 6dp right gap and position 4 gets 0; a
                    // view with no adapter position (-1) also gets the gap.
                    outRect.right = if (adapter.itemCount - 1 > parent.getChildAdapterPosition(view)) {
                        dp2px(6)
                    } else 0
                }
            })
            // The language check picks the arrow icon: 12dp with 2dp padding for the cached
            // Chinese language, 10dp with 6dp padding otherwise.
            if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(tvMore.context)) {
                tvMore.compoundDrawablePadding = dp2px(2)
                val rightArrow = ContextCompat.getDrawable(tvMore.context, R.drawable.common_icon_grey_right_arrow)
                rightArrow?.setBounds(0, 0, dp2px(12), dp2px(12))
                TextViewCompat.setCompoundDrawablesRelative(tvMore, null, null, rightArrow, null)
            } else {
                tvMore.compoundDrawablePadding = dp2px(6)
                val rightArrow = ContextCompat.getDrawable(tvMore.context, R.drawable.common_icon_right_all_arrow)
                rightArrow?.setBounds(0, 0, dp2px(10), dp2px(10))
                TextViewCompat.setCompoundDrawablesRelative(tvMore, null, null, rightArrow, null)
            }
        }
        // Looked up once here; if the view tree has no owner at this point, no observer is
        // registered.
        mLifecycleOwner = ViewTreeLifecycleOwner.get(this)
        mLifecycleOwner?.lifecycle?.addObserver(mObserver)
    }

    fun bindData(data: MarketRestHomeHorizontalBean?, couldCommitOrder: Boolean?, listener: OnMarketRestHomeHorizontalListener? = null) {
        // A null bean or an empty goods list hides the view and leaves the adapter, listener and
        // click handler from the last bind unchanged.
        if (data == null || data.goodsTypeList.isEmpty()) {
            isVisible = false
            return
        }
        // Called on every bind with non-empty data, before the view is made visible.
        listener?.onViewBrowse()
        isVisible = true
        this.data = data
        viewBinding.rvHorizontalGoods.smoothScrollToPosition(0)
        viewBinding.tvMore.isVisible = data.hasMore()
        this.marketRestHomeHorizontalListener = listener
        // A null flag counts as false.
        adapter?.setCouldCommitOrder(couldCommitOrder ?: false)
        adapter?.setListener(OnGoodsViewClickListenerImpl(listener))
        adapter?.setNewData(data.goodsTypeList.toMutableList())
        viewBinding.run {
            tvTitle.text = data.title
            tvSubTitle.text = data.subTitle
            tvSubTitle.isGone = data.subTitle.isNullOrEmpty()
            // The click handler goes on the whole layout, not on tvMore, and each bind replaces
            // it. It reads the listener field when clicked, so the latest listener is called, with
            // this bind's activityId and type, and only while tvMore is shown, that is, while
            // hasMore() was true.
            this@MarketRestHomeHorizontalLayout.onNoDoubleClickListener {
                if (viewBinding.tvMore.isVisible) {
                    marketRestHomeHorizontalListener?.onMoreLoad(data.activityId, data.type)
                }
            }
        }
    }

    /**
     * Rebinds every row, because the flag can change how each card looks.
     */
    fun updateCouldCommitOrderState(couldCommitOrder: Boolean) {
        adapter?.setCouldCommitOrder(couldCommitOrder)
        adapter?.notifyDataSetChanged()
    }

    fun updateGoodsAddCount(miniShopCartBean: MiniShopCartBean?) {
        // Nothing happens with a null cart, or when the adapter or its data list is null.
        miniShopCartBean ?: return
        val goodsList = adapter?.data ?: return
        disposable.add(updateGoodsCount(goodsList, miniShopCartBean))
    }

    private fun updateGoodsCount(goodsList: MutableList<MarketRestStaggeredGoodsTypeBean>, miniShopCartBean: MiniShopCartBean): Disposable {
        // The count update runs on the main thread, and the adapter is refreshed in the completion
        // callback only; the next and error callbacks are empty, so an error leaves the list
        // unrefreshed.
        return Observable.just(goodsList)
            .map { goodsList.updateMarketGoodsListNum(miniShopCartBean) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {}) { adapter?.notifyDataSetChanged() }
    }

    /**
     * Forwards the adapter's three card callbacks to the given listener; with a null listener the
     * clicks are dropped.
     */
    inner class OnGoodsViewClickListenerImpl(private val horizontalListener: OnMarketRestHomeHorizontalListener?) :
        OnGoodsViewClickListener {
        override fun onGoodsItemViewClick(view: View, data: GoodsDetailsBean?, position: Int, location: IntArray) {
            horizontalListener?.onGoodsClicked(view, data, position, location)
        }

        override fun onGoodsAddClick(view: View, data: GoodsDetailsBean?, position: Int, location: IntArray) {
            horizontalListener?.onAddGoods(view, data, position, location)
        }

        override fun onGoodsAttributesClick(view: View, data: GoodsDetailsBean?, position: Int, location: IntArray) {
            horizontalListener?.onGoodsAttributesClicked(view, data, position, location)
        }
    }

    /**
     * onDestroy is the only callback that does work; the others only call super.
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
            // Removes itself before disposing, so the dispose step runs once for this owner.
            mLifecycleOwner?.lifecycle?.removeObserver(this)
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

    /**
     * Callers receive card events with their view, position and screen location, plus "more"
     * clicks and one browse event per non-empty bind.
     */
    interface OnMarketRestHomeHorizontalListener {
        fun onGoodsClicked(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?)
        fun onAddGoods(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?)
        fun onGoodsAttributesClicked(view: View?, data: GoodsDetailsBean?, position: Int, location: IntArray?)
        fun onMoreLoad(activityId: String?, type: String?)
        fun onViewBrowse()
    }
}
