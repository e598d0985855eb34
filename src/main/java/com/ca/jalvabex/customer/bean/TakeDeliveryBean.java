/*
 * Delivery configuration kept in public fields: a delivery formula, three tax rates, tags and ad
 * groups.
 */
package com.ca.jalvabex.customer.bean;

import java.util.ArrayList;
import java.util.List;

public class TakeDeliveryBean {

    public int id;
    public int wechat_id;
    public DeliveryFormulaBean delivery_formula;
    public TaxRateBean tax_rate;
    /**
     * Declared as ArrayList rather than List, so any code assigning it must supply an ArrayList.
     */
    public ArrayList<String> tags;
    public List<AdsBean> ads;


    /**
     * Prints every top-level field, with ads before tags. The nested beans do not override
     * toString, so the formula, the tax rate and each ad entry print as class name and hash.
     */
    @Override
    public String toString() {
        return "TakeDeliveryBean{" +
                "id=" + id +
                ", wechat_id=" + wechat_id +
                ", delivery_formula=" + delivery_formula +
                ", tax_rate=" + tax_rate +
                ", ads=" + ads +
                ", tags=" + tags +
                '}';
    }

    public static class DeliveryFormulaBean {
        public String type;
        /**
         * params and weight stay as string lists; nothing here parses them or pairs them by
         * position.
         */
        public List<String> params;
        public List<String> weight;

    }

    public static class TaxRateBean {
        public double dt;
        public double gst;
        public double ft;
    }

    public static class AdsBean {
        public String type;
        public boolean slide;
        public boolean order;
        public List<DetailBean> detail;

        public static class DetailBean {
            public String url;
            public String link;
            public String uid;
        }
    }
}
