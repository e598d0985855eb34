/*
 * Binds a restaurant's goods rows, choosing the English or default row layout by the cached
 * language at construction. For each row it loads the photo and name and resolves which shipping
 * type applies to the shared restaurantsBean. It then asks RestaurantManager which pricing rule
 * holds for that type. The answer picks a discounted price under a struck original, a price with a
 * struck dash_price, or a plain price, and a missing price prints as 0 after the configured price
 * unit.
 */
package com.ca.jalvabex.customer.business.searchRestaurant.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.BigDecimalUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RestaurantGoodsAdapter extends BaseQuickAdapter<RestaurantsBean.GoodsBean,BaseViewHolder>{


    private static final String TAG = "RestaurantGoodsAdapter";
    private Context context;
    private RestaurantsBean restaurantsBean;
    /**
     * Requested shipping type; checkPreferShippingType replaces it when the restaurant does not
     * support it.
     */
    private String preferShippingType;
    private List<String> searchList;

    public RestaurantGoodsAdapter(Context context,
                                  @NonNull List<RestaurantsBean.GoodsBean> goodsBeans,
                                  @NonNull RestaurantsBean restaurantsBean,
                                  String preferShippingType,
                                  List<String> searchList){
        super(CacheManager.isEnglishLanguage(context) ? R.layout.item_restaurant_goods_en : R.layout.item_restaurant_goods,goodsBeans);
        this.context = context;
        this.restaurantsBean = restaurantsBean;
        this.preferShippingType = preferShippingType;
        this.searchList = searchList;
    }

    /**
     * Collects supported codes in a fixed order: carry_out gives "1", is_next_day "2",
     * is_by_oneself "0". It keeps the requested code if supported, else takes the first supported
     * one, and returns "1" when none is. Example: carry_out 0, is_next_day 1, is_by_oneself 1 and
     * request "1" give ["2", "0"] and return "2".
     */
    private String checkPreferShippingType(RestaurantsBean restaurant, String preferShippingType) {
        List<String> preferShippingTypes = new ArrayList<>();
        if (restaurant.carry_out == 1) {
            preferShippingTypes.add(String.valueOf(1));
        }
        if (restaurant.is_next_day == 1) {
            preferShippingTypes.add(String.valueOf(2));
        }
        if (restaurant.is_by_oneself == 1) {
            preferShippingTypes.add(String.valueOf(0));
        }
        // contains uses equals, so a null request never matches and the fallback applies.
        if (preferShippingTypes.contains(preferShippingType)) {
            return preferShippingType;
        }
        if (preferShippingTypes.size() > 0) {
            return preferShippingTypes.get(0);
        }
        return String.valueOf(1);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, RestaurantsBean.GoodsBean item) {
        // After this check, each bind overwrites restaurantsBean.preferShippingType, and both
        // discount checks below read the type back from that field.
        if(item == null || restaurantsBean == null){
            return;
        }

        //显示图片
        final ImageView ivGoodPhoto = helper.getView(R.id.iv_goods_photo_search);
        GlideUtils.getInstance().LoadContextRoundBitmap(RequestUtils.assembleImageUrl(item.photo),ivGoodPhoto,2,
                PictureUtils.getPlaceholderPic(108, 88), PictureUtils.getPlaceholderPic(108, 88));
        //显示名称
        TextView tvGoodName = helper.getView(R.id.tv_goods_name_search);
        tvGoodName.setText(item.name);
        //显示价格
        TextView tvGoodPrice = helper.getView(R.id.tv_goods_price_search);
        //显示删除线的价格
        TextView tvGoodDash = helper.getView(R.id.tv_goods_dash_price_search);

        //判断配送方式
        restaurantsBean.preferShippingType = checkPreferShippingType(restaurantsBean, preferShippingType);


        //判断配送方式设置是否是折扣规则
        if(RestaurantManager.getInstance().isMenuDiscount(restaurantsBean, restaurantsBean.preferShippingType)){
            //显示删除线的价格
            tvGoodDash.setText(FTApplication.getConfig().getPriceUnit() + (TextUtils.isEmpty(item.price) ? "0" : Utils.roundScale2ToString(item.price)));
            // The strike-through flag is OR-ed into the current paint flags, so the other flags
            // are kept.
            tvGoodDash.getPaint().setFlags(tvGoodDash.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The discounted price is computed from the off value of disc_off_rules; without rules
            // only the struck original price is set.
            if(restaurantsBean.disc_off_rules!=null) {
                tvGoodPrice.setText(FTApplication.getConfig().getPriceUnit() + (!TextUtils.isEmpty(item.price)?Utils.roundScale2ToString(RestaurantGoodsManager.getInstance().getDiscountedPrice(String.valueOf(item.price), restaurantsBean.disc_off_rules.off)):"0"));
            }
        }else if(item.dash_price != null && !item.dash_price.isEmpty()) {
            //当没有折扣或者配送方式不满足折扣规则就走下面的代码
            if(RestaurantManager.getInstance().isSelfDiscount(restaurantsBean, restaurantsBean.preferShippingType))
            {
                // With a self discount the dash price is not shown and the plain price stands
                // alone.
                tvGoodPrice.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(item.price));
                tvGoodDash.setVisibility(View.GONE);
            }
            else{
                tvGoodPrice.setText(FTApplication.getConfig().getPriceUnit() + (!TextUtils.isEmpty(item.price) ?Utils.roundScale2ToString(item.price):"0"));
                tvGoodDash.setVisibility(View.VISIBLE);

                // dash_price is first rounded to two places by BigDecimalUtils, then formatted
                // like the selling price.
                tvGoodDash.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(BigDecimalUtils.round(item.dash_price, 2)));
                tvGoodDash.getPaint().setFlags(tvGoodDash.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }else {

            // INVISIBLE keeps the space of the struck-price view, unlike the GONE used in the
            // self-discount case.
            tvGoodDash.setVisibility(View.INVISIBLE);
            tvGoodPrice.setText(FTApplication.getConfig().getPriceUnit() + (!TextUtils.isEmpty(item.price) ?Utils.roundScale2ToString(item.price):"0"));
        }
    }
}
