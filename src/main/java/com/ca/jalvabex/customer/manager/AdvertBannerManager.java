/*
 * Reorders the detail entries of an advert banner according to its order_method value, changing
 * the bean it receives and returning that same object. The public method validates the bean, then
 * shuffles, fixes the first entry, keeps one random entry, or leaves the order alone. The single
 * instance lives in a holder class, which the JVM initialises once, on the first getInstance call.
 */
package com.ca.jalvabex.customer.manager;

import android.text.TextUtils;

import com.ca.jalvabex.customer.bean.ListTemplate.AdvertBannerBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * 对首页全城购/折扣商店banner新数据解析
 *
 */
@Deprecated
public class AdvertBannerManager {

    static class AdvertBannerManagerHolder {
        static AdvertBannerManager Instance = new AdvertBannerManager();
    }
    private AdvertBannerManager() {
    }
    public static AdvertBannerManager getInstance(){
        return AdvertBannerManagerHolder.Instance;
    }

    /**
     * 来转换全城购和折扣商店的数据，以便方便接下来的营销定制
     * @param advertBannerBean 服务器传下来的数据
     * @return 处理完成之后，返回新的数据
     */
    public AdvertBannerBean convertAdvertBannerData(AdvertBannerBean advertBannerBean) {
        // Null comes back, not the input, whenever the type is empty, value or detail is missing,
        // or detail has no entries.
        if (advertBannerBean == null) {
            return null;
        }
        if (TextUtils.isEmpty(advertBannerBean.type) || advertBannerBean.value == null) {
            return null;
        }
        List<AdvertBannerBean.ValueBean.DetailBean> detail = advertBannerBean.value.detail;
        if (detail == null || detail.isEmpty()) {
            return null;
        }
        int orderMethod = advertBannerBean.value.order_method;
        AdvertBannerBean data = null;
        // Any order_method outside 0 to 3 falls through with data still null, so such a bean is
        // dropped like invalid input.
        switch (orderMethod) {
            case 0:
                // 完全乱序
                data = convertShuffleData(advertBannerBean);
                break;
            case 1:
                // 正序
                data = advertBannerBean;
                break;
            case 2:
                // 首位固定
                data = convertFirstFixedData(advertBannerBean);
                break;
            case 3:
                // 无序并且只轮播一个
                data = convertOnlyOneData(advertBannerBean);
                break;
        }
        return data;
    }
    //完全乱序
    private AdvertBannerBean convertShuffleData(AdvertBannerBean advertBannerBean) {
        AdvertBannerBean data;
        List<AdvertBannerBean.ValueBean.DetailBean> detailBeanList = advertBannerBean.value.detail;
        // Shuffles the bean's own list in place, so the list must be modifiable and the caller's
        // object changes.
        Collections.shuffle(detailBeanList);
        data = advertBannerBean;
        return data;
    }
    //首位固定
    private AdvertBannerBean convertFirstFixedData(AdvertBannerBean advertBannerBean) {
        AdvertBannerBean data;
        List<AdvertBannerBean.ValueBean.DetailBean> detailBeanList = advertBannerBean.value.detail;
        // Only lists of three or more are reordered. For [A, B, C, D], A is removed and kept
        // first, B, C, D are shuffled after it, e.g. [A, D, B, C], and the new list replaces
        // detail.
        if (detailBeanList.size() > 2) {
            AdvertBannerBean.ValueBean.DetailBean firstDetailBean = detailBeanList.remove(0);
            List<AdvertBannerBean.ValueBean.DetailBean> orderedDetailBeanList = new ArrayList<>();
            Collections.shuffle(detailBeanList);
            orderedDetailBeanList.add(firstDetailBean);
            orderedDetailBeanList.addAll(detailBeanList);
            advertBannerBean.value.detail = orderedDetailBeanList;
        }
        data = advertBannerBean;
        return data;
    }
    //无序并且只轮播一个
    private AdvertBannerBean convertOnlyOneData(AdvertBannerBean advertBannerBean) {
        AdvertBannerBean data;
        List<AdvertBannerBean.ValueBean.DetailBean> detailBeanList = advertBannerBean.value.detail;
        int sizeDetailBeanList = detailBeanList.size();
        if (sizeDetailBeanList > 1) {
            // nextInt(size) gives an index from 0 to size-1; with five entries one of positions 0
            // to 4 survives and the list shrinks to it. A one-entry list is left as is.
            int randomPosition = new Random().nextInt(sizeDetailBeanList);
            AdvertBannerBean.ValueBean.DetailBean detailBean = detailBeanList.get(randomPosition);
            detailBeanList.clear();
            detailBeanList.add(detailBean);
        }
        data = advertBannerBean;
        return data;
    }

}
