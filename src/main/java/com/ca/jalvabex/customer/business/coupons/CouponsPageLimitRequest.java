package com.ca.jalvabex.customer.business.coupons;

/**
 * The pageinfo query of my-coupons (wechat_v2/coupons/my_coupons), sent as Gson JSON, e.g.
 * {"limit":30,"page":1}. With Gson's default field naming the field names are the JSON keys.
 */
public class CouponsPageLimitRequest {

    /** page size */
    private final int limit;
    /** page number, from 1 */
    private final int page;

    public CouponsPageLimitRequest(int limit, int page) {
        this.limit = limit;
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public int getPage() {
        return page;
    }
}
