/*
 * Full-screen dialog fragment, with no window dim, that lists cart goods changes from parcelled
 * data stored in its arguments. The companion show first dismisses any instance under the same
 * tag, then puts the data in the arguments, binds the continue callback and shows the new dialog.
 * initView sets up the list, picks the item layout from the locale and wires the clicks. initData
 * filters the items again, dismisses when nothing can be shown, and otherwise fills the texts and
 * the list. A scroll listener and a posted check keep a bottom fade visible only while more rows
 * lie below.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MiniShopGoodsChangeTipsDialogLayoutBinding

class MiniShopGoodsChangeTipsDialog : KTXSupportBaseDialogFragment<MiniShopGoodsChangeTipsDialogLayoutBinding, MiniShopGoodsChangeTipsPresenter>(),
    MiniShopGoodsChangeTipsContact.View {

    /**
     * Looked up by KEY_DATA, the key that show uses when it fills the arguments bundle.
     */
    private val pageData by IntentParcelableProperty<MiniShopGoodsChangeTipsData?>(KEY_DATA)
    private val goodsAdapter = MiniShopGoodsChangeTipsAdapter()
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateBottomFadeVisibility()
        }
    }
    /**
     * Held only in memory. After the fragment is recreated this is null, so the continue button
     * then just dismisses the dialog.
     */
    private var onContinueShopping: (() -> Unit)? = null

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MiniShopGoodsChangeTipsDialogLayoutBinding {
        return MiniShopGoodsChangeTipsDialogLayoutBinding.inflate(inflater, container, false)
    }

    override fun createFactory(): IPresenter.Factory<MiniShopGoodsChangeTipsPresenter> {
        return IPresenter.Factory { MiniShopGoodsChangeTipsPresenter() }
    }

    override fun initDialogStyle() {
        super.initDialogStyle()
        setStyle(STYLE_NO_TITLE, R.style.dialog)
    }

    override fun initDialogWindowAttributes(dialog: Dialog?) {
        super.initDialogWindowAttributes(dialog)
        dialog?.window?.apply {
            // The transparent background and cleared dim flag leave the backdrop to the layout.
            // MATCH_PARENT makes the window cover the screen, so backgroundView can catch taps
            // outside the content.
            setBackgroundDrawable(ColorDrawable(0))
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        getViewBinding().apply {
            goodsChangeRv.layoutManager = LinearLayoutManager(goodsChangeRv.context)
            // The first configured locale decides the layout, and it is set before the adapter is
            // attached to the list.
            goodsAdapter.updateItemLayout(goodsChangeRv.resources.configuration.locales[0])
            goodsChangeRv.adapter = goodsAdapter
            // Paired with the removal in onDestroyView, so the listener is not left on a list
            // whose view is being torn down.
            goodsChangeRv.addOnScrollListener(scrollListener)

            backgroundView.setOnClickListener {
                dismissAllowingStateLoss()
            }
            closeIv.onNoDoubleClickListener {
                dismissAllowingStateLoss()
            }
            continueShoppingTv.onNoDoubleClickListener {
                // invoke returns Unit, which is never null, so the elvis branch runs only when no
                // callback is bound. When a callback exists, this line does not dismiss the
                // dialog.
                onContinueShopping?.invoke() ?: dismissAllowingStateLoss()
            }
        }
    }

    fun bindCallbacks(
        onContinueShopping: (() -> Unit)?,
    ) {
        this.onContinueShopping = onContinueShopping
    }

    override fun initData(savedInstanceState: Bundle?) {
        val data = pageData
        if (data == null) {
            dismissAllowingStateLoss()
            return
        }

        // The items are filtered again because the arguments may hold data that did not pass
        // through toDisplayableDialogData, with null or blank entries.
        val displayItems = data.items.orEmpty()
            .filterNotNull()
            .filter { it.isDisplayable }

        // Closes at once instead of showing an empty list.
        if (displayItems.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        getViewBinding().apply {
            titleTv.text = data.title
            subtitleTv.text = data.subtitle
            continueShoppingTv.text = data.actionText
            goodsAdapter.submitList(displayItems)
        }
        // Posted so the check runs after the list has laid out its submitted rows. Run before
        // that, canScrollVertically would see no overflow and hide the fade.
        getViewBinding().goodsChangeRv.post {
            updateBottomFadeVisibility()
        }
    }

    override fun onDestroyView() {
        getViewBinding().goodsChangeRv.removeOnScrollListener(scrollListener)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cleared so the lambda, and anything it captures, is not kept after the fragment is
        // destroyed.
        onContinueShopping = null
        super.onDestroy()
    }

    // Shows the bottom fade only while the list can still scroll down
    private fun updateBottomFadeVisibility() {
        val recyclerView = getViewBinding().goodsChangeRv
        // Direction 1 means downward. It is false when the last row is fully in view or when all
        // rows fit, and then the fade hides.
        val canScrollDown = recyclerView.canScrollVertically(1)
        getViewBinding().listBottomFadeView.isVisible = canScrollDown
    }

    companion object {
        const val TAG = "MiniShopGoodsChangeTipsDialog"
        private const val KEY_DATA = "mini_shop_goods_change_tips_data"

        fun show(
            fragmentManager: FragmentManager,
            data: MiniShopGoodsChangeTipsData,
            onContinueShopping: () -> Unit,
        ) {
            // Replacing an existing instance under TAG means only one tips dialog is shown at a
            // time.
            find(fragmentManager)?.dismissAllowingStateLoss()
            MiniShopGoodsChangeTipsDialog().apply {
                arguments = bundleOf(
                    KEY_DATA to data,
                )
                bindCallbacks(onContinueShopping = onContinueShopping)
                showAllowingStateLoss(fragmentManager, TAG)
            }
        }

        /**
         * Returns null when no fragment has this tag or when the fragment with it is of another
         * type.
         */
        fun find(fragmentManager: FragmentManager): MiniShopGoodsChangeTipsDialog? {
            return fragmentManager.findFragmentByTag(TAG) as? MiniShopGoodsChangeTipsDialog
        }

        fun dismiss(fragmentManager: FragmentManager) {
            find(fragmentManager)?.dismissAllowingStateLoss()
        }
    }
}
