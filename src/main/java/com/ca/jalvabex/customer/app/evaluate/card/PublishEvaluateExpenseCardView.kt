package com.ca.jalvabex.customer.app.evaluate.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import ca.jalvabex.common.cache.ApplicationMemory

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.PublishEvaluateExpensePpLayoutBinding

class PublishEvaluateExpenseCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    lateinit var viewBinding: PublishEvaluateExpensePpLayoutBinding

    init {
        initView()
    }

    fun initView() {
        viewBinding = PublishEvaluateExpensePpLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        // The title is the string resource, two spaces, then the price unit, read once at
        // inflation; a later change to priceUnit does not update it.
        viewBinding.tvExpensePpTitle.text =
            resources.getString(R.string.publish_evaluate_expense_pp_title) +
                    "  " + ApplicationMemory.getInstance().priceUnit
    }

    /**
     * Raw input with no parsing; an empty field gives "" and not null.
     */
    fun getExpensePrice(): String? {
        return viewBinding.etExpensePpPrice.text?.toString()
    }
}
