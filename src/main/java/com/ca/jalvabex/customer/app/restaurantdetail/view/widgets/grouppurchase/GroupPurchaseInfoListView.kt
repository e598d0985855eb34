/*
 * A vertical RecyclerView whose multi-type adapter chooses a provider for each row by the row's
 * view type. The introduction and in-store pay views sit in the adapter's header above the rows.
 * Every click from the providers or the headers goes through a nullable block field that the page
 * sets. Because those fields are read at click time, blocks set after construction still apply.
 * setData either fills the headers and rows, or clears them and shows the refresh view as the
 * empty view.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.GroupPurchaseOptional
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.providers.BillCouponViewProvider
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.providers.BottomBannerViewProvider
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.providers.CollapseViewProvider
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.providers.OnBillCouponClickListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.providers.OnCollapseChangedListener
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.providers.ProductViewProvider
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.grouppurchase.providers.TitleViewProvider
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter

/**
 * The group purchase page's list: an introduction and the in-store pay card on top, then the
 * rows of [GroupPurchaseOptional.list] (bill coupons, product groups with their titles and
 * collapse rows, the bottom banner). With no data it shows a refresh row instead. Clicks are
 * handed to the blocks the page sets.
 */
class GroupPurchaseInfoListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Each block stays null until its setter runs, and taps before that do nothing.
     */
    private var onItemClickBlock: ((String, Int) -> Unit)? = null
    private var onSnapUpClickBlock: ((String, Int, String?, String?) -> Unit)? = null
    private var onViewMerchantMoreClickBlock: ((String) -> Unit)? = null
    private var onRefreshDataClickBlock: (() -> Unit)? = null
    private var onScrollChangedBlock: ((Int) -> Unit)? = null
    private var onInStorePayClickBlock: ((String) -> Unit)? = null

    /**
     * Kept in a field so setOnBillCouponClickListener can reach the provider after it is
     * registered.
     */
    private val billCouponViewProvider = BillCouponViewProvider()
    private val listLayoutManager = LinearLayoutManager(context, VERTICAL, false)
    /**
     * The adapter's init registers the providers and reads billCouponViewProvider, so that field
     * must stay declared above this one or it is still null at registration.
     */
    private val listAdapter = GroupPurchaseListAdapter()

    private val introductionView: TextView = TextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(0, dp2px(12), 0, 0)
        setTextColor(ContextCompat.getColor(context, R.color.common_color_828282))
    }

    /**
     * Pay taps go to onInStorePayClickBlock, and direction taps go to the merchant block.
     */
    private val inStorePayView = GroupPurchaseInStorePayView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bindInStorePayClickListener(object : GroupPurchaseInStorePayClickListener {
            override fun onSnapUpClick(link: String) {
                onInStorePayClickBlock?.invoke(link)
            }

            // The directions row leads to the merchant's own page.
            override fun onDirectionClick(link: String) {
                onViewMerchantMoreClickBlock?.invoke(link)
            }
        })
    }

    /** Shown in place of the list when loading failed; a tap asks the page to load again. */
    private val refreshView: TextView = TextView(context).apply {
        // A fixed 200dp row, centred, used only as the adapter's empty view.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(200))
        gravity = Gravity.CENTER
        setText(R.string.common_char_error_retry)
        onNoDoubleClickListener {
            onRefreshDataClickBlock?.invoke()
        }
    }

    /**
     * Runs after all field initializers, so the adapter and both header views already exist.
     */
    init {
        layoutManager = listLayoutManager
        adapter = listAdapter
        val padding = dp2px(12)
        // 12dp padding on the left, right and bottom. With clipToPadding off, rows scroll through
        // the bottom padding.
        setPadding(padding, 0, padding, padding)
        clipToPadding = false
        // The introduction comes first, then the pay card, both ahead of the data rows.
        listAdapter.addHeaderView(introductionView)
        listAdapter.addHeaderView(inStorePayView)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The offset is measured over the whole content, headers included.
                onScrollChangedBlock?.invoke(recyclerView.computeVerticalScrollOffset())
            }
        })
    }

    fun setData(optional: GroupPurchaseOptional?) {
        // Null data hides both headers, clears the rows and puts the refresh view in as the empty
        // view.
        if (optional == null) {
            introductionView.visibility = View.GONE
            inStorePayView.visibility = View.GONE
            listAdapter.setNewData(null)
            listAdapter.setEmptyView(refreshView)
            return
        }
        introductionView.text = optional.introduction
        introductionView.visibility =
            if (optional.introduction.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
        // The pay card is updated even with null info, then hidden.
        inStorePayView.updateViewWithData(optional.inStoreInfo)
        inStorePayView.visibility = if (optional.inStoreInfo != null) View.VISIBLE else View.GONE
        // The rows are copied into a new mutable list, since the collapse handler changes rows
        // inside the adapter's data.
        listAdapter.setNewData(optional.list.toMutableList())
    }

    /** Puts the received bill coupons in place of the current ones, keeping their expanded state. */
    fun updateBillCouponList(billCouponList: List<MultipleViewListModel>) {
        // The updater starts from the rows shown now, and its result becomes a new list for the
        // adapter.
        listAdapter.setNewData(
            GroupPurchaseListUpdater.updateBillCoupons(listAdapter.data, billCouponList).toMutableList()
        )
    }

    /**
     * Goes straight to the layout manager, so the position counts adapter items, header included.
     */
    fun scrollToPositionWithOffset(position: Int, offset: Int) {
        listLayoutManager.scrollToPositionWithOffset(position, offset)
    }

    fun setOnItemClickBlock(block: (link: String, index: Int) -> Unit) {
        onItemClickBlock = block
    }

    fun setOnSnapUpClickBlock(block: (link: String, index: Int, merchantId: String?, productId: String?) -> Unit) {
        onSnapUpClickBlock = block
    }

    fun setOnViewMerchantMoreClickBlock(block: (link: String) -> Unit) {
        onViewMerchantMoreClickBlock = block
    }

    fun setOnRefreshDataClickBlock(block: () -> Unit) {
        onRefreshDataClickBlock = block
    }

    /** [block] gets the list's vertical scroll offset in px after each scroll. */
    fun setOnScrollChangedBlock(block: (offset: Int) -> Unit) {
        onScrollChangedBlock = block
    }

    fun setOnInStorePayClickBlock(block: (link: String) -> Unit) {
        onInStorePayClickBlock = block
    }

    fun setOnBillCouponClickListener(listener: OnBillCouponClickListener?) {
        billCouponViewProvider.setListener(listener)
    }

    private inner class GroupPurchaseListAdapter :
        MultipleItemRvAdapter<MultipleViewListModel, BaseViewHolder>(null) {

        init {
            finishInitialize()
        }

        /**
         * Each row's view type id picks the provider registered below that answers it.
         */
        override fun getViewType(t: MultipleViewListModel): Int = t.viewType.type

        override fun registerItemProvider() {
            val productClickListener = object : ProductViewProvider.OnProductClickListener {
                override fun onProductClick(link: String, position: Int) {
                    onItemClickBlock?.invoke(link, position)
                }

                override fun onSnapUpClick(link: String, position: Int, merchantId: String?, productId: String?) {
                    onSnapUpClickBlock?.invoke(link, position, merchantId, productId)
                }
            }
            // The same instance as the field, so a listener set later on the field reaches the
            // registered provider.
            mProviderDelegate.registerProvider(billCouponViewProvider)
            mProviderDelegate.registerProvider(CollapseViewProvider().apply {
                setListener(object : OnCollapseChangedListener {
                    override fun onCollapseChanged(opened: Boolean, productListTag: Int) {
                        // The count is 2 for the bill coupon tag and 3 for any other product list
                        // tag. For example, a bill coupon toggle passes 2 to the updater.
                        val collapseCount = if (productListTag == CollapseViewProvider.BILL_COUPON_POSITION) 2 else 3
                        // The updater changes the rows in place; the rebind shows or hides them.
                        GroupPurchaseListUpdater.updateCollapseState(data, !opened, productListTag, collapseCount)
                        // The whole list is rebound because the updater may change many rows in
                        // the tagged group.
                        notifyDataSetChanged()
                    }
                })
            })
            mProviderDelegate.registerProvider(TitleViewProvider())
            // The set meal and voucher providers share one click listener, so both kinds of
            // product reach the same two blocks.
            mProviderDelegate.registerProvider(ProductViewProvider(MultipleViewType.TYPE_SET_MEAL).apply {
                setListener(productClickListener)
            })
            mProviderDelegate.registerProvider(ProductViewProvider(MultipleViewType.TYPE_VOUCHER).apply {
                setListener(productClickListener)
            })
            mProviderDelegate.registerProvider(BottomBannerViewProvider())
        }
    }
}
