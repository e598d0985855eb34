/*
 * Shows order-search history keywords as a flow of tags with a delete icon, and hides itself when
 * there are none. initData builds a tag adapter over the very keywordsList held in viewData.
 * clearKeyword and updateKeywordTag therefore edit that list in place and then pass viewData to
 * updateViewWithData. Delete-icon taps go straight to the registered
 * OrderSearchHistoryKeywordListener. Tag selection is wired through
 * KeywordTagSelectedChangeListener with this view. With no listener set, taps do nothing.
 */
package com.ca.jalvabex.android.orders.list.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderSearchRecommendKeywordViewLayoutBinding
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.model.order.search.OrderSearchHistoryKeywordModule
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class OrderSearchHistoryKeywordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderSearchRecommendKeywordViewLayoutBinding, OrderSearchHistoryKeywordModule>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Set through setOrderSearchHistoryKeywordListener and null until then, so delete and tag taps
     * are dropped before it is set.
     */
    private var listener: OrderSearchHistoryKeywordListener? = null

    override fun createViewBinding(): OrderSearchRecommendKeywordViewLayoutBinding =
        OrderSearchRecommendKeywordViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )

    override fun initViews() {
        viewBinding.ivOrderRecommendDelete.onNoDoubleClickListener {
            listener?.onClickDeleteIcon()
        }
    }


    override fun initData(data: OrderSearchHistoryKeywordModule?) {
        // Null data, a null list or an empty list all hide the view and return before any adapter
        // is built.
        val keywords = data?.keywordsList?.takeIf { it.isNotEmpty() } ?: run {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE
        viewBinding.vOrderRecommendKeywordTag.apply {
            // The adapter receives the same list object, not a copy, so later in-place edits to
            // keywordsList change what it counts and binds.
            setTagFlowAdapter(
                OrderSearchHistoryKeywordTagAdapter(
                    context,
                    keywords
                ), 0
            )
            setOnTagSelectedChangeListener(KeywordTagSelectedChangeListener(viewData, this@OrderSearchHistoryKeywordView))
        }
    }

    fun clearKeyword(){
        viewData?.keywordsList?.clear()
        updateViewWithData(viewData)
    }

    //重新更新$keyword对应的tag在keywordsList中的位置(替换到对应列表的第一位)
    fun updateKeywordTag(keyword: String) {
        // Only the first entry equal to keyword is removed; when viewData or its list is null the
        // iterator is null and the loop never runs.
        viewData?.keywordsList?.iterator().also { iterator ->
            while (iterator != null && iterator.hasNext()) {
                if (keyword == iterator.next()) {
                    iterator.remove()
                    break
                }
            }
        }
        // The keyword is inserted at the front whether or not a match was removed: [a, b, c] with
        // b becomes [b, a, c], and with d becomes [d, a, b, c].
        viewData?.keywordsList?.add(0, keyword)
        updateViewWithData(viewData)
    }

    class OrderSearchHistoryKeywordTagAdapter(
        val context: Context,
        private val keywordsList: MutableList<String>
    ) : MaterialTagFlowLayout.TagFlowAdapter() {
        /**
         * Inflates with the adapter's own context and no parent, ignoring ctx and flowLayout.
         */
        override fun onCreateView(
            ctx: Context?,
            flowLayout: MaterialTagFlowLayout?,
            viewType: Int
        ): View =
            LayoutInflater.from(context).inflate(R.layout.order_search_recommend_keyword_item_layout, null)

        override fun onBindView(view: View, position: Int) {
            // Out-of-range positions leave the view untouched.
            if (position < 0 || position >= keywordsList.size) {
                return
            }
            val textValue = view.findViewById<AppCompatTextView>(R.id.tv_order_recommend_keyword)
            // Blank keywords keep their slot but hide the label; other keywords get a light
            // background with 13dp corners.
            if (keywordsList[position].isNotNullOrEmptyOrBlank()) {
                textValue.text = keywordsList[position]
                textValue.visibility = View.VISIBLE
                textValue.background = shapeDrawable {
                    setColor(view.context.getCompatColor(R.color.common_color_F5F5F5))
                    setCornerRadius(dp2px(13f))
                }
            } else {
                textValue.visibility = View.GONE
            }
        }

        override fun getCount(): Int = keywordsList.size
    }

    fun setOrderSearchHistoryKeywordListener(listener: OrderSearchHistoryKeywordListener) {
        this.listener = listener
    }

    /** A keyword tag was tapped: hands it to the listener (nothing happens without one). */
    internal fun onKeywordTagClicked(keyword: String) {
        listener?.onClickItemTag(keyword)
    }

}
