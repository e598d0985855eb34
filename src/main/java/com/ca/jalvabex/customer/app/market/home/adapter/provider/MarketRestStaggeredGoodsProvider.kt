/*
 * Binds one goods entry of a staggered market list into a card. When the row bean carries goods
 * data, convert runs a fixed series of init steps, each filling one part of the card: name, photo,
 * label, tags, VIP price, price with add button, estimated price, appointment time and special
 * icon. The click listener and the commit flag live on the provider and are passed to the
 * add-goods view only when a row binds. onClick reports a tap on the whole card to the listener,
 * with a start location taken from the add-goods view.
 */
package com.ca.jalvabex.customer.app.market.home.adapter.provider

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.View
import android.widget.LinearLayout
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.GlideImageView
import ca.jalvabex.common.ktx.isHaveValue
import com.ca.jalvabex.android.restaurant.detail.view.widgets.CouponAppliedPriceView
import com.ca.jalvabex.android.restaurant.detail.view.widgets.CouponAppliedPriceViewModel
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getGoodNamesCompat
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.model.MarketRestStaggeredGoodsTypeBean
import com.ca.jalvabex.customer.app.market.home.widgets.MarketRestHomeAddGoodsLayout
import com.ca.jalvabex.customer.app.p_goods.common.widgets.GoodsSpecialIconWidget
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.getTagTitle
import com.ca.jalvabex.customer.app.restaurantdetail.getSpannablePrice
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.app.restaurantdetail.preload.GoodsImagePreLoader
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getStartLocation
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.GoodsTagsView
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.VipLabelModule
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.VipLabelView
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

class MarketRestStaggeredGoodsProvider :
    BaseItemProvider<MarketRestStaggeredGoodsTypeBean, MarketRestStaggeredGoodsProvider.Holder>() {
    /**
     * When null, appointment-time and card taps are not reported. Those click handlers read this
     * field when the click happens, while the add-goods view receives it at bind time.
     */
    private var listener: OnGoodsViewClickListener? = null

    // true: the add button may commit an order, false: it may not
    private var couldCommitOrder = true
    /**
     * Every card inflates this layout, and Holder looks up each of its views by id in it.
     */
    override fun layout(): Int {
        return R.layout.market_rest_home_category_goods_item_layout
    }

    fun setListener(goodsViewClickListener: OnGoodsViewClickListener? = null) {
        listener = goodsViewClickListener
    }

    fun setCouldCommitOrder(couldCommitOrder: Boolean) {
        this.couldCommitOrder=couldCommitOrder
    }

    /**
     * The adapter routes only rows whose type resolves to 0 to this provider.
     */
    override fun viewType(): Int {
        return 0
    }

    override fun convert(
        holder: Holder,
        typeBean: MarketRestStaggeredGoodsTypeBean,
        position: Int,
    ) {
        // With null goodsItemData no step runs, so a recycled holder keeps what it showed for its
        // previous row.
        typeBean.goodsItemData?.apply {
            initGoodsDesc(holder, this)
            initGoodsPhoto(holder, this)
            initGoodsLabel(holder, this)
            initGoodsTag(holder, this)
            initVipPriceLabel(holder, this)
            // Position is used only by the add-goods view binding.
            initGoodsPrice(holder, this, position)
            initEstimatedPrice(holder, this)
            initAppointTimeGood(holder, this)
            initGoodsSpecialIcon(holder, this)
        }
    }

    /**
     * Builds the title as the compat name, then a space and the price description when that text
     * is not blank. For example, a name of "Tea" and a description of "per cup" give "Tea per
     * cup". Otherwise the title is the name alone.
     */
    private fun initGoodsDesc(holder: Holder, data: GoodsDetailsBean) {
        val nameCompat = data.getGoodNamesCompat(mContext)
        val content = SpannableStringBuilder().append(nameCompat)
        if (data.goodsPriceDescText.isNotNullOrEmptyOrBlank()) {
            content.append(" " + data.goodsPriceDescText)
        }
        holder.tvGoodsName.text = SpannedString(content)
    }

    /**
     * The same default goods icon serves as both placeholder and error image. The same URL is then
     * preloaded so the detail screen can reuse it.
     */
    private fun initGoodsPhoto(holder: Holder, data: GoodsDetailsBean) {
        val url = data.photo
        holder.ivGoodsPhoto
            .setPlaceHolder(R.mipmap.icon_default_goods)
            .setErrorHolder(R.mipmap.icon_default_goods)
            .loadThumbnail(url)
        //预加载菜品详情需要用到的图片
        GoodsImagePreLoader.preload(holder.ivGoodsPhoto.context, url)
    }

    /**
     * The label shows only when iconTag exists and its title resolves to non-null. Its text color
     * and background both come from the tag.
     */
    private fun initGoodsLabel(holder: Holder, data: GoodsDetailsBean) {
        data.iconTag?.let { tagBean ->
            holder.tvGoodsLabel.text =  tagBean.getTagTitle(holder.itemView.context)
            holder.tvGoodsLabel.visibility =  if ( tagBean.getTagTitle(holder.itemView.context) != null) View.VISIBLE else View.GONE
            holder.tvGoodsLabel.setTextColor(tagBean.textColorInt)
            holder.tvGoodsLabel.background = tagBean.getTagBackgroundDrawable(mContext)
        } ?: run {
            holder.tvGoodsLabel.visibility=View.GONE
        }
    }

    private fun initGoodsTag(holder: Holder, data: GoodsDetailsBean) {
        // Null entries are dropped before binding, and a null tag list is passed through as null.
        holder.goodsTagLayout.updateGoodsTagsView(data.goodsTags?.filterNotNull())
    }

    /**
     * Looks the VIP label up by id through the base holder rather than through a Holder field. The
     * VIP price info and the vipLimit explanation are combined into one module.
     */
    private fun initVipPriceLabel(helper: BaseViewHolder, data: GoodsDetailsBean) {
        helper.getView<VipLabelView>(R.id.vip_price_label).updateViewWithData(
            VipLabelModule(
                priceInfo = data.getVipPriceTagInfo(),
                explainInfo = data.vipLimit
            )
        )
    }

    private fun initGoodsPrice(holder: Holder, data: GoodsDetailsBean, position: Int) {
        holder.tvGoodsPrice.text = data.getSpannablePrice(13, 18)
        holder.tvGoodsPrice.setTextColor(data.getPriceColor())
        holder.tvGoodsDasPrice.text = data.displayDashPrice
        // The strike-through flag is ORed in so other paint flags survive. Repeating this on a
        // recycled holder changes nothing further.
        holder.tvGoodsDasPrice.paintFlags = holder.tvGoodsDasPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // The struck-out price is hidden entirely when displayDashPrice has no value.
        holder.tvGoodsDasPrice.visibility = if (data.displayDashPrice.isHaveValue()) View.VISIBLE else View.GONE
        holder.tvGoodsPriceSuffix.visibility =
            if (data.isDisplayEstimatedLabel) View.VISIBLE else View.GONE

        // The add button gets the row data, its position, the current commit flag and the
        // listener. Later calls to the setters reach it only on the next bind.
        holder.addGoodsView.bindData(
            data,
            position,
            couldCommitOrder,
            listener
        )
    }

    /**
     * Has three outcomes. With isGoneEstimated the view is GONE. Otherwise it is refreshed with
     * the currency, estimated price, VIP color flag and title, then shown when isShowEstimated is
     * true. If isShowEstimated is false it becomes INVISIBLE, which keeps its space in the card.
     */
    private fun initEstimatedPrice(holder: Holder, data: GoodsDetailsBean) {
        if (data.isGoneEstimated) {
            holder.goodsCouponAppliedPriceView.visibility = View.GONE
        } else {
            holder.goodsCouponAppliedPriceView.updateViewWithData(
                CouponAppliedPriceViewModel(
                    data.currency,
                    data.estimatedPrice,
                    11,
                    17,
                    data.isCouponAppliedPriceShowVipColor,
                    data.priceTitle
                )
            )
            holder.goodsCouponAppliedPriceView.visibility =
                if (data.isShowEstimated) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun initAppointTimeGood(holder: Holder, data: GoodsDetailsBean) {
        // When shown, the warning text picks one of two strings by isAppointTimeGood, and a tap on
        // the row reports this goods data.
        if (data.isShowGoodTime) {
            holder.llAppointTime.visibility = View.VISIBLE
            holder.tvAppointTimeWarning.text =
                holder.itemView.context?.getString(if (data.isAppointTimeGood) R.string.appoint_time_war else R.string.appoint_time_selling)
            holder.llAppointTime.setOnClickListener {
                listener?.onGoodsAppointTimeClick(data)
            }
        } else {
            holder.llAppointTime.visibility = View.GONE
        }
    }

    private fun initGoodsSpecialIcon(holder: Holder, data: GoodsDetailsBean) {
        holder.goodsSpecialIconWidget.bindData(data.specialIconUrl)
    }

    /**
     * Runs the base click handling first. When goods data exists, it then reports the card view,
     * data, position and a start location measured from the add-goods view.
     */
    override fun onClick(
        holder: Holder,
        data: MarketRestStaggeredGoodsTypeBean,
        position: Int,
    ) {
        super.onClick(holder, data, position)
        data.goodsItemData?.run {
            val startLocation = getStartLocation(holder.addGoodsView, holder.itemView.context)
            listener?.onGoodsItemViewClick(
                holder.itemView,
                this,
                position,
                startLocation
            )
        }
    }

    /**
     * Caches every child view once per holder. Each id must exist in the layout, because a missing
     * one fails when the non-null property is assigned during construction.
     */
    class Holder(view: View) : BaseViewHolder(view) {
        val ivGoodsPhoto: GlideImageView = view.findViewById(R.id.iv_goods_icon)
        val tvGoodsLabel: AppCompatTextView = view.findViewById(R.id.tv_goods_label)
        val tvGoodsName: AppCompatTextView = view.findViewById(R.id.tv_goods_name)
        val llAppointTime: LinearLayout = view.findViewById(R.id.ll_appoint_time)

        val tvGoodsPrice: AppCompatTextView = view.findViewById(R.id.tv_goods_price)
        val tvGoodsDasPrice: AppCompatTextView = view.findViewById(R.id.tv_goods_dash_price)
        val goodsCouponAppliedPriceView: CouponAppliedPriceView = view.findViewById(R.id.goods_coupon_applied_view)
        val goodsTagLayout: GoodsTagsView = view.findViewById(R.id.goods_tags_layout)
        val addGoodsView: MarketRestHomeAddGoodsLayout = view.findViewById(R.id.add_goods_view)
        val goodsSpecialIconWidget: GoodsSpecialIconWidget = view.findViewById(R.id.goods_special_icon)
        val tvAppointTimeWarning: AppCompatTextView = view.findViewById(R.id.tv_appoint_time_warning)
        val tvGoodsPriceSuffix: AppCompatTextView = view.findViewById(R.id.tv_goods_price_suffix)
    }
}
