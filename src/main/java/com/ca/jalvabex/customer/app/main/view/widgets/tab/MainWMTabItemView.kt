/*
 * Bottom navigation tab for the takeaway, shopping and errand modules, showing only a title and
 * its own indicator line. Selection and collapse behaviour all comes from the base class.
 */
package com.ca.jalvabex.customer.app.main.view.widgets.tab

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.res.ResourcesCompat

import ca.jalvabex.android.common.inflater

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.view.widgets.MainModuleTabItem
import com.ca.jalvabex.customer.databinding.ActivityMainV2ModuleTabItemLayoutBinding

/**
 * 名称：外卖、购物、跑腿等底部导航
 */
class MainWMTabItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MainModuleTabItemView<ActivityMainV2ModuleTabItemLayoutBinding>(context, attrs, defStyleAttr) {


    override fun createViewBinding(): ActivityMainV2ModuleTabItemLayoutBinding {
        return ActivityMainV2ModuleTabItemLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        super.initViews()
        // Loaded once as the views are set up; switching states does not replace this background.
        viewBinding.viewTabLine.background =
            ResourcesCompat.getDrawable(context.resources, R.drawable.main_tab_wm_bottom_indicator_bg, null)
    }

    override fun initData(data: MainModuleTabItem?) {
        super.initData(data)
        viewBinding.tvTabTitle.text = viewData?.title
    }
}
