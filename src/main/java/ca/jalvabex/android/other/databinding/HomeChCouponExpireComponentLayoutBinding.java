/*
 * Inflates home_ch_coupon_expire_component_layout and exposes its ConstraintLayout root, an
 * ImageView, a TextView and a HomeBottomEnCouponExpireMarqueeView. Callers inflate either detached
 * or attached to a parent; in both cases the layout's own root goes to bind, which finds the three
 * children under it in order and throws naming the first one that is absent.
 */
package ca.jalvabex.android.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.other.R;

import com.ca.jalvabex.other.bottomview.view.HomeBottomEnCouponExpireMarqueeView;

/**
 * Binding of home_ch_coupon_expire_component_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class HomeChCouponExpireComponentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivExpireClose;

  @NonNull
  public final TextView tvExpireCheckNow;

  @NonNull
  public final HomeBottomEnCouponExpireMarqueeView vExpireInfoMarquee;

  private HomeChCouponExpireComponentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivExpireClose, @NonNull TextView tvExpireCheckNow,
      @NonNull HomeBottomEnCouponExpireMarqueeView vExpireInfoMarquee) {
    this.rootView = rootView;
    this.ivExpireClose = ivExpireClose;
    this.tvExpireCheckNow = tvExpireCheckNow;
    this.vExpireInfoMarquee = vExpireInfoMarquee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeChCouponExpireComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeChCouponExpireComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent;
    // parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.home_ch_coupon_expire_component_layout, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeChCouponExpireComponentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All three lookups share one exit: the first null breaks out with id naming the missing view.
    missingId: {
      id = R.id.iv_expire_close;
      ImageView ivExpireClose = ViewBindings.findChildViewById(rootView, id);
      if (ivExpireClose == null) {
        break missingId;
      }

      id = R.id.tv_expire_check_now;
      TextView tvExpireCheckNow = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireCheckNow == null) {
        break missingId;
      }

      // findChildViewById returns the requested type through an unchecked generic cast, so if the
      // layout declares a different view class under this id, a ClassCastException surfaces at
      // this assignment.
      id = R.id.v_expire_info_marquee;
      HomeBottomEnCouponExpireMarqueeView vExpireInfoMarquee = ViewBindings.findChildViewById(rootView, id);
      if (vExpireInfoMarquee == null) {
        break missingId;
      }

      // Casting only after the lookups means a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view message.
      return new HomeChCouponExpireComponentLayoutBinding((ConstraintLayout) rootView,
          ivExpireClose, tvExpireCheckNow, vExpireInfoMarquee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
