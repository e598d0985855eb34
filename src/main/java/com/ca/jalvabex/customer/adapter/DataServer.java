/*
 * Builds in-memory sample lists for adapters and banners, with no network or database access. Each
 * call returns a new list of new objects, so a caller can change them without affecting later
 * calls.
 */
package com.ca.jalvabex.customer.adapter;

import com.ca.jalvabex.customer.bean.AdvertBean;
import com.ca.jalvabex.customer.dao.address.ShippingAddress;
import com.ca.jalvabex.customer.widget.banner.ADInfo;

import java.util.ArrayList;
import java.util.List;

public class DataServer {
    /**
     * Returns count addresses that all share the same fixed city, mobile and name; a count of zero
     * or less gives an empty list. Only those three fields are set.
     */
    public static List<ShippingAddress> getSampleData(int count) {
        List<ShippingAddress> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ShippingAddress address = new ShippingAddress();
            address.city = "123 Sample Road Example City";
            address.mobile = "555000111";
            address.name = "Sam";
            list.add(address);
        }
        return list;
    }

    /**
     * Always returns ten AdvertBean instances made with the no-argument constructor, so every
     * field holds its default value.
     */
    public static List<AdvertBean> getAdvertData() {
        List<AdvertBean> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(new AdvertBean());
        }
        return list;
    }

    public static ArrayList<ADInfo> getBannerTestData() {
        ArrayList<ADInfo> infos = new ArrayList<>();

        // The loop runs i from 0 to 3, so each switch case fires exactly once and default is never
        // reached.
        for (int i = 0; i < 4; i++) {
            ADInfo info = new ADInfo();

            switch (i) {
                case 0:
                    info.setUrl("https://images.example/publicimage/image/38/image_1525758425.579296.jpg");
                    break;
                case 1:
                    info.setUrl("https://images.example/publicimage/image/43/image_1525762977.221453.jpg");
                    break;
                case 2:
                    info.setUrl("https://images.example/publicimage/image/40/image_1525758457.7410946.jpg");
                    break;
                case 3:
                    info.setUrl("https://images.example/publicimage/image/41/image_1525761363.7640014.jpg");
                    break;
                default:
                    break;
            }
            // The content is the index added to a fixed prefix; for example, i = 2 gives
            // "top-->2".
            info.setContent("top-->" + i);
            infos.add(info);
        }
        return infos;
    }
}
