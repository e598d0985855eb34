/*
 * Binds each AutoCompleteBean to one row built from item_search_address, showing only its
 * full_address; the constructor hands the list, which may be null, to BaseQuickAdapter.
 */
package com.ca.jalvabex.customer.business.mapSearch.adapter;

import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.AutoCompleteBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchAddressAdapter extends BaseQuickAdapter<AutoCompleteBean, BaseViewHolder> {
    public SearchAddressAdapter(@Nullable List<AutoCompleteBean> data) {
        super(R.layout.item_search_address, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, AutoCompleteBean autoComplete) {
        // full_address is the only field shown, so two beans with the same full_address show as
        // identical rows.
        helper.setText(R.id.tv_address_format_search, autoComplete.full_address);
    }
}
