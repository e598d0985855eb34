/*
 * Holds state shared between a department-store screen and its template presenter. It keeps the
 * banner and three-case views built from template blocks, each map keyed by the block's cid,
 * together with store-list, page-info and shipping fields.
 */
package com.ca.jalvabex.customer.business.functionModule.DepartmentStore.model;

import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.customTemplates.view.SmallBanner;
import com.ca.jalvabex.customer.business.customTemplates.view.StoreBigBanner;
import com.ca.jalvabex.customer.business.customTemplates.view.ThreeCaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepartmentStoreTemplateModel {

    /**
     * A second block with the same cid replaces the entry here, so the lifecycle loops in the
     * presenter reach only the later view.
     */
    public Map<String, StoreBigBanner> storeBigBannerViewMap = new HashMap<String, StoreBigBanner>();
    public Map<String, SmallBanner> smallBannerViewMap = new HashMap<String, SmallBanner>();
    public Map<String, ThreeCaseView> threeCaseViewMap = new HashMap<String, ThreeCaseView>();
    public List<RestaurantsBean> restaurantsList = new ArrayList<RestaurantsBean>();
    public Map<String, String> pageInfoMap = new HashMap<String, String>();
    public String canteenCharacterId;
    public String preferShippingType;

    /**
     * Empties every collection but leaves canteenCharacterId and preferShippingType as they are.
     * The null checks matter only if a caller has set one of these public fields to null.
     */
    public void clear() {
        if(storeBigBannerViewMap != null)
            storeBigBannerViewMap.clear();
        if(smallBannerViewMap != null)
            smallBannerViewMap.clear();
        if(threeCaseViewMap != null)
            threeCaseViewMap.clear();
        if(restaurantsList != null)
            restaurantsList.clear();
        if(pageInfoMap != null)
            pageInfoMap.clear();
    }
}
