package com.ca.jalvabex.customer.app.order.view.address

import android.app.Activity
import android.content.Intent
import android.widget.EditText

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.ca.jalvabex.address.list.view.PointDeliveryAddressActivity
import com.ca.jalvabex.customer.app.address.view.BulkAddressActivity
import com.ca.jalvabex.customer.app.order.model.ConfirmOrderParams
import com.ca.jalvabex.customer.app.order.model.OrderAddressEntity
import com.ca.jalvabex.customer.app.order.view.address.inter.IAddressCardViewClickListener
import com.ca.jalvabex.customer.app.order.view.address.inter.IAddressLaunchResult
import com.ca.jalvabex.customer.app.order.view.address.inter.IOrderAddressView
import com.ca.jalvabex.customer.app.order.view.address.widget.PickUpAddressCardView
import com.ca.jalvabex.customer.app.order.view.address.widget.TakeoutAddressCardView
import com.ca.jalvabex.customer.app.p_order.create.view.OrderPickUpMapActivity
import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.RestaurantBatchLotAddressActivity
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.domain.logic.route.RouteLinkBuilder
import com.ca.jalvabex.model.order.create.PreOrderAddressEntity

/**
 * The address part of the confirm-order page: builds the address card for the shipping type and
 * address type, keeps the chosen address id per shipping type, opens the address pages and hands
 * their results to [launchResult].
 *
 * The launchers are registered in the constructor, so the helper must be created while the
 * activity is being created.
 */
class OrderAddressHelper(
    private val activity: AppCompatActivity,
    private val launchResult: IAddressLaunchResult
) {

    private val addressIds = mutableMapOf<Int, Long>()

    private var confirmOrderParams: ConfirmOrderParams? = null
    private var addressCardClickBlock: ((Int) -> Unit)? = null
    private var addressCardView: IOrderAddressView? = null
    private var addressCardViewShippingType: Int = -1
    private var addressType: String? = null
    private var bulkSn: String? = null
    private var bulkCode: String? = null

    // The shipping type the user address page was last opened for; its result is reported with it.
    private var launchedShippingType: Int = 0

    private val userAddressLauncher: ActivityResultLauncher<Intent?> =
        registerLauncher { data -> launchResult.onResult(data, launchedShippingType, null) }

    private val bulkAddressLauncher: ActivityResultLauncher<Intent> =
        registerLauncher { data -> launchResult.onResult(data, null, OrderAddressConstants.ADDRESS_TYPE_SHARE_DELIVERY) }

    private val batchAddressLauncher: ActivityResultLauncher<Intent> =
        registerLauncher { data -> launchResult.onResult(data, null, OrderAddressConstants.ADDRESS_TYPE_BATCH_DELIVERY) }

    private val pointDeliveryAddressLauncher: ActivityResultLauncher<Intent> =
        registerLauncher { data -> launchResult.onResult(data, null, OrderAddressConstants.ADDRESS_TYPE_SHOP_POINTED_DELIVERY) }

    /**
     * Only RESULT_OK reaches the page; a cancelled address page changes nothing.
     */
    private fun registerLauncher(block: (Intent?) -> Unit) =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                block(it.data)
            }
        }

    fun setConfirmOrderParams(params: ConfirmOrderParams?) {
        confirmOrderParams = params
        bulkSn = params?.burkDeliveryId
    }

    /**
     * Told the card's shipping type on every card click (the page tracks it).
     */
    fun setAddressCardClickBlock(block: ((Int) -> Unit)?) {
        addressCardClickBlock = block
    }

    /**
     * A fixed-point address type (or self-pickup) gets the pickup-style card, every other one the
     * delivery address card.
     */
    fun createAddressCardView(shippingType: Int, addressType: String?): IOrderAddressView {
        val cardView: IOrderAddressView =
            if (OrderAddressConstants.isDisplayPickAddressCardStyle(shippingType, addressType)) {
                PickUpAddressCardView(activity)
            } else {
                TakeoutAddressCardView(activity)
            }
        cardView.setCardViewClickListener(object : IAddressCardViewClickListener {
            override fun onCardViewClick(pageTitle: String?) {
                addressCardClickBlock?.invoke(shippingType)
                launchAddressPage()
            }

            override fun onUserSuggestAddress(addressId: String) {
                launchResult.onUserSuggestAddress(addressId)
            }
        })
        addressCardView = cardView
        addressCardViewShippingType = shippingType
        this.addressType = addressType
        return cardView
    }

    fun getAddressCardViewShippingType(): Int = addressCardViewShippingType

    fun updateShippingAddressId(shippingType: Int, addressId: Long) {
        addressIds[shippingType] = addressId
    }

    /**
     * 0 when no address was chosen for the shipping type.
     */
    fun getAddressId(shippingType: Int): Long = addressIds[shippingType] ?: 0L

    fun updateBulkSn(bulkSn: String?) {
        this.bulkSn = bulkSn
    }

    fun updateBulkCode(bulkCode: String?) {
        this.bulkCode = bulkCode
    }

    /**
     * Opens the address page of the current card: the shared-delivery, batch-delivery or
     * pointed-delivery address list for those address types, the user's address page otherwise.
     */
    fun launchAddressPage() {
        val params = confirmOrderParams
        when (addressType) {
            OrderAddressConstants.ADDRESS_TYPE_SHARE_DELIVERY ->
                BulkAddressActivity.startBulkAddressActivity(activity, bulkSn, bulkAddressLauncher)

            OrderAddressConstants.ADDRESS_TYPE_BATCH_DELIVERY ->
                RestaurantBatchLotAddressActivity.startBatLotsAddressActivity(
                    activity, batchAddressLauncher, params?.restaurantId, bulkSn
                )

            OrderAddressConstants.ADDRESS_TYPE_SHOP_POINTED_DELIVERY ->
                PointDeliveryAddressActivity.startPointDeliveryAddressActivity(
                    activity,
                    params?.restaurantId,
                    addressCardViewShippingType.toString(),
                    params?.cartId,
                    params?.getrTraceId(),
                    pointDeliveryAddressLauncher
                )

            else -> launchTakeOutAddress(
                addressCardViewShippingType,
                getAddressId(addressCardViewShippingType)
            )
        }
    }

    /**
     * Opens the user's address page for the shipping type, with the given address selected; self
     * pickup is offered there when the restaurant supports it.
     */
    fun launchTakeOutAddress(shippingType: Int, localAddressId: Long) {
        val params = confirmOrderParams
        val isPickupAvailable = params?.supportShippingTypes?.any {
            it.shippingType == OrderAddressConstants.SHIPPING_TYPE_SELF_PICKUP
        } ?: false
        launchedShippingType = shippingType
        val link = RouteLinkBuilder.buildSelectUserAddressLink(
            restaurantId = params?.restaurantId,
            shippingType = shippingType,
            isPickupAvailable = isPickupAvailable,
            bulkDeliverySn = bulkSn,
            addressId = localAddressId,
            isConfirmOrderPage = true,
            cartId = params?.cartId,
            rTraceId = params?.getrTraceId(),
            batchCode = bulkCode
        )
        LinkSkipActivityManager.startSkipActivityForResult(
            activity, link, userAddressLauncher, REQUEST_CODE_SELECT_ADDRESS, shippingType
        )
    }

    /**
     * Shows the order address on the pickup map page.
     */
    fun launchAddressMap(shippingType: Int, orderAddressEntity: OrderAddressEntity) {
        OrderPickUpMapActivity.startPickUpMapActivity(
            activity,
            PreOrderAddressEntity(
                id = orderAddressEntity.id.toString(),
                full_address = orderAddressEntity.fullAddress,
                detail_address = orderAddressEntity.detailAddress,
                businessAddressV2 = orderAddressEntity.businessAddressV2,
                name = orderAddressEntity.name,
                mobile = orderAddressEntity.mobile,
                lat = orderAddressEntity.lat?.toDoubleOrNull(),
                lng = orderAddressEntity.lng?.toDoubleOrNull(),
                arriveCallUp = if (orderAddressEntity.isNeedCallPhone) 1 else 0,
                strangeAddress = if (orderAddressEntity.isStrangeAddress) 1 else 0
            )
        )
    }

    fun getPhoneEdittext(): EditText? = addressCardView?.getPhoneView()?.getPhoneEdittext()

    fun getPhoneMobile(): String? = addressCardView?.getPhoneView()?.getPhoneMobile()

    fun setCountryCode(countryCode: String?, areaCode: String?) {
        addressCardView?.getPhoneView()?.setCountryCode(countryCode, areaCode)
    }

    fun setPickUpPhone(mobile: String?) {
        addressCardView?.getPhoneView()?.setPickUpPhone(mobile)
    }

    fun getPickupContactEdittext(): EditText? =
        addressCardView?.getPickupContactView()?.getPickupContactEdittext()

    fun getPickupContactName(): String? = addressCardView?.getPickupContactView()?.getPickupContact()

    fun setPickupContact(contactName: String?) {
        addressCardView?.getPickupContactView()?.setPickupContact(contactName)
    }

    fun setPickupContactVisible(isVisible: Boolean) {
        addressCardView?.getPickupContactView()?.setPickupContactVisible(isVisible)
    }

    companion object {
        private const val REQUEST_CODE_SELECT_ADDRESS = 1001
    }
}
