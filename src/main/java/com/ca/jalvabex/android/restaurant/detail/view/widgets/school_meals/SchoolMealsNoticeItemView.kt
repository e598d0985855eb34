/*
 * Shows one notice row, an icon and a text, taken from a notice item, and hides the row when the
 * item is null. createViewBinding supplies the inflated layout and initData fills it in;
 * SchoolMealsNoticeView builds one of these rows for each notice.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets.school_meals

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.restaurant.databinding.SchoolMealsNoticeItemViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ui.R
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantNoticeItemInfo

class SchoolMealsNoticeItemView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<SchoolMealsNoticeItemViewLayoutBinding, SchoolMealsRestaurantNoticeItemInfo>(
    context, attrs, defStyleAttr
) {

    override fun createViewBinding(): SchoolMealsNoticeItemViewLayoutBinding {
        return SchoolMealsNoticeItemViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
    }

    override fun initData(data: SchoolMealsRestaurantNoticeItemInfo?) {
        if(data != null){
            visibility = View.VISIBLE
            // The icon comes from data.icon, and the common tips drawable is the placeholder while
            // it loads.
            viewBinding.ivIcon.load(data.icon, placeHolder = R.drawable.common_icon_tips)
            viewBinding.tvContent.text = data.content
        }else{
            // GONE rather than INVISIBLE, so a null item takes up no space in the parent list.
            visibility = View.GONE
        }
    }
}
