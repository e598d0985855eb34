/*
 * Binds the merge layout order_list_card_single_restaurant_layout into a caller-supplied parent.
 * inflate adds the layout's children directly to that parent and then binds against it, so the
 * parent becomes getRoot. bind finds nine children: an info ConstraintLayout, an arrow image, two
 * GlideImageViewCompat images, three TextViews, an OrderStatusButtonsView and an
 * OrderListDineInGuideView. It builds the binding only once all nine are found. Any failure throws
 * before a binding exists, so callers never see partly filled fields.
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
import com.ca.jalvabex.android.orders.list.view.widgets.OrderListDineInGuideView;
import com.ca.jalvabex.android.orders.list.view.widgets.OrderStatusButtonsView;

/**
 * Binding of the <merge> layout order_list_card_single_restaurant_layout: the parent passed to
 * inflate is the root, and every view below must be found under it.
 */
public final class OrderListCardSingleRestaurantLayoutBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view given to bind. It is stored uncast because a
   * merge root can be any container type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clSingleRestaurantInfo;

  @NonNull
  public final ImageView ivSingleRestaurantArrow;

  @NonNull
  public final GlideImageViewCompat ivSingleRestaurantLogo;

  @NonNull
  public final GlideImageViewCompat ivSingleRestaurantPhoto;

  @NonNull
  public final TextView tvSingleRestaurantInfo;

  @NonNull
  public final TextView tvSingleRestaurantName;

  @NonNull
  public final TextView tvSingleRestaurantStatus;

  @NonNull
  public final OrderStatusButtonsView vSingleRestaurantStatusButtonsView;

  @NonNull
  public final OrderListDineInGuideView viewDineInGuide;

  private OrderListCardSingleRestaurantLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clSingleRestaurantInfo, @NonNull ImageView ivSingleRestaurantArrow,
      @NonNull GlideImageViewCompat ivSingleRestaurantLogo,
      @NonNull GlideImageViewCompat ivSingleRestaurantPhoto,
      @NonNull TextView tvSingleRestaurantInfo, @NonNull TextView tvSingleRestaurantName,
      @NonNull TextView tvSingleRestaurantStatus,
      @NonNull OrderStatusButtonsView vSingleRestaurantStatusButtonsView,
      @NonNull OrderListDineInGuideView viewDineInGuide) {
    this.rootView = rootView;
    this.clSingleRestaurantInfo = clSingleRestaurantInfo;
    this.ivSingleRestaurantArrow = ivSingleRestaurantArrow;
    this.ivSingleRestaurantLogo = ivSingleRestaurantLogo;
    this.ivSingleRestaurantPhoto = ivSingleRestaurantPhoto;
    this.tvSingleRestaurantInfo = tvSingleRestaurantInfo;
    this.tvSingleRestaurantName = tvSingleRestaurantName;
    this.tvSingleRestaurantStatus = tvSingleRestaurantStatus;
    this.vSingleRestaurantStatusButtonsView = vSingleRestaurantStatusButtonsView;
    this.viewDineInGuide = viewDineInGuide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListCardSingleRestaurantLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent when none is given, since the merge children need a
    // container to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches, placing the children directly in
    // parent. Repeating the call on one parent adds a second set, and each lookup then returns the
    // first match it reaches.
    inflater.inflate(R.layout.order_list_card_single_restaurant_layout, parent);
    // bind is given parent rather than the inflate result because the merge leaves no single root
    // of its own.
    return bind(parent);
  }

  @NonNull
  public static OrderListCardSingleRestaurantLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow alphabetical id order, and id is set ahead of each search, so a break carries
    // the first missing id out of the block. For example, with view_dine_in_guide absent, the
    // eight earlier views are found and then discarded, and the message names view_dine_in_guide.
    missingId: {
      id = R.id.cl_single_restaurant_info;
      ConstraintLayout clSingleRestaurantInfo = ViewBindings.findChildViewById(rootView, id);
      if (clSingleRestaurantInfo == null) {
        break missingId;
      }

      id = R.id.iv_single_restaurant_arrow;
      ImageView ivSingleRestaurantArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleRestaurantArrow == null) {
        break missingId;
      }

      id = R.id.iv_single_restaurant_logo;
      GlideImageViewCompat ivSingleRestaurantLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleRestaurantLogo == null) {
        break missingId;
      }

      id = R.id.iv_single_restaurant_photo;
      GlideImageViewCompat ivSingleRestaurantPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleRestaurantPhoto == null) {
        break missingId;
      }

      id = R.id.tv_single_restaurant_info;
      TextView tvSingleRestaurantInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleRestaurantInfo == null) {
        break missingId;
      }

      id = R.id.tv_single_restaurant_name;
      TextView tvSingleRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleRestaurantName == null) {
        break missingId;
      }

      id = R.id.tv_single_restaurant_status;
      TextView tvSingleRestaurantStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleRestaurantStatus == null) {
        break missingId;
      }

      id = R.id.v_single_restaurant_status_buttons_view;
      OrderStatusButtonsView vSingleRestaurantStatusButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (vSingleRestaurantStatusButtonsView == null) {
        break missingId;
      }

      id = R.id.view_dine_in_guide;
      OrderListDineInGuideView viewDineInGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewDineInGuide == null) {
        break missingId;
      }

      // No cast is applied to rootView, so this succeeds for any root type once all nine children
      // exist.
      return new OrderListCardSingleRestaurantLayoutBinding(rootView, clSingleRestaurantInfo,
          ivSingleRestaurantArrow, ivSingleRestaurantLogo, ivSingleRestaurantPhoto,
          tvSingleRestaurantInfo, tvSingleRestaurantName, tvSingleRestaurantStatus,
          vSingleRestaurantStatusButtonsView, viewDineInGuide);
    }
    // getResourceName renders id in its package:type/name form, giving a readable name in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
