/*
 * Binds entrance entries to cells of the item_entrance_en layout, loading each icon from its
 * assembled image URL and showing its title.
 */
package com.ca.jalvabex.customer.app.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.main.entity.EnEntranceBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EnEntranceAdapter extends BaseQuickAdapter<EnEntranceBean.ValueBean.DetailBean, BaseViewHolder> {

    public EnEntranceAdapter(Context context, @NonNull List<EnEntranceBean.ValueBean.DetailBean> data) {
        super(R.layout.item_entrance_en, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnEntranceBean.ValueBean.DetailBean item) {
        // A null entry leaves the recycled cell's previous icon and title in place.
        if (item == null) {
            return;
        }
        ImageView ivEntrance = helper.getView(R.id.iv_entrance_icon);
        // item.url goes through RequestUtils.assembleImageUrl before it is loaded into the icon.
        GlideUtils.getInstance()
                .LoadContextBitmap(
                        RequestUtils.assembleImageUrl(item.url),
                        ivEntrance);
        helper.setText(R.id.tv_entrance_name, item.title);
    }
}
