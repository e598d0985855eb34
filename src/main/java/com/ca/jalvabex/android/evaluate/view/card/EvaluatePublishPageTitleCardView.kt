/*
 * Builds the white title bar of the evaluation publish page, with a back icon, a title, a submit
 * text and an optional row of reward descriptions. initViews sends both taps to a listener set
 * from outside and lays out the reward row by the cached language. initData picks the title text
 * and rebuilds the reward row from the card data. The title's constraints depend on the same
 * reward fields: with no reward text it is centred across the bar, otherwise it sits after the
 * back icon. The caller shows whether submitting is allowed through setSubmitButtonEnable, which
 * only flips the selected state.
 */
package com.ca.jalvabex.android.evaluate.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.ActivityEvaluatePublishTitleCardLayoutBinding
import ca.jalvabex.android.order.databinding.ActivityEvaluatePublishTitleRewardDescLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.expandTouchView
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

class EvaluatePublishPageTitleCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int = 0
)
    :KTXSupportConstraintLayout<ActivityEvaluatePublishTitleCardLayoutBinding, EvaluatePublishPageTitleCardData>(context, attributeSet, defStyleAttr){


    /**
     * Callbacks for the two bar actions; the view only forwards taps, and the host decides what
     * back and submit do.
     */
    interface OnPublishPageTitleBarClickListener{
        fun onBackClick()
        fun onSubmitClick()
    }

    /**
     * Null until a listener is set; the safe calls below drop any taps that arrive before then.
     */
    private var mTitleBarClickListener : OnPublishPageTitleBarClickListener? = null

    fun setOnPublishPageTitleBarClickListener(listener: OnPublishPageTitleBarClickListener) {
        mTitleBarClickListener = listener
    }


    override fun createViewBinding(): ActivityEvaluatePublishTitleCardLayoutBinding =
        ActivityEvaluatePublishTitleCardLayoutBinding.inflate(getInflater(context), this)

    override fun initViews() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
        // 10dp on every side, converted to pixels.
        val py = 10.dp2px()
        setPadding(py, py, py, py)
        //返回
        getViewBinding().ivBack.onNoDoubleClickListener {
            mTitleBarClickListener?.onBackClick()
        }
        //扩展范围，方便点击
        getViewBinding().ivBack.expandTouchView()
        //提交
        getViewBinding().tvSubmit.onNoDoubleClickListener {
            mTitleBarClickListener?.onSubmitClick()
        }
        // Submit starts unselected and only setSubmitButtonEnable changes this; the click listener
        // above still fires in either state.
        getViewBinding().tvSubmit.isSelected = false

        //rewardDesc
        getViewBinding().llRewardDesc.apply {
            showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
            // The divider drawable carries only a size and acts as spacing: in Chinese the items
            // sit side by side 12dp apart, otherwise they stack vertically 6dp apart.
            dividerDrawable = if (InternationalLanguageManager.getInstance()
                    .isCachedChineseLanguage(context)) {
                shapeDrawable { setSize(12.dp2px(), -1) }
            } else shapeDrawable { setSize(-1, 6.dp2px()) }
            orientation = if(!InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)) LinearLayoutCompat.VERTICAL else LinearLayoutCompat.HORIZONTAL
        }
    }

    override fun initData(data: EvaluatePublishPageTitleCardData?) {
        // A null, empty or blank title falls back to the default publish title string; with null
        // data the fallback is used and the title is centred, since there is no reward text.
        data?.title.takeIf { it.isNotNullOrEmptyOrBlank() }
            .let {
                initTitleText(it ?: context.getString(R.string.publish_evaluate_title), data)
            }
        initRewardDesc(data?.platformRewardDesc, data?.restaurantRewardDesc)
    }

    private fun initTitleText(title: String, data: EvaluatePublishPageTitleCardData?){
        getViewBinding().tvTitle.text = title.getFTHtmlFormatValue()
        // The cast holds only while tvTitle's parent is a ConstraintLayout, which the constraint
        // fields below rely on.
        val layoutParams = getViewBinding().tvTitle.layoutParams as ConstraintLayout.LayoutParams
        // Example: both reward texts blank gives the centred layout; if either is present, the
        // title starts 10dp after iv_back and its end constraint is unset.
        if (data?.platformRewardDesc.isNullOrEmptyOrBlank() && data?.restaurantRewardDesc.isNullOrEmptyOrBlank()){
            layoutParams.apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 0
            }.let { getViewBinding().tvTitle.layoutParams = it }
        }else {
            layoutParams.apply {
                startToStart = ConstraintLayout.LayoutParams.UNSET
                startToEnd = R.id.iv_back
                endToEnd = ConstraintLayout.LayoutParams.UNSET
                marginStart = 10.dp2px()
            }.let { getViewBinding().tvTitle.layoutParams = it }
        }
    }

    private fun initRewardDesc(platformRewardDesc: String?, restaurantRewardDesc: String?){
        // Hidden when both texts are null, empty or blank, which matches the centred-title branch
        // in initTitleText.
        if (platformRewardDesc.isNullOrEmptyOrBlank() && restaurantRewardDesc.isNullOrEmptyOrBlank()){
            getViewBinding().llRewardDesc.visibility = View.GONE
            return
        }

        getViewBinding().llRewardDesc.visibility = View.VISIBLE

        // Cleared first so that calling initData again replaces the items instead of appending to
        // them; the restaurant item is always added before the platform one.
        getViewBinding().llRewardDesc.removeAllViews()
        //餐厅奖励描述
        if (restaurantRewardDesc.isNotNullOrEmptyOrBlank()) {
            // The type string only picks the icon in getRewardDescItemView: "1" here gives the
            // integral_money icon and "0" below gives the mili_point one; the !! rests on the
            // check above.
            getViewBinding().llRewardDesc.addView(getRewardDescItemView(restaurantRewardDesc!!, "1"))
        }
        //平台奖励描述
        if (platformRewardDesc.isNotNullOrEmptyOrBlank()) {
            getViewBinding().llRewardDesc.addView(getRewardDescItemView(platformRewardDesc!!, "0"))
        }
    }
    private fun getRewardDescItemView(desc: String, type: String): View{
        // Inflated without a parent; addView in initRewardDesc attaches it to the reward row.
        val binding = ActivityEvaluatePublishTitleRewardDescLayoutBinding.inflate(getInflater(context))
        binding.ivIcon.run {
            setImageResource(if (type == "0") R.drawable.common_icon_mili_point else R.drawable.common_icon_integral_money)
        }
        binding.tvRewardDesc.run {
            text = desc
        }
        return binding.root
    }

    /**
     * Changes only the selected state; it does not stop onSubmitClick from being called.
     */
    fun setSubmitButtonEnable(isSelected: Boolean){
        getViewBinding().tvSubmit.isSelected = isSelected
    }


}
