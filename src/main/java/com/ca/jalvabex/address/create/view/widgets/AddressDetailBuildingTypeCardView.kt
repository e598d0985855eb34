/*
 * Shows the address form's building-type row: a label and the description of the current type,
 * taken from viewData's buildingType with BuildingTypeEnum.OTHER as the fallback. A tap on the row
 * reports the current type through onBuildingTypeChanged. A tap on the label reports it through
 * onBuildingTypePromptClick, but only when initData has made the label clickable. Edits to the
 * name text fire mOnDataChangedBlock, and buildSaveRequest writes the raw type code into the save
 * request.
 */
package com.ca.jalvabex.address.create.view.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailBuildingTypeTitleLayoutBinding
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.iconfont.IconFonts
import ca.jalvabex.common.ui.iconfont.build
import com.ca.jalvabex.address.create.model.BuildingTypeEnum
import com.ca.jalvabex.address.create.model.findBuildingType
import com.ca.jalvabex.model.address.request.SaveAddressRequestBuilder
import org.jetbrains.anko.horizontalPadding

@SuppressLint("ViewConstructor")
class AddressDetailBuildingTypeCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<AddressDetailBuildingTypeTitleLayoutBinding, AddressBuildingTypeTitleModel>(
        context, attrs, defStyleAttr
    ), AddressCardView {

    /**
     * Null until setOnAddressBuildingTypeClickListener is called; every click path uses a safe
     * call, so clicks before then do nothing.
     */
    private var mOnAddressBuildingTypeClickListener: OnAddressBuildingTypeClickListener? = null

    /**
     * Both callbacks receive the type resolved the same way as in initData, so a missing
     * buildingType arrives as the OTHER entry.
     */
    interface OnAddressBuildingTypeClickListener {

        fun onBuildingTypeChanged(buildingTypeEnum: BuildingTypeEnum)
        fun onBuildingTypePromptClick(buildingTypeEnum: BuildingTypeEnum)
    }

    fun setOnAddressBuildingTypeClickListener(listener: OnAddressBuildingTypeClickListener) {
        mOnAddressBuildingTypeClickListener = listener
    }

    override var mOnDataChangedBlock: ((AddressCardView) -> Unit)? = null


    override fun setOnDataChangedBlock(block: (AddressCardView) -> Unit) {
        super.setOnDataChangedBlock(block)
    }

    override fun showErrorHint() {
        super.showErrorHint()
    }


    override fun createViewBinding(): AddressDetailBuildingTypeTitleLayoutBinding {
        return AddressDetailBuildingTypeTitleLayoutBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        horizontalPadding =
            context.resources.getDimensionPixelSize(R.dimen.address_detail_item_padding_horizontal)
        background = shapeDrawable {
            color = context.getCompatColor(R.color.common_color_FFFFFF)
        }
        onNoDoubleClickListener {
            mOnAddressBuildingTypeClickListener?.onBuildingTypeChanged(
                (viewData?.buildingType
                    ?: BuildingTypeEnum.OTHER.type).findBuildingType()
            )
        }
        viewBinding.tvBuildingTypeLabel.onNoDoubleClickListener {
            // isClickable is set in initData and tells whether the question icon is shown; without
            // the icon, the tap is passed on as a click on the binding root instead of asking for
            // the prompt.
            if (viewBinding.tvBuildingTypeLabel.isClickable) {
                mOnAddressBuildingTypeClickListener?.onBuildingTypePromptClick(
                    (viewData?.buildingType
                        ?: BuildingTypeEnum.OTHER.type).findBuildingType()
                )
            } else {
                viewBinding.root.performClick()
            }
        }
        viewBinding.tvBuildingTypeName.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                Unit

            // This also fires when initData calls setText, so every bind notifies the data-changed
            // block with this card.
            override fun afterTextChanged(s: Editable?) {
                mOnDataChangedBlock?.invoke(this@AddressDetailBuildingTypeCardView)
            }

        })
    }

    override fun initData(data: AddressBuildingTypeTitleModel?) {
        // Example: null data or a null buildingType gives BuildingTypeEnum.OTHER.type, which
        // findBuildingType resolves before its desc is shown.
        val buildingTypeEnum =
            (data?.buildingType
                ?: BuildingTypeEnum.OTHER.type).findBuildingType()
        viewBinding.tvBuildingTypeName.setText(buildingTypeEnum.desc)

        // The prompt icon is only shown for specific building types in Chinese languages
        if ((buildingTypeEnum == BuildingTypeEnum.OTHER || buildingTypeEnum == BuildingTypeEnum.HOUSE || InternationalLanguageManager.getInstance().getCachedLanguageType(
                context
            ).let { it != "zh-CN" && it != "zh-TW" })
        ) {
            // Reached for OTHER, for HOUSE, or for any cached language other than zh-CN and zh-TW;
            // HOUSE under zh-CN still lands here and shows the plain label.
            viewBinding.tvBuildingTypeLabel.isClickable = false
            viewBinding.tvBuildingTypeLabel.text =
                context.getString(R.string.address_detail_building_type_label)
        } else {
            // Only a type other than OTHER and HOUSE, under zh-CN or zh-TW, gets the clickable
            // label with a size-12 question icon appended.
            viewBinding.tvBuildingTypeLabel.isClickable = true
            viewBinding.tvBuildingTypeLabel.text =
                context
                    .getString(R.string.address_detail_building_type_label) + IconFonts.QUESTION.build(
                    size = 12
                )
        }

    }

    /**
     * Returning false here, and a success result from the check, means this card never stops the
     * address from being saved.
     */
    override fun isRequired(): Boolean {
        return false
    }

    override fun checkCardInfo(): Pair<Boolean, String> {
        return ofSuccessResult()
    }

    override fun buildSaveRequest(request: SaveAddressRequestBuilder) {
        // The raw type code is written, not the resolved enum, with the same OTHER fallback as
        // initData, so a missing type is saved as OTHER's code.
        var buildingType = viewData?.buildingType
        if (buildingType == null) {
            buildingType = BuildingTypeEnum.OTHER.type
        }
        request.buildingType(buildingType)
    }

}
