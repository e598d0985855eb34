/*
 * Bottom navigation tab for the local life module that adds nothing to the shared base except its
 * own indicator background and the title text. Selection, collapse state and click handling all
 * come from the base class.
 */
package com.ca.jalvabex.customer.app.main.view.widgets.tab

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.res.ResourcesCompat

import ca.jalvabex.android.common.inflater

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.view.widgets.MainModuleTabItem
import com.ca.jalvabex.customer.databinding.ActivityMainV2ModuleLocationLifeTabItemLayoutBinding

/**
 * 名称：本地生活底部导航
 */
class MainLocalLifeTabItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MainModuleTabItemView<ActivityMainV2ModuleLocationLifeTabItemLayoutBinding>(context, attrs, defStyleAttr) {


    override fun createViewBinding(): ActivityMainV2ModuleLocationLifeTabItemLayoutBinding {
        return ActivityMainV2ModuleLocationLifeTabItemLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        super.initViews()
        // The indicator drawable is set once when the views are created, so later selection and
        // collapse changes only move between layout states and never swap this resource.
        viewBinding.viewTabLine.background = ResourcesCompat.getDrawable(
            context.resources, R.drawable.main_tab_local_life_bottom_indicator_bg,
            null
        )
    }

    override fun initData(data: MainModuleTabItem?) {
        super.initData(data)
        viewBinding.tvTabTitle.text = viewData?.title
    }
}
