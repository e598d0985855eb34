/*
 * Decides whether checkout can start for a restaurant and, if it can, which screen to open.
 * enterOrderConfirm fetches the restaurant over the network. onSuccess then replaces the requested
 * shipping type with one the restaurant offers and writes it to the cart. checkEnterOrderFlow runs
 * ordered gates: a live activity, area throttling, busy state, login, invalid cart goods, fixed
 * shared-delivery points and self pickup. It then launches the address, shared-delivery or
 * confirm-order activity. The cached address in shippingAddressCache and the home address from the
 * app config are checked against the local address database and the delivery range before reuse.
 */
package com.ca.jalvabex.customer.manager

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils

import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.FTRetrofitClient
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.view.ConfirmOrderActivity
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.bean.AreasBean
import com.ca.jalvabex.customer.bean.RestaurantsBean
import com.ca.jalvabex.customer.business.confirmOrder.activity.SharedDeliveryAddressActivity
import com.ca.jalvabex.customer.business.restaurants.RestaurantRequest
import com.ca.jalvabex.customer.business.restaurants.model.RestaurantsModel
import com.ca.jalvabex.customer.business.restaurants.net.RestaurantApi
import com.ca.jalvabex.customer.business.shippingAddress.activity.ConfirmOrderShippingAddressActivity
import com.ca.jalvabex.customer.dao.AppDatabase
import com.ca.jalvabex.customer.dao.address.ShippingAddress
import com.ca.jalvabex.customer.dto.CartDto
import com.ca.jalvabex.customer.manager.GoogleService.GoogleServiceManager
import com.ca.jalvabex.customer.utils.DateUtils
import com.ca.jalvabex.customer.utils.JsonParseUtils
import com.ca.jalvabex.customer.utils.LoginUtils
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener
import com.mapbox.mapboxsdk.geometry.LatLng

import org.jetbrains.anko.startActivity

/**
 * A singleton object, so shippingAddressCache is one value for the whole process, shared by every
 * screen that calls into this manager.
 */
object EnterOrderManager {

    /**
     * 缓存的外卖地址
     */
    var shippingAddressCache: ShippingAddress? = null

    const val TAG = "EnterOrderManager"

    /**
     * 从购物车进入的标识，当进入下单确认页时无对应商品需要提示
     */
    const val ENTRANCE_CART = "ENTRANCE_CART"

    /**
     * 从餐厅详情进入的标识，当进入下单确认页时无对应商品需要提示
     */
    const val ENTRANCE_RESTAURANT = "ENTRANCE_RESTAURANT"

    /**
     * 请求餐厅详情后进入下单确认流程
     * @param perferShippingType 进入下单确认页面时 使用此配送方式 0.自取 1.外卖当日送 2.外卖预定次日达
     */
    fun enterOrderConfirm(
        context: Activity?,
        rId: Int,
        sn: String,
        perferShippingType: String?,
        entranceTag: String,
        rTraceId: String?,
        listener: EnterOrderListener?
    ) {
        // Without an activity there is nowhere to show dialogs or start screens, so no request is
        // made and the listener is not called on this path.
        if (context == null) {
            return
        }
        // Each call fetches the service from the shared Retrofit client; nothing is kept between
        // calls.
        val restaurantApi =
            FTRetrofitClient.getInstance().getService(
                RestaurantApi::class.java
            )

        // A non-empty sn selects the bulk_restaurants path instead of restaurants/detail. Both
        // send the id and sn joined into one string: id 12 with sn "A" gives "12A", and with an
        // empty sn just "12".
        val map = if (!TextUtils.isEmpty(sn))
            restaurantApi.getRestaurantDetail2(
                "bulk_restaurants",
                RestaurantRequest("$rId${sn}"), rTraceId)
        else
            restaurantApi.getRestaurantDetail2(
                "restaurants/detail",
                RestaurantRequest("$rId${sn}"), rTraceId)

        // doRequest2 runs the call and reports through exactly one of the three overrides below:
        // success, onApiError or onBusinessError.
        FTRetrofitClient.getInstance()
            .doRequest2(
                map,
                object : BizResultObserver<RestaurantsBean, ExtraData>() {
                    override fun success(response: BaseResponse2<RestaurantsBean, ExtraData>?) {
                        // When the response or its data is null, nothing runs, so neither the flow
                        // nor skipNextPage is reached on that path.
                        response?.data?.run {
                            onSuccess(
                                context, this, perferShippingType, entranceTag,
                                rTraceId, listener
                            )
                        }
                    }

                    // API errors and business errors are handled the same way: show the server
                    // message if there is one, then release the caller.
                    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
                        if (!TextUtils.isEmpty(errMsg)) {
                            showRestaurantErrorMsg(
                                context,
                                errMsg
                            )
                        }
                        // Runs whether or not a message was shown, so the caller can close its
                        // progress UI after any failed request.
                        listener?.skipNextPage()
                    }
                    override fun onBusinessError(
                        code: Int,
                        errMsg: String?,
                        response: BaseResponse2<RestaurantsBean, ExtraData>?
                    ) {
                        if (!TextUtils.isEmpty(errMsg)) {
                            showRestaurantErrorMsg(
                                context,
                                errMsg
                            )
                        }
                        listener?.skipNextPage()
                    }
                }
            )
    }

    /**
     * 接口请求成功
     */
    fun onSuccess(
        context: Activity?,
        restaurantsBean: RestaurantsBean,
        perferShippingType: String?,
        entranceTag: String,
        rTraceId: String?,
        listener: EnterOrderListener?
    ) {
        // The checked value is used both for the cart update and for the flow, so the cart and the
        // next screen see the same type.
        val validShippingType =
            checkPreferShippingType(restaurantsBean, perferShippingType)
        // 更新购物车中该餐厅的perferShippingType值
        CartDto.updatePreferShippingType(
            restaurantsBean.id,
            validShippingType
        )
        // Every exit of this gate chain shows a dialog, opens a screen or just stops. The order of
        // checks decides which dialog the user sees first.
        checkEnterOrderFlow(
            context,
            restaurantsBean,
            validShippingType,
            entranceTag,
            rTraceId,
            listener
        )
    }

    /**
     * 进入结算的逻辑判断
     * @param perferShippingType 进入下单确认页面时 使用此配送方式 0.自取 1.外卖当日送 2.外卖预定次日达
     */
    private fun checkEnterOrderFlow(
        context: Activity?,
        restaurant: RestaurantsBean?,
        perferShippingType: String?,
        entranceTag: String,
        rTraceId: String?,
        listener: EnterOrderListener?
    ) {
        // A finishing activity could not show dialogs or start screens, so the flow stops here
        // after releasing the caller.
        if (context == null || context.isFinishing) {
            listener?.skipNextPage()
            return
        }

        // The throttling check shows its own dialog and runs before the busy check. When both
        // apply, only the throttling dialog appears.
        if (restaurant == null || isCurrentLimiting(
                context,
                restaurant.area_id
            )
        ) {
            listener?.skipNextPage()
            return
        }

        // 营业状态判断
        if (checkIsBusy(
                context,
                restaurant
            ) && !RestaurantManager.getInstance()
                .isSharedDeliveryRestaurant(restaurant)
        ) {
            // Reached only for a busy restaurant that is not shared delivery. checkIsBusy has
            // already shown its dialog, so a busy shared-delivery restaurant sees the dialog but
            // carries on to checkout.
            listener?.skipNextPage()
            return
        }
        // 未登录判断
        if (!CacheManager.isLogin(context)) {
            // The caller is released before the login screen opens. This method does not continue
            // the checkout itself after login.
            listener?.skipNextPage()
            startLoginActivity(context)
            return
        }
        // From a restaurant page the invalid-goods prompt stops the flow; from other entrances the
        // steps below still run and may open another screen over it.
        if (CartDto.isHadDisabledGoods(restaurant)) {
            // The prompt is only shown here and does not block. For ENTRANCE_CART, execution goes
            // on at once, so the dialog and the next screen can both appear.
            showErrorGoodsPrompt(
                context,
                entranceTag,
                listener
            )
            if (entranceTag == ENTRANCE_RESTAURANT) {
                listener?.skipNextPage()
                return
            }
        }

        // 是否有包含固定配送点的共享配送逻辑
        if (RestaurantManager.getInstance().isSharedDeliveryRestaurantFixedAddress(restaurant)) {
            // Restaurants with fixed shared-delivery points skip self pickup and saved-address
            // checks and go straight to choosing a point.
            listener?.skipNextPage()
            startSharedDeliveryAddressActivity(
                context,
                restaurant,
                rTraceId
            )
            return
        }

        // 地址选择判断
        if (checkIsOneself(
                restaurant,
                perferShippingType
            )
        ) {
            // 不用选择地址
            listener?.skipNextPage()
            // Pickup needs no address, so null is passed. checkPreferShippingType returns an
            // already-checked value unchanged, so re-running it here gives the type validated in
            // onSuccess.
            startConfirmOrderActivity(
                context,
                null,
                restaurant,
                checkPreferShippingType(
                    restaurant,
                    perferShippingType
                ),
                rTraceId
            )
        } else {
            // 缓存地址是否可用
            // 首页地址是否可用
            // 进入地址页进行选择
            checkShippingAddressCache(
                restaurant,
                object : ShippingAddressUsableListener() {
                // Fallback order: the cached address, then the home address from the config, then
                // the address picker. The caller is released before any of these screens opens.
                override fun isShippingAddressUsable(isUsable: Boolean) {
                    super.isShippingAddressUsable(isUsable)
                    listener?.skipNextPage()
                    if (isUsable) {
                        // Reads shippingAddressCache when the callback runs. That is the same
                        // object checkShippingAddressCache just checked, unless another caller
                        // changed it in between.
                        switchPreferShippingTypeAndJump(
                            context,
                            shippingAddressCache,
                            restaurant,
                            checkPreferShippingType(
                                restaurant,
                                perferShippingType
                            ),
                            rTraceId
                        )
                    } else {
                        if (checkHomeAddress(restaurant)) {
                            // Here perferShippingType is passed without re-running
                            // checkPreferShippingType. It was already checked in onSuccess, and
                            // switchPreferShippingTypeAndJump forces "1" for shared delivery.
                            switchPreferShippingTypeAndJump(
                                context,
                                FTApplication.getConfig().shippingAddressBean,
                                restaurant,
                                perferShippingType,
                                rTraceId
                            )
                        } else {
                            startShippingAddressActivity(
                                context,
                                restaurant,
                                checkPreferShippingType(
                                    restaurant,
                                    perferShippingType
                                ),
                                rTraceId
                            )
                        }
                    }
                }
            })
        }
    }

    /**
     * Maps the restaurant's flags to offered types in the fixed order "1" (carry_out), "2"
     * (is_next_day), "0" (is_by_oneself). A preference outside that list is replaced by the first
     * offered type. Example: carry_out=0, is_next_day=1, is_by_oneself=1 and preference "1" gives
     * the list ["2","0"], so "2" is returned. A null preference gives "2" too.
     */
    internal fun checkPreferShippingType(
        restaurantBean: RestaurantsBean,
        preferShippingType: String?
    ): String? {
        // Shared-delivery restaurants get "1" whatever their flags or the preference say.
        if (RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantBean)) {
            return 1.toString()
        }
        val availableShippingTypeList: MutableList<String> =
            ArrayList()
        if (restaurantBean.carry_out == 1) {
            availableShippingTypeList.add(1.toString())
        }
        if (restaurantBean.is_next_day == 1) {
            availableShippingTypeList.add(2.toString())
        }
        if (restaurantBean.is_by_oneself == 1) {
            availableShippingTypeList.add(0.toString())
        }
        var preferShippingType = preferShippingType
        // An empty list (all three flags off) falls back to "1", so the result is never null after
        // this block.
        if (!availableShippingTypeList.contains(preferShippingType)) {
            preferShippingType = if (availableShippingTypeList.size > 0) {
                availableShippingTypeList[0]
            } else {
                1.toString()
            }
        }
        return preferShippingType
    }

    /**
     * The shared-delivery test here is made through RestaurantsModel, not RestaurantManager. When
     * it passes, the confirm page opens with type "1" no matter which preference was given.
     */
    fun switchPreferShippingTypeAndJump(
        context: Activity,
        shippingAddress: ShippingAddress?, restaurantBean: RestaurantsBean, preferShippingType: String?,
        rTraceId: String?
    ) {
        val restaurantsModel = RestaurantsModel()
        restaurantsModel.restaurantsBean = restaurantBean
        if (restaurantsModel.isSharedDeliveryRestaurant) {
            startConfirmOrderActivity(
                context,
                shippingAddress,
                restaurantBean,
                1.toString(),
                rTraceId
            )
        } else {
            startConfirmOrderActivity(
                context,
                shippingAddress,
                restaurantBean,
                preferShippingType,
                rTraceId
            )
        }
    }

    /**
     * 获取 共享配送 固定配送点信息
     */
    fun getSharedDeliveryFixedPointsList(restaurant: RestaurantsBean): List<RestaurantsBean.BulkTargetAreasBean> {
        // Returns a new list each call. It is empty unless the restaurant is shared delivery and
        // has bulk_delivery with target areas.
        val bulkPointsList = mutableListOf<RestaurantsBean.BulkTargetAreasBean>()

        // 固定配送点
        val bulkDelivery = restaurant.bulk_delivery
        if (RestaurantManager.getInstance()
                .isSharedDeliveryRestaurant(restaurant) && bulkDelivery != null
        ) {
            bulkDelivery.bulk_target_areas?.takeIf { !it.isNullOrEmpty() }?.run {
                bulkPointsList.addAll(this)
            }
        }

        return bulkPointsList
    }

    /**
     * Reports its result only through the listener. The cached address must have a positive id,
     * and a matching row must exist for the current user, that id and the configured country code.
     * The row's coordinates must agree, and the address must pass the range check before it counts
     * as usable.
     */
    private fun checkShippingAddressCache(
        restaurant: RestaurantsBean,
        listener: ShippingAddressUsableListener
    ) {
        if (shippingAddressCache != null && shippingAddressCache!!.id > 0) {
            val shippingAddressDao = AppDatabase.getInstance(FTApplication.getApp()
            ).shippingAddressDao()
            val userId = CacheManager.getUserId(FTApplication.getApp())
            val addressId = shippingAddressCache!!.id.toInt()
            val address = shippingAddressDao.queryShippingAddressCount(
                userId,
                addressId,
                FTApplication.getConfig().countryCode
            )
            if (address != null) {
                // The cached address is rejected only when both latitude and longitude differ from
                // the stored row. A change in only one coordinate goes on to the range check.
                if (address.latitude != shippingAddressCache!!.latitude && address.longitude != shippingAddressCache!!.longitude) {
                    listener.isShippingAddressUsable(false)
                    return
                }
                // For shared-delivery restaurants, the answer comes from GeosManager. Otherwise it
                // comes at once from the distance rule in isBeyondDeliveryArea.
                isBeyondAreaForAddress(
                    shippingAddressCache!!,
                    restaurant,
                    object : BeyondAreaListener() {
                        override fun isBeyondArea(isBeyondArea: Boolean) {
                            super.isBeyondArea(isBeyondArea)
                            if (isBeyondArea) {
                                listener.isShippingAddressUsable(false)
                            } else {
                                listener.isShippingAddressUsable(true)
                            }
                        }
                    })
            } else {
                // 数据库缓存为空，取消
                listener.isShippingAddressUsable(false)
            }
        } else {
            // 地址缓存为空，直接取消
            listener.isShippingAddressUsable(false)
        }
    }

    /**
     * 判断首页地址是否有效
     */
    fun checkHomeAddress(restaurant: RestaurantsBean): Boolean {
        // Unlike checkShippingAddressCache, this answers synchronously. For shared delivery it
        // trusts the restaurant's in_range flag instead of requesting the area by sn.
        var isSuccess = false
        val shippingAddress =
            FTApplication.getConfig().shippingAddressBean
        if (shippingAddress != null && shippingAddress.id > 0) {
            val shippingAddressDao = AppDatabase.getInstance(FTApplication.getApp()
            ).shippingAddressDao()
            val userId = CacheManager.getUserId(FTApplication.getApp())
            val addressId = shippingAddress.id.toInt()
            val address = shippingAddressDao.queryShippingAddressCount(
                userId,
                addressId,
                FTApplication.getConfig().countryCode
            )
            if (address != null) {
                // The range check runs only when the stored row shares at least one coordinate
                // with the config copy. Otherwise isSuccess stays false and the address picker is
                // used.
                if (address.latitude == shippingAddress.latitude || address
                        .longitude == shippingAddress.longitude
                ) {
                    // 不在配送范围内，取消
                    isSuccess = if (RestaurantManager.getInstance()
                            .isSharedDeliveryRestaurant(restaurant)
                    ) {
                        restaurant.in_range == 1
                    } else {
                        !isBeyondDeliveryArea(
                            shippingAddress,
                            restaurant
                        )
                    }
                }
            }
        }
        return isSuccess
    }

    /**
     * True when pickup is offered and is either asked for as "0" or the only option. Example:
     * is_by_oneself=1, carry_out=0, is_next_day=0 and preference "1" still returns true.
     */
    private fun checkIsOneself(
        restaurant: RestaurantsBean, preferShippingType: String?
    ): Boolean {
        if (restaurant.is_by_oneself == 1) {
            if (TextUtils.equals(
                    preferShippingType,
                    0.toString()
                )
            ) {
                return true
            }
            return restaurant.carry_out != 1 && restaurant.is_next_day != 1
        }
        return false
    }

    /**
     * Only an open restaurant (closed == 0) can count as busy here. A closed restaurant returns
     * false and passes this gate.
     */
    private fun checkIsBusy(
        context: Activity?,
        restaurant: RestaurantsBean
    ): Boolean {
        if (restaurant.closed == 0 && RestaurantManager.getInstance()
                .isBusyWith(restaurant)
        ) {
            // The dialog needs a live activity, but true is returned either way, so the flow still
            // stops without a visible dialog.
            if (context != null && !context.isFinishing) {
                val buttonConfirm = context.getString(R.string.dialogBtn_iSee)
                val desc = context.getString(R.string.merchant_stop_distribution)
                val title = context.getString(R.string.merchant_be_busy_with)
                CusPopupDialog.show(
                    context,
                    PopupDialogDto.createOneTitleOneDescOneButtonRestaurant(
                        title,
                        desc,
                        buttonConfirm
                    ),
                    null
                )
            }
            return true
        }
        return false
    }

    /**
     * The current-limiting setting is read as JSON keyed by area id, with an ISO end time as the
     * value. A future end time blocks checkout and shows a non-cancellable dialog with the minutes
     * left.
     */
    private fun isCurrentLimiting(
        context: Activity?, areaId: Int
    ): Boolean {
        // A null or finishing context counts as limited (see the final return), which stops the
        // flow without a dialog.
        if (context != null && !context.isFinishing) {
            val currentLimiting = SettingsManager.getCurrentLimiting()
            if (!TextUtils.isEmpty(currentLimiting)) {
                val endTime = JsonParseUtils.getValueByKeyFromJson(
                    currentLimiting, areaId.toString() + ""
                )
                if (!TextUtils.isEmpty(endTime)) {
                    // convert 时间
                    val time =
                        DateUtils.convertIsoTimeToTimeStamp(
                            endTime
                        )
                    val now = System.currentTimeMillis()
                    // An end time at or before now means the limit has expired, so the area is
                    // treated as open.
                    if (time > now) {
                        // Integer division truncates. An end time 150 000 ms ahead gives 150 000 /
                        // 1000 / 60 = 2 minutes in the message.
                        val result = ((time - now) / 1000 / 60).toInt()
                        val format =
                            context.resources.getString(
                                R.string.dialogDesc_currentLimiting
                            )
                        val desc = String.format(format, result)
                        val buttonConfirm =
                            context.resources.getString(
                                R.string.dialogBtn_iSee
                            )
                        val dialog = CusPopupDialog.show(
                            context,
                            PopupDialogDto.createOneDescOneButton(desc, buttonConfirm),
                            object :
                                PopupDialogListener() {
                            }
                        )
                        // Not cancellable, so the dialog can only be closed through its button.
                        if (dialog != null) {
                            dialog.setCancelable(false)
                        }
                        return true
                    }
                }
            }
            return false
        }
        return true
    }

    /**
     * 弹出餐厅异常信息提示
     */
    fun showRestaurantErrorMsg(context: Activity?, content: String?) {
        // The dialog is not cancellable, like the throttling dialog, and has an empty listener, so
        // its button only closes it.
        if (context != null && !context.isFinishing) {
            val btnConfirm = context.getString(R.string.dialogBtn_iSee)
            val dialog = CusPopupDialog.show(
                context
                , PopupDialogDto.createOneDescOneButton(content, btnConfirm),
                object : PopupDialogListener() {
                }
            )
            if (dialog != null) {
                dialog.setCancelable(false)
            }
        }
    }

    /**
     * The entrance tag decides the button and its action. From the cart, the prompt is
     * informational only. From a restaurant page, confirming calls showCartInRestaurant so the
     * caller can show the cart.
     */
    private fun showErrorGoodsPrompt(context: Activity, entranceTag: String, listener: EnterOrderListener?) {
        when (entranceTag) {
            ENTRANCE_CART -> {
                // 此处只有确定,同时无事件
                val desc = context.getString(R.string.dialogDesc_cartErrorGoods)
                val btnConfirm = context.getString(R.string.dialogBtn_iSee)
                CusPopupDialog.show(
                    context,
                    PopupDialogDto.createOneDescOneButton(desc, btnConfirm),
                    object : PopupDialogListener() {}
                )
            }
            ENTRANCE_RESTAURANT -> {
                // 此处只有前往,同时有事件
                val desc = context.getString(R.string.dialogDesc_cartErrorGoods)
                val btnConfirm = context.getString(R.string.dialogBtn_toDo)
                CusPopupDialog.show(
                    context,
                    PopupDialogDto.createOneDescOneButton(desc, btnConfirm),
                    object : PopupDialogListener() {
                        override fun onConfirmClickListener() {
                            if (entranceTag == ENTRANCE_RESTAURANT) {
                                listener?.showCartInRestaurant()
                            }
                        }
                    }
                )
            }
            else -> {
                CusPopupDialog.show(
                    context,
                    PopupDialogDto.createOneDescOneButton("", ""),
                    object : PopupDialogListener() {}
                )
            }
        }
    }

    /**
     * Checks pass the shipping type and restaurant to the address picker. For shared-delivery
     * restaurants, bulk_delivery must be non-null, since the !! below throws otherwise.
     */
    internal fun startShippingAddressActivity(
        context: Activity?,
        restaurant: RestaurantsBean,
        perferShippingType: String?,
        rTraceId: String?
    ) {
        if (context == null) return
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString(
            "KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE",
            perferShippingType
        )
        bundle.putParcelable("KEY_RESTAURANT_BEAN", restaurant)
        if (RestaurantManager.getInstance()
                .isSharedDeliveryRestaurant(restaurant)
        ) {
            bundle.putString(
                "KEY_SHARED_DELIVERY_FIXED_SN",
                restaurant.bulk_delivery!!.sn
            )
        }
        bundle.putString("KEY_STORE_TRACE_ID", rTraceId)
        intent.putExtras(bundle)
        intent.setClass(
            context,
            ConfirmOrderShippingAddressActivity::class.java
        )
        // The caller must already have called skipNextPage, since this method does not touch the
        // listener.
        context.startActivity(intent)
    }

    /**
     * 共享配送进入 固定配送点选择页面
     */
    private fun startSharedDeliveryAddressActivity(
        context: Activity,
        restaurant: RestaurantsBean,
        traceId: String?
    ) {
        // May be an empty list. The target screen still opens, with no points to pick from.
        val bulkPointsList = getSharedDeliveryFixedPointsList(restaurant)

        // Anko's startActivity puts each pair into the intent as an extra. The cast succeeds
        // because mutableListOf creates an ArrayList on the JVM.
        context.startActivity<SharedDeliveryAddressActivity>(
            "KEY_SHIPPING_ADDRESS_TAG" to 16391,
            "KEY_RESTAURANT_BEAN" to restaurant,
            "KEY_STORE_TRACE_ID" to traceId,
            "KEY_SELECT_PICKUP_ADDRESS" to bulkPointsList as ArrayList<out Parcelable>
        )
        // Must follow startActivity to replace the default animation with the slide-from-bottom
        // one, the same as the login screen.
        context.overridePendingTransition(
            R.anim.activity_show_from_bottom,
            R.anim.activity_no_anima
        )
    }

    /**
     * shippingAddress is null for self pickup and set for delivery. The confirm page gets it under
     * the same key either way.
     */
    private fun startConfirmOrderActivity(
        context: Activity, shippingAddress:
        ShippingAddress?, restaurant: RestaurantsBean, perferShippingType: String?,
        rTraceId: String?
    ) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString(
            "KEY_RESTAURANTS_DEFAULT_SHIPPING_TYPE",
            perferShippingType
        )
        bundle.putParcelable(
            "KEY_GOOGLE_ADDRESS_FORMAT_DATA",
            shippingAddress
        )
        bundle.putParcelable("KEY_RESTAURANT_BEAN", restaurant)
        bundle.putString("KEY_STORE_TRACE_ID", rTraceId)
        intent.putExtras(bundle)
        intent.setClass(context,
            ConfirmOrderActivity::class.java)
        context.startActivity(intent)
    }

    private fun startLoginActivity(context: Activity?) {
        if (context == null) return
        // After starting login, the same slide-from-bottom transition as the shared-delivery
        // picker is applied.
        LoginUtils.initLogin(context, 0, false)
        context.overridePendingTransition(
            R.anim.activity_show_from_bottom,
            R.anim.activity_no_anima
        )
    }

    /**
     * 配送范围内、不在配送范围内
     *
     * @param shippingAddress
     * @param restaurantsBean
     * @return 不在配送范围内 true，否 false
     */
    fun isBeyondDeliveryArea(
        shippingAddress: ShippingAddress,
        restaurantsBean: RestaurantsBean?
    ): Boolean {
        // A null restaurant counts as within range, so callers treat the address as deliverable.
        if (restaurantsBean == null) {
            return false
        }
        val restaurant =
            LatLng(restaurantsBean.latitude, restaurantsBean.longitude)
        val targetAddress = LatLng(
            shippingAddress.latitude, shippingAddress.longitude
        )
        // The distance and both radii are compared as plain numbers in the same unit, whatever
        // GoogleServiceManager returns.
        val distance = GoogleServiceManager.getGoogleDistance(restaurant, targetAddress)
        val radius = restaurantsBean.radius
        val extraRadius = getAreasDistance(restaurantsBean)

        // Any distance above 60 is beyond range before the radii are looked at. Otherwise, a zero
        // radius means that limit is not set. Example: radius 5, extraRadius 3 and distance 4 are
        // beyond range, because the smaller limit, 3, applies.
        return if (distance > 60) {
            true
        } else if (extraRadius == 0 && radius == 0) {
            // 如果 radius ＝0 且接口通用距离也等于0时
            // 则默认在配送范围内
            false
        } else if (extraRadius == 0) {
            // 如果 extraRadius ＝0 则表示接口通用距离为0
            // 所有该判断取决于 radius
            distance > radius // 超过餐厅单独设置的距离时，为true
        } else if (radius == 0) {
            // 如果 radius ＝0 则表示餐厅单独距离为0
            // 所有该判断取决于 接口通用距离距离
            distance > extraRadius // 超过接口通用距离时，为true
        } else {
            // 两者都不等于0时
            // 从两者中取最小的值
            distance > if (radius > extraRadius) extraRadius else radius
        }
    }

    /**
     * Parses the cached areas JSON on every call and returns extr_radius of the first area whose
     * id matches the restaurant's area_id. With no cache, no match or empty data it returns 0,
     * which isBeyondDeliveryArea reads as no area limit.
     */
    private fun getAreasDistance(restaurantsBean: RestaurantsBean): Int {
        val areasBean = CacheManager.getAreasBeanList(
            FTApplication.getApp()
        )
        if (!TextUtils.isEmpty(areasBean)) {
            val jsonBeanList =
                JsonParseUtils.parseArrayJson(areasBean, AreasBean::class.java)
            if (jsonBeanList != null && jsonBeanList.size > 0) {
                for (kind in jsonBeanList) {
                    if (kind.id == restaurantsBean.area_id) {
                        return kind.extr_radius
                    }
                }
            }
        }
        return 0
    }

    /**
     * 配送范围内、不在配送范围内
     *
     * @param shippingAddress
     * @param restaurantsBean
     */
    fun isBeyondAreaForAddress(
        shippingAddress: ShippingAddress,
        restaurantsBean: RestaurantsBean?,
        listener: BeyondAreaListener
    ) {
        // Shared-delivery restaurants are checked by GeosManager with the restaurant's sn. When
        // bulk_delivery or its sn is null, nothing is requested and the listener gets no call.
        if (RestaurantManager.getInstance()
                .isSharedDeliveryRestaurant(restaurantsBean)
        ) {
            if (restaurantsBean != null && restaurantsBean.bulk_delivery != null) {
                restaurantsBean.bulk_delivery.sn?.let { sn ->
                    GeosManager.requestSharedDeliveryArea(
                        shippingAddress.latitude,
                        shippingAddress.longitude,
                        sn,
                        listener
                    )
                }
            }
        } else {
            // 非共享配送地址
            listener.isBeyondArea(isBeyondDeliveryArea(shippingAddress, restaurantsBean))
        }
    }

    /**
     * Open class with an empty default, so callers override only the callback. The cache check
     * calls it once per check on its reported paths.
     */
    open class ShippingAddressUsableListener {
        /**
         * 地址是否能用
         * @param isUsable true 能用 false 不能用
         */
        open fun isShippingAddressUsable(isUsable: Boolean) {}
    }

    /**
     * Open class so GeosManager and the cache check can share one callback type. A subclass that
     * calls super gets the empty default.
     */
    open class BeyondAreaListener {

        /**
         * true 不在配送范围内 和 false 在配送范围内
         */
        open fun isBeyondArea(isBeyondArea: Boolean) {}
    }

    /**
     * Both callbacks default to no-ops, so callers override only what they need. skipNextPage can
     * be called before a dialog or new screen appears.
     */
    open class EnterOrderListener {
        /**
         * 购物车有失效商品时 点击 前往 去进入购物车弹窗
         */
        open fun showCartInRestaurant() {}

        /**
         * 当需要跳转其他页面时关闭 progress 窗
         */
        open fun skipNextPage() {}
    }
}
