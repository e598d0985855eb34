/*
 * Shows a source tag made of an icon and a value text. A non-null model makes the view visible,
 * picks the icon from its tagCode and shows its tagValue. A null model sets the view to GONE.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantInStoreTagTypeEnum
import com.ca.jalvabex.customer.databinding.RestaurantInstoreRedbookTagViewLayoutBinding

class RestaurantInStoreRedBookTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantInstoreRedbookTagViewLayoutBinding, RestaurantInStoreRedBookTagViewModel>(
    context,
    attrs,
    defStyleAttr
) {
    override fun createViewBinding(): RestaurantInstoreRedbookTagViewLayoutBinding =
        RestaurantInstoreRedbookTagViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this
        )

    override fun initViews() {
        //nothing to do
    }

    override fun initData(data: RestaurantInStoreRedBookTagViewModel?) {
        data?.let {
            visibility = VISIBLE
            viewBinding.ivTagIcon.setImageResource(getResIconByType(it.tagCode))
            viewBinding.tvTagContent.text = it.tagValue
        } ?: run {
            // Nothing is cleared here, so a hidden view keeps the icon and text from its last
            // bind.
            visibility = GONE
        }
    }

    /**
     * Only a code equal to the red-book tag code gets the red-book icon. Every other code,
     * including unknown or empty ones, falls back to the google icon.
     */
    private fun getResIconByType(type: String) =
        if (RestaurantInStoreTagTypeEnum.TAG_RED_BOOK.tagCode == type) R.drawable.restaurant_instore_tag_redbook_icon else R.drawable.restaurant_instore_tag_google_icon
}
