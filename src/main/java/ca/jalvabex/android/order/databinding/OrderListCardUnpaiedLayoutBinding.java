/*
 * Holds typed references to the twelve named views of the order_list_card_unpaied_layout content.
 * It gets them either by inflating that content into a given parent or by binding a view tree that
 * already contains it. inflate adds the layout's children straight into the parent and then passes
 * the parent to bind, so the parent becomes the binding root. bind looks each required id up below
 * that root in a fixed order. It builds the binding only when all twelve lookups succeed, and
 * otherwise throws naming the first id it could not find.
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
import com.ca.jalvabex.android.orders.list.view.widgets.OrderListTagsView;
import com.ca.jalvabex.android.orders.list.view.widgets.OrderStatusButtonsView;

/**
 * Binding of the <merge> layout order_list_card_unpaied_layout: the parent passed to inflate is
 * the root, and every view below must be found under it.
 */
public final class OrderListCardUnpaiedLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts whatever view it is given; after inflate this is the
   * caller's parent ViewGroup, not a view created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clUnpaiedTopView;

  @NonNull
  public final ImageView ivUnpaidArrow;

  @NonNull
  public final ImageView ivUnpaidLogo;

  @NonNull
  public final GlideImageViewCompat ivUnpaidPhoto;

  @NonNull
  public final TextView tvUnpaidDeliveryCode;

  @NonNull
  public final TextView tvUnpaidGoodsInfo;

  @NonNull
  public final TextView tvUnpaidName;

  @NonNull
  public final TextView tvUnpaidPayTime;

  @NonNull
  public final TextView tvUnpaidPrice;

  @NonNull
  public final TextView tvUnpaidTime;

  @NonNull
  public final OrderStatusButtonsView vUnpaidStatusButtonsView;

  @NonNull
  public final OrderListTagsView vUnpaidTagsView;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found and is non-null.
   */
  private OrderListCardUnpaiedLayoutBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clUnpaiedTopView, @NonNull ImageView ivUnpaidArrow,
      @NonNull ImageView ivUnpaidLogo, @NonNull GlideImageViewCompat ivUnpaidPhoto,
      @NonNull TextView tvUnpaidDeliveryCode, @NonNull TextView tvUnpaidGoodsInfo,
      @NonNull TextView tvUnpaidName, @NonNull TextView tvUnpaidPayTime,
      @NonNull TextView tvUnpaidPrice, @NonNull TextView tvUnpaidTime,
      @NonNull OrderStatusButtonsView vUnpaidStatusButtonsView,
      @NonNull OrderListTagsView vUnpaidTagsView) {
    this.rootView = rootView;
    this.clUnpaiedTopView = clUnpaiedTopView;
    this.ivUnpaidArrow = ivUnpaidArrow;
    this.ivUnpaidLogo = ivUnpaidLogo;
    this.ivUnpaidPhoto = ivUnpaidPhoto;
    this.tvUnpaidDeliveryCode = tvUnpaidDeliveryCode;
    this.tvUnpaidGoodsInfo = tvUnpaidGoodsInfo;
    this.tvUnpaidName = tvUnpaidName;
    this.tvUnpaidPayTime = tvUnpaidPayTime;
    this.tvUnpaidPrice = tvUnpaidPrice;
    this.tvUnpaidTime = tvUnpaidTime;
    this.vUnpaidStatusButtonsView = vUnpaidStatusButtonsView;
    this.vUnpaidTagsView = vUnpaidTagsView;
  }

  /**
   * Returns the view bind was given, so after inflate this is the caller's own parent rather than
   * a newly inflated view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListCardUnpaiedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a NullPointerException that names it, instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to a non-null parent; a <merge>
    // layout has no root of its own, so its children become direct children of parent.
    inflater.inflate(R.layout.order_list_card_unpaied_layout, parent);
    // bind has to search parent, because the layout's views now live directly in it.
    return bind(parent);
  }

  @NonNull
  public static OrderListCardUnpaiedLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // missing, so the single throw after the block can report it.
    missingId: {
      id = R.id.cl_unpaied_top_view;
      // A null result breaks out below; a view that has this id but is not a ConstraintLayout
      // instead fails with a ClassCastException on assignment.
      ConstraintLayout clUnpaiedTopView = ViewBindings.findChildViewById(rootView, id);
      if (clUnpaiedTopView == null) {
        break missingId;
      }

      id = R.id.iv_unpaid_arrow;
      ImageView ivUnpaidArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUnpaidArrow == null) {
        break missingId;
      }

      id = R.id.iv_unpaid_logo;
      ImageView ivUnpaidLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivUnpaidLogo == null) {
        break missingId;
      }

      id = R.id.iv_unpaid_photo;
      GlideImageViewCompat ivUnpaidPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUnpaidPhoto == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_delivery_code;
      TextView tvUnpaidDeliveryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidDeliveryCode == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_goods_info;
      TextView tvUnpaidGoodsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidGoodsInfo == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_name;
      TextView tvUnpaidName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidName == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_pay_time;
      TextView tvUnpaidPayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidPayTime == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_price;
      TextView tvUnpaidPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidPrice == null) {
        break missingId;
      }

      id = R.id.tv_unpaid_time;
      TextView tvUnpaidTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUnpaidTime == null) {
        break missingId;
      }

      id = R.id.v_unpaid_status_buttons_view;
      OrderStatusButtonsView vUnpaidStatusButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (vUnpaidStatusButtonsView == null) {
        break missingId;
      }

      id = R.id.v_unpaid_tags_view;
      OrderListTagsView vUnpaidTagsView = ViewBindings.findChildViewById(rootView, id);
      if (vUnpaidTagsView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. Several neighbouring arguments share the
      // TextView type, so an order that differs from the constructor's parameters would still
      // compile but bind the wrong views.
      return new OrderListCardUnpaiedLayoutBinding(rootView, clUnpaiedTopView, ivUnpaidArrow,
          ivUnpaidLogo, ivUnpaidPhoto, tvUnpaidDeliveryCode, tvUnpaidGoodsInfo, tvUnpaidName,
          tvUnpaidPayTime, tvUnpaidPrice, tvUnpaidTime, vUnpaidStatusButtonsView, vUnpaidTagsView);
    }
    // Example: if cl_unpaied_top_view and iv_unpaid_arrow are found but iv_unpaid_logo is not, id
    // holds R.id.iv_unpaid_logo. getResourceName then turns it into a name of the form
    // package:id/iv_unpaid_logo for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
