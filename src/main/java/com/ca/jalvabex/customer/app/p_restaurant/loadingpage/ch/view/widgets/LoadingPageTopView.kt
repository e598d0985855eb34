/*
 * Shows a landing page header: fills the title and subtitle from the data object, then loads the
 * background from its URL, or uses the bundled landing background when there is no URL or the load
 * fails.
 */
package com.ca.jalvabex.customer.app.p_restaurant.loadingpage.ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.widgets.image.glide.compat.requestOptionBuilder
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ui.image.getDefaultImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.LandingPageTopLayoutBinding

class LoadingPageTopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : KTXSupportConstraintLayout<LandingPageTopLayoutBinding, LoadingPageTopViewModule>(context, attrs, defStyleAttr) {


    /**
     * The two-argument inflate adds the inflated views straight into this layout, so no separate
     * addView is needed.
     */
    override fun createViewBinding(): LandingPageTopLayoutBinding {
        val binding = LandingPageTopLayoutBinding.inflate(LayoutInflater.from(context), this)
        return binding
    }

    override fun initViews() {

    }

    override fun initData(data: LoadingPageTopViewModule?) {
        viewBinding.run {
            // Because run is inline, this return exits initData itself, so a null model leaves the
            // texts and image as they were.
            if (data == null) return;
            tvLandingTitle.text = data.title
            tvLandingSubsidiaryTitle.text = data.subTitle

            if (data.bgUrl.isHaveValue()) {
                ivLandingBg.loadThumbnail(
                    data.bgUrl, requestOptions = requestOptionBuilder {
                        applyOptions(getDefaultImageRequestOptions())
                        placeHolder(R.drawable.ic_placeholder_figure)
                        // This is the same bundled background as in the no-URL branch, so a failed
                        // load looks like a missing URL.
                        error(R.mipmap.bg_landing_page)
                    }.build()
                )
            }else{
                ivLandingBg.setImageResource(R.mipmap.bg_landing_page)
            }

        }
    }

}
