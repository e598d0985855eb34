/*
 * Shows the voucher-package choices on the order screen as one RecyclerView list with two row
 * kinds, title rows and package rows, picked by each bean's type. The caller fills the list
 * through setNewData and gets package clicks through itemClickCallback, which receives the new
 * selection state and the row's index in couponsList. A package row shows and toggles only the
 * first coupon of its package list. PackageHolder shows a package's coupons in a nested horizontal
 * list driven by UnPurchasedAdapter. A tap on one of those coupons goes from UnPurchasedAdapter
 * through UnPurchasedClickCallback back to PackageHolder, which updates that coupon and then calls
 * the same outer callback.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.adapter

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ui.image.defaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.app.couponsV2.module.getCouponPackageName
import com.ca.jalvabex.customer.app.couponsV2.module.getDiscountInfo
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.CreateOrderSelectVoucherPackageViewLayoutBinding
import com.ca.jalvabex.customer.databinding.VoucherItemOrderSelectedPackageLayoutBinding
import com.ca.jalvabex.customer.databinding.VoucherItemOrderSelectedPackageTitleLayoutBinding
import com.ca.jalvabex.customer.databinding.VoucherItemOrderSelectedUnPurchasedItemLayoutBinding
import com.ca.jalvabex.domain.restaurant.ktx.getEstimatePrice
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherOrderSelectedType
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherOrderSelectedUIModuleBean
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherOrderTitleBean
import com.ca.jalvabex.model.coupon.VoucherPackagesBean
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPackagesCouponBean

/**
 * 优惠券套餐 Adapter
 */
class VoucherOrderPackagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned copy of the rows: setNewData clears it and adds the given items, so later changes to
     * the caller's list do not reach it. Every position passed to itemClickCallback is an index
     * into this list.
     */
    private val couponsList = ArrayList<VoucherOrderSelectedUIModuleBean>()

    /**
     * Shared by every PackageHolder bind in this adapter. It is created on the first bind with
     * that bind's coupon count and reused on later binds. Removing it before adding it again keeps
     * a recycled RecyclerView from holding the same decoration twice.
     */
    private var packageItemDecoration: RecyclerView.ItemDecoration? = null

    internal var itemClickCallback: VoucherOrderPackagesClickCallback? = null

    /**
     * An empty list clears the screen. notifyDataSetChanged makes every visible row bind again, so
     * old selection marks are redrawn from the new beans.
     */
    fun setNewData(couponsList: List<VoucherOrderSelectedUIModuleBean>) {
        this.couponsList.clear()
        this.couponsList.addAll(couponsList)
        notifyDataSetChanged()
    }

    /**
     * Returns the live backing list, not a snapshot, so it reflects the latest setNewData and any
     * isSelected flags changed by clicks.
     */
    fun getData(): List<VoucherOrderSelectedUIModuleBean> {
        return this.couponsList
    }

    fun setOnItemClickListener(itemClickCallback: VoucherOrderPackagesClickCallback?) {
        this.itemClickCallback = itemClickCallback
    }

    /**
     * Only the title type gets a title holder; every other viewType, unknown ones included, is
     * inflated as a package row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VoucherOrderSelectedType.PACKAGE_TITLE_TYPE.type) {
            return PackageTitleHolder(
                VoucherItemOrderSelectedPackageTitleLayoutBinding.inflate(
                    parent.context.inflater,
                    parent,
                    false
                )
            )
        }
        return VoucherPackageHolder(
            CreateOrderSelectVoucherPackageViewLayoutBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = couponsList.size

    /**
     * The bean's type must use the same values as VoucherOrderSelectedType for onCreateViewHolder
     * to pick the right layout.
     */
    override fun getItemViewType(position: Int): Int {
        return couponsList[position].type
    }

    /**
     * The holder's class decides what it receives: a title row gets only getPackageTitleBean(),
     * and a package row gets the whole bean plus its position for the click callback.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //优化获取对象，避免下标获取异常
        if (couponsList.checkPosition(position)) {
            if (holder is PackageTitleHolder) {
                holder.onBindViewHolder(couponsList[position].getPackageTitleBean())
            } else if (holder is VoucherPackageHolder) {
                holder.onBindViewHolder(couponsList[position], position)
            }
        }
    }

    /**
     * Package 套餐
     */
    inner class VoucherPackageHolder(val viewBinding: CreateOrderSelectVoucherPackageViewLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Runs once per holder, so the backgrounds and bubble anchor are built once and kept
         * across rebinds; binding only changes texts, visibility and selection.
         */
        init {
            viewBinding.root.apply {
                // Turning clipping off lets child views such as the bubble draw past the root's
                // padding and bounds.
                clipChildren = false
                clipToPadding = false
                background = shapeDrawable {
                    setColor(ContextCompat.getColor(context, R.color.common_color_FFFFFF))
                    cornerRadius = dp2px(12f)
                }
            }

            // GradientDrawable reads cornerRadii as x/y pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so 12,12,0,0,12,12,0,0 rounds only the first and third
            // corners.
            viewBinding.tvVoucherPackageTitle.background = shapeDrawable {
                setColor(ContextCompat.getColor(viewBinding.root.context, R.color.common_color_FE6327))
                //左上、右下圆角
                cornerRadii = floatArrayOf(
                    dp2px(12f),
                    dp2px(12f),
                    0f,
                    0f,
                    dp2px(12f),
                    dp2px(12f),
                    0f,
                    0f
                )
            }

            // The bubble is anchored once to the price text with a 26 dp value; later binds only
            // set its text or hide it.
            viewBinding.tvBubbleView.showAsLocation(viewBinding.tvVoucherPackagePrice, dp2px(26))
        }

        /**
         * Only the first entry of the package's coupon list drives this row. If the bean, its
         * package bean or that list is null or empty, nothing is set, and a recycled holder keeps
         * its previous texts and click listener.
         */
        fun onBindViewHolder(bean: VoucherOrderSelectedUIModuleBean?, packagePosition: Int) {
            bean?.getPackagesListBean()?.packagesCouponList?.firstOrNull()?.apply {
                if (this@apply.promotionTag.isNotNullOrEmptyOrBlank()) {
                    viewBinding.tvBubbleView.visibility = View.VISIBLE
                    viewBinding.tvBubbleView.text = this@apply.promotionTag
                } else {
                    viewBinding.tvBubbleView.visibility = View.GONE
                }

                viewBinding.viewVoucherPackage.updateViewWithData(this@apply)
                viewBinding.tvVoucherPackagePrice.text = this@apply.voucherPackagePrice
                // The selector shows the bean's selection state, not the coupon's isSelected flag.
                viewBinding.ivVoucherUnPurchasedSelector.isSelected = bean.isSelectedTrue()

                // The listener is replaced on every bind, so it always carries this row's current
                // bean and position.
                viewBinding.root.onNoDoubleClickListener {
                    // The coupon's flag and the callback both get the inverse of the bean's state.
                    // Nothing here redraws the row, so the selector changes only on a later bind.
                    this@apply.isSelected = !bean.isSelectedTrue()
                    itemClickCallback?.onClickPackage(!bean.isSelectedTrue(), packagePosition)
                }
            }
        }

    }

    /**
     * Package 套餐包含的优惠券
     */
    inner class PackageHolder(val viewBinding: VoucherItemOrderSelectedPackageLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * A new inner adapter is built on every bind. A null bean or null coupon list returns
         * early and leaves the old nested list in place.
         */
        fun onBindViewHolder(bean: VoucherPackagesCouponBean?, packagePosition: Int) {
            val packagesCouponList = bean?.packagesCouponList ?: return
            val packageAdapter = UnPurchasedAdapter()

            packageAdapter.setNewData(packagesCouponList)

            // 套餐内单张券点击，同步选中状态
            packageAdapter.setUnPurchasedClickCallback(object : UnPurchasedClickCallback {
                // The bound list's elements are the same objects the inner adapter holds, so
                // setting isSelected here is also seen by the inner adapter. Only that one item is
                // redrawn. The outer callback runs even when the position check fails.
                override fun onClickItemView(isSelected: Boolean, position: Int) {
                    if (packagesCouponList.checkPosition(position)) {
                        packagesCouponList[position].isSelected = isSelected
                        packageAdapter.notifyItemChanged(position)
                    }
                    itemClickCallback?.onClickPackage(isSelected, packagePosition)
                }
            })

            viewBinding.root.apply {
                adapter = packageAdapter
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // The elvis branch runs only while no decoration exists. After the first bind,
                // every later bind reuses the decoration built with the first list's size.
                packageItemDecoration?.let {
                    removeItemDecoration(it)
                    addItemDecoration(it)
                } ?: kotlin.run {
                    packageItemDecoration = PackageItemDecoration(packagesCouponList.size)
                    addItemDecoration(packageItemDecoration!!)
                }
            }
        }
    }

    /**
     * PackageHolder Decoration
     */
    inner class PackageItemDecoration(private val size: Int) : RecyclerView.ItemDecoration() {

        /**
         * `when` takes the first matching branch. With size 3 the offsets are: position 0 gets
         * left 12 dp, 1 gets left 8 dp, 2 gets left 8 dp and right 12 dp. With size 1, position 0
         * matches the first branch, so it gets no right margin.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val itemPosition = parent.getChildLayoutPosition(view)
            when (itemPosition) {
                //第一个 距离左侧 12dp
                0 -> {
                    outRect.left = dp2px(12)
                }
                //最后一个 距离左侧 8dp 距离右侧 12dp
                size - 1 -> {
                    outRect.left = dp2px(8)
                    outRect.right = dp2px(12)
                }
                else -> {
                    //其他的 距离左侧 8dp
                    outRect.left = dp2px(8)
                }
            }
        }
    }


    /**
     * 套餐券 Adapter
     */
    inner class UnPurchasedAdapter :
        RecyclerView.Adapter<UnPurchasedAdapter.Holder>() {

        /**
         * Separate from the outer adapter's list of the same name; inside Holder, couponsList
         * refers to this one.
         */
        private val couponsList = ArrayList<VoucherPackagesBean>()

        private var listener: UnPurchasedClickCallback? = null

        /**
         * Built lazily on the first row with a promotion tag, using the application context. This
         * one drawable is then shared by every tagged row of this adapter.
         */
        private val oneReturnDrawable: GradientDrawable by lazy {
            shapeDrawable {
                setColor(
                    ContextCompat.getColor(
                        FTApplication.getApp(),
                        R.color.common_color_FE6149
                    )
                )
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp2px(4f)
            }
        }

        /**
         * Copies the given items into its own list. The PackageHolder callback still mutates the
         * shared element objects.
         */
        fun setNewData(couponsList: List<VoucherPackagesBean>) {
            this.couponsList.clear()
            this.couponsList.addAll(couponsList)
            notifyDataSetChanged()
        }

        fun setUnPurchasedClickCallback(listener: UnPurchasedClickCallback) {
            this.listener = listener
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(
                VoucherItemOrderSelectedUnPurchasedItemLayoutBinding.inflate(
                    parent.context.inflater,
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int = couponsList.size


        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.onBindViewHolder(position)
        }

        /**
         * Package 套餐的优惠券
         */
        inner class Holder(private val viewBinding: VoucherItemOrderSelectedUnPurchasedItemLayoutBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {

            /**
             * Built once per holder: the root gets a two-colour left-to-right gradient with 12 dp
             * corners. The top view is filled with a plain colour and only its two top corners are
             * rounded, since the first four cornerRadii values are non-zero.
             */
            init {
                viewBinding.root.apply {
                    background = shapeDrawable {
                        shape = GradientDrawable.RECTANGLE
                        gradientType = GradientDrawable.LINEAR_GRADIENT
                        colors = intArrayOf(
                            ContextCompat.getColor(context, R.color.common_color_FF710F),
                            ContextCompat.getColor(context, R.color.common_color_FF4160)
                        )
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        cornerRadius = dp2px(12f)
                    }
                }
                viewBinding.clVoucherUnPurchasedTopView
                    .apply {
                        background = shapeDrawable {
                            setColor(
                                ContextCompat.getColor(
                                    viewBinding.root.context,
                                    R.color.color_FFFFFF
                                )
                            )
                            shape = GradientDrawable.RECTANGLE
                            cornerRadii = floatArrayOf(
                                dp2px(12f),
                                dp2px(12f),
                                dp2px(12f),
                                dp2px(12f),
                                0f,
                                0f,
                                0f,
                                0f,
                            )
                        }
                    }
            }

            /**
             * Rows with an out-of-range position are left as they are.
             */
            fun onBindViewHolder(
                position: Int
            ) {
                if (couponsList.checkPosition(position)) {
                    val bean = couponsList[position]

                    // The click sends the inverse of what the selector currently shows, not of
                    // bean.isSelected. The PackageHolder callback writes that value back and
                    // redraws this item.
                    viewBinding.root.onNoDoubleClickListener {
                        listener?.onClickItemView(
                            !viewBinding.ivVoucherUnPurchasedSelector.isSelected,
                            position
                        )
                    }

                    viewBinding.ivVoucherUnPurchasedPhoto.loadThumbnail(bean.coupon?.restaurant?.logo, requestOptions = defaultGoodsImageRequestOptions)

                    viewBinding.ivVoucherUnPurchasedSelector.isSelected = bean.isSelected
                    viewBinding.tvVoucherUnPurchasedInfo.text =
                        bean.getCouponPackageName(viewBinding.root.context)
                    viewBinding.tvVoucherUnPurchasedDesc.text = bean.packageExplain

                    // The promotion tag and the discount text are never both visible: a tag
                    // replaces the discount, and without a tag the discount text is shown instead.
                    if (bean.promotionTag.isNotNullOrEmptyOrBlank()) {
                        viewBinding.tvVoucherDialogPackageOneReturn.visibility = View.VISIBLE
                        viewBinding.tvVoucherDialogPackageOneReturn.text = bean.promotionTag
                        viewBinding.tvVoucherDialogPackageOneReturn.background = oneReturnDrawable
                        viewBinding.tvVoucherUnPurchasedDiscount.visibility = View.GONE
                    } else {
                        viewBinding.tvVoucherUnPurchasedDiscount.visibility = View.VISIBLE
                        viewBinding.tvVoucherUnPurchasedDiscount.text =
                            bean.getDiscountInfo(viewBinding.root.context)

                        viewBinding.tvVoucherDialogPackageOneReturn.visibility = View.GONE
                    }

                    viewBinding.tvVoucherUnPurchasedPrice.visibility = View.VISIBLE

                    //优惠券价格展示
                    viewBinding.tvVoucherUnPurchasedPrice.text = getEstimatePrice(
                        ApplicationMemory.getInstance().priceUnit,
                        estimatedPrice = bean.price,
                        smallSize = 16,
                        bigSize = 30
                    )

                    // Passes 0 to toInt2 as the fallback value. A quantity of 2 sets the bottom
                    // view selected, while 1 or 0 leaves it unselected.
                    val isSelectedBottom = bean.coupon?.card?.quantity.toInt2(0) > 1
                    viewBinding.ivVoucherUnPurchasedBottomView.isSelected = isSelectedBottom
                }
            }
        }
    }

    /**
     * Package 套餐标题
     */
    inner class PackageTitleHolder(private val viewBinding: VoucherItemOrderSelectedPackageTitleLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * A null bean or title sets both texts to null. The title is passed through
         * getFTHtmlFormatValue, while desc is shown as is.
         */
        fun onBindViewHolder(bean: VoucherOrderTitleBean?) {
            viewBinding.tvVoucherItemTitleName.text =
                bean?.title?.getFTHtmlFormatValue()
            viewBinding.tvVoucherItemTitleDesc.text = bean?.desc
        }
    }
}
