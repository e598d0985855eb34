/*
 * Renders a goods row of the restaurant goods list, and provides a helper that shows or hides a
 * recommended-goods card inside a frame. The full onBind runs a fixed sequence of init steps
 * against the item's goods data and then sets the row click. The payload onBind turns payloads
 * into distinct events and redraws only the affected areas, falling back to a full bind when
 * anything else is present. couldCommitOrder, keyword, the listener and the captured default
 * background are provider state shared by all rows. Subclasses change behaviour through
 * isOnSaleGoods and onMaskClick, which several steps consult.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.provider

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.utils.Utils

import com.ca.jalvabex.android.restaurant.detail.view.widgets.CouponAppliedPriceViewModel
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getGoodNamesCompat
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getPriceColor
import com.ca.jalvabex.android.restaurant.gooddetail.extension.getVipPriceTagInfo
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.getSpannablePrice
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.preload.GoodsImagePreLoader
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.OnGoodsViewClickListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.getStartLocation
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.AddGoodsModule
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.RecommendGoodsCardView
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets.VipLabelModule
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChRestaurantGoodsListItem
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.ChRestaurantGoodsPayloadEvent
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.adapter.toChRestaurantGoodsPayloadEvents
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets.ChGoodsTopLeftTagData
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.RestaurantChGoodItemLayoutBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.GoodTagsStyle
import com.chad.library.adapter4.BaseMultiItemAdapter

fun FrameLayout.bindRecommendGoods(
    data: MiniShopCartBean.RecommendGoodsBean?,
    couldCommitOrder: Boolean,
    listener: OnGoodsViewClickListener?
) {
    // Only shown when there is a recommendation with a non-blank title
    val recommendGoods = data?.takeIf { !it.title.isNullOrBlank() }
    // Visibility is set before the early return, so a recycled frame that showed a card hides it
    // when the new data has none.
    this.isVisible = recommendGoods != null
    if (recommendGoods == null) {
        return
    }
    // The card at child index 0 is reused across binds; when that child is not a
    // RecommendGoodsCardView, a new card is created and added.
    val card = getChildAt(0) as? RecommendGoodsCardView
        ?: RecommendGoodsCardView(context).also { addView(it) }
    card.updateViewWithData(recommendGoods, couldCommitOrder, listener)
}

/**
 * Open so that subclasses can mark their goods as not on sale and react to mask taps. The listener
 * can be passed at construction or set later.
 */
open class ChGoodsProvider @JvmOverloads constructor(
    private var goodsViewClickListener: OnGoodsViewClickListener? = null,
) :
    BaseMultiItemAdapter.OnMultiItemAdapterListener<ChRestaurantGoodsListItem, ChGoodsViewHolder> {

    /**
     * Read at bind time by the add layout and the recommend card, so a change shows only on rows
     * bound afterwards.
     */
    private var couldCommitOrder: Boolean = true
    /**
     * When non-blank, initGoodsNameAndDesc highlights it in the raw name text instead of using the
     * compat name.
     */
    private var keyword: String? = null
    /**
     * Background of a freshly inflated row. Rows that are not just-watched get a new drawable
     * built from it, so they do not share one drawable instance.
     */
    private var defaultItemBackground: Drawable.ConstantState? = null

    /**
     * Consulted by the state text, sale-time bar, mask and sale-period steps. Returning false
     * shows the not-on-sale text, a clickable mask and, when periods exist, the sale-period views.
     */
    open fun isOnSaleGoods(): Boolean {
        return true
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        return super.onFailedToRecycleView(holder)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun isFullSpanItem(itemType: Int): Boolean {
        return super.isFullSpanItem(itemType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    /**
     * Nothing is bound when the item or its data is null. When only goodsData is null, the init
     * steps are skipped but the row click is still set.
     */
    override fun onBind(
        holder: ChGoodsViewHolder,
        position: Int,
        item: ChRestaurantGoodsListItem?,
    ) {
        val binding = holder.viewBinding
        item?.data?.let { data ->
            data.goodsData?.let { goodsData ->
                initBackgroundColor(binding, data.isJustWatched)
                initLabelView(binding, data.isRankingList, goodsData)
                initTopLeftTag(binding, goodsData)
                initGoodsPhotoView(binding, goodsData)
                initGoodsStateAndCutDownTime(binding, goodsData)
                initGoodsRankingView(binding, data.isRankingList, position)
                initGoodsNameAndDesc(binding, goodsData)
                bindPriceArea(binding, goodsData)
                initGoodsTagLayout(binding, goodsData)
                initGoodsAddLayout(binding, goodsData, position)
                initGoodSaleTime(binding, goodsData)
                initRecommendGoods(binding, goodsData)
                initGoodsSpecialIcon(binding, goodsData)
                initNoOnSaleOrSoldOutView(binding, goodsData)
            }

            // Reattached on each bind so the handler captures the current data and position.
            binding.root.onNoDoubleClickListener {
                onItemClick(binding, data, position)
            }
        }
    }

    /**
     * Partial refresh path; a null goodsData returns without binding anything.
     */
    override fun onBind(
        holder: ChGoodsViewHolder,
        position: Int,
        item: ChRestaurantGoodsListItem?,
        payloads: List<Any>,
    ) {
        val binding = holder.viewBinding
        item?.data?.let { data ->
            val goodsData = data.goodsData ?: return
            // A payload counts as foreign unless it is an event or a list holding only events. For
            // example, [CountChanged, "x"] forces a full bind, while [[CountChanged,
            // TopLeftTagChanged]] does not; an empty nested list is not foreign.
            val hasOtherPayload = payloads.any {
                it !is ChRestaurantGoodsPayloadEvent &&
                    (it !is List<*> || it.any { p -> p !is ChRestaurantGoodsPayloadEvent })
            }
            // distinct() drops equal events, so two equal events in one refresh redraw their area
            // once.
            val events = payloads.toChRestaurantGoodsPayloadEvents().distinct()
            // 含其他刷新内容、无事件或优惠券开关变化时整项重新绑定
            if (hasOtherPayload || events.isEmpty() ||
                events.contains(ChRestaurantGoodsPayloadEvent.ProductCouponEnabledChanged)
            ) {
                // A full bind already covers every area, so the return keeps the event loop from
                // redrawing parts a second time.
                onBind(holder, position, item)
                return
            }
            // Each event redraws a single area. ProductCouponEnabledChanged cannot reach this loop
            // because it already triggered the full bind, so its branch does nothing.
            events.forEach {
                when (it) {
                    is ChRestaurantGoodsPayloadEvent.CountChanged ->
                        initGoodsAddLayout(binding, goodsData, position)
                    ChRestaurantGoodsPayloadEvent.EstimatedPriceVisibilityChanged ->
                        bindPriceArea(binding, goodsData)
                    ChRestaurantGoodsPayloadEvent.RecommendGoodsChanged ->
                        initRecommendGoods(binding, goodsData)
                    ChRestaurantGoodsPayloadEvent.ProductCouponEnabledChanged -> Unit
                    ChRestaurantGoodsPayloadEvent.TopLeftTagChanged ->
                        initTopLeftTag(binding, goodsData)
                }
            }
        }
    }

    /**
     * The add layout and the recommend card receive the listener at bind time, so they see a
     * change only after a rebind. The row click, appoint-time and tag lambdas read the field when
     * invoked.
     */
    fun setOnGoodsViewClickListener(goodsViewClickListener: OnGoodsViewClickListener?) {
        this.goodsViewClickListener = goodsViewClickListener
    }

    override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ChGoodsViewHolder {
        val itemBinding: RestaurantChGoodItemLayoutBinding =
            RestaurantChGoodItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
        // Captured from each newly inflated row before any bind changes its background, so
        // just-watched rows can later be restored to the layout's own background.
        defaultItemBackground = itemBinding.root.background?.constantState
        return ChGoodsViewHolder(itemBinding)
    }

    /**
     * Read only during binding, so rows must be refreshed for a change to appear.
     */
    fun setCouldCommitOrder(couldCommitOrder: Boolean) {
        this.couldCommitOrder = couldCommitOrder
    }

    /**
     * The just-watched flag toggles goodsEmptyV and the row background together. The else branch
     * restores the default, so a recycled row does not keep the highlight.
     */
    private fun initBackgroundColor(binding: RestaurantChGoodItemLayoutBinding, isJustWatched: Boolean) {
        binding.goodsEmptyV.apply {
            if (isJustWatched) {
                visibility = View.VISIBLE
                binding.root.setBackgroundResource(R.drawable.bg_goods_just_watched)
            } else {
                visibility = View.GONE
                binding.root.background = defaultItemBackground?.newDrawable(binding.root.resources)
            }
        }
    }

    /**
     * 展示商品的图标标签，排行榜中不展示
     */
    private fun initLabelView(
        binding: RestaurantChGoodItemLayoutBinding,
        isRankingList: Boolean,
        data: GoodsDetailsBean,
    ) {
        binding.tvLabel.apply {
            // A blank title hides the label as well, even when iconTag is set.
            val iconTag = data.iconTag?.takeIf { !isRankingList && it.title.isNotNullOrEmptyOrBlank() }
            if (iconTag != null) {
                visibility = View.VISIBLE
                // Flash-delivery tags get fixed colours, rounded corners and an icon prefix,
                // ignoring the tag's own colours. Other tags use the text colour and background
                // the tag carries.
                if (iconTag.tagType == GoodTagsStyle.FLASH_DELIVERY.type) {
                    text = buildIconSpanText(
                        binding.root.context,
                        iconTag.title ?: ""
                    )
                    setTextColor(ContextCompat.getColor(binding.root.context,R.color.common_color_FFFFFF))
                    background = shapeDrawable {
                        setColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                R.color.common_color_FF6200
                            )
                        )
                        cornerRadius = dp2px(4F).toFloat()
                    }
                } else {
                    text = iconTag.title
                    setTextColor(iconTag.textColorInt)
                    background = iconTag.getTagBackgroundDrawable(binding.root.context)
                }
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * An en space (U+2002) is prepended as a one-character slot, and the image span covers index 0
     * to 1, so the icon replaces that space rather than the first letter of the title. The result
     * is returned as an immutable SpannedString.
     */
    private fun buildIconSpanText(context: Context, text: String): SpannedString {
        val spannableString = SpannableStringBuilder()
        val imageSpan = CustomImageSpan(
            context,
            R.drawable.common_icon_flash_delivery_white,
            dp2px(8),
            dp2px(12),
            marginEnd = dp2px(2)
        )
        spannableString.append("\u2002$text")
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return SpannedString(spannableString)
    }

    private fun initTopLeftTag(
        binding: RestaurantChGoodItemLayoutBinding,
        data: GoodsDetailsBean,
    ) {
        val topLeftTag = data.topLeftTag
        // A missing tag is passed on as null rather than skipped, so the view is updated on every
        // bind, including the TopLeftTagChanged payload path.
        val viewData =
            topLeftTag?.let { ChGoodsTopLeftTagData(it.title, it.tagType) }
        binding.topLeftTagView.updateViewWithData(viewData)
    }

    private fun initGoodsPhotoView(
        binding: RestaurantChGoodItemLayoutBinding,
        data: GoodsDetailsBean,
    ) {
        val url = data.photo
        val ivPhoto = binding.goodsPhoto
        ivPhoto.loadThumbnail(
            url,
            placeHolder = R.mipmap.ph_goods,
            error = R.mipmap.ph_goods
        )
        GoodsImagePreLoader.preload(ivPhoto.context, url)
    }

    private fun initGoodsStateAndCutDownTime(
        binding: RestaurantChGoodItemLayoutBinding,
        data: GoodsDetailsBean
    ) {
        // Priority is sold out, then not on sale, then the goods' own stock text. For example, a
        // sold-out item in a not-on-sale provider shows the sold-out text.
        val stockInfo = if (data.isSellOut) {
            // 已售完
            binding.root.context.getString(R.string.goods_soldOut)
        } else if (!isOnSaleGoods()) {
            // 暂不销售
            binding.root.context.getString(R.string.restaurant_goods_no_sale_desc)
        } else {
            data.goodStockInfo.takeIf { it.isNotNullOrEmptyOrBlank() }
        }
        // The state text and the countdown are mutually exclusive; one is hidden whenever the
        // other is shown.
        if (stockInfo.isNotNullOrEmptyOrBlank()) {
            binding.tvGoodStateInfo.apply {
                visibility = View.VISIBLE
                text = stockInfo.orEmpty()
                background = shapeDrawable {
                    setColor(
                        ContextCompat.getColor(context, R.color.common_color_66000000)
                    )
                    // Pairs run top-left, top-right, bottom-right, bottom-left, so the top corners
                    // stay square and the bottom corners are rounded by 6dp.
                    cornerRadii =
                        floatArrayOf(
                            0F, 0F,
                            0F, 0F,
                            dp2px(6F).toFloat(), dp2px(6F).toFloat(),
                            dp2px(6F).toFloat(), dp2px(6F).toFloat()
                        )
                }
            }
            binding.vGoodCutDown.visibility = View.GONE
        } else {
            // 无状态提示时展示倒计时
            binding.vGoodCutDown.updateViewWithData(data)
            binding.tvGoodStateInfo.visibility = View.GONE
        }
    }

    private fun initGoodsRankingView(
        binding: RestaurantChGoodItemLayoutBinding,
        isRankingList: Boolean,
        position: Int,
    ) {
        binding.vRankingView.apply {
            if (isRankingList) {
                visibility = View.VISIBLE
                // Receives the adapter position unchanged.
                updateViewWithData(position)
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun initGoodsNameAndDesc(
        binding: RestaurantChGoodItemLayoutBinding,
        data: GoodsDetailsBean
    ) {
        // The description gets a leading space only when present. For example, name "Tea" and
        // description "/cup" give "Tea /cup".
        val priceDesc = if (data.goodsPriceDescText.isNotNullOrEmptyOrBlank()) {
            " " + data.goodsPriceDescText
        } else {
            ""
        }
        // The keyword branch uses the raw name rather than getGoodNamesCompat and colours matches
        // with a colour resolved from the application context.
        if (keyword.isNotNullOrEmptyOrBlank()) {
            val mText = "${data.name.orEmpty()}$priceDesc"
            binding.goodsName.text = Utils.highlight(
                mText,
                keyword,
                ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_13C2C2),
            )
        } else {
            binding.goodsName.text = buildSpannedString {
                append(data.getGoodNamesCompat(binding.root.context))
                append(priceDesc)
            }
        }
    }

    private fun bindPriceArea(
            binding: RestaurantChGoodItemLayoutBinding,
            data: GoodsDetailsBean
    ) {
        binding.vipPriceLabel.updateViewWithData(VipLabelModule(data.getVipPriceTagInfo(), ""))
        binding.goodsPrice.text = data.getSpannablePrice(11, 18)
        val priceColor = data.getPriceColor()
        binding.goodsPrice.setTextColor(priceColor)

        binding.goodsDashPrice.text = data.displayDashPrice
        binding.goodsDashPrice.isVisible = data.displayDashPrice.isNotNullOrEmptyOrBlank()
        // The strike-through flag is OR-ed into the existing flags. OR is idempotent, so rebinding
        // does not change the flags any further.
        binding.goodsDashPrice.paintFlags = binding.goodsDashPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        binding.tvGoodsPriceSuffix.isVisible = data.isDisplayEstimatedLabel

        // The EstimatedPriceVisibilityChanged payload redraws this whole price area, not only the
        // estimated part.
        bindEstimatedPrice(binding, data)
    }

    private fun bindEstimatedPrice(
        binding: RestaurantChGoodItemLayoutBinding,
        data: GoodsDetailsBean
    ) {
        binding.goodsCouponAppliedView.apply {
            // The view is shown only when the flag is set and the estimated price is non-blank.
            // The show branch does not set visibility itself; only the else branch hides the view.
            if (data.isShowEstimated && data.estimatedPrice.isNotNullOrEmptyOrBlank()) {
                val goodsCouponAppliedPriceData = CouponAppliedPriceViewModel(
                    printUnit = data.currency,
                    price = data.estimatedPrice,
                    smallTextSize = 11,
                    bigTextSize = 17,
                    isShowVipColor = data.isCouponAppliedPriceShowVipColor,
                    priceTitle = data.priceTitle
                )
                updateViewWithData(goodsCouponAppliedPriceData)
            } else {
                visibility = View.GONE
            }
        }

    }

    private fun initGoodsTagLayout(
        binding: RestaurantChGoodItemLayoutBinding,
        data: GoodsDetailsBean
    ) {
        // Null tags are dropped and a null list becomes empty. A tag tap is reported as a
        // ranking-list click together with this goods.
        binding.goodsTagsLayout.bindData(
            data.goodsTags.orEmpty().filterNotNull(),
            { goodsViewClickListener?.onSkipToRankingListClick(it, data) },
            data.isAiGoodsDesc
        )
    }

    private fun initGoodSaleTime(binding: RestaurantChGoodItemLayoutBinding, data: GoodsDetailsBean) {
        binding.llAppointTime.apply {
            // Appoint-time goods always show the bar, while selling-time goods show it only when
            // the provider is on sale. When both flags hold, the appoint-time text is used.
            if (data.isAppointTimeGood || (data.isShowGoodSellingTime && isOnSaleGoods())) {
                visibility = View.VISIBLE
                binding.tvAppointTimeWarning.text =
                    binding.root.context.getString(
                        if (data.isAppointTimeGood) {
                            R.string.appoint_time_war
                        } else {
                            R.string.appoint_time_selling
                        }
                    )
                // Replaced on each bind, so a recycled row reports the current goods.
                setOnClickListener {
                    goodsViewClickListener?.onGoodsAppointTimeClick(data)
                }
            } else {
                visibility = View.GONE
            }
        }
    }


    private fun initGoodsAddLayout(
        binding: RestaurantChGoodItemLayoutBinding,
        data: GoodsDetailsBean,
        position: Int,
    ) {
        val addGoodsView = binding.addLayout
        // A new module is built on every bind, so the add view reflects the current position and
        // couldCommitOrder. The CountChanged payload also calls this method.
        val addGoodsModule = AddGoodsModule(
            data = data,
            position = position,
            couldCommitOrder = couldCommitOrder,
        )
        addGoodsView.setOnGoodsViewClickListener(goodsViewClickListener)
        addGoodsView.updateViewWithData(addGoodsModule)
    }

    private fun initRecommendGoods(
        binding: RestaurantChGoodItemLayoutBinding,
        data: GoodsDetailsBean
    ) {
        binding.recommendLayout.run {
            bindRecommendGoods(
                data = data.recommend,
                couldCommitOrder = couldCommitOrder,
                listener = goodsViewClickListener
            )
        }
    }

    private fun initGoodsSpecialIcon(binding: RestaurantChGoodItemLayoutBinding, data: GoodsDetailsBean) {
        binding.goodsSpecialIcon.bindData(iconUrl = data.specialIconUrl)
    }

    private fun initNoOnSaleOrSoldOutView(binding: RestaurantChGoodItemLayoutBinding, data: GoodsDetailsBean) {
        // Sold out: the mask is shown but not clickable. Not on sale: the mask is clickable and
        // forwards to onMaskClick. Otherwise the mask is hidden.
        binding.maskView.apply {
            if (data.isSellOut) {
                visibility = View.VISIBLE
                isClickable = false
            } else if (!isOnSaleGoods()) {
                visibility = View.VISIBLE
                isClickable = true
                onNoDoubleClickListener {
                    onMaskClick(binding.root.context, data)
                }
            } else {
                visibility = View.GONE
                isClickable = false
            }
        }
        // Shown only for not-on-sale providers whose businessVO has at least one non-null entry; a
        // null or all-null list hides both views.
        val hasSalePeriod = !isOnSaleGoods() && data.businessVO?.any { it != null } == true
        binding.llNoSaleTime.isVisible = hasSalePeriod
        binding.ivNoSaleTime.isVisible = hasSalePeriod
    }

    /**
     * Does nothing here; subclasses receive the row's context and the goods when the not-on-sale
     * mask is tapped.
     */
    open fun onMaskClick(context: Context?, data: GoodsDetailsBean) {/* 给子类重写  */}

    /**
     * Pushes a new countdown value into a bound holder without rebinding the row.
     */
    fun updateGoodCutDown(holder: ChGoodsViewHolder, countDownTime: Long) {
        holder.viewBinding.vGoodCutDown.updateTimeInfo(countDownTime)
    }

    private fun onItemClick(
        binding: RestaurantChGoodItemLayoutBinding,
        data: GoodsListViewTypeBean?,
        position: Int,
    ) {
        // Taps on non-main goods, or on rows without data, are ignored.
        if (data == null || data.goodsData?.isMainGoods != true) return
        // The add button's location is passed together with the row, the goods and the position.
        val startLocation =
            binding.addLayout.getAddView().getStartLocation(binding.root.context)
        goodsViewClickListener?.onGoodsItemViewClick(
            binding.root,
            data.goodsData,
            position,
            startLocation
        )
    }
}
