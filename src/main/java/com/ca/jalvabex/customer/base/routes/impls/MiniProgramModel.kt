/*
 * Mini program link values; MiniProgramInterceptor requires userName, while path stays optional.
 */
package com.ca.jalvabex.customer.base.routes.impls

data class MiniProgramModel(
    val path: String?,
    val userName: String?
)
