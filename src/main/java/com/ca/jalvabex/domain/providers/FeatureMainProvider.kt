/*
 * Declares the main feature contract: entry points that other modules call to open screens, build
 * Intents for the caller to launch, and read values back out of returned Intents. It also supplies
 * views, caches order-related values, and hands out OkHttp interceptors and app settings such as
 * the launcher icon and a login activity class. Results come back in three ways: as return values,
 * through callbacks, or through an ActivityResultLauncher that the caller passes in. The interface
 * holds no state of its own apart from one result-code constant in its companion object.
 */
package com.ca.jalvabex.domain.providers

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.web_frame.IWebUrlConfig
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.customer.bean.PlaceholderBean
import com.ca.jalvabex.customer.bean.PlaceholderClass
import com.ca.jalvabex.customer.manager.AppLinkAddress
import com.ca.jalvabex.model.order.create.SubmitOrderInterface2
import com.ca.jalvabex.model.order.success.OrderPaySuccessModel
import com.ca.jalvabex.model.restaurant.evaluate.ChFoldedEvaluateModule
import com.ca.jalvabex.model.restaurant.evaluate.EvaluateRecommendGoodsModule
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean
import com.ca.jalvabex.model.restaurant.evaluate.RestaurantEvaluateModule
import com.ca.jalvabex.customer.app.maxcart.model.MaxShoppingCartItemBean
import com.ca.jalvabex.model.restaurant.search.RecommendMerchantModule
import com.ca.jalvabex.model.user.CorporateDiningModel
import com.ca.jalvabex.spi.IProvider
import okhttp3.Interceptor

interface FeatureMainProvider : IProvider {

    fun initSubmitOrderDelegate(activity: FragmentActivity): SubmitOrderInterface2;

    fun startOrderPackageCouponsDetail(context: Context, packageId: String);

    /**
     * The result is not returned here; it arrives through the callback registered on the supplied
     * launcher. primeType may be null.
     */
    fun startMemberSelectCouponsActivity(
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        primeType: String?
    );

    fun startLinkSkip(context: Context, link:String?);

    /**
     * Takes an activity result code and an optional Intent and turns them into a string-keyed map.
     * Both the map and its values are nullable, so callers must handle null.
     */
    fun getSelectedVoucherCouponResult(resultCode: Int, data: Intent?): Map<String, Any?>?

    fun getPlaceholderView(context: Context, data: PlaceholderBean, listener: PlaceholderClass?): View?;

    fun loadOrderRemarkCache(restaurantId: String?): String?

    fun createOrderRemarkIntent(context: Context, defaultRemark: String?, remarkHint: String?, remarkList: List<String>?,restaurantId:String?): Intent

    fun notifyOrderCreateShopCartRefresh(restaurantId:String,shippingType:Int)

    fun notifyOrderCreateChangeShippingType(restaurantId: String, shippingType: Int)

    fun handleOrderCreateSuccess(latitude: Double?, longitude: Double?)

    fun createOrderVoucherCouponIntent(context: Context, orderRequest: Map<String, Any?>): Intent

    fun startCreateOrderComplete(context: Context, orderSn: String, data: OrderPaySuccessModel?);

    fun startEvaluateRecommendGoodsActivity(context: Context, model: EvaluateRecommendGoodsModule);

    fun startChFoldedEvaluationActivity(context: Context, model: ChFoldedEvaluateModule);

    fun formTakeAwayMerchantCardSkipToRestaurantDetailActivity(context: Context,data: MiniRestaurantItemBean);

    fun formEvaluateSkipToGoodsDetailActivity(context: Context,data: RestaurantEvaluateBean.ReviewInfoVosDTO.ChosenGoodsListDTO,module: RestaurantEvaluateModule?);

    /**
     * showAgainButton defaults to true and clickBlock to an empty lambda. The returned View is
     * nullable, so callers must handle a missing view.
     */
    fun getCommonServerErrorView(
        context: Context,
        showAgainButton: Boolean = true,
        clickBlock: () -> Unit = {}
    ): View?;

    fun convertRecommendRestaurantItemModule(restaurantData: MiniRestaurantItemBean): RecommendMerchantModule?;

    /**
     * goodData defaults to null, so callers may pass only the cart item.
     */
    fun formMaxShoppingCartSkipToRestaurantDetailActivity(
        context: Context,
        data: MaxShoppingCartItemBean,
        goodData: MaxShoppingCartItemBean.CardItemsBean? = null
    );

    fun cacheOrderShippingAddressId(addressId: Long?);

    fun startCorporateDiningActivity(context: Context,groupSn:String?, data:CorporateDiningModel?);

    fun getSelectedAddressJson(data: Intent?): String?;

    fun getCategoryIconType(iconType: String): Int?;

    fun isHideLocalLifeEntrance(): Boolean

    fun startUDeskActivity(context: Context, source: String)

    /**
     * Returns a MutableList, so the caller can add to or remove from it.
     */
    fun getDebugInterceptors(): MutableList<Interceptor>

    fun getEnvTagFormatInterceptor(): Interceptor

    fun getAppLauncherIcon(): Int

    /**
     * Returns a Class object, not an instance, which suits building an explicit Intent.
     */
    fun getLoginBaseActivityClass(): Class<out Any>

    fun getMiniProgramEnv(): Int

    /**
     * context may be null. link defaults to null and isDeepLink to false, so the shortest call
     * passes only the AppLinkAddress.
     */
    fun showChangeAddressDialog(context: Context?,appLinkAddress: AppLinkAddress,link:String? = null,isDeepLink:Boolean = false);

    fun getUnreadMessageForSession(sessionId:String): Int

    fun getWebUrlConfig(): IWebUrlConfig

    fun createBatchLotAddressIntent(context: Context,restaurantId:String?,groupConfigSn:String?): Intent

    fun createUserIdentityVerifyIntent(context: Context): Intent

    fun createOrderProxyPaymentIntent(context: Context, paymentOrderId: String, orderSn: String): Intent

    fun createUserBindMobileIntent(context: Context): Intent

    companion object {
        /**
         * Reachable as FeatureMainProvider.RESULT_CODE_FILL_NOTE without any implementation. The
         * value 0x4003 is 16387 in decimal.
         */
        const val RESULT_CODE_FILL_NOTE = 0x4003;
    }
}
