/*
 * Binds featured goods into cards, each with edge spacers and a divider chosen by position, a
 * photo, a name, a price pair chosen by the shop's discount rules, a special-goods mark and rule
 * tags. The shop's RestaurantsBean drives every price decision and is dereferenced without a null
 * check. Tapping the plus sign sends the goods and a window position centred on the icon to
 * FeaturedItemsAdapterClickListener.
 */
package com.ca.jalvabex.customer.business.restaurants.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.restaurants.view.GoodLabelView;
import com.ca.jalvabex.customer.manager.EnglishManager;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.BigDecimalUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FeaturedItemsAdapter extends BaseQuickAdapter<GoodsDetailsBean, BaseViewHolder> {
    /**
     * Used for the dip conversion of the plus-sign offset and for label resources.
     */
    private Context context;
    private RestaurantsBean restaurantsBean;
    private FeaturedItemsAdapterClickListener listener;

    public FeaturedItemsAdapter(Context context, RestaurantsBean restaurantsBean,List<GoodsDetailsBean> data, FeaturedItemsAdapterClickListener listener) {
        super(R.layout.item_featured_items, data);
        this.context = context;
        this.restaurantsBean = restaurantsBean;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailsBean item) {
        int layoutPosition = helper.getLayoutPosition();
        // Position 0 shows the left spacer, and the last position shows the right spacer and hides
        // the divider. With a single item, both spacers show and there is no divider.
        if (layoutPosition == 0){
            //第一个 显示左侧view
            helper.setGone(R.id.v_left_featured, true);
        }else {
            helper.setGone(R.id.v_left_featured, false);
        }
        if (layoutPosition == getData().size() - 1){
            //最后一个 隐藏分割线 + 显示右侧view
            helper.setGone(R.id.v_right_featured, true);
            helper.setGone(R.id.v_divider_featured, false);
        }else {
            helper.setGone(R.id.v_right_featured, false);
            helper.setGone(R.id.v_divider_featured, true);
        }

        ImageView ivPhoto = helper.getView(R.id.iv_photo_featured);
        int goodsPlaceHolderImage = EnglishManager.INSTANCE.getGoodsPlaceHolderImage();
        // The relative photo path is expanded by RequestUtils, and the goods placeholder is passed
        // for both placeholder arguments.
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(item.photo), ivPhoto, 4,goodsPlaceHolderImage,goodsPlaceHolderImage);

        helper.setText(R.id.tv_name_featured, item.name);

        TextView tvPrice = helper.getView(R.id.tv_price_featured);
        TextView tvDashPrice = helper.getView(R.id.tv_dash_price_featured);//划线的金额

        //menu_discount
        RestaurantManager manager = RestaurantManager.getInstance();
        // With a menu discount for the preferred shipping type, the listed price is struck
        // through. The main price is getDiscountedPrice of that price using disc_off_rules.off,
        // and an empty price shows 0 in both views.
        boolean isShowDiscount = manager.isMenuDiscount(restaurantsBean,restaurantsBean.preferShippingType);
        if (isShowDiscount) {
                String price = "0";
                if (!TextUtils.isEmpty(item.price)){
                    price = Utils.roundScale2ToString(item.price);
                }

                tvDashPrice.setVisibility(View.VISIBLE);
                tvDashPrice.setText(FTApplication.getConfig().getPriceUnit() + price);
                tvDashPrice.getPaint().setFlags(tvDashPrice.getPaint().getFlags() | 16);

                String offValue = "0";
                if (!TextUtils.isEmpty(item.price)){
                    offValue = String.valueOf(RestaurantGoodsManager.getInstance().getDiscountedPrice(String.valueOf(item.price),restaurantsBean.disc_off_rules.off));
                    offValue = Utils.roundScale2ToString(offValue);
                }
                tvPrice.setText(FTApplication.getConfig().getPriceUnit() + offValue);
            }else {
                // Without a menu discount but with a dash_price, the shop's own discount shows
                // only the price. Otherwise the price is shown next to the dash_price, which is
                // rounded to two places by BigDecimalUtils and struck through.
                if (item.dash_price != null && !item.dash_price.isEmpty()) {
                    if (manager.isSelfDiscount(restaurantsBean,restaurantsBean.preferShippingType)) {
                        // 商品按照价格显示 dashprice 不显示
                        tvPrice.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(item.price));
                        tvDashPrice.setVisibility(View.GONE);
                    }else {
                        String price = "0";
                        if (!TextUtils.isEmpty(item.price)){
                            price = Utils.roundScale2ToString(item.price);
                        }
                        tvPrice.setText(FTApplication.getConfig().getPriceUnit() + price);
                        tvDashPrice.setVisibility(View.VISIBLE);
                        tvDashPrice.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(BigDecimalUtils.round(item.dash_price, 2)));
                        tvDashPrice.getPaint().setFlags(tvDashPrice.getPaint().getFlags() | 16);
                    }
                }  else {
                     // With no dash_price, the crossed-out value comes from getGoodOutdatedPrice.
                     // It is hidden when empty or when the shop's own discount applies, and the
                     // main price falls back to 0 when empty.
                     String goodOutdatedPrice = RestaurantGoodsManager.getInstance().getGoodOutdatedPrice(restaurantsBean,item.price,item.dash_price);
                     if (!TextUtils.isEmpty(goodOutdatedPrice)){
                         if (!manager.isSelfDiscount(restaurantsBean,restaurantsBean.preferShippingType)){
                             tvDashPrice.setVisibility(View.VISIBLE);
                             tvDashPrice.setText(goodOutdatedPrice);
                             TextPaint goodsDashPricePaint = tvDashPrice.getPaint();
                             goodsDashPricePaint.setFlags(goodsDashPricePaint.getFlags() | 16);//删除线
                         }else {
                             tvDashPrice.setVisibility(View.GONE);
                         }
                     }else {
                         tvDashPrice.setVisibility(View.GONE);
                     }

                    String price = "0";
                    if (!TextUtils.isEmpty(item.price)){
                        price = Utils.roundScale2ToString(item.price);
                    }
                    tvPrice.setText(FTApplication.getConfig().getPriceUnit() + price);
                }
            }

        // featured
        int specialGoodsTypes = RestaurantGoodsManager.getInstance().getSpecialGoodsTypes(item.is_appoint, item.arrived_at,item.badges);
        //set goods label
        TextView tvMark = helper.getView(R.id.tv_mark_featured);
        // The same special-goods type, computed from the appointment flag, arrival time and
        // badges, feeds both the mark label and the rule view, so the two always agree.
        RestaurantGoodsManager.getInstance().setGoodsLabel(context,tvMark,specialGoodsTypes);
        //设置规则view
        GoodLabelView goodLabelView = helper.getView(R.id.ll_label_featured);
        goodLabelView.initData(restaurantsBean, item,specialGoodsTypes);

        helper.addOnClickListener(R.id.iv_plus_sign_featured);

        final ImageView ivPlusSign = helper.getView(R.id.iv_plus_sign_featured);
        ivPlusSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLocationInWindow gives the icon's top-left corner, and half of the spare
                // width and height is added to centre a 12dp square on it. For example, with a
                // 48px icon where 12dp is 36px, the point moves 6px right and 6px down.
                int[] location = new int[2];
                ivPlusSign.getLocationInWindow(location);
                location[0] += (ivPlusSign.getWidth() - Utils.dip2px(context,12)) / 2;
                location[1] += (ivPlusSign.getHeight() - Utils.dip2px(context,12)) / 2;
                listener.onPlusSingClickCallback(item,location);
            }
        });
    }

    /**
     * Implemented by the host to receive the tapped goods and that centred window point.
     */
    public interface FeaturedItemsAdapterClickListener {
        //返回点击的商品和+号位置信息
        void onPlusSingClickCallback(GoodsDetailsBean goodsBeanJsonInfo,int[] location);
    }
}
