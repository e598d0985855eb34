/*
 * A bottom dialog that hosts a stack of child pages for picking goods attributes, starting on the
 * first page and pushing group pages into one container. navigateTo adds a page, hides the one
 * beneath it and records it in fragmentTagStack. popPage removes the top page and shows the one
 * beneath, or dismisses the dialog when one or no entry remains. Back presses, the title card's
 * back icon and handleGroupResult all go through popPage; handleGroupResult first hands its result
 * to the page beneath. The stack lives only in memory, so after recreation the restored child
 * fragments are removed and the first page is pushed again.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.ch.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.utils.toolbar.bang.helper.NotchStatusBarUtils
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.ch.presenter.ChGoodAttributesPresenter
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.FragmentStackItem
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesPriceModel
import com.ca.jalvabex.customer.app.p_goods.attributes.common.widgets.GoodsAttributesTitleCardListener
import com.ca.jalvabex.customer.app.p_goods.attributes.common.widgets.GoodsAttributesTitleCardViewModule
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.ChGoodAttributesDialogFragmentLayoutBinding
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean

class ChGoodAttributesDialogFragment : KTXSupportBottomDialogFragment<ChGoodAttributesDialogFragmentLayoutBinding, ChGoodAttributesPresenter>() {
    /**
     * Keyed by PAGE_MODE_KEY, the same key displayChGoodAttributesDialogFragment uses when putting
     * the model into the arguments.
     */
    val pageModel by IntentParcelableProperty<GoodsAttributePageModel>(PAGE_MODE_KEY)

    /**
     * use for save every childFragment tag.
     * if pressed back button in childFragments, use [fragmentTagStack] to find out how to back to previous fragment.
     * if [fragmentTagStack] holds at most one entry, means to dismiss dialog.
     */
    private val fragmentTagStack = mutableListOf<FragmentStackItem>()

    /**
     * Built once per dialog on first use.
     */
    private val contentDrawable by lazy {
        shapeDrawable {
            setColor(ContextCompat.getColor(FTApplication.getApp(), R.color.common_color_FFFFFF))
            // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the top corners are rounded, by 20dp each.
            setCornerRadii(floatArrayOf(dp2px(20F).toFloat(), dp2px(20F).toFloat(), dp2px(20F).toFloat(), dp2px(20F).toFloat(), 0F, 0F, 0F, 0F))
        }
    }

    override fun createFactory(): IPresenter.Factory<ChGoodAttributesPresenter> = IPresenter.Factory { ChGoodAttributesPresenter() }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ChGoodAttributesDialogFragmentLayoutBinding {
        return ChGoodAttributesDialogFragmentLayoutBinding.inflate(inflater, container, false)
    }

    override fun initDialogStyle() {
        super.initDialogStyle()
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.GoodAttributesDialogFragmentStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws if the base dialog is not a ComponentDialog. The callback is always
        // enabled, so back pops a page rather than cancelling the dialog straight away.
        return (super.onCreateDialog(savedInstanceState) as ComponentDialog).apply { initBackPressed(this) }
    }

    private fun initBackPressed(dialog: ComponentDialog) {
        dialog.onBackPressedDispatcher.addCallback(dialog, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                popPage()
            }
        })
    }

    override fun getDialogContentHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogInsetsView(): View = viewBinding.clAttributesContent

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // A tap on the area outside the content card closes the dialog with the slide-down
        // animation.
        viewBinding.root.onNoDoubleClickListener { dismissDialog() }
        viewBinding.clAttributesContent.apply outside@{
            // Consumes taps on the card so they do not fall through to the root and dismiss the
            // dialog.
            onNoDoubleClickListener { /* do nothing */ }
            background = contentDrawable
            val statusBarHeight = NotchStatusBarUtils.getStatusBarHeight(this@outside.context)
            (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // For example, with dp2px(120) giving 360px and a 72px status bar, the card starts
                // 288px below the top.
                topMargin = dp2px(120) - statusBarHeight
            }
        }
        viewBinding.vGoodsAttributesTitleCard.setGoodsAttributesTitleCardListener(object : GoodsAttributesTitleCardListener {
            override fun onClickCloseIcon() {
                dismissDialog()
            }

            override fun onClickBackIcon() {
                popPage()
            }
        })
        // This must run before the emptiness check: it clears the stack after recreation, so the
        // first page is pushed afresh.
        clearRestoredChildFragments(savedInstanceState)
        if (fragmentTagStack.isEmpty()) {
            navigateTo(tag = PAGE_FIRST)
        }
    }

    fun navigateTo(
        pageModel: ValuesBean? = null,
        tag: String,
        isHaveAnimation: Boolean = true,
        attrData: GoodsDetailAttrEntity? = null,
        priceModel: GoodAttributesPriceModel? = null
    ) {
        // Once state is saved nothing is pushed, so the stack and the fragment manager keep
        // matching.
        if (childFragmentManager.isStateSaved) return

        val ft = childFragmentManager.beginTransaction()
        if (isHaveAnimation) {
            // The new page slides in from the right while the current one slides out to the left.
            ft.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right
            )
        }
        // Read before the new entry is added at the end, so this is the page to hide, or null on
        // the first push.
        val currentDisplayedFragment = getCurrentDisplayedFragment()
        val fragment = createFragmentByTag(tag, attrData, pageModel, priceModel)
        ft.add(R.id.v_goods_attributes_container, fragment)
        currentDisplayedFragment?.let {
            ft.hide(it)
        }
        ft.commitAllowingStateLoss()
        // The stack is updated right after commit. The commit runs later, so the entry exists
        // before its fragment is attached.
        fragmentTagStack.add(FragmentStackItem(tag, fragment))
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Removes child fragments restored after the fragment was recreated.
     */
    private fun clearRestoredChildFragments(savedInstanceState: Bundle?) {
        // Runs only when the dialog is being recreated.
        savedInstanceState ?: return
        fragmentTagStack.clear()
        val restoredFragments = childFragmentManager.fragments
        if (restoredFragments.isEmpty()) {
            return
        }
        childFragmentManager.beginTransaction().apply {
            // Removes synchronously, so the restored pages cannot overlay the first page that
            // initView pushes next.
            restoredFragments.forEach(this::remove)
            commitNowAllowingStateLoss()
        }
    }

    private fun getCurrentDisplayedFragment(): Fragment? {
        return fragmentTagStack.lastOrNull()?.fragment
    }

    private fun createFragmentByTag(
        tag: String,
        attrData: GoodsDetailAttrEntity?,
        pageModel: ValuesBean?,
        priceModel: GoodAttributesPriceModel?
    ): Fragment {
        // Any tag other than the two page constants throws.
        return when (tag) {
            PAGE_FIRST -> ChGoodAttributesFirstFragment()
            PAGE_GROUP -> ChGoodAttributesGroupFragment.newInstance(
                childFragmentManager,
                attrData,
                pageModel,
                priceModel
            )
            else -> {
                throw IllegalStateException("Unknown tag = $tag")
            }
        }
    }

    fun handleGroupResult(valuesBean: ValuesBean?, attrData: GoodsDetailAttrEntity?) {
        // For a stack of [FIRST, GROUP], FIRST receives the chosen values, and then GROUP is
        // popped.
        val previousFragment = getPreviousFragment()
        if (previousFragment is ChGoodAttributesFirstFragment) {
            previousFragment.updateViewsByData(valuesBean, attrData)
        } else if (previousFragment is ChGoodAttributesGroupFragment) {
            previousFragment.updateViewsByData(valuesBean, attrData)
        }
        popPage()
    }

    private fun getPreviousFragment(): Fragment? {
        // With fewer than two entries there is no page beneath, so no page is updated and popPage
        // dismisses instead.
        if (fragmentTagStack.size < 2) return null
        return fragmentTagStack[fragmentTagStack.lastIndex - 1].fragment
    }

    private fun popPage() {
        if (childFragmentManager.isStateSaved) return
        // The first page is the bottom of the stack, so going back from it closes the dialog
        // instead of leaving the container empty.
        if (fragmentTagStack.size <= 1) {
            dismissDialog()
            return
        }
        val ft = childFragmentManager.beginTransaction()
        val currentItem = fragmentTagStack.removeAt(fragmentTagStack.lastIndex)
        val previousItem = fragmentTagStack.lastOrNull() ?: return
        // The page beneath slides back in from the left while the removed page slides out to the
        // right.
        ft.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
        ft.remove(currentItem.fragment)
        ft.show(previousItem.fragment)
        ft.commitAllowingStateLoss()
    }

    fun updateTitleCard(title: String?, explain: String? = null, isShowBackIcon: Boolean = false) {
        // The back icon stays hidden unless a caller asks for it.
        val titleCardViewModule = GoodsAttributesTitleCardViewModule(title, explain, isShowBackIcon)
        viewBinding.vGoodsAttributesTitleCard.updateViewWithData(titleCardViewModule)
    }

    private fun dismissDialog() {
        // Slides the window down by its own height over 200ms and dismisses when the animation
        // ends; with no dialog or window, nothing happens.
        dialog?.window?.decorView?.run {
            animate().translationY(height.toFloat())
                .setDuration(200L)
                .withEndAction {
                    dismissAllowingStateLoss()
                }.start()
        }
    }

    companion object {
        const val PAGE_FIRST = "PAGE_FIRST"
        const val PAGE_GROUP = "PAGE_GROUP"
        private const val PAGE_MODE_KEY = "PAGE_MODE_KEY"
        private const val TAG = "ch_good_attributes"

        /**
         * Each call creates a new dialog instance tagged with TAG, carrying the page model in its
         * arguments.
         */
        fun displayChGoodAttributesDialogFragment(
            manager: FragmentManager,
            pageModel: GoodsAttributePageModel
        ) {
            ChGoodAttributesDialogFragment().apply {
                arguments = bundleOf(PAGE_MODE_KEY to pageModel)
            }.showAllowingStateLoss(manager, TAG)
        }
    }
}
