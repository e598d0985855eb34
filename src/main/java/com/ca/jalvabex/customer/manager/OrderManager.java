/*
 * Gathers the helpers the order screens share into one stateless singleton, most of them static.
 * Static checks map integer shipping and pay types to categories and language-dependent labels.
 * addOrderStateBtn reads the order's status_string through a fresh OrderStatusManager and returns
 * button texts, which getOrderStateButtons wraps with a highlight flag. Time helpers turn ISO
 * strings into AppointTimeBean values in the service region's time zone, taken from
 * FTApplication's config, and build HTML labels from them. Request methods send OkHttp calls to
 * the app's base URL with the assembled headers and report parsed beans through the listener
 * interfaces at the end; requestOrderDetails routes to the patch or the detail request and writes
 * the reply back into the model it was given.
 */
package com.ca.jalvabex.customer.manager;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Location;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.AdsBean;
import com.ca.jalvabex.customer.bean.AppointTimeBean;
import com.ca.jalvabex.customer.bean.DelivererBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.bean.OrderGoodsBean;
import com.ca.jalvabex.customer.bean.OrderPatchBean;
import com.ca.jalvabex.customer.bean.ReductionInfoBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.OrderDetailsModel;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.RequestUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.utils.log.LogUtils;
import com.library.okhttp3.OkHttpUtils;
import com.library.okhttp3.callback.BodyAndHeadersCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.Headers;

/**
 * What the order pages share: the shipping and pay types and their labels, the buttons an order
 * offers in its current status, the appointment times, the courier's distance, and the requests
 * for an order, its price-difference patch, its pay type, its courier and the invite ad.
 *
 * Shipping types: 0 pick-up, 1 delivery, 2 next-day delivery, 3 help-me-buy, 4 take-my-things,
 * 12 and 13 shared delivery, 20 membership. Pay types: 0 cash, 1 debit card, 2 Visa/Master, 4
 * and 6 WeChat Pay, 5 and 7 Alipay, 9 Google Pay.
 *
 * Labels without a string resource are given in English or Chinese after the cached language,
 * as OrderAppointTimeManager and AppointTimeBean do.
 */
public class OrderManager {

    /**
     * Tag for the LogUtils.d lines written by the request callbacks.
     */
    private static final String TAG = "OrderManager";

    /**
     * An unpaid order is held this long after it was created; then it is closed.
     */
    private static final long UNPAID_ORDER_HOLD_MILLIS = 15L * 60L * 1000L;

    /**
     * Compared with the pageType argument of addOrderStateBtn; only the list value adds the
     * look-status button, so the details value just selects the default set.
     */
    private static final String PAGE_TYPE_LIST = "PAGE_TYPE_LIST";
    private static final String PAGE_TYPE_DETAILS = "PAGE_TYPE_DETAILS";

    /**
     * Parsed by setColorAndSize on each call to color the distance number and its unit.
     */
    private static final String DISTANCE_COLOR = "#1CB9B6";

    /**
     * Created lazily by getInstance; OrderManager has no instance fields, so this only gives
     * callers one shared object for the non-static methods.
     */
    private static OrderManager instance;

    /**
     * Synchronized so two threads calling at first use cannot each create their own OrderManager.
     */
    public static synchronized OrderManager getInstance() {
        if (instance == null) {
            instance = new OrderManager();
        }
        return instance;
    }

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private OrderManager() {
    }

    /********************************* 配送方式 *********************************/

    /**
     * 配送类订单：外卖、次日达、共享配送
     */
    public static boolean isDeliveryShippingType(int shippingType) {
        // Next-day (2) counts as delivery along with 1, 12 and 13; 3 and 4 belong to
        // isRunErrandShippingType, and 0 and 20 are in neither group.
        return shippingType == 1 || shippingType == 2 || isSharedDeliveryShippingType(shippingType);
    }

    /**
     * 共享配送：12 和 13
     */
    public static boolean isSharedDeliveryShippingType(int shippingType) {
        return shippingType == 12 || shippingType == 13;
    }

    /**
     * 跑腿：帮我买(3)、拿我东西(4)
     */
    public static boolean isRunErrandShippingType(int shippingType) {
        return shippingType == 3 || shippingType == 4;
    }

    /**
     * 配送方式的文字
     */
    public static String getDeliveryWay(Context context, OrderDetailsBean orderDetailsBean) {
        if (orderDetailsBean == null) {
            return "";
        }
        // The language is read from the cache on each call, so a label follows the language that
        // is set when it is built.
        boolean isEn = CacheManager.isEnglishLanguage(context);
        switch (orderDetailsBean.shipping_type) {
            case 0:
                return isEn ? "Pickup" : "到店自取";
            case 1:
                return isEn ? "Delivery" : "外卖配送";
            case 2:
                return isEn ? "Next-day delivery" : "次日达";
            case 3:
                return isEn ? "Help me buy" : "帮我买";
            case 4:
                return isEn ? "Pick up my things" : "拿我东西";
            case 12:
            case 13:
                return isEn ? "Shared delivery" : "共享配送";
            case 20:
                return isEn ? "Membership" : "会员";
            default:
                // Any shipping type not listed above, including a null bean, gives an empty string
                // rather than a fallback label.
                return "";
        }
    }

    /********************************* 支付方式 *********************************/

    /**
     * 支付方式的文字；不认识的支付方式为 ""
     */
    public static String getPayType(Context context, int payType) {
        boolean isEn = CacheManager.isEnglishLanguage(context);
        switch (payType) {
            case 0:
                return isEn ? "Cash" : "现金";
            case 1:
                return isEn ? "Debit card" : "借记卡";
            case 2:
                return isEn ? "Credit card (Visa/Master)" : "信用卡(Visa/Master)";
            case 4:
            case 6:
                return isEn ? "WeChat Pay" : "微信支付";
            case 5:
            case 7:
                return isEn ? "Alipay" : "支付宝";
            case 9:
                // Google Pay has the same label in both languages.
                return "Google Pay";
            default:
                return "";
        }
    }

    /**
     * 支付方式的活动标语。reductionInfos 以支付方式为键；活动未开启(open 不为 1)或没有该支付方式时为 ""
     */
    public static String getPayMethodActivitiesSlogan(@Nullable HashMap<String, ReductionInfoBean> reductionInfos, int payType) {
        // Both lookups go through getOpenReductionInfo, so a closed offer and a missing offer look
        // the same to callers: both give an empty string.
        ReductionInfoBean info = getOpenReductionInfo(reductionInfos, payType);
        // An open offer whose slogan is null also gives an empty string, so the result is never
        // null.
        return info == null || info.getSlogan() == null ? "" : info.getSlogan();
    }

    /**
     * 支付方式的活动简述，规则同 getPayMethodActivitiesSlogan
     */
    public static String getPayMethodActivitiesShortDesc(@Nullable HashMap<String, ReductionInfoBean> reductionInfos, int payType) {
        ReductionInfoBean info = getOpenReductionInfo(reductionInfos, payType);
        return info == null || info.getDesc() == null ? "" : info.getDesc();
    }

    @Nullable
    private static ReductionInfoBean getOpenReductionInfo(@Nullable HashMap<String, ReductionInfoBean> reductionInfos, int payType) {
        if (reductionInfos == null) {
            return null;
        }
        // Keys are the pay type as a decimal string; for example, pay type 4 looks up "4". The map
        // is only read here.
        ReductionInfoBean info = reductionInfos.get(String.valueOf(payType));
        // Only open == 1 counts as open; 0 or any other value hides the offer.
        if (info == null || info.getOpen() != 1) {
            return null;
        }
        return info;
    }

    /**
     * 是否显示"在线支付"：见 OrderDetailsBean.isOnlinePayStr
     */
    public static boolean isOnlinePayStr(Context context, OrderDetailsBean orderDetailsBean) {
        // The context is not read; the answer rests on the bean alone, and a null bean gives
        // false.
        return orderDetailsBean != null && orderDetailsBean.isOnlinePayStr();
    }

    /**
     * 是否显示"补差价"：见 OrderDetailsBean.isPayDiff
     */
    public static boolean isPayDiffStr(Context context, OrderDetailsBean orderDetailsBean) {
        return orderDetailsBean != null && orderDetailsBean.isPayDiff();
    }

    /**
     * 补款订单取补款单的 id，否则取订单 id
     */
    public String processOrderId(OrderDetailsModel orderDetailsModel) {
        // Both checks are needed: a patch order whose patch bean has not been loaded falls back to
        // the order's own id.
        if (orderDetailsModel.isPatchOrder() && orderDetailsModel.getOrderPatchBean() != null) {
            return orderDetailsModel.getOrderPatchBean().id;
        }
        // The order id is converted to a string so that both branches return the same form.
        return String.valueOf(orderDetailsModel.orderDetailsBean.id);
    }

    /**
     * 补款订单为 1，否则为 0
     */
    public int processOrderIsPatch(OrderDetailsModel orderDetailsModel) {
        return orderDetailsModel.isPatchOrder() ? 1 : 0;
    }

    /**
     * 未支付订单剩余的支付时间(毫秒)：下单后保留 UNPAID_ORDER_HOLD_MILLIS，到期或已过期为 0 或负数
     */
    public static long unpaidOrderTimeDifference(OrderDetailsBean orderDetailsBean) {
        // A missing creation time gives 0, the same value as an order whose hold has just run out.
        if (orderDetailsBean == null || TextUtils.isEmpty(orderDetailsBean.created_at)) {
            return 0;
        }
        long createdAt = DateUtils.convertIsoTimeToTimeStamp(orderDetailsBean.created_at);
        // For example, if 10 minutes have passed since created_at, the result is 900000 - 600000 =
        // 300000 ms left; after 20 minutes it is -300000.
        return createdAt + UNPAID_ORDER_HOLD_MILLIS - DateUtils.getRealTimestamp();
    }

    /********************************* 地区 *********************************/

    /**
     * 当前大区是否为西雅图，按大区别名判断
     */
    public static boolean isSeattleArea(Context context) {
        // The context is not read; like the San Francisco check, this matches against the config's
        // regional alias.
        return regionalAliasContains("seattle", "西雅图");
    }

    /**
     * 当前大区是否为旧金山(圣弗)，按大区别名判断
     */
    public static boolean isSanFranciscoArea() {
        return regionalAliasContains("san francisco", "旧金山", "圣弗");
    }

    private static boolean regionalAliasContains(String... names) {
        // Without a config, no region matches.
        if (FTApplication.getConfig() == null) {
            return false;
        }
        String alias = FTApplication.getConfig().getRegionalAlias();
        if (TextUtils.isEmpty(alias)) {
            return false;
        }
        // Lowercasing with Locale.ROOT lets the lowercase English names match any capitalization;
        // the Chinese names have no case and are not affected.
        String lowerAlias = alias.toLowerCase(Locale.ROOT);
        for (String name : names) {
            // This is a substring match, so an alias that contains a name inside longer text also
            // counts.
            if (lowerAlias.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /********************************* 订单按钮 *********************************/

    /**
     * 订单当前状态下可用的按钮文字(OrderStatusManager.OrderQuickBtn 的文字，点击时按文字分派)。
     * pageType 为 "PAGE_TYPE_LIST" 时，进行中的订单多一个"查看状态"按钮，用于进入详情。
     * <ul>
     * <li>待支付：取消订单、立即支付</li>
     * <li>待接单：在线支付或补差价(如有)、取消订单</li>
     * <li>其它进行中：在线支付或补差价(如有)</li>
     * <li>已完成：评价(未评价且七天内)、再来一单</li>
     * <li>已取消：再来一单</li>
     * </ul>
     * 再来一单只给配送类和跑腿订单。
     */
    public static List<String> addOrderStateBtn(Context context, OrderDetailsBean orderDetailsBean, String pageType) {
        List<String> buttons = new ArrayList<>();
        // A null order gets an empty, modifiable list, not null.
        if (orderDetailsBean == null) {
            return buttons;
        }
        // A new OrderStatusManager is built for each call. The texts taken from its quick buttons
        // are the ones the page later dispatches on.
        OrderStatusManager orderStatusManager = new OrderStatusManager(context);
        OrderStatusManager.OrderQuickBtn quickBtn = orderStatusManager.getOrderQuickBtn();
        String status = orderDetailsBean.status_string;
        // Computed once for the completed and canceled branches; pick-up (0) and membership (20)
        // orders never get the order-again button.
        boolean canOrderAgain = isDeliveryShippingType(orderDetailsBean.shipping_type)
                || isRunErrandShippingType(orderDetailsBean.shipping_type);

        // The branches are tested in this order and exclude one another, so any status that is not
        // unpaid, completed or canceled falls into the in-progress branch.
        if (orderStatusManager.isPreparingPay(status)) {
            buttons.add(quickBtn.getCancelOrderStr());
            buttons.add(quickBtn.getToPayStr());
        } else if (orderStatusManager.isCompleted(status)) {
            if (orderDetailsBean.hasEvaluateButton()) {
                buttons.add(quickBtn.getEvaluateStr());
            }
            if (canOrderAgain) {
                buttons.add(quickBtn.getOrderAgainStr());
            }
        } else if (orderStatusManager.isCanceled(status)) {
            if (canOrderAgain) {
                buttons.add(quickBtn.getOrderAgainStr());
            }
        } else {
            // Online pay comes first: an order that qualifies for both online pay and a
            // price-difference payment shows only the online-pay button.
            if (orderDetailsBean.isOnlinePayStr()) {
                buttons.add(quickBtn.getOnlinePayStr());
            } else if (orderDetailsBean.isPayDiff()) {
                buttons.add(quickBtn.getPayDiffStr());
            }
            // Cancel is offered only in the two waiting-for-acceptance statuses; other in-progress
            // orders get no cancel button here.
            if (orderStatusManager.isPreparingReceiveOrder(status)
                    || orderStatusManager.isMerchantPreparingReceiveOrder(status)) {
                buttons.add(quickBtn.getCancelOrderStr());
            }
            // TextUtils.equals accepts null, so a null pageType is treated like the details page.
            if (TextUtils.equals(PAGE_TYPE_LIST, pageType)) {
                buttons.add(quickBtn.getLookStatusStr());
            }
        }
        return buttons;
    }

    /**
     * 订单详情的按钮：同 addOrderStateBtn("PAGE_TYPE_DETAILS")，付款类按钮(立即支付、在线支付、补差价)高亮
     */
    public static List<OrderButtonItem> getOrderStateButtons(Context context, OrderDetailsBean orderDetailsBean) {
        List<OrderButtonItem> items = new ArrayList<>();
        // The texts are read from a fresh OrderStatusManager built with the same context.
        // Highlighting depends on these texts equaling the ones addOrderStateBtn added.
        OrderStatusManager.OrderQuickBtn quickBtn = new OrderStatusManager(context).getOrderQuickBtn();
        for (String text : addOrderStateBtn(context, orderDetailsBean, PAGE_TYPE_DETAILS)) {
            // For example, an unpaid order yields cancel and then pay, and only the pay item is
            // highlighted.
            boolean highLight = TextUtils.equals(text, quickBtn.getToPayStr())
                    || TextUtils.equals(text, quickBtn.getOnlinePayStr())
                    || TextUtils.equals(text, quickBtn.getPayDiffStr());
            items.add(new OrderButtonItem(text, highLight));
        }
        return items;
    }

    /**
     * 订单详情中的一个按钮
     */
    public static class OrderButtonItem {
        /**
         * Both fields are final, so an item cannot change after the list is built.
         */
        private final String buttonText;
        private final boolean highLight;

        public OrderButtonItem(String buttonText, boolean highLight) {
            this.buttonText = buttonText;
            this.highLight = highLight;
        }

        public String getButtonText() {
            return buttonText;
        }

        public boolean isHighLight() {
            return highLight;
        }
    }

    /********************************* 订单内容 *********************************/

    /**
     * 订单的商品名：跑腿订单为所购物品，会员订单为会员天数，其它为第一个商品名加商品数(多于一个时)
     */
    public static String orderItemGoodName(Context context, OrderDetailsBean orderDetailsBean) {
        if (orderDetailsBean == null) {
            return "";
        }
        // Errand orders show what the customer asked for, and an empty string when errand_goods is
        // null.
        if (isRunErrandShippingType(orderDetailsBean.shipping_type)) {
            return orderDetailsBean.errand_goods == null ? "" : orderDetailsBean.errand_goods;
        }
        // Membership orders show the bought period, with prime_period formatted into
        // order_memberDays.
        if (orderDetailsBean.shipping_type == 20) {
            return String.format(context.getString(R.string.order_memberDays), orderDetailsBean.prime_period + "");
        }
        List<OrderGoodsBean> goods = orderDetailsBean.goods;
        // When there is no usable first item, the restaurant name is used instead, and an empty
        // string when that is missing too.
        if (goods == null || goods.isEmpty() || goods.get(0) == null) {
            return orderDetailsBean.restaurant == null || orderDetailsBean.restaurant.name == null
                    ? "" : orderDetailsBean.restaurant.name;
        }
        String name = goods.get(0).name == null ? "" : goods.get(0).name;
        // For example, three goods with the first named Tea give "Tea" followed by
        // order_goodsNumber formatted with 3; a single item gets no count.
        if (goods.size() > 1) {
            name += String.format(context.getResources().getString(R.string.order_goodsNumber), goods.size());
        }
        return name;
    }

    /**
     * 配送员与收货地址的距离，如 "1.2km Away"，距离和单位着色放大。没有配送员位置时为 null。
     *
     * @param isBold 距离和单位是否加粗(地图上的标记用)
     */
    @Nullable
    public static Spannable getDeliverDistance(Context context, OrderDetailsBean orderDetailsBean, boolean isBold) {
        // Both courier coordinates must be non-empty strings; the order's own latitude and
        // longitude are used as they are.
        if (orderDetailsBean == null || orderDetailsBean.deliverer == null
                || TextUtils.isEmpty(orderDetailsBean.deliverer.latitude)
                || TextUtils.isEmpty(orderDetailsBean.deliverer.longitude)) {
            return null;
        }
        float[] results = new float[1];
        // distanceBetween writes the distance in meters into results[0]; a courier coordinate that
        // fails to parse becomes 0.
        Location.distanceBetween(orderDetailsBean.latitude, orderDetailsBean.longitude,
                Utils.convertToDouble(orderDetailsBean.deliverer.latitude, 0),
                Utils.convertToDouble(orderDetailsBean.deliverer.longitude, 0), results);
        // Without a config the unit is empty, and it is shown as km below.
        String unit = FTApplication.getConfig() == null ? "" : FTApplication.getConfig().getDistanceUnit();
        double distance;
        // A unit starting with "mi", in any case, converts meters to miles; any other unit is
        // treated as kilometers. For example, 1931 m gives 1931 / 1609.344 ≈ 1.2 in miles, or
        // 1.931, shown as 1.9, in km.
        if (!TextUtils.isEmpty(unit) && unit.toLowerCase(Locale.ROOT).startsWith("mi")) {
            distance = results[0] / 1609.344;
        } else {
            if (TextUtils.isEmpty(unit)) {
                unit = "km";
            }
            distance = results[0] / 1000.0;
        }
        // Locale.ROOT keeps the decimal separator a dot whatever the device locale is.
        String distanceStr = String.format(Locale.ROOT, "%.1f", distance);
        String display = CacheManager.isEnglishLanguage(context)
                ? distanceStr + unit + " Away"
                : "距您" + distanceStr + unit;
        Spannable spannable = new SpannableString(display);
        // The number is found by searching the text, and the unit is taken to start right after
        // it, because both layouts put the unit directly after the number. For example, "1.9km
        // Away" gives the number at 0 for 3 characters and the unit at 3 for 2; "距您1.9km" gives 2
        // and 5.
        int distanceIndex = display.indexOf(distanceStr);
        return setColorAndSize(spannable, distanceIndex, distanceIndex + distanceStr.length(),
                distanceStr.length(), unit.length(), isBold);
    }

    /**
     * 距离和单位着色放大：distance 从 distanceIndex 起 distanceLength 个字，unit 从 unitIndex 起 unitLength 个字。
     * 下标为负(文字中没有该部分)或越界的部分不处理。
     */
    public static Spannable setColorAndSize(Spannable spannable, int distanceIndex, int unitIndex,
                                            int distanceLength, int unitLength, boolean isBold) {
        int color = android.graphics.Color.parseColor(DISTANCE_COLOR);
        // The number is enlarged 1.3 times; the unit takes the color but keeps its size.
        markPart(spannable, distanceIndex, distanceLength, color, 1.3f, isBold);
        markPart(spannable, unitIndex, unitLength, color, 1.0f, isBold);
        return spannable;
    }

    private static void markPart(Spannable spannable, int start, int length, int color, float size, boolean isBold) {
        int end = start + length;
        // setSpan would throw for an out-of-range part, so a negative start, an empty part or a
        // part running past the end is skipped and the other part is still styled.
        if (start < 0 || length <= 0 || end > spannable.length()) {
            return;
        }
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted later at either edge of the part does not
        // take the style.
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new RelativeSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (isBold) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 订单地图的高度：屏幕高度的一半(px)
     */
    public static int getMapHeight() {
        // This uses the application's display metrics rather than an activity's; the integer
        // division drops any odd pixel.
        return FTApplication.getApp().getResources().getDisplayMetrics().heightPixels / 2;
    }

    /********************************* 时间 *********************************/

    /**
     * 星期名，index 0 为周一，6 为周日(同 DateUtils.getTodayWeekIndex - 1)
     */
    public static String getWeekName(Context context, int index) {
        // An index outside 0 to 6 gives an empty string.
        switch (index) {
            case 0:
                return context.getString(R.string.data_monday);
            case 1:
                return context.getString(R.string.data_tuesday);
            case 2:
                return context.getString(R.string.data_wednesday);
            case 3:
                return context.getString(R.string.data_thursday);
            case 4:
                return context.getString(R.string.data_friday);
            case 5:
                return context.getString(R.string.data_saturday);
            case 6:
                return context.getString(R.string.data_sunday);
            default:
                return "";
        }
    }

    /**
     * 一周每天的营业时间文字，顺序同 businessHoursList(周一到周日)；一天多段时间用 ", " 连接，没有营业时间的一天为"休息"
     */
    public List<String> getBusinessTimeContent(Context context, List<List<RestaurantsBean.BussinessHours>> businessHoursList) {
        List<String> contents = new ArrayList<>();
        // A null list gives no entries at all, not seven closed days.
        if (businessHoursList == null) {
            return contents;
        }
        String closed = CacheManager.isEnglishLanguage(context) ? "Closed" : "休息";
        for (List<RestaurantsBean.BussinessHours> dayHours : businessHoursList) {
            // A day with no entries, or with only null entries as handled below, shows the closed
            // label.
            if (dayHours == null || dayHours.isEmpty()) {
                contents.add(closed);
                continue;
            }
            StringBuilder builder = new StringBuilder();
            for (RestaurantsBean.BussinessHours hours : dayHours) {
                if (hours == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                // Times are joined exactly as stored in fromtime and totime. For example, 09:00 to
                // 14:00 and 17:00 to 21:00 give "09:00-14:00, 17:00-21:00".
                builder.append(hours.fromtime).append("-").append(hours.totime);
            }
            contents.add(builder.length() == 0 ? closed : builder.toString());
        }
        return contents;
    }

    /**
     * 预计送达时间，如 "12:00-12:30"；不是今天的前面加 "MM/dd"。开始和结束相同时只显示一个时间，任一为空时为 ""
     */
    public static String getPredictDeliveryTime(String appointedStart, String appointedEnd) {
        if (TextUtils.isEmpty(appointedStart) || TextUtils.isEmpty(appointedEnd)) {
            return "";
        }
        // This always holds two beans here, because both strings were checked to be non-empty.
        ArrayList<AppointTimeBean> beans = convertIsoAppointTimeToBean(appointedStart, appointedEnd);
        AppointTimeBean start = beans.get(0);
        AppointTimeBean end = beans.get(1);
        StringBuilder builder = new StringBuilder();
        // Only a start whose diffDay is not 0, meaning not today, gets its MM/dd date in the
        // service time zone in front of the times.
        if (start.diffDay != 0) {
            builder.append(DateUtils.convertTimeStampToPattern(String.valueOf(start.timeStamp), "MM/dd",
                    getServiceTimeZone().getID())).append(" ");
        }
        builder.append(start.appointTimeSlot);
        // Equal slots collapse to one time. For example, a start of 12:00 and an end of 12:30
        // today give "12:00-12:30", and 12:00 to 12:00 gives "12:00".
        if (!TextUtils.equals(start.appointTimeSlot, end.appointTimeSlot)) {
            builder.append("-").append(end.appointTimeSlot);
        }
        return builder.toString();
    }

    /**
     * 一个时间段(开始、结束两个 ISO 时间)转为两个 AppointTimeBean，时间按服务大区的时区。任一为空时为空列表
     */
    public static ArrayList<AppointTimeBean> convertIsoAppointTimeToBean(String fromTime, String toTime) {
        ArrayList<AppointTimeBean> beans = new ArrayList<>();
        if (TextUtils.isEmpty(fromTime) || TextUtils.isEmpty(toTime)) {
            return beans;
        }
        // Index 0 is the start and index 1 is the end; the callers read get(0) and get(1) in that
        // sense.
        beans.add(convertIsoTimeToBean(fromTime));
        beans.add(convertIsoTimeToBean(toTime));
        return beans;
    }

    private static AppointTimeBean convertIsoTimeToBean(String isoTime) {
        // The string is parsed to a timestamp and formatted in the service zone. The raw string is
        // kept in unformatted so that convertTakeAndAppointTime can parse it again.
        AppointTimeBean bean = DateUtils.formatAppointDate(DateUtils.convertIsoTimeToTimeStamp(isoTime), getServiceTimeZone());
        bean.unformatted = isoTime;
        return bean;
    }

    private static TimeZone getServiceTimeZone() {
        // Without a config, an empty zone id is passed to DateUtils.getTimeZone.
        String serviceTimeZone = FTApplication.getConfig() == null ? "" : FTApplication.getConfig().getServiceTimeZone();
        return DateUtils.getTimeZone(serviceTimeZone);
    }

    /**
     * 自取/取件时间：送达时间点加上配送用时(分钟)。返回新的 AppointTimeBean，原时间在 timeStamp/unformatted，
     * 加上配送用时后的时间在 calculatedTimeStamp、calculatedIso、calculatedAppointTimeSlot
     */
    public static AppointTimeBean convertTakeAndAppointTime(AppointTimeBean appointTimeBean, int shippingTimeMinutes) {
        // The bean is rebuilt from its unformatted string, so the argument is only read and must
        // carry unformatted.
        AppointTimeBean bean = convertIsoTimeToBean(appointTimeBean.unformatted);
        // The 60L makes the product a long, so large minute counts do not overflow int. For
        // example, 30 minutes add 1800000 ms and turn 12:00 into a calculatedAppointTimeSlot of
        // 12:30.
        bean.calculatedTimeStamp = bean.timeStamp + shippingTimeMinutes * 60L * 1000L;
        bean.calculatedIso = DateUtils.convertTimeStamp_SSSXXX(String.valueOf(bean.calculatedTimeStamp));
        bean.calculatedAppointTimeSlot = DateUtils.convertTimeStampToPattern(String.valueOf(bean.calculatedTimeStamp),
                "HH:mm", getServiceTimeZone().getID());
        return bean;
    }

    /**
     * 时间段的显示文字，如 "Delivered by <b>Today 12:00-12:30</b>"；自取(0)和拿我东西(4)为取件时间。
     * 时间段不足两个时间时为 null
     */
    @Nullable
    public static Spanned convertIsoAppointTimeToSpanned(@Nullable List<AppointTimeBean> timeSlot, int shippingType) {
        if (timeSlot == null || timeSlot.size() < 2 || timeSlot.get(0) == null || timeSlot.get(1) == null) {
            return null;
        }
        AppointTimeBean start = timeSlot.get(0);
        AppointTimeBean end = timeSlot.get(1);
        StringBuilder time = new StringBuilder();
        // The start's getNearDay text comes first, as in "Today 12:00-12:30"; equal slots show one
        // time.
        time.append(start.getNearDay()).append(" ").append(start.appointTimeSlot);
        if (!TextUtils.equals(start.appointTimeSlot, end.appointTimeSlot)) {
            time.append("-").append(end.appointTimeSlot);
        }
        // isPickup changes only the English wording; the Chinese text picks its own verb for 0,
        // for 4, and for any other type.
        boolean isPickup = shippingType == 0 || shippingType == 4;
        StringBuilder builder = new StringBuilder();
        // The language is read from the application context, because this method takes no context.
        if (CacheManager.isEnglishLanguage(FTApplication.getApp())) {
            builder.append(isPickup ? "Pickup by" : "Delivered by");
            builder.append(" <b><font color='#333333'>").append(time).append("</font></b>");
        } else {
            builder.append("预计 <b><font color='#333333'>").append(time).append("</font></b> ");
            builder.append(shippingType == 0 ? "自提" : shippingType == 4 ? "取件" : "送达");
        }
        // The b and font tags become bold and colored spans in the returned Spanned.
        return Html.fromHtml(builder.toString());
    }

    /**
     * 取件后的送达时间，如 "Arrive before <b>12:30</b>"；时间为 calculatedAppointTimeSlot
     */
    public static Spanned convertCalculateAppointTimeToSpanned(@NonNull AppointTimeBean calculatedTime) {
        // A bean that has never passed through convertTakeAndAppointTime puts its unset
        // calculatedAppointTimeSlot into the text.
        return convertCalculateAppointTimeToSpanned(calculatedTime.calculatedAppointTimeSlot);
    }

    /**
     * 取件后的送达时间，如 "Arrive before <b>12:30</b>"
     *
     * @param hhMm HH:mm
     */
    public static Spanned convertCalculateAppointTimeToSpanned(String hhMm) {
        StringBuilder builder = new StringBuilder();
        if (CacheManager.isEnglishLanguage(FTApplication.getApp())) {
            builder.append("Arrive before <b><font color='#333333'>").append(hhMm).append("</font></b>");
        } else {
            // The Chinese text puts the time first and the phrase after it.
            builder.append("<b><font color='#333333'>").append(hhMm).append("</font></b> 前送达");
        }
        return Html.fromHtml(builder.toString());
    }

    /********************************* 请求 *********************************/

    /**
     * 刷新订单：补款订单刷新补款单(GET 不改内容)，否则刷新订单详情；结果放回 orderDetailsModel
     */
    public void requestOrderDetails(final OrderDetailsModel orderDetailsModel, final OrderDetailsRequestListener listener) {
        // These are the same two checks as in processOrderId, so a patch order without a loaded
        // patch bean is refreshed as a plain order.
        if (orderDetailsModel.isPatchOrder() && orderDetailsModel.getOrderPatchBean() != null) {
            // The patch is fetched by the order's id (order_id), not by the patch's own id, and
            // the "{}" body only reads it back.
            requestPatchOrder(String.valueOf(orderDetailsModel.getOrderPatchBean().order_id), "{}", new OrderPatchRequestListener() {
                @Override
                public void onSuccess(OrderPatchBean data) {
                    // The model is updated in place before the listener runs, so the listener
                    // receives the same model object, now holding the new patch bean.
                    orderDetailsModel.setOrderPatchBean(data);
                    listener.onSuccess(orderDetailsModel);
                }

                @Override
                public void onFailed(String errorMsg) {
                    listener.onFailed(errorMsg);
                }
            });
            return;
        }
        singleRequestOrderDetail(String.valueOf(orderDetailsModel.orderDetailsBean.id), new OrderDetailsRequestListener2() {
            @Override
            public void onSuccess(OrderDetailsBean orderDetailsBean) {
                // The parsed bean replaces the old one outright; no fields are merged.
                orderDetailsModel.orderDetailsBean = orderDetailsBean;
                listener.onSuccess(orderDetailsModel);
            }

            @Override
            public void onFail(String error) {
                listener.onFailed(error);
            }
        });
    }

    /**
     * 请求订单详情 GET orders/{id}
     */
    public void singleRequestOrderDetail(String orderId, final OrderDetailsRequestListener2 listener) {
        Map<String, String> params = new HashMap<>();
        // pageinfo is sent as a JSON string with a limit of 30, while the order id goes in the
        // path.
        params.put("pageinfo", "{\"limit\":30}");
        String url = FTApplication.getApp().getBaseUrl() + "orders/" + orderId;
        OkHttpUtils.get()
                .url(url)
                .params(params)
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int code, String errorMsg) {
                        LogUtils.d(TAG, "请求\"订单详情\"数据 --error-- " + errorMsg);
                        listener.onFail(errorMsg);
                    }

                    @Override
                    public void onSuccess(String body, Headers headers, int code) {
                        LogUtils.d(TAG, "请求\"订单详情\"数据 --- " + body);
                        // Whatever parseObjectJson returns is handed straight to onSuccess.
                        listener.onSuccess(JsonParseUtils.parseObjectJson(body, OrderDetailsBean.class));
                    }
                });
    }

    /**
     * 改变订单的支付方式 PUT orders/{id}，内容为 {"pay_type": orderDetailsBean.pay_type}；成功时回传更新后的订单
     */
    public void requestOrderChangePayType(OrderDetailsBean orderDetailsBean, final OrderRequestListener listener) {
        String url = FTApplication.getApp().getBaseUrl() + "orders/" + orderDetailsBean.id;
        // Only pay_type is sent, so the caller must set the new type on the bean before calling.
        OkHttpUtils.put()
                .requestBody(JsonParseUtils.getJsonByKeyValue("pay_type", orderDetailsBean.pay_type))
                .url(url)
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int code, String errorMsg) {
                        LogUtils.d(TAG, "请求\"改变支付方式\"--error-- " + errorMsg);
                        listener.onFailed(errorMsg);
                    }

                    @Override
                    public void onSuccess(String body, Headers headers, int code) {
                        LogUtils.d(TAG, "请求\"改变支付方式\" --- " + body);
                        // The reply is parsed as the full order, which callers can use in place of
                        // their copy.
                        listener.onSuccess(JsonParseUtils.parseObjectJson(body, OrderDetailsBean.class));
                    }
                });
    }

    /**
     * 补差价订单 POST order_patches/{orderId}：content 为 "{}" 时只取回补款单，带 order_patch(小费、支付方式) 和 create 时提交
     */
    public void requestPatchOrder(String orderId, String content, final OrderPatchRequestListener listener) {
        // orderId is the order's id, not the patch's. The same POST both reads and submits the
        // patch, and the content decides which.
        String url = FTApplication.getApp().getBaseUrl() + "order_patches/" + orderId;
        OkHttpUtils.postString()
                .url(url)
                .content(content)
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int code, String errorMsg) {
                        LogUtils.d(TAG, "请求\"补差价\"--error-- " + errorMsg);
                        listener.onFailed(errorMsg);
                    }

                    @Override
                    public void onSuccess(String body, Headers headers, int code) {
                        LogUtils.d(TAG, "请求\"补差价\" --- " + body);
                        listener.onSuccess(JsonParseUtils.parseObjectJson(body, OrderPatchBean.class));
                    }
                });
    }

    /**
     * 请求配送员的信息和位置 GET deliverers/{delivererId}?order_id={orderId}。失败时 onFailed 回传 orderId
     */
    public static void requestCourierInfo(final String orderId, String delivererId, final OrderCourierInforListener listener) {
        // The deliverer id goes in the path and the order id in the query.
        String url = FTApplication.getApp().getBaseUrl() + "deliverers/" + delivererId;
        OkHttpUtils.get()
                .url(url)
                .addParams("order_id", orderId)
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onFailed(Exception e, int code, String errorMsg) {
                        LogUtils.d(TAG, "请求\"配送员\"--error-- " + errorMsg);
                        // A failure reports the order id instead of the error text, so a caller
                        // that tracks several orders can tell which one failed.
                        listener.onFailed(orderId);
                    }

                    @Override
                    public void onSuccess(String body, Headers headers, int code) {
                        DelivererBean delivererBean = JsonParseUtils.parseObjectJson(body, DelivererBean.class);
                        // A body that does not parse into a DelivererBean is reported the same way
                        // as a failed request.
                        if (delivererBean == null) {
                            listener.onFailed(orderId);
                            return;
                        }
                        listener.onSuccess(delivererBean);
                    }
                });
    }

    /**
     * 邀请好友广告(ad_type 13) GET ads；只回传第一条，失败或没有广告时不回调
     */
    public static void requestAdsType13(final OrderInviteFriendsListener listener) {
        String url = FTApplication.getApp().getBaseUrl() + "ads";
        OkHttpUtils.get()
                .url(url)
                .addParams("ad_type", "13")
                .headers(RequestUtils.assembleRequestHeaders())
                .build()
                .execute(new BodyAndHeadersCallback() {
                    @Override
                    public void onSuccess(String body, Headers headers, int code) {
                        // Only a non-empty parsed list calls the listener, with its first ad. An
                        // empty list, a body that fails to parse and a failed request all leave it
                        // uncalled, so callers must not wait on it.
                        List<AdsBean> adsBeanList = JsonParseUtils.parseArrayJson(body, AdsBean.class);
                        if (adsBeanList != null && !adsBeanList.isEmpty()) {
                            listener.onSuccess(adsBeanList.get(0));
                        }
                    }
                });
    }

    /********************************* 回调 *********************************/

    public interface OrderDetailsRequestListener {
        void onSuccess(OrderDetailsModel orderDetailsModel);

        void onFailed(String errorMsg);
    }

    /**
     * Plays the same role as OrderDetailsRequestListener but carries only the bean, and its
     * failure method is named onFail.
     */
    public interface OrderDetailsRequestListener2 {
        void onSuccess(OrderDetailsBean orderDetailsBean);

        void onFail(String error);
    }

    /**
     * Used by requestOrderChangePayType; data is the order as the server returns it after the
     * change.
     */
    public interface OrderRequestListener {
        void onSuccess(OrderDetailsBean data);

        void onFailed(String error);
    }

    /**
     * Used by requestPatchOrder for both reading and submitting a patch.
     */
    public interface OrderPatchRequestListener {
        void onSuccess(OrderPatchBean data);

        void onFailed(String errorMsg);
    }

    public interface OrderCourierInforListener {
        void onSuccess(DelivererBean delivererBean);

        /**
         * @param orderId the order the courier was asked for
         */
        void onFailed(String orderId);
    }

    /**
     * Has no failure method, matching requestAdsType13, which never reports a failure.
     */
    public interface OrderInviteFriendsListener {
        void onSuccess(AdsBean adsBean);
    }
}
