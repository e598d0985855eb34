/*
 * Renders a dine-in promotion card in the order list: a title, an optional product name and price,
 * an optional detail button and a flow of promotion tags. initData hides the card on null data.
 * Otherwise it fills the text views first and the tag flow second, and each part hides itself when
 * its field is null or blank. The no-double-click handler registered in initViews passes
 * viewData's detailBtnLink to the block set through setBtnClickBlock. The inner adapter picks one
 * of two tag layouts by tag type and binds each tag's desc as formatted text.
 */
package com.ca.jalvabex.android.orders.list.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListDineInLayoutBinding
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.order.list.OrderListDineInGuideBean
import com.ca.jalvabex.model.order.list.OrderListDineInGuideTagBean
import com.ca.jalvabex.model.order.list.OrderListDineInGuideTagType
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class OrderListDineInGuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<OrderListDineInLayoutBinding, OrderListDineInGuideBean>(
    context, attrs, defStyleAttr
) {
    /**
     * This block is null until setBtnClickBlock is called, so clicks before then do nothing; the
     * link it receives may also be null.
     */
    private var btnClickBlock: ((detailBtnLink: String?) -> Unit)? = null
    override fun createViewBinding(): OrderListDineInLayoutBinding {
        // This binding's inflate takes the parent and no attach flag, so the layout's views are
        // added to this view.
        return OrderListDineInLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        // Vertical orientation stacks the inflated children top to bottom.
        orientation = VERTICAL
        viewBinding.run {
            onNoDoubleClickListener {
                btnClickBlock?.invoke(viewData?.detailBtnLink)
            }

            // The button background is a rounded rectangle with 12dp corners, filled with
            // common_color_FFEBED.
            tvDineInButton.background = shapeDrawable {
                color = ContextCompat.getColor(tvDineInButton.context, R.color.common_color_FFEBED)
                cornerRadius = 12f.dp2px()
            }
        }

    }

    override fun initData(data: OrderListDineInGuideBean?) {
        if (data == null) {
            visibility = GONE
        } else {
            visibility = VISIBLE
            // The text fields are filled before the tag list; both read from the same bean.
            initDineInView(data)
            initDineInTagList(data.promotionTagList)
        }

    }

    private fun initDineInView(data: OrderListDineInGuideBean) {
        viewBinding.run {
            tvDineInTitle.text = data.promotionTitle
            tvDineInName.text = data.productName
            // The name and the price each hide on a null or blank value, so no empty line is left
            // in the card.
            tvDineInName.visibility = if (data.productName.isNotNullOrEmptyOrBlank()) {
                VISIBLE
            } else {
                GONE
            }

            // The price text is set even when blank; the visibility check below decides whether it
            // is seen.
            tvDineInPrice.text = data.productPrice.getFTHtmlFormatValue()
            tvDineInPrice.visibility = if (data.productPrice.isNotNullOrEmptyOrBlank()) {
                VISIBLE
            } else {
                GONE
            }

            tvDineInButton.text = data.detailBtnContent
            // The button shows only when it has both a label and a link, so it never appears
            // without a link.
            tvDineInButton.visibility = if (data.detailBtnContent.isNotNullOrEmptyOrBlank()
                && data.detailBtnLink.isNotNullOrEmptyOrBlank()
            ) {
                VISIBLE
            } else {
                GONE
            }
        }

    }

    private fun initDineInTagList(tagList: List<OrderListDineInGuideTagBean>?) {
        viewBinding.run {
            // A null or empty tag list hides the flow, so no empty adapter is shown.
            if (tagList.isNullOrEmpty()) {
                dineInTagFlow.visibility = GONE
            } else {
                dineInTagFlow.visibility = VISIBLE
                // A new adapter is created over the given list each time a non-empty list arrives.
                dineInTagFlow.setTagFlowAdapter(DineInTagListAdapter(tagList), -1)
            }
        }
    }

    fun setBtnClickBlock(btnClickBlock: (detailBtnLink: String?) -> Unit) {
        this.btnClickBlock = btnClickBlock
    }

    inner class DineInTagListAdapter(private val dataList: List<OrderListDineInGuideTagBean>) :
        MaterialTagFlowLayout.TagFlowAdapter() {
        override fun onCreateView(
            context: Context?,
            parent: MaterialTagFlowLayout?,
            position: Int
        ): View {
            // IN_STORE_POINTS tags, matched by their type value, use a separate layout, and every
            // other type uses the default tag layout; both are inflated without a parent.
            return if (dataList[position].type == OrderListDineInGuideTagType.IN_STORE_POINTS.type) {
                LayoutInflater.from(this@OrderListDineInGuideView.context)
                    .inflate(R.layout.order_list_dine_in_tag_in_store_item_layout, null)
            } else {
                LayoutInflater.from(this@OrderListDineInGuideView.context)
                    .inflate(R.layout.order_list_dine_in_tag_item_layout, null)
            }
        }

        override fun onBindView(view: View, position: Int) {
            val data = dataList[position]
            // Both tag layouts must contain an AppCompatTextView with the id tv_name, because
            // binding looks it up by that id for either type.
            view.findViewById<AppCompatTextView>(R.id.tv_name).text =
                data.desc.getFTHtmlFormatValue()
        }

        override fun getCount(): Int {
            return dataList.size
        }

    }


}
