/*
 * Restaurant detail header widget that takes a ChRestaurantDetailInformationModel and spreads it
 * across child views: video or cover, introduction, shipping-type tabs, coupons, VIP join, shared
 * delivery, points cards, and fee and notice. Callers register plain lambdas through setters.
 * Child views are wired once, in the constructor and initViews, to adapters that read those
 * lambdas only when an event fires. initData binds everything. smoothToIndex,
 * updateShippingTypeDocs and updateDockData copy the current viewData with a new shipping type or
 * new discount data. Each stores the copy through setNewData and then refreshes only the child
 * views it targets.
 */
package com.ca.jalvabex.android.restaurant.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.ChRestaurantDetailInformationViewBinding
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.android.restaurant.detail.extension.isShowPricingFeeInfo
import com.ca.jalvabex.android.restaurant.detail.view.OnShippingTypeChangeListener
import com.ca.jalvabex.android.restaurant.detail.view.adapter.ChRestaurantCouponClickAction
import com.ca.jalvabex.model.restaurant.detail.ChRestaurantDetailDiscountBean
import com.ca.jalvabex.model.restaurant.detail.PointsInfoDtoBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantIdentityEntity.RemarkPopupInfo
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeDocsBean
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeInfoBean

/** 商户详情 - 简介信息view */
class ChRestaurantDetailInformationView : KTXSupportConstraintLayout<ChRestaurantDetailInformationViewBinding, ChRestaurantDetailInformationModel> {
    /**
     * Every listener starts null and is called with a safe call, so an event that fires before its
     * setter runs is silently dropped.
     */
    private var mMoreDiscountClickListener: ((Boolean) -> Unit)? = null
    private var mCouponItemClickListener: ((Boolean, ChRestaurantCouponClickAction) -> Unit)? = null
    private var mGuideViewShowListener: (() -> Unit)? = null
    private var mPointsCardViewClickListener: ((PointsInfoDtoBean?) -> Unit)? = null
    private var mGuideViewClickListener: ((PointsInfoDtoBean?) -> Unit)? = null
    private var mJoinVipClickListener: (() -> Unit)? = null
    private var mShippingTypeChangeListener: ((Int) -> Unit)? = null
    private var mAlbumClickListener: (() -> Unit)? = null
    private var mStartLoginListener: (() -> Unit)? = null
    private var mSharedDeliverClickListener: ((RemarkPopupInfo) -> Unit)? = null
    /**
     * These forwarders are handed to the coupon view once. Each one looks up its lambda field on
     * every call, so setting or replacing the coupon listeners later still takes effect without
     * rewiring the child view.
     */
    private val couponClickForwarder = CouponClickForwarder()
    private val moreDiscountClickForwarder = MoreDiscountClickForwarder()

    /**
     * JvmOverloads generates the one-, two- and three-argument constructors that XML inflation and
     * code both use.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        with(viewBinding) {
            // The coupon view gets the forwarder objects rather than the nullable lambda fields.
            // Passing the fields here would capture whatever value they hold at construction,
            // which is null.
            restaurantDetailDiscountCouponView.setNewVersionCouponClickListener(couponClickForwarder)
            restaurantDetailDiscountCouponView.setMoreDiscountClick(moreDiscountClickForwarder)
        }
    }

    override fun createViewBinding(): ChRestaurantDetailInformationViewBinding {
        // The layout is inflated with this view as its parent, so the child views become children
        // of this ConstraintLayout.
        return ChRestaurantDetailInformationViewBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Both adapters below forward to the lambda fields at event time. Re-registering a listener
     * therefore needs no call back into the child views.
     */
    override fun initViews() {
        with(viewBinding) {
            restaurantDetailStorePointsView.setCardViewClickListener(object :
                RestaurantStorePointsCardClickListener {
                override fun guideViewShow() {
                    mGuideViewShowListener?.invoke()
                }

                override fun guideViewClick(ruleInfo: PointsInfoDtoBean?) {
                    mGuideViewClickListener?.invoke(ruleInfo)
                }

                override fun cardViewClick(ruleInfo: PointsInfoDtoBean?) {
                    mPointsCardViewClickListener?.invoke(ruleInfo)
                }

            })

            restaurantDetailMagicTabView.setOnShippingTypeChangeListener(object :
                OnShippingTypeChangeListener {
                override fun onChangedShippingType(newShippingType: Int) {
                    mShippingTypeChangeListener?.invoke(newShippingType)
                }
            })
        }
    }

    /**
     * A null model hides the whole widget and leaves every child's previous binding untouched. A
     * non-null model shows it again and rebinds every section, with the spacing and background set
     * up first.
     */
    override fun initData(data: ChRestaurantDetailInformationModel?) {
        if (data != null) {
            visibility = View.VISIBLE
            initViewsSpaceBetween(data)
            bindVideoView(data)
            bindIntroduceView(data)
            bindMagicTabView(data)
            bindCouponsView(data)
            bindJoinVipView(data)
            bindSharedDeliverView(data)
            bindPointsView(data)
            bindFeeAndNoticeView(data)
        } else {
            visibility = View.GONE
        }
    }

    fun setOnGuideViewShowListener(listener: () -> Unit) {
        mGuideViewShowListener = listener
    }

    /**
     * Unlike the other setters, this listener is not stored. It is passed straight to the
     * introduction view, so it works regardless of when data is bound.
     */
    fun setOnPreferredMerchantClickListener(listener: OnClickListener?) {
        with(viewBinding) {
            restaurantDetailIntroduceView.setOnPreferredMerchantClickListener(listener)
        }
    }

    fun setOnGuideViewClickListener(listener: (PointsInfoDtoBean?) -> Unit) {
        mGuideViewClickListener = listener
    }

    fun setOnPointsCardViewClickListener(listener: (PointsInfoDtoBean?) -> Unit) {
        mPointsCardViewClickListener = listener
    }

    fun setOnCouponItemClickListener(listener: ((Boolean, ChRestaurantCouponClickAction) -> Unit)?) {
        mCouponItemClickListener = listener
    }

    fun setOnMoreDiscountClickListener(listener: ((Boolean) -> Unit)?) {
        mMoreDiscountClickListener = listener
    }

    fun setOnShippingTypeChangeListener(listener: (Int) -> Unit) {
        mShippingTypeChangeListener = listener
    }

    /**
     * The album listener is read only inside bindVideoView, so it must be set before initData.
     * Setting it afterwards has no effect until the next full bind.
     */
    fun setAlbumClickListener(listener: () -> Unit) {
        mAlbumClickListener = listener
    }

    fun setJoinVipClickListener(listener: () -> Unit) {
        mJoinVipClickListener = listener
    }

    fun setStartLoginListener(listener: () -> Unit) {
        mStartLoginListener = listener
    }

    fun setSharedDeliverClickListener(listener: (RemarkPopupInfo) -> Unit) {
        mSharedDeliverClickListener = listener
    }

    /**
     * When data is bound, the model's currentShippingType is updated without rebinding the
     * introduction view. The tab always scrolls, even when viewData is null.
     */
    fun smoothToIndex(shippingType: Int) {
        viewData?.let {
            setNewData(it.copy(currentShippingType = shippingType))
        }
        viewBinding.restaurantDetailMagicTabView.smoothToIndex(shippingType)
    }

    /** 更新配送方式文案 */
    fun updateShippingTypeDocs(shippingTypeDocs: List<ShippingTypeDocsBean?>, shippingType: Int) {
        // Nothing happens until data has been bound. Null entries are dropped from
        // shippingTypeDocs before they reach the tab view.
        viewData?.let { initialData ->
            initialData.copy(currentShippingType = shippingType)?.let { newData ->
                setNewData(newData)
                viewBinding.restaurantDetailMagicTabView.updateViewWithData(
                    shippingTypeDocs.filterNotNull(), shippingType
                )
            }
        }
    }

    /**
     * 更新优惠数据与配送方式，并重新绑定简介、优惠券、拼单、积分和公告视图
     */
    fun updateDockData(dockData: ChRestaurantDetailDiscountBean?, shippingType: Int) {
        // Only the sections that depend on discountData or the shipping type are rebound here. The
        // video, the tab view, the VIP join view and the spacing keep their last full-bind state.
        viewData?.let { initialData ->
            initialData.copy(discountData = dockData, currentShippingType = shippingType)?.let {
                setNewData(it)
                bindIntroduceView(it)
                bindCouponsView(it)
                bindSharedDeliverView(it)
                bindPointsView(it)
                bindFeeAndNoticeView(it)
            }
        }
    }

    /**
     * Example with a video: the content card starts 160dp down with 8dp top padding and all four
     * corners rounded by 16dp. Without a video it starts below the status bar plus 44dp, with 4dp
     * top padding. For instance, a 63px status bar at density 3 gives 63 + 132 = 195px. In that
     * case only the last four corner values, the bottom corners, are rounded.
     */
    private fun initViewsSpaceBetween(data: ChRestaurantDetailInformationModel) {
        val isShowVideoView = data.restaurantData.videoUrl.isNotNullOrEmptyOrBlank()
        with(viewBinding) {
            //有视频时和没有视频时间距不一样
            val radius = dp2px(16F)
            with(llRestaurantDetailContentView) {
                //正数向下
                layoutParams = (layoutParams as MarginLayoutParams).apply {
                    topMargin =
                        if (isShowVideoView) dp2px(160) else StatusBarUtils.getStatusBarHeight(context) + dp2px(
                            44
                        )
                }
                setPadding(0, if (isShowVideoView) dp2px(8) else dp2px(4), 0, dp2px(8))
                background = shapeDrawable {
                    setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
                    if (isShowVideoView) {
                        setCornerRadius(radius)
                    } else {
                        setCornerRadii(
                            floatArrayOf(
                                0F, 0F, 0F, 0F,
                                radius, radius, radius, radius
                            )
                        )
                    }
                }
            }
        }
    }

    private fun bindVideoView(data: ChRestaurantDetailInformationModel) {
        with(viewBinding.restaurantDetailVideoView) {
            // The current value of mAlbumClickListener is copied into the video view at this
            // point. A null here means album clicks do nothing until the next bind.
            setAlbumClickListener(mAlbumClickListener)
            val videoUrl = data.restaurantData.videoUrl
            val detailPhotos = data.restaurantData.detailPhotos
            // The first non-null detail photo becomes the cover URL; null if the list is null or
            // holds only nulls.
            val detailPhotoUrl = detailPhotos?.filterNotNull()?.firstOrNull()
            // apply writes restaurantId into the existing additionalInfo object itself, so any
            // other holder of that object sees the change.
            val additionalInfo = data.restaurantData.additionalInfo?.apply {
                photoRestaurantId = data.restaurantData.restaurantId
            }
            val restaurantDetailVideoModel =
                RestaurantDetailVideoModel(videoUrl, detailPhotoUrl, additionalInfo)
            updateViewWithData(restaurantDetailVideoModel)
        }
    }

    private fun bindIntroduceView(data: ChRestaurantDetailInformationModel) {
        val restaurantData = data.restaurantData
        // The same shipping-type result feeds both the displayed shipping info and the
        // isShowPricingFeeInfo decision, so the two always agree.
        val shippingTypeInfo = getShippingTypeInfo(data)
        val restaurantDetailIntroduceModel =
            ChRestaurantDetailIntroduceModel(
                restaurantData.restaurantName,
                restaurantData.restaurantLogo,
                restaurantData.rate,
                restaurantData.monthSaleInfo,
                shippingTypeInfo,
                restaurantData.gloryInfo,
                restaurantData.pricingFeeInfo,
                isShowPricingFeeInfo = restaurantData.isShowPricingFeeInfo(shippingTypeInfo),
                disclosureComplianceInfo = restaurantData.disclosureComplianceInfo,
                isPreferredRestaurant = restaurantData.isPreferredRestaurant
            )

        viewBinding.restaurantDetailIntroduceView.updateViewWithData(
            restaurantDetailIntroduceModel
        )
    }

    private fun getShippingTypeInfo(data: ChRestaurantDetailInformationModel): ShippingTypeInfoBean? {
        // For shipping type 99 the info comes from the restaurant's average price under a
        // per-capita label, or is null if that text is blank. Every other type uses discountData's
        // shippingTypeInfo, which is null when no discount data has arrived.
        return if ((data.currentShippingType == 99)) {
            //配送方式为 99 时显示人均价格
            val averagePriceContent = data.restaurantData.averagePriceContent
            if (averagePriceContent.isNotNullOrEmptyOrBlank()) {
                ShippingTypeInfoBean(
                    ContextCompat.getString(context, R.string.restaurant_per_capita),
                    averagePriceContent
                )
            } else {
                null
            }
        } else {
            data.discountData?.shippingTypeInfo
        }
    }


    /**
     * The tab entries are built from restaurantData for the current shipping type, and that type
     * is also passed as the selected index.
     */
    private fun bindMagicTabView(data: ChRestaurantDetailInformationModel) {
        with(viewBinding.restaurantDetailMagicTabView) {
            updateViewWithData(
                data.restaurantData.getShippingTypeDocsList(data.currentShippingType),
                data.currentShippingType
            )
        }
    }

    private fun bindCouponsView(data: ChRestaurantDetailInformationModel) {
        with(viewBinding.restaurantDetailDiscountCouponView) {
            // A missing discountInfo leaves both lists null rather than empty. Null elements are
            // filtered out of lists that do exist.
            this.bindNewVersionData(
                ChRestaurantDetailDiscountCouponModel(
                    data.discountData?.discountInfo?.couponList?.filterNotNull(),
                    data.discountData?.discountInfo?.descInfoList?.filterNotNull()
                )
            )
        }
    }

    private fun bindJoinVipView(data: ChRestaurantDetailInformationModel) {
        with(viewBinding.restaurantDetailJoinVipView) {
            updateViewWithData(
                JoinVipViewModule(
                    data.discountData?.discountInfo?.vipDiscList?.filterNotNull()
                        ?: arrayListOf()
                ) {
                    // Login state is checked at click time, not at bind time. A user who logs in
                    // after the bind goes straight to the join callback.
                    if (UserInfoHolder.getmInstance().isLogin()) {
                        mJoinVipClickListener?.invoke()
                    } else {
                        mStartLoginListener?.invoke()
                    }
                }

            )
        }
    }


    private fun bindSharedDeliverView(data: ChRestaurantDetailInformationModel) {
        with(viewBinding.restaurantDetailSharedDeliverView) {
            val item = RestaurantRemarkInfoDataModel(
                data.discountData?.remarkCard, data.discountData?.noticeInfo?.remarkInfo,
                data.discountData?.bulk
            )
            updateViewWithData(item)
            // Each bind replaces the previous click listener, so the handler always refers to the
            // latest item. The callback fires only when the item reports that more address info is
            // available.
            onNoDoubleClickListener {
                if (item.isShowAddressMore()) {
                    mSharedDeliverClickListener?.invoke(item.remarkPopupInfo!!)
                }
            }
        }

    }

    private fun bindPointsView(data: ChRestaurantDetailInformationModel) {
        //如果pointsBanner为null ，隐藏商户的积分兑优惠视图，显示平台积分视图
        val discountData =
            data.discountData?.takeIf { it.pointsBanner != null || it.miliInfoDto?.points.isNotNullOrEmptyOrBlank() }

        if (discountData != null) {
            val pointsBean = discountData.pointsBanner
            // The banner takes priority. pointsInfoDto is attached to the banner object itself,
            // and that is what the card's click callbacks later receive as ruleInfo. The platform
            // card shows only when there is no banner.
            if (pointsBean != null) {
                pointsBean.pointsInfoDtoBean = discountData.pointsInfoDto
                viewBinding.restaurantDetailStorePointsView.updateViewWithData(pointsBean)
                viewBinding.restaurantDetailPlatformPointCard.visibility = View.GONE
            } else {
                viewBinding.restaurantDetailPlatformPointCard.updateViewWithData(discountData.miliInfoDto)
                viewBinding.restaurantDetailStorePointsView.visibility = View.GONE
            }
        } else {
            viewBinding.restaurantDetailStorePointsView.visibility = View.GONE
            viewBinding.restaurantDetailPlatformPointCard.visibility = View.GONE
        }
    }

    private fun bindFeeAndNoticeView(data: ChRestaurantDetailInformationModel) {
        // This reads discountData's shippingTypeInfo directly rather than calling
        // getShippingTypeInfo. For shipping type 99 the pricing-fee decision here can therefore
        // differ from the one made for the introduction view.
        val shipTypeInfoBean = data.discountData?.shippingTypeInfo
        val restaurantData = data.restaurantData
        viewBinding.restaurantDetailNoticeView
            .updateViewWithData(
                RestaurantDetailChNoticeViewData(
                    restaurantData.announcements,
                    restaurantData.pricingFeeInfo?.title,
                    restaurantData.disclosureComplianceInfo,
                    restaurantData.isShowPricingFeeInfo(
                        shipTypeInfoBean
                    ).not()
                )
            )
    }


    /**
     * Inner classes reach the enclosing view's lambda fields, which is what lets one long-lived
     * instance follow later listener changes.
     */
    private inner class CouponClickForwarder :
        Function2<Boolean, ChRestaurantCouponClickAction, Unit> {
        override fun invoke(selectedVoucher: Boolean, action: ChRestaurantCouponClickAction) {
            mCouponItemClickListener?.invoke(selectedVoucher, action)
        }
    }

    private inner class MoreDiscountClickForwarder : Function1<Boolean, Unit> {
        override fun invoke(selectedVoucher: Boolean) {
            mMoreDiscountClickListener?.invoke(selectedVoucher)
        }
    }


}
