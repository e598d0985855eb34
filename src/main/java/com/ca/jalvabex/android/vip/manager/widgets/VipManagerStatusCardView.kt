/*
 * Shows a VIP status card from an EffectiveData: a status icon, an optional cancel-auto-renew
 * button and one row per detail entry, inside a bordered, rounded background. initData is the
 * entry point shown here. It decides visibility first, then calls initActionBtn, updateStatusIcon
 * and initRecordsDetailsLayout, and each of these reads one field of the data. Detail rows are
 * inflated on demand and rebuilt from scratch on every bind.
 */
package com.ca.jalvabex.android.vip.manager.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipManagerStatusCardDetailsItemLayoutBinding
import ca.jalvabex.android.login.databinding.VipManagerStatusCardViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.vip.manager.constant.VipCancelType
import com.ca.jalvabex.android.vip.manager.constant.VipStatueIconType
import com.ca.jalvabex.customer.app.p_user.vip.model.EffectiveData
import com.ca.jalvabex.customer.app.p_user.vip.model.VipDetailsItemData

class VipManagerStatusCardView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<VipManagerStatusCardViewLayoutBinding, EffectiveData>(
    context, set, defStyleAttr
) {
    override fun createViewBinding(): VipManagerStatusCardViewLayoutBinding {
        return VipManagerStatusCardViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Forces full width and wrap-content height on this card, replacing any params it had
        // before.
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        background = shapeDrawable {
            setColor(context.getCompatColor(R.color.common_color_FFFBF6))
            setCornerRadius(dp2px(10f))
            setStroke(
                dp2px(1),
                context.getCompatColor(R.color.common_color_F1C785)
            )
        }


        viewBinding.llStatusTitleLayout.background = shapeDrawable {
            setColor(context.getCompatColor(R.color.common_color_FFDA85))
            setCornerRadius(dp2px(10f))
            // setCornerRadii wins over the setCornerRadius call above. Read as pairs for top-left,
            // top-right, bottom-right and bottom-left, the array rounds only the top-left and
            // bottom-right corners by 10dp and leaves the other two square.
            setCornerRadii(
                floatArrayOf(
                    dp2px(10f),
                    dp2px(10f),
                    0F,
                    0F,
                    dp2px(10f),
                    dp2px(10f),
                    0F,
                    0F
                )
            )
        }
    }

    override fun initData(data: EffectiveData?) {
        // The card is shown only when data is non-null and details has at least one entry. Null
        // data, null details or an empty list all give GONE, and none of the helpers run.
        data?.takeIf { !it.details.isNullOrEmpty() }?.let {
            visibility = VISIBLE
            initActionBtn(it.cancelType)
            updateStatusIcon(it.iconType)
            initRecordsDetailsLayout(it.details)
        } ?: kotlin.run {
            visibility = GONE
        }
    }

    private fun updateStatusIcon(iconType: String?) {
        // Only the exact string EXPIRED picks the expired icon; null, any other value or a
        // different letter case all fall back to the enabled icon.
        val resId = when (iconType) {
            "EXPIRED" -> {
                VipStatueIconType.EXPIRED.resId
            }
            else -> {
                VipStatueIconType.ENABLE.resId
            }
        }
        viewBinding.ivStatus.setImageResource(resId)
    }

    private fun initRecordsDetailsLayout(details: List<VipDetailsItemData>?) {
        viewBinding.apply {
            // Clearing first keeps rows from piling up when initData is called again with new
            // data.
            llVipRecordsLayout.removeAllViews()
            details?.forEach {
                // Entries with a null or blank title are skipped, which is what the !! below
                // relies on. If every title is blank, the card stays visible but has no rows.
                if (it.title.isNotNullOrEmptyOrBlank()) {
                    llVipRecordsLayout.addView(getRecordsDetailsView(context, it.title!!, it.desc))
                }
            }
        }
    }

    private fun getRecordsDetailsView(
        context: Context, title: String, desc: String?
    ): View {
        val mViewBinding =
            VipManagerStatusCardDetailsItemLayoutBinding.inflate(context.getInflater())
        mViewBinding.apply {
            tvTitle.text = title
            // desc may be null and is passed straight to getFTHtmlFormatValue, which produces the
            // displayed text.
            tvDesc.text = desc.getFTHtmlFormatValue()
            root.layoutParams =
                LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    topMargin = dp2px(6)
                }
        }
        return mViewBinding.root
    }

    private fun initActionBtn(cancelType: String?) {
        cancelType?.let {
            // Only the CANCEL_RENEW type shows the button, with its label taken from resources.
            // Any other type, or a null cancelType, hides it, so a button left visible by an
            // earlier bind disappears.
            when (it) {
                VipCancelType.CANCEL_RENEW.type -> {
                    viewBinding.tvActionBtn.apply {
                        visibility = VISIBLE
                        text = context.getString(R.string.vip_manager_cancel_auto_renewal)
                    }
                }
                else -> {
                    viewBinding.tvActionBtn.visibility = GONE
                }
            }
        } ?: kotlin.run {
            viewBinding.tvActionBtn.visibility = GONE
        }
    }
}
