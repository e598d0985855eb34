/*
 * Shows each points-goods bean in one grid cell of item_points_goods. convert runs for each cell
 * and writes only the picture, the name and the required points.
 */
package com.ca.jalvabex.customer.business.points.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.bean.PointsGoodsBean;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * =============================
 * 积分商品列表适配器.
 * <p>
 * <p>
  * =============================
 */
public class PointsGoodsAdapter extends BaseQuickAdapter<PointsGoodsBean, BaseViewHolder> {

    private final Context context;

    public PointsGoodsAdapter(Context context, ArrayList<PointsGoodsBean> list) {
        super(R.layout.item_points_goods, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsGoodsBean bean) {

        // 商品图片
        ImageView iv_photo_points_goods = helper.getView(R.id.iv_photo_points_goods);
        // The URL is assembled from bean.img_url by RequestUtils. One 128 by 111 placeholder
        // picture is passed for both drawable arguments, sized differently from the
        // exchange-record row.
        GlideUtils.getInstance().LoadContextRoundBitmap(RequestUtils.assembleImageUrl(bean.img_url), iv_photo_points_goods, 0,
                PictureUtils.getPlaceholderPic(128, 111),
                PictureUtils.getPlaceholderPic(128, 111));

        // 积分商品名称
        helper.setText(R.id.tv_name_points_goods, bean.name);
        // 积分商品所需积分
        helper.setText(R.id.tv_points_points_goods, String.valueOf(bean.point));
    }
}
