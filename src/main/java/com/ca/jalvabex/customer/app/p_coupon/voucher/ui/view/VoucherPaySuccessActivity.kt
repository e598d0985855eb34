/*
 * Shows the result screen after a voucher purchase, with one card for the bought voucher and one
 * for its restaurant. The static launcher puts the order, restaurant and shipping-type strings
 * into the intent extras, and the delegated properties read them back. initView wires the toolbar
 * and back handling. initData then asks the presenter for the purchase details, and the presenter
 * answers through paySuccessData, which fills both cards. Every way of leaving through back
 * finishes with the same fixed result code. The restaurant button routes to either the market home
 * or the restaurant detail screen.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.toInt2
import ca.jalvabex.common.ui.image.getDefaultGoodsImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity
import com.ca.jalvabex.customer.app.market.home.view.MarketHomePageModel
import com.ca.jalvabex.customer.app.p_coupon.voucher.VoucherPaySuccessContact
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.presenter.VoucherPaySuccessIPresenter
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model.VoucherPaySuccessBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.databinding.VoucherActivityPaySuccessLayoutBinding
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

/**
 * The view side of the pay-success contract: the base class supplies viewBinding and
 * supportPresenter from createViewBinding and createFactory.
 */
class VoucherPaySuccessActivity : KTXSupportBaseActivity<VoucherActivityPaySuccessLayoutBinding,VoucherPaySuccessIPresenter>(),VoucherPaySuccessContact.View {

    /** 优惠券卡片背景*/
    private val couponDrawable: GradientDrawable by lazy {
        // Built lazily so the Activity context exists when the colours are resolved, and built
        // once per Activity instance.
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                ContextCompat.getColor(this@VoucherPaySuccessActivity, R.color.common_color_FDEFEC),
                ContextCompat.getColor(this@VoucherPaySuccessActivity, R.color.common_color_FFFFFF))
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            cornerRadius = dp2px(12f)
        }
    }

    /** 餐厅卡片背景*/
    private val restaurantDrawable: GradientDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(this@VoucherPaySuccessActivity, R.color.common_color_FFFFFF)
            cornerRadius = dp2px(12f)
        }
    }

    /** 去餐厅按钮背景*/
    private val goToRestaurantBtnDrawable: GradientDrawable by lazy {
        shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            color = ContextCompat.getColor(this@VoucherPaySuccessActivity, R.color.color_13C2C2)
            cornerRadius = dp2px(19.5f)
        }
    }

    companion object {
        const val DATA_ORDER_SN = "orderSn"
        const val DATA_SHIPPING_TYPE = "shippingType"
        const val DATA_RESTAURANT_SN = "restaurantSn"

        /**
         * Starts the screen only through an ActivityResultLauncher, so the caller receives the
         * code set in finishForResult. A null context returns at once, and a null launcher means
         * nothing is started, with no error. Null strings are still stored as extras.
         */
        fun startVoucherPaySuccessActivityForResult(context: Context?,
                                                    launcher: ActivityResultLauncher<Intent>?,
                                                    orderSn: String?,
                                                    restaurantSn: String?,
                                                    shippingType:String?) {
            context ?: return
            val intent = Intent(context, VoucherPaySuccessActivity::class.java)
            intent.putExtras(bundleOf(DATA_ORDER_SN to orderSn,DATA_RESTAURANT_SN to restaurantSn,DATA_SHIPPING_TYPE to shippingType))
            launcher?.launch(intent)
        }
    }

    /**orderSn*/
    private val intentOrderSn: String? by IntentStringProperty(DATA_ORDER_SN)
    /**
     * Read from the extras on access; it is null when the caller passed null or omitted it.
     */
    private val intentRestaurantSn: String? by IntentStringProperty(DATA_RESTAURANT_SN)

    private val intentShippingType: String? by IntentStringProperty(DATA_SHIPPING_TYPE)

    override fun createViewBinding():VoucherActivityPaySuccessLayoutBinding{
        return VoucherActivityPaySuccessLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<VoucherPaySuccessIPresenter>? {
        return object : IPresenter.Factory<VoucherPaySuccessIPresenter> {
            override fun create(): VoucherPaySuccessIPresenter {
                return VoucherPaySuccessIPresenter()
            }
        }
    }

    override fun supportAutoSize(): Boolean = false

    /**
     * Only sets up chrome here; card content waits for the presenter's reply in paySuccessData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initToolbar()
        initOnBackPressed()

    }


    override fun initData(savedInstanceState: Bundle?) {
        // The order number may be null and is passed through unchanged; the presenter is expected
        // to call paySuccessData with the result.
        supportPresenter.requestVoucherPaySuccess(intentOrderSn)
    }

    /**手机系统等返回事件*/
    private fun initOnBackPressed() {
        // Enabled from the start and bound to this Activity's lifecycle, so system back always
        // goes through finishForResult instead of the default finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishForResult()
            }
        })
    }

    private fun initToolbar() {
        viewBinding.cbVoucherPaySuccessTitle.apply {
            setBgColor(ContextCompat.getColor(this@VoucherPaySuccessActivity, R.color.common_color_FFFFFF))
            setLeftImage(R.mipmap.ic_arrow_left_back)
            setTitleClickListener(object : CusToolBar.ClickListener{
                override fun onLeftClickCallback() {
                    // The toolbar arrow takes the same exit path as system back, so the caller
                    // sees one result code either way.
                    finishForResult()
                }

                override fun onRightClickCallback() {

                }
            })
        }
    }

    /**
     * Callback from the presenter. The restaurant name titles the toolbar and also appears in the
     * restaurant card.
     */
    override fun paySuccessData(data: VoucherPaySuccessBean) {
        viewBinding.cbVoucherPaySuccessTitle.setCenterTitle(data.restaurant?.name)
        initCouponCardView(data)
        initRestaurantCardView(data)
    }

    private fun initCouponCardView(data: VoucherPaySuccessBean) {
        viewBinding.clVoucherPaySuccessCouponCard.background = couponDrawable
         // The restaurant logo serves as the voucher thumbnail too, so a missing restaurant leaves
         // both images on the default request options.
         viewBinding.ivVoucherPaySuccessCouponPhoto.loadThumbnail(data.restaurant?.logo,requestOptions = getDefaultGoodsImageRequestOptions())
        viewBinding.tvVoucherPaySuccessCouponName.text = data.getPackageCouponName(this)
        viewBinding.tvVoucherPaySuccessTime.text = data.packageExplain
    }

    private fun initRestaurantCardView(data: VoucherPaySuccessBean) {
        viewBinding.llVoucherPaySuccessRestaurantCard.background = restaurantDrawable
        viewBinding.tvVoucherPaySuccessSkipRestaurant.background = goToRestaurantBtnDrawable
        viewBinding.ivVoucherPaySuccessRestaurantPhoto.loadThumbnail(data.restaurant?.logo, requestOptions = getDefaultGoodsImageRequestOptions())
        viewBinding.tvVoucherPaySuccessRestaurantName.text = data.restaurant?.name
        viewBinding.tvVoucherPaySuccessRestaurantInfo.text = data.restaurantInfo
         // The listener is set on each paySuccessData call, and the no-double-click wrapper keeps
         // a quick double tap from opening the detail screen twice.
         viewBinding.tvVoucherPaySuccessSkipRestaurant.onNoDoubleClickListener {
             goToRestaurantDetail(data)
         }
        viewBinding.llVoucherPaySuccessCoupons.onNoDoubleClickListener {
            // Tapping the coupons row opens the voucher list without finishing this screen or
            // setting a result.
            VoucherListActivity.startVoucherListActivity(this)
        }
    }

    private fun goToRestaurantDetail(data: VoucherPaySuccessBean) {
        // For example, a bean with isSuperMarket true opens the market home; otherwise the
        // restaurant detail opens. Both get the same restaurant id, restaurant sn and trace id.
        if(data.isSuperMarket){
            val builder = MarketHomePageModel.Builder().apply {
                restId = data.restaurantId
                // The market model takes the shipping type as a string, with "1" when the extra is
                // null.
                currentShippingType = intentShippingType?:"1"
                rTraceId = data.restaurant?.rTraceId
                sn = intentRestaurantSn
            }
            MarketHomeActivity.startMarketHome(this, builder.build())
        }else{
            val builder = RestaurantDetailPageModel.Builder().apply {
                setRestaurantId(data.restaurantId)
                // The detail model takes an integer, passing 1 as toInt2's fallback, which matches
                // the market branch's "1" default.
                setShippingType(intentShippingType.toInt2(1))
                // Marks this visit as not coming from a repeat order.
                setFromAgainOrder(false)
                setSn(intentRestaurantSn)
                setRTraceId(data.restaurant?.rTraceId)
            }
            RestaurantDetailRoute.instance
                .startRestaurantDetailActivity(this, builder.build())
        }

    }


    /**finish方法*/
    private fun finishForResult() {
        // Sets a fixed result code for the launcher before closing; both back paths reach here.
        setResult(28674)
        finish()
    }

}
