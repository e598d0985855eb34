/*
 * Renders a list of restaurant rows, each with a header (photo, name, rating, monthly sales, ETA
 * and shipping description) and a horizontal nested goods list. Callers push data through
 * submitRestaurants. It stores the benefit display type and then appends rows in place, hands the
 * whole list to submitList, or refreshes only the shipping text through a payload. Every holder
 * reads the adapter-level display type when it binds. Clicks on a row, its arrow, a goods item or
 * an add button are resolved against the holder's current position and forwarded as actions to the
 * single registered listener.
 */
package com.ca.jalvabex.android.orders.common.views.adapters

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.AdditionalOrderRestaurantItemLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.image.getDefaultRestaurantImageRequestOptions
import com.ca.jalvabex.android.orders.common.additionalorder.presentation.AdditionalOrderBenefitDisplayType
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.chad.library.adapter4.BaseQuickAdapter
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

class AdditionalOrderRestaurantListAdapter :
    BaseQuickAdapter<MiniRestaurantItemBean, AdditionalOrderRestaurantListAdapter.RestaurantViewHolder>() {

    private var actionListener: OnAdditionalOrderRestaurantActionListener? = null
    /**
     * Read by bindShippingDescription in every holder, so it must be updated before any notify
     * call triggers a rebind; submitRestaurants does this first.
     */
    private var restaurantBenefitDisplayType: AdditionalOrderBenefitDisplayType =
        AdditionalOrderBenefitDisplayType.DELIVERY

    /**
     * A bind whose payloads are all of this type rewrites only the shipping text instead of
     * rebinding the whole row.
     */
    private sealed interface RestaurantPayload {
        data object ShippingDescriptionChanged : RestaurantPayload
    }

    /**
     * Registers the listener used to forward restaurant-level UI actions.
     */
    fun setOnActionListener(listener: OnAdditionalOrderRestaurantActionListener?) {
        actionListener = listener
    }

    /**
     * Updates the rendered restaurant list and the shipping display type.
     *
     * When the new list only appends rows to the current one, the new rows are inserted without
     * a full list diff. When only the display type changes, the existing rows are updated in
     * place through a payload.
     */
    fun submitRestaurants(
        restaurants: List<MiniRestaurantItemBean>,
        benefitDisplayType: AdditionalOrderBenefitDisplayType
    ) {
        // Compared before the field is overwritten on the next line; otherwise a change could
        // never be detected.
        val displayTypeChanged = restaurantBenefitDisplayType != benefitDisplayType
        restaurantBenefitDisplayType = benefitDisplayType
        val oldSize = items.size
        // Identity check: passing the list instance the adapter already holds skips any row
        // update, and only the payload step below can run.
        if (items !== restaurants) {
            // An empty current list or a shorter new list goes straight to submitList. Past this
            // check restaurants.size is at least oldSize, so restaurants[index] in the loop below
            // stays in range.
            if (oldSize <= 0 || restaurants.size < oldSize) {
                submitList(restaurants)
                return
            }

            var onlyAppendedRows = true
            // Each existing row must be the same object at the same index. For example, old [A, B]
            // and new [A, B, C] inserts one row at index 2, while new [A, X, C] falls back to
            // submitList.
            for (index in items.indices) {
                if (items[index] !== restaurants[index]) {
                    onlyAppendedRows = false
                    break
                }
            }
            if (onlyAppendedRows) {
                items = restaurants
                val insertedCount = restaurants.size - oldSize
                // Equal sizes with identical rows insert nothing, leaving only the display-type
                // refresh.
                if (insertedCount > 0) {
                    notifyItemRangeInserted(oldSize, insertedCount)
                }
            } else {
                submitList(restaurants)
                return
            }
        }
        // Only the first oldSize rows get the payload, because rows just inserted are fully bound
        // and already read the new type. Example: 5 old rows, 2 appended and the type changed
        // gives a payload for rows 0 to 4. Paths that called submitList returned earlier and never
        // reach this.
        if (displayTypeChanged && oldSize > 0) {
            notifyItemRangeChanged(
                0,
                oldSize,
                RestaurantPayload.ShippingDescriptionChanged
            )
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RestaurantViewHolder {
        val binding = AdditionalOrderRestaurantItemLayoutBinding.inflate(
            context.getInflater(),
            parent,
            false
        )
        return RestaurantViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RestaurantViewHolder,
        position: Int,
        item: MiniRestaurantItemBean?
    ) {
        // A null item leaves the holder showing whatever it was last bound to.
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun onBindViewHolder(
        holder: RestaurantViewHolder,
        position: Int,
        item: MiniRestaurantItemBean?,
        payloads: List<Any>
    ) {
        if (item != null && payloads.isNotEmpty()) {
            // Any payload this adapter does not own defers the whole bind to the base class, so
            // foreign payloads are not silently dropped.
            if (payloads.any { it !is RestaurantPayload }) {
                super.onBindViewHolder(holder, position, item, payloads)
                return
            }
            if (payloads.contains(RestaurantPayload.ShippingDescriptionChanged)) {
                holder.bindShippingDescription()
            }
            // Returns even when no known payload matched, so rows with only unrelated
            // RestaurantPayload values are left untouched.
            return
        }
        super.onBindViewHolder(holder, position, item, payloads)
    }

    /**
     * Forwards an action to the listener, if one is set.
     */
    private fun dispatch(action: AdditionalOrderRestaurantAction) {
        actionListener?.onAction(action)
    }

    /**
     * Owns the restaurant header binding and the nested goods RecyclerView for a single item row.
     */
    inner class RestaurantViewHolder(
        private val viewBinding: AdditionalOrderRestaurantItemLayoutBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Each holder keeps one goods adapter and listener, reused as the holder is recycled
         * across restaurants.
         */
        private val goodsClickListener = GoodsClickListenerImpl()
        private val goodsAdapter = AdditionalOrderRestaurantGoodsAdapter().apply {
            setOnGoodsClickListener(goodsClickListener)
        }
        /**
         * Key of the restaurant last bound here, used to decide whether the nested list's scroll
         * should be reset.
         */
        private var boundRestaurantKey: String? = null

        init {
            applyRestaurantHeaderTypography()
            val rootContext = viewBinding.root.context
            viewBinding.rvRestaurantGoods.apply {
                layoutManager = LinearLayoutManager(
                    rootContext,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                adapter = goodsAdapter
                itemAnimator = null
                isNestedScrollingEnabled = false
                addItemDecoration(AdditionalOrderGoodsItemDecoration())
            }
            // The row and its arrow both dispatch the same open-restaurant action.
            viewBinding.root.onNoDoubleClickListener {
                dispatchRestaurantClick()
            }
            viewBinding.ivRestaurantArrow.onNoDoubleClickListener {
                dispatchRestaurantClick()
            }
        }

        private fun applyRestaurantHeaderTypography() {
            viewBinding.tvRestaurantName.run {
                // Typeface.create with a numeric weight exists only from API 28, so older devices
                // keep the existing typeface.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    typeface =
                        Typeface.create(typeface, AF_SEMIBOLD_WEIGHT, false)
                }
                // The typeface is set before the height is applied because applySingleLineHeight
                // measures the paint's current font metrics.
                applySingleLineHeight(this, 24f)
            }
            viewBinding.tvRestaurantRate.run {
                applySingleLineHeight(this, 16f)
            }
            viewBinding.tvRestaurantMonthSale.run {
                applySingleLineHeight(this, 16f)
            }
            viewBinding.tvRestaurantEtaTime.run {
                applySingleLineHeight(this, 16f)
            }
            viewBinding.tvRestaurantShippingDesc.run {
                applySingleLineHeight(this, 16f)
            }
        }

        /**
         * Pads the text view vertically so that a single line takes the given height.
         */
        private fun applySingleLineHeight(textView: AppCompatTextView, lineHeightSp: Float) {
            // Example: 16sp at a scaled density of 2 gives 32px. With ascent -22 and descent 6 the
            // text is 28px high, so 4px of padding is split 2 above and 2 below.
            val targetHeightPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                lineHeightSp,
                textView.resources.displayMetrics
            ).roundToInt()
            val fontMetrics = textView.paint.fontMetricsInt
            val textHeightPx = fontMetrics.descent - fontMetrics.ascent
            // A font taller than the target gives zero padding rather than negative padding.
            val topPaddingPx = (targetHeightPx - textHeightPx).coerceAtLeast(0)
            // Integer division puts any odd pixel at the bottom: 5px becomes 2 on top and 3 below.
            // Start and end padding are kept as they are.
            val halfPadding = topPaddingPx / 2
            textView.setPaddingRelative(
                textView.paddingStart,
                halfPadding,
                textView.paddingEnd,
                topPaddingPx - halfPadding
            )
        }

        fun bind(item: MiniRestaurantItemBean) {
            // Without an id, the key falls back to name and photo, so two such restaurants with
            // equal name and photo count as the same and keep the scroll position.
            val restaurantKey = item.restaurantId
                ?: "${item.restaurantName.orEmpty()}|${item.restaurantMiniPhoto.orEmpty()}"
            // Rebinding the same restaurant keeps the user's horizontal scroll, while a different
            // restaurant starts from the first goods item.
            if (boundRestaurantKey != restaurantKey) {
                viewBinding.rvRestaurantGoods.scrollToPosition(0)
                boundRestaurantKey = restaurantKey
            }
            bindRestaurantHeader(item)
            bindGoods(item)
        }

        private fun bindGoods(item: MiniRestaurantItemBean) {
            val goodsList = item.goodsList.orEmpty()
            // A null or empty goods list hides the nested list but still submits an empty list, so
            // goods from a previously bound restaurant are cleared.
            viewBinding.rvRestaurantGoods.isVisible = goodsList.isNotEmpty()
            goodsAdapter.submitList(goodsList)
        }

        private fun bindRestaurantHeader(item: MiniRestaurantItemBean) {
            viewBinding.ivRestaurantPhoto.loadThumbnail(
                item.restaurantMiniPhoto,
                requestOptions = getDefaultRestaurantImageRequestOptions()
            )
            viewBinding.tvRestaurantName.text = item.restaurantName.orEmpty()

            // Only positive ratings get a numeric value. A rate of exactly 0.0 is handled
            // separately as "no score", and a negative or null rate hides the rating entirely.
            val rating = item.rate?.takeIf { it > 0.0 }
            val monthSaleText = item.showSimpleData?.monthSale.orEmpty()
            val etaText = if (item.additionalDeliveryMinutes.isNotNullOrEmptyOrBlank()) {
                viewBinding.root.context.getString(
                    R.string.additional_order_restaurant_extra_delivery_minutes,
                    item.additionalDeliveryMinutes
                )
            } else {
                ""
            }

            val hasRating = rating != null || item.rate == 0.0
            val shouldShowRating = hasRating
            val shouldShowSale = monthSaleText.isNotBlank()
            val shouldShowEta = etaText.isNotNullOrEmptyOrBlank()

            viewBinding.restaurantInfoRow.isVisible = shouldShowRating || shouldShowSale || shouldShowEta
            viewBinding.tvRestaurantRate.isVisible = hasRating
            // Example: a rate of 0.0 shows the no-score string with the star hidden, and 4.56
            // shows "4.6" with the star visible.
            viewBinding.tvRestaurantRate.text = when {
                item.rate == 0.0 -> {
                    viewBinding.tvRestaurantRate.context.getString(R.string.restaurant_list_no_score)
                }
                rating != null -> rating.toDisplayText()
                else -> ""
            }
            viewBinding.ivRestaurantStar.isVisible = rating != null
            viewBinding.tvRestaurantMonthSale.isVisible = shouldShowSale
            viewBinding.tvRestaurantMonthSale.text = monthSaleText
            // The separator dot appears only when the ETA is shown and at least one of rating or
            // sales precedes it.
            viewBinding.restaurantInfoDot.isVisible = (shouldShowRating || shouldShowSale) && shouldShowEta
            viewBinding.tvRestaurantEtaTime.isVisible = shouldShowEta
            viewBinding.tvRestaurantEtaTime.text = etaText
            bindShippingDescription()
        }

        /**
         * Updates only the shipping description for the current benefit display type.
         */
        fun bindShippingDescription() {
            viewBinding.tvRestaurantShippingDesc.run {
                isVisible = true
                // Uses the adapter's current display type, so a payload bind picks up the value
                // just stored by submitRestaurants.
                setText(restaurantBenefitDisplayType.descriptionRes)
            }
        }

        /**
         * Dispatches an open-restaurant action for the bound item.
         */
        private fun dispatchRestaurantClick() {
            withBoundRestaurant { restaurant, restaurantPosition ->
                dispatch(
                    AdditionalOrderRestaurantAction.OpenRestaurant(
                        restaurant = restaurant,
                        restaurantPosition = restaurantPosition
                    )
                )
            }
        }

        private inline fun withBoundRestaurant(
            action: (
                restaurant: MiniRestaurantItemBean,
                restaurantPosition: Int
            ) -> Unit
        ) {
            // A holder with no adapter position, such as one being removed, drops the click
            // instead of reporting a stale item.
            val restaurantPosition = bindingAdapterPosition
            if (restaurantPosition == RecyclerView.NO_POSITION) {
                return
            }
            // Clicks are also dropped when the base adapter has no item at that position.
            val item = getItem(restaurantPosition) ?: return
            action(item, restaurantPosition)
        }

        /**
         * Forwards goods clicks from the nested adapter as restaurant actions.
         */
        private inner class GoodsClickListenerImpl :
            AdditionalOrderRestaurantGoodsAdapter.OnGoodsClickListener {

            /**
             * Goods actions carry both the restaurant's position in this list and the goods
             * position within the nested list.
             */
            override fun onGoodsClick(item: GoodsListBean, position: Int) {
                withBoundRestaurant { restaurant, restaurantPosition ->
                    dispatch(
                        AdditionalOrderRestaurantAction.OpenGoods(
                            restaurant = restaurant,
                            restaurantPosition = restaurantPosition,
                            goods = item,
                            goodsPosition = position
                        )
                    )
                }
            }

            override fun onAddClick(
                item: GoodsListBean,
                position: Int,
                location: IntArray
            ) {
                withBoundRestaurant { restaurant, restaurantPosition ->
                    dispatch(
                        AdditionalOrderRestaurantAction.AddGoods(
                            restaurant = restaurant,
                            restaurantPosition = restaurantPosition,
                            goods = item,
                            goodsPosition = position,
                            location = location
                        )
                    )
                }
            }
        }
    }

    private companion object {
        /**
         * Semibold font weight for the restaurant name.
         */
        const val AF_SEMIBOLD_WEIGHT = 600
    }
}

/**
 * Locale.US keeps a dot as the decimal separator whatever the device locale, and "%.1f" keeps one
 * decimal, so 4.56 becomes "4.6".
 */
private fun Double.toDisplayText(): String {
    return String.format(Locale.US, "%.1f", this)
}
