/*
 * Shows a tip with a title and a description, then hides itself 5 seconds after the data is set. A
 * null model hides it at once. initViews gives it 6 dp of padding on every side and turns off
 * clipping.
 */
package com.ca.jalvabex.android.restaurant.gooddetail.views

import android.content.Context
import android.util.AttributeSet

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.databinding.GoodDetailPhotoFeedbackSuccessViewLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater

/**
 * @description 详情照片反馈成功的提示
 */
class GoodsDetailPhotoFeedbackSuccessTipsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) :
    KTXSupportConstraintLayout<GoodDetailPhotoFeedbackSuccessViewLayoutBinding, GoodsDetailPhotoFeedbackSuccessTipsViewModel>(
        context,
        attrs,
        defStyleAttr
    ) {

    override fun createViewBinding(): GoodDetailPhotoFeedbackSuccessViewLayoutBinding {
        return GoodDetailPhotoFeedbackSuccessViewLayoutBinding.inflate(
            context.getInflater(), this
        )
    }

    /**
     * With clipping off, children are not cut off at the padding edge or at this view's bounds.
     */
    override fun initViews() {
        clipChildren = false
        clipToPadding = false
        setPadding(
            dp2px(6),
            dp2px(6),
            dp2px(6),
            dp2px(6),
        )
    }

    override fun initData(data: GoodsDetailPhotoFeedbackSuccessTipsViewModel?) {
        data?.also {
            visibility = VISIBLE
            viewBinding.tvTitle.text = it.title
            viewBinding.tvDesc.text = it.desc
            // The hide is posted on this view's handler. An earlier pending hide is not removed,
            // so a timer from a previous call can still hide newer content.
            postDelayed({
                visibility = GONE
            }, 5000)
        } ?: kotlin.run {
            visibility = GONE
        }
    }
}
