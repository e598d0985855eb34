/*
 * Inflates home_en_coupon_expire_component_layout and exposes its ConstraintLayout root with four
 * required children: an ImageView, a HomeBottomEnCouponExpireMarqueeView, a StreamerView and a
 * plain View. Both inflate overloads hand the layout's own root to bind, which looks the four ids
 * up in order and throws naming the first one absent. Otherwise bind casts the root and builds the
 * binding.
 */
package ca.jalvabex.android.other.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.other.R;
import com.ca.jalvabex.other.bottomview.view.HomeBottomEnCouponExpireMarqueeView;
import com.jalvabex.ca.common.widgets.basic.StreamerView;

/**
 * Binding of home_en_coupon_expire_component_layout. Its root must be a ConstraintLayout; bind
 * throws unless every view below is found.
 */
public final class HomeEnCouponExpireComponentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final HomeBottomEnCouponExpireMarqueeView vExpireInfoMarquee;

  @NonNull
  public final StreamerView vStreamerView;

  /**
   * Typed as plain View, so bind accepts any view class found under view_top_shadow.
   */
  @NonNull
  public final View viewTopShadow;

  private HomeEnCouponExpireComponentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull HomeBottomEnCouponExpireMarqueeView vExpireInfoMarquee,
      @NonNull StreamerView vStreamerView, @NonNull View viewTopShadow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vExpireInfoMarquee = vExpireInfoMarquee;
    this.vStreamerView = vStreamerView;
    this.viewTopShadow = viewTopShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeEnCouponExpireComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the tree comes back detached and the root's layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEnCouponExpireComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, so bind searches and
    // casts the right view even when attaching.
    View root = inflater.inflate(R.layout.home_en_coupon_expire_component_layout, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEnCouponExpireComponentLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There is only one throw; a failed lookup exits the block with id left at the missing view's
    // id.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.v_expire_info_marquee;
      HomeBottomEnCouponExpireMarqueeView vExpireInfoMarquee = ViewBindings.findChildViewById(rootView, id);
      if (vExpireInfoMarquee == null) {
        break missingId;
      }

      id = R.id.v_streamer_view;
      StreamerView vStreamerView = ViewBindings.findChildViewById(rootView, id);
      if (vStreamerView == null) {
        break missingId;
      }

      id = R.id.view_top_shadow;
      View viewTopShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewTopShadow == null) {
        break missingId;
      }

      return new HomeEnCouponExpireComponentLayoutBinding((ConstraintLayout) rootView, ivClose,
          vExpireInfoMarquee, vStreamerView, viewTopShadow);
    }
    // Example: if only v_streamer_view is absent, the message is the prefix followed by that id's
    // full resource name, ending in id/v_streamer_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
