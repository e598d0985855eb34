/*
 * Binds text rows of the recommendation list, showing the term's name with an optional left and
 * right icon. convert hides the view when the bean lacks text; otherwise it asks getLeftDrawable
 * for the hot or history icon and getRightDrawable for the mark badge, sizes both and sets them on
 * the TextView.
 */
package com.ca.jalvabex.customer.app.ensearch.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.ensearch.model.SearchRecommendBean;
import com.ca.jalvabex.customer.base.FTApplication;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class SearchTextProvider extends BaseItemProvider<SearchRecommendBean, BaseViewHolder> {

    /**
     * Loaded once per provider from the application context and shared by every row this provider
     * binds.
     */
    private Drawable hotFlag = ContextCompat.getDrawable(FTApplication.getApp(), R.mipmap.ic_en_search_hot);
    private Drawable newFlag = ContextCompat.getDrawable(FTApplication.getApp(), R.mipmap.ic_en_search_new);
    private Drawable hot = ContextCompat.getDrawable(FTApplication.getApp(), R.mipmap.ic_search_search);
    private Drawable history = ContextCompat.getDrawable(FTApplication.getApp(), R.mipmap.ic_search_history);

    private Drawable emptyLabel = ContextCompat.getDrawable(FTApplication.getApp(), R.drawable.search_list_empty_right_label_shape);

    @Override
    public int viewType() {
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_search_recommend_text_layout;
    }

    @Override
    public BaseViewHolder createViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchRecommendBean data, int position) {
        helper.addOnClickListener(R.id.tv_search_text);
        TextView tv_search_text = helper.getView(R.id.tv_search_text);
        if (data == null || data.text == null) {
            tv_search_text.setVisibility(View.GONE);
        } else {
            tv_search_text.setVisibility(View.VISIBLE);
            tv_search_text.setText(data.text.name);

            Drawable right = getRightDrawable(data);
            Drawable left = getLeftDrawable(data);
            // setCompoundDrawables draws with each drawable's own bounds, so without setting them
            // to the minimum size the icons would have zero size.
            if (right != null) right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            if (left != null) left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            tv_search_text.setCompoundDrawables(left, null, right, null);
        }

    }

    protected Drawable getLeftDrawable(SearchRecommendBean data) {
        Drawable left = null;
        if (data.isHot()) {
            left = hot;
        } else if (data.isHistory()) {
            left = history;
        }

        return left;
    }

    /**
     * Reads data.text.mark, so it relies on convert having checked data.text. Mark 1 gives the hot
     * flag and mark 2 the new flag; any other mark gets the empty label only on hot rows, so a hot
     * item with mark 0 shows the search icon left and the empty label right, while a history item
     * with mark 0 has no right icon.
     */
    protected Drawable getRightDrawable(SearchRecommendBean data) {
        Drawable right = null;
        if (data.text.mark == 1) {
            right = hotFlag;
        } else if (data.text.mark == 2) {
            right = newFlag;
        } else {
            if (data.isHot()) {
                right = emptyLabel;
            }
        }

        return right;
    }
}
