/*
 * Binds order_list_banner_view_layout, exposing a GlideImageViewCompat banner image and a plain
 * View with id v_banner_close under a ConstraintLayout root. inflate creates the tree and forwards
 * its root to bind, which finds both children before constructing the binding.
 */
package ca.jalvabex.android.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.order.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

/**
 * Binding of order_list_banner_view_layout. Its root must be a ConstraintLayout; bind throws
 * unless every view below is found.
 */
public final class OrderListBannerViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GlideImageViewCompat bannerIv;

  /**
   * Typed only as View, so the layout may use any widget class for this id; callers need a cast to
   * reach subtype methods.
   */
  @NonNull
  public final View vBannerClose;

  private OrderListBannerViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull GlideImageViewCompat bannerIv, @NonNull View vBannerClose) {
    this.rootView = rootView;
    this.bannerIv = bannerIv;
    this.vBannerClose = vBannerClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListBannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListBannerViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root rather than parent. Adding
    // it to parent is done separately, and only when requested.
    View root = inflater.inflate(R.layout.order_list_banner_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListBannerViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // There are two lookups, banner_iv then v_banner_close, and id tracks the one in progress so a
    // break names it. For example, a missing banner_iv is reported without v_banner_close ever
    // being checked.
    missingId: {
      id = R.id.banner_iv;
      GlideImageViewCompat bannerIv = ViewBindings.findChildViewById(rootView, id);
      if (bannerIv == null) {
        break missingId;
      }

      id = R.id.v_banner_close;
      View vBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (vBannerClose == null) {
        break missingId;
      }

      return new OrderListBannerViewLayoutBinding((ConstraintLayout) rootView, bannerIv,
          vBannerClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
