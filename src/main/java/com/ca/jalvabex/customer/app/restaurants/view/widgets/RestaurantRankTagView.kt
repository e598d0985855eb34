/*
 * Renders a rank tag made of an optional left icon, a title and an arrow that shows only when the
 * tag is clickable. updateView is the single entry point: it hides the view when there is no
 * title, and otherwise fills the icon, text, click handling and arrow, then applies colours last.
 * The tag type picks the icon slot, the colour set and the analytics event. RANKING uses fixed
 * resource colours and MUST_EAT_RANKING uses colours from the bean, while any other or null type
 * keeps the current colours.
 */
package com.ca.jalvabex.customer.app.restaurants.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRankTagBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantRankTagType
import com.ca.jalvabex.customer.databinding.RestaurantRankTagViewBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager

import org.json.JSONObject

/**
 * init inflates the layout during construction, so viewBinding is ready before any updateView
 * call.
 */
class RestaurantRankTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object{
        const val REST_LIST_RANKING_TAG_CLICK = "RestListRankingTagClick"
        const val HOME_MUST_EAT_LIST_CLICK = "HomeMustEatListClick"
    }

    private lateinit var viewBinding: RestaurantRankTagViewBinding
    private lateinit var inflater: LayoutInflater


    init {
        initView(context)
    }

    private fun initView(context: Context) {
        inflater = LayoutInflater.from(context)
        // attachToParent is true, so the inflated views become children of this ConstraintLayout.
        viewBinding = RestaurantRankTagViewBinding.inflate(inflater, this, true)
    }

    fun updateView(data: RestaurantRankTagBean?) {
        // A null bean also ends here because data?.title is then null, which is what makes the
        // data!! below hold.
        if (data?.title.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        updateRankIcon(data!!)
        viewBinding.tvRank.text = data.title

        // 设置点击跳转事件
        if (data.isCanClick) onNoDoubleClickListener {
            LinkSkipActivityManager.getInstance().skipActivity(context, data.alertLink, "1")
            rankTagViewClickEvent(data.rankTagType)
        }
        // 设置右箭头
        viewBinding.ivRankArrow.visibility = if (data.title.isHaveValue() && data.isCanClick) View.VISIBLE else View.GONE
        // Colours are set last, so the arrow tint acts on the drawable already on ivRankArrow.
        updateColor(data)
    }

    /**
     * A null type still logs the ranking event with an empty JSON object, and other non-null types
     * log nothing.
     */
    private fun rankTagViewClickEvent(type: RestaurantRankTagType?) {
        val json = JSONObject()
        type?.run {
            when(this) {
                RestaurantRankTagType.RANKING -> { // 店铺排名点击
                    AnalyticsManager.getGrowingIOServer().event(REST_LIST_RANKING_TAG_CLICK, json)
                }
                RestaurantRankTagType.MUST_EAT_RANKING -> { // 必吃榜点击
                    json.put("deviceType",0)
                    AnalyticsManager.getGrowingIOServer().event(HOME_MUST_EAT_LIST_CLICK, json)
                }
                else -> {
                }
            }
        } ?: run { AnalyticsManager.getGrowingIOServer().event(REST_LIST_RANKING_TAG_CLICK, json)}


    }

    private fun updateRankIcon(data: RestaurantRankTagBean) {
        if(data.leftIcon.isNotNullOrEmptyOrBlank()){
            viewBinding.rlIcon.visibility = View.VISIBLE
            // Must-eat tags use the centre image and every other type uses the top image. The
            // unused slot is hidden so only one icon shows.
            if(RestaurantRankTagType.MUST_EAT_RANKING == data.rankTagType){
                val ivAnim = viewBinding.ivRankCenter
                ivAnim.visibility = View.VISIBLE
                // 动态计算宽度
                if (data.isResetIconSize){
                    val params = ivAnim.layoutParams
                    // The width is width*20/height from the bean, then passed through dp2px. For
                    // example, width 60 and height 30 give 40 before conversion.
                    params.width = dp2px(data.width!! * 20 /data.height!!).toInt()
                    ivAnim.layoutParams = params
                }
                ivAnim.load(data.leftIcon)
                viewBinding.ivRankTop.visibility = View.GONE
            }else {
                viewBinding.ivRankTop.visibility = View.VISIBLE
                viewBinding.ivRankCenter.visibility = View.GONE
                viewBinding.ivRankTop.load(data.leftIcon)
            }
        }else viewBinding.rlIcon.visibility = View.GONE
    }


    private fun updateColor(data: RestaurantRankTagBean) {
        val viewColor = getViewColor(data)
        // A null colour set leaves the text, background and arrow tint unchanged.
        viewColor?.run {
            // 设置文字颜色
            viewBinding.tvRank.setTextColor(textColor)
            // 设置背景色
            background = shapeDrawable (){
                setColor(bgColor)
                setCornerRadius(dp2px(4f))
            }
            // 设置icon
            val icon = DrawableCompat.wrap(viewBinding.ivRankArrow.drawable).mutate()
            DrawableCompat.setTint(icon, arrowColor)
            viewBinding.ivRankArrow.setImageDrawable(icon)
        }
    }


    private fun getViewColor(data: RestaurantRankTagBean): RestaurantRankTagColor? {
        return data.rankTagType?.run {
            when(this) {
                RestaurantRankTagType.RANKING -> RestaurantRankTagColor(ContextCompat.getColor(context, R.color.common_color_995C0D), ContextCompat.getColor(context, R.color.common_color_FFF6E3), ContextCompat.getColor(context, R.color.common_color_995C0D))
                // The arrow reuses textColor, and this type needs both textColor and bgColor to be
                // non-null.
                RestaurantRankTagType.MUST_EAT_RANKING -> RestaurantRankTagColor(data.textColor!!,data.bgColor!!,data.textColor)
                else -> null
            }
        }
    }
}
