/*
 * Binds one RestaurantListItemBean into a restaurant row: the cover image, the info view, the name
 * and a corner label. bindRestaurantView is the only entry point. Each bind rewrites every view,
 * so a recycled row keeps nothing from its previous restaurant. The label's visibility is set in
 * all three branches.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pursuit.common.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.image.GlideImageView
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurants.model.RestaurantListItemBean
import com.ca.jalvabex.customer.app.restaurants.view.widgets.RestaurantInformationView

/**
 * 描述：推荐餐厅Item
 */
class SmallRestaurantHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    //店铺封面
    private val mPhotoView: GlideImageView = itemView.findViewById(R.id.photo_view)

    //店铺名字
    private val mRestaurantNameView: TextView = itemView.findViewById(R.id.restaurant_name_view)

    //店铺信息
    private val mRestaurantInfoView: RestaurantInformationView = itemView.findViewById(R.id.restaurant_info_view)

    //店铺Label
    private val mRestaurantLabel: TextView = itemView.findViewById(R.id.restaurant_label)

    fun bindRestaurantView(data: RestaurantListItemBean) {
        bindRestaurantPhotoView(data.restaurantPhoto)
        bindRestaurantInfoView(data)
        bindRestaurantNameView(data.getRestaurantNameCompat(itemView.context))
        bindRestaurantLabelView(data, itemView.context)
    }

    /**
     * If the thumbnail fails to load, the middle placeholder drawable is shown instead.
     */
    private fun bindRestaurantPhotoView(photo: String) {
        mPhotoView.setErrorHolder(R.drawable.middle_placeholder)
            .setErrorHolder(R.drawable.middle_placeholder)
            .loadThumbnail(photo)
    }

    private fun bindRestaurantNameView(name: CharSequence) {
        mRestaurantNameView.text = name
    }

    private fun bindRestaurantInfoView(data: RestaurantListItemBean) {
        // The false argument is the same for every row; the other three values come from the bean.
        mRestaurantInfoView.updateView(
            data.restaurantRate,
            false,
            data.restaurantSimpleLabel,
            data.showRestaurantPreferred()
        )
    }

    /**
     * Priority order: a leftLabel with a non-empty name wins. Next comes a non-empty cornerMark,
     * drawn with a fixed color and a fixed background resource. Otherwise the label is hidden.
     * Example: a null leftLabel with a cornerMark of "New" shows "New" in the fallback style.
     */
    private fun bindRestaurantLabelView(data: RestaurantListItemBean, context: Context) {
        val label = data.leftLabel
        // TextUtils.isEmpty counts both null and "" as empty.
        if (label != null && !TextUtils.isEmpty(label.name)) {
            mRestaurantLabel.visibility = View.VISIBLE
            // A fresh background is built on each bind from this label's own colors.
            mRestaurantLabel.background = shapeDrawable {
                setShape(GradientDrawable.RECTANGLE)
                setColor(label.bgColor)
                // GradientDrawable takes four (x, y) radius pairs in the order top-left,
                // top-right, bottom-right, bottom-left. Here the top corners stay square and the
                // bottom corners get a 6dp radius.
                setCornerRadii(
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        dp2px(6f),
                        dp2px(6f),
                        dp2px(6f),
                        dp2px(6f)
                    )
                )
                // A strokeColor of 0 skips the border; any other value draws a 1dp border in that
                // color.
                if (label.strokeColor != 0) {
                    setStroke(dp2px(1), label.strokeColor)
                }
            }
            mRestaurantLabel.setTextColor(label.textColor)

            // The label name goes through getFTHtmlFormatValue before display, not set raw.
            mRestaurantLabel.text = label.name.getFTHtmlFormatValue()
        } else if (!TextUtils.isEmpty(data.cornerMark)) {
            mRestaurantLabel.visibility = View.VISIBLE
            mRestaurantLabel.setTextColor(ContextCompat.getColor(context, R.color.color_FFDC00))
            mRestaurantLabel.setBackgroundResource(R.drawable.bg_angle_6_gray_down)
            mRestaurantLabel.text = data.cornerMark
        } else {
            // GONE rather than INVISIBLE, so a row without a label takes up no space for it.
            mRestaurantLabel.visibility = View.GONE
        }
    }
}
