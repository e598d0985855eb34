package com.ca.jalvabex.domain.restaurant.detail

/**
 * 上报店铺积分引导浮层已展示: the report carries nothing beyond the common parameters.
 */
class ReportStorePointsGuideViewShowRequest
