/*
 * Shared helpers that restaurant goods lists use to render each item and to handle adding it to
 * the cart. Price and label methods turn restaurant discount rules and raw price strings into
 * display text. The button binders wire plus/minus, attribute and add buttons to a
 * GoodsAdapterClickListener, with count checks against limits and stock. On add, onAddGoodCallBack
 * either hands attribute goods to a selection callback or posts a cart event on the EventBus. The
 * list methods drop goods that are off sale or outside their sale days and hours, copy cart counts
 * into the kept beans, and pair them into two-per-row groups split at category changes.
 */
package com.ca.jalvabex.customer.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.app.storedetails.entity.RestaurantsBeanTidy;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.GoodsCategoryBean;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.gioTracker.StoreDetailsEventTracker;
import com.ca.jalvabex.customer.business.restaurants.ListFromType;
import com.ca.jalvabex.customer.business.restaurants.activity.RestaurantsActivity;
import com.ca.jalvabex.customer.business.restaurants.model.AttrsEvent;
import com.ca.jalvabex.customer.business.restaurants.view.CusPlusMinusView;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.events.BySelfForShoppingCartEvent;
import com.ca.jalvabex.customer.utils.BigDecimalUtils;
import com.ca.jalvabex.customer.utils.DateUtils;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogListener;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 餐馆商品操作类
 */

public class RestaurantGoodsManager {

    /**
     * Each call builds a new instance, so no state carries between calls.
     */
    public static RestaurantGoodsManager getInstance() {
        return new RestaurantGoodsManager();
    }

    /**
     * 计算折扣价格
     *
     * @param price 原价
     */
    public String computeSellPrice(String price, RestaurantsBeanTidy restaurantsBean) {
        // Without a full discount the input string comes back unchanged, so the result is not
        // reformatted.
        if (restaurantsBean.isFullDiscount()) {
            double discountPrice = Utils.convertToDouble(price, 0.0d);
            // off is a percentage taken away. With off 15 and price "20", discountRate is 85, the
            // product is 20 × 0.85 = 17.0, and that is rounded and formatted by the Utils helpers.
            int discountRate = 100 - restaurantsBean.disc_off_rules.off;
            discountPrice = BigDecimalUtils.mul(discountPrice, discountRate / 100.0);
            double finalPrice = Utils.roundUpTwoDecimalPlaces(String.valueOf(discountPrice));
            price = Utils.roundScale2ToString(finalPrice);
        }
        return price;
    }

    /**
     * 加减按钮的显示和设置点击事件
     *
     * @param cusPlusMinusView cusPlusMinusView
     * @param restaurantsBean  restaurantsBean
     * @param goodBean         goodBean
     * @param listType         listType
     */
    public void AddAndSubtract(final CusPlusMinusView cusPlusMinusView,
                               final RestaurantsBean restaurantsBean,
                               final GoodsDetailsBean goodBean,
                               final String listType,
                               final int itemPosition,
                               final RestaurantsActivity.GoodsAdapterClickListener addGoodListener) {
        cusPlusMinusView.setRestaurantsBean(restaurantsBean);
        cusPlusMinusView.setRules(goodBean);
        cusPlusMinusView.setCount(goodBean.numbers);
        // The plus/minus control is only for goods with has_attr 0; goods with attributes use the
        // button bound in setAttrBtn, whose visibility rule is the inverse.
        int visibility = goodBean.has_attr != 0 ? View.GONE : View.VISIBLE;
        cusPlusMinusView.setVisibility(visibility);
        // Each visibility change in this class is also reported to VdsAgent with the same value.
        VdsAgent.onSetViewVisibility(cusPlusMinusView, visibility);
        // The count listener is attached only when the control is visible.
        if (cusPlusMinusView.getVisibility() == View.VISIBLE) {
            cusPlusMinusView.setOnCountChangedListener(new CusPlusMinusView.CountChangedListener() {
                @Override
                public void onPlusBtnClick(int newCount, int[] location) {
                    if (null != addGoodListener) {
                        // The callback runs before the animation and tracking, so the new count
                        // reaches the adapter first.
                        addGoodListener.onPlusOrMinusBtnClickCallback(newCount, goodBean, itemPosition, listType, restaurantsBean);
                        addGoodListener.onSetAnim(location);
                        // Tracking runs only for search-page and single or double list types; any
                        // other listType sends no event.
                        if (TextUtils.equals(listType, ListFromType.SEARCH_PAGE.getType())) {
                            StoreDetailsEventTracker.Companion.getInstance().sendGoodAddClickEvent(StoreDetailsEventTracker.Events.REC_GOODS_ADD_CLICK.getMark(), goodBean, "2");
                        } else if (TextUtils.equals(listType, ListFromType.SINGLE_LIST.getType()) || TextUtils.equals(listType, ListFromType.DOUBLE_LIST.getType())) {
                            StoreDetailsEventTracker.Companion.getInstance().sendGoodAddClickEvent(StoreDetailsEventTracker.Events.REC_GOODS_ADD_CLICK.getMark(), goodBean, "1");
                        }
                    }
                }

                @Override
                public void onMinusBtnClick(int newCount) {
                    if (null != addGoodListener) {
                        // The minus path passes an empty list type rather than listType and sends
                        // no tracking or animation.
                        addGoodListener.onPlusOrMinusBtnClickCallback(newCount, goodBean, itemPosition, "", restaurantsBean);
                    }
                }
            });
        }
    }

    /**
     * 中间选规格按钮的显示和设置点击事件
     *
     * @param context         context
     * @param restaurantsBean restaurantsBean
     * @param goodsAttrBtn    goodsAttrBtn
     * @param goodBean        goodBean
     * @param listType        listType
     */
    public void setAttrBtn(final Context context,
                           final RestaurantsBean restaurantsBean,
                           final View goodsAttrBtn,
                           final GoodsDetailsBean goodBean,
                           final String listType,
                           final RestaurantsActivity.GoodsAdapterClickListener addGoodListener) {
        // The attribute button shows only for goods with a nonzero has_attr.
        int visibility = goodBean.has_attr != 0 ? View.VISIBLE : View.GONE;
        goodsAttrBtn.setVisibility(visibility);
        VdsAgent.onSetViewVisibility(goodsAttrBtn, visibility);
        if (goodsAttrBtn.getVisibility() == View.VISIBLE) {
            goodsAttrBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (null != addGoodListener) {
                        // Checks the limit and stock for adding one more unit. On failure
                        // checkAttrsGoodsCount has already shown a dialog and the callback is
                        // skipped.
                        if (RestaurantGoodsManager.getInstance().checkAttrsGoodsCount(context, goodBean, 1, restaurantsBean)) {
                            int[] location = new int[2];
                            goodsAttrBtn.getLocationInWindow(location);
                            // Moves the window position from the button's top-left corner to where
                            // a 12dp square would sit centred in it. For example, with a 120px
                            // wide button and 12dp = 36px, x moves by (120 − 36) / 2 = 42.
                            location[0] += (goodsAttrBtn.getWidth() - Utils.dip2px(context, 12)) / 2;
                            location[1] += (goodsAttrBtn.getHeight() - Utils.dip2px(context, 12)) / 2;
                            addGoodListener.onSelectAttrsBtnClickCallback(goodBean, location, listType);
                        }
                    }
                }
            });
        }
    }

    /**
     * 添加购物车按钮，设置点击事件
     *
     * @param addGoodBtn  addGoodBtn
     * @param goodsDetail goodsDetail
     * @param listType    listType
     * @param addListener addListener
     */
    public void setAddGoodBtn(final Context context,
                              final View addGoodBtn,
                              final GoodsDetailsBean goodsDetail,
                              final String listType,
                              final RestaurantsActivity.GoodsAdapterClickListener addListener) {
        // Unlike the other binders, the listener is set without any visibility check or count
        // check. Checks happen later in onAddGoodCallBack.
        addGoodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (null != addListener) {

                    int[] location = new int[2];
                    addGoodBtn.getLocationInWindow(location);
                    // Same centring offset as in setAttrBtn, giving the start point of the
                    // add-to-cart animation.
                    location[0] += (addGoodBtn.getWidth() - Utils.dip2px(context, 12)) / 2;
                    location[1] += (addGoodBtn.getHeight() - Utils.dip2px(context, 12)) / 2;
                    addListener.onAddGoodCallBack(goodsDetail, location, listType);
                }
            }
        });
    }

    /**
     * 商品单位设置
     *
     * @param unitView unitView
     * @param unit     unit
     */
    @SuppressLint("SetTextI18n")
    public void setUnit(TextView unitView, String unit) {
        // An empty or null unit hides the view. Otherwise "kg" shows as "/kg".
        if (TextUtils.isEmpty(unit)) {
            unitView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(unitView, View.GONE);
        } else {
            unitView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(unitView, View.VISIBLE);
            unitView.setText("/" + unit);
        }
    }

    /**
     * 设置原价
     *
     * @param outdatedPriceView outdatedPriceView
     * @param goodOutDateStrPrice goodOutDateStrPrice
     */
    public void setOutdatedPrice(TextView outdatedPriceView, String goodOutDateStrPrice) {

        // An empty price hides the view, so callers pass an empty string to drop the
        // struck-through price.
        if (TextUtils.isEmpty(goodOutDateStrPrice)) {
            outdatedPriceView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(outdatedPriceView, View.GONE);
        } else {
            outdatedPriceView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(outdatedPriceView, View.VISIBLE);
            outdatedPriceView.setText(FTApplication.getConfig().getPriceUnit() + goodOutDateStrPrice);
            // Adds strikethrough while keeping the other paint flags.
            outdatedPriceView.getPaint().setFlags(outdatedPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * 获取原价
     *
     * @param restaurantsBean restaurantsBean
     * @param goodsPriceStr goodsPriceStr
     */
    public String getGoodOutdatedPrice(RestaurantsBean restaurantsBean, String goodsPriceStr, String goodsSale_prices) {

        //餐馆设置了打折&&打折规则存在时保留标价
        if (!RestaurantManager.getInstance().isShowMenuDiscount(restaurantsBean)) {
            //没打折，直接取售价
            if (!TextUtils.isEmpty(goodsSale_prices)) {
                goodsPriceStr = goodsSale_prices;
            } else {
                goodsPriceStr = "";
            }

        }

        // Only a non-empty price gets the configured currency unit prefix and two-place
        // formatting.
        if (!TextUtils.isEmpty(goodsPriceStr)) {
            goodsPriceStr = FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(goodsPriceStr);
        }
        return goodsPriceStr;
    }

    /**
     * 获取售价,不管是哪属性
     *
     * @param restaurantsBean
     * @param goodsPriceStr
     */
    public String getGoodSellPrice(RestaurantsBean restaurantsBean, String goodsPriceStr) {
        //餐馆设置了打折&&展示打折数据
        if (RestaurantManager.getInstance().isShowMenuDiscount(restaurantsBean)) {
            // With a menu discount the price is replaced by getDiscountedPrice's result. For "10"
            // at off 10 that is 9.0, which is then prefixed with the unit and formatted.
            goodsPriceStr = String.valueOf(getDiscountedPrice(goodsPriceStr, restaurantsBean.disc_off_rules.off));
        }

        if (!TextUtils.isEmpty(goodsPriceStr)) {
            goodsPriceStr = FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(goodsPriceStr);
        }
        return goodsPriceStr;
    }

    /**
     * 判断是否是预售商品
     */
    public boolean isPresellGood(int isPresell, String presellTime) {
        // A presale good counts as special only while the presale date is still at least one day
        // ahead of the corrected current time. A zero flag always gives false.
        long days;
        if (isPresell != 0) {
            // The parsed ISO time is divided by 1000 before it is compared with the corrected time
            // from TimeCorrectManager.
            days = DateUtils.getDaysByTwoTimestamp(DateUtils.convertIsoTimeToTimeStamp(presellTime) / 1000, Long.parseLong(TimeCorrectManager.getCorrectedTime()));
            return days > 0;
        }
        return false;
    }
    /**
     * 预约商品设置
     *
     * @param appointView  appointView
     * @param isAppoint    isAppoint
     * @param appoint_time appoint_time
     */
    public void setGoodsAppoint(TextView appointView, int isAppoint, String appoint_time) {
        long days;
        if (isAppoint != 0) {
            days = DateUtils.getDaysByTwoTimestamp(DateUtils.convertIsoTimeToTimeStamp(appoint_time) / 1000, Long.parseLong(TimeCorrectManager.getCorrectedTime()));
            // A day count of zero or less means the booking date has been reached, so the tag is
            // hidden. INVISIBLE keeps the view's layout space, unlike GONE.
            if (days <= 0) {
                appointView.setVisibility(View.INVISIBLE);
                VdsAgent.onSetViewVisibility(appointView, View.INVISIBLE);
            } else {
                appointView.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(appointView, View.VISIBLE);
            }
        } else {
            appointView.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(appointView, View.INVISIBLE);
        }
    }

    /**
     * 标签设置
     *
     * @param context   context
     * @param labelText labelText
     * @param type      type  0优惠、1招牌、2新品、3热销、4推荐、5预售
     */
    public void setGoodsLabel(Context context, TextView labelText, int type) {
        // Type values follow the javadoc order, and 5 matches what getSpecialGoodsTypes returns
        // for presale goods. Any other value, such as -1, leaves the view's text and style as they
        // were.
        switch (type) {
            case 0:
                labelText.setText(context.getResources().getString(R.string.restaurant_specail_goods_reduce));
                labelText.setBackgroundResource(R.drawable.bg_good_label_preference);
                labelText.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                break;
            case 1:
                labelText.setText(context.getResources().getString(R.string.restaurant_specail_goods_top_pack));
                labelText.setBackgroundResource(R.drawable.bg_good_label_signboard);
                labelText.setTextColor(context.getResources().getColor(R.color.color_EEAC2D));
                break;
            case 2:
                labelText.setText(context.getResources().getString(R.string.restaurant_specail_goods_new));
                labelText.setBackgroundResource(R.drawable.bg_good_label_new);
                labelText.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                break;
            case 3:
                labelText.setText(context.getResources().getString(R.string.restaurant_specail_goods_hot));
                labelText.setBackgroundResource(R.drawable.bg_good_label_hot_sale);
                labelText.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                break;
            case 4:
                labelText.setText(context.getResources().getString(R.string.restaurant_specail_goods_recommend));
                labelText.setBackgroundResource(R.drawable.bg_good_label_recommend);
                labelText.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                break;
            case 5:
                labelText.setText(context.getResources().getString(R.string.restaurant_specail_goods_pre_sale));
                labelText.setBackgroundResource(R.drawable.bg_good_label_pre_sale);
                labelText.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                break;
        }
    }

    /**
     * 商品规格说明（库存、限购、起订量）
     *
     * @param context   context
     * @param goodsBean goodsBean
     */
    public StringBuffer getSpecification(Context context, GoodsDetailsBean goodsBean) {
        // Up to three parts are joined with " / ": stock or sold-out, per-order limit, and minimum
        // order. For example, is_stock 1, stock 5, limited 2 and min 3 gives all three parts, and
        // a good with no flags gives an empty buffer.
        StringBuffer specification = new StringBuffer();
        //是否有库存
        if (goodsBean.is_stock != 0) {
            // Stock is shown only when is_stock is set, and zero or negative stock shows the
            // sold-out text instead of a count.
            if (goodsBean.stock <= 0) {
                specification.append(string(context, R.string.goods_soldOut));
            } else {
                specification.append(String.format(string(context, R.string.goods_stock), goodsBean.stock));
            }
        }
        //是否限购
        if (goodsBean.limited != 0) {
            if (!TextUtils.isEmpty(specification)) {
                specification.append(" / ");
            }
            specification.append(String.format(string(context, R.string.goods_eachOrderLimitUpper), goodsBean.limited));
        }
        //是否起订量
        if (goodsBean.min > 1) {
            if (!TextUtils.isEmpty(specification)) {
                specification.append(" / ");
            }
            specification.append(String.format(string(context, R.string.goods_startSend), goodsBean.min));
        }

        return specification;
    }
    /**
     * 添加购物车操作回调
     *
     * @param goodBean goodBean
     * @param location location
     */
    public void onAddGoodCallBack(Context context, RestaurantsBean restaurantsBean, GoodsDetailsBean goodBean, int[] location, String listType, onAddGoodCallBackListener addListener) {
        // Goods with attributes and a non-empty attrs list go to the attribute selection callback
        // after a one-unit check. Everything else is added directly.
        if (goodBean.has_attr != 0 & goodBean.attrs != null && goodBean.attrs.size() > 0) {
            if (checkAttrsGoodsCount(context, goodBean, 1, restaurantsBean)) {
                AttrsEvent attrsEvent = new AttrsEvent(listType, location);
                if (null != addListener) {
                    addListener.addOrRemoveSelectAttrsCallBack(goodBean, attrsEvent);
                }
            }
        } else {
            // A negative result means a limit or stock dialog was already shown, so nothing is
            // added.
            int number = calculateSpecialGoodsAddCount(context, goodBean);
            if (number < 0) {
                return;
            }
            // The bean's count is overwritten before conversion, so the posted CartGoods carries
            // the new total rather than an increment.
            goodBean.numbers = number;
            CartGoods goods = CartDto.convertGoodsDetailsBeanToCartGoods(goodBean);
            // The cart change is posted on the EventBus, and subscribers do the cart update. The
            // animation runs only when both location and listener are present.
            EventBus.getDefault().post(new BySelfForShoppingCartEvent(restaurantsBean, goods));
            if (null != location && null != addListener) {
                addListener.setAnimCallBack(location);
            }

        }
    }

    /**
     * 检查该SKU商品是否满足起订量,是否超过限购数,是否超库存
     *
     * @param context   context
     * @param goodsBean goodsBean
     * @param n         增加购物车的商品n对应SKU商品数
     * @return boolean
     */
    public boolean checkAttrsGoodsCount(Context context, GoodsDetailsBean goodsBean, int n, RestaurantsBean restaurantsBean) {
        int number = 0;
        // A null bean is rejected without showing a dialog.
        if (null == goodsBean) {
            return false;
        }
        //首先看购物车是否存在该商品
        if (RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantsBean)) {
            number = CartDto.querySharedDeliverySingleGoodsNumberByGoodsId(goodsBean.id, restaurantsBean.bulk_delivery.sn);
        } else {
            number = CartDto.querySingleGoodsNumberByGoodsId(goodsBean.id);
        }

        // An empty cart starts at the minimum order (or 1), ignoring n. Otherwise n is added. For
        // example, with nothing in the cart, min 3 and limited 2, the number is 3 and the limit
        // dialog is shown. With 4 in the cart, n 1 and stock 4, the number is 5 and the stock
        // dialog is shown.
        if (number == 0) {
            //如果购物车不存在该商品，走起订量
            number = goodsBean.min > 0 ? goodsBean.min : 1;
        } else {
            number += n;
        }

        //限购
        if (goodsBean.limited > 0 && number > goodsBean.limited) {
            limitedHintDialog(context, string(context, R.string.goods_eachOrderLimitUpperTip));
            return false;
        }
        //库存
        if (goodsBean.is_stock != 0 && number > goodsBean.stock) {
            limitedHintDialog(context, string(context, R.string.goods_eachOrderStockTip));
            return false;
        }
        return true;
    }

    /**
     * 计算加入购物车数量
     *
     * @param context   context
     * @param goodsBean goodsBean
     * @return int
     */
    public int calculateSpecialGoodsAddCount(Context context, GoodsDetailsBean goodsBean) {
        // Works from the bean's own numbers field rather than a cart query, so the caller must
        // have that field current, as filterSingleGoods sets it. The first add jumps to min (or 1
        // when min is 0 or less). Later adds add one.
        int number = goodsBean.numbers;
        if (number == 0) {
            number += goodsBean.min > 0 ? goodsBean.min : 1;
        } else {
            number++;
        }
        //限购
        if (goodsBean.limited > 0 && number > goodsBean.limited) {
            limitedHintDialog(context, string(context, R.string.goods_eachOrderLimitUpperTip));
            // -1 is the failure marker that onAddGoodCallBack checks for.
            return -1;
        }
        //库存
        if (goodsBean.is_stock != 0 && number > goodsBean.stock) {
            limitedHintDialog(context, string(context, R.string.goods_eachOrderStockTip));
            return -1;
        }
        return number;
    }

    /**
     * 限购限定提示框
     *
     * @param context context
     * @param message message
     */
    private void limitedHintDialog(Context context, String message) {
        // The context is cast to Activity, so callers must pass an Activity context. No dialog is
        // shown once the activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        PopupDialogDto oneDescOneButton = PopupDialogDto.createOneDescOneButton(message, string(context, R.string.dialogBtn_iSee));
        // The confirm handler is empty, so the dialog only informs and changes no cart state.
        CusPopupDialog.show(context, oneDescOneButton, new PopupDialogListener() {
            @Override
            public void onConfirmClickListener() {

            }
        });
    }


    /**
     * 获取string
     *
     * @param context context
     * @param resID   resID
     * @return string
     */
    private String string(Context context, int resID) {
        return context.getString(resID);
    }

    /**
     * 判断时间是否在时间段内
     *
     * @param fromTime fromTime fromTime as hh:mm, e.g., 16:00
     * @param toTime   toTime toTime as hh:mm, e.g., 09:00
     * @return boolean
     */
    public boolean isInTimeIntervalForGoods(String fromTime, String toTime, String timeZone) {
        boolean ret = false;
        // No sale hours at all means always on sale.
        if (TextUtils.isEmpty(fromTime) && TextUtils.isEmpty(toTime)) {
            return true;
        }
        // When only one end is missing, the start defaults to midnight or the end defaults to
        // "24:00". Both empty has already returned above.
        if (TextUtils.isEmpty(fromTime)) {
            fromTime = "00:00";
        } else if (TextUtils.isEmpty(toTime)) {
            toTime = "24:00";
        }
        // The current time is reduced to HH:mm in the given zone and converted the same way as the
        // bounds, so all three values compare on the same scale.
        String currentTimeStr = DateUtils.convertCurrentTimestampToHHmm(timeZone);

        long currentTimeStamp = DateUtils.convertHHmmToTimestamp(currentTimeStr);
        long fromTimeStamp = DateUtils.convertHHmmToTimestamp(fromTime);
        long toTimeStamp = DateUtils.convertHHmmToTimestamp(toTime);

        // "00:00" to "00:00" is treated as all day, not as an empty window.
        if (TextUtils.equals("00:00", fromTime) && TextUtils.equals("00:00", toTime)) {
            return true;
        }
        // A start later than the end means the window crosses midnight. For example, 22:00 to
        // 06:00 matches 23:30 through the first range and 05:00 through the second. Both ends are
        // inclusive.
        if (fromTimeStamp > toTimeStamp) {
            if ((currentTimeStamp >= fromTimeStamp && currentTimeStamp <= DateUtils.convertHHmmToTimestamp("24:00"))
                    || (currentTimeStamp >= DateUtils.convertHHmmToTimestamp("00:00") && currentTimeStamp <= toTimeStamp)) {
                ret = true;
            }
        } else {
            if (currentTimeStamp >= fromTimeStamp && currentTimeStamp <= toTimeStamp) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 获取商品折扣标签信息
     *
     * @param context context
     * @param off  折扣百分比
     * @return String
     */
    private String getDiscountLabelInfo(Context context, int off) {
        String discountLabelInfo;
        // An off outside 1..100 gives an empty label, so no discount text is shown.
        if (off <= 0 || off > 100) {
            discountLabelInfo = "";
        } else {
            String language_type = CacheManager.getLanguageType(context);
            String off_str = "";

            //en support
            if (!TextUtils.isEmpty(language_type) && TextUtils.equals(language_type, "en")) {
                // English shows the amount taken off, so off 15 gives "15%".
                off_str = off + "%";

            } else {
                //other languages support

                int off_float_int = 100 - off;
                double off_float = ((double) off_float_int) / 10.0;

                off_str = Utils.removeZeros(String.valueOf(Utils.doubleKeepDecimal(off_float, "0.0")));

            }
            discountLabelInfo = String.format(context.getString(R.string.goods_discount), off_str);

        }


        return discountLabelInfo;
    }

    /**
     * 获取商品折扣标签信息
     *
     * @param context context
     * @param origin_price  原价
     * @param curr_price 现价
     * @return String
     */
    public String getDiscountLabelInfo(Context context, String origin_price, String curr_price) {
        String discountLabelInfo;
        // Either price missing gives an empty label.
        if (TextUtils.isEmpty(origin_price) || TextUtils.isEmpty(curr_price)) {
            discountLabelInfo = "";
        } else {
            String language_type = CacheManager.getLanguageType(context);
            String off_str = "";

            //en support
            if (!TextUtils.isEmpty(language_type) && TextUtils.equals(language_type, "en")) {

                // English shows the percent saved, rounded with the "0" pattern. An origin of "20"
                // and current price of "15" gives (5 / 20) × 100 = 25, shown as "25%".
                off_str = Utils.removeZeros(String.valueOf(Utils.doubleKeepDecimal(((Utils.convertToDouble(origin_price,0.0)-Utils.convertToDouble(curr_price,0.0))/Utils.convertToDouble(origin_price,0.0))*100.0, "0"))) + "%";

            } else {
                //other languages support
                double off_float = Utils.convertToDouble(curr_price,0.0)/ Utils.convertToDouble(origin_price,0.0) * 10.0;

                off_str = Utils.removeZeros(String.valueOf(Utils.doubleKeepDecimal(off_float, "0.0")));

            }
            discountLabelInfo = String.format(context.getString(R.string.goods_discount), off_str);

        }


        return discountLabelInfo;
    }


    /** 获取商品折扣标签
     * @param context context
     * @param restaurantsBean restaurantsBean
     * @param goodsPriceStr 原价
     * @param goodsSalePricesStr 现价
     * @return String
     */
    public String getGoodsDiscountLabel(Context context,RestaurantsBean restaurantsBean, String goodsPriceStr, String goodsSalePricesStr){
        String returnInfo = "";

            //餐馆设置了打折&&打折规则存在
            if (RestaurantManager.getInstance().isShowMenuDiscount(restaurantsBean)) {
                returnInfo = getDiscountLabelInfo(context,restaurantsBean.disc_off_rules.off);
            } else if (null != restaurantsBean && RestaurantManager.getInstance().isSelfDiscount(restaurantsBean, restaurantsBean.preferShippingType)) {

                returnInfo = "";
            }else{
                //没打折，直接取售价
                returnInfo = getDiscountLabelInfo(context,goodsPriceStr, goodsSalePricesStr);
            }

        return returnInfo;
    }

    /** 获取特殊商品种类
     * @param isPresell 是否预售
     * @param presellTime 预售时间
     * @param tags 标签
     * @return int
     */
    public int getSpecialGoodsTypes(int isPresell,String presellTime,List<Integer> tags) {

        int ret = -1;
        // Presale takes priority over tags and returns 5, the presale case in setGoodsLabel.
        // Otherwise the first tag is used, or -1 when there are no tags.
        if (isPresellGood(isPresell, presellTime)) {
            return 5;
        } else if (tags != null && tags.size() > 0) {
            //标签设置
            //0精选满减、1精选招牌、2精选新品、3精选热销、4精选推荐、5预售商品
            ret = tags.get(0);
        }
        return ret;
    }
    /**
     * 计算折扣价格
     *
     * @param price 原价
     */
    public double getDiscountedPrice(String price, int off) {
        // An unparsable price becomes 0.0. With price "9.99" and off 20, the result is 80 × 9.99 /
        // 100 = 7.992 before roundUpTwoDecimalPlaces.
        double discountPrice = Utils.convertToDouble(price, 0.0d);
        int discountRate = 100 - off;
        discountPrice = discountRate * discountPrice / 100.0;
        String finalPriceStr = String.valueOf(discountPrice);
        double d = Utils.roundUpTwoDecimalPlaces(finalPriceStr);
        return d;
    }
    /**
     * 数据处理
     *
     * @param goodsList goodsList
     * @return List<List<GoodsDetailsBean>>
     */
    public List<List<GoodsDetailsBean>> getGoodsDoubleData(ArrayList<GoodsDetailsBean> goodsList) {

        // Groups the flat list into rows of at most two and never puts two categories in one row.
        // For example, A1, A2, A3, B1 gives [A1, A2], [A3], [B1]. Every bean must have a non-null
        // category, because its name is read on each pass.
        List<List<GoodsDetailsBean>> finalGoodArrayList = new ArrayList<>();
        List<GoodsDetailsBean> goodsArrayList = new ArrayList<>();
        if (goodsList == null) {
            return finalGoodArrayList;
        }
        String lastCategoryName = "";

        boolean isCreateNewList = true;

        for (int i = 0; i < goodsList.size(); i++) {
            // 1:创建一个新的List  每个List两个商品
            if (isCreateNewList) {
                isCreateNewList = false;
                goodsArrayList = new ArrayList<>();
            }

            // 2:把商品按顺序放进每个List里，
            if (TextUtils.isEmpty(lastCategoryName)) {
                goodsArrayList.add(goodsList.get(i));
            } else if (!TextUtils.isEmpty(lastCategoryName) && !TextUtils.isEmpty(goodsList.get(i).category.name)) {
                //有的商品分类名称为空
                if (TextUtils.equals(lastCategoryName, goodsList.get(i).category.name)) {
                    goodsArrayList.add(goodsList.get(i));
                } else {
                    // On a category change a half-filled row is closed early. An empty row, which
                    // happens right after a full one, just takes the item.
                    if (goodsArrayList.size() > 0) {
                        //分类变化，先把未满的List加入
                        finalGoodArrayList.add(goodsArrayList);
                        goodsArrayList = new ArrayList<>();
                        goodsArrayList.add(goodsList.get(i));
                    } else {
                        goodsArrayList.add(goodsList.get(i));
                    }

                }
            } else {
                goodsArrayList.add(goodsList.get(i));
            }

            // 3:如果 goodsArrayList的数组长度等于2，则把goodsArrayList加入finalGoodArrayList并创建一个新的List
            if (goodsArrayList.size() == 2) {
                finalGoodArrayList.add(goodsArrayList);
                isCreateNewList = true;
            } else if (i == goodsList.size() - 1) {
                //最后的一件未加入
                if (goodsArrayList.size() > 0) {
                    finalGoodArrayList.add(goodsArrayList);
                }
            }
            lastCategoryName = goodsList.get(i).category.name;
        }
        return finalGoodArrayList;
    }
    /**
     * 处理过滤后的商品
     *
     * @param goodsDetailsBean goodsDetailsBean
     * @return GoodsDetailsBean
     */
    public GoodsDetailsBean filterSingleGoods(GoodsDetailsBean goodsDetailsBean, RestaurantsBean restaurantsBean) {
        // 下架的，不显示
        if (goodsDetailsBean == null || goodsDetailsBean.on_sale == 0) {
            return null;
        }

        // 不在可售星期内，不显示
        if (goodsDetailsBean.business_days != null) {
            int currentWeekDay = DateUtils.getTodayWeekIndex(FTApplication.getConfig().getServiceTimeZone());
            if (!goodsDetailsBean.business_days.contains(currentWeekDay)) {
                return null;
            }
            // 不在可售时间内，不显示
            GoodsDetailsBean.SaleHoursBean saleHoursBean = goodsDetailsBean.sale_hours;
            if (saleHoursBean != null) {
                // Sale hours count only when both ends are set. A half-filled window does not
                // filter the good.
                if (!TextUtils.isEmpty(saleHoursBean.fromtime) && !TextUtils.isEmpty(saleHoursBean.totime)) {
                    if (!isInTimeIntervalForGoods(saleHoursBean.fromtime, saleHoursBean.totime, FTApplication.getConfig().getServiceTimeZone())) {
                        return null;
                    }
                }
            }
        }

        // 没有规格的商品：展示购物车中商品的货品数量
        if (goodsDetailsBean.attrs == null || goodsDetailsBean.attrs.size() == 0) {
            int goodsCartNumbers = 0;
            if (RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantsBean)) {
                goodsCartNumbers = CartDto.querySharedDeliveryCartNumbersBySku(goodsDetailsBean.getSku(), restaurantsBean.bulk_delivery.sn);
            } else {
                goodsCartNumbers = CartDto.queryCartNumbersBySku(goodsDetailsBean.getSku());
            }
            if (goodsCartNumbers > 0) {
                goodsDetailsBean.numbers = goodsCartNumbers;
            }
        }

        return goodsDetailsBean;
    }

    /**
     * 商品过滤
     *
     * @param goodsList goodsList
     * @return ArrayList<GoodsDetailsBean>
     */
    public ArrayList<GoodsDetailsBean> getFilterList(ArrayList<GoodsDetailsBean> goodsList, RestaurantsBean restaurantsBean, GoodsCategoryBean categoryBean) {

        ArrayList<GoodsDetailsBean> goodsDetailArrayList = new ArrayList<>();
        if (null == goodsList) {
            return goodsDetailArrayList;
        }
        for (GoodsDetailsBean goodsDetailsBean : goodsList) {
            //为category赋值
            if (goodsDetailsBean.category == null && categoryBean != null) {
                GoodsDetailsBean.CategoryBean categoryBeanGoods = new GoodsDetailsBean.CategoryBean();
                categoryBeanGoods.name = categoryBean.name;
                categoryBeanGoods.id = categoryBean.id;
                goodsDetailsBean.category = categoryBeanGoods;
            }
            GoodsDetailsBean filterBean = RestaurantGoodsManager.getInstance().filterSingleGoods(goodsDetailsBean, restaurantsBean);
            if (null != filterBean) {
                // The same object goes in the result, already changed by filterSingleGoods.
                // Removed goods are simply not copied.
                goodsDetailArrayList.add(goodsDetailsBean);
            }
        }
        return goodsDetailArrayList;
    }

    /**
     * Callback used by onAddGoodCallBack: setAnimCallBack after a direct add,
     * addOrRemoveSelectAttrsCallBack for goods that need attributes chosen.
     */
    public interface onAddGoodCallBackListener {
        /**
         * Receives the window position passed to onAddGoodCallBack, used for the add animation.
         */
        void setAnimCallBack(int[] location);

        /**
         * Called only after checkAttrsGoodsCount passes. The AttrsEvent carries the list type and
         * position.
         */
        void addOrRemoveSelectAttrsCallBack(GoodsDetailsBean goodBean, AttrsEvent attrsEvent);
    }
}
