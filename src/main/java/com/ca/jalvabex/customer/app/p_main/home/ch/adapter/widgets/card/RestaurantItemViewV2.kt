/*
 * Renders a restaurant card from the same RestaurantItemModule as RestaurantItemView, but merges
 * status, style tags, rating and the preferred flag into one child fed a
 * RestaurantScoreAndStatusAndRankModule. The model's showScorePlace decides where the score
 * appears. INFORMATION turns it on in the information child, STATUS_OR_RANK turns it on in the
 * combined child, and any other value turns it on in neither. Listeners are stored and handed to
 * the name and labels children only inside initData, so they take effect on the next bind.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemFeedbackListener
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemLabelsListener
import com.ca.jalvabex.android.restaurant.list.views.RestaurantItemNameViewV2
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ScorePosition
import com.ca.jalvabex.customer.databinding.RestaurantItemViewV2Binding
import com.ca.jalvabex.model.restaurant.list.RestaurantItemInformationModule
import com.ca.jalvabex.model.restaurant.list.RestaurantItemLabelsModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemNameModule
import com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets.RestaurantItemPhotoModule

class RestaurantItemViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantItemViewV2Binding, RestaurantItemModule>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Kept until initData passes it to the name child; it may still be null then.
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

    override fun createViewBinding(): RestaurantItemViewV2Binding {
        return RestaurantItemViewV2Binding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * Left, top and bottom get 10dp and the right gets none, which is 2dp more on the left and top
     * than RestaurantItemView.
     */
    override fun initViews() {
        setPadding(
            10.dp2px(),
            10.dp2px(),
            0,
            10.dp2px()
        )
        setBackgroundResource(R.drawable.bg_ffffff_angle_12)
    }

    /**
     * A null model binds nothing. Inside let, both it and data refer to the same non-null model
     * through a smart cast.
     */
    override fun initData(data: RestaurantItemModule?) {
        data?.let {
            initPhotoView(it.photoModule)
            initRestaurantName(it.nameModule)
            initInformationView(data)
            // isShowPreferred is compared with true, so false and null both count as not
            // preferred.
            initRestaurantScoreAndStatusAndRankView(
                data,
                data.informationModule.isShowPreferred == true
            )
            initLabelsView(it.labelsModule)
            initBackground(it.nameModule.showFeedbackFunction)
        }
    }

    private fun initPhotoView(data: RestaurantItemPhotoModule) {
        viewBinding.restaurantItemPhoto.updateViewWithData(data)
    }

    private fun initRestaurantScoreAndStatusAndRankView(
        data: RestaurantItemModule,
        isPreferred: Boolean
    ) {
        // A new model is built on every bind from fields of data. The score shows here only when
        // showScorePlace is STATUS_OR_RANK.
        viewBinding.restaurantItemScoreAndStatusAndRankView.updateViewWithData(
            RestaurantScoreAndStatusAndRankModule(
                statusModule = data.statusModule,
                styleTagsList = data.styleTagsList,
                restaurantRate = data.informationModule.restaurantRate,
                isShowScore = data.showScorePlace == ScorePosition.STATUS_OR_RANK,
                isShowPreferred = isPreferred
            )
        )
    }

    private fun initRestaurantName(data: RestaurantItemNameModule) {
        with(viewBinding.restaurantItemNameView) {
            setRestaurantItemFeedbackListener(feedbackListener)
            updateViewWithData(data)
        }
    }

    private fun initInformationView(data: RestaurantItemModule) {
        // Passes a copy with isShowScore replaced and leaves the model's informationModule as it
        // was. For example, STATUS_OR_RANK yields false here while the combined child shows the
        // score.
        val isShowScore = data.showScorePlace == ScorePosition.INFORMATION
        viewBinding.restaurantItemInformation.updateViewWithData(
            data.informationModule.copy(isShowScore = isShowScore)
        )
    }

    private fun initLabelsView(data: RestaurantItemLabelsModule) {
        viewBinding.restaurantItemLabelsView.setRestaurantItemLabelsListener(labelsListener)
        viewBinding.restaurantItemLabelsView.updateViewWithData(data)
    }

    /**
     * Only true keeps the rounded background set in initViews; false or null gives the ripple
     * drawable.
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
