/*
 * Binds each GoodsDetailsBean to the item_home_this_week_hot row layout. Until data is marked as
 * acquired, it also covers each new row's views with a Broccoli placeholder set. convert sets the
 * edge spacers and divider from the row position, sets the sold-out overlay from the stock flags,
 * and fills the photo and text fields. Placeholder sets are kept per item view in a map.
 * removeBroccoli marks data as acquired, which stops new placeholders, and strips the placeholders
 * already created.
 */
package com.ca.jalvabex.customer.business.customTemplates.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.library.kit.broccoli.BroccoliBean;
import com.library.kit.broccoli.MyBroccoli;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.samlss.broccoli.Broccoli;

/**
 * HomePage: 本周热卖接口adapter
 */
public class WeekHotAdapter extends BaseQuickAdapter<GoodsDetailsBean, BaseViewHolder> {

    private Context context;

    /**
     * Item count taken once from the constructor list; convert compares layout positions against
     * it to find the last row.
     */
    private int dataSize;

    /**
     * One placeholder set per item view, keyed by itemView, so a recycled view gets at most one
     * set; removeBroccoli walks these entries.
     */
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();

    //记录是否获取成功商品数量
    private boolean successfulAcquisition = false;

    public WeekHotAdapter(Context context, @NonNull List<GoodsDetailsBean> data) {
        super(R.layout.item_home_this_week_hot, data);
        this.context = context;
        dataSize = data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailsBean item) {
        // A view that already has an entry, and any view bound after removeBroccoli, skips
        // placeholder creation.
        if (mViewPlaceholderManager.get(helper.itemView) == null && !successfulAcquisition) {
            Broccoli broccoli = MyBroccoli.initViews(
                    new BroccoliBean(helper.getView(R.id.iv_goods_photo_hot), 2, 10),
                    new BroccoliBean(helper.getView(R.id.tv_price_hot), 2, 10),
                    new BroccoliBean(helper.getView(R.id.tv_number_hot), 2, 10),
                    new BroccoliBean(helper.getView(R.id.tv_goods_name_hot), 2, 10),
                    new BroccoliBean(helper.getView(R.id.tv_restaurant_name_hot), 2, 10)
            );
            mViewPlaceholderManager.put(helper.itemView, broccoli);
            broccoli.show();
        }
        // With dataSize 5, position 0 gets the opposite v_left_hot setting from positions 1 to 4.
        // Position 4 alone gets the opposite v_right_hot and v_divider_hot settings from the rest.
        int position = helper.getLayoutPosition();
        if (position == 0) {
            helper.setGone(R.id.v_left_hot, true);
        } else {
            helper.setGone(R.id.v_left_hot, false);
        }
        if (position == dataSize - 1) {
            helper.setGone(R.id.v_right_hot, true);
            helper.setGone(R.id.v_divider_hot, false);
        } else {
            helper.setGone(R.id.v_right_hot, false);
            helper.setGone(R.id.v_divider_hot, true);
        }

        // Items without a restaurant skip all field binding, so a recycled view keeps whatever the
        // previous item set.
        if (item != null && item.restaurant != null) {
            // is_stock 0 always hides the sold-out overlay. is_stock 1 shows it only when stock is
            // zero or less: stock 0 shows it and stock 3 hides it. Any other is_stock value leaves
            // the overlay as it was. Each change is reported to VdsAgent right after it is
            // applied.
            if (item.is_stock == 0) {
                View viewById = helper.getView(R.id.rl_sold_out);
                viewById.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(viewById, View.GONE);
            } else if (item.is_stock == 1) {
                if (item.stock <= 0) {
                    View viewById = helper.getView(R.id.rl_sold_out);
                    viewById.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(viewById, View.VISIBLE);
                } else {
                    View viewById = helper.getView(R.id.rl_sold_out);
                    viewById.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(viewById, View.GONE);
                }
            }
            ImageView ivPhoto = helper.getView(R.id.iv_goods_photo_hot);
            String url = RequestUtils.assembleImageUrl(item.photo);
            // Loads the assembled URL with rounded corners and center crop, using the same
            // generated picture while loading and on error.
            GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(url, ivPhoto, 4, PictureUtils.getPlaceholderPic(165, 96), PictureUtils.getPlaceholderPic(165, 96));
            helper.setText(R.id.tv_goods_name_hot, item.name);
            helper.setText(R.id.tv_pecuniary_unit_hot, FTApplication.getConfig().getPriceUnit());
            helper.setText(R.id.tv_price_hot, item.price);
            helper.setText(R.id.tv_restaurant_name_hot, item.restaurant.name);
            helper.setText(R.id.tv_number_hot, String.format(context.getString(R.string.home_sellCopies), item.weekly_saled));
            //不显示
            helper.setGone(R.id.tv_number_hot, true);
        }

    }

    /**
     * 获取数据成功之后就移除骨架屏
     */
    public void removeBroccoli() {
        // Set first so that rows bound later, after a scroll or rebind, do not get new
        // placeholders.
        successfulAcquisition = true;
        // Entries stay in the map after clearing, so their views are also skipped by the
        // placeholder check in convert.
        Set<Map.Entry<View, Broccoli>> entries = mViewPlaceholderManager.entrySet();
        for (Map.Entry<View, Broccoli> entry : entries){
            Broccoli broccoli = entry.getValue();
            if(broccoli != null){
                broccoli.removeAllPlaceholders();
                broccoli.clearAllPlaceholders();
            }
        }
    }



}
