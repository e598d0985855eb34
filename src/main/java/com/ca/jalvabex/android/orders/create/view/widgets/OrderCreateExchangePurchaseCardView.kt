/*
 * Shows the exchange-purchase goods on the order-create screen as a horizontal list, with a title
 * that can open a help dialog. initData stores each bound model under its shipping type, hides the
 * card when there are no goods, and otherwise fills in the title and the list. Add taps from the
 * adapter must pass a local limit check before they reach the outer listener, while reduce taps
 * always pass through. toRequest later reads the stored model for the requested shipping type and
 * writes the selected goods ids and counts into the order request.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderCreateExchangePurchaseCardLayoutBinding
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.html.VerticalCenterSpan
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.widgets.dialog.hint.HintDialog
import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.model.order.create.ExchangePurchaseGoodsModel
import com.ca.jalvabex.model.order.create.OrderCreateExchangePurchaseModel
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl
import jalvabex.common.android.prompt.toast.FTToast

open class OrderCreateExchangePurchaseCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<OrderCreateExchangePurchaseCardLayoutBinding, OrderCreateExchangePurchaseCardData>(
        context,
        attrs,
        defStyleAttr
    ), IOrderRequestCreator {

    /**
     * Keyed by shipping type and written on every initData call, even when that call's model is
     * null. toRequest reads only this cache, not the current viewData.
     */
    val mDataCache = SparseArray<OrderCreateExchangePurchaseModel>()

    override fun createViewBinding(): OrderCreateExchangePurchaseCardLayoutBinding {
        return OrderCreateExchangePurchaseCardLayoutBinding.inflate(context.inflater, this)
    }

    /**
     * Set from outside; receives the add and reduce events that the inner adapter callbacks let
     * through.
     */
    private var mGoodsSelectListener: ExchangePurchaseGoodsListAdapter.OnGoodsSelectListener? =
        null;

    fun setGoodsSelectListener(listener: ExchangePurchaseGoodsListAdapter.OnGoodsSelectListener) {
        this.mGoodsSelectListener = listener;
    }

    private var goodsListAdapter: ExchangePurchaseGoodsListAdapter? = null

    override fun initViews() {
        setBackgroundResource(R.drawable.order_create_group_card_bg_shape)
        setPadding(
            12.dp2px(),
            10.dp2px(),
            0.dp2px(),
            12.dp2px()
        )

        // Shared by the explain icon and the title; does nothing when there is no bound data or no
        // help block.
        val helper: (View) -> Unit = { _ ->
            viewData?.data?.help?.let { helpItem ->
                val builder = HintDialog.Builder(context.asActivity())
                builder.setTitle(helpItem.title)
                builder.setButton(context.getString(R.string.common_char_sequence_got_it))
                // Each help content entry becomes one dialog item; if content is null, null is
                // passed to setItems.
                val items = helpItem.content?.map {
                    HintDialog.Builder.Item(
                        it.title,
                        it.content,
                        it.originAmount,
                        it.icon
                    )
                }
                builder.setItems(items)
                builder.show()
            }
        }
        viewBinding.ivExplain.onNoDoubleClickListener(block = helper)
        viewBinding.tvTitle.onNoDoubleClickListener(block = helper)


        viewBinding.rvList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ExchangePurchaseItemDecoration())
            goodsListAdapter = ExchangePurchaseGoodsListAdapter()
            // Must be set before the adapter is attached, so every click goes through the checks
            // below.
            goodsListAdapter!!.setGoodsSelectListener(object :
                ExchangePurchaseGoodsListAdapter.OnGoodsSelectListener {
                override fun onAddGoods(data: ExchangePurchaseGoodsModel) {
                    // If the add is blocked, the user gets a toast and the outer listener is never
                    // told.
                    if (!shouldAddGoods(data)) {
                        FTToast.showToast(
                            BaseApplication.getApplication(),
                            R.string.order_create_exchange_purchase_toast
                        )
                        return
                    }
                    mGoodsSelectListener?.onAddGoods(data)
                }

                override fun onReduceGoods(data: ExchangePurchaseGoodsModel) {
                    mGoodsSelectListener?.onReduceGoods(data)
                }

            })
            adapter = goodsListAdapter
        }

    }

    /**
     * False with no data, and false if this goods item already has a count of 1 or more. Otherwise
     * an add is allowed only while max exceeds the card-wide totalGoodsCount. For example, with
     * max 2 and totalGoodsCount 2 the add is refused.
     */
    private fun shouldAddGoods(data: ExchangePurchaseGoodsModel) =
        if (viewData?.data == null) false else if (data.goodsCount >= 1) false else viewData!!.data!!.max > viewData!!.data!!.totalGoodsCount

    override fun initData(data: OrderCreateExchangePurchaseCardData?) {
        data?.let {
            // Stored before the emptiness check, so a shipping type with no goods still gets a
            // cache entry for toRequest.
            mDataCache.put(it.shippingType, it.data)
        }
        data?.data?.let { exchangePurchaseCardModel ->
            if (exchangePurchaseCardModel.goodsList.isNullOrEmpty()) {
                this@OrderCreateExchangePurchaseCardView.visibility = View.GONE
                return
            }
            this@OrderCreateExchangePurchaseCardView.visibility = View.VISIBLE
            initCardTitleViews(exchangePurchaseCardModel)
            initGoodsListView(
                exchangePurchaseCardModel.shouldAddGoods,
                exchangePurchaseCardModel.goodsList!!
            )
            //埋点
            AnalyticsManager.getGrowingIOServer().event("ShowValueExchangeModuleCount", null)
        } ?: run {
            this@OrderCreateExchangePurchaseCardView.visibility = View.GONE
        }
    }

    private fun initGoodsListView(
        shouldAddGoods: Boolean,
        data: List<ExchangePurchaseGoodsModel>
    ) {
        // Set before submitList so the rows bound from the new list read the new flag.
        goodsListAdapter?.shouldAddGoods = shouldAddGoods
        goodsListAdapter?.submitList(data)
    }

    private fun initCardTitleViews(exchangePurchaseCardModel: OrderCreateExchangePurchaseModel) {
        viewBinding.tvTitle.apply {
            val sb = exchangePurchaseCardModel.title.getFTHtmlFormatValue() as SpannableStringBuilder

            sb.let {
                val moneyCode = exchangePurchaseCardModel.moneyCode.toString()
                // Only the text before the first occurrence of moneyCode gets the vertical-centre
                // span. For example, with moneyCode at index 5 the span covers characters 0 to 4.
                // If moneyCode is not found, no span is added.
                val end = it.indexOf(moneyCode)

                if (end != -1) {
                    it.setSpan(VerticalCenterSpan(), 0, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                text = it
            }
            text = sb
            // The title and the icon only invite a tap when a help block exists; the helper
            // ignores taps otherwise.
            isClickable = exchangePurchaseCardModel.help != null
        }
        viewBinding.ivIcon.visibility =
            if (exchangePurchaseCardModel.help == null) View.GONE else View.VISIBLE
    }

    override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
        // Keeps goods with a positive count and a non-null id, and maps each one to an id-to-count
        // pair. For example, A with 2 and B with 0 gives {A: 2}. If two entries share an id, the
        // later pair wins in the map.
        mDataCache[shippingType]?.goodsList?.filter {
            it.goodsCount > 0 && it.goodsId != null
        }?.map {
            it.goodsId!! to it.goodsCount
        }?.toTypedArray()?.let {
            request.setExchangeOffer(
                mutableMapOf(
                    *it
                )
            )
        } ?: run {
            // Reached only when there is no cache entry or its goodsList is null. If no goods are
            // selected, an empty map is sent instead of null.
            request.setExchangeOffer(null)
        }
    }
}
