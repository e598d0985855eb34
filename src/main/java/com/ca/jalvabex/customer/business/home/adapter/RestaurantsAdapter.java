/*
 * Binds each restaurant row in a list, filling the shipping fee, time and distance, the photo,
 * name, speed tag, collapsible attribute tags, optional goods ads, business state and, in English,
 * a rating. While successfulAcquisition is false, each new row view also gets a skeleton
 * placeholder kept in mViewPlaceholderManager; removeBroccoli later removes them all and sets the
 * flag so no more are made. convert stores its holder in helper, which bindSpeedMealView and
 * getNowPosition then read. Fold state for the tags lives on each RestaurantsBean, so it survives
 * view recycling. setCardBeanList and updataCardBeanList force a full rebind, while setShowGoods
 * only takes effect on later binds.
 */
package com.ca.jalvabex.customer.business.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.StoreDetailsRouter;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AreasBean;
import com.ca.jalvabex.customer.bean.CouponsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.searchRestaurant.adapter.RestaurantGoodsAdapter;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.ScoreView;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.library.kit.broccoli.BroccoliBean;
import com.library.kit.broccoli.MyBroccoli;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.samlss.broccoli.Broccoli;

/**
 * @Description:餐厅列表
 */
public class RestaurantsAdapter extends BaseQuickAdapter<RestaurantsBean, BaseViewHolder> {

    /**
     * Used for resources, language checks, tag building and launching store details from a goods
     * click.
     */
    private Context context;
    /**
     * 页面View管理器
     */
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();
    /**
     * Set to true by removeBroccoli or setSuccessfulAcquisition; once it is true, convert creates
     * no new skeleton placeholders.
     */
    private boolean successfulAcquisition = false;

    //是否显示商品广告
    private boolean showGoods = false;
    /**
     * Holder from the latest convert call; it is null until the first bind, so getNowPosition and
     * bindSpeedMealView need convert to have run.
     */
    private BaseViewHolder helper;
    /**
     * 配送方式
     */
    private String mPreferShippingType;
    /**
     * Filled by setCardBeanList or updataCardBeanList; the latter never leaves these lists null.
     */
    private List<AreasBean> areasBeanList;
    private List<CouponsBean.CardBean> cardBeanList;
    /**
     * 是否是英文
     */
    private boolean isEnglish;


    /**
     * The row layout is picked once here from the language setting, so a later language switch
     * needs a new adapter to change it; isEnglish caches the same check.
     */
    public RestaurantsAdapter(Context context, @Nullable List<RestaurantsBean> data) {
        super(CacheManager.isEnglishLanguage(context) ? R.layout.item_home_restaurants_en : R.layout.item_home_restaurants, data);
        this.context = context;
        isEnglish = CacheManager.isEnglishLanguage(context);
    }


    /**
     * Same as the two-argument constructor but keeps the preferred shipping type, which
     * setGoodsAdapter forwards to each goods adapter; with the other constructor it stays null.
     */
    public RestaurantsAdapter(Context context, @Nullable List<RestaurantsBean> data, String mPreferShippingType) {
        super(CacheManager.isEnglishLanguage(context) ? R.layout.item_home_restaurants_en : R.layout.item_home_restaurants, data);
        this.context = context;
        this.mPreferShippingType = mPreferShippingType;
        isEnglish = CacheManager.isEnglishLanguage(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, RestaurantsBean item) {
        // Stored first so that bindSpeedMealView, called further down, reads its views from this
        // same holder.
        this.helper = helper;
        ////////////////////////////////////////////////骨架屏代码块start//////////////////////////////////////////////////////////
        //骨架屏 每个itemView只创建一次
        Broccoli broccoli = mViewPlaceholderManager.get(helper.itemView);
        //标志位 数据获取成功后不再显示骨架屏
        if (broccoli == null && !successfulAcquisition) {
            // Only the five listed views get placeholders; the map is keyed by row view, so a
            // recycled row reuses its entry rather than stacking a second skeleton.
            broccoli = MyBroccoli.initViews(new BroccoliBean(helper.getView(R.id.iv_restaurants_photo), 2, 10)
                    , new BroccoliBean(helper.getView(R.id.v_tag_restaurant), 2, 10),
                    new BroccoliBean(helper.getView(R.id.iv_show_tag), 2, 10),
                    new BroccoliBean(helper.getView(R.id.tv_delivery_cost), 2, 10),
                    new BroccoliBean(helper.getView(R.id.tv_restaurants_name), 2, 10)//设置需要添加骨架屏的view
            );
            ///Store it
            mViewPlaceholderManager.put(helper.itemView, broccoli);
            broccoli.show();
        }
        ////////////////////////////////////////////////骨架屏代码块end//////////////////////////////////////////////////////////
        if (item != null) {
            // A null item, or one with an empty name, leaves the row as bound so far, skeleton
            // included, and skips all data binding.
            if (TextUtils.isEmpty(item.name)) {
                return;
            }
        } else {
            return;
        }

        //绑定商品广告
        View v_line_restaurant = helper.getView(R.id.v_line_restaurant);
        LinearLayout goods_tag_fl = (LinearLayout) helper.getView(R.id.ll_goods_restautant);
        RecyclerView rv_goods_restaurant = (RecyclerView) helper.getView(R.id.rv_goods_restaurant);
        // With goods ads shown, the goods block replaces the plain divider; otherwise the divider
        // comes back and the block is hidden, since a recycled row keeps its previous visibility.
        if (showGoods) {
            goods_tag_fl.setVisibility(View.VISIBLE);
            v_line_restaurant.setVisibility(View.GONE);
            setGoodsAdapter(rv_goods_restaurant, item, mPreferShippingType);

            //最后一个商铺去除横线
            if (helper.getLayoutPosition() == (getData().size() - 1)) {
                // In this adapter library setGone(id, false) hides the view; e.g. with 10 rows,
                // only position 9 loses its bottom goods line.
                helper.setGone(R.id.v_line_goods_restaurant, false);
            } else {
                helper.setGone(R.id.v_line_goods_restaurant, true);
            }

        } else {
            //隐藏广告
            v_line_restaurant.setVisibility(View.VISIBLE);
            goods_tag_fl.setVisibility(View.GONE);
        }


        //配送费
        String deliveryCos = item.shippingTypeFee();

        //配送距离
        String duration = item.shippingTypeDistance();

        //配送时间
        String shippingTypeExpectedDeliverTime = item.shippingTypeExpectedDeliverTime();

        // The fee text is parsed as HTML, so markup in it is rendered; each text view, and the map
        // icon, is hidden when its string is empty.
        helper.setText(R.id.tv_delivery_cost, Html.fromHtml(deliveryCos));
        helper.setText(R.id.tv_delivery_time, shippingTypeExpectedDeliverTime);
        helper.setGone(R.id.tv_delivery_cost,!TextUtils.isEmpty(deliveryCos));
        helper.setGone(R.id.tv_delivery_time,!TextUtils.isEmpty(shippingTypeExpectedDeliverTime));
        helper.setText(R.id.tv_restaurant_distance, duration);
        helper.setGone(R.id.iv_map_logo,!TextUtils.isEmpty(duration));
        helper.setGone(R.id.tv_restaurant_distance,!TextUtils.isEmpty(duration));
        // The photo is loaded with a corner radius of 4, using the same sized placeholder while
        // loading and on error.
        ImageView imageView = helper.getView(R.id.iv_restaurants_photo);


        //加载商铺图片
        GlideUtils.getInstance().LoadContextRoundCenterCropBitmap(RequestUtils.assembleImageUrl(item.photo), imageView
                , 4, PictureUtils.getPlaceholderPic(345, 140), PictureUtils.getPlaceholderPic(345, 140));


        //商铺名字
        helper.setText(R.id.tv_restaurants_name, item.name);

        //绑定快慢标签
        bindSpeedMealView(helper, item);
        //设置标签数据
        ImageView iv_show_tag = helper.getView(R.id.iv_show_tag);
        TagFlowLayout tfl_goods_attrs_restaurants = helper.getView(R.id.tfl_goods_attrs_restaurants);
        // Cleared first because the row may be recycled and still hold tags from another
        // restaurant.
        tfl_goods_attrs_restaurants.removeAllViews();

        //默认单行
        if (item.isMultilayer) {
            // The arrow shows only for items already known to need more than one line; isUnfold
            // then picks the expanded or collapsed layout and the matching icon.
            iv_show_tag.setVisibility(View.VISIBLE);

            if (item.isUnfold) {
                //展开
                tfl_goods_attrs_restaurants.setMultilayer(true);
                iv_show_tag.setImageResource(R.mipmap.ic_unfold_tag_icon);
            } else {
                //收缩
                tfl_goods_attrs_restaurants.setMultilayer(false);
                iv_show_tag.setImageResource(R.mipmap.ic_shrink_tag_icon);
            }
        } else {
            iv_show_tag.setVisibility(View.GONE);
        }

        // The tag views are built per language by RestaurantManager, with the flow layout passed
        // in as the parent view.
        List<TextView> allTagList = getAllTagList(this.context, item, tfl_goods_attrs_restaurants);

        tfl_goods_attrs_restaurants.setAdapter(new TagAdapter<TextView>(allTagList) {

            // No tag is ever marked selected, and the click listener below returns false, so the
            // tags act as display only.
            @Override
            public boolean setSelected(int position, TextView t) {
                return false;
            }

            @Override
            public View getView(FlowLayout parent, int position, TextView t) {

                return t;
            }

        });
        tfl_goods_attrs_restaurants.setOnTagClickListener((view, position, parent) -> {


            return false;
        });


        tfl_goods_attrs_restaurants.setOnMultilayerListener(new FlowLayout.OnMultilayerListener() {
            @Override
            public void onIsMultilayerCallBack(boolean isMultilayer) {
                // Writes the measured result back onto the item, so the next bind of this item
                // shows or hides the arrow right away without waiting for a new measure.
                item.isMultilayer = isMultilayer;
                if (isMultilayer) {
                    iv_show_tag.setVisibility(View.VISIBLE);
                } else {
                    iv_show_tag.setVisibility(View.GONE);
                }
            }
        });
        // Toggles only while the arrow is visible; the new state is stored on the item, so it
        // persists when the row is recycled and rebound.
        helper.getView(R.id.iv_click_tag).setOnClickListener(view -> {
            //设置展开或隐藏
            if (iv_show_tag.getVisibility() == View.VISIBLE) {
                if (item.isUnfold) {
                    //展开变收起
                    tfl_goods_attrs_restaurants.setMultilayer(false);
                    iv_show_tag.setImageResource(R.mipmap.ic_shrink_tag_icon);

                    item.isUnfold = false;
                } else {
                    //收起变展开
                    tfl_goods_attrs_restaurants.setMultilayer(true);
                    iv_show_tag.setImageResource(R.mipmap.ic_unfold_tag_icon);

                    item.isUnfold = true;

                }

                // The height is reset to WRAP_CONTENT so the layout is measured again for the new
                // line count; the cast requires the flow layout's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tfl_goods_attrs_restaurants.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tfl_goods_attrs_restaurants.setLayoutParams(layoutParams);
            }

        });


        /**
         * 绑定商户营业状态
         */
        bindBusinessStateView(helper, item);
        //初始化评分view
        initScoreView(helper,item);

    }

    /**
     * @concise 绑定商户营业状态
     */
    protected void bindBusinessStateView(BaseViewHolder holder, RestaurantsBean restaurantsBean) {
        // Language is read again here rather than taken from the isEnglish field; both come from
        // the same CacheManager check.
        boolean isEnglish = CacheManager.isEnglishLanguage(this.context);
        RelativeLayout rl_restaurant_state = holder.getView(R.id.rl_restaurant_state);
        // A positive status is a forced state and takes priority over the closed and busy checks
        // below: 1 hides the bar, 2 shows the suspension with its reason and reopen day, and any
        // other positive value hides it.
        if (restaurantsBean.status > 0) {
            /**
             * 强制关店状态：status
             * 强制关店原因：close_reason
             */
            if (restaurantsBean.status == 1) {
                //商户正常营业
                rl_restaurant_state.setVisibility(View.GONE);
            } else if (restaurantsBean.status == 2) {
                //商户处于强制休息状态
                rl_restaurant_state.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_restaurant_state, this.context.getResources().getString(R.string.merchant_suspension_business));
                // Default month-day pattern, swapped for MM/dd when the language is English.
                String format = "MM\u6708dd\u65e5";
                if (CacheManager.isEnglishLanguage(context)) {
                    format = "MM/dd";
                }
                //停业说明文字下方的具体停业信息
                String time = DateUtils.convertTimeStampToPattern(restaurantsBean.close_reason.auto_open_day, format);
                // close_reason must be non-null when status is 2; its user reason and the
                // formatted reopen day fill the two placeholders of the string.
                holder.setText(R.id.tv_restaurant_infor, String.format(this.context.getResources().getString(R.string.merchant_start_business),
                        restaurantsBean.close_reason.reason_user, time));
            } else {
                rl_restaurant_state.setVisibility(View.GONE);
            }

        } else {

            // Closed today: the business hours are grouped per weekday, and today's group decides
            // between a later-delivery note and a closed-for-today note.
            if (restaurantsBean.closed == 1) {
                // 商铺当日不配送情况
                //获取商户营业时间列表
                List<List<RestaurantsBean.BussinessHours>> bussinessTimeList = RestaurantManager.getInstance().getBusinessTimeList(restaurantsBean.business_hours);

                //获取今天星期索引
                int todayWeekIndex = DateUtils.getTodayWeekIndex(FTApplication.getConfig().getServiceTimeZone()) - 1;
                //异常值检出
                if (todayWeekIndex >= bussinessTimeList.size()){
                    // With no entry for today, the state bar is hidden before returning.
                    rl_restaurant_state.setVisibility(View.GONE);
                    return;
                }
                // The week index from DateUtils is shifted down by one to index the list;
                // isDoBusiness returns a non-empty string when today still has business time, and
                // that string is put into the later-delivery message.
                String haveBusinessTime = RestaurantManager.getInstance().isDoBusiness(bussinessTimeList.get(todayWeekIndex));
                if (!TextUtils.isEmpty(haveBusinessTime)) {
                    //后续有营业时间安排商家
                    rl_restaurant_state.setVisibility(View.VISIBLE);
                    //时钟图标 中文显示
                    holder.getView(R.id.iv_restaurants_time).setVisibility(isEnglish ? View.GONE : View.VISIBLE);
                    holder.setText(R.id.tv_restaurant_state, this.context.getResources().getString(R.string.merchant_take_break));
                    holder.setText(R.id.tv_restaurant_infor, String.format(this.context.getResources().getString(R.string.merchant_distribution_later), haveBusinessTime));
                } else {
                    //后续没有营业时间安排，本日不进行配送
                    rl_restaurant_state.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_restaurant_state, this.context.getResources().getString(R.string.merchant_closed));
                    holder.setText(R.id.tv_restaurant_infor, this.context.getResources().getString(R.string.merchant_stop_distribution_today));
                }
            } else if (RestaurantManager.getInstance().isBusyWith(restaurantsBean)) {
                //商铺太忙，不能接单
                rl_restaurant_state.setVisibility(View.VISIBLE);
                // Reached only when the shop is not flagged closed, so the busy message never
                // replaces the closed messages.
                holder.setText(R.id.tv_restaurant_state, this.context.getResources().getString(R.string.merchant_be_busy_with));
                holder.setText(R.id.tv_restaurant_infor, this.context.getResources().getString(R.string.merchant_stop_distribution));
            } else {
                // Every path sets the bar's visibility because the row view may be recycled from a
                // restaurant that showed it.
                rl_restaurant_state.setVisibility(View.GONE);
            }
        }
    }


    /**
     * @concise 移除骨架屏
     */
    public void removeBroccoli() {
        // The flag is set first so any convert after this point skips skeleton creation; each
        // stored skeleton is removed and cleared, then the map is emptied so row views are no
        // longer held.
        successfulAcquisition = true;
        for (Map.Entry<View, Broccoli> entry : mViewPlaceholderManager.entrySet()) {
            Broccoli broccoli = entry.getValue();
            if (broccoli != null) {
                broccoli.removeAllPlaceholders();
                broccoli.clearAllPlaceholders();
            }
        }
        mViewPlaceholderManager.clear();
    }

    /**
     * @concise 初始化评分控件
     */
    private void initScoreView(BaseViewHolder holder,RestaurantsBean item){
        // Uses the base adapter's mContext; the rating is set and shown only when the language is
        // English.
        if (CacheManager.isEnglishLanguage(this.mContext)){
            ScoreView rate_view = holder.itemView.findViewById(R.id.rate_view);
            rate_view.setVisibility(View.VISIBLE);

            // Rounds to one decimal using US symbols, so the separator is a dot that
            // Double.valueOf can parse; e.g. a rate of 4.26 becomes "4.3" and then 4.3.
            rate_view.setScoreNumber(Double.valueOf(new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(item.rate)));
        }
    }
    /**
     * concise 获取标签数据
     * return list
     */
    protected List<TextView> getAllTagList(Context context, RestaurantsBean item, View view) {
       // Chooses RestaurantManager's English or default tag builder; both receive the same
       // context, item and parent view.
       return CacheManager.isEnglishLanguage(context) ? RestaurantManager.getInstance().getEnAllTags(context, item, view)
                : RestaurantManager.getInstance().getAllTags(context, item, view);
    }

    /**
     * 绑定快慢餐标记，视图取自最近一次convert的holder
     *
     * @param holder 复用类
     * @param item   餐厅实体
     */
    protected void bindSpeedMealView(BaseViewHolder holder, RestaurantsBean item) {
        //绑定快慢餐标签
        TextView tv_speed_meal_restaurants = helper.getView(R.id.tv_speed_meal_restaurants);

        // Level 3 and level 1 each get their own background and label; any other level hides the
        // tag, so a recycled row does not keep an old one.
        if (item.efficiency_level == 3) {
            //快餐
            tv_speed_meal_restaurants.setVisibility(View.VISIBLE);
            tv_speed_meal_restaurants.setBackground(getSpeedMealBGDrawable(context,R.mipmap.ic_quick_meal_restaurants,R.color.common_color_13c2c2));
            tv_speed_meal_restaurants.setText(context.getResources().getString(R.string.merchant_quick_meal));


        } else if (item.efficiency_level == 1) {
            //慢餐
            tv_speed_meal_restaurants.setVisibility(View.VISIBLE);
            tv_speed_meal_restaurants.setBackground(getSpeedMealBGDrawable(context,R.mipmap.ic_slow_meal_restaurants,R.color.common_color_FFAF16));
            tv_speed_meal_restaurants.setText(context.getResources().getString(R.string.merchant_slow_meal));

        } else {
            tv_speed_meal_restaurants.setVisibility(View.GONE);
        }
    }

    /**
     * @param iconId Drawable的id
     * @param colorId 英文版背景颜色id
     * @concise 获取快慢餐标签背景drawable
     */
    protected Drawable getSpeedMealBGDrawable(Context context,int iconId,int colorId){
        Drawable drawable;
        // English gets a 4dp rounded rectangle filled with colorId; otherwise the iconId drawable
        // is the whole background and colorId is ignored.
        if (isEnglish){
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(Utils.dip2px(context,4));
            shape.setColor(ContextCompat.getColor(context,colorId));
            drawable = shape;
        }else {
            drawable = ContextCompat.getDrawable(context,iconId);
        }

        return drawable;
    }

    public int getNowPosition() {
        // Position of the most recently bound row, not necessarily a visible or clicked one; this
        // throws if called before any convert.
        return helper.getLayoutPosition();
    }

    /**
     * concise 设置商品adapter
     */
    private void setGoodsAdapter(RecyclerView rv_goods_restaurant, RestaurantsBean item, String mPreferShippingType) {

        // Rows without goods ads hide the grid; otherwise a new three-column grid and goods
        // adapter are built on every bind of the row.
        if (item != null && item.ads != null && item.ads.goods != null && item.ads.goods.size() > 0) {

            rv_goods_restaurant.setHasFixedSize(true);
            // Nested scrolling and focus are turned off so the inner grid neither scrolls on its
            // own nor takes focus from the outer list.
            rv_goods_restaurant.setNestedScrollingEnabled(false);
            rv_goods_restaurant.setFocusable(false);


            rv_goods_restaurant.setLayoutManager(new GridLayoutManager(context, 3));
            RestaurantGoodsAdapter goodsAdapter = new RestaurantGoodsAdapter(context, item.ads.goods, item, mPreferShippingType, null);

            goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //跳转到商品详情界面
                    if (item != null) {
                        if (item.ads != null) {
                            if (item.ads.goods != null) {
                                // Bounds are checked again at click time against the current goods
                                // list; the bundle opens store details for this restaurant with
                                // the clicked goods id, auto-popup set to GOODS and the
                                // restaurant's trace id.
                                if (item.ads.goods.size() > position) {

                                    Bundle bundle = new Bundle();
                                    bundle.putInt("KEY_RESTAURANTS_ID", item.id);
                                    bundle.putInt("KEY_RESTAURANTS_GOODS_ID", item.ads.goods.get(position).id);
                                    bundle.putString("KEY_RESTAURANTS_AUTO_POPUP","GOODS");
                                    bundle.putString("KEY_STORE_TRACE_ID",item.rTraceId);
                                    StoreDetailsRouter.startStoreDetailsActivity(RestaurantsAdapter.this.context,bundle);
                                }
                            }
                        }
                    }
                }
            });


            rv_goods_restaurant.setAdapter(goodsAdapter);

            rv_goods_restaurant.setVisibility(View.VISIBLE);

        } else {
            rv_goods_restaurant.setVisibility(View.GONE);
        }
    }

    public boolean getSuccessfulAcquisition() {
        return successfulAcquisition;
    }

    /**
     * @concise 设置优惠券与区域数据并刷新列表
     */
    public void setCardBeanList(List<CouponsBean.CardBean> couponsBeanList, List<AreasBean> areasBeanList) {

        // Stores both lists and rebinds every row through notifyDataSetChanged.
        this.cardBeanList = couponsBeanList;

        this.areasBeanList = areasBeanList;

        notifyDataSetChanged();
    }

    /**
     * 从缓存刷新区域与优惠券数据
     */
    public void updataCardBeanList() {

        String areasBeanList = CacheManager.getAreasBeanList(this.context);

        String couponsBeanList = CacheManager.getCouponsBeanList(context);
        // Each list is parsed from its cached JSON string; an empty string yields an empty list,
        // so neither field is null after this call.
        if (!TextUtils.isEmpty(areasBeanList)) {
            this.areasBeanList = JsonParseUtils.parseArrayJson(areasBeanList,AreasBean.class);
        } else {
            this.areasBeanList = new ArrayList<>();
        }
        if (!TextUtils.isEmpty(couponsBeanList)) {
            this.cardBeanList = JsonParseUtils.parseArrayJson(couponsBeanList,CouponsBean.CardBean.class);
        } else {
            this.cardBeanList = new ArrayList<>();
        }

        notifyDataSetChanged();
    }

// setter and getter method

    public void setSuccessfulAcquisition(boolean successfulAcquisition) {
        // Setting this back to false lets convert create skeletons again for rows that have no
        // entry in the map.
        this.successfulAcquisition = successfulAcquisition;
    }

    public void setShowGoods(boolean showGoods) {
        // Does not rebind by itself; rows pick up the change on their next convert.
        this.showGoods = showGoods;
    }

}
