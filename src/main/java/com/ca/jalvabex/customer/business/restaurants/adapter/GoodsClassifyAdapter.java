/*
 * Lists goods categories with their item counts. The category whose name exactly equals the
 * classifyName given at construction is shown bold in the highlight colour. Every other row is
 * reset to normal weight and the regular colours, so a recycled row drops an old highlight.
 */
package com.ca.jalvabex.customer.business.restaurants.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Description: 商品分类
 */

public class GoodsClassifyAdapter extends BaseQuickAdapter<GoodsCategoryBean,BaseViewHolder> {
    /**
     * Set only in the constructor, so the highlighted category stays fixed for this adapter's
     * lifetime.
     */
    private String classifyName;
    private Context context;
    /**
     * Overwritten on every bind, so these fields only ever refer to the most recently bound row's
     * views.
     */
    private TextView tvName,tvNumber;

    public GoodsClassifyAdapter(Context context, List<GoodsCategoryBean> data, String classifyName) {
        super(R.layout.item_goods_classify, data);
        this.context = context;
        this.classifyName = classifyName;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, GoodsCategoryBean item) {
        if (item == null) {
            return;
        }
        tvName = helper.getView(R.id.tv_name_goods_classify);
        tvNumber = helper.getView(R.id.tv_number_goods_classify);
        tvName.setText(item.name);
        // The count is concatenated into a String before formatting, so the resource's placeholder
        // must accept a string argument.
        tvNumber.setText(String.format(context.getResources().getString(R.string.restaurant_classifyGoodsNumber), item.child_number+""));

        // The match is exact and case-sensitive, and an empty classifyName or an empty item name
        // never highlights.
        if (!TextUtils.isEmpty(classifyName) && !TextUtils.isEmpty(item.name) && TextUtils.equals(classifyName, item.name)) {//选中的文字颜色
            tvName.setTextColor(context.getResources().getColor(R.color.color_13C2C2));
            Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
            tvName.setTypeface(typeface);
            tvNumber.setTextColor(context.getResources().getColor(R.color.color_13C2C2));
        }else {
            tvName.setTextColor(context.getResources().getColor(R.color.color_333333));
            Typeface typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
            tvName.setTypeface(typeface);
            tvNumber.setTextColor(context.getResources().getColor(R.color.color_AAAAAA));
        }
    }
}
