/*
 * Shows a bottom-sheet dialog that lists a restaurant's offers in one RecyclerView. The list has
 * four sections in a fixed order: VIP coupons, normal coupons, voucher/package coupons and
 * discount activities. Each section has its own adapter, and a ConcatAdapter chains them. The
 * companion showDialog stores the data module in the arguments, attaches the caller's callbacks
 * and shows the fragment. initView then builds the title tabs and the list, and the lazy adapters
 * read the module the first time they are touched. Tabs and list stay in step both ways: a tab
 * click scrolls to a section start computed from summed item counts, and an idle scroll selects
 * the tab of the first visible item.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.postDelayed
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.ktx.getGetScreenHeightPx
import ca.jalvabex.common.ktx.IntentParcelableProperty

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_coupon.deitypack.ktx.DeityPackManager
import com.ca.jalvabex.customer.app.p_coupon.voucher.VoucherTrackUtils
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.VoucherDetailActivity
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.RestaurantDiscountAdapter
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.RestaurantNormalCouponAdapter
import com.ca.jalvabex.customer.app.p_restaurant.detail.adapter.RestaurantVipCouponAdapter
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.adapter.VoucherCouponsAdapter
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.adapter.VoucherCouponsClickCallback
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.widgets.RestaurantDiscountTitleViewModel
import com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.widgets.RestaurantDiscountsMagicIndicatorListener
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.StoreOffersBean
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.VoucherSharingDescBean
import com.ca.jalvabex.customer.databinding.DialogFragmentRestaurantDiscountsLayoutBinding
import com.ca.jalvabex.domain.coupon.request.CouponPurchaseRequest
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.PackagesModel
import com.ca.jalvabex.model.coupon.VoucherPackagesBean

import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

import kotlin.math.min

class RestaurantDiscountsDialogFragment : KTXSupportBottomDialogFragment<DialogFragmentRestaurantDiscountsLayoutBinding, RestaurantDiscountsDialogPresenter>(),
    RestaurantDiscountsDialogContact.View {
    /**
     * Set only through bindCallbacks. A fragment recreated by the system does not pass through
     * showDialog, so all three callbacks stay null and every `?.invoke` call becomes a no-op.
     */
    private var couponClickCallback: ((StoreOffersBean) -> Unit)? = null
    internal var voucherPaySuccessCallback: (() -> Unit)? = null
    private var voucherReceiveClickCallback: ((Coupon) -> Unit)? = null
    /**
     * Lazy because requireContext only works once the fragment is attached. It is first used from
     * a pack-purchase click, long after attach.
     */
    private val deityPackManager by lazy { DeityPackManager(requireContext(), this) }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is started,
     * which registerForActivityResult requires. Only the one result code checked below triggers
     * the payment-success callback; any other result is ignored.
     */
    private val voucherCouponsActivityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 28673) {
                val data = it.data
                voucherPaySuccessCallback?.invoke()
            }
        }
    private lateinit var concatAdapter: ConcatAdapter

    /**
     * Each section adapter is lazy and reads intentDataModule when first touched. That first touch
     * is in initRecyclerView, so the arguments must already be set. A missing module or list falls
     * back to an empty ArrayList, which leaves that section with no items.
     */
    private val restaurantVipCouponAdapter by lazy {
        RestaurantVipCouponAdapter().apply {
            bindData(intentDataModule?.restaurantDetailDiscountBean?.vipCouponList ?: ArrayList())
            bindCouponClickListener(onCouponClick = { storeOffersBean ->
                couponClickCallback?.invoke(storeOffersBean)
            })
        }
    }

    private val restaurantNormalCouponAdapter by lazy {
        RestaurantNormalCouponAdapter().apply {
            bindData(intentDataModule?.restaurantDetailDiscountBean?.normalCouponList ?: ArrayList())
            bindCouponClickListener(onCouponClick = { storeOffersBean ->
                couponClickCallback?.invoke(storeOffersBean)
            })
        }
    }

    /**
     * Besides showing items, this adapter routes its clicks out of the dialog. Packages open
     * VoucherDetailActivity through the result launcher. Deity packs start a purchase query.
     * Point-recharge items reuse couponClickCallback, and receive clicks go to
     * voucherReceiveClickCallback.
     */
    private val restaurantVoucherCouponsAdapter by lazy {
        VoucherCouponsAdapter().apply {
            setOnItemClickListener(object : VoucherCouponsClickCallback {

                override fun onPackageItemClick(packagesModel: VoucherPackagesBean?) {
                    // The restaurant id comes from the clicked package, while the restaurant
                    // serial and shipping type come from the dialog's own voucher list bean.
                    goToVoucherDetailActivity(
                        packagesModel?.packageId,
                        packagesModel?.restaurantId,
                        intentDataModule?.voucherCouponsListBean?.restaurantSn,
                        intentDataModule?.voucherCouponsListBean?.shippingType
                    )
                    VoucherTrackUtils.voucherPackCouponListClickTracker()
                }

                override fun onPuyDeityPackClick(packagesModel: PackagesModel) {
                    // The package id is converted to a String and the second argument is passed as
                    // null. The restaurant id comes from the dialog's data module, not from the
                    // clicked pack.
                    val couponPurchaseRequest = CouponPurchaseRequest(
                        packagesModel.packageId?.toString(),
                        null,
                        intentDataModule?.restaurantId
                    )
                    // The purchase callback is set again on every click, right before the query,
                    // so the manager always reports back to this fragment instance.
                    deityPackManager.setDeityPackDelegateCallBack(BuyDeityPackClickCallBack(this@RestaurantDiscountsDialogFragment))
                    deityPackManager.queryCouponPurchase(requireActivity(), couponPurchaseRequest)
                }

                override fun onPointRechargeCouponClick(storeOffersBean: StoreOffersBean) {
                    couponClickCallback?.invoke(storeOffersBean)
                }

                override fun showExplainDialog(voucherSharingDesc: VoucherSharingDescBean) {
                    PromptDialog.Builder().setTitle(voucherSharingDesc.sharingText)
                        .setContent(voucherSharingDesc.sharingTextDesc)
                        .setContentGravity(Gravity.START)
                        .setRightButton(
                            requireActivity().resources.getString(R.string.restaurant_dialogBtn_iGotIt)
                        ) { _, dialog ->
                            dialog?.dismiss()
                        }.build(requireActivity()).showDialog()
                }

                override fun onVoucherReceiveClick(coupon: Coupon) {
                    voucherReceiveClickCallback?.invoke(coupon)
                }
            })
            // Items are only replaced when the voucher list is non-null; otherwise the adapter
            // keeps whatever data it started with. The show tracker fires once, when the adapter
            // is created, and only if the bean reports package coupons.
            intentDataModule?.voucherCouponsListBean?.voucherCouponsList?.let { setNewData(it) }
            if (intentDataModule?.voucherCouponsListBean?.isHavePackageCoupons == true) {
                VoucherTrackUtils.voucherPackCouponListShowTracker()
            }
        }
    }

    private val restaurantDiscountAdapter by lazy {
        RestaurantDiscountAdapter().apply {
            bindData(intentDataModule?.restaurantDetailDiscountBean?.discountsList ?: ArrayList())
        }
    }

    /**
     * Starts true so the first idle scroll does not move the tab indicator. A tab click sets it
     * back to true so that the idle state ending the programmatic scroll does not reselect a tab.
     * Each idle state then clears it, so later user scrolls do update the indicator.
     */
    private var changeTabFlag = true

    /**
     * The key is the same DATA_MODULE used for the bundle in showDialog, so this property reads
     * the module passed there.
     */
    private var intentDataModule: RestaurantDiscountsDialogModule? by IntentParcelableProperty(
        DATA_MODULE
    )

    companion object {
        private const val DIALOG_DEFAULT_HEIGHT = 600
        private const val FRAGMENT_TAG = "tip_fragment"
        private const val DATA_MODULE = "dataModule"

        // The fragment is created through the manager's fragmentFactory and receives the module as
        // arguments. The callbacks are then bound, and it is shown with showAllowingStateLoss.
        // That method does not throw when state has already been saved, but the show may be lost
        // if the activity is recreated. The fragment is returned so the caller can later call
        // refreshAllDialog on it.
        fun showDialog(
            fragmentManager: FragmentManager, dataModule: RestaurantDiscountsDialogModule,
            lifecycleOwner: LifecycleOwner,
            couponClickBlock: ((storeOffersBean: StoreOffersBean) -> Unit)? = null,
            voucherPaySuccessBlock: (() -> Unit)? = null,
            voucherReceiveClickCallback: ((coupon: Coupon) -> Unit)? = null
        ): RestaurantDiscountsDialogFragment {
            val bundle = bundleOf(
                DATA_MODULE to dataModule
            )
            return fragmentManager.fragmentFactory.instantiate(
                ClassLoader.getSystemClassLoader(),
                RestaurantDiscountsDialogFragment::class.java.name
            ).also {
                it.arguments = bundle
            }.let { it as RestaurantDiscountsDialogFragment }.bindCallbacks(
                couponClickBlock,
                voucherPaySuccessBlock,
                voucherReceiveClickCallback
            ).also {
                it.showAllowingStateLoss(fragmentManager, FRAGMENT_TAG)
            }
        }
    }

    /**
     * Assigns the three callbacks, each of which may be null, and returns this instance so the
     * call can be chained inside showDialog.
     */
    fun bindCallbacks(
        couponClickBlock: ((storeOffersBean: StoreOffersBean) -> Unit)?,
        voucherPaySuccessBlock: (() -> Unit)?,
        voucherReceiveClickCallback: ((coupon: Coupon) -> Unit)?
    ): RestaurantDiscountsDialogFragment {
        this.apply {
            this.couponClickCallback = couponClickBlock
            this.voucherPaySuccessCallback = voucherPaySuccessBlock
            this.voucherReceiveClickCallback = voucherReceiveClickCallback
        }
        return this
    }

    private fun goToVoucherDetailActivity(
        packageId: String?,
        restaurantId: String?,
        restaurantSn: String?,
        shippingType: String?
    ) {
        // `context` may be null here. The launcher is passed along so that the activity's result
        // comes back to the handler registered above.
        VoucherDetailActivity.startVoucherDetailActivityForResult(
            context,
            voucherCouponsActivityLauncher,
            packageId,
            restaurantId,
            restaurantSn,
            shippingType
        )
    }

    override fun initDialogStyle() {
        super.initDialogStyle()
        setStyle(STYLE_NO_TITLE, R.style.BottomFragmentDialog)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentRestaurantDiscountsLayoutBinding {
        return DialogFragmentRestaurantDiscountsLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<RestaurantDiscountsDialogPresenter> {
        return IPresenter.Factory {
            RestaurantDiscountsDialogPresenter()
        }
    }

    /**
     * Takes the smaller of 600dp and 75% of the screen height. For example, on a 3x-density screen
     * 2000px tall: 600dp is 1800px and 75% is 1500px, so the content height is 1500px.
     */
    override fun getDialogContentHeight(): Int {
        return min(DIALOG_DEFAULT_HEIGHT.dp2px(), (requireContext().getGetScreenHeightPx() * 0.75).toInt())
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The tabs are built before the list; both read the same intentDataModule.
        initTitleView(intentDataModule)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // With isolateViewTypes set to false, each child adapter's own view-type numbers are used
        // unchanged. The adapters therefore must not reuse each other's numbers, and
        // DiscountItemDecoration switches on these raw values.
        concatAdapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(false).build(),
            restaurantVipCouponAdapter,
            restaurantNormalCouponAdapter,
            restaurantVoucherCouponsAdapter,
            restaurantDiscountAdapter,
        )
        mViewBinding.rvStoreOffersList.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addItemDecoration(DiscountItemDecoration())
            layoutManager = SmoothLinearLayoutManager(this.context)
            adapter = concatAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val providerManager = recyclerView.layoutManager
                        if (providerManager is LinearLayoutManager) {
                            if (!changeTabFlag) {
                                changeDiscountTitleIndicator(providerManager.findFirstVisibleItemPosition())
                            }
                        }
                        changeTabFlag = false
                    }
                }
            })
        }

    }

    /**
     * Section boundaries are the running sums of item counts, in the ConcatAdapter order, minus
     * one. With 2 VIP, 3 normal and 4 voucher items, positions 0–3 select DISCOUNT, 4–7 select
     * VOUCHER_OR_PACK, and 8 onward select ACTIVITY. A position of -1, meaning nothing is visible,
     * falls through to ACTIVITY.
     */
    private fun changeDiscountTitleIndicator(position: Int) {
        // Select the title tab of the section that contains the first visible item
        if ((position >= 0 && position < (restaurantVipCouponAdapter.itemCount + restaurantNormalCouponAdapter.itemCount - 1))) {
            viewBinding.miDoubleTitle.smoothTitleToDiscountType(
                RestaurantDiscountsDialogDirection.DISCOUNT
            )
        } else if (position >= (restaurantVipCouponAdapter.itemCount + restaurantNormalCouponAdapter.itemCount - 1) && position < (
                    restaurantVipCouponAdapter.itemCount + restaurantNormalCouponAdapter.itemCount +
                            restaurantVoucherCouponsAdapter.itemCount - 1)) {
            viewBinding.miDoubleTitle.smoothTitleToDiscountType(
                RestaurantDiscountsDialogDirection.VOUCHER_OR_PACK
            )
        } else {
            viewBinding.miDoubleTitle.smoothTitleToDiscountType(
                RestaurantDiscountsDialogDirection.ACTIVITY
            )
        }
    }

    private fun smoothToPositionByDiscountType(
        type: RestaurantDiscountsDialogDirection,
        firstLocation: Boolean = false
    ) {
        // Each section starts at the sum of the item counts of the sections before it. With 2 VIP,
        // 3 normal and 4 voucher items, VOUCHER_OR_PACK scrolls to 5 and ACTIVITY to 9. With
        // firstLocation, the voucher adapter's package position is added to 5 so the scroll lands
        // on the package item itself.
        val postion = when (type) {
            RestaurantDiscountsDialogDirection.DISCOUNT -> 0
            RestaurantDiscountsDialogDirection.VOUCHER_OR_PACK -> if (firstLocation) restaurantVipCouponAdapter.itemCount + restaurantNormalCouponAdapter.itemCount + restaurantVoucherCouponsAdapter.getVoucherPackagePosition() else restaurantVipCouponAdapter.itemCount + restaurantNormalCouponAdapter.itemCount
            RestaurantDiscountsDialogDirection.ACTIVITY -> restaurantVipCouponAdapter.itemCount + restaurantNormalCouponAdapter.itemCount + restaurantVoucherCouponsAdapter.itemCount
        }
        this.mViewBinding.rvStoreOffersList.smoothScrollToPosition(postion)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The scroll is delayed by 100 ms, by which point the RecyclerView has normally been laid
        // out and bound to its adapters. It runs only when the module asks for vouchers to be
        // preselected; otherwise the list stays at the top.
        this.viewBinding.rvStoreOffersList.postDelayed(100) {
            if (intentDataModule?.defaultVoucherSelected == true) {
                smoothToPositionByDiscountType(
                    RestaurantDiscountsDialogDirection.VOUCHER_OR_PACK,
                    firstLocation = true
                )
            }
        }
    }

    private fun initTitleView(
        dataModule: RestaurantDiscountsDialogModule?
    ) {
        this.viewBinding.ivClose.onNoDoubleClickListener {
            finishDialogFragment()
        }

        // Tabs are added in the same order as the list sections: coupons, then vouchers, then
        // activities. Each tab appears only if its section has data. The coupons tab starts
        // selected unless vouchers are preselected, in which case the voucher tab starts selected
        // instead.
        val titleData = ArrayList<RestaurantDiscountTitleViewModel>()
        if (dataModule != null &&
            dataModule.restaurantDetailDiscountBean?.isHaveCouponData == true
        ) {
            titleData.add(
                RestaurantDiscountTitleViewModel(
                    dataModule.defaultVoucherSelected != true,
                    context?.let { ContextCompat.getString(it, R.string.title_coupons) },
                    null,
                    RestaurantDiscountsDialogDirection.DISCOUNT
                )
            )
        }
        // The voucher tab title comes from the first voucher item marked as an outer title. A
        // missing item or title becomes "", so the blank check below hides the tab.
        val voucherOuterTitle =
            dataModule?.voucherCouponsListBean?.voucherCouponsList?.find { it.isOutTitleType }?.voucherTitleBean?.title
                ?: ""
        if (isNotNullOrEmptyOrBlank(voucherOuterTitle)) {
            titleData.add(
                RestaurantDiscountTitleViewModel(
                    dataModule?.defaultVoucherSelected == true,
                    context?.let { voucherOuterTitle },
                    dataModule?.voucherCouponsListBean?.maxDiscount,
                    RestaurantDiscountsDialogDirection.VOUCHER_OR_PACK
                )
            )
        }
        if (dataModule != null &&
            dataModule.restaurantDetailDiscountBean?.isHaveDiscountData == true
        ) {
            titleData.add(
                RestaurantDiscountTitleViewModel(
                    false,
                    context?.let {
                        ContextCompat.getString(
                            it,
                            R.string.restaurant_detail_discount_dialog_title_activity
                        )
                    },
                    null,
                    RestaurantDiscountsDialogDirection.ACTIVITY
                )
            )
        }
        // With no tabs at all, the indicator is hidden. The scroll listener may still try to move
        // it, but it stays invisible.
        if (titleData.isNotEmpty()) {
            this.viewBinding.miDoubleTitle.apply {
                visibility = View.VISIBLE
                updateViewWithData(titleData)
                setRestaurantDiscountsMagicIndicatorListener(object :
                    RestaurantDiscountsMagicIndicatorListener {
                    override fun onSwitchBarClick(direction: RestaurantDiscountsDialogDirection) {
                        // Set before scrolling so that the idle state ending this scroll is not
                        // taken as a user scroll.
                        changeTabFlag = true
                        smoothToPositionByDiscountType(direction)
                    }
                })
            }
        } else {
            this.viewBinding.miDoubleTitle.apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Rebinds all four sections from a new module. Null lists become empty, which empties that
     * section. The tabs and intentDataModule are not rebuilt, so the tab set stays the one created
     * in initTitleView. Calling this before the adapters exist creates them first, so they briefly
     * bind the argument data before being replaced.
     */
    fun refreshAllDialog(dataModule: RestaurantDiscountsDialogModule?) {
        restaurantVipCouponAdapter.bindData(
            dataModule?.restaurantDetailDiscountBean?.vipCouponList ?: ArrayList()
        )
        restaurantNormalCouponAdapter.bindData(
            dataModule?.restaurantDetailDiscountBean?.normalCouponList ?: ArrayList()
        )
        restaurantVoucherCouponsAdapter.setNewData(
            dataModule?.voucherCouponsListBean?.voucherCouponsList ?: ArrayList()
        )
        restaurantDiscountAdapter.bindData(
            dataModule?.restaurantDetailDiscountBean?.discountsList ?: ArrayList()
        )
    }

    /**
     * Spacing is chosen from the raw view type of each item. Unknown types get no top offset. The
     * last item also gets 30dp of bottom space so the list does not end flush with the dialog
     * edge.
     */
    inner class DiscountItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapter = parent.adapter
            val position = parent.getChildAdapterPosition(view)
            // When the RecyclerView has no adapter, the type becomes -1 and no offsets are set.
            // The `!!` on the next line is only reached when the adapter is non-null.
            val itemViewType = adapter?.getItemViewType(position) ?: -1
            if (itemViewType == -1) return
            if (position + 1 >= adapter!!.itemCount) {
                outRect.bottom = 30.dp2px()
            }
            when (itemViewType) {
                0, 14 -> {
                    // A header at position 0 gets only 12dp above it, since nothing precedes it.
                    // Headers further down get 24dp to separate them from the section above.
                    if (position == 0) {
                        outRect.top = 12.dp2px()
                    } else {
                        outRect.top = 24.dp2px()
                    }
                }
                1 -> {
                    outRect.top = 8.dp2px()
                }
                2 -> {
                    outRect.top = 6.dp2px()
                }
                3, 5 -> {
                    outRect.top = 8.dp2px()
                }
                11, 12, 13, 15, 16 -> {
                    outRect.top = 8.dp2px()
                }
                10 -> {
                    outRect.top = 10.dp2px()
                }
            }
        }

    }
}
