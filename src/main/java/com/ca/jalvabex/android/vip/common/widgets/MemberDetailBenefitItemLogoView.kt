/*
 * Shows one round benefit logo. initData hides the whole view when the model is null. Otherwise it
 * applies an optional background, sizes the logo, pulls it left by the model's overlap margin, and
 * passes iconUrl to load.
 */
package com.ca.jalvabex.android.vip.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ca.jalvabex.android.login.databinding.VipBenefitItemLogoLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import org.jetbrains.anko.backgroundResource

class MemberDetailBenefitItemLogoView : KTXSupportFrameLayout<VipBenefitItemLogoLayoutBinding, MemberDetailBenefitItemLogoViewModel> {
    @JvmOverloads
    constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
    }

    override fun createViewBinding(): VipBenefitItemLogoLayoutBinding {
        return VipBenefitItemLogoLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {

    }

    override fun initData(data: MemberDetailBenefitItemLogoViewModel?) {
        if (data != null) {
            visibility = View.VISIBLE
            viewBinding.ivRoundLogo.apply {
                // A null bgResId leaves the logo's current background as it is.
                data.bgResId?.let {
                    backgroundResource = it
                }
                (this.layoutParams as ViewGroup.MarginLayoutParams).also {
                    // A negative start margin slides this logo under the view before it. For
                    // example, overlapMargin 8 gives marginStart -8 px, so neighbouring logos
                    // overlap by 8 px.
                    it.marginStart = -data.overlapMargin
                    it.width = data.iconWidth
                    it.height = data.iconHeight
                    // Setting the params again is what makes the view pick up the new margin and
                    // size; changing the object alone does not call setLayoutParams.
                    layoutParams = it
                }
                load(data.iconUrl)
            }

        } else {
            visibility = View.GONE
        }

    }
}
