/*
 * Shows one labelled row with an editable value: a title, a subtitle, an optional info icon and a
 * text field. The host fills the row with updateData and registers a listener that receives the
 * description text when the title or icon is tapped. It reads the trimmed input back with
 * getValue. The listener is read at tap time, so it can be set before or after updateData.
 */
package com.ca.jalvabex.customer.app.order.customerview

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.doAfterTextChanged
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.order.model.OrderSellTicketEmailBindEntity
import com.ca.jalvabex.customer.databinding.ViewEmailBindInfoBinding
import org.jetbrains.anko.sdk27.coroutines.onClick

class EmailBindInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var viewBinding: ViewEmailBindInfoBinding
    private var desClickListener: EmailBindViewDesClickListener? = null

    init {
        initview(context, attrs)
    }

    private fun initview(context: Context, attributeSet: AttributeSet?) {
        viewBinding = ViewEmailBindInfoBinding.inflate(LayoutInflater.from(context), this, true)
        var valueHint = R.string.email_bind_name_hint
        var maxLength = MAX_LEN
        // Only a view built with attributes, such as one from XML, gets a hint and a length
        // filter. Each falls back to the default hint or to MAX_LEN of 20 when its attribute is
        // missing. A view built without attributes keeps whatever the inflated layout gives the
        // field.
        if (attributeSet != null) {
            val a = context.obtainStyledAttributes(attributeSet, R.styleable.EmailBindView)
            valueHint = a.getResourceId(R.styleable.EmailBindView_hint_value, valueHint)
            maxLength = a.getInteger(R.styleable.EmailBindView_max_len, maxLength)
            a.recycle()
            viewBinding.etNameValue.setHint(valueHint)
            // Assigning filters replaces the field's existing filters, so a maxLength set in the
            // layout is overridden.
            viewBinding.etNameValue.filters = Array(1) { InputFilter.LengthFilter(maxLength) }
        }
        // Empty input keeps the hint at the start; typed text is aligned to the end
        viewBinding.etNameValue.doAfterTextChanged {
            it ?: return@doAfterTextChanged
            if (it.length == 0) {
                viewBinding.etNameValue.gravity = Gravity.START
                viewBinding.etNameValue.textDirection = View.TEXT_DIRECTION_RTL
            } else {
                viewBinding.etNameValue.gravity = Gravity.END
                viewBinding.etNameValue.textDirection = View.TEXT_DIRECTION_LTR
            }
        }
    }

    fun updateData(emailBindInfo: OrderSellTicketEmailBindEntity.EmailBindInfo?) {
        // A null entity leaves the row showing what it had before.
        emailBindInfo?.let {
            viewBinding.tvNameTitle.text = it.title
            viewBinding.tvNameSubtitle.text = it.subTitle
            viewBinding.etNameValue.setText(it.rightTitle)
            viewBinding.ivNameDes.visibility = if (it.desc == null) View.GONE else View.VISIBLE
            
            // Old listeners are cleared first so that a refresh whose desc is null stops opening
            // the previous description. The new listeners capture popValue, which is the desc from
            // this call.
            viewBinding.tvNameTitle.setOnClickListener(null)
            viewBinding.ivNameDes.setOnClickListener(null)
            viewBinding.tvNameTitle.isClickable = false
            it.desc?.let { popValue ->
                viewBinding.tvNameTitle.onClick { desClickListener?.desClick(popValue) }
                viewBinding.ivNameDes.onClick { desClickListener?.desClick(popValue) }
            }

        }
    }

    fun setEmailBindDesClickListener(listener: EmailBindViewDesClickListener?){
        this.desClickListener = listener
    }

    fun getValue(): String? {
        return viewBinding.etNameValue.text?.toString()?.trim()
    }

    fun getValueEditView(): EditText {
        return viewBinding.etNameValue
    }

    companion object {

        const val REGULAR_EMAIL = "@"
        const val MAX_LEN = 20
    }
}
