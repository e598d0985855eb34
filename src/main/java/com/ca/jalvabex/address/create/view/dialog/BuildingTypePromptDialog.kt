/*
 * Bottom sheet that shows example pictures for one building type and returns nothing; the close
 * icon and the confirm button only dismiss it. showDialog stores the type's numeric value as the
 * sole argument, and buildingType decodes it once. initView sets the title from that type and a
 * spacing divider, then adds two fixed-size images for OFFICE, FLAT or HOTEL. Any other type gets
 * the title and an empty image list.
 */
package com.ca.jalvabex.address.create.view.dialog

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.address.R
import ca.jalvabex.android.address.databinding.AddressDetailBuildingTypePromptDialogLayoutBinding
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.address.create.model.BuildingTypeEnum
import com.ca.jalvabex.address.create.model.findBuildingType
import jalvabex.common.android.prompt.dialog.BaseBottomDialog

class BuildingTypePromptDialog :
    BaseBottomDialog<AddressDetailBuildingTypePromptDialogLayoutBinding>() {

    /**
     * Lazy, so it is resolved on first use in initView, when the arguments set by showDialog are
     * present.
     */
    private val buildingType by lazy { findBuildingType(requireArguments().getInt(KEY_TYPE)) }

    override fun createViewBinding(inflater: LayoutInflater): AddressDetailBuildingTypePromptDialogLayoutBinding {
        return AddressDetailBuildingTypePromptDialogLayoutBinding.inflate(inflater)
    }

    override fun initView() {
        viewBinding.apply {
            root.setBackgroundResource(R.drawable.bg_ffffff_angle_top_16)
            closeIv.onNoDoubleClickListener { dismiss() }
            confirmButton.onNoDoubleClickListener { dismiss() }
            titleTv.setText(buildingType.promptTitle)

            // Dividers go only between children, so with two images there is one gap and none at
            // the ends.
            promptImageList.showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
            promptImageList.dividerDrawable = shapeDrawable {
                // -1 leaves the divider without an intrinsic width, while its intrinsic height is
                // 40dp converted to pixels.
                setSize(-1, dp2px(40))
            }
        }
        // Types without a branch fall to else, so the image list stays empty and only the title
        // and buttons show.
        when (buildingType) {
            BuildingTypeEnum.OFFICE -> initOfficePrompt(viewBinding)
            BuildingTypeEnum.FLAT -> initFlatPrompt(viewBinding)
            BuildingTypeEnum.HOTEL -> initHotelPrompt(viewBinding)
            else -> Unit
        }
    }

    /**
     * Adds two office images in order, each 298×88 dp (converted to pixels by dp2px) inside the
     * image list.
     */
    private fun initOfficePrompt(viewBinding: AddressDetailBuildingTypePromptDialogLayoutBinding) {
        listOf(
            R.drawable.address_detail_simple_office_image_1,
            R.drawable.address_detail_simple_office_image_2
        ).forEach {
            viewBinding.promptImageList.addView(
                AppCompatImageView(requireContext()).apply {
                    layoutParams = LinearLayoutCompat.LayoutParams(dp2px(298), dp2px(88))
                    setImageResource(it)
                }
            )
        }
    }

    /**
     * Same as the office case with the flat images at 308×56 dp.
     */
    private fun initFlatPrompt(viewBinding: AddressDetailBuildingTypePromptDialogLayoutBinding) {
        listOf(
            R.drawable.address_detail_simple_flat_image_1,
            R.drawable.address_detail_simple_flat_image_2
        ).forEach {
            viewBinding.promptImageList.addView(
                AppCompatImageView(requireContext()).apply {
                    layoutParams = LinearLayoutCompat.LayoutParams(dp2px(308), dp2px(56))
                    setImageResource(it)
                }
            )
        }
    }

    /**
     * Same as the office case with the hotel images at 255×88 dp.
     */
    private fun initHotelPrompt(viewBinding: AddressDetailBuildingTypePromptDialogLayoutBinding) {
        listOf(
            R.drawable.address_detail_simple_hotel_image_1,
            R.drawable.address_detail_simple_hotel_image_2
        ).forEach {
            viewBinding.promptImageList.addView(
                AppCompatImageView(requireContext()).apply {
                    layoutParams = LinearLayoutCompat.LayoutParams(dp2px(255), dp2px(88))
                    setImageResource(it)
                }
            )
        }
    }

    companion object {
        private const val KEY_TYPE = "building_type"

        /**
         * 显示BuildingTypePromptDialog
         */
        @JvmStatic
        fun showDialog(manager: FragmentManager, buildingType: BuildingTypeEnum) {
            // Skips showing once the manager is destroyed or has saved its state, since show()
            // commits a transaction that fails after a state save.
            if (!manager.isDestroyed && !manager.isStateSaved) {
                val bundle = BuildingTypePromptDialog().also {
                    // Only the type's int is stored, so the arguments can be restored with the
                    // fragment and decoded again by buildingType.
                    it.arguments = bundleOf(KEY_TYPE to buildingType.type)
                }
                bundle.show(manager, "BuildingTypePromptDialog")
            }
        }
    }
}
