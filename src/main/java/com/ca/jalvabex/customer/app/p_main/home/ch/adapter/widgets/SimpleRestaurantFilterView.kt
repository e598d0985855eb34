/*
 * A frame layout that shows one of two restaurant filter widgets, chosen by the cached app
 * language: a RestaurantShortcutFilterView for Chinese and a RestaurantFilterWidget otherwise.
 * Each widget is inflated from its ViewStub the first time an ensure method asks for it, then
 * cached in a field. The bind methods pass data to a widget and turn that widget's callbacks into
 * calls on the one host listener. Each query checks the language again on every call and returns
 * empty or false when the matching widget was never inflated.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible

import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getCompatColor

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.analytics.growingio.GrowingIOUtils
import com.ca.jalvabex.customer.app.analytics.growingio.event.GioBaseEventTrackerV2
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChRestaurantFilterFlowBean
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantFilterBean
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.LayoutSimpleRestaurantFilterViewBinding
import com.ca.jalvabex.model.restaurant.list.RestaurantListSelectedFilterItems

class SimpleRestaurantFilterView : KTXSupportFrameLayout<LayoutSimpleRestaurantFilterViewBinding, Nothing?> {


    /**
     * Stays null until the setter runs, so any widget event before that is dropped by the safe
     * calls.
     */
    private var listener: SimpleRestaurantFilterViewListener? = null
    /**
     * Stays null until ensureChFilterView inflates the Chinese stub.
     */
    private var homeRestFilter: RestaurantShortcutFilterView? = null
    private var restaurantFilterWidget: com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantFilterWidget? =
        null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun createViewBinding(): LayoutSimpleRestaurantFilterViewBinding {
        return LayoutSimpleRestaurantFilterViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The Chinese branch returns early, so the English stub is not inflated there. The background
     * call inflates the Chinese widget as a side effect.
     */
    override fun initViews() {
        // 中文：设置中文筛选视图的背景色
        if (this.isChineseLanguage()) {
            changeChFilterViewBackgroundColor(R.color.color_F5F5F5)
            return
        }

        // 非中文：初始化英文筛选视图
        ensureEnFilterView()
    }

    fun setSimpleRestaurantFilterViewListener(listener: SimpleRestaurantFilterViewListener) {
        this.listener = listener
    }

    /**
     * Does not check the language, so calling it in Chinese mode still inflates the English
     * widget.
     */
    fun getEnFilterView(): View = ensureEnFilterView()

    /**
     * 绑定英文筛选数据
     */
    fun bindEnData(filterBeans: List<RestaurantFilterBean>?, isWhite: Boolean? = null) {
        // English clear-all reports requestFilter as true. The Chinese dialog's clear-all in
        // bindChData reports false.
        val enRestaurantFilterWidget = ensureEnFilterView()
        enRestaurantFilterWidget?.setOnChooseItemListener(object :
            com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantFilterWidget.OnChooseItemListener {
            override fun onChange(data: RestaurantFilterBean?) {
                listener?.onChange()
            }

            override fun onClearAll() {
                listener?.onClearAll(true)
            }

            override fun onItemClick(name: String?) {
                GrowingIOUtils.initGrowingIo(
                    GioBaseEventTrackerV2.V2SortFilterIconClick(
                        name,
                        GioBaseEventTrackerV2.LANDING_PAGE
                    )
                )
            }
        })

        // A null isWhite is bound as false, so the two branches act like isWhite ?: false.
        if (isWhite != null) {
            enRestaurantFilterWidget?.bindData(
                filterBeans,
                isWhite
            )
        } else {
            enRestaurantFilterWidget?.bindData(filterBeans, false)
        }
    }

    /**
     * Shortcut taps and dialog confirmation both map to onChange. Dialog clean-all maps to
     * onClearAll(false), so the host can handle it apart from the English clear-all.
     */
    fun bindChData(filterBean: ChRestaurantFilterFlowBean?, containerView: FrameLayout) {
        ensureChFilterView().apply {
            updateViewWithData(filterBean)
            addFilterContainerView(containerView)
            setChRestaurantFilterListener(object : com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.ChRestaurantFilterListener {
                override fun onShortcutButtonClick() {
                    listener?.onChange()
                }

                override fun onMoreClickListener(showRestaurantFilterDialog: () -> Unit) {
                    listener?.onMoreClick(showRestaurantFilterDialog)
                }

                override fun onDialogSure() {
                    listener?.onChange()
                }

                override fun onDialogCleanAll() {
                    listener?.onClearAll(false)
                }

                override fun onDismissFilterView() {
                    // Runs the interface's own default body before forwarding the event to the
                    // host.
                    super.onDismissFilterView()
                    listener?.onDismissFilterView()
                }
            })
        }
    }

    /**
     * Checks both widgets regardless of language. A widget that was never inflated counts as
     * hidden.
     */
    fun isShowFilterView() = homeRestFilter?.isVisible == true || restaurantFilterWidget?.isVisible == true

    /**
     * 英文筛选视图是否显示自动语言字体
     */
    fun isShowAutoLanguageFont(isShowAutoLanguageFont: Boolean) {
        ensureEnFilterView().isShowAutoLanguageFont(isShowAutoLanguageFont)
    }

    fun getSelectedData(): List<RestaurantListSelectedFilterItems> {
        return if (isChineseLanguage()) {
            homeRestFilter?.getSelectedData() ?: emptyList()
        } else {
            restaurantFilterWidget?.getSelectedData() ?: emptyList()
        }
    }

    /**
     * Returns FILTER_V4 only in Chinese mode with at least one selected item. Example: in English
     * mode, or in Chinese mode with no selection, the result is null.
     */
    fun getFilterV4(): String? {
        if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(FTApplication.getApp())) {
            // 中文情况下，存在筛选器的选择
            if (getSelectedData().isNotEmpty()) {
                return FILTER_V4
            }
        }
        return null
    }

    // The same values as properties, for the Kotlin callers that read them that way
    // (selectedData, filterV4, isShowFilterView).

    val selectedData: List<RestaurantListSelectedFilterItems>
        /**
         * Without the JvmName, this getter would compile to getSelectedData() and clash with the
         * function above. The same holds for the two properties below.
         */
        @JvmName("selectedDataValue") get() = getSelectedData()

    val filterV4: String?
        @JvmName("filterV4Value") get() = getFilterV4()

    val isShowFilterView: Boolean
        @JvmName("isShowFilterViewValue") get() = isShowFilterView()

    /**
     * 是否有非默认参数的筛选值
     */
    fun isHaveManualSelectionData() = if (isChineseLanguage()) {
            homeRestFilter?.isHaveManualSelectionData() == true
        } else {
            restaurantFilterWidget?.isHaveManualSelectionData() == true
        }

    /**
     * 是否需要显示白色背景
     */
    fun isWhiteStyle(isWhiteStyle: Boolean) {
        // The requested style is applied only when isJumpCnHome is set; otherwise false is forced.
        // Nothing happens if the Chinese widget was never inflated.
        homeRestFilter?.isWhiteStyle(
            if (ApplicationMemory.getInstance().isJumpCnHome()) {
                isWhiteStyle
            } else {
                false
            }
        )
    }

    /**
     * 切换颜色
     */
    fun changeChFilterViewBackgroundColor(colorResId: Int) {
        // Does nothing outside Chinese mode. Otherwise it inflates the Chinese widget if needed
        // and uses colorResId only when isJumpCnHome is set, falling back to the white resource.
        if (!isChineseLanguage()) return

        ensureChFilterView().setBackgroundColor(
            if (ApplicationMemory.getInstance().isJumpCnHome()) {
                context.getCompatColor(colorResId)
            } else {
                context.getCompatColor(R.color.color_FFFFFF)
            }
        )
    }

    /**
     * The Chinese widget is cleared with false. The host then gets onClearAll(true) in both
     * languages.
     */
    fun cleanAllFilterSelect() {
        if (isChineseLanguage()) {
            homeRestFilter?.cleanAllFilterSelect(false)
        }
        listener?.onClearAll(true)
    }

    /**
     * The stub is inflated at most once, because later calls return the cached field. The cast
     * assumes the stub's layout root is this type.
     */
    private fun ensureChFilterView(): RestaurantShortcutFilterView {
        return homeRestFilter ?: viewBinding.homeRestFilterStub.inflate().let {
            (it as RestaurantShortcutFilterView).apply {
                homeRestFilter = this
            }
        }
    }

    private fun ensureEnFilterView(): com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantFilterWidget {
        return restaurantFilterWidget ?: viewBinding.restaurantFilterWidgetStub.inflate().let {
            (it as com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantFilterWidget).apply {
                restaurantFilterWidget = this
            }
        }
    }

    /**
     * The language is read again on each call, so a change between calls switches which widget the
     * queries read from.
     */
    private fun isChineseLanguage(): Boolean {
        return InternationalLanguageManager.getInstance().isCachedChineseLanguage(FTApplication.getApp())
    }

    /**
     * Nothing to bind, since the data type is Nothing?.
     */
    override fun initData(data: Nothing?) {

    }

    companion object {
        /**
         * Reuses the Chinese widget's constant, so getFilterV4 returns the same value that widget
         * defines.
         */
        const val FILTER_V4 = RestaurantShortcutFilterView.FILTER_V4
    }
}
