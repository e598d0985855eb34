package com.ca.jalvabex.address.create.model

/**
 * 建筑类型下的一个填写项
 * @param formTag [AddressExtraParamsKeyEnum.type]
 * @param formContent 回填的内容
 * @param errorToastMsg 必填项未填写时的提示
 */
data class AddressBuildingTypeFormModel(
    val formTag: String,
    val formTitle: String,
    val formHint: String,
    val formContent: String? = null,
    val isRequired: Boolean = false,
    val errorToastMsg: String? = null
)
