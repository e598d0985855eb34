/*
 * Holds a vertical list of building-type form rows built from the formList of
 * AddressBuildingTypeModel, and acts as one AddressCardView over them. initData hides the view
 * when data is null; otherwise it rebuilds one AddressDetailBuildingTypeFormView per form entry.
 * Each form's data changes are forwarded to mOnDataChangedBlock with that form as the argument.
 * The required state and the check come from the first child whose own check fails, while
 * showErrorHint and buildSaveRequest reach every card child in order.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailBuildingTypeCardLayoutBinding
import ca.jalvabex.common.base.view.blocks.KTXSupportLinearLayoutCompat
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.address.create.model.AddressBuildingTypeFormModel
import com.ca.jalvabex.model.address.request.SaveAddressRequestBuilder

@SuppressLint("ViewConstructor")
class AddressDetailBuildingTypeContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    KTXSupportLinearLayoutCompat<AddressDetailBuildingTypeCardLayoutBinding, AddressBuildingTypeModel>(
        context, attrs, defStyleAttr
    ), AddressCardView {

    override var mOnDataChangedBlock: ((AddressCardView) -> Unit)? = null

    override fun setOnDataChangedBlock(block: (AddressCardView) -> Unit) {
        super.setOnDataChangedBlock(block)
    }

    /**
     * Required only when some child card fails its check and that first failing child reports
     * itself required; with null viewData, or when all children pass, this is false.
     */
    override fun isRequired(): Boolean {
        return viewData?.run {
            val buildingTypeForm = viewBinding.buildingTypeFormLayout.children.firstOrNull {
                it is AddressCardView && !isSuccess(
                    it.checkCardInfo()
                )
            }
            if (buildingTypeForm is AddressCardView) {
                return@run buildingTypeForm.isRequired()
            }
            return false
        } ?: false
    }

    /**
     * The first failing child's checkCardInfo runs twice, once in the search and once for the
     * returned pair; if no child fails, the result is success.
     */
    override fun checkCardInfo(): Pair<Boolean, String> {
        return viewData?.run {
            (viewBinding.buildingTypeFormLayout.children.firstOrNull {
                it is AddressCardView && !isSuccess(
                    it.checkCardInfo()
                )
            } as? AddressCardView)?.checkCardInfo() ?: ofSuccessResult()
        } ?: ofSuccessResult()
    }

    /**
     * Unlike the checks, this is not gated by viewData, so it visits whatever children are
     * present; children that are not AddressCardView are skipped.
     */
    override fun buildSaveRequest(request: SaveAddressRequestBuilder) {
        viewBinding.buildingTypeFormLayout.children.toList()
            .filterIsInstance(AddressCardView::class.java).forEach {
                it.buildSaveRequest(request)
            }
    }

    override fun showErrorHint() {
        viewBinding.buildingTypeFormLayout.children.toList()
            .filterIsInstance(AddressCardView::class.java).forEach { it.showErrorHint() }
    }

    override fun createViewBinding(): AddressDetailBuildingTypeCardLayoutBinding {
        return AddressDetailBuildingTypeCardLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        background = shapeDrawable {
            color = context.getCompatColor(R.color.common_color_FFFFFF)
        }
        orientation = VERTICAL
    }

    override fun initData(data: AddressBuildingTypeModel?) {
        data?.run {
            visibility = View.VISIBLE
            initBuildingTypeFormLayout(formList)

        } ?: run {
            visibility = View.GONE
        }
    }

    private fun initBuildingTypeFormLayout(formList: List<AddressBuildingTypeFormModel>) {
        // Clearing first keeps repeated initData calls from stacking old rows; an empty list
        // leaves the container empty while the view stays visible.
        viewBinding.buildingTypeFormLayout.removeAllViews()
        if (formList.isEmpty()) {
            return
        }
        formList.forEach {
            val formView = AddressDetailBuildingTypeFormView(context)
            // Each row gets full width and a fixed height from
            // address_detail_building_info_item_height.
            formView.layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                formView.context.resources.getDimensionPixelSize(R.dimen.address_detail_building_info_item_height)
            )
            // Data is bound before the block is attached, so change events raised during this bind
            // reach no block set in this method.
            formView.updateViewWithData(it)
            formView.setOnDataChangedBlock {
                mOnDataChangedBlock?.invoke(formView)
            }
            viewBinding.buildingTypeFormLayout.addView(formView)
        }
    }
}
