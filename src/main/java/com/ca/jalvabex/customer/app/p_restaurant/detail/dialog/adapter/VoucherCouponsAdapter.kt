/*
 * Renders a mixed list of section titles, voucher packages, coupons, a point-recharge coupon, a
 * horizontal deity-pack strip and claimable vouchers. setNewData replaces the rows. Each row's
 * type picks a holder in onCreateViewHolder. onBindViewHolder then switches on the holder class
 * and hands that holder the matching bean field of the row. Every click is forwarded to one shared
 * VoucherCouponsClickCallback stored by setOnItemClickListener. Holder lambdas read that field
 * when the click happens, so the callback can be set or swapped after rows are already shown.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.color
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.app.couponsV2.module.getCouponPackageName
import com.ca.jalvabex.customer.app.couponsV2.module.getDiscountInfo
import com.ca.jalvabex.customer.app.couponsV2.module.getVoucherTagInfo
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.holder.BasicStoreCouponItemHolder
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.VoucherCouponsUIModuleBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model.VoucherTitleBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDetailDiscountBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.widget.RestaurantDetailCouponLineModel
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.getReceiveTime
import com.ca.jalvabex.customer.app.restaurantdetail.view.widgets.storeoffers.StoreOffersViewTypeBean
import com.ca.jalvabex.customer.databinding.RestaurantCouponVoucherPackageViewLayoutBinding
import com.ca.jalvabex.customer.databinding.RestaurantDetailCouponListDialogCouponLayoutBinding
import com.ca.jalvabex.customer.databinding.RestaurantDetailCouponListDialogReceiveVoucherLayoutBinding
import com.ca.jalvabex.customer.databinding.VoucherItemDeityPackLayoutBinding
import com.ca.jalvabex.customer.databinding.VoucherItemVoucherDialogCouponLayoutBinding
import com.ca.jalvabex.customer.databinding.VoucherItemVoucherDialogOutTitleLayoutBinding
import com.ca.jalvabex.customer.databinding.VoucherItemVoucherDialogPackageLayoutBinding
import com.ca.jalvabex.customer.databinding.VoucherItemVoucherDialogTitleLayoutBinding
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel
import com.ca.jalvabex.model.coupon.VoucherPackagesBean
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor

class VoucherCouponsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nullable: while it is null, every row click is silently dropped because each call site uses
     * a safe call.
     */
    private var itemClickCallback: VoucherCouponsClickCallback? = null  //点击回调

    /**
     * Owned by the adapter and refilled in place. getAdapterData hands out this same mutable
     * instance, and ReceiveVoucherHolder reads rows from it at click time.
     */
    private val voucherCouponsList = mutableListOf<VoucherCouponsUIModuleBean>()  //适配器数据

    //更新专享礼券数据
    fun setNewData(voucherCouponsList: List<VoucherCouponsUIModuleBean>) {
        // Clearing and then adding copies the caller's elements into the adapter's own list, so
        // later edits to the passed list do not change the rows. A full notifyDataSetChanged then
        // rebinds every visible holder.
        this.voucherCouponsList.clear()
        this.voucherCouponsList.addAll(voucherCouponsList)
        notifyDataSetChanged()
    }

    /**
     * Maps each companion view type to its holder and layout binding. Only the point-recharge and
     * can-receive holders get click lambdas here; the others reach itemClickCallback through the
     * inner-class reference.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TITLE_TYPE -> TitleHolder(VoucherItemVoucherDialogTitleLayoutBinding.inflate(parent.context.getInflater(), parent, false))  //我的优惠券标题

            PACKAGE_TYPE -> VoucherPackageHolder(RestaurantCouponVoucherPackageViewLayoutBinding.inflate(parent.context.getInflater(), parent, false))  //礼券套餐

            COUPON_TYPE -> CouponHolder(VoucherItemVoucherDialogCouponLayoutBinding.inflate(parent.context.getInflater(), parent, false))  //优惠券


            OUT_TITLE_TYPE -> OuterTitleHolder(VoucherItemVoucherDialogOutTitleLayoutBinding.inflate(parent.context.getInflater(), parent, false)) //带外边距的标题

            DEITY_PACK_TYPE -> DeityPackHolder(VoucherItemDeityPackLayoutBinding.inflate(parent.context.getInflater(), parent, false))

            // The lambda forwards the clicked StoreOffersBean to the callback that is current at
            // click time, not the one present when the holder was created.
            POINT_RECHARGE_TYPE -> PointRechargeCouponItemHolder(
                RestaurantDetailCouponListDialogCouponLayoutBinding.inflate(parent.context.getInflater(), parent, false), {
                    itemClickCallback?.onPointRechargeCouponClick(it)
                }) //积分充值优惠券item

            CAN_RECEIVE_TYPE -> ReceiveVoucherHolder(RestaurantDetailCouponListDialogReceiveVoucherLayoutBinding.inflate(parent.context.getInflater(), parent, false), {
                itemClickCallback?.onVoucherReceiveClick(it)
            })

            else -> CouponHolder(VoucherItemVoucherDialogCouponLayoutBinding.inflate(parent.context.getInflater(), parent, false)) //优惠券
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returns without binding when checkPosition rejects the position for the current list.
        if (!voucherCouponsList.checkPosition(position)) return
        // Dispatch is by holder class, not by the row's type. Each branch reads only the bean
        // field its holder needs, and a null field is passed on as null for the holder to handle.
        when (holder) {
            is TitleHolder -> holder.onBindViewHolder(voucherCouponsList[position].voucherTitleBean)

            is VoucherPackageHolder -> holder.onBindViewHolder(holder.itemView.context, voucherCouponsList[position].packageBean)

            is CouponHolder -> holder.onBindViewHolder(voucherCouponsList[position].couponBean)

            is OuterTitleHolder -> holder.onBindViewHolder(voucherCouponsList[position].voucherTitleBean)

            is DeityPackHolder -> holder.onBindViewHolder(bean = voucherCouponsList[position].deityPackBean)

            // The point recharge coupon is bound as a coupon row, as the coupon sections build theirs.
            is PointRechargeCouponItemHolder -> voucherCouponsList[position].pointRechargeBean?.let {
                // When pointRechargeBean is null, the let is skipped and the holder keeps whatever
                // it showed before.
                holder.onBindViewHolder(StoreOffersViewTypeBean(RestaurantDetailDiscountBean.TYPE_COUPON, null, it, null, null))
            }

            is ReceiveVoucherHolder -> holder.onBindViewHolder(voucherCouponsList[position].couponBean)
        }

    }

    /**
     * Reads the row's type directly, with no range guard, so it relies on RecyclerView asking only
     * for positions below getItemCount.
     */
    override fun getItemViewType(position: Int) = voucherCouponsList[position].type

    override fun getItemCount(): Int {
        return voucherCouponsList.size
    }

    /**
     * Returns the index of the first row whose isPackageType is true. For rows [title, coupon,
     * package, package] it returns 2. With no package row it returns 0, the same value as a
     * package in first place.
     */
    fun getVoucherPackagePosition(): Int {
        voucherCouponsList.forEachIndexed { index, bean ->
            if (bean.isPackageType) {
                return index
            }
        }
        return 0
    }

    /**
     * Returns the live backing list, not a copy.
     */
    fun getAdapterData() = voucherCouponsList

    fun setOnItemClickListener(itemClickCallback: VoucherCouponsClickCallback?) {
        this.itemClickCallback = itemClickCallback
    }

    companion object {
        /**
         * Row type ids stored in VoucherCouponsUIModuleBean.type and switched on in
         * onCreateViewHolder. Values 10 to 16 must stay distinct.
         */
        const val TITLE_TYPE = 10  //标题

        const val PACKAGE_TYPE = 11  //礼券套餐

        const val COUPON_TYPE = 12  //优惠券

        const val POINT_RECHARGE_TYPE = 13  //积分礼包

        const val OUT_TITLE_TYPE = 14  //带外边距的分组标题

        const val DEITY_PACK_TYPE = 15  //神券专享券包

        const val CAN_RECEIVE_TYPE = 16
    }

    //专享券包
    inner class DeityPackHolder(private val viewBinding: VoucherItemDeityPackLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Background and layout manager are set once per created holder; only data changes on each
         * bind.
         */
        init {
            viewBinding.root.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2px(10f).toFloat()
                color = ContextCompat.getColor(viewBinding.root.context, R.color.color_FFFFFF)
            }

            viewBinding.rvDeityPackList.apply {
                // A horizontal LinearLayoutManager makes the packs scroll sideways inside the
                // vertical list. The null item animator turns off change animations when the list
                // is resubmitted.
                val linearLayoutManager = object : LinearLayoutManager(this.context) {}
                linearLayoutManager.orientation = RecyclerView.HORIZONTAL
                layoutManager = linearLayoutManager
                itemAnimator = null
                addItemDecoration(object : RecyclerView.ItemDecoration() {})
            }
        }

        /**
         * A null bean blanks the texts, hides the divider and submits a null list.
         */
        fun onBindViewHolder(bean: DeityPackModel?) {
            viewBinding.tvDeityPackTitle.text = bean?.title.getFTHtmlFormatValue()
            viewBinding.tvDeityPackDay.text = bean?.expirationDate
            viewBinding.tvDeityPackDesc.text = bean?.rule
            // The divider between date and rule shows only when both are non-blank. For example, a
            // date with an empty rule hides it.
            viewBinding.vDeityPackLine.isVisible = bean?.expirationDate.isNotNullOrEmptyOrBlank() && bean?.rule.isNotNullOrEmptyOrBlank()
            // A new inner adapter and child-click listener are built on every bind, so a recycled
            // holder never keeps the previous row's packs or handler.
            viewBinding.rvDeityPackList.adapter = VoucherCouponsDeityPackAdapter().apply {
                addOnItemChildClickListener(com.ca.jalvabex.customer.R.id.tv_deity_pack_pay) { _, _, position ->
                    if (position < 0 || position >= items.size) {
                        return@addOnItemChildClickListener
                    }
                    val packagesModel = items[position]
                    itemClickCallback?.onPuyDeityPackClick(packagesModel)
                }
                // Null entries are dropped before submitting, so the inner adapter only receives
                // non-null packages.
                submitList(bean?.packages?.filterNotNull())
            }
        }
    }

    //带标题
    inner class TitleHolder(private val viewBinding: VoucherItemVoucherDialogTitleLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Title text is always set; description, shield and explanation icon are toggled per bind,
         * because the holder may be reused for a different title.
         */
        fun onBindViewHolder(bean: VoucherTitleBean?) {
            viewBinding.tvVoucherItemTitle.text = bean?.title
            // Description and shield icon appear together, and only when desc is non-blank.
            if (bean?.desc.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvVoucherItemDesc.text = bean?.desc
                viewBinding.tvVoucherItemDesc.isVisible = true
                viewBinding.ivVoucherItemShield.isVisible = true
            } else {
                viewBinding.tvVoucherItemDesc.isVisible = false
                viewBinding.ivVoucherItemShield.isVisible = false
            }

            // Only rows flagged isShowExplanation make the whole title clickable. The click opens
            // the explanation dialog through the callback.
            if (bean?.isShowExplanation == true) {
                viewBinding.ivVoucherItemExplanation.isVisible = true
                viewBinding.root.onNoDoubleClickListener {
                    itemClickCallback?.showExplainDialog(bean.voucherSharingDesc!!)
                }
            } else {
                viewBinding.ivVoucherItemExplanation.isVisible = false
                // Clearing the listener and isClickable undoes the previous bind's click setup on
                // a recycled holder, so plain titles don't react to taps.
                viewBinding.root.setOnClickListener(null)
                viewBinding.root.isClickable = false
            }
        }
    }

    //带外边距标题
    inner class OuterTitleHolder(private val viewBinding: VoucherItemVoucherDialogOutTitleLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        fun onBindViewHolder(bean: VoucherTitleBean?) {
            viewBinding.tvOutTitle.text = bean?.title
        }
    }

    //礼券套餐item
    inner class PackageHolder(private val viewBinding: VoucherItemVoucherDialogPackageLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        init {
            viewBinding.clVoucherDialogPackageTopView.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                cornerRadii = floatArrayOf(dp2px(12f).toFloat(), dp2px(12f).toFloat(), dp2px(12f).toFloat(), dp2px(12f).toFloat(), 0f, 0f, 0f, 0f)
                color = ContextCompat.getColor(viewBinding.root.context, R.color.color_FFFFFF)
            }
        }

        fun onBindViewHolder(bean: VoucherPackagesBean?) {
            viewBinding.root.onNoDoubleClickListener {
                itemClickCallback?.onPackageItemClick(bean)
            }
            viewBinding.ivVoucherDialogPackagePhoto.loadThumbnail(bean?.coupon?.restaurant?.logo, requestOptions = getDefaultGoodsImageRequestOptions())
            viewBinding.tvVoucherDialogPackageInfo.text = bean?.getCouponPackageName(itemView.context)
            viewBinding.tvVoucherDialogPackageDesc.text = bean?.packageExplain
            viewBinding.tvVoucherDialogPackagePrice.text = bean?.price

            viewBinding.tvVoucherDialogPackagePrice.background = shapeDrawable {
                cornerRadius = dp2px(4f).toFloat()
                colors = intArrayOf(ContextCompat.getColor(itemView.context, R.color.common_color_FE720E), ContextCompat.getColor(itemView.context, R.color.common_color_FF405F))
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = GradientDrawable.Orientation.LEFT_RIGHT
            }

            if (bean?.promotionTag.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvVoucherDialogPackageOneReturn.isVisible = true
                viewBinding.tvVoucherDialogPackageDiscount.isVisible = false
                viewBinding.tvVoucherDialogPackageOneReturn.text = bean?.promotionTag
            } else {
                viewBinding.tvVoucherDialogPackageDiscount.isVisible = true
                viewBinding.tvVoucherDialogPackageOneReturn.isVisible = false
                viewBinding.tvVoucherDialogPackageDiscount.text = bean?.getDiscountInfo(itemView.context)
            }
            (bean?.coupon?.card?.quantity.toInt2(0) > 1).let {
                viewBinding.ivVoucherDialogPackageBottomView.isSelected = it
                viewBinding.ivVoucherDialogPackageBottomView.layoutParams = viewBinding.ivVoucherDialogPackageBottomView.layoutParams.apply {
                    height = if (it) dp2px(24) else dp2px(12)
                }
            }
        }
    }

    //礼券套餐
    inner class VoucherPackageHolder(private val viewBinding: RestaurantCouponVoucherPackageViewLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Styles are set once: a white card with 12dp corners, a title tag with rounded top-left
         * and bottom-right corners (cornerRadii is x/y pairs from top-left clockwise), and a 6dp
         * price block.
         */
        init {
            viewBinding.root.background = shapeDrawable {
                color = ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FFFFFF)
                cornerRadius = dp2px(12f).toFloat()
            }

            viewBinding.tvVoucherPackageTitle.background = shapeDrawable {
                color = ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FE6327)
                cornerRadii = floatArrayOf(dp2px(12f).toFloat(), dp2px(12f).toFloat(), 0f, 0f, dp2px(12f).toFloat(), dp2px(12f).toFloat(), 0f, 0f)
            }

           viewBinding.clVoucherPrice.background = shapeDrawable {
                cornerRadius = dp2px(6f).toFloat()
                color = ContextCompat.getColor(viewBinding.root.context, R.color.common_color_13C2C2)
            }
        }

        fun onBindViewHolder(context: Context, bean: VoucherPackagesBean?) {
            // A null bean leaves the holder untouched: no click handler, bubble or price is
            // updated.
            bean?.let { it ->
                viewBinding.root.onNoDoubleClickListener {
                    itemClickCallback?.onPackageItemClick(bean)
                }

                if (it.promotionTag.isNotNullOrEmptyOrBlank()?:false) {
                    // The promotion bubble is shown with the tag text only when promotionTag is
                    // non-blank, and is hidden otherwise.
                    viewBinding.bubbleView.isVisible = true
                    viewBinding.tvBubbleLabel.text = bean.promotionTag
                } else {
                    viewBinding.bubbleView.isVisible = false
                }
                viewBinding.viewVoucherPackage.updateViewWithData(it)
                // The price shown is the package's originPrice, formatted with its own currency.
                viewBinding.tvVoucherPackagePrice.text = getEstimatePrice(it.currency, it.originPrice, 12, 18)
            }
        }
    }


    //优惠券
    inner class CouponHolder(private val viewBinding: VoucherItemVoucherDialogCouponLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * Background shapes are built once here. The tag gets 12dp radii on top-left and
         * bottom-right and 4px on the other two corners. The top card rounds only its two upper
         * corners.
         */
        init {
            viewBinding.tvVoucherDialogCouponTag.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                color = ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FE6327)
                cornerRadii = floatArrayOf(dp2px(12f).toFloat(), dp2px(12f).toFloat(), 4f, 4f, dp2px(12f).toFloat(), dp2px(12f).toFloat(), 4f, 4f)
            }

            viewBinding.clVoucherDialogCouponTopView.background = shapeDrawable {
                color = ContextCompat.getColor(viewBinding.root.context, R.color.color_FFFFFF)
                shape = GradientDrawable.RECTANGLE
                cornerRadii = floatArrayOf(dp2px(12f).toFloat(), dp2px(12f).toFloat(), dp2px(12f).toFloat(), dp2px(12f).toFloat(), 0f, 0f, 0f, 0f)
            }
        }

        /**
         * The price uses the app-wide priceUnit from ApplicationMemory, not a per-coupon currency,
         * together with card.fixedDisplay.
         */
        fun onBindViewHolder(bean: Coupon?) {
            viewBinding.tvVoucherDialogCouponTag.text = bean?.card?.getVoucherTagInfo(viewBinding.root.context)
            viewBinding.ivVoucherDialogCouponPhoto.loadThumbnail(bean?.restaurant?.logo, requestOptions = getDefaultGoodsImageRequestOptions())
            viewBinding.tvVoucherDialogCouponInfo.text = bean?.restaurant?.restaurantName
            viewBinding.tvVoucherDialogCouponDesc.initCouponExpireTime(bean)
            viewBinding.tvVoucherDialogCouponPrice.text = getEstimatePrice(ApplicationMemory.getInstance().priceUnit, bean?.card?.fixedDisplay, 16, 24)
            viewBinding.tvVoucherDialogCouponDiscount.text = bean?.card?.ruleString
            (bean?.card?.quantity.toInt2(0) > 1).let {
                viewBinding.ivVoucherDialogCouponBottomView.isSelected = it
                viewBinding.ivVoucherDialogCouponBottomView.layoutParams = viewBinding.ivVoucherDialogCouponBottomView.layoutParams.apply {
                    height = if (it) dp2px(24) else dp2px(12)
                }
            }
        }
    }

    /* 积分礼包优惠券Holder */
    inner class PointRechargeCouponItemHolder(
        private val viewBinding: RestaurantDetailCouponListDialogCouponLayoutBinding,
        couponClickBlock: ((StoreOffersBean) -> Unit)? = null
    ) : BasicStoreCouponItemHolder(viewBinding, couponClickBlock) {

        /**
         * Gives the inherited coupon layout a white card with 12dp corners on all sides.
         */
        init {
            viewBinding.clRestaurantDetailCouponTopView.background = shapeDrawable {
                color = ContextCompat.getColor(itemView.context, R.color.common_color_FFFFFF)
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2px(12f).toFloat()
            }
        }

        /**
         * Replaces the base class's per-item style step. Here it only feeds the coupon line a
         * RestaurantDetailCouponLineModel(0) and ignores holder and data.
         */
        override fun initCouponItemStyle(holder: RecyclerView.ViewHolder, data: StoreOffersViewTypeBean) {
            viewBinding.couponLineView.updateViewWithData(RestaurantDetailCouponLineModel(0))
        }
    }

    /**
     * Shows a coupon that can still be claimed. The claim button's handler is attached once and
     * resolves the coupon at click time.
     */
    inner class ReceiveVoucherHolder(private val viewBinding: RestaurantDetailCouponListDialogReceiveVoucherLayoutBinding, voucherReceiveClickBlock: ((Coupon) -> Unit?)? = null) : RecyclerView.ViewHolder(viewBinding.root) {
        init {
            viewBinding.root.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2px(12f).toFloat()
                color = ContextCompat.getColor(itemView.context, R.color.common_color_FFFFFF)
            }

            viewBinding.tvVoucherTag.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                cornerRadii = floatArrayOf(dp2px(12f).toFloat(), dp2px(12f).toFloat(), 0f, 0f, dp2px(12f).toFloat(), dp2px(12f).toFloat(), 0f, 0f)
                color = ContextCompat.getColor(itemView.context, R.color.common_color_FE6327)
            }

            // The claim button gets a top-to-bottom orange-red gradient with 6dp corners.
            viewBinding.tvVoucherReceive.run {
                background = shapeDrawable {
                    gradientType = GradientDrawable.LINEAR_GRADIENT
                    colors = intArrayOf(ContextCompat.getColor(itemView.context, R.color.common_color_FF6600), ContextCompat.getColor(itemView.context, R.color.common_color_FB4E44))
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dp2px(6f).toFloat()
                }
                onNoDoubleClickListener {
                    // bindingAdapterPosition is read inside the click, so a recycled holder
                    // reports the row it currently shows, not the row it was created for.
                    val position = bindingAdapterPosition
                    val cardData = this@VoucherCouponsAdapter.getAdapterData()
                    // Skips clicks while the holder is detached (NO_POSITION) or when the list has
                    // shrunk below the position since binding.
                    if (position == RecyclerView.NO_POSITION || position < 0 || position >= cardData.size) {
                        return@onNoDoubleClickListener
                    }
                    // The coupon sent to the block comes from the adapter's list at that moment,
                    // not from the value passed to onBindViewHolder. A row without a couponBean is
                    // ignored.
                    cardData[position].couponBean?.let {
                        voucherReceiveClickBlock?.invoke(it)
                    }
                }
            }
        }

        /**
         * Each optional field both sets its view's visibility and only writes text when present,
         * so recycled rows never show a previous coupon's tag, rule, date or receive count.
         */
        fun onBindViewHolder(couponData: Coupon?) {
            viewBinding.tvVoucherTag.run {
                val voucherTagInfo = couponData?.getVoucherTagInfo()
                isVisible = voucherTagInfo.isNotNullOrEmptyOrBlank()
                if (voucherTagInfo.isNotNullOrEmptyOrBlank()) {
                    text = voucherTagInfo
                }
            }
            // Unlike CouponHolder, the price here uses the card's own currency with fixedDisplay.
            viewBinding.tvVoucherPrice.text = getEstimatePrice(couponData?.card?.currency, couponData?.card?.fixedDisplay, 14, 24)
            viewBinding.tvVoucherRule.run {
                val ruleString = couponData?.card?.ruleString
                isVisible = ruleString.isNotNullOrEmptyOrBlank()
                if (ruleString.isNotNullOrEmptyOrBlank()) {
                    text = ruleString
                }
            }
            viewBinding.tvVoucherTitle.text = couponData?.card?.title
            viewBinding.tvVoucherDate.run {
                // The date row shows only when validityTimeContentColor exists and its content is
                // non-blank; otherwise the run block hides it.
                couponData?.validityTimeContentColor?.takeIf { it.content.isNotNullOrEmptyOrBlank() }?.let {
                    isVisible = true
                    text = it.content
                    // With isHasBg true, the date gets a 4dp-rounded fill of bgColor and 4dp
                    // horizontal padding.
                    if (it.isHasBg == true) {
                        backgroundColor = it.bgColor.color()
                        background = shapeDrawable {
                            gradientType = GradientDrawable.LINEAR_GRADIENT
                            color = it.bgColor.color()
                            cornerRadius = dp2px(4f).toFloat()
                        }
                        horizontalPadding = dp2px(4)
                    } else {
                        // The background and padding are reset explicitly, so a reused view
                        // doesn't keep the previous row's pill.
                        background = null
                        horizontalPadding = 0
                    }
                    // Text colour comes from the entry's textColor only when isHasTextColor is
                    // true, with the grey 666666 resource passed to color(). Otherwise it is that
                    // grey directly.
                    textColor = if (it.isHasTextColor == true) it.textColor.color(ContextCompat.getColor(itemView.context, R.color.common_color_666666)) else ContextCompat.getColor(itemView.context, R.color.common_color_666666)
                } ?: kotlin.run {
                    isVisible = false
                }
            }

            // The divider line always gets the same RestaurantDetailCouponLineModel(0) on every
            // bind.
            viewBinding.vVoucherLineView.updateViewWithData(RestaurantDetailCouponLineModel(0))

            viewBinding.tvVoucherReceiveCount.run {
                // The receive-count text is shown only when getReceiveTime returns non-null for
                // the coupon's cardReceive. A null cardReceive also hides it.
                val receiveTime = couponData?.cardReceive?.getReceiveTime(itemView.context)
                isVisible = receiveTime != null
                if (receiveTime != null) {
                    text = receiveTime
                }
            }
        }
    }
}
