/*
 * Binds each home-page entrance item to a row of the item_entrance layout, loading its icon image
 * into the row's icon view and showing its title beside it.
 */
package com.ca.jalvabex.customer.business.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.ListTemplate.EntranceBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @Description: 首页应用入口
 */
public class EntranceAdapter extends BaseQuickAdapter<EntranceBean.ValueBean.DetailBean,BaseViewHolder> {

    public EntranceAdapter(Context context, @NonNull List<EntranceBean.ValueBean.DetailBean> data) {
        super(R.layout.item_entrance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntranceBean.ValueBean.DetailBean item) {

            ImageView imageView = helper.getView(R.id.iv_icon_entrance);
            // The icon URL goes through RequestUtils.assembleImageUrl before loading, and
            // item.icon must be non-null here.
            GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(item.icon.url),imageView);

            helper.setText(R.id.tv_name_entrance,item.title);
    }
}
