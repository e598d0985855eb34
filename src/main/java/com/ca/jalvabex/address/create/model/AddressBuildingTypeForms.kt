/*
 * Builds the form fields shown for each building type. Each type has one public builder, which
 * combines shared private field builders that read titles and hints from string resources.
 * Back-fill copies the unit number, buzz code or address supplement from the given address only
 * when isBackFill is true. With a null address those fields stay null even when back-filling. The
 * building name and the office inside field are never back-filled. Each call returns a new mutable
 * list, in display order.
 */
package com.ca.jalvabex.address.create.model

import android.content.Context

import ca.jalvabex.android.address.R

import com.ca.jalvabex.model.user.UserAddressModel

/*
 * 各建筑类型的填写项。isBackFill 为 true 时用已有地址的内容回填。
 */

fun createHouseFormModel(
    context: Context,
    userAddressModel: UserAddressModel?,
    isBackFill: Boolean
): MutableList<AddressBuildingTypeFormModel> = mutableListOf(
    addressSupplementForm(context, userAddressModel, isBackFill),
    buzzCodeForm(context, userAddressModel, isBackFill)
)

/**
 * A flat has an optional building name, a required unit number and an optional buzz code.
 */
fun createFlatFormModel(
    context: Context,
    userAddressModel: UserAddressModel?,
    isBackFill: Boolean
): MutableList<AddressBuildingTypeFormModel> = mutableListOf(
    buildingNameForm(context, R.string.address_building_form_flat_name, false),
    unitNumberForm(context, R.string.address_building_form_unit_number, userAddressModel, isBackFill),
    buzzCodeForm(context, userAddressModel, isBackFill)
)

/**
 * A hotel has a required building name and a required room number. The room number is built by
 * unitNumberForm, so it carries the UNIT_NUMBER tag.
 */
fun createHotelFormModel(
    context: Context,
    userAddressModel: UserAddressModel?,
    isBackFill: Boolean
): MutableList<AddressBuildingTypeFormModel> = mutableListOf(
    buildingNameForm(context, R.string.address_building_form_hotel_name, true),
    unitNumberForm(context, R.string.address_building_form_room_number, userAddressModel, isBackFill)
)

/**
 * An office has a required building name and an optional inside field. Nothing is back-filled for
 * an office.
 */
fun createOfficeFormModel(
    context: Context,
    userAddressModel: UserAddressModel?,
    isBackFill: Boolean
): MutableList<AddressBuildingTypeFormModel> = mutableListOf(
    buildingNameForm(context, R.string.address_building_form_office_name, true),
    AddressBuildingTypeFormModel(
        formTag = AddressExtraParamsKeyEnum.BUILDING_INSIDE.type,
        formTitle = context.getString(R.string.address_building_form_office_inside),
        formHint = context.getString(R.string.address_building_form_office_inside_hint)
    )
)

/**
 * Other has only the optional address supplement field.
 */
fun createOtherFormModel(
    context: Context,
    userAddressModel: UserAddressModel?,
    isBackFill: Boolean
): MutableList<AddressBuildingTypeFormModel> = mutableListOf(
    addressSupplementForm(context, userAddressModel, isBackFill)
)

/**
 * The title string is inserted into the shared input-hint and required-toast templates, so one
 * title resource yields the title, the hint and the toast. The content always starts empty.
 */
private fun buildingNameForm(context: Context, title: Int, required: Boolean) =
    AddressBuildingTypeFormModel(
        formTag = AddressExtraParamsKeyEnum.BUILDING_NAME.type,
        formTitle = context.getString(title),
        formHint = context.getString(R.string.address_building_form_input_hint, context.getString(title)),
        isRequired = required,
        errorToastMsg = context.getString(R.string.address_building_form_required_toast, context.getString(title))
    )

/**
 * This field is always required. The title decides whether it reads as a unit or a room number,
 * while its formTag stays UNIT_NUMBER in both cases.
 */
private fun unitNumberForm(
    context: Context,
    title: Int,
    userAddressModel: UserAddressModel?,
    isBackFill: Boolean
) = AddressBuildingTypeFormModel(
    formTag = AddressExtraParamsKeyEnum.UNIT_NUMBER.type,
    formTitle = context.getString(title),
    formHint = context.getString(R.string.address_building_form_input_hint, context.getString(title)),
    formContent = if (isBackFill) userAddressModel?.unitnumber else null,
    isRequired = true,
    errorToastMsg = context.getString(R.string.address_building_form_required_toast, context.getString(title))
)

/**
 * The buzz code is optional and has no error toast. When back-filling, its content comes from
 * buzzcode.
 */
private fun buzzCodeForm(
    context: Context,
    userAddressModel: UserAddressModel?,
    isBackFill: Boolean
) = AddressBuildingTypeFormModel(
    formTag = AddressExtraParamsKeyEnum.BUZZ_CODE.type,
    formTitle = context.getString(R.string.address_building_form_buzz_code),
    formHint = context.getString(R.string.address_building_form_buzz_code_hint),
    formContent = if (isBackFill) userAddressModel?.buzzcode else null
)

/**
 * The address supplement is optional. When back-filling, its content comes from addressSupplement.
 */
private fun addressSupplementForm(
    context: Context,
    userAddressModel: UserAddressModel?,
    isBackFill: Boolean
) = AddressBuildingTypeFormModel(
    formTag = AddressExtraParamsKeyEnum.ADDRESS_SUPPLEMENT.type,
    formTitle = context.getString(R.string.address_detail_additional_information_label_text),
    formHint = context.getString(R.string.address_detail_additional_information_hint_text),
    formContent = if (isBackFill) userAddressModel?.addressSupplement else null
)
