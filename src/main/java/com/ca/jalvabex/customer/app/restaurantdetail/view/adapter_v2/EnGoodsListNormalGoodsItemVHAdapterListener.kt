/*
 * Binds one goods record into a row of an English-layout goods list driven by
 * BaseMultiItemAdapter. onCreate inflates the row binding. onBind either hides the row when there
 * is no goods data or passes the data through a fixed series of init helpers, each owning one area
 * of the row. Most helpers set both the shown and the hidden state, so a recycled holder keeps
 * nothing from its previous item. State shared across rows is the constructor flags, the two click
 * listeners set through setters, and one lazily built sold-out drawable.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter_v2

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.getAiGoodsDescContent
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.app.restaurantdetail.preload.GoodsImagePreLoader
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantGoodsRecommendViewEn
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.AddCartEnViewModel
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.RestaurantGoodsListItemNormalItemLayoutEnBinding
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailIdentityEntity.AppointTimeInfoListBean
import com.ca.jalvabex.model.good.GoodsDetailsBean
import com.ca.jalvabex.model.good.MiniShopCartBean
import com.ca.jalvabex.model.restaurant.detail.GoodTagsStyle
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * couldCommitOrder is handed to both the add-cart view and the recommend view on every bind. For
 * isRankingTagShowLeft only true counts: false and null behave the same. Because the flag is fixed
 * per instance, every row of one adapter gets the same ranking-tag placement and label rule.
 */
open class EnGoodsListNormalGoodsItemVHAdapterListener(
    open val couldCommitOrder: Boolean,
    private val isRankingTagShowLeft: Boolean? = false
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<GoodsListViewTypeBean, EnGoodsListNormalGoodsItemVH> {

    /**
     * 商品上售罄蒙层
     */
    private val soldOutBg by lazy {
        // Built once on first use and then set as the background of every sold-out row, so all
        // those rows share this one drawable instance; it has 8dp corners.
        shapeDrawable {
            cornerRadius = dp2px(8f)
            color = FTApplication.application.getColor(R.color.color_99000000)
        }
    }


    /**
     * Read when a click happens, not when the row is bound, so a listener set after binding still
     * receives clicks; while it is null, recommend clicks are dropped.
     */
    private var mRecommendViewEnClickListener: RestaurantGoodsRecommendViewEn.RecommendViewEnClickListener? = null

    fun setOnRecommendGoodsClickListener(listener: RestaurantGoodsRecommendViewEn.RecommendViewEnClickListener) {
        mRecommendViewEnClickListener = listener
    }


    /**
     * Read inside the tag click lambda at click time, so it can be set at any point; while it is
     * null, tag clicks do nothing.
     */
    private var mEnGoodsListNormalGoodsItemListener: EnGoodsListNormalGoodsItemListener? = null

    fun setEnGoodsListNormalGoodsItemListener(listener: EnGoodsListNormalGoodsItemListener) {
        this.mEnGoodsListNormalGoodsItemListener = listener
    }

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): EnGoodsListNormalGoodsItemVH {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val binding = RestaurantGoodsListItemNormalItemLayoutEnBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return EnGoodsListNormalGoodsItemVH(binding)
    }

    override fun onBind(
        holder: EnGoodsListNormalGoodsItemVH,
        position: Int,
        item: GoodsListViewTypeBean?
    ) {
        val goodData = item?.goodsData
        // A null item and an item without goodsData both end up here, leaving a GONE row in the
        // list. The else branch restores VISIBLE, because a recycled holder may have been hidden
        // by an earlier item.
        if (null == goodData) {
            holder.itemView.visibility = View.GONE
            return
        } else {
            holder.itemView.visibility = View.VISIBLE
        }
        // A null photo URL becomes an empty string for both the thumbnail load and the preload.
        initGoodsPhotoView(holder, goodData.photo ?: "", goodData.isSellOut)
        // The adapter position is what the ranking view receives, so rank numbers follow list
        // order.
        initGoodsRankingView(holder, item.isRankingList, position)
        initLabelView(holder, goodData.iconTag)
        initGoodsName(holder, goodData.name, goodData.isJustWatched)
        initGoodsDesc(holder, goodData)
        initGoodsPrice(
            holder,
            goodData.displayPrice,
            goodData.displayDashPrice,
            goodData.isDisplayEstimatedLabel,
            goodData.getGoodsPriceDescText()
        )
        initEstimatedPrice(holder, goodData)
        initGoodsEvaluate(holder, goodData.goodRate)
        initGoodsAstrict(holder, goodData.goodsLimitText)
        initGoodsTagLayout(holder, goodData)
        initGoodsAddLayout(holder, couldCommitOrder, goodData)

        initDayLimit(holder, goodData)
        initAppointTimeGood(holder, goodData)
        initRecommendGoods(holder, goodData.recommend)
        initGoodsSpecialIcon(holder, goodData.specialIconUrl.orEmpty())
        // Null entries are dropped from businessVO; a null list stays null.
        initNoOnSaleView(holder, goodData.isOnSale, goodData.businessVO?.filterNotNull())
    }

    /**
     * Overridable hook. This version ignores its arguments and always hides both the no-sale-time
     * bar and the mask, so subclasses decide when to show the not-on-sale state.
     */
    open fun initNoOnSaleView(
        holder: EnGoodsListNormalGoodsItemVH,
        isOnSale: Boolean,
        businessVO: List<AppointTimeInfoListBean>?
    ) {
        holder.viewBinding.llNoSaleTime.visibility = View.GONE
        holder.viewBinding.maskView.visibility = View.GONE
    }

    private fun initGoodsSpecialIcon(
        holder: EnGoodsListNormalGoodsItemVH,
        iconUrl: String
    ) {
        // Gets an empty string when specialIconUrl is null.
        holder.viewBinding.goodsSpecialIcon.bindData(iconUrl)
    }


    private fun initRecommendGoods(
        holder: EnGoodsListNormalGoodsItemVH,
        recommendData: MiniShopCartBean.RecommendGoodsBean?
    ) {
        holder.viewBinding.recommendGoodsLayout.updateViewWithData(recommendData, couldCommitOrder)
        // A new forwarding object is set on every bind and replaces the previous one; it only
        // relays the three callbacks to mRecommendViewEnClickListener.
        holder.viewBinding.recommendGoodsLayout.setOnRecommendViewEnClickListener(object :
            RestaurantGoodsRecommendViewEn.RecommendViewEnClickListener {
            override fun onItemClick(goodsData: GoodsDetailsBean) {
                mRecommendViewEnClickListener?.onItemClick(goodsData)
            }

            override fun onPlusSignClick(view: View, goodsData: GoodsDetailsBean) {
                mRecommendViewEnClickListener?.onPlusSignClick(view, goodsData)
            }

            override fun onMinusSignClick(goodsData: GoodsDetailsBean) {
                mRecommendViewEnClickListener?.onMinusSignClick(goodsData)
            }

        })

    }

    private fun initDayLimit(holder: EnGoodsListNormalGoodsItemVH, goodData: GoodsDetailsBean) {
        // The safe call makes a null dayLimit yield a null title, which hides the bar.
        if (goodData.dayLimit?.title.isNotNullOrEmptyOrBlank()) {
            holder.viewBinding.llDayLimit.visibility = View.VISIBLE
            holder.viewBinding.tvDayLimit.text = goodData.dayLimit?.title
        } else {
            holder.viewBinding.llDayLimit.visibility = View.GONE
        }

    }

    private fun initAppointTimeGood(
        holder: EnGoodsListNormalGoodsItemVH,
        goodData: GoodsDetailsBean
    ) {
        // Shown for an appoint-time good, or for a good flagged to show its selling time while on
        // sale. The appoint-time text wins when both hold. Example: isAppointTimeGood false,
        // isShowGoodSellingTime true, isOnSale true gives appoint_time_selling.
        if (goodData.isAppointTimeGood || (goodData.isShowGoodSellingTime && goodData.isOnSale)) {
            holder.viewBinding.llAppointTime.visibility = View.VISIBLE
            holder.viewBinding.tvAppointTimeWarning.text = holder.itemView.context?.run {
                getString(if (goodData.isAppointTimeGood) R.string.appoint_time_war else R.string.appoint_time_selling)
            }
        } else {
            holder.viewBinding.llAppointTime.visibility = View.GONE
        }
    }


    private fun initGoodsAddLayout(
        holder: EnGoodsListNormalGoodsItemVH,
        couldCommitOrder: Boolean,
        goodBean: GoodsDetailsBean
    ) {
        // A fresh AddCartEnViewModel is built on every bind. onBind passes the class-level
        // couldCommitOrder, which this parameter shadows.
        holder.viewBinding.addCartViewEn.updateViewWithData(
            AddCartEnViewModel(
                goodBean,
                couldCommitOrder
            )
        )
    }

    /**
     * 商品标签
     */
    private fun initGoodsTagLayout(
        holder: EnGoodsListNormalGoodsItemVH,
        goodBean: GoodsDetailsBean
    ) {
        // Null tag entries are filtered out and a null list is passed as null. A tag click
        // forwards the clicked tag together with this row's goods bean.
        holder.viewBinding.goodsTagsLayout.bindData(goodBean.goodsTags?.filterNotNull()) {
            mEnGoodsListNormalGoodsItemListener?.onSkipToRankingList(it, goodBean)
        }
    }

    /**
     * 商品图片
     */
    private fun initGoodsPhotoView(
        holder: EnGoodsListNormalGoodsItemVH,
        photo: String,
        sellOut: Boolean
    ) {
        holder.viewBinding.goodsPhoto.loadThumbnail(photo)
        // The same URL that was just loaded as a thumbnail is also handed to GoodsImagePreLoader.
        GoodsImagePreLoader.preload(holder.itemView.context, photo)
        if (sellOut) {
            holder.viewBinding.tvSoldOutBg.visibility = View.VISIBLE
            // The background is reassigned on every sold-out bind rather than once per holder.
            holder.viewBinding.tvSoldOutBg.background = soldOutBg
        } else {
            holder.viewBinding.tvSoldOutBg.visibility = View.GONE
        }
    }

    /**
     * 商品级别
     */
    private fun initGoodsRankingView(
        helper: EnGoodsListNormalGoodsItemVH,
        isRankingList: Boolean,
        position: Int
    ) {
        val vRankingView = helper.viewBinding.vRankingView
        if (isRankingList) {
            vRankingView.visibility = View.VISIBLE
            vRankingView.updateViewWithData(position)

            // Only true moves the tag: it is anchored to the photo's start with zero bias. The
            // params are reassigned so the view lays out again. Rows of an adapter without the
            // flag keep the XML constraints.
            if (isRankingTagShowLeft == true) {
                val layout = vRankingView.layoutParams
                if (layout is ConstraintLayout.LayoutParams) {
                    layout.startToStart = R.id.goods_photo
                    layout.horizontalBias = 0f
                    vRankingView.layoutParams = layout
                }

            }

        } else {
            vRankingView.visibility = View.GONE
        }
    }


    /**
     * 商品标签
     */
    private fun initLabelView(holder: EnGoodsListNormalGoodsItemVH, labelTag: StyleTagsBean?) {
        val tvLabel = holder.viewBinding.tvLabel
        // When the ranking tag sits on the left, the label title is forced to null, so the two
        // never show together. A blank title also counts as absent.
        val title =
            if (isRankingTagShowLeft != true) {
                labelTag?.title?.takeIf { it.isNotBlank() }
            } else {
                null
            }
        if (title.isNullOrBlank()) {
            tvLabel.visibility = View.GONE
            return
        }
        tvLabel.visibility = View.VISIBLE
        val context = holder.itemView.context
        // 底图四个角的相关尺寸
        val bgMargin = dp2px(8)
        val bgTopRadius = dp2px(8f)
        val bgBottomRadius = dp2px(7f)
        val bgBottomRightRadius = dp2px(9f)
        // If the params are not ConstraintLayout params, the method returns with the label visible
        // and still holding its previous text and background.
        val lp = (tvLabel.layoutParams as? ConstraintLayout.LayoutParams) ?: return
        // 底图首次展示前，需要剔除掉上次使用的状态
        lp.resetLayout()
        // Cannot throw: reaching this line needs a non-blank title, and a title exists only when
        // labelTag is non-null.
        when (labelTag!!.tagType) {
            GoodTagsStyle.FLASH_DELIVERY.type -> {
                //如果是闪送标签
                tvLabel.text = buildIconSpanText(context, title.toString())
                tvLabel.setTextColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
                lp.startToStart = R.id.goods_photo
                lp.endToEnd = R.id.goods_photo
                // Right margin only, 8dp, while start and end are both tied to the photo.
                lp.setMargins(0, 0, bgMargin, 0)
                tvLabel.background =
                    shapeDrawable {
                        // Pairs of radii run top-left, top-right, bottom-right, bottom-left. That
                        // gives an 8dp top-left corner, a 9dp bottom-right corner and square
                        // corners elsewhere.
                        cornerRadii = floatArrayOf(
                            bgTopRadius, bgTopRadius,
                            0f, 0f,
                            bgBottomRightRadius, bgBottomRightRadius,
                            0f, 0f
                        )
                        color = ContextCompat.getColor(context, R.color.common_color_FF6200)
                    }
            }
            else -> {
                //除闪送标签以外
                tvLabel.text = title
                // The text colour comes from the tag itself, unlike the flash branch, which uses
                // fixed white.
                tvLabel.setTextColor(labelTag.textColorInt)
                lp.startToStart = R.id.goods_photo
                // 8dp margins on start, top and end, anchored at the photo's start only.
                lp.setMargins(bgMargin, bgMargin, bgMargin, 0)
                tvLabel.background =
                    shapeDrawable {
                        // All four corners use 7dp. A photo fan-deals tag overrides the tag's own
                        // background colour with a fixed teal.
                        cornerRadius = bgBottomRadius
                        color = if (labelTag.isPhotoFanDealsTag) {
                            ContextCompat.getColor(context, R.color.common_color_0D8282)
                        } else {
                            labelTag.bgColorInt
                        }
                    }
            }
        }
    }


    /**
     * Clears start and end constraints, keeps the top tied to the photo, and zeroes bias and
     * margins. Each label branch then adds only its own constraints on a clean base.
     */
    private fun ConstraintLayout.LayoutParams.resetLayout() {
        startToStart = ConstraintLayout.LayoutParams.UNSET
        endToEnd = ConstraintLayout.LayoutParams.UNSET
        topToTop = R.id.goods_photo
        horizontalBias = 0f
        setMargins(0, 0, 0, 0)
    }

    /**
     * 构建flash 标志
     */
    private fun buildIconSpanText(context: Context, text: String): SpannedString {
        val spannableStringBuilder = SpannableStringBuilder()
        val imageSpan = CustomImageSpan(
            context,
            R.drawable.common_icon_flash_delivery_white,
            dp2px(8),
            dp2px(12),
            null,
            dp2px(2)

        )
        //占位符
        spannableStringBuilder.append("\u2002")
        // The title follows the placeholder, so it starts at index 1.
        spannableStringBuilder.append(text)
        // The span covers only index 0, the placeholder, so the icon draws in its place.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
        spannableStringBuilder.setSpan(
            imageSpan,
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Copied into an immutable SpannedString before it is returned to the TextView.
        return SpannedString(spannableStringBuilder)
    }

    /**
     * 商品名称
     */
    private fun initGoodsName(
        holder: EnGoodsListNormalGoodsItemVH,
        name: CharSequence?,
        isJustWatched: Boolean?
    ) {
        val tvGoodsName = holder.viewBinding.goodsName
        tvGoodsName.text = name
        // A null isJustWatched is treated like false and gets the default dark colour.
        val colorRes = if (isJustWatched == true) {
            tvGoodsName.context.getColor(R.color.common_color_0D8282)
        } else {
            tvGoodsName.context.getColor(R.color.common_color_171717)

        }
        tvGoodsName.setTextColor(colorRes)
    }

    /**
     * 商品描述
     */
    private fun initGoodsDesc(holder: EnGoodsListNormalGoodsItemVH, goodBean: GoodsDetailsBean) {
        val goodsDescTextView = holder.viewBinding.tvGoodDesc
        // Both a non-blank description and isShowGoodDesc are required. AI descriptions go through
        // getAiGoodsDescContent with a grey colour resource; plain ones are shown as they are.
        if (goodBean.goodsDesc.isNotNullOrEmptyOrBlank() && goodBean.isShowGoodDesc) {
            goodsDescTextView.visibility = View.VISIBLE
            goodsDescTextView.text = if (goodBean.isAiGoodsDesc) {
                goodBean.goodsDesc.getAiGoodsDescContent(holder.itemView.context, R.color.common_color_666666)
            } else {
                goodBean.goodsDesc
            }
        } else {
            goodsDescTextView.visibility = View.GONE
        }
    }

    /**
     * 商品价格
     * displayDashPrice 原价
     * goodsPriceDescText 商品价格描述
     */
    private fun initGoodsPrice(
        holder: EnGoodsListNormalGoodsItemVH,
        price: String?,
        dashPrice: String?,
        isDisplayEstimatedLabel: Boolean,
        goodsPriceDescText: String?
    ) {
        // A null or blank dash price hides the view, but its text is still assigned below.
        holder.viewBinding.goodsDashPrice.isVisible = dashPrice.isNotNullOrEmptyOrBlank()
        holder.viewBinding.goodsDashPrice.text = dashPrice
        // Strike-through is added to the existing paint flags.
        holder.viewBinding.goodsDashPrice.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }

        holder.viewBinding.goodsPrice.text = price
        // The suffix view follows isDisplayEstimatedLabel alone, independent of the
        // estimated-price block.
        holder.viewBinding.tvGoodsPriceSuffix.isVisible = isDisplayEstimatedLabel
        holder.viewBinding.tvGoodsPriceDesc.text = goodsPriceDescText
        // Text is set first; the view then shows only when the description is non-blank.
        holder.viewBinding.tvGoodsPriceDesc.isVisible = goodsPriceDescText.isNotNullOrEmptyOrBlank()

    }

    //预估价
    private fun initEstimatedPrice(
        holder: EnGoodsListNormalGoodsItemVH,
        goodBean: GoodsDetailsBean
    ) {
        val priceContainer = holder.viewBinding.llGoodsEstimatedPrice
        // Needs both a non-blank estimatedPrice and isShowEstimated; if either fails, the whole
        // container is hidden and its texts are left untouched.
        if ((goodBean.estimatedPrice.isNotNullOrEmptyOrBlank() && goodBean.isShowEstimated)) {
            priceContainer.visibility = View.VISIBLE
            holder.viewBinding.tvGoodsEstimatedPrice.text = goodBean.estimatedPrice
            // A blank priceTitle clears the title view's text.
            if (goodBean.priceTitle.isNotNullOrEmptyOrBlank()) {
                holder.viewBinding.tvGoodsEstimatedTitle.text = goodBean.priceTitle
            } else {
                holder.viewBinding.tvGoodsEstimatedTitle.text = ""
            }
        } else {
            priceContainer.visibility = View.GONE
        }
    }

    private fun initGoodsEvaluate(holder: EnGoodsListNormalGoodsItemVH, evaluate: String?) {
        // The dot, the praise icon and the rate text always switch together, so they never show
        // partially.
        if (evaluate.isNotNullOrEmptyOrBlank()) {
            holder.viewBinding.ivGoodsListPoint.visibility = View.VISIBLE
            holder.viewBinding.ivGoodsListPraise.visibility = View.VISIBLE
            holder.viewBinding.tvGoodsListEvaluate.visibility = View.VISIBLE
            holder.viewBinding.tvGoodsListEvaluate.text = evaluate
        } else {
            holder.viewBinding.ivGoodsListPoint.visibility = View.GONE
            holder.viewBinding.ivGoodsListPraise.visibility = View.GONE
            holder.viewBinding.tvGoodsListEvaluate.visibility = View.GONE
        }
    }

    private fun initGoodsAstrict(holder: EnGoodsListNormalGoodsItemVH, astrict: String?) {
        val goodsAstrictView = holder.viewBinding.tvGoodsListAstrict
        // A null or blank limit text hides the view and leaves its previous text in place.
        if (astrict.isNotNullOrEmptyOrBlank()) {
            goodsAstrictView.visibility = View.VISIBLE
            goodsAstrictView.text = astrict
        } else {
            goodsAstrictView.visibility = View.GONE
        }
    }
}
