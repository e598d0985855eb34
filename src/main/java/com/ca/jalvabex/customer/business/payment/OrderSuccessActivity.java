/*
 * Shows the confirmation screen after an order is placed or paid, built from the OrderDetailsModel
 * passed in the launching intent. initData fills the price, order number and time texts, branching
 * on shipping_type. It then starts network requests for integral activities and ads, plus a
 * red-envelope notify whose callbacks either open the member subscription screen or may prompt for
 * notification permission. Ad responses become Group or banner views appended to llAdsLayout, and
 * the view-order button finishes the other activities and posts tab events. Every later step reads
 * the orderDetailsBean field that initData sets.
 */
package com.ca.jalvabex.customer.business.payment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import ca.jalvabex.android.widgets.bgabanner.BGABanner;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.BaseActivity;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.IntegralActivitiesBean;
import com.ca.jalvabex.customer.bean.ListTemplate.GroupBean;
import com.ca.jalvabex.customer.bean.AdsBean;
import com.ca.jalvabex.customer.bean.ListTemplate.OrderBannerBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.business.gioTracker.BannerTracker;
import com.ca.jalvabex.customer.business.subscribe.activity.SubscribeActivity;
import com.ca.jalvabex.customer.events.ChangeToUnderwayEvent;
import com.ca.jalvabex.customer.events.MainTagChangeEvent;
import com.ca.jalvabex.customer.events.OrderListEvent;
import com.ca.jalvabex.customer.manager.ActivityManager;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.manager.RedenvelopManager;
import com.ca.jalvabex.customer.manager.ReducedPriceManager;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.GlideUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.Logger;
import com.ca.jalvabex.customer.utils.PictureUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.PushPermissionDialog;
import com.google.gson.Gson;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.builder.GetBuilder;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;

/**
 * State below is filled in initView and initData, then read later by the network callbacks and the
 * click handler.
 */
public class OrderSuccessActivity extends BaseActivity {
    /**
     * Order taken from the intent model; stays null when the model has none, which several helpers
     * check before reading it.
     */
    private OrderDetailsBean orderDetailsBean;
    private TextView tvAppointTimeSlot;
    private TextView tvAppointTimeSlot2;
    private LinearLayout llAdsLayout;
    /**
     * Set once SubscribeActivity is launched. checkAndStartMemberSubscribe is reached both from
     * the end of initData and from the red-envelope success callback, so without this flag a
     * successful notify would open the subscription screen twice.
     */
    private boolean memberSubscribeStarted;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_order_success;
    }

    @Override
    protected void initView() {
        llAdsLayout = findViewById(R.id.ll_ads_layout_order_success);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        // Without the model nothing is filled or requested, and the screen keeps its layout
        // defaults.
        OrderDetailsModel orderModel = (OrderDetailsModel) getIntent().getParcelableExtra("KEY_ORDER_MODEL_DATA");
        if (orderModel == null) {
            return;
        }
        //刷新订单列表
        EventBus.getDefault().post(new OrderListEvent(null, -1));
        orderDetailsBean = orderModel.orderDetailsBean;
        // Integral activities are fetched only for a positive price, since the points shown later
        // are price times a multiple and would be zero.
        if (orderDetailsBean != null && orderDetailsBean.price > 0) {
            requestIntegralActivities();
        }
        //红包相关
        RedenvelopManager.getInstance().requestNotify(this, "OrderCreated", new RedenvelopManager.ShowRedenvelopListener() {
            @Override
            public void onSuccessed(String json) {
                //启动续付会员检测
                checkAndStartMemberSubscribe();
            }

            @Override
            public void failed() {
                //触发app权限弹窗检测
                showNotification();
            }
        });
        //设置支付宝活动减免
        setAlipayActivitiesDiscount();
        TextView tvDiscountPrice = findViewById(R.id.tv_discount_price_payment_success);
        //breaks模式 不需要显示下单成功文案
        if (20 == orderDetailsBean.shipping_type) {
            tvDiscountPrice.setText(context.getString(R.string.paymentSuccess_payment));
        } else {
            String text = context.getString(R.string.payment_create_order_success);
            // Sum of all reductions on the order as computed by ReducedPriceManager. Only a
            // positive sum adds the discount clause: for example, 3.5 goes through
            // Utils.roundScale2ToString, is prefixed with the configured price unit and is
            // formatted into payment_success_discount.
            double discountedPrice = ReducedPriceManager.INSTANCE.getAllDiscountedTotalPrice(orderDetailsBean);
            if (discountedPrice > 0) {
                String price = FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(discountedPrice);
                text += String.format(context.getString(R.string.payment_success_discount), price);
            }
            // The combined text is parsed as HTML, so markup in either string resource is rendered
            // rather than shown literally.
            tvDiscountPrice.setText(Html.fromHtml(text));
        }
        TextView tvOrderSN = findViewById(R.id.tv_order_sn_payment_success);
        // Shipping type 20 replaces the order number line with a fixed freight message instead of
        // showing sn.
        if (20 == orderDetailsBean.shipping_type) {
            tvOrderSN.setText(getString(R.string.paymentSuccess_breaksFreight));
        } else {
            tvOrderSN.setText(getString(R.string.payment_success_order_sn) + "  " + orderDetailsBean.sn);
        }
        tvAppointTimeSlot = findViewById(R.id.tv_appoint_time_payment_success);
        tvAppointTimeSlot2 = findViewById(R.id.tv_appoint_time_2_payment_success);
        // Type 4 fills both time views, type 20 leaves both untouched, and every other type shows
        // a single slot line and hides the second view.
        if (4 == orderDetailsBean.shipping_type) {
            //自取时间新增30分钟取餐时间
            processTakeDeliveryAppointTimeSlot();
        } else if (20 != orderDetailsBean.shipping_type) {
            Spanned appointTimeSlot = processAppointTimeSlot(orderDetailsBean);
            tvAppointTimeSlot2.setVisibility(View.GONE);
            tvAppointTimeSlot.setText(appointTimeSlot);
        }

        View vLine = findViewById(R.id.v_line_order_success);
        TextView tvViewOrder = findViewById(R.id.tv_view_order_payment_success);
        tvViewOrder.setOnClickListener(this);
        // For type 20 the divider is hidden and the button text follows isRenewMember, matching
        // the two type 20 branches in onNotFastClickCallBack.
        if (orderDetailsBean != null && orderDetailsBean.shipping_type == 20) {
            vLine.setVisibility(View.GONE);
            if (orderDetailsBean.isRenewMember) {
                tvViewOrder.setText(context.getString(R.string.paymentSuccess_backToAccount));
            } else {
                tvViewOrder.setText(context.getString(R.string.paymentSuccess_jumpPage));
            }
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
        // Runs after the views above are filled. The subscription check here runs whatever the
        // red-envelope result, and the started flag stops a second launch from the success
        // callback.
        requestAds();
        checkAndStartMemberSubscribe();
    }

    /**
     * Shows an extra discount row only when flash_message converts to a positive number. For
     * example, "2.5" displays the price unit followed by 2.5, while empty text, or anything
     * converting to zero or less, keeps the row hidden.
     */
    private void setAlipayActivitiesDiscount() {
        if (orderDetailsBean == null) {
            return;
        }
        String flashMessage = orderDetailsBean.flash_message;
        if (TextUtils.isEmpty(flashMessage)) {
            return;
        }
        double discount = Utils.convertToDouble(flashMessage, 0);
        if (discount <= 0) {
            return;
        }
        LinearLayout layout = findViewById(R.id.ll_alipay_activities_discount_layout);
        TextView tvDiscount = findViewById(R.id.tv_alipay_activities_discount);
        layout.setVisibility(View.VISIBLE);
        tvDiscount.setText(FTApplication.getConfig().getPriceUnit() + discount);
    }

    /**
     * Launches SubscribeActivity at most once, and only when prime_price is positive and pay_type
     * is 2, 8 or 9. The bundle carries the order id and the payment method id forwarded from this
     * activity's own intent.
     */
    private void checkAndStartMemberSubscribe() {
        if (orderDetailsBean == null) {
            return;
        }
        //会员价相应提示
        String prime_price = orderDetailsBean.prime_price;
        if (TextUtils.isEmpty(prime_price) || Utils.convertToDouble(prime_price, 0) <= 0) {
            return;
        }
        //仅以下支付方式启动会员续付
        if (orderDetailsBean.pay_type != 2
                && orderDetailsBean.pay_type != 9
                && orderDetailsBean.pay_type != 8) {
            return;
        }
        //启动续付会员检测
        if (memberSubscribeStarted) {
            return;
        }
        memberSubscribeStarted = true;
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_STRIPE_PAYMENT_ORDER_ID", orderDetailsBean.id);
        bundle.putString("KEY_STRIPE_PAYMENT_METHOD_ID", getIntent().getStringExtra("KEY_STRIPE_PAYMENT_METHOD_ID"));
        startActivity(SubscribeActivity.class, bundle);
    }

    //弹出请求通知权限弹框
    private void showNotification() {
        // The cached string is compared with pushNotifyTime, and an empty or smaller cached value
        // allows the dialog. For example, if nothing is cached and notifications are off, the
        // dialog shows and "30052" is cached, so the next check finds 30052 <= 30052 and skips it.
        String caChePushTime = CacheManager.getPushPermission(context);
        int pushNotifyTime = 30052;
        boolean isShowPushDialog = true;
        if (!TextUtils.isEmpty(caChePushTime) && pushNotifyTime <= Utils.convertToInt(caChePushTime, 0)) {
            isShowPushDialog = false;
        }

        // Both conditions are needed. When notifications are already enabled nothing is shown and
        // the cache is not written, so a later call can still prompt if they are turned off.
        boolean hasOpenNotify = NotificationManagerCompat.from(FTApplication.getApp()).areNotificationsEnabled();
        if (!hasOpenNotify && isShowPushDialog) {
            PushPermissionDialog.show(context);
            CacheManager.setPushPermission(context, String.valueOf(pushNotifyTime));
        }
    }

    /**
     * Each branch first finishes every activity except the main one, then posts a
     * MainTagChangeEvent with a tab index: 3 for member renewals, 0 for other type 20 orders, and
     * 2 plus ChangeToUnderwayEvent(1) for all the rest.
     */
    @Override
    public void onNotFastClickCallBack(View view) {
        switch (view.getId()) {
            case R.id.tv_view_order_payment_success:
                if (orderDetailsBean != null && orderDetailsBean.shipping_type == 20) {
                    if (orderDetailsBean.isRenewMember) {
                        //续付会员，跳转到【我的】页面
                        ActivityManager.getInstance().finishActivitiesExcludeMain();
                        EventBus.getDefault().post(new MainTagChangeEvent(3));
                    } else {
                        //解决支付完成回到首页，该页面已经完成付款操作，不需要再显示在页面中
                        ActivityManager.getInstance().finishActivitiesExcludeMain();
                        EventBus.getDefault().post(new MainTagChangeEvent(0));
                    }
                } else {
                    ActivityManager.getInstance().finishActivitiesExcludeMain();
                    EventBus.getDefault().post(new MainTagChangeEvent(2));
                    EventBus.getDefault().post(new ChangeToUnderwayEvent(1));//自动跳转到进行中
                }
                break;
        }
    }

    /**
     * 自取时间设置
     */
    private void processTakeDeliveryAppointTimeSlot() {
        // Requires orderinfo to be non-null for type 4 orders. The slot runs from meal_time to
        // meal_time plus 30 * 60 * 1000 ms, converted back to an ISO string, so a 12:00 meal time
        // gives a 12:00 to 12:30 slot.
        String appointedAt = orderDetailsBean.orderinfo.meal_time;//取餐时间
        //取餐时间转bean，时间段转文字
        Spanned calculateStart = OrderManager.convertIsoAppointTimeToSpanned(OrderManager.convertIsoAppointTimeToBean(appointedAt, DateUtils.convertTimeStamp_SSSXXX(String.valueOf(DateUtils.convertIsoTimeToTimeStamp(appointedAt) + 30L * 60 * 1000))), orderDetailsBean.shipping_type);
        tvAppointTimeSlot.setText(calculateStart);

        //计算完成时间
        String endTime = DateUtils.convertTimeStampToPattern(String.valueOf(DateUtils.convertIsoTimeToTimeStamp(orderDetailsBean.appointed_end)), "HH:mm");
        //显示计算完成时间
        Spanned calculateEnd = OrderManager.convertCalculateAppointTimeToSpanned(endTime);
        // The second line shows appointed_end as HH:mm, independent of the 30-minute slot above;
        // an end time of 12:45 displays 12:45 through OrderManager's formatter.
        tvAppointTimeSlot2.setText(calculateEnd);
    }

    /**
     * Builds the slot from appointed_at and appointed_end directly, with no offset, and lets
     * OrderManager format it for the shipping type.
     */
    private Spanned processAppointTimeSlot(OrderDetailsBean dataInfoBean) {
        //取时间对象，时间段转文字
        return OrderManager.convertIsoAppointTimeToSpanned(OrderManager.convertIsoAppointTimeToBean(dataInfoBean.appointed_at, dataInfoBean.appointed_end), dataInfoBean.shipping_type);
    }

    /**
     * 请求广告集合
     */
    private void requestAds() {
        // Needs orderDetailsBean already set, because the path is built from its id, e.g.
        // orders/123/ads under the configured API base. The call is built with requestCallList,
        // which requestIntegralActivities also uses.
        String url = FTApplication.getConfig().URL_BASE_API + "orders/" + orderDetailsBean.id + "/ads";
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        getBuilder.headers(RequestUtils.assembleRequestHeaders());
        getBuilder.build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onSuccess(String response, Headers headers, int tag) {
                // Failures and empty bodies are ignored, leaving llAdsLayout without ad views.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                // Each element is parsed as a generic object and serialised back to JSON, so
                // dispatchDataTemplate can read its type key before choosing a concrete bean
                // class.
                List<Object> objectList = JsonParseUtils.parseArrayJson(response, Object.class);
                for (Object object : objectList) {
                    String json = JsonParseUtils.parseObjectToJson(object);
                    //分发组件类型数据
                    dispatchDataTemplate(json);
                }
            }

            @Override
            public void onFailed(Exception exp, int httpCode, String responseBody) {

            }
        });
    }

    /**
     * 分发组件类型数据
     */
    private void dispatchDataTemplate(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        //组件类型
        String temType = JsonParseUtils.getValueByKeyFromJson(json, "type");
        Gson gson = new Gson();
        // The type value picks the template: "Group" and "orderBanner" each append a view, and any
        // other value is skipped. Views are added in the order the response lists them.
        switch (temType) {
            case "Group":
                //组件类型 【Group】模板
                if (orderDetailsBean != null && orderDetailsBean.shipping_type == 20) {
                    //breaks快送活动不显示引导cc信息
                    return;
                }
                // Group cards are never added for type 20 orders; that check runs before any
                // parsing.
                GroupBean groupBean = gson.fromJson(json, GroupBean.class);
                View groupView = initGroupView(groupBean);
                llAdsLayout.addView(groupView);
                Logger.e(TAG, "groupBean ==  " + groupBean.value.toString());
                break;
            case "orderBanner":
                //广告banner
                OrderBannerBean orderBannerBean = gson.fromJson(json, OrderBannerBean.class);
                View orderBannerView = initOrderBanner(orderBannerBean);
                llAdsLayout.addView(orderBannerView);
                Logger.e(TAG, "orderBannerBean ==  " + orderBannerBean.value.toString());
                break;
        }
    }

    /**
     * 【Group】模板
     */
    private View initGroupView(final GroupBean groupBean) {
        // Inflates the Group card. The logo loads with a 43 by 43 placeholder picture passed
        // twice, and the button opens value.link through LinkSkipActivityManager.
        if (groupBean == null || groupBean.value == null) {
            return null;
        }
        GroupBean.ValueBean valueBean = groupBean.value;
        View itemView = View.inflate(context, R.layout.layout_template_group, null);
        ImageView ivHead = itemView.findViewById(R.id.iv_logo_group);
        GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(valueBean.logo), ivHead, PictureUtils.getPlaceholderPic(43, 43), PictureUtils.getPlaceholderPic(43, 43));

        TextView tvTitleName = itemView.findViewById(R.id.tv_title_group);
        tvTitleName.setText(valueBean.title);

        TextView tvSubTitleName = itemView.findViewById(R.id.tv_subtitle_group);
        tvSubTitleName.setText(valueBean.subtitle);

        TextView tvBtnName = itemView.findViewById(R.id.tv_btn_group);
        tvBtnName.setText(valueBean.button);
        tvBtnName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkSkipActivityManager.getInstance().skipActivity(OrderSuccessActivity.this.context, groupBean.value.link);
            }
        });

        View vDivider = itemView.findViewById(R.id.v_divider_group);
        LinearLayout llNoticeLayout = itemView.findViewById(R.id.ll_notice_layout_group);
        TextView tvRestaurantName = itemView.findViewById(R.id.tv_notice_content_group);
        // With no slogan, the divider and notice row are hidden. Otherwise the row reads the
        // restaurant, two spaces, then the slogan, or the slogan alone when restaurant is empty.
        if (TextUtils.isEmpty(valueBean.slogan)) {
            vDivider.setVisibility(View.GONE);
            llNoticeLayout.setVisibility(View.GONE);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(valueBean.restaurant)) {
                stringBuilder.append(valueBean.restaurant);
                stringBuilder.append("  ");
            }
            stringBuilder.append(valueBean.slogan);
            tvRestaurantName.setText(stringBuilder.toString());
        }
        return itemView;
    }

    /**
     * 【广告banner】
     */
    private View initOrderBanner(OrderBannerBean orderBannerBean) {
        // Builds a carousel over orderBannerBean.value, auto-playing only when it has at least two
        // entries.
        View itemView = View.inflate(context, R.layout.layout_template_order_banner, null);
        BGABanner bgaBanner = itemView.findViewById(R.id.big_banner);
        bgaBanner.setAutoPlayAble(orderBannerBean.value.size() > 1);
        bgaBanner.setAdapter(new BGABanner.Adapter<ImageView, AdsBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, AdsBean valueBean, int position) {
                itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                if (valueBean != null) {
                    GlideUtils.getInstance().LoadContextBitmap(RequestUtils.assembleImageUrl(valueBean.photo), itemView);
                }
            }
        });
        bgaBanner.setDelegate(new BGABanner.Delegate<View, AdsBean>() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, AdsBean valueBean, int position) {
                // A click looks up the URL by position in the same list passed to setData, rather
                // than using the bound item argument.
                LinkSkipActivityManager.getInstance().skipActivity(OrderSuccessActivity.this.context, orderBannerBean.value.get(position).url);
            }
        });
        bgaBanner.setData(orderBannerBean.value, null);
        // Collects the URLs of non-null entries and hands them to BannerTracker together with the
        // banner's ViewPager.
        List<String> urlList = new ArrayList<>();
        for (AdsBean valueBean : orderBannerBean.value) {
            if (valueBean != null) {
                urlList.add(valueBean.url);
            }
        }
        BannerTracker.INSTANCE.sendBannerDataEvent(bgaBanner.getViewPager(), urlList);
        return itemView;
    }

    ///=============================================积分活动相关===============================================///
    private void requestIntegralActivities() {
        // Requests up to 30 platform activities of type integral; the page limit is sent as a JSON
        // string parameter.
        Map<String, String> params = new HashMap<>();
        params.put("pageinfo", "{\"limit\":30}");
        params.put("type", "integral");
        String url = FTApplication.getConfig().URL_BASE_API + "activities_platform";
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        getBuilder.params(params);
        getBuilder.headers(RequestUtils.assembleRequestHeaders());
        getBuilder.build(requestCallList).execute(new BodyAndHeadersCallback() {
            @Override
            public void onSuccess(String result, Headers headers, int tag) {
                processIntegralActivities(result);
            }

            @Override
            public void onFailed(Exception exp, int httpCode, String responseBody) {

            }
        });
    }

    private void processIntegralActivities(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        List<IntegralActivitiesBean> activitiesList = JsonParseUtils.parseArrayJson(result, IntegralActivitiesBean.class);
        if (activitiesList == null || activitiesList.isEmpty()) {
            return;
        }
        for (IntegralActivitiesBean activitiesBean : activitiesList) {
            // Only entries typed integral that have at least one detail are used, and only the
            // first detail counts, parsed as an integer multiple. Non-string or non-numeric
            // details are skipped silently. Each matching entry calls showIntegralView, so the
            // last match decides the text shown.
            if (activitiesBean == null || !TextUtils.equals(activitiesBean._type, "integral") || activitiesBean.content == null || activitiesBean.content.details == null || activitiesBean.content.details.isEmpty()) {
                continue;
            }
            Object obj = activitiesBean.content.details.get(0);
            if (obj instanceof String) {
                try {
                    int multiples = Integer.parseInt(obj.toString());
                    showIntegralView(multiples);
                } catch (Exception e) {
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void showIntegralView(int multiples) {
        LinearLayout llIntegralLayout = findViewById(R.id.ll_integral_layout_order_success);
        llIntegralLayout.setVisibility(View.VISIBLE);
        //积分倍数
        TextView tvMultiples = findViewById(R.id.tv_multiples_order_success);
        tvMultiples.setText(String.format(context.getResources().getString(R.string.order_forPoints), multiples));
        //总积分
        TextView tvTotalIntegral = findViewById(R.id.tv_total_integral_order_success);
        // The price is cast to int before multiplying, so a price of 12.8 with multiple 3 shows
        // 36, padded with a space on each side.
        tvTotalIntegral.setText(" " + ((int) orderDetailsBean.price * multiples) + " ");
    }
}
