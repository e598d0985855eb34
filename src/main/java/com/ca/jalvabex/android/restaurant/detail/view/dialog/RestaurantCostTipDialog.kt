/*
 * A bottom dialog that shows a PromptTipEntity. showDialog stores the entity in the arguments, and
 * the tipInfo delegate reads it back. initData then fills the title, the button and one inflated
 * row per content item, and the button only dismisses the dialog. Old rows are removed before new
 * ones are added, so running initData again gives no duplicate rows. With no entity, no rows are
 * added and the button is hidden.
 */
package com.ca.jalvabex.android.restaurant.detail.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.RestaurantCostTipDialogItemLayoutBinding
import ca.jalvabex.android.restaurant.databinding.RestaurantCostTipDialogLayoutBinding
import ca.jalvabex.common.base.mvvm.view.KTXSupportMVVMBottomDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.model.common.PromptTipEntity

/**
 * 商家费用说明弹窗: the restaurant's fee disclosure (title, one row per fee, a close button).
 */
class RestaurantCostTipDialog : KTXSupportMVVMBottomDialogFragment<RestaurantCostTipDialogLayoutBinding>() {

    companion object {
        /**
         * The key used both by showDialog and by the tipInfo delegate, so the two must stay the
         * same.
         */
        private const val KEY_TIP_INFO = "tipInfo"

        /**
         * Lets Java callers use RestaurantCostTipDialog.showDialog without going through
         * Companion.
         */
        @JvmStatic
        fun showDialog(manager: FragmentManager, info: PromptTipEntity) {
            // The entity goes into the arguments so it survives the dialog being recreated.
            RestaurantCostTipDialog().apply {
                arguments = Bundle().also { it.putParcelable(KEY_TIP_INFO, info) }
            }.show(manager, "RestaurantCostTipDialog")
        }
    }

    /**
     * Reads the entity stored under KEY_TIP_INFO, and initData copies it once into a local before
     * using it.
     */
    private val tipInfo: PromptTipEntity? by IntentParcelableProperty(KEY_TIP_INFO)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.common_bottom_dialog_style)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): RestaurantCostTipDialogLayoutBinding {
        // The fragment attaches the returned root itself, so it is not attached here.
        return RestaurantCostTipDialogLayoutBinding.inflate(inflater, container, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        viewBinding.tvConfirm.onNoDoubleClickListener {
            // Allowing state loss keeps the dismiss from throwing if the host has already saved
            // its state.
            dismissAllowingStateLoss()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        val info = tipInfo
        viewBinding.tvTitle.text = info?.title.getFTHtmlFormatValue()
        // The button is hidden when its text is null or blank, which includes a missing entity.
        viewBinding.tvConfirm.isVisible = !info?.button.isNullOrBlank()
        viewBinding.tvConfirm.text = info?.button
        // Clears rows left by an earlier run before adding the new ones.
        viewBinding.llContent.removeAllViews()
        info?.content.orEmpty().forEach { item ->
            val itemBinding = RestaurantCostTipDialogItemLayoutBinding.inflate(layoutInflater, viewBinding.llContent, true)
            itemBinding.tvTitle.text = item.title.getFTHtmlFormatValue()
            itemBinding.tvContent.text = item.content.getFTHtmlFormatValue()
        }
    }
}
