/*
 * Binds the left-hand category list of a goods page. Each row shows a category name and its count.
 * The row whose id equals the categoryId given at construction is drawn bold in the highlight
 * colour, and all other rows use grey tones and normal weight.
 */
package com.ca.jalvabex.customer.app.storedetails.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Description: 商品列表左侧分类Adapter
 */

public class GoodsClassifyEnAdapter extends BaseQuickAdapter<GoodsCategoryBean, BaseViewHolder> {

    private Context context;
    /**
     * tvName and tvNumber are reassigned on every convert call, so they only refer to the row
     * bound last.
     */
    private TextView tvName;
    private TextView tvNumber;
    /**
     * Set only in the constructor; no shown code changes it afterwards.
     */
    private int categoryId;

    public GoodsClassifyEnAdapter(Context context, List<GoodsCategoryBean> mData, int categoryId) {
        super(R.layout.item_goods_classify_en, mData);
        this.context = context;
        this.categoryId = categoryId;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final GoodsCategoryBean item) {
        // A null item leaves the recycled row as it was, still showing whatever it was last bound
        // to.
        if (item == null) return;

        tvName = holder.getView(R.id.tv_name_goods_classify);
        tvNumber = holder.getView(R.id.tv_number_goods_classify);

        tvName.setText(item.name);
        tvNumber.setText(String.valueOf(item.getCount()));
        if (categoryId == item.id) {
            tvName.setTextColor(context.getResources().getColor(R.color.color_13C2C2));
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvNumber.setTextColor(context.getResources().getColor(R.color.color_13C2C2));
        } else {
            tvName.setTextColor(context.getResources().getColor(R.color.color_333333));
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvNumber.setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }
}
