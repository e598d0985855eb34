/*
 * Shows a bean's discount tags in a flow layout that an arrow can expand or collapse. initData
 * hides the view when the data or its dataList is null or empty. Otherwise it restores the arrow's
 * selected state, sets minLines to Integer.MAX_VALUE when selected and 1 when not, and attaches an
 * adapter that picks a dine-in or coupon item layout by tagCode. A listener on the flow's
 * invalidation decides arrow visibility from isExpandMode, hidden children and the line count.
 * Tapping the arrow flips its selection, reports the new expanded state through
 * OnInStoreTagArrowClick, and changes minLines to match.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.widgets.flowlayout.MaterialFlowLayout
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.gone
import ca.jalvabex.common.ktx.visible

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantInStoreTagInfoBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantInStoreTagTypeEnum
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantInStoreTagTypeEnum.TAG_DINE_IN
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantSearchInStoreDiscountTagViewModel
import com.ca.jalvabex.customer.databinding.RestaurantInstoreDiscountTagLayoutBinding

/**
 * 门店优惠TAG
 */
class RestaurantInStoreDiscountTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantInstoreDiscountTagLayoutBinding, RestaurantSearchInStoreDiscountTagViewModel>(
    context, attrs, defStyleAttr
) {
    /**
     * Optional. When it is null, the arrow still toggles the layout locally.
     */
    private var onInStoreTagArrowClick: OnInStoreTagArrowClick? = null

    override fun createViewBinding(): RestaurantInstoreDiscountTagLayoutBinding =
        RestaurantInstoreDiscountTagLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        // The selection is read before it is flipped, and the callback gets the flipped value. For
        // example, a collapsed arrow (false) reports true, sets minLines to Integer.MAX_VALUE and
        // becomes selected.
        viewBinding.tagArrowIv.onNoDoubleClickListener {
            val selected = viewBinding.tagArrowIv.isSelected
            onInStoreTagArrowClick?.onInStoreTagArrowClick(!selected)
            viewBinding.restaurantInstoreDiscountTagFlow.minLines =
                if (selected) 1 else Integer.MAX_VALUE
            viewBinding.tagArrowIv.isSelected = !selected
        }
    }

    override fun initData(data: RestaurantSearchInStoreDiscountTagViewModel?) {
        // takeIf rejects a null or empty dataList, so such data ends in gone().
        data?.takeIf { it.dataList.isNullOrEmpty().not() }?.run {
            visible()
            viewBinding.tagArrowIv.isSelected = isSelected
            viewBinding.restaurantInstoreDiscountTagFlow.setOnInvalidateFlowLayoutListener2( object : MaterialFlowLayout.OnInvalidateFlowLayoutListener2{
                // Without isExpandMode the arrow is GONE. Hidden children make it VISIBLE.
                // Otherwise it shows only for more than one line and stays INVISIBLE, keeping its
                // space, for a single line.
                override fun onInvalidated(lines: Int, hasGoneView: Boolean) {
                    if (!isExpandMode){
                        viewBinding.tagArrowIv.visibility = View.GONE
                    }else if (hasGoneView){
                        viewBinding.tagArrowIv.visibility = View.VISIBLE
                    }else {
                        viewBinding.tagArrowIv.visibility = if (lines > 1) View.VISIBLE
                        else View.INVISIBLE
                    }
                }

            })
            // The same selection flag drives both the arrow state and this value, so they agree
            // after a rebind.
            viewBinding.restaurantInstoreDiscountTagFlow.setMinLines(if (isSelected) Integer.MAX_VALUE else 1, false)
            // The takeIf above already ruled out a null dataList, so the non-null assertion relies
            // on that check.
            viewBinding.restaurantInstoreDiscountTagFlow.setTagFlowAdapter(
                RestaurantInStoreDiscountTagFlowAdapter(dataList!!), -1
            )
        } ?: gone()
    }

    fun setOnInStoreTagArrowClick(onInStoreTagArrowClick: OnInStoreTagArrowClick) {
        this.onInStoreTagArrowClick = onInStoreTagArrowClick
    }

    /**
     * Inner class, so it can read the outer view's members, with one item per entry of data.
     */
    private inner class RestaurantInStoreDiscountTagFlowAdapter(val data: List<RestaurantInStoreTagInfoBean>) :
        MaterialTagFlowLayout.TagFlowAdapter() {
        override fun onCreateView(
            context: Context,
            tagFlow: MaterialTagFlowLayout?,
            position: Int
        ): View {
            // Only the dine-in tagCode gets the dine-in layout. Every other code, coupon or not,
            // gets the coupon layout.
            return if (data[position].tagCode == TAG_DINE_IN.tagCode) {
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.restaurant_instore_discount_flow_item_dinein_layout,
                        tagFlow,
                        false
                    )
            } else {
                LayoutInflater.from(context)
                    .inflate(
                        R.layout.restaurant_instore_discount_flow_item_coupon_layout,
                        tagFlow,
                        false
                    )
            }
        }

        /**
         * A null view binds nothing. Dine-in fills title and content, and coupon fills content
         * only. Any other code leaves the coupon layout's text as inflated.
         */
        override fun onBindView(view: View?, position: Int) {
            view?.run {
                data[position].apply {
                    if (this.tagCode == TAG_DINE_IN.tagCode) {
                        findViewById<TextView>(R.id.tv_title).text = this.tagTitleValue
                        findViewById<TextView>(R.id.tv_content).text = this.tagValue
                    } else if (this.tagCode == RestaurantInStoreTagTypeEnum.TAG_COUPON.tagCode) {
                        findViewById<TextView>(R.id.tv_content).text = this.tagValue
                    }
                }
            }
        }

        /**
         * The item count equals the list size.
         */
        override fun getCount(): Int = data.size
    }

    /**
     * Implemented by callers that want to track the expanded state. It is called before minLines
     * changes.
     */
    interface OnInStoreTagArrowClick {
        /**
         * @param isSelected true : 标签展开
         */
        fun onInStoreTagArrowClick(isSelected: Boolean)
    }
}
