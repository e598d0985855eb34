/*
 * A header for a recommended-goods section that inflates its layout into itself at construction,
 * and bindData then fills title and content, hiding each one when it is null or empty.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.databinding.RecommendGoodsTitleViewBinding

class RecommendGoodsTitleView : ConstraintLayout {
    private lateinit var viewBinding: RecommendGoodsTitleViewBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    private fun initView() {
        viewBinding = RecommendGoodsTitleViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindData(title: CharSequence?, content: CharSequence?, link: String?, clickMoreListener: (url: String) -> Unit) {
        viewBinding.recommendGoodsTitle.text = title
        viewBinding.recommendGoodsTitle.isVisible = !title.isNullOrEmpty()
        viewBinding.recommendGoodsContent.text = content
        viewBinding.recommendGoodsContent.isVisible = !content.isNullOrEmpty()
        // The divider follows content, not title, so a title-only header shows no line.
        viewBinding.recommendGoodsLine.isVisible = !content.isNullOrEmpty()
        viewBinding.recommendGoodsMore.isVisible = isHaveValue(link)
        // The handler is set on this whole view, not on the More label, so a tap anywhere forwards
        // link, but only when isHaveValue(link) passes, the same test that shows More.
        onNoDoubleClickListener {
            if (isHaveValue(link)) {
                clickMoreListener(link!!)
            }
        }
    }

}
