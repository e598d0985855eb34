/*
 * A header for a recommended-restaurants section, built like the goods header. It inflates its
 * binding into itself once in the constructor, and bindData sets the title and content, showing
 * each only when it has text.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ca.jalvabex.common.ktx.isHaveValue
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.databinding.RecommendRestaurantsTitleViewBinding

class RecommendRestaurantsTitleView : ConstraintLayout {

    private lateinit var viewBinding: RecommendRestaurantsTitleViewBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }


    private fun initView() {
        viewBinding = RecommendRestaurantsTitleViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindData(title: CharSequence?, content: CharSequence?, link: String?, clickMoreListener: (url: String) -> Unit) {
        viewBinding.recommendRestaurantsTitle.text = title
        viewBinding.recommendRestaurantsTitle.isVisible = !title.isNullOrEmpty()
        viewBinding.recommendRestaurantsContent.text = content
        viewBinding.recommendRestaurantsContent.isVisible = !content.isNullOrEmpty()
        // The divider is tied to content, so it stays hidden when only a title is given.
        viewBinding.recommendRestaurantsLine.isVisible =  !content.isNullOrEmpty()
        viewBinding.recommendRestaurantsMore.isVisible = isHaveValue(link)
        // The listener is registered on the view itself, so the whole header is tappable; a tap
        // calls clickMoreListener with link only when isHaveValue(link) passes, the same check
        // that controls the More label.
        onNoDoubleClickListener {
            if (isHaveValue(link)) {
                clickMoreListener(link!!)
            }
        }
    }
}
