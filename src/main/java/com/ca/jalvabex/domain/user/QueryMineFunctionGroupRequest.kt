package com.ca.jalvabex.domain.user

/**
 * 我的页功能分组: the query carries nothing beyond the common parameters.
 */
class QueryMineFunctionGroupRequest
