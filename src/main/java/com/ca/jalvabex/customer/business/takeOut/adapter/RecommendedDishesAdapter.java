/*
 * Binds recommended dish cards that show a photo, a title and a price line. The price line's
 * layout depends on which discount applies to the shipping type chosen for that dish. Until
 * removeBroccoli is called, each newly seen row view gets a skeleton placeholder over its image,
 * name and price views. These placeholders are kept in a map keyed by view so they can be cleared
 * later. setPreferShippingType must be called before any row is bound, because convert passes the
 * stored model to checkPreferShippingType, which reads its preferred type directly. Every price
 * text is prefixed with the configured currency unit.
 */
package com.ca.jalvabex.customer.business.takeOut.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.RecommendedDishesBean;
import com.ca.jalvabex.customer.business.takeOut.model.TakeOutModel;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.BigDecimalUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.ShadowDrawable;
import com.ca.jalvabex.customer.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.kit.broccoli.BroccoliBean;
import com.library.kit.broccoli.MyBroccoli;
import com.library.kit.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * 首页推荐菜品
 */
public class RecommendedDishesAdapter extends BaseQuickAdapter<RecommendedDishesBean, BaseViewHolder> {

    private static final String TAG = "RecommendedDishesAdapter";
    private Context context;

    /**
     * Maps each row view to its placeholder, so a view that is already covered is not wrapped
     * again and removeBroccoli can reach all of them.
     */
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();
    /**
     * Becomes true once removeBroccoli runs; after that, newly created row views get no
     * placeholder.
     */
    private boolean successfulAcquisition = false;
    //默认订单 运送方式
    private TakeOutModel mTakeOutModel;

    public RecommendedDishesAdapter(Context context, @NonNull List<RecommendedDishesBean> data) {
        super(R.layout.item_recommended_dishes, data);
        this.context = context;
    }

    public void setPreferShippingType(TakeOutModel takeOutModel) {
        mTakeOutModel = takeOutModel;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, RecommendedDishesBean item) {
        Broccoli mPlaceholder = mViewPlaceholderManager.get(helper.itemView);

        //设置占位图
        if (mPlaceholder == null && !successfulAcquisition) {
            mPlaceholder = MyBroccoli.initViews(
                    new BroccoliBean(helper.getView(R.id.iv_good_recommended_dishes),2,10),
                    new BroccoliBean(helper.getView(R.id.tv_name_recommended_dishes),2,10),
                    new BroccoliBean(helper.getView(R.id.tv_price_recommended_dishes),2,10),
                    new BroccoliBean(helper.getView(R.id.tv_price_recommended_dishes_price),2,10)
            );
            mViewPlaceholderManager.put(helper.itemView, mPlaceholder);
            mPlaceholder.show();
        }
        // The first and last cards show extra spacer views so the list has outer margins, and
        // middle cards hide both. With three items, position 0 shows the left spacer, position 2
        // the right one and position 1 neither; with one item, both show.
        if (helper.getAdapterPosition() == 0) {
            helper.getView(R.id.v_left_dishes).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.v_left_dishes).setVisibility(View.GONE);
        }

        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.getView(R.id.v_right_dishes).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.v_right_dishes).setVisibility(View.GONE);
        }
        // Rows without an item or title stop here, leaving the placeholder and the image and price
        // views untouched.
        if (item == null || TextUtils.isEmpty(item.title)) return;
        ShadowDrawable.setShadowDrawable((LinearLayout) helper.getView(R.id.ll_shadow_dishes),
                context.getResources().getColor(R.color.color_FFFFFF), Utils.dip2px(context, 4),
                context.getResources().getColor(R.color.color_1A000000), Utils.dip2px(context, 4),
                0, 0);
        RoundedImageView imageView = helper.getView(R.id.iv_good_recommended_dishes);
        GlideUtils.getInstance().LoadContextShowTopRoundBitmap(RequestUtils.assembleImageUrl(item.photo),
                imageView, 4, PictureUtils.getPlaceholderPic(102, 89), PictureUtils.getPlaceholderPic(102, 89));
        helper.setText(R.id.tv_name_recommended_dishes, item.title);
        //商品原始价格
        TextView textView = helper.getView(R.id.tv_price_recommended_dishes_price);
        String shipping_type = checkPreferShippingType(item, mTakeOutModel);
        // First case, a reduce-by discount: the chosen shipping type must be among the discount's
        // shipping types and the rule's off value must count as a menu discount. The original
        // price is then shown struck through, and the main price is the discounted value rounded
        // to two places.
        if (item!=null&&item.desc!=null && item.desc.off_shipping_types.contains(shipping_type)
                && RestaurantManager.getInstance().isMenuDiscountFromInt(item.desc.disc_off_rules.off)) {
            //减法折扣
            textView.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_price_recommended_dishes_price, FTApplication.getConfig().getPriceUnit()+ (TextUtils.isEmpty(item.goods_price)?"0":item.goods_price));
            textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            //折后价
            helper.setText(R.id.tv_price_recommended_dishes, FTApplication.getConfig().getPriceUnit() +
                    (TextUtils.isEmpty(item.goods_price)?"0":Utils.roundScale2ToString(RestaurantGoodsManager.getInstance().getDiscountedPrice(
                            String.valueOf(item.goods_price),
                            item.desc.disc_off_rules.off))));
        } else if (item.desc != null && (item.desc.dash_price!=null&&!item.desc.dash_price.isEmpty()) ) {
            // With a non-empty dash price, a self-pickup discount on a matching shipping type
            // shows only goods_price as is and hides the old-price view. Otherwise the view shows
            // the rounded goods_price, with the dash price rounded to two places and struck
            // through beside it.
            if (RestaurantManager.getInstance().isSelfDiscount(item.desc.disc_byself_rules.off) && item.desc.byself_shipping_types.contains(shipping_type)) {

                helper.setText(R.id.tv_price_recommended_dishes, FTApplication.getConfig().getPriceUnit() + item.goods_price);
                textView.setVisibility(View.GONE);
            } else {
                helper.setText(R.id.tv_price_recommended_dishes, FTApplication.getConfig().getPriceUnit() + (TextUtils.isEmpty(item.goods_price)?"0":Utils.roundScale2ToString(item.goods_price)));

                textView.setVisibility(View.VISIBLE);
                textView.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(BigDecimalUtils.round(item.desc.dash_price,2)));
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

        } else {
            // With no discount data, the old-price view is made invisible rather than gone, so it
            // still takes up its layout space.
            textView.setVisibility(View.INVISIBLE);
            helper.setText(R.id.tv_price_recommended_dishes, FTApplication.getConfig().getPriceUnit() + (TextUtils.isEmpty(item.goods_price)?"0":Utils.roundScale2ToString(item.goods_price)));
        }


    }

    /**
     * Picks the shipping type used to price the dish. Candidates come from the dish's flags in a
     * fixed order: carry-out "1", next-day "2", self-pickup "0". The preferred type wins if it is
     * a candidate, otherwise the first candidate, otherwise "1". Example: preferred "0" with
     * carry_out=1 and is_next_day=1 gives the list ["1","2"]; "0" is absent, so "1" is returned.
     */
    private String checkPreferShippingType(RecommendedDishesBean item, TakeOutModel takeOutModel) {
        String preferShippingType = takeOutModel.preferShippingType;
        List<String> list = new ArrayList<>();

        // 没有配送信息时按默认配送方式处理
        if (item.desc == null) {
            return String.valueOf(1);
        }

        if (item.desc.carry_out == 1) {
            list.add(String.valueOf(1));
        }

        if (item.desc.is_next_day == 1) {
            list.add(String.valueOf(2));
        }


        if (item.desc.is_by_oneself == 1) {
            list.add(String.valueOf(0));
        }

        if (list.contains(preferShippingType)) {
            return preferShippingType;
        }


        if (list.size() > 0) {
            return list.get(0);
        }

        return String.valueOf(1);
    }


    /**
     * Marks data as received and strips the placeholders from every stored view. The entries stay
     * in the map, but rows bound later skip the placeholder branch.
     */
    public void removeBroccoli() {
        successfulAcquisition = true;
        for (Map.Entry<View, Broccoli> entry : mViewPlaceholderManager.entrySet()) {
            Broccoli placeholder = entry.getValue();
            if (placeholder != null) {
                placeholder.removeAllPlaceholders();
                placeholder.clearAllPlaceholders();
            }
        }
    }


}
