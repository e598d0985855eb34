/*
 * Binds one goods row in a restaurant's goods list. The adapter calls convert with a row bean, and
 * when it holds goods data, a fixed series of init steps each sets one group of child views from
 * that goods object. Provider-wide state (search keyword, whether the shop takes orders, click
 * listener) is set through setters and read at every bind, so a change only reaches rows bound
 * afterwards. Subclasses override isOnSaleGoods and onMaskClick to get an off-sale variant with a
 * mask over the row. Taps on the row go through onClick, which forwards main goods together with
 * the add icon's location.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.adapter.provider

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.utils.Utils

import com.ca.jalvabex.android.restaurant.detail.view.widgets.CouponAppliedPriceView
import com.ca.jalvabex.android.restaurant.detail.view.widgets.CouponAppliedPriceViewModel
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getGoodNamesCompat
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.common.widgets.GoodsSpecialIconWidget
import com.ca.jalvabex.customer.app.p_goods.detail.widgets.GoodsRankingListRankingView
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantGoodsListTagsView
import com.ca.jalvabex.customer.app.restaurantdetail.getSpannablePrice
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.preload.GoodsImagePreLoader
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getStartLocation
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.AddGoodsModule
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.AddGoodsView
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.GoodCutDownView
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RecommendGoodsCardView
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.VipLabelModule
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.VipLabelView
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets.ChGoodsTopLeftTagData
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets.ChGoodsTopLeftTagView
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.restaurant.detail.GoodTagsStyle
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * The listener may be given here or later through setOnGoodsViewClickListener. Every use of it is
 * a safe call, so a null listener just drops the click.
 */
open class GoodsProvider(
    private var goodsViewClickListener: OnGoodsViewClickListener? = null,
) : BaseItemProvider<GoodsListViewTypeBean, BaseViewHolder>() {
    /**
     * Set by updateKeyword. When null or blank, initGoodsNameAndDesc shows the compat names with
     * no highlight.
     */
    private var keyword: String? = null
    // 当前店铺是否可以接单
    private var couldCommitOrder = true
    override fun layout() = R.layout.restaurant_ch_goods_layout

    /**
     * The adapter uses this provider for items whose view type is 3.
     */
    override fun viewType() = 3

    /**
     * Defaults to true. A subclass that returns false gets a clickable mask and the no-sale-time
     * views, and loses the selling-time row unless the good is an appointment good.
     */
    open fun isOnSaleGoods(): Boolean {
        return true
    }

    override fun createViewHolder(view: View): BaseViewHolder {
        return BaseViewHolder(view)
    }

    /**
     * If the bean or its goodsData is null, nothing is rebound and a reused row keeps its old
     * content. Most steps write both the shown and the hidden state for the same reason.
     */
    override fun convert(helper: BaseViewHolder, data: GoodsListViewTypeBean?, position: Int) {
        data?.run {
            goodsData?.run {
                initBackgroundColor(helper, isJustWatched)
                initLabelView(helper, isRankingList, this)
                initTopLeftTag(helper, this)
                initGoodsPhotoView(helper, this)
                initGoodsRankingView(helper, isRankingList, position)
                initGoodsNameAndDesc(helper, this)
                initVipPriceLabel(helper, this)
                initGoodsPrice(helper, this)
                initGoodsTagLayout(helper, this)
                initGoodsAddLayout(helper, this, position, isJustWatched)
                initGoodSaleTime(helper, this)
                initRecommendGoods(helper, this)
                initEstimatedPrice(helper, this)
                initGoodsSpecialIcon(helper, this)
                initNoOnSaleOrSoldOutView(helper, this)
                initGoodCutDownView(helper, this)
            }
        }
    }

    /**
     * A just-watched row shows the extra spacer view and its own background. Every other row gets
     * a white background.
     */
    private fun initBackgroundColor(helper: BaseViewHolder, isJustWatched: Boolean) {
        val goodsEmptyView = helper.getView<View>(R.id.goods_empty_v)
        if (isJustWatched) {
            goodsEmptyView.visibility = View.VISIBLE
            helper.itemView.setBackgroundResource(R.drawable.bg_goods_just_watched)
        } else {
            goodsEmptyView.visibility = View.GONE
            helper.itemView.setBackgroundResource(R.drawable.bg_white)
        }
    }

    private fun initLabelView(helper: BaseViewHolder, isRankingList: Boolean, data: GoodsDetailsBean) {
        val labelView = helper.getView<AppCompatTextView>(R.id.tv_label)
        // Ranking-list rows never show this label, and neither do tags with a blank title. In both
        // cases icon is null, so the elvis branch hides the view.
        val icon = data.iconTag?.let { it.takeIf{ !isRankingList && it.title.isNotNullOrEmptyOrBlank() } }
        icon?.run {
            labelView.visibility = View.VISIBLE
            // Flash-delivery tags get white text on an orange box with 4dp corners and a leading
            // icon. Other tag types use the tag's own text colour and background.
            if (tagType == GoodTagsStyle.FLASH_DELIVERY.type) {
                labelView.text = helper.itemView.context.buildIconSpanText(title ?: "")
                labelView.setTextColor(
                    ContextCompat.getColor(helper.itemView.context, R.color.common_color_FFFFFF)
                )
                labelView.background = shapeDrawable {
                    color = ContextCompat.getColor(helper.itemView.context, R.color.common_color_FF6200)
                    cornerRadius = dp2px(4F)
                }
            } else {
                labelView.text = title
                labelView.setTextColor(textColorInt)
                labelView.background = getTagBackgroundDrawable(helper.itemView.context)
            }
        } ?: run { labelView.visibility = View.GONE }
    }

    private fun initTopLeftTag(helper: BaseViewHolder, data: GoodsDetailsBean) {
        val tag = data.topLeftTag
        // A null tag is passed on as null, so the view itself decides what to show when there is
        // no tag.
        helper.getView<ChGoodsTopLeftTagView>(R.id.top_left_tag_view).updateViewWithData(
            tag?.let {
                ChGoodsTopLeftTagData(it.title, it.tagType)
            }
        )
    }

    /**
     * Puts an en space (U+2002) at index 0 as a placeholder, then lets the image span replace
     * exactly that one character. For "Fast" the text is 5 characters long and the span covers
     * only index 0. The icon is 8x12 dp with a 2dp gap after it.
     */
    private fun Context.buildIconSpanText(text: String) =
        SpannableStringBuilder().let {
            val flashIcon = CustomImageSpan(
                this, R.drawable.common_icon_flash_delivery_white, dp2px(8), dp2px(12),
                marginEnd = dp2px(2)
            )
            it.append("\u2002")
            it.append(text)
            it.setSpan(flashIcon, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Copied into an immutable SpannedString so later edits to the builder cannot change
            // the label.
            SpannedString(it)
        }

    private fun initGoodsPhotoView(helper: BaseViewHolder, data: GoodsDetailsBean) {
        val mPic = data.photo
        helper.getView<GlideImageViewCompat>(R.id.goods_photo).let {
            // The same placeholder image is used while loading and on error.
            it.loadThumbnail(mPic, placeholder = R.mipmap.ph_goods, error = R.mipmap.ph_goods)
            GoodsImagePreLoader.preload(it.context, mPic)
        }
    }

    private fun initGoodsRankingView(helper: BaseViewHolder, isRankingList: Boolean, position: Int) {
        helper.getView<GoodsRankingListRankingView>(R.id.v_ranking_view).apply {
            if (isRankingList) {
                visibility = View.VISIBLE
                // The ranking view is given the adapter position passed into convert.
                updateViewWithData(position)
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun initGoodsNameAndDesc(helper: BaseViewHolder, data: GoodsDetailsBean) {
        // A non-blank price description is appended after one space, so name "Rice" with
        // description "500g" gives "Rice 500g". Otherwise nothing is appended.
        val goodPriceDescText = if (data.goodsPriceDescText.isNotNullOrEmptyOrBlank()) " " + data.goodsPriceDescText else ""
        // With a keyword, the raw name plus description is highlighted in one colour, and the
        // colour is read through the application context. getGoodNamesCompat is only used when
        // there is no keyword.
        if (keyword.isNotNullOrEmptyOrBlank()) {
            val sb = (data.name ?: "") + goodPriceDescText
            val spannableString = Utils.highlight(
                    sb, keyword,
                    ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_13C2C2)
            )
            helper.setText(R.id.goods_name, spannableString)
        } else {
            val namesCompat = data.getGoodNamesCompat(mContext)
            helper.setText(R.id.goods_name, SpannableStringBuilder().apply {
                append(namesCompat)
                append(goodPriceDescText)
            }.let { SpannedString(it) })
        }
    }

    private fun initVipPriceLabel(helper: BaseViewHolder, data: GoodsDetailsBean) {
        val labelInfo = data.getVipPriceTagInfo()
        helper.getView<VipLabelView>(R.id.vip_price_label).updateViewWithData(
            VipLabelModule(labelInfo, data.vipLimit)
        )
    }

    private fun initGoodsPrice(helper: BaseViewHolder, data: GoodsDetailsBean) {
        val goodsPrice = helper.getView<AppCompatTextView>(R.id.goods_price)
        // The price colour comes from the goods data, so different kinds of goods can show
        // different price colours.
        val priceSpanStr = data.getSpannablePrice(11, 18)
        goodsPrice.run {
            text = priceSpanStr
            setTextColor(data.getPriceColor())
        }

        val dashPrice = helper.getView<AppCompatTextView>(R.id.goods_dash_price)
        // The strike-through flag is ORed into the existing paint flags, so other flags stay as
        // they are.
        if (data.displayDashPrice.isHaveValue()) {
            dashPrice.visibility = View.VISIBLE
            dashPrice.text = data.displayDashPrice
            // 中划线
            dashPrice.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        } else {
            dashPrice.visibility = View.GONE
        }

        val goodsPriceSuffix = helper.getView<AppCompatTextView>(R.id.tv_goods_price_suffix)
        // The suffix after the price shows only when isDisplayEstimatedLabel is true.
        goodsPriceSuffix.visibility = if (data.isDisplayEstimatedLabel) View.VISIBLE else View.GONE
    }

    private fun initGoodsTagLayout(helper: BaseViewHolder, data: GoodsDetailsBean) {
        helper.getView<RestaurantGoodsListTagsView>(R.id.goods_tags_layout).run {
            // Null entries are filtered out of the tag list, and a null list is passed on as null.
            // A tap on a tag hands both the tag bean and this goods object to the listener.
            bindData(
                data.goodsTags?.filterNotNull(),
                { bean ->
                    goodsViewClickListener?.onSkipToRankingListClick(bean, data)
                },
                data.isAiGoodsDesc
            )
        }
    }

    private fun initGoodSaleTime(helper: BaseViewHolder, data: GoodsDetailsBean) {
        helper.getView<LinearLayoutCompat>(R.id.ll_appoint_time).run {
            // 展示预约售卖的商品
            val isShow = data.isAppointTimeGood || (data.isShowGoodSellingTime && isOnSaleGoods())
            if (isShow) {
                visibility = View.VISIBLE
                val text = helper.itemView.context.getString(
                        if (data.isAppointTimeGood) R.string.appoint_time_war else R.string.appoint_time_selling
                )
                helper.getView<TextView>(R.id.tv_appoint_time_warning).text = text
                // The listener is only set while the row is visible. A hidden row keeps whatever
                // listener it had, but it cannot be tapped because it is gone.
                setOnClickListener {
                    goodsViewClickListener?.onGoodsAppointTimeClick(data)
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun initGoodsAddLayout(
        helper: BaseViewHolder,
        goodData: GoodsDetailsBean,
        position: Int,
        isJustWatched:Boolean
    ) {
        helper.getView<AddGoodsView>(R.id.add_layout).run {
            // The current listener is handed over on every bind, so a listener set later reaches
            // the add view once the row is rebound.
            setOnGoodsViewClickListener(goodsViewClickListener)
            // couldCommitOrder is passed in at bind time, so a call to setCouldCommitOrder only
            // shows on rows bound after it.
            updateViewWithData(AddGoodsModule(goodData, position, couldCommitOrder,isJustWatched))
        }
    }

    /**
     * Only swaps the field. Views that are already bound keep the listener they were given until
     * their next bind.
     */
    fun setOnGoodsViewClickListener(listener: OnGoodsViewClickListener?) {
        goodsViewClickListener = listener
    }

    private fun initRecommendGoods(helper: BaseViewHolder, data: GoodsDetailsBean) {
        helper.getView<FrameLayout>(R.id.recommend_layout).run {
            // A reused row still holds the card of the good it showed before.
            removeAllViews()
            val recommend = data.recommend
            // The card shows only when the recommend title is non-empty, which also means
            // recommend is non-null in this branch, so the !! below cannot fail here. A new card
            // view is built on every bind.
            if (!recommend?.title.isNullOrEmpty()) {
                visibility = View.VISIBLE
                addView(
                    RecommendGoodsCardView(helper.itemView.context).apply {
                        updateViewWithData(
                            recommend!!,
                            couldCommitOrder,
                            goodsViewClickListener
                        )
                    }
                )
            } else {
                visibility = View.GONE
            }
        }
    }

    fun initEstimatedPrice(helper: BaseViewHolder, data: GoodsDetailsBean) {
        helper.itemView.findViewById<CouponAppliedPriceView>(R.id.goods_coupon_applied_view).run {

            // isGoneEstimated hides the view even when isShowEstimated is true. The data is set
            // before the view is made visible.
            if (data.isGoneEstimated || !data.isShowEstimated) {
                visibility = View.GONE
            } else {
                updateViewWithData(
                    CouponAppliedPriceViewModel(
                        data.currency, data.estimatedPrice, 11, 17,
                        data.isCouponAppliedPriceShowVipColor, data.priceTitle
                    )
                )
                visibility = View.VISIBLE
            }
        }
    }

    private fun initGoodsSpecialIcon(helper: BaseViewHolder, data: GoodsDetailsBean) {
        helper.itemView.findViewById<GoodsSpecialIconWidget>(R.id.goods_special_icon).run {
            bindData(data.specialIconUrl)
        }
    }

    private fun initNoOnSaleOrSoldOutView(helper: BaseViewHolder, data: GoodsDetailsBean) {
        helper.itemView.findViewById<View>(R.id.mask_view).apply {
            // Sold-out comes first: the mask is shown but made non-clickable. Only an off-sale row
            // that is not sold out gets a clickable mask that calls onMaskClick.
            if (data.isSellOut) {
                visibility = View.VISIBLE
                isClickable = false
            } else if (!isOnSaleGoods()) {
                visibility = View.VISIBLE
                isClickable = true
                // onNoDoubleClickListener wraps the tap, so repeated taps close together are
                // expected to reach onMaskClick only once.
                onNoDoubleClickListener {
                    onMaskClick(helper.itemView.context, data)
                }
            } else {
                visibility = View.GONE
                isClickable = false
            }
            // Both no-sale-time views depend only on the provider's isOnSaleGoods, not on the
            // goods data. The icon also needs a non-empty businessVO.
            helper.setGone(R.id.ll_no_sale_time, !isOnSaleGoods())
            helper.setGone(R.id.iv_no_sale_time, !isOnSaleGoods() && !data.businessVO.isNullOrEmpty())
        }
    }

    private fun initGoodCutDownView(helper: BaseViewHolder, goodData: GoodsDetailsBean) {
        helper.getView<GoodCutDownView>(R.id.v_good_cut_down).updateViewWithData(goodData)
    }

    /**
     * Empty by default. It is only called from the mask set up in initNoOnSaleOrSoldOutView, which
     * happens only when isOnSaleGoods returns false.
     */
    open fun onMaskClick(context: Context?, data: GoodsDetailsBean) {
    }

    /**
     * Rows that are already bound keep their old highlight until they are bound again.
     */
    fun updateKeyword(keyword: String?) {
        this.keyword = keyword
    }

    override fun onClick(helper: BaseViewHolder, data: GoodsListViewTypeBean?, position: Int) {
        // super.onClick runs first, before the listener is told about the tap.
        super.onClick(helper, data, position)
        data?.run {
            goodsData?.run {
                // Taps on goods that are not main goods are not forwarded to the listener here.
                // For main goods the listener gets the row view, the goods data, the position and
                // the add icon's start location.
                if (isMainGoods) {
                    val startLocation = helper.getView<ImageView>(R.id.add_icon)
                        .getStartLocation(helper.itemView.context)
                    goodsViewClickListener?.onGoodsItemViewClick(
                        helper.itemView,
                        goodsData,
                        position,
                        startLocation
                    )
                }
            }
        }
    }

    /**
     * Read by initGoodsAddLayout and initRecommendGoods on each bind, so rows that are already on
     * screen need to be rebound to pick up the change.
     */
    fun setCouldCommitOrder(couldCommitOrder: Boolean) {
        this.couldCommitOrder = couldCommitOrder
    }
}
