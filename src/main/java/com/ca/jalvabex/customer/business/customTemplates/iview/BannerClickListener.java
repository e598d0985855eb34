package com.ca.jalvabex.customer.business.customTemplates.iview;

/**
 * Callback for banner taps. All three values are passed as strings.
 */
public interface BannerClickListener {
    /**
     * activityPageId 活动id
     * link 地址
     * preferShippingType 页面类型，堂食或者外卖
     */
    public void onBannerClick(String activityPageId,String link,String preferShippingType);
}
