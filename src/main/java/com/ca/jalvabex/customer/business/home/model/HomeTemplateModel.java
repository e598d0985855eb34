/*
 * Holds spacing and size constants and view registries for a home layout built from a template.
 * Each map files a created view under its interface ID, so later responses or configuration
 * changes can find and update that same view. They are plain HashMaps, so a second view registered
 * under the same ID replaces the first.
 */
package com.ca.jalvabex.customer.business.home.model;

import com.ca.jalvabex.customer.business.customTemplates.view.ALineOfMultipleMerchantsView;
import com.ca.jalvabex.customer.business.customTemplates.view.AnnouncementView;
import com.ca.jalvabex.customer.business.customTemplates.view.CountDownView;
import com.ca.jalvabex.customer.business.customTemplates.view.DiscountView;
import com.ca.jalvabex.customer.business.customTemplates.view.HomeBigBanner;
import com.ca.jalvabex.customer.business.customTemplates.view.HotWeekView;
import com.ca.jalvabex.customer.business.customTemplates.view.SmallBanner;

import java.util.HashMap;
import java.util.Map;

public class HomeTemplateModel {


    //布局间隔
    public final int HORIZONTAL_LIST_ENTRANCE_MIN_SIZE = 2;
    /**
     * Entrance lists span 2 to 5 items and display lists 3 to 6; these are instance finals, so
     * each model instance carries its own copy.
     */
    public final int HORIZONTAL_LIST_ENTRANCE_MAX_SIZE = 5;
    public final int HORIZONTAL_LIST_DISPLAY_MIN_SIZE = 3;
    public final int HORIZONTAL_LIST_DISPLAY_MAX_SIZE = 6;
    public final int DISTANCE_INTERVAL_3 = 3;
    public final int DISTANCE_INTERVAL_8 = 8;
    // 日志编号
    public String merchantCharacterId;


    //动态解析布局控件的持有对象  把布局控件对象 对应 接口ID 用于接口更新和配置变更数据
    public Map<String, DiscountView> discountViewMap = new HashMap<>();
    public Map<String, HotWeekView> hotWeekViewMap = new HashMap<>();
    /**
     * Banner views are tracked per interface ID just like the list views above.
     */
    public Map<String, HomeBigBanner> homeBigBannerViewMap = new HashMap<>();
    public Map<String, SmallBanner> smallBannerViewMap = new HashMap<>();
    public Map<String, CountDownView> countDownViewMap = new HashMap<>();
    public Map<String, ALineOfMultipleMerchantsView> multipleMerchantsViewMap = new HashMap<>();
    public Map<String, AnnouncementView> announcementViewMap = new HashMap<>();

}
