/*
 * Shows a goods item's attribute groups as selectable tags, together with a quantity counter and a
 * running total price, and on confirmation hands the configured item to the shopping cart.
 * updateAttrsList must run before any interaction, because it builds cartGoods, the working copy
 * that the counter, the tag listeners, the price display and the add button all read and change.
 * Each tag change rewrites cartGoods.selected_attrs, recomputes the total, and checks the stored
 * cart for a row with the same SKU to show a banner. The add button checks purchase limits,
 * required groups and stock in that order, merges the stored quantity into the item, posts
 * EventBus events, sends a tracking event and notifies the listener.
 */
package com.ca.jalvabex.customer.business.restaurants.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.jalvabex.customer.R;
import com.ca.jalvabex.customer.base.FTApplication;
import com.ca.jalvabex.customer.bean.GoodsDetailsBean;
import com.ca.jalvabex.customer.bean.RestaurantsBean;
import com.ca.jalvabex.customer.business.gioTracker.StoreDetailsEventTracker;
import com.ca.jalvabex.customer.business.restaurants.model.AttrsEvent;
import com.ca.jalvabex.customer.dao.AppDatabase;
import com.ca.jalvabex.customer.dao.cart.CartGoods;
import com.ca.jalvabex.customer.dto.CartDto;
import com.ca.jalvabex.customer.events.BySelfForShoppingCartEvent;
import com.ca.jalvabex.customer.manager.CacheManager;
import com.ca.jalvabex.customer.manager.RestaurantGoodsManager;
import com.ca.jalvabex.customer.manager.RestaurantManager;
import com.ca.jalvabex.customer.utils.Utils;
import com.ca.jalvabex.customer.widget.CusToolBar;
import com.ca.jalvabex.customer.widget.dialog.CusPopupDialog;
import com.ca.jalvabex.customer.widget.dialog.CusToast;
import com.ca.jalvabex.customer.widget.dialog.PopupDialogDto;
import com.ca.jalvabex.customer.widget.flow.FlowLayout;
import com.ca.jalvabex.customer.widget.flow.TagAdapter;
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout;
import ca.jalvabex.android.utils.toolbar.bang.NotchTools;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * The constructor takes extra arguments, so this view can only be created in code and not inflated
 * from XML.
 */
@SuppressLint("ViewConstructor")
public class CusSelectAttrsView extends FrameLayout implements CusToolBar.ClickListener, View.OnClickListener {

  /**
   * Receives the close request and, after a successful add, the start location for an animation.
   */
  private SelectAttrsListener listener;
  private LinearLayout flowLayouts;
  private TextView tvTotalPrice;
  private String type = "0";
  private RelativeLayout rlIdenticalWar;
  private TextView tvIdenticalWar;
  private CusPlusMinusAttrsView cusPlusMinusAttrsView;
  /**
   * Holds the last banner animation, so a newer selection can cancel one that is still running.
   */
  AnimatorSet animatorSetResult;

  private Context context;
  private GoodsDetailsBean goodsDetailsBean;
  private RestaurantsBean restaurantsBean;
  /**
   * Working copy built in updateAttrsList. It holds the chosen quantity and attributes that are
   * later posted to the cart, and it is null until then.
   */
  private CartGoods cartGoods;
  /**
   * Passed in by the caller and handed back unchanged to onAnimCallBack.
   */
  private int[] startLocation;


  /**
   * Both buttons route to changeCount, which decides whether the new count is accepted. The start
   * location given on plus is not used.
   */
  CusPlusMinusAttrsView.CountChangedListener countChangedListener = new CusPlusMinusAttrsView.CountChangedListener() {
    @Override
    public void onPlusBtnClick(int resultCount, int[] startLocation) {
      changeCount(resultCount);
    }

    @Override
    public void onMinusBtnClick(int resultCount) {
      changeCount(resultCount);
    }
  };
  private AttrsEvent attrsEvent;
  /**
   * Selects which tracking event is sent after a successful add.
   */
  private String tag;

  /**
   * The context must be an Activity, because initView casts it for the status bar setup.
   */
  public CusSelectAttrsView(Context context, SelectAttrsListener listener, AttrsEvent attrsEvent, RestaurantsBean restaurantsBean, int[] location, String tag) {
    super(context);
    this.context = context;
    this.listener = listener;
    this.attrsEvent = attrsEvent;
    this.restaurantsBean = restaurantsBean;
    this.startLocation = location;
    this.tag = tag;
    initView();
  }

  private void initView() {
    View rootView = LayoutInflater.from(context).inflate(R.layout.cus_select_attrs_layout, this, true);
    flowLayouts = (LinearLayout) rootView.findViewById(R.id.ll_flow_layouts_container);

    rlIdenticalWar = rootView.findViewById(R.id.rl_restaurant_identical_war);
    tvIdenticalWar = rootView.findViewById(R.id.tv_restaurant_identical_war);

    CusToolBar toolbar = (CusToolBar) rootView.findViewById(R.id.toolbar);
    toolbar.setLeftImage(R.mipmap.ic_close_x);
    toolbar.setCenterTitle(R.string.goods_selectAttrsTitle);
    toolbar.setTitleClickListener(this);
    // The cast throws ClassCastException if the view was created with a non-Activity context.
    NotchTools.getFullScreenTools().setStatusBar((Activity) context, toolbar, true);


    RelativeLayout rlAddCart = (RelativeLayout) rootView.findViewById(R.id.rl_add_cart_select_attrs);
    rlAddCart.setOnClickListener(this);
    tvTotalPrice = (TextView) rootView.findViewById(R.id.tv_total_price_select_attrs);
    // 拦截点击，避免穿透到下层
    rootView.findViewById(R.id.rl_minus_plus_layout_select_attrs).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

      }
    });

    //初始化数量加减按钮
    cusPlusMinusAttrsView = (CusPlusMinusAttrsView) rootView.findViewById(R.id.cus_plus_minus_view_select_attrs);
    cusPlusMinusAttrsView.setOnCountChangedListener(countChangedListener);
    cusPlusMinusAttrsView.setRestaurantsBean(restaurantsBean);
  }

  /**
   * Adds the quantity already in the cart for this goods id to the proposed count and checks the
   * sum against the limit, then against stock. Example: limited 5, 3 in the cart, resultCount 3
   * gives 6 > 5, so a toast is shown and neither cartGoods.numbers nor the counter is updated.
   */
  private void changeCount(int resultCount) {
    //计算购物车中商品数量和点击后数量总和
    int total = CartDto.querySingleGoodsNumberByGoodsId(cartGoods.id) + resultCount;

    // A limited value of 0 means no per-order limit, and an is_stock value of 0 means stock is not
    // tracked.
    if (cartGoods.limited > 0 && total > cartGoods.limited) {
      CusToast.showToast(context.getResources().getString(R.string.goods_eachOrderLimitUpperTip));
    } else if (cartGoods.is_stock != 0 && total > cartGoods.stock) {
      CusToast.showToast(context.getResources().getString(R.string.goods_eachOrderStockTip));
    } else {
      cartGoods.numbers = resultCount;
      cusPlusMinusAttrsView.setCount(resultCount);
      initTotalPriceView();
    }
  }

  /**
   * A null argument is ignored and the previous state is kept. Otherwise the working item, the
   * counter and all tag groups are rebuilt from scratch, so earlier selections are lost.
   */
  public void updateAttrsList(GoodsDetailsBean goodsDetailsBean) {
    if (goodsDetailsBean == null) {
      return;
    }
    this.goodsDetailsBean = goodsDetailsBean;
    cusPlusMinusAttrsView.setRules(goodsDetailsBean);
    // The counter and cartGoods.numbers both start at the goods minimum, or at 1 when there is no
    // minimum.
    cusPlusMinusAttrsView.setCount(goodsDetailsBean.min > 0 ? goodsDetailsBean.min : 1);
    cartGoods = CartDto.convertGoodsDetailsBeanToCartGoods(goodsDetailsBean);
    // Gives the item an SKU before any attribute is chosen.
    cartGoods.generateSKU();
    if (cartGoods.min > 0) {
      cartGoods.numbers = goodsDetailsBean.min;
    } else {
      cartGoods.numbers = 1;
    }
    initTotalPriceView();
    final List<CartGoods.AttrsBean> attrs = cartGoods.attrs;
    //每次刷新都将之前的tagFlow销毁
    flowLayouts.removeAllViews();
    if (attrs != null && attrs.size() > 0) {
      for (int i = 0; i < attrs.size(); i++) {
        final CartGoods.AttrsBean attrsBean = attrs.get(i);
        // Null groups are skipped, but i still advances, so position below always matches the
        // index in cartGoods.attrs.
        if (attrsBean == null) {
          continue;
        }
        final List<CartGoods.AttrsBean.ValuesBean> values = attrsBean.values;
        final LayoutInflater inflater = LayoutInflater.from(context);
        View flowLayout = inflater.inflate(R.layout.layout_select_attrs_flow, null);
        TextView tvAttrName = (TextView) flowLayout.findViewById(R.id.tv_goods_attr_name);
        tvAttrName.setText(attrsBean.name);
        TextView tvAttrCount = (TextView) flowLayout.findViewById(R.id.tv_goods_attr_item_count);
        int minCount = attrsBean.min;
        int maxCount = attrsBean.max;
        String attrsCountDesc = "";
        // Example: min 1 and max 3 use the from-to text; min 2 and max 2 use the required text
        // with 2; min 0 uses the choosable text with max.
        if (minCount > 0) {
          if (maxCount > minCount) {
            attrsCountDesc = String.format(context.getResources().getString(R.string.merchant_requiredFromTo), minCount, maxCount);
          } else {
            attrsCountDesc = String.format(context.getResources().getString(R.string.merchant_required), minCount);
          }
        } else {
          attrsCountDesc = String.format(context.getResources().getString(R.string.merchant_choosable), maxCount);
        }
        tvAttrCount.setText(attrsCountDesc);
        final TagFlowLayout tagFlowLayout = (TagFlowLayout) flowLayout.findViewById(R.id.tfl_goods_attrs_layout);
        // Selecting beyond this count triggers onOutOfMax instead of a selection.
        tagFlowLayout.setMaxSelectCount(attrsBean.max);

        tagFlowLayout.setAdapter(new TagAdapter<CartGoods.AttrsBean.ValuesBean>(values) {
          @Override
          public View getView(FlowLayout parent, int position, CartGoods.AttrsBean.ValuesBean item) {
            TextView goodsAttrs = (TextView) inflater.inflate(R.layout.item_goods_attrs, tagFlowLayout, false);
            String valueName = item.name;
            String price = item.price;//价格
            // A value with a price gets the sell price, from getGoodSellPrice, appended in
            // full-width parentheses.
            if (!TextUtils.isEmpty(price)) {
              valueName = valueName + "（" + RestaurantGoodsManager.getInstance().getGoodSellPrice(restaurantsBean, price) + "）";
            }
            goodsAttrs.setText(valueName);
            return goodsAttrs;
          }

          // Returning false preselects nothing, so required groups start empty until the user
          // picks.
          @Override
          public boolean setSelected(int position, CartGoods.AttrsBean.ValuesBean item) {
            /**设置默认选中*/
            return false;
          }
        });

        // Captured so the listener knows which group in cartGoods.attrs it belongs to.
        final int position = i;
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
          @SuppressLint("SetTextI18n")
          @Override
          public void onSelected(Set<Integer> selectPosSet) {
            processAttrsSelected(position, selectPosSet);
            int sameGoodsNumber = getSameGoodsNumber();

            if (sameGoodsNumber > 0) {
              tvIdenticalWar.setText(String.format(context.getResources().getString(R.string.restaurant_same_goods), sameGoodsNumber));
              rlIdenticalWar.setVisibility(View.VISIBLE);
              identicalWarAnimation(rlIdenticalWar);
            }
          }

          @Override
          public void onOutOfMax() {
            // Tells the user the most values this group allows.
            PopupDialogDto dto = PopupDialogDto.createOneDescOneButton(String.format(context.getResources().getString(R.string.userInfo_napeAtMost), attrsBean.name, attrsBean.max), context.getResources().getString(R.string.dialogBtn_iSee));
            CusPopupDialog.show(context, dto, null);
          }
        });
        flowLayouts.addView(flowLayout);
      }
    }
  }

  /**
   * Regenerates the SKU from the current selection and loads this user's cart rows for the
   * restaurant and country, also filtered by the bulk delivery sn for shared-delivery restaurants.
   * It returns the numbers of the first row whose non-empty SKU equals this one, or 0 when no row
   * matches.
   */
  private int getSameGoodsNumber() {

    cartGoods.generateSKU();

    List<CartGoods> cartGoods1;
    if (RestaurantManager.getInstance().isSharedDeliveryRestaurant(restaurantsBean)) {
      //获取联单其他点单的同商户商品
      cartGoods1 = AppDatabase.getInstance(context).sharedDeliveryCartDao().querySharedDeliverySingleRestaurantsAllCartGoods(CacheManager.getUserId(context), restaurantsBean.id, restaurantsBean.bulk_delivery.sn, FTApplication.getConfig().getCountryCode());
    } else {
      //查询当前商户下的全部商品
      cartGoods1 = AppDatabase.getInstance(context).cartDao().querySingleRestaurantsAllCartGoods(CacheManager.getUserId(context), restaurantsBean.id, FTApplication.getConfig().getCountryCode());
    }


    for (CartGoods good : cartGoods1) {
      if (!TextUtils.isEmpty(good._sku) && !TextUtils.isEmpty(cartGoods._sku) && TextUtils.equals(good._sku, cartGoods._sku)) {
        return good.numbers;
      }
    }

    return 0;
  }

  /**
   * Both animators start together: the fade-in runs from 0 to 500 ms and the fade-out from 1500 to
   * 2000 ms. The view stays VISIBLE afterwards, with alpha 0.
   */
  private void identicalWarAnimation(View view) {

    if (animatorSetResult != null && animatorSetResult.isRunning()) {
      animatorSetResult.cancel();
    }

    LinearInterpolator lin = new LinearInterpolator();

    ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
    fadeInAnimator.setDuration(500);
    fadeInAnimator.setInterpolator(lin);

    ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0f);
    fadeOutAnimator.setDuration(500);
    fadeOutAnimator.setStartDelay(1500);
    fadeOutAnimator.setInterpolator(lin);


    animatorSetResult = new AnimatorSet();

    animatorSetResult.playTogether(fadeInAnimator, fadeOutAnimator);

    animatorSetResult.start();
  }

  /**
   * 处理属性多选
   */
  private void processAttrsSelected(int pos, Set<Integer> selectPosSet) {
    List<CartGoods.AttrsBean> attrsBeans = cartGoods.attrs;
    CartGoods.AttrsBean attr = attrsBeans.get(pos);
    //先取出已选择的所有属性
    Map<String, LinkedHashMap<String, CartGoods.SelectedAttrsBean>> selectedAttrs = cartGoods.selected_attrs;
    //为空就手动创建一个空的，不为空就进行操作
    if (selectedAttrs == null) {
      selectedAttrs = new LinkedHashMap<>();
    }
    //购物车中和商品详情中保存的 attr的id值是String类型
    String attrsId = String.valueOf(attr.id);
    //移除旧的数据
    selectedAttrs.remove(attrsId);
    //存入新的属性集合
    LinkedHashMap<String, CartGoods.SelectedAttrsBean> valueMap = new LinkedHashMap<>();
    for (Integer index : selectPosSet) {
      // Each selected position indexes the group's values list.
      CartGoods.AttrsBean.ValuesBean value = attr.values.get(index);
      CartGoods.SelectedAttrsBean selectedAttrsBean = new CartGoods.SelectedAttrsBean();
      selectedAttrsBean.name = value.name;
      selectedAttrsBean.price = value.price;
      selectedAttrsBean.purchase_price = value.purchase_price;
      //以下标作为key，处理同名属性
      valueMap.put(String.valueOf(index), selectedAttrsBean);
    }
    //追加到集合中
    if (valueMap.size() > 0) {
      selectedAttrs.put(attrsId, valueMap);
    }
    //重新赋值给已选属性集合
    cartGoods.selected_attrs = selectedAttrs;
    initTotalPriceView();
  }

  /**
   * Adds the current quantity to what the cart holds under this SKU and compares the sum with
   * stock. Example: stock 10, 8 in the cart and 3 chosen gives 11 > 10, so a toast is shown and
   * the method returns false.
   */
  private boolean checkGoodsStock() {
    int cartNumber = CartDto.queryCartNumbersBySku(cartGoods._sku);
    if (cartGoods.is_stock > 0 && (cartGoods.numbers + cartNumber) > cartGoods.stock) {
      CusToast.showToast(context.getString(R.string.goods_eachOrderStockTip));
      return false;
    }
    return true;
  }

  /**
   * 检查是否属性必选，如果还有属性未进行必选操作弹窗提示
   */
  private boolean checkMustSelectAttrs() {
    //购物车商品所有属性
    List<CartGoods.AttrsBean> cartGoodsAttrs = cartGoods.attrs;
    //已选具体某一属性中多规格的条数
    Map<String, LinkedHashMap<String, CartGoods.SelectedAttrsBean>> selectAttrs = cartGoods.selected_attrs;
    //遍历商品所有属性
    for (CartGoods.AttrsBean attrsBean : cartGoodsAttrs) {
      if (attrsBean == null) {
        continue;
      }
      int min = attrsBean.min;
      int max = attrsBean.max;
      // Groups with min 0 are never checked here, and max only changes the wording of the message.
      if (min > 0) {
        //取到购物车中已选的组属性
        String attrsId = String.valueOf(attrsBean.id);
        // A group fails when nothing is stored for it or when fewer values than min are chosen.
        // The first failing group shows a dialog and stops the check.
        if (selectAttrs == null || !selectAttrs.containsKey(attrsId) || (selectAttrs.get(attrsId).size() < min)) {
          String dialogDes;
          if (max > min) {
            dialogDes = String.format(context.getResources().getString(R.string.userInfo_napeMustFromTo), attrsBean.name, min, max);
          } else {
            dialogDes = String.format(context.getResources().getString(R.string.userInfo_napeMust), attrsBean.name, min);
          }

          PopupDialogDto dto = PopupDialogDto.createOneDescOneButton(dialogDes, context.getResources().getString(R.string.dialogBtn_iSee));
          CusPopupDialog.show(context, dto, null);
          return false;
        }
      }
    }
    return true;
  }

  @SuppressLint("SetTextI18n")
  private void initTotalPriceView() {
    // The total is the quantity times the unit price from getGoodPrice, rounded to two decimals
    // and prefixed with the configured price unit. Example: 2 × 12.5 gives 25.0 before formatting.
    this.tvTotalPrice.setText(FTApplication.getConfig().getPriceUnit() + Utils.roundScale2ToString(cartGoods.numbers * getGoodPrice(restaurantsBean, cartGoods)));
  }


  /**
   * Returns 0 when either argument is null. When the menu discount applies, the result is the
   * discounted base price plus the attribute total when attributes are chosen, and only the
   * discounted base price otherwise. Without the discount, the cart's single-item price
   * calculation is used.
   */
  private double getGoodPrice(RestaurantsBean restaurantsBean, CartGoods cartGoods) {
    if (cartGoods == null || restaurantsBean == null) {
      return 0d;
    }

    double price = 0d;
    if (RestaurantManager.getInstance().isShowMenuDiscount(restaurantsBean)) {
      //有属性
      Map<String, LinkedHashMap<String, CartGoods.SelectedAttrsBean>> selected_attrs = cartGoods.selected_attrs;
      if (selected_attrs != null && selected_attrs.size() > 0) {
        price = CartDto.getGoodAttrTotalPrice(restaurantsBean, cartGoods) + RestaurantGoodsManager.getInstance().getDiscountedPrice(String.valueOf(cartGoods.price), restaurantsBean.disc_off_rules.off);
      } else {
        //无属性
        price = RestaurantGoodsManager.getInstance().getDiscountedPrice(String.valueOf(cartGoods.price), restaurantsBean.disc_off_rules.off);
      }
    } else {
      price = CartDto.calculateSingleTotalPriceUsedInAddCart(cartGoods);
    }

    return price;
  }

  @Override
  public void onLeftClickCallback() {
    // The toolbar's left close button.
    this.listener.onCloseClick();
  }

  @Override
  public void onRightClickCallback() {
    // do nothing
  }

  @Override
  public void onClick(View view) {
    // Taps within a second of the last accepted tap are dropped.
    if (isFastClick()) {
      return;
    }
    switch (view.getId()) {
      case R.id.rl_add_cart_select_attrs:
        ArrayList<GoodsDetailsBean.AttrsBean> attrs = goodsDetailsBean.attrs;
        // The purchase limit check runs only for goods with attributes, using the minimum, or 1,
        // as the amount being added.
        if (attrs != null && attrs.size() > 0) {
          //校验商品的限购
          int addCount = goodsDetailsBean.min > 0 ? goodsDetailsBean.min : 1;
          if (!RestaurantGoodsManager.getInstance().checkAttrsGoodsCount(context, goodsDetailsBean, addCount, restaurantsBean)) {
            return;
          }
        }

        // The && short-circuits, so the stock toast never appears while the required-attribute
        // dialog is being shown.
        if (checkMustSelectAttrs() && checkGoodsStock()) {
          cartGoods.generateSKU();

          int sameGoodsNumber = getSameGoodsNumber();

          // The posted item carries the combined quantity. Example: 2 of the same SKU already in
          // the cart and 1 chosen posts 3.
          cartGoods.numbers += sameGoodsNumber;
          // Posts the cart event first, then the caller's attrsEvent.
          EventBus.getDefault().post(new BySelfForShoppingCartEvent(restaurantsBean, cartGoods));
          EventBus.getDefault().post(attrsEvent);

          // GIO热门和推荐规格点击埋点上报
          if (("recommend".equals(goodsDetailsBean.sourceType) || "hot".equals(goodsDetailsBean.sourceType)) && tag.length() != 0) {
            StoreDetailsEventTracker.Companion.getInstance().sendGoodAddClickEvent(StoreDetailsEventTracker.Events.REC_GOODS_ADD_CLICK.getMark(), goodsDetailsBean, "3");
          } else if (("recommend".equals(goodsDetailsBean.sourceType) || "hot".equals(goodsDetailsBean.sourceType)) && tag.equals("0")) {
            StoreDetailsEventTracker.Companion.getInstance().sendCartGoodAddClickEvent(StoreDetailsEventTracker.Events.REC_GOODS_ADD_CLICK.getMark(), "0", String.valueOf(goodsDetailsBean.restaurant_id), String.valueOf(goodsDetailsBean.id));
          } else if ("1".equals(tag)) {
            StoreDetailsEventTracker.Companion.getInstance().sendGoodAddClickEvent(StoreDetailsEventTracker.Events.REC_GOODS_ADD_CLICK.getMark(), goodsDetailsBean, "1");
          } else if ("2".equals(tag)) {
            StoreDetailsEventTracker.Companion.getInstance().sendGoodAddClickEvent(StoreDetailsEventTracker.Events.REC_GOODS_ADD_CLICK.getMark(), goodsDetailsBean, "2");
          } else {
            StoreDetailsEventTracker.Companion.getInstance().sendCartGoodAddClickEvent(StoreDetailsEventTracker.Events.REC_GOODS_ADD_CLICK.getMark(), "0", String.valueOf(goodsDetailsBean.restaurant_id), String.valueOf(goodsDetailsBean.id));
          }


          if (listener != null) {
            // The listener is asked to close first and is then given the start location for its
            // animation.
            this.listener.onCloseClick();
            this.listener.onAnimCallBack(startLocation);
          }
        }
    }
  }

  /**
   * Implemented by the host to close this view and to run the follow-up animation after an add.
   */
  public interface SelectAttrsListener {

    void onCloseClick();

    void onAnimCallBack(int[] startLocation);
  }


  /**
   * Time of the last accepted click in milliseconds. It starts at 0, so the first click always
   * passes.
   */
  long lastClick = 0;

  /**
   * Example: a click accepted at t=0 means a click at 800 ms is ignored and one at 1200 ms is
   * accepted. Ignored clicks do not move lastClick.
   */
  private boolean isFastClick() {
    long now = System.currentTimeMillis();
    if (now - lastClick <= 1000L) {
      return true;
    }
    lastClick = now;
    return false;
  }
}
