/*
 * Bottom navigation tab for the review module that adds a small subtitle label beside the title.
 * It reuses the shared base for selection and collapse handling, gives the indicator line its own
 * background, and recolours the label whenever the base reports a state change, so the label reads
 * as white only in the collapsed selected state.
 */
package com.ca.jalvabex.customer.app.main.view.widgets.tab

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.res.ResourcesCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.inflater
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.view.widgets.MainModuleTabItem
import com.ca.jalvabex.customer.databinding.ActivityMainV2ModuleDianPingTabItemLayoutBinding

/**
 * 名称：点评底部导航
 */
class MainDianPingTabItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MainModuleTabItemView<ActivityMainV2ModuleDianPingTabItemLayoutBinding>(context, attrs, defStyleAttr) {


    override fun createViewBinding(): ActivityMainV2ModuleDianPingTabItemLayoutBinding {
        // The two-argument inflate attaches the generated views straight to this layout as its
        // children, so the binding has no separate root to add later.
        return ActivityMainV2ModuleDianPingTabItemLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        super.initViews()
        viewBinding.viewTabLine.background = ResourcesCompat.getDrawable(
            context.resources, R.drawable.main_tab_dian_ping_bottom_indicator_bg,
            null
        )
        val tvTabSmallLabel = viewBinding.tvTabSmallLabel
        // Gives the label a rounded outline: 2dp corner radius and a 0.5dp stroke, truncated to
        // whole pixels because the stroke width takes an int.
        tvTabSmallLabel.background = shapeDrawable {
            setCornerRadius(dp2px(2F))
            setStroke(
                dp2px(0.5F).toInt(), ResourcesCompat.getColor(
                    tvTabSmallLabel.context.resources,
                    R.color.common_color_FFBFC8, null
                )
            )
        }
    }

    override fun initData(data: MainModuleTabItem?) {
        super.initData(data)
        viewBinding.tvTabTitle.text = viewData?.title
        viewBinding.tvTabSmallLabel.text = viewData?.subTitle
        // A null, empty or whitespace-only subtitle hides the label with GONE, so it leaves no gap
        // beside the title.
        viewBinding.tvTabSmallLabel.visibility =
            if (viewData?.subTitle.isNotNullOrEmptyOrBlank()) VISIBLE else GONE
    }

    override fun onChangeToState(state: Int) {
        super.onChangeToState(state)
        // Runs after setSelectedTheme or setCollapsed changes state through the base class; only
        // collapse_selected gives white text, and every other state gives red.
        if (state == R.id.collapse_selected) {
            val tvTabSmallLabel = viewBinding.tvTabSmallLabel
            tvTabSmallLabel.setTextColor(
                ResourcesCompat.getColor(
                    tvTabSmallLabel.context.resources,
                    R.color.common_color_FFFFFF, null
                )
            )
        } else {
            val tvTabSmallLabel = viewBinding.tvTabSmallLabel
            tvTabSmallLabel.setTextColor(
                ResourcesCompat.getColor(
                    tvTabSmallLabel.context.resources,
                    R.color.common_color_FE2240, null
                )
            )
        }
    }
}
