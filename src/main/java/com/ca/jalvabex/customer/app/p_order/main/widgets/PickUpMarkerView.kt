/*
 * Renders a map marker for a pick-up restaurant. The bound layout is inflated and attached once at
 * construction. bindData then fills the score text, swaps the score background between the bean's
 * selected and normal drawables, and resizes the score view.
 */
package com.ca.jalvabex.customer.app.p_order.main.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import ca.jalvabex.common.utils.Utils
import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMapViewType
import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean
import com.ca.jalvabex.customer.databinding.LayoutPickUpMarkerViewBinding

class PickUpMarkerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    RelativeLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    /**
     * Assigned by initView during init, so bindData can rely on it being initialized.
     */
    private lateinit var viewBinding: LayoutPickUpMarkerViewBinding

    init {
        initView()
    }

    private fun initView() {
        viewBinding = LayoutPickUpMarkerViewBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    fun bindData(markerBean: PickUpMarkerBean, isSelected: Boolean? = false) {

        val pickUpMapViewType = markerBean.pickUpMapViewType
        // set marker score
        viewBinding.markerScore.text = markerBean.restaurantMark.toString()
        // show cutlery if there is no positive score
        if (markerBean.restaurantMark <= 0) {
            viewBinding.markerScore.text = ""
            viewBinding.markerCutlery.visibility = View.VISIBLE
        }

        // change the layout parm to bigger if it is selected.
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // A null isSelected takes the unselected branch. Selected markers are 52dp square and
        // others 44dp, converted to pixels for the current screen density.
        if (isSelected == true) {
            viewBinding.markerScore.setBackgroundResource(pickUpMapViewType.selectedBgDrawableRes)
            params.width = Utils.dip2px(context, 52f)
            params.height = Utils.dip2px(context, 52f)
        } else {
            viewBinding.markerScore.setBackgroundResource(pickUpMapViewType.bgDrawableRes)
            params.width = Utils.dip2px(context, 44f)
            params.height = Utils.dip2px(context, 44f)
        }

        viewBinding.markerScore.layoutParams = params
    }
}
