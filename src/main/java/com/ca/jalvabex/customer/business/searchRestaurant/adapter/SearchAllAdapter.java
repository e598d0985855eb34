/*
 * Binds each search result row from a raw JSON string: a "kind" of Market gets a reduced
 * help-me-buy card, and anything else is parsed as a restaurant with fees, distance, a speed
 * badge, a folding tag row, an optional goods grid and an open or closed state line. Until
 * removeBroccoli runs, each new item view gets skeleton placeholders, kept in a map keyed by that
 * view. The holder from the latest bind is kept in a field that setViewsVisible and getNowPosition
 * read. Goods taps go out through SearchResultGoodsListener. The static getFreightAmount turns
 * restaurant, area and coupon data into a shipping fee string.
 */
package com.ca.jalvabex.customer.business.searchRestaurant.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AreasBean;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.HelpMeBuyBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.CouponsManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.manager.SettingsManager;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.kit.broccoli.BroccoliBean;
import com.library.kit.broccoli.MyBroccoli;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * 描述：全部搜索，商户部分标题数据的适配器
 */
public class SearchAllAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Used for string resources, the grid layout manager and each nested goods adapter.
     */
    private Context context;

    /**
     * Passed unchanged to every nested RestaurantGoodsAdapter this class creates.
     */
    private String mPrefershippingType;
    /**
     * Replaced by setCardBeanList or reloaded from cache by updataCardBeanList; both then rebind
     * every row.
     */
    private List<CouponsBean.CardBean> cardBeanList;
    private List<AreasBean> areasBeanList;
    /**
     * Value of the "kind" JSON field that selects the market card instead of the restaurant
     * layout.
     */
    public static final String TYPE_MARKET = "Market";
    // 站位图覆盖层管理器
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();
    /**
     * 是否获取成功数据
     */
    private boolean successfulAcquisition = false;

    /**
     * Overwritten on every convert call, so after binding it refers to whichever row was bound
     * last, not to any fixed row.
     */
    private BaseViewHolder helper;

    private SearchResultGoodsListener searchResultGoodsListener;
    /**
     * The same list reference the adapter was built with, handed to each nested goods adapter.
     */
    private List<String> searchList;

    /**
     * Only rows bound after this call see the new value; call notifyDataSetChanged to apply it to
     * rows already on screen.
     */
    public void setShowGoods(boolean showGoods) {
        this.showGoods = showGoods;
    }

    /**
     * When true, restaurant rows show their goods grid in place of the plain divider line.
     */
    private boolean showGoods = false;

    /**
     * The listener may be null, in which case goods taps are ignored.
     */
    public SearchAllAdapter(Context context, @Nullable List<String> data, String prefershippingType
            , SearchResultGoodsListener searchResultGoodsListener) {
        // Market and restaurant rows share one layout and differ only in which views are hidden
        // and filled.
        super(R.layout.item_home_restaurants, data);
        this.context = context;
        this.searchResultGoodsListener = searchResultGoodsListener;
        mPrefershippingType = prefershippingType;
        searchList = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        // Stored first because setViewsVisible, called below, reads this field rather than taking
        // the holder as an argument.
        this.helper = helper;


        Broccoli broccoli = mViewPlaceholderManager.get(helper.itemView);
        // At most one placeholder set is made per item view, and only before a successful load;
        // once removeBroccoli has run, recycled views bind without placeholders.
        if (broccoli == null && !successfulAcquisition) {
            broccoli = MyBroccoli
                    .initViews(new BroccoliBean(helper.getView(R.id.iv_restaurants_photo), 2, 10)
                            , new BroccoliBean(helper.getView(R.id.v_tag_restaurant), 2, 10)
                            , new BroccoliBean(helper.getView(R.id.iv_show_tag), 2, 10)
                            , new BroccoliBean(helper.getView(R.id.tv_delivery_cost), 2, 10)
                            , new BroccoliBean(helper.getView(R.id.tv_restaurants_name), 2, 10)
                    );
            // Keyed by the item view so removeBroccoli can later reach and clear every placeholder
            // that was shown.
            mViewPlaceholderManager.put(helper.itemView, broccoli);
            broccoli.show();
        }

        // Only the kind field is read from the raw string first, to choose which bean class the
        // whole item is parsed into.
        if (TYPE_MARKET.equals(JsonParseUtils.getValueByKeyFromJson(item, "kind"))) {
            HelpMeBuyBean helpMeBuyBean = JsonParseUtils.parseObjectJson(item, HelpMeBuyBean.class);
            // Returns before setting any view, so a row with no name keeps what its views showed
            // from an earlier bind.
            if (helpMeBuyBean == null || TextUtils.isEmpty(helpMeBuyBean.name)) {
                return;
            }
            // The image comes from the first detail of the first ad; when either list is empty the
            // url stays null and null is passed to assembleImageUrl.
            String url = null;
            if (!helpMeBuyBean.ads.isEmpty() && !helpMeBuyBean.ads.get(0).detail.isEmpty()) {
                url = helpMeBuyBean.ads.get(0).detail.get(0).url;
            }
            ImageView ivRestaurantsPhoto = helper.getView(R.id.iv_restaurants_photo);
            GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(url), ivRestaurantsPhoto, 4,
                    PictureUtils.getPlaceholderPic(345, 140), PictureUtils.getPlaceholderPic(345, 140));
            helper.setGone(R.id.ll_goods_restautant, true);
            // The restaurant branch passes true for most of these same ids, so a recycled holder
            // switches cleanly between the two card types.
            setViewsVisible(false, R.id.tv_restaurant_distance, R.id.tv_speed_meal_restaurants, R.id.ll_delivery_cost_time,
                    R.id.iv_map_logo, R.id.iv_show_tag, R.id.tfl_goods_attrs_restaurants, R.id.v_line_restaurant,
                    R.id.rv_goods_restaurant, R.id.rl_restaurant_state, R.id.iv_click_tag);
            helper.setGone(R.id.ll_help_me_buy_tag, true);
            helper.setText(R.id.tv_restaurants_name, helpMeBuyBean.name);
        } else {
            RestaurantsBean restaurantsBean = JsonParseUtils.parseObjectJson(item, RestaurantsBean.class);
            // Runs before the name check, so these ids are set even when parsing fails and the
            // method returns early.
            setViewsVisible(true, R.id.tv_speed_meal_restaurants, R.id.ll_delivery_cost_time,
                    R.id.iv_show_tag, R.id.tfl_goods_attrs_restaurants, R.id.v_line_restaurant,
                    R.id.rv_goods_restaurant, R.id.rl_restaurant_state, R.id.iv_click_tag);
            if (restaurantsBean == null || TextUtils.isEmpty(restaurantsBean.name)) {
                return;
            }
            helper.setGone(R.id.ll_help_me_buy_tag, false);


            View v_line_restaurant = helper.getView(R.id.v_line_restaurant);
            LinearLayout mLlGoodsRestaurant = helper.getView(R.id.ll_goods_restautant);
            RecyclerView rvGoodsRestaurant = helper.getView(R.id.rv_goods_restaurant);
            if (showGoods) {
                mLlGoodsRestaurant.setVisibility(View.VISIBLE);
                v_line_restaurant.setVisibility(View.GONE);
                setGoodsAdapter(rvGoodsRestaurant, restaurantsBean, mPrefershippingType, searchList);
                // The flag is true for every row except the last one in getData(), so only the
                // last row gets the opposite state for this divider.
                helper.setGone(R.id.v_line_goods_restaurant, helper.getLayoutPosition() != getData().size() - 1);
            } else {
                v_line_restaurant.setVisibility(View.VISIBLE);
                mLlGoodsRestaurant.setVisibility(View.GONE);
            }

            // The fee goes through Html.fromHtml so markup in the string is rendered; an empty fee
            // or time string hides its own view.
            String deliverFee = restaurantsBean.shippingTypeFee();
            String distance = restaurantsBean.shippingTypeDistance();
            String deliverTime = restaurantsBean.shippingTypeExpectedDeliverTime();
            helper.setText(R.id.tv_delivery_cost, Html.fromHtml(deliverFee));
            helper.setText(R.id.tv_delivery_time, deliverTime);
            helper.setGone(R.id.tv_delivery_cost, !TextUtils.isEmpty(deliverFee));
            helper.setGone(R.id.tv_delivery_time, !TextUtils.isEmpty(deliverTime));

            // The distance text and the map logo share one flag, both driven by whether distance
            // is empty.
            helper.setText(R.id.tv_restaurant_distance, distance);
            helper.setGone(R.id.iv_map_logo, !TextUtils.isEmpty(distance));
            helper.setGone(R.id.tv_restaurant_distance, !TextUtils.isEmpty(distance));


            ImageView ivRestaurantsPhoto = helper.getView(R.id.iv_restaurants_photo);
            GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(restaurantsBean.photo), ivRestaurantsPhoto, 4,
                    PictureUtils.getPlaceholderPic(345, 140), PictureUtils.getPlaceholderPic(345, 140));
            helper.setText(R.id.tv_restaurants_name, restaurantsBean.name);


            TextView tvQuickMeal = helper.getView(R.id.tv_speed_meal_restaurants);
            // Level 3 shows the quick-meal badge, level 1 the slow-meal badge, and any other value
            // hides it.
            if (restaurantsBean.efficiency_level == 3) {
                tvQuickMeal.setVisibility(View.VISIBLE);
                tvQuickMeal.setBackgroundResource(R.mipmap.ic_quick_meal_restaurants);
                tvQuickMeal.setText(context.getResources().getString(R.string.merchant_quick_meal));
            } else if (restaurantsBean.efficiency_level == 1) {
                tvQuickMeal.setVisibility(View.VISIBLE);
                tvQuickMeal.setBackgroundResource(R.mipmap.ic_slow_meal_restaurants);
                tvQuickMeal.setText(context.getResources().getString(R.string.merchant_slow_meal));
            } else {
                tvQuickMeal.setVisibility(View.GONE);
            }

            // 标签类别的展示
            ImageView ivShowTag = helper.getView(R.id.iv_show_tag);
            TagFlowLayout tfLayout = helper.getView(R.id.tfl_goods_attrs_restaurants);
            // Cleared first because holders are recycled and tags from an earlier row would
            // otherwise stay.
            tfLayout.removeAllViews();
            // isUnfold picks the expanded icon and multilayer mode; with isMultilayer false the
            // toggle icon is hidden.
            if (restaurantsBean.isMultilayer) {
                ivShowTag.setVisibility(View.VISIBLE);
                if (restaurantsBean.isUnfold) {
                    tfLayout.setMultilayer(true);
                    ivShowTag.setImageResource(R.mipmap.ic_unfold_tag_icon);
                } else {
                    tfLayout.setMultilayer(false);
                    ivShowTag.setImageResource(R.mipmap.ic_shrink_tag_icon);
                }
            } else {
                ivShowTag.setVisibility(View.GONE);
            }
            // Tags arrive as ready TextViews; the adapter hands each one back as-is, reports
            // nothing selected, and tag clicks return false.
            List<TextView> tagViews = RestaurantManager.getInstance().getAllTags(context, restaurantsBean, tfLayout);
            tfLayout.setAdapter(new TagAdapter<TextView>(tagViews) {
                @Override
                public View getView(FlowLayout parent, int position, TextView child) {
                    return child;
                }

                @Override
                public boolean setSelected(int position, TextView t) {
                    return false;
                }
            });
            tfLayout.setOnTagClickListener((view, position, parent) -> false);

            // The flow layout reports whether the tags need more than one line, and both the bean
            // flag and the toggle icon follow that report.
            tfLayout.setOnMultilayerListener(new FlowLayout.OnMultilayerListener() {
                @Override
                public void onIsMultilayerCallBack(boolean isMultilayer) {
                    restaurantsBean.isMultilayer = isMultilayer;
                    if (isMultilayer) {
                        ivShowTag.setVisibility(View.VISIBLE);
                    } else {
                        ivShowTag.setVisibility(View.GONE);
                    }
                }
            });

            // A tap does nothing unless the toggle icon is visible; otherwise it flips isUnfold,
            // the multilayer mode and the icon together.
            helper.getView(R.id.iv_click_tag).setOnClickListener(v -> {
                if (ivShowTag.getVisibility() == View.VISIBLE) {
                    if (restaurantsBean.isUnfold) {
                        tfLayout.setMultilayer(false);
                        ivShowTag.setImageResource(R.mipmap.ic_shrink_tag_icon);
                        restaurantsBean.isUnfold = false;
                    } else {
                        tfLayout.setMultilayer(true);
                        ivShowTag.setImageResource(R.mipmap.ic_unfold_tag_icon);
                        restaurantsBean.isUnfold = true;
                    }

                    // Resetting the height to WRAP_CONTENT makes the tag row measure again for the
                    // new mode; the cast requires a RelativeLayout parent.
                    RelativeLayout.LayoutParams vgParams = (RelativeLayout.LayoutParams) tfLayout.getLayoutParams();
                    vgParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;  //设置当前控件布局的高度
                    tfLayout.setLayoutParams(vgParams);  //将设置好的布局参数应用到控件中
                }
            });

            // 歇业、营业，展示的数据
            RelativeLayout rlRestaurantState = helper.getView(R.id.rl_restaurant_state);
            // Hidden on every bind because only the take-break case below turns it back on.
            helper.getView(R.id.iv_restaurants_time).setVisibility(View.GONE);
            // Status is checked before closed, so a positive status decides the row even when
            // closed is 1: 1 hides the state row, 2 shows the suspension notice, other positive
            // values hide it.
            if (restaurantsBean.status > 0) {
                if (restaurantsBean.status == 1) {
                    rlRestaurantState.setVisibility(View.GONE);
                } else if (restaurantsBean.status == 2) {
                    rlRestaurantState.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_restaurant_state, context.getResources().getString(R.string.merchant_suspension_business));
                    String dateFormat;
                    // The date pattern depends on the app language; the reopen timestamp is
                    // formatted with it and combined with the close reason into
                    // merchant_start_business.
                    if (CacheManager.isEnglishLanguage(context)) {
                        dateFormat = "MM/dd";  //月/日
                    } else {
                        dateFormat = "MM\u6708dd\u65e5";  //月日
                    }
                    String continueOpen = DateUtils.convertTimeStampToPattern(restaurantsBean.close_reason.auto_open_day, dateFormat);  //"日期格式化"
                    helper.setText(R.id.tv_restaurant_infor, String.format(context.getResources().getString(R.string.merchant_start_business),
                            restaurantsBean.close_reason.reason_user, continueOpen));
                } else {
                    rlRestaurantState.setVisibility(View.GONE);
                }
            } else if (restaurantsBean.closed == 1) {
                // Business hours are grouped per weekday, and today's group is picked by a weekday
                // index taken in the service time zone minus one.
                List<List<RestaurantsBean.BussinessHours>> standardTimes = RestaurantManager.getInstance().getBusinessTimeList(restaurantsBean.business_hours);
                int todayWeekIndex = DateUtils.getTodayWeekIndex(FTApplication.getConfig().getServiceTimeZone()) - 1;
                // If today has no entry, the state row is hidden and the bind stops here.
                if (todayWeekIndex >= standardTimes.size()) {
                    rlRestaurantState.setVisibility(View.GONE);
                    return;
                }
                List<RestaurantsBean.BussinessHours> bussinessHours = standardTimes.get(todayWeekIndex);
                // A non-empty key is inserted into the merchant_distribution_later text and shown
                // with the clock icon; an empty key shows closed for the day.
                String key = RestaurantManager.getInstance().isDoBusiness(bussinessHours);
                if (!TextUtils.isEmpty(key)) {
                    rlRestaurantState.setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_restaurants_time).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_restaurant_state, context.getResources().getString(R.string.merchant_take_break));
                    helper.setText(R.id.tv_restaurant_infor, String.format(context.getResources().getString(R.string.merchant_distribution_later), key));
                } else {
                    rlRestaurantState.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_restaurant_state, context.getResources().getString(R.string.merchant_closed));
                    helper.setText(R.id.tv_restaurant_infor, context.getResources().getString(R.string.merchant_stop_distribution_today));
                }
            } else if (RestaurantManager.getInstance().isBusyWith(restaurantsBean)) {
                rlRestaurantState.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_restaurant_state, context.getResources().getString(R.string.merchant_be_busy_with));
                helper.setText(R.id.tv_restaurant_infor, context.getResources().getString(R.string.merchant_stop_distribution));
            } else {
                rlRestaurantState.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The flag is passed unchanged to setGone for each id; nothing happens if no row has been
     * bound yet.
     */
    private void setViewsVisible(boolean isGone, @IdRes int... id) {
        if (helper == null) {
            return;
        }
        for (int i : id) {
            helper.setGone(i, isGone);
        }
    }

    /**
     * Sets the flag before clearing so later binds skip placeholder creation, then removes and
     * clears each placeholder and empties the map.
     */
    public void removeBroccoli() {
        successfulAcquisition = true;
        for (Map.Entry<View, Broccoli> entry : mViewPlaceholderManager.entrySet()) {
            Broccoli value = entry.getValue();
            if (value != null) {
                value.removeAllPlaceholders();
                value.clearAllPlaceholders();
            }
        }
        mViewPlaceholderManager.clear();
    }

    /**
     * Returns the layout position of the holder bound last, which need not be a tapped row; at
     * least one bind must have happened first.
     */
    public int getNowPosition() {
        return helper.getLayoutPosition();
    }

    private void setGoodsAdapter(RecyclerView rvGoodsRestaurant, RestaurantsBean item, String mPrefershippingType, List<String> searchList) {
        // A restaurant without ad goods gets its grid hidden and no adapter set.
        if (item == null || item.ads == null || item.ads.goods == null || item.ads.goods.size() <= 0) {
            rvGoodsRestaurant.setVisibility(View.GONE);
            return;
        }
        // Fixed size, no nested scrolling and no focus keep the inner grid from taking scroll or
        // focus from the outer list.
        rvGoodsRestaurant.setHasFixedSize(true);
        rvGoodsRestaurant.setNestedScrollingEnabled(false);
        rvGoodsRestaurant.setFocusable(false);
        // A new three-column layout manager and adapter are built on every bind of the row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        rvGoodsRestaurant.setLayoutManager(gridLayoutManager);
        RestaurantGoodsAdapter restaurantGoodsAdapter = new RestaurantGoodsAdapter(context, item.ads.goods, item, mPrefershippingType, searchList);
        restaurantGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position is checked against the goods list before the listener gets the
            // restaurant and the tapped position.
            if (item.ads != null && item.ads.goods != null && item.ads.goods.size() > position) {
                if (searchResultGoodsListener != null) {
                    searchResultGoodsListener.onResultGoodsClick(item, position);
                }
            }
        });
        rvGoodsRestaurant.setAdapter(restaurantGoodsAdapter);
        rvGoodsRestaurant.setVisibility(View.VISIBLE);
    }

    public boolean getSuccessfulAcquisition() {
        return successfulAcquisition;
    }


    /**
     * Replaces both lists and rebinds every row.
     */
    public void setCardBeanList(List<CouponsBean.CardBean> cardBeanList, List<AreasBean> areasBeanList) {
        this.cardBeanList = cardBeanList;
        this.areasBeanList = areasBeanList;
        notifyDataSetChanged();
    }
    /**
     * Reads both lists from cached JSON; an empty cache string yields an empty list rather than
     * null, then every row is rebound.
     */
    public  void updataCardBeanList() {
        String areaBeanList = CacheManager.getAreasBeanList(context);
        String couponList = CacheManager.getCouponsBeanList(context);
        if (!TextUtils.isEmpty(areaBeanList)) {
            areasBeanList = JsonParseUtils.parseArrayJson(areaBeanList, AreasBean.class);
        } else {
            areasBeanList = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(couponList)) {
            cardBeanList = JsonParseUtils.parseArrayJson(couponList, CouponsBean.CardBean.class);
        } else {
            cardBeanList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }
    public void setSuccessfulAcquisition(boolean successfulAcquisition) {
        this.successfulAcquisition = successfulAcquisition;
    }

    /**
     * Example: base 3, extra 1 and percent 0.2 give (3 + 1) * 1.2 = 4.8; values that do not
     * convert count as 0.
     */
    private static double getRestaurantFreight(RestaurantsBean item) {
        double freight = 0.0;

        double freightNub = 0.0;
        // The base fee is the second element of delivery_formula.params; fewer than two params
        // leave it at 0.
        if (item.delivery_formula != null && item.delivery_formula.params != null && item.delivery_formula.params.size() > 1) {
            freightNub = Utils.convertToDouble(item.delivery_formula.params.get(1), 0.0D);
        }
        double addShipping = Utils.convertToDouble(item.add_shipping_cost, 0.0D); //额外运费
        double addPercent = Utils.convertToDouble(item.add_shipping_percent, 0.0D); //额外运费百分比
        freight = (freightNub + addShipping) * (addPercent + 1);//(基础配送费+额外运费)*(额外运费百分比+1)
        return freight;
    }

    /**
     * Example: freight 4.8, area offer 1 and global offer 0.5 total 6.3; a best coupon discount of
     * 2 gives 4.3, while a discount of 8 drops below zero and becomes 0.
     */
    public static String getFreightAmount(RestaurantsBean item, List<CouponsBean.CardBean> cardBeanList, List<AreasBean> areasBeanList) {

        double areaOfferCost = 0.0;
        if (areasBeanList != null && areasBeanList.size() > 0) {
            // The loop does not stop at a match, so when several areas share the restaurant's
            // area_id the last one wins.
            for (AreasBean areasBean : areasBeanList) {
                if (item.area_id == areasBean.id) {
                    areaOfferCost = Utils.convertToDouble(areasBean.shipping_offer_cost, 0.0D);
                }
            }
        }

        double shippingOfferCost = Utils.convertToDouble(SettingsManager.INSTANCE.getShippingOfferCost(), 0.0D);
        double totalShipping = getRestaurantFreight(item) + areaOfferCost + shippingOfferCost;
        double max = 0;
        double freight;
        if (cardBeanList != null && cardBeanList.size() > 0) {
            List<CouponsBean> shippingCoupons = CouponsManager.convertCartToCoupons(cardBeanList);
            // The coupon with the largest shipping discount for this total is chosen, and its
            // sort_condition_discount is subtracted.
            CouponsBean f = CouponsManager.findMaxDiscountShippingCoupons(totalShipping, shippingCoupons, 1);//找出優惠最多--运费
            if (f != null) {
                max = f.sort_condition_discount;
            }
        }
        freight = totalShipping - max;
        if (freight < 0.0) {
            freight = 0.0;
        }
        // Formatted with the default locale's NumberFormat, so separators and digit grouping
        // follow the device locale.
        return NumberFormat.getInstance().format(freight);
    }

    /**
     * Receives the restaurant and the tapped index within its ad goods list.
     */
    public interface SearchResultGoodsListener {
        void onResultGoodsClick(RestaurantsBean restaurantsBean, int clickPosition);
    }

}
