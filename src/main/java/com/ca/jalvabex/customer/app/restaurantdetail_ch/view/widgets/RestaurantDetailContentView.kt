/*
 * Fills the restaurant detail header (banner, name card, identity tags, remark card, coupon tags,
 * tab switch bar, join-VIP card, notice and points cards) from a RestaurantDetailContentModule.
 * bindData is the main entry and runs each section's init step in turn, while
 * updateContentViewByShippingType refreshes only the shipping-dependent sections after the user
 * changes delivery mode. initSwitchBarView creates the tab helper and adapter, so
 * moveToSelectedMagicIndicator and updateBackToTopIconVisible do nothing until bindData has run.
 * Clicks that need an account check UserInfoHolder at click time and call the login callback
 * instead when logged out.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.android.restaurant.detail.view.adapter.CouponClickAction
import com.ca.jalvabex.android.restaurant.detail.view.widgets.IdentityTagsInfo
import com.ca.jalvabex.android.restaurant.detail.view.widgets.IdentityTagsType
import com.ca.jalvabex.android.restaurant.detail.view.widgets.JoinVipViewModule
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantCouponTagsModule
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantIdentityTagsListener
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantIdentityTagsModule
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantStorePointsCardClickListener
import com.ca.jalvabex.customer.app.order.model.PromptDescEntity
import com.ca.jalvabex.customer.app.p_coupon.voucher.VoucherTrackUtils
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.PublicizeTagClickListener
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantRemarkInfoDataModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantNameAndLogoCardModule
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.app.restaurantdetail.view.adapter.RestaurantSwitchBarAdapter
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantBannerGroupModule
import com.ca.jalvabex.customer.app.restaurantdetail.view.card.RestaurantNameAndLogoCardView
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.isShareDeliveryShippingType
import com.ca.jalvabex.customer.databinding.LayoutRestaurantDetailContentChBinding
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBean
import com.ca.jalvabex.model.restaurant.detail.RestaurantCouponData
import com.ca.jalvabex.model.restaurant.detail.RestaurantDiscountTagsData
import com.ca.jalvabex.model.restaurant.detail.RestaurantJoinVipEntity
import com.library.kit.indicator.FragmentContainerHelper
import com.library.kit.indicator.buildins.commonnavigator.CommonNavigator

/**
 * The RestaurantBean type parameter is unused for binding, since initData is empty and all content
 * arrives through bindData and the update methods.
 */
class RestaurantDetailContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<LayoutRestaurantDetailContentChBinding, RestaurantBean>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Stays null until initSwitchBarView runs; each bindData replaces it with a helper for the new
     * switch bar navigator.
     */
    private var fragmentContainerHelper: FragmentContainerHelper? = null
    /**
     * Kept so updateBackToTopIconVisible can change the first tab and refresh the adapter without
     * rebuilding the navigator.
     */
    private var mTabAdapter : RestaurantSwitchBarAdapter?=null

    /**
     * Passing this as the parent adds the inflated layout's views into this ConstraintLayout
     * itself.
     */
    override fun createViewBinding(): LayoutRestaurantDetailContentChBinding {
        return LayoutRestaurantDetailContentChBinding.inflate(
            LayoutInflater.from(context), this
        )
    }

    /**
     * Turning off child and padding clipping lets child views draw beyond this layout's bounds.
     */
    override fun initViews() {
        clipChildren = false
        clipToPadding = false
        initFloatingStatusView()
    }

    /**
     * The margin is set only when the params are ConstraintLayout params; otherwise the view keeps
     * its layout margin. For example, a status bar of 72 px and dp2px(25) of 75 gives a top margin
     * of 147 px.
     */
    private fun initFloatingStatusView() {
        if (viewBinding.statusFloatingView.layoutParams is ConstraintLayout.LayoutParams) {
            val statusH = StatusBarUtils.getStatusBarHeight(context)
            val lp: ConstraintLayout.LayoutParams =
                viewBinding.statusFloatingView.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = statusH + dp2px(25)
        }
    }

    /**
     * A null title leaves the floating view showing whatever it was last bound with.
     */
    fun updateFloatingStatusView(statusTitle: String?) {
        statusTitle?.let {
            viewBinding.statusFloatingView.bindData(it)
        }
    }

    /**
     * shippingType here only decides whether the name card's status prompt is hidden; the banner
     * reads module.shippingType instead.
     */
    fun bindData(
        module: RestaurantDetailContentModule,
        shippingType: Int,
        onBuyMembershipBlock: (() -> Unit)?,
        onStartLoginBlock: (() -> Unit)?,
        onMoreDiscountClick: ((Boolean) -> Unit)?,
        onSwitchBarClick: ((Int) -> Unit),
        remarkCardClickBlock: ((PromptDescEntity) -> Unit),
        clickJoinVipBtn: () -> Unit,
        tagClickListener: PublicizeTagClickListener? = null
    ) {
        initPhotoAndName(module, shippingType)
        initIdentityTagsView(module, tagClickListener)
        // The remark card takes the card info and the popup info together in one model.
        val remarkInfoDataModel = RestaurantRemarkInfoDataModel(
            module.remarkCardInfo,
            module.remarkPopupInfo
        )
        initRemarkInfoCard(remarkInfoDataModel, remarkCardClickBlock)
        initCouponTagsView(
            module.discountInfo?.couponList,
            module.discountInfo?.descInfoList,
            onStartLoginBlock, onBuyMembershipBlock, onMoreDiscountClick
        )
        // Called on every bind, so any earlier tab adapter and helper are replaced.
        initSwitchBarView(module, onSwitchBarClick)
        initJoinVipView(
            module.discountInfo?.vipDiscList,
            clickJoinVipBtn,
            onStartLoginBlock
        )
        initNoticeView(module.notice)
    }

    /**
     * 商家公告
     */
    private fun initNoticeView(notice: String?) {
        // The text is always assigned, even when the view is then hidden as GONE for a null, empty
        // or blank notice.
        viewBinding.tvNotice.apply {
            text = notice
            visibility = if (notice.isNotNullOrEmptyOrBlank()) VISIBLE else GONE
        }
        // The delayed action holds the notice value bound here, and each bind posts another one
        // without removing earlier ones. It runs only while the notice view is still attached. It
        // sets the selected state on the notice view only.
        // A null, empty or blank notice clears that state.
        viewBinding.tvNotice.postDelayed({
            if (viewBinding.tvNotice.isAttachedToWindow) {
                viewBinding.tvNotice.isSelected = notice.isNotNullOrEmptyOrBlank()
            }
        }, 3 * 1000)
    }


    /**
     * 加入会员
     */
    fun initJoinVipView(
        vipList: List<RestaurantJoinVipEntity?>?,
        clickJoinVipBtn: () -> Unit,
        onStartLoginBlock: (() -> Unit)?
    ) {
        // A null list and any null entries are dropped, so the card always receives a non-null
        // list, possibly empty.
        val list = vipList.orEmpty().filterNotNull()
        // Login is checked when the join button is tapped, not when the card is bound.
        val data = JoinVipViewModule(list) {
            if (UserInfoHolder.getmInstance().isLogin()) {
                clickJoinVipBtn.invoke()
            } else {
                onStartLoginBlock?.invoke()
            }
        }
        viewBinding.joinVipCard.updateViewWithData(data)
    }

    /**
     * Public entry used by the host and by updateContentViewByShippingType to rebuild the points
     * area.
     */
    fun initABGroupIntegralCardView(
        module: RestaurantDetailContentModule,
        listener: RestaurantStorePointsCardClickListener?
    ) {
        initStorePointsCardView(module, listener)
    }

    //店铺积分点击
    private fun initStorePointsCardView(
        restaurantData: RestaurantDetailContentModule,
        listener: RestaurantStorePointsCardClickListener?
    ) {
        // The area is shown when a store points banner exists or the platform points text is not
        // blank. The store banner wins when both exist, so a non-null banner with points "120"
        // still shows only the store card's data.
        val data = if (restaurantData.storePointsBanner != null
            || restaurantData.miliInfoDto?.points.isNotNullOrEmptyOrBlank()
        ) {
            restaurantData
        } else null
        if (data != null) {
            viewBinding.flIntegralLayout.visibility = View.VISIBLE
            if (data.storePointsBanner != null) {
                viewBinding.viewStorePoints.apply {
                    val storePointsBannerBean = data.storePointsBanner
                    // This writes pointsInfoDto onto the banner bean held by the module, so the
                    // module's own object is changed.
                    storePointsBannerBean?.pointsInfoDtoBean = data.pointsInfoDto
                    updateViewWithData(storePointsBannerBean)
                    setCardViewClickListener(listener)
                }
                // The platform card is given null whenever the store card is filled, and the
                // reverse in the else branch.
                viewBinding.viewPlatformPointCard.updateViewWithData(null)
            } else {
                viewBinding.viewStorePoints.updateViewWithData(null)
                viewBinding.viewPlatformPointCard.updateViewWithData(data.miliInfoDto)
            }
        } else {
            // With neither source the whole points frame is hidden.
            viewBinding.flIntegralLayout.visibility = View.GONE
        }
    }

    /**
     * The guide is removed only while the store points card is visible.
     */
    fun removeStorePointsGuideView() {
        if (viewBinding.viewStorePoints.isVisible) {
            viewBinding.viewStorePoints.removeGuideView()
        }
    }


    //init 身份标签和公共标签
    private fun initIdentityTagsView(
        restaurantData: RestaurantDetailContentModule,
        publicizeTagClickListener: PublicizeTagClickListener?
    ) {
        viewBinding.vIdentityTagsView.apply {
            updateViewWithData(RestaurantIdentityTagsModule(convertToIdentityTagsModule(restaurantData)))
            setRestaurantIdentityTagsListener(object : RestaurantIdentityTagsListener {
                override fun onClickPublicizeTag(tag: StyleTagsBean) {
                    // Only the tag's styleType is passed on; a null listener ignores the tap.
                    publicizeTagClickListener?.onTagClick(tag.styleType)
                }

            })
        }
    }

    /**
     * Entries come in a fixed order: privacy packaging, star rating, per-capita text, then each
     * publicize tag in list order. For example, a blank privacy title, a rate of 4.5, a blank
     * per-capita text and two rank tags yield three entries: stars and two publicize tags.
     */
    private fun convertToIdentityTagsModule(restaurantData: RestaurantDetailContentModule): List<IdentityTagsInfo> {
        val identityCards = ArrayList<IdentityTagsInfo>()
        restaurantData.privacyPackaging?.takeIf { it.title.isNotNullOrEmptyOrBlank() }
            ?.let { info ->
                IdentityTagsInfo.Builder(IdentityTagsType.PRIVACY_PACKAGING).run {
                    this.privacyPackaging = info
                    identityCards.add(build())
                }
            }
        restaurantData.restaurantRate?.let {
            IdentityTagsInfo.Builder(IdentityTagsType.STARS).run {
                this.score = it
                // The rating type comes from the module even when it is null; only the rate itself
                // gates the stars entry.
                this.scoreType = restaurantData.restaurantRateType
                identityCards.add(build())
            }
        }
        if (restaurantData.topDescByShipping.isNotNullOrEmptyOrBlank()) {
            IdentityTagsInfo.Builder(IdentityTagsType.PER_CAPITA_AND_CATEGORY).run {
                this.preCapitaTag = restaurantData.topDescByShipping
                identityCards.add(build())
            }
        }
        // Null rank tags are skipped, and each remaining tag becomes its own entry.
        restaurantData.rankTagList?.filterNotNull()?.forEach { tag ->
            IdentityTagsInfo.Builder(IdentityTagsType.PUBLICIZE).run {
                this.publicizeTag = tag
                identityCards.add(build())
            }
        }
        return identityCards
    }

    private fun initRemarkInfoCard(
        data: RestaurantRemarkInfoDataModel,
        remarkCardClickBlock: ((PromptDescEntity) -> Unit)
    ) {
        viewBinding.remarkInfoCard.apply {
            initData(data)
            setRemarkCardClickBlock(remarkCardClickBlock)
        }
    }

    private fun initCouponTagsView(
        couponList: List<RestaurantCouponData?>?,
        descInfoList: List<RestaurantDiscountTagsData?>?,
        onStartLoginBlock: (() -> Unit)?,
        onBuyMemberShipBlock: (() -> Unit)?,
        onMoreDiscountClick: ((Boolean) -> Unit)?
    ) {
        viewBinding.getCouponList.apply {
            // Null coupons and null discount descriptions are removed before the coupon module is
            // built.
            val currentCouponList = couponList?.filterNotNull()
            val data = RestaurantCouponTagsModule(
                couponTagsList = currentCouponList,
                discountTagsList = descInfoList?.filterNotNull()
            )
            updateViewWithData(data)
            // Every action first checks login at click time; when logged out each one calls
            // onStartLoginBlock instead.
            setCouponItemClickBlock { isTopButtonShown: Boolean, action: CouponClickAction ->
                when (action) {
                    CouponClickAction.ACTION_BUY_MEMBERSHIP -> {
                        if (UserInfoHolder.getmInstance().isLogin()) {
                            onBuyMemberShipBlock?.invoke()
                        } else {
                            onStartLoginBlock?.invoke()
                        }
                    }
                    // Shop discount and voucher actions both call onMoreDiscountClick with whether
                    // the top button is shown; only the voucher action also records a voucher pack
                    // click.
                    CouponClickAction.ACTION_SHOP_DISCOUNT -> {
                        if (UserInfoHolder.getmInstance().isLogin()) {
                            onMoreDiscountClick?.invoke(isTopButtonShown)
                        } else {
                            onStartLoginBlock?.invoke()
                        }
                    }
                    CouponClickAction.ACTION_VOUCHER_COUPONS -> {
                        if (UserInfoHolder.getmInstance().isLogin()) {
                            onMoreDiscountClick?.invoke(isTopButtonShown)
                            VoucherTrackUtils.voucherPackLabelClickTracker()
                        } else {
                            onStartLoginBlock?.invoke()
                        }
                    }
                }
            }
            // The same callback is also set as the view's separate more-discount handler, outside
            // the login check above.
            setMoreDiscountClick(onMoreDiscountClick)
        }
    }

    /**
     * Returns the top banner group so the host can work with it directly, for example for
     * scrolling or positioning.
     */
    fun getBannerAndMapView(): View {
        return this.viewBinding.topBannerGroupView
    }

    fun getTabIndicatorView(): View {
        return this.viewBinding.restaurantSwitchBar
    }

    fun getNameAndBannerCard(): RestaurantNameAndLogoCardView {
        return this.viewBinding.nameAndBannerCard
    }

    /**
     * Does nothing before initSwitchBarView has created the helper.
     */
    fun moveToSelectedMagicIndicator(position: Int) {
        fragmentContainerHelper?.handlePageSelected(position)
    }

    private fun initPhotoAndName(
        restaurantData: RestaurantDetailContentModule,
        shippingType: Int
    ) {
        // A null shipping type falls back to 1, and express delivery counts only when the flag is
        // exactly true, so null is treated as false.
        val bannerModule = RestaurantBannerGroupModule(
            restaurantData.bannerList,
            restaurantData.restaurantVideoUrl,
            restaurantData.shippingType ?: 1,
            restaurantData.restaurantDetailAdditionInfo,
            isExpressDelivery = restaurantData.isExpressDelivery == true
        )
        viewBinding.topBannerGroupView.initData(bannerModule)

        val data = RestaurantNameAndLogoCardModule(
            restaurantData.restaurantLogo,
            restaurantData.restaurantName,
            restaurantData.restaurantDiscountText,
            restaurantData.bulkEntity,
            restaurantData.statusEntity,
            restaurantData.isPreferredRestaurant
        )
        viewBinding.nameAndBannerCard.initData(data)
        // Uses the shippingType argument rather than module.shippingType to decide on hiding the
        // prompt.
        if (!shippingType.isShareDeliveryShippingType()) {
            viewBinding.nameAndBannerCard.setStatusPromptGone()
        }
    }

    /**
     * 切换配送方式后更新优惠券、备注、标签、商家名提示和积分卡片。
     */
    fun updateContentViewByShippingType(
        module: RestaurantDetailContentModule,
        selectedShippingType: Int,
        onPointDeliveryCardClick: ((PromptDescEntity) -> Unit),
        onStorePointsGuideViewClick: RestaurantStorePointsCardClickListener?

    ) {
        // Only the coupon data is replaced here; the click handlers set in bindData are not set
        // again.
        viewBinding.getCouponList.let {
            val currentCouponList = module.discountInfo?.couponList?.filterNotNull()
            val data = RestaurantCouponTagsModule(
                couponTagsList = currentCouponList,
                discountTagsList = module.discountInfo?.descInfoList?.filterNotNull()
            )
            it.updateViewWithData(data)
        }

        val remarkCardInfo = module.remarkCardInfo
        val remarkPopupInfo = module.remarkPopupInfo
        val remarkInfoDataModel = RestaurantRemarkInfoDataModel(
            remarkCardInfo, remarkPopupInfo
        )
        // The remark card's click block is replaced by onPointDeliveryCardClick from this call.
        initRemarkInfoCard(remarkInfoDataModel, onPointDeliveryCardClick)

        // Only the per-capita identity tag is refreshed; the other identity tags keep their bound
        // values.
        viewBinding.vIdentityTagsView.updatePreCapitaAndCategoryTag(module.topDescByShipping)
        // Unlike initPhotoAndName, no preferred-restaurant flag is passed, so the module uses its
        // own default for it.
        val data = RestaurantNameAndLogoCardModule(
            module.restaurantLogo,
            module.restaurantName,
            module.restaurantDiscountText,
            module.bulkEntity,
            module.statusEntity
        )

        // Updates only the prompt part of the name card, leaving the logo and banner as bound.
        viewBinding.nameAndBannerCard.singleUpdatePromptView(data)
        if (!selectedShippingType.isShareDeliveryShippingType()) {
            viewBinding.nameAndBannerCard.setStatusPromptGone()
        }
        // The discount tags are set again after the full coupon module update above, using the
        // same filtered list.
        viewBinding.getCouponList.updateDiscountTags(module.discountInfo?.descInfoList?.filterNotNull())

        //ab不分组积分处理
        initABGroupIntegralCardView(
            module = module,
            onStorePointsGuideViewClick
        )
    }

    private fun initSwitchBarView(
        restaurantData: RestaurantDetailContentModule,
        onSwitchBarClick: ((Int) -> Unit)
    ) {
        // The helper is tied to the switch bar so that handlePageSelected moves its indicator.
        fragmentContainerHelper = FragmentContainerHelper(viewBinding.restaurantSwitchBar)
        val adapter = RestaurantSwitchBarAdapter(
            restaurantData.tabList,
            object : RestaurantSwitchBarAdapter.SwitchBarClickListener {
                // A tap first moves the indicator, then tells the host the index, then records the
                // analytics event.
                override fun onSwitchBarClick(index: Int) {
                    fragmentContainerHelper?.handlePageSelected(index)
                    onSwitchBarClick.invoke(index)
                    indicatorClickGio(index)
                }

            }
        )
        mTabAdapter = adapter
        // A new CommonNavigator is created on each bind and replaces any earlier one on the switch
        // bar.
        viewBinding.restaurantSwitchBar.navigator = CommonNavigator(context).also {
            it.adapter = adapter
        }
    }

    /**
     * Only the first non-null tab's flag changes, and the whole adapter is then refreshed; before
     * bindData both steps do nothing.
     */
    fun updateBackToTopIconVisible(isVisible: Boolean){
        mTabAdapter?.tabList?.filterNotNull()?.firstOrNull()?.apply {
            isShowBackToTopIcon=isVisible
        }
        mTabAdapter?.notifyDataSetChanged()
    }

    /**
     * Sends a BusinessTabbarClick event whose typeName is the tab index as text, for example index
     * 2 becomes "2".
     */
    private fun indicatorClickGio(index: Int) {
        AnalyticsManager.getGrowingIOServer().event(AnalyticsEvent.create(
            "BusinessTabbarClick",
            hashMapOf<String, String>().apply {
                this["typeName"] = "${index}"
            }
        ))
    }

    /**
     * Left empty because content is bound through bindData instead.
     */
    override fun initData(data: RestaurantBean?) {
    }

    /**
     * Replaces only the coupon tags and leaves the discount tags as they are.
     */
    fun updateGetCouponList(getCouponList: List<RestaurantCouponData>?) {
        viewBinding.getCouponList.updateCouponTags(getCouponList?.filterNotNull())
    }

}
