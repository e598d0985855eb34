/*
 * Renders one suggested goods entry from a restaurant search as a rounded grey card with a
 * thumbnail, name, tag row and prices, or hides the card when given null. The price lines depend
 * on whether the cached language is Chinese. If it is, the after-coupon title and a struck-through
 * dash price are shown. Otherwise the dash-price view shows the price title without
 * strike-through, and the after-coupon view stays hidden.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.widgets.FanDealsGoodsTagAdapter
import com.ca.jalvabex.customer.databinding.DailySpecialOffserAssociateItemViewBinding
import com.ca.jalvabex.model.restaurant.search.RestaurantSuggestGoodsBean
import com.ca.jalvabex.model.restaurant.search.getSpannablePrice

/**
 Daily Special offer in restaurant search interface item view.
 */
class DailySpecialOfferAssociateItemView : KTXSupportConstraintLayout<DailySpecialOffserAssociateItemViewBinding, RestaurantSuggestGoodsBean> {
    
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        
    }
    
    override fun createViewBinding(): DailySpecialOffserAssociateItemViewBinding {
        // The two-argument inflate is what ViewBinding generates for a layout with a merge root,
        // so the children attach directly to this layout.
        return DailySpecialOffserAssociateItemViewBinding.inflate(LayoutInflater.from(context), this)
    }
    
    override fun initViews() {
        background = shapeDrawable {
            setCornerRadius(dp2px(12f))
            setColor(ContextCompat.getColor(context, R.color.common_color_F5F6F7))
        }
        setPadding(dp2px(6), dp2px(6), dp2px(6), dp2px(6))
    }
    
    override fun initData(data: RestaurantSuggestGoodsBean?) {
        if (data == null) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            with(viewBinding) {
                // The same placeholder drawable is shown while loading and on error.
                ivGoods.setPlaceHolder(R.mipmap.ph_goods).setErrorHolder(R.mipmap.ph_goods).loadThumbnail(data.photo)
                tvGoodsName.text = data.name
                initTagListFlow(this, data)
                initGoodsPrice(this, data)
            }
        }
    }
    
    private fun initTagListFlow(binding: DailySpecialOffserAssociateItemViewBinding, data: RestaurantSuggestGoodsBean) {
        val tagInfos = data.fanDealsGoodsTagInfos
        // A null tag list hides the row. An empty list still shows the row with no tags, and null
        // entries are dropped.
        if (tagInfos == null) {
            binding.tagListFlow.visibility = View.GONE
        } else {
            val dataList = tagInfos.filterNotNull()
            binding.tagListFlow.visibility = View.VISIBLE
            binding.tagListFlow.setTagFlowAdapter(FanDealsGoodsTagAdapter(dataList), -1)
        }
    }
    
    private fun initGoodsPrice(binding: DailySpecialOffserAssociateItemViewBinding, data: RestaurantSuggestGoodsBean) {
        // set afterCoupon & dashPrice visible state
        with(binding.tvAfterCoupon) {
            // Visible only for a cached Chinese language and a price title that is not null, empty
            // or blank; the text is set either way.
            visibility = if (InternationalLanguageManager.instance.isCachedChineseLanguage(binding.root.context) && data.priceTitle.isNotNullOrEmptyOrBlank())
                View.VISIBLE else View.GONE
        }
        binding.tvAfterCoupon.text = data.priceTitle
        
        binding.tvGoodsPrice.text = data.getSpannablePrice(dp2px(14), dp2px(17))
        
        with(binding.tvDashPrice) {
            if (InternationalLanguageManager.instance.isCachedChineseLanguage(binding.root.context)) {
                text = data.displayDashPrice
                // The strike-through bit is OR-ed into the existing paint flags, and cleared in
                // the other branch, because a rebind can switch the language state.
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                // Visibility follows dashPrice, while the text shows displayDashPrice.
                visibility = if (data.dashPrice.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            } else {
                text = data.priceTitle
                paint.flags = paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                visibility = if (data.priceTitle.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            }
        }
    }
}
