/*
 * Renders one restaurant card from a RestaurantItemModule by handing each section of the model to
 * its own child view from the inflated binding. initViews sets the padding and a plain rounded
 * background, and initData then fills the children and may swap that background. The two listeners
 * are only stored here and are passed to the name and labels children during initData. A listener
 * set after binding reaches the children only on the next initData call.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemFeedbackListener
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemNameView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.databinding.RestaurantItemViewBinding
import com.ca.jalvabex.model.common.RestaurantItemStatusModule
import com.ca.jalvabex.model.restaurant.list.RestaurantItemInformationModule
import com.ca.jalvabex.model.restaurant.list.RestaurantItemLabelsModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemNameModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemPhotoModule

class RestaurantItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantItemViewBinding, RestaurantItemModule>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Held until initData passes it to the name child; it is still null there if nothing has
     * assigned it.
     */
    private var feedbackListener: RestaurantItemFeedbackListener? = null
    private var labelsListener: RestaurantItemLabelsListener? = null

    fun setRestaurantItemLabelsListener(listener: RestaurantItemLabelsListener) {
        labelsListener = listener
    }

    fun setRestaurantItemFeedbackListener(listener: RestaurantItemFeedbackListener) {
        feedbackListener = listener
    }

    // The same two listeners as properties, for the callers that assign them; the JVM setters are
    // renamed so they don't clash with the functions above.
    var restaurantItemLabelsListener: RestaurantItemLabelsListener?
        get() = labelsListener
        @JvmName("assignRestaurantItemLabelsListener") set(value) { labelsListener = value }

    var restaurantItemFeedbackListener: RestaurantItemFeedbackListener?
        get() = feedbackListener
        @JvmName("assignRestaurantItemFeedbackListener") set(value) { feedbackListener = value }

    override fun createViewBinding(): RestaurantItemViewBinding {
        // The two-argument binding inflate attaches the layout's children to this view as their
        // parent.
        return RestaurantItemViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        // Left and top get 8dp, right gets none and bottom gets 10dp; dp2px converts these to
        // pixels for the screen density.
        setPadding(
            8.dp2px(),
            8.dp2px(),
            0,
            10.dp2px()
        )
        setBackgroundResource(R.drawable.bg_ffffff_angle_12)
    }

    /**
     * A null model leaves every child as it was. initBackground runs last so that its choice
     * replaces the background set in initViews.
     */
    override fun initData(data: RestaurantItemModule?) {
        data?.let {
            initPhotoView(it.photoModule)
            initRestaurantName(it.nameModule)
            initRestaurantStatus(it.statusModule)
            initInformationView(it.informationModule)
            initRankAndPropagateView(it.styleTagsList)
            initLabelsView(it.labelsModule)
            initBackground(it.nameModule.showFeedbackFunction)
        }
    }

    private fun initPhotoView(data: RestaurantItemPhotoModule) {
        viewBinding.restaurantItemPhoto.updateViewWithData(data)
    }

    private fun initRestaurantStatus(data: RestaurantItemStatusModule) {
        viewBinding.restaurantItemStatus.updateViewWithData(data)
    }

    private fun initRestaurantName(data: RestaurantItemNameModule) {
        with(viewBinding.restaurantItemNameView) {
            // The listener is set before the data so the child has it when it renders; it may be
            // null here.
            setRestaurantItemFeedbackListener(feedbackListener)
            updateViewWithData(data)
        }
    }

    private fun initInformationView(data: RestaurantItemInformationModule) {
        viewBinding.restaurantItemInformation.updateViewWithData(data)
    }

    private fun initRankAndPropagateView(styleTagsList: List<StyleTagsBean>) {
        viewBinding.restaurantItemRankAndPropagateView.updateViewWithData(styleTagsList)
    }

    private fun initLabelsView(data: RestaurantItemLabelsModule) {
        // Like the name child, this gets the listener before its data on every bind.
        viewBinding.restaurantItemLabelsView.setRestaurantItemLabelsListener(labelsListener)
        viewBinding.restaurantItemLabelsView.updateViewWithData(data)
    }

    /**
     * Only an explicit true keeps the plain rounded background. False or null switches to
     * ripple_restaurant_item_small.
     */
    private fun initBackground(showFeedbackFunction: Boolean?) {
        setBackgroundResource(
            if (showFeedbackFunction == true) {
                R.drawable.bg_ffffff_angle_12
            } else {
                R.drawable.ripple_restaurant_item_small
            }
        )
    }

}
