/*
 * Shows a restaurant info card on a goods detail page. bindData hides the whole card when there is
 * no data or no restaurantInfo; otherwise it shows the card and fills in the name, thumbnail,
 * favourable label and state text from restaurantInfo. The tap handler is registered during
 * bindData but reads itemClicked only when tapped, so setClickListener may be called before or
 * after binding.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.databinding.FanDealsGoodsDetailRestInfoCardViewBinding
import com.ca.jalvabex.model.good.GoodsDetailsBean

class FanDealsGoodsDetailRestInfoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Set once in init through initView, so it is ready before bindData or any update method can
     * run.
     */
    private lateinit var viewBinding: FanDealsGoodsDetailRestInfoCardViewBinding
    private var itemClicked: (() -> Unit)? = null

    init {
        initView()
    }

    /**
     * Inflate inner layout.
     */
    private fun initView() {
        viewBinding = FanDealsGoodsDetailRestInfoCardViewBinding.inflate(
                LayoutInflater.from(context),
                this,
        )
    }

    fun bindData(data: GoodsDetailsBean?) {
        // Hiding leaves the old name, photo and labels in place; only a later bind that has
        // restaurantInfo overwrites them.
        if (data == null || data.restaurantInfo == null) {
            this.visibility = View.GONE
            return
        } else {
            data.restaurantInfo?.let {
                this.visibility = View.VISIBLE
                // update restaurant name and photo
                updateRestaurantNameAndPhoto(it.fanDealsDetailRestaurantIcon, it.restaurantName)
                // update restaurant click
                onNoDoubleClickListener {
                    // Read at tap time, so a callback set later still takes effect; with none set,
                    // the tap does nothing.
                    itemClicked?.invoke()
                }
                // update restaurant label
                updateRestaurantLabel(it.storeFavourableLabel)
                // update restaurant distance info
                updateRestauarntDistanceInfo(it.restaurantStateLabel)
            }
        }
    }

    private fun updateRestauarntDistanceInfo(distanceInfo: String?) {
        // The text comes from restaurantStateLabel, passed through getFTHtmlFormatValue.
        viewBinding.tvBugDesc.text = distanceInfo.getFTHtmlFormatValue()
    }

    private fun updateRestaurantNameAndPhoto(
        logo: String?,
        name: String?,
    ) {
        with(viewBinding) {
            // update restaurant name
            tvRestName.text = name
            // The tag holds the last logo loaded, and a missing or non-String tag counts as empty.
            // Once it is set, later binds skip both loading and visibility changes, so with logo A
            // loaded, binding logo B or a blank logo keeps showing A.
            val oldTag = ivRest.tag as? String ?: ""
            // update photo
            if (oldTag.isNotNullOrEmptyOrBlank()) {
                // NOP.
            } else if (logo.isNotNullOrEmptyOrBlank()) {
                ivRest.loadThumbnail(logo)
                ivRest.tag = logo
                ivRest.visibility = View.VISIBLE
            } else {
                ivRest.visibility = View.GONE
            }
        }
    }

    private fun updateRestaurantLabel(storeFavourableLabel: String?) {
        // A null, empty or blank label hides the whole bubble; any other label is shown as is.
        storeFavourableLabel.takeIf { it.isNotNullOrEmptyOrBlank() }.let {
            it?.let {
                viewBinding.restaurantBubbleLayout.visibility = View.VISIBLE
                viewBinding.tvStoreLabel.text = it
            } ?: let {
                viewBinding.restaurantBubbleLayout.visibility = View.GONE
            }
        }
    }

    fun setClickListener(itemClicked: (() -> Unit)) {
        this.itemClicked = itemClicked
    }
}
