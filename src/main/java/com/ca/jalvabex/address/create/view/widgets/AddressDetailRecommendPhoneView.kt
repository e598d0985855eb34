/*
 * Lists up to five recommended phone numbers as tappable rows inside a bubble. updateViewWithData
 * clears the container, keeps the full list for getViewData, then inflates one row for each usable
 * entry among the first five. A tap on a row passes its entry to the block from
 * setRecommendPhoneClickBlock. The block is read at tap time, so it can be set before or after the
 * data.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import ca.jalvabex.android.address.databinding.AddressDetailRecommentdPhoneItemViewLayoutBinding
import ca.jalvabex.android.address.databinding.AddressDetailRecommentdPhoneViewLayoutBinding
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.bubble.BubbleLayout
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.model.address.AddressRecommendMobileInfoData

class AddressDetailRecommendPhoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BubbleLayout(context, attrs, defStyleAttr) {

    companion object {

        //业务最多允许展示的个数
        private const val MOBILE_MAX_COUNT = 5

        private const val COUNTRY_CODE_PREFIX = "+"
    }

    /**
     * Holds the whole list passed in, not just the shown entries, so getViewData can return more
     * than five items.
     */
    private var data: List<AddressRecommendMobileInfoData>? = null

    private var mOnRecommendPhoneClickBlock: ((AddressRecommendMobileInfoData) -> Unit)? = null

    private var viewBinding: AddressDetailRecommentdPhoneViewLayoutBinding? = null

    init {
        initView()
    }


    private fun initView() {
        viewBinding = AddressDetailRecommentdPhoneViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun updateViewWithData(data: List<AddressRecommendMobileInfoData>) {

        // Clearing first keeps rows from a previous call from piling up when data is updated
        // again.
        viewBinding?.llMobilesContainer?.removeAllViews()

        this.data = data

        // The cap applies before the per-entry check, so if two of the first five lack fields only
        // three rows appear, even when later entries are complete.
        data.take(MOBILE_MAX_COUNT).forEach {
            addRecommendPhoneItemView(it)
        }
    }

    fun getViewData() = data

    fun setRecommendPhoneClickBlock(block: ((AddressRecommendMobileInfoData) -> Unit)? = null) {
        mOnRecommendPhoneClickBlock = block
    }

    private fun addRecommendPhoneItemView(data: AddressRecommendMobileInfoData) {

        // An entry is skipped unless mobile, country code and country name all pass the check; the
        // country name is required here though no row displays it.
        if (data.mobile.isNullOrEmptyOrBlank() || data.mobileCountryCode.isNullOrEmptyOrBlank() || data.mobileCountryName.isNullOrEmptyOrBlank()) {
            return
        }

        // The assertion relies on the check above. Example: "86" becomes "+86", while "+86" stays
        // as it is.
        val code = data.mobileCountryCode!!.let {
            if (it.startsWith(COUNTRY_CODE_PREFIX)) it else COUNTRY_CODE_PREFIX + it
        }

        AddressDetailRecommentdPhoneItemViewLayoutBinding.inflate(
            context.inflater,
            viewBinding?.llMobilesContainer,
            true
        ).apply {
            val itemBinding = this

            itemBinding.tvMobileCountryCode.text = code
            itemBinding.tvRecommendMobile.text = data.mobile
            itemBinding.root.setPadding(0, 5.dp2px(), 0, 5.dp2px())
            itemBinding.root.onNoDoubleClickListener {
                mOnRecommendPhoneClickBlock?.invoke(data)
            }
        }
    }


}
