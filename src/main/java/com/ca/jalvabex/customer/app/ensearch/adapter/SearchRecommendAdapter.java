/*
 * Multi-type list of recommendation rows where each bean is routed to a provider by an integer
 * view type: 1 title, 2 text, 3 image.
 */
package com.ca.jalvabex.customer.app.ensearch.adapter;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.app.ensearch.model.SearchRecommendBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

/**
 * 推荐搜索列表
 *
 */
public class SearchRecommendAdapter extends MultipleItemRvAdapter<SearchRecommendBean, BaseViewHolder> {

    public SearchRecommendAdapter(@Nullable List<SearchRecommendBean> data) {
        super(data);
    }

    @Override
    protected int getViewType(SearchRecommendBean data) {
        // Checks run title, text, image, so the first matching flag wins; null or unflagged beans
        // fall back to the title layout.
        if (data == null) return 1;
        if (data.isTitle()) return 1;
        if (data.isText()) return 2;
        if (data.isImg()) return 3;
        return 1;
    }

    @Override
    public void registerItemProvider() {
        // Each provider's viewType must equal the codes returned above.
        mProviderDelegate.registerProvider(new SearchTitleProvider());
        mProviderDelegate.registerProvider(new SearchTextProvider());

        /**图片类型**/
        mProviderDelegate.registerProvider(new SearchImgProvider());
    }

}
