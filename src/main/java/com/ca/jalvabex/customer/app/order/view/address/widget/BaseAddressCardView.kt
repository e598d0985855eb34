/*
 * Provides the shared behaviour of the address cards. A card becomes clickable and shows its arrow
 * only when the bound data reports more addresses. The registered click listener is kept for
 * subclasses to call. A phone number fallback is read from the cache or the user profile.
 * Subclasses supply the binding and the arrow view, and, where they have them, the phone and
 * pickup contact operators, which default to null here.
 */
package com.ca.jalvabex.customer.app.order.view.address.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet

import androidx.viewbinding.ViewBinding

import ca.jalvabex.common.base.view.KTXCustomView
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.app.order.view.address.inter.IAddressCardViewClickListener
import com.ca.jalvabex.customer.app.order.view.address.inter.IAddressDataInfo
import com.ca.jalvabex.customer.app.order.view.address.inter.IOrderAddressView
import com.ca.jalvabex.customer.app.order.view.address.inter.IPhoneOperator
import com.ca.jalvabex.customer.app.order.view.address.inter.PickupContactInterface
import com.ca.jalvabex.customer.manager.CacheManager
import com.ca.jalvabex.customer.app.order.model.SuggestAddressEntity

abstract class BaseAddressCardView<V : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXCustomView<V>(context, attrs, defStyleAttr), IOrderAddressView {

    protected var listener: IAddressCardViewClickListener? = null

    /**
     * Null data or a null hasMoreAddress counts as false, so the card is not clickable and the
     * arrow is hidden; subclasses call this first and rely on isClickable being set by it.
     */
    override fun bindAddressData(
        addressData: IAddressDataInfo?,
        suggestAddress: SuggestAddressEntity?
    ) {
        //addressCard is clickable
        isClickable = (addressData?.hasMoreAddress?:false);
        //set addressCard arrow visible
        initAddressArrowVisibility(isClickable)
    }

    override fun setCardViewClickListener(listener: IAddressCardViewClickListener?) {
        this.listener = listener
    }

    /**
     * get cache phone number
     */
    protected fun getCachePhoneNumber(): String? {
        // A non-empty cached order phone wins. Otherwise, when a user profile is present, its
        // contactMobile is returned even if it is empty or null. Only with no profile is the
        // result an empty string.
        val cacheMobile = CacheManager.getOneselfOrderPhone(context)
        if (!TextUtils.isEmpty(cacheMobile)) {
            return cacheMobile
        }
        val userInfoBean = UserInfoHolder.getmInstance().getUserInfoBean()
        userInfoBean?.let {
            return userInfoBean.contactMobile
        }
        return ""
    }

    override fun addressCardViewClickable(): Boolean {
        return isClickable
    }

    override fun getPhoneView(): IPhoneOperator? {
        return null
    }

    override fun getPickupContactView(): PickupContactInterface? {
        return null
    }
}
