/*
 * Base tab item built on a motion layout, keeping two flags, selected or not and collapsed or not,
 * that together choose one of four layout states. initData sets both flags from the data and jumps
 * to the matching state, then makes the view visible. The setters change one flag at a time and
 * ignore repeated values; a collapse change is animated, while a selection change jumps. Each
 * change made through the setters ends in the onChangeToState hook, so subclasses can restyle
 * their own views.
 */
package com.ca.jalvabex.customer.app.main.view.widgets.tab

import android.content.Context
import android.util.AttributeSet

import androidx.viewbinding.ViewBinding

import ca.jalvabex.common.base.view.blocks.KTXSupportMotionLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.main.view.widgets.MainModuleTabItem
import com.ca.jalvabex.customer.app.main.view.widgets.TabSelectThemeEnums
import com.ca.jalvabex.customer.app.main.view.widgets.TabThemeEnums
import com.ca.jalvabex.model.common.AppModuleEnums

/**
 * 名称：顶部和底部tab的点击
 */
abstract class MainModuleTabItemView<VB : ViewBinding> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportMotionLayout<VB, MainModuleTabItem>(context, attrs, defStyleAttr) {

    private var mOnTabSelectListener: OnTabSelectListener? = null
    /**
     * Together with selectThemeEnum, this is the only record of the current theme; a new tab
     * starts as default and unselected.
     */
    private var themeEnum: TabThemeEnums = TabThemeEnums.DEFAULT
    private var selectThemeEnum: TabSelectThemeEnums = TabSelectThemeEnums.UN_SELECT


    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        mOnTabSelectListener = listener
    }

    override fun initViews() {
        // A click is ignored when the data has no type or the tab is already selected. Otherwise
        // the listener receives the type, and selection itself changes only through
        // setSelectedTheme or initData.
        onNoDoubleClickListener {
            viewData?.type?.let {
                if (isSelectedTheme()) return@onNoDoubleClickListener
                mOnTabSelectListener?.onTabSelect(it)
            }
        }
        // The tab stays hidden until initData runs, and initData shows it even when the data is
        // null.
        visibility = GONE
    }

    /**
     * Jumps straight to the state matching themeEnum, and does not call
     * onChangeToState.
     */
    override fun initData(data: MainModuleTabItem?) {
        // Null data counts as unselected, so it lands on default_unselected, or on
        // collapse_unselected if the tab is collapsed.
        if (data != null && data.isSelectedTheme) {
            selectThemeEnum = TabSelectThemeEnums.SELECT
            jumpToState(if (isCollapsed()) R.id.collapse_selected else R.id.default_selected)
        } else {
            selectThemeEnum = TabSelectThemeEnums.UN_SELECT
            jumpToState(if (isCollapsed()) R.id.collapse_unselected else R.id.default_unselected)
        }
        visibility = VISIBLE
    }


    /**
     * 设置选中主题
     */
    fun setSelectedTheme(selected: Boolean) {
        val enums = if (selected) TabSelectThemeEnums.SELECT else TabSelectThemeEnums.UN_SELECT
        // Setting the current value again does nothing: no state change and no onChangeToState
        // call.
        if (selectThemeEnum == enums) {
            return
        }
        selectThemeEnum = enums
        changeTabItemTheme(themeEnum, enums)
    }

    /**
     * 设置收起状态主题
     */
    fun setCollapsed(collapsed: Boolean) {
        val enums = if (collapsed) TabThemeEnums.COLLAPSE else TabThemeEnums.DEFAULT
        if (enums == themeEnum) {
            return
        }
        themeEnum = enums
        // Example: setCollapsed(true) on a selected tab stores COLLAPSE and starts an animated
        // transition to collapse_selected.
        changeTabItemTheme(enums, selectThemeEnum, true)
    }

    /**
     * 判断是否为收起状态
     */
    fun isCollapsed(): Boolean {
        return themeEnum == TabThemeEnums.COLLAPSE
    }

    /**
     * 是否选中
     */
    fun isSelectedTheme(): Boolean {
        return selectThemeEnum == TabSelectThemeEnums.SELECT
    }

    private fun changeTabItemTheme(
        themeEnum: TabThemeEnums, selectThemeEnum: TabSelectThemeEnums, isAnimate: Boolean = false
    ) {
        // Maps the two flags onto four states: selected plus default gives default_selected, and
        // unselected plus collapse gives collapse_unselected.
        if (selectThemeEnum == TabSelectThemeEnums.SELECT) {
            //选中状态下
            if (themeEnum == TabThemeEnums.DEFAULT) {
                //非全屏模式下，展示正常选中样式
                changeToState(R.id.default_selected, isAnimate)
            } else {
                //全屏模式下，展示全屏选中样式
                changeToState(R.id.collapse_selected, isAnimate)
            }
        } else {
            //未选中状态下
            if (themeEnum == TabThemeEnums.DEFAULT) {
                //非全屏模式下，展示正常未选中样式
                changeToState(R.id.default_unselected, isAnimate)
            } else {
                //全屏模式下，展示全屏未选中样式
                changeToState(R.id.collapse_unselected, isAnimate)
            }
        }
    }


    private fun changeToState(state: Int, isAnimate: Boolean = false) {
        if (isAnimate) transitionToState(state) else jumpToState(state)
        // The hook runs as soon as the transition starts, not when the animation finishes.
        onChangeToState(state)
    }

    /**
     * Receives the target state id; it does nothing by default.
     */
    open fun onChangeToState(state: Int) {}

    interface OnTabSelectListener {
        fun onTabSelect(type: AppModuleEnums)
    }

}
