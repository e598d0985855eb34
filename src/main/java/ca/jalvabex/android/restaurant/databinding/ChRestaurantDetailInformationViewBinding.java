/*
 * Inflates a layout's children straight into a caller-supplied parent and exposes a
 * LinearLayoutCompat plus nine custom views found in it. inflate attaches the content to parent
 * and then runs bind on parent, so getRoot returns the caller's container and every field refers
 * to a view already inside its hierarchy. bind resolves all ten ids in a fixed order and throws on
 * the first one missing, so any returned binding has every field non-null and callers can use the
 * fields without null checks.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.ChRestaurantDetailIntroduceView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.ChRestaurantDetailSharedDeliverView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.ChRestaurantDetailShippingTypeMagicTabView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.ChRestaurantLegacyCouponTagsView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.JoinVipView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantDetailChNoticeView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantDetailPlatformPointView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantDetailVideoView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantStorePointsCardView;

/**
 * Fields are final and set once in the constructor, so a binding never switches to other views;
 * binding a different tree means calling bind again.
 */
public final class ChRestaurantDetailInformationViewBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was passed to bind, rather than a view this
   * class creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayoutCompat llRestaurantDetailContentView;

  @NonNull
  public final ChRestaurantLegacyCouponTagsView restaurantDetailDiscountCouponView;

  @NonNull
  public final ChRestaurantDetailIntroduceView restaurantDetailIntroduceView;

  @NonNull
  public final JoinVipView restaurantDetailJoinVipView;

  @NonNull
  public final ChRestaurantDetailShippingTypeMagicTabView restaurantDetailMagicTabView;

  @NonNull
  public final RestaurantDetailChNoticeView restaurantDetailNoticeView;

  @NonNull
  public final RestaurantDetailPlatformPointView restaurantDetailPlatformPointCard;

  @NonNull
  public final ChRestaurantDetailSharedDeliverView restaurantDetailSharedDeliverView;

  @NonNull
  public final RestaurantStorePointsCardView restaurantDetailStorePointsView;

  @NonNull
  public final RestaurantDetailVideoView restaurantDetailVideoView;

  /**
   * Private, so construction only follows the complete lookup sequence in bind.
   */
  private ChRestaurantDetailInformationViewBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat llRestaurantDetailContentView,
      @NonNull ChRestaurantLegacyCouponTagsView restaurantDetailDiscountCouponView,
      @NonNull ChRestaurantDetailIntroduceView restaurantDetailIntroduceView,
      @NonNull JoinVipView restaurantDetailJoinVipView,
      @NonNull ChRestaurantDetailShippingTypeMagicTabView restaurantDetailMagicTabView,
      @NonNull RestaurantDetailChNoticeView restaurantDetailNoticeView,
      @NonNull RestaurantDetailPlatformPointView restaurantDetailPlatformPointCard,
      @NonNull ChRestaurantDetailSharedDeliverView restaurantDetailSharedDeliverView,
      @NonNull RestaurantStorePointsCardView restaurantDetailStorePointsView,
      @NonNull RestaurantDetailVideoView restaurantDetailVideoView) {
    this.rootView = rootView;
    this.llRestaurantDetailContentView = llRestaurantDetailContentView;
    this.restaurantDetailDiscountCouponView = restaurantDetailDiscountCouponView;
    this.restaurantDetailIntroduceView = restaurantDetailIntroduceView;
    this.restaurantDetailJoinVipView = restaurantDetailJoinVipView;
    this.restaurantDetailMagicTabView = restaurantDetailMagicTabView;
    this.restaurantDetailNoticeView = restaurantDetailNoticeView;
    this.restaurantDetailPlatformPointCard = restaurantDetailPlatformPointCard;
    this.restaurantDetailSharedDeliverView = restaurantDetailSharedDeliverView;
    this.restaurantDetailStorePointsView = restaurantDetailStorePointsView;
    this.restaurantDetailVideoView = restaurantDetailVideoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChRestaurantDetailInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused before inflating, since the annotation is not checked at runtime
    // and the content has nowhere else to attach.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated children to parent, and bind then searches
    // parent for them.
    inflater.inflate(R.layout.ch_restaurant_detail_information_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ChRestaurantDetailInformationViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookup order follows the constructor's parameter order; id is overwritten before each find,
    // so on a break it holds the failing id, e.g. if restaurant_detail_notice_view is absent the
    // first five finds succeed and the exception names that id.
    missingId: {
      id = R.id.ll_restaurant_detail_content_view;
      // Each find is typed by its assignment target, so a view of an incompatible class under that
      // id throws a ClassCastException instead of taking the missing-view path.
      LinearLayoutCompat llRestaurantDetailContentView = ViewBindings.findChildViewById(rootView, id);
      if (llRestaurantDetailContentView == null) {
        break missingId;
      }

      id = R.id.restaurant_detail_discount_coupon_view;
      ChRestaurantLegacyCouponTagsView restaurantDetailDiscountCouponView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailDiscountCouponView == null) {
        break missingId;
      }

      id = R.id.restaurant_detail_introduce_view;
      ChRestaurantDetailIntroduceView restaurantDetailIntroduceView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailIntroduceView == null) {
        break missingId;
      }

      id = R.id.restaurant_detail_join_vip_view;
      JoinVipView restaurantDetailJoinVipView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailJoinVipView == null) {
        break missingId;
      }

      id = R.id.restaurant_detail_magic_tab_view;
      ChRestaurantDetailShippingTypeMagicTabView restaurantDetailMagicTabView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailMagicTabView == null) {
        break missingId;
      }

      id = R.id.restaurant_detail_notice_view;
      RestaurantDetailChNoticeView restaurantDetailNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailNoticeView == null) {
        break missingId;
      }

      id = R.id.restaurant_detail_platform_point_card;
      RestaurantDetailPlatformPointView restaurantDetailPlatformPointCard = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailPlatformPointCard == null) {
        break missingId;
      }

      id = R.id.restaurant_detail_shared_deliver_view;
      ChRestaurantDetailSharedDeliverView restaurantDetailSharedDeliverView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailSharedDeliverView == null) {
        break missingId;
      }

      id = R.id.restaurant_detail_store_points_view;
      RestaurantStorePointsCardView restaurantDetailStorePointsView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailStorePointsView == null) {
        break missingId;
      }

      id = R.id.restaurant_detail_video_view;
      RestaurantDetailVideoView restaurantDetailVideoView = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailVideoView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ChRestaurantDetailInformationViewBinding(rootView, llRestaurantDetailContentView,
          restaurantDetailDiscountCouponView, restaurantDetailIntroduceView,
          restaurantDetailJoinVipView, restaurantDetailMagicTabView, restaurantDetailNoticeView,
          restaurantDetailPlatformPointCard, restaurantDetailSharedDeliverView,
          restaurantDetailStorePointsView, restaurantDetailVideoView);
    }
    // Runs only after a break, converting the failing id into its resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
