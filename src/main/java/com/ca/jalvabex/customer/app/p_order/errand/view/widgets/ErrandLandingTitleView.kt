/*
 * Builds the errand landing page title bar. Each of the two slogan text views gets a small icon on
 * the left of its text, and the back and logo images both send taps to one shared callback. The
 * host sets that callback through setFinishIconClickListener. The click handlers read the field
 * only when tapped, so it can be set before or after initViews runs.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.ErrandLandingPageTitleLayoutBinding

/**
 * 帮我送首页标题栏
 */
class ErrandLandingTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<ErrandLandingPageTitleLayoutBinding, Void>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): ErrandLandingPageTitleLayoutBinding =
        ErrandLandingPageTitleLayoutBinding.inflate(context.inflater, this)

    override fun initViews() {
        //设置Slogan文字与Icon之间的间距，drawable在TextView的左边
        viewBinding.run {
            setSloganIcon(tvErrandSlogan1)
            setSloganIcon(tvErrandSlogan2)

            // The back icon and the logo share one callback, so both trigger the same action;
            // while the callback is null, a tap does nothing.
            ivBack.onNoDoubleClickListener {
                clickBlock?.invoke()
            }

            ivErrandLogo.onNoDoubleClickListener {
                clickBlock?.invoke()
            }
        }
    }

    private fun setSloganIcon(tv: TextView) {
        tv.run {
            compoundDrawablePadding = 3.dp2px()

            val iconDrawable =
                ContextCompat.getDrawable(context, R.mipmap.ic_errand_slogan_icon)?.apply {
                    setBounds(0, 0, 10.dp2px(), 8.dp2px())
                }

            setCompoundDrawablesWithIntrinsicBounds(
                iconDrawable, null, null, null
            )
        }
    }

    /**
     * 点击事件
     */
    private var clickBlock: (() -> Unit)? = null

    /**
     * 点击事件
     */
    fun setFinishIconClickListener(clickBlock: (() -> Unit)? = null) {
        // Passing null, which is the default, clears any callback set earlier.
        this.clickBlock = clickBlock
    }

    /**
     * No data is bound; the view is fully set up in initViews.
     */
    override fun initData(data: Void?) {

    }
}
