package com.ca.jalvabex.customer.app.order.view.address.inter

import android.view.View

import com.ca.jalvabex.customer.app.order.model.SuggestAddressEntity

/**
 * a address_card_view need implement
 */
interface IOrderAddressView {

    //order address card view view
    fun getView(): View

    //native order address type
    fun getOrderAddressType(): String

    /**
     * get card view phone operator
     */
    fun getPhoneView(): IPhoneOperator?

    /**
     * get card view contact operator
     */
    fun getPickupContactView(): PickupContactInterface?

    /**
     * each card must bind address_card_view data
     */
    fun bindAddressData(
        addressData: IAddressDataInfo?,
        suggestAddress: SuggestAddressEntity? = null
    )

    /**
     * Passing null clears the callback; implementations keep only the latest listener passed, and
     * clicks after that reach no one.
     */
    fun setCardViewClickListener(listener: IAddressCardViewClickListener?)

    /**
     * init address_card_view arrow visibility
     */
    fun initAddressArrowVisibility(isVisible: Boolean)

    /**
     * address card view is clickable
     */
    fun addressCardViewClickable(): Boolean
}
