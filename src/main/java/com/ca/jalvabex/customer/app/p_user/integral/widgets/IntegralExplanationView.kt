package com.ca.jalvabex.customer.app.p_user.integral.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.model.user.ScorePromotionProductRespDtoListBean

/**
 * The explanation rows of a points card, one per promoted product (its description and tag). A tap
 * on the view or on a row goes to the IntegralExplanationViewListener.
 */
class IntegralExplanationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val explanationAdapter = IntegralExplanationAdapter()
    private var listener: IntegralExplanationViewListener? = null

    init {
        layoutManager = LinearLayoutManager(context)
        // The rows sit inside a list item, so this view never scrolls on its own.
        isNestedScrollingEnabled = false
        adapter = explanationAdapter
        explanationAdapter.setOnItemClickListener { _, _, _ ->
            listener?.onViewClick()
        }
        setOnClickListener {
            listener?.onViewClick()
        }
    }

    /**
     * Shows one row per item; a null or empty list hides the view.
     */
    fun updateExtraLabelView(list: List<ScorePromotionProductRespDtoListBean>?) {
        visibility = if (list.isNullOrEmpty()) GONE else VISIBLE
        explanationAdapter.submitList(list ?: emptyList())
    }

    fun setIntegralExplanationViewListener(listener: IntegralExplanationViewListener?) {
        this.listener = listener
    }
}
