/*
 * Tip option filled by Gson, with getters only. category is a boxed Integer and stays null when
 * its key is missing, while selected is a primitive and falls back to false.
 */
package com.ca.jalvabex.customer.app.onlinepay.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 补单小费的一个档位：小费额度 tips、小费类型 category（固额/百分比，和下单时的 tips_category
 * 同义），展示文案 tipsDesc，以及服务端默认选中的档位 selected。
 */
public class TipsListBean {
    @SerializedName("tips")
    private String tips;
    @SerializedName("category")
    private Integer category;
    @SerializedName("tipsDesc")
    private String tipsDesc;
    @SerializedName("selected")
    private boolean selected;

    public String getTips() {
        return tips;
    }

    public Integer getCategory() {
        return category;
    }

    public String getTipsDesc() {
        return tipsDesc;
    }

    public boolean isSelected() {
        return selected;
    }
}
