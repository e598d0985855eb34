/*
 * Builds a membership buy button whose background and text colors come from XML attributes, with
 * built-in resources as fallbacks. Construction reads the attributes, inflates the layout, wires a
 * click that calls the listener's buyItemClick, and then applies the styles. updateMemberPayView
 * later fills in the title, the price and the popup text. The styling is applied only during
 * construction.
 */
package com.ca.jalvabex.customer.app.member_v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

import ca.jalvabex.android.utils.NoDoubleClickListener
import ca.jalvabex.common.ktx.getCompatColor

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.ViewMemberBuyLayoutBinding
import com.ca.jalvabex.model.vip.MemberPayButtonInfoBean

class MemberPayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr, defStyleRes
) {

    private lateinit var viewBinding: ViewMemberBuyLayoutBinding
    private var mAttrs: AttributeSet? = attrs

    private var listener: MemberBuyItemClickListener? = null

    private var payViewBg: Int = R.mipmap.ic_member_pay_button

    private var payViewPrimeTextColor: Int = R.color.black

    private var payViewPrimeReductionTextColor: Int = R.color.black

    private var payViewPopTextColor: Int = R.color.color_member

    private var payViewPopBg: Int = R.drawable.ic_member_buy_pop_v2

    /**
     * The properties above are declared before this init block, so their initializers run first.
     * If they were moved below it, they would run after initView and reset the styled values to
     * the defaults.
     */
    init {
        initView(context)
    }

    private fun initView(context: Context) {
        mAttrs.run {
            this?.let {
                context.obtainStyledAttributes(it, R.styleable.MemberPayView).run {
                    // getResourceId returns the given default when the attribute is absent, so
                    // each missing attribute keeps its built-in resource.
                    payViewBg = this.getResourceId(R.styleable.MemberPayView_pay_view_bg, R.mipmap.ic_member_pay_button)
                    payViewPrimeTextColor = this.getResourceId(R.styleable.MemberPayView_pay_view_prime_text_color, R.color.black)
                    payViewPrimeReductionTextColor = this.getResourceId(R.styleable.MemberPayView_pay_view_prime_reduction_text_color, R.color.black)
                    payViewPopTextColor = this.getResourceId(R.styleable.MemberPayView_pay_view_pop_text_color, R.color.color_member)
                    payViewPopBg = this.getResourceId(R.styleable.MemberPayView_pay_view_pop_bg, R.drawable.ic_member_buy_pop_v2)
                    // Recycling returns the TypedArray for reuse, so it must come after the last
                    // read.
                    recycle()
                }
            }
        }
        viewBinding = ViewMemberBuyLayoutBinding.inflate(LayoutInflater.from(context), this, true).apply {
            // NoDoubleClickListener filters out rapid repeat taps, and a tap does nothing when no
            // listener is set.
            memberBuyView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    listener?.buyItemClick()
                }
            })
        }
        // Runs after inflation because it writes to the bound views.
        setViewStatus()
    }

    fun setMemberBuyItemClickListener(listener: MemberBuyItemClickListener) {
        this.listener = listener
    }

    fun updateMemberPayView(memberPayButtonInfoBean: MemberPayButtonInfoBean?) {
        // A null bean leaves the view as it was.
        memberPayButtonInfoBean?.let { payButtonBean ->
            viewBinding.run {
                tvBuyPrimeTitle.text = payButtonBean.title
                tvBuyPrimeReductionAmount.text = payButtonBean.dashPrice
                // Missing or empty popup text hides clBuyBtn, and tvBuyPop is not cleared in that
                // case.
                if (payButtonBean.popupContent.isNullOrEmpty()) {
                    clBuyBtn.visibility = View.GONE
                } else {
                    clBuyBtn.visibility = View.VISIBLE
                    tvBuyPop.text = payButtonBean.popupContent
                }
            }
        }
    }

    private fun setViewStatus() {
        viewBinding.run {
            llBuyPrime.setBackgroundResource(payViewBg)
            tvBuyPrimeTitle.setTextColor(context.getCompatColor(payViewPrimeTextColor))
            tvBuyPrimeReductionAmount.setTextColor(context.getCompatColor(payViewPrimeReductionTextColor))
            tvBuyPop.setTextColor(context.getCompatColor(payViewPopTextColor))
            clBuyBtn.setBackgroundResource(payViewPopBg)
        }
    }

    interface MemberBuyItemClickListener{
        fun buyItemClick()
    }
}
