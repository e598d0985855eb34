/*
 * Gives typed access to six views of a merged layout: a ConstraintLayout, an ImageView, and four
 * TextViews, three of them named for hour, minute and second. inflate puts the children into the
 * caller's parent and binds against that parent. bind finds each child in turn and, on the first
 * miss, throws with that id's resource name. Instances are immutable holders whose fields come
 * only from bind.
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

/**
 * Binding of the <merge> layout order_create_en_expiry_discount_view: the parent passed to inflate
 * is the root, and every view below must be found under it.
 */
public final class OrderCreateEnExpiryDiscountViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clSeckillView;

  @NonNull
  public final ImageView ivExpiryDiscountIcon;

  @NonNull
  public final TextView tvExpiryDiscountInfo;

  @NonNull
  public final TextView tvTimeHour;

  @NonNull
  public final TextView tvTimeMinute;

  @NonNull
  public final TextView tvTimeSecond;

  /**
   * The parameter order matches the lookup order in bind. Adding a view means changing the field,
   * this signature and the bind sequence together.
   */
  private OrderCreateEnExpiryDiscountViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clSeckillView, @NonNull ImageView ivExpiryDiscountIcon,
      @NonNull TextView tvExpiryDiscountInfo, @NonNull TextView tvTimeHour,
      @NonNull TextView tvTimeMinute, @NonNull TextView tvTimeSecond) {
    this.rootView = rootView;
    this.clSeckillView = clSeckillView;
    this.ivExpiryDiscountIcon = ivExpiryDiscountIcon;
    this.tvExpiryDiscountInfo = tvExpiryDiscountInfo;
    this.tvTimeHour = tvTimeHour;
    this.tvTimeMinute = tvTimeMinute;
    this.tvTimeSecond = tvTimeSecond;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCreateEnExpiryDiscountViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this explicit check is what rejects a null parent, before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A merge layout has no root of its own. It must be inflated into parent with attaching on,
    // and that is the default when a non-null parent is passed.
    inflater.inflate(R.layout.order_create_en_expiry_discount_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderCreateEnExpiryDiscountViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order: cl_seckill_view, the icon, the info text, then hour, minute
    // and second. Example: if tv_time_hour is present but tv_time_minute is missing, id is left as
    // tv_time_minute, tv_time_second is never searched, and the exception names tv_time_minute.
    missingId: {
      id = R.id.cl_seckill_view;
      ConstraintLayout clSeckillView = ViewBindings.findChildViewById(rootView, id);
      if (clSeckillView == null) {
        break missingId;
      }

      id = R.id.iv_expiry_discount_icon;
      ImageView ivExpiryDiscountIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExpiryDiscountIcon == null) {
        break missingId;
      }

      id = R.id.tv_expiry_discount_info;
      TextView tvExpiryDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiryDiscountInfo == null) {
        break missingId;
      }

      id = R.id.tv_time_hour;
      TextView tvTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHour == null) {
        break missingId;
      }

      id = R.id.tv_time_minute;
      TextView tvTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeMinute == null) {
        break missingId;
      }

      id = R.id.tv_time_second;
      TextView tvTimeSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSecond == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. rootView here is the parent passed to inflate,
      // not a view created by this layout.
      return new OrderCreateEnExpiryDiscountViewBinding(rootView, clSeckillView,
          ivExpiryDiscountIcon, tvExpiryDiscountInfo, tvTimeHour, tvTimeMinute, tvTimeSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
