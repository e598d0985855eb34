/*
 * Binds the title bar layout's children into final fields so callers reach them without repeated
 * lookups. The layout is inflated straight into a caller's container, and that container, not a
 * newly created view, becomes the binding's root. bind walks the required children in a fixed
 * order and keeps the current ID in one local, so the failure path can name whichever lookup came
 * back null. Instances are built only through bind, so every field is non-null once an instance
 * exists.
 */
package ca.jalvabex.android.restaurant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.jalvabex.android.restaurant.R;
import ca.jalvabex.android.widgets.image.GlideImageView;

import com.ca.jalvabex.android.restaurant.detail.view.widgets.ChRestaurantDetailAbnormalConditionView;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.MarketingShareRedPacketIcon;
import com.ca.jalvabex.android.restaurant.detail.view.widgets.RestaurantDetailShippingTypeMagicTabSmallView;

public final class ChRestaurantDetailTitleBarViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, which after inflate is the caller's parent container itself;
   * getRoot returns it as is.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final GlideImageView ivCollectRedPacket;

  @NonNull
  public final MarketingShareRedPacketIcon ivShareRedPacket;

  @NonNull
  public final AppCompatImageView ivTitleBarBack;

  @NonNull
  public final AppCompatImageView ivTitleBarCollect;

  @NonNull
  public final AppCompatImageView ivTitleBarSearch;

  @NonNull
  public final AppCompatImageView ivTitleBarShare;

  @NonNull
  public final ChRestaurantDetailAbnormalConditionView vTitleBarAbnormalCondition;

  @NonNull
  public final RestaurantDetailShippingTypeMagicTabSmallView vTitleBarMagicTabSmall;

  /**
   * Private so the only way to get an instance is bind, which has already checked every argument
   * for null.
   */
  private ChRestaurantDetailTitleBarViewBinding(@NonNull View rootView,
      @NonNull GlideImageView ivCollectRedPacket, @NonNull MarketingShareRedPacketIcon ivShareRedPacket,
      @NonNull AppCompatImageView ivTitleBarBack, @NonNull AppCompatImageView ivTitleBarCollect,
      @NonNull AppCompatImageView ivTitleBarSearch, @NonNull AppCompatImageView ivTitleBarShare,
      @NonNull ChRestaurantDetailAbnormalConditionView vTitleBarAbnormalCondition,
      @NonNull RestaurantDetailShippingTypeMagicTabSmallView vTitleBarMagicTabSmall) {
    this.rootView = rootView;
    this.ivCollectRedPacket = ivCollectRedPacket;
    this.ivShareRedPacket = ivShareRedPacket;
    this.ivTitleBarBack = ivTitleBarBack;
    this.ivTitleBarCollect = ivTitleBarCollect;
    this.ivTitleBarSearch = ivTitleBarSearch;
    this.ivTitleBarShare = ivTitleBarShare;
    this.vTitleBarAbnormalCondition = vTitleBarAbnormalCondition;
    this.vTitleBarMagicTabSmall = vTitleBarMagicTabSmall;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Uses the two-argument LayoutInflater.inflate, which attaches the inflated views to parent
   * because parent is non-null, then binds against parent itself. Calling it twice on one parent
   * adds a second copy of the children under the same IDs.
   */
  @NonNull
  public static ChRestaurantDetailTitleBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected up front because parent is both the attach target and the root handed to bind; the
    // message names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored because, with a non-null root, the inflater returns that same
    // root, which is already held as parent.
    inflater.inflate(R.layout.ch_restaurant_detail_title_bar_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ChRestaurantDetailTitleBarViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_collect_red_packet;
      GlideImageView ivCollectRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectRedPacket == null) {
        break missingId;
      }

      id = R.id.iv_share_red_packet;
      MarketingShareRedPacketIcon ivShareRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (ivShareRedPacket == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_back;
      AppCompatImageView ivTitleBarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarBack == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_collect;
      AppCompatImageView ivTitleBarCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarCollect == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_search;
      AppCompatImageView ivTitleBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarSearch == null) {
        break missingId;
      }

      id = R.id.iv_title_bar_share;
      AppCompatImageView ivTitleBarShare = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBarShare == null) {
        break missingId;
      }

      id = R.id.v_title_bar_abnormal_condition;
      ChRestaurantDetailAbnormalConditionView vTitleBarAbnormalCondition = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBarAbnormalCondition == null) {
        break missingId;
      }

      id = R.id.v_title_bar_magic_tab_small;
      RestaurantDetailShippingTypeMagicTabSmallView vTitleBarMagicTabSmall = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBarMagicTabSmall == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views, which is what lets every
      // field be declared non-null.
      return new ChRestaurantDetailTitleBarViewBinding(rootView, ivCollectRedPacket,
          ivShareRedPacket, ivTitleBarBack, ivTitleBarCollect, ivTitleBarSearch, ivTitleBarShare,
          vTitleBarAbnormalCondition, vTitleBarMagicTabSmall);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, if
    // iv_title_bar_back is absent, the first two lookups succeed, the third breaks out, and the
    // message ends with the package-qualified name that getResourceName gives for that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
