/*
 * Read-only holder for the restaurant information page. Nothing in it sets a field, so values only
 * appear when something fills the private fields directly. A plain new instance returns null,
 * false or 0.0 from every getter.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module;

import com.ca.jalvabex.model.restaurant.detail.SpecialBusinessTimeItemInfo;

import java.util.List;

/**
 * 商家信息页数据：地址、位置、公告、电话、营业时间、特殊营业时间、团购入口、配送限制和优选商家说明
 */
public class RestaurantInformationBean {

    /**
     * The four address strings are kept separately, so the shown address and the copied address
     * can differ.
     */
    private String address; //地址
    private String businessAddress; //营业地址（街道）
    private String detailAddress; //详细地址
    private String clipAddress; //复制到剪贴板的地址
    private LocationBean location; //商家坐标
    private String announcements; //公告
    /**
     * Shown and dialed numbers are separate fields and may differ.
     */
    private String phone; //展示的电话
    private String callPhone; //拨打的电话
    /**
     * The lists are returned as stored, not copied, and may be null, so callers must check them
     * before iterating.
     */
    private List<BusinessHoursBean> businessHoursList; //营业时间
    private List<SpecialBusinessTimeItemInfo> specialHours; //特殊营业时间
    private PurchaseEntranceBean purchaseInfo; //团购入口
    private List<RestaurantLimitInfo> deliverLimit; //配送限制
    /**
     * Defaults to false when not filled.
     */
    private boolean preferredRestaurant; //是否为优选商家
    /**
     * Independent of preferredRestaurant; nothing here ties the two together.
     */
    private String preferredMerchantUrl; //优选商家说明页

    public String getAddress() {
        return address;
    }

    public String getBusinessAddress() {
        return businessAddress;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getClipAddress() {
        return clipAddress;
    }

    public LocationBean getLocation() {
        return location;
    }

    public String getAnnouncements() {
        return announcements;
    }

    public String getPhone() {
        return phone;
    }

    public String getCallPhone() {
        return callPhone;
    }

    public List<BusinessHoursBean> getBusinessHoursList() {
        return businessHoursList;
    }

    public List<SpecialBusinessTimeItemInfo> getSpecialHours() {
        return specialHours;
    }

    public PurchaseEntranceBean getPurchaseInfo() {
        return purchaseInfo;
    }

    public List<RestaurantLimitInfo> getDeliverLimit() {
        return deliverLimit;
    }

    public boolean isPreferredRestaurant() {
        return preferredRestaurant;
    }

    public String getPreferredMerchantUrl() {
        return preferredMerchantUrl;
    }

    /**
     * lat and lon are 0.0 unless filled in.
     */
    public static class LocationBean {
        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }

    /**
     * Each row pairs a weekday label with a time range text; neither is parsed here.
     */
    public static class BusinessHoursBean {
        private String dayOfWeek; //星期
        private String time; //营业时间段
        private boolean bold; //是否加粗（今天）

        public String getDayOfWeek() {
            return dayOfWeek;
        }

        public String getTime() {
            return time;
        }

        public boolean isBold() {
            return bold;
        }
    }

    /**
     * 团购入口
     */
    public static class PurchaseEntranceBean {
        private String title; //入口标题
        private String desc; //入口说明
        private String url; //点击跳转链接

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 配送限制：限制原因和限制时间
     */
    public static class RestaurantLimitInfo {
        /**
         * Both are display texts; no time is parsed from limitTimeDesc here.
         */
        private String limitTypeDesc;
        private String limitTimeDesc;

        public String getLimitTypeDesc() {
            return limitTypeDesc;
        }

        public String getLimitTimeDesc() {
            return limitTimeDesc;
        }
    }
}
