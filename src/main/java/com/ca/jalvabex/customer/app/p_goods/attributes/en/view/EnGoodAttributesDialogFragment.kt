/*
 * Bottom-sheet dialog that hosts a stack of child pages for choosing goods attributes. It is
 * opened through the companion function with a page model in its arguments. initView styles the
 * panel, wires the title card and pushes the first page. navigateTo hides the current page and
 * pushes a new one onto fragmentTagStack. popPage, reached from back press, the title back icon or
 * handleSubitemResult, removes the top page and shows the one below, or slides the dialog away
 * when only one page is left. The stack lives only in memory, so after recreation the restored
 * children are removed and the stack restarts from the first page.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.en.view

import android.app.Dialog
import android.graphics.drawable.GradientDrawable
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
import ca.jalvabex.android.utils.toolbar.bang.helper.NotchStatusBarUtils
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBottomDialogFragment
import ca.jalvabex.common.ktx.IntentParcelableProperty
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.FragmentStackItem
import com.ca.jalvabex.customer.app.p_goods.attributes.common.model.GoodAttributesPriceModel
import com.ca.jalvabex.customer.app.p_goods.attributes.common.widgets.GoodsAttributesTitleCardListener
import com.ca.jalvabex.customer.app.p_goods.attributes.common.widgets.GoodsAttributesTitleCardViewModule
import com.ca.jalvabex.customer.app.p_goods.attributes.en.presenter.EnGoodAttributesPresenter
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsAttributePageModel
import com.ca.jalvabex.customer.databinding.EnGoodAttributesDialogFragmentLayoutBinding
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity.ValuesBean

/**
 * description: 英文版本菜品属性弹窗 Fragment
 **/
class EnGoodAttributesDialogFragment :
    KTXSupportBottomDialogFragment<EnGoodAttributesDialogFragmentLayoutBinding, EnGoodAttributesPresenter>() {

  companion object {
    private const val TAG = "en_good_attributes"
    private const val PAGE_MODE_KEY = "PAGE_MODE_KEY"

    const val PAGE_FIRST = "PAGE_FIRST"
    const val PAGE_SUBITEM = "PAGE_SUBITEM"

    /**
     * The page model goes into arguments under PAGE_MODE_KEY. This is the same key the pageModel
     * property reads back.
     */
    fun displayEnGoodAttributesDialogFragment(
        manager: FragmentManager, pageModel: GoodsAttributePageModel
    ) {
      EnGoodAttributesDialogFragment().apply {
        arguments = bundleOf(PAGE_MODE_KEY to pageModel)
      }.showAllowingStateLoss(manager, TAG)
    }
  }

  /**
   * This is lazy because requireContext is only valid once the fragment is attached. cornerRadii
   * holds four x/y pairs (top-left, top-right, bottom-right, bottom-left), so only the two top
   * corners are rounded by 20dp.
   */
  private val contentDrawable: GradientDrawable by lazy {
    shapeDrawable {
      setColor(ContextCompat.getColor(requireContext(), R.color.common_color_FFFFFF))
      cornerRadii = floatArrayOf(
          dp2px(20f),
          dp2px(20f),
          dp2px(20f),
          dp2px(20f),
          0f, 0f, 0f, 0f
      )
    }
  }

  val pageModel: GoodsAttributePageModel? by IntentParcelableProperty(PAGE_MODE_KEY)

  /**
   * The first item is the bottom page and the last item is the visible one. Each entry pairs a tag
   * with the fragment instance that navigateTo added.
   */
  private val fragmentTagStack: MutableList<FragmentStackItem> = arrayListOf()

  override fun createViewBinding(
      inflater: LayoutInflater, container: ViewGroup?
  ): EnGoodAttributesDialogFragmentLayoutBinding {
    return EnGoodAttributesDialogFragmentLayoutBinding.inflate(layoutInflater, container, false)
  }

  /**
   * The enabled callback takes every system back press on the dialog and sends it to popPage. As a
   * result, back steps through pages instead of closing the dialog at once.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return (super.onCreateDialog(savedInstanceState) as ComponentDialog).apply {
      initBackPressed(this)
    }
  }

  private fun initBackPressed(dialog: ComponentDialog) {
    dialog.onBackPressedDispatcher.addCallback(
        dialog, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        popPage()
      }
    })
  }

  override fun createFactory(): IPresenter.Factory<EnGoodAttributesPresenter> =
      IPresenter.Factory {
        EnGoodAttributesPresenter()
      }

  override fun initDialogStyle() {
    super.initDialogStyle()
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.GoodAttributesDialogFragmentStyle)
  }

  override fun getDialogInsetsView(): View {
    return viewBinding.clAttributesContent
  }

  override fun initView(
      view: View, savedInstanceState: Bundle?
  ) {
    viewBinding.clAttributesContent.also { layout ->
      layout.background = contentDrawable

      val statusBarHeight =
          NotchStatusBarUtils.getStatusBarHeight(layout.context)
      (layout.layoutParams as? ConstraintLayout.LayoutParams)?.also {
        // The top margin is 120dp minus the status bar height. For example, 360px at 3x density
        // with a 72px status bar gives 288px.
        it.topMargin = dp2px(120) - statusBarHeight
      }
    }
    viewBinding.vGoodsAttributesTitleCard.setGoodsAttributesTitleCardListener(object :
          GoodsAttributesTitleCardListener {
      override fun onClickCloseIcon() {
        dismissDialog()
      }

      override fun onClickBackIcon() {
        popPage()
      }
    })

    /** 清理 恢复的子Fragment */
    clearRestoredChildFragments(savedInstanceState)
    /** 页面栈为空时, 初始化 底部弹出的第一个Fragment页面 */
    if (fragmentTagStack.isEmpty()) navigateTo(tag = PAGE_FIRST, isHaveAnimation = false)
  }

  override fun initData(
      savedInstanceState: Bundle?
  ) {
    // The first page shows the "add" title and the goods' promotion description. The back icon
    // stays hidden by default.
    updateTitleCard(
        title = getString(R.string.good_attributes_add),
        explain = pageModel?.goodsDetail?.attrPromotionDesc
    )
  }

  fun navigateTo(
      pageModel: ValuesBean? = null,
      tag: String,
      isHaveAnimation: Boolean = true,
      attrData: GoodsDetailAttrEntity? = null,
      priceModel: GoodAttributesPriceModel? = null
  ) {
    // Once state is saved, navigation is skipped entirely, and both the stack and the fragments
    // stay unchanged.
    if (childFragmentManager.isStateSaved) return
    childFragmentManager.beginTransaction().also {
      if (isHaveAnimation) {
        // The order is enter, exit, popEnter, popExit: the new page slides in from the right while
        // the old one leaves to the left.
        it.setCustomAnimations(
            R.anim.slide_in_right,
            R.anim.slide_out_left,
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
      }
      // The current page must be read before the new item is pushed, or the new page would be the
      // one hidden.
      val currentFragment = getCurrentDisplayedFragment()
      val fragment = createFragmentByTag(
          tag,
          attrData,
          pageModel,
          priceModel
      )
      // The previous page is hidden, not removed, so it keeps its state and popPage can show it
      // again.
      it.add(R.id.v_goods_attributes_container, fragment)
      currentFragment?.run {
        it.hide(this)
      }
      it.commitAllowingStateLoss()
      // The stack is updated right away, even though the commit runs asynchronously, so the next
      // navigateTo or popPage sees the new top.
      fragmentTagStack.add(
          FragmentStackItem(
              tag = tag, fragment = fragment
          )
      )
    }

  }

  private fun clearRestoredChildFragments(savedInstanceState: Bundle?) {
    // A fresh start has nothing restored to clear.
    if (savedInstanceState == null) return

    fragmentTagStack.clear()
    childFragmentManager.run {
      val children = fragments
      if (children.isEmpty()) return
      beginTransaction().also { transaction ->
        for (fragment in children) {
          transaction.remove(fragment)
        }
        // The commit runs now so the removals finish before initView adds the new first page.
        transaction.commitNowAllowingStateLoss()
      }
    }
  }

  private fun createFragmentByTag(
      tag: String,
      attrData: GoodsDetailAttrEntity?,
      pageModel: ValuesBean?,
      priceModel: GoodAttributesPriceModel?
  ): Fragment {
    // Any tag other than the two page constants throws IllegalStateException.
    return when (tag) {
      PAGE_FIRST -> EnGoodAttributesFirstFragment()
      PAGE_SUBITEM -> {
        EnGoodAttributesSubitemFragment.newInstance(
            childFragmentManager,
            attrData,
            pageModel,
            priceModel
        )
      }
      else -> error("Unknown tag = $tag")
    }
  }

  /**
   * Hands the subitem's selection to the page beneath it, whether the first page or another
   * subitem, and then pops the current page. With fewer than two pages, nothing is updated and
   * popPage closes the dialog.
   */
  fun handleSubitemResult(valuesBean: ValuesBean?, attrData: GoodsDetailAttrEntity?) {
    val previousFragment = getPreviousFragment()
    when (previousFragment) {
      is EnGoodAttributesFirstFragment -> previousFragment.updateViewsByData(
          valuesBean,
          attrData
      )
      is EnGoodAttributesSubitemFragment -> previousFragment.updateViewsByData(
          valuesBean,
          attrData
      )
    }
    popPage()
  }

  private fun getPreviousFragment(): Fragment? {
    if (fragmentTagStack.size < 2) return null
    // For example, with the stack [first, subitem] the size is 2, so index 0 returns the first
    // page.
    return fragmentTagStack[fragmentTagStack.lastIndex - 1].fragment
  }

  private fun popPage() {
    if (childFragmentManager.isStateSaved) return

    // With one or no pages left, going back closes the whole dialog.
    if (fragmentTagStack.size <= 1) {
      dismissDialog()
      return
    }

    childFragmentManager.beginTransaction().also { transaction ->
      val currentFragment = fragmentTagStack.removeAt(fragmentTagStack.lastIndex)
      val nextFragment = fragmentTagStack.lastOrNull() ?: return

      // Only enter and exit are set: the page below slides in from the left while the removed page
      // exits to the right.
      transaction.setCustomAnimations(
          R.anim.slide_in_left, R.anim.slide_out_right
      )
      transaction.remove(currentFragment.fragment)
      transaction.show(nextFragment.fragment)
      transaction.commitAllowingStateLoss()
    }
  }

  private fun getCurrentDisplayedFragment(): Fragment? {
    val targetItem = fragmentTagStack.lastOrNull() ?: return null
    return targetItem.fragment
  }

  /**
   * A new view-model is built on each call. Any argument left out falls back to its default, so
   * the explanation block and back icon are hidden unless passed again.
   */
  fun updateTitleCard(title: String?, explain: String? = null, isShowBackIcon: Boolean = false) {
    val viewModule = GoodsAttributesTitleCardViewModule(
        title = title, explain = explain, isShowBackIcon = isShowBackIcon
    )
    viewBinding.vGoodsAttributesTitleCard.updateViewWithData(viewModule)
  }

  private fun dismissDialog() {
    // The decor view slides down by its own height over 200ms before the dismiss. With no dialog
    // or window, nothing happens.
    dialog?.window?.decorView?.run {
      animate().translationY(this.height.toFloat())
          .setDuration(200)
          .withEndAction { dismissAllowingStateLoss() }
          .start()
    }
  }

  override fun getDialogContentHeight(): Int {
    return ViewGroup.MarginLayoutParams.MATCH_PARENT
  }

}
