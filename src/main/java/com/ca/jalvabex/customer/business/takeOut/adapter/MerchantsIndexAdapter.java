/*
 * Binds location entries into a list where each row shows the entry's name. A row's name is tinted
 * with one color when it exactly matches the current search name, and with a neutral grey
 * otherwise. The search name is given at construction and can be replaced through setSearchName,
 * which redraws every row so the highlight moves.
 */
package com.ca.jalvabex.customer.business.takeOut.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.ChoiceLocationBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 餐厅索引列表Adapter
 */
public class MerchantsIndexAdapter extends BaseQuickAdapter<ChoiceLocationBean, BaseViewHolder> {

    private Context context;
    //搜索名字
    private String searchName;


    public MerchantsIndexAdapter(Context context, List<ChoiceLocationBean> data, String searchName) {
        super(R.layout.item_choice_location, data);
        this.context = context;
        this.searchName = searchName;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceLocationBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title_choice_location);
        tvTitle.setText(item.name);
        // Both strings must be non-empty, so a null or empty search name never highlights
        // anything, not even a row whose name is also empty.
        if (!TextUtils.isEmpty(item.name) && !TextUtils.isEmpty(searchName) && TextUtils.equals(searchName, item.name)){
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_1CB9B6));
        }else {
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        // Registers the whole row container as a child click target, so taps reach the host's
        // child-click listener rather than only the item-click listener.
        helper.addOnClickListener(R.id.rl_choice_location);
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
        // Rebinds all rows, not just the old and new match, because the adapter keeps no record of
        // which position was highlighted.
        notifyDataSetChanged();
    }
}
