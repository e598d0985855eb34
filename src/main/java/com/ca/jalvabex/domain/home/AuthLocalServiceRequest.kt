package com.ca.jalvabex.domain.home

/**
 * 授权本地生活服务: the user's choice ([authorizeStatus], the status code as a string) and the
 * channel the authorization popup came from.
 */
data class AuthLocalServiceRequest(
    val authorizeStatus: String?,
    val channel: String?
)
