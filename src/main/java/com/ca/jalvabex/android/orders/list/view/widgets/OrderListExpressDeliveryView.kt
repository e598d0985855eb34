/*
 * Shows the express-delivery part of an order: a bordered label, a time description and one
 * single-line text row for each package. initData hides the view unless the model has a non-empty
 * package list. It then rebuilds the package rows from scratch inside llPackagesInfo. initViews
 * draws the label's border and sets 4dp gaps between rows in the package container.
 */
package com.ca.jalvabex.android.orders.list.view.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderListItemExpressDeliveryViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.model.order.list.OrderExpressDeliveryInfoModel
import com.ca.jalvabex.model.order.list.OrderExpressDeliveryPackageItemModel
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

class OrderListExpressDeliveryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<OrderListItemExpressDeliveryViewLayoutBinding, OrderExpressDeliveryInfoModel>(
    context, attrs, defStyleAttr
) {

    /**
     * One params instance is shared by every package row: full width, with height wrapping the
     * text.
     */
    private val mItemLayoutParams =
        LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT)

    override fun createViewBinding(): OrderListItemExpressDeliveryViewLayoutBinding {
        return OrderListItemExpressDeliveryViewLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        viewBinding.run {
            tvExpressDeliveryName.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                // A 1dp stroke in common_color_E0E5E5 with 4dp corners draws the label's outline.
                setStroke(
                    1.dp2px(),
                    ContextCompat.getColor(context, R.color.common_color_E0E5E5)
                )
                cornerRadius = 4f.dp2px()
            }

            llPackagesInfo.run {
                // Dividers appear only between rows; the divider is an empty rectangle 0 wide and
                // 4dp tall, so it acts as a vertical gap.
                showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
                dividerDrawable = shapeDrawable {
                    shape = GradientDrawable.RECTANGLE
                    setSize(0, 4.dp2px())
                }
            }

        }
    }

    override fun initData(data: OrderExpressDeliveryInfoModel?) {
        data?.takeIf {
            // Null data or a null or empty packageList hides the whole view.
            !it.packageList.isNullOrEmpty()
        }?.run {
            visibility = VISIBLE
            with(viewBinding) {
                tvExpressDeliveryName.text = label
                tvExpressDeliveryTime.text = timeDesc
                // The non-null assertion holds because takeIf above already rejected a null
                // packageList.
                initPackageListView(packageList!!)
            }
        } ?: kotlin.run {
            visibility = GONE
        }
    }

    private fun initPackageListView(list: List<OrderExpressDeliveryPackageItemModel>) {
        // Clearing first stops rows from piling up when initData runs again with new data.
        viewBinding.llPackagesInfo.removeAllViews()
        list.forEach {
            val itemView = getPackageItemView(it)
            // Rows are added in list order, so the first package sits at the top.
            viewBinding.llPackagesInfo.addView(itemView, mItemLayoutParams)
        }
    }

    private fun getPackageItemView(item: OrderExpressDeliveryPackageItemModel): View {
        return AppCompatTextView(context).apply {
            // The format string receives cep first and trackingNumber second, and the result is
            // run through the HTML formatter.
            text = context.getString(
                R.string.order_express_delivery_package_item_regex,
                item.cep,
                item.trackingNumber
            ).getFTHtmlFormatValue()
            textSize = 14f
            // A single line with a middle ellipsis keeps the start and end of an overlong row and
            // cuts its middle.
            ellipsize = TextUtils.TruncateAt.MIDDLE
            setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
            isSingleLine = true
        }
    }
}
