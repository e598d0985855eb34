/*
 * Shows one entry of a goods filter bar as a label followed by either an icon or a count badge.
 * initData hides the view for null data. Otherwise it takes the single-choice or multi-choice
 * path, and both paths end in one step that sets the selected state and bold text from the open
 * and selected flags.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout

import com.ca.jalvabex.customer.app.p_goods.group.model.FanDealsGoodsFilterBean
import com.ca.jalvabex.customer.databinding.LandingFanDealsGoodsFilterItemLayoutBinding
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

class LandingFanDealsFilterItemView : KTXSupportLinearLayout<LandingFanDealsGoodsFilterItemLayoutBinding, FanDealsGoodsFilterBean> {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun createViewBinding(): LandingFanDealsGoodsFilterItemLayoutBinding =
        LandingFanDealsGoodsFilterItemLayoutBinding.inflate(LayoutInflater.from(context), this)


    override fun initViews() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Once attached, the existing layout params are changed so the entry fills its parent's
        // height. Nothing changes when no params are set.
        layoutParams?.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun initData(data: FanDealsGoodsFilterBean?) {
        data?.let {
            visibility = VISIBLE
            initSelected(it)
        } ?: run {
            visibility = GONE
        }
    }

    /**
     * 数据初始化
     */
    private fun initSelected(data: FanDealsGoodsFilterBean) {
        if (data.isSingleChoice) {
            setSingleFilterSelected(data)
        } else {
            setMultiFilterSelected(data)
        }
    }

    private fun setSingleFilterSelected(data: FanDealsGoodsFilterBean) {
        data.selectedItemName.apply {
            // For single choice, the label shows the chosen option's name, or the filter name when
            // that is null, empty or blank.
            viewBinding.tvFilter.text = if (isNotNullOrEmptyOrBlank()) this else data.name
        }
        setItemTvFilterSelected(data)
    }

    /**
     * 多选：有选中项时展示已选数量
     */
    private fun setMultiFilterSelected(data: FanDealsGoodsFilterBean) {
        viewBinding.tvFilter.text = data.name
        // Number of chosen options, shown in a badge in place of the icon.
        val recordNum = data.chooseItemsNum
        setItemTvFilterSelected(data)
        if (recordNum > 0) {
            viewBinding.ivFilter.visibility = GONE
            viewBinding.tvSelectNum.visibility = VISIBLE
            viewBinding.tvSelectNum.text =
                if (recordNum > 99) "99+" else recordNum.toString()
        } else {
            // With nothing chosen, the icon comes back and the badge is hidden, so a rebound view
            // does not keep an old count.
            viewBinding.ivFilter.visibility = VISIBLE
            viewBinding.tvSelectNum.visibility = GONE
        }
    }


    /**
     * Item文字视图展示
     */
    private fun setItemTvFilterSelected(data: FanDealsGoodsFilterBean) {
        // The label is selected and bold while the filter is open or an option is chosen, but the
        // icon follows only the open state.
        viewBinding.tvFilter.isSelected = data.isOpen || data.isItemSelected
        viewBinding.tvFilter.textStyleCompat =
            if (data.isOpen || data.isItemSelected) TextStyleCompatEnum.BOLD else TextStyleCompatEnum.NORMAL
        viewBinding.ivFilter.isSelected = data.isOpen
    }
}
