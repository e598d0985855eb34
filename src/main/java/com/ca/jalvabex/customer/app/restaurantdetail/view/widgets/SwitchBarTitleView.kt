/*
 * Serves as a tab title inside a pager indicator that shows a title, an optional rating count, a
 * spacer and a back-to-top icon. The owner fills the text and calls setTwoSidesVisible to pick the
 * layout for the tab's index. onSelected and onDeselected restyle the title and the count
 * together. The four child fields are lateinit and are assigned only in initView. Calling a setter
 * or a selection callback before initView has run throws UninitializedPropertyAccessException.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.Space
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.BaseCustomView
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum
import com.library.kit.indicator.buildins.commonnavigator.abs.IPagerTitleView

class SwitchBarTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseCustomView(context, attrs), IPagerTitleView {

    private lateinit var title: AppCompatTextView
    private lateinit var number: AppCompatTextView
    private lateinit var space: Space
    private lateinit var backToTop: ImageView

    override fun setLayoutId(): Int = R.layout.restaurant_detail_switch_bar_title

    override fun initView(view: View) {
        title = view.findViewById(R.id.switch_bar_title)
        number = view.findViewById(R.id.switch_bar_evalute_number)
        space = view.findViewById(R.id.switch_bar_space)
        backToTop = view.findViewById(R.id.switch_bar_back_to_top)

    }

    fun setTitle(switchBarTitle: String) {
        title.text = switchBarTitle
    }

    /**
     * Only positive counts are shown. For example, 12 displays "12", while 0 or a negative value
     * leaves the text empty.
     */
    fun setRatingsNumber(ratingsNumber: Int) {
        number.text = if (ratingsNumber > 0) {
            ratingsNumber.toString()
        } else {
            ""
        }
    }

    /**
     * The index picks the spacer width and which side views show. The flag is read only for index
     * 0, where the icon is shown only if the flag is true. Index 1 widens the spacer and shows the
     * count.
     */
    fun setTwoSidesVisible(index: Int, isBackToTopIconVisible: Boolean) {
        when (index) {
            0 -> {
                space.isVisible = true
                // Reassigning layoutParams, rather than only mutating them, makes the view lay out
                // again with the new width.
                space.layoutParams = space.layoutParams.apply {
                    this.width = 15.dp2px()
                }
                number.isVisible = false
                // INVISIBLE keeps the icon's space, so the title does not shift when the flag
                // changes.
                backToTop.visibility = if (isBackToTopIconVisible) View.VISIBLE else View.INVISIBLE
            }
            1 -> {
                space.isVisible = true
                space.layoutParams = space.layoutParams.apply {
                    this.width = 28.dp2px()
                }
                number.isVisible = true
                // isVisible = false makes the icon GONE, so on index 1 it takes no space.
                backToTop.isVisible = false
            }
            else -> {
                space.isVisible = true
                space.layoutParams = space.layoutParams.apply {
                    this.width = 15.dp2px()
                }
                number.isVisible = false
                // Other indexes never show the icon but keep its space.
                backToTop.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Title and count get the same weight and color so they stay in step. The index and count
     * arguments are not used.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        title.setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
        title.setTextColor(ContextCompat.getColor(context, R.color.common_color_000000))
        number.setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
        number.setTextColor(ContextCompat.getColor(context, R.color.common_color_000000))
    }

    /**
     * Reverts both texts to the normal weight and the other color set in onSelected.
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        title.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
        title.setTextColor(ContextCompat.getColor(context, R.color.common_color_2F3232))
        number.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
        number.setTextColor(ContextCompat.getColor(context, R.color.common_color_2F3232))
    }

    /**
     * No change is made during a swipe. Styling switches only when onSelected or onDeselected
     * runs.
     */
    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    /**
     * Clicks reaching this callback do nothing here.
     */
    override fun onNotFastClickCallBack(v: View?) {

    }

}
