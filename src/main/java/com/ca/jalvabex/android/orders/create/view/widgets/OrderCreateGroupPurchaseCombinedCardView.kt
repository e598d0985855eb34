/*
 * Shows a card of group-purchase products in a horizontal list, relays add and reduce actions to a
 * listener, and contributes the selected products to the order request. Input from initData is
 * cached per shipping type in mDataCache, so toRequest later reads the entry for the shipping type
 * it is given. That entry may not be the one on screen. Tapping a product can query its detail
 * through a use case and open a dialog. An add-to-cart from that dialog comes back through a
 * fragment result. Browse and click analytics fire at most once per view instance, through two
 * flags.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderCreateGroupPurchaseCombinedCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.lib_net.base.BaseResponse2
import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.dialogs.OrderGroupPurchaseDetailDialogFragment
import com.ca.jalvabex.domain.logic.route.LinkRouteManager
import com.ca.jalvabex.domain.orders.OrderGroupPurchaseDetailUseCase
import com.ca.jalvabex.domain.orders.request.OrderGroupPurchaseDetailRequest
import com.ca.jalvabex.model.order.create.GroupPurchaseCombinedProductModel
import com.ca.jalvabex.model.order.create.OrderCreateGroupPurchaseCombinedOrderModel
import com.ca.jalvabex.model.order.create.OrderCreateGroupPurchaseDetailModel
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl
import com.ca.jalvabex.model.order.create.request.GrouponProductsRequest

/**
 * Acts as an order-request contributor through toRequest, alongside its role as a card view bound
 * to OrderCreateGroupPurchaseCombinedCardModel.
 */
open class OrderCreateGroupPurchaseCombinedCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderCreateGroupPurchaseCombinedCardLayoutBinding, OrderCreateGroupPurchaseCombinedCardModel>(
    context, attrs, defStyleAttr
), IOrderRequestCreator {

    /**
     * Created in initViews. It stays null until then, so initProductListView does nothing before
     * that point.
     */
    private var goodsListAdapter: OrderCreateGroupPurchaseCombinedGoodsListAdapter? = null
    /**
     * Receives every add or reduce, from the list or from the detail dialog. When it is unset,
     * those actions are dropped, but the add-to-cart analytics still fire.
     */
    private var mProductSelectListener: OnProductSelectListener? = null

    /**
     * Keyed by shippingType and written on each initData. A later call with the same type
     * overwrites the entry. A model with null data stores null under that key.
     */
    val mDataCache = SparseArray<OrderCreateGroupPurchaseCombinedOrderModel>()

    /**
     * Both flags start true and are cleared on the first report. The browse and click events
     * therefore go out once per view instance, however many times data is rebound or the list is
     * scrolled.
     */
    private var isFirstBrowse = true
    private var isFirstClick = true

    /**
     * Created lazily on the first detail query, using the lifecycleOwner available at that time.
     */
    private val orderGroupPurchaseDetailUseCase by lazy {
        OrderGroupPurchaseDetailUseCase(lifecycleOwner)
    }

    override fun createViewBinding(): OrderCreateGroupPurchaseCombinedCardLayoutBinding {
        return OrderCreateGroupPurchaseCombinedCardLayoutBinding.inflate(context.inflater, this)
    }

    fun setProductSelectListener(listener: OnProductSelectListener) {
        mProductSelectListener = listener
    }

    override fun initViews() {
        setBackgroundResource(R.drawable.order_create_group_card_bg_shape)
        setPadding(0, 10.dp2px, 0.dp2px, 12.dp2px)
        // A tap anywhere on the card counts toward the one-time click event.
        viewBinding.root.onNoDoubleClickListener {
            reportClickEvent()
        }
        viewBinding.ivExplain.onNoDoubleClickListener {
            // Blank or missing help URLs are filtered out here, so the explain icon does nothing
            // unless a usable link exists.
            val link = viewData?.data?.helpUrl?.takeIf { it.isNotNullOrEmptyOrBlank() }
            if (link != null) {
                LinkRouteManager.navigate(it.context, link)
            }
        }
        viewBinding.tvDesc.onNoDoubleClickListener {
            // Delegates to the icon, so the description text follows the same link rules.
            viewBinding.ivExplain.performClick()
        }
        viewBinding.rvList.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Leading inset for the first item, spacing between the rest
                    outRect.left = if (parent.getChildAdapterPosition(view) == 0) 12.dp2px else 8.dp2px
                }
            })

            // Add and reduce only reach the listener when both the merchant id and the product id
            // are present. The non-null assertions below rely on that check.
            goodsListAdapter = OrderCreateGroupPurchaseCombinedGoodsListAdapter().also { adapter ->
                adapter.setProductAdapterSelectListener(object :
                    OrderCreateGroupPurchaseCombinedGoodsListAdapter.OnItemSelectListener {
                    override fun onProductAdd(data: GroupPurchaseCombinedProductModel) {
                        if (data.groupMerchantId.isNotNullOrEmptyOrBlank() && data.productId.isNotNullOrEmptyOrBlank()) {
                            mProductSelectListener?.onProductAdd(
                                GrouponProductsRequest(
                                    data.groupMerchantId!!,
                                    data.productId!!,
                                    data.countCompat
                                )
                            )
                            // Counted only for adds, and skipped when productType is blank.
                            reportAddCartEvent(data.productType)
                        }
                    }

                    override fun onProductReduce(data: GroupPurchaseCombinedProductModel) {
                        if (data.groupMerchantId.isNotNullOrEmptyOrBlank() && data.productId.isNotNullOrEmptyOrBlank()) {
                            mProductSelectListener?.onProductReduce(
                                GrouponProductsRequest(
                                    data.groupMerchantId!!,
                                    data.productId!!,
                                    data.countCompat
                                )
                            )
                        }
                    }

                    override fun onProduceItemClick(
                        data: GroupPurchaseCombinedProductModel,
                        position: Int
                    ) {
                        // A global flag gates the detail dialog. When it is off, or either id is
                        // blank, a product tap does nothing.
                        val openGroupDetailDialog = ApplicationMemory.getInstance().isOpenOrderCreateGrouponDetailDialog
                        if (openGroupDetailDialog && data.productId.isNotNullOrEmptyOrBlank() && data.groupMerchantId.isNotNullOrEmptyOrBlank()) {
                            queryGroupPurchaseDetail(data, position)
                        }
                    }
                })
                it.adapter = adapter
            }
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Any actual movement counts as the card's one-time click interaction.
                    if (dx != 0 || dy != 0) {
                        reportClickEvent()
                    }
                }
            })

        }
    }


    /**
     * The cache is written before the visibility check. An empty product list is still stored
     * under its shipping type while the card is hidden.
     */
    override fun initData(data: OrderCreateGroupPurchaseCombinedCardModel?) {
        data?.let {
            //初始化数据
            mDataCache.put(it.shippingType, it.data)
        }

        // The card shows only when there is at least one product. A null model, null data or an
        // empty list all hide it.
        if (data?.data != null && !data.data!!.productList.isNullOrEmpty()) {
            visibility = VISIBLE
            data.data!!.productList?.let { initProductListView(it) }
            reportBrowseEvent()
        } else {
            visibility = GONE
        }
    }

    /**
     * Sets shouldAddGoods before submitting, so the adapter sees the flag along with the new list.
     */
    private fun initProductListView(productList: List<GroupPurchaseCombinedProductModel>) {
        goodsListAdapter?.let {
            it.shouldAddGoods = true
        }
        goodsListAdapter?.submitList(productList)
    }

    /**
     * Does nothing while the card is not VISIBLE, leaving the request's groupon products
     * untouched.
     */
    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        if (visibility == VISIBLE) {
            val item = mDataCache.get(shippingType)

            if (item != null) {
                // Only products with a positive count and both ids are sent. For example, counts
                // of 2, 0 and 1 produce two requests, carrying counts 2 and 1.
                val requestData = item.productList?.filter {
                    it.countCompat > 0 && it.productId.isNotNullOrEmptyOrBlank() && it.groupMerchantId.isNotNullOrEmptyOrBlank()
                }?.map {
                    GrouponProductsRequest(it.groupMerchantId!!, it.productId!!, it.countCompat)
                }
                request.setGrouponProducts(requestData)?.let {
                    return
                }
            }
            // Reached when no entry is cached for this shipping type, or when the value returned
            // by setGrouponProducts is null.
            request.setGrouponProducts(null)
        }
    }

    /**
     * Sends the product id and trace id. The dialog opens only if the success payload is an
     * OrderCreateGroupPurchaseDetailModel, and no failure handler is set.
     */
    private fun queryGroupPurchaseDetail(
        data: GroupPurchaseCombinedProductModel, position: Int
    ) {
        val option = UseCaseExecuteOption<OrderGroupPurchaseDetailRequest, OrderCreateGroupPurchaseDetailModel, ca.jalvabex.lib_net.base.ExtraData>()
        option.request = OrderGroupPurchaseDetailRequest(
            data.productId, data.traceId
        )

        option.onSuccess = {
            val dataTemp = (it?.data as? OrderCreateGroupPurchaseDetailModel)
            if (dataTemp != null) showGroupPurchaseDetailDialog(dataTemp, data, position)
        }
        orderGroupPurchaseDetailUseCase.ktxExecute2Inner(option)
    }

    /**
     * Only works when the context is an AppCompatActivity. Otherwise neither the listener is
     * registered nor the dialog shown.
     */
    private fun showGroupPurchaseDetailDialog(
        data: OrderCreateGroupPurchaseDetailModel,
        listData: GroupPurchaseCombinedProductModel,
        indexInList: Int
    ) {
        (context as? AppCompatActivity)?.run {
            supportFragmentManager.apply {
                // Registering under the same key again replaces the earlier listener. After
                // several dialogs, only the most recently tapped product receives the add.
                if (lifecycleOwner != null) {
                    // Adds the product when the detail dialog reports an add-to-cart
                    setFragmentResultListener(
                        "request_key_add_cart_product",
                        this@run
                    ) { requestKey, _ ->
                        if (requestKey == "request_key_add_cart_product"
                            && listData.groupMerchantId.isNotNullOrEmptyOrBlank()
                            && listData.productId.isNotNullOrEmptyOrBlank()
                        ) {
                            mProductSelectListener?.onProductAdd(
                                GrouponProductsRequest(
                                    listData.groupMerchantId!!,
                                    listData.productId!!,
                                    listData.countCompat
                                )
                            )
                            // Scrolls the list back to the tapped product's index.
                            viewBinding.rvList.scrollToPosition(indexInList)
                            reportAddCartEvent(listData.productType)
                        }
                    }
                }
            }
            // Shown even when lifecycleOwner is null, but in that case an add in the dialog is not
            // relayed.
            OrderGroupPurchaseDetailDialogFragment.showDialog(supportFragmentManager, data)
        }
    }

    private fun reportBrowseEvent() {
        if (isFirstBrowse) {
            AnalyticsManager.getGrowingIOServer()
                .event("InStoreCouponModuleView", null)
            isFirstBrowse = false
        }
    }

    private fun reportClickEvent() {
        if (isFirstClick) {
            AnalyticsManager.getGrowingIOServer()
                .event("InStoreCouponModuleClick", null)
            isFirstClick = false
        }
    }

    private fun reportAddCartEvent(productType: String?) {
        // The typeID parameter needs a non-blank type, so events without one are dropped.
        if (productType.isNullOrEmptyOrBlank()) return

        AnalyticsManager.getGrowingIOServer().event(
            AnalyticsEvent.create(
                "InStoreCouponModuleAddClick", mutableMapOf("typeID" to productType!!)
            )
        )
    }


    /**
     * Implemented by the host to turn each add or reduce request into order changes. The count in
     * a request is the product's countCompat at the moment of the action.
     */
    interface OnProductSelectListener {
        fun onProductAdd(request: GrouponProductsRequest)
        fun onProductReduce(request: GrouponProductsRequest)
    }
}
