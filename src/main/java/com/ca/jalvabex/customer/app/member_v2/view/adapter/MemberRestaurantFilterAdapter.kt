/*
 * Renders each restaurant filter chip in a horizontal check list and tracks which one is chosen.
 * setData takes the chosen bean from the beans' selected flags and stores it in the base adapter's
 * selectPackage before handing the list on. convert then compares every bound bean with
 * selectPackage: a match gets bold dark text and the selected state, and any other bean gets
 * normal, lighter text.
 */
package com.ca.jalvabex.customer.app.member_v2.view.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ca.jalvabex.android.widgets.image.ImageLoadView
import ca.jalvabex.common.ui.horizoncheckview.BaseHorizonCheckViewAdapter

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.vip.MemberRestaurantFilterInfoBean
import com.chad.library.adapter.base.BaseViewHolder
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

class MemberRestaurantFilterAdapter(
    singleChoice: Boolean,
    data: MutableList<MemberRestaurantFilterInfoBean>?
) : BaseHorizonCheckViewAdapter<MemberRestaurantFilterInfoBean>(
    singleChoice, R.layout.member_restaurant_filter_adapter_layout, data
) {

    /**
     * Left empty, because this adapter takes its selection from the selected flags read in
     * setData.
     */
    override fun initSelectedItem() {
    }

    override fun convert(helper: BaseViewHolder, item: MemberRestaurantFilterInfoBean?) {
        helper.getView<AppCompatTextView>(R.id.tv_filter_name).run {
            item?.let { singleItem ->
                if (singleItem == this@MemberRestaurantFilterAdapter.selectPackage) {
                    this.setTextStyleCompat(TextStyleCompatEnum.MIDDLE)
                    this.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.common_color_1B1D1D
                        )
                    )
                } else {
                    this.setTextStyleCompat(TextStyleCompatEnum.NORMAL)
                    this.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.common_color_5C6060
                        )
                    )
                }
                this.text = singleItem.name
                helper.getView<ConstraintLayout>(R.id.rl_filter_layout)
                    .setSelected(singleItem == this@MemberRestaurantFilterAdapter.selectPackage)
                (helper.getView<View>(R.id.iv_filter_icon) as ImageLoadView).load(
                    singleItem.iconUrl,
                    null,
                    R.mipmap.ic_launcher_round,
                    null
                )
            }
        }
    }

    override fun setData(data: MutableList<MemberRestaurantFilterInfoBean>?) {
        // A null or empty list returns early, which keeps the current items and selection instead
        // of clearing them.
        if (data.isNullOrEmpty()) {
            return
        }
        // Cleared first so that a list with no flagged item ends with nothing chosen, rather than
        // keeping a bean from the previous list.
        selectPackage = null
        // the last item flagged as selected becomes the selection
        data.filterNotNull().forEach {
            if (it.selected == true) {
                selectPackage = it
            }
        }
        super.setNewData(data)
    }
}
