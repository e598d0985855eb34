/*
 * Binds the section header rows of the recommendation list: the title text plus a delete icon and
 * an arrow icon, each shown only when the bean asks for it.
 */
package com.ca.jalvabex.customer.app.ensearch.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.ensearch.model.SearchRecommendBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class SearchTitleProvider extends BaseItemProvider<SearchRecommendBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_search_recommend_title_layout;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchRecommendBean data, int position) {
        helper.addOnClickListener(R.id.iv_search_del);
        helper.addOnClickListener(R.id.iv_search_arrow);
        // A null bean yields an empty title with both icons gone, so the row still binds without
        // data.
        helper.setText(R.id.tv_search_title, data == null ? "" : data.name);

        ImageView iv_search_del = helper.getView(R.id.iv_search_del);
        ImageView iv_search_arrow = helper.getView(R.id.iv_search_arrow);

        iv_search_del.setVisibility(data != null && data.isShowDel ? View.VISIBLE : View.GONE);
        iv_search_arrow.setVisibility(data != null && data.isShowArrow ? View.VISIBLE : View.GONE);
        // The arrow image is set even when hidden; isShowArrowDown picks the down arrow, otherwise
        // the up arrow is used.
        iv_search_arrow.setImageResource(data != null && data.isShowArrowDown ? R.mipmap.ic_search_arrow_down : R.mipmap.ic_search_arrow_up);
    }
}
