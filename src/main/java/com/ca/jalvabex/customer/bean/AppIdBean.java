/*
 * Holds per-app settings: ids, alias, zone, a script url, an enable_en value, a stripe_key string
 * and an optional moneris settings object. Every field is public and also has a plain getter and
 * setter, so callers can use either path. Neither path adds checks or copies. MonerisBean groups
 * the three moneris values and declares only an all-arguments constructor.
 */
package com.ca.jalvabex.customer.bean;

public class AppIdBean {
    public int id;
    public String appid;
    public String alias;
    public int zone;
    public String jsurl;
    public String zone_name;
    /**
     * Stored as an int rather than a boolean; the getter and setter pass it through unchanged, so
     * any int value is kept as given.
     */
    public int enable_en;
    public String stripe_key;
    //moneris相关信息
    public MonerisBean moneris;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getZone() {
        return zone;
    }

    public void setZone(int zone) {
        this.zone = zone;
    }

    public String getJsurl() {
        return jsurl;
    }

    public void setJsurl(String jsurl) {
        this.jsurl = jsurl;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }

    public MonerisBean getMoneris() {
        return moneris;
    }

    public void setMoneris(MonerisBean moneris) {
        this.moneris = moneris;
    }

    public int getEnable_en() {
        return enable_en;
    }

    public void setEnable_en(int enable_en) {
        this.enable_en = enable_en;
    }

    public String getStripe_key() {
        return stripe_key;
    }

    public void setStripe_key(String stripe_key) {
        this.stripe_key = stripe_key;
    }

    public static class MonerisBean {
        /**
         * Instances are made by supplying all three values at once. Nulls are accepted here, and
         * the setters may replace each value later.
         */
        public MonerisBean(String url, String ps_store_id, String hpp_key) {
            this.url = url;
            this.ps_store_id = ps_store_id;
            this.hpp_key = hpp_key;
        }

        public String url;

        public String ps_store_id;

        public String hpp_key;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPs_store_id() {
            return ps_store_id;
        }

        public void setPs_store_id(String ps_store_id) {
            this.ps_store_id = ps_store_id;
        }

        public String getHpp_key() {
            return hpp_key;
        }

        public void setHpp_key(String hpp_key) {
            this.hpp_key = hpp_key;
        }
    }
}
