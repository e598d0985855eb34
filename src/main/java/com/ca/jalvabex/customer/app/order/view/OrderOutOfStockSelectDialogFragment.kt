package com.ca.jalvabex.customer.app.order.view

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.json.JsonParseUtils
import com.ca.jalvabex.customer.app.order.model.OutOfStockEntity
import com.ca.jalvabex.customer.app.p_order.create.view.dialogs.OrderOutOfStockDialog
import com.ca.jalvabex.model.order.create.PreOrderOutOfStockInfo

/**
 * The confirm page's out-of-stock dialog: the create page's [OrderOutOfStockDialog] showing the
 * confirm page's option card. A tapped option goes to the block as the card with that option
 * chosen, and the dialog closes. The block is not kept across recreation.
 */
class OrderOutOfStockSelectDialogFragment : OrderOutOfStockDialog() {

    companion object {
        private const val TAG = "confirm_out_of_stock"
        private const val KEY_OUT_OF_STOCK_ENTITY = "key_out_of_stock_entity"

        fun displayDialog(
            fragmentManager: FragmentManager,
            outOfStockEntity: OutOfStockEntity,
            selectedBlock: (OutOfStockEntity) -> Unit
        ) {
            OrderOutOfStockSelectDialogFragment().apply {
                // The card is no Parcelable; it travels as its JSON.
                arguments = bundleOf(
                    KEY_OUT_OF_STOCK_ENTITY to JsonParseUtils.parseObjectToJson(outOfStockEntity)
                )
                this.selectedBlock = selectedBlock
            }.showAllowingStateLoss(fragmentManager, TAG)
        }
    }

    private var selectedBlock: ((OutOfStockEntity) -> Unit)? = null

    private val outOfStockEntity: OutOfStockEntity? by lazy {
        JsonParseUtils.parseObjectJson(
            arguments?.getString(KEY_OUT_OF_STOCK_ENTITY),
            OutOfStockEntity::class.java
        )
    }

    override fun dialogTitle(): String? = outOfStockEntity?.title

    override fun selectedOptionValue(): String? = outOfStockEntity?.selectedValue

    override fun options(): MutableList<PreOrderOutOfStockInfo>? =
        outOfStockEntity?.outOfStockInfo?.toMutableList()

    override fun onOptionSelected(option: PreOrderOutOfStockInfo) {
        outOfStockEntity?.let { selectedBlock?.invoke(it.withSelectedOption(option)) }
        dismissAllowingStateLoss()
    }
}
