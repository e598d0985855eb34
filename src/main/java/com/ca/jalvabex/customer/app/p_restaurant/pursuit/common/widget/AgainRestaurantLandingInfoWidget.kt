/*
 * Builds a fixed info banner: it inflates its layout into this ConstraintLayout, sets a background
 * image, and shows the subtitle only when the cached app language is Chinese. It implements
 * CustomPursuitInfoView so it can stand in for other info widgets, but its bindData body is empty.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ca.jalvabex.android.international.language.InternationalLanguageManager
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.PursuitAgainRestaurantLandingInfoLayoutBinding

class AgainRestaurantLandingInfoWidget : ConstraintLayout, CustomPursuitInfoView {

    private lateinit var viewBinding: PursuitAgainRestaurantLandingInfoLayoutBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        // Passing true for attach adds the inflated layout as a child of this widget.
        viewBinding = PursuitAgainRestaurantLandingInfoLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        setBackgroundResource(R.mipmap.bg_again_landing_info)
        // Visibility is set once, at construction, so a later language change leaves it as it was
        // until the view is rebuilt.
        if (InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)) {
            viewBinding.tvSubTitle.isVisible = true
        } else {
            viewBinding.tvSubTitle.isVisible = false
        }

    }

    override fun bindData(timestamp: Long?, ruleLink: String?) {
    }

}
