/*
 * Binds a card layout whose views are inflated directly into a caller's parent, which then serves
 * as the root. inflate attaches the layout's views to that parent and passes the parent to bind.
 * bind finds an arrow icon, a GlideImageViewCompat, a LinearLayoutCompat and two text views by id
 * and keeps them in final fields. When one is absent, bind throws a NullPointerException naming
 * its id, and no binding is returned.
 */
package com.ca.jalvabex.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.customer.R;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

public final class OrderCreatePayMethodCardViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final GlideImageViewCompat ivPayTypeIcon;

  @NonNull
  public final LinearLayoutCompat payMethodDiscountSloganLayout;

  @NonNull
  public final AppCompatTextView payMethodTitleTv;

  @NonNull
  public final AppCompatTextView payTypeNameTv;

  private OrderCreatePayMethodCardViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull GlideImageViewCompat ivPayTypeIcon,
      @NonNull LinearLayoutCompat payMethodDiscountSloganLayout,
      @NonNull AppCompatTextView payMethodTitleTv, @NonNull AppCompatTextView payTypeNameTv) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.ivPayTypeIcon = ivPayTypeIcon;
    this.payMethodDiscountSloganLayout = payMethodDiscountSloganLayout;
    this.payMethodTitleTv = payMethodTitleTv;
    this.payTypeNameTv = payTypeNameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreatePayMethodCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a null parent is rejected here; the inflated
    // views would otherwise have no container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views join parent directly. bind therefore gets parent, not the inflate result, and
    // parent becomes the object getRoot returns.
    inflater.inflate(R.layout.order_create_pay_method_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreatePayMethodCardViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it identifies the first missing view in this
    // order: arrow, icon, slogan layout, title, name.
    missingId: {
      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_pay_type_icon;
      GlideImageViewCompat ivPayTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPayTypeIcon == null) {
        break missingId;
      }

      id = R.id.pay_method_discount_slogan_layout;
      LinearLayoutCompat payMethodDiscountSloganLayout = ViewBindings.findChildViewById(rootView, id);
      if (payMethodDiscountSloganLayout == null) {
        break missingId;
      }

      id = R.id.pay_method_title_tv;
      AppCompatTextView payMethodTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (payMethodTitleTv == null) {
        break missingId;
      }

      id = R.id.pay_type_name_tv;
      AppCompatTextView payTypeNameTv = ViewBindings.findChildViewById(rootView, id);
      if (payTypeNameTv == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any parent type works as long as the
      // five ids are found beneath it.
      return new OrderCreatePayMethodCardViewBinding(rootView, arrowIcon, ivPayTypeIcon,
          payMethodDiscountSloganLayout, payMethodTitleTv, payTypeNameTv);
    }
    // A missing child produces an exception naming the id rather than returning a partly filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
