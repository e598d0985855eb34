package com.ca.jalvabex.customer.app.p_order.create.view.cards

import android.text.InputType
import android.text.Spanned
import android.text.method.DigitsKeyListener
import android.widget.Toast
import ca.jalvabex.common.base.BaseApplication
import com.ca.jalvabex.address.create.isEnAddressName
import com.ca.jalvabex.customer.R

/**
 * Key listener of the pickup contact name: only English letters and spaces. Each inserted chunk
 * is kept or dropped whole, so a paste with other characters is discarded with a toast.
 */
class ContactNameDigitsKeyListenerImpl : DigitsKeyListener() {

    override fun getAcceptedChars(): CharArray {
        return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ".toCharArray()
    }

    override fun filter(
        source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence {
        // A deletion arrives as an empty source; returning empty lets it through.
        if (source.isNullOrEmpty()) {
            return ""
        } else if (!source.toString().isEnAddressName()) {
            val context = BaseApplication.getApplication()
            Toast.makeText(
                context,
                context.getString(R.string.address_detail_name_en_input_tip),
                Toast.LENGTH_SHORT
            ).show()
            return ""
        }
        return source
    }

    override fun getInputType(): Int {
        return InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    }
}
