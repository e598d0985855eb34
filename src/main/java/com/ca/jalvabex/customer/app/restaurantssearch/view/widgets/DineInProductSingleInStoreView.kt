/*
 * Shows one dine-in product sold in store: its name, an optional tag, a description and a
 * thumbnail. The binding is inflated with this view as its parent, and the view asks for full
 * width and wrapped height. initData either fills every field from the model or hides the whole
 * view when the model is null.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.DineInProductSingleInStoreLayoutBinding

class DineInProductSingleInStoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<DineInProductSingleInStoreLayoutBinding, DineInProductSingleInStoreViewModel>(
        context,
        attrs,
        defStyleAttr
    ) {
    override fun createViewBinding(): DineInProductSingleInStoreLayoutBinding {
        return DineInProductSingleInStoreLayoutBinding.inflate(LayoutInflater.from(this.context), this)
    }

    override fun initViews() {
        // This replaces any layout params set before; a parent that adds the view with its own
        // params can still change them.
        layoutParams=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun initData(data: DineInProductSingleInStoreViewModel?) {
        // Visibility is set in both branches, so a view that was hidden for null data shows again
        // when data arrives.
        if (data != null) {
            visibility = VISIBLE
            viewBinding.apply {
                tvDineInProductName.text = data.productName
                // The tag container appears only for a non-blank tag, but the text is assigned
                // either way.
                clTagInfo.isVisible = data.productTag.isNotNullOrEmptyOrBlank()
                tvTagContent.text = data.productTag
                tvDineInProductDesc.text = data.productDesc
                // The same placeholder image is used while loading and when loading fails.
                productPhoto.loadThumbnail(
                    data.productPhotoUrl,
                    placeholder = R.mipmap.ph_goods,
                    error = R.mipmap.ph_goods
                )
            }
        }else{
            visibility= GONE
        }
    }
}
