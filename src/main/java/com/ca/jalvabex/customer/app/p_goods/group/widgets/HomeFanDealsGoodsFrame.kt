/*
 * Builds the home-page fan deals section as a vertical list of child views that is rebuilt from
 * scratch on every bind. initData clears the old children and then chooses one path: a normal
 * deals bean takes priority, and otherwise a non-empty daily special list becomes a double-style
 * or triple-style animated card. For the normal bean, simplify mode chooses between the flash-sale
 * and simplify widgets, and otherwise isJumpCnHome chooses between two normal widgets.
 * isJumpCnHome also decides whether the frame gets 10dp side padding or a grey divider. The
 * outside listener reaches only the flash-sale widget's refresh callback.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.model.DailySpecialActivityBean
import com.ca.jalvabex.customer.app.p_goods.group.model.DailySpecialGoodsBean
import com.ca.jalvabex.customer.app.p_goods.group.model.HomeFanDealsGoodsBean
import com.ca.jalvabex.customer.app.p_goods.group.widgets.HomeFanSaleGoodsSimplifyWidgets.HomeFanDealsGoodsSimplifyWidgetsListener
import com.ca.jalvabex.customer.databinding.HomeFanDealsGoodsFrameBinding

import org.jetbrains.anko.horizontalPadding

/**
 * 首页-FAN DEALS的中间层
 */
class HomeFanDealsGoodsFrame @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportLinearLayout<HomeFanDealsGoodsFrameBinding, DailySpecialActivityBean>
    (context, attrs, defStyleAttr) {

    /**
     * Stays null until setHomeFanDealsGoodsSimplifyWidgetsListener is called, and while it is null
     * a refresh request from the flash-sale widget is silently dropped.
     */
    private var listener: HomeFanDealsGoodsSimplifyWidgetsListener? = null
    override fun createViewBinding(): HomeFanDealsGoodsFrameBinding {
        return HomeFanDealsGoodsFrameBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        orientation = VERTICAL
    }

    override fun initData(data: DailySpecialActivityBean?) {
        // Every bind starts from an empty frame so that repeated binds never stack widgets or
        // dividers, and the tag is reset together with the children.
        removeAllViews()
        tag = null
        // The frame is shown only when there is either a normal deals bean or a non-empty daily
        // special list, and null data hides it.
        if (data != null
            && (data.normalDailySpecialActivityData != null || !data.dailySpecialActivityDataList.isNullOrEmpty()))
        {
            visibility = VISIBLE
            // A normal deals bean wins over the daily special list, and the return keeps the list
            // from also being rendered below it.
            data.normalDailySpecialActivityData?.let {
                showViewAndUpdate(it)
                return
            }
            data.dailySpecialActivityDataList?.let {
                if (it.isNotEmpty()) {
                    // Double style is checked first, so if both style flags are true only the
                    // double card is shown.
                    if (data.isDoubleStyle) {
                        displayDailySpecialAnimView(it)
                        return
                    }
                    if (data.isTripleStyle) {
                        displayDailySpecialTripleAnimView(it)
                        return
                    }
                }
            }
        } else {
            visibility = GONE
        }
    }

    /**
     * Same steps as the double-style path, but it uses the compat card view, and the list is
     * copied into a mutable list for the card data.
     */
    private fun displayDailySpecialTripleAnimView(data: List<DailySpecialGoodsBean>) {
        val view = DailySpecialAnimCompatCardView(context)
        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.updateViewWithData(DailySpecialAnimCardViewData(list = data.toMutableList()))
        addView(view)
        // Zero padding lets the card and divider span the full width, undoing any 10dp padding
        // left from an earlier normal-mode bind.
        horizontalPadding = 0
        if(ApplicationMemory.getInstance().isJumpCnHome()) {
            // 如果是中文不用添加
        } else {
            addDividerView()
        }
    }

    private fun displayDailySpecialAnimView(data: List<DailySpecialGoodsBean>) {
        val view = DailySpecialAnimCardView(context)
        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.updateViewWithData(DailySpecialAnimCardViewData(list = data.toMutableList()))
        addView(view)
        horizontalPadding = 0
        if (ApplicationMemory.getInstance().isJumpCnHome()) {
            // 如果是中文不用添加
        } else {
            addDividerView()
        }
    }

    /**
     * For example, with isSimplifyMode true, isFlashSaleSimplifyMode false and isJumpCnHome true,
     * the simplify widget is added and the frame gets 10dp side padding with no divider.
     */
    private fun showViewAndUpdate(data: HomeFanDealsGoodsBean) {
        if (data.isSimplifyMode) {
            if (data.isFlashSaleSimplifyMode) {
                addFanSaleView(data)
            } else {
                addSimplifyFanDealsView(data)
            }
        } else {
            if (ApplicationMemory.getInstance().isJumpCnHome()) {
                addNormalFanDealsView(data)
            } else {
                addNormalEnFanDealsView(data)
            }
        }
        // This step runs after the widget is chosen, so the divider is always added last and sits
        // below the content.
        if (ApplicationMemory.getInstance().isJumpCnHome()) {
            // 中文时需要padding
            horizontalPadding = dp2px(10)
        } else {
            // 非中文时在父类添加分割线
            horizontalPadding = 0
            addDividerView()
        }
    }

    /**
     * A 6dp-high, full-width strip in common_color_F5F5F5 that separates this section from the
     * next.
     */
    private fun addDividerView() {
        val view = View(context)
        val params: ViewGroup.LayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(6))
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_F5F5F5))
        view.layoutParams = params
        addView(view)
    }

    private fun addFanSaleView(data: HomeFanDealsGoodsBean) {
        // An empty goods list hides the whole frame and returns before any widget is created.
        if (data.list.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        val widget = HomeFanSaleGoodsSimplifyWidgets(context)
        widget.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        widget.updateViewWithData(data)
        // The bridge reads the field when the callback fires, so a listener set after binding is
        // still reached.
        widget.setHomeFanDealsGoodsSimplifyWidgetsListener(object : HomeFanDealsGoodsSimplifyWidgetsListener {
            override fun refreshFanDealsGoods() {
                listener?.refreshFanDealsGoods()
            }
        })
        addView(widget)
    }

    /**
     * 正常样式的展示
     */
    private fun addNormalEnFanDealsView(data: HomeFanDealsGoodsBean) {
        if (data.list.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        val widget = HomeFanDealsGoodsEnWidgets(context)
        widget.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        widget.bindData(data)
        addView(widget)
    }

    /**
     * 正常样式的展示
     */
    private fun addNormalFanDealsView(data: HomeFanDealsGoodsBean) {
        if (data.list.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        val widget = HomeFanDealsGoodsWidgets(context)
        widget.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        widget.bindData(data)
        addView(widget)
    }

    /**
     * 精简样式的展示
     */
    private fun addSimplifyFanDealsView(data: HomeFanDealsGoodsBean) {
        // Simplify mode is gated on simplifyList, not on list as the other add methods are.
        if (data.simplifyList.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        val widget = HomeFanDealsGoodsSimplifyWidgets(context)
        widget.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        widget.updateViewWithData(data)
        addView(widget)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Children are dropped on detach, so a re-attached frame stays empty until initData runs
        // again.
        removeAllViews()
    }

    fun isSimplifyShow(): Boolean {
        // True only when the last bound data has a normal deals bean in simplify mode and the
        // frame is visible, and this includes the flash-sale simplify variant; a list-only bind
        // gives false.
        val result = viewData?.normalDailySpecialActivityData?.let {
            it.isSimplifyMode && visibility == VISIBLE
        } ?: false
        return result
    }

    fun setHomeFanDealsGoodsSimplifyWidgetsListener(listener:HomeFanDealsGoodsSimplifyWidgetsListener) {
        this.listener = listener
    }

}
