/*
 * Shows the self-pickup card: the pickup address, a phone field with a country-code selector, and
 * an optional contact name field that only takes input passing isEnAddressName. The phone field's
 * tag holds the current number. It starts as the cached number, is replaced on every text change,
 * and is read back by getPhoneMobile. bindAddressData first lets the base class decide
 * clickability, then fills in the address, phone and titles. A card click forwards the last bound
 * page title to the listener, and the card acts as its own phone and pickup contact operator.
 */
package com.ca.jalvabex.customer.app.order.view.address.widget

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast

import ca.jalvabex.android.login.view.SelectCountryActivity
import ca.jalvabex.common.base.BaseApplication

import com.ca.jalvabex.address.create.isEnAddressName
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.view.address.inter.IAddressDataInfo
import com.ca.jalvabex.customer.app.order.view.address.inter.IPhoneOperator
import com.ca.jalvabex.customer.app.order.view.address.inter.PickupContactInterface
import com.ca.jalvabex.customer.databinding.ConfirmOrderPickUpAddressViewBinding
import com.ca.jalvabex.customer.app.order.model.SuggestAddressEntity

import org.jetbrains.anko.sdk27.coroutines.onClick

open class PickUpAddressCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :BaseAddressCardView<ConfirmOrderPickUpAddressViewBinding>(context, attrs, defStyleAttr), IPhoneOperator ,PickupContactInterface {

    private var countryCode: String? = null
    private var title:String? = null
    private var pageTitle:String? = null

    override fun createViewBinding(): ConfirmOrderPickUpAddressViewBinding {
        return ConfirmOrderPickUpAddressViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    override fun initView() {

        // isClickable comes from the last bindAddressData call, so taps on a card without more
        // addresses are ignored; pageTitle is whatever a bind last set, or null.
        onClick {
            if(isClickable){
                listener?.onCardViewClick(pageTitle = pageTitle)
            }
        }

        //PickUp By Oneself Click
        mViewBinding.confirmOrderPhoneOneself.let {editText->
            editText.tag = getCachePhoneNumber()
                // Both gaining and losing focus reveal the country-code selector and its divider;
                // nothing in this class hides them again.
                editText.setOnFocusChangeListener { v, hasFocus ->
                    mViewBinding.confirmOrderCountryAddress.visibility = View.VISIBLE
                    mViewBinding.confirmOrderAddressDivision.visibility = View.VISIBLE
                }
            editText.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        // setText calls, including those from bindAddressData and setPickUpPhone,
                        // also pass through here, so the tag follows them as well as typing.
                        override fun afterTextChanged(s: Editable?) {
                            //keep the tag in step with the typed number
                            editText.tag = s?.toString()
                        }
                    }
            )
        }
        mViewBinding.confirmOrderCountryAddress.onClick {
            // Requires the view's context to be an Activity, since the cast throws otherwise; the
            // selector is started with request code 0.
            val activity = context as Activity
            SelectCountryActivity.startCountryCodeActivity(activity, 0)
        }

        mViewBinding.pickupContactName.keyListener = object : DigitsKeyListener() {
            override fun getAcceptedChars(): CharArray {
                return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ".toCharArray()
            }

            // Each inserted chunk is accepted or dropped as a whole. A chunk failing
            // isEnAddressName shows a toast and inserts nothing, so pasting a name that contains a
            // digit adds none of its characters.
            override fun filter(
                source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int
            ): CharSequence {
                if (source.isNullOrEmpty()) {
                    return ""
                } else if (!source.toString().isEnAddressName()) {
                    val toast = Toast.makeText(
                        BaseApplication.getApplication(),
                        context.getString(R.string.address_detail_name_en_input_tip),
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                    return ""
                }
                return source
            }

            override fun getInputType(): Int {
                return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            }
        }
    }

    override fun bindAddressData(
        addressData: IAddressDataInfo?,
        suggestAddress: SuggestAddressEntity?
    ) {
        super.bindAddressData(addressData, suggestAddress)
        //Non-click box hiding arrow
        mViewBinding.confirmOrderArrowRightIconByOneself.visibility = if(addressCardViewClickable()) View.VISIBLE else View.GONE

        mViewBinding.confirmOrderAddressPickUp.text = addressData?.fullAddressData
        // The phone field is only overwritten when mobileData is non-empty, so a number already
        // typed or cached survives a bind without one.
        if (!addressData?.mobileData.isNullOrEmpty()) {
            mViewBinding.confirmOrderPhoneOneself.setText(addressData?.mobileData)
        }
        // Titles are only replaced by non-empty values, so an empty value keeps the one from an
        // earlier bind. If no title was ever set, the default pickup-address string is shown.
        if(!addressData?.addressPageTitle.isNullOrEmpty()){
            pageTitle = addressData?.addressPageTitle
        }
        if(!addressData?.addressTitle.isNullOrEmpty()){
            title = addressData?.addressTitle
        }
        mViewBinding.confirmOrderDeliveryStaff.text = title?:context.getString(R.string.confirmOrder_pickUpAddress)
    }



    override fun getView(): View {
        return this
    }

    override fun getOrderAddressType(): String {
        return "ORDER_BY_ONESELF"
    }


    /**
     * countryCode is stored and forwarded to the phone field, while areaCode only fills the
     * displayed placeholder text.
     */
    override fun setCountryCode(countryCode: String?,areaCode: String?) {
        this.countryCode = countryCode
        mViewBinding.confirmOrderPhoneOneself.setCountryCode(countryCode)
        mViewBinding.confirmOrderCountryAddress.text =
            context.resources.getString(R.string.ft_login_common_country_code_placeholder,areaCode)
    }

    override fun setPickUpPhone(mobile: String?) {
        mViewBinding.confirmOrderPhoneOneself.setText(mobile)
    }

    override fun getPhoneEdittext(): EditText {
        return mViewBinding.confirmOrderPhoneOneself
    }

    override fun getPhoneMobile(): String? {
         // Returns the tag rather than the field text; in this class the tag is only ever set to a
         // String or null.
         return if(mViewBinding.confirmOrderPhoneOneself .tag != null) mViewBinding.confirmOrderPhoneOneself .tag as String else null
    }

    override fun getPhoneView(): IPhoneOperator {
        return this
    }

    override fun initAddressArrowVisibility(isVisible: Boolean) {
        mViewBinding.confirmOrderArrowRightIconByOneself.visibility = if(isVisible)View.VISIBLE else View.GONE
    }

    override fun getPickupContactEdittext(): EditText {
        return viewBinding.pickupContactName
    }

    override fun getPickupContact(): String? {
        return viewBinding.pickupContactName.text?.toString()
    }

    /**
     * A name failing isEnAddressName is replaced with an empty string rather than shown.
     */
    override fun setPickupContact(contactName: String?) {
        viewBinding.pickupContactName.setText(
            if (contactName.isEnAddressName()) contactName else ""
        )
    }


    /**
     * Both the container and the field are set to GONE when hidden, so neither takes up layout
     * space.
     */
    override fun setPickupContactVisible(isVisible: Boolean) {
        viewBinding.clPickupContact.visibility = if (isVisible) View.VISIBLE else View.GONE
        viewBinding.pickupContactName.visibility = if(isVisible)View.VISIBLE else View.GONE
    }

    override fun getPickupContactView(): PickupContactInterface {
        return this
    }

}
