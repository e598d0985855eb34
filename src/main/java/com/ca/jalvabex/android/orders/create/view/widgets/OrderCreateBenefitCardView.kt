/*
 * Renders a collapsible order-page card for two optional benefits: mobile protection, which the
 * user can toggle, and privacy packaging, which is shown but not toggled. initData fills the title
 * tags first, then the two benefit rows, and the mobile protection row sets its selected look
 * through changeMobileProtectionInfo. Manual toggles are kept per shipping type, so a later bind
 * for the same shipping type keeps the user's choice instead of the server status. Subclasses read
 * the selection back from the visibility of the title tags.
 */
package com.ca.jalvabex.android.orders.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.OrderCreateBenefitInfoCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.asActivity
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.iconfont.IconFonts
import ca.jalvabex.common.ui.iconfont.build
import ca.jalvabex.common.widgets.dialog.hint.HintDialog

import com.ca.jalvabex.model.common.PromptTipEntity
import com.ca.jalvabex.model.order.create.OrderBenefitStatusEnum
import com.ca.jalvabex.model.order.create.PreOrderBenefitDetailEntity
import com.ca.jalvabex.model.order.create.PreOrderBenefitEntity
import com.ca.jalvabex.model.order.create.isSelected

/**
 * 下单页权益信息卡片（手机保护、隐私包装）
 **/
open class OrderCreateBenefitCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    KTXSupportLinearLayoutCompat<OrderCreateBenefitInfoCardLayoutBinding, OrderCreateBenefitCardData>(
        context,
        attrs,
        defStyleAttr
    ) {

    /**
     * 按配送方式保存用户手动更改的手机保护权益选中状态
     */
    private val mStatusSparseArray =
        SparseArray<OrderBenefitStatusEnum>()

    override fun createViewBinding(): OrderCreateBenefitInfoCardLayoutBinding {
        return OrderCreateBenefitInfoCardLayoutBinding.inflate(context.inflater, this)
    }

    /**
     * Click handlers read viewData when the view is clicked, so they act on the last bound data
     * and do nothing while no benefit is bound.
     */
    override fun initViews() {
        orientation = VERTICAL
        val padding = 8.dp2px()
        setPadding(padding, padding, padding, padding)
        viewBinding.apply {
            llBenefitInfoContent.apply {
                background = shapeDrawable {
                    cornerRadius = 10.0f.dp2px()
                    color =
                        ContextCompat.getColor(context, R.color.common_color_FBFBFB)
                }
                // Puts a 12 dp divider drawable between the visible rows of the content list,
                // which spaces the benefit rows apart.
                showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
                dividerDrawable = shapeDrawable {
                    setSize(-1, 12.dp2px())
                }
            }
            // The new state is the opposite of the group's current isSelected. It is applied to
            // the views and then stored for the current shipping type. Example: tapping an
            // unselected row under shipping type 2 stores SELECTED at key 2, and that value wins
            // over the server status on the next bind with type 2.
            groupMobileProtectionInfo.onNoDoubleClickListener {
                val data = viewData?.benefit ?: return@onNoDoubleClickListener
                val mobileProtection = data.mobileProtection ?: return@onNoDoubleClickListener
                val isSelected = viewBinding.groupMobileProtectionInfo.isSelected
                changeMobileProtectionInfo(mobileProtection, !isSelected, viewData?.shippingType ?: 1)
                mStatusSparseArray.put(
                    viewData!!.shippingType,
                    if (!isSelected) OrderBenefitStatusEnum.SELECTED else OrderBenefitStatusEnum.UNSELECTED
                )
            }
            // Opens the explanation dialog only when the benefit has a prompt; otherwise the tap
            // is ignored.
            groupMobileProtectionLabel.onNoDoubleClickListener {
                val data = viewData?.benefit ?: return@onNoDoubleClickListener
                val mobileProtection = data.mobileProtection ?: return@onNoDoubleClickListener
                val promptTip = mobileProtection.prompt ?: return@onNoDoubleClickListener
                showPromptDialog(promptTip)
            }
            groupPrivacyPackagingLabel.onNoDoubleClickListener {
                val data = viewData?.benefit ?: return@onNoDoubleClickListener
                val privacyPackaging = data.privacyPackaging ?: return@onNoDoubleClickListener
                val promptTip = privacyPackaging.prompt ?: return@onNoDoubleClickListener
                showPromptDialog(promptTip)
            }
            // The title's isSelected records whether the content is expanded, so each tap flips
            // that state.
            clBenefitInfoTitle.onNoDoubleClickListener {
                dispatchBenefitContentLayoutVisible(!viewBinding.clBenefitInfoTitle.isSelected)
            }
        }
    }

    /**
     * Each prompt content entry becomes a dialog item with its title, content, original amount and
     * icon. A null content list is passed on as null items.
     */
    private fun showPromptDialog(promptTip: PromptTipEntity) {
        HintDialog.Builder(context.asActivity())
            .setTitle(promptTip.title)
            .setItems(promptTip.content?.map {
                it.run {
                    HintDialog.Builder.Item(
                        title,
                        content,
                        originAmount,
                        icon
                    )
                }
            })
            .setButton(ContextCompat.getString(context, R.string.common_char_sequence_got_it))
            .show()
    }

    /**
     * Hides the whole card when there is no data or neither benefit is present, which makes both
     * selection getters return null.
     */
    override fun initData(data: OrderCreateBenefitCardData?) {
        if (data == null || (data.benefit?.mobileProtection == null && data.benefit?.privacyPackaging == null)) {
            visibility = View.GONE
            return
        }
        // Only narrows the type: the check above guarantees that benefit is non-null here.
        val benefitEntity = data.benefit ?: return
        visibility = View.VISIBLE
        initBenefitTitleView(benefitEntity)
        // Must run after initBenefitTitleView, because it replaces the mobile tag's visibility
        // with the selection state.
        initMobileProtectionBenefit(benefitEntity.mobileProtection, data.shippingType)
        initPrivacyPackagingBenefit(benefitEntity.privacyPackaging)
    }

    /**
     * Each tag joins an icon-font glyph and its label and is shown only when the label is
     * non-blank. The collapsed or expanded state then comes from the server's isOpen.
     */
    private fun initBenefitTitleView(benefitEntity: PreOrderBenefitEntity) {
        viewBinding.apply {
            //隐私保护权益
            tvBenefitPrivacyPackagingTag.text =
                "${IconFonts.PRIVACY_PACKAGING.build(size = 12, color = "#2F3232")} ${benefitEntity.privacyPackaging?.label}"
            tvBenefitPrivacyPackagingTag.isVisible =
                benefitEntity.privacyPackaging?.label.isNotNullOrEmptyOrBlank()

            //手机保护权益
            tvBenefitProtectionMobileTag.text =
                "${IconFonts.MOBILE_PROTECTION.build(size = 12, color = "#2F3232")} ${benefitEntity.mobileProtection?.label}"
            tvBenefitProtectionMobileTag.isVisible =
                benefitEntity.mobileProtection?.label.isNotNullOrEmptyOrBlank()
        }
        //初始化完成之后，会默认直接收到 接口返回的折叠状态
        dispatchBenefitContentLayoutVisible(benefitEntity.isOpen)
    }

    /**
     * Hides the row when the label is blank. The stored choice for this shipping type is dropped
     * when the row is hidden or disabled, so a later enabled bind starts from the server status
     * again.
     */
    private fun initMobileProtectionBenefit(
        detail: PreOrderBenefitDetailEntity?,
        shippingType: Int
    ) {
        if (detail == null || !detail.label.isNotNullOrEmptyOrBlank()) {
            viewBinding.clMobileProtection.visibility = View.GONE
            mStatusSparseArray.remove(shippingType)
            return
        }
        viewBinding.clMobileProtection.visibility = View.VISIBLE
        viewBinding.ivMobileProtectionExplain.visibility =
            if (detail.prompt == null) View.GONE else View.VISIBLE
        viewBinding.tvMobileProtectionLabel.text = detail.label
        viewBinding.tvBenefitMobileProtectionBottomDesc.run {
            text = detail.desc
            isVisible = detail.desc.isNotNullOrEmptyOrBlank()
        }
        // In the disabled case the row can't be toggled and the tag stays hidden, which is why
        // isMobileProtectionSelected checks isDisableSelect instead of the tag.
        if (detail.isDisableSelect) {
            viewBinding.groupMobileProtectionInfo.isEnabled = false
            viewBinding.tvBenefitMobileProtectionInfo.text =
                ContextCompat.getString(context, R.string.order_create_benefit_mobile_protection_disable_text)
            viewBinding.tvBenefitProtectionMobileTag.isVisible = false
            mStatusSparseArray.remove(shippingType)
        } else {
            //如果用户手动更改，则取用户的变化
            val status = mStatusSparseArray[shippingType] ?: detail.status
            changeMobileProtectionInfo(
                detail,
                status.isSelected(),
                shippingType
            )
        }
    }


    /**
     * The subtitle shows a fixed selected text or the benefit's title, and the tag's visibility
     * becomes the selection that isMobileProtectionSelected reads. The group is re-enabled because
     * an earlier disabled bind leaves it disabled.
     */
    private fun changeMobileProtectionInfo(
        detail: PreOrderBenefitDetailEntity,
        isSelected: Boolean,
        shippingType:Int,
    ) {
        viewBinding.groupMobileProtectionInfo.isEnabled = true
        //更新选择按钮状态
        viewBinding.groupMobileProtectionInfo.isSelected = isSelected
        //更新标题下副标题
        viewBinding.tvBenefitMobileProtectionInfo.text = if (isSelected) ContextCompat.getString(context, R.string.order_create_benefit_mobile_protection_select_text) else detail.title
        //更新标题 tag
        viewBinding.tvBenefitProtectionMobileTag.isVisible = isSelected
    }

    /**
     * Shows the label and title whenever the label is non-blank.
     */
    private fun initPrivacyPackagingBenefit(detail: PreOrderBenefitDetailEntity?) {
        if (detail == null || !detail.label.isNotNullOrEmptyOrBlank()) {
            viewBinding.clPrivacyPackaging.visibility = View.GONE
            return
        }
        viewBinding.clPrivacyPackaging.visibility = View.VISIBLE
        viewBinding.tvPrivacyPackagingLabel.text = detail.label
        viewBinding.tvBenefitPrivacyPackagingInfo.text = detail.title
    }

    /**
     * Keeps the content's visibility and the title's selected state in step, which the title click
     * depends on.
     */
    private fun dispatchBenefitContentLayoutVisible(isSelected: Boolean) {
        viewBinding.llBenefitInfoContent.isVisible = isSelected
        viewBinding.clBenefitInfoTitle.isSelected = isSelected
    }

    /**
     * Null means no choice applies because the card is hidden or selection is disabled. Otherwise
     * the result is true exactly when the mobile tag is shown.
     */
    protected fun isMobileProtectionSelected() :Boolean?{
        if (visibility!=View.VISIBLE){
            return null
        }
        if (viewData?.benefit?.mobileProtection?.isDisableSelect==true){
            return null
        }
        return viewBinding.tvBenefitProtectionMobileTag.isVisible
    }

    /**
     * The privacy tag's visibility depends only on a non-blank label, so this returns true
     * whenever the visible card has a privacy label.
     */
    protected fun isPrivacyPackagingSelected():Boolean?{
        if (visibility!=View.VISIBLE){
            return null
        }
        return viewBinding.tvBenefitPrivacyPackagingTag.isVisible
    }
}
