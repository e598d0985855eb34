/*
 * Binds limited-time discount goods cards in a horizontal list and shows a Broccoli skeleton over
 * each card until removeBroccoli is called after the data arrives. Each item view gets one
 * skeleton, kept in a map keyed by that view, so removeBroccoli can clear every skeleton shown.
 * Binding first sets spacer and divider visibility by position, then fills photo, name, stock
 * count or sold-out overlay, prices and restaurant name. Items with no restaurant keep only the
 * skeleton and spacing.
 */
package com.ca.jalvabex.customer.business.customTemplates.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.kit.broccoli.BroccoliBean;
import com.library.kit.broccoli.MyBroccoli;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * 限时优惠
 */
public class DiscountAdapter extends BaseQuickAdapter<GoodsDetailsBean, BaseViewHolder> {
    /**
     * Used to read the remaining-stock format string.
     */
    private Context context;
    /**
     * Keyed by the recycled item view, so a view that is bound again reuses its existing skeleton
     * instead of creating a second one.
     */
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();
    /**
     * Taken once in the constructor; the last card is found against this value.
     */
    private int dataSize;
    /**
     * 数据已获取成功，不再显示骨架屏
     */
    private boolean successfulAcquisition = false;

    public DiscountAdapter(Context context, @NonNull List<GoodsDetailsBean> data) {
        super(R.layout.item_home_discount, data);
        this.context = context;
        this.dataSize = data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailsBean item) {
        Broccoli broccoli;
        // A skeleton is built only when this view has none yet and the data has not arrived; after
        // removeBroccoli, newly bound views get none.
        if ((broccoli = mViewPlaceholderManager.get(helper.itemView)) == null && !successfulAcquisition) {
            broccoli = MyBroccoli.initViews(
                    new BroccoliBean(helper.getView(R.id.iv_goods_photo_limited), 2, 10),
                    new BroccoliBean(helper.getView(R.id.tv_goods_name_limited), 2, 10),
                    new BroccoliBean(helper.getView(R.id.tv_new_price_limited), 2, 10),
                    new BroccoliBean(helper.getView(R.id.tv_old_price_limited), 2, 10),
                    new BroccoliBean(helper.getView(R.id.tv_restaurant_name_limited), 2, 10),
                    new BroccoliBean(helper.getView(R.id.tv_amount_discount), 2, 10)
            );
            mViewPlaceholderManager.put(helper.itemView, broccoli);
            broccoli.show();
        }
        int position = helper.getLayoutPosition();
        if (position == 0) {
            helper.setGone(R.id.v_left_limited, true);
        } else {
            helper.setGone(R.id.v_left_limited, false);
        }
        // The last card hides its right spacer and shows the divider; every other card shows the
        // spacer and hides the divider.
        if (position == dataSize - 1) {
            helper.setGone(R.id.v_right_limited, true);
            helper.setGone(R.id.v_divider_limited, false);
        } else {
            helper.setGone(R.id.v_right_limited, false);
            helper.setGone(R.id.v_divider_limited, true);
        }
        // Null items, or items missing a restaurant, stop here so only the skeleton and spacing
        // show.
        if (item == null || item.restaurant == null) {
            return;
        }

        ImageView ivGoodsPhoto = helper.getView(R.id.iv_goods_photo_limited);
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(item.photo),
                ivGoodsPhoto, 4, PictureUtils.getPlaceholderPic(165, 96),
                PictureUtils.getPlaceholderPic(165, 96));
        helper.setText(R.id.tv_goods_name_limited, item.name);

        // An is_stock of 0 hides both the count and the sold-out overlay. With is_stock 1, a stock
        // of 0 or less shows the overlay, while a stock of 3 shows the remaining-count text
        // formatted with 3.
        if (item.is_stock == 0) {
            helper.getView(R.id.tv_amount_discount).setVisibility(View.GONE);
            helper.getView(R.id.rl_sold_out).setVisibility(View.GONE);

        } else if (item.is_stock == 1) {
            if (item.stock <= 0) {
                helper.getView(R.id.tv_amount_discount).setVisibility(View.GONE);
                helper.getView(R.id.rl_sold_out).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_amount_discount).setVisibility(View.VISIBLE);
                helper.getView(R.id.rl_sold_out).setVisibility(View.GONE);
                helper.setText(R.id.tv_amount_discount, String.format(context.getResources().getString(R.string.merchant_residue), item.stock));
            }
        }

        helper.setText(R.id.tv_pecuniary_unit_discount, FTApplication.getConfig().getPriceUnit());
        helper.setText(R.id.tv_new_price_limited, item.price);
        TextView tvOldPrice = helper.getView(R.id.tv_old_price_limited);
        // An empty dash price hides the old price as INVISIBLE rather than GONE, so the row keeps
        // its layout.
        if (!TextUtils.isEmpty(item.dash_price)) {
            tvOldPrice.setVisibility(View.VISIBLE);
            tvOldPrice.setText(FTApplication.getConfig().getPriceUnit() + item.dash_price);
        } else {
            tvOldPrice.setVisibility(View.INVISIBLE);
        }
        // Strike-through is added to the paint's existing flags, which are kept.
        tvOldPrice.getPaint().setFlags(tvOldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_restaurant_name_limited, item.restaurant.name);

    }

    /**
     * 移除骨架屏
     */
    public void removeBroccoli() {
        // Set before clearing so that later binds stop creating skeletons.
        successfulAcquisition = true;
        for (Map.Entry<View, Broccoli> entry : mViewPlaceholderManager.entrySet()) {
            Broccoli broccoli = entry.getValue();
            if (broccoli != null) {
                // Each stored skeleton is first removed from its views, then cleared.
                broccoli.removeAllPlaceholders();
                broccoli.clearAllPlaceholders();
            }
        }
    }

}
