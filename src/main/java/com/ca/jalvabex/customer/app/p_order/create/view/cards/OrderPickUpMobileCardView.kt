/*
 * A card for the pickup contact's phone number and country dial code. Tapping the arrow or the
 * code label asks the listener to change the country, and each non-blank edit to the phone field
 * is written to CacheManager. initData fills the phone from UserInfoHolder and resolves a country
 * through AreaInfoLoader. It then shows the dial code on the label and stores the country name as
 * a tag. toRequest and predicate both read the phone text with dashes removed; toRequest also
 * reads that tag.
 */
package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.anotation.CountryCodeEnum
import ca.jalvabex.common.area.AreaInfoLoader
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.showSoftKeyboard
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.android.orders.create.view.IOrderRequestCreator
import com.ca.jalvabex.android.orders.create.view.IRequestParamsChecker
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_order.create.view.cards.interfaces.OnPickUpMobileCountryNameChangeListener
import com.ca.jalvabex.customer.databinding.OrderCreatePickUpMobileCardLayoutBinding
import com.ca.jalvabex.customer.manager.CacheManager
import com.ca.jalvabex.model.order.create.request.CreateOrderRequestDsl
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

import kotlin.text.replace

/**
 * @description 修改取餐人手机号信息的卡片式View
 */

internal class OrderPickUpMobileCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : KTXSupportConstraintLayout<OrderCreatePickUpMobileCardLayoutBinding, OrderPickUpMobileCardModel>(context, attrs, defStyleAttr),
    IOrderRequestCreator, IRequestParamsChecker {

  /**
   * Notified when either country-code control is tapped; while null, those taps do nothing.
   */
  private var mCardViewClickListener: OnPickUpMobileCountryNameChangeListener? = null

  fun setOnPickUpMobileCountryNameChangeListener(listener: OnPickUpMobileCountryNameChangeListener?) {
    this.mCardViewClickListener = listener
  }

  override fun createViewBinding(): OrderCreatePickUpMobileCardLayoutBinding {
    return OrderCreatePickUpMobileCardLayoutBinding.inflate(context.inflater, this)
  }

  override fun initViews() {
    viewBinding.countryCodeArrowIcon.onNoDoubleClickListener {
      mCardViewClickListener?.onChangeCountryName()
    }
    viewBinding.countryCodeTv.onNoDoubleClickListener {
      mCardViewClickListener?.onChangeCountryName()
    }
    viewBinding.phoneEditView.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        // Blank or empty text is skipped, so clearing the field does not overwrite the cached
        // phone.
        s?.toString()?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
          CacheManager.setOneselfOrderPhone(context, it)
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    })
  }

  override fun initData(data: OrderPickUpMobileCardModel?) {
    viewBinding.phoneEditView.setText(UserInfoHolder.getmInstance().userInfoContactMobile)
    // The lookup value is taken from the model first, then the cache, then application memory.
    val mobileCountryCode = data?.data?.mobile_country_name ?: CacheManager.getCachedCountryCode(context)
    ?: ApplicationMemory.getInstance().getCountryCode()
    // AutoDispose ties the subscription to lifecycleOwner, so no result is applied after that
    // lifecycle ends.
    AreaInfoLoader.getInstance().findItemByCountryName(context, mobileCountryCode)
      .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
      .subscribe({
        val countryCode = it.get().country_code
        val countryName = it.get().country_name
        updatePickUpMobileCountryCode(countryCode, countryName)
      }, {
        // Any lookup error falls back to the CA enum values, so the label is still filled.
        updatePickUpMobileCountryCode(CountryCodeEnum.CA.countryNumber, CountryCodeEnum.CA.countryName)
      })
  }

  /**
   * The label gets a "+" prefix, e.g. "1" becomes "+1". The tagged country name is what toRequest
   * later sends.
   */
  fun updatePickUpMobileCountryCode(countryCode: String, countryName: String) {
    viewBinding.countryCodeTv.run {
      text = "+${countryCode}"
      setTag(R.id.order_create_country_name_tag_id, countryName)
    }
  }

  override fun toRequest(shippingType: Int, request: CreateOrderRequestDsl) {
    // Nothing is written to the request while viewData is null.
    viewData?.let {
      // as? gives null if the tag was never set, for example while the lookup is still pending.
      val countryName = viewBinding.countryCodeTv.getTag(R.id.order_create_country_name_tag_id) as? String
      // Dashes are dropped, e.g. "123-456" becomes "123456".
      val pickupMobile = viewBinding.phoneEditView.text.toString().replace("-", "")
      request.pickupMobileInfo(pickupMobile, countryName)
    }
  }

  /**
   * Returns true when the check fails, after focusing the field and passing this view to block;
   * returns false when a number is present.
   */
  override fun predicate(block: (View) -> Unit, blockParams: Int?): Boolean {
    val phoneEditView = viewBinding.phoneEditView
    val pickupMobile = phoneEditView.text.toString().replace("-", "")
    if (!pickupMobile.isNotNullOrEmptyOrBlank()) {
      // Made focusable in touch mode first so that requestFocus can take effect.
      phoneEditView.isFocusableInTouchMode = true
      phoneEditView.requestFocus()
      phoneEditView.showSoftKeyboard()
      block.invoke(this@OrderPickUpMobileCardView)
      return true
    }
    return false
  }

  override fun priority(): Int {
    // Uses IRequestParamsChecker's default priority.
    return super<IRequestParamsChecker>.priority()
  }
}
