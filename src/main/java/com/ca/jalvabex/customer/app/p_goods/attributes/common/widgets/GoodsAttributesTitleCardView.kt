/*
 * Renders the title bar of the goods-attributes popup. It inflates its layout into itself,
 * forwards close and back taps to one registered listener, and fills the title, back-icon
 * visibility and an optional explanation block from a view-model object.
 */
package com.ca.jalvabex.customer.app.p_goods.attributes.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.databinding.GoodsAttributesTitleCardLayoutBinding

/**
 * description: 菜品属性弹窗标题卡片
 **/
class GoodsAttributesTitleCardView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  KTXSupportConstraintLayout<GoodsAttributesTitleCardLayoutBinding, GoodsAttributesTitleCardViewModule>(
      context, attrs) {

  // Only one listener is kept, and a later set replaces it. Taps that arrive before any listener
  // is set are dropped by the safe calls below.
  private var listener: GoodsAttributesTitleCardListener? = null

  override fun createViewBinding(): GoodsAttributesTitleCardLayoutBinding {
    return GoodsAttributesTitleCardLayoutBinding.inflate(LayoutInflater.from(context), this)
  }

  override fun initViews() {
    viewBinding.ivGoodsAttributesCloseIcon.onNoDoubleClickListener {
      listener?.onClickCloseIcon()
    }
    viewBinding.ivGoodsAttributesBack.onNoDoubleClickListener {
      listener?.onClickBackIcon()
    }
  }

  // A null model leaves every view as it was.
  override fun initData(data: GoodsAttributesTitleCardViewModule?) {
    data?.let {
      // A null isShowBackIcon counts as false, so the back icon is hidden.
      viewBinding.ivGoodsAttributesBack.isVisible = it.isShowBackIcon == true
      viewBinding.tvGoodsAttributesTitle.text = it.title
      // The explanation block is shown only for non-blank text. For example, "  " or null hides
      // the whole block.
      if (it.explain.isNotNullOrEmptyOrBlank()) {
        viewBinding.clGoodsAttributesExplain.isVisible = true
        viewBinding.tvGoodsAttributesExplain.text = it.explain
      } else viewBinding.clGoodsAttributesExplain.isVisible = false
    }
  }

  fun setGoodsAttributesTitleCardListener(listener: GoodsAttributesTitleCardListener) {
    this.listener = listener
  }
}
