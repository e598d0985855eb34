/*
 * Builds the price breakdown of an order confirmation screen from a ConfirmOrderModel: goods
 * total, delivery fee, taxes and fees, tip, discount rows, the coupon line and the amount to pay.
 * initView looks up the widgets and creates three row views that are kept for the life of the
 * view. notifyDataSetChanged clears the main container and re-adds those rows, plus freshly built
 * tax and discount rows, on each call, so initView must have run first. setActualAmount and
 * setCouponPrice update the total and the coupon line on their own. Taps on the coupon area and on
 * info-enabled rows go to the PriceDetailViewListener given to setListener, with popup text and a
 * vertical position.
 */
package com.ca.jalvabex.customer.business.confirmOrder.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.jalvabex.common.entity.UserServiceInfo;
import ca.jalvabex.common.utils.UserInfoHolder;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.CouponTipsBean;
import com.ca.jalvabex.customer.bean.OrderDetailsBean;
import com.ca.jalvabex.customer.business.confirmOrder.model.ConfirmOrderModel;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.CouponsManager;
import com.ca.jalvabex.customer.manager.OrderManager;
import com.ca.jalvabex.customer.manager.ReducedPriceManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.manager.SettingsManager;
import com.ca.jalvabex.customer.manager.VipManager;
import com.ca.jalvabex.customer.utils.JsonParseUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailView extends BaseConfirmOrderView {

    /**
     * Holds the goods, delivery, tax and tip rows; it is emptied and refilled on every
     * notifyDataSetChanged.
     */
    private LinearLayout llContainer;
    /**
     * Created once in initView and re-added on each refresh; a hidden row is still added, so
     * visibility rather than presence decides what shows.
     */
    private PriceItemView goodsTotalView,deliveryView,tipView;
    private TextView tvPecuniaryUnit, tvTotalPrice;
    private TextView tvDiscountTotal,tvDiscountTotalHint;
    private TextView tvCouponPrice, tvCouponsName, tvCouponHint;
    /**
     * Receives coupon, tax and shipping fee taps; it stays null until setListener is called.
     */
    private PriceDetailViewListener listener;
    /**
     * Discount rows go here, apart from llContainer; it and vReducedPrice are shown together
     * whenever a discount row is added, except for the question-mark row, which makes only this
     * container visible.
     */
    private LinearLayout llReducedPrice;
    private View vReducedPrice;
    public PriceDetailView(Context context) {
        super(context);
    }

    public PriceDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PriceDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("NewApi")
    public PriceDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initView(View rootView) {
        // The three PriceItemView rows built below are not attached yet; notifyDataSetChanged adds
        // them to llContainer in a fixed order.
        llContainer = rootView.findViewById(R.id.ll_container_price_detail);
        //商品金额
        goodsTotalView = new PriceItemView(context);
        //配送费
        deliveryView = new PriceItemView(context);
        //小费
        tipView = new PriceItemView(context);

        // The coupon layout is the only widget given this view as its click listener here, and
        // onNotFastClickCallBack checks for its id.
        rootView.findViewById(R.id.rl_coupon_layout_price_details).setOnClickListener(this);
        tvPecuniaryUnit = rootView.findViewById(R.id.tv_pecuniary_unit);
        tvTotalPrice = rootView.findViewById(R.id.tv_total_price_confirm_order);
        tvDiscountTotal = rootView.findViewById(R.id.tv_discount_total_confirm_order);
        tvDiscountTotalHint=rootView.findViewById(R.id.tv_discount_total_hint_confirm_order);
        tvCouponPrice = rootView.findViewById(R.id.tv_coupon_price);
        tvCouponsName = rootView.findViewById(R.id.tv_coupons_name);
        tvCouponHint = rootView.findViewById(R.id.tv_coupon_hint);
        llReducedPrice=rootView.findViewById(R.id.ll_reduced_price_container);
        vReducedPrice=rootView.findViewById(R.id.v_reduced_price_container);
    }

    /**
     * Rebuilds the breakdown from the order details and does nothing when the model or its order
     * details bean is null. Rows go into llContainer in order: goods total, delivery, taxes and
     * fees, tip; discount rows are then rebuilt in llReducedPrice and the coupon line is set.
     * goods_price, shipping_cost and tips go through Double.parseDouble, so they must be numeric
     * text; coupon_price goes through Utils.convertToDouble with a default of 0 instead.
     */
    @SuppressLint("SetTextI18n")
    public void notifyDataSetChanged(ConfirmOrderModel model) {
        if (model == null) {
            return;
        }
        
        OrderDetailsBean orderDetailsBean = model.getOrderDetailsModel().orderDetailsBean;
        if (orderDetailsBean == null) {
            return;
        }
        
        // Needed before the reused rows are re-added: adding a view that still has a parent throws
        // IllegalStateException, so a second refresh would fail without this.
        llContainer.removeAllViews();
        
        //商品金额
        goodsTotalView.initDate(context.getResources().getString(R.string.runErrand_goodsTotalPrice),
                FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(Double.parseDouble(orderDetailsBean.goods_price)),
                null);
        
        // Reset on every call because the run-errand branch below hides this row and the same
        // instance is reused.
        goodsTotalView.setVisibility(VISIBLE);
        llContainer.addView(goodsTotalView);
        
        //运费
        int shipping_type = orderDetailsBean.shipping_type;
        // For this shipping type the goods total is hidden and only the delivery fee shows. The
        // delivery branches differ only in the label string; the distance gets the configured
        // distance unit appended and the fee gets the price unit prefix.
        if(OrderManager.isRunErrandShippingType(shipping_type)){//帮送物
            goodsTotalView.setVisibility(GONE);
            deliveryView.setVisibility(VISIBLE);
            initDeliveryView(String.format(context.getResources().getString(R.string.runErrand_shippingFeeDistance), orderDetailsBean.shipping_distance+FTApplication.getConfig().getDistanceUnit()),
                    FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(Double.parseDouble(orderDetailsBean.shipping_cost)));
        }else if(shipping_type == 0){ //自取
            // For shipping type 0 the delivery row stays attached but hidden.
            deliveryView.setVisibility(GONE);
        }else if(OrderManager.isSharedDeliveryShippingType(shipping_type)){
            deliveryView.setVisibility(VISIBLE);
            initDeliveryView(String.format(context.getResources().getString(R.string.merchant_shared_delivery_fee_distance),
                    orderDetailsBean.shipping_distance + FTApplication.getConfig().getDistanceUnit()),
                    FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(Double.parseDouble(orderDetailsBean.shipping_cost)));
        }else {//送货
            deliveryView.setVisibility(VISIBLE);
            initDeliveryView(String.format(context.getResources().getString(R.string.merchant_shipping_fee_distance),
                    orderDetailsBean.shipping_distance + FTApplication.getConfig().getDistanceUnit()),
                    FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(Double.parseDouble(orderDetailsBean.shipping_cost)));
        }
        
        // Added in every branch, hidden or not, which keeps the row order fixed.
        llContainer.addView(deliveryView);

        //税费
        addTaxesAndDuesView(orderDetailsBean);

        //小费
        double tips = Double.parseDouble(orderDetailsBean.tips);
        // The tip row shows only when pay_type is non-zero, shipping_type is non-zero and the
        // parsed tip is above 0. For example, tips "2" with pay_type 1 and shipping_type 2 shows
        // the row, while the same tip with shipping_type 0 hides it.
        if(orderDetailsBean.pay_type == 0 || orderDetailsBean.shipping_type == 0 || tips <= 0.0){
            tipView.setVisibility(GONE);
        }else{
            tipView.setVisibility(VISIBLE);
            tipView.initDate(context.getResources().getString(R.string.order_tips), FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(tips),
                    null);
        }
        llContainer.addView(tipView);

        //优惠项
        addReducedPriceViews(model);

        double couponPrice = Utils.convertToDouble(orderDetailsBean.coupon_price,0d);
        // An empty or non-positive coupon_price shows the hint instead of a price; a non-numeric
        // value converts to 0 and takes the same path.
        if(TextUtils.isEmpty(orderDetailsBean.coupon_price) || couponPrice <= 0){
            tvCouponPrice.setVisibility(GONE);
            tvCouponHint.setVisibility(VISIBLE);
        }else{
            tvCouponPrice.setVisibility(VISIBLE);
            tvCouponHint.setVisibility(GONE);
            // Coupon and discount amounts are shown with a leading minus before the price unit.
            tvCouponPrice.setText("-" + FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(couponPrice));
        }

    }

    /**
     * 优惠项
     */
    private void addReducedPriceViews(ConfirmOrderModel confirmOrderModel) {
        // The discount area is cleared and hidden before anything else, so rows from an earlier
        // refresh never survive; it is then filled only for shipping types that OrderManager
        // counts as delivery.
        if (confirmOrderModel == null) {
            return;
        }

        OrderDetailsBean orderDetailsBean = confirmOrderModel.getOrderDetailsModel().orderDetailsBean;
        if (orderDetailsBean == null) {
            return;
        }

        llReducedPrice.removeAllViews();
        llReducedPrice.setVisibility(GONE);
        vReducedPrice.setVisibility(GONE);


        int shipping_type = orderDetailsBean.shipping_type;
        // Returning here leaves the discount area empty and hidden for non-delivery orders.
        if(!OrderManager.isDeliveryShippingType(shipping_type)){//不是配送不显示优惠项等
            return;
        }


        //菜品折扣 disc_off
        String disc_off=orderDetailsBean.disc_off;
        // Each discount field is text, and a row is added only when it is non-empty and converts
        // to more than 0, so null, blank or unparsable values add no row. The same check repeats
        // for the next four fields, all drawn in the same colour.
        if(!TextUtils.isEmpty(disc_off)&&Utils.convertToDouble(disc_off,0d)>0){
            llReducedPrice.setVisibility(VISIBLE);
            vReducedPrice.setVisibility(VISIBLE);
            PriceItemView priceItemView=new PriceItemView(context);
            priceItemView.initDate(context.getString(R.string.order_reduced_menuDiscount),"-"+FTApplication.getConfig().getPriceUnit()+Utils.roundScale2ToString(disc_off),null);
            priceItemView.setTvPriceColor(context.getResources().getColor(R.color.color_EA4C44));
            llReducedPrice.addView(priceItemView);
        }

        //特惠优惠 disc_special满减
        String disc_special=orderDetailsBean.disc_special;
        if(!TextUtils.isEmpty(disc_special)&&Utils.convertToDouble(disc_special,0d)>0){
            llReducedPrice.setVisibility(VISIBLE);
            vReducedPrice.setVisibility(VISIBLE);
            PriceItemView priceItemView=new PriceItemView(context);
            priceItemView.initDate(context.getString(R.string.order_reducedPrice),"-"+FTApplication.getConfig().getPriceUnit()+Utils.roundScale2ToString(disc_special),null);
            priceItemView.setTvPriceColor(context.getResources().getColor(R.color.color_EA4C44));
            llReducedPrice.addView(priceItemView);
        }

        //首单立减disc_newbie

        String disc_newbie=orderDetailsBean.disc_newbie;
        if(!TextUtils.isEmpty(disc_newbie)&&Utils.convertToDouble(disc_newbie,0d)>0){
            llReducedPrice.setVisibility(VISIBLE);
            vReducedPrice.setVisibility(VISIBLE);
            PriceItemView priceItemView=new PriceItemView(context);
            priceItemView.initDate(context.getString(R.string.order_firstOrder),"-"+FTApplication.getConfig().getPriceUnit()+Utils.roundScale2ToString(disc_newbie),null);
            priceItemView.setTvPriceColor(context.getResources().getColor(R.color.color_EA4C44));
            llReducedPrice.addView(priceItemView);
        }

        //自配送优惠字段disc_byself
        String disc_byself=orderDetailsBean.disc_byself;
        if(!TextUtils.isEmpty(disc_byself)&&Utils.convertToDouble(disc_byself,0d)>0){
            llReducedPrice.setVisibility(VISIBLE);
            vReducedPrice.setVisibility(VISIBLE);
            PriceItemView priceItemView=new PriceItemView(context);
            priceItemView.initDate(context.getString(R.string.order_byself_Discount),"-"+FTApplication.getConfig().getPriceUnit()+Utils.roundScale2ToString(disc_byself),null);
            priceItemView.setTvPriceColor(context.getResources().getColor(R.color.color_EA4C44));
            llReducedPrice.addView(priceItemView);
        }

        //VIP优惠 disc_bd
        String disc_bd=orderDetailsBean.disc_bd;
        if(!TextUtils.isEmpty(disc_bd)&&Utils.convertToDouble(disc_bd,0d)>0){
            llReducedPrice.setVisibility(VISIBLE);
            vReducedPrice.setVisibility(VISIBLE);
            PriceItemView priceItemView=new PriceItemView(context);
            // Unlike the other discount rows, the VIP row also carries an icon.
            priceItemView.initDate(R.mipmap.ic_plus, context.getString(R.string.order_vipReducedPrice),"-"+FTApplication.getConfig().getPriceUnit()+Utils.roundScale2ToString(disc_bd),null);
            priceItemView.setTvPriceColor(context.getResources().getColor(R.color.color_EA4C44));
            llReducedPrice.addView(priceItemView);
        }

        UserServiceInfo userServiceInfo = UserInfoHolder.getmInstance().getUserServiceBean();
        // VIP status counts only when user service info exists; a null value means not VIP.
        boolean isBDVIP = userServiceInfo != null && VipManager.INSTANCE.isVipUser(userServiceInfo);

        if(OrderManager.isSharedDeliveryShippingType(shipping_type) && isBDVIP){//展示共享配送会员标识
            llReducedPrice.setVisibility(VISIBLE);
            vReducedPrice.setVisibility(VISIBLE);
            // Inflated without a parent so it can be added as a plain child of the discount
            // container.
            View llSharedDeliveryMemberLabel = View.inflate(context, R.layout.layout_shared_delivery_member, null);
            llReducedPrice.addView(llSharedDeliveryMemberLabel);
        }

        //添加优惠问号
        if(isDisplay(confirmOrderModel)){
            llReducedPrice.setVisibility(VISIBLE);
            PriceItemView priceItemView=new PriceItemView(context);
            priceItemView.initDate(context.getString(R.string.order_preferentialQuestions),"",new PriceItemView.PriceItemViewListener() {
                @Override
                public void onPriceItemViewCallback() {
                    String title = getResources().getString(R.string.dialogTitle_Title);
                    String desc = getDescriptionText(confirmOrderModel);
                    String oneBtn = getResources().getString(R.string.dialogBtn_iSee);

                    CusPopupDialog.show(context, PopupDialogDto.createOneTitleOneDescOneButtonPaddingLeft(title, desc, oneBtn), null);
                }
            });
            priceItemView.setTvPriceColor(context.getResources().getColor(R.color.color_EA4C44));
            llReducedPrice.addView(priceItemView);
        }

    }

    /**
     * The question-mark row appears only when the restaurant is not a shared-delivery restaurant,
     * has carry_out or is_next_day above 0, has is_by_oneself above 0, and at least one of the two
     * shipping-type groups has a discount description.
     */
    private boolean isDisplay(ConfirmOrderModel model) {

        // Two groups of shipping-type codes are checked: "1" and "2" together, and "0" on its own;
        // getDescriptionText uses the same split.
        List<String> list1 = new ArrayList<>();
        list1.add("1");
        list1.add("2");

        List<String> list2 = new ArrayList<>();
        list2.add("0");

        String description1 = getDifferentTextDescription(model, list1);
        String description2 = getDifferentTextDescription(model, list2);

        // Reads restaurantsBean directly, so the model passed in must carry a non-null restaurant.
        boolean isPickUp = model.restaurantsBean.carry_out > 0;
        boolean isBysefl = model.restaurantsBean.is_next_day > 0;
        boolean isDelivery = model.restaurantsBean.is_by_oneself > 0;

        boolean isSharedDeliveryRestaurant = RestaurantManager.getInstance().isSharedDeliveryRestaurant(model.restaurantsBean);
        return !isSharedDeliveryRestaurant && (isPickUp || isBysefl) && isDelivery && (!(TextUtils.isEmpty(description1) && TextUtils.isEmpty(description2)));
    }

    /**
     * Builds the dialog text as two lines, one per shipping-type group. Each line is a lead-in
     * string plus the discount names when the group has any, or a fixed fallback string otherwise.
     * The closing string is appended only if either group has names.
     */
    private String getDescriptionText(ConfirmOrderModel model) {

        List<String> list1 = new ArrayList<>();
        list1.add("1");
        list1.add("2");

        List<String> list2 = new ArrayList<>();
        list2.add("0");

        StringBuffer stringBuffer = new StringBuffer();
        String description1 = getDifferentTextDescription(model, list1);
        String description2 = getDifferentTextDescription(model, list2);

        if (!TextUtils.isEmpty(description1)) {
            stringBuffer.append(getResources().getString(R.string.dialogDesc_discountOne));
            stringBuffer.append(description1);
            stringBuffer.append('\n');
        } else {
            stringBuffer.append(getResources().getString(R.string.dialogDesc_discountTwo));
            stringBuffer.append('\n');
        }

        if (!TextUtils.isEmpty(description2)) {
            stringBuffer.append(getResources().getString(R.string.dialogDesc_discountThree));
            stringBuffer.append(description2);
            stringBuffer.append('\n');
        } else {
            stringBuffer.append(getResources().getString(R.string.dialogDesc_discountFour));
            stringBuffer.append('\n');
        }

        if (!TextUtils.isEmpty(description2) || !TextUtils.isEmpty(description1)) {
            stringBuffer.append(getResources().getString(R.string.dialogDesc_discountFive));
        }
        return stringBuffer.toString();
    }

    /**
     * Joins, in a fixed order, the names of the discounts that apply to the given shipping-type
     * group, using a full-width comma or, in English, an ASCII comma. Example: in English with the
     * menu discount and first-order discount applying, the buffer holds menuDiscount ","
     * firstOrder ","; the last separator is trimmed, leaving the two names joined by one comma. If
     * no discount matches, the result is an empty string.
     */
    private String getDifferentTextDescription(ConfirmOrderModel model, List<String> list) {

        StringBuffer stringBuffer = new StringBuffer();

        boolean fullDiscount = isFullDiscount(list, model);
        boolean fullReductionDiscount = isFullReductionDiscount(list, model);
        boolean firstOrderReduction = isFirstOrderReduction(list, model);

        boolean selfDiscount = isSelfDiscount(list, model);

        String symbol = "，";
        if (CacheManager.isEnglishLanguage(context)) {
            symbol = ",";
        }

        if (fullDiscount) {
            stringBuffer.append(getResources().getString(R.string.order_reduced_menuDiscount));
            stringBuffer.append(symbol);
        }
        if (fullReductionDiscount) {
            stringBuffer.append(getResources().getString(R.string.order_reducedPrice));
            stringBuffer.append(symbol);
        }
        if (firstOrderReduction) {
            stringBuffer.append(getResources().getString(R.string.order_firstOrder));
            stringBuffer.append(symbol);
        }

        if (selfDiscount) {
            stringBuffer.append(getResources().getString(R.string.order_byself_Discount));
            stringBuffer.append(symbol);
        }

        String string = stringBuffer.toString();

        // Both separators are a single character, so dropping one character removes exactly the
        // trailing separator.
        if (string.endsWith(symbol)) {
            string = string.substring(0, string.length() - 1);
        }
        return string;
    }


    /**
     * 首单立减
     */
    public boolean isFirstOrderReduction(List<String> list, ConfirmOrderModel model) {
        // Applies when first-order rules exist, Utils.retainAll of the restaurant's newbie
        // shipping types with the group returns a non-empty list, and the rule text parses above
        // 0; Float.parseFloat throws on non-numeric rule text.
        if (model.restaurantsBean.disc_newbie_rules == null) {
            return false;
        } else {
            return !Utils.retainAll(model.restaurantsBean.newbie_shipping_types, list).isEmpty()
                    &&Float.parseFloat(model.restaurantsBean.disc_newbie_rules)  > 0;
        }
    }

    /**
     * 菜品折扣
     */
    @SuppressLint("NewApi")
    public boolean isFullDiscount(List<String> list, ConfirmOrderModel model) {

        // The rules must be present, the restaurant's shipping types for this discount must give a
        // non-empty Utils.retainAll with the group, and RestaurantManager must treat the rules as
        // a menu discount.
        if (model.restaurantsBean.disc_off_rules == null) {
            return false;
        } else {
            return !Utils.retainAll(model.restaurantsBean.off_shipping_types, list).isEmpty()
                    && RestaurantManager.getInstance().isMenuDiscount(model.restaurantsBean.disc_off_rules);
        }
    }


    /**
     * 满减优惠
     */
    public boolean isFullReductionDiscount( List<String> list, ConfirmOrderModel model) {

        // Here the rules are an array and must hold at least one entry.
        if (model.restaurantsBean.disc_special_rules == null) {
            return false;
        } else {
            return !Utils.retainAll(model.restaurantsBean.special_shipping_types, list).isEmpty()
                    && model.restaurantsBean.disc_special_rules.length > 0;
        }

    }


    /**
     * 自配送折扣标签
     */
    public boolean isSelfDiscount(List<String> list, ConfirmOrderModel model) {

        // Same pattern, with RestaurantManager deciding whether the self-delivery rules count as a
        // discount.
        if (model.restaurantsBean.disc_byself_rules == null) {
            return false;
        } else {
            return !Utils.retainAll(model.restaurantsBean.byself_shipping_types, list).isEmpty()
                    && RestaurantManager.getInstance().isSelfDiscount(model.restaurantsBean.disc_byself_rules);
        }

    }


    /**
     * 税费
     */
    private void addTaxesAndDuesView(OrderDetailsBean orderDetailsBean) {
        // Adds tax and fee rows to llContainer, either as one merged row or as separate gst, pst
        // and fee rows, as the fee details setting decides. A tax counts when its text is
        // non-empty and converts above 0; the fee counts only when pay_type is non-zero and the
        // fee is above 0.
        String rate1Unit = FTApplication.getConfig().getRate1Unit();
        double gst = Utils.convertToDouble(orderDetailsBean.gst,0d);
        boolean hasGst = !TextUtils.isEmpty(orderDetailsBean.gst) && gst > 0;

        String rate2Unit = FTApplication.getConfig().getRate2Unit();
        double pst = Utils.convertToDouble(orderDetailsBean.pst,0d);
        boolean hasPst = !TextUtils.isEmpty(orderDetailsBean.pst) && pst > 0;


        double fee = Utils.convertToDouble(orderDetailsBean.fee,0d);
        boolean feeAvailable = orderDetailsBean.pay_type == 0 ? false
                : fee > 0;

        if (isMergerTaxesAndFees()) {
            // Example: gst 1.30, pst 0.70 and fee 0.50 give a merged amount of 2.50. An
            // unavailable fee, which the label leaves out, is left out of the amount too.
            double gstPstFee = gst + pst + (feeAvailable ? fee : 0);
            //合并显示税费和服务费
            String taxRate = hasGst ? rate1Unit : "";

            if (!TextUtils.isEmpty(orderDetailsBean.pst) && pst > 0) {
                if(!TextUtils.isEmpty(taxRate)){
                    taxRate = taxRate + " & " + rate2Unit;
                } else {
                    taxRate = rate2Unit;
                }
            }

            // In the Seattle or San Francisco area the fee uses a different name, and when the fee
            // is the only part, a third string becomes the whole label.
            if (feeAvailable) {
                String otherFee = context.getResources().getString(R.string.order_transactionFee);
                boolean isSeattle = OrderManager.isSeattleArea(context);
                boolean isFrancisco = OrderManager.isSanFranciscoArea();
                //判断是否是圣弗和西雅图地区
                if (isSeattle || isFrancisco) {
                    otherFee = context.getResources().getString(R.string.orderDetailsPrice_other);
                }
                if (!TextUtils.isEmpty(taxRate)) {
                    taxRate = taxRate + " & " + otherFee;
                }else{
                    taxRate = isSeattle || isFrancisco
                            ? context.getResources().getString(R.string.orderPrice_otherFees) : otherFee;
                }

            }

            // With no tax and no available fee, no row is added.
            if (hasGst || hasPst || feeAvailable) {
                // The info popup is wired only when the fee is combined with at least one tax;
                // otherwise the row gets a null listener.
                boolean showInfo = feeAvailable && (hasGst || hasPst);
                PriceItemView priceItemView=new PriceItemView(context);
                priceItemView.initDate(taxRate, FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(gstPstFee),
                        !showInfo ? null : new PriceItemView.PriceItemViewListener() {
                            @Override
                            public void onPriceItemViewCallback() {
                                if (listener != null) {
                                    // getTop is relative to the row's parent, so the popup is
                                    // placed 5 dp below the row's top in llContainer; arrow type 4
                                    // is passed through unchanged.
                                    int top = priceItemView.getTop();
                                    int y = top + Utils.dip2px(context, 5);
                                    listener.onTaxesAndDuesCallback(getPopupFeesContent(context), 4, y);
                                }
                            }
                        });


                llContainer.addView(priceItemView);
            }
        } else {
            // In separate mode each part gets its own row, labelled with its rate unit followed by
            // the tax label.
            if (hasGst) {
                PriceItemView priceItemView=new PriceItemView(context);
                priceItemView.initDate(rate1Unit + context.getResources().getString(R.string.order_tax), FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(gst),
                        null);
                llContainer.addView(priceItemView);
            }
            if (hasPst) {
                PriceItemView priceItemView=new PriceItemView(context);
                priceItemView.initDate(rate2Unit + context.getResources().getString(R.string.order_tax), FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(pst),
                        null);
                llContainer.addView(priceItemView);
            }
            if (feeAvailable) {
                PriceItemView priceItemView=new PriceItemView(context);
                boolean isSeattle = OrderManager.isSeattleArea(context);
                boolean isFrancisco = OrderManager.isSanFranciscoArea();
                priceItemView.initDate(!isSeattle && !isFrancisco ? context.getResources().getString(R.string.order_transactionFee)
                        : context.getResources().getString(R.string.orderPrice_otherFees), FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(fee),
                        null);
                llContainer.addView(priceItemView);
            }
        }
    }

    /**
     * Picks the popup text for the merged tax row: a default string, replaced by an area string
     * for Seattle or, failing that, San Francisco. The area checks run only when the app config is
     * present.
     */
    private String getPopupFeesContent(Context context) {
        String content = context.getResources().getString(R.string.confirm_order_popup_content_fee);
        if (FTApplication.getConfig() != null) {
            //判断是否是圣弗和西雅图地区
            boolean isSeattle = OrderManager.isSeattleArea(context);
            boolean isFrancisco = OrderManager.isSanFranciscoArea();
            if (isSeattle) {
                content = context.getResources().getString(R.string.confirmOrderPopup_fee_seattle);
            } else if (isFrancisco) {
                content = context.getResources().getString(R.string.confirmOrderPopup_fee_SanFrancisco);
            }
        }
        return content;
    }

    /**
     * The fee details setting is converted to an int with default 0; any value above 0 selects
     * merged display, so an empty or non-numeric setting gives separate rows.
     */
    private boolean isMergerTaxesAndFees() {
        int autoCancel = Utils.convertToInt(SettingsManager.INSTANCE.getFeeDetailsSetting(),0);
        return autoCancel > 0 ;
    }

    /**
     * Refreshes the reused delivery row with a new label and amount, and re-wires its tap to
     * report the shipping fee popup text, arrow type 5 and a position 5 dp below the row's top.
     */
    private void initDeliveryView(String title,String value) {
        deliveryView.initDate(title, value,
                new PriceItemView.PriceItemViewListener() {
                    @Override
                    public void onPriceItemViewCallback() {
                        int y = deliveryView.getTop() + Utils.dip2px(context,5);
                        listener.onShippingFeeCallback(context.getResources().getString(R.string.confirm_order_popup_content_shipping_price), 5,y);
                    }
                });
    }

    /**
     * Shows the amount to pay from price through Utils.roundScale2ToString. The discount total
     * from ReducedPriceManager and its hint show together only when that total is above 0.
     */
    public void setActualAmount(OrderDetailsBean orderDetailsBean) {
        if (orderDetailsBean == null) {
            return;
        }
        tvPecuniaryUnit.setText(FTApplication.getConfig().getPriceUnit());
        tvTotalPrice.setText(Utils.roundScale2ToString(orderDetailsBean.price));
        
        double discountedTotalPrice = ReducedPriceManager.INSTANCE.getAllDiscountedTotalPrice(orderDetailsBean);
        if (discountedTotalPrice > 0) {
            tvDiscountTotal.setVisibility(VISIBLE);
            tvDiscountTotalHint.setVisibility(VISIBLE);
            
            String discountTotalText = FTApplication.getConfig().getPriceUnit() +
                    Utils.roundScale2ToString(discountedTotalPrice);
            
            tvDiscountTotal.setText(discountTotalText);
        } else {
            tvDiscountTotal.setVisibility(GONE);
            tvDiscountTotalHint.setVisibility(GONE);
        }
    }

    /**
     * 订单优惠券
     */
    @SuppressLint("SetTextI18n")
    public void setCouponPrice(@NonNull ConfirmOrderModel confirmModel) {

        // Falls back to the coupon hint when there are no order details or no coupon name; with a
        // name, coupon_price is shown as a negative amount. The coupon name line is updated either
        // way.
        OrderDetailsBean orderDetailsModel = confirmModel.getOrderDetailsModel().orderDetailsBean;
        if (orderDetailsModel == null) {
            setCouponHint(confirmModel);
        } else {
            String couponPriceText = orderDetailsModel.coupon_price;
            String couponNameText = orderDetailsModel.coupon_name;
            if (couponNameText == null || TextUtils.isEmpty(couponNameText)) {
                setCouponHint(confirmModel);
            } else {
                tvCouponHint.setVisibility(GONE);
                tvCouponPrice.setVisibility(VISIBLE);
                tvCouponPrice.setText("-" + FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(couponPriceText));
            }
        }
        setCouponsName(confirmModel);
    }

    private void setCouponHint(ConfirmOrderModel model) {
        // Whether a coupon is usable comes from the model's sorted coupon list. The hint is red
        // only when an admin hint text exists and a usable coupon is present, and grey otherwise.
        boolean hasUsableCoupon = CouponsManager.hasUsableCoupon(model.getDataConvertModel().sortedAllCouponsList);
        String tipHint = getAdminCouponHint(hasUsableCoupon);

        if (TextUtils.isEmpty(tipHint)) {
            tvCouponHint.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else {
            if (hasUsableCoupon) {
                tvCouponHint.setTextColor(context.getResources().getColor(R.color.color_EA4C44));
            } else {
                tvCouponHint.setTextColor(context.getResources().getColor(R.color.color_999999));
            }
        }

        tvCouponPrice.setVisibility(GONE);
        tvCouponHint.setVisibility(VISIBLE);
        // A null hint from getAdminCouponHint leaves the hint view showing no text.
        tvCouponHint.setText(tipHint);

        setCouponsName(model);
    }



    /**
     * Parses the coupon tips setting as JSON into CouponTipsBean, picks the English or Chinese
     * entry by app language, then takes its text for having or not having a usable coupon. Returns
     * null when the setting is empty, parsing gives null, either language entry is missing, or the
     * chosen text is empty.
     */
    private String getAdminCouponHint(boolean isUsable) {
        String couponTipsSetting = SettingsManager.INSTANCE.getCouponTipsSetting();
        String result = null;
        if (!TextUtils.isEmpty(couponTipsSetting)) {
            CouponTipsBean bean = JsonParseUtils.parseObjectJson(couponTipsSetting, CouponTipsBean.class);
            if (bean == null || bean.en == null || bean.zh == null) {
                return result;
            }

            CouponTipsBean.DetailBean detailBean = null;
            if(CacheManager.isEnglishLanguage(context)){
                detailBean = bean.en;
            }else{
                detailBean = bean.zh;
            }
            if (isUsable) {
                result = !TextUtils.isEmpty(detailBean.have) ? detailBean.have : result;
            } else {
                result = !TextUtils.isEmpty(detailBean.none) ? detailBean.none : result;
            }
        }
        return result;
    }

    private void setCouponsName(ConfirmOrderModel confirmModel) {
        // The name is hidden when any link from the model to coupon_name is null or the name is
        // empty.
        if (confirmModel == null || confirmModel.getOrderDetailsModel() == null
                || confirmModel.getOrderDetailsModel().orderDetailsBean == null
                || TextUtils.isEmpty(confirmModel.getOrderDetailsModel().orderDetailsBean.coupon_name)) {
            tvCouponsName.setVisibility(GONE);
        } else {
            String couponName = confirmModel.getOrderDetailsModel().orderDetailsBean.coupon_name;
            tvCouponsName.setVisibility(VISIBLE);
            tvCouponsName.setText(couponName);
        }
    }

    @Override
    public void onNotFastClickCallBack(View v) {

       // Only the coupon layout is handled, and only when a listener is set.
       if (v.getId() == R.id.rl_coupon_layout_price_details) {
            if (listener != null) {
                listener.onCouponCallback();
            }
        }
    }



    public void setListener(PriceDetailViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_confirm_order_price_detail;
    }
    /**
     * Callbacks to the host: the tax and shipping fee callbacks report popup text, an arrow type
     * (4 and 5 in this view) and a y offset, and the coupon callback reports a tap on the coupon
     * area.
     */
    public interface PriceDetailViewListener {

        void onTaxesAndDuesCallback(String content, int arrowType, int y);

        void onShippingFeeCallback(String content, int arrowType, int y);

        void onCouponCallback();
    }
}
