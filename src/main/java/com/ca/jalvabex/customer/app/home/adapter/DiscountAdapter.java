/*
 * Binds discounted goods in a home-page list, one product per item. convert first sets the edge
 * views by layout position, comparing against the size captured when the adapter was built, and
 * only then checks for a null item. So even a null slot gets its edges set. For a real item it
 * sets the sold-out overlay and loads the photo. It then shows the price with the configured
 * currency unit and, when the original price is above zero, shows that too with strike-through.
 */
package com.ca.jalvabex.customer.app.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.DiscountBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<DiscountBean.ValueBean.DetailBean, BaseViewHolder> {

    private Context context;
    /**
     * Set once in the constructor from the list given then; later changes to the list do not
     * update it, and the last-item test in convert compares layout positions against it.
     */
    private int dataSize = 0;

    /**
     * data must not be null, since its size is read here to fill dataSize.
     */
    public DiscountAdapter(Context context, @NonNull List<DiscountBean.ValueBean.DetailBean> data) {
        super(R.layout.item_home_discount, data);
        this.context = context;
        dataSize = data.size();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DiscountBean.ValueBean.DetailBean item) {
        // Only the first position gets true for the left edge view; every other position gets
        // false.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.v_left_limited, true);
        } else {
            helper.setGone(R.id.v_left_limited, false);
        }
        // With four items, position 3 gets true for the right edge view and false for the divider,
        // while positions 0 to 2 get the reverse.
        if (helper.getLayoutPosition() == dataSize - 1) {
            helper.setGone(R.id.v_right_limited, true);
            helper.setGone(R.id.v_divider_limited, false);
        } else {
            helper.setGone(R.id.v_right_limited, false);
            helper.setGone(R.id.v_divider_limited, true);
        }

        if (item == null) {
            return;
        }

        //		售罄
        helper.setGone(R.id.rl_sold_out, item.saleStatus == 1 ? false : true);
        // The sold-out overlay is switched on saleStatus equal to 1 versus any other value, and
        // its text is rewritten from saleDesc on every bind.
        helper.setText(R.id.tv_sold_out, item.saleDesc);

        //		商品图标
        ImageView ivGoodsPhotoLimited = (ImageView) helper.getView(R.id.iv_goods_photo_limited);
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(
            RequestUtils.assembleImageUrl(item.photo), ivGoodsPhotoLimited, 4, R.mipmap.hg_goods, R.mipmap.hg_goods);
        //		商品名称
        helper.setText(R.id.tv_goods_name_limited, item.name);
        //		货币符号
        helper.setText(R.id.tv_pecuniary_unit_discount, FTApplication.getConfig().getPriceUnit());
        //		折扣价格
        helper.setText(R.id.tv_new_price_limited, Utils.roundScale2ToString(item.price));
        //		商品原价
        TextView tvOldPriceLimited = (TextView) helper.getView(R.id.tv_old_price_limited);
        // The original price is shown only when dashPrice is non-empty and converts to a value
        // above 0, with 0f as the second argument; "0.00" therefore hides it. INVISIBLE rather
        // than GONE keeps the space it takes in the layout.
        if (!TextUtils.isEmpty(item.dashPrice)
            && Utils.convertToFloat(item.dashPrice, 0f) > 0) {
            tvOldPriceLimited.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(item.dashPrice));
            tvOldPriceLimited.setVisibility(View.VISIBLE);
            // Each visibility change is also passed to the GrowingIO agent with the same value.
            VdsAgent.onSetViewVisibility(tvOldPriceLimited, View.VISIBLE);
        } else {
            tvOldPriceLimited.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvOldPriceLimited, View.INVISIBLE);
        }
        // Runs on every bind. Strike-through is added to the existing paint flags, which are kept.
        TextPaint paintPrice = tvOldPriceLimited.getPaint(); //获取画笔
        paintPrice.setFlags(paintPrice.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
        //		餐厅名称
        helper.setText(R.id.tv_restaurant_name_limited, item.restaurantName);
    }
}
