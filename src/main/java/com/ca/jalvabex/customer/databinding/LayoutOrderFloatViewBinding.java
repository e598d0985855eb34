/*
 * Binds the children of layout_order_float_view. inflate adds the layout's views to the given
 * container and binds against that container. bind finds nine children by id, in the order of the
 * fields, and keeps them as final, typed, non-null handles. The root is kept as a plain View,
 * since no cast is applied to it.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;
import com.ca.jalvabex.customer.R;

/**
 * Typed handles for layout_order_float_view, a &lt;merge&gt; layout: the parent passed to inflate becomes the root and
 * the views below are found under it.
 */
public final class LayoutOrderFloatViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * orderFloatBg and orderFloatGroup are untyped Views, so any view class with those ids satisfies
   * bind.
   */
  @NonNull
  public final View orderFloatBg;

  @NonNull
  public final TextView orderFloatCodeInfo;

  @NonNull
  public final TextView orderFloatCodeNumber;

  @NonNull
  public final TextView orderFloatDesc;

  @NonNull
  public final View orderFloatGroup;

  @NonNull
  public final TextView orderFloatInfo;

  @NonNull
  public final ImageView orderFloatMore;

  /**
   * The order_float_photo view must be a GlideImageViewCompat or a subclass, or the lookup throws
   * ClassCastException.
   */
  @NonNull
  public final GlideImageViewCompat orderFloatPhoto;

  @NonNull
  public final TextView orderFloatTitle;

  private LayoutOrderFloatViewBinding(@NonNull View rootView, @NonNull View orderFloatBg,
      @NonNull TextView orderFloatCodeInfo, @NonNull TextView orderFloatCodeNumber,
      @NonNull TextView orderFloatDesc, @NonNull View orderFloatGroup,
      @NonNull TextView orderFloatInfo, @NonNull ImageView orderFloatMore,
      @NonNull GlideImageViewCompat orderFloatPhoto, @NonNull TextView orderFloatTitle) {
    this.rootView = rootView;
    this.orderFloatBg = orderFloatBg;
    this.orderFloatCodeInfo = orderFloatCodeInfo;
    this.orderFloatCodeNumber = orderFloatCodeNumber;
    this.orderFloatDesc = orderFloatDesc;
    this.orderFloatGroup = orderFloatGroup;
    this.orderFloatInfo = orderFloatInfo;
    this.orderFloatMore = orderFloatMore;
    this.orderFloatPhoto = orderFloatPhoto;
    this.orderFloatTitle = orderFloatTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required here, because the inflated views are attached to it and it becomes the
   * binding root.
   */
  @NonNull
  public static LayoutOrderFloatViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation does not stop a null from Java callers, so this fails with a named message
    // before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so the views are added as
    // parent's children. Calling this twice on one container adds a second set, and bind then
    // returns the first set, because child lookups scan children from the first.
    inflater.inflate(R.layout.layout_order_float_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutOrderFloatViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Unlike the cast-based bindings, rootView may be any View here. If it is not a ViewGroup,
      // findChildViewById finds nothing and the first id, order_float_bg, is reported missing.
      id = R.id.order_float_bg;
      View orderFloatBg = ViewBindings.findChildViewById(rootView, id);
      if (orderFloatBg == null) {
        break missingId;
      }

      id = R.id.order_float_code_info;
      TextView orderFloatCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderFloatCodeInfo == null) {
        break missingId;
      }

      id = R.id.order_float_code_number;
      TextView orderFloatCodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderFloatCodeNumber == null) {
        break missingId;
      }

      id = R.id.order_float_desc;
      TextView orderFloatDesc = ViewBindings.findChildViewById(rootView, id);
      if (orderFloatDesc == null) {
        break missingId;
      }

      id = R.id.order_float_group;
      View orderFloatGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderFloatGroup == null) {
        break missingId;
      }

      id = R.id.order_float_info;
      TextView orderFloatInfo = ViewBindings.findChildViewById(rootView, id);
      if (orderFloatInfo == null) {
        break missingId;
      }

      id = R.id.order_float_more;
      ImageView orderFloatMore = ViewBindings.findChildViewById(rootView, id);
      if (orderFloatMore == null) {
        break missingId;
      }

      id = R.id.order_float_photo;
      GlideImageViewCompat orderFloatPhoto = ViewBindings.findChildViewById(rootView, id);
      if (orderFloatPhoto == null) {
        break missingId;
      }

      id = R.id.order_float_title;
      TextView orderFloatTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderFloatTitle == null) {
        break missingId;
      }

      // rootView is stored uncast, so getRoot returns the container passed in, which also holds
      // any views it had before.
      return new LayoutOrderFloatViewBinding(rootView, orderFloatBg, orderFloatCodeInfo,
          orderFloatCodeNumber, orderFloatDesc, orderFloatGroup, orderFloatInfo, orderFloatMore,
          orderFloatPhoto, orderFloatTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
