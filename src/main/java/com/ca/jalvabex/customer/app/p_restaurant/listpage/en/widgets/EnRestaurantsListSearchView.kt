package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.RestaurantsListEnSearchViewLayoutBinding

/**
 * Draws a search bar with a light grey background and 18dp rounded corners, and forwards clicks on
 * the back icon and on the search area to a listener set through
 * setEnRestaurantsListSearchListener. Both handlers go through onNoDoubleClickListener, and they
 * do nothing until a listener has been set. The view takes no bound data, since its data type is
 * Nothing, so initData is left empty.
 */
class EnRestaurantsListSearchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : KTXSupportConstraintLayout<RestaurantsListEnSearchViewLayoutBinding, Nothing>(context, attrs, defStyleAttr) {

    private var listener: EnRestaurantsListSearchListener? = null

    override fun createViewBinding(): RestaurantsListEnSearchViewLayoutBinding {
        return RestaurantsListEnSearchViewLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {

        viewBinding.clSearchView.background = shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_F5F5F5)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp2px(18f)
        }

        viewBinding.ivSearchBack.onNoDoubleClickListener {
            listener?.onSearchBackClick()
        }
        viewBinding.clSearchView.onNoDoubleClickListener {
            listener?.onSearchInfoClick()
        }
    }

    override fun initData(data: Nothing?) {
    }


    fun setEnRestaurantsListSearchListener(listener: EnRestaurantsListSearchListener) {
        this.listener = listener
    }

}
