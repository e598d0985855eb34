/*
 * Builds a full-width filter popup that opens below its anchor and shows the items of a
 * FanDealsGoodsFilterBean in a RecyclerView, leaving the layout manager, adapter, padding and
 * apply-button visibility to subclasses. Opening slides the top view down while fading in the
 * bottom view. Every dismiss path (the transparent area, reset, apply) goes through the overridden
 * dismiss, which plays the reverse animation before the popup really closes. The listener learns
 * about reset and apply with the adapter's selected list, and it is told the dialog's position
 * after the popup has closed.
 */
package com.ca.jalvabex.customer.app.p_goods.group.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.dialog.CustomAttachDialog
import ca.jalvabex.android.widgets.recyclerview.MaxHeightRecyclerView
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.model.FanDealsGoodsFilterBean
import com.ca.jalvabex.customer.app.p_goods.group.model.Item
import com.ca.jalvabex.customer.widget.choose.ChooseAdapter
import com.ca.jalvabex.customer.utils.ScreenUtil
import ca.jalvabex.android.widgets.dialog.xpopup.XPopup
import ca.jalvabex.android.widgets.dialog.xpopup.enums.PopupAnimation
import ca.jalvabex.android.widgets.dialog.xpopup.enums.PopupPosition

import org.jetbrains.anko.horizontalPadding

/**
 * Base popup; position is stored only to be handed back through getDialogPosition and
 * onDialogDismiss.
 */
abstract class BaseFanDealsFilterDialog(context: Context, data: FanDealsGoodsFilterBean, private val position: Int) : CustomAttachDialog(context) {

    private var mDialogOperateListener: OnDialogOperateListener<Item>? = null
    private val topView by lazy { findViewById<View>(R.id.dialog_top_view) }
    private val bottomView by lazy { findViewById<View>(R.id.dialog_bottom_view) }
    /**
     * Replaced by updateFilterData; isSingleChoice reads its current choiceType.
     */
    private var filterData: FanDealsGoodsFilterBean = data

    /**
     * Built by the subclass's createAdapter on first access, which happens in initView, so
     * createAdapter runs after subclass construction has finished.
     */
    private val adapter by lazy { createAdapter() }
    private var startAnimatorSet: AnimatorSet? = null
    private var endAnimatorSet: AnimatorSet? = null

    override fun getLayoutId(): Int {
        return R.layout.fan_deals_goods_filter_dialog
    }

    override fun configXPopup(builder: XPopup.Builder): XPopup.Builder {
        // The popup width is the full screen width in pixels, not the anchor's width.
        val width = ScreenUtil.getScreenWidthPx(context)
        // The built-in popup animation is off because startAnimation and endAnimation animate the
        // views themselves; the -2dp offset moves the popup slightly up over the anchor.
        builder.popupAnimation(PopupAnimation.NoAnimation)
            .hasShadowBg(false)
            .popupWidth(width)
            .popupPosition(PopupPosition.Bottom)
            .offsetY((-2).dp2px())
            .isClickThrough(true)
            .enableDrag(false)
        return builder
    }

    override fun initView() {
        val recyclerView = findViewById<MaxHeightRecyclerView>(R.id.rv_category)
        // The layout manager comes from the subclass and must be set before the adapter is
        // attached.
        recyclerView.layoutManager = getLayoutManager()

        // 设置过滤选项数据
        adapter.setData(filterData.items)
        recyclerView.adapter = adapter

        // 15dp of horizontal padding is set on the list before the subclass adds its own
        // decoration and padding, so a subclass that changes left or right padding can override
        // this value.
        recyclerView.horizontalPadding = 15.dp2px()
        addRecyclerItemDecoration(recyclerView)
        createRecyclerViewPadding(recyclerView)

        val btnLayout = findViewById<LinearLayout>(R.id.ll_btn)
        // When isShowApplyBtn is false, the reset and confirm buttons are in a gone row and cannot
        // be tapped.
        btnLayout.visibility = if (isShowApplyBtn()) View.VISIBLE else View.GONE

        // 透明区域
        findViewById<View>(R.id.dialog_bottom_view).onNoDoubleClickListener {
            dismiss()
        }

        findViewById<View>(R.id.tv_reset).onNoDoubleClickListener {
            clickClearButton()
        }

        findViewById<View>(R.id.tv_confirm).onNoDoubleClickListener {
            clickApplyButton()
        }
    }

    abstract fun isShowApplyBtn(): Boolean

    abstract fun getLayoutManager(): RecyclerView.LayoutManager

    abstract fun createAdapter(): ChooseAdapter<Item>

    open fun addRecyclerItemDecoration(recyclerView: RecyclerView) {
    }

    abstract fun createRecyclerViewPadding(recyclerView: RecyclerView)


    /**
     * Swaps the backing bean and reloads the adapter, so a later isSingleChoice check follows the
     * new choiceType.
     */
    fun updateFilterData(data: FanDealsGoodsFilterBean) {
        filterData = data
        adapter.setData(filterData.items)
    }

    private val tvConfirm by lazy { findViewById<TextView>(R.id.tv_confirm) }


    /**
     * A choiceType of 0 means single choice; any other value means multiple choice.
     */
    open fun isSingleChoice(): Boolean {
        return filterData.choiceType == 0
    }

    fun getDialogPosition(): Int {
        return position
    }

    /**
     * The text is only empty when the context is null, and in that case the button keeps its
     * previous label.
     */
    protected fun showSelectedNum(selectedNum: Int) {
        val confirmText = splitJointConfirmText(context, selectedNum)
        if (confirmText.isEmpty()){
            return
        }
        tvConfirm.text = confirmText
    }

    /**
     * 拼接确认按钮文字，已选数量大于 0 时追加已选数量
     */
    private fun splitJointConfirmText(context: Context?, selectedNum: Int): SpannedString {
        if (context == null) {
            return SpannedString(SpannableStringBuilder())
        }
        val builder = SpannableStringBuilder()
        val confirmInfo = arrayOf(AbsoluteSizeSpan(16.dp2px()), StyleSpan(Typeface.BOLD))
        var len = builder.length
        builder.append(context.getString(R.string.fan_deals_goods_filter_confirm))
        for (i in confirmInfo.indices) {
            // Each span covers just the text appended since len, so the confirm and count parts
            // keep separate styles.
            builder.setSpan(confirmInfo[i], len, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        if (selectedNum>0){
            val selectedInfo = AbsoluteSizeSpan(14.dp2px())
            len = builder.length
            builder.append(context.getString(R.string.fan_deals_goods_filter_selected, selectedNum))
            builder.setSpan(selectedInfo, len, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        return SpannedString(builder)
    }

    /**
     * The listener gets the adapter's selection as it is after clearing, and the first argument is
     * false.
     */
    private fun clickClearButton() {
        adapter.clearAllSelected()
        mDialogOperateListener?.onClear(false, adapter.getSelectedList())
        dismiss()
    }

    /**
     * Protected so that subclasses can apply straight from an item click; it reports the current
     * selection and then closes.
     */
    protected fun clickApplyButton() {
        mDialogOperateListener?.onApply(false, adapter.getSelectedList())
        dismiss()
    }

    open fun setOnDialogOperateListener(listener: OnDialogOperateListener<Item>?) {
        mDialogOperateListener = listener
    }

    /**
     * 开启结束的平移动画
     */
    private fun endAnimation(animationEnd: () -> Unit) {
        // Slides the top view up by its own measured height while the bottom view fades out, which
        // mirrors startAnimation.
        val translateAnim = ObjectAnimator.ofFloat(topView, "translationY", 0f, -topView.height.toFloat())
        translateAnim.interpolator = AccelerateInterpolator()

        val dismissAnim = ObjectAnimator.ofFloat(bottomView, "alpha", 1f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translateAnim, dismissAnim)
        animatorSet.duration = ANIMATOR_DURING
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The close callback runs only when the animation ends; onAnimationCancel does
            // nothing.
            override fun onAnimationEnd(animation: Animator) {
                animationEnd()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animatorSet.start()
        startAnimatorSet = animatorSet
    }

    /**
     * 开启开始的平移动画
     */
    private fun startAnimation() {
        // Starts with the top view shifted up by its height, so it needs the view to be laid out
        // already, which is why it runs from onShow.
        val translateAnim = ObjectAnimator.ofFloat(topView, "translationY", -topView.height.toFloat(), 0f)
        translateAnim.interpolator = AccelerateInterpolator()

        val alphaAnimator = ObjectAnimator.ofFloat(bottomView, "alpha", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translateAnim, alphaAnimator)
        animatorSet.duration = ANIMATOR_DURING
        animatorSet.start()

        endAnimatorSet = animatorSet
    }

    override fun onShow() {
        super.onShow()
        startAnimation()
    }

    /**
     * The real dismiss is deferred until the closing animation ends, and each call starts a new
     * animation.
     */
    override fun dismiss() {
        endAnimation {
            super.dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the popup has really closed, so the listener gets the position that the
        // dialog was created with.
        mDialogOperateListener?.onDialogDismiss(position)
    }


    companion object {
        /**
         * Shared duration in milliseconds for both the opening and the closing animation.
         */
        const val ANIMATOR_DURING = 200L
    }
}
