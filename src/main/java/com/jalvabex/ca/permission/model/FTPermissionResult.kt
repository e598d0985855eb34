package com.jalvabex.ca.permission.model

/**
 * The end state of one request: which of the asked permissions are granted and which are not.
 */
class FTPermissionResult(
    val data: PermissionData,
    val grantedPermissions: List<String>,
    val deniedPermissions: List<String>
) {
    fun isAllGranted(): Boolean = deniedPermissions.isEmpty() && grantedPermissions.isNotEmpty()
}
