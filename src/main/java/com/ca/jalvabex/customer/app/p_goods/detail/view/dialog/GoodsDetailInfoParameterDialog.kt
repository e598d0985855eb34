/*
 * Lists goods parameters in a bottom dialog with a white background and rounded top corners.
 * showDialog copies the list into the arguments under "parameters". initView reads the list back
 * and hands it to GoodsDetailInfoParameterAdapter on llGoodsParameterView, with a divider drawable
 * between items. onClearContentView removes that adapter before the base class cleanup runs.
 */
package com.ca.jalvabex.customer.app.p_goods.detail.view.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.GoodDetailInfoParameterDialogLayoutBinding
import com.ca.jalvabex.model.good.GoodParameterModel
import jalvabex.common.android.prompt.dialog.BaseBottomDialog
import java.util.UUID

class GoodsDetailInfoParameterDialog: BaseBottomDialog<GoodDetailInfoParameterDialogLayoutBinding>() {

    override fun createViewBinding(inflater: LayoutInflater): GoodDetailInfoParameterDialogLayoutBinding {
        return GoodDetailInfoParameterDialogLayoutBinding.inflate(inflater)
    }

    override fun initView() {
        // BundleCompat reads the typed parcelable list across API levels, and a missing key gives
        // an empty list. requireArguments throws if the dialog was created without arguments,
        // which showDialog always sets.
        val parametersList = BundleCompat.getParcelableArrayList(requireArguments(), "parameters", GoodParameterModel::class.java) ?: emptyList()
        viewBinding.root.background = shapeDrawable {
            shape = GradientDrawable.RECTANGLE
            setColor(ContextCompat.getColor(requireContext(), R.color.common_color_FFFFFF))
            cornerRadii = floatArrayOf(16f.dp2px(), 16f.dp2px(), 16f.dp2px(), 16f.dp2px(), 0f, 0f, 0f, 0f)
        }
        viewBinding.ivGoodsParameterClose.onNoDoubleClickListener {
            dismiss()
        }
        viewBinding.llGoodsParameterView.apply {
            // Dividers are set before the adapter, so items are laid out with them from the start.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.common_divider_20dp)
            adapter = GoodsDetailInfoParameterAdapter(parametersList)
        }
    }

    override fun onClearContentView(contentView: View) {
        // Drops the adapter, and with it the parameter list, before the base cleanup runs.
        viewBinding.llGoodsParameterView.adapter = null
        super.onClearContentView(contentView)
    }

    companion object {

        @JvmStatic
        fun showDialog(manager: FragmentManager, parametersList: List<GoodParameterModel>) {
            // Showing through a saved or destroyed manager would fail, so both cases return
            // without showing anything.
            if (manager.isStateSaved || manager.isDestroyed) {
                return
            }
            // Each call uses a random tag, so repeated calls stack separate dialogs, unlike the
            // tips dialog, which allows only one.
            GoodsDetailInfoParameterDialog().apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList because putParcelableArrayList requires
                    // that type. The copy also freezes the entries as they were at call time.
                    putParcelableArrayList("parameters", ArrayList(parametersList))
                }
            }.show(manager, "GoodsDetailInfoParameterDialog:${UUID.randomUUID()}")
        }
    }
}
