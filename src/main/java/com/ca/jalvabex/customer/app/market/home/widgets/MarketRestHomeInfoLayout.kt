/*
 * Shows a restaurant header card: the logo, the name with an optional preferred-service icon, a
 * row of identity tags and an order-status area. bindData is the entry point. It shows or hides
 * the whole card, then fills the name, photo and tags. Status is filled separately through
 * updateRestaurantStatusView, which picks either the shared-delivery status view (with countdown)
 * or the plain status title row. The bound restaurant bean is kept in tvRestName.tag, so bindData
 * and setOnPreferredMerchantClickListener each work out the name row's clickability from current
 * state, in whichever order they are called.
 */
package com.ca.jalvabex.customer.app.market.home.widgets

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.glide.compat.DiskCacheEnum
import ca.jalvabex.android.widgets.image.glide.compat.createRequestOption
import ca.jalvabex.android.widgets.image.glide.compat.ScaleTypeEnum
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.base.view.KTXCustomView
import ca.jalvabex.common.ktx.toDouble2
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.bumptech.glide.request.RequestOptions
import com.ca.jalvabex.android.restaurant.detail.view.dialog.RestaurantCostTipDialog
import com.ca.jalvabex.android.restaurant.detail.view.widgets.IdentityTagsInfo
import com.ca.jalvabex.android.restaurant.detail.view.widgets.IdentityTagsType
import com.ca.jalvabex.android.restaurant.detail.view.widgets.JoinVipView
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantCouponTagsView
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantIdentityTagsListener
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantIdentityTagsModule
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantStorePointsCardView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.common.ktx.findHostFragmentManager
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantRemarkInfoView
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsType
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.OnCountDownTimerListener
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.isShareDeliveryShippingType
import com.ca.jalvabex.customer.databinding.MarketRestHomeInfoCardLayoutBinding
import com.ca.jalvabex.model.common.PromptTipEntity
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBulkEntity
import com.ca.jalvabex.model.restaurant.detail.RestaurantDetailRateTypeEnum
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity

class MarketRestHomeInfoLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXCustomView<MarketRestHomeInfoCardLayoutBinding>(context, attrs, defStyleAttr) {

    /**
     * Single callback, fired when the restaurant content area is tapped.
     */
    interface OnMarketRestHomeInfoListener {
        fun onRestClicked()
    }

    /**
     * Replaced on every bindData call, including with null; the click lambda in bindData captures
     * the parameter rather than reading this field.
     */
    private var listener: OnMarketRestHomeInfoListener? = null

    /**
     * Inflates with attachToParent set to true, so the layout root becomes a child of this view.
     */
    override fun createViewBinding(): MarketRestHomeInfoCardLayoutBinding {
        return MarketRestHomeInfoCardLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Glide options for the logo: the same placeholder image is shown while loading and on error,
     * center-cropped, with every disk cache level on and the memory cache left in use.
     */
    private val defaultLoginOption: RequestOptions = createRequestOption {
        placeHolder(R.mipmap.ph_60_60)
        error(R.mipmap.ph_60_60)
        scaleType(ScaleTypeEnum.CENTER_CROP)
        diskCacheStrategy(DiskCacheEnum.ALL)
        skipMemoryCache(false)
    }

    /**
     * When restData is null the card is hidden and nothing else is touched, so earlier tags and
     * status stay in the views.
     */
    fun bindData(
        shippingType: Int,
        restData: ChRestaurantDetailBean?,
        listener: OnMarketRestHomeInfoListener? = null
    ) {
        this.listener = listener
        if (restData != null) {
            this.visibility = View.VISIBLE
            // Set again on each bind, replacing the earlier handler; repeated quick taps are
            // filtered by onNoDoubleClickListener.
            viewBinding.clRestContent.onNoDoubleClickListener {
                listener?.onRestClicked()
            }
            initRestNameAndPhoto(restData)
            initIdentityTagsView(shippingType, restData)
        } else {
            this.visibility = View.GONE
        }
    }

    private fun initRestNameAndPhoto(restData: ChRestaurantDetailBean) {
        viewBinding.apply {
            // Stored so setOnPreferredMerchantClickListener can later check whether this
            // restaurant is preferred.
            tvRestName.tag = restData
            tvRestName.text = buildRestaurantName(restData)
            // For a preferred store, the spoken text is the preferred label, a non-breaking space,
            // then the name, because the icon span carries no words. Null lets the view's text be
            // read as usual.
            tvRestName.contentDescription =
                if (restData.isPreferredRestaurant) context.getString(R.string.restaurant_preferred) + "\u00A0" + (restData.restaurantName ?: "") else null
            // Clickable only if the store is preferred and a listener was already attached. For
            // example, a non-preferred store with a listener stays unclickable.
            clRestName.isClickable = restData.isPreferredRestaurant && clRestName.hasOnClickListeners()
            clRestName.isFocusable = clRestName.isClickable
            ivIcon.loadThumbnail(restData.restaurantLogo, requestOptions = defaultLoginOption)
            // The load is still issued, but the icon and its container are hidden when the logo
            // URL is null or empty.
            ivIcon.isVisible = !restData.restaurantLogo.isNullOrEmpty()
            clIcon.isVisible = !restData.restaurantLogo.isNullOrEmpty()
        }
    }

    private fun buildRestaurantName(restData: ChRestaurantDetailBean): SpannedString {
        val builder = SpannableStringBuilder()
        if (restData.isPreferredRestaurant) {
            builder.append("\u00A0")
            builder.setSpan(
                CustomImageSpan(
                    context,
                    R.drawable.ic_restaurant_preferred_service,
                    20.dp2px(),
                    20.dp2px(),
                    null,
                    4.dp2px()
                ),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        builder.append(restData.restaurantName ?: "")
        return SpannedString(builder)
    }

    /**
     * Rebuilds the whole tag list on each bind. Only taps on a FEE_RANK tag react, and they open
     * the cost dialog only when disclosureComplianceInfo is present.
     */
    private fun initIdentityTagsView(shippingType: Int, restData: ChRestaurantDetailBean) {
        viewBinding.vIdentityTagsView.apply {
            val identityTagsModule =
                RestaurantIdentityTagsModule(convertToIdentityTagsModule(shippingType, restData))
            updateViewWithData(identityTagsModule)
            setRestaurantIdentityTagsListener(object : RestaurantIdentityTagsListener {
                override fun onClickPublicizeTag(tag: StyleTagsBean) {
                    if (StyleTagsType.FEE_RANK.style == tag?.styleType) {
                        //平台费等级
                        restData?.disclosureComplianceInfo?.let { info ->
                            showRestaurantCostTipsDialog(info)
                        }
                    }
                }
            })
        }
    }

    /**
     * findHostFragmentManager throws IllegalStateException if this view has no fragment or
     * activity host.
     */
    internal fun showRestaurantCostTipsDialog(info: PromptTipEntity) {
        // findHostFragmentManager throws IllegalStateException if this view has no fragment or
        // activity host.
        RestaurantCostTipDialog.showDialog(findHostFragmentManager(), info)
    }

    /**
     * Tags are added in a fixed order: privacy packaging, stars, per-capita/category, then one tag
     * per rank entry. A null restData yields an empty list.
     */
    private fun convertToIdentityTagsModule(
        shippingType: Int,
        restData: ChRestaurantDetailBean?
    ): List<IdentityTagsInfo> {
        val list = ArrayList<IdentityTagsInfo>()
        //包装
        restData?.privacyPackaging?.takeIf { it.title.isNotNullOrEmptyOrBlank() }?.let {
            list.add(
                IdentityTagsInfo.Builder(IdentityTagsType.PRIVACY_PACKAGING).run {
                    privacyPackaging = it
                    build()
                }
            )
        }
        //评分
        if (restData?.rate.toDouble2() > 0.0) {
            list.add(
                IdentityTagsInfo.Builder(IdentityTagsType.STARS).run {
                    score = restData?.rate.toDouble2()
                    scoreType = RestaurantDetailRateTypeEnum.TAKEAWAY.type
                    build()
                }
            )
        }
        //人均、品类
        val orderRestaurantTopDesc: String? =
            restData?.findRestaurantTopDescByShipping(shippingType)
        // A null or blank description adds no per-capita/category tag.
        if (orderRestaurantTopDesc.isNotNullOrEmptyOrBlank()) {
            list.add(
                IdentityTagsInfo.Builder(IdentityTagsType.PER_CAPITA_AND_CATEGORY).run {
                    preCapitaTag = orderRestaurantTopDesc
                    build()
                }
            )
        }
        //上榜
        restData?.rankTagStyleList?.filterNotNull()?.forEach { model ->
            list.add(
                IdentityTagsInfo.Builder(IdentityTagsType.PUBLICIZE).run {
                    publicizeTag = model
                    build()
                }
            )
        }
        return list
    }

    /**
     * When an order can be committed, the row shows the title in the selected state; otherwise it
     * shows desc, unselected. In either case the row is hidden when the chosen text is null or
     * empty, and a null status hides the row too.
     */
    private fun initRestStatus(restaurantStatus: RestaurantStatusEntity?) {
        viewBinding.apply {
            if (restaurantStatus != null) {
                val isShouldCommitOrder = restaurantStatus.shouldCommitOrder()
                val restStatusTitle = restaurantStatus.title
                if (isShouldCommitOrder) {
                    tvRestStatusTitle.isVisible = restStatusTitle.isNullOrEmpty().not()
                    tvRestStatusTitle.isSelected = true
                    tvRestStatusTitle.text = restStatusTitle
                    llRestStatus.isVisible = restStatusTitle.isNullOrEmpty().not()
                } else {
                    val restStatusTip = restaurantStatus.desc
                    tvRestStatusTitle.isVisible = restStatusTip.isNullOrEmpty().not()
                    tvRestStatusTitle.isSelected = false
                    tvRestStatusTitle.text = restStatusTip
                    llRestStatus.isVisible = restStatusTip.isNullOrEmpty().not()
                }
            } else {
                llRestStatus.visibility = View.GONE
            }
        }
    }

    /**
    * 更新餐厅最新的人均、品类信息
    * */
    fun updateRestAttrInfo(topDescByShipping: String?) {
        // Changes only the per-capita/category tag in place, without rebuilding the other tags.
        viewBinding.vIdentityTagsView.updatePreCapitaAndCategoryTag(topDescByShipping)
    }

    /**
     * Does nothing when restData is null, so whichever status view was shown before stays as it
     * was.
     */
    fun updateRestaurantStatusView(
        shippingType: Int, restData: ChRestaurantDetailBean?, bulk: RestaurantBulkEntity?
    ) {

        if (restData != null) {
            if (shippingType.isShareDeliveryShippingType()) {
                // Shared delivery uses the status view, bound with an empty string plus the bulk
                // data; the plain status row is hidden so only one status shows.
                viewBinding.statusView.bindData("", bulk)
                viewBinding.statusView.setVisibilityCompat(true)
                viewBinding.llRestStatus.isVisible = false
            } else {
                val restaurantStatus: RestaurantStatusEntity? =
                    restData.findRestaurantStatusByShipping(shippingType)
                // The countdown status view is hidden on this path.
                initRestStatus(restaurantStatus)
                viewBinding.statusView.isVisible = false
            }
        }
    }

    /**
     * Pushes a new time to the status view's countdown; this has a visible effect only on the
     * shared-delivery path, where that view is shown.
     */
    fun singleUpdateCountDownTimerView(time: Long) {
        viewBinding.statusView.updateCountDownView(time)
    }

    fun setStatusCountDownListener(listener: OnCountDownTimerListener) {
        viewBinding.statusView.setOnCountDownListener(listener)
    }

    /**
     * 店铺点击事件过滤非优选的店铺
     * */
    fun setOnPreferredMerchantClickListener(listener: OnClickListener?) {
        // View.setOnClickListener makes a view clickable, so clickability is reset right after. It
        // is true only with a listener and a bound preferred restaurant. Called before bindData,
        // the tag is still null, so the row stays unclickable until bindData checks again.
        viewBinding.clRestName.run {
            setOnClickListener(listener)
            isClickable =
                listener != null && (viewBinding.tvRestName.tag as? ChRestaurantDetailBean)?.isPreferredRestaurant == true
            isFocusable = isClickable
        }
    }
    //优惠券
    val couponTagsView: RestaurantCouponTagsView get() = viewBinding.couponTagsView

    //公告
    val remarkInfoCard: RestaurantRemarkInfoView get() = viewBinding.remarkInfoCard

    //Join VIP
    val joinVipCard: JoinVipView get() = viewBinding.joinVipCard

    //赚积分
    val storePointsCard: RestaurantStorePointsCardView get() = viewBinding.redeemIntegralCard

    /**
     * Nothing to set up here; all content is applied in bindData and the update methods.
     */
    override fun initView() {
    }

}
