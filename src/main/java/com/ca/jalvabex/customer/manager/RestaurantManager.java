/*
 * Works out how a restaurant should be shown to the customer: whether it is suspended, closed for
 * today or busy (with an explanatory popup), which promotion tags appear and in what order,
 * whether a discount applies to a given shipping type, and how distance, delivery fee and share
 * links are worded. The class keeps no fields, so every result depends only on the arguments and
 * the global FTApplication config, and methods freely call getInstance() on one another. Tag
 * builders inflate layouts against the given parent without attaching them, so the caller must add
 * the returned views itself. Dialog, height and share-target helpers cast the Context to Activity,
 * so they need an Activity context.
 */
package com.ca.jalvabex.customer.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.changeCities.activity.ChangeCitiesActivity;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.manager.GoogleService.GoogleServiceManager;
import com.ca.jalvabex.customer.utils.Base64Utils;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.TimeZoneUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;
import com.library.share.content.ShareInforBean;
import com.mapbox.mapboxsdk.geometry.LatLng;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless helper; all data comes from RestaurantsBean fields and FTApplication.getConfig().
 */
public class RestaurantManager {

    /**
     * Returns a fresh object on every call rather than a shared one; this is harmless because the
     * class holds no state.
     */
    public static RestaurantManager getInstance(){
        return  new RestaurantManager();
    }


    /**
     * 根据时间戳判断
     *
     * @param bean 商家信息实体类
     * @return false 为没有忙碌，true 为忙碌中
     * @tip 注意后台无返回 则默认不忙碌
     */
    public boolean isBusyWith(RestaurantsBean bean) {
        // busy_time is turned into a 13-digit millisecond timestamp and compared with the current
        // time, so only a busy period ending in the future counts. If the value cannot be
        // converted, convertToDouble falls back to 0, which is never later than now, so the
        // merchant is treated as not busy.
        if (!TextUtils.isEmpty(bean.busy_time)
                && Utils.convertToDouble(DateUtils.getThirteenTimeStamp(bean.busy_time), 0) > System.currentTimeMillis()) {
            return true;
        }
        return false;
    }


    /**
     * 判断是否营业
     *
     * @return 今天之后的下一个营业开始时间，没有则为空字符串
     */
    public String isDoBusiness(List<RestaurantsBean.BussinessHours> bussinessHours) {
        // Returns the first slot whose start lies after the current clock time in the service time
        // zone, so the list is expected to be in ascending order. Example: at 14:30 with slots
        // starting 11:00 and 17:00 the result is "17:00"; at 18:00 it is "". A null or empty list
        // (a day with no hours) also gives "".
        if (bussinessHours != null && bussinessHours.size() != 0) {
            String serviceTimeZone = FTApplication.getConfig().getServiceTimeZone();
            String currentTimeHHmm = DateUtils.convertCurrentTimestampToHHmm(serviceTimeZone);
            // The current time is reduced to HH:mm and parsed back so that it goes through the
            // same conversion as the slot strings and only the time of day is compared.
            long currentTimeStamp = DateUtils.convertHHmmToTimestamp(currentTimeHHmm);
            for (RestaurantsBean.BussinessHours time : bussinessHours) {
                if (currentTimeStamp < DateUtils.convertHHmmToTimestamp(time.fromtime)) {
                    return time.fromtime;
                }
            }
        }
        return "";
    }

    /**
     * 用于将商家营业时间bean转成集合
     */
    public List<List<RestaurantsBean.BussinessHours>> getBusinessTimeList(RestaurantsBean.BusinessHoursBean bhBean) {
        // When bhBean is non-null the result always has exactly seven entries, one per day in
        // field order, and a day without hours becomes a null entry rather than being skipped.
        // This keeps list positions equal to day positions, which showRestaurantState relies on
        // when it indexes by weekday. A null bhBean gives an empty list.
        List<List<RestaurantsBean.BussinessHours>> times = new ArrayList<>();
        if (null != bhBean) {
            if (null != bhBean.dayOneHours && bhBean.dayOneHours.size() > 0) {
                List<RestaurantsBean.BussinessHours> dayOneHours = new ArrayList<>();
                for (RestaurantsBean.BusinessHoursBean.DayOneHoursBean bean : bhBean.dayOneHours) {
                    dayOneHours.add(new RestaurantsBean.BussinessHours(bean.fromtime, bean.totime));
                }
                times.add(dayOneHours);
            } else {
                // The null placeholder keeps the following days at their correct positions.
                times.add(null);
            }
            if (null != bhBean.dayTwoHours && bhBean.dayTwoHours.size() > 0) {
                List<RestaurantsBean.BussinessHours> dayTwoHours = new ArrayList<>();
                for (RestaurantsBean.BusinessHoursBean.DayTwoHoursBean bean : bhBean.dayTwoHours) {
                    dayTwoHours.add(new RestaurantsBean.BussinessHours(bean.fromtime, bean.totime));
                }
                times.add(dayTwoHours);
            } else {
                times.add(null);
            }
            if (null != bhBean.dayThreeHours && bhBean.dayThreeHours.size() > 0) {
                List<RestaurantsBean.BussinessHours> dayThreeHours = new ArrayList<>();
                for (RestaurantsBean.BusinessHoursBean.DayThreeHoursBean bean : bhBean.dayThreeHours) {
                    dayThreeHours.add(new RestaurantsBean.BussinessHours(bean.fromtime, bean.totime));
                }
                times.add(dayThreeHours);
            } else {
                times.add(null);
            }
            if (null != bhBean.dayFourHours && bhBean.dayFourHours.size() > 0) {
                List<RestaurantsBean.BussinessHours> dayFourHours = new ArrayList<>();
                for (RestaurantsBean.BusinessHoursBean.DayFourHoursBean bean : bhBean.dayFourHours) {
                    dayFourHours.add(new RestaurantsBean.BussinessHours(bean.fromtime, bean.totime));
                }
                times.add(dayFourHours);
            } else {
                times.add(null);
            }
            if (null != bhBean.dayFiveHours && bhBean.dayFiveHours.size() > 0) {
                List<RestaurantsBean.BussinessHours> dayFiveHours = new ArrayList<>();
                for (RestaurantsBean.BusinessHoursBean.DayFiveHoursBean bean : bhBean.dayFiveHours) {
                    dayFiveHours.add(new RestaurantsBean.BussinessHours(bean.fromtime, bean.totime));
                }
                times.add(dayFiveHours);
            } else {
                times.add(null);
            }
            if (null != bhBean.daySixHours && bhBean.daySixHours.size() > 0) {
                List<RestaurantsBean.BussinessHours> daySixHours = new ArrayList<>();
                for (RestaurantsBean.BusinessHoursBean.DaySixHoursBean bean : bhBean.daySixHours) {
                    daySixHours.add(new RestaurantsBean.BussinessHours(bean.fromtime, bean.totime));
                }
                times.add(daySixHours);
            } else {
                times.add(null);
            }
            if (null != bhBean.daySevenHours && bhBean.daySevenHours.size() > 0) {
                List<RestaurantsBean.BussinessHours> daySevenHours = new ArrayList<>();
                for (RestaurantsBean.BusinessHoursBean.DaySevenHoursBean bean : bhBean.daySevenHours) {
                    daySevenHours.add(new RestaurantsBean.BussinessHours(bean.fromtime, bean.totime));
                }
                times.add(daySevenHours);
            } else {
                times.add(null);
            }
        }
        return times;
    }


    /**
     * Returns the index of the first goods entry whose SKU equals the cart item's SKU, or -1 when
     * there is no match or the list is null or empty. generateSKU() is called before each
     * comparison so that cartGoods._sku is current; with an empty list it is never called.
     * TextUtils.equals treats two null SKUs as equal.
     */
    public int getPositionByGoodsListData(CartGoods cartGoods, ArrayList<GoodsDetailsBean> goodsList) {
        if (goodsList != null && goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                GoodsDetailsBean goodsDetailsBean = goodsList.get(i);
                cartGoods.generateSKU();
                String skuGoods = goodsDetailsBean.getSku();
                if (TextUtils.equals(skuGoods, cartGoods._sku)) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * 弹框提示 不展示缺货情况
     */
    public void showRestaurantState(Context context, RestaurantsBean item) {
        // The checks run in priority order and at most one dialog is shown: a positive status wins
        // first, then closed == 1, then the busy check. Among positive statuses only 2 produces a
        // dialog; other positive values show nothing.
        if (item.status > 0) {
            //暂停营业
            if (item.status == 2) {
                // The automatic reopening timestamp is formatted as month and day for the
                // suspension message, which also includes the reason text.
                String autoOpenDate = DateUtils.convertTimeStampToPattern(item.close_reason.auto_open_day, "MM月dd日");
                restaurantHintDialog(context, context.getResources().getString(R.string.merchant_suspension_business)
                        , String.format(context.getResources()
                                .getString(R.string.merchant_start_business)
                                , item.close_reason.reason_user, autoOpenDate));
            }
        } else if (item.closed == 1) {
            // The list has seven entries or none, so the empty check catches a missing
            // business_hours object.
            List<List<RestaurantsBean.BussinessHours>> timesList = getInstance().getBusinessTimeList(item.business_hours);
            if (timesList == null || timesList.isEmpty()) {
                return;
            }
            String serviceTimeZone = FTApplication.getConfig().getServiceTimeZone();
            // The weekday index from DateUtils is reduced by one before it is used as a position
            // in the seven-entry list.
            int dayOfWeek = DateUtils.getTodayWeekIndex(serviceTimeZone) - 1;

            // Guards against an index outside the list so that get() cannot throw.
            if (timesList.size() <= dayOfWeek) {
                return;
            }

            //从今天开始看，是否有营业的时间点  if 当前 序号之后
            String doTime = getInstance().isDoBusiness(timesList.get(dayOfWeek));
            if (!TextUtils.isEmpty(doTime)) {
                restaurantHintDialog(context, context.getResources().getString(R.string.merchant_take_break)
                        , String.format(context.getResources()
                                .getString(R.string.merchant_distribution_later), doTime));
            } else {
                restaurantHintDialog(context, context.getResources().getString(R.string.merchant_closed)
                        , context.getResources()
                                .getString(R.string.merchant_stop_distribution_today));
            }
        } else if (getInstance().isBusyWith(item)) {
            restaurantHintDialog(context
                    , context.getResources().getString(R.string.merchant_be_busy_with),
                    context.getResources()
                            .getString(R.string.merchant_stop_distribution));
        }
    }

    /**
     * When the config reports that this region's time zone differs, a two-button dialog names the
     * region. Confirm opens ChangeCitiesActivity and finishes the current Activity; cancel only
     * finishes it, so both choices leave the current screen.
     */
    public void differentTimeZoneWar(Context context, int regions_id) {
        if (!FTApplication.getConfig().timeZoneConsistency(regions_id)) {
            Dialog dialog = CusPopupDialog.show(context,
                    PopupDialogDto.createOneDescTwoButton(
                            String.format(context.getResources()
                                            .getString(R.string.dialogDesc_switchRegions)
                                    , TimeZoneUtils.getAreaName(context, regions_id)),
                            context.getResources()
                                    .getString(R.string.dialogDesc_manualSwitch),
                            context.getResources()
                                    .getString(R.string.dialogBtn_cancel)),
                    new PopupDialogListener() {

                        // Starting the city picker before finish() lets the new screen replace the
                        // current one.
                        @Override
                        public void onConfirmClickListener() {
                            Intent intent = new Intent(context, ChangeCitiesActivity.class);
                            context.startActivity(intent);
                            ((Activity) context).finish();
                        }

                        @Override
                        public void onCancelClickListener() {
                            ((Activity) context).finish();
                        }
                    });
            // The dialog is checked for null before use.
            if (dialog != null) {
                // Making the dialog non-cancelable removes the option of dismissing it with back,
                // so the user must pick one of the two buttons.
                dialog.setCancelable(false);
            }
        }
    }

    /**
     * 获取商家与用户距离
     */
    public String getDistance(Context context, RestaurantsBean item, String unit) {
        // The distance between the selected location and the restaurant is converted to the given
        // unit and then bucketed. Values in (0, 10] are rounded up, values above 10 show "more
        // than 10", and zero or negative show 1. Example: 3.2 becomes "4", 10 stays "10", 12.5
        // becomes "10" with the more-than wording, and 0 becomes "1".
        LatLng mCurrLoc = new LatLng(FTApplication.getConfig().getSelectedLatitude(), FTApplication.getConfig().getSelectedLongitude());
        LatLng mRestaurantLoc = new LatLng(item.latitude, item.longitude);
        double mGoogleDistance = GoogleServiceManager.getGoogleDistance(mCurrLoc, mRestaurantLoc);
        mGoogleDistance = Utils.formatDistance(mGoogleDistance, unit);
        String str, distance;
        if (mGoogleDistance > 0 && mGoogleDistance <= 10) {
            // Math.round on the ceiling yields a long, so the text reads "4" instead of "4.0".
            distance = String.valueOf(Math.round(Math.ceil(mGoogleDistance)));
            str = context.getString(R.string.restaurants_distanceLimited);
        } else if (mGoogleDistance > 10) {
            distance = String.valueOf(10);
            str = context.getString(R.string.restaurants_distanceMoreThan);
        } else {
            distance = String.valueOf(1);
            str = context.getString(R.string.restaurants_distanceLimited);
        }
        // The unit label shown comes from the config, not from the unit argument, which is used
        // only for the conversion above.
        return String.format(str, distance, FTApplication.getConfig().getDistanceUnit());
    }

    /**
     * 获取共享商家的优惠标签集合
     */
    public List<TextView> getSharedDeliveryAllTags(Context context, RestaurantsBean item, View parentView) {
        // Shared-delivery merchants get a shorter set: the shared automatic tags, the matching
        // tags, then the alias tags, with no rating or pick-up tag.
        List<TextView> tagsList = new ArrayList<>();
        if (item == null)
            return tagsList;
        tagsList.addAll(getSharedDeliveryAutomaticLabel(context, item, parentView));
        tagsList.addAll(getDiscTags(context, item, parentView));
        tagsList.addAll(getAllAliasTagsList(context, item, parentView));
        return tagsList;
    }

    /**
     * 获取排版后优惠标签集合
     */
    public List<TextView> getAllTags(Context context, RestaurantsBean item, View parentView) {
        // An empty list is returned for a null item; otherwise the order is rating, pick-up,
        // automatic, matching, description and alias tags.
        List<TextView> tagsList = new ArrayList<>();
        if (item == null) {
            return tagsList;
        }
        // 第一步，添加评分,只有英文UI不添加
        TextView tvTagRateView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_reduced_price_tag_rate_view, (ViewGroup) parentView, false);
        // The pattern always shows exactly one decimal, for example 4 becomes "4.0" and 4.67
        // becomes "4.7".
        DecimalFormat df = new DecimalFormat("0.0");
        tvTagRateView.setText(df.format(item.rate));
        tagsList.add(tvTagRateView);

        // 第二步，是否支持自取订单
        if (item.is_by_oneself == 1) {
            TextView tvOneselfView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_reduced_price_tag_oneself_view, (ViewGroup) parentView, false);
            tvOneselfView.setText(context.getResources().getString(R.string.merchant_pick_up));
            tagsList.add(tvOneselfView);
        }
        // 第三步，添加自动标签
        tagsList.addAll(getAutomaticLabel(context, item, parentView));

        // 第四步，添加匹配标签
        tagsList.addAll(getDiscTags(context, item, parentView));

        // 第五步，添加文案标签
        tagsList.addAll(getDescTags(context, item, parentView));

        // 第六步，添加Alias标签
        tagsList.addAll(getAllAliasTagsList(context, item, parentView));

        return tagsList;
    }

    //返回英文标签的圆角背景
    protected Drawable getEnglishTagBackground(Context context) {
        // A new drawable with 4dp corners is built on each call, so every tag gets its own
        // background object.
        GradientDrawable redDrawable = new GradientDrawable();
        redDrawable.setCornerRadius(Utils.dip2px(context, 4));
        redDrawable.setColor(ContextCompat.getColor(context, R.color.common_color_EDF7F7));//背景色
        return redDrawable;
    }

    /**
     * 获取英文UI排版后优惠标签集合
     */
    public List<TextView> getEnAllTags(Context context, RestaurantsBean item, View parentView) {
        // Uses the same order as getAllTags minus the rating tag, then gives every tag the same
        // look, replacing each layout's own background, colour, padding and size.
        List<TextView> tagsList = new ArrayList<>();
        if (item == null) {
            return tagsList;
        }
        // 是否支持自取订单
        if (item.is_by_oneself == 1) {
            TextView tvOneselfView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_reduced_price_tag_oneself_view, (ViewGroup) parentView, false);
            tvOneselfView.setText(context.getResources().getString(R.string.merchant_pick_up));
            tagsList.add(tvOneselfView);
        }

        // 添加自动标签
        tagsList.addAll(getAutomaticLabel(context, item, parentView));
        // 添加匹配标签
        tagsList.addAll(getDiscTags(context, item, parentView));
        // 添加文案标签
        tagsList.addAll(getDescTags(context, item, parentView));
        // 添加Alias标签
        tagsList.addAll(getAllAliasTagsList(context, item, parentView));
        for (TextView textView : tagsList) {
            textView.setBackground(getEnglishTagBackground(context));
            textView.setTextColor(ContextCompat.getColor(context, R.color.common_color_13c2c2));
            textView.setPadding(Utils.dip2px(7), Utils.dip2px(4), Utils.dip2px(7), Utils.dip2px(4));
            // Layout params exist here because each tag was inflated against parentView as root;
            // this assumes parentView is a non-null ViewGroup.
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textView.setLayoutParams(params);
        }
        return tagsList;
    }

    /***
     * 文案标签
     */
    private List<TextView> getDescTags(Context context, RestaurantsBean item, View parentView) {
        // A view is inflated for every entry, but only entries with a non-empty title are kept, so
        // untitled entries add nothing.
        List<TextView> tagList = new ArrayList<>();
        List<RestaurantsBean.DescTagsBean> descTags = item.desc_tags;
        if (descTags != null && !descTags.isEmpty()) {
            for (RestaurantsBean.DescTagsBean descTag : descTags) {
                TextView tvDescView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_reduced_price_tag_normal_view, (ViewGroup) parentView, false);
                if (!TextUtils.isEmpty(descTag.title)) {
                    tvDescView.setText(descTag.title);
                    tagList.add(tvDescView);
                }
            }
        }
        return tagList;
    }

    /**
     * 匹配标签
     */
    private List<TextView> getDiscTags(Context context, RestaurantsBean item, View parentView) {
        List<TextView> tagList = new ArrayList<>();
        ArrayList<RestaurantsBean.DiscTagsBean> discTags = item.disc_tags;
        // ReducedPriceManager turns the raw discount tags into display strings; a null or empty
        // result adds no tags.
        ArrayList<String> strings = ReducedPriceManager.INSTANCE.convertCustomShortTag(discTags);
        if (strings != null && !strings.isEmpty()) {
            for (String string : strings) {
                TextView tvDiscView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_reduced_price_tag_normal_view, (ViewGroup) parentView, false);
                tvDiscView.setText(string);
                tagList.add(tvDiscView);
            }
        }
        return tagList;
    }


    /**
     * 获取共享主单的优惠标签
     */
    private List<TextView> getSharedDeliveryAutomaticLabel(Context context, RestaurantsBean item, View parentView) {
        // Builds the tags in this order: full-store discount, new-user discount, then two-step
        // reductions. The full-store check goes through isMenuDiscount(item, preferShippingType),
        // which ignores the shipping type for shared merchants. The new-user and two-step tags
        // here are not filtered by their shipping-type lists.
        List<TextView> automaticTagList = new ArrayList<>();
        if (getInstance().isMenuDiscount(item, item.preferShippingType)) {
            // 1.全场满减
            String tag = ReducedPriceManager.INSTANCE.convertRestaurantsListFullDiscountTag(context, item.disc_off_rules.off, item.off_shipping_types);
            TextView tvFullReductionView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_reduced_price_tag_normal_view, (ViewGroup) parentView, false);
            tvFullReductionView.setText(tag);
            automaticTagList.add(tvFullReductionView);
        }

        // 2.新用户优惠
        String disc_newbie_rules = item.disc_newbie_rules;
        // disc_newbie_rules must be numeric text, and a tag is shown only when it parses above
        // zero, for example "5" shows a tag while "0" does not.
        if (!TextUtils.isEmpty(disc_newbie_rules) && Double.parseDouble(disc_newbie_rules) > 0) {
            TextView tvFirstOrderView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_reduced_price_tag_normal_view, (ViewGroup) parentView, false);
            String tag = ReducedPriceManager.INSTANCE.convertFirstOrderTag(context, disc_newbie_rules);
            tvFirstOrderView.setText(tag);
            automaticTagList.add(tvFirstOrderView);
        }

        // 3.两次满减
        double[] disc_special_rules = item.disc_special_rules;
        // Each string from the two-step rules becomes its own tag with the reduction layout.
        if (disc_special_rules != null && disc_special_rules.length > 0) {
            ArrayList<String> reducedPrice = ReducedPriceManager.INSTANCE.convertTwoReducedPriceTags(context, disc_special_rules);

            for (String string : reducedPrice) {
                TextView tvReductionView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_reduced_price_tag_reduction_view, (ViewGroup) parentView, false);
                tvReductionView.setText(string);
                automaticTagList.add(tvReductionView);
            }
        }

        return automaticTagList;
    }

    /**
     * 自动标签 按照业务顺序添加：
     * 1.新用户优惠；2.全场满减；3.两次满减；4.自取满减
     */
    private List<TextView> getAutomaticLabel(Context context, RestaurantsBean item, View parentView) {
        // Each promotion here needs both valid rules and a non-empty shipping-type list of its
        // own; an empty list hides that promotion even when its rules are set.
        List<TextView> automaticTagList = new ArrayList<>();

        // 1.新用户优惠
        String disc_newbie_rules = item.disc_newbie_rules;
        if (!TextUtils.isEmpty(disc_newbie_rules) && Double.parseDouble(disc_newbie_rules) > 0 && isOffAvailable(item.newbie_shipping_types)) {
            // The new-user tag uses its own first-order layout, unlike the shared-delivery
            // variant, which uses the normal layout.
            TextView tvFirstOrderView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_reduced_price_tag_first_order_view, (ViewGroup) parentView, false);
            String tag = ReducedPriceManager.INSTANCE.convertFirstOrderTag(context, disc_newbie_rules);
            tvFirstOrderView.setText(tag);
            automaticTagList.add(tvFirstOrderView);
        }

        // 2.全场满减
        if (getInstance().isMenuDiscount(item.disc_off_rules) && isOffAvailable(item.off_shipping_types)) {
            String tag = ReducedPriceManager.INSTANCE.convertRestaurantsListFullDiscountTag(context, item.disc_off_rules.off, item.off_shipping_types);
            TextView tvFullReductionView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_reduced_price_tag_normal_view, (ViewGroup) parentView, false);

            tvFullReductionView.setText(tag);
            automaticTagList.add(tvFullReductionView);
        }

        // 3.两次满减
        double[] disc_special_rules = item.disc_special_rules;
        if (disc_special_rules != null && disc_special_rules.length > 0 && isOffAvailable(item.special_shipping_types)) {
            ArrayList<String> reducedPrice = ReducedPriceManager.INSTANCE.convertTwoReducedPriceTags(context, disc_special_rules);
            // A null list from the converter is skipped, so no reduction tags are added.
            if (reducedPrice != null) {
                for (String string : reducedPrice) {
                    TextView tvReductionView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_reduced_price_tag_reduction_view, (ViewGroup) parentView, false);
                    tvReductionView.setText(string);
                    automaticTagList.add(tvReductionView);
                }
            }
        }

        // 4.自取满减
        RestaurantsBean.DiscSelfRulesBean disc_byself_rules = item.disc_byself_rules;
        // Pick-up discounts use the same (0, 100] range check on the level.
        if (isSelfDiscount(disc_byself_rules) && isOffAvailable(item.byself_shipping_types)) {
            String tag = ReducedPriceManager.INSTANCE.convertRestaurantsListSelfDiscountTag(context, disc_byself_rules.off);
            TextView tvSelfOrderView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_reduced_price_tag_normal_view, (ViewGroup) parentView, false);
            tvSelfOrderView.setText(tag);
            automaticTagList.add(tvSelfOrderView);
        }

        return automaticTagList;
    }

    /**
     * 获取商家所有优惠的关联标签
     */
    private List<TextView> getAllAliasTagsList(Context context, RestaurantsBean item, View parentView) {
        // Alias titles are collected in a fixed order: full-store, new-user, two-step, then
        // pick-up; null lists add nothing.
        List<TextView> tagList = new ArrayList<>();

        List<RestaurantsBean.AliasBean> off_alias = item.disc_off_alias;
        tagList.addAll(getAliasTagsList(context, parentView, off_alias));

        List<RestaurantsBean.AliasBean> disc_newbie_alias = item.disc_newbie_alias;
        tagList.addAll(getAliasTagsList(context, parentView, disc_newbie_alias));

        List<RestaurantsBean.AliasBean> disc_special_alias = item.disc_special_alias;
        tagList.addAll(getAliasTagsList(context, parentView, disc_special_alias));

        List<RestaurantsBean.AliasBean> disc_byself_alias = item.disc_byself_alias;
        tagList.addAll(getAliasTagsList(context, parentView, disc_byself_alias));

        return tagList;
    }

    /**
     * 招牌活动标签，跳过没有标题的项
     */
    private List<TextView> getAliasTagsList(Context context, View parentView, List<RestaurantsBean.AliasBean> aliasBeanList) {
        // Entries with an empty title are skipped before any view is inflated.
        List<TextView> tagList = new ArrayList<>();
        if (aliasBeanList != null && !aliasBeanList.isEmpty()) {
            for (RestaurantsBean.AliasBean alias : aliasBeanList) {
                if (!TextUtils.isEmpty(alias.title)) {
                    TextView tvAliasTagView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_reduced_price_tag_normal_view, (ViewGroup) parentView, false);
                    tvAliasTagView.setText(alias.title);
                    tagList.add(tvAliasTagView);
                }
            }
        }
        return tagList;
    }

    /**
     * 优惠是否有可用的配送方式
     */
    public boolean isOffAvailable(List<String> newbie_shipping_types) {
        // Only checks that the list has at least one entry, not which shipping types it contains;
        // the same check serves every promotion type despite the parameter name.
        return newbie_shipping_types != null && newbie_shipping_types.size() > 0;
    }

    /**
     * 判断是否有全场满减
     */
    public boolean isMenuDiscount(RestaurantsBean.DiscOffRules mRestaurantsBean) {
        // The level must lie in (0, 100]; for example 0 or 120 count as no discount.
        return mRestaurantsBean != null && mRestaurantsBean.off > 0 && mRestaurantsBean.off <= 100;
    }

    /**
     * 判断是否有全场满减
     */
    public boolean isMenuDiscount(RestaurantsBean item, String shippingType) {
        // Shared merchants only need valid rules and a non-empty type list. Other merchants also
        // need the given shippingType to appear in off_shipping_types.
        if (item != null && item.disc_off_rules != null && item.off_shipping_types != null && !item.off_shipping_types.isEmpty()) {
            if (getInstance().isSharedDeliveryRestaurant(item)) {
                //共享商家不分主单子单，任意的配送方式拥有此类商品优惠即可
                return item.disc_off_rules.off > 0 && item.disc_off_rules.off <= 100;
            } else {
                return item.disc_off_rules != null && item.disc_off_rules.off > 0 && item.disc_off_rules.off <= 100 && item.off_shipping_types.contains(shippingType);
            }
        }
        return false;
    }

    /**
     * 判断是否有新用户优惠
     */
    public boolean isNewbieDiscount(RestaurantsBean item, String shippingType) {
        // Any non-blank rule string counts here, with no numeric check, so "0" counts as present
        // while "  " does not.
        if (item != null && item.disc_newbie_rules != null && item.newbie_shipping_types != null && !item.newbie_shipping_types.isEmpty()) {
            if (getInstance().isSharedDeliveryRestaurant(item)) {
                //共享商家不分主单子单，任意的配送方式拥有此类商品优惠即可
                return item.disc_newbie_rules.trim().length() > 0;
            } else {
                return item.disc_newbie_rules != null && item.disc_newbie_rules.trim().length() > 0 && item.newbie_shipping_types.contains(shippingType);
            }
        }
        return false;
    }

    /**
     * 判断是否有特殊满减(两次满减)
     */
    public boolean isSpecialDiscount(RestaurantsBean item, String shippingType) {
        // A non-empty rules array is enough for shared merchants; others also need a shipping-type
        // match.
        if (item != null && item.disc_special_rules != null && item.special_shipping_types != null && !item.special_shipping_types.isEmpty()) {
            if (getInstance().isSharedDeliveryRestaurant(item)) {
                //共享商家不分主单子单，任意的配送方式拥有此类商品优惠即可
                return item.disc_special_rules.length > 0;
            } else {
                return item.disc_special_rules != null && item.disc_special_rules.length > 0 && item.special_shipping_types.contains(shippingType);
            }
        }
        return false;
    }

    /**
     * 判断是否有自取满减
     */
    public boolean isSelfDiscount(RestaurantsBean.DiscSelfRulesBean mRestaurantsBean) {
        return mRestaurantsBean != null && mRestaurantsBean.off > 0 && mRestaurantsBean.off <= 100;
    }

    /**
     * Applies the same (0, 100] rule as the bean overloads, for callers that hold only the level.
     */
    public boolean isMenuDiscountFromInt(int offLevel){
        return offLevel > 0 && offLevel <= 100 ;
    }
    public boolean isSelfDiscount(int offLevel) {
        return offLevel > 0 && offLevel <= 100;
    }

    /**
     * 判断是否有自取满减
     */
    public boolean isSelfDiscount(RestaurantsBean item, String shippingType) {
        // Same pattern as the other shipping-type checks, applied to pick-up rules and
        // byself_shipping_types.
        if (item != null && item.disc_byself_rules != null && item.byself_shipping_types != null && !item.byself_shipping_types.isEmpty()) {
            if (getInstance().isSharedDeliveryRestaurant(item)) {
                //共享商家不分主单子单，任意的配送方式拥有此类商品优惠即可
                return item.disc_byself_rules.off > 0 && item.disc_byself_rules.off <= 100;
            } else {
                return item.disc_byself_rules != null && item.disc_byself_rules.off > 0 && item.disc_byself_rules.off <= 100 && item.byself_shipping_types.contains(shippingType);
            }
        }
        return false;
    }

    /**
     * 判断是否展示全场满减标签
     */
    public boolean isShowMenuDiscount(RestaurantsBean item) {
        // list_style 3 hides the full-store tag whatever the rules say.
        return item != null && item.list_style != 3 && isMenuDiscount(item, item.preferShippingType);
    }

    /**
     * 商家仅支持自取
     */
    public boolean isOnlySupportByOneself(RestaurantsBean restaurantsBean) {
        // True only when delivery and next-day delivery are both off and pick-up is on.
        return restaurantsBean != null && restaurantsBean.carry_out == 0 && restaurantsBean.is_next_day == 0
                && restaurantsBean.is_by_oneself == 1;
    }

    /**
     * 商家休息时的弹框
     */
    private void restaurantHintDialog(Context context, String title, String content) {
        // Skips the dialog when the Activity is already finishing so it is not shown on a window
        // that is going away. The null listener means the single button only acknowledges.
        if (((Activity) context).isFinishing()) {
            return;
        }
        CusPopupDialog.show(context, PopupDialogDto.createOneTitleOneDescOneButtonRestaurant(title,
                content, context.getResources().getString(R.string.dialogBtn_iSee)), null);
    }

    /**
     * 超出配送范围时的弹框
     */
    public void restaurantBeyondDeliveryDialog(Context context) {
        // Uses the same finishing guard as restaurantHintDialog before showing the out-of-range
        // message.
        if (((Activity) context).isFinishing()) {
            return;
        }
        CusPopupDialog.show(context, PopupDialogDto.createOneDescOneButtonRestaurantBeyondDelivery(),
                null);
    }

    /**
     * Builds a share link whose state parameter is Base64-encoded JSON holding appid, shippingType
     * and a hash route to the store or the goods item. Shared merchants get "-" plus their sn
     * appended to the id, for example id 12, sn A7 and goods 5 give
     * "#/shopping/restaurants/12-A7/goods/5". restaurantsBean must be non-null, because
     * preferShippingType is later read from it without a check.
     */
    public ShareInforBean getShareInforBean(Context context, RestaurantsBean restaurantsBean, GoodsDetailsBean item, boolean isShop) {
        // 分享地址：state=base64(json)，json包含 appid、shippingType、tab
        String bulkSn = "";
        if (isSharedDeliveryRestaurant(restaurantsBean)) {
            bulkSn = "-"+restaurantsBean.bulk_delivery.sn;
        }

        String title = "";
        String desc = "";
        String imageUrl = "";
        String tabStr = "";

        if (isShop) {
            if (restaurantsBean != null) {
                tabStr = "#/shopping/restaurants/" + restaurantsBean.id+bulkSn;
                title = restaurantsBean.name;
                desc = context.getResources().getString(R.string.share_restaurantContent);
                imageUrl = RequestUtils.assembleImageUrl(restaurantsBean.photo);
            }
        } else {
            // When sharing a goods item and either bean is null, the route, title, description and
            // image stay empty strings.
            if (restaurantsBean != null && item != null) {
                tabStr = "#/shopping/restaurants/" + restaurantsBean.id+bulkSn + "/goods/" + item.id;
                title = item.name;
                desc = context.getResources().getString(R.string.share_restaurantGoodsContent);
                imageUrl = RequestUtils.assembleImageUrl(item.photo);
            }
        }

        LogUtils.d("分享", imageUrl.toString());

        Map<String, Object> map = new HashMap<>();
        map.put("appid", FTApplication.getConfig().getAppid());
        map.put("shippingType", restaurantsBean.preferShippingType);
        map.put("tab", tabStr);
        String json = JsonParseUtils.parseMapToJson(map);
        LogUtils.d("分享", json.toString());

        // The whole JSON is encoded so it can be carried as a single query value after the
        // configured JS URL.
        json = Base64Utils.encryptionBase64(json);
        String urlStr = FTApplication.getConfig().getJsurl() + "?state=" + json;

        ShareInforBean inforBean = new ShareInforBean("webpage", imageUrl, title, desc, "", urlStr);
        return inforBean;
    }

    /**
     * 配送距离与配送费文案，有配送费优惠时同时展示优惠后的价格
     */
    public static Spanned getMinShippingCostString(Context context, String distance, double rateOfExchangeForPlatform, double discountedPrice) {
        // The fee after discount is the base fee minus discountedPrice, floored at 0. Example:
        // base 5 and discount 2 give 3, and a discount of 7 gives 0. With a positive discount the
        // string shows both the original and the reduced fee; otherwise it shows only the
        // original. Html.fromHtml renders markup inside those resource strings.
        String distanceStr = distance + FTApplication.getConfig().getDistanceUnit();

        //开始配送费
        String currencySymbol = FTApplication.getConfig().getPriceUnit();
        // Numbers are formatted with the default locale's NumberFormat, so grouping and the
        // decimal mark follow the device locale.
        String costStr = NumberFormat.getInstance().format(rateOfExchangeForPlatform);

        double decreaseCost = rateOfExchangeForPlatform - discountedPrice;
        String costBack = NumberFormat.getInstance().format(decreaseCost < 0 ? 0 : decreaseCost);
        costBack = currencySymbol + costBack;

        //判断是否有配送费优惠
        if (discountedPrice > 0) {
            return Html.fromHtml(String.format(context.getResources()
                            .getString(R.string.restaurants_deliveryFee_reduceCoupons),
                    distanceStr,
                    currencySymbol + costStr, costBack));
        } else {
            return Html.fromHtml(String.format(context.getResources()
                            .getString(R.string.restaurants_deliveryFee),
                    distanceStr,
                    currencySymbol + costStr));
        }

    }

    /**
     * 固定最小高度
     *
     * @return 默认最小高度
     */
    public int getMinitHeight(Context context, Boolean hasSharedDeliveryFrameLayout) {
        // Height is the status bar height plus 110dp, plus 35dp when a shared-delivery bar is
        // present. Example at density 3 with a 60px status bar: 60 + 330 + 105 = 495px. The
        // Boolean argument is unboxed, so it must not be null.
        int sharedDeliveryHeight = 0;
        if (hasSharedDeliveryFrameLayout) {
            sharedDeliveryHeight = Utils.dip2px(context, 35f);
        }
        return (int) (NotchTools.getFullScreenTools().getStatusHeight(((Activity) context).getWindow()) + Utils.dip2px(context, 110f) + sharedDeliveryHeight);
    }

    /**
     * 是不是共享商家
     */
    public boolean isSharedDeliveryRestaurant(RestaurantsBean item) {
        // A merchant counts as shared only when bulk_delivery exists and carries a non-empty sn;
        // every other shared-delivery check builds on this one.
        return item != null && item.bulk_delivery != null && !TextUtils.isEmpty(item.bulk_delivery.sn);
    }

    public boolean isSharedDeliveryRestaurantFixedAddress(RestaurantsBean item) {
        // Only the first target area decides: area_type 0 here, and 1 in the next method.
        return isSharedDeliveryRestaurant(item) && item.bulk_delivery.bulk_target_areas != null && item.bulk_delivery.bulk_target_areas.size() > 0 && item.bulk_delivery.bulk_target_areas.get(0).area_type == 0;
    }

    public boolean isSharedDeliveryRestaurantDeliveryArea(RestaurantsBean item) {
        return isSharedDeliveryRestaurant(item) && item.bulk_delivery.bulk_target_areas != null && item.bulk_delivery.bulk_target_areas.size() > 0 && item.bulk_delivery.bulk_target_areas.get(0).area_type == 1;
    }

    /**
     * 是否是有效的状态
     */
    public boolean isSharedDeliveryNotEnded(RestaurantsBean item) {
        // Status 0 is the only state treated as still running.
        return isSharedDeliveryRestaurant(item) && item.bulk_delivery.status == 0;
    }

    /**
     * 是否是无效的状态
     */
    public boolean isSharedDeliveryEndedOrSoldOut(RestaurantsBean item) {
        // Statuses 1, 2, -1 and -2 count as ended or sold out; any other non-zero status matches
        // neither this nor the not-ended check.
        return isSharedDeliveryRestaurant(item) && (item.bulk_delivery.status == 1 || item.bulk_delivery.status == 2 || item.bulk_delivery.status == -1 || item.bulk_delivery.status == -2);
    }

    /**
     * 获取customCartView按钮名称
     */
    public String getCusCartBtnName(Context context, RestaurantsBean item) {
        // Maps status to the cart button text: 1 means ended, 2 or -1 sold out, -2 not available;
        // any other status, or a non-shared merchant, gives "".
        if (isSharedDeliveryRestaurant(item)) {
            if (item.bulk_delivery.status == 1) {
                return context.getResources().getString(R.string.sharedDelivery_endedInfo);
            } else if (item.bulk_delivery.status == 2 || item.bulk_delivery.status == -1) {
                return context.getResources().getString(R.string.sharedDelivery_soldOutInfo);
            } else if (item.bulk_delivery.status == -2) {
                return context.getResources().getString(R.string.sharedDelivery_notAvalibe);
            }
        }
        return "";
    }

    public String getDeliveryMissionSn(String sn) {
        // Produces the same "-sn" suffix used in share links, for example "A7" gives "-A7", while
        // null or empty gives "".
        return !TextUtils.isEmpty(sn) ? "-" + sn : "";
    }
}
