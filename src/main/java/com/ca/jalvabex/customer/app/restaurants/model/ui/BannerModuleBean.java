/*
 * Adapts a banner block of the information flow into the shape the banner view uses: convert
 * copies the banner list, interval, business and style out of an InformationModuleBean, and the
 * three list getters turn the banners into JSON arrays for tracking. Each array has one entry per
 * banner, in order, with "" for a missing banner, tracking bean or value, so positions line up
 * across the three arrays.
 */
package com.ca.jalvabex.customer.app.restaurants.model.ui;

import ca.jalvabex.android.json.JsonParseUtils;
import ca.jalvabex.android.utils.CollectionUtils;

import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean;
import com.ca.jalvabex.model.common.HomeEntranceItemTrackingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Note : banner 模块: the banner pictures, the auto-play interval and the banner style (1 is the
 * new, lower style; anything else the old one).
 */
public class BannerModuleBean {

    /**
     * bannerStyle of the new (small) banner style
     */
    public static final int SMALL_STYLE = 1;

    private List<InformationModuleBean.BannerItemBean> bannerList;
    private int autoPlayInterval;
    private String business;
    private int bannerStyle;

    /**
     * Static, so callers that hold only the raw bannerStyle int, such as
     * BannerItemBean.getThumbnailBannerPhoto, can choose the size without building this bean.
     */
    public static boolean isSmallStyle(int bannerStyle) {
        return bannerStyle == SMALL_STYLE;
    }

    public List<InformationModuleBean.BannerItemBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<InformationModuleBean.BannerItemBean> bannerList) {
        this.bannerList = bannerList;
    }

    public int getAutoPlayInterval() {
        return autoPlayInterval;
    }

    public void setAutoPlayInterval(int autoPlayInterval) {
        this.autoPlayInterval = autoPlayInterval;
    }

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public int getBannerStyle() {
        return bannerStyle;
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public boolean isSmallStyle() {
        return isSmallStyle(bannerStyle);
    }

    /**
     * The banners' tracking option keys as a JSON array, "" without banners.
     */
    public String getOptionKeyList() {
        List<Object> list = new ArrayList<>();
        // When CollectionUtils reports no banners, the result is "" and not an empty JSON array.
        if (CollectionUtils.checkCollectionEmpty(bannerList)) {
            return "";
        }
        for (InformationModuleBean.BannerItemBean item : bannerList) {
            HomeEntranceItemTrackingBean tracking = item == null ? null : item.getItemTracking();
            // A null banner, a banner without tracking, or a null key each add "": for example,
            // banners with keys a, none and c give the array a, "", c.
            list.add(tracking != null && tracking.getOptionKey() != null ? tracking.getOptionKey() : "");
        }
        return JsonParseUtils.parseObjectToJson(list);
    }

    /**
     * The banners' tracking option values as a JSON array, "" without banners.
     */
    public String getOptionValueList() {
        List<Object> list = new ArrayList<>();
        if (CollectionUtils.checkCollectionEmpty(bannerList)) {
            return "";
        }
        for (InformationModuleBean.BannerItemBean item : bannerList) {
            HomeEntranceItemTrackingBean tracking = item == null ? null : item.getItemTracking();
            list.add(tracking != null && tracking.getOptionValue() != null ? tracking.getOptionValue() : "");
        }
        return JsonParseUtils.parseObjectToJson(list);
    }

    /**
     * The banners' titles as a JSON array, "" without banners.
     */
    public String getTitleList() {
        List<Object> list = new ArrayList<>();
        if (CollectionUtils.checkCollectionEmpty(bannerList)) {
            return "";
        }
        for (InformationModuleBean.BannerItemBean item : bannerList) {
            // Same placeholder rule as the option lists, applied here to the banner title.
            list.add(item != null && item.getTitle() != null ? item.getTitle() : "");
        }
        return JsonParseUtils.parseObjectToJson(list);
    }

    /**
     * moduleBean must not be null.
     */
    public static BannerModuleBean convert(InformationModuleBean moduleBean) {
        BannerModuleBean bean = new BannerModuleBean();
        // Shares the module's banner list object, so a change to one list shows in the other.
        bean.bannerList = moduleBean.getBannerList();
        bean.autoPlayInterval = moduleBean.getAutoPlayInterval();
        bean.business = moduleBean.getBusiness();
        // The style is copied unchanged; isSmallStyle later compares it with SMALL_STYLE.
        bean.bannerStyle = moduleBean.getBannerStyle();
        return bean;
    }
}
