/*
 * Implements FeatureMainProvider so that code which only knows that interface can open
 * customer-app screens, build their Intents and placeholder views, and reach app-wide singletons.
 * Most methods forward to one static starter or singleton; others assemble page models or Intents
 * with string-keyed extras, and the result readers turn a returned Intent back into a JSON string
 * or a plain map. Order creation uses a round trip: a create…Intent method builds the Intent, the
 * caller launches it, and a matching getSelected… method decodes the result. Shared state, such as
 * the remark cache, address cache, app config and restaurant subscription, lives in outside
 * singletons, never in this class.
 */
package com.ca.jalvabex.customer

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.json.JsonParseUtils
import ca.jalvabex.android.login.BaseLoginActivity
import ca.jalvabex.android.udesk.UDeskManager
import ca.jalvabex.android.web_frame.IWebUrlConfig
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.toJson
import ca.jalvabex.common.ktx.toInt2
import com.library.okhttp3.log.LoggerInterceptor
import com.ca.jalvabex.customer.app.restaurantdetail.window.ActivitySubmitWindowDelegate

import com.ca.jalvabex.customer.app.address.model.BulkAddressBean
import com.ca.jalvabex.customer.app.address_v2.cache.AddressCacheUtils
import com.ca.jalvabex.customer.app.couponsV2.view.MemberSelectCouponsActivity
import com.ca.jalvabex.customer.app.couponsV2.view.OrderPackageCouponsDetailActivity
import com.ca.jalvabex.customer.app.groupdelivery.view.CorporateDiningActivity
import com.ca.jalvabex.customer.app.im.helper.IMSdkHelper
import com.ca.jalvabex.customer.app.mainv2.utils.LinkSkipHelper
import com.ca.jalvabex.customer.app.market.home.view.MarketHomeActivity
import com.ca.jalvabex.customer.app.market.home.view.MarketHomePageModel
import com.ca.jalvabex.customer.app.order.usecase.request.OrderRequestEntity
import com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.VoucherOrderSelectedActivity
import com.ca.jalvabex.customer.app.p_order.create.view.OrderProxyPaymentActivity
import com.ca.jalvabex.customer.app.p_restaurant.checkorder.SubmitOrderDelegate
import com.ca.jalvabex.customer.app.p_restaurant.common.model.getRecommendRestaurantItemModule
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.view.ChFoldedEvaluateActivity
import com.ca.jalvabex.customer.app.p_restaurant.evaluate.common.view.EvaluateRecommendGoodsActivity
import com.ca.jalvabex.customer.app.payresult_v2.view.OrderPaySuccessPopActivity
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailRequestModel
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailUIModel
import com.ca.jalvabex.customer.app.restaurantdetail.view.GoodsDetailV2Activity
import com.ca.jalvabex.customer.app.restaurantdetail_ch.RestaurantDetailRoute
import com.ca.jalvabex.customer.app.restaurantdetail_ch.ktl.CategoryIconType
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailPageModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch.observer.RestaurantSingleTaskSubscription
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantBatchLotAddressActivity
import com.ca.jalvabex.customer.app.userinfo.view.UpdateUserMobileActivity
import com.ca.jalvabex.customer.app.userinfo.view.UserAuthenticationInfoActivity
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.bean.PlaceholderBean
import com.ca.jalvabex.customer.bean.PlaceholderClass
import com.ca.jalvabex.customer.bean.PlaceholderListener
import com.ca.jalvabex.customer.business.note.FillInNoteActivity
import com.ca.jalvabex.customer.manager.AppLinkAddress
import com.ca.jalvabex.customer.manager.PlaceholderViewManager
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.datastore.BuildConfigDelegate
import com.ca.jalvabex.datastore.order.OrderRemarkMemoryCacheUtil
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.customer.app.address_v2.cache.LocationStateEnum
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.order.create.SubmitOrderInterface2
import com.ca.jalvabex.customer.app.orderdetail.model.OrderTxnBean
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel
import com.ca.jalvabex.model.restaurant.evaluate.ChFoldedEvaluateModule
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateRecommendGoodsModule
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.ca.jalvabex.model.restaurant.evaluate.RestaurantEvaluateModule
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartItemBean
import com.ca.jalvabex.model.restaurant.search.RecommendMerchantModule
import com.ca.jalvabex.model.user.CorporateDiningModel
import com.chuckerteam.chucker.api.ChuckerInterceptor

import okhttp3.Interceptor

/**
 * Holds no instance fields, so every call works only on its arguments, fresh objects and outside
 * singletons.
 */
class FeatureMainProviderImpl : FeatureMainProvider {

    override fun startMemberSelectCouponsActivity(
        launcher: ActivityResultLauncher<Intent>,
        context: Context, primeType: String?
    ) {
        // The launcher must already be registered by the caller, because androidx only delivers a
        // result through a launcher registered before the lifecycle reaches STARTED.
        MemberSelectCouponsActivity.startActivityForResult(launcher, context, primeType)
    }

    override fun startLinkSkip(context: Context, link: String?) {
        LinkSkipActivityManager.skipActivity(context, link)
    }

    override fun getCommonServerErrorView(
        context: Context,
        showAgainButton: Boolean,
        clickBlock: () -> Unit
    ): View {
        // The constructor argument is a fixed code; only the button visibility changes from call
        // to call.
        val data = PlaceholderBean(9)
        data.isShowBtn = showAgainButton
        // PlaceholderViewManager is returned as the View itself, and the lambda adapts the Kotlin
        // callback to PlaceholderListener so each button click runs clickBlock.
        return PlaceholderViewManager(context, data, PlaceholderListener { clickBlock() })
    }

    override fun startUDeskActivity(context: Context, source: String) {
        // The conversation data carries exactly one key, "source", holding the caller's value.
        val data = HashMap<String, String>()
        data["source"] = source
        UDeskManager.getInstance().startUDeskConversation(context, data)
    }

    override fun getAppLauncherIcon(): Int {
        return R.mipmap.ft_launcher
    }

    override fun getLoginBaseActivityClass(): Class<*> {
        return BaseLoginActivity::class.java
    }

    override fun startEvaluateRecommendGoodsActivity(
        context: Context,
        model: EvaluateRecommendGoodsModule
    ) {
        EvaluateRecommendGoodsActivity.startEvaluateRecommendGoodsActivity(context, model)
    }

    override fun startChFoldedEvaluationActivity(context: Context, model: ChFoldedEvaluateModule) {
        ChFoldedEvaluateActivity.startChFoldedEvaluationActivity(context, model)
    }

    override fun getPlaceholderView(
        context: Context,
        data: PlaceholderBean,
        listener: PlaceholderClass?
    ): View {
        return PlaceholderViewManager(context, data, listener)
    }

    override fun formEvaluateSkipToGoodsDetailActivity(
        context: Context,
        data: RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO,
        module: RestaurantEvaluateModule?
    ) {
        // When module is null, the session id, sn, restaurant id, rTraceId and cartId become null
        // and the shipping type falls back to 1. For example, a review with no module opens goods
        // detail with shippingType 1 and only the goods id and trace id from data.
        val pageModel = GoodsDetailPageModel.Builder()
            .setPursuitSessionId(module?.pursuitSessionId)
            .setModel(0).apply {
                // The request and UI models are set inside apply on the page builder, so they are
                // attached before build() runs.
                val request = GoodsDetailRequestModel.Builder()
                    .setSn(module?.sn)
                    .setRestaurantId(module?.restaurantId)
                    .setGoodsId(data.goodsId)
                    .setShippingType(module?.shippingType ?: 1)
                    .setGTraceId(data.gTraceId)
                    .setRTraceId(module?.rTraceId)
                    .setCartId(module?.cartId)
                    .build()
                setRequestModel(request)
                setUiModel(
                    GoodsDetailUIModel.Builder()
                        .setGoodsName(data.goodsName)
                        .setGoodsPhotoUrl(data.pic)
                        .setCouldSubmitOrder(true)
                        .build()
                )
            }
        // The page model is built only here, after the apply block has filled the builder.
        GoodsDetailV2Activity.startGoodsDetailActivity(context, pageModel.build())
    }

    override fun showChangeAddressDialog(
        context: Context?,
        appLinkAddress: AppLinkAddress,
        link: String?,
        isDeepLink: Boolean
    ) {
        LinkSkipHelper.instants.showChangeAddressDialog(context, appLinkAddress, link)
    }

    /**
     * Delegates to the extension on MiniRestaurantItemBean, so the field mapping lives there.
     */
    override fun convertRecommendRestaurantItemModule(restaurantData: MiniRestaurantItemBean): RecommendMerchantModule {
        return restaurantData.getRecommendRestaurantItemModule()
    }

    override fun formMaxShoppingCartSkipToRestaurantDetailActivity(
        context: Context,
        data: MaxShoppingCartItemBean,
        goodData: MaxShoppingCartItemBean.CardItemsBean?
    ) {
        // Routing order matters: the supermarket check runs first, so a supermarket item with a
        // restLink still opens the market home. Only a non-supermarket item with a non-blank
        // restLink goes to the generic link router; all other items open restaurant detail.
        if (data.isSuperMarket()) {
            val pageModel = MarketHomePageModel.Builder().apply {
                restId = data.restaurantId
                // The goods id comes from goodData, so a null goodData opens the store without a
                // preselected goods item.
                goodId = goodData?.skuId
                currentShippingType = data.shippingType.toString()
                rTraceId = data.getrTraceId()
                // A cart entry is never treated as a reorder on this path.
                isOrderAgain = false
                sn = data.bulkDeliverySn
            }.build()
            MarketHomeActivity.startMarketHome(context, pageModel)
        } else if (data.restLink.isNotNullOrEmptyOrBlank()) {
            LinkSkipActivityManager.skipActivity(
                context, data.restLink,
                data.shippingType.toString()
            )
        } else {
            val pageModel = RestaurantDetailPageModel.Builder()
                .setRestaurantId(data.restaurantId)
                .setGoodId(goodData?.skuId)
                .setShippingType(data.shippingType.toInt2(1))
                .setSn(data.bulkDeliverySn)
                .setFromAgainOrder(false)
                .setRTraceId(data.getrTraceId())
                .build()
            RestaurantDetailRoute.getInstance().startRestaurantDetailActivity(context, pageModel)
        }
    }

    override fun formTakeAwayMerchantCardSkipToRestaurantDetailActivity(
        context: Context,
        data: MiniRestaurantItemBean
    ) {
        // Uses the same three-way routing as the cart entry, but tests appLink with isHaveValue
        // and takes the sn from groupConfigSn. A card carries no goods id, so no goods item is
        // preselected.
        if (data.isSuperMarket()) {
            val pageModel = MarketHomePageModel.Builder().apply {
                restId = data.restaurantId
                currentShippingType = data.currentShippingType.toString()
                rTraceId = data.rTraceId
                sn = data.groupConfigSn
            }.build()
            MarketHomeActivity.startMarketHome(context, pageModel)
        } else if (data.appLink.isHaveValue()) {
            LinkSkipActivityManager.skipActivity(
                context, data.appLink,
                data.currentShippingType.toString()
            )
        } else {
            val pageModel = RestaurantDetailPageModel.Builder()
                .setRestaurantId(data.restaurantId)
                .setShippingType(data.currentShippingType ?: 1)
                .setFromAgainOrder(false)
                .setSn(data.groupConfigSn)
                .setRTraceId(data.rTraceId)
                .build()
            RestaurantDetailRoute.getInstance().startRestaurantDetailActivity(context, pageModel)
        }
    }

    override fun getMiniProgramEnv(): Int {
        return BuildConfigDelegate.MINI_PROGRAM_ENV
    }

    override fun initSubmitOrderDelegate(activity: FragmentActivity): SubmitOrderInterface2 {
        // Each call builds a new delegate pair bound to the given activity, so a result should not
        // be reused for another activity.
        return SubmitOrderDelegate(ActivitySubmitWindowDelegate(activity))
    }

    override fun getUnreadMessageForSession(sessionId: String): Int {
        return IMSdkHelper.getInstance().getUnreadMessageForSession(sessionId)
    }

    override fun isHideLocalLifeEntrance(): Boolean {
        return AuditSwitchManager.getInstance().isHideLocalLifeEntrance
    }

    override fun getWebUrlConfig(): IWebUrlConfig {
        return WxAppIdInitiate.getWebUrlConfig()
    }

    /**
     * Returns a new list on each call, with the logging interceptor first and Chucker second.
     * Chucker records HTTP traffic for in-app inspection and is bound to the application context.
     */
    override fun getDebugInterceptors(): MutableList<Interceptor> {
        val interceptors = mutableListOf<Interceptor>()
        interceptors.add(LoggerInterceptor())
        interceptors.add(ChuckerInterceptor(FTApplication.getApp()))
        return interceptors
    }

    override fun getEnvTagFormatInterceptor(): Interceptor {
        return WxAppIdInitiate.getEnvTagFormatInterceptor()
    }


    /**
     * Any tag that matches none of the seven enum tags, including an empty string, maps to
     * ic_category_other. Every branch returns a resource id, so this never returns null even
     * though the return type allows it.
     */
    override fun getCategoryIconType(iconType: String): Int? {
        // Matching uses string equality against each tag in order, so the first equal tag wins.
        return when (iconType) {
            CategoryIconType.RECOMMEND.tag -> R.mipmap.ic_category_recommend
            CategoryIconType.LOOK.tag -> R.mipmap.ic_category_look
            CategoryIconType.HAVE_PURCHASED.tag -> R.mipmap.ic_category_have_purchased
            CategoryIconType.SALES_WITH_PRESENT.tag -> R.mipmap.ic_category_sales_with_present
            CategoryIconType.PREFERENCE.tag -> R.mipmap.ic_category_preference
            CategoryIconType.BUY_AND_OFF.tag -> R.mipmap.ic_category_buy_and_off
            CategoryIconType.POINTS_PRODUCT.tag -> R.mipmap.restaurant_category_integral
            else -> R.mipmap.ic_category_other
        }
    }

    override fun startCorporateDiningActivity(context: Context, groupSn: String?, data: CorporateDiningModel?) {
        CorporateDiningActivity.launcherActivity(context, groupSn, data)
    }

    override fun createBatchLotAddressIntent(
        context: Context,
        restaurantId: String?,
        groupConfigSn: String?
    ): Intent {
        // getIntent takes groupConfigSn before restaurantId, the reverse of this method's
        // parameter order.
        return RestaurantBatchLotAddressActivity.getIntent(context, groupConfigSn, restaurantId)
    }

    override fun getSelectedAddressJson(data: Intent?): String? {
        // API 33 and above use the type-checked getParcelableExtra overload; older versions use
        // the deprecated one and cast. With a null Intent or a missing "addressId" extra, both
        // paths return null.
        val parcelableExtra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data?.getParcelableExtra("addressId", BulkAddressBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            data?.getParcelableExtra<Parcelable>("addressId") as BulkAddressBean?
        }
        // The address is handed back as JSON, so callers need not depend on BulkAddressBean.
        return parcelableExtra?.toJson()
    }

    override fun createOrderProxyPaymentIntent(
        context: Context,
        paymentOrderId: String,
        orderSn: String
    ): Intent {
        // The proxy payment screen reads the order from "key_proxy_order_info". The page-source
        // extra marks that it was opened from order creation.
        return Intent(context, OrderProxyPaymentActivity::class.java).apply {
            val bean = OrderTxnBean(paymentOrderId, null, orderSn)
            putExtra("key_proxy_order_info", bean)
            putExtra(
                "key_proxy_order_page_source",
                PAGE_SOURCE_ORDER_CREATE
            )
        }
    }

    override fun createOrderRemarkIntent(
        context: Context,
        defaultRemark: String?,
        remarkHint: String?,
        remarkList: List<String>?,
        restaurantId: String?
    ): Intent {
        // These extra keys must match the ones FillInNoteActivity reads, because they are plain
        // strings with no shared constant.
        return Intent(context, FillInNoteActivity::class.java).apply {
            putExtra("KEY_FILL_NOTE_CONTENT", defaultRemark)
            putExtra("KEY_FILL_NOTE_CONTENT_HINT", remarkHint)
            // The list is copied because putStringArrayListExtra needs an ArrayList. A null list
            // stays null, so the extra is stored as null.
            val remarkTagList = remarkList?.let { ArrayList(it) }
            putStringArrayListExtra("KEY_FILL_NOTE_REMARK_TAGS", remarkTagList)
            putExtra("KEY_FILL_NOTE_REMARK_RESTAURANT_ID", restaurantId)
        }
    }

    override fun createOrderVoucherCouponIntent(
        context: Context,
        orderRequest: Map<String, Any?>
    ): Intent {
        // The map becomes an OrderRequestEntity by serializing it to JSON and parsing it back. If
        // parsing yields null, an empty built entity is used instead, so the activity always
        // receives a KEY_SELECT_COUPON extra.
        val requestEntity = JsonParseUtils.parseObjectJson(
            JsonParseUtils.parseObjectToJson(orderRequest),
            OrderRequestEntity::class.java
        ) ?: OrderRequestEntity.Builder().build()
        return Intent(context, VoucherOrderSelectedActivity::class.java).apply {
            putExtra("KEY_SELECT_COUPON", requestEntity)
        }
    }

    override fun getSelectedVoucherCouponResult(
        resultCode: Int,
        data: Intent?
    ): Map<String, Any?>? {
        // Only result code 16401 counts as a selection. Any other code, including RESULT_CANCELED,
        // returns null.
        if (resultCode != 16401) {
            return null
        }
        val selectedCoupon =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data?.getParcelableExtra(
                    "KEY_SELECT_COUPONS_SELECTED", Coupon::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                data?.getParcelableExtra<Parcelable>("KEY_SELECT_COUPONS_SELECTED") as Coupon?
            }
        // The map always holds all four keys, and values are null when the coupon or package extra
        // is absent.
        return mutableMapOf<String, Any?>().apply {
            put(KEY_SELECTED_VOUCHER_COUPON_ID, selectedCoupon?.id)
            put(KEY_SELECTED_VOUCHER_COUPON_TYPE, selectedCoupon?.typeName)
            put(
                KEY_SELECTED_COUPON_PACKAGE_ID,
                data?.getStringExtra("KEY_SELECT_COUPON_PACKAGEID")
            )
            // Example: no coupon, or a blank id, gives true, so the flag is 1. A coupon with id
            // "A1" gives false, so the flag is 0.
            val usedCartAmountDiscount = selectedCoupon?.id.isNullOrBlank()
            put(KEY_NOT_USE_MERCHANT_COUPON, if (usedCartAmountDiscount) 1 else 0)
        }
    }

    override fun createUserBindMobileIntent(context: Context): Intent {
        return Intent(context, UpdateUserMobileActivity::class.java)
    }

    override fun loadOrderRemarkCache(restaurantId: String?): String? {
        // Reads the remark cached for that restaurant id from the in-memory store that
        // handleOrderCreateSuccess clears.
        return OrderRemarkMemoryCacheUtil.getInstance().getOrderRemark(restaurantId)
    }

    override fun cacheOrderShippingAddressId(addressId: Long?) {
        // A null id is forwarded unchanged to the app config.
        FTApplication.getConfig().setOrderShippingAddressIdCache(addressId)
    }

    override fun createUserIdentityVerifyIntent(context: Context): Intent {
        return Intent(context, UserAuthenticationInfoActivity::class.java)
    }

    override fun handleOrderCreateSuccess(latitude: Double?, longitude: Double?) {
        // The remark cache is cleared before the location is handled, so it is emptied even when
        // no coordinates are given.
        OrderRemarkMemoryCacheUtil.getInstance().clearOrderRemark()
        // Both coordinates must be present; if either is null, nothing is written to the address
        // cache.
        if (latitude != null && longitude != null) {
            AddressCacheUtils.getInstance()
                .putAddress(LocationStateEnum.LOCATION_STATUS_ENUM_4.state, latitude, longitude)
        }
    }

    override fun startOrderPackageCouponsDetail(context: Context, packageId: String) {
        OrderPackageCouponsDetailActivity.startOrderPackageDetailActivity(context, packageId)
    }

    override fun notifyOrderCreateChangeShippingType(
        restaurantId: String,
        shippingType: Int
    ) {
        // Publishes through the shared RestaurantSingleTaskSubscription, keyed by restaurant id
        // and shipping type, so subscribers outside the order-create flow see the change.
        RestaurantSingleTaskSubscription.getInstance()
            .notifyChangeShippingType(restaurantId, shippingType)
    }

    override fun notifyOrderCreateShopCartRefresh(restaurantId: String, shippingType: Int) {
        // Uses the same subscription as notifyOrderCreateChangeShippingType, but sends a refresh
        // instead of a shipping-type change.
        RestaurantSingleTaskSubscription.getInstance().notifyReFresh(restaurantId, shippingType)
    }

    override fun startCreateOrderComplete(
        context: Context,
        orderSn: String,
        data: OrderPaySuccessModel?
    ) {
        OrderPaySuccessPopActivity.startOrderPaySuccessPopActivity(context, orderSn, data)
    }

    /**
     * These constants are private, so any code reading the map from getSelectedVoucherCouponResult
     * must use the same literal strings.
     */
    private companion object {
        /**
         * Extra value that createOrderProxyPaymentIntent puts under "key_proxy_order_page_source".
         */
        @Deprecated("卷相关类和方法会在之后版本移除")
        const val PAGE_SOURCE_ORDER_CREATE = "page_source_order_create"

        //选择的卷ID
        @Deprecated("卷相关类和方法会在之后版本移除")
        const val KEY_SELECTED_VOUCHER_COUPON_ID = "selectedVoucherCouponId"

        //选择的卷类型
        @Deprecated("卷相关类和方法会在之后版本移除")
        const val KEY_SELECTED_VOUCHER_COUPON_TYPE = "selectedVoucherCouponType"

        //选择的礼包ID
        @Deprecated("卷相关类和方法会在之后版本移除")
        const val KEY_SELECTED_COUPON_PACKAGE_ID = "selectedCouponPackageId"

        //是否不使用店铺卷
        @Deprecated("卷相关类和方法会在之后版本移除")
        const val KEY_NOT_USE_MERCHANT_COUPON = "notUseMerchantCoupon"
    }
}
