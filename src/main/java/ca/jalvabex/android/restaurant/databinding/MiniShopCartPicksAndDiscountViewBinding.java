/*
 * Binds ten views of the mini shop cart picks and discount layout, which is inflated straight into
 * a caller's parent. The parent then serves as the root. inflate adds the layout's content to
 * parent and then calls bind on parent, which searches for each view by id in a fixed order. When
 * every view is found, they go to the private constructor; otherwise bind throws a
 * NullPointerException naming the first view in that order that was absent. The root is typed as a
 * plain View, since it is whatever container the caller supplies.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageViewCompat;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.MiniShopDiscountVipView;
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView;

/**
 * Fields are final and set only by the constructor, so a binding always refers to the view tree it
 * was built from.
 */
public final class MiniShopCartPicksAndDiscountViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clDiscountBtnView;

  @NonNull
  public final ConstraintLayout clDiscountPicks;

  @NonNull
  public final GlideImageViewCompat discountInfoIcon;

  @NonNull
  public final AppCompatTextView discountInfoView;

  @NonNull
  public final MiniShopDiscountVipView discountVipView;

  @NonNull
  public final FrameLayout flTopUpView;

  @NonNull
  public final ConstraintLayout restaurantDiscountLayout;

  @NonNull
  public final AppCompatTextView tvConsolidationTopUpView;

  @NonNull
  public final AppCompatTextView tvDiscountTopUpView;

  @NonNull
  public final View vMiniShopCartShadow;

  /**
   * Private, so every instance comes from bind with all ten views already confirmed non-null.
   */
  private MiniShopCartPicksAndDiscountViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clDiscountBtnView, @NonNull ConstraintLayout clDiscountPicks,
      @NonNull GlideImageViewCompat discountInfoIcon,
      @NonNull AppCompatTextView discountInfoView,
      @NonNull MiniShopDiscountVipView discountVipView, @NonNull FrameLayout flTopUpView,
      @NonNull ConstraintLayout restaurantDiscountLayout,
      @NonNull AppCompatTextView tvConsolidationTopUpView,
      @NonNull AppCompatTextView tvDiscountTopUpView, @NonNull View vMiniShopCartShadow) {
    this.rootView = rootView;
    this.clDiscountBtnView = clDiscountBtnView;
    this.clDiscountPicks = clDiscountPicks;
    this.discountInfoIcon = discountInfoIcon;
    this.discountInfoView = discountInfoView;
    this.discountVipView = discountVipView;
    this.flTopUpView = flTopUpView;
    this.restaurantDiscountLayout = restaurantDiscountLayout;
    this.tvConsolidationTopUpView = tvConsolidationTopUpView;
    this.tvDiscountTopUpView = tvDiscountTopUpView;
    this.vMiniShopCartShadow = vMiniShopCartShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the caller's parent when the binding came from inflate, not a view created by this
    // layout.
    return rootView;
  }

  @NonNull
  public static MiniShopCartPicksAndDiscountViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails right away with the argument's name rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so parent is the container
    // bind must search.
    inflater.inflate(R.layout.mini_shop_cart_picks_and_discount_view, parent);
    // Binding parent rather than a new root is needed because parent is the only view that holds
    // all the inflated children.
    return bind(parent);
  }

  @NonNull
  public static MiniShopCartPicksAndDiscountViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any of the ten checks skips the return; id then holds the failing lookup. For
    // example, if the first five views are found but fl_top_up_view is absent, id is
    // R.id.fl_top_up_view.
    missingId: {
      id = R.id.cl_discount_btn_view;
      ConstraintLayout clDiscountBtnView = ViewBindings.findChildViewById(rootView, id);
      if (clDiscountBtnView == null) {
        break missingId;
      }

      id = R.id.cl_discount_picks;
      ConstraintLayout clDiscountPicks = ViewBindings.findChildViewById(rootView, id);
      if (clDiscountPicks == null) {
        break missingId;
      }

      // findChildViewById is generic, so each result is typed by the variable it is assigned to; a
      // view of another type under this id fails with ClassCastException, not a null.
      id = R.id.discount_info_icon;
      GlideImageViewCompat discountInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (discountInfoIcon == null) {
        break missingId;
      }

      id = R.id.discount_info_view;
      AppCompatTextView discountInfoView = ViewBindings.findChildViewById(rootView, id);
      if (discountInfoView == null) {
        break missingId;
      }

      // The discount VIP view is a custom widget type, and it is located by id like the standard
      // views.
      id = R.id.discount_vip_view;
      MiniShopDiscountVipView discountVipView = ViewBindings.findChildViewById(rootView, id);
      if (discountVipView == null) {
        break missingId;
      }

      id = R.id.fl_top_up_view;
      FrameLayout flTopUpView = ViewBindings.findChildViewById(rootView, id);
      if (flTopUpView == null) {
        break missingId;
      }

      id = R.id.restaurant_discount_layout;
      ConstraintLayout restaurantDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDiscountLayout == null) {
        break missingId;
      }

      id = R.id.tv_consolidation_top_up_view;
      AppCompatTextView tvConsolidationTopUpView = ViewBindings.findChildViewById(rootView, id);
      if (tvConsolidationTopUpView == null) {
        break missingId;
      }

      id = R.id.tv_discount_top_up_view;
      AppCompatTextView tvDiscountTopUpView = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTopUpView == null) {
        break missingId;
      }

      id = R.id.v_mini_shop_cart_shadow;
      View vMiniShopCartShadow = ViewBindings.findChildViewById(rootView, id);
      if (vMiniShopCartShadow == null) {
        break missingId;
      }

      // rootView is passed as a plain View with no cast, so any root type is accepted here, unlike
      // bindings whose root is a ConstraintLayout.
      return new MiniShopCartPicksAndDiscountViewBinding(rootView, clDiscountBtnView, clDiscountPicks,
          discountInfoIcon, discountInfoView, discountVipView, flTopUpView,
          restaurantDiscountLayout, tvConsolidationTopUpView, tvDiscountTopUpView,
          vMiniShopCartShadow);
    }
    // getResourceName converts the failed integer id into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
