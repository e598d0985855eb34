/*
 * Shows a rounded, tinted box that lists notices, with one SchoolMealsNoticeItemView per item, and
 * hides itself when there are none. initViews sets the padding and background once. initData
 * decides visibility and, when notices exist, hands them to updateNotices, which rebuilds the rows
 * inside llNoticeView.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets.school_meals

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.databinding.SchoolMealsNoticeViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantNoticeItemInfo

class SchoolMealsNoticeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<SchoolMealsNoticeViewLayoutBinding, SchoolMealsNoticeViewModel>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): SchoolMealsNoticeViewLayoutBinding {
        return SchoolMealsNoticeViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // The same 10dp value is used for all four sides.
        dp2px(10).let {
            this.setPadding(it, it, it, it)
        }
        viewBinding.root.background = shapeDrawable{
            color = ContextCompat.getColor(context, R.color.common_color_F9F3EF)
            cornerRadius = dp2px(8f)
        }
    }

    override fun initData(data: SchoolMealsNoticeViewModel?) {
        // A null model, a null list and an empty list all reach the run branch and hide the view.
        data?.notices?.takeIf { it.isEmpty().not() }?.let {
            visibility = View.VISIBLE
            updateNotices(it)
        } ?: run{
            visibility = View.GONE
        }
    }

    private fun updateNotices(notices:List<SchoolMealsRestaurantNoticeItemInfo>){
        // Old rows are cleared first so repeated binds do not append; binding 3 notices and then 2
        // leaves exactly 2 rows.
        viewBinding.llNoticeView.removeAllViews()
        notices.forEach {
            // Each row is created in code with default attributes and is given its item at once.
            viewBinding.llNoticeView.addView(SchoolMealsNoticeItemView(context).apply {
                updateViewWithData(it)
            })
        }
    }
}
