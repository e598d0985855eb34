/*
 * Binds goods search suggestions into a list where each row shows the item's prepared spannable
 * text; the keyword is only held here for callers to set and read back.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.adapter;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.restaurantdetail.module.SearchSuggestGoodsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public class GoodsSearchSuggestAdapter extends BaseQuickAdapter<SearchSuggestGoodsBean, BaseViewHolder> {

    private String keyword;

    public GoodsSearchSuggestAdapter() {
        super(R.layout.item_goods_search_suggest, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSuggestGoodsBean item) {
        if (item != null) {
            // The row layout's root view must itself be an AppCompatTextView, or this cast fails.
            AppCompatTextView tvItem = (AppCompatTextView) helper.itemView;

            // A null spannable leaves the text that a recycled row last showed.
            if (item.getSpannableString() != null) {
                tvItem.setText(item.getSpannableString());
            }
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
