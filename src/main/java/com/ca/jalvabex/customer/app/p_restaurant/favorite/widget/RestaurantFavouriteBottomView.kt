/*
 * A bottom bar for the favourites list that holds a select-all toggle and a delete button. It
 * keeps its own selectAllMode and passes user taps to the one listener the host registers. The
 * host sends state back through initData and updateSelectAllMode. The delete button's selected,
 * clickable and enabled flags are always set together, following either the select-all state or
 * the selected count.
 */
package com.ca.jalvabex.customer.app.p_restaurant.favorite.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.databinding.RestaurantFavouriteActivityBottomViewLayoutBinding

class RestaurantFavouriteBottomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportLinearLayoutCompat<RestaurantFavouriteActivityBottomViewLayoutBinding, RestaurantFavouriteBottomViewModel>(
    context,
    attrs,
    defStyleAttr
) {
    private var itemClickListener: RestaurantFavouriteBottomViewClickListener? = null
    /**
     * Mirrors the checkbox; initData resets it to false, and updateSelectAllMode overwrites it
     * with the adapter's report.
     */
    private var selectAllMode: Boolean = false



    fun setRestaurantFavouriteItemClickListener(listener: RestaurantFavouriteBottomViewClickListener?){
        itemClickListener = listener
    }

    override fun createViewBinding(): RestaurantFavouriteActivityBottomViewLayoutBinding {
        return RestaurantFavouriteActivityBottomViewLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        orientation = VERTICAL
        // Turning select-all on enables delete at once; turning it off disables delete before any
        // new count arrives through updateSelectAllMode.
        viewBinding.clSelectAll.onNoDoubleClickListener {
            selectAllMode = !selectAllMode
            viewBinding.ivCheckAll.isSelected = selectAllMode
            viewBinding.tvBtnDelete.run {
                isClickable = selectAllMode
                isEnabled = selectAllMode
                isSelected = selectAllMode
            }
            itemClickListener?.selectAllClick(selectAllMode)


        }

        // The listener is nullable, so a tap made before one is registered does nothing.
        viewBinding.tvBtnDelete.onNoDoubleClickListener {
             itemClickListener?.deleteClick()
        }
    }

    /**
     * Every non-null model clears the selection and disables delete; a null model hides the whole
     * bar.
     */
    override fun initData(data: RestaurantFavouriteBottomViewModel?) {
        data?.run {
            isVisible = data.selectAllMode
             this@RestaurantFavouriteBottomView.selectAllMode = false
             viewBinding.viewShadow.isVisible = data.needShowShadow
             viewBinding.ivCheckAll.isSelected = false
             viewBinding.tvBtnDelete.run {
                 isSelected = false
                 isClickable = false
                 isEnabled = false
             }
        } ?: run{
            isVisible = false
        }

    }

    /**
     * For example, a selectSize of 2 with selectAll false leaves the checkbox clear but enables
     * delete, and a selectSize of 0 disables delete again.
     */
    fun updateSelectAllMode(selectSize: Int, selectAll: Boolean) {
        selectAllMode = selectAll
        viewBinding.ivCheckAll.isSelected = selectAllMode
        viewBinding.tvBtnDelete.run {
            isSelected = selectSize > 0
            isClickable = selectSize > 0
            isEnabled = selectSize > 0
        }
    }


}
