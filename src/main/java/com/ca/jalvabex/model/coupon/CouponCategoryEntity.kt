package com.ca.jalvabex.model.coupon

/**
 * One category of the merchant coupons the user can still use
 * (/api/couponservice/public/myMerchantCouponListV2). The only caller is the Retrofit service
 * that returns the list, and no code of the app reads a category's fields yet, so none are mapped.
 */
class CouponCategoryEntity
