/*
 * Renders one suggested goods item as a rounded grey card with a thumbnail, name, price block and
 * a row of tags. initData builds the tag row from the bean first, then either hides the whole view
 * for a null bean or fills in the image, name and prices. The price block branches on the cached
 * Chinese-language check. In Chinese mode priceTitle is a discount caption and the dash price is
 * struck through; otherwise priceTitle moves into the dash-price slot without strike-through. A
 * private adapter creates the tag views, giving strong tags orange text, a background and side
 * padding.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.DailySpecialOfferAssociateV3ItemViewBinding
import com.ca.jalvabex.customer.databinding.SearchAssociationGoodsTagItemBinding
import com.ca.jalvabex.model.good.FanDealsGoodsTagBean
import com.ca.jalvabex.model.restaurant.search.RestaurantSuggestGoodsBean
import com.ca.jalvabex.model.restaurant.search.getSpannablePrice
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum

class DailySpecialOfferAssociateV3ItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<DailySpecialOfferAssociateV3ItemViewBinding, RestaurantSuggestGoodsBean>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): DailySpecialOfferAssociateV3ItemViewBinding {
        return DailySpecialOfferAssociateV3ItemViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    override fun initViews() {
        // 背景设置
        background = shapeDrawable {
            cornerRadius = 12f.dp2px()
            color = ContextCompat.getColor(context, R.color.common_color_F5F6F7)
        }

        // 内边距设置
        setPadding(
            6.dp2px(),
            6.dp2px(),
            6.dp2px(),
            6.dp2px()
        )
    }

    override fun initData(data: RestaurantSuggestGoodsBean?) {
        // This runs before the null check, so a null bean installs an adapter over an empty list
        // and hides tagListFlow.
        initTagListFlow(viewBinding, data)

        // 显示或隐藏整个自定义视图
        if (data != null) {
            isVisible = true
            
            viewBinding.let { binding ->
                // 加载商品图片
                binding.ivGoods.loadThumbnail(
                    data.photo,
                    placeholder = R.mipmap.ph_goods,
                    error = R.mipmap.ph_goods
                )

                // 商品名称
                binding.tvGoodsName.text = data.name

                // 显示商品价格
                initGoodsPrice(viewBinding, data)
            }
        } else {
            isVisible = false
        }
    }

    /**
     * 初始化标签流布局
     */
    private fun initTagListFlow(
        viewBinding: DailySpecialOfferAssociateV3ItemViewBinding,
        data: RestaurantSuggestGoodsBean?
    ) {
        // Null entries and tags whose text is null, empty or blank are dropped, and a missing list
        // becomes empty; for example [A, null, "  "] leaves [A].
        val tagFlowList =
            data?.fanDealsGoodsTagInfos?.filterNotNull()?.filter { it.tag.isNotNullOrEmptyOrBlank() }
                ?: emptyList()
        val adapter = GoodsTagAdapter(goodsTags = tagFlowList)
        viewBinding.tagListFlow.setTagFlowAdapter(adapter, -1)
        // The flow stays visible only when at least one tag survives the filter.
        viewBinding.tagListFlow.isVisible = tagFlowList.isNotEmpty()
    }

    private fun initGoodsPrice(
        viewBinding: DailySpecialOfferAssociateV3ItemViewBinding,
        data: RestaurantSuggestGoodsBean
    ) {
        // 当前中文模式
        val isChineseLanguage = InternationalLanguageManager.getInstance()
            .isCachedChineseLanguage(viewBinding.root.context)

        // 折扣描述
        viewBinding.tvAfterCoupon.apply {
            // The caption shows only in Chinese mode and only when priceTitle has content, though
            // its text is set in every case.
            isVisible = isChineseLanguage && data.priceTitle.isNotNullOrEmptyOrBlank()
            text = data.priceTitle
        }

        // 价格
        viewBinding.tvGoodsPrice.apply {
            textStyleCompat =
                if (isChineseLanguage) TextStyleCompatEnum.MIDDLE else TextStyleCompatEnum.BOLD
            // The two sizes, 14 dp and 17 dp in pixels, go to getSpannablePrice, which builds the
            // spanned price text.
            text = data.getSpannablePrice(
                sizeOne = 14.dp2px(),
                sizeTwo = 17.dp2px()
            )
        }

        // 价格删除线
        viewBinding.tvDashPrice.apply {
            // 中英文不一样的显示内容及隐藏显示规则
            if (isChineseLanguage) {
                text = data.displayDashPrice
                // Adds strike-through to the existing paint flags.
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                // Visibility is decided by dashPrice, while the shown text comes from
                // displayDashPrice.
                isVisible = data.dashPrice.isNotNullOrEmptyOrBlank()
            } else {
                // In non-Chinese mode priceTitle takes this slot instead, and tvAfterCoupon stays
                // hidden because its rule requires Chinese mode.
                isVisible = data.priceTitle.isNotNullOrEmptyOrBlank()
                text = data.priceTitle
                // Paint flags stay on the TextView, so the strike-through set in the Chinese
                // branch is cleared here with and-not, which leaves the other flags as they were.
                paint.flags = paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }
    }

    /**
     * Works over the already filtered tag list, so the count equals its size and every position
     * has a non-null tag.
     */
    private class GoodsTagAdapter(private val goodsTags: List<FanDealsGoodsTagBean>) : MaterialTagFlowLayout.TagFlowAdapter() {
        override fun getCount(): Int = goodsTags.size

        /**
         * The view is inflated without being attached to the layout, and the binding's root is
         * returned.
         */
        override fun onCreateView(context: Context, layout: MaterialTagFlowLayout, position: Int): View {
            return SearchAssociationGoodsTagItemBinding.inflate(
                LayoutInflater.from(context), layout, false
            ).root
        }

        override fun onBindView(view: View, position: Int) {
            val goodsTag = goodsTags[position]
            SearchAssociationGoodsTagItemBinding.bind(view).root.apply {
                // 当前中文模式
                val isChineseLanguage = InternationalLanguageManager.getInstance()
                    .isCachedChineseLanguage(view.context)
                textSize = if (isChineseLanguage) 11f else 12f
                textStyleCompat =
                    if (isChineseLanguage) TextStyleCompatEnum.NORMAL else TextStyleCompatEnum.MIDDLE
                text = goodsTag.tag
                // Both branches set text color, background and padding, so the styling depends
                // only on isStrong and nothing from earlier styling of the view remains.
                if (goodsTag.isStrong) {
                    setTextColor(ContextCompat.getColor(context, R.color.common_color_FF6600))
                    setBackgroundResource(R.drawable.search_association_goods_strong_tag_bg)
                    setPadding(4.dp2px(), 0, 4.dp2px(), 0)
                } else {
                    setTextColor(ContextCompat.getColor(context, R.color.common_color_737373))
                    background = null
                    setPadding(0, 0, 0, 0)
                }
            }
        }
    }
}
