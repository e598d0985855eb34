package com.ca.jalvabex.android.vip.manager.widgets

/**
 * What the privilege views of the retention dialogs show: a title and one line (HTML allowed) per
 * privilege the user would lose.
 */
data class VipRetentionPrivilegeViewModel(
    val title: String?,
    val privilegeList: List<String>?
)
