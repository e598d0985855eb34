/*
 * Binds the order list card for a restaurant and its goods to fifteen typed fields. inflate
 * attaches the layout's views into a required parent and binds that parent, so the parent becomes
 * the root returned by getRoot. bind finds each view by ID in a fixed order and builds the binding
 * only when every one is present. The first absent ID ends the search and is reported in a
 * NullPointerException. The private constructor leaves bind as the only way to build an instance,
 * and each field is assigned once.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import ca.jalvabex.common.ui.widgets.RestaurantItemStatusView;

import com.ca.jalvabex.android.orders.detail.views.widgets.OrderListStatusSlotInfoLayout;
import com.ca.jalvabex.android.orders.list.view.widgets.OrderListDineInGuideView;
import com.ca.jalvabex.android.orders.list.view.widgets.OrderListExpressDeliveryView;
import com.ca.jalvabex.android.orders.list.view.widgets.OrderListGoodsView;
import com.ca.jalvabex.android.orders.list.view.widgets.OrderListSingleGoodView;
import com.ca.jalvabex.android.orders.list.view.widgets.OrderListTagsView;
import com.ca.jalvabex.android.orders.list.view.widgets.OrderStatusButtonsView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderListCardRestaurantAndGoodsLayoutBinding implements ViewBinding {
  /**
   * Set to the view handed to bind; when created through inflate this is the caller's parent,
   * which may also hold views that are not part of this card.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clRestaurantAndGoodsTopView;

  @NonNull
  public final AppCompatImageView ivRestaurantAndGoodsArrow;

  @NonNull
  public final GlideImageViewCompat ivRestaurantAndGoodsPhoto;

  @NonNull
  public final AppCompatTextView tvRestaurantAndGoodsName;

  @NonNull
  public final AppCompatTextView tvRestaurantAndGoodsStatus;

  @NonNull
  public final OrderListExpressDeliveryView vRestaurantAndGoodsExpressDeliveryView;

  @NonNull
  public final FrameLayout vRestaurantAndGoodsGoodsView;

  @NonNull
  public final OrderListGoodsView vRestaurantAndGoodsMoreGoods;

  @NonNull
  public final OrderListSingleGoodView vRestaurantAndGoodsSingleGood;

  @NonNull
  public final OrderStatusButtonsView vRestaurantAndGoodsStatusButtonsView;

  @NonNull
  public final RestaurantItemStatusView vRestaurantAndGoodsStatusView;

  @NonNull
  public final MaterialTagFlowLayout vRestaurantAndGoodsTagFlowView;

  @NonNull
  public final OrderListTagsView vRestaurantAndGoodsTagsView;

  @NonNull
  public final OrderListDineInGuideView viewDineInGuide;

  @NonNull
  public final OrderListStatusSlotInfoLayout vOrderSlotView;

  private OrderListCardRestaurantAndGoodsLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clRestaurantAndGoodsTopView,
      @NonNull AppCompatImageView ivRestaurantAndGoodsArrow,
      @NonNull GlideImageViewCompat ivRestaurantAndGoodsPhoto,
      @NonNull AppCompatTextView tvRestaurantAndGoodsName,
      @NonNull AppCompatTextView tvRestaurantAndGoodsStatus,
      @NonNull OrderListExpressDeliveryView vRestaurantAndGoodsExpressDeliveryView,
      @NonNull FrameLayout vRestaurantAndGoodsGoodsView,
      @NonNull OrderListGoodsView vRestaurantAndGoodsMoreGoods,
      @NonNull OrderListSingleGoodView vRestaurantAndGoodsSingleGood,
      @NonNull OrderStatusButtonsView vRestaurantAndGoodsStatusButtonsView,
      @NonNull RestaurantItemStatusView vRestaurantAndGoodsStatusView,
      @NonNull MaterialTagFlowLayout vRestaurantAndGoodsTagFlowView,
      @NonNull OrderListTagsView vRestaurantAndGoodsTagsView,
      @NonNull OrderListDineInGuideView viewDineInGuide,
      @NonNull OrderListStatusSlotInfoLayout vOrderSlotView) {
    this.rootView = rootView;
    this.clRestaurantAndGoodsTopView = clRestaurantAndGoodsTopView;
    this.ivRestaurantAndGoodsArrow = ivRestaurantAndGoodsArrow;
    this.ivRestaurantAndGoodsPhoto = ivRestaurantAndGoodsPhoto;
    this.tvRestaurantAndGoodsName = tvRestaurantAndGoodsName;
    this.tvRestaurantAndGoodsStatus = tvRestaurantAndGoodsStatus;
    this.vRestaurantAndGoodsExpressDeliveryView = vRestaurantAndGoodsExpressDeliveryView;
    this.vRestaurantAndGoodsGoodsView = vRestaurantAndGoodsGoodsView;
    this.vRestaurantAndGoodsMoreGoods = vRestaurantAndGoodsMoreGoods;
    this.vRestaurantAndGoodsSingleGood = vRestaurantAndGoodsSingleGood;
    this.vRestaurantAndGoodsStatusButtonsView = vRestaurantAndGoodsStatusButtonsView;
    this.vRestaurantAndGoodsStatusView = vRestaurantAndGoodsStatusView;
    this.vRestaurantAndGoodsTagFlowView = vRestaurantAndGoodsTagFlowView;
    this.vRestaurantAndGoodsTagsView = vRestaurantAndGoodsTagsView;
    this.viewDineInGuide = viewDineInGuide;
    this.vOrderSlotView = vOrderSlotView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returned without a cast, because the root is typed View and may be any parent passed to
    // inflate.
    return rootView;
  }

  @NonNull
  public static OrderListCardRestaurantAndGoodsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Null is rejected before inflating because the layout is attached directly to parent and bind
    // has no other view to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument call attaches because parent is non-null. Calling inflate again on the same
    // parent adds the views again, and each lookup then returns the first match it finds.
    inflater.inflate(R.layout.order_list_card_restaurant_and_goods_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderListCardRestaurantAndGoodsLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each check leaves id pointing at the view just sought, so breaking out of this block tells
    // the code below which view was missing.
    missingId: {
      id = R.id.cl_restaurant_and_goods_top_view;
      // findChildViewById is generic, so the cast to the local variable's type happens here; a
      // view of another class under this ID throws ClassCastException instead of the missing-view
      // error.
      ConstraintLayout clRestaurantAndGoodsTopView = ViewBindings.findChildViewById(rootView, id);
      if (clRestaurantAndGoodsTopView == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_and_goods_arrow;
      AppCompatImageView ivRestaurantAndGoodsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantAndGoodsArrow == null) {
        break missingId;
      }

      id = R.id.iv_restaurant_and_goods_photo;
      GlideImageViewCompat ivRestaurantAndGoodsPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRestaurantAndGoodsPhoto == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_and_goods_name;
      AppCompatTextView tvRestaurantAndGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantAndGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_restaurant_and_goods_status;
      AppCompatTextView tvRestaurantAndGoodsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRestaurantAndGoodsStatus == null) {
        break missingId;
      }

      // From here the order list widgets are looked up. Each must exist under its exact ID, so
      // renaming or removing one in the layout makes every bind call throw.
      id = R.id.v_restaurant_and_goods_express_delivery_view;
      OrderListExpressDeliveryView vRestaurantAndGoodsExpressDeliveryView = ViewBindings.findChildViewById(rootView, id);
      if (vRestaurantAndGoodsExpressDeliveryView == null) {
        break missingId;
      }

      id = R.id.v_restaurant_and_goods_goods_view;
      FrameLayout vRestaurantAndGoodsGoodsView = ViewBindings.findChildViewById(rootView, id);
      if (vRestaurantAndGoodsGoodsView == null) {
        break missingId;
      }

      id = R.id.v_restaurant_and_goods_more_goods;
      OrderListGoodsView vRestaurantAndGoodsMoreGoods = ViewBindings.findChildViewById(rootView, id);
      if (vRestaurantAndGoodsMoreGoods == null) {
        break missingId;
      }

      id = R.id.v_restaurant_and_goods_single_good;
      OrderListSingleGoodView vRestaurantAndGoodsSingleGood = ViewBindings.findChildViewById(rootView, id);
      if (vRestaurantAndGoodsSingleGood == null) {
        break missingId;
      }

      id = R.id.v_restaurant_and_goods_status_buttons_view;
      OrderStatusButtonsView vRestaurantAndGoodsStatusButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (vRestaurantAndGoodsStatusButtonsView == null) {
        break missingId;
      }

      id = R.id.v_restaurant_and_goods_status_view;
      RestaurantItemStatusView vRestaurantAndGoodsStatusView = ViewBindings.findChildViewById(rootView, id);
      if (vRestaurantAndGoodsStatusView == null) {
        break missingId;
      }

      id = R.id.v_restaurant_and_goods_tag_flow_view;
      MaterialTagFlowLayout vRestaurantAndGoodsTagFlowView = ViewBindings.findChildViewById(rootView, id);
      if (vRestaurantAndGoodsTagFlowView == null) {
        break missingId;
      }

      id = R.id.v_restaurant_and_goods_tags_view;
      OrderListTagsView vRestaurantAndGoodsTagsView = ViewBindings.findChildViewById(rootView, id);
      if (vRestaurantAndGoodsTagsView == null) {
        break missingId;
      }

      id = R.id.view_dine_in_guide;
      OrderListDineInGuideView viewDineInGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewDineInGuide == null) {
        break missingId;
      }

      // Checked last, so a missing slot view is reported only when the fourteen views before it
      // were all found.
      id = R.id.v_order_slot_view;
      OrderListStatusSlotInfoLayout vOrderSlotView = ViewBindings.findChildViewById(rootView, id);
      if (vOrderSlotView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. Argument order must match the
      // constructor's parameter order, since several arguments share a type and a swap would still
      // compile.
      return new OrderListCardRestaurantAndGoodsLayoutBinding(rootView, clRestaurantAndGoodsTopView,
          ivRestaurantAndGoodsArrow, ivRestaurantAndGoodsPhoto, tvRestaurantAndGoodsName,
          tvRestaurantAndGoodsStatus, vRestaurantAndGoodsExpressDeliveryView,
          vRestaurantAndGoodsGoodsView, vRestaurantAndGoodsMoreGoods, vRestaurantAndGoodsSingleGood,
          vRestaurantAndGoodsStatusButtonsView, vRestaurantAndGoodsStatusView,
          vRestaurantAndGoodsTagFlowView, vRestaurantAndGoodsTagsView, viewDineInGuide,
          vOrderSlotView);
    }
    // The label and this local share the name missingId without conflict, because Java keeps
    // labels apart from variables. For example, a missing view_dine_in_guide leaves id at
    // R.id.view_dine_in_guide, and the message ends in ":id/view_dine_in_guide".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
