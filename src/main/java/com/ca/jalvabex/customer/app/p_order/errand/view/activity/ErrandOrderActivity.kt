/*
 * Runs the errand-order confirmation screen: a map with a bottom sheet that holds a top card
 * (addresses, pickup time, goods attributes, tip, remark), a price card and a pay card. Each user
 * edit goes through supportPresenter.requestErrandPreOrder with a block that sets the changed
 * fields, and onRequestPreOrderSuccess refreshes all three cards and the map from the returned
 * ErrandPreOrderData. The returned confirmOrderProcessId is kept in orderProcessId. That field
 * decides whether the goods-attribute dialog opens on its own and whether coupons can be picked,
 * and it is put into the create-order request. Submitting first validates through
 * checkSubmitErrandOrderParams. Results then arrive through the ErrandOrderIView callbacks:
 * expired process id, expired pickup time, order complete and order list.
 */
package com.ca.jalvabex.customer.app.p_order.errand.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.common.IntentParcelableProperty
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.android.utils.toolbar.StatusBarUtils
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.showToast
import ca.jalvabex.common.ktx.smoothScrollToViewWithBehavior
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.mainv2.model.MainIntentBean
import com.ca.jalvabex.customer.app.p_coupon.select.view.ErrandOrderSelectCouponActivity
import com.ca.jalvabex.customer.app.p_order.errand.delegate.ErrandSelectAddressDelegate
import com.ca.jalvabex.customer.app.p_order.errand.interfaces.OnErrandBottomPayCardViewClickListener
import com.ca.jalvabex.customer.app.p_order.errand.metrics.ErrandCreateOrderMetrics
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandAddressData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandCouponData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandItemTypesData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandItemWeightData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandOrderTimeData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandPreOrderData
import com.ca.jalvabex.customer.app.p_order.errand.model.ErrandRemarkInputInfoData
import com.ca.jalvabex.customer.app.p_order.errand.model.request.ErrandCreateOrderRequest
import com.ca.jalvabex.customer.app.p_order.errand.model.request.createErrandOrderRequest
import com.ca.jalvabex.customer.app.p_order.errand.presenter.ErrandOrderPresenter
import com.ca.jalvabex.customer.app.p_order.errand.view.dialogs.ErrandGoodsAttrDialogFragment
import com.ca.jalvabex.customer.app.p_order.errand.view.dialogs.ErrandRemarkDialogFragment
import com.ca.jalvabex.customer.app.p_order.errand.view.dialogs.ErrandSelectTimeDialogFragment
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandAddressType
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.ErrandAddressViewData
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.OnErrandOrderPriceGroupCardViewClickListener
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.OnErrandOrderTopGroupCardViewClickListener
import com.ca.jalvabex.customer.app.p_order.errand.view.widgets.map.ErrandMapExtension
import com.ca.jalvabex.customer.app.payment.helper.PaymentSDKManagerV2
import com.ca.jalvabex.customer.app.payresult_v2.view.OrderPaySuccessPopActivity
import com.ca.jalvabex.customer.databinding.ErrandOrderActivityLayoutBinding
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel
import com.jalvabex.ca.map.model.LatLngCompat
import com.ca.jalvabex.customer.utils.ScreenUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.collections.mutableListOf
import kotlin.Pair

/**
 * View side of ErrandOrderPresenter; the binding and presenter come from createViewBinding and
 * createFactory, and the presenter reaches this screen through the ErrandOrderIView overrides.
 */
class ErrandOrderActivity :
    KTXSupportBaseActivity<ErrandOrderActivityLayoutBinding, ErrandOrderPresenter>(),
    ErrandOrderIView {

    companion object {
        private const val TAG = "ErrandOrderActivity"

        /**
         * Launches through the caller's launcher so the caller gets this screen's result. Either
         * address may be null, and both are read back by the IntentParcelableProperty delegates
         * under the same keys.
         */
        fun startActivity(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            pickupAddress: ErrandAddressViewData?,
            deliveryAddress: ErrandAddressViewData?,
        ) {
            launcher.launch(
                Intent(context, ErrandOrderActivity::class.java).createIntent(
                    KEY_DATA_PICKUP_ADDRESS to pickupAddress,
                    KEY_DATA_DELIVERY_ADDRESS to deliveryAddress,
                )
            )
        }

        /**
         * These keys must match the ones read by defaultPickupAddress and defaultDeliveryAddress,
         * or the defaults arrive as null.
         */
        private const val KEY_DATA_PICKUP_ADDRESS = "key_data_pickup_address"
        private const val KEY_DATA_DELIVERY_ADDRESS = "key_data_delivery_address"

    }
    /**
     * Opens address selection and hands back the picked address with its ErrandAddressType; used
     * by onAddressClick.
     */
    private val mSelectAddressDelegate = ErrandSelectAddressDelegate(this)
    /**
     * Null until initBottomSheetBehavior runs in initView; every use goes through ?., so calls
     * made before that do nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<NestedScrollView>? = null
    /**
     * Null until a pre-order response supplies an id. While null or blank, coupon selection
     * returns early and the goods-attribute dialog may open on its own. Its current value is sent
     * in the create-order request.
     */
    private var orderProcessId: String? = null
    private var mapExtension: ErrandMapExtension? = null
    /**
     * Read from the launching intent; null when the caller passed null for this address.
     */
    private val defaultPickupAddress by IntentParcelableProperty<ErrandAddressViewData?>(
        KEY_DATA_PICKUP_ADDRESS
    )
    private val defaultDeliveryAddress by IntentParcelableProperty<ErrandAddressViewData?>(
        KEY_DATA_DELIVERY_ADDRESS
    )
    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches STARTED. Every handled branch re-requests the pre-order, so prices are
     * recalculated with the new coupon choice.
     */
    private val mSelectCouponActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val code = result.resultCode
            val data = result.data
            when (code) {
                Activity.RESULT_OK -> {
                    // API 33 and later use the type-safe getParcelableExtra overload; older
                    // versions fall back to the untyped one.
                    val couponData: Coupon? =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            data?.getParcelableExtra(
                                "KEY_SELECT_COUPONS_SELECTED",
                                Coupon::class.java
                            )
                        } else {
                            data?.getParcelableExtra("KEY_SELECT_COUPONS_SELECTED")
                        }
                    // RESULT_OK without a coupon extra does nothing, so the current coupon and
                    // price stay as they are.
                    if (couponData != null) {
                        supportPresenter.requestErrandPreOrder {
                            setCoupon(couponData)
                        }
                    }
                }
                // Result codes 1385 and 1386 both re-request with the coupon cleared. Any other
                // code, such as RESULT_CANCELED, leaves the order unchanged.
                1385 -> {
                    supportPresenter.requestErrandPreOrder { setCoupon(null) }
                }
                1386 -> {
                    supportPresenter.requestErrandPreOrder { setCoupon(null) }
                }
            }
        }

    override fun createViewBinding(): ErrandOrderActivityLayoutBinding {
        return ErrandOrderActivityLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<ErrandOrderPresenter> {
        return IPresenter.Factory {
            ErrandOrderPresenter()
        }
    }

    override fun getFragmentActivity(): FragmentActivity = this

    override fun initView(savedInstanceState: Bundle?) {
        // Back presses and the flBack button both end in finishPageBlock, so the caller gets the
        // same result either way.
        initBackPressedAction()
        initBottomSheetBehavior()
        val headYOffset = StatusBarUtils.getStatusBarHeight(this)
        // The left margin is 12dp and the top margin is the status-bar height plus 6dp, because
        // the full-screen theme draws under a transparent status bar. For example, a 63px status
        // bar at density 3 gives 63 + 18 = 81px.
        val margin = Pair(dp2px(12), headYOffset + dp2px(6))
        viewBinding.flBack.updateLayoutParams<ConstraintLayout.LayoutParams> {
            setMargins(margin.first, margin.second, 0, 0)
        }
        viewBinding.flBack.onNoDoubleClickListener {
            finishPageBlock()
        }
        viewBinding.flBack.background = shapeDrawable {
            setColor(getCompatColor(R.color.common_color_FFFFFF))
            setStroke(dp2px(1), getCompatColor(R.color.common_color_0D000000))
            setCornerRadius(dp2px(10f))
        }
        // Until a pre-order result comes in, the camera starts on the address coordinates stored
        // in ApplicationMemory; drawMap and changeMapCamera move it later.
        mapExtension = ErrandMapExtension(this, viewBinding.errandMapView).apply {
            moveCamera(
                LatLngCompat.fromLngLat(
                    ApplicationMemory.getInstance().getAddressLatitude(),
                    ApplicationMemory.getInstance().getAddressLongitude()
                )
            )
        }
        val orderTopGroupCardView = viewBinding.errandOrderTopGroupCard
        orderTopGroupCardView.setOnOrderTopGroupCardViewClickListener(object :
            OnErrandOrderTopGroupCardViewClickListener {
            override fun onErrandTimeClick(timeData: ErrandOrderTimeData) {
                ErrandSelectTimeDialogFragment.showDialog(
                    this@ErrandOrderActivity, supportFragmentManager,
                    timeData
                ) {
                    supportPresenter.requestErrandPreOrder {
                        // A blank time from the dialog still triggers a re-request but keeps the
                        // previous pickupTime.
                        if (it.pickupTime.isNotNullOrEmptyOrBlank()) {
                            pickupTime = it.pickupTime!!
                        }
                    }
                }
            }

            override fun onErrandGoodsAttrClick(
                itemTypes: List<ErrandItemTypesData>,
                itemWeight: ErrandItemWeightData
            ) {
                ErrandGoodsAttrDialogFragment.showDialog(
                    this@ErrandOrderActivity, supportFragmentManager, itemTypes, itemWeight
                ) { typeId, weightId ->
                    supportPresenter.requestErrandPreOrder { setItemInfo(typeId, weightId) }
                }
            }

            override fun onErrandTipsClick(amount: String) {
                supportPresenter.requestErrandPreOrder { tip = amount }
            }

            override fun onErrandRemarkClick(
                defaultRemark: String?,
                remarkInfo: ErrandRemarkInputInfoData?
            ) {
                ErrandRemarkDialogFragment.showDialog(
                    this@ErrandOrderActivity, supportFragmentManager, defaultRemark, remarkInfo
                ) {
                    supportPresenter.requestErrandPreOrder { remark = it }
                }
            }

            override fun onAddressClick(type: ErrandAddressType) {
                // The contact line is built as name, a space, then mobile, for example "Ann
                // 555123".
                mSelectAddressDelegate.startSelectAddressActivity(type) { data, addressType ->
                    supportPresenter.requestErrandPreOrder {
                        setAddress(
                            addressType,
                            ErrandAddressData(
                                data.addressId,
                                data.latitude,
                                data.longitude,
                                data.businessAddress,
                                data.name + " " + data.mobile
                            )
                        )
                    }
                }
            }

            override fun onAddressExchange(combinedAddressData: Pair<ErrandAddressViewData?, ErrandAddressViewData?>) {
                // Both sides are applied in one pre-order request, so the swap is priced once. A
                // side that is null, or has null addressData, is skipped.
                supportPresenter.requestErrandPreOrder {
                    combinedAddressData.first?.let { data ->
                        data.addressData?.let { addressData ->
                            setAddress(data.type, addressData)
                        }
                    }
                    combinedAddressData.second?.let { data ->
                        data.addressData?.let { addressData ->
                            setAddress(data.type, addressData)
                        }
                    }
                }
            }
        })
        viewBinding.ivLocation.onNoDoubleClickListener {
            changeMapCamera()
        }
        // This runs on every layout pass, so the peek height follows the top card's height. The
        // peek is card height + 10dp + 48dp; a 600px card at density 3 gives 600 + 30 + 144 =
        // 774px. When the map is hidden, the peek is the full screen height.
        viewBinding.errandOrderTopGroupCard.viewTreeObserver.addOnGlobalLayoutListener {
            var maxHeight =
                viewBinding.errandOrderTopGroupCard.height + dp2px(10) + dp2px(48)
            if (AuditSwitchManager.getInstance().isHiddenMapView) {
                maxHeight = ScreenUtil.getScreenHeightPx(this)
            }
            bottomSheetBehavior?.peekHeight = maxHeight
        }

        viewBinding.errandOrderPriceGroupCard.setOnErrandOrderPriceGroupCardViewClickListener(
            object :
                OnErrandOrderPriceGroupCardViewClickListener {
                override fun onCouponClick(coupon: ErrandCouponData?) {
                    // Coupons cannot be picked before the first pre-order response supplies a
                    // process id; the tap is silently ignored.
                    val processId = orderProcessId ?: return
                    ErrandOrderSelectCouponActivity.startActivity(
                        this@ErrandOrderActivity,
                        processId,
                        coupon?.couponId,
                        coupon?.typeName,
                        mSelectCouponActivityResultLauncher
                    )
                }
            })
        viewBinding.errandOrderBottomPayCard.setOnErrandBottomPayCardViewClickListener(object :
            OnErrandBottomPayCardViewClickListener {
            override fun onCreateOrderClick() {
                // The first lambda runs when validation passes and creates the order. The second
                // receives the offending view: the sheet is expanded first so the scroll can reach
                // that view.
                supportPresenter.checkSubmitErrandOrderParams(
                    viewBinding,
                    {
                        supportPresenter.requestErrandCreateOrder { }
                    },
                    {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                        viewBinding.nestedScrollView.smoothScrollToViewWithBehavior(it)
                    }
                )
            }
        })
        // In this mode the map and location button are hidden and the sheet fills the screen. The
        // sheet gets a flat grey background and a top padding of the status-bar height plus 52dp,
        // while the back button sits at the status-bar height plus 6dp.
        if (AuditSwitchManager.getInstance().isHiddenMapView) {
            val mapView = viewBinding.errandMapView
            mapView.visibility = View.GONE
            viewBinding.ivLocation.visibility = View.GONE
            val nestedScrollView = viewBinding.nestedScrollView
            // Guarded because updateLayoutParams casts to CoordinatorLayout.LayoutParams and would
            // throw a ClassCastException for any other parent type.
            if (nestedScrollView.layoutParams is CoordinatorLayout.LayoutParams) {
                nestedScrollView.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                    height = ScreenUtil.getScreenHeightPx(this@ErrandOrderActivity)
                }
                val top = headYOffset + dp2px(52)
                nestedScrollView.setPadding(0, top, 0, 0)
            }
            nestedScrollView.background = shapeDrawable {
                setColor(getCompatColor(R.color.common_color_F5F5F5))
            }
        }
    }

    private fun initBottomSheetBehavior() {
        // BottomSheetBehavior.from throws if nestedScrollView is not a CoordinatorLayout child
        // with a bottom-sheet behavior. The sheet cannot be hidden, so the price and pay content
        // always stays on screen.
        bottomSheetBehavior = BottomSheetBehavior.from(viewBinding.nestedScrollView).apply {
            isFitToContents = true
            isHideable = false
            halfExpandedRatio = 0.7f
            this.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // The camera is re-fitted to the addresses only once the sheet settles
                        // expanded or collapsed; dragging and settling states are only logged.
                        BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_COLLAPSED -> {
                            changeMapCamera()
                            FtLogger.e(TAG, "onStateChanged=$newState")
                        }
                        else -> {
                            FtLogger.e(TAG, "onStateChanged=$newState")
                        }
                    }

                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }

            })
            // The screen opens with the sheet fully expanded.
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun changeMapCamera() {
        // Uses the addresses currently shown in the top card, not the last pre-order response. The
        // list always has two entries, pickup then delivery, and either may be null.
        mapExtension?.setCameraPosition(viewBinding.errandOrderTopGroupCard.getCombinedAddressData().let {
            mutableListOf<ErrandAddressData?>(
                it.first?.addressData,
                it.second?.addressData
            )
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Default addresses are shown in the top card at once, then sent together in one pre-order
        // request. An entry without addressData is shown but not sent.
        ErrandCreateOrderMetrics.metricsIntentData(
            defaultPickupAddress, defaultDeliveryAddress
        )
        val topGroupCardView = viewBinding.errandOrderTopGroupCard
        defaultPickupAddress?.let { topGroupCardView.setAddressViewData(it) }
        defaultDeliveryAddress?.let { topGroupCardView.setAddressViewData(it) }
        supportPresenter.requestErrandPreOrder {
            defaultPickupAddress?.let { addressData ->
                addressData.addressData?.let { data ->
                    setAddress(addressData.type, data)
                }
            }
            defaultDeliveryAddress?.let { addressData ->
                addressData.addressData?.let { data ->
                    setAddress(addressData.type, data)
                }
            }
        }
    }

    /**
     * Full screen with a transparent status bar is why initView offsets flBack and the sheet
     * padding by the status-bar height.
     */
    override fun createThemeData(): ThemeData {
        return ThemeData.Builder()
            .setFullScreen(true)
            .setDarkMode(true)
            .setWindowBackgroundStyle(Color.WHITE)
            .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            .build()
    }

    private fun initBackPressedAction() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finishPageBlock()
                }
            })
    }

    /**
     * Always reports RESULT_OK, even when the user simply backs out. flBack, the back dispatcher
     * and onOrderProcessIdExpired all use it.
     */
    private val finishPageBlock: () -> Unit = {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onRequestPreOrderSuccess(orderData: ErrandPreOrderData) {
        // Steps run in this order: cards, then the map, then
        // autoShowErrandGoodsAttrDialogFragment. That last step must see the old orderProcessId
        // before it overwrites it.
        viewBinding.errandOrderTopGroupCard.updateViewWithData(orderData)
        viewBinding.errandOrderPriceGroupCard.updateViewWithData(orderData)
        viewBinding.errandOrderBottomPayCard.updateViewWithData(orderData.getTotalPrice())
        mapExtension?.drawMap(orderData.pickupAddress, orderData.dropOffAddress)
        autoShowErrandGoodsAttrDialogFragment(orderData)
    }

    /**
     * 第一次进入页面，默认拉起一次商品属性弹层
     */
    private fun autoShowErrandGoodsAttrDialogFragment(orderData: ErrandPreOrderData) {
        when {
            // Opens only on the first response, while orderProcessId is still null or blank, and
            // only when no goods attribute is selected by default. On later responses the stored
            // id blocks it.
            orderProcessId.isNullOrEmptyOrBlank() && (orderData.itemInfo == null || orderData.itemInfo?.defaultSelected == null) -> {
                viewBinding.errandOrderTopGroupCard.showErrandGoodsAttrDialogFragment()
            }
            else -> {
            }
        }
        // Stored after the check. If a response carries a null or blank id, the next response is
        // again treated as the first one.
        orderProcessId = orderData.confirmOrderProcessId
    }

    override fun buildErrandOrderRequest(): ErrandCreateOrderRequest {
        // Carries the latest process id, which may still be null, plus the payment SDK's client
        // metadata for this activity.
        return createErrandOrderRequest {
            confirmOrderProcessId = orderProcessId
            paymentParam = PaymentSDKManagerV2.getClientMetadata(this@ErrandOrderActivity)
        }
    }

    /**
     * The process id can no longer be used, so any message is shown and the screen closes with
     * RESULT_OK.
     */
    override fun onOrderProcessIdExpired(msg: String?) {
        if (msg.isNotNullOrEmptyOrBlank()) {
            showToast(msg)
        }
        finishPageBlock.invoke()
    }

    /**
     * Unlike an expired process id, the screen stays open, and the top card receives the new
     * pickup time options.
     */
    override fun onPickupTimeExpired(msg: String?, pickupTimes: ErrandOrderTimeData) {
        if (msg.isNotNullOrEmptyOrBlank()) {
            showToast(msg)
        }
        viewBinding.errandOrderTopGroupCard.onPickupTimeExpired(pickupTimes)
    }

    override fun startOrderCompleteActivity(orderSn: String?, data: OrderPaySuccessModel?) {
        // A null order number becomes an empty string. This screen finishes right after launching
        // the success pop-up, so back does not return to it.
        OrderPaySuccessPopActivity.startOrderPaySuccessPopActivity(this, orderSn.orEmpty(), data)
        finish()
    }
    /**
     * 返回到订单列表页面
     */
    override fun startOrderListActivity() {
        // The bundle tells the main page, reached through the "/app/skip/main_v2" route, to open
        // the history order list. This activity is not finished here.
        val intent = Bundle()
        intent.putParcelable(
            "KEY_MAIN_INTENT_DATA",
            MainIntentBean.changeToHistoryOrderList()
        )
        JustRouter.getInstance().withBundle(intent)
            .path("/app/skip/main_v2").navigation(this)
    }

}
