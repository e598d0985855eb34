/*
 * Binds the merge layout order_list_card_map_layout, whose children live directly in a
 * caller-supplied parent rather than under a root of their own. inflate adds those children to the
 * parent and then calls bind on that same parent, so rootView and the parent are one object and
 * getRoot returns it. bind resolves fifteen children: a top ConstraintLayout, three images, eight
 * TextViews, and marker, status-button and tag widgets. It builds the binding only when all are
 * present. Since the children share the parent with whatever else it holds, each id must be unique
 * within it for the lookups to reach the intended views.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.android.orders.list.view.widgets.OrderListMarkerView;
import com.ca.jalvabex.android.orders.list.view.widgets.OrderListTagsView;
import com.ca.jalvabex.android.orders.list.view.widgets.OrderStatusButtonsView;

/**
 * Binding of the <merge> layout order_list_card_map_layout: the parent passed to inflate is the
 * root, and every view below must be found under it.
 */
public final class OrderListCardMapLayoutBinding implements ViewBinding {
  /**
   * Declared as View, not ConstraintLayout, because the root is whatever parent the caller
   * supplied; bind performs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clMapTopView;

  @NonNull
  public final ImageView ivMapArrow;

  @NonNull
  public final ImageView ivMapLogo;

  @NonNull
  public final GlideImageViewCompat ivMapPhoto;

  @NonNull
  public final TextView tvMapDeliveryCode;

  @NonNull
  public final TextView tvMapGoodsInfo;

  @NonNull
  public final TextView tvMapGuideInfo;

  @NonNull
  public final TextView tvMapName;

  @NonNull
  public final TextView tvMapPrice;

  @NonNull
  public final TextView tvMapStatus;

  @NonNull
  public final TextView tvMapTakeNumber;

  @NonNull
  public final TextView tvMapTime;

  @NonNull
  public final OrderListMarkerView vMapMarker;

  @NonNull
  public final OrderStatusButtonsView vMapStatusButtonsView;

  @NonNull
  public final OrderListTagsView vMapTagsView;

  private OrderListCardMapLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clMapTopView, @NonNull ImageView ivMapArrow,
      @NonNull ImageView ivMapLogo, @NonNull GlideImageViewCompat ivMapPhoto,
      @NonNull TextView tvMapDeliveryCode, @NonNull TextView tvMapGoodsInfo,
      @NonNull TextView tvMapGuideInfo, @NonNull TextView tvMapName, @NonNull TextView tvMapPrice,
      @NonNull TextView tvMapStatus, @NonNull TextView tvMapTakeNumber, @NonNull TextView tvMapTime,
      @NonNull OrderListMarkerView vMapMarker, @NonNull OrderStatusButtonsView vMapStatusButtonsView,
      @NonNull OrderListTagsView vMapTagsView) {
    this.rootView = rootView;
    this.clMapTopView = clMapTopView;
    this.ivMapArrow = ivMapArrow;
    this.ivMapLogo = ivMapLogo;
    this.ivMapPhoto = ivMapPhoto;
    this.tvMapDeliveryCode = tvMapDeliveryCode;
    this.tvMapGoodsInfo = tvMapGoodsInfo;
    this.tvMapGuideInfo = tvMapGuideInfo;
    this.tvMapName = tvMapName;
    this.tvMapPrice = tvMapPrice;
    this.tvMapStatus = tvMapStatus;
    this.tvMapTakeNumber = tvMapTakeNumber;
    this.tvMapTime = tvMapTime;
    this.vMapMarker = vMapMarker;
    this.vMapStatusButtonsView = vMapStatusButtonsView;
    this.vMapTagsView = vMapTagsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListCardMapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message parent. A merge layout
    // cannot be inflated without a container to receive its children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the merge children go straight
    // into parent. Calling this twice on the same parent adds a second set, and each lookup then
    // returns whichever match its search reaches first.
    inflater.inflate(R.layout.order_list_card_map_layout, parent);
    // bind runs on parent itself, since the merge leaves no single inflated root to pass.
    return bind(parent);
  }

  @NonNull
  public static OrderListCardMapLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Fifteen lookups run in alphabetical id order, each setting id before the search. A break
    // leaves id at the first missing view. If tv_map_price were absent, the eight lookups before
    // it succeed, the remaining six are skipped, and the message names tv_map_price.
    missingId: {
      id = R.id.cl_map_top_view;
      ConstraintLayout clMapTopView = ViewBindings.findChildViewById(rootView, id);
      if (clMapTopView == null) {
        break missingId;
      }

      id = R.id.iv_map_arrow;
      ImageView ivMapArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMapArrow == null) {
        break missingId;
      }

      id = R.id.iv_map_logo;
      ImageView ivMapLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivMapLogo == null) {
        break missingId;
      }

      id = R.id.iv_map_photo;
      GlideImageViewCompat ivMapPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMapPhoto == null) {
        break missingId;
      }

      id = R.id.tv_map_delivery_code;
      TextView tvMapDeliveryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvMapDeliveryCode == null) {
        break missingId;
      }

      id = R.id.tv_map_goods_info;
      TextView tvMapGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMapGoodsInfo == null) {
        break missingId;
      }

      id = R.id.tv_map_guide_info;
      TextView tvMapGuideInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMapGuideInfo == null) {
        break missingId;
      }

      id = R.id.tv_map_name;
      TextView tvMapName = ViewBindings.findChildViewById(rootView, id);
      if (tvMapName == null) {
        break missingId;
      }

      id = R.id.tv_map_price;
      TextView tvMapPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMapPrice == null) {
        break missingId;
      }

      id = R.id.tv_map_status;
      TextView tvMapStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMapStatus == null) {
        break missingId;
      }

      id = R.id.tv_map_take_number;
      TextView tvMapTakeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMapTakeNumber == null) {
        break missingId;
      }

      id = R.id.tv_map_time;
      TextView tvMapTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMapTime == null) {
        break missingId;
      }

      id = R.id.v_map_marker;
      OrderListMarkerView vMapMarker = ViewBindings.findChildViewById(rootView, id);
      if (vMapMarker == null) {
        break missingId;
      }

      id = R.id.v_map_status_buttons_view;
      OrderStatusButtonsView vMapStatusButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (vMapStatusButtonsView == null) {
        break missingId;
      }

      id = R.id.v_map_tags_view;
      OrderListTagsView vMapTagsView = ViewBindings.findChildViewById(rootView, id);
      if (vMapTagsView == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View subclass works as the root as long as the
      // fifteen children sit beneath it.
      return new OrderListCardMapLayoutBinding(rootView, clMapTopView, ivMapArrow, ivMapLogo,
          ivMapPhoto, tvMapDeliveryCode, tvMapGoodsInfo, tvMapGuideInfo, tvMapName, tvMapPrice,
          tvMapStatus, tvMapTakeNumber, tvMapTime, vMapMarker, vMapStatusButtonsView, vMapTagsView);
    }
    // Reached only through a break, when id holds one of the R.id values assigned above.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
