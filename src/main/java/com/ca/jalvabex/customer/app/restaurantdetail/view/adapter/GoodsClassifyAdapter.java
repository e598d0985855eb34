/*
 * Lists goods categories with their name and item count, and shows the category whose id equals
 * categoryId in bold teal. All other categories are set back to normal grey styling on each bind,
 * so recycled rows lose any earlier highlight.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.model.restaurant.detail.GoodsCategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;
import com.jalvabex.ca.common.widgets.basic.TextStyleCompatEnum;

import java.util.List;

public class GoodsClassifyAdapter extends BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder> {

    /**
     * Set only in the constructor, so the highlighted category stays the same for the whole life
     * of the adapter.
     */
    private String categoryId;
    private Context context;
    /**
     * Overwritten on every bind, so these hold only the views of the row bound last.
     */
    private AppCompatTextView tvName;
    private AppCompatTextView tvNumber;

    public GoodsClassifyAdapter(Context context, List<GoodsCategoryBean> data, String categoryId) {
        super(R.layout.item_goods_classify, data);
        this.context = context;
        this.categoryId = categoryId;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GoodsCategoryBean item) {
        if (item == null) return;
        tvName = helper.getView(R.id.tv_name_goods_classify);
        tvNumber = helper.getView(R.id.tv_number_goods_classify);
        tvName.setText(item.getName());
        // The count is turned into a string before it is placed in the format. For example, a
        // count of 5 fills the placeholder with "5".
        tvNumber.setText(String.format(context.getResources().getString(R.string.restaurant_classifyGoodsNumber), "" + item.getCount()));
        // TextUtils.equals is null-safe, and two null ids count as equal, so a null categoryId
        // highlights any category whose id is null.
        if (TextUtils.equals(categoryId, item.getId())) {
            tvName.setTextColor(context.getResources().getColor(R.color.color_13C2C2));
            tvName.setTextStyleCompat(TextStyleCompatEnum.BOLD);
            tvNumber.setTextColor(context.getResources().getColor(R.color.color_13C2C2));
        } else {
            tvName.setTextColor(context.getResources().getColor(R.color.color_333333));
            tvName.setTextStyleCompat(TextStyleCompatEnum.NORMAL);
            tvNumber.setTextColor(context.getResources().getColor(R.color.color_AAAAAA));
        }
    }

}
