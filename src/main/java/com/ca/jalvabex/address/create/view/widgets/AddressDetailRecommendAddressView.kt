/*
 * Shows one recommended address in a bubble and hands taps on it to a block the caller supplies.
 * show stores the model, makes the view visible and fills both text lines. A tap anywhere on the
 * view passes the stored model to the block from setViewClickBlock. The close icon calls dismiss,
 * which hides the view and clears the model.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.address.databinding.AddressDetailRecommendAddressBubbleLayoutBinding
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.bubble.BubbleLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.model.address.AddressSearchModel

/**
 * 推荐位置view
 *
 * */
class AddressDetailRecommendAddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BubbleLayout(context, attrs, defStyleAttr) {

    private var viewBinding: AddressDetailRecommendAddressBubbleLayoutBinding? = null

    /**
     * Null before the first show and after dismiss, so a tap in those states invokes nothing.
     */
    private var data: AddressSearchModel? = null

    private var block: ((AddressSearchModel) -> Unit)? = null

    init {
        initView(context)
    }


    private fun initView(context: Context) {
        val binding = AddressDetailRecommendAddressBubbleLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        binding.ivRecommendClose.onNoDoubleClickListener {
            dismiss()
        }

        onNoDoubleClickListener {
            data?.let { d ->
                block?.invoke(d)
            }
        }

        this.viewBinding = binding
    }

    fun show(data: AddressSearchModel) {
        this.data = data
        visibility = VISIBLE
        viewBinding?.tvAddressBusiness?.text = data.businessAddress

        // Example: distance "300m" and detail "Main St" give "300m丨Main St"; a blank or null
        // distance leaves only the detail address.
        viewBinding?.tvAddressDetail?.text =
            if (data.userDistanceDesc.isNotNullOrEmptyOrBlank()) "${data.userDistanceDesc}丨${data.detailAddress}"
            else data.detailAddress

    }

    fun setViewClickBlock(block: (AddressSearchModel) -> Unit) {
        this.block = block
    }

    fun dismiss() {
        visibility = GONE
        data = null
    }

}
