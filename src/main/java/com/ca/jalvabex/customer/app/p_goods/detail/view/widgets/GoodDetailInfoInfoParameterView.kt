/*
 * Shows a goods item's parameter list as a single line of "title: desc" pairs, and hides itself
 * when the list is null or empty. A click opens GoodsDetailInfoParameterDialog with the same list,
 * using the fragment manager found from the host. The click handler reads viewData when the click
 * happens, not a list captured during binding.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.ca.jalvabex.customer.app.p_order.common.ktx.findHostFragmentManager
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.p_goods.detail.view.dialog.GoodsDetailInfoParameterDialog
import com.ca.jalvabex.customer.databinding.GoodDetailInfoParameterViewLayoutBinding
import com.ca.jalvabex.model.good.GoodParameterModel

class GoodDetailInfoInfoParameterView : KTXSupportConstraintLayout<GoodDetailInfoParameterViewLayoutBinding, List<GoodParameterModel>> {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun createViewBinding(): GoodDetailInfoParameterViewLayoutBinding {
        return GoodDetailInfoParameterViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        onNoDoubleClickListener {
            // When viewData is null or empty at click time, the chain stops here and no dialog
            // opens.
            viewData?.takeIf { it.isNotEmpty() }
                ?.let { result ->
                    val fragmentManager = findHostFragmentManager()
                    GoodsDetailInfoParameterDialog.showDialog(fragmentManager, result)
                }
        }
    }

    override fun initData(data: List<GoodParameterModel>?) {
        // A null list and an empty list both fail this check and fall through to run, which sets
        // GONE. Only a list with at least one entry makes the view VISIBLE and fills the text.
        data.takeIf { it?.isNotEmpty() == true }?.let {
            visibility = View.VISIBLE
            bindData(it)
        } ?: kotlin.run {
            visibility = View.GONE
        }
    }

    private fun bindData(parametersList: List<GoodParameterModel>) {
        // Null titles and descs become empty strings. For example, [(Size, L), (Colour, null)]
        // gives "Size: L", then the separator literal, then "Colour: ".
        binding.tvParameterInfo.text = parametersList.joinToString(" \u4e28 ") { goodParameter ->
            "${goodParameter.title ?: ""}: ${goodParameter.desc ?: ""}"
        }
    }

    private val binding get() = viewBinding as GoodDetailInfoParameterViewLayoutBinding
}
