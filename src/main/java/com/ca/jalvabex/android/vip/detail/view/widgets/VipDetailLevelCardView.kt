/*
 * Renders the VIP level card of the detail screen from a VipDetailLevelCardData. initData shows or
 * hides the whole card, has a style drawer paint the card, then fills the title, subtitle,
 * task-tip and manager-link sections. Each section sets its own visibility from which of its
 * strings are non-blank. Click handlers wired in initViews read viewData when tapped and either
 * call the VipDetailLevelCardListener or open a HintDialog about a renewal failure. The drawer is
 * picked once, on first use, from the data held at that moment.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.databinding.VipDetailLevelCardLayoutBinding
import ca.jalvabex.common.widgets.dialog.hint.HintDialog
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.model.vip.constants.VipLevelEnum

class VipDetailLevelCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<VipDetailLevelCardLayoutBinding, VipDetailLevelCardData>(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * Stays null until setVipDetailLevelCardListener is called; taps on the manager link or the
     * task row do nothing while it is null.
     */
    private var listener: VipDetailLevelCardListener? = null
    private val vipLevelCardViewStyleDrawerFactory = VipLevelCardViewStyleDrawerFactory()

    /**
     * Built on first read, which happens in initData, and then kept for the view's lifetime, so
     * later data with another grade or open state reuses the same drawer. If viewData is null at
     * that first read, the value stays null and no style is ever drawn. A missing grade falls back
     * to NON_VIP_LEVEL's level, and a missing openVipGrade counts as not open.
     */
    private val vipLevelCardViewStyleDrawer: VipLevelCardViewStyleDrawer? by lazy {
        viewData?.run {
            vipLevelCardViewStyleDrawerFactory.create(
                level = vipGradeInfo.currentVipGrade ?: VipLevelEnum.NON_VIP_LEVEL.level,
                openVipLevel = openVipGrade ?: false,
                viewBinding
            )
        }
    }

    override fun createViewBinding(): VipDetailLevelCardLayoutBinding {
        return VipDetailLevelCardLayoutBinding.inflate(context.inflater, this)
    }

    override fun initViews() {
        // Adds 20dp of padding on the left and right and none on the top or bottom.
        setPadding(dp2px(20), 0, dp2px(20), 0)
        viewBinding.tvVipManagerPage.onNoDoubleClickListener {
            listener?.onClickVipManager()
        }
        viewBinding.llVipTaskTips.onNoDoubleClickListener {
            // The task detail is read when tapped and may be null when it reaches the listener.
            listener?.onClickTaskDetail(viewData?.vipGradeInfo?.taskDetail)
        }
        // Builds the dialog items from the renewal-failure content and drops null entries. No
        // dialog appears when the context is not an activity, when renewalFailureInfo or its
        // content is null, or when no items remain.
        viewBinding.tvVipSubTitle.onNoDoubleClickListener {
            context?.asActivity()?.let {
                viewData?.vipGradeInfo?.renewalFailureInfo?.let { renewalFailureInfo ->
                    renewalFailureInfo.content?.filterNotNull()?.map { item ->
                        HintDialog.Builder.Item(item.title, item.content)
                    }?.run {
                        if (isEmpty()) {
                            // Leaves the renewalFailureInfo block, so an all-null or empty content
                            // list shows nothing.
                            return@let
                        }

                        HintDialog.Builder(it)
                            .setTitle(renewalFailureInfo.title)
                            .setItems(this)
                            .setButton(renewalFailureInfo.button)
                            .show()
                    }
                }
            }
        }
        // Opens the same dialog from the warning icon. That icon is shown only while the subtitle
        // is visible and renewalFailureInfo exists.
        viewBinding.ivRenewalFailure.onNoDoubleClickListener {
            context?.asActivity()?.let {
                viewData?.vipGradeInfo?.renewalFailureInfo?.let { renewalFailureInfo ->
                    renewalFailureInfo.content?.filterNotNull()?.map { item ->
                        HintDialog.Builder.Item(item.title, item.content)
                    }?.run {
                        if (isEmpty()) {
                            return@let
                        }

                        HintDialog.Builder(it)
                            .setTitle(renewalFailureInfo.title)
                            .setItems(this)
                            .setButton(renewalFailureInfo.button)
                            .show()
                    }
                }
            }
        }

        // Registers a callback on tvTaskTips that runs once, before its next draw, and is then
        // removed.
        OneShotPreDrawListener.add(viewBinding.tvTaskTips, InitViewsDoOnPreDraw(
            viewBinding.tvTaskTips,
            this
        ))
    }

    /**
     * Null data hides the whole card. Non-null data shows it, paints the style first and then
     * fills the sections.
     */
    override fun initData(data: VipDetailLevelCardData?) {
        if (data != null) {
            visibility = VISIBLE
            vipLevelCardViewStyleDrawer?.drawCardStyle()
            displayVipLevelViews(data)
        } else {
            visibility = GONE
        }
    }

    fun setVipDetailLevelCardListener(listener: VipDetailLevelCardListener?) {
        this.listener = listener
    }

    private fun displayVipLevelViews(data: VipDetailLevelCardData) {
        displayVipLevelTitleViews(data)
        displayVipLevelSubTitleViews(data)
        displayVipLevelProgressViews(data)
        displayVipLevelDescViews(data)
        displayVipManagerPageViews(data)
        displayVipCashbackView(data)
    }

    /**
     * The manager link and the never-open subtitle never show together. A non-blank vipManage
     * shows the link and hides the subtitle. Otherwise the link is hidden and the subtitle appears
     * only when neverOpenSubTitle is non-blank.
     */
    private fun displayVipManagerPageViews(data: VipDetailLevelCardData) {
        data.vipManage?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            viewBinding.tvVipManagerPage.visibility = VISIBLE
            viewBinding.tvVipManagerPage.text = it
            viewBinding.tvNeverOpenSubTitle.visibility = GONE
        } ?: run {
            viewBinding.tvVipManagerPage.visibility = GONE
            viewBinding.tvNeverOpenSubTitle.apply {
                visibility = if (data.vipGradeInfo.neverOpenSubTitle.isNotNullOrEmptyOrBlank()) {
                    VISIBLE
                } else {
                    GONE
                }
                text = data.vipGradeInfo.neverOpenSubTitle.getFTHtmlFormatValue()
            }
        }
    }

    /**
     * The title takes priority over the unlock title. With title "Gold" and a non-blank
     * unlockTitle, only tvVipTitle shows. When both are blank, the whole flTaskTitle container is
     * hidden.
     */
    private fun displayVipLevelTitleViews(data: VipDetailLevelCardData) {
        data.vipGradeInfo.takeIf {
            it.title.isNotNullOrEmptyOrBlank() || it.unlockTitle.isNotNullOrEmptyOrBlank()
        }?.let {
            viewBinding.flTaskTitle.visibility = VISIBLE
            if (it.title.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvVipTitle.visibility = VISIBLE
                viewBinding.tvVipTitle.text = it.title.getFTHtmlFormatValue()
                viewBinding.tvVipUnlockTitle.visibility = GONE
            } else {
                viewBinding.tvVipTitle.visibility = GONE
                viewBinding.tvVipUnlockTitle.visibility = VISIBLE
                viewBinding.tvVipUnlockTitle.text = it.unlockTitle.getFTHtmlFormatValue()
            }
        } ?: run {
            viewBinding.flTaskTitle.visibility = GONE
        }
    }

    private fun displayVipLevelSubTitleViews(data: VipDetailLevelCardData) {
        viewBinding.tvVipSubTitle.text = data.vipGradeInfo.subTitle.getFTHtmlFormatValue()
        viewBinding.tvVipSubTitle.isVisible = data.vipGradeInfo.subTitle.isNotNullOrEmptyOrBlank()
        // The subtitle is clickable only when there is renewal-failure info for its click handler
        // to show.
        viewBinding.tvVipSubTitle.isClickable = data.vipGradeInfo.renewalFailureInfo != null
        // Relies on the subtitle visibility set just above, so the icon needs both a non-blank
        // subTitle and renewalFailureInfo.
        viewBinding.ivRenewalFailure.visibility =
            if (viewBinding.tvVipSubTitle.visibility == VISIBLE && data.vipGradeInfo.renewalFailureInfo != null) {
                VISIBLE
            } else {
                GONE
            }
    }

    private fun displayVipLevelDescViews(data: VipDetailLevelCardData) {
        viewBinding.tvSubTips.text = data.vipGradeInfo.taskSubTips.getFTHtmlFormatValue()
        viewBinding.tvSubTips.isVisible =
            data.vipGradeInfo.taskSubTips.isNotNullOrEmptyOrBlank()
        viewBinding.tvTaskTips.text = data.vipGradeInfo.taskTips.getFTHtmlFormatValue()
        viewBinding.tvTaskTips.isVisible =
            data.vipGradeInfo.taskTips.isNotNullOrEmptyOrBlank()
        // The info icon needs showTaskInfoIcon to be true, where null counts as false, and a
        // non-null taskDetail.
        viewBinding.ivTaskInfo.visibility = if (data.vipGradeInfo.showTaskInfoIcon == true) {
            if (data.vipGradeInfo.taskDetail != null) {
                VISIBLE
            } else {
                GONE
            }
        } else {
            GONE
        }
        // The task row is tappable only while the info icon is visible. The row is visible only
        // while tvTaskTips is, so a blank taskTips hides the whole row.
        viewBinding.llVipTaskTips.isClickable = viewBinding.ivTaskInfo.visibility == VISIBLE
        viewBinding.llVipTaskTips.isVisible = viewBinding.tvTaskTips.visibility == VISIBLE
    }

    private fun displayVipCashbackView(data: VipDetailLevelCardData) {

    }

    private fun displayVipLevelProgressViews(data: VipDetailLevelCardData) {

    }

    /**
     * Any card that is not open gets the normal style whatever its level. An open card at
     * VIP_SILVER's level gets silver, and every other level, including the NON_VIP_LEVEL fallback,
     * gets gold.
     */
    private inner class VipLevelCardViewStyleDrawerFactory :
        VipLevelCardViewStyleDrawer.Factory {
        override fun create(
            level: Int,
            openVipLevel: Boolean,
            viewBinding: VipDetailLevelCardLayoutBinding
        ): VipLevelCardViewStyleDrawer {
            return if (!openVipLevel) {
                VipNormalLevelCardViewStyleDrawer(viewBinding)
            } else if (level == VipLevelEnum.VIP_SILVER.level) {
                VipSilverLevelCardViewStyleDrawer(viewBinding)
            } else {
                VipGoldLevelCardViewStyleDrawer(viewBinding)
            }
        }
    }
}
