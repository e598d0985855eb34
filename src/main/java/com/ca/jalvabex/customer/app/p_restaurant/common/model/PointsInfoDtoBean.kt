package com.ca.jalvabex.customer.app.p_restaurant.common.model

/**
 * 门店积分信息; the bean lives with the restaurant detail models.
 */
typealias PointsInfoDtoBean = com.ca.jalvabex.model.restaurant.detail.PointsInfoDtoBean
