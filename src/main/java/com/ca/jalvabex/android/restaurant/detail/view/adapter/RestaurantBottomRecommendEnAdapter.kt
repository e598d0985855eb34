/*
 * Turns each MiniRestaurantItemBean in the inherited list into one recommendation card by
 * inflating a row binding and wrapping it in a Holder. Each Holder sets up its click handler and
 * its fixed rounded backgrounds once, in init. After that, onBindViewHolder passes the item at the
 * given position to bind. bind then fills the photo, name, description, rating or new-store tag,
 * cover label and promotion text. The item list, getItem and itemClickListener all come from the
 * parent adapter.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantDetailBottomRecommendEnItemLayoutBinding
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.restaurant.list.enums.RestaurantCornerTagEnum
import com.ca.jalvabex.customer.app.p_restaurant.common.model.MiniRestaurantItemBean

class RestaurantBottomRecommendEnAdapter :
    RestaurantBottomRecommendAdapter<RestaurantBottomRecommendEnAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            RestaurantDetailBottomRecommendEnItemLayoutBinding.inflate(
                parent.context.inflater, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The position must fall inside getList(), or this lookup throws.
        holder.bind(getList()[position])
    }

    inner class Holder(
        private val viewBinding: RestaurantDetailBottomRecommendEnItemLayoutBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        init {
            // The click handler reads bindingAdapterPosition when the click happens, not when the
            // holder is created. This way a recycled or moved holder reports the item it shows
            // now.
            viewBinding.root.onNoDoubleClickListener {
                itemClickListener?.invoke(
                    viewBinding.root, bindingAdapterPosition, getItem(bindingAdapterPosition)
                )
            }

            // These backgrounds don't depend on item data, so each holder builds them only once.
            // Colors are resolved through the application context rather than the view's context.
            viewBinding.flRestaurantPhoto.background = shapeDrawable {
                cornerRadius = dp2px(12f)
                setStroke(
                    dp2px(1),
                    ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_F5F5F5)
                )
            }
            viewBinding.tvRestaurantTag.background = shapeDrawable {
                cornerRadius = dp2px(4f)
                color = ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_13C2C2)
            }
            viewBinding.tvNewStoreTag.background = shapeDrawable {
                cornerRadius = dp2px(4f)
                color = ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_13C2C2)

            }
            viewBinding.tvRate.background = shapeDrawable {
                cornerRadius = dp2px(14f)
                color = ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_E8E8E8)
            }
            viewBinding.tvRestaurantAds.background = shapeDrawable {
                // The eight values form four x/y pairs, so only the second corner (8dp) and the
                // fourth corner (12dp) are rounded.
                cornerRadii = floatArrayOf(
                    0f, 0f, dp2px(8f), dp2px(8f), 0f, 0f, dp2px(12f), dp2px(12f)
                )
                color = ContextCompat.getColor(BaseApplication.getApplication(), R.color.common_color_1A000000)
            }
        }

        /**
         * Each helper sets both content and visibility, so a recycled holder never keeps views
         * from its previous item.
         */
        fun bind(data: MiniRestaurantItemBean) {
            initRestaurantPhoto(data)
            initRestaurantName(data)
            initRestaurantDesc(data)
            initRestaurantRate(data)
            initRestaurantTag(data)
            initRestaurantAds(data)
        }

        private fun initRestaurantAds(data: MiniRestaurantItemBean) {
            viewBinding.tvRestaurantAds.run {
                // A null or blank promoteType hides the badge, but its text is still assigned.
                visibility = if (data.promoteType.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
                text = data.promoteType
            }
        }

        private fun initRestaurantPhoto(data: MiniRestaurantItemBean) {
            viewBinding.ivRestaurantPhoto.loadThumbnail(
                data.restaurantMiniPhoto,
                placeHolder = R.drawable.ic_placeholder_figure,
                error = R.drawable.ic_placeholder_figure,
            )
        }

        private fun initRestaurantName(data: MiniRestaurantItemBean) {
            viewBinding.tvRestaurantName.text = data.restaurantName
        }

        private fun initRestaurantDesc(data: MiniRestaurantItemBean) {
            val descListStr = mutableListOf<String>()
            // When currentShippingType is 0, the row shows byOneselfEfficiency and distance. Any
            // other value, including nonzero codes, shows etaTimeStr and shippingDesc. A null
            // showSimpleData or a blank field is skipped.
            if (data.currentShippingType == 0) {
                if (data.showSimpleData?.byOneselfEfficiency.isNotNullOrEmptyOrBlank()) {
                    descListStr.add(data.showSimpleData?.byOneselfEfficiency!!)
                }
                if (data.showSimpleData?.distance.isNotNullOrEmptyOrBlank()) {
                    descListStr.add(data.showSimpleData?.distance!!)
                }
            } else {
                if (data.showSimpleData?.etaTimeStr.isNotNullOrEmptyOrBlank()) {
                    descListStr.add(data.showSimpleData?.etaTimeStr!!)
                }
                if (data.showSimpleData?.shippingDesc.isNotNullOrEmptyOrBlank()) {
                    descListStr.add(data.showSimpleData?.shippingDesc.toString())
                }
            }

            // Only present parts are joined. For example, "25 min" and "1.5 km" become "25 min ·
            // 1.5 km", a single part gets no separator, and no parts leaves the text empty.
            viewBinding.tvRestaurantDesc.text = descListStr.joinToString(" ${"·"} ")
        }


        private fun initRestaurantRate(data: MiniRestaurantItemBean) {
            // The corner tag is kept only when its type equals NEW's type and its text is
            // non-blank. Otherwise it becomes null, as it does when showMarkInfo or cornerTag is
            // missing.
            val showCornerTag = data.showMarkInfo?.cornerTag?.run {
                if (type != RestaurantCornerTagEnum.NEW.type || !text.isNotNullOrEmptyOrBlank()) {
                    null
                } else {
                    this
                }
            }
            // The rating and the new-store tag are mutually exclusive, and a valid new-store tag
            // takes precedence over the rating.
            if (showCornerTag == null) {
                viewBinding.tvRate.run {
                    visibility =
                        if (data.getRestaurantRate() > 0) View.VISIBLE else View.GONE
                    text = data.getRestaurantRate().toString()
                }
                viewBinding.tvNewStoreTag.run {
                    visibility = View.GONE
                }
            } else {
                viewBinding.tvRate.run {
                    visibility = View.GONE
                }
                viewBinding.tvNewStoreTag.run {
                    visibility = View.VISIBLE
                    text = showCornerTag.text
                }
            }
        }

        private fun initRestaurantTag(data: MiniRestaurantItemBean) {
            viewBinding.tvRestaurantTag.run {
                // The label's text may be set to null. Visibility separately hides the tag when
                // the name is null or blank.
                text = data.coverLabel?.name
                visibility =
                    if (data.coverLabel?.name.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
            }
        }
    }
}
