package com.ca.jalvabex.customer.app.main.view.adapter_en.provider

import androidx.recyclerview.widget.RecyclerView
import com.ca.jalvabex.customer.databinding.EnHomeInformationNormalRestaurantLayoutBinding

/**
 * Holder of a normal restaurant card of the English home information flow; the card view is the
 * binding's root.
 */
class EnRestaurantNormalItemVH(
    val viewBinding: EnHomeInformationNormalRestaurantLayoutBinding
) : RecyclerView.ViewHolder(viewBinding.root)
