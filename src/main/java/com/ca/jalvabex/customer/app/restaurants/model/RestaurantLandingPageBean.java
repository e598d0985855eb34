/*
 * Holds one page of the restaurant landing list: the raw server blocks, the paging state, the
 * tracking values and the UI modules derived from the blocks.
 */
package com.ca.jalvabex.customer.app.restaurants.model;

import com.ca.jalvabex.customer.app.restaurants.model.ui.UIModuleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 餐厅落地页列表数据
 */
public class RestaurantLandingPageBean {
    //transient：不参与序列化，由 RestaurantLandingUseCase 从 blocks 转换得到
    private transient List<UIModuleBean> uiModuleBeans = new ArrayList<>();

    /**
     * 是否还有下一页
     */
    private boolean hasNext;
    /**
     * 请求下一页数据需要携带的sessionId
     */
    private String sessionId;
    /**
     * 列表模块，可能为null
     */
    private List<InformationModuleBean> blocks;
    /**
     * 埋点数据，如 gioRestIdList、gioGoodsIdList
     */
    private Map<String, Object> gioMap = new HashMap<>();

    /**
     * Starts as an empty list, so it is null only if a caller passes null to the setter.
     */
    public List<UIModuleBean> getUiModuleBeans() {
        return uiModuleBeans;
    }

    public void setUiModuleBeans(List<UIModuleBean> uiModuleBeans) {
        this.uiModuleBeans = uiModuleBeans;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<InformationModuleBean> getBlocks() {
        return blocks;
    }

    /**
     * Returns the live map, not a copy, so a caller's additions stay on this bean.
     */
    public Map<String, Object> getGioMap() {
        return gioMap;
    }
}
