/*
 * Shows a free-charge benefit banner image and reacts to taps on it. updateView loads the banner
 * and keeps the model in typeData. The click listener, set once in initViews, reads that field at
 * tap time. It opens the link through the first FeatureMainProvider or, when there is no usable
 * link, shows the model's tips as a toast.
 */
package com.ca.jalvabex.android.vip.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.MemberDetailBenefitItemFreeChargeBannerLayoutBinding
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.vip.MemberBenefitFreeChargeBannerInfo
import com.ca.jalvabex.spi.ServiceRegistry
import jalvabex.common.android.prompt.toast.FTToast

class MemberDetailBenefitItemFreeChargeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseMemberDetailBenefitView<MemberDetailBenefitItemFreeChargeBannerLayoutBinding, MemberBenefitFreeChargeBannerInfo>(
    context,
    attrs,
    defStyleAttr,
) {

    /**
     * This is assigned only in the non-null branch of updateView, so after a null bind it still
     * holds the previous model while the view is GONE.
     */
    private var typeData: MemberBenefitFreeChargeBannerInfo? = null

    override fun createViewBinding(): MemberDetailBenefitItemFreeChargeBannerLayoutBinding {
        return MemberDetailBenefitItemFreeChargeBannerLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    override fun initViews() {
        super.initViews()
        // Open the link when present, otherwise show the tips as a toast
        this.onNoDoubleClickListener {
            if (typeData?.link.isNotNullOrEmptyOrBlank()) {
                ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().toList()
                    .firstOrNull()
                    ?.let {
                        it.startLinkSkip(context, typeData?.link)
                    }
            } else {
                // If the link is blank and tips is null, or no model was ever bound, the tap does
                // nothing.
                typeData?.tips?.let {
                    FTToast.showToast(context, it)
                }
            }
        }
    }

    /**
     * The empty body skips whatever root background the base class would draw for this view.
     */
    override fun drawRootBackground() {
    }

    override fun updateView(typeData: MemberBenefitFreeChargeBannerInfo?) {
        if (typeData != null) {
            visibility = View.VISIBLE
            this.typeData = typeData
            viewBinding.apply {
                // The same placeholder drawable is shown while the image loads and when loading
                // fails.
                ivFreeChargeBanner.load(
                    url = typeData.banner,
                    placeHolder = R.drawable.middle_placeholder,
                    error = R.drawable.middle_placeholder,
                )
            }
        } else {
            visibility = View.GONE
        }
    }
}
