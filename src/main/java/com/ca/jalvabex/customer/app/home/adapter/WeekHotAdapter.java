/*
 * Binds this week's popular goods in a home-page list, one product per item. It sets the edge
 * views by position against the size captured at construction, then checks for a null item. It
 * then sets the sold-out overlay, photo, name, currency unit, price, restaurant name and the
 * weekly sales text.
 */
package com.ca.jalvabex.customer.app.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.PopularCommodityBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WeekHotAdapter extends BaseQuickAdapter<PopularCommodityBean.ValueBean.DetailBean, BaseViewHolder> {

    private Context context;
    /**
     * Captured once from the list passed to the constructor; later changes to the list do not
     * update it, and the last-item test compares against it.
     */
    private int dataSize = 0;

    public WeekHotAdapter (Context context, @NonNull List<PopularCommodityBean.ValueBean.DetailBean> data) {
        super(R.layout.item_home_this_week_hot, data);
        this.context = context;
        dataSize = data.size();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PopularCommodityBean.ValueBean.DetailBean item) {
        // Only the first position gets true for the left edge view; all others get false.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.v_left_hot, true);
        } else {
            helper.setGone(R.id.v_left_hot, false);
        }
        // With three items, only position 2 gets true for the right edge view and false for the
        // divider; positions 0 and 1 get the reverse.
        if (helper.getLayoutPosition() == dataSize - 1) {
            helper.setGone(R.id.v_right_hot, true);
            helper.setGone(R.id.v_divider_hot, false);
        } else {
            helper.setGone(R.id.v_right_hot, false);
            helper.setGone(R.id.v_divider_hot, true);
        }

        // A null item still has its edge views set above but nothing else is bound.
        if (item == null) {
            return;
        }

        //		售罄
        helper.setGone(R.id.rl_sold_out, item.saleStatus != 1);
        // The overlay follows saleStatus != 1, and its text is rewritten from saleDesc on every
        // bind.
        helper.setText(R.id.tv_sold_out, item.saleDesc);

        //		商品图标
        ImageView ivGoodsPhotoHot = (ImageView) helper.getView(R.id.iv_goods_photo_hot);
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(
            RequestUtils.assembleImageUrl(item.photo), ivGoodsPhotoHot, 4, R.mipmap.hg_goods, R.mipmap.hg_goods);
        //		商品名称
        helper.setText(R.id.tv_goods_name_hot, item.name);
        //		货币符号
        helper.setText(R.id.tv_pecuniary_unit_hot, FTApplication.getConfig().getPriceUnit());
        //		价格
        helper.setText(R.id.tv_price_hot, Utils.roundScale2ToString(item.price));
        //		餐厅名称
        helper.setText(R.id.tv_restaurant_name_hot, item.restaurantName);
        //		本周累计
        helper.setText(R.id.tv_number_hot, String.format(context.getString(R.string.home_sellCopies), item.weeklySaled));
        // The weekly count text is built with String.format from the home_sellCopies string and
        // weeklySaled, and this call passes true on every bind whatever that count is.
        helper.setGone(R.id.tv_number_hot, true);
    }
}
